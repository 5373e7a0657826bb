/*
 * Models a category's form template: the unit, the model choices, and two lists of field
 * descriptions. Each TargetsBean is edited in place as a form is used, so reusing one later keeps
 * the earlier value and showHint. ProductDetailP and QuotationDetailP hold lists of this same
 * TargetsBean type.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.util.List;

/**
 * What a product category asks for: its models, its spec and target fields, and its unit.
 */
public class ProductSpecsP extends BasePlant {
    private String unit;
    private List<ModelsBean> models;
    /**
     * specs and targets share one type but are separate lists. A field belongs to whichever list
     * the reply puts it in.
     */
    private List<TargetsBean> specs;
    private List<TargetsBean> targets;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public List<TargetsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<TargetsBean> specs) {
        this.specs = specs;
    }

    public List<TargetsBean> getTargets() {
        return targets;
    }

    public void setTargets(List<TargetsBean> targets) {
        this.targets = targets;
    }

    /**
     * A model choice, an id with a name. It has the same shape as ProductDetailP.SpecBean but is a
     * separate type, so one cannot be assigned to the other.
     */
    public static class ModelsBean implements Serializable {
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

    /**
     * One spec or target field: the server gives id, name, unit and required; the form fills value,
     * and showHint marks a required field left empty.
     */
    public static class TargetsBean implements Serializable {
        private int id;
        private String name;
        private String unit;
        private String value;
        /**
         * showHint is never derived from required or value here. Whatever check sets it to true
         * must also set it back to false once the value is filled.
         */
        private boolean required;
        private boolean showHint;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public boolean isShowHint() {
            return showHint;
        }

        public void setShowHint(boolean showHint) {
            this.showHint = showHint;
        }

        /**
         * Leaves out showHint. The class keeps Object's equals and hashCode, so two beans that
         * print the same are still different objects to contains or remove.
         */
        @Override
        public String toString() {
            return "TargetsBean{id=" + id + ", name='" + name + "', unit='" + unit + "', value='" + value
                    + "', required=" + required + "}";
        }
    }
}
