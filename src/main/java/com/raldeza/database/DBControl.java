/*
 * Keeps one lazily opened "mymusicdb.db" connection (version 1) through DBHelper. select and
 * insert open it on first use, and close() releases it with the last Cursor returned by select.
 */
package com.raldeza.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBControl{
	
	private Cursor cur;
	private SQLiteDatabase db;
	private DBHelper myhelper;
	
	public SQLiteDatabase getDB(Context context) {
		// A new DBHelper is built on every call, even when db is already open and returned.
		myhelper = new DBHelper(context, "mymusicdb.db", null, 1);
		if(db!=null)return db;
		db = myhelper.getWritableDatabase();
		return db;

	}
	

	public void close(SQLiteDatabase db){
		if(db != null){
			db.close();
			if(db==this.db)this.db=null;
		}	
	}
	

	public void close(){
		if(db != null){
			db.close();
			db=null;
		}
		if(cur!=null){
			cur.close();
			cur=null;
		}
	}
	

	public Cursor select(String sql, Context context){
		if(db==null){
			this.getDB(context);
		}
		cur=db.rawQuery(sql, null);
		return cur;
	}
	

	protected boolean insert(String sql, Context context){
		try{
			if(db==null){
				this.getDB(context);
			}
			db.execSQL(sql);
			return true;
		}catch(Exception ee){

			// Any failure from execSQL is turned into false, so callers learn only success or
			// failure.
			return false;
		}
	}
}
