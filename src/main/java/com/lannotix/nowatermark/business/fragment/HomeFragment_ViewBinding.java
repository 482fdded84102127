/*
 * Binds HomeFragment's view fields to views in the inflated layout, and unbinds them. The
 * constructor resolves each field by id with a typed lookup. unbind clears the same fields once
 * and rejects a second call. Adding or removing a field requires changing both methods.
 */
package com.lannotix.nowatermark.business.fragment;

import android.view.View;
import android.widget.EditText;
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
 * home页面，主要view，viewBinding
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tv_shareTips = Utils.findRequiredViewAsType(source, R.id.tv_shareTips, "field 'tv_shareTips'", TextView.class);
    target.ll_links = Utils.findRequiredViewAsType(source, R.id.ll_links, "field 'll_links'", LinearLayout.class);
    target.iv_clean_link = Utils.findRequiredViewAsType(source, R.id.iv_clean_link, "field 'iv_clean_link'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // The view with id iv_video_player is stored in video_player.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'video_player'", ImageView.class);
    // The view with id pv_downloading must be a ProgressBar in the layout.
    target.pvDownloading = Utils.findRequiredViewAsType(source, R.id.pv_downloading, "field 'pvDownloading'", ProgressBar.class);
    target.ll_tv_pb = Utils.findRequiredViewAsType(source, R.id.ll_tv_pb, "field 'll_tv_pb'", LinearLayout.class);
    target.tv_pb_size = Utils.findRequiredViewAsType(source, R.id.tv_pb_size, "field 'tv_pb_size'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.llVideoDownload = Utils.findRequiredViewAsType(source, R.id.ll_video_download, "field 'llVideoDownload'", LinearLayout.class);
    target.ll_video_info = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'll_video_info'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.tvVideoDownload = Utils.findRequiredViewAsType(source, R.id.tv_video_download, "field 'tvVideoDownload'", TextView.class);
    target.mp3Download = Utils.findRequiredViewAsType(source, R.id.tv_mp3_download, "field 'mp3Download'", TextView.class);
    target.tvPaste = Utils.findRequiredViewAsType(source, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    // The et_video_link view is stored in etTiktokVideoLink, so code that reads the link input
    // uses that name.
    target.etTiktokVideoLink = Utils.findRequiredViewAsType(source, R.id.et_video_link, "field 'etTiktokVideoLink'", EditText.class);
    target.tvShareVideoLink = Utils.findRequiredViewAsType(source, R.id.tv_share_video_link, "field 'tvShareVideoLink'", TextView.class);
    target.tv_video_Play = Utils.findRequiredViewAsType(source, R.id.tv_video_Play, "field 'tv_video_Play'", TextView.class);
    target.ll_webView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'll_webView'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // web_container is a FrameLayout, distinct from the ll_webView LinearLayout bound above.
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    // The ids fl_df_ad_load_flag, fl_ads and fl_ad_banner are also required by
    // DashboardFragment_ViewBinding, so each fragment's layout must provide them.
    target.fl_df_ad_load_flag =
            Utils.findRequiredViewAsType(source, R.id.fl_df_ad_load_flag, "field 'fl_df_ad_load_flag'", FrameLayout.class);
    target.fl_ads = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'fl_ads'", LinearLayout.class);
    // fl_ad_banner is stored as adContainerView and must be a LinearLayout.
    target.adContainerView =
            Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'adContainerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled.
    HomeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing every field leaves the fragment without references to the views; code that touches
    // them after unbind gets null.
    target.tv_shareTips = null;
    target.ll_links = null;
    target.iv_clean_link = null;
    target.iv_cover = null;
    target.video_player = null;
    target.pvDownloading = null;
    target.ll_tv_pb = null;
    target.tv_pb_size = null;
    target.tvDownload = null;
    target.llVideoDownload = null;
    target.ll_video_info = null;
    target.ll_btn = null;
    target.tvVideoDownload = null;
    target.mp3Download = null;
    target.tvPaste = null;
    target.etTiktokVideoLink = null;
    target.tvShareVideoLink = null;
    target.tv_video_Play = null;
    target.ll_webView = null;
    target.toolbar_title = null;
    target.web_container = null;
    target.iv_left = null;
    target.rl_toolbar = null;
    target.fl_df_ad_load_flag = null;
    target.fl_ads = null;
    target.adContainerView = null;
  }
}
