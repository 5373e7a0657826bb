/*
 * Holds a user's profile (names, contact data, a sex code, credentials, messaging account data and
 * a list of enterprises) and offers a few derived views of it. Several getters pass the stored
 * string through BaseUtils.getString before returning it, while the rest return the field as
 * stored. getSexContent turns the stored sex code into a display label. The three enterprise
 * helpers read only the first entry of the list.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class UserSimpleB {
    private long companyId;
    private String nickName;
    private String headImg;
    private String userID;
    private String headImgUrl;
    private String username;
    private String realName;
    private String sex;
    private String password;
    private String hxPass;
    private String hxUID;
    private String token;
    private String tel;
    private String appTel;
    private String email;
    private List<EnterprisesB> enterprises;


    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }



    public String getRealName() {
        return BaseUtils.getString(realName);
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Maps the stored code to a label. A value that BaseUtils.isEmptyStr reports empty counts as
     * 0, "1" gives 男, "2" gives 女, and any other number, such as "0" or "3", gives 保密. A
     * non-numeric value like "m", or a padded one like " 1", makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public String getSexContent() {
        String sexContent;
        int sex;
        if (BaseUtils.isEmptyStr(this.sex)) {
            sex = 0;
        } else {
            sex = Integer.parseInt(this.sex);
        }
        if (sex == 1) {
            sexContent = "男";
        } else if (sex == 2) {
            sexContent = "女";
        } else {
            sexContent = "保密";
        }
        return sexContent;
    }

    public String getAppTel() {
        return BaseUtils.getString(appTel);
    }

    public void setAppTel(String appTel) {
        this.appTel = appTel;
    }

    /**
     * Returns only the first enterprise, or null when BaseUtils.isEmptyList reports the list
     * empty; later entries are never read.
     */
    public EnterprisesB getEnterprise(){
        if (BaseUtils.isEmptyList(enterprises)){
            return null;
        }
        return enterprises.get(0);
    }

    /**
     * Returns 0 when there are no enterprises, so a first enterprise whose id is itself 0 gives
     * the same result.
     */
    public int getFirstEnterpriseId() {
        if (BaseUtils.isEmptyList(enterprises)) {
            return 0;
        }
        return enterprises.get(0).getId();
    }

    /**
     * Gives an empty string when there are no enterprises; otherwise it gives the first entry's
     * name as its own getter returns it.
     */
    public String getFirstEnterpriseName() {
        if (BaseUtils.isEmptyList(enterprises)) {
            return "";
        }
        return enterprises.get(0).getEnterpriseName();
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in the
     * first-entry helpers above.
     */
    public List<EnterprisesB> getEnterprises() {
        return enterprises;
    }

    public void setEnterprises(List<EnterprisesB> enterprises) {
        this.enterprises = enterprises;
    }

    /**
     * A minimal enterprise entry. Its int id reads 0 until set, and its name getter passes through
     * BaseUtils.getString.
     */
    public static class EnterprisesB {
        private int id;
        private String enterpriseName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEnterpriseName() {
            return BaseUtils.getString(enterpriseName);
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return BaseUtils.getString(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHxUID() {
        return hxUID;
    }

    public void setHxUID(String hxUID) {
        this.hxUID = hxUID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return BaseUtils.getString(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHxPass() {
        return hxPass;
    }

    public void setHxPass(String hxPass) {
        this.hxPass = hxPass;
    }

    public String getTel() {
        return BaseUtils.getString(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return BaseUtils.getString(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
