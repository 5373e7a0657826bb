/*
 * Maps NoticeListTable entities to rows of NOTICE_LIST_TABLE: an autoincrement _id key, a nullable
 * NOTICEID text column and a non-null STATE integer. Static helpers create and drop the table. The
 * bind methods write an entity into a statement by column position, and the read methods rebuild
 * an entity from a cursor row starting at an offset. The key methods let the base DAO get, set and
 * test the Long id. The column order 0, 1, 2 must match across Properties, the CREATE statement
 * and the readers.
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
 * DAO for table "NOTICE_LIST_TABLE".
*/
public class NoticeListTableDao extends AbstractDao<NoticeListTable, Long> {

    public static final String TABLENAME = "NOTICE_LIST_TABLE";

    /**
     * Properties of entity NoticeListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used by readEntity, and the statement position used by
         * bindValues is that ordinal plus one. Id is the primary key and lives in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Noticeid = new Property(1, String.class, "noticeid", false, "NOTICEID");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
    }


    public NoticeListTableDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "NOTICE_LIST_TABLE"
        // (...). Running it against an existing table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTICEID\" TEXT," + // 1: noticeid
                "\"STATE\" INTEGER NOT NULL );"); // 2: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeListTable entity) {
        // Bindings are cleared first because the statement is reused. A null id or noticeid is
        // then left unbound and goes in as NULL, instead of keeping the previous entity's value.
        // With a null id, SQLite assigns the next autoincrement key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noticeid = entity.getNoticeid();
        if (noticeid != null) {
            stmt.bindString(2, noticeid);
        }
        // STATE is a primitive int and is always bound, which matches its NOT NULL column.
        stmt.bindLong(3, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeListTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noticeid = entity.getNoticeid();
        if (noticeid != null) {
            stmt.bindString(2, noticeid);
        }
        stmt.bindLong(3, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the caller read this entity's columns from a row where they do not start
        // at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeListTable readEntity(Cursor cursor, int offset) {
        // A NULL _id or NOTICEID comes back as null. STATE is read with getInt and no null check,
        // relying on its NOT NULL column.
        NoticeListTable entity = new NoticeListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noticeid
            cursor.getInt(offset + 2) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeListTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NoticeListTable entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so an entity inserted with
        // a null id holds its key afterwards. For example, the first insert into an empty table
        // sets the id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoticeListTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NoticeListTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write changed entities back with update calls.
        return true;
    }
    
}
