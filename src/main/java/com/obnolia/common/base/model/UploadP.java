/*
 * Wraps a list of UploadB items; the setter stores the given list reference unchanged.
 */
package com.obnolia.common.base.model;

import java.util.List;

public class UploadP {

    private List<UploadB> list;

    public List<UploadB> getList() {
        return list;
    }

    public void setList(List<UploadB> list) {
        this.list = list;
    }
}
