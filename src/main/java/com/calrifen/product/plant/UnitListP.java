/*
 * Wraps one list of unit entries, each an id and the unit's display text; the list is null until
 * setList is called, and the getter returns the same reference, not a copy.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.util.List;

/**
 * The units of measure for spare parts.
 */
public class UnitListP extends BasePlant {
    private List<UnitB> list;

    public List<UnitB> getList() {
        return list;
    }

    public void setList(List<UnitB> list) {
        this.list = list;
    }

    /**
     * One unit of measure: its int id, 0 if unset, and its name as text.
     */
    public static class UnitB implements Serializable {
        private int id;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
