package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.utils.ImageLoader;

/**
 * Download progress: a bar with the percentage, and above it either the video cover or a
 * rectangle ad. The ad layout lies over the cover, so a shown ad hides it.
 */
public class ProgressDialog extends Dialog {

    Context context;

    LinearLayout mrecLayout;
    FrameLayout adLoadFlag;
    LinearLayout mrecContainer;
    ImageView coverImage;
    ProgressBar progressBar;
    TextView progressText;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mrecLayout = root.findViewById(R.id.ll_progress_mrec);
        adLoadFlag = root.findViewById(R.id.fl_progress_ad_load_flag);
        mrecContainer = root.findViewById(R.id.ll_progress_mrec_container);
        coverImage = root.findViewById(R.id.iv_progress_cover);
        progressBar = root.findViewById(R.id.pb_progress);
        progressText = root.findViewById(R.id.tv_progress);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The whole ad area, over the cover.
     */
    public LinearLayout getMrecLayout() {
        return mrecLayout;
    }

    /**
     * The loading mark shown in the ad area until an ad arrives.
     */
    public FrameLayout getAdLoadFlag() {
        return adLoadFlag;
    }

    /**
     * The layout the ad itself is loaded into.
     */
    public LinearLayout getMrecContainer() {
        return mrecContainer;
    }

    /**
     * Shows the cover at url in place of the ad area.
     */
    public void setCover(String url) {
        mrecLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImageWithPlaceholder(context, coverImage, url);
    }

    /**
     * State 1, a download that starts, sets the bar back to 0.
     */
    public void setState(int state) {
        if (state == 1) {
            updateProgress(0);
        }
    }

    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }
}
