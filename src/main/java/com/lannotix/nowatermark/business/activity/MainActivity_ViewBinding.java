/*
 * Binds ten views from MainActivity's layout into its fields and clears them again on unbind. Each
 * lookup goes through findRequiredViewAsType, which fails when an id is missing or its view has
 * another type, and names the quoted field in its message. unbind nulls the same fields and
 * detaches the target.
 */
package com.lannotix.nowatermark.business.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.view.BottomBar;
import com.lannotix.nowatermark.view.BottomBarLayout;
import com.lannotix.nowatermark.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // before this runs; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomBarHuFen = Utils.findRequiredViewAsType(source, R.id.bottom_tab_1, "field 'bottomBarHuFen'", BottomBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.bbl = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", BottomBarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mRightIv'", ImageView.class);
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeftIv'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound. This list must
    // stay in step with the assignments in the constructor, for example bbl here and bbl above.
    target.bottomBarHuFen = null;
    target.viewpager = null;
    target.bbl = null;
    target.toolbar_title = null;
    target.tv_left = null;
    target.mRightIv = null;
    target.mLeftIv = null;
    target.tv_right = null;
    target.toolbarBack = null;
    target.web_container = null;
  }
}
