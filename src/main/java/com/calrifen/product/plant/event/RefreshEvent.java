package com.calrifen.product.plant.event;

/**
 * EventBus event telling the company's product / capacity lists that an entry was taken off.
 * type 1: a product (productId); type 2: a capacity (capacityId).
 */
public class RefreshEvent {

    private final int type;
    private int productId;
    private int capacityId;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCapacityId() {
        return capacityId;
    }

    public void setCapacityId(int capacityId) {
        this.capacityId = capacityId;
    }
}
