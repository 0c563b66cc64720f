/*
 * A singleton wrapper around the SQLite file tglog.db in java.io.tmpdir. The file and its two
 * tables are created the first time the class is used. The ctcs table holds one counter per tgid,
 * and tglog gets one timestamped row per event.
 */
package com.jallatro.client;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class LogDB {
	private static LogDB ldb = new LogDB();
	private SQLiteDatabase db;
	public static LogDB getInstance() {
		return ldb;
	}
	private LogDB() {
		db = SQLiteDatabase.openOrCreateDatabase(new File(System.getProperty("java.io.tmpdir"), "tglog.db"), null);
		db.execSQL("create table if not exists ctcs(tgid text primary key, cs integer)");
		db.execSQL("create table if not exists tglog(adid text, type text, apkurl text, time integer)");
	}
	public void putCtcs(String tgid) {
		// The current count is read and then stored plus one: an unseen tgid reads 0 and is stored
		// as 1, and the next call stores 2.
		db.execSQL("insert or replace into ctcs values(?, ?)", new Object[]{tgid, getCtcs(tgid) + 1});
	}
	public int getCtcs(String tgid) {
		// max() with ifnull always returns one row, so an unknown tgid yields 0 rather than an
		// empty result.
		return (int) DatabaseUtils.longForQuery(db, "select ifnull(max(cs), 0) from ctcs where tgid = ?", new String[]{tgid});
	}
	public void addTgLog(String adid, String type, String apkUrl) {
		db.execSQL("insert into tglog values(?, ?, ?, ?)", new Object[]{adid, type, apkUrl, System.currentTimeMillis()});
	}
}
