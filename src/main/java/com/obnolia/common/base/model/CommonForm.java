/*
 * Carries parameters for a screen as one mutable bean. A caller sets only the fields the target
 * reads, and every other field keeps its Java default (0, false or null), except orderType, which
 * starts at 1. Because it extends Form, it inherits the two boolean flags and is Serializable, so
 * all of these fields, the list included, go through Java serialization together. Almost every
 * accessor is a plain read or write. The exceptions are getUserId, which returns what
 * BaseUtils.getString gives for the stored value, and isSelectAddress, which has a second getter,
 * getSelectAddress.
 */
package com.obnolia.common.base.model;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

/**
 * 通用form
 */
public class CommonForm extends Form {

    /**
     * Plain int defaulting to 0; nothing in this class checks it against a range, so code that
     * uses it as a position must check it against its own list size.
     */
    private int index;
    private String goodsId;
    /**
     * Boolean fields keep an is prefix while their setters drop it, e.g. isHideBottom is written
     * by setHideBottom and read by isHideBottom(); isReEdit, isHasCompany, isLoginOut, isFromCart
     * and isNeedReloadUserBasicData follow the same pattern.
     */
    private boolean isHideBottom;
    private boolean isReEdit;
    private String stateAB;

    private String htmlhref;
    private int noticeId;
    private boolean isHasCompany;

    private int state;//商品状态
    /**
     * Stored exactly as set; only the getter routes it through BaseUtils.getString, so code in
     * this class reading the field directly sees the raw value, possibly null.
     */
    private String userId;
    private String otherUserHxId;
    private String mainId;
    private int personInfoType;
    private int capacityId;
    private int productType;
    private boolean isLoginOut;
    private int selectPos;
    private int quickQuotationId;
    private String unit;
    private int typeId;//采购类型
    private int purchaseId;
    private String sellId;
    private String buyId;
    private String headImg;
    private String name;
    private boolean isFromCart;
    private int orderIndex;
    /**
     * Only field here with a non-default start value: a form that never calls setOrderType reports
     * 1, while every other int field reports 0.
     */
    private int orderType = 1;

    private int choosePosition;
    private int addressId;
    private String fromHxID;
    private String toHxID;
    private int type;
    private boolean isSelectAddress;
    private String shopName;

    private int shopId;
    /**
     * Public and without accessors, so callers read and write it directly; no setter in this class
     * touches it.
     */
    public boolean isMatch;

    private boolean isNeedReloadUserBasicData;

    private String orderId;
    private String data;
    /**
     * Despite the is prefix this is a String, not a boolean; it stays null until setIsPriceTable
     * is called, and its accessors keep the prefix (getIsPriceTable), unlike the boolean fields.
     */
    private String isPriceTable;
    private String phoneNumber;
    private String uuid;

    private String mySuppleId;
    private String myPurchaseId;
    /**
     * setOrderIdList keeps the caller's list reference and getOrderIdList hands back that same
     * reference, so edits through either side are visible to the other; for Java serialization the
     * list object itself must be Serializable.
     */
    private List<String> orderIdList;
    private String mailAddress;
    /**
     * A long, while the other id fields are int or String, so values above Integer.MAX_VALUE
     * (2147483647) fit here but would overflow the int ids.
     */
    private long companyId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isHideBottom() {
        return isHideBottom;
    }

    public void setHideBottom(boolean hideBottom) {
        isHideBottom = hideBottom;
    }

    public boolean isReEdit() {
        return isReEdit;
    }

    public void setReEdit(boolean reEdit) {
        isReEdit = reEdit;
    }

    public String getStateAB() {
        return stateAB;
    }

    public void setStateAB(String stateAB) {
        this.stateAB = stateAB;
    }

    public String getHtmlhref() {
        return htmlhref;
    }

    public void setHtmlhref(String htmlhref) {
        this.htmlhref = htmlhref;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public boolean isHasCompany() {
        return isHasCompany;
    }

    public void setHasCompany(boolean hasCompany) {
        isHasCompany = hasCompany;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Unlike the other String getters in this class, this returns BaseUtils.getString(userId)
     * rather than the field as stored.
     */
    public String getUserId() {
        return BaseUtils.getString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtherUserHxId() {
        return otherUserHxId;
    }

    public void setOtherUserHxId(String otherUserHxId) {
        this.otherUserHxId = otherUserHxId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public int getPersonInfoType() {
        return personInfoType;
    }

    public void setPersonInfoType(int personInfoType) {
        this.personInfoType = personInfoType;
    }

    public int getCapacityId() {
        return capacityId;
    }

    public void setCapacityId(int capacityId) {
        this.capacityId = capacityId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * Declared among the methods instead of with the other fields, but they behave the same:
     * default 0 and plain accessors below.
     */
    private int productId;
    private int orgId;

    public int getProductId() {
        return productId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }

    public int getQuickQuotationId() {
        return quickQuotationId;
    }

    public void setQuickQuotationId(int quickQuotationId) {
        this.quickQuotationId = quickQuotationId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFromCart() {
        return isFromCart;
    }

    public void setFromCart(boolean fromCart) {
        isFromCart = fromCart;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getFromHxID() {
        return fromHxID;
    }

    public void setFromHxID(String fromHxID) {
        this.fromHxID = fromHxID;
    }

    public String getToHxID() {
        return toHxID;
    }

    public void setToHxID(String toHxID) {
        this.toHxID = toHxID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getSelectAddress(); both exist, so either name works for reading
     * isSelectAddress.
     */
    public boolean isSelectAddress() {
        return isSelectAddress;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The only writer of isSelectAddress; both isSelectAddress() and getSelectAddress() reflect
     * the value set here immediately.
     */
    public void setSelectAddress(boolean selectAddress) {
        isSelectAddress = selectAddress;
    }

    /**
     * Duplicate reader of isSelectAddress, kept alongside isSelectAddress(); they cannot disagree
     * because neither transforms the value.
     */
    public boolean getSelectAddress() {
        return isSelectAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public boolean isNeedReloadUserBasicData() {
        return isNeedReloadUserBasicData;
    }

    public void setNeedReloadUserBasicData(boolean needReloadUserBasicData) {
        isNeedReloadUserBasicData = needReloadUserBasicData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsPriceTable(String isPriceTable) {
        this.isPriceTable = isPriceTable;
    }

    public String getIsPriceTable() {
        return isPriceTable;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getMySuppleId() {
        return mySuppleId;
    }

    public void setMySuppleId(String mySuppleId) {
        this.mySuppleId = mySuppleId;
    }

    public String getMyPurchaseId() {
        return myPurchaseId;
    }

    public void setMyPurchaseId(String myPurchaseId) {
        this.myPurchaseId = myPurchaseId;
    }

    public List<String> getOrderIdList() {
        return orderIdList;
    }

    /**
     * Stores the reference as given; passing null leaves getOrderIdList returning null, and no
     * copy is taken.
     */
    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
    }
}
