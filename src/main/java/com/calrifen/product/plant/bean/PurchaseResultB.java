/*
 * Holds four lists of filter choices: cities as an int id plus name, provinces and regions as a
 * string id plus name, and brands as plain strings. Each list is stored and returned by reference,
 * with no copying, sorting or checks.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The filters offered for a purchase search: cities, provinces, regions and brands.
 */
public class PurchaseResultB implements Serializable {
    /**
     * Every list starts null on a new instance, so a caller must check for null before iterating
     * when a setter may not have run.
     */
    private List<CitysBean> citys;
    private List<ProvincesBean> provinces;
    private List<RegionsBean> regions;
    /**
     * Brands carry only their names; there is no id to match on.
     */
    private List<String> brands;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public List<String> getBrands() {
        return brands;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    /**
     * City ids are ints while province and region ids are strings, so comparing ids across levels
     * needs a conversion.
     */
    public static class CitysBean implements Serializable {
        private int id;
        private String name;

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
    }

    public static class ProvincesBean implements Serializable {
        /**
         * Province id is text, so equality must use equals, not ==.
         */
        private String id;
        private String provinceName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    public static class RegionsBean implements Serializable {
        /**
         * Region id is text as well, unlike the int city id.
         */
        private String id;
        private String regionName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
