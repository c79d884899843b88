package app.zc.com.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 地址历史（AddressHistory）的 DAO，对应表 "ADDRESS_HISTORY"。
 */
public class AddressHistoryDao extends AbstractDao<AddressHistory, Long> {

    public static final String TABLENAME = "ADDRESS_HISTORY";

    /**
     * Properties of entity AddressHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property AddTime = new Property(1, long.class, "addTime", false, "ADD_TIME");
        public static final Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public static final Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public static final Property Province = new Property(5, String.class, "province", false, "PROVINCE");
        public static final Property CityName = new Property(6, String.class, "cityName", false, "CITY_NAME");
        public static final Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public static final Property District = new Property(8, String.class, "district", false, "DISTRICT");
        public static final Property Street = new Property(9, String.class, "street", false, "STREET");
        public static final Property StreetNum = new Property(10, String.class, "streetNum", false, "STREET_NUM");
        public static final Property AdCode = new Property(11, String.class, "adCode", false, "AD_CODE");
        public static final Property Address = new Property(12, String.class, "address", false, "ADDRESS");
        public static final Property AddressDetail = new Property(13, String.class, "addressDetail", false, "ADDRESS_DETAIL");
    }

    public AddressHistoryDao(DaoConfig config) {
        super(config);
    }

    public AddressHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ADD_TIME\" INTEGER NOT NULL ," +
                "\"LATITUDE\" REAL NOT NULL ," +
                "\"LONGITUDE\" REAL NOT NULL ," +
                "\"COUNTRY\" TEXT ," +
                "\"PROVINCE\" TEXT ," +
                "\"CITY_NAME\" TEXT ," +
                "\"CITY_CODE\" TEXT ," +
                "\"DISTRICT\" TEXT ," +
                "\"STREET\" TEXT ," +
                "\"STREET_NUM\" TEXT ," +
                "\"AD_CODE\" TEXT ," +
                "\"ADDRESS\" TEXT ," +
                "\"ADDRESS_DETAIL\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddTime());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(6, province);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(7, cityName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(9, district);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(10, street);
        }

        String streetNum = entity.getStreetNum();
        if (streetNum != null) {
            stmt.bindString(11, streetNum);
        }

        String adCode = entity.getAdCode();
        if (adCode != null) {
            stmt.bindString(12, adCode);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }

        String addressDetail = entity.getAddressDetail();
        if (addressDetail != null) {
            stmt.bindString(14, addressDetail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddTime());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(6, province);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(7, cityName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(9, district);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(10, street);
        }

        String streetNum = entity.getStreetNum();
        if (streetNum != null) {
            stmt.bindString(11, streetNum);
        }

        String adCode = entity.getAdCode();
        if (adCode != null) {
            stmt.bindString(12, adCode);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }

        String addressDetail = entity.getAddressDetail();
        if (addressDetail != null) {
            stmt.bindString(14, addressDetail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressHistory readEntity(Cursor cursor, int offset) {
        AddressHistory entity = new AddressHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // addTime
                cursor.getDouble(offset + 2), // latitude
                cursor.getDouble(offset + 3), // longitude
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // province
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // district
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // street
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // streetNum
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // address
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // addressDetail
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddTime(cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvince(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistrict(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStreet(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStreetNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddressDetail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddressHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
