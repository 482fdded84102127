/*
 * Binds each downloaded-video record into a list row and offers two row actions. Binding fills the
 * row's text and cover image and wires two buttons: the more button opens a popup menu in which
 * only the delete entry stays visible, and the parse button posts a tab switch to index 0 followed
 * by the record's URL on the default EventBus. Deletion itself is left to the DeleteListener set
 * by the owner, which receives the row position captured at bind time. The adapter keeps a
 * reference to the popup it last showed so the delete click can dismiss it.
 */
package com.lannotix.nowatermark.business.adpater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.TabEvent;
import com.lannotix.nowatermark.business.bean.OtherAppShareLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.utils.FileUtils;
import com.lannotix.nowatermark.business.view.ViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.jess.arms.utils.ObjectUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:下载历史
 */

public class DownloadHistoryAdapter extends ItemListAdapter<WmVideoInfo> {
    /**
     * Holds the popup most recently built by showMoreMenu; the delete handler dismisses whichever
     * popup this field refers to at the moment of the click.
     */
    private CustomPopWindow moreMenuPopup;
    /**
     * Optional owner callback; when null, tapping delete only dismisses the menu and logs the
     * event.
     */
    private DeleteListener deleteListener;
    public DownloadHistoryAdapter(Activity activity, List<WmVideoInfo> items, int layoutRes) {
        super(activity, items, layoutRes);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, WmVideoInfo info) {
        // Sets the record's interstitial-ad flag to false on every bind, so each record displayed
        // through this adapter carries false.
        info.setShowInterstitialAd(false);
        // Read once per bind and captured by the more-button handler, so a later delete reports
        // the position the row had when it was last bound.
        int position = holder.getPosition();
        TextView txtToParsing = holder.getView(R.id.tv_to_parsing);
        ImageView ivToMore = holder.getView(R.id.iv_more_order);
        // Final copy captured by the parse-button handler below.
        final String url = info.getUrl();
        ivToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HfbApplication.getInstance().logAdsEvent("Click_History_More", "moreOrder",
                        "下载历史“更多”", DownloadHistoryAdapter.class.getName());
                showMoreMenu(ivToMore,info,position);
            }
        });
        // Download time gets an "s" suffix, so 12 is shown as "12s"; the size goes through
        // FileUtils.formatFileSize, and the platform is appended directly after the video_from
        // string.
        holder.setText(R.id.tv_test, info.getText())
                .setText(R.id.tv_from, context.getString(R.string.video_from) + info.getPlatform())
                .setText(R.id.tv_file_name, info.getFileName())
                .setText(R.id.tv_download_time, info.getDownloadTime() + "s")
                .setText(R.id.tv_file_size, FileUtils.formatFileSize(info.getFileSize()))
                .setImageUrl(R.id.iv_center, info.getCover());
        txtToParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab event is posted before the link, so subscribers see the switch to tab 0
                // before they receive the URL to parse.
                EventBus.getDefault().post(new TabEvent(0));
                EventBus.getDefault().post(new OtherAppShareLink(url));
                HfbApplication.getInstance().logAdsEvent("download_fail_history_to_parsing_btn", "download_fail_history_to_parsing_btn",
                        "下载失败历史，下载失败，去解析", ParsingHistoryAdapter.class.getName());

            }
        });
    }

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        public void onDelete(int position);
    }

        /**
         * Inflates the shared more-menu layout, hides six of its seven entries so only delete
         * remains, and shows it as a popup with a darkened background (alpha 0.7) dropped down
         * from the anchor; the built popup is stored in moreMenuPopup.
         */
        public void showMoreMenu(View anchor, WmVideoInfo info, int position) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_video_file_more_menus, null);
            View copyLink = contentView.findViewById(R.id.ll_copy_link);
            View llCopyAll = contentView.findViewById(R.id.ll_copy_all);
            View llShareVideo = contentView.findViewById(R.id.ll_share_video);
            View llOpenAs = contentView.findViewById(R.id.ll_open_as);
            View llOpenCover = contentView.findViewById(R.id.ll_open_cover);
            View llDetailInfo = contentView.findViewById(R.id.ll_detail_info);
            View llDel = contentView.findViewById(R.id.ll_del);
            copyLink.setVisibility(View.GONE);
            llCopyAll.setVisibility(View.GONE);
            llShareVideo.setVisibility(View.GONE);
            llOpenAs.setVisibility(View.GONE);
            llOpenCover.setVisibility(View.GONE);
            llDetailInfo.setVisibility(View.GONE);
            // Dismisses the popup before notifying the listener; any Throwable from dismissing,
            // logging or the listener is caught and ignored.
            llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        moreMenuPopup.dismiss();
                        HfbApplication.getInstance().logAdsEvent("Click_History_More_Delete", "ll_del",
                                "历史“更多”-删除按钮",
                                VideoHistoryAdapter.class.getName());

                        if (ObjectUtils.isNotNull(deleteListener)) {
                            deleteListener.onDelete(position);
                        }
                    }catch(Throwable ignore){

                    }
                }
        });
        int contentHeight = contentView.getHeight();
        int sessionCount = HfbApplication.getInstance().getSessionCount();
        int offset = 0;
        if(sessionCount>0){
            offset = (sessionCount-contentHeight)/2;
        }
        moreMenuPopup = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(anchor, 0, 0, 100);

    }
}
