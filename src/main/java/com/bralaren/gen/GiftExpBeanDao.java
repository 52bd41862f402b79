/*
 * Maps GiftExpBean objects to rows of GIFT_EXP_BEAN for greenDAO. bindValues writes the id and two
 * text fields into a statement, and readEntity reads them back from a cursor. updateKeyAfterInsert
 * stores the generated rowid on the entity. Column order must agree across Properties,
 * createTable, the binders and the readers.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.GiftExpBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_EXP_BEAN".
 */
public class GiftExpBeanDao extends AbstractDao<GiftExpBean, Long> {

    public static final String TABLENAME = "GIFT_EXP_BEAN";

    /**
     * Properties of entity GiftExpBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Field id maps to column _id and is the primary key. Ordinals 0 to 2 are also the cursor
         * offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Draw_Exp = new Property(1, String.class, "draw_Exp", false, "DRAW__EXP");
        public final static Property Draw_number = new Property(2, String.class, "draw_number", false, "DRAW_NUMBER");
    }

    public GiftExpBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added so repeated calls do not fail on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_EXP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAW__EXP\" TEXT," + // 1: draw_Exp
                "\"DRAW_NUMBER\" TEXT );"); // 2: draw_number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_EXP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftExpBean entity) {
        // The reused statement is cleared first, so null fields stay NULL instead of carrying
        // values from a prior entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT primary key gets a fresh rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String draw_Exp = entity.getDraw_Exp();
        if (draw_Exp != null) {
            stmt.bindString(2, draw_Exp);
        }

        String draw_number = entity.getDraw_number();
        if (draw_number != null) {
            stmt.bindString(3, draw_number);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftExpBean entity) {
        // Must bind the same indexes in the same way as the DatabaseStatement overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String draw_Exp = entity.getDraw_Exp();
        if (draw_Exp != null) {
            stmt.bindString(2, draw_Exp);
        }

        String draw_number = entity.getDraw_number();
        if (draw_number != null) {
            stmt.bindString(3, draw_number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GiftExpBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2 in Properties order, turning SQL NULL into a Java
        // null. With offset 4, draw_number comes from column 6.
        GiftExpBean entity = new GiftExpBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // draw_Exp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // draw_number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GiftExpBean entity, int offset) {
        // Refills an existing entity using the same offsets and null handling as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDraw_Exp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDraw_number(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GiftExpBean entity, long rowId) {
        // Copies the rowid SQLite assigned back to the entity, so it now carries the key of its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GiftExpBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftExpBean entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
