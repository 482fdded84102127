// Stand-in for the zhouwei popup-window library (com.example.zhouwei.library), which is not
// served. It shows an android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window around a content view. While it shows, the activity behind it can be dimmed;
 * dismissing it (by dismiss() or by a touch outside) restores the activity.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final Window dimmedWindow;
    private final float darkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (builder.darkBackground && builder.context instanceof Activity) {
            dimmedWindow = ((Activity) builder.context).getWindow();
        } else {
            dimmedWindow = null;
        }
        darkAlpha = builder.darkAlpha;
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Shows the popup below anchor, moved by xOffset and yOffset, aligned by gravity.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        setAlpha(darkAlpha);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
        return this;
    }

    /**
     * Dismisses the popup.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setAlpha(float alpha) {
        if (dimmedWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dimmedWindow.getAttributes();
        params.alpha = alpha;
        dimmedWindow.setAttributes(params);
    }

    /**
     * Builds a CustomPopWindow: {@code new CustomPopWindow.PopupWindowBuilder(context).setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.7f).create()}.
     */
    public static class PopupWindowBuilder {

        private final Context context;
        private View contentView;
        private boolean darkBackground;
        private float darkAlpha;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        /**
         * The view shown in the popup.
         */
        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Whether the activity behind the popup is dimmed while it shows.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean darkBackground) {
            this.darkBackground = darkBackground;
            return this;
        }

        /**
         * Alpha of the dimmed activity (0 hides it, 1 leaves it as it is).
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkAlpha) {
            this.darkAlpha = darkAlpha;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
