/*
 * Holds an update prompt's choice between automatic and manual update, together with the URL to
 * update from.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

public class AppUpdateEvent extends BaseBean {
    /**
     * 更新提示弹窗，是否有更新;
     * ture 自动更新,
     * false: 手动更新
     */
    boolean mIsAutoUpdateApp = true;

    /**
     * The field default of true only matters to code that never uses this constructor; here both
     * values are always set from the arguments.
     */
    public AppUpdateEvent(boolean isAutoUpdateApp, String updateUrl) {
        mIsAutoUpdateApp = isAutoUpdateApp;
        this.updateUrl = updateUrl;
    }

    private String updateUrl;

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * The accessor keeps the field's m prefix in its name, so callers refer to ismIsAutoUpdateApp
     * and setmIsAutoUpdateApp.
     */
    public boolean ismIsAutoUpdateApp() {
        return mIsAutoUpdateApp;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setmIsAutoUpdateApp(boolean mIsAutoUpdateApp) {
        this.mIsAutoUpdateApp = mIsAutoUpdateApp;
    }
}
