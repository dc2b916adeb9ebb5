/*
 * Installs a bundled SQLite database on first use and opens it. openDatabase creates the databases
 * directory if needed, copies the raw resource question to question.db when that file is absent,
 * then opens it, and closeDatabase closes it afterwards. Once the file exists it is opened as it
 * is, without copying.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetia.ferrari.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {

	private final int BUFFER_SIZE = 400000;
	public static final String PACKAGE_NAME = "com.zenvetia.ferrari";
	public static final String DB_NAME = "question.db";
	public static final String DB_PATH = "/data/data/" + PACKAGE_NAME+ "/databases";
	private SQLiteDatabase database; // 用来操作数据库
	private Context context; // 上下文

	public DBManager(Context context) {
		this.context = context;
	}

	// 打开数据库
	public void openDatabase() {

		File f = new File(DB_PATH);//如果databases目录不存在创建之
		if (!f.exists()) {
			f.mkdirs();
		}

		this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
	}

	/**
	 * 将raw中的数据库文件写到指定地址并打开
	 */
	private SQLiteDatabase openDatabase(String filepath) {

		// Stays null, and is returned as null, if copying or opening throws.
		SQLiteDatabase database = null;
		try {
			File f = new File(filepath);
			if (!f.exists()) { // 判断数据库文件是否存在
				// 如果不存在，开始复制
				try (InputStream is = this.context.getResources().openRawResource(
						R.raw.question);
					 FileOutputStream fos = new FileOutputStream(filepath)) {
					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					// read returns -1 at the end of the stream, which ends the loop; the try block
					// closes both streams before the database is opened.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
			}
			// 打开篇已经存在了的数据库
			database = SQLiteDatabase.openOrCreateDatabase(filepath, null);

		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException and is caught first, so this path
			// leaves any file in place.
			LogUtils.e("Database,File not found");
			e.printStackTrace();
		} catch (IOException e) {
			// A copy cut short is removed, so the next open copies the database again.
			new File(filepath).delete();
			LogUtils.e("Database,IO exception");
			e.printStackTrace();
		}

		return database;
	}

	// 关闭数据库
	public void closeDatabase() {
		if (this.database != null) {
			this.database.close();
		}
	}

}
