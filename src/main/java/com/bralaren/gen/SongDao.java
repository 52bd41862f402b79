/*
 * Maps Song objects to the SONG table through greenDAO's AbstractDao, using a Long key in the
 * auto-incremented _id column. The schema in createTable, the Properties ordinals, the parameter
 * indexes in bindValues and the cursor columns in the readEntity methods all share one column
 * order: id, song, singer, hash, img, lrc, path, type. The insert path binds a possibly null id;
 * SQLite fills it, and updateKeyAfterInsert writes that row id back so getKey and hasKey can
 * report it.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.Song;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SONG".
 */
public class SongDao extends AbstractDao<Song, Long> {

    /**
     * Table name; DaoConfig reads this field by name, so it must match the quoted name in the SQL
     * below.
     */
    public static final String TABLENAME = "SONG";

    /**
     * Properties of entity Song.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key, in column _id; ordinals 0 to 7 must stay consecutive and match the
         * column order of createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Song = new Property(1, String.class, "song", false, "SONG");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Hash = new Property(3, String.class, "hash", false, "HASH");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Lrc = new Property(5, String.class, "lrc", false, "LRC");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        /**
         * type is the only primitive field, so its column is NOT NULL and comes last in every bind
         * and read.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }

    /**
     * Passes the table metadata and session straight to AbstractDao.
     */
    public SongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creating over an existing table raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it equals SQLite's rowid, and AUTOINCREMENT keeps new
        // ids above all earlier ones, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SONG\" TEXT," + // 1: song
                "\"SINGER\" TEXT," + // 2: singer
                "\"HASH\" TEXT," + // 3: hash
                "\"IMG\" TEXT," + // 4: img
                "\"LRC\" TEXT," + // 5: lrc
                "\"PATH\" TEXT," + // 6: path
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG\"";
        db.execSQL(sql);
    }

    /**
     * Parameter index is ordinal plus one: song goes to 2, path to 7 and type to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Song entity) {
        // Resets every parameter to NULL, so null fields skipped below are stored as NULL and not
        // as values left from the previous entity.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, letting SQLite assign the next _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String song = entity.getSong();
        if (song != null) {
            stmt.bindString(2, song);
        }

        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(4, hash);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(6, lrc);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        // Always bound, because an int cannot be null; a default type of 0 is stored as 0.
        stmt.bindLong(8, entity.getType());
    }

    /**
     * Same mapping for Android's SQLiteStatement; change it together with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Song entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String song = entity.getSong();
        if (song != null) {
            stmt.bindString(2, song);
        }

        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(4, hash);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(6, lrc);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getType());
    }

    /**
     * Null when _id is NULL; offset lets the key be read from a joined cursor whose Song columns
     * start later.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Song readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; with offset 2, path is read from column 8 and type from
        // column 9.
        Song entity = new Song( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // song
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hash
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lrc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.getInt(offset + 7) // type
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the row at offset, setting every field.
     */
    @Override
    public void readEntity(Cursor cursor, Song entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSong(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSinger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLrc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getInt without a null check relies on TYPE being NOT NULL.
        entity.setType(cursor.getInt(offset + 7));
     }
    
    /**
     * rowId equals the new _id, so an entity inserted with a null id receives the number SQLite
     * chose, for example 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(Song entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(Song entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; true once an id has been set, either by the caller or after
     * insert.
     */
    @Override
    public boolean hasKey(Song entity) {
        return entity.getId() != null;
    }

    /**
     * true lets greenDAO set values on the entity, such as the key after insert.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
