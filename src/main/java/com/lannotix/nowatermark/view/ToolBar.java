package com.lannotix.nowatermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lannotix.nowatermark.R;

/**
 * Title bar of the inner screens: a back button on the left and the title in the middle. The back
 * button carries the id toolbar_back, which ActivityToolbarCallbacks wires to onBackPressed.
 */
public class ToolBar extends FrameLayout {

    private TextView midText;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tool_bar, this, true);
        midText = findViewById(R.id.tool_bar_mid_txt);
    }

    public void setMidTxt(String text) {
        midText.setText(text);
    }

    public void setMidTxt(@StringRes int textRes) {
        midText.setText(textRes);
    }
}
