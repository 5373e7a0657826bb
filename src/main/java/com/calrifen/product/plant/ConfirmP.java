/*
 * Holds the data for an order confirmation step: one default delivery address and a per-shop
 * delivery list. Both fields are plain references with no defaults, so each is null until its
 * setter runs.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.bean.ShopDeliveryB;

import java.util.List;

public class ConfirmP {
    private AddressB defaultAddress;
    private List<ShopDeliveryB> shopDelivery;

    public AddressB getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(AddressB defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public List<ShopDeliveryB> getShopDelivery() {
        return shopDelivery;
    }

    public void setShopDelivery(List<ShopDeliveryB> shopDelivery) {
        this.shopDelivery = shopDelivery;
    }
}
