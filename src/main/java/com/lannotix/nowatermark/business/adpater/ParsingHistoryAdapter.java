/*
 * Binds each parse-history record into a list row showing its status, time and URL. Status 1 shows
 * the success text in green and hides the retry button; status 2 shows the failure text in the
 * theme colour and shows the button. The retry button posts a tab switch to index 0 and then the
 * record's URL on the default EventBus. The delete button hands the position read at bind time to
 * the owner's MoreClickListener.
 */
package com.lannotix.nowatermark.business.adpater;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.TabEvent;
import com.lannotix.nowatermark.business.bean.OtherAppShareLink;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.view.ViewHolder;
import com.lannotix.nowatermark.utils.DateUtils;
import com.jess.arms.utils.ObjectUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:解析历史
 */

public class ParsingHistoryAdapter extends ItemListAdapter<ParsingLink> {
    /**
     * Optional; when null, the delete button does nothing, not even logging.
     */
    private MoreClickListener moreListener;

    public ParsingHistoryAdapter(Activity activity, List<ParsingLink> items, int layoutRes) {
        super(activity, items, layoutRes);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ParsingLink link) {
        int position = holder.getPosition();
        TextView txtStatus = holder.getView(R.id.tv_status);
        TextView txtToParsing = holder.getView(R.id.tv_to_parsing);
        TextView txtToDel = holder.getView(R.id.tv_to_del);
        int status = link.getParsingStatus();
        long parsingTime = link.getParsingTime();
        final String url = link.getUrl();
        // Any other status value changes neither the status text nor the retry button's
        // visibility, so a recycled row keeps what its previous binding set.
        if (status == 1) {
            txtToParsing.setVisibility(View.GONE);
            txtStatus.setText(activity.getResources().getString(R.string.parsing_success));
            txtStatus.setTextColor(activity.getResources().getColor(R.color.green));
        } else if (status == 2) {
            txtToParsing.setVisibility(View.VISIBLE);
            txtStatus.setText(activity.getResources().getString(R.string.check_failure_str));
            txtStatus.setTextColor(activity.getResources().getColor(R.color.theme));
        }
        String time = DateUtils.formatTime(parsingTime);
        // Time and URL are set only when non-empty; otherwise a recycled row keeps the previous
        // record's text.
        if (ObjectUtils.isNotEmpty(time)) {
            holder.setText(R.id.tv_time, time);
        }
        if (ObjectUtils.isNotEmpty(url)) {
            holder.setText(R.id.tv_link_url, url);
        }
        txtToParsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab event goes first so subscribers switch to tab 0 before the URL arrives.
                EventBus.getDefault().post(new TabEvent(0));
                EventBus.getDefault().post(new OtherAppShareLink(url));
                HfbApplication.getInstance().logAdsEvent("parsing_history_to_parsing_btn", "tv_to_parsing",
                        "解析历史，失败解析去解析按钮", ParsingHistoryAdapter.class.getName());

            }
        });

        txtToDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isNotNull(moreListener)) {
                    HfbApplication.getInstance().logAdsEvent("Click_History_More", "moreOrder",
                            "解析历史“更多”", ParsingHistoryAdapter.class.getName());
                    // Passes the position read from the holder when this row was last bound.
                    moreListener.onMoreClick(position);
                }
            }
        });
    }

    public MoreClickListener getMoreListener() {
        return moreListener;
    }

    public void setMoreListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MoreClickListener {
        public void onMoreClick(int position);
    }
}
