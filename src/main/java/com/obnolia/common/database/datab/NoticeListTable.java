package com.obnolia.common.database.datab;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Read state of a notice: 1 read, 0 unread.
 */
@Entity
public class NoticeListTable {

    @Id(autoincrement = true)
    private Long id;
    private String noticeid;
    private int state;

    @Generated(hash = 1807327536)
    public NoticeListTable(Long id, String noticeid, int state) {
        this.id = id;
        this.noticeid = noticeid;
        this.state = state;
    }

    @Generated(hash = 1597791409)
    public NoticeListTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeid() {
        return this.noticeid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
