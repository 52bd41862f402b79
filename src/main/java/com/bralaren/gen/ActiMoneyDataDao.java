/*
 * Maps ActiMoneyData objects to the ACTI_MONEY_DATA table, which has six TEXT columns behind an
 * autoincrementing _id key. On insert, bindValues leaves a null id unbound, SQLite assigns a row
 * id, and updateKeyAfterInsert copies that id back into the entity, so getKey and hasKey then see
 * it. readKey and the readEntity overloads read the same column positions that createTable
 * declares and the Property ordinals record. Any column change must be applied to the schema, both
 * bind overloads and both read overloads together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.ActiMoneyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTI_MONEY_DATA".
 */
public class ActiMoneyDataDao extends AbstractDao<ActiMoneyData, Long> {

    public static final String TABLENAME = "ACTI_MONEY_DATA";

    /**
     * Properties of entity ActiMoneyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, by the fourth argument true. Its column
         * is named _id, not ID, so queries must use this constant or that exact name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property One_acti = new Property(1, String.class, "one_acti", false, "ONE_ACTI");
        public final static Property One_acti_money = new Property(2, String.class, "one_acti_money", false, "ONE_ACTI_MONEY");
        public final static Property Two_acti = new Property(3, String.class, "two_acti", false, "TWO_ACTI");
        public final static Property Two_acti_money = new Property(4, String.class, "two_acti_money", false, "TWO_ACTI_MONEY");
        public final static Property Three_acti = new Property(5, String.class, "three_acti", false, "THREE_ACTI");
        public final static Property Three_acti_money = new Property(6, String.class, "three_acti_money", false, "THREE_ACTI_MONEY");
    }

    public ActiMoneyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose a fresh id whenever the id is inserted as NULL,
        // and it never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTI_MONEY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ONE_ACTI\" TEXT," + // 1: one_acti
                "\"ONE_ACTI_MONEY\" TEXT," + // 2: one_acti_money
                "\"TWO_ACTI\" TEXT," + // 3: two_acti
                "\"TWO_ACTI_MONEY\" TEXT," + // 4: two_acti_money
                "\"THREE_ACTI\" TEXT," + // 5: three_acti
                "\"THREE_ACTI_MONEY\" TEXT );"); // 6: three_acti_money
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTI_MONEY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiMoneyData entity) {
        // Reset so that a field skipped below as null is stored as NULL rather than as a value
        // bound for an earlier entity on the reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert stores NULL in _id and SQLite picks the key. A
        // non-null id is written as given: id 5 inserts row 5, or hits the primary-key constraint
        // if row 5 exists.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each TEXT field is bound at its ordinal plus one; one_acti has ordinal 1 and so goes to
        // index 2.
        String one_acti = entity.getOne_acti();
        if (one_acti != null) {
            stmt.bindString(2, one_acti);
        }

        String one_acti_money = entity.getOne_acti_money();
        if (one_acti_money != null) {
            stmt.bindString(3, one_acti_money);
        }

        String two_acti = entity.getTwo_acti();
        if (two_acti != null) {
            stmt.bindString(4, two_acti);
        }

        String two_acti_money = entity.getTwo_acti_money();
        if (two_acti_money != null) {
            stmt.bindString(5, two_acti_money);
        }

        String three_acti = entity.getThree_acti();
        if (three_acti != null) {
            stmt.bindString(6, three_acti);
        }

        String three_acti_money = entity.getThree_acti_money();
        if (three_acti_money != null) {
            stmt.bindString(7, three_acti_money);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiMoneyData entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must bind
        // identical indices.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String one_acti = entity.getOne_acti();
        if (one_acti != null) {
            stmt.bindString(2, one_acti);
        }

        String one_acti_money = entity.getOne_acti_money();
        if (one_acti_money != null) {
            stmt.bindString(3, one_acti_money);
        }

        String two_acti = entity.getTwo_acti();
        if (two_acti != null) {
            stmt.bindString(4, two_acti);
        }

        String two_acti_money = entity.getTwo_acti_money();
        if (two_acti_money != null) {
            stmt.bindString(5, two_acti_money);
        }

        String three_acti = entity.getThree_acti();
        if (three_acti != null) {
            stmt.bindString(6, three_acti);
        }

        String three_acti_money = entity.getThree_acti_money();
        if (three_acti_money != null) {
            stmt.bindString(7, three_acti_money);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row slice starting at offset, returning null
        // when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActiMoneyData readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed by position in column order, offset + 0 through offset
        // + 6, so they must line up with the constructor's parameter order.
        ActiMoneyData entity = new ActiMoneyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // one_acti
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // one_acti_money
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // two_acti
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // two_acti_money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // three_acti
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // three_acti_money
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActiMoneyData entity, int offset) {
        // Refills an existing instance in place, including its id, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOne_acti(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOne_acti_money(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTwo_acti(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTwo_acti_money(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThree_acti(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThree_acti_money(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Stores the SQLite-assigned row id on the entity and returns it as the key. For example,
     * inserting an entity with a null id into a table whose last row id is 11 gives rowId 12, and
     * getId() then returns 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(ActiMoneyData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(ActiMoneyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id has been set, either by the caller or by updateKeyAfterInsert. Unlike
     * getKey, it calls getId directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(ActiMoneyData entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
