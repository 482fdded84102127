/*
 * Shows a centered, full-width panel of video details inflated from
 * layout_video_detailed_info_dailog: source, text, file name, duration, file size and file path,
 * plus a copy button. The constructor inflates the layout and caches the views, and each setter
 * writes one string into its TextView. It is the only dialog in this package that closes when the
 * user touches outside it.
 */
package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;

public class VideoDetailDialog extends Dialog {

    Context context;
    TextView fromText;
    TextView textText;
    TextView fileNameText;
    TextView durationText;
    TextView fileSizeText;
    TextView filePathText;
    TextView copyText;



    public VideoDetailDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }

    /**
     * The views must be cached here before any setter runs. The constructor guarantees this, so
     * the setters can write to the fields directly.
     */
    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_video_detailed_info_dailog, null);
        fromText = root.findViewById(R.id.tv_from);
        textText = root.findViewById(R.id.tv_text);
        fileNameText = root.findViewById(R.id.tv_file_name);
        durationText = root.findViewById(R.id.tv_duration);
        fileSizeText = root.findViewById(R.id.tv_file_size);
        filePathText = root.findViewById(R.id.tv_file_path);
        copyText = root.findViewById(R.id.tv_copy);



        setContentView(root);
        setCancelable(false);
        // An outside touch cancels the dialog, which gives users a way to close it without a
        // button.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Each setter replaces the text of one cached TextView. Passing null shows empty text.
     */
    public void setDuration(String duration) {
        this.durationText.setText(duration);
    }

    public void setFileName(String fileName) {
        this.fileNameText.setText(fileName);
    }

    public void setFilePath(String filePath) {
        this.filePathText.setText(filePath);
    }

    public void setFileSize(String fileSize) {
        this.fileSizeText.setText(fileSize);
    }

    public void setFrom(String from) {
        this.fromText.setText(from);
    }

    public void setText(String text) {
        this.textText.setText(text);
    }

    /**
     * Listener of the copy button (tv_copy).
     */
    public void setCopyClickListener(View.OnClickListener clickListener) {
        // Passing null removes the copy button's click handling.
        this.copyText.setOnClickListener(clickListener);
    }
}
