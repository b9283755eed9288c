/*
 * Holds the database file names, schema versions and a DROP TABLE prefix shared by the helpers and
 * providers.
 */
package com.icbc.oisc.provider;

/**
 * database names and versions
 */
public class DBCommon {

    public static final int    DB_COMMON_VERSION = 4;
    public static final String DB_COMMON_NAME    = "ICBCIMCOMMONSEC.db";
    public static final String DROPTABLE         = "DROP TABLE ";
    public static final String DB_NAME           = "";
    public static final int    DB_VERSION        = 26;
}
