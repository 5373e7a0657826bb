/*
 * Holds the shop screen's filter options as four lists of beans (brands, provinces, cities and
 * regions), each item having an id, a name and a select flag. The select flag is mutable state on
 * each item, so a screen can tick entries in place and later find the chosen ones by scanning for
 * isSelect() returning true.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filters of the shop screen: brands, provinces, cities and regions; select marks the chosen ones.
 */
public class ScreenListB implements Serializable {
    /**
     * The lists are held by reference; flipping select on an item of a returned list changes this
     * bean.
     */
    private List<BrandsBean> brands;
    private List<ProvinceBean> province;
    private List<CityBean> city;
    private List<RegionBean> region;

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceBean> province) {
        this.province = province;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public List<RegionBean> getRegion() {
        return region;
    }

    public void setRegion(List<RegionBean> region) {
        this.region = region;
    }

    public static class BrandsBean implements Serializable {
        private int id;
        /**
         * The field and its accessors use brand_name with an underscore, unlike the name field of
         * the other three beans.
         */
        private String brand_name;
        /**
         * A new item starts unselected, since a boolean field defaults to false.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ProvinceBean implements Serializable {
        /**
         * Province id is a String, while brand, city and region ids are ints.
         */
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class CityBean implements Serializable {
        /**
         * City id is an int, so relating a city to a string province id needs a conversion.
         */
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class RegionBean implements Serializable {
        /**
         * Mirrors CityBean: an int id, a name and a select flag.
         */
        private int id;
        private String name;
        /**
         * Defaults to false; clearing an earlier choice means calling setSelect(false) on each
         * item.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
