/*
 * Shows a full-width sign-in sheet anchored to the bottom of the screen, with a close icon and a
 * Google sign-in row, inflated from layout_app_wm_login_dailog. Neither back nor an outside touch
 * cancels it, so callers attach listeners through the two setters and close the dialog from them.
 */
package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;

public class LoginDialog extends Dialog {

    Context context;
    ImageView closeImage;
    LinearLayout googleSignInLayout;

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_app_wm_login_dailog, null);
        closeImage = root.findViewById(R.id.iv_close);
        googleSignInLayout = root.findViewById(R.id.ll_sign_google);

        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null listener is ignored instead of clearing an existing one. Nothing happens if the view
     * was not found in the layout.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (listener != null && closeImage != null) {
            closeImage.setOnClickListener(listener);
        }
    }

    /**
     * Applies the same null checks as setOnCloseClickListener, here for the Google sign-in row.
     */
    public void setOnGoogleSignInClickListener(View.OnClickListener listener) {
        if (listener != null && googleSignInLayout != null) {
            googleSignInLayout.setOnClickListener(listener);
        }
    }
}
