/*
 * Connects VideoDownloadSuccessActivity's view fields to the views of its layout and later
 * releases them. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor fills each field through a checked lookup. unbind nulls the same fields
 * so the activity no longer holds its views, then clears target so that a second call is rejected.
 */
package com.lannotix.nowatermark.business.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;

/**
 * Binds the sixteen @BindView fields of VideoDownloadSuccessActivity.
 */
public class VideoDownloadSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null to detect a repeated
     * call.
     */
    private VideoDownloadSuccessActivity target;

    /**
     * Must run after the activity has set its content view; otherwise the decor view lacks the ids
     * and the lookups throw.
     */
    @UiThread
    public VideoDownloadSuccessActivity_ViewBinding(VideoDownloadSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDownloadSuccessActivity_ViewBinding(VideoDownloadSuccessActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds another view type there.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_toolbar_back = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_back, "field 'rl_toolbar_back'", RelativeLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.ll_video_info = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'll_video_info'", LinearLayout.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.pvDownloading = Utils.findRequiredViewAsType(source, R.id.pv_downloading, "field 'pvDownloading'", ProgressBar.class);
        target.ll_tv_pb = Utils.findRequiredViewAsType(source, R.id.ll_tv_pb, "field 'll_tv_pb'", LinearLayout.class);
        target.tv_pb_size = Utils.findRequiredViewAsType(source, R.id.tv_pb_size, "field 'tv_pb_size'", TextView.class);
        // The field name differs from the id iv_video_player; the quoted string names the field in
        // any error message.
        target.video_player = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'video_player'", ImageView.class);
        target.tv_shareTips = Utils.findRequiredViewAsType(source, R.id.tv_shareTips, "field 'tv_shareTips'", TextView.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.tvShareVideoLink = Utils.findRequiredViewAsType(source, R.id.tv_share_video_link, "field 'tvShareVideoLink'", TextView.class);
        target.tv_video_Play = Utils.findRequiredViewAsType(source, R.id.tv_video_Play, "field 'tv_video_Play'", TextView.class);
        // The fl_ prefix of the id does not decide the type; the class argument does. fl_ad_banner
        // and fl_ads must therefore be LinearLayouts in the layout.
        target.adContainerView = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'adContainerView'", LinearLayout.class);
        target.fl_ads = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'fl_ads'", LinearLayout.class);
        // The only binding typed FrameLayout.
        target.fl_df_ad_load_flag = Utils.findRequiredViewAsType(source, R.id.fl_df_ad_load_flag, "field 'fl_df_ad_load_flag'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the lines below after the field is
        // cleared.
        VideoDownloadSuccessActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same sixteen fields the constructor set, in the same order. A binding added to
        // the constructor needs a matching line here.
        target.rl_back = null;
        target.rl_toolbar_back = null;
        target.toolbar_title = null;
        target.ll_video_info = null;
        target.iv_cover = null;
        target.pvDownloading = null;
        target.ll_tv_pb = null;
        target.tv_pb_size = null;
        target.video_player = null;
        target.tv_shareTips = null;
        target.ll_btn = null;
        target.tvShareVideoLink = null;
        target.tv_video_Play = null;
        target.adContainerView = null;
        target.fl_ads = null;
        target.fl_df_ad_load_flag = null;
    }
}
