/*
 * Describes the face_catalog SQLite table as an enum of columns and maps FaceCatalog objects to
 * and from its rows. getCreateSql and getColumns derive the table definition and the projection
 * from the constants in declaration order. fromCursor reads a row by ordinal position, so the
 * cursor must follow that order. toContentValues builds values keyed by each constant's name().
 * otherId is kept as the comma-joined text that FaceCatalog builds and searches.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.db.util.ContentValuesHelper;

public enum FaceCatalogTable {
    _id("INTEGER primary key autoincrement"),
    groupId("INTEGER"),
    age("INTEGER"),

    faceUrl("TEXT"),
    faceFile("TEXT"),

    faceFeature("TEXT"),
    faceFeatureUrl("TEXT"),

    photoFile("TEXT"),

    left("INTEGER"),
    top("INTEGER"),
    right("INTEGER"),
    bottom("INTEGER"),
    degree("INTEGER"),

    status("INTEGER"),
    babyId("INTEGER"),//归属
    otherId("TEXT"); //其他发生交集的Id

    private static final String TABLE_NAME = "face_catalog";

    /**
     * Cache for getColumns, shared by all callers once it is built.
     */
    private static String[] sColumns = null;

    /**
     * Type text placed after the column name when the table is defined.
     */
    private String mFieldType;

    FaceCatalogTable(String type) {
        this.mFieldType = type;
    }

    public String   getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * Ordinals run from _id at 0 to otherId at 15. faceFeature holds position 5 even though
     * fromCursor does not read it, so faceFeatureUrl is read from 6 and left from 8.
     */
    public int getIndex() {
        return this.ordinal();
    }

    /**
     * Reads the already positioned row: _id fills id through getInt, and babyId is read with
     * getLong to fit the long field.
     */
    public static FaceCatalog fromCursor(Cursor cursor) {
        FaceCatalog face = new FaceCatalog();

        face.id = cursor.getInt(_id.getIndex());
        face.groupId = cursor.getInt(groupId.getIndex());
        face.age = cursor.getInt(age.getIndex());

        face.faceUrl = cursor.getString(faceUrl.getIndex());
        face.faceFile = cursor.getString(faceFile.getIndex());
        face.faceFeatureUrl = cursor.getString(faceFeatureUrl.getIndex());
        face.photoFile = cursor.getString(photoFile.getIndex());

        face.left = cursor.getInt(left.getIndex());
        face.top = cursor.getInt(top.getIndex());
        face.right = cursor.getInt(right.getIndex());
        face.bottom = cursor.getInt(bottom.getIndex());
        face.degree = cursor.getInt(degree.getIndex());

        face.status = cursor.getInt(status.getIndex());
        face.babyId = cursor.getLong(babyId.getIndex());
        // Comes back as the stored comma-joined text that FaceCatalog.containsOtherId and
        // belongsToBaby split on commas.
        face.otherId = cursor.getString(otherId.getIndex());

        return face;
    }

    /**
     * Each key is a constant's name(), so the map lines up with the columns getCreateSql declares.
     * Each field passes through the ContentValuesHelper method chosen for it.
     */
    public static ContentValues toContentValues(@NonNull FaceCatalog face) {
        ContentValues values = new ContentValues();

        ContentValuesHelper.putIntIfPositive(values, _id.name(), face.id);
        ContentValuesHelper.putIntegerIfNotNull(values, groupId.name(), Integer.valueOf(face.groupId));
        ContentValuesHelper.putIntegerIfNotNull(values, age.name(), Integer.valueOf(face.age));

        ContentValuesHelper.putIfNotEmpty(values, faceUrl.name(), face.faceUrl);
        ContentValuesHelper.putIfNotEmpty(values, faceFile.name(), face.faceFile);
        ContentValuesHelper.putIfNotEmpty(values, faceFeatureUrl.name(), face.faceFeatureUrl);
        ContentValuesHelper.putIfNotEmpty(values, photoFile.name(), face.photoFile);

        ContentValuesHelper.putInteger(values, left.name(), Integer.valueOf(face.left));
        ContentValuesHelper.putInteger(values, top.name(), Integer.valueOf(face.top));
        ContentValuesHelper.putInteger(values, right.name(), Integer.valueOf(face.right));
        ContentValuesHelper.putInteger(values, bottom.name(), Integer.valueOf(face.bottom));
        ContentValuesHelper.putInteger(values, degree.name(), Integer.valueOf(face.degree));

        ContentValuesHelper.putInteger(values, status.name(), Integer.valueOf(face.status));
        ContentValuesHelper.putLong(values, babyId.name(), Long.valueOf(face.babyId));
        // otherId is passed to putString as the comma-joined text FaceCatalog.addOtherId builds.
        ContentValuesHelper.putString(values, otherId.name(), face.otherId);

        return values;
    }

    /**
     * The first call fills the cache with the 16 names in enum order, "_id" through "otherId".
     * Later calls return that same array.
     */
    public static String[] getColumns() {
        FaceCatalogTable[] values = FaceCatalogTable.values();
        if (sColumns == null) {
            int length = values.length;
            String[] columns = new String[length];
            for (int i = 0; i < length; i++) {
                columns[i] = values[i].name();
            }
            sColumns = columns;
        }
        return sColumns;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(getTableName(), getColumnDefinitions());
    }

    /**
     * Comma-joins the definitions, for example "_id INTEGER primary key autoincrement,groupId
     * INTEGER,age INTEGER,...", with no comma after the last one.
     */
    private static String getColumnDefinitions() {
        FaceCatalogTable[] values = FaceCatalogTable.values();
        StringBuilder definition = new StringBuilder(128);
        int length = values.length;
        // Index of otherId, the last constant, after which no separator is added.
        int end = length - 1;
        for (int i = 0; i < length; i++) {
            definition.append(values[i].getColumnDefinition());
            if (i != end) {
                definition.append(",");
            }
        }
        return definition.toString();
    }

}
