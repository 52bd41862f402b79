/*
 * Maps RewardMessage objects to rows of the REWARD_MESSAGE SQLite table through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into an insert or update statement, and readKey
 * and the two readEntity overloads turn cursor rows back into objects. Columns are addressed by
 * position, so these four must stay aligned: the Properties ordinals, the CREATE TABLE column
 * order, the bind indexes (ordinal plus one) and the cursor offsets. The key is a Long in the _id
 * column, which SQLite fills when the entity's id is null.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.data.RewardMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REWARD_MESSAGE".
 */
public class RewardMessageDao extends AbstractDao<RewardMessage, Long> {

    public static final String TABLENAME = "REWARD_MESSAGE";

    /**
     * Properties of entity RewardMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the table and in every cursor read below;
         * only Id has the key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Order_id = new Property(2, String.class, "order_id", false, "ORDER_ID");
        public final static Property Order_info = new Property(3, String.class, "order_info", false, "ORDER_INFO");
        public final static Property Send_user_pic = new Property(4, String.class, "send_user_pic", false, "SEND_USER_PIC");
        public final static Property Send_username = new Property(5, String.class, "send_username", false, "SEND_USERNAME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        /**
         * Time is the only field held as a primitive long, so it cannot be null. That is why TIME
         * is declared NOT NULL and is bound and read without a null check.
         */
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    }

    public RewardMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ORDER_ID\" TEXT," + // 2: order_id
                "\"ORDER_INFO\" TEXT," + // 3: order_info
                "\"SEND_USER_PIC\" TEXT," + // 4: send_user_pic
                "\"SEND_USERNAME\" TEXT," + // 5: send_username
                "\"TITLE\" TEXT," + // 6: title
                "\"TIME\" INTEGER NOT NULL );"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REWARD_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardMessage entity) {
        // Clearing first matters when a statement is reused: any field skipped below because it is
        // null is then sent as SQL NULL rather than the value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so _id receives NULL and AUTOINCREMENT assigns the new row
        // id; an id that is already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }

        String order_info = entity.getOrder_info();
        if (order_info != null) {
            stmt.bindString(4, order_info);
        }

        String send_user_pic = entity.getSend_user_pic();
        if (send_user_pic != null) {
            stmt.bindString(5, send_user_pic);
        }

        String send_username = entity.getSend_username();
        if (send_username != null) {
            stmt.bindString(6, send_username);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        // Bound on every call, with no null branch, because the getter returns a primitive.
        stmt.bindLong(8, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement; both
     * overloads must change together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }

        String order_info = entity.getOrder_info();
        if (order_info != null) {
            stmt.bindString(4, order_info);
        }

        String send_user_pic = entity.getSend_user_pic();
        if (send_user_pic != null) {
            stmt.bindString(5, send_user_pic);
        }

        String send_username = entity.getSend_username();
        if (send_username != null) {
            stmt.bindString(6, send_username);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns. A NULL _id gives a null key
        // rather than a 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RewardMessage readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // rows that carry other columns first. Each nullable column is checked with isNull because
        // getLong and getString cannot return null.
        RewardMessage entity = new RewardMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // order_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // order_info
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // send_user_pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // send_username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.getLong(offset + 7) // time
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place from the row, using the same column positions as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, RewardMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSend_user_pic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSend_username(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RewardMessage entity, long rowId) {
        // Example: an entity with a null id is inserted and SQLite gives it rowId 12. setId(12)
        // writes that back so the object now matches its row, and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RewardMessage entity) {
        // A null entity yields a null key here. hasKey below calls getId directly, so it needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RewardMessage entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
