package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;

/**
 * Exit confirmation with room for a rectangle ad above the text. The right button confirms, the
 * left one cancels. Each setter returns this so calls can be chained before show().
 */
public class ExitAppDialog extends Dialog {

    Context context;

    LinearLayout adRootLayout;
    FrameLayout adLoadFlag;
    LinearLayout placeholderLayout;
    TextView titleText;
    TextView messageText;
    LinearLayout buttonsLayout;
    TextView leftButton;
    TextView rightButton;

    public ExitAppDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null);
        adRootLayout = root.findViewById(R.id.ll_exit_ad_root);
        adLoadFlag = root.findViewById(R.id.fl_exit_ad_load_flag);
        placeholderLayout = root.findViewById(R.id.ll_exit_ad_placeholder);
        titleText = root.findViewById(R.id.tv_title);
        messageText = root.findViewById(R.id.tv_msg);
        buttonsLayout = root.findViewById(R.id.ll_exit_buttons);
        leftButton = root.findViewById(R.id.tv_left_btn);
        rightButton = root.findViewById(R.id.tv_right_btn);
        setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The whole ad area.
     */
    public LinearLayout getAdRootLayout() {
        return adRootLayout;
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
    public LinearLayout getPlaceholderLayout() {
        return placeholderLayout;
    }

    public ExitAppDialog setTitleText(String title) {
        this.titleText.setText(title);
        return this;
    }

    public ExitAppDialog setMessageText(String message) {
        this.messageText.setText(message);
        return this;
    }

    public ExitAppDialog setButtonsVisible(boolean visible) {
        this.buttonsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ExitAppDialog setLeftButtonVisible(boolean visible) {
        this.leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ExitAppDialog setLeftButtonText(String text) {
        this.leftButton.setText(text);
        return this;
    }

    public ExitAppDialog setRightButtonVisible(boolean visible) {
        this.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Listener of the right button.
     */
    public ExitAppDialog setOnConfirmListener(View.OnClickListener clickListener) {
        this.rightButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Listener of the left button. This View.OnClickListener overload stands beside
     * Dialog.setOnCancelListener, which still handles the back key.
     */
    public ExitAppDialog setOnCancelListener(View.OnClickListener clickListener) {
        this.leftButton.setOnClickListener(clickListener);
        return this;
    }
}
