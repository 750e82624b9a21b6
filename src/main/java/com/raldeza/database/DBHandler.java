/*
 * Stores a Context once so callers can run any write SQL through iud without passing one.
 */
package com.raldeza.database;

import android.content.Context;

public class DBHandler extends DBControl {
	private Context context;

	public DBHandler(Context context) {
		this.context = context;
	}

	public boolean iud(String sql){
		return super.insert(sql,context);
	}

	public void close(){
		super.close();
	}

}
