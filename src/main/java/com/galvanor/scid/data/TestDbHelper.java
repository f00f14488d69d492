/*
 * Opens a version 1 test SQLite database, creating one table with two sample rows; upgrades change
 * nothing.
 */
package com.galvanor.scid.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestDbHelper extends SQLiteOpenHelper {
	public TestDbHelper(Context context) {
		super(context, "scid_test.sqlite", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only on first creation; the integer primary key numbers the rows 1 and 2.
		db.execSQL("create table tblTest (id integer primary key asc, f1 text, f2 int)");
		db.execSQL("insert into tblTest (f1, f2) values ('hi', 1)");
		db.execSQL("insert into tblTest (f1, f2) values ('hello', 2)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
