package com.galvanor.scid.data;

/**
 * The older versions' own database: tblScid holds one row per caller (its number's last ten digits
 * as the key, the number as the device gave it, and its contact when it has one), tblLog one row
 * per call or text read from the device.
 */
public interface ScidDbConstants {
    String DB_NAME = "scid.db";
    int DB_VERSION = 1;

    String TBL_SCID = "tblScid";
    String TBL_LOG = "tblLog";
    String TBL_BLOCKED = "tblBlocked";

    /** tblLog.logType */
    int LOG_TYPE_CALL = 1;
    int LOG_TYPE_TEXT = 2;
    /** tblLog.direction */
    int DIRECTION_INCOMING = 1;
    int DIRECTION_OUTGOING = 2;

    String CREATE_TBL_SCID = "create table tblScid (id integer primary key autoincrement, phoneNumber text unique, number text,"
            + " name text, contactId integer, photoUri text, location text, hiddenRecentUtc integer default 0, hiddenFrequentUtc integer default 0)";
    String CREATE_TBL_LOG = "create table tblLog (id integer primary key autoincrement, scidId integer,"
            + " phoneNumber text, logType integer, direction integer, wasAnswered integer, utc integer,"
            + " duration integer, deviceId integer)";
    String CREATE_TBL_BLOCKED = "create table tblBlocked (id integer primary key autoincrement, phoneNumber text unique,"
            + " name text, utc integer, auto integer default 0)";

    /** CallerLogItemView's row kinds. */
    int LOG_ITEM_NORMAL = 0;
    int LOG_ITEM_SECTION = 1;
    int LOG_ITEM_COUNT = 2;
    int LOG_ITEM_NO_LOG_ITEM = 3;
}
