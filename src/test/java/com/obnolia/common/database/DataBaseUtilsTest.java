/*
 * Checks DataBaseUtils, a singleton that must get init() with the application before any query, as
 * a store of notice read states by id and of HTTP cache values by key. Writing the same id or key
 * twice leaves the later value.
 */
package com.obnolia.common.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local read state of notices and the HTTP cache, kept in the app's greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilsTest {

    private DataBaseUtils db() {
        DataBaseUtils db = DataBaseUtils.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        return db;
    }

    @Test
    public void noticeReadStateIsUnknownUntilStoredAndTheLastWriteWins() {
        DataBaseUtils db = db();
        // 2 comes back for an id never written, distinct from the stored values 0 and 1.
        assertEquals(2, db.getNoticeReadState(7));
        db.insertNoticeReadData(7, 0);
        db.insertNoticeReadData(7, 1);
        assertEquals(1, db.getNoticeReadState(7));
        assertEquals(2, db.getNoticeReadState(8));
    }

    @Test
    public void cachedValueIsReadBackByItsKey() {
        DataBaseUtils db = db();
        db.insertHttpCacheData("banner.txt", "/cache/banner.txt");
        db.insertHttpCacheData("banner.txt", "/cache/banner2.txt");
        assertEquals("/cache/banner2.txt", db.selectHttpCacheByKey("banner.txt"));
        // A missing key reads as an empty string, not null.
        assertEquals("", db.selectHttpCacheByKey("missing"));
    }
}
