/*
 * Maps DownloadTable objects to rows of the DOWNLOAD_TABLE table and back for greenDAO. One column
 * order, id, key, value, code, ties together the Properties ordinals, the cursor offsets in
 * readEntity and the statement slots in bindValues. bindValues writes an entity into a reused
 * prepared statement, readEntity builds or refills an entity from a cursor row, and
 * updateKeyAfterInsert puts the new rowid into the entity. key and value may be NULL, while code
 * is a primitive int stored in a NOT NULL column, so it is always written and always read.
 */
package com.obnolia.common.database.datab;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_TABLE".
*/
public class DownloadTableDao extends AbstractDao<DownloadTable, Long> {

    /**
     * Same literal as in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "DOWNLOAD_TABLE";

    /**
     * Properties of entity DownloadTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 3 is both the cursor offset and the bind slot minus one; the key column is
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * int.class, not Integer, matching the NOT NULL column and the primitive field.
         */
        public final static Property Code = new Property(3, int.class, "code", false, "CODE");
    }


    public DownloadTableDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"CODE\" INTEGER NOT NULL );"); // 3: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTable entity) {
        // Clearing first stops a skipped null slot from keeping the previous entity's value, e.g.
        // an old value path showing up for a row whose value is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the AUTOINCREMENT rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // No null check: code is always bound, and an entity whose code was never set stores 0.
        stmt.bindLong(4, entity.getCode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTable entity) {
        // Same slots as the other overload; both must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getCode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column 0 here is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadTable readEntity(Cursor cursor, int offset) {
        // Text columns that are NULL become null fields; code is read directly.
        DownloadTable entity = new DownloadTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getInt(offset + 3) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt with no isNull test is enough because CODE is NOT NULL.
        entity.setCode(cursor.getInt(offset + 3));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadTable entity, long rowId) {
        // Writes the rowid into the entity so it now has a key for update and delete.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadTable entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTable entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets stored rows be changed through update calls.
        return true;
    }
    
}
