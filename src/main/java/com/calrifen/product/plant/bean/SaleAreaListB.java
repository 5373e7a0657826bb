/*
 * Holds a two-level list of areas for a picker. Each ListBean is one area with a province id,
 * name, code and a Citys list of CitiesBean entries. Both levels implement IPickerViewData and
 * return their name as the text of their picker row. Each level also carries a public isSelect
 * flag that callers read and write directly.
 */
package com.calrifen.product.plant.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class SaleAreaListB {


    /**
     * Stays null until setList is called, and getList returns it as stored.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One area entry. Its three string getters pass the stored value through BaseUtils.getString,
     * while getCitys returns the list as stored.
     */
    public static class ListBean implements IPickerViewData {


        /**
         * name : 本市
         * code : 1
         * citys : [{"name":"浦东新区","code":"15"},{"name":"闵行区","code":"18"}]
         */

        private String provinceID;//省id

        private String Name;
        private String Code;
        private List<CitiesBean> Citys;
        /**
         * Public and outside any getter or setter, so callers mark a chosen area by assigning it
         * directly; it starts false.
         */
        public boolean isSelect;

        public String getProvinceID() {
            return BaseUtils.getString(provinceID);
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public String getName() {
            return BaseUtils.getString(Name);
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return BaseUtils.getString(Code);
        }

        /**
         * The parameter is named provinceCode, but it is stored in the same Code field that
         * getCode reads.
         */
        public void setCode(String provinceCode) {
            Code = provinceCode;
        }

        public List<CitiesBean> getCitys() {
            return Citys;
        }

        public void setCitys(List<CitiesBean> Citys) {
            this.Citys = Citys;
        }

        /**
         * Returns the same text as getName, so an area appears in the picker under its name.
         */
        @Override
        public String getPickerViewText() {
            return BaseUtils.getString(Name);
        }

        /**
         * One sub-area held in a ListBean's Citys list, shown in a picker by its name in the same
         * way as its parent.
         */
        public static class CitiesBean implements IPickerViewData{
            /**
             * id : 12
             * name : 南浦大桥
             * code : 3444
             */
            private String id; //市区id
            private String Name;
            private String Code;
            public boolean isSelect;

            /**
             * Unlike the other getters at this level, returns id as stored without passing it
             * through BaseUtils.getString.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return BaseUtils.getString(Name);
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCode() {
                return BaseUtils.getString(Code);
            }

            /**
             * The parameter is named areaCode but is stored in Code, which getCode and no other
             * getter reads.
             */
            public void setCode(String areaCode) {
                Code = areaCode;
            }


            @Override
            public String getPickerViewText() {
                return BaseUtils.getString(Name);
            }
        }
    }
}
