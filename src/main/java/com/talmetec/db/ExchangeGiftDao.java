/*
 * Stores ExchangeGift records in a 47-column SQLite table through greenDAO, turning each entity
 * into numbered statement parameters and turning cursor columns back into entities. Four places
 * describe the same sequence of fields: the Properties ordinals, the column order in createTable,
 * the bind positions in both bindValues overloads (ordinal plus one) and the argument order in
 * readEntity. Adding, removing or reordering a field therefore means changing all four together.
 * AbstractDao drives the calls: it binds values before inserts and updates, reads keys and rows
 * from cursors, and writes the generated row id back after an insert. Nullable object fields
 * become SQL NULL, while the int and boolean fields are always written.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.ExchangeGift;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by a Long id that maps to the _id INTEGER PRIMARY KEY column; the generic parameters give
 * AbstractDao the entity and key types used by its load, delete and key helpers.
 */
public class ExchangeGiftDao extends AbstractDao<ExchangeGift, Long> {

    /**
     * The same name also appears literally, in quotes, inside the createTable and dropTable SQL,
     * so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "EXCHANGE_GIFT";

    /**
     * Describes each column to greenDAO: ordinal, Java type, entity field name, primary-key flag
     * and column name. The ordinal is the cursor offset that readEntity uses for that field, so
     * ordinals must stay contiguous from 0 and match the createTable column order.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its column "_id" is
         * declared INTEGER PRIMARY KEY, which in SQLite makes it the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Most properties, this one included, are Strings stored as TEXT; this DAO copies their
         * text unchanged and does no parsing or validation.
         */
        public final static Property Amount = new Property(1, String.class, "amount", false, "AMOUNT");
        public final static Property ProductId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property PictureURL = new Property(3, String.class, "pictureURL", false, "PICTURE_URL");
        public final static Property PointType = new Property(4, String.class, "pointType", false, "POINT_TYPE");
        public final static Property AsiaMilesProduct = new Property(5, String.class, "asiaMilesProduct", false, "ASIA_MILES_PRODUCT");
        public final static Property ProductSubType = new Property(6, String.class, "productSubType", false, "PRODUCT_SUB_TYPE");
        /**
         * The only floating-point property; its Double type pairs with the REAL column, bindDouble
         * and getDouble below, and it can be null like the strings.
         */
        public final static Property Point = new Property(7, Double.class, "point", false, "POINT");
        public final static Property ProductNameZh = new Property(8, String.class, "productNameZh", false, "PRODUCT_NAME_ZH");
        public final static Property ProductNameEn = new Property(9, String.class, "productNameEn", false, "PRODUCT_NAME_EN");
        public final static Property TierSeqNum = new Property(10, String.class, "tierSeqNum", false, "TIER_SEQ_NUM");
        public final static Property Tier = new Property(11, String.class, "tier", false, "TIER");
        public final static Property VideoURL = new Property(12, String.class, "videoURL", false, "VIDEO_URL");
        public final static Property Terms = new Property(13, String.class, "terms", false, "TERMS");
        public final static Property RedemptionControlFlag = new Property(14, String.class, "redemptionControlFlag", false, "REDEMPTION_CONTROL_FLAG");
        public final static Property Category = new Property(15, String.class, "category", false, "CATEGORY");
        public final static Property GiftDescriptionZh = new Property(16, String.class, "giftDescriptionZh", false, "GIFT_DESCRIPTION_ZH");
        public final static Property GiftDescriptionEn = new Property(17, String.class, "giftDescriptionEn", false, "GIFT_DESCRIPTION_EN");
        public final static Property ProductSortingNumber = new Property(18, String.class, "productSortingNumber", false, "PRODUCT_SORTING_NUMBER");
        public final static Property RedemptionControlQuantity = new Property(19, String.class, "redemptionControlQuantity", false, "REDEMPTION_CONTROL_QUANTITY");
        public final static Property OrginalAmt = new Property(20, String.class, "orginalAmt", false, "ORGINAL_AMT");
        /**
         * A primitive int, so its column is declared NOT NULL and the bind code writes it without
         * a null check.
         */
        public final static Property ViewType = new Property(21, int.class, "viewType", false, "VIEW_TYPE");
        /**
         * A primitive boolean, stored in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property WishGift = new Property(22, boolean.class, "wishGift", false, "WISH_GIFT");
        public final static Property WishId = new Property(23, String.class, "wishId", false, "WISH_ID");
        public final static Property ExternalProdType = new Property(24, String.class, "externalProdType", false, "EXTERNAL_PROD_TYPE");
        public final static Property ExternalProdURL = new Property(25, String.class, "externalProdURL", false, "EXTERNAL_PROD_URL");
        public final static Property Is_multiprice = new Property(26, String.class, "is_multiprice", false, "IS_MULTIPRICE");
        public final static Property ProductName = new Property(27, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property GiftDescription = new Property(28, String.class, "giftDescription", false, "GIFT_DESCRIPTION");
        public final static Property OriginalPrice = new Property(29, String.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property PluCode = new Property(30, String.class, "pluCode", false, "PLU_CODE");
        public final static Property PointPrice = new Property(31, String.class, "pointPrice", false, "POINT_PRICE");
        public final static Property ServiceType = new Property(32, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property Stock_status = new Property(33, String.class, "stock_status", false, "STOCK_STATUS");
        public final static Property ShowDiscountCode = new Property(34, String.class, "showDiscountCode", false, "SHOW_DISCOUNT_CODE");
        public final static Property AsiaMilesProudct = new Property(35, String.class, "asiaMilesProudct", false, "ASIA_MILES_PROUDCT");
        public final static Property DiscountMaxLimit = new Property(36, String.class, "discountMaxLimit", false, "DISCOUNT_MAX_LIMIT");
        public final static Property DiscountMaxAmt = new Property(37, String.class, "discountMaxAmt", false, "DISCOUNT_MAX_AMT");
        public final static Property TierFlag = new Property(38, String.class, "tierFlag", false, "TIER_FLAG");
        public final static Property Transferable = new Property(39, String.class, "transferable", false, "TRANSFERABLE");
        public final static Property ContentTitle = new Property(40, String.class, "contentTitle", false, "CONTENT_TITLE");
        public final static Property ContentReminder = new Property(41, String.class, "contentReminder", false, "CONTENT_REMINDER");
        public final static Property TransferReminder = new Property(42, String.class, "transferReminder", false, "TRANSFER_REMINDER");
        public final static Property RedeemReminder = new Property(43, String.class, "redeemReminder", false, "REDEEM_REMINDER");
        public final static Property ProductDetail = new Property(44, String.class, "productDetail", false, "PRODUCT_DETAIL");
        public final static Property SpecialOffer = new Property(45, String.class, "specialOffer", false, "SPECIAL_OFFER");
        /**
         * The last ordinal is 46; with Id at 0 that makes 47 columns and bind positions 1 through
         * 47.
         */
        public final static Property VasLimitDay = new Property(46, String.class, "vasLimitDay", false, "VAS_LIMIT_DAY");
    }


    /**
     * Takes only the table configuration; the overload below also passes the owning DaoSession to
     * AbstractDao.
     */
    public ExchangeGiftDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the owning DaoSession to AbstractDao together with the config, which holds this
     * table's statements and identity scope.
     */
    public ExchangeGiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, "IF NOT EXISTS " (with its trailing space) is added, so
        // calling this on a database that already has the table does nothing instead of failing.
        // When false, the statement fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because readEntity reads each field
        // by its position in the row. Only VIEW_TYPE and WISH_GIFT are NOT NULL, matching the two
        // primitive properties; _id as INTEGER PRIMARY KEY lets SQLite assign a new row id when
        // NULL is inserted there.
        db.execSQL("CREATE TABLE " + constraint + "\"EXCHANGE_GIFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" TEXT," + // 1: amount
                "\"PRODUCT_ID\" TEXT," + // 2: productId
                "\"PICTURE_URL\" TEXT," + // 3: pictureURL
                "\"POINT_TYPE\" TEXT," + // 4: pointType
                "\"ASIA_MILES_PRODUCT\" TEXT," + // 5: asiaMilesProduct
                "\"PRODUCT_SUB_TYPE\" TEXT," + // 6: productSubType
                "\"POINT\" REAL," + // 7: point
                "\"PRODUCT_NAME_ZH\" TEXT," + // 8: productNameZh
                "\"PRODUCT_NAME_EN\" TEXT," + // 9: productNameEn
                "\"TIER_SEQ_NUM\" TEXT," + // 10: tierSeqNum
                "\"TIER\" TEXT," + // 11: tier
                "\"VIDEO_URL\" TEXT," + // 12: videoURL
                "\"TERMS\" TEXT," + // 13: terms
                "\"REDEMPTION_CONTROL_FLAG\" TEXT," + // 14: redemptionControlFlag
                "\"CATEGORY\" TEXT," + // 15: category
                "\"GIFT_DESCRIPTION_ZH\" TEXT," + // 16: giftDescriptionZh
                "\"GIFT_DESCRIPTION_EN\" TEXT," + // 17: giftDescriptionEn
                "\"PRODUCT_SORTING_NUMBER\" TEXT," + // 18: productSortingNumber
                "\"REDEMPTION_CONTROL_QUANTITY\" TEXT," + // 19: redemptionControlQuantity
                "\"ORGINAL_AMT\" TEXT," + // 20: orginalAmt
                "\"VIEW_TYPE\" INTEGER NOT NULL ," + // 21: viewType
                "\"WISH_GIFT\" INTEGER NOT NULL ," + // 22: wishGift
                "\"WISH_ID\" TEXT," + // 23: wishId
                "\"EXTERNAL_PROD_TYPE\" TEXT," + // 24: externalProdType
                "\"EXTERNAL_PROD_URL\" TEXT," + // 25: externalProdURL
                "\"IS_MULTIPRICE\" TEXT," + // 26: is_multiprice
                "\"PRODUCT_NAME\" TEXT," + // 27: productName
                "\"GIFT_DESCRIPTION\" TEXT," + // 28: giftDescription
                "\"ORIGINAL_PRICE\" TEXT," + // 29: originalPrice
                "\"PLU_CODE\" TEXT," + // 30: pluCode
                "\"POINT_PRICE\" TEXT," + // 31: pointPrice
                "\"SERVICE_TYPE\" TEXT," + // 32: serviceType
                "\"STOCK_STATUS\" TEXT," + // 33: stock_status
                "\"SHOW_DISCOUNT_CODE\" TEXT," + // 34: showDiscountCode
                "\"ASIA_MILES_PROUDCT\" TEXT," + // 35: asiaMilesProudct
                "\"DISCOUNT_MAX_LIMIT\" TEXT," + // 36: discountMaxLimit
                "\"DISCOUNT_MAX_AMT\" TEXT," + // 37: discountMaxAmt
                "\"TIER_FLAG\" TEXT," + // 38: tierFlag
                "\"TRANSFERABLE\" TEXT," + // 39: transferable
                "\"CONTENT_TITLE\" TEXT," + // 40: contentTitle
                "\"CONTENT_REMINDER\" TEXT," + // 41: contentReminder
                "\"TRANSFER_REMINDER\" TEXT," + // 42: transferReminder
                "\"REDEEM_REMINDER\" TEXT," + // 43: redeemReminder
                "\"PRODUCT_DETAIL\" TEXT," + // 44: productDetail
                "\"SPECIAL_OFFER\" TEXT," + // 45: specialOffer
                "\"VAS_LIMIT_DAY\" TEXT);"); // 46: vasLimitDay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, the SQL is DROP TABLE IF EXISTS "EXCHANGE_GIFT", which succeeds
        // even if the table is absent. When false, dropping a missing table raises an SQL error
        // from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCHANGE_GIFT\"";
        // Every stored row goes with the table; nothing here copies them out first.
        db.execSQL(sql);
    }

    /**
     * Fills one prepared insert or update statement from an entity through greenDAO's
     * DatabaseStatement wrapper. Parameter positions are the Property ordinal plus one because
     * statement parameters count from 1: amount (ordinal 1) binds at position 2, and vasLimitDay
     * (ordinal 46) binds at 47.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExchangeGift entity) {
        // Statements are reused across entities, so earlier bindings are cleared first; without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which means NULL, so SQLite assigns the next row
        // id on insert and updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable object field follows the same pattern: a non-null value is bound at its
        // position, and a null one is skipped and stays NULL after the clear above.
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }

        String pictureURL = entity.getPictureURL();
        if (pictureURL != null) {
            stmt.bindString(4, pictureURL);
        }

        String pointType = entity.getPointType();
        if (pointType != null) {
            stmt.bindString(5, pointType);
        }

        String asiaMilesProduct = entity.getAsiaMilesProduct();
        if (asiaMilesProduct != null) {
            stmt.bindString(6, asiaMilesProduct);
        }

        String productSubType = entity.getProductSubType();
        if (productSubType != null) {
            stmt.bindString(7, productSubType);
        }

        // Bound as a double to match the REAL column; a null Double is skipped like the strings,
        // so the column holds NULL rather than 0.0.
        Double point = entity.getPoint();
        if (point != null) {
            stmt.bindDouble(8, point);
        }

        String productNameZh = entity.getProductNameZh();
        if (productNameZh != null) {
            stmt.bindString(9, productNameZh);
        }

        String productNameEn = entity.getProductNameEn();
        if (productNameEn != null) {
            stmt.bindString(10, productNameEn);
        }

        String tierSeqNum = entity.getTierSeqNum();
        if (tierSeqNum != null) {
            stmt.bindString(11, tierSeqNum);
        }

        String tier = entity.getTier();
        if (tier != null) {
            stmt.bindString(12, tier);
        }

        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(13, videoURL);
        }

        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(14, terms);
        }

        String redemptionControlFlag = entity.getRedemptionControlFlag();
        if (redemptionControlFlag != null) {
            stmt.bindString(15, redemptionControlFlag);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(16, category);
        }

        String giftDescriptionZh = entity.getGiftDescriptionZh();
        if (giftDescriptionZh != null) {
            stmt.bindString(17, giftDescriptionZh);
        }

        String giftDescriptionEn = entity.getGiftDescriptionEn();
        if (giftDescriptionEn != null) {
            stmt.bindString(18, giftDescriptionEn);
        }

        String productSortingNumber = entity.getProductSortingNumber();
        if (productSortingNumber != null) {
            stmt.bindString(19, productSortingNumber);
        }

        String redemptionControlQuantity = entity.getRedemptionControlQuantity();
        if (redemptionControlQuantity != null) {
            stmt.bindString(20, redemptionControlQuantity);
        }

        String orginalAmt = entity.getOrginalAmt();
        if (orginalAmt != null) {
            stmt.bindString(21, orginalAmt);
        }
        // viewType is a primitive int, so it is bound unconditionally, widened to the long that
        // bindLong takes.
        stmt.bindLong(22, entity.getViewType());
        // The boolean is stored as an integer, true binding 1 and false binding 0, which
        // readEntity turns back into a boolean with a non-zero test.
        stmt.bindLong(23, entity.getWishGift() ? 1L : 0L);

        // Null checks resume after the two primitives; position 24 corresponds to ordinal 23.
        String wishId = entity.getWishId();
        if (wishId != null) {
            stmt.bindString(24, wishId);
        }

        String externalProdType = entity.getExternalProdType();
        if (externalProdType != null) {
            stmt.bindString(25, externalProdType);
        }

        String externalProdURL = entity.getExternalProdURL();
        if (externalProdURL != null) {
            stmt.bindString(26, externalProdURL);
        }

        String is_multiprice = entity.getIs_multiprice();
        if (is_multiprice != null) {
            stmt.bindString(27, is_multiprice);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(28, productName);
        }

        String giftDescription = entity.getGiftDescription();
        if (giftDescription != null) {
            stmt.bindString(29, giftDescription);
        }

        String originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindString(30, originalPrice);
        }

        String pluCode = entity.getPluCode();
        if (pluCode != null) {
            stmt.bindString(31, pluCode);
        }

        String pointPrice = entity.getPointPrice();
        if (pointPrice != null) {
            stmt.bindString(32, pointPrice);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(33, serviceType);
        }

        String stock_status = entity.getStock_status();
        if (stock_status != null) {
            stmt.bindString(34, stock_status);
        }

        String showDiscountCode = entity.getShowDiscountCode();
        if (showDiscountCode != null) {
            stmt.bindString(35, showDiscountCode);
        }

        String asiaMilesProudct = entity.getAsiaMilesProudct();
        if (asiaMilesProudct != null) {
            stmt.bindString(36, asiaMilesProudct);
        }

        String discountMaxLimit = entity.getDiscountMaxLimit();
        if (discountMaxLimit != null) {
            stmt.bindString(37, discountMaxLimit);
        }

        String discountMaxAmt = entity.getDiscountMaxAmt();
        if (discountMaxAmt != null) {
            stmt.bindString(38, discountMaxAmt);
        }

        String tierFlag = entity.getTierFlag();
        if (tierFlag != null) {
            stmt.bindString(39, tierFlag);
        }

        String transferable = entity.getTransferable();
        if (transferable != null) {
            stmt.bindString(40, transferable);
        }

        String contentTitle = entity.getContentTitle();
        if (contentTitle != null) {
            stmt.bindString(41, contentTitle);
        }

        String contentReminder = entity.getContentReminder();
        if (contentReminder != null) {
            stmt.bindString(42, contentReminder);
        }

        String transferReminder = entity.getTransferReminder();
        if (transferReminder != null) {
            stmt.bindString(43, transferReminder);
        }

        String redeemReminder = entity.getRedeemReminder();
        if (redeemReminder != null) {
            stmt.bindString(44, redeemReminder);
        }

        String productDetail = entity.getProductDetail();
        if (productDetail != null) {
            stmt.bindString(45, productDetail);
        }

        String specialOffer = entity.getSpecialOffer();
        if (specialOffer != null) {
            stmt.bindString(46, specialOffer);
        }

        // Position 47 is the last; it relies on the statement having one placeholder per column,
        // 47 in all.
        String vasLimitDay = entity.getVasLimitDay();
        if (vasLimitDay != null) {
            stmt.bindString(47, vasLimitDay);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * AbstractDao can call either overload depending on the statement it holds, so both must be
     * edited together or the two paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExchangeGift entity) {
        // Clearing matters here too, since the raw statement is also reused from one entity to the
        // next.
        stmt.clearBindings();

        // Key handling matches the other overload: no id means NULL, and SQLite chooses the row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }

        String pictureURL = entity.getPictureURL();
        if (pictureURL != null) {
            stmt.bindString(4, pictureURL);
        }

        String pointType = entity.getPointType();
        if (pointType != null) {
            stmt.bindString(5, pointType);
        }

        String asiaMilesProduct = entity.getAsiaMilesProduct();
        if (asiaMilesProduct != null) {
            stmt.bindString(6, asiaMilesProduct);
        }

        String productSubType = entity.getProductSubType();
        if (productSubType != null) {
            stmt.bindString(7, productSubType);
        }

        // As in the other overload, this is the only double binding, at position 8.
        Double point = entity.getPoint();
        if (point != null) {
            stmt.bindDouble(8, point);
        }

        String productNameZh = entity.getProductNameZh();
        if (productNameZh != null) {
            stmt.bindString(9, productNameZh);
        }

        String productNameEn = entity.getProductNameEn();
        if (productNameEn != null) {
            stmt.bindString(10, productNameEn);
        }

        String tierSeqNum = entity.getTierSeqNum();
        if (tierSeqNum != null) {
            stmt.bindString(11, tierSeqNum);
        }

        String tier = entity.getTier();
        if (tier != null) {
            stmt.bindString(12, tier);
        }

        String videoURL = entity.getVideoURL();
        if (videoURL != null) {
            stmt.bindString(13, videoURL);
        }

        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(14, terms);
        }

        String redemptionControlFlag = entity.getRedemptionControlFlag();
        if (redemptionControlFlag != null) {
            stmt.bindString(15, redemptionControlFlag);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(16, category);
        }

        String giftDescriptionZh = entity.getGiftDescriptionZh();
        if (giftDescriptionZh != null) {
            stmt.bindString(17, giftDescriptionZh);
        }

        String giftDescriptionEn = entity.getGiftDescriptionEn();
        if (giftDescriptionEn != null) {
            stmt.bindString(18, giftDescriptionEn);
        }

        String productSortingNumber = entity.getProductSortingNumber();
        if (productSortingNumber != null) {
            stmt.bindString(19, productSortingNumber);
        }

        String redemptionControlQuantity = entity.getRedemptionControlQuantity();
        if (redemptionControlQuantity != null) {
            stmt.bindString(20, redemptionControlQuantity);
        }

        String orginalAmt = entity.getOrginalAmt();
        if (orginalAmt != null) {
            stmt.bindString(21, orginalAmt);
        }
        // The same unconditional int binding at position 22 as in the DatabaseStatement overload.
        stmt.bindLong(22, entity.getViewType());
        // The same 1/0 encoding at position 23: wishGift true binds 1L, false binds 0L.
        stmt.bindLong(23, entity.getWishGift() ? 1L : 0L);

        String wishId = entity.getWishId();
        if (wishId != null) {
            stmt.bindString(24, wishId);
        }

        String externalProdType = entity.getExternalProdType();
        if (externalProdType != null) {
            stmt.bindString(25, externalProdType);
        }

        String externalProdURL = entity.getExternalProdURL();
        if (externalProdURL != null) {
            stmt.bindString(26, externalProdURL);
        }

        String is_multiprice = entity.getIs_multiprice();
        if (is_multiprice != null) {
            stmt.bindString(27, is_multiprice);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(28, productName);
        }

        String giftDescription = entity.getGiftDescription();
        if (giftDescription != null) {
            stmt.bindString(29, giftDescription);
        }

        String originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindString(30, originalPrice);
        }

        String pluCode = entity.getPluCode();
        if (pluCode != null) {
            stmt.bindString(31, pluCode);
        }

        String pointPrice = entity.getPointPrice();
        if (pointPrice != null) {
            stmt.bindString(32, pointPrice);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(33, serviceType);
        }

        String stock_status = entity.getStock_status();
        if (stock_status != null) {
            stmt.bindString(34, stock_status);
        }

        String showDiscountCode = entity.getShowDiscountCode();
        if (showDiscountCode != null) {
            stmt.bindString(35, showDiscountCode);
        }

        String asiaMilesProudct = entity.getAsiaMilesProudct();
        if (asiaMilesProudct != null) {
            stmt.bindString(36, asiaMilesProudct);
        }

        String discountMaxLimit = entity.getDiscountMaxLimit();
        if (discountMaxLimit != null) {
            stmt.bindString(37, discountMaxLimit);
        }

        String discountMaxAmt = entity.getDiscountMaxAmt();
        if (discountMaxAmt != null) {
            stmt.bindString(38, discountMaxAmt);
        }

        String tierFlag = entity.getTierFlag();
        if (tierFlag != null) {
            stmt.bindString(39, tierFlag);
        }

        String transferable = entity.getTransferable();
        if (transferable != null) {
            stmt.bindString(40, transferable);
        }

        String contentTitle = entity.getContentTitle();
        if (contentTitle != null) {
            stmt.bindString(41, contentTitle);
        }

        String contentReminder = entity.getContentReminder();
        if (contentReminder != null) {
            stmt.bindString(42, contentReminder);
        }

        String transferReminder = entity.getTransferReminder();
        if (transferReminder != null) {
            stmt.bindString(43, transferReminder);
        }

        String redeemReminder = entity.getRedeemReminder();
        if (redeemReminder != null) {
            stmt.bindString(44, redeemReminder);
        }

        String productDetail = entity.getProductDetail();
        if (productDetail != null) {
            stmt.bindString(45, productDetail);
        }

        String specialOffer = entity.getSpecialOffer();
        if (specialOffer != null) {
            stmt.bindString(46, specialOffer);
        }

        // The last parameter, position 47, matching ordinal 46 and the DatabaseStatement overload.
        String vasLimitDay = entity.getVasLimitDay();
        if (vasLimitDay != null) {
            stmt.bindString(47, vasLimitDay);
        }
    }

    /**
     * Reads only the primary key, from the entity's first column; offset is where this entity's
     * columns start in the cursor, 0 when the query selects just this table's columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, reading column offset + ordinal for each field.
     * With offset 10, for example, amount comes from column 11 and vasLimitDay from column 56.
     */
    @Override
    public ExchangeGift readEntity(Cursor cursor, int offset) {
        // The 47 arguments are passed by position, so their order must match the ExchangeGift
        // constructor's parameters as well as the column order. Swapping two adjacent String
        // fields here would still compile and would silently exchange their values.
        ExchangeGift entity = new ExchangeGift(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // amount
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictureURL
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pointType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // asiaMilesProduct
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productSubType
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // point
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productNameZh
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productNameEn
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tierSeqNum
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tier
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoURL
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // terms
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // redemptionControlFlag
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // category
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // giftDescriptionZh
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // giftDescriptionEn
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // productSortingNumber
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // redemptionControlQuantity
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orginalAmt
                cursor.getInt(offset + 21), // viewType
                cursor.getShort(offset + 22) != 0, // wishGift
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // wishId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // externalProdType
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // externalProdURL
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // is_multiprice
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // productName
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // giftDescription
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // originalPrice
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pluCode
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // pointPrice
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // serviceType
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // stock_status
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // showDiscountCode
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // asiaMilesProudct
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // discountMaxLimit
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // discountMaxAmt
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // tierFlag
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // transferable
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // contentTitle
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // contentReminder
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // transferReminder
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // redeemReminder
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // productDetail
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // specialOffer
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // vasLimitDay
        );
        // Every value has already been copied out of the cursor, so the returned entity does not
        // depend on the cursor's later position.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one, for
     * example when a refresh reloads an entity the caller already holds. It reads the same columns
     * in the same order as the constructor form, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ExchangeGift entity, int offset) {
        // The id is overwritten too, so reading a row with a different key makes the object
        // describe that row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPictureURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPointType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAsiaMilesProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductSubType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoint(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setProductNameZh(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductNameEn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTierSeqNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTier(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTerms(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRedemptionControlFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCategory(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGiftDescriptionZh(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGiftDescriptionEn(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProductSortingNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRedemptionControlQuantity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOrginalAmt(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // No null check for the two NOT NULL columns; the schema ensures a value is present, so
        // the int is read directly.
        entity.setViewType(cursor.getInt(offset + 21));
        // Any non-zero value reads as true: stored 1 gives true and 0 gives false, matching the
        // 1L/0L written by bindValues.
        entity.setWishGift(cursor.getShort(offset + 22) != 0);
        entity.setWishId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExternalProdType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExternalProdURL(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIs_multiprice(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProductName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGiftDescription(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOriginalPrice(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPluCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPointPrice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setServiceType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStock_status(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setShowDiscountCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAsiaMilesProudct(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDiscountMaxLimit(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDiscountMaxAmt(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTierFlag(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTransferable(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setContentTitle(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setContentReminder(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTransferReminder(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRedeemReminder(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setProductDetail(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSpecialOffer(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // The last column, offset + 46; the cursor must supply all 47 columns starting at offset.
        entity.setVasLimitDay(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
    }

    /**
     * Called after an insert with the row id SQLite returned. It writes that id into the entity so
     * later updates and deletes can find the row, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExchangeGift entity, long rowId) {
        // The id is set even if the entity already had one; for an INTEGER PRIMARY KEY row
        // inserted with that id, the row id equals it, so the value is unchanged.
        entity.setId(rowId);
        // Autoboxed from long to the Long key type declared for this DAO.
        return rowId;
    }

    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(ExchangeGift entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
     * entity. A null id means the entity has no key yet.
     */
    @Override
    public boolean hasKey(ExchangeGift entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates and refreshes for this entity type; those
     * statements match rows by the _id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
