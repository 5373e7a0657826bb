/*
 * Models a menu tree. Each MallMenuB has text fields, an int sort key and a list of child
 * MallMenuB nodes, so nesting depth is limited only by the data. Text getters pass the stored
 * value through BaseUtils.getString, and toString walks the whole subtree because it concatenates
 * the children list. A separate nested type, Children1Bean, has the same fields with an int id and
 * its own self-typed children2 list. MallMenuB's children, however, are typed as MallMenuB.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class MallMenuB {
    public String getMenuDesc() {
        return BaseUtils.getString(menuDesc);
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public String getMenuLabel() {
        return BaseUtils.getString(menuLabel);
    }

    public void setMenuLabel(String menuLabel) {
        this.menuLabel = menuLabel;
    }

    /**
     * Null until set. getChildren returns this same list, so edits by a caller change the tree.
     */
    private List<MallMenuB> children;
    public String getMenuImg() {
        return BaseUtils.getString(menuImg);
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }

    public String getMenuUrl() {
        return BaseUtils.getString(menuUrl);
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getMenuCode() {
        return BaseUtils.getString(menuCode);
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return BaseUtils.getString(menuName);
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * id is a String here but an int in Children1Bean.
     */
    public String getId() {
        return BaseUtils.getString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Turns sort into text, passes it through BaseUtils.getString and parses the result back with
     * Integer.parseInt. For sort 7, the text handed to getString is "7".
     */
    public int getSort() {
        return Integer.parseInt(BaseUtils.getString(String.valueOf(sort)));
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private String menuImg;
    private String menuUrl;
    private String menuCode;
    private String menuName;
    private String id;
    private int sort;

    private String menuDesc;
    private String menuLabel;

    public List<MallMenuB> getChildren() {
        return children;
    }

    public void setChildren(List<MallMenuB> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        // Reads the raw fields, not the getters, so BaseUtils.getString is bypassed. Appending
        // children calls toString on the list, which for standard Java lists prints [a, b] by
        // calling each child's toString. The output therefore nests one {...} per node, and an
        // unset children list prints as null.
        return "{" +
                "menuImg='" + menuImg + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                ", menuCode='" + menuCode + '\'' +
                ", menuName='" + menuName + '\'' +
                ", id='" + id + '\'' +
                ", sort=" + sort +
                ", menuDesc='" + menuDesc + '\'' +
                ", menuLabel='" + menuLabel + '\'' +
                ", children=" + children + '}';
    }

    /**
     * Same shape as MallMenuB but with an int id and a self-typed children2 list. Only getMenuName
     * goes through BaseUtils.getString; the other getters return their fields unchanged.
     */
    public static class Children1Bean {
        private String menuImg;
        private String menuUrl;
        private String menuCode;
        private String menuName;
        private int id;
        private int sort;
        private String menuDesc;
        private String menuLabel;
        private List<Children1Bean> children2;

        public List<Children1Bean> getChildren2() {
            return children2;
        }

        public void setChildren2(List<Children1Bean> children2) {
            this.children2 = children2;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuName() {
            return BaseUtils.getString(menuName);
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getMenuDesc() {
            return menuDesc;
        }

        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }

        public String getMenuLabel() {
            return menuLabel;
        }

        public void setMenuLabel(String menuLabel) {
            this.menuLabel = menuLabel;
        }
    }
}
