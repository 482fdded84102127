/*
 * Describes an available app update: description text, download package URL, version string and a
 * force flag.
 */
package com.lannotix.nowatermark.bean;

public class UpdateInfo {
    private String desc;
    private int forceUpdate;
    private String packageUrl;
    private String version;

    public String getDesc() {
        return this.desc;
    }

    /**
     * Returns an int rather than a boolean; it is zero when unset, and callers decide what each
     * value means.
     */
    public int getForceUpdate() {
        return this.forceUpdate;
    }

    public String getPackageUrl() {
        return this.packageUrl;
    }

    public String getVersion() {
        return this.version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
