/*
 * Maps SearchHistory objects to a two-column SQLite table holding a nullable CONTENT text and a
 * nullable _ID integer. Neither column is a primary key, so the DAO is keyed by Void. For that
 * reason readKey, getKey and updateKeyAfterInsert return null and hasKey returns false. Content is
 * column 0 and _id column 1, an order shared by createTable, both bindValues overloads and both
 * readEntity overloads.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.cibao.bean.search.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Void> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, so content is bound at position 1 and read from cursor index offset.
         */
        public final static Property Content = new Property(0, String.class, "content", false, "CONTENT");
        /**
         * _id has the primary-key flag false and its _ID column has no constraint, so the value
         * may be null or repeated across rows.
         */
        public final static Property _id = new Property(1, Long.class, "_id", false, "_ID");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so an existing table is kept.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"CONTENT\" TEXT," + // 0: content
                "\"_ID\" INTEGER );"); // 1: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first makes a null content or _id reach SQLite as NULL instead of an earlier
        // entity's value.
        stmt.clearBindings();
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(2, _id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement.
        stmt.clearBindings();
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(2, _id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Both fields are null-checked; with offset 2, content is read from index 2 and _id from
        // index 3.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // _id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /**
     * The SQLite row id is dropped, and the entity's _id keeps whatever value it had before the
     * insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SearchHistory entity) {
        return null;
    }

    /**
     * Always false, even when _id is set.
     */
    @Override
    public boolean hasKey(SearchHistory entity) {
        // TODO
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
