/*
 * Maps RoomAd objects to the two-column ROOM_AD table through greenDAO's AbstractDao. The key is
 * the Long _id, which SQLite assigns by AUTOINCREMENT when it is left null. updateKeyAfterInsert
 * then copies that key back into the entity. Title_pic is the one nullable text column, and each
 * read or bind uses position 0 for the id and position 1 for the title pic.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.RoomAd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM_AD".
 */
public class RoomAdDao extends AbstractDao<RoomAd, Long> {

    public static final String TABLENAME = "ROOM_AD";

    /**
     * Properties of entity RoomAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag, and its column name is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title_pic = new Property(1, String.class, "title_pic", false, "TITLE_PIC");
    }

    public RoomAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_AD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE_PIC\" TEXT );"); // 1: title_pic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomAd entity) {
        // Clearing first sends a skipped null field as SQL NULL, instead of whatever a reused
        // statement last held.
        stmt.clearBindings();
        // A null id is left unbound, so AUTOINCREMENT chooses the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(2, title_pic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomAd entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title_pic = entity.getTitle_pic();
        if (title_pic != null) {
            stmt.bindString(2, title_pic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoomAd readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; each column is
        // null-checked before getLong or getString.
        RoomAd entity = new RoomAd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title_pic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomAd entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle_pic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoomAd entity, long rowId) {
        // Example: inserting an entity with a null id gets rowId 3 from SQLite. The entity's id
        // becomes 3 and 3 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoomAd entity) {
        // A null entity yields a null key. hasKey below calls getId directly and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomAd entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
