/*
 * Maps SystemNews objects to rows of the SYSTEM_NEWS table for greenDAO, which invokes these
 * overrides when it writes or loads entities. Every column except _id is nullable TEXT, so every
 * write is guarded by a null check and every read by cursor.isNull. The Properties ordinals fix
 * the column order, which must agree across createTable, the two binders and the two readers. An
 * entity inserted with a null id gets its SQLite row id through updateKeyAfterInsert.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.SystemNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NEWS".
 */
public class SystemNewsDao extends AbstractDao<SystemNews, Long> {

    /**
     * Matches the name quoted inside createTable and dropTable. Renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "SYSTEM_NEWS";

    /**
     * Properties of entity SystemNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Camel-case field names map to upper-case, underscored columns, for example skipId to
         * SKIP_ID. Raw SQL must use the column names given here.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Cmd = new Property(2, String.class, "cmd", false, "CMD");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property SkipId = new Property(5, String.class, "skipId", false, "SKIP_ID");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    public SystemNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is declared as TEXT, so SQLite stores whatever string the entity holds and does no
        // date checking.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CMD\" TEXT," + // 2: cmd
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"SKIP_ID\" TEXT," + // 5: skipId
                "\"TIME\" TEXT );"); // 6: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the drop raise an SQLite error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNews entity) {
        // Clearing first matters because the statement is reused. A field skipped as null would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite assign the row id when inserting.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(3, cmd);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String skipId = entity.getSkipId();
        if (skipId != null) {
            stmt.bindString(6, skipId);
        }

        String time = entity.getTime();
        if (time != null) {
            // Time has ordinal 6, so it binds to parameter 7. Each parameter index is its ordinal
            // plus one.
            stmt.bindString(7, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNews entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement path. Any column
        // change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(3, cmd);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String skipId = entity.getSkipId();
        if (skipId != null) {
            stmt.bindString(6, skipId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first of this entity's columns, starting at offset, which lets the same
        // code serve cursors where these columns do not begin at zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemNews readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. For example, with offset 0, title is cursor column 3 and
        // time is column 6.
        SystemNews entity = new SystemNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cmd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skipId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemNews entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, so fields whose column is
        // NULL are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCmd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkipId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemNews entity, long rowId) {
        // Gives the entity the row id chosen by SQLite, so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemNews entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNews entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
