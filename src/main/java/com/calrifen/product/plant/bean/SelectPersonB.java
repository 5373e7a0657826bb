/*
 * Holds one person's real name, an imageUrl, and two ints, idcardFile and state. It defines no
 * meaning for those ints, and both read 0 until they are set.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class SelectPersonB {


    private String realName;
    private int idcardFile;
    private String imageUrl;
    private int state;

    /**
     * Returns realName as stored, unlike getImageUrl, which goes through BaseUtils.getString.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getIdcardFile() {
        return idcardFile;
    }

    public void setIdcardFile(int idcardFile) {
        this.idcardFile = idcardFile;
    }

    public String getImageUrl() {
        return BaseUtils.getString(imageUrl);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
