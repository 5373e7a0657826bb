/*
 * Records a parent position and a spec value id as a pair.
 */
package com.calrifen.product.plant;

public class SelectModelP {
    private int parentPosition;
    private int specValueId;

    /**
     * Because this is the only constructor, Java supplies no no-argument one; the setters still
     * allow changing either value later.
     */
    public SelectModelP(int parentPosition, int specValueId) {
        this.parentPosition = parentPosition;
        this.specValueId = specValueId;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(int specValueId) {
        this.specValueId = specValueId;
    }
}
