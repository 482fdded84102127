package com.lannotix.nowatermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBar tabs that drives a ViewPager: the i-th child stands for page i. A tap on a tab
 * turns to its page, and every page change, by tap or by code, selects the matching tab and is
 * reported to the OnItemSelectedListener.
 */
public class BottomBarLayout extends LinearLayout {

    private ViewPager viewPager;
    private final List<BottomBar> bottomBars = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBar bottomBar, int previousPosition, int currentPosition);
    }

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the children as tabs and selects the one of the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        bottomBars.clear();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            BottomBar bottomBar = (BottomBar) getChildAt(i);
            bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomBarLayout.this.viewPager.setCurrentItem(position, false);
                }
            });
            bottomBars.add(bottomBar);
        }
        currentItem = viewPager.getCurrentItem();
        bottomBars.get(currentItem).setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int previousPosition = currentItem;
                bottomBars.get(previousPosition).setSelected(false);
                bottomBars.get(position).setSelected(true);
                currentItem = position;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(bottomBars.get(position), previousPosition, position);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
