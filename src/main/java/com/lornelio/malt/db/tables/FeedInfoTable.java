/*
 * Maps FeedInfo objects to and from rows of the local "feeds" SQLite table, with each enum
 * constant standing for one column and its SQL type. A column's position is its constant's
 * ordinal, so fromCursor reads every value by ordinal and expects a cursor whose columns come in
 * declaration order, as getColumns lists them. toContentValues flattens nested objects into JSON
 * strings, dates into formatted text and booleans into 1 or 0, and fromCursor reverses this and
 * fills in defaults. getCreateSql builds the whole table from all constants, while
 * addExtensionColumns and addBizColumns add later columns to an existing table with ALTER TABLE.
 * The generic ext_ and ext_txt_ slots carry fields that have no named column, so which field lives
 * in which slot is fixed only by the two conversion methods.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.model.AdBrandMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.ContentLabelCategoryMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedLabelMo;
import com.lornelio.malt.api.model.FeedVideoMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MusicMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.PublishAlbumBabyMO;
import com.lornelio.malt.api.model.PublishProductMO;
import com.lornelio.malt.api.model.PublisherLocationMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.SmallTargetFeedMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.util.ContentValuesHelper;
import com.solnorio.android.common.DateUtils2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each constant is one column, and its declaration position is also its cursor index through
 * getIndex, so fromCursor is only correct for cursors whose columns follow this exact order.
 */
public enum FeedInfoTable {
    /**
     * SQLite fills _id by autoincrement; toContentValues never writes it, and fromCursor returns
     * it as localId.
     */
    _id("INTEGER primary key autoincrement"),
    userId("TEXT"),
    babyId("INTEGER"),
    dooluuId("INTEGER"),
    dooluu("TEXT"),
    baby("TEXT"),
    gradeId("INTEGER"),
    grade("TEXT"),
    feedId("TEXT"),
    type("TEXT"),
    desc("TEXT"),
    video("TEXT"),
    recordTime("TEXT"),
    createTime("TEXT"),
    updateTime("TEXT"),
    publisher("TEXT"),
    latitude("REAL"),
    longitude("REAL"),
    address("TEXT"),
    musicId("TEXT"),
    musicName("TEXT"),
    musicEnName("TEXT"),
    musicUrl("TEXT"),
    commentList("TEXT"),
    praiseList("TEXT"),
    visible("TEXT"),
    product("TEXT"),
    publisherLocation("TEXT"),
    owner("INTEGER"),
    phrased("INTEGER"),
    announcer("INTEGER"),
    mine("INTEGER"),
    /**
     * status is the only column declared NOT NULL with a default, so an insert without a status
     * value still stores 0.
     */
    status("INTEGER NOT NULL DEFAULT 0"),
    mediaAddress("TEXT"),
    /**
     * From here on the columns are generic slots; for example ext_0 holds commentView, ext_2 holds
     * volume and ext_txt_1 holds bizType, as fixed by fromCursor and toContentValues.
     */
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_2("INTEGER"),
    ext_3("INTEGER"),
    ext_4("INTEGER"),
    ext_5("INTEGER"),
    ext_6("INTEGER"),
    ext_7("INTEGER"),
    ext_8("INTEGER"),
    ext_9("INTEGER"),
    ext_10("INTEGER"),
    ext_11("INTEGER"),
    ext_12("INTEGER"),
    ext_13("INTEGER"),
    ext_14("INTEGER"),
    ext_15("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT"),
    ext_txt_2("TEXT"),
    ext_txt_3("TEXT"),
    ext_txt_4("TEXT"),
    ext_txt_5("TEXT"),
    ext_txt_6("TEXT"),
    ext_txt_7("TEXT"),
    ext_txt_8("TEXT"),
    ext_txt_9("TEXT"),
    ext_txt_10("TEXT"),
    ext_txt_11("TEXT"),
    ext_txt_12("TEXT"),
    ext_txt_13("TEXT"),
    ext_txt_14("TEXT"),
    ext_txt_15("TEXT"),
    ext_txt_16("TEXT"),
    ext_txt_17("TEXT"),
    ext_txt_18("TEXT"),
    ext_txt_19("TEXT"),
    ext_txt_20("TEXT");


    /////////////////////////////////////////////////////

    private static String[] sColumns = null;
    private static final String TABLE_NAME = "feeds";
    /**
     * SQL type and constraint text placed after the column name in CREATE and ALTER statements.
     */
    private String mFieldType;

    FeedInfoTable(String type) {
        mFieldType = type;
    }

    /**
     * The cursor must already be on a row. JSON columns are decoded through GsonUtils or the model
     * parsers, and text dates through DateUtils2.parse.
     */
    public static FeedInfo fromCursor(Cursor cursor) {
        FeedInfo feedInfo = new FeedInfo();

        feedInfo.userId = cursor.getString(userId.getIndex());
        feedInfo.localId = cursor.getInt(_id.getIndex());
        feedInfo.babyId = cursor.getLong(babyId.getIndex());
        feedInfo.baby = new BabyMO(cursor.getString(baby.getIndex()));

        feedInfo.dooluuId = cursor.getLong(dooluuId.getIndex());
        feedInfo.dooluu = GsonUtils.fromJson(cursor.getString(dooluu.getIndex()), DoluNmMO.class);
        feedInfo.product = GsonUtils.fromJson(cursor.getString(product.getIndex()), PublishProductMO.class);
        feedInfo.publisherLocation = GsonUtils.fromJson(cursor.getString(publisherLocation.getIndex()), PublisherLocationMO.class);

        feedInfo.gradeId = cursor.getLong(gradeId.getIndex());
        feedInfo.grade = new GradeMO(cursor.getString(grade.getIndex()));
        // orgInfo is built here so orgId can be read from it; it is rebuilt from the same column
        // further down, just before school or institution is chosen.
        feedInfo.orgInfo = new OrgInfoMO(cursor.getString(ext_txt_0.getIndex()));

        feedInfo.orgId = feedInfo.orgInfo.id;
        feedInfo.feedId = cursor.getString(feedId.getIndex());
        // When the stored bizType is empty, the FEED code is used instead, so a row saved without
        // a bizType reads back as FeedBizEnum.FEED.code.
        feedInfo.bizType = cursor.getString(ext_txt_1.getIndex());
        if (TextUtils.isEmpty(feedInfo.bizType)) {
            feedInfo.bizType = FeedBizEnum.FEED.code;
        }
        feedInfo.type = cursor.getString(type.getIndex());
        feedInfo.description = cursor.getString(desc.getIndex());
        feedInfo.video = FeedVideoMO.parse(cursor.getString(video.getIndex()));
        feedInfo.brand = AdBrandMO.fromJson(cursor.getString(ext_txt_3.getIndex()));
        feedInfo.jumpUrl = cursor.getString(ext_txt_2.getIndex());
        // toContentValues stores renderAdInBrowser as 1 or 0, and any value other than 1 reads
        // back as false.
        feedInfo.renderAdInBrowser = cursor.getInt(ext_3.getIndex()) == 1;
        feedInfo.templateId = cursor.getLong(ext_4.getIndex());


        // Each date is parsed with the same pattern argument that toContentValues passes to
        // formatWithPattern, so the two sides must be changed together.
        feedInfo.recordTime = DateUtils2.parse(cursor.getString(recordTime.getIndex()), "");
        feedInfo.takenTime = DateUtils2.parse(cursor.getString(ext_txt_6.getIndex()), "");
        feedInfo.createTime = DateUtils2.parse(cursor.getString(createTime.getIndex()), "");
        feedInfo.updateTime = DateUtils2.parse(cursor.getString(updateTime.getIndex()), "");
        // ext_0 encodes the nullable commentView in three states: 0 for unset, 1 for false and 2
        // for true. A stored 2 gives true and 1 gives false, while 0 or less leaves commentView
        // untouched.
        int storeCommentView = cursor.getInt(ext_0.getIndex());
        if (storeCommentView > 0) {
            feedInfo.commentView = storeCommentView == 2;
        }
        // A stored volume of 0 or less counts as no volume, so a default is picked from the media
        // type: 20 for video, 100 for image, and none for other types.
        int sVolume = cursor.getInt(ext_2.getIndex());
        if (sVolume > 0) {
            feedInfo.volume = sVolume;
        } else {
            if (feedInfo.isVideoType()) {
                feedInfo.volume = 20;
            } else if (feedInfo.isImageType()) {
                feedInfo.volume = 100;
            }
        }

        // The rebuilt orgInfo is assigned to school or institution according to its own checks;
        // when neither check passes, both fields are left as they were.
        feedInfo.orgInfo = new OrgInfoMO(cursor.getString(ext_txt_0.getIndex()));
        if (feedInfo.orgInfo.isSchool()) {
            feedInfo.school = feedInfo.orgInfo;
        } else if (feedInfo.orgInfo.isInstitution()) {
            feedInfo.institution = feedInfo.orgInfo;
        }
        feedInfo.publisher = new PublisherMO(cursor.getString(publisher.getIndex()));
        // toContentValues writes an empty string when there is no location, so the emptiness check
        // skips parsing and the location stays unset.
        String address = cursor.getString(FeedInfoTable.address.getIndex());
        if (!TextUtils.isEmpty(address)) {
            feedInfo.setLocation(LocationMO.parseFromJson(address));
        }
        String mediaAddressStr = cursor.getString(FeedInfoTable.mediaAddress.getIndex());
        if (!TextUtils.isEmpty(mediaAddressStr)) {
            feedInfo.setMediaLocation(LocationMO.parseFromJson(mediaAddressStr));
        }

        // A MusicMO is attached even when the feed had no music; toContentValues then stored id 0
        // and empty strings, so the result has id 0 and blank names.
        MusicMO musicMO = new MusicMO();
        musicMO.id = cursor.getInt(musicId.getIndex());
        musicMO.zhName = cursor.getString(musicName.getIndex());
        musicMO.enName = cursor.getString(musicEnName.getIndex());
        musicMO.url = cursor.getString(musicUrl.getIndex());
        feedInfo.music = musicMO;

        // These lists always start empty here; media comes back only as raw JSON in mediaListJson.
        feedInfo.mediaList = new ArrayList<>();
        feedInfo.commentList = new ArrayList<>();
        feedInfo.praiseList = new ArrayList<>();

        // ext_txt_4, ext_txt_5 and ext_txt_7 hold punch data, which toContentValues writes only
        // for punch biz feeds.
        feedInfo.topic = PunchInfo.parseJson(cursor.getString(ext_txt_4.getIndex()));
        feedInfo.review = PunchReviewInfo.parseFromJson(cursor.getString(ext_txt_5.getIndex()));
        feedInfo.punchCount = cursor.getString(ext_txt_7.getIndex());

        feedInfo.visible = GsonUtils.fromJson(cursor.getString(visible.getIndex()), VisibleMO.class);
        // The phrased column holds the praised flag. Each boolean column is true only when it
        // stores 1.
        feedInfo.owner = cursor.getInt(owner.getIndex()) == 1;
        feedInfo.praised = cursor.getInt(phrased.getIndex()) == 1;
        feedInfo.mine = cursor.getInt(mine.getIndex()) == 1;
        feedInfo.announcer = cursor.getInt(announcer.getIndex());
        feedInfo.status = cursor.getInt(status.getIndex());

        feedInfo.compressUseType = cursor.getInt(ext_1.getIndex());

        feedInfo.mediaListJson = cursor.getString(ext_txt_8.getIndex());
        // Each list is rebuilt with a TypeToken so Gson knows the element type, and reads the JSON
        // written by the matching get...Json method in toContentValues.
        feedInfo.labels = GsonUtils.fromJson(cursor.getString(ext_txt_9.getIndex()),
                new TypeToken<List<FeedLabelMo>>() {
                }.getType());
        feedInfo.contentLabels = GsonUtils.fromJson(cursor.getString(ext_txt_10.getIndex()),
                new TypeToken<List<ContentLabelCategoryMO.ContentLabelMO>>() {
                }.getType());
        feedInfo.subjectId = cursor.getString(ext_txt_11.getIndex());
        feedInfo.subjectPunchId = cursor.getString(ext_txt_12.getIndex());
        feedInfo.growthAlbumAdds = GsonUtils.fromJson(cursor.getString(ext_txt_13.getIndex()),
                new TypeToken<List<List<PublishAlbumBabyMO>>>() {
                }.getType());
        feedInfo.productList = GsonUtils.fromJson(cursor.getString(ext_txt_14.getIndex()),
                new TypeToken<List<ProductMO>>() {
                }.getType());
        feedInfo.title = cursor.getString(ext_txt_15.getIndex());
        String goalJsonStr = cursor.getString(ext_txt_16.getIndex());
        feedInfo.goal = GsonUtils.fromJson(goalJsonStr, SmallTargetFeedMO.class);

        // These three slots are present only on tables created with them or upgraded through
        // addBizColumns (ext_txt_17, ext_txt_18) and addExtensionColumns (ext_5).
        feedInfo.traceId = cursor.getString(ext_txt_17.getIndex());
        feedInfo.log = cursor.getString(ext_txt_18.getIndex());
        feedInfo.retryCount = cursor.getInt(ext_5.getIndex());

        return feedInfo;
    }

    /**
     * The owning userId comes from the argument, not from the feed. When createTime is null, this
     * method also sets it to the current time on the caller's feedInfo.
     */
    public static ContentValues toContentValues(@NonNull FeedInfo feedInfo, String userId) {
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.userId.name(), userId);
        ContentValuesHelper.putLongIfNotNull(contentValues, FeedInfoTable.babyId.name(), feedInfo.babyId);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.baby.name(), feedInfo.getBabyJson());

        ContentValuesHelper.putLongIfNotNull(contentValues, FeedInfoTable.dooluuId.name(), feedInfo.dooluuId);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.dooluu.name(), feedInfo.getDooluuJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.publisherLocation.name(), feedInfo.getPublisherLocationJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.product.name(), feedInfo.getProductJson());


        ContentValuesHelper.putLongIfNotNull(contentValues, FeedInfoTable.gradeId.name(), feedInfo.gradeId);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.grade.name(), feedInfo.getGradeJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.feedId.name(), feedInfo.feedId);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.publisher.name(), feedInfo.getPublisherJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.ext_txt_1.name(), feedInfo.bizType);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.type.name(), feedInfo.type);
        ContentValuesHelper.putOrBlank(contentValues, FeedInfoTable.desc.name(), feedInfo.description);
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.visible.name(), feedInfo.getVisibleJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_2.name(), feedInfo.jumpUrl);
        // Booleans are stored as 1 or 0 to match the == 1 checks in fromCursor.
        ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_3.name(), feedInfo.renderAdInBrowser ? 1 : 0);
        ContentValuesHelper.putLongIfNotNull(contentValues, ext_4.name(), feedInfo.templateId);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_3.name(), feedInfo.getBrandJson());

        // For punch feeds, gradeId is put again from topic.grade.id, replacing the value put above
        // because ContentValues keeps one value per key. For example, a feed gradeId of 5 with a
        // topic grade id of 9 saves 9.
        if (feedInfo.isPunchBiz()) {
            ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_4.name(), feedInfo.getTopicJson());
            if (feedInfo.topic != null && feedInfo.topic.grade != null) {
                ContentValuesHelper.putLongIfNotNull(contentValues, FeedInfoTable.gradeId.name(), Long.valueOf(feedInfo.topic.grade.id));
            }
            ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_5.name(), feedInfo.getReviewJson());
            ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_7.name(), feedInfo.punchCount);
        }
        // commentView is stored as 0 for null, 1 for false and 2 for true; fromCursor only
        // restores it for values above 0.
        if (feedInfo.commentView != null) {
            ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_0.name(), feedInfo.commentView ? 2 : 1);
        } else {
            ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_0.name(), 0);
        }
        if (feedInfo.volume != null) {
            ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_2.name(), feedInfo.volume);
        }
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.ext_txt_0.name(), feedInfo.getOrgJson());
        // With no location, address is explicitly set to an empty string instead of being left
        // out, so an update clears an old address; fromCursor treats an empty string as no
        // location.
        if (feedInfo.getLocation() != null) {
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.address.name(), feedInfo.getLocationJson());
        } else {
            ContentValuesHelper.putString(contentValues, FeedInfoTable.address.name(), "");
        }
        if (feedInfo.getMediaLocation() != null) {
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.mediaAddress.name(), feedInfo.getMediaLocationJson());
        } else {
            ContentValuesHelper.putString(contentValues, FeedInfoTable.mediaAddress.name(), "");
        }
        // createTime is written back into feedInfo, so the caller's object changes and later saves
        // of the same object keep this time.
        if (feedInfo.createTime == null) {
            feedInfo.createTime = new Date();
        }
        ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.createTime.name(), DateUtils2.formatWithPattern(feedInfo.createTime, ""));
        if (feedInfo.recordTime != null) {
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.recordTime.name(), DateUtils2.formatWithPattern(feedInfo.recordTime, ""));
        }
        if (feedInfo.takenTime != null) {
            ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_6.name(), DateUtils2.formatWithPattern(feedInfo.takenTime, ""));
        }
        if (feedInfo.updateTime != null) {
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.updateTime.name(), DateUtils2.formatWithPattern(feedInfo.updateTime, ""));
        }
        // With no music, all four music columns are reset to 0 or empty strings so an update
        // clears earlier music.
        if (feedInfo.music != null) {
            ContentValuesHelper.putLongIfNotNull(contentValues, FeedInfoTable.musicId.name(), Long.valueOf(feedInfo.music.id));
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.musicName.name(), feedInfo.music.zhName);
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.musicEnName.name(), feedInfo.music.enName);
            ContentValuesHelper.putIfNotEmpty(contentValues, FeedInfoTable.musicUrl.name(), feedInfo.music.url);
        } else {
            ContentValuesHelper.putInteger(contentValues, FeedInfoTable.musicId.name(), 0);
            ContentValuesHelper.putString(contentValues, FeedInfoTable.musicName.name(), "");
            ContentValuesHelper.putString(contentValues, FeedInfoTable.musicEnName.name(), "");
            ContentValuesHelper.putString(contentValues, FeedInfoTable.musicUrl.name(), "");
        }

        // Booleans are stored as 1 or 0; praised is written to the phrased column.
        ContentValuesHelper.putIntegerIfNotNull(contentValues, FeedInfoTable.owner.name(), feedInfo.owner ? 1 : 0);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, FeedInfoTable.phrased.name(), feedInfo.praised ? 1 : 0);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, mine.name(), feedInfo.mine ? 1 : 0);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, FeedInfoTable.announcer.name(), feedInfo.announcer);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, FeedInfoTable.status.name(), feedInfo.status);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_1.name(), feedInfo.compressUseType);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_8.name(), feedInfo.mediaListJson);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_9.name(), feedInfo.getLabelsJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_10.name(), feedInfo.getContentLabelsJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_11.name(), feedInfo.subjectId);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_12.name(), feedInfo.subjectPunchId);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_13.name(), feedInfo.getGrowthAlbumAddsJson());
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_14.name(), feedInfo.getProductListJson());
        // title, like desc, goes through putOrBlank and not putIfNotEmpty.
        ContentValuesHelper.putOrBlank(contentValues, ext_txt_15.name(), feedInfo.title);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_16.name(), feedInfo.getGoalJson());

        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_17.name(), feedInfo.traceId);
        ContentValuesHelper.putIfNotEmpty(contentValues, ext_txt_18.name(), feedInfo.log);
        ContentValuesHelper.putIntegerIfNotNull(contentValues, ext_5.name(), feedInfo.retryCount);


        return contentValues;
    }

    /**
     * Builds the column names in declaration order on the first call and caches them; this is the
     * projection the ordinal reads in fromCursor expect. Every call returns the same array, so
     * editing an element affects later callers, and without synchronization two threads may each
     * build an equal array.
     */
    public static String[] getColumns() {
        FeedInfoTable[] values = FeedInfoTable.values();
        if (sColumns == null) {
            String[] fields = new String[values.length];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = values[i].name();
            }
            sColumns = fields;
        }
        return sColumns;
    }


    /**
     * For example, ext_txt_0 gives "ext_txt_0 TEXT" and status gives "status INTEGER NOT NULL
     * DEFAULT 0".
     */
    public String columnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * The ordinal works as a cursor index only when the cursor's columns follow declaration order.
     */
    public int getIndex() {
        return ordinal();
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The definitions cover every constant, including those added later by ALTER TABLE, so a newly
     * created table already has all columns and needs neither upgrade method.
     */
    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(getTableName(), getColumnDefinitions());
    }

    /**
     * The definitions are joined with commas and no spaces, for example "_id INTEGER primary key
     * autoincrement,userId TEXT,..." up to ext_txt_20, with no trailing comma.
     */
    private static String getColumnDefinitions() {
        FeedInfoTable[] values = FeedInfoTable.values();
        final StringBuilder sb = new StringBuilder(128);
        final int total = values.length;
        final int lastIndex = total - 1;
        for (int i = 0; i < total; ++i) {
            final FeedInfoTable field = values[i];
            sb.append(field.columnDefinition());
            if (i != lastIndex) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    /**
     * Adds ten columns one statement at a time, outside any transaction of its own. If a column
     * already exists, execSQL throws SQLException, which reaches the caller, and the statements
     * after it do not run.
     */
    public static void addExtensionColumns(SQLiteDatabase database) {
        database.execSQL("alter table " + getTableName() + " add " + ext_5.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_6.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_7.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_8.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_11.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_12.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_13.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_14.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_15.columnDefinition());
        database.execSQL("alter table " + getTableName() + " add " + ext_txt_16.columnDefinition());
    }


    /**
     * Adds fifteen columns in one transaction. If a statement throws SQLException, it is caught,
     * the transaction is never marked successful, and endTransaction rolls the changes back, so
     * the caller sees no error and none of the columns are added.
     */
    public static void addBizColumns(SQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("alter table " + getTableName() + " add " + dooluuId.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + dooluu.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + product.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + publisherLocation.columnDefinition());

            database.execSQL("alter table " + getTableName() + " add " + ext_9.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_10.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_11.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_12.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_13.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_14.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_15.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_txt_17.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_txt_18.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_txt_19.columnDefinition());
            database.execSQL("alter table " + getTableName() + " add " + ext_txt_20.columnDefinition());

            // The transaction is marked successful only after every ALTER statement has run.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
        } finally {
            // Runs in finally so the transaction is closed on the success path and the failure
            // path alike.
            database.endTransaction();
        }

    }
}
