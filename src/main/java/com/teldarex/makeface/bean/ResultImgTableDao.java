/*
 * Maps ResultImgTable entities to rows of RESULT_IMG_TABLE. It creates and drops the table, binds
 * fields to statement parameters in column order and reads cursor rows into entities. After an
 * insert it copies the key SQLite assigned back into the entity. It also owns the query that lists
 * one original's results by ORIGINAL_ID, which is built once and reused across calls and threads.
 */
package com.teldarex.makeface.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "RESULT_IMG_TABLE". NAME is unique, so inserting a name a second time throws.
 */
public class ResultImgTableDao extends AbstractDao<ResultImgTable, Long> {

    public static final String TABLENAME = "RESULT_IMG_TABLE";

    public static class Properties {
        /**
         * The ordinals 0 to 3 are column positions, used plus one for binding and plus the offset
         * for reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OriginalId = new Property(1, Long.class, "originalId", false, "ORIGINAL_ID");
        public final static Property BitmapArray = new Property(2, byte[].class, "bitmapArray", false, "BITMAP_ARRAY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    /**
     * Built on first use under this DAO's lock and then shared; each caller works on its own
     * per-thread copy.
     */
    private Query<ResultImgTable> originalImgTable_ResultImgTablesQuery;

    public ResultImgTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESULT_IMG_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIGINAL_ID\" INTEGER," + // 1: originalId
                "\"BITMAP_ARRAY\" BLOB," + // 2: bitmapArray
                "\"NAME\" TEXT UNIQUE );"); // 3: name
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT_IMG_TABLE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResultImgTable entity) {
        // Clears the previous entity's bindings so a null field here is stored as NULL rather than
        // as the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long originalId = entity.getOriginalId();
        if (originalId != null) {
            // Parameter 2 is ORIGINAL_ID; if it is left null, no original's result query matches
            // the row.
            stmt.bindLong(2, originalId);
        }
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(3, bitmapArray);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResultImgTable entity) {
        // Same binding as the other overload, for a raw SQLiteStatement; keep the two in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindLong(2, originalId);
        }
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(3, bitmapArray);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the offset where this entity's columns begin, and gives null when the
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResultImgTable readEntity(Cursor cursor, int offset) {
        // The column order must match createTable: at offset 0, for example, column 1 is
        // ORIGINAL_ID and column 3 is NAME.
        return new ResultImgTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // originalId
                cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // bitmapArray
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, ResultImgTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOriginalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBitmapArray(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ResultImgTable entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id gets its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResultImgTable entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ResultImgTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "resultImgTables" to-many relationship of OriginalImgTable. */
    public List<ResultImgTable> _queryOriginalImgTable_ResultImgTables(Long originalId) {
        synchronized (this) {
            // The placeholder value given to eq is replaced on each call by setParameter below.
            if (originalImgTable_ResultImgTablesQuery == null) {
                QueryBuilder<ResultImgTable> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OriginalId.eq(null));
                originalImgTable_ResultImgTablesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter does not
        // disturb a caller on another thread.
        Query<ResultImgTable> query = originalImgTable_ResultImgTablesQuery.forCurrentThread();
        query.setParameter(0, originalId);
        // The list is empty when no result row belongs to that original.
        return query.list();
    }
}
