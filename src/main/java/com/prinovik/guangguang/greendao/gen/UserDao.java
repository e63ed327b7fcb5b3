/*
 * Maps User objects to rows of the USER table and back for greenDAO, using sixteen columns in a
 * fixed order. Properties gives each column an ordinal. createTable declares the columns in that
 * order, bindValues binds each field at its ordinal plus one, and readEntity reads it at offset
 * plus its ordinal, so all three must change together. The _id key is bound from User's id, and
 * updateKeyAfterInsert returns the inserted rowid as the key. DaoMaster creates and drops the
 * table through the two static methods.
 */
package com.prinovik.guangguang.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.prinovik.guangguang.bean.data.User;

/**
 * DAO for table "USER", in the form greenDAO's generator gives. One row: the signed-in user
 * (see UserDaoSqlUtils). The key column _id holds the server's user id.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The same name is written out as "USER" in the SQL below, so a rename must change both.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which sets its bind and cursor positions.
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property HeadImgUrl = new Property(3, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property OwnerId = new Property(4, String.class, "ownerId", false, "OWNER_ID");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property Area = new Property(6, String.class, "area", false, "AREA");
        public final static Property Signature = new Property(7, String.class, "signature", false, "SIGNATURE");
        /**
         * Apart from the strings, Sex is the only boxed column, so it can hold null. Fans, Follows
         * and Diggs are primitive ints, and their columns are NOT NULL.
         */
        public final static Property Sex = new Property(8, Integer.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property CoverPhoto = new Property(10, String.class, "coverPhoto", false, "COVER_PHOTO");
        public final static Property Token = new Property(11, String.class, "token", false, "TOKEN");
        public final static Property RcToken = new Property(12, String.class, "rcToken", false, "RC_TOKEN");
        public final static Property Fans = new Property(13, int.class, "fans", false, "FANS");
        public final static Property Follows = new Property(14, int.class, "follows", false, "FOLLOWS");
        public final static Property Diggs = new Property(15, int.class, "diggs", false, "DIGGS");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS the statement fails if the table is already there.
        // DaoMaster.OpenHelper.onCreate passes false, and onCreate runs only when the database is
        // first made.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," +
                "\"USERNAME\" TEXT," +
                "\"NICKNAME\" TEXT," +
                "\"HEAD_IMG_URL\" TEXT," +
                "\"OWNER_ID\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"AREA\" TEXT," +
                "\"SIGNATURE\" TEXT," +
                "\"SEX\" INTEGER," +
                "\"BIRTHDAY\" TEXT," +
                "\"COVER_PHOTO\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"RC_TOKEN\" TEXT," +
                "\"FANS\" INTEGER NOT NULL," +
                "\"FOLLOWS\" INTEGER NOT NULL," +
                "\"DIGGS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper passes true, so an upgrade does not fail on a database that lacks the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // A parameter keeps its value until it is cleared. Clearing first makes each null field
        // below reach the row as NULL, instead of the value bound for an earlier entity.
        stmt.clearBindings();
        // Parameter 1 is _id, and index n carries the property with ordinal n-1; for example,
        // username (ordinal 1) goes to parameter 2.
        stmt.bindLong(1, entity.getId());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(4, headImgUrl);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(5, ownerId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(7, area);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            // The Integer is unboxed to a long for the SQLite INTEGER column. A null sex leaves
            // parameter 9 unbound, so it is stored as NULL.
            stmt.bindLong(9, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String coverPhoto = entity.getCoverPhoto();
        if (coverPhoto != null) {
            stmt.bindString(11, coverPhoto);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }

        String rcToken = entity.getRcToken();
        if (rcToken != null) {
            stmt.bindString(13, rcToken);
        }
        // The three counters are primitives and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(14, entity.getFans());
        stmt.bindLong(15, entity.getFollows());
        stmt.bindLong(16, entity.getDiggs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the platform statement so that one binding routine serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, and that block starts at
        // offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Each column is read at offset plus its ordinal; for example, with offset 0 nickname
        // comes from column 2. Nullable columns are checked with isNull first, so a NULL reads
        // back as null.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCoverPhoto(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRcToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // NOT NULL columns are read without an isNull check.
        entity.setFans(cursor.getInt(offset + 13));
        entity.setFollows(cursor.getInt(offset + 14));
        entity.setDiggs(cursor.getInt(offset + 15));
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite makes the rowid, so the returned rowid
        // equals the id that was bound.
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key; otherwise the int id is widened to a Long.
        if(entity != null) {
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Any call throws; the int id field has no unset state that could be tested.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
