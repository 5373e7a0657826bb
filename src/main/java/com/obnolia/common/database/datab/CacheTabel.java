package com.obnolia.common.database.datab;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cached HTTP result: the cache key and the stored value (JSON text or a file path).
 */
@Entity
public class CacheTabel {

    @Id(autoincrement = true)
    private Long id;
    private String key;
    private String value;

    @Generated(hash = 1404302451)
    public CacheTabel(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    @Generated(hash = 1146212327)
    public CacheTabel() {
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
}
