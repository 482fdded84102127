/*
 * Binds DashboardFragment's view fields to views found in the inflated layout, and clears them
 * again. The constructor looks up each view by resource id and assigns it with the expected type.
 * unbind nulls the same fields and can run only once per binding. The two methods must stay in
 * step: a field added to one must be added to the other.
 */
package com.lannotix.nowatermark.business.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.business.view.ListViewInScrollView;

/**
 * dashboard页面，展示列表view viewBinding
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception quoting the field text if the id is absent
    // from source or the view has a different type, so the layout must contain every id bound
    // here.
    target.lvParsingHistory =
            Utils.findRequiredViewAsType(source, R.id.lv_parsing_history, "field 'lvParsingHistory'", ListViewInScrollView.class);
    target.lvParsingHistoryFailure =
            Utils.findRequiredViewAsType(source, R.id.lv_parsing_history_failure, "field 'lvParsingHistoryFailure'", ListViewInScrollView.class);
    target.lvDownloadHistory =
            Utils.findRequiredViewAsType(source, R.id.lv_download_history, "field 'lvDownloadHistory'", ListViewInScrollView.class);
    // Field names do not always follow the ids: lv_download_history_failure goes to
    // downloadHistoryFailure, and tv_download_failure_size goes to downloadFailureSize.
    target.downloadHistoryFailure =
            Utils.findRequiredViewAsType(source, R.id.lv_download_history_failure, "field 'downloadHistoryFailure'", ListViewInScrollView.class);
    target.tvHistoryVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_history_video_size, "field 'tvHistoryVideoSize'", TextView.class);
    target.downloadFailureSize = Utils.findRequiredViewAsType(source, R.id.tv_download_failure_size, "field 'downloadFailureSize'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_parsing = Utils.findRequiredViewAsType(source, R.id.ll_parsing, "field 'll_parsing'", LinearLayout.class);
    target.rb_download = Utils.findRequiredViewAsType(source, R.id.rb_download, "field 'rb_download'", RadioButton.class);
    target.rb_parsing = Utils.findRequiredViewAsType(source, R.id.rb_parsing, "field 'rb_parsing'", RadioButton.class);
    target.tv_success_link_size = Utils.findRequiredViewAsType(source, R.id.tv_success_link_size, "field 'tv_success_link_size'", TextView.class);
    target.tv_failure_link_size = Utils.findRequiredViewAsType(source, R.id.tv_failure_link_size, "field 'tv_failure_link_size'", TextView.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.ll_failure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'll_failure'", LinearLayout.class);
    target.fl_df_ad_load_flag = Utils.findRequiredViewAsType(source, R.id.fl_df_ad_load_flag, "field 'fl_df_ad_load_flag'", FrameLayout.class);
    // fl_ads is looked up as a LinearLayout, so the view with that id in the layout must be a
    // LinearLayout.
    target.fl_ads = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'fl_ads'", LinearLayout.class);
    // The fl_ad_banner view is stored in adContainerView.
    target.adContainerView =
            Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'adContainerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before this.target is cleared, so the fields below can still be nulled
    // after the binding is marked cleared.
    DashboardFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so any code touching them
    // after unbind sees null.
    target.lvParsingHistory = null;
    target.lvParsingHistoryFailure = null;
    target.lvDownloadHistory = null;
    target.downloadHistoryFailure = null;
    target.tvHistoryVideoSize = null;
    target.downloadFailureSize = null;
    target.ll_download = null;
    target.ll_parsing = null;
    target.rb_download = null;
    target.rb_parsing = null;
    target.tv_success_link_size = null;
    target.tv_failure_link_size = null;
    target.ll_success = null;
    target.ll_failure = null;
    target.fl_df_ad_load_flag = null;
    target.fl_ads = null;
    target.adContainerView = null;
  }
}
