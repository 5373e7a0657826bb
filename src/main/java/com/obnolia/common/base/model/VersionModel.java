/*
 * Holds upgrade data: an int version, an int versionState, a source url and a description. The two
 * String getters pass their fields through BaseUtils.getString, while toString prints the raw
 * fields, so its output can show null where a getter does not.
 */
package com.obnolia.common.base.model;

import com.obnolia.common.utils.BaseUtils;

/**
 * APP版本升级
 */
public class VersionModel {

    private int version;
    /**
     * Unlike NotificationModel, this class has no isMust helper, so callers compare versionState
     * themselves.
     */
    private int versionState;
    private String sourceUrl;
    private String description;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersionState() {
        return versionState;
    }

    public void setVersionState(int versionState) {
        this.versionState = versionState;
    }

    public String getSourceUrl() {
        return BaseUtils.getString(sourceUrl);
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getDescription() {
        return BaseUtils.getString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Prints versionState before version, not in declaration order; unset Strings appear as
        // 'null'.
        return "VersionModel{" +
                "versionState=" + versionState +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", description='" + description + '\'' +
                ", version=" + version +
                '}';
    }
}
