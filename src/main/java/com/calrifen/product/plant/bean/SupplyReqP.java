/*
 * Collects the parameters of a supply query: a category id, content, an orderBy field, typeID and
 * a filters string. Every field is a String and has a plain getter and setter. Numbers such as a
 * typeID of 1 are therefore carried as the text "1".
 */
package com.calrifen.product.plant.bean;

public class SupplyReqP {

    /**
     * content : aa
     * orderBy : price
     * typeID : 1
     */
    private String categoryId;//类目id
    private String content;
    private String orderBy;
    private String typeID;//orderby值或typeID值
    /**
     * Nothing here builds or checks this format; the caller must assemble the string in full
     * before calling setFilters.
     */
    private String filters;//过滤器，数据格式如： 排序字段1,desc#排序字段2#过滤条件字段1,过滤条件值1#过滤条件字段2,过滤条件值2
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * The parameter is spelled categroyId, but the value is stored in categoryId and read back by
     * getCategoryId.
     */
    public void setCategoryId(String categroyId) {
        this.categoryId = categroyId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }


}
