package com.obnolia.common.database.datab;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A finished download: its key, the saved file path (value) and the version code it belongs to.
 */
@Entity
public class DownloadTable {

    @Id(autoincrement = true)
    private Long id;
    private String key;
    private String value;
    private int code;

    @Generated(hash = 1898353640)
    public DownloadTable(Long id, String key, String value, int code) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.code = code;
    }

    @Generated(hash = 1294617620)
    public DownloadTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
