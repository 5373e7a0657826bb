/*
 * Holds an hxUid, a nickname and a url as strings. All three getters pass the stored value through
 * BaseUtils.getString, while the setters store what they are given.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class GetNickNameB {
    private String hxUid;

    public String getHxUid() {
        return BaseUtils.getString(hxUid);
    }

    public void setHxUid(String hxUid) {
        this.hxUid = hxUid;
    }

    public String getNick_name() {
        return BaseUtils.getString(nick_name);
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUrl() {
        return BaseUtils.getString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared after the accessors that use them, which Java permits. Both stay null until set.
     */
    private String nick_name;
    private String url;
}
