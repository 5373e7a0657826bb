package com.obnolia.common.base.model;

/**
 * One part of a multipart upload: the form key and either a local file path (file) or a text
 * value.
 */
public class MultipleUploadB {

    private String key;
    private String value;
    private boolean file;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "MultipleUploadB{key='" + key + "', value='" + value + "', file=" + file + "}";
    }
}
