/*
 * Maps SysGfitBoxBean objects to the six-column SYS_GFIT_BOX_BEAN table through greenDAO's
 * AbstractDao, with a Void key type because no column is a primary key. bindValues always writes
 * the three ints and writes the three strings only when non-null, into parameters 1 to 6. The
 * readEntity methods read the same columns back from a cursor at a given offset, in the same
 * order. The key methods return null or false, and updateKeyAfterInsert leaves the entity
 * unchanged.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.SysGfitBoxBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SysGfitBoxBeanDao extends AbstractDao<SysGfitBoxBean, Void> {


    public static final String TABLENAME = "SYS_GFIT_BOX_BEAN";

    /**
     * Properties of entity SysGfitBoxBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The three int properties (id, typeid, typeint) have NOT NULL columns, while the three
         * String ones are nullable. Ordinal order is the cursor column order after the offset and,
         * plus one, the bind index order.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Typename = new Property(1, String.class, "typename", false, "TYPENAME");
        public final static Property Typeid = new Property(2, int.class, "typeid", false, "TYPEID");
        public final static Property Typeint = new Property(3, int.class, "typeint", false, "TYPEINT");
        public final static Property Gift_box_int = new Property(4, String.class, "gift_box_int", false, "GIFT_BOX_INT");
        public final static Property Gift_expiry_date = new Property(5, String.class, "gift_expiry_date", false, "GIFT_EXPIRY_DATE");
    }


    public SysGfitBoxBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, TYPEID and TYPEINT are INTEGER NOT NULL, matching their int fields; TYPENAME,
        // GIFT_BOX_INT and GIFT_EXPIRY_DATE are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_GFIT_BOX_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TYPENAME\" TEXT," + // 1: typename
                "\"TYPEID\" INTEGER NOT NULL ," + // 2: typeid
                "\"TYPEINT\" INTEGER NOT NULL ," + // 3: typeint
                "\"GIFT_BOX_INT\" TEXT," + // 4: gift_box_int
                "\"GIFT_EXPIRY_DATE\" TEXT);"); // 5: gift_expiry_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise a missing table makes the drop
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_GFIT_BOX_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysGfitBoxBean entity) {
        // Clearing first makes any skipped null string bind as NULL instead of keeping a value
        // from an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(2, typename);
        }
        // The two ints are bound unconditionally at indexes 3 and 4, between typename at 2 and the
        // strings at 5 and 6. Binding position follows the column order, not the field type.
        stmt.bindLong(3, entity.getTypeid());
        stmt.bindLong(4, entity.getTypeint());
 
        String gift_box_int = entity.getGift_box_int();
        if (gift_box_int != null) {
            stmt.bindString(5, gift_box_int);
        }
 
        String gift_expiry_date = entity.getGift_expiry_date();
        if (gift_expiry_date != null) {
            stmt.bindString(6, gift_expiry_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysGfitBoxBean entity) {
        // Same bindings as the overload above, for Android's SQLiteStatement; the index order must
        // match.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(2, typename);
        }
        stmt.bindLong(3, entity.getTypeid());
        stmt.bindLong(4, entity.getTypeint());
 
        String gift_box_int = entity.getGift_box_int();
        if (gift_box_int != null) {
            stmt.bindString(5, gift_box_int);
        }
 
        String gift_expiry_date = entity.getGift_expiry_date();
        if (gift_expiry_date != null) {
            stmt.bindString(6, gift_expiry_date);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SysGfitBoxBean readEntity(Cursor cursor, int offset) {
        // The ints are read with getInt and no null check because their columns are NOT NULL. With
        // offset 1, id is column 1, typeid is column 3 and gift_expiry_date is column 6.
        SysGfitBoxBean entity = new SysGfitBoxBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typename
            cursor.getInt(offset + 2), // typeid
            cursor.getInt(offset + 3), // typeint
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gift_box_int
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // gift_expiry_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysGfitBoxBean entity, int offset) {
        // Refreshes all six fields of an existing entity from the same columns as the readEntity
        // above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTypename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeid(cursor.getInt(offset + 2));
        entity.setTypeint(cursor.getInt(offset + 3));
        entity.setGift_box_int(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGift_expiry_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Ignores the rowId SQLite assigned and does not change the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(SysGfitBoxBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, because the key type is Void.
     */
    @Override
    public Void getKey(SysGfitBoxBean entity) {
        return null;
    }

    /**
     * Returns false for every entity, regardless of its field values.
     */
    @Override
    public boolean hasKey(SysGfitBoxBean entity) {
        // TODO
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
