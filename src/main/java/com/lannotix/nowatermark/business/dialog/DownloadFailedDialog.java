/*
 * Shows a centered, full-width message dialog with a title, a message and two buttons, inflated
 * from layout_common_msg_dialog. The constructor inflates the layout and caches the views. Callers
 * then chain the fluent setters for texts, button visibility and click listeners before calling
 * show(). Neither back nor an outside touch closes it, so closing is up to code such as a button
 * listener that calls dismiss().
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

public class DownloadFailedDialog extends Dialog {

    Context context;

    TextView titleText;
    TextView messageText;
    TextView leftButton;
    TextView rightButton;

    public DownloadFailedDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    /**
     * The layout is inflated with a null parent, so layout attributes on its root are not applied.
     * setLayout afterwards forces the window to MATCH_PARENT width and WRAP_CONTENT height.
     */
    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_msg_dialog, null);
        titleText = root.findViewById(R.id.tv_title);
        messageText = root.findViewById(R.id.tv_msg);
        leftButton = root.findViewById(R.id.tv_left_btn);
        rightButton = root.findViewById(R.id.tv_right_btn);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each setter acts on a view found in initView and returns this so calls can be chained.
     * Passing a null listener removes the button's click handling.
     */
    public DownloadFailedDialog setOnLeftClickListener(View.OnClickListener clickListener) {

        this.leftButton.setOnClickListener(clickListener);
        return  this;
    }
    /**
     * The text setters replace the current text, and a null string shows as empty.
     */
    public DownloadFailedDialog setLeftText(String text) {

        this.leftButton.setText(text);
        return  this;
    }
    public DownloadFailedDialog setMessage(String message) {
        this.messageText.setText(message);
        return  this;
    }
    public DownloadFailedDialog setOnRightClickListener(View.OnClickListener clickListener) {
        this.rightButton.setOnClickListener(clickListener);
        return  this;
    }
    public DownloadFailedDialog setRightText(String text) {
        this.rightButton.setText(text);
        return  this;
    }
    public DownloadFailedDialog setTitle(String title) {
        this.titleText.setText(title);
        return  this;
    }

    /**
     * GONE is used instead of INVISIBLE, so a hidden button takes no space in the layout.
     */
    public DownloadFailedDialog setLeftVisible(boolean visible) {
        if(visible) {
            this.leftButton.setVisibility(View.VISIBLE);
        } else {
            this.leftButton.setVisibility(View.GONE);
        }

        return  this;
    }

    /**
     * Works the same way as setLeftVisible, but for the right button.
     */
    public DownloadFailedDialog setRightVisible(boolean visible) {
        if(visible) {
            this.rightButton.setVisibility(View.VISIBLE);
        } else {
            this.rightButton.setVisibility(View.GONE);
        }

        return  this;
    }
}
