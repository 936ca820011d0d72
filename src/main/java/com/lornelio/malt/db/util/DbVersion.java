/*
 * Holds the schema version MaltDatabaseHelper opens with. Raising it makes onUpgrade run on
 * existing databases.
 */
package com.lornelio.malt.db.util;

public class DbVersion {
    public static int VERSION = 20200119;
}
