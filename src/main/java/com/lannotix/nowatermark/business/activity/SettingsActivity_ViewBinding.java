/*
 * Binds eight views of SettingsActivity's layout into its @BindView fields and clears them on
 * unbind. Lookups use findRequiredViewAsType, which throws and names the quoted field when an id
 * is absent or its view has another type, so the layout must contain all eight ids with matching
 * types.
 */
package com.lannotix.nowatermark.business.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.view.ToolBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the search root, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool, "field 'toolBar'", ToolBar.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_Share, "field 'llShare'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_Feedback, "field 'llFeedback'", LinearLayout.class);
    target.llDownloadHelp = Utils.findRequiredViewAsType(source, R.id.ll_download_help, "field 'llDownloadHelp'", LinearLayout.class);
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_Update, "field 'llCheckUpdate'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // This guards against a double unbind: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets SettingsActivity release its view references. The set must match
    // the eight fields assigned in the constructor.
    target.toolBar = null;
    target.llStar = null;
    target.llShare = null;
    target.llFeedback = null;
    target.llDownloadHelp = null;
    target.llCheckUpdate = null;
    target.llPrivacyPolicy = null;
    target.tv_version = null;
  }
}
