/*
 * Defines the SQLite schema of a local database as string constants. Each nested holder describes
 * one table: its name, its column names, the column array used for reads and, for most tables, its
 * CREATE TABLE text and CREATE INDEX statements. The DatabaseTable enum near the end bundles, for
 * each table, the name, the CREATE TABLE statement and the index statements, and every table
 * holder above has a matching constant there. Schema-building code can walk those constants,
 * running each table statement before that table's index statements. Two string builders at the
 * top produce the index statements, and tables with no index share one empty list.
 */
package com.renvivel.syvera.ymk.template;

import android.provider.BaseColumns;

import com.google.common.base.Joiner;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members. Several table names and column names are also written as SQL literals
 * inside DatabaseTable, so a rename made here has to be repeated in those literals.
 */
public final class Contract {
    /**
     * One empty, immutable list that every index-less DatabaseTable constant shares.
     * Collections.emptyList returns a single shared instance, so any add on it throws
     * UnsupportedOperationException rather than changing the other tables.
     */
    private static final List<String> noIndexCommands = Collections.emptyList();
    /**
     * SQLite's implicit row id. No table here is declared WITHOUT ROWID, so this column can be
     * selected on every table, including LocalizationInfo, LookCategoryInfo and the SkuSet tables,
     * which declare no _id column.
     */
    public static final String ROW_ID = "rowid";

    /**
     * Returns the shared noIndexCommands instance as a raw List, so callers get the same empty
     * list on every call and no element type is checked.
     */
    public static List getEmptyIndexCommands() {
        return noIndexCommands;
    }

    /**
     * Returns the very array it is given, not a copy, because an array passed to a varargs
     * parameter is handed over as is. Every ALL_COLUMNS built with it is therefore a public,
     * mutable array shared by all readers, and writing into one element changes that projection
     * for everyone.
     */
    public static String[] asColumns(String[] arr) {
        return arrayOf(arr);
    }

    /**
     * Private so the class cannot be instantiated; it only groups constants and helpers.
     */
    private Contract() {
    }

    /**
     * Varargs helper that turns separate arguments into a fresh array. For example,
     * arrayOf("GUID", "Info") yields {"GUID", "Info"}. With no arguments it yields an empty array,
     * never null.
     */
    private static String[] arrayOf(String... a) {
        return a;
    }

    /**
     * Builds one composite index over all the given columns and names that index after the table
     * and column list. For example, table "Sku" with columns "a" and "b" gives s = "Sku(a,b)" and
     * the statement CREATE INDEX IF NOT EXISTS 'indexing_Sku(a,b)' ON Sku(a,b).
     */
    public static String createIndicesCommand(String table, String... columns) {
        // Guava's Joiner throws NullPointerException on a null column name, because it is not told
        // to skip nulls or replace them.
        String s = table + "(" + Joiner.on(",").join(columns) + ")";
        // The same s serves as both the quoted index name and the ON target. Two calls with the
        // same table and the same column order therefore produce the same index name, and IF NOT
        // EXISTS turns the second run into a no-op.
        return "CREATE INDEX IF NOT EXISTS 'indexing_" + s + "' ON " + s;
    }

    /**
     * Single-column form: the index name is the prefix, an underscore and the table name. For
     * example, ("index_sku_guid", "Sku", "skuGuid") gives CREATE INDEX IF NOT EXISTS
     * 'index_sku_guid_Sku' ON Sku(skuGuid). Appending the table keeps a prefix reused on two
     * tables, such as index_product_guid, from producing the same name, since SQLite index names
     * share one namespace per database.
     */
    @Deprecated
    public static String getCreateIndexCommand(String indexCommand, String tableName, String COLUMN) {
        return "CREATE INDEX IF NOT EXISTS '" + indexCommand + "_" + tableName + "' ON " + tableName + "(" + COLUMN + ")";
    }

    /**
     * Column constants for the ConditionalInfo table. Its CREATE TABLE text exists only as a
     * literal in the SHADE_FINDER_TONE_MAPPING enum constant, where GUID is NOT NULL and unique
     * with REPLACE on conflict.
     */
    public static final class ConditionalInfo {
        public static final String TABLE_NAME = "ConditionalInfo";
        /**
         * Produces CREATE INDEX IF NOT EXISTS 'indexing_ConditionalInfo(GUID)' ON
         * ConditionalInfo(GUID). The list is package-private, so code outside this package reaches
         * it through DatabaseTable.
         */
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.GUID));

        /**
         * Projection for reads. It leaves out _id, so a query with it returns GUID first and Info
         * second.
         */
        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.GUID, Column.INFO));

        private ConditionalInfo() {
        }

        /**
         * Implementing BaseColumns adds the inherited constants _ID ("_id") and _COUNT. The enum's
         * literal SQL writes the _id column out by itself.
         */
        public static final class Column implements BaseColumns {
            public static final String GUID = "GUID";
            public static final String INFO = "Info";
        }
    }

    /**
     * Link table of (ProductId, ReferencedId) pairs. The enum statement makes the pair unique with
     * REPLACE, so inserting an existing pair replaces that row instead of adding a second one.
     */
    public static final class SkinCare3ProductRelation {
        public static final String TABLE_NAME = "SkinCare3ProductRelation";
        /**
         * One composite index on (ProductId, ReferencedId). SQLite can use the leading column of a
         * composite index, so it also helps lookups by ProductId alone, but not lookups by
         * ReferencedId alone.
         */
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.PRODUCT_ID, Column.REFERENCED_ID));

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_ID, Column.REFERENCED_ID));

        private SkinCare3ProductRelation() {
        }

        public static final class Column implements BaseColumns {
            public static final String PRODUCT_ID = "ProductId";
            public static final String REFERENCED_ID = "ReferencedId";
        }
    }

    /**
     * One row per ProductId with a Payload text and a LastModified integer. The enum's literal
     * statement makes ProductId NOT NULL and unique with REPLACE, so a newer row for the same
     * product replaces the older one.
     */
    public static final class SkinCare3Product {
        public static final String TABLE_NAME = "SkinCare3Product";
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.PRODUCT_ID));

        /**
         * Cursor column positions follow this order when the array is used as a projection:
         * ProductId at 0, Payload at 1, LastModified at 2.
         */
        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_ID, Column.PAYLOAD, Column.LAST_MODIFIED));

        private SkinCare3Product() {
        }

        public static final class Column implements BaseColumns {
            public static final String PRODUCT_ID = "ProductId";
            public static final String PAYLOAD = "Payload";
            public static final String LAST_MODIFIED = "LastModified";
        }
    }

    /**
     * Same shape as SkinCare3ProductRelation but a separate table. Its enum statement is a literal
     * with the column names typed in, so it does not follow changes to these constants.
     */
    public static final class SkinCareProductRelation {
        public static final String TABLE_NAME = "SkinCareProductRelation";
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.PRODUCT_ID, Column.REFERENCED_ID));

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_ID, Column.REFERENCED_ID));

        private SkinCareProductRelation() {
        }

        public static final class Column implements BaseColumns {
            public static final String PRODUCT_ID = "ProductId";
            public static final String REFERENCED_ID = "ReferencedId";
        }
    }

    /**
     * Same shape as SkinCare3Product but stored in its own table. Its index is
     * 'indexing_SkinCareProduct(ProductId)'.
     */
    public static final class SkinCareProduct {
        public static final String TABLE_NAME = "SkinCareProduct";
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.PRODUCT_ID));

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_ID, Column.PAYLOAD, Column.LAST_MODIFIED));

        private SkinCareProduct() {
        }

        public static final class Column implements BaseColumns {
            public static final String PRODUCT_ID = "ProductId";
            public static final String PAYLOAD = "Payload";
            public static final String LAST_MODIFIED = "LastModified";
        }
    }

    /**
     * Rows pair a Type and TagId with a Guid, with SubType and Is3d stored alongside.
     */
    public static final class GenericTagGuid {
        public static final String TABLE_NAME = "GenericTagGuid";
        /**
         * The UNIQUE key is (Type, TagId, Guid) with REPLACE. SubType and Is3d are outside the
         * key, so inserting the same triple with another SubType replaces the old row. Type,
         * SubType and Guid are NOT NULL. TagId may be null, and SQLite treats nulls as distinct in
         * UNIQUE, so rows with a null TagId never conflict with one another.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.TYPE + " TEXT NOT NULL," +
                        Column.SUB_TYPE + " TEXT NOT NULL," +
                        Column.TAG_ID + " INTEGER," +
                        Column.IS_3D + " INTEGER," +
                        Column.GUID + " TEXT NOT NULL," +
                        "UNIQUE (" + Column.TYPE + "," + Column.TAG_ID + "," + Column.GUID + ") ON CONFLICT REPLACE);";

        /**
         * Composite index on (Type, SubType, TagId, Is3d) in that order. It only helps queries
         * whose filter starts with Type.
         */
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.TYPE, Column.SUB_TYPE, Column.TAG_ID, Column.IS_3D));

        /**
         * The five data columns in declaration order, without _id.
         */
        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.TYPE, Column.SUB_TYPE, Column.TAG_ID, Column.IS_3D, Column.GUID));

        private GenericTagGuid() {
        }

        public static final class Column implements BaseColumns {
            public static final String TYPE = "Type";
            public static final String SUB_TYPE = "SubType";
            public static final String TAG_ID = "TagId";
            public static final String IS_3D = "Is3d";
            public static final String GUID = "Guid";
        }
    }

    /**
     * Tags keyed by (Type, Id), each with an optional TagGroupId, Name and ImgURL.
     */
    public static final class GenericTag {
        public static final String TABLE_NAME = "GenericTag";
        /**
         * With REPLACE on (Type, Id), re-inserting a tag deletes the old row and inserts a new
         * one. If the insert does not give _id, AUTOINCREMENT gives the new row a larger _id than
         * the old one.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.TYPE + " TEXT NOT NULL," +
                        Column.TAG_GROUP_ID + " INTEGER," +
                        Column.ID + " INTEGER," +
                        Column.NAME + " TEXT," +
                        Column.IMG_URL + " TEXT," +
                        "UNIQUE (" + Column.TYPE + "," + Column.ID + ") ON CONFLICT REPLACE);";

        /**
         * Composite index on (Type, TagGroupId), used by queries that filter on Type, or on Type
         * and TagGroupId together.
         */
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.TYPE, Column.TAG_GROUP_ID));

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.TYPE, Column.TAG_GROUP_ID, Column.ID, Column.NAME, Column.IMG_URL));

        private GenericTag() {
        }

        public static final class Column implements BaseColumns {
            public static final String TYPE = "Type";
            public static final String TAG_GROUP_ID = "TagGroupId";
            public static final String ID = "Id";
            public static final String NAME = "Name";
            public static final String IMG_URL = "ImgURL";
        }
    }

    /**
     * Tag groups keyed by (Type, Id), with a Name and an IsFreeTag integer.
     */
    public static final class GenericTagGroup {
        public static final String TABLE_NAME = "GenericTagGroup";
        /**
         * Same conflict rule as GenericTag: an insert with an existing (Type, Id) replaces the
         * row. Only Type is NOT NULL.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.TYPE + " TEXT NOT NULL," +
                        Column.ID + " INTEGER," +
                        Column.NAME + " TEXT," +
                        Column.IS_FREE_TAG + " INTEGER," +
                        "UNIQUE (" + Column.TYPE + "," + Column.ID + ") ON CONFLICT REPLACE);";

        /**
         * A single-column composite index, named 'indexing_GenericTagGroup(Type)'.
         */
        static final List<String> indexCommands = Collections.singletonList(createIndicesCommand(TABLE_NAME, Column.TYPE));

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.TYPE, Column.ID, Column.NAME, Column.IS_FREE_TAG));

        private GenericTagGroup() {
        }

        public static final class Column implements BaseColumns {
            public static final String TYPE = "Type";
            public static final String ID = "Id";
            public static final String NAME = "Name";
            public static final String IS_FREE_TAG = "IsFreeTag";
        }
    }

    /**
     * Product rows keyed by ProductId. The table also stores a Guid, vendor and customer data,
     * timestamps and a Metadata text.
     */
    public static final class HairCareProduct {
        public static final String TABLE_NAME = "HairCareProduct";
        /**
         * ProductId alone is unique with REPLACE, so a second insert for the same ProductId
         * overwrites the first even when its Guid differs. Guid and ProductId are NOT NULL.
         * ExpiredDate is TEXT, while LastModified and ProductLastModified are INTEGER.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.GUID + " TEXT NOT NULL," +
                        Column.TYPE + " TEXT," +
                        Column.PRODUCT_ID + " TEXT NOT NULL," +
                        Column.CATEGORY + " TEXT," +
                        Column.CUSTOMER_ID + " INTEGER," +
                        Column.VENDOR + " TEXT," +
                        Column.EXPIRED_DATE + " TEXT," +
                        Column.LAST_MODIFIED + " INTEGER," +
                        Column.PRODUCT_LAST_MODIFIED + " INTEGER," +
                        Column.MAKEUP_VERSION + " TEXT," +
                        Column.METADATA + " TEXT," +
                        "UNIQUE (" + Column.PRODUCT_ID + ") ON CONFLICT REPLACE);";

        /**
         * Built with the prefix form: CREATE INDEX IF NOT EXISTS
         * 'index_hair_care_product_guid_HairCareProduct' ON HairCareProduct(Guid). The index
         * covers Guid, not the unique ProductId.
         */
        static final List<String> indexCommands = Collections.singletonList(getCreateIndexCommand("index_hair_care_product_guid", TABLE_NAME, Column.GUID));

        /**
         * Eleven data columns in table order, without _id.
         */
        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.GUID,
                Column.TYPE,
                Column.PRODUCT_ID,
                Column.CATEGORY,
                Column.CUSTOMER_ID,
                Column.VENDOR,
                Column.EXPIRED_DATE,
                Column.LAST_MODIFIED,
                Column.PRODUCT_LAST_MODIFIED,
                Column.MAKEUP_VERSION,
                Column.METADATA));

        private HairCareProduct() {
        }

        public static final class Column implements BaseColumns {
            public static final String GUID = "Guid";
            public static final String TYPE = "Type";
            public static final String PRODUCT_ID = "ProductId";
            public static final String CATEGORY = "Category";
            public static final String CUSTOMER_ID = "CustomerId";
            public static final String VENDOR = "Vendor";
            public static final String EXPIRED_DATE = "ExpiredDate";
            public static final String LAST_MODIFIED = "LastModified";
            public static final String PRODUCT_LAST_MODIFIED = "ProductLastModified";
            public static final String MAKEUP_VERSION = "MakeupVersion";
            public static final String METADATA = "Metadata";
        }
    }

    /*
     * download image table
     */
    public static final class DownloadImage {
        /**
         * Image rows keyed by (url, referenceId), each with a file path, a type and a size.
         */
        public static final String TABLE_NAME = "DownloadImage";
        /**
         * Unique per (url, referenceId) with REPLACE. One url can be stored several times under
         * different referenceIds, and storing it again under the same referenceId replaces that
         * row. size defaults to 0 when an insert leaves it out.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.URL + " TEXT," +
                        Column.PATH + " TEXT," +
                        Column.REFERENCE_ID + " TEXT," +
                        Column.TYPE + " TEXT," +
                        Column.SIZE + " INTEGER DEFAULT 0," +
                        "UNIQUE (" + Column.URL + "," + Column.REFERENCE_ID + ") ON CONFLICT REPLACE);";

        /**
         * Three single-column indexes, for example 'index_downloaded_image_url_DownloadImage'.
         * Arrays.asList gives a fixed-size list, so no statement can be added to it at run time.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_downloaded_image_url", TABLE_NAME, Column.URL),
                getCreateIndexCommand("index_downloaded_image_reference_id", TABLE_NAME, Column.REFERENCE_ID),
                getCreateIndexCommand("index_downloaded_image_type", TABLE_NAME, Column.TYPE)
        );

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.URL, Column.PATH, Column.REFERENCE_ID, Column.TYPE, Column.SIZE));

        /**
         * Column names here are lower camel case. SQLite matches column names without regard to
         * case.
         */
        public static final class Column implements BaseColumns {
            public static final String URL = "url";
            public static final String PATH = "path";
            public static final String REFERENCE_ID = "referenceId";
            public static final String TYPE = "type";
            public static final String SIZE = "size";

            private Column() {
            }
        }
    }

    /*
     * productMaskList table
     */
    public static final class ProductMaskList {
        /**
         * Rows keyed by productGuid, with a lastModified integer and a featureType text.
         */
        public static final String TABLE_NAME = "ProductMaskList";
        /**
         * productGuid is unique with REPLACE, so the table holds at most one row per product.
         * productGuid has no NOT NULL, and rows whose productGuid is null never conflict with one
         * another.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.PRODUCT_GUID + " TEXT," +
                        Column.LAST_MODIFIED + " INTEGER," +
                        Column.FEATURE_TYPE + " TEXT," +
                        "UNIQUE (" + Column.PRODUCT_GUID + ") ON CONFLICT REPLACE);";

        /**
         * Index names get the table appended: 'index_product_guid_ProductMaskList' here, and
         * 'index_product_guid_ProductMaskDetail' in the next holder. Because of that suffix, the
         * shared prefixes do not collide.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_product_guid", TABLE_NAME, Column.PRODUCT_GUID),
                getCreateIndexCommand("index_feature_type", TABLE_NAME, Column.FEATURE_TYPE)
        );

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_GUID, Column.LAST_MODIFIED, Column.FEATURE_TYPE));

        private ProductMaskList() {
        }

        public static final class Column implements BaseColumns {

            public static final String PRODUCT_GUID = "productGuid";
            public static final String LAST_MODIFIED = "lastModified";
            public static final String FEATURE_TYPE = "featureType";

            private Column() {
            }

        }
    }

    /*
     * productMaskDetail table
     */
    public static final class ProductMaskDetail {
        /**
         * Rows keyed by (productGuid, skuGuid), with a lastModified integer and a featureType
         * text.
         */
        public static final String TABLE_NAME = "ProductMaskDetail";
        /**
         * Unique per (productGuid, skuGuid) with REPLACE, so one product can have many rows, one
         * per skuGuid.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.PRODUCT_GUID + " TEXT," +
                        Column.SKU_GUID + " TEXT," +
                        Column.LAST_MODIFIED + " INTEGER," +
                        Column.FEATURE_TYPE + " TEXT," +
                        "UNIQUE (" + Column.PRODUCT_GUID + "," + Column.SKU_GUID + ") ON CONFLICT REPLACE);";

        /**
         * The prefixes match ProductMaskList's, but the appended table name keeps the two index
         * names apart.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_product_guid", TABLE_NAME, Column.PRODUCT_GUID),
                getCreateIndexCommand("index_feature_type", TABLE_NAME, Column.FEATURE_TYPE)
        );

        public static final String[] ALL_COLUMNS = asColumns(arrayOf(Column.PRODUCT_GUID, Column.SKU_GUID, Column.LAST_MODIFIED, Column.FEATURE_TYPE));

        private ProductMaskDetail() {
        }

        public static final class Column implements BaseColumns {

            public static final String PRODUCT_GUID = "productGuid";
            public static final String SKU_GUID = "skuGuid";
            public static final String LAST_MODIFIED = "lastModified";
            public static final String FEATURE_TYPE = "featureType";

            private Column() {
            }

        }
    }

    /**
     * Column names sit directly on the class, with no nested Column class. BaseColumns still
     * exposes _ID, although this table declares no _id column.
     */
    public static final class SkuSetSupportedPattern implements BaseColumns {
        public static final String TABLE_NAME = "SkuSetSupportedPattern";
        public static final String COLUMN_NAME_SKU_SET_ID = "SkuSetId";
        public static final String COLUMN_NAME_PATTERN_GUID = "PatternGuid";
        public static final String COLUMN_NAME_METADATA = "Metadata";

        /**
         * There is no primary key, so rows are identified only by SQLite's rowid. (SkuSetId,
         * PatternGuid) is unique with REPLACE. SkuSetId is NOT NULL, and PatternGuid and Metadata
         * fall back to their declared defaults when an insert omits them.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_SKU_SET_ID + " TEXT NOT NULL," +
                        COLUMN_NAME_PATTERN_GUID + " TEXT DEFAULT ''," +
                        COLUMN_NAME_METADATA + " TEXT DEFAULT ''," +
                        " UNIQUE (" + COLUMN_NAME_SKU_SET_ID + ", " + COLUMN_NAME_PATTERN_GUID + ") ON CONFLICT REPLACE);";

        /**
         * Builds a new array on every call, so a caller may change its copy without affecting
         * anyone else. The order is SkuSetId, PatternGuid, Metadata.
         */
        public static String[] getAllColumns() {
            return new String[]{COLUMN_NAME_SKU_SET_ID, COLUMN_NAME_PATTERN_GUID, COLUMN_NAME_METADATA};
        }
    }

    /**
     * Links a SkuSetId to SkuGuid and ItemGuid pairs, with a Metadata text on each link.
     */
    public static final class SkuSetItem implements BaseColumns {
        public static final String TABLE_NAME = "SkuSetItem";
        public static final String COLUMN_NAME_SKU_SET_ID = "SkuSetId";
        public static final String COLUMN_NAME_SKU_GUID = "SkuGuid";
        public static final String COLUMN_NAME_ITEM_GUID = "ItemGuid";
        public static final String COLUMN_NAME_METADATA = "Metadata";

        /**
         * (SkuSetId, SkuGuid, ItemGuid) is unique with REPLACE, and only SkuSetId is NOT NULL.
         * There is no _id, so rows are addressed through rowid or through the three key columns.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_SKU_SET_ID + " TEXT NOT NULL," +
                        COLUMN_NAME_SKU_GUID + " TEXT DEFAULT ''," +
                        COLUMN_NAME_ITEM_GUID + " TEXT DEFAULT ''," +
                        COLUMN_NAME_METADATA + " TEXT DEFAULT ''," +
                        " UNIQUE (" + COLUMN_NAME_SKU_SET_ID + ", " + COLUMN_NAME_SKU_GUID + ", " + COLUMN_NAME_ITEM_GUID + ") ON CONFLICT REPLACE);";

        /**
         * New four-name array on every call, in table order.
         */
        public static String[] getAllColumns() {
            return new String[]{COLUMN_NAME_SKU_SET_ID, COLUMN_NAME_SKU_GUID, COLUMN_NAME_ITEM_GUID, COLUMN_NAME_METADATA};
        }
    }

    /**
     * One row per set, keyed by SkuSetID.
     */
    public static final class SkuSet implements BaseColumns {
        public static final String TABLE_NAME = "SkuSet";
        public static final String COLUMN_NAME_SKU_SET_ID = "SkuSetID";
        public static final String COLUMN_NAME_TYPE = "Type";
        public static final String COLUMN_NAME_VENDOR = "Vendor";
        public static final String COLUMN_NAME_CUSTOMER_ID = "CustomerId";
        public static final String COLUMN_NAME_LAST_MODIFIED = "LastModified";
        public static final String COLUMN_NAME_MAKEUP_VERSION = "MakeupVersion";
        public static final String COLUMN_NAME_METADATA = "Metadata";
        public static final String COLUMN_NAME_IS_DELETED = "IsDeleted";

        /**
         * SkuSetID is a TEXT primary key, so SQLite backs it with a separate unique index beside
         * the rowid. With no ON CONFLICT clause, inserting an existing id fails under the default
         * ABORT unless the statement picks another conflict rule. IsDeleted defaults to 0.
         * LastModified is BIGINT, which SQLite gives integer affinity.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_SKU_SET_ID + " TEXT NOT NULL PRIMARY KEY," +
                        COLUMN_NAME_TYPE + " TEXT DEFAULT ''," +
                        COLUMN_NAME_VENDOR + " TEXT DEFAULT ''," +
                        COLUMN_NAME_CUSTOMER_ID + " TEXT DEFAULT ''," +
                        COLUMN_NAME_LAST_MODIFIED + " BIGINT," +
                        COLUMN_NAME_MAKEUP_VERSION + " TEXT DEFAULT ''," +
                        COLUMN_NAME_METADATA + " TEXT DEFAULT ''," +
                        COLUMN_NAME_IS_DELETED + " INTEGER DEFAULT 0);";

        /**
         * New eight-name array on every call, in table order.
         */
        public static String[] getAllColumns() {
            return new String[]{COLUMN_NAME_SKU_SET_ID, COLUMN_NAME_TYPE, COLUMN_NAME_VENDOR, COLUMN_NAME_CUSTOMER_ID, COLUMN_NAME_LAST_MODIFIED, COLUMN_NAME_MAKEUP_VERSION, COLUMN_NAME_METADATA, COLUMN_NAME_IS_DELETED};
        }
    }

    /**
     * Keyed by the KeyId text. Each row stores a timestamp, a type, a folder path and a size in
     * bytes.
     */
    public static class IdUsage implements BaseColumns {
        public static final String TABLE_NAME = "IdUsage";
        public static final String KEY_ID = "KeyId";
        public static final String VALUE_TIMESTAMP = "ValueTimestamp";
        public static final String VALUE_TYPE = "ValueType";
        public static final String VALUE_FOLDER_PATH = "ValueFolderPath";
        public static final String VALUE_FOLDER_SIZE_IN_BYTE = "ValueFolderSizeInByte";
        /**
         * Selection strings with one ? placeholder each, bound from a selection-argument array.
         * For example, ID_SELECTION with {"k1"} matches rows whose KeyId equals k1, and the value
         * is never spliced into the SQL text.
         */
        public static final String ID_SELECTION = KEY_ID + "=?";
        public static final String TYPE_SELECTION = VALUE_TYPE + "=?";

        /**
         * KeyId is a NOT NULL TEXT primary key with no ON CONFLICT clause, so inserting an
         * existing KeyId fails under the default ABORT unless the statement asks for REPLACE or
         * another rule. ValueType and ValueFolderPath are NOT NULL but have defaults, so an insert
         * that omits them still succeeds.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + "(" +
                        KEY_ID + " TEXT PRIMARY KEY NOT NULL DEFAULT ''," +
                        VALUE_TIMESTAMP + " INTEGER DEFAULT 0," +
                        VALUE_TYPE + " TEXT NOT NULL DEFAULT ''," +
                        VALUE_FOLDER_PATH + " TEXT NOT NULL DEFAULT ''," +
                        VALUE_FOLDER_SIZE_IN_BYTE + " INTEGER DEFAULT 0);";

        /**
         * Public, unlike the package-private index lists of most holders. The index covers KeyId,
         * which is already the primary key.
         */
        public static final List<String> CREATE_INDEX_COMMAND = Collections.singletonList(getCreateIndexCommand("index_id_usage", TABLE_NAME, KEY_ID));

        /**
         * Cache for getAllColumns. volatile makes the array, once written, visible to other
         * threads.
         */
        private static volatile String[] allColumns;

        /**
         * After the first call, every caller gets the same array. There is no lock, so two threads
         * arriving together may each build an array, and the last write wins. Both arrays hold the
         * same five names. A caller that writes into the returned array changes it for all later
         * callers.
         */
        public static String[] getAllColumns() {
            if (allColumns != null) {
                return allColumns;
            }
            allColumns = new String[]{KEY_ID, VALUE_TIMESTAMP, VALUE_TYPE, VALUE_FOLDER_PATH, VALUE_FOLDER_SIZE_IN_BYTE};
            return allColumns;
        }
    }

    /**
     * One row per Guid, with a Type, a JSON text and an integer State.
     */
    public static final class CacheStrategyForCacheFirstThenUpdate implements BaseColumns {
        public static final String TABLE_NAME = "CacheStrategyForCacheFirstThenUpdate";
        public static final String COLUMN_NAME_GUID = "Guid";
        public static final String COLUMN_NAME_TYPE = "Type";
        public static final String COLUMN_NAME_JSON_STRING = "JsonString";
        public static final String COLUMN_NAME_STATE = "State";

        /**
         * Guid is the TEXT primary key. Type and JsonString are NOT NULL, and State defaults to 0.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_GUID + " TEXT PRIMARY KEY NOT NULL," +
                        COLUMN_NAME_TYPE + " TEXT NOT NULL," +
                        COLUMN_NAME_JSON_STRING + " TEXT NOT NULL," +
                        COLUMN_NAME_STATE + " INTEGER DEFAULT 0);";

        /**
         * Named
         * 'index_cache_strategy_for_cache_first_then_update_CacheStrategyForCacheFirstThenUpdate',
         * on the primary key column Guid.
         */
        public static final List<String> CREATE_INDEX_COMMAND = Collections.singletonList(getCreateIndexCommand("index_cache_strategy_for_cache_first_then_update", TABLE_NAME, COLUMN_NAME_GUID));

        private static volatile String[] allColumns;

        /**
         * Cached the same way as IdUsage.getAllColumns. The array holds Guid, Type and JsonString
         * but not State, so a query using it as its projection returns no State column.
         */
        public static String[] getAllColumns() {
            if (allColumns != null) {
                return allColumns;
            }
            allColumns = new String[]{COLUMN_NAME_GUID, COLUMN_NAME_TYPE, COLUMN_NAME_JSON_STRING};
            return allColumns;
        }
    }

    /**
     * Maps an Id to a ReferencedIds text.
     */
    public static class ReferenceElementInfo implements BaseColumns {
        public static final String TABLE_NAME = "ReferenceElementInfo";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_REFERENCED_IDS = "ReferencedIds";

        /**
         * Id is a TEXT primary key. Unlike most statements here, this one ends without a
         * semicolon, which makes no difference to a single statement.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_ID + " TEXT PRIMARY KEY," +
                        COLUMN_NAME_REFERENCED_IDS + " TEXT)";

        /**
         * Package-private; DatabaseTable.REFERENCE_ELEMENT_INFO hands it on. The index covers the
         * primary key column Id.
         */
        static final List<String> indexCommands = Collections.singletonList(getCreateIndexCommand("index_reference_element_id", TABLE_NAME, COLUMN_NAME_ID));

        /**
         * New two-name array on every call.
         */
        public static String[] getAllColumns() {
            return new String[]{COLUMN_NAME_ID, COLUMN_NAME_REFERENCED_IDS};
        }
    }

    /**
     * Same shape as ReferenceElementInfo, plus a Size integer.
     */
    public static class IdSystemInfo implements BaseColumns {
        public static final String TABLE_NAME = "IdSystemInfo";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_REFERENCED_IDS = "ReferencedIds";
        public static final String COLUMN_NAME_SIZE = "Size";

        /**
         * Size defaults to 0 when an insert omits it. This statement also ends without a
         * semicolon.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_ID + " TEXT PRIMARY KEY," +
                        COLUMN_NAME_REFERENCED_IDS + " TEXT, " +
                        COLUMN_NAME_SIZE + " INTEGER DEFAULT 0)";

        /**
         * Named 'index_id_system_id_IdSystemInfo', on the primary key column Id.
         */
        static final List<String> indexCommands = Collections.singletonList(getCreateIndexCommand("index_id_system_id", TABLE_NAME, COLUMN_NAME_ID));

        public static String[] getAllColumns() {
            return new String[]{COLUMN_NAME_ID, COLUMN_NAME_REFERENCED_IDS, COLUMN_NAME_SIZE};
        }
    }

    /**
     * SKU rows keyed by skuGuid, with names, vendor, dates, feature type and subtype, and several
     * free-text fields.
     */
    public static final class Sku {
        public static final String TABLE_NAME = "Sku";

        /**
         * Declared before CREATE_TABLE_COMMAND and before Column. The Column values it reads are
         * compile-time constants and are inlined, so static initialization order does not affect
         * it.
         */
        static final List<String> indexCommands =
                Collections.singletonList(getCreateIndexCommand("index_sku_guid", TABLE_NAME, Column.SKU_GUID));

        /**
         * skuGuid is NOT NULL and unique with REPLACE, so re-inserting a SKU with the same guid
         * replaces the whole row, isDeleted included. skuId, lastModified and customerId default
         * to -1, and isDefault and isDeleted default to 0, when an insert omits them.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.SKU_ID + " BIGINT DEFAULT -1," +
                        Column.SKU_GUID + " TEXT NOT NULL," +
                        Column.NAME + " TEXT," +
                        Column.LONG_NAME + " TEXT," +
                        Column.IS_DEFAULT + " INTEGER DEFAULT 0," +
                        Column.VENDOR + " TEXT," +
                        Column.START_DATE + " BIGINT," +
                        Column.END_DATE + " BIGINT," +
                        Column.FEATURE_TYPE + " TEXT," +
                        Column.FEATURE_SUBTYPE + " TEXT," +
                        Column.LAST_MODIFIED + " INTEGER DEFAULT -1," +
                        Column.INFO + " TEXT," +
                        Column.CUSTOMER_ID + " BIGINT DEFAULT -1," +
                        Column.IS_DELETED + " INTEGER DEFAULT 0," +
                        Column.EXTRA_INFO + " TEXT," +
                        Column.HIDDEN + " TEXT," +
                        "UNIQUE (" + Column.SKU_GUID + ") ON CONFLICT REPLACE);";

        private Sku() {
        }

        public static final class Column implements BaseColumns {
            public static final String SKU_ID = "skuId";
            public static final String SKU_GUID = "skuGuid";
            public static final String NAME = "name";
            public static final String LONG_NAME = "longName";
            public static final String IS_DEFAULT = "isDefault";
            public static final String VENDOR = "vendor";
            public static final String START_DATE = "startDate";
            public static final String END_DATE = "endDate";
            public static final String FEATURE_TYPE = "featureType";
            public static final String FEATURE_SUBTYPE = "featureSubtype";
            public static final String LAST_MODIFIED = "lastModified";
            public static final String INFO = "info";
            public static final String CUSTOMER_ID = "customerId";
            public static final String IS_DELETED = "isDeleted";
            public static final String EXTRA_INFO = "extraInfo";
            public static final String HIDDEN = "hidden";
        }

        /**
         * Sixteen names in table order, without _id. FluentIterable.toArray(String.class) creates
         * the array once, at class initialization, and every reader then shares it.
         */
        public static final String[] ALL_COLUMNS = FluentIterable.of(Column.SKU_ID,
                Column.SKU_GUID,
                Column.NAME,
                Column.LONG_NAME,
                Column.IS_DEFAULT,
                Column.VENDOR,
                Column.START_DATE,
                Column.END_DATE,
                Column.FEATURE_TYPE,
                Column.FEATURE_SUBTYPE,
                Column.LAST_MODIFIED,
                Column.INFO,
                Column.CUSTOMER_ID,
                Column.IS_DELETED,
                Column.EXTRA_INFO,
                Column.HIDDEN).toArray(String.class);
    }

    /**
     * Item rows tied to a SKU through skuGuid, each with its own itemGuid, URLs, names, display
     * colors and slider flags.
     */
    public static final class SkuItem {
        public static final String TABLE_NAME = "SkuItem";

        /**
         * Two single-column indexes: 'index_sku_item_guid_SkuItem' on itemGuid and
         * 'index_sku_item_sku_guid_SkuItem' on skuGuid.
         */
        static final List<String> indexCommands =
                Arrays.asList(
                        getCreateIndexCommand("index_sku_item_guid", TABLE_NAME, Column.GUID),
                        getCreateIndexCommand("index_sku_item_sku_guid", TABLE_NAME, Column.SKU_GUID));

        /**
         * UNIQUE (skuGuid, itemGuid) has no ON CONFLICT clause, so SQLite's default ABORT applies:
         * a duplicate insert fails unless the statement sets its own conflict rule. Seven text
         * columns are NOT NULL with no default, so every insert must supply them.
         * isShineIntensitySliderHidden is TEXT, whereas the other slider flags are INTEGER.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Column.GUID + " TEXT," +
                        Column.SKU_GUID + " TEXT," +
                        Column.IS_HOT + " INTEGER DEFAULT 0," +
                        Column.FREE_SAMPLE_URL + " TEXT," +
                        Column.SHOPPING_URL + " TEXT," +
                        Column.MORE_INFO_URL + " TEXT," +
                        Column.ITEM_DESCRIPTION + " TEXT," +
                        Column.CUSTOMER_INFO + " TEXT," +
                        Column.IS_DELETED + " INTEGER DEFAULT 0," +
                        Column.ITEM_THUMBNAIL_PATH + " TEXT NOT NULL," +
                        Column.ITEM_THUMBNAIL_INDEXED_PATH + " TEXT NOT NULL," +
                        Column.ITEM_PALETTE_THUMBNAIL + " TEXT NOT NULL," +
                        Column.DISPLAY_COLOR_LIST + " TEXT NOT NULL," +
                        Column.COLOR_NUMBER + " TEXT NOT NULL," +
                        Column.ITEM_NAME + " TEXT NOT NULL," +
                        Column.ITEM_LONG_NAME + " TEXT NOT NULL," +
                        Column.IS_INTENSITY_SLIDER_HIDDEN + " INTEGER DEFAULT 0," +
                        Column.IS_RADIUS_SLIDER_HIDDEN + " INTEGER DEFAULT 0," +
                        Column.IS_HIDDEN_INTENSITY_SLIDER_HIDDEN + " INTEGER DEFAULT 0," +
                        Column.IS_SHINE_INTENSITY_SLIDER_HIDDEN + " TEXT," +
                        Column.EXTRA_DATA + " TEXT," +
                        "UNIQUE (" + Column.SKU_GUID + "," + Column.GUID + "));";

        private SkuItem() {
        }

        public static final class Column implements BaseColumns {
            public static final String GUID = "itemGuid";
            public static final String SKU_GUID = "skuGuid";
            public static final String IS_HOT = "isHot";
            public static final String FREE_SAMPLE_URL = "freeSampleUrl";
            public static final String SHOPPING_URL = "shoppingUrl";
            public static final String MORE_INFO_URL = "moreInfoUrl";
            public static final String ITEM_DESCRIPTION = "itemDescription";
            public static final String CUSTOMER_INFO = "customerInfo";
            public static final String IS_DELETED = "isDeleted";
            public static final String ITEM_THUMBNAIL_PATH = "itemThumbnailPath";
            public static final String ITEM_THUMBNAIL_INDEXED_PATH = "itemThumbnailIndexedPath";
            public static final String ITEM_PALETTE_THUMBNAIL = "itemPaletteThumbnail";
            public static final String DISPLAY_COLOR_LIST = "displayColorList";
            public static final String COLOR_NUMBER = "colorNumber";
            public static final String ITEM_NAME = "itemName";
            public static final String ITEM_LONG_NAME = "itemLongName";
            public static final String IS_INTENSITY_SLIDER_HIDDEN = "isIntensitySliderHidden";
            public static final String IS_RADIUS_SLIDER_HIDDEN = "isRadiusSliderHidden";
            public static final String IS_HIDDEN_INTENSITY_SLIDER_HIDDEN = "isHiddenIntensitySliderHidden";
            public static final String IS_SHINE_INTENSITY_SLIDER_HIDDEN = "isShineIntensitySliderHidden";
            public static final String EXTRA_DATA = "extraData";

            private Column() {
            }
        }

        /**
         * Twenty-one names in table order, without _id, built once and then shared.
         */
        public static final String[] ALL_COLUMNS =
                FluentIterable.of(Column.GUID,
                        Column.SKU_GUID,
                        Column.IS_HOT,
                        Column.FREE_SAMPLE_URL,
                        Column.SHOPPING_URL,
                        Column.MORE_INFO_URL,
                        Column.ITEM_DESCRIPTION,
                        Column.CUSTOMER_INFO,
                        Column.IS_DELETED,
                        Column.ITEM_THUMBNAIL_PATH,
                        Column.ITEM_THUMBNAIL_INDEXED_PATH,
                        Column.ITEM_PALETTE_THUMBNAIL,
                        Column.DISPLAY_COLOR_LIST,
                        Column.COLOR_NUMBER,
                        Column.ITEM_NAME,
                        Column.ITEM_LONG_NAME,
                        Column.IS_INTENSITY_SLIDER_HIDDEN,
                        Column.IS_RADIUS_SLIDER_HIDDEN,
                        Column.IS_HIDDEN_INTENSITY_SLIDER_HIDDEN,
                        Column.IS_SHINE_INTENSITY_SLIDER_HIDDEN,
                        Column.EXTRA_DATA)
                        .toArray(String.class);
    }

    /**
     * One cached row per SKU entry: an id, a type, start and end dates, a JSON text, a guid, a
     * delete flag and one spare text.
     */
    public static final class SkuMetadataCache implements BaseColumns {
        /**
         * The table name is "SkuCache", not the class name. Raw SQL has to use SkuCache.
         */
        public static final String TABLE_NAME = "SkuCache";

        /**
         * Alias of BaseColumns._ID ("_id"), the AUTOINCREMENT key.
         */
        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_ID = "Skuid";
        public static final String COLUMN_NAME_TYPE = "SkuType";
        public static final String COLUMN_NAME_STARTDATE = "SkuStartDate";
        public static final String COLUMN_NAME_ENDDATE = "SkuEndDate";
        public static final String COLUMN_NAME_JSON_STRING = "JsonString";
        /**
         * The guid is kept in the column named Ext_1, so queries must use this constant; a literal
         * "Guid" would not match.
         */
        public static final String COLUMN_NAME_GUID = "Ext_1";
        public static final String COLUMN_NAME_IS_DELETED = "IsDeleted";
        public static final String COLUMN_NAME_EXT_2 = "Ext_2";

        /**
         * There is no UNIQUE constraint. Two rows with the same Skuid or guid can coexist, and
         * each insert gets a new _id.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_ID + " BIGINT," +
                        COLUMN_NAME_TYPE + " TEXT," +
                        COLUMN_NAME_STARTDATE + " BIGINT," +
                        COLUMN_NAME_ENDDATE + " BIGINT," +
                        COLUMN_NAME_JSON_STRING + " TEXT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_IS_DELETED + " INTEGER DEFAULT 0," +
                        COLUMN_NAME_EXT_2 + " TEXT);";
        /**
         * Cache for getProjection. It is neither volatile nor locked, so a thread may build its
         * own array before seeing another thread's; every such array holds the same names.
         */
        private static String[] projection;

        /**
         * On the first call, fills an ArrayList with eight names, leaving out _id. Later calls
         * return the stored array. The assignment and the return happen in one expression.
         */
        public static String[] getProjection() {
            if (projection != null) {
                return projection;
            }

            ArrayList<String> res = new ArrayList<String>();
            res.add(COLUMN_NAME_ID);
            res.add(COLUMN_NAME_TYPE);
            res.add(COLUMN_NAME_STARTDATE);
            res.add(COLUMN_NAME_ENDDATE);
            res.add(COLUMN_NAME_JSON_STRING);
            res.add(COLUMN_NAME_GUID);
            res.add(COLUMN_NAME_IS_DELETED);
            res.add(COLUMN_NAME_EXT_2);

            // toArray(new String[0]) allocates an array sized to the list, here 8 entries.
            return projection = res.toArray(new String[0]);
        }
    }

    /**
     * Rows describe template files: a Tid, a GUID, a Stamp, a folder path, a type, publish and
     * expiry dates, a new flag and brand and customer ids.
     */
    public static final class MakeupTemplateFileInfo implements BaseColumns {
        public static final String TABLE_NAME = "MakeupTemplateFileInfo";


        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_TID = "Tid";
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_STAMP = "Stamp";
        public static final String COLUMN_NAME_FOLDER_PATH = "FolderPath";
        public static final String COLUMN_NAME_TEMPLATE_TYPE = "TemplateType";
        public static final String COLUMN_NAME_PUBLISH_DATE = "PublishDate";
        public static final String COLUMN_NAME_EXPIRED_DATE = "ExpiredDate";
        public static final String COLUMN_NAME_IS_NEW = "IsNew";

        /**
         * Deprecated, yet getColumnDefinition and getProjection both still include Ext_1, so the
         * column remains in the table and in every read.
         */
        @Deprecated
        public static final String COLUMN_NAME_EVENT_ID = "Ext_1";
        /**
         * Brand and customer ids are kept in the generic Ext_2 and Ext_3 columns. Ext_2 is TEXT,
         * while Ext_3 and Ext_4 are INT.
         */
        public static final String COLUMN_NAME_BRAND_ID = "Ext_2";
        public static final String COLUMN_NAME_CUSTOMER_ID = "Ext_3";
        public static final String COLUMN_NAME_EXT_4 = "Ext_4";

        /**
         * Not volatile; filled once by getProjection.
         */
        private static String[] projection;

        /**
         * Returns only the comma-separated column definitions, with no CREATE TABLE or
         * parentheses; getCreateTableCommand wraps them. INT and BIGINT both give integer affinity
         * in SQLite.
         */
        private static String getColumnDefinition() {
            return COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_TID + " BIGINT," +
                    COLUMN_NAME_GUID + " TEXT," +
                    COLUMN_NAME_STAMP + " BIGINT," +
                    COLUMN_NAME_FOLDER_PATH + " TEXT," +
                    COLUMN_NAME_TEMPLATE_TYPE + " INT," +
                    COLUMN_NAME_PUBLISH_DATE + " BIGINT," +
                    COLUMN_NAME_EXPIRED_DATE + " BIGINT," +
                    COLUMN_NAME_IS_NEW + " INT," +
                    COLUMN_NAME_EVENT_ID + " TEXT," +
                    COLUMN_NAME_BRAND_ID + " TEXT," +
                    COLUMN_NAME_CUSTOMER_ID + " INT," +
                    COLUMN_NAME_EXT_4 + " INT";
        }

        /**
         * Builds "CREATE TABLE MakeupTemplateFileInfo (" + the definitions + ");" as a new string
         * on each call. DatabaseTable.MAKEUP_TEMPLATE_FILE_INFO calls it once, during enum
         * initialization.
         */
        public static String getCreateTableCommand() {
            return "CREATE TABLE " + TABLE_NAME + " (" + getColumnDefinition() + ");";
        }

        /**
         * Twelve names in table order, without _id. Built on the first call and shared after that.
         */
        public static String[] getProjection() {
            if (projection != null) {
                return projection;
            }

            ArrayList<String> res = new ArrayList<String>();
            res.add(COLUMN_NAME_TID);
            res.add(COLUMN_NAME_GUID);
            res.add(COLUMN_NAME_STAMP);
            res.add(COLUMN_NAME_FOLDER_PATH);
            res.add(COLUMN_NAME_TEMPLATE_TYPE);
            res.add(COLUMN_NAME_PUBLISH_DATE);
            res.add(COLUMN_NAME_EXPIRED_DATE);
            res.add(COLUMN_NAME_IS_NEW);
            res.add(COLUMN_NAME_EVENT_ID);
            res.add(COLUMN_NAME_BRAND_ID);
            res.add(COLUMN_NAME_CUSTOMER_ID);
            res.add(COLUMN_NAME_EXT_4);

            return projection = res.toArray(new String[0]);
        }
    }

    /**
     * Cached item rows keyed by _id, each holding an MIid, a category id Cid, a JSON text and two
     * Ext columns.
     */
    public static final class MakeupItemCache implements BaseColumns {
        public static final String TABLE_NAME = "MakeupItemCache";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_ID = "MIid";
        public static final String COLUMN_NAME_CATEGORY_ID = "Cid";
        public static final String COLUMN_NAME_JSON_STRING = "JsonString";
        /**
         * The guid is kept in Ext_1 and the shop-the-look value in Ext_2, both as TEXT.
         */
        public static final String COLUMN_NAME_GUID = "Ext_1";
        public static final String COLUMN_NAME_IS_SHOP_THE_LOOK = "Ext_2";

        /**
         * No UNIQUE constraint, so repeated inserts of one MIid create separate rows.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_ID + " BIGINT," +
                        COLUMN_NAME_CATEGORY_ID + " BIGINT," +
                        COLUMN_NAME_JSON_STRING + " TEXT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_IS_SHOP_THE_LOOK + " TEXT);";
        private static String[] projection;

        /**
         * Five names without _id, built on the first call and shared after that.
         */
        public static String[] getProjection() {
            if (projection != null) {
                return projection;
            }

            ArrayList<String> res = new ArrayList<String>();
            res.add(COLUMN_NAME_ID);
            res.add(COLUMN_NAME_CATEGORY_ID);
            res.add(COLUMN_NAME_JSON_STRING);
            res.add(COLUMN_NAME_GUID);
            res.add(COLUMN_NAME_IS_SHOP_THE_LOOK);

            return projection = res.toArray(new String[0]);
        }
    }

    /**
     * This holder has no CREATE TABLE constant. The CATEGORY_METADATA_CACHE enum constant writes
     * the statement inline, with BCid as BIGINT and the other columns as TEXT.
     */
    public static final class CategoryMetadataCache implements BaseColumns {
        public static final String TABLE_NAME = "CategoryMetadataCache";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_ID = "BCid";
        public static final String COLUMN_NAME_JSON_STRING = "JsonString";
        public static final String COLUMN_NAME_EXT_1 = "Ext_1";
        public static final String COLUMN_NAME_EXT_2 = "Ext_2";

        private static String[] projection;

        /**
         * Four names without _id, cached after the first call.
         */
        public static String[] getProjection() {
            if (projection != null) {
                return projection;
            }

            ArrayList<String> res = new ArrayList<String>();
            res.add(COLUMN_NAME_ID);
            res.add(COLUMN_NAME_JSON_STRING);
            res.add(COLUMN_NAME_EXT_1);
            res.add(COLUMN_NAME_EXT_2);

            return projection = res.toArray(new String[0]);
        }
    }

    /**
     * Color rows grouped by Set_GUID, each with a pattern type, a color, an intensity, a source
     * and extra data.
     */
    public static final class ColorInfo implements BaseColumns {
        public static final String TABLE_NAME = "ColorInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_SET_GUID = "Set_GUID";
        public static final String COLUMN_NAME_PATTERN_TYPE = "PatternType";
        public static final String COLUMN_NAME_COLOR = "Color";
        public static final String COLUMN_NAME_INTENSITY = "Intensity";
        public static final String COLUMN_NAME_SOURCE = "Source";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        /**
         * The item guid is kept in the generic Ext_1 column.
         */
        public static final String COLUMN_NAME_ITEM_GUID = "Ext_1";
        public static final String COLUMN_NAME_EXT_2 = "Ext_2";

        /**
         * Named 'index_color_set_guid_ColorInfo', on Set_GUID.
         */
        static final List<String> indexCommands =
                Collections.singletonList(getCreateIndexCommand("index_color_set_guid", TABLE_NAME, COLUMN_NAME_SET_GUID));

        /**
         * New eight-name array on every call, in table order, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_SET_GUID,
                    COLUMN_NAME_PATTERN_TYPE,
                    COLUMN_NAME_COLOR,
                    COLUMN_NAME_INTENSITY,
                    COLUMN_NAME_SOURCE,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_ITEM_GUID,
                    COLUMN_NAME_EXT_2
            };
        }
    }

    /**
     * Mask rows keyed by (PatternId, MaskOrder), each holding file paths, a hair warping strength
     * and five brow values.
     */
    public static final class MaskInfo implements BaseColumns {
        public static final String TABLE_NAME = "MaskInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_PATTERN_ID = "PatternId";
        public static final String COLUMN_NAME_MASK_ORDER = "MaskOrder";
        public static final String COLUMN_NAME_MASK_PATH = "MaskPath";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        /**
         * The thumbnail path is kept in Ext_1 and the color set id in Ext_2.
         */
        public static final String COLUMN_NAME_THUMB_PATH = "Ext_1";
        public static final String COLUMN_NAME_COLOR_SET_ID = "Ext_2";
        public static final String COLUMN_NAME_OBB_PATH = "ObbPath";
        public static final String COLUMN_NAME_OCCLUDER_PATH = "OccluderPath";
        public static final String COLUMN_NAME_HAIR_WARPING_STRENGTH = "HairWarpingStrength";
        /**
         * Deprecated, yet these five brow columns are still created by MASK_INFO and still
         * returned by getAllColumns.
         */
        @Deprecated
        public static final String COLUMN_NAME_BROW_POSITION_X = "BrowPositionX";
        @Deprecated
        public static final String COLUMN_NAME_BROW_POSITION_Y = "BrowPositionY";
        @Deprecated
        public static final String COLUMN_NAME_BROW_THICKNESS = "BrowThickness";
        @Deprecated
        public static final String COLUMN_NAME_BROW_CURVATURE = "BrowCurvature";
        @Deprecated
        public static final String COLUMN_NAME_BROW_DEFINITION = "BrowDefinition";

        /**
         * Written into the MASK_INFO statement as the DEFAULT of all five brow columns, so a row
         * inserted without them reads 999 in each.
         */
        public static final int DEFAULT_BROW_VALUE = 999;

        /**
         * Named 'index_mask_pattern_id_MaskInfo', on PatternId.
         */
        static final List<String> indexCommands =
                Collections.singletonList(getCreateIndexCommand("index_mask_pattern_id", TABLE_NAME, COLUMN_NAME_PATTERN_ID));

        /**
         * New fourteen-name array on every call, in table order, deprecated brow columns included.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_PATTERN_ID,
                    COLUMN_NAME_MASK_ORDER,
                    COLUMN_NAME_MASK_PATH,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_THUMB_PATH,
                    COLUMN_NAME_COLOR_SET_ID,
                    COLUMN_NAME_OBB_PATH,
                    COLUMN_NAME_OCCLUDER_PATH,
                    COLUMN_NAME_HAIR_WARPING_STRENGTH,
                    COLUMN_NAME_BROW_POSITION_X,
                    COLUMN_NAME_BROW_POSITION_Y,
                    COLUMN_NAME_BROW_THICKNESS,
                    COLUMN_NAME_BROW_CURVATURE,
                    COLUMN_NAME_BROW_DEFINITION
            };
        }
    }

    /**
     * Tattoo mask rows keyed by (PatternId, TattooMaskOrder).
     */
    public static final class TattooMaskInfo implements BaseColumns {
        public static final String TABLE_NAME = "TattooMaskInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_PATTERN_ID = "PatternId";
        public static final String COLUMN_NAME_MASK_ORDER = "TattooMaskOrder";
        public static final String COLUMN_NAME_MASK_PATH = "TattoMaskPath";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        public static final String COLUMN_NAME_EXT_1 = "Ext_1";
        public static final String COLUMN_NAME_EXT_2 = "Ext_2";

        /**
         * (PatternId, TattooMaskOrder) is unique with REPLACE. The TATTOO_MASK_INFO enum constant
         * builds the same statement inline rather than reading this constant, so an edit here does
         * not reach the enum.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_PATTERN_ID + " TEXT," +
                        COLUMN_NAME_MASK_ORDER + " TEXT," +
                        COLUMN_NAME_MASK_PATH + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        COLUMN_NAME_EXT_1 + " TEXT," +
                        COLUMN_NAME_EXT_2 + " TEXT," +
                        " UNIQUE (" + COLUMN_NAME_PATTERN_ID + ", " + COLUMN_NAME_MASK_ORDER + ") ON CONFLICT REPLACE);";

        /**
         * New six-name array on every call, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_PATTERN_ID,
                    COLUMN_NAME_MASK_ORDER,
                    COLUMN_NAME_MASK_PATH,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_EXT_1,
                    COLUMN_NAME_EXT_2
            };
        }
    }

    /**
     * Palette rows with a GUID, a color set, a color count, a name, a thumbnail, a source, a
     * version and an order.
     */
    public static final class PaletteInfo implements BaseColumns {
        public static final String TABLE_NAME = "PaletteInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_COLOR_SET_GUID = "ColorSetGUID";
        public static final String COLUMN_NAME_COLOR_COUNT = "ColorCount";
        public static final String COLUMN_NAME_NAME = "Name";
        public static final String COLUMN_NAME_THUMBNAIL = "Thumbnail";
        public static final String COLUMN_NAME_SOURCE = "Source";
        public static final String COLUMN_NAME_VERSION = "Version";
        public static final String COLUMN_NAME_PALETTE_ORDER = "PaletteOrder";
        public static final String COLUMN_NAME_IS_NEW = "isNew";
        public static final String COLUMN_NAME_SKU_GUID = "SkuGUID";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        /**
         * Type, color number, subtype and the delete flag are kept in the generic Ext1 to Ext4
         * columns. All four are TEXT, so a flag written as a number is stored as text.
         */
        public static final String COLUMN_NAME_TYPE = "Ext1";
        public static final String COLUMN_NAME_COLOR_NUMBER = "Ext2";
        public static final String COLUMN_NAME_SUBTYPE = "Ext3";
        public static final String COLUMN_NAME_IS_DELETED = "Ext4";
        public static final String COLUMN_NAME_EXT5 = "Ext5";

        /**
         * Column definitions only. PALETTE_INFO wraps them in CREATE TABLE without any UNIQUE
         * clause, so duplicate GUIDs are allowed. Version is REAL and IsNew is INTEGER.
         */
        public static final String CREATE_COLUMN_COMMAND =
                COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_COLOR_SET_GUID + " TEXT," +
                        COLUMN_NAME_COLOR_COUNT + " TEXT," +
                        COLUMN_NAME_NAME + " TEXT," +
                        COLUMN_NAME_THUMBNAIL + " TEXT," +
                        COLUMN_NAME_SOURCE + " TEXT," +
                        COLUMN_NAME_VERSION + " REAL," +
                        COLUMN_NAME_PALETTE_ORDER + " TEXT," +
                        COLUMN_NAME_IS_NEW + " INTEGER," +
                        COLUMN_NAME_SKU_GUID + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        COLUMN_NAME_TYPE + " TEXT," +
                        COLUMN_NAME_COLOR_NUMBER + " TEXT," +
                        COLUMN_NAME_SUBTYPE + " TEXT," +
                        COLUMN_NAME_IS_DELETED + " TEXT," +
                        COLUMN_NAME_EXT5 + " TEXT";

        /**
         * Three single-column indexes, on GUID, Ext1 and SkuGUID, each named with "_PaletteInfo"
         * appended.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_palette_guid", TABLE_NAME, COLUMN_NAME_GUID),
                getCreateIndexCommand("index_palette_type", TABLE_NAME, COLUMN_NAME_TYPE),
                getCreateIndexCommand("index_palette_sku_guid", TABLE_NAME, COLUMN_NAME_SKU_GUID)
        );

        /**
         * New sixteen-name array on every call, in table order, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_COLOR_SET_GUID,
                    COLUMN_NAME_COLOR_COUNT,
                    COLUMN_NAME_NAME,
                    COLUMN_NAME_THUMBNAIL,
                    COLUMN_NAME_SOURCE,
                    COLUMN_NAME_VERSION,
                    COLUMN_NAME_PALETTE_ORDER,
                    COLUMN_NAME_IS_NEW,
                    COLUMN_NAME_SKU_GUID,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_TYPE,
                    COLUMN_NAME_COLOR_NUMBER,
                    COLUMN_NAME_SUBTYPE,
                    COLUMN_NAME_IS_DELETED,
                    COLUMN_NAME_EXT5
            };
        }
    }


    /**
     * Look rows with a GUID, a version, a name, a description, images, a source, a support mode
     * and spare text and integer columns.
     */
    public static final class LookInfo implements BaseColumns {
        public static final String TABLE_NAME = "LookInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_VERSION = "Version";
        public static final String COLUMN_NAME_NAME = "Name";
        public static final String COLUMN_NAME_DESCRIPTION = "Description";
        public static final String COLUMN_NAME_THUMB_IMAGE = "ThumbImage";
        public static final String COLUMN_NAME_PREVIEW_IMAGE = "PreviewImage";
        public static final String COLUMN_NAME_SOURCE = "Source";
        public static final String COLUMN_NAME_SUPPORT_MODE = "SupportMode";
        public static final String COLUMN_NAME_IS_NEW = "IsNew";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";

        // Don't use "ExtStr1" for other means, it is used to store the look delete flag when removing a "Look"
        public static final String COLUMN_NAME_IS_DELETED = "ExtStr1";
        /**
         * Download metadata is kept in ExtStr2 and the filter guid in ExtStr3.
         */
        public static final String COLUMN_NAME_DOWNLOAD_METADATA = "ExtStr2";
        public static final String COLUMN_NAME_FILTER_GUID = "ExtStr3";
        public static final String COLUMN_NAME_LOOK_TYPE = "LookType";
        public static final String COLUMN_NAME_EXT_INT_1 = "ExtInt1";
        public static final String COLUMN_NAME_EXT_INT_2 = "ExtInt2";
        public static final String COLUMN_NAME_EXT_INT_3 = "ExtInt3";

        /**
         * Column definitions only. LOOK_INFO wraps them in CREATE TABLE with no UNIQUE clause.
         * IsDeleted lives in the TEXT column ExtStr1.
         */
        public static final String CREATE_COLUMN_COMMAND =
                COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_VERSION + " REAL," +
                        COLUMN_NAME_NAME + " TEXT," +
                        COLUMN_NAME_DESCRIPTION + " TEXT," +
                        COLUMN_NAME_THUMB_IMAGE + " TEXT," +
                        COLUMN_NAME_PREVIEW_IMAGE + " TEXT," +
                        COLUMN_NAME_SOURCE + " TEXT," +
                        COLUMN_NAME_SUPPORT_MODE + " TEXT," +
                        COLUMN_NAME_IS_NEW + " INTEGER," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        COLUMN_NAME_IS_DELETED + " TEXT," +
                        COLUMN_NAME_DOWNLOAD_METADATA + " TEXT," +
                        COLUMN_NAME_FILTER_GUID + " TEXT," +
                        COLUMN_NAME_LOOK_TYPE + " TEXT," +
                        COLUMN_NAME_EXT_INT_1 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_2 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_3 + " INTEGER";

        /**
         * Named 'index_look_guid_LookInfo', on GUID.
         */
        static final List<String> indexCommands =
                Collections.singletonList(getCreateIndexCommand("index_look_guid", TABLE_NAME, COLUMN_NAME_GUID));

        /**
         * New seventeen-name array on every call, in table order, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_VERSION,
                    COLUMN_NAME_NAME,
                    COLUMN_NAME_DESCRIPTION,
                    COLUMN_NAME_THUMB_IMAGE,
                    COLUMN_NAME_PREVIEW_IMAGE,
                    COLUMN_NAME_SOURCE,
                    COLUMN_NAME_SUPPORT_MODE,
                    COLUMN_NAME_IS_NEW,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_IS_DELETED,
                    COLUMN_NAME_DOWNLOAD_METADATA,
                    COLUMN_NAME_FILTER_GUID,
                    COLUMN_NAME_LOOK_TYPE,
                    COLUMN_NAME_EXT_INT_1,
                    COLUMN_NAME_EXT_INT_2,
                    COLUMN_NAME_EXT_INT_3
            };
        }
    }


    /**
     * Effect rows linking a preset GUID and a pattern GUID with a type, colors, intensity and
     * order.
     */
    public static final class EffectInfo implements BaseColumns {
        public static final String TABLE_NAME = "EffectInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_PRESET_GUID = "PresetGUID";
        public static final String COLUMN_NAME_PATTERN_GUID = "PatternGUID";
        public static final String COLUMN_NAME_EFFECT_TYPE = "EffectType";
        public static final String COLUMN_NAME_COLOR_COUNT = "ColorCount";
        public static final String COLUMN_NAME_COLOR_SET_GUID = "ColorSetGUID";
        public static final String COLUMN_NAME_INTENSITY = "Intensity";
        public static final String COLUMN_NAME_LIST_ORDER = "ListOrder";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        /**
         * The style guid is kept in Ext_1.
         */
        public static final String COLUMN_NAME_STYLE_GUID = "Ext_1";
        public static final String COLUMN_NAME_EXT_2 = "Ext_2";

        /**
         * Two indexes, on PresetGUID and on PatternGUID, for lookups from either side.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_effect_preset_guid", TABLE_NAME, COLUMN_NAME_PRESET_GUID),
                getCreateIndexCommand("index_effect_pattern_guid", TABLE_NAME, COLUMN_NAME_PATTERN_GUID)
        );

        /**
         * New eleven-name array on every call, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_PRESET_GUID,
                    COLUMN_NAME_PATTERN_GUID,
                    COLUMN_NAME_EFFECT_TYPE,
                    COLUMN_NAME_COLOR_COUNT,
                    COLUMN_NAME_COLOR_SET_GUID,
                    COLUMN_NAME_INTENSITY,
                    COLUMN_NAME_LIST_ORDER,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_STYLE_GUID,
                    COLUMN_NAME_EXT_2
            };
        }
    }

    /**
     * Texture rows keyed by GUID, each with a thumbnail and extra data.
     */
    public static final class TextureInfo implements BaseColumns {
        public static final String TABLE_NAME = "TextureInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_THUMBNAIL = "Thumbnail";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";

        /**
         * UNIQUE (GUID) with IGNORE keeps the stored row and silently drops a newer insert with
         * the same GUID. This is the opposite of REPLACE: inserting G1 with thumbnail A and then
         * G1 with B leaves A. The TEXTURE_INFO enum constant writes this statement out again
         * inline.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_THUMBNAIL + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        " UNIQUE (" + COLUMN_NAME_GUID + ") ON CONFLICT IGNORE);";

        /**
         * Named 'index_texture_guid_TextureInfo', on the already unique GUID column.
         */
        public static final List<String> CREATE_INDEX_COMMAND =
                Collections.singletonList(getCreateIndexCommand("index_texture_guid", TABLE_NAME, COLUMN_NAME_GUID));

        /**
         * Unlike most getAllColumns methods here, this one starts with _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_INDEX,
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_THUMBNAIL,
                    COLUMN_NAME_EXTRA_DATA
            };
        }
    }

    /**
     * Links palettes to textures by id.
     */
    public static final class PaletteTextureInfo implements BaseColumns {
        public static final String TABLE_NAME = "PaletteTextureInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_TEXTURE_ID = "TextureID";
        public static final String COLUMN_NAME_PALETTE_ID = "PaletteID";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";

        /**
         * (PaletteID, TextureID) is unique with IGNORE, so a repeated link is skipped and the
         * first row stays. In the table, PaletteID comes before TextureID.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_PALETTE_ID + " TEXT," +
                        COLUMN_NAME_TEXTURE_ID + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        " UNIQUE (" + COLUMN_NAME_PALETTE_ID + ", " + COLUMN_NAME_TEXTURE_ID + ") ON CONFLICT IGNORE);";

        /**
         * Two indexes, one on PaletteID and one on TextureID.
         */
        public static final List<String> CREATE_INDEX_COMMAND = Arrays.asList(
                getCreateIndexCommand("index_palette_texture_palette_guid", TABLE_NAME, COLUMN_NAME_PALETTE_ID),
                getCreateIndexCommand("index_palette_texture_texture_guid", TABLE_NAME, COLUMN_NAME_TEXTURE_ID)
        );

        /**
         * Includes _id and lists TextureID before PaletteID, so the positions differ from the
         * table's column order.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_INDEX,
                    COLUMN_NAME_TEXTURE_ID,
                    COLUMN_NAME_PALETTE_ID,
                    COLUMN_NAME_EXTRA_DATA
            };
        }
    }

    /**
     * Pattern rows with a GUID, a type, a name, paths, a source, a support mode, a version and
     * spare columns.
     */
    public static final class PatternInfo implements BaseColumns {
        public static final String TABLE_NAME = "PatternInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_PATTERN_TYPE = "PatternType";
        public static final String COLUMN_NAME_NAME = "Name";
        public static final String COLUMN_NAME_THUMB_PATH = "ThumbPath";
        public static final String COLUMN_NAME_SOURCE = "Source";
        public static final String COLUMN_NAME_SUPPORT_MODE = "SupportMode";
        public static final String COLUMN_NAME_VERSION = "Version";
        /**
         * Deprecated, yet both image path columns are still in CREATE_COLUMN_COMMAND and
         * getAllColumns.
         */
        @Deprecated
        public static final String COLUMN_NAME_COLOR_IMAGE_PATH = "ColorImagePath";
        @Deprecated
        public static final String COLUMN_NAME_TOOL_IMAGE_PATH = "ToolImagePath";
        public static final String COLUMN_NAME_IS_NEW = "IsNew";
        public static final String COLUMN_NAME_SKU_GUID = "SkuGUID";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";
        /**
         * The default color, the default color guid and the delete flag are kept in ExtStr1 to
         * ExtStr3, all TEXT.
         */
        public static final String COLUMN_NAME_DEFAULT_COLOR = "ExtStr1";
        public static final String COLUMN_NAME_DEFAULT_COLOR_GUID = "ExtStr2";
        public static final String COLUMN_NAME_IS_DELETED = "ExtStr3";
        public static final String COLUMN_NAME_EXT_INT_1 = "ExtInt1";
        public static final String COLUMN_NAME_EXT_INT_2 = "ExtInt2";
        public static final String COLUMN_NAME_EXT_INT_3 = "ExtInt3";
        public static final String COLUMN_NAME_TEXTURE_SUPPORTED_MODE = "TextureSupportedMode";
        public static final String COLUMN_NAME_HIDDEN_IN_ROOM = "HiddenInRoom";
        /**
         * The value "Positions" is stored as an INTEGER column.
         */
        public static final String COLUMN_NAME_MASK_POSITION = "Positions";

        /**
         * Declared before CREATE_COLUMN_COMMAND. It reads only compile-time constants, so
         * initialization order does not matter. The three indexes cover GUID, PatternType and
         * SkuGUID.
         */
        static final List<String> indexCommands = Arrays.asList(
                getCreateIndexCommand("index_pattern_guid", TABLE_NAME, COLUMN_NAME_GUID),
                getCreateIndexCommand("index_pattern_type", TABLE_NAME, COLUMN_NAME_PATTERN_TYPE),
                getCreateIndexCommand("index_pattern_sku_guid", TABLE_NAME, COLUMN_NAME_SKU_GUID)
        );

        /**
         * Column definitions only. PATTERN_INFO wraps them in CREATE TABLE with no UNIQUE clause.
         */
        public static final String CREATE_COLUMN_COMMAND =
                COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_PATTERN_TYPE + " TEXT," +
                        COLUMN_NAME_NAME + " TEXT," +
                        COLUMN_NAME_THUMB_PATH + " TEXT," +
                        COLUMN_NAME_SOURCE + " TEXT," +
                        COLUMN_NAME_SUPPORT_MODE + " TEXT," +
                        COLUMN_NAME_VERSION + " REAL," +
                        COLUMN_NAME_COLOR_IMAGE_PATH + " TEXT," +
                        COLUMN_NAME_TOOL_IMAGE_PATH + " TEXT," +
                        COLUMN_NAME_IS_NEW + " INTEGER," +
                        COLUMN_NAME_SKU_GUID + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        COLUMN_NAME_DEFAULT_COLOR + " TEXT," +
                        COLUMN_NAME_DEFAULT_COLOR_GUID + " TEXT," +
                        COLUMN_NAME_IS_DELETED + " TEXT," +
                        COLUMN_NAME_EXT_INT_1 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_2 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_3 + " INTEGER," +
                        COLUMN_NAME_TEXTURE_SUPPORTED_MODE + " TEXT," +
                        COLUMN_NAME_HIDDEN_IN_ROOM + " TEXT," +
                        COLUMN_NAME_MASK_POSITION + " INTEGER";

        /**
         * New twenty-one-name array on every call, in table order, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_PATTERN_TYPE,
                    COLUMN_NAME_NAME,
                    COLUMN_NAME_THUMB_PATH,
                    COLUMN_NAME_SOURCE,
                    COLUMN_NAME_SUPPORT_MODE,
                    COLUMN_NAME_VERSION,
                    COLUMN_NAME_COLOR_IMAGE_PATH,
                    COLUMN_NAME_TOOL_IMAGE_PATH,
                    COLUMN_NAME_IS_NEW,
                    COLUMN_NAME_SKU_GUID,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_DEFAULT_COLOR,
                    COLUMN_NAME_DEFAULT_COLOR_GUID,
                    COLUMN_NAME_IS_DELETED,
                    COLUMN_NAME_EXT_INT_1,
                    COLUMN_NAME_EXT_INT_2,
                    COLUMN_NAME_EXT_INT_3,
                    COLUMN_NAME_TEXTURE_SUPPORTED_MODE,
                    COLUMN_NAME_HIDDEN_IN_ROOM,
                    COLUMN_NAME_MASK_POSITION
            };
        }
    }

    /**
     * Links a pattern to a palette color index per source, with a type, color data, a radius and a
     * delete flag.
     */
    public static class PatternPaletteInfo implements BaseColumns {
        public static final String TABLE_NAME = "PatternPaletteInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_PATTERN_GUID = "PatternGUID";
        public static final String COLUMN_NAME_PALETTE_GUID = "PaletteGUID";
        public static final String COLUMN_NAME_PALETTE_COLOR_INDEX = "PaletteColorIndex";
        public static final String COLUMN_NAME_SOURCE = "Source";
        public static final String COLUMN_NAME_TYPE = "Type";
        public static final String COLUMN_NAME_COLOR_COUNT = "ColorCount";
        public static final String COLUMN_NAME_COLOR_INTENSITIES = "ColorIntensities";
        public static final String COLUMN_NAME_RADIUS = "Radius";
        public static final String COLUMN_NAME_HIDDEN_INTENSITY = "HiddenIntensity";
        public static final String COLUMN_NAME_EXTRA = "extra";
        public static final String COLUMN_NAME_IS_DELETED = "isDeleted";

        /**
         * Three single-column indexes, on PatternGUID, PaletteGUID and PaletteColorIndex.
         */
        public static final List<String> CREATE_INDEX_COMMAND = Arrays.asList(
                getCreateIndexCommand("index_pattern_palette_pattern_guid", TABLE_NAME, COLUMN_NAME_PATTERN_GUID),
                getCreateIndexCommand("index_pattern_palette_palette_guid", TABLE_NAME, COLUMN_NAME_PALETTE_GUID),
                getCreateIndexCommand("index_pattern_palette_palette_color_index", TABLE_NAME, COLUMN_NAME_PALETTE_COLOR_INDEX)
        );

        /**
         * Column definitions, reused by CREATE_TABLE_COMMAND just below. isDeleted defaults to 0.
         */
        public static final String CREATE_COLUMN_COMMAND =
                COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_PATTERN_GUID + " TEXT," +
                        COLUMN_NAME_PALETTE_GUID + " TEXT," +
                        COLUMN_NAME_PALETTE_COLOR_INDEX + " TEXT," +
                        COLUMN_NAME_SOURCE + " TEXT," +
                        COLUMN_NAME_TYPE + " TEXT," +
                        COLUMN_NAME_COLOR_COUNT + " INTEGER," +
                        COLUMN_NAME_COLOR_INTENSITIES + " TEXT," +
                        COLUMN_NAME_RADIUS + " TEXT," +
                        COLUMN_NAME_HIDDEN_INTENSITY + " TEXT," +
                        COLUMN_NAME_EXTRA + " TEXT," +
                        COLUMN_NAME_IS_DELETED + " INTEGER DEFAULT 0";

        /**
         * Appends ", UNIQUE (...)" after the column list. Because Source is part of the key, the
         * same pattern, palette and color index can be stored once per Source value, and a repeat
         * with the same Source replaces the earlier row.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" + CREATE_COLUMN_COMMAND +
                        ", UNIQUE (" + COLUMN_NAME_PATTERN_GUID + ", " + COLUMN_NAME_PALETTE_GUID + ", " +
                        COLUMN_NAME_PALETTE_COLOR_INDEX + ", " + COLUMN_NAME_SOURCE + ") ON CONFLICT REPLACE);";

        /**
         * New eleven-name array on every call, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_PATTERN_GUID,
                    COLUMN_NAME_PALETTE_GUID,
                    COLUMN_NAME_PALETTE_COLOR_INDEX,
                    COLUMN_NAME_SOURCE,
                    COLUMN_NAME_TYPE,
                    COLUMN_NAME_COLOR_COUNT,
                    COLUMN_NAME_COLOR_INTENSITIES,
                    COLUMN_NAME_RADIUS,
                    COLUMN_NAME_HIDDEN_INTENSITY,
                    COLUMN_NAME_EXTRA,
                    COLUMN_NAME_IS_DELETED
            };
        }
    }

    /**
     * Localized values keyed by (Lang, Name), with spare text and integer columns.
     */
    public static final class LocalizationInfo implements BaseColumns {
        public static final String TABLE_NAME = "LocalizationInfo";

        public static final String COLUMN_NAME_LANG = "Lang";
        public static final String COLUMN_NAME_NAME = "Name";
        public static final String COLUMN_NAME_VALUE = "Value";
        public static final String COLUMN_NAME_EXT_STR_1 = "ExtStr1";
        public static final String COLUMN_NAME_EXT_STR_2 = "ExtStr2";
        public static final String COLUMN_NAME_EXT_INT_1 = "ExtInt1";
        public static final String COLUMN_NAME_EXT_INT_2 = "ExtInt2";

        /**
         * There is no _id. UNIQUE (Lang, Name) with REPLACE means inserting (L1, N1, "A") and then
         * (L1, N1, "B") leaves one row whose Value is "B".
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_LANG + " TEXT," +
                        COLUMN_NAME_NAME + " TEXT," +
                        COLUMN_NAME_VALUE + " TEXT," +
                        COLUMN_NAME_EXT_STR_1 + " TEXT," +
                        COLUMN_NAME_EXT_STR_2 + " TEXT," +
                        COLUMN_NAME_EXT_INT_1 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_2 + " INTEGER, " +
                        "UNIQUE" +
                        " (" +
                        COLUMN_NAME_LANG + ", " +
                        COLUMN_NAME_NAME +
                        ")" +
                        " ON CONFLICT REPLACE" +
                        ");";

        /**
         * New seven-name array on every call, in table order.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_LANG,
                    COLUMN_NAME_NAME,
                    COLUMN_NAME_VALUE,
                    COLUMN_NAME_EXT_STR_1,
                    COLUMN_NAME_EXT_STR_2,
                    COLUMN_NAME_EXT_INT_1,
                    COLUMN_NAME_EXT_INT_2
            };
        }
    }

    /**
     * Rows linking a look GUID and Type to a Category, with spare columns.
     */
    public static final class LookCategoryInfo implements BaseColumns {
        public static final String TABLE_NAME = "LookCategoryInfo";

        public static final String COLUMN_NAME_GUID = "GUID";
        public static final String COLUMN_NAME_TYPE = "Type";
        public static final String COLUMN_NAME_CATEGORY = "Category";
        public static final String COLUMN_NAME_EXT_STR_1 = "ExtStr1";
        public static final String COLUMN_NAME_EXT_STR_2 = "ExtStr2";
        public static final String COLUMN_NAME_EXT_INT_1 = "ExtInt1";
        public static final String COLUMN_NAME_EXT_INT_2 = "ExtInt2";

        /**
         * There is no key and no UNIQUE constraint, so inserting the same row twice stores two
         * copies.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_TYPE + " TEXT," +
                        COLUMN_NAME_CATEGORY + " TEXT," +
                        COLUMN_NAME_EXT_STR_1 + " TEXT," +
                        COLUMN_NAME_EXT_STR_2 + " TEXT," +
                        COLUMN_NAME_EXT_INT_1 + " INTEGER," +
                        COLUMN_NAME_EXT_INT_2 + " INTEGER" +
                        ");";

        /**
         * New seven-name array on every call, in table order.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_TYPE,
                    COLUMN_NAME_CATEGORY,
                    COLUMN_NAME_EXT_STR_1,
                    COLUMN_NAME_EXT_STR_2,
                    COLUMN_NAME_EXT_INT_1,
                    COLUMN_NAME_EXT_INT_2
            };
        }
    }

    /**
     * Style rows keyed by _id with a GUID.
     */
    public static final class StyleInfo implements BaseColumns {
        public static final String TABLE_NAME = "StyleInfo";

        public static final String COLUMN_NAME_INDEX = _ID;
        public static final String COLUMN_NAME_GUID = "GUID";
        /**
         * The inner value is kept in Ext1 and the feather value in Ext2.
         */
        public static final String COLUMN_NAME_INNER = "Ext1";
        public static final String COLUMN_NAME_FEATHER = "Ext2";
        public static final String COLUMN_NAME_EXT3 = "Ext3";
        public static final String COLUMN_NAME_EXT4 = "Ext4";
        public static final String COLUMN_NAME_EXT5 = "Ext5";
        public static final String COLUMN_NAME_EXTRA_DATA = "ExtraData";

        /**
         * In the table, ExtraData comes right after GUID and before Ext1, and getAllColumns uses
         * the same order. There is no UNIQUE constraint.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_GUID + " TEXT," +
                        COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        COLUMN_NAME_INNER + " TEXT," +
                        COLUMN_NAME_FEATHER + " TEXT," +
                        COLUMN_NAME_EXT3 + " TEXT," +
                        COLUMN_NAME_EXT4 + " TEXT," +
                        COLUMN_NAME_EXT5 + " TEXT);";

        /**
         * New seven-name array on every call, matching the table order.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_GUID,
                    COLUMN_NAME_EXTRA_DATA,
                    COLUMN_NAME_INNER,
                    COLUMN_NAME_FEATHER,
                    COLUMN_NAME_EXT3,
                    COLUMN_NAME_EXT4,
                    COLUMN_NAME_EXT5
            };
        }
    }

    /**
     * Links a palette GUID to a style GUID, with inner ratio, feather strength and intensity
     * values.
     */
    public static final class PaletteStyleInfo implements BaseColumns {
        public static final String TABLE_NAME = "PaletteStyleInfo";

        public static final String COLUMN_NAME_INDEX = _ID;

        /**
         * Column names here are snake_case, unlike most tables.
         */
        public static final String COLUMN_NAME_PALETTE_GUID = "palette_guid";
        public static final String COLUMN_NAME_STYLE_GUID = "style_guid";
        public static final String COLUMN_NAME_INNER_RATIO = "inner_ratio";
        public static final String COLUMN_NAME_FEATHER_STRENGTH = "feather_strength";
        public static final String COLUMN_NAME_INTENSITY = "intensity";

        /**
         * Every value column is TEXT, so the numbers written to it are stored as text. There is no
         * UNIQUE constraint.
         */
        public static final String CREATE_TABLE_COMMAND =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_NAME_PALETTE_GUID + " TEXT," +
                        COLUMN_NAME_STYLE_GUID + " TEXT," +
                        COLUMN_NAME_INNER_RATIO + " TEXT," +
                        COLUMN_NAME_FEATHER_STRENGTH + " TEXT," +
                        COLUMN_NAME_INTENSITY + " TEXT);";

        /**
         * New five-name array on every call, without _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    COLUMN_NAME_PALETTE_GUID,
                    COLUMN_NAME_STYLE_GUID,
                    COLUMN_NAME_INNER_RATIO,
                    COLUMN_NAME_FEATHER_STRENGTH,
                    COLUMN_NAME_INTENSITY
            };
        }
    }

    /**
     * One constant per table, in the order values() returns them. None of the table statements
     * uses IF NOT EXISTS, so running one against an existing table fails, while every index
     * statement does use it. Index statements also need their table to exist, so each table's
     * createTableCommand has to run before its createIndexCommand entries.
     */
    public enum DatabaseTable {
        /**
         * Uses the holder's full statement, which includes the UNIQUE clause with REPLACE.
         */
        PATTERN_PALETTE_INFO(
                PatternPaletteInfo.TABLE_NAME,
                PatternPaletteInfo.CREATE_TABLE_COMMAND,
                Contract.PatternPaletteInfo.CREATE_INDEX_COMMAND),

        /**
         * Wraps PatternInfo's column list with no UNIQUE clause, so duplicate GUIDs are accepted.
         */
        PATTERN_INFO(
                PatternInfo.TABLE_NAME,
                "CREATE TABLE " + PatternInfo.TABLE_NAME + " (" + PatternInfo.CREATE_COLUMN_COMMAND + ");",
                PatternInfo.indexCommands),

        /**
         * Wraps PaletteInfo's column list the same way, again with no UNIQUE clause.
         */
        PALETTE_INFO(
                PaletteInfo.TABLE_NAME,
                "CREATE TABLE " + PaletteInfo.TABLE_NAME + " (" + PaletteInfo.CREATE_COLUMN_COMMAND + ");",
                PaletteInfo.indexCommands),

        /**
         * Spells out the MaskInfo table inline, with the table name written as a literal. The five
         * brow columns default to MaskInfo.DEFAULT_BROW_VALUE, and (PatternId, MaskOrder) is
         * unique with REPLACE.
         */
        MASK_INFO(
                MaskInfo.TABLE_NAME,
                "CREATE TABLE MaskInfo (" +
                        MaskInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        MaskInfo.COLUMN_NAME_PATTERN_ID + " TEXT," +
                        MaskInfo.COLUMN_NAME_MASK_ORDER + " TEXT," +
                        MaskInfo.COLUMN_NAME_MASK_PATH + " TEXT," +
                        MaskInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        MaskInfo.COLUMN_NAME_THUMB_PATH + " TEXT," +
                        MaskInfo.COLUMN_NAME_COLOR_SET_ID + " TEXT," +
                        MaskInfo.COLUMN_NAME_OBB_PATH + " TEXT," +
                        MaskInfo.COLUMN_NAME_OCCLUDER_PATH + " TEXT, " +
                        MaskInfo.COLUMN_NAME_HAIR_WARPING_STRENGTH + " INTEGER," +
                        MaskInfo.COLUMN_NAME_BROW_POSITION_X + " INTEGER DEFAULT " + MaskInfo.DEFAULT_BROW_VALUE + "," +
                        MaskInfo.COLUMN_NAME_BROW_POSITION_Y + " INTEGER DEFAULT " + MaskInfo.DEFAULT_BROW_VALUE + "," +
                        MaskInfo.COLUMN_NAME_BROW_THICKNESS + " INTEGER DEFAULT " + MaskInfo.DEFAULT_BROW_VALUE + "," +
                        MaskInfo.COLUMN_NAME_BROW_CURVATURE + " INTEGER DEFAULT " + MaskInfo.DEFAULT_BROW_VALUE + "," +
                        MaskInfo.COLUMN_NAME_BROW_DEFINITION + " INTEGER DEFAULT " + MaskInfo.DEFAULT_BROW_VALUE + "," +
                        " UNIQUE" +
                        " (" +
                        MaskInfo.COLUMN_NAME_PATTERN_ID + ", " + MaskInfo.COLUMN_NAME_MASK_ORDER +
                        ")" +
                        " ON CONFLICT REPLACE" +
                        ");",
                MaskInfo.indexCommands),

        /**
         * Takes the shared empty index list. The only index is the one SQLite builds automatically
         * for the UNIQUE constraint.
         */
        TATTOO_MASK_INFO(
                TattooMaskInfo.TABLE_NAME,
                "CREATE TABLE " + TattooMaskInfo.TABLE_NAME + " (" +
                        TattooMaskInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        TattooMaskInfo.COLUMN_NAME_PATTERN_ID + " TEXT," +
                        TattooMaskInfo.COLUMN_NAME_MASK_ORDER + " TEXT," +
                        TattooMaskInfo.COLUMN_NAME_MASK_PATH + " TEXT," +
                        TattooMaskInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        TattooMaskInfo.COLUMN_NAME_EXT_1 + " TEXT," +
                        TattooMaskInfo.COLUMN_NAME_EXT_2 + " TEXT," +
                        " UNIQUE" +
                        " (" +
                        TattooMaskInfo.COLUMN_NAME_PATTERN_ID + ", " + TattooMaskInfo.COLUMN_NAME_MASK_ORDER +
                        ")" +
                        " ON CONFLICT REPLACE" +
                        ");",
                noIndexCommands
        ),

        /**
         * Inline ColorInfo statement. Every value column is TEXT and there is no UNIQUE clause.
         */
        COLOR_INFO(
                ColorInfo.TABLE_NAME,
                "CREATE TABLE " + ColorInfo.TABLE_NAME + " (" +
                        ColorInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ColorInfo.COLUMN_NAME_SET_GUID + " TEXT," +
                        ColorInfo.COLUMN_NAME_PATTERN_TYPE + " TEXT," +
                        ColorInfo.COLUMN_NAME_COLOR + " TEXT," +
                        ColorInfo.COLUMN_NAME_INTENSITY + " TEXT," +
                        ColorInfo.COLUMN_NAME_SOURCE + " TEXT," +
                        ColorInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        ColorInfo.COLUMN_NAME_ITEM_GUID + " TEXT," +
                        ColorInfo.COLUMN_NAME_EXT_2 + " TEXT);",
                ColorInfo.indexCommands
        ),

        /**
         * Wraps LookInfo's column list, with GUID indexed but not unique.
         */
        LOOK_INFO(
                LookInfo.TABLE_NAME,
                "CREATE TABLE " + LookInfo.TABLE_NAME + " (" + LookInfo.CREATE_COLUMN_COMMAND + ");",
                LookInfo.indexCommands),

        /**
         * Inline EffectInfo statement. Every value column is TEXT and there is no UNIQUE clause.
         */
        EFFECT_INFO(EffectInfo.TABLE_NAME,
                "CREATE TABLE " + EffectInfo.TABLE_NAME + " (" +
                        EffectInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        EffectInfo.COLUMN_NAME_GUID + " TEXT," +
                        EffectInfo.COLUMN_NAME_PRESET_GUID + " TEXT," +
                        EffectInfo.COLUMN_NAME_PATTERN_GUID + " TEXT," +
                        EffectInfo.COLUMN_NAME_EFFECT_TYPE + " TEXT," +
                        EffectInfo.COLUMN_NAME_COLOR_COUNT + " TEXT," +
                        EffectInfo.COLUMN_NAME_COLOR_SET_GUID + " TEXT," +
                        EffectInfo.COLUMN_NAME_INTENSITY + " TEXT," +
                        EffectInfo.COLUMN_NAME_LIST_ORDER + " TEXT," +
                        EffectInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        EffectInfo.COLUMN_NAME_STYLE_GUID + " TEXT," +
                        EffectInfo.COLUMN_NAME_EXT_2 + " TEXT);",
                EffectInfo.indexCommands),

        /**
         * Inline TextureInfo statement with UNIQUE (GUID) ON CONFLICT IGNORE, the same rule as the
         * holder's constant.
         */
        TEXTURE_INFO(TextureInfo.TABLE_NAME,
                "CREATE TABLE " + TextureInfo.TABLE_NAME + " (" +
                        TextureInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        TextureInfo.COLUMN_NAME_GUID + " TEXT," +
                        TextureInfo.COLUMN_NAME_THUMBNAIL + " TEXT," +
                        TextureInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        " UNIQUE" +
                        " (" +
                        TextureInfo.COLUMN_NAME_GUID +
                        ")" +
                        " ON CONFLICT IGNORE" +
                        ");",
                TextureInfo.CREATE_INDEX_COMMAND),

        /**
         * Inline PaletteTextureInfo statement with UNIQUE (PaletteID, TextureID) ON CONFLICT
         * IGNORE.
         */
        PALETTE_TEXTURE_INFO(PaletteTextureInfo.TABLE_NAME,
                "CREATE TABLE " + PaletteTextureInfo.TABLE_NAME + " (" +
                        PaletteTextureInfo.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        PaletteTextureInfo.COLUMN_NAME_PALETTE_ID + " TEXT," +
                        PaletteTextureInfo.COLUMN_NAME_TEXTURE_ID + " TEXT," +
                        PaletteTextureInfo.COLUMN_NAME_EXTRA_DATA + " TEXT," +
                        " UNIQUE" +
                        " (" +
                        PaletteTextureInfo.COLUMN_NAME_PALETTE_ID + ", " + PaletteTextureInfo.COLUMN_NAME_TEXTURE_ID
                        + ")" +
                        " ON CONFLICT IGNORE" +
                        ");",
                PaletteTextureInfo.CREATE_INDEX_COMMAND),

        /**
         * The only CREATE TABLE statement for CategoryMetadataCache. It has no index and no UNIQUE
         * constraint.
         */
        CATEGORY_METADATA_CACHE(
                CategoryMetadataCache.TABLE_NAME,
                "CREATE TABLE " + CategoryMetadataCache.TABLE_NAME + " (" +
                        CategoryMetadataCache.COLUMN_NAME_INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        CategoryMetadataCache.COLUMN_NAME_ID + " BIGINT," +
                        CategoryMetadataCache.COLUMN_NAME_JSON_STRING + " TEXT," +
                        CategoryMetadataCache.COLUMN_NAME_EXT_1 + " TEXT," +
                        CategoryMetadataCache.COLUMN_NAME_EXT_2 + " TEXT);",
                noIndexCommands
        ),

        /**
         * Calls getCreateTableCommand once, while the enum initializes.
         */
        MAKEUP_TEMPLATE_FILE_INFO(
                MakeupTemplateFileInfo.TABLE_NAME,
                MakeupTemplateFileInfo.getCreateTableCommand(),
                noIndexCommands
        ),

        /**
         * MakeupItemCache, with no index.
         */
        MAKEUP_ITEM_CACHE(
                MakeupItemCache.TABLE_NAME,
                MakeupItemCache.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * Creates the table named SkuCache, with no index.
         */
        SKU_METADATA_CACHE(
                SkuMetadataCache.TABLE_NAME,
                SkuMetadataCache.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * LookCategoryInfo has neither an index nor a UNIQUE constraint.
         */
        LOOK_CATEGORY_INFO(
                LookCategoryInfo.TABLE_NAME,
                LookCategoryInfo.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * LocalizationInfo has no explicit index. SQLite's automatic index for UNIQUE (Lang, Name)
         * serves lookups by Lang.
         */
        LOCALIZATION_INFO(
                LocalizationInfo.TABLE_NAME,
                LocalizationInfo.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * StyleInfo, with no index.
         */
        STYLE_INFO(
                StyleInfo.TABLE_NAME,
                StyleInfo.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * PaletteStyleInfo, with no index.
         */
        PALETTE_STYLE_INFO(
                PaletteStyleInfo.TABLE_NAME,
                PaletteStyleInfo.CREATE_TABLE_COMMAND,
                noIndexCommands
        ),

        /**
         * IdSystemInfo, indexed on its primary key.
         */
        ID_SYSTEM_INFO(
                IdSystemInfo.TABLE_NAME,
                IdSystemInfo.CREATE_TABLE_COMMAND,
                IdSystemInfo.indexCommands
        ),

        REFERENCE_ELEMENT_INFO(
                ReferenceElementInfo.TABLE_NAME,
                ReferenceElementInfo.CREATE_TABLE_COMMAND,
                ReferenceElementInfo.indexCommands
        ),

        /**
         * Uses the holder's public CREATE_INDEX_COMMAND list.
         */
        CACHE_STRATEGY_FOR_CACHE_FIRST_THEN_UPDATE(
                CacheStrategyForCacheFirstThenUpdate.TABLE_NAME,
                CacheStrategyForCacheFirstThenUpdate.CREATE_TABLE_COMMAND,
                CacheStrategyForCacheFirstThenUpdate.CREATE_INDEX_COMMAND
        ),

        /**
         * IdUsage, with its public index list on KeyId.
         */
        ID_USAGE(
                IdUsage.TABLE_NAME,
                IdUsage.CREATE_TABLE_COMMAND,
                IdUsage.CREATE_INDEX_COMMAND
        ),

        /**
         * SkuSet has no extra index. Its TEXT primary key already gets one.
         */
        SKU_SET(
                SkuSet.TABLE_NAME,
                SkuSet.CREATE_TABLE_COMMAND,
                noIndexCommands),

        /**
         * SkuSetItem relies on the automatic index of its three-column UNIQUE constraint.
         */
        SKU_SET_ITEM(
                SkuSetItem.TABLE_NAME,
                SkuSetItem.CREATE_TABLE_COMMAND,
                noIndexCommands),

        /**
         * SkuSetSupportedPattern relies on the automatic index of UNIQUE (SkuSetId, PatternGuid).
         */
        SKU_SET_SUPPORTED_PATTERN(
                SkuSetSupportedPattern.TABLE_NAME,
                SkuSetSupportedPattern.CREATE_TABLE_COMMAND,
                noIndexCommands),

        /**
         * Sku, with REPLACE on skuGuid and an index on skuGuid.
         */
        SKU(
                Sku.TABLE_NAME,
                Sku.CREATE_TABLE_COMMAND,
                Sku.indexCommands),

        /**
         * SkuItem, whose UNIQUE constraint uses the default ABORT rule.
         */
        SKU_ITEM(
                SkuItem.TABLE_NAME,
                SkuItem.CREATE_TABLE_COMMAND,
                SkuItem.indexCommands),

        /**
         * ProductMaskList, with indexes on productGuid and featureType.
         */
        PRODUCT_MASK_LIST(
                ProductMaskList.TABLE_NAME,
                ProductMaskList.CREATE_TABLE_COMMAND,
                ProductMaskList.indexCommands),

        /**
         * ProductMaskDetail. The constant name is plural, but the table is named
         * ProductMaskDetail.
         */
        PRODUCT_MASK_DETAILS(
                ProductMaskDetail.TABLE_NAME,
                ProductMaskDetail.CREATE_TABLE_COMMAND,
                ProductMaskDetail.indexCommands),

        /**
         * DownloadImage, with three single-column indexes.
         */
        DOWNLOAD_IMAGE(
                DownloadImage.TABLE_NAME,
                DownloadImage.CREATE_TABLE_COMMAND,
                DownloadImage.indexCommands),

        /**
         * HairCareProduct, unique on ProductId and indexed on Guid.
         */
        HAIR_CARE_PRODUCT(
                HairCareProduct.TABLE_NAME,
                HairCareProduct.CREATE_TABLE_COMMAND,
                HairCareProduct.indexCommands),

        /**
         * GenericTagGroup, unique on (Type, Id).
         */
        GENERIC_TAG_GROUP(
                GenericTagGroup.TABLE_NAME,
                GenericTagGroup.CREATE_TABLE_COMMAND,
                GenericTagGroup.indexCommands),

        /**
         * GenericTag, unique on (Type, Id).
         */
        GENERIC_TAG(GenericTag.TABLE_NAME,
                GenericTag.CREATE_TABLE_COMMAND,
                GenericTag.indexCommands),

        /**
         * GenericTagGuid, unique on (Type, TagId, Guid).
         */
        GENERIC_TAG_GUID(
                GenericTagGuid.TABLE_NAME,
                GenericTagGuid.CREATE_TABLE_COMMAND,
                GenericTagGuid.indexCommands),

        /**
         * A literal SQL string that matches SkinCareProduct.Column today. Renaming a Column
         * constant does not change this text.
         */
        SKIN_CARE_PRODUCT(
                SkinCareProduct.TABLE_NAME,
                "CREATE TABLE SkinCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);",
                SkinCareProduct.indexCommands),

        /**
         * A literal SQL string. Both ProductId and ReferencedId are NOT NULL, and the pair is
         * unique with REPLACE.
         */
        SKIN_CARE_PRODUCT_RELATION(
                SkinCareProductRelation.TABLE_NAME,
                "CREATE TABLE SkinCareProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);",
                SkinCareProductRelation.indexCommands),

        /**
         * Literal SQL of the same shape as SKIN_CARE_PRODUCT, for the SkinCare3Product table.
         */
        SKIN_CARE_3_PRODUCT(
                SkinCare3Product.TABLE_NAME,
                "CREATE TABLE SkinCare3Product (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);",
                SkinCare3Product.indexCommands),

        /**
         * Literal SQL of the same shape as SKIN_CARE_PRODUCT_RELATION, for the
         * SkinCare3ProductRelation table.
         */
        SKIN_CARE_3_PRODUCT_RELATION(
                SkinCare3ProductRelation.TABLE_NAME,
                "CREATE TABLE SkinCare3ProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);",
                SkinCare3ProductRelation.indexCommands),

        /**
         * The constant name differs from its table: this creates ConditionalInfo, with GUID NOT
         * NULL and unique with REPLACE.
         */
        SHADE_FINDER_TONE_MAPPING(
                ConditionalInfo.TABLE_NAME,
                "CREATE TABLE ConditionalInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT NOT NULL,Info TEXT,UNIQUE (GUID) ON CONFLICT REPLACE);",
                ConditionalInfo.indexCommands
        );

        /**
         * Name used in SQL, taken from each holder's TABLE_NAME.
         */
        public final String tableName;
        /**
         * A complete CREATE TABLE statement, executed as is.
         */
        public final String createTableCommand;
        /**
         * Always one of the lists built above: noIndexCommands, a singletonList or an
         * Arrays.asList. Adding or removing elements throws, and the list is empty for tables with
         * no index.
         */
        public final Collection<String> createIndexCommand;

        /**
         * Stores the references it is given without copying them, so each constant shares its list
         * with the matching holder.
         */
        DatabaseTable(String tableName, String createTableCommand, Collection<String> createIndexCommand) {
            this.tableName = tableName;
            this.createTableCommand = createTableCommand;
            this.createIndexCommand = createIndexCommand;
        }
    }

    /**
     * Table names only. No CREATE statement or column list is kept for them, and no DatabaseTable
     * constant uses any of these names.
     */
    public static final class DroppedTable {
        // No longer used tables

        private DroppedTable() {
        }

        public static final String MAKEUP_CATEGORY_CACHE = "MakeupCategoryCache";
        public static final String TEMPLATE_METADATA_CACHE = "TemplateMetadataCache";
        public static final String EVENT_TEMPLATE = "EventTemplate";
        public static final String CONTEST_CACHE = "ContestCache";
        public static final String NOTICE_CACHE = "NoticeCache";
        public static final String SKU_UPDATE_CACHE = "SkuUpdateCache";
        public static final String FILE_METADATA_CACHE = "FilmMetadataCache";

    }

}
