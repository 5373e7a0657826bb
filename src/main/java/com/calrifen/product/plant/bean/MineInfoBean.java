package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One entry of the "other functions" grid on the mine page: a name and an icon resource.
 */
public class MineInfoBean implements Serializable {
    private String name;
    private int imageId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
