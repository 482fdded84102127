/*
 * Shows the same centered, full-width message dialog with a title, a message and two buttons as
 * DownloadFailedDialog, but inflated from layout_common_msg_dialog_new. The constructor inflates
 * the layout and caches the four text views. Callers chain the fluent setters and then call
 * show(). Neither back nor an outside touch closes it, so a button listener must call dismiss().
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

public class RateDialog extends Dialog {

    Context context;

    TextView titleText;
    TextView messageText;
    TextView leftButton;
    TextView rightButton;

    public RateDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    /**
     * The layout is inflated with no parent, and the window size and gravity are then set
     * explicitly to full width, wrapped height and centered.
     */
    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_msg_dialog_new, null);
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
     * Every setter returns this for chaining and writes straight to a cached view. A null listener
     * removes the click handling, and null text shows as empty.
     */
    public RateDialog setOnLeftClickListener(View.OnClickListener clickListener) {

        this.leftButton.setOnClickListener(clickListener);
        return  this;
    }
    public RateDialog setLeftText(String text) {

        this.leftButton.setText(text);
        return  this;
    }
    public RateDialog setMessage(String message) {
        this.messageText.setText(message);
        return  this;
    }
    public RateDialog setOnRightClickListener(View.OnClickListener clickListener) {
        this.rightButton.setOnClickListener(clickListener);
        return  this;
    }
    public RateDialog setRightText(String text) {
        this.rightButton.setText(text);
        return  this;
    }
    public RateDialog setTitle(String title) {
        this.titleText.setText(title);
        return  this;
    }

    /**
     * GONE is used instead of INVISIBLE, so a hidden button takes no space, for example in a
     * dialog with only one button.
     */
    public RateDialog setLeftVisible(boolean visible) {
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
    public RateDialog setRightVisible(boolean visible) {
        if(visible) {
            this.rightButton.setVisibility(View.VISIBLE);
        } else {
            this.rightButton.setVisibility(View.GONE);
        }

        return  this;
    }
}
