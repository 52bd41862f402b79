/*
 * Maps Gift objects to rows of the GIFT table for greenDAO's AbstractDao, which calls these
 * methods during inserts, updates and queries. Writes go through bindValues, which copies each
 * non-null field into a statement by 1-based index. Reads go through readEntity, which pulls the
 * same columns back from a cursor, counted from a given offset. The gift_value list is the one
 * field not stored as-is: a single GiftValueConverter turns it into a string on write and back
 * into a list on read. Column order must stay the same in Properties, createTable, both bindValues
 * overloads and both readEntity overloads.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.utils.GiftValueConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT".
 */
public class GiftDao extends AbstractDao<Gift, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GIFT";

    /**
     * Properties of entity Gift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which equals its column position in
         * createTable and its cursor offset in readEntity. The fourth argument marks _id as the
         * primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Gift_group_id = new Property(1, String.class, "gift_group_id", false, "GIFT_GROUP_ID");
        public final static Property Gift_type_name = new Property(2, String.class, "gift_type_name", false, "GIFT_TYPE_NAME");
        public final static Property Gift_show = new Property(3, String.class, "gift_show", false, "GIFT_SHOW");
        /**
         * Declared as a raw List, but its column is TEXT and holds the converter's string form.
         */
        public final static Property Gift_value = new Property(4, List.class, "gift_value", false, "GIFT_VALUE");
    }

    /**
     * One converter instance serves every read and write in this DAO, in both bindValues overloads
     * and both readEntity overloads.
     */
    private final GiftValueConverter gift_valueConverter = new GiftValueConverter();

    public GiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has GIFT makes SQLite
        // raise an error instead of skipping the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GIFT_GROUP_ID\" TEXT," + // 1: gift_group_id
                "\"GIFT_TYPE_NAME\" TEXT," + // 2: gift_type_name
                "\"GIFT_SHOW\" TEXT," + // 3: gift_show
                "\"GIFT_VALUE\" TEXT );"); // 4: gift_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Gift entity) {
        // greenDAO reuses statements across entities, so bindings are cleared first. Each null
        // field below then stays unbound, which SQLite stores as NULL. Without the clear, the
        // previous entity's value would be written in its place.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves the key unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new rowid on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String gift_group_id = entity.getGift_group_id();
        if (gift_group_id != null) {
            stmt.bindString(2, gift_group_id);
        }

        String gift_type_name = entity.getGift_type_name();
        if (gift_type_name != null) {
            stmt.bindString(3, gift_type_name);
        }

        String gift_show = entity.getGift_show();
        if (gift_show != null) {
            stmt.bindString(4, gift_show);
        }

        List<Gift.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            // The bind index is the ordinal plus one: gift_value has ordinal 4, so it goes to
            // parameter 5.
            stmt.bindString(5, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Gift entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String gift_group_id = entity.getGift_group_id();
        if (gift_group_id != null) {
            stmt.bindString(2, gift_group_id);
        }

        String gift_type_name = entity.getGift_type_name();
        if (gift_type_name != null) {
            stmt.bindString(3, gift_type_name);
        }

        String gift_show = entity.getGift_show();
        if (gift_show != null) {
            stmt.bindString(4, gift_show);
        }

        List<Gift.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            stmt.bindString(5, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Gift readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal: with offset 3, gift_show comes from
        // column 6 and gift_value from column 7. A NULL column yields null, and gift_value goes
        // through the converter only when it is non-null.
        Gift entity = new Gift( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_group_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gift_type_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gift_show
            cursor.isNull(offset + 4) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 4)) // gift_value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Gift entity, int offset) {
        // Fills an existing Gift instead of building a new one, using the same offsets and null
        // rules as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_group_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGift_type_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGift_show(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGift_value(cursor.isNull(offset + 4) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Gift entity, long rowId) {
        // Receives the rowid SQLite assigned on insert. For example, an entity inserted with a
        // null _id that gets rowid 12 now holds _id 12.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Gift entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Gift entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null for it.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
