/*
 * Holds the data for one notification or upgrade prompt: display text (title, content, ticker), a
 * url, a chat target, a download source and save path, progress and notify switches, and version
 * info. Every String getter returns BaseUtils.getString of its field, while toString reads the raw
 * fields directly. isMust is derived from versionState rather than stored.
 */
package com.obnolia.common.base.model;

import com.obnolia.common.utils.BaseUtils;

/**
 * 接收通知信息
 */
public class NotificationModel {

    private String title;
    private String content;
    private String ticker;
    private String url;
    private boolean isChat;
    private String otherHxId;

    /**
     * Plain int, default 0; no constants for it are defined in this class.
     */
    private int type;
    private String downloadSource;
    private String saveFilePath;
    /**
     * isShowProgress and isNotify are independent switches, both false until set; nothing here
     * ties one to the other.
     */
    private boolean isShowProgress;
    private boolean isNotify;

    private String description;
    /**
     * The only field isMust reads; no other method interprets its value.
     */
    private int versionState;
    private int version;
    private String dataBaseKey;//数据库

    /**
     * Like every String getter here, returns BaseUtils.getString of the field, not the field as
     * stored.
     */
    public String getDataBaseKey() {
        return BaseUtils.getString(dataBaseKey);
    }

    public void setDataBaseKey(String dataBaseKey) {
        this.dataBaseKey = dataBaseKey;
    }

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

    /**
     * Computed on each call, so it follows the latest setVersionState: versionState 2 gives true,
     * while 0 (the default), 1 or 3 give false.
     */
    public boolean isMust() {
        return versionState == 2;
    }

    public String getDescription() {
        return BaseUtils.getString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadSource() {
        return BaseUtils.getString(downloadSource);
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public String getSaveFilePath() {
        return BaseUtils.getString(saveFilePath);
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTicker() {
        return BaseUtils.getString(ticker);
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return BaseUtils.getString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return BaseUtils.getString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return BaseUtils.getString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public String getOtherHxId() {
        return BaseUtils.getString(otherHxId);
    }

    public void setOtherHxId(String otherHxId) {
        this.otherHxId = otherHxId;
    }

    /**
     * Reads fields directly, bypassing the getters, so an unset String prints as title='null';
     * versionState is printed, but the derived isMust is not.
     */
    @Override
    public String toString() {
        return "NotificationModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", ticker='" + ticker + '\'' +
                ", url='" + url + '\'' +
                ", isChat=" + isChat +
                ", otherHxId='" + otherHxId + '\'' +
                ", type=" + type +
                ", downloadSource='" + downloadSource + '\'' +
                ", isShowProgress=" + isShowProgress +
                ", isNotify=" + isNotify +
                ", description='" + description + '\'' +
                ", versionState=" + versionState +
                ", saveFilePath='" + saveFilePath + '\'' +
                ", version=" + version +
                ", dataBaseKey='" + dataBaseKey + '\'' +
                '}';
    }
}
