/*
 * Models a region tree for a picker: each node has Code and Name, with child nodes of the same
 * type in Citys and Areas; the picker shows Name.
 */
package com.calrifen.product.plant;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonAddress {

    public List<JsonAddressModel> data;

    public static class JsonAddressModel implements IPickerViewData {
        public String Code;
        public String Name;
        public List<JsonAddressModel> Citys;
        public List<JsonAddressModel> Areas;

        //自定义变量
        public boolean isSelect;

        @Override
        public String getPickerViewText() {
            return Name;
        }
    }
}
