/*
 * Binds the seven view fields WelcomeActivity uses for its walkthrough (toolbar, title, three next
 * buttons, explanation text and image) from the activity's layout, and sets all of them back to
 * null in unbind.
 */
package com.lannotix.nowatermark.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.view.ToolBar;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the window's decor view, so this must run after the activity's layout has been set.
    // A missing id or a wrong view type fails here rather than later in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool, "field 'toolBar'", ToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_next1 = Utils.findRequiredViewAsType(source, R.id.tv_next1, "field 'tv_next1'", TextView.class);
    target.tv_next2 = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'tv_next2'", TextView.class);
    target.tv_next3 = Utils.findRequiredViewAsType(source, R.id.tv_next3, "field 'tv_next3'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here; after unbind every
    // bound view field in the activity reads null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.tv_next1 = null;
    target.tv_next2 = null;
    target.tv_next3 = null;
    target.tvExplain = null;
    target.ivImg = null;
  }
}
