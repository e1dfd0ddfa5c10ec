/*
 * Maps OriginalImgTable entities to rows of ORIGINAL_IMG_TABLE. It creates and drops the table and
 * binds an entity's fields to statement parameters in column order for inserts and updates. It
 * reads rows back into new or existing entities, and after an insert it writes the key SQLite
 * assigned into the entity. Entities it handles get this DAO's session, so their result list can
 * be loaded.
 */
package com.teldarex.makeface.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORIGINAL_IMG_TABLE".
 */
public class OriginalImgTableDao extends AbstractDao<OriginalImgTable, Long> {

    public static final String TABLENAME = "ORIGINAL_IMG_TABLE";

    public static class Properties {
        /**
         * The ordinals 0 to 2 are column positions: bindValues uses them plus one, and readEntity
         * uses them plus the offset. The id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BitmapArray = new Property(1, byte[].class, "bitmapArray", false, "BITMAP_ARRAY");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    private DaoSession daoSession;

    public OriginalImgTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORIGINAL_IMG_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BITMAP_ARRAY\" BLOB," + // 1: bitmapArray
                "\"NAME\" TEXT);"); // 2: name
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORIGINAL_IMG_TABLE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OriginalImgTable entity) {
        // The statement is reused, so old bindings are cleared first; a null field then stays
        // unbound and is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id to SQLite, which picks the next key through AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(2, bitmapArray);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OriginalImgTable entity) {
        // Same binding as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(2, bitmapArray);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void attachEntity(OriginalImgTable entity) {
        super.attachEntity(entity);
        // Gives entities read or inserted through this DAO the session that getResultImgTables
        // needs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, for
        // example, the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OriginalImgTable readEntity(Cursor cursor, int offset) {
        return new OriginalImgTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // bitmapArray
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, OriginalImgTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBitmapArray(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(OriginalImgTable entity, long rowId) {
        // Writes back the rowId SQLite assigned, so the inserted entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OriginalImgTable entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OriginalImgTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
