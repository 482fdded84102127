package com.lannotix.nowatermark.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.lannotix.nowatermark.R;
import com.jess.arms.integration.AppContextHolder;

/**
 * Short toasts on the application context, so any screen, presenter or adapter can show one.
 */
public class ToastIos {

    private static ToastIos instance;

    public static ToastIos getInstance() {
        if (instance == null) {
            synchronized (ToastIos.class) {
                if (instance == null) {
                    instance = new ToastIos();
                }
            }
        }
        return instance;
    }

    public void show(String message) {
        Toast.makeText(AppContextHolder.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the icon above the message, in the middle of the screen. The toast is still made by
     * makeText, so it keeps its text.
     */
    public void show(@DrawableRes int iconRes, String message) {
        Context context = AppContextHolder.getInstance().getContext();
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_ios, null);
        ((ImageView) view.findViewById(R.id.toast_ios_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.toast_ios_text)).setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
