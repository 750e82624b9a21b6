/*
 * Keeps the game's settings-and-statistics row in a local SQLite table, plays background music and
 * sound effects, and builds scenes by ID for the rest of the program. The constructor must run
 * first: it preloads the press effect, creates and seeds the users table, then reads the stored
 * volumes and applies them. Each database accessor issues its own SQL through dHandler and then
 * closes it. Getters read the first row, updates touch every row, and both catch exceptions and
 * return or keep a default. Music goes through one reusable MediaPlayer whose pause state is
 * tracked in isPause, while effects go through the engine's AudioManager.
 */
package com.raldeza.senlinwuhui;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.raldeza.database.DBHandler;
import com.raldeza.sprite.MyRecord;
import com.raldeza.util.MyDes;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedList;

public class SceneManager {
	/**
	 * Last number drawn by getBmNum; it starts at 0, which is outside the 1 to 7 draw range, so
	 * the first draw is never rejected.
	 */
	private int bmNum;

	public int[] backMusicNum = { 1, 2, 3, 4, 5, 6, 7 };
	/**
	 * Set by pauseMusic and cleared by startMusic or resumeMusic, so resumeMusic and the
	 * activity's onResume restart only music that pauseMusic paused.
	 */
	public boolean isPause = false;
	public Context context;

	public MediaPlayer mediaPlayer;
	public DBHandler dHandler;

	/**
	 * Volumes in the range 0.0 to 1.0, derived from the stored percentages; musicVolum is applied
	 * to each newly prepared track and again after unmuting.
	 */
	private float musicVolum, effectVolum;

	/**
	 * Order matters: initDB must create the table before getyinliang reads it. Stored volumes are
	 * percentages, so the seeded 50 becomes 0.5. Only the effect volume is pushed to the engine
	 * here; musicVolum waits for the next playMusic.
	 */
	public SceneManager(WYSize windowSize, Context context) {
		this.context = context;
		initSound();
		dHandler = new DBHandler(context);
		initDB();
		int[] temp = getyinliang();
		effectVolum = temp[1] / 100.0f;
		musicVolum = temp[0] / 100.0f;
		AudioManager.setEffectVolume(effectVolum);
	}

	/**
	 * Creates the users table if absent. On an empty table it inserts a seed row with jilu '0',
	 * zero counters, both volumes at 50, dengji 1000, para1 and para2 '0' and the encrypted score
	 * "3000". If a row exists and its dengji is 0, dengji is set to 3000 in every row.
	 */
	private void initDB() {
		dHandler
				.iud("CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY,jilu VARCHAR,shizi INTEGER,xiongmao INTEGER,tuzi INTEGER,houzi INTEGER,caijinshu INTEGER,jushu INTEGER,yinliang String,yinxiao INTEGER,dengji INTEGER,para1 VARCHAR,para2 VARCHAR,fenshu VARCHAR)");
		Cursor cs = dHandler.select("select * from users", context);
		if (cs.getCount() == 0) {
			dHandler.iud("insert into users values(" + null
					+ ",'0',0,0,0,0,0,0,50,50,1000,'0','0','"
					+ turn2char("3000") + "')");
		} else {
			cs.moveToFirst();
			int dengji = cs.getInt(cs.getColumnIndexOrThrow("dengji"));
			if (dengji == 0) {
				dHandler.iud("update users set dengji="+3000);
			}
		}
		dHandler.close();
	}

	//获得是否取消广告
	public int getguanggaoflag() {
		// Reads para2 of the first row as an int; it stays 0 when the table is empty or the read
		// fails. The activity treats 2 as the value that turns ads off.
		int flag = 0;
		try {
			Cursor cursor = dHandler.select(
					"select * from users", context);
			if (cursor.moveToFirst()) {
				flag = cursor.getInt(cursor.getColumnIndexOrThrow("para2"));
			}
			cursor.close();
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	//是否取消广告
	public void setguanggaoflag(int flag) {
		try {
			// Writes the flag into para2 of every row, which getguanggaoflag reads back.
			dHandler.iud("update users set para2=" + flag);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//获得玩家分数
	public String getFenShu() {
		// fenshu is stored encrypted and is decrypted through turn2num; any failure, such as an
		// empty table, returns "1000".
		String jishu = "1000";
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			String fh = cursor.getString(cursor.getColumnIndexOrThrow("fenshu"));
			dHandler.close();
			jishu = turn2num(fh);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jishu;
	}
	
	/**
	 * Returns the dengji column of the first row, which updateyafen adjusts; 4000 is returned only
	 * when the query or cursor read throws.
	 */
	public int getyafenshangxian() {
		int jishu = 4000;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			int dengji = cursor.getInt(cursor.getColumnIndexOrThrow("dengji"));
		
			dHandler.close();
			jishu = dengji;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jishu;
	}

	//解密
	private String turn2num(String fh) {
		// Inverse of turn2char: decrypts the bytes of the stored text with the same
		// MyDes.keyBytes.
		return MyDes.decryptMode(MyDes.keyBytes, fh.getBytes());
	}

	//加密数据
	public String turn2char(String fenshu1) {
		// Encrypts the string's bytes with the shared MyDes.keyBytes; initDB and updateZongFen
		// place the result directly inside SQL string literals.
		return MyDes.encryptMode(MyDes.keyBytes, fenshu1.getBytes());
	}

	//更新玩家分数
	public void updateZongFen(String zongfen1) {
		try {
			// Replaces fenshu in every row with the encrypted total, so a later getFenShu returns
			// the same string.
			dHandler.iud("update users set fenshu='" + turn2char(zongfen1)
					+ "'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateyinliang(String yinliang, String yinxiao) {
		try {
			// Values are stored as given, but getyinliang reads them as ints and the constructor
			// divides them by 100, so callers pass percentages such as "50".
			dHandler.iud("update users set yinliang='" + yinliang
					+ "', yinxiao='"+yinxiao+"'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 息传值入库 */
	// 更新狮子出现次数
	public void updateShiZi() {
		try {
			// Increments inside SQL, so no prior read is needed; xiongmao, tuzi, houzi, caijinshu
			// and jushu use the same pattern.
			dHandler.iud("update users set shizi=shizi+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新熊猫出现次数
	public void updatexiongmao() {
		try {
			dHandler.iud("update users set xiongmao=xiongmao+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新兔子出现次数
	public void updatetuzi() {
		try {
			dHandler.iud("update users set tuzi=tuzi+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新猴子出现次数
	public void updatehouzi() {
		try {
			dHandler.iud("update users set houzi=houzi+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updatecaijinshu() {
		try {
			dHandler.iud("update users set caijinshu=caijinshu+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The counter getters share one pattern: read the named column from the first row and return 0
	 * if anything throws.
	 */
	public int getShiZi() {
		int shizi = 0;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			shizi = cursor.getInt(cursor.getColumnIndexOrThrow("shizi"));
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shizi;

	}

	public int getxiongmao() {
		int xiongmao = 0;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			xiongmao = cursor.getInt(cursor.getColumnIndexOrThrow("xiongmao"));
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xiongmao;

	}

	public int gettuzi() {
		int tuzi = 0;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			tuzi = cursor.getInt(cursor.getColumnIndexOrThrow("tuzi"));
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tuzi;

	}

	public int gethouzi() {
		int houzi = 0;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			houzi = cursor.getInt(cursor.getColumnIndexOrThrow("houzi"));
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return houzi;
	}

	public int getcaijin() {
		int caijinshu = 0;
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			caijinshu = cursor.getInt(cursor.getColumnIndexOrThrow("caijinshu"));
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return caijinshu;

	}

	// 获取音量大小
	public int[] getyinliang() {
		// Element 0 is yinliang and element 1 is yinxiao; both stay 50 when no row exists or the
		// read fails.
		int[] yinliang = { 50, 50 };
		try {
			// 获得数据库信息并构造游标
			Cursor cursor = dHandler.select("select * from users",
					context);
			if (cursor.moveToFirst()) {
				yinliang[0] = cursor.getInt(cursor
						.getColumnIndexOrThrow("yinliang"));
				yinliang[1] = cursor.getInt(cursor
						.getColumnIndexOrThrow("yinxiao"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called outside the try, so dHandler is closed even when the query throws.
		dHandler.close();
		return yinliang;
	}

	// 获得局数
	public int getjushu() {
		int temp = 0;
		try {
			// 获得数据库信息并构造游标
			Cursor cursor = dHandler.select("select * from users",
					context);
			if (cursor.moveToFirst()) {
				temp = cursor.getInt(cursor.getColumnIndexOrThrow("jushu"));
			}
			cursor.close();
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/* 场景切换 */
	public Scene getScene(int sceneID, Object objectData) {
		// Returns null for an ID not listed, so callers must pass one of the five scene constants;
		// objectData reaches the scene unchanged.
		Scene scene = null;
		switch (sceneID) {
		case Const.MAIN_SCENE:
			scene = new MainScene(this, context, objectData);
			break;
		case Const.LOADING_SCENE:
			scene = new LoadingScene(this, context, objectData);
			break;
		case Const.INDEX_SCENE:
			scene = new IndexScene(this, context, objectData);
			break;
		case Const.MODE_SCENE:
			scene = new ModeScene(this, context, objectData);
			break;
		case Const.SHUOMING_SCENE:
			scene = new ShuoMingScene(this, context, objectData);
			break;
		default:
			break;
		}
		return scene;
	}

	// 设置播放模式
	public void setPlayMode(boolean isBoolean) {
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(isBoolean);
		}
	}

	// 播放MP3函数
	public void playMusic(String songname, boolean isnext) {
		// The player is reused; reset returns an existing one to the idle state that setDataSource
		// requires.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		} else {
			mediaPlayer.reset();
		}
		try {
			if (mediaPlayer != null) {
				// Resolves songname as a raw resource inside the app's own package.
				mediaPlayer.setDataSource(context, Uri
						.parse("android.resource://com.raldeza.senlinwuhui/raw/"
								+ songname));
				// prepare is synchronous, so the track is ready when it returns; playback itself
				// is left to startMusic or the caller.
				mediaPlayer.prepare();

				mediaPlayer.setVolume(musicVolum, musicVolum);
				if (isnext) {
					// With isnext, each finished track is replaced on the same player by the raw
					// resource "bm" plus a number from getBmNum, which is prepared and started at
					// once.
					mediaPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.reset();
									try {
										mp.setDataSource(
												context,
												Uri
														.parse("android.resource://com.raldeza.senlinwuhui/raw/bm"
																+ getBmNum()));
										mp.prepare();
										mp.start();
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (SecurityException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});
				}

			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 停止所有MP3播放
	public void stopAllMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	// 暂停
	public void pauseMusic() {
		// The isPause guard makes a second pause a no-op.
		if (mediaPlayer != null && !isPause) {
			mediaPlayer.pause();
			isPause = true;
		}
	}

	// 开始
	public void startMusic() {
		if (mediaPlayer != null) {
			// Starts regardless of isPause; the activity's onResume calls it only after checking
			// isPause.
			mediaPlayer.start();
			isPause = false;
		}
	}

	// 恢复
	public void resumeMusic() {
		if (mediaPlayer != null) {
			// Unlike startMusic, this restarts playback only if pauseMusic paused it.
			if (isPause) {
				mediaPlayer.start();
				isPause = false;
			}

		}
	}

	// 设置音量fVolume范围是[0.0, 1.0]
	public void setMusicVolum(float fVolume) {
		// Stored even when there is no player, so the next playMusic picks it up.
		musicVolum = fVolume;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(fVolume, fVolume);
		}
	}

	public void initSound() {
		try {
			AudioManager.preloadEffect(R.raw.press, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playBackMusic(int resId, int format, int loops) {
		try {
			AudioManager.playBackgroundMusic(resId, format, loops);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void playOggFromFile(String path) {
		try {
			AudioManager.playEffect(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playEffect(int resId) {
		try {
			AudioManager.playEffect(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopEffect(int resId) {
		AudioManager.stopEffect(resId);
	}

	// 设置静音或非静音
	public void setMute(boolean mute) {
		// Muting zeroes the player's volume without touching musicVolum, so unmuting restores the
		// stored level; the engine's own mute is set in both cases.
		if (mute) {
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(0, 0);
			}
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(musicVolum, musicVolum);
			}
		}
		AudioManager.setMute(mute);
	}

	public void stopBackMusic() {
		AudioManager.stopBackgroundMusic();
	}

	public int getBmNum() {
		// Draws 1 to 7 and redraws recursively until the value differs from the previous pick. For
		// example, after bmNum 3 a new draw of 3 is rejected, so two consecutive calls never
		// return the same number.
		int temp = (int) (Math.random() * 7 + 1);
		if (temp != bmNum) {
			bmNum = temp;
		} else {
			bmNum = getBmNum();
		}
		return bmNum;
	}

	public boolean getMediaStatus() {
		boolean flag = false;
		if (mediaPlayer != null) {
			flag = mediaPlayer.isPlaying();
		}
		return flag;
	}

	// 更新开奖字段
	public void updateTheHistory(LinkedList<MyRecord> mrList) {
		try {
			String finalStr = "";
			for (MyRecord mr : mrList) {
				// Each record contributes its id, then its zxhType, then '@'. Ids 5 and 12 with
				// types 3 and 1 give "53@121@", and the next step trims this to "53@121".
				finalStr = finalStr + mr.getId() + mr.getZxhType() + "@";
			}
			// An empty list makes this substring throw; the catch prints the exception and jilu is
			// left unchanged.
			finalStr = finalStr.substring(0, finalStr.length() - 1);
			dHandler.iud("update users set jilu='" + finalStr + "'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获得开奖记录List
	public LinkedList<MyRecord> getkaijianglist() {
		LinkedList<MyRecord> myRecordList = new LinkedList<MyRecord>();
		try {
			// 创建游标对象
			Cursor cursor = dHandler
					.select("select *  from users ", context);
			cursor.moveToFirst();
			String jilu = cursor.getString(cursor.getColumnIndexOrThrow("jilu"));
			dHandler.close();
			// '0' is the seed value written by initDB; it yields an empty list.
			if (!jilu.equals("0")) {
				String[] temp = jilu.split("@");
				int length = temp.length;
				for (int i = 0; i < length; i++) {
					String temp1 = temp[i];
					// The last character of each entry is the type digit and the rest is the id.
					// An entry of four or more characters takes the first branch, which uses only
					// its first two characters and passes 12 as the second constructor argument.
					String temp3 = temp1.substring(0, temp1.length() - 1);
					if (temp3.length() > 2) {
						Texture2D temp_t = Texture2D.make("pic/slwh_kj_"
								+ temp1.substring(0, 2) + ".png");
						MyRecord temp_s = new MyRecord(temp_t, 12, Integer
								.valueOf(temp1.substring(0, 2)));
						temp_t.autoRelease();
						myRecordList.add(temp_s);
					} else {
						// Example: "53" gives temp3 "5", the texture pic/slwh_kj_5.png, and
						// MyRecord receives 3 then 5. "121" gives pic/slwh_kj_12.png with 1 then
						// 12.
						Texture2D temp_t = Texture2D.make("pic/slwh_kj_"
								+ temp3 + ".png");
						MyRecord temp_s = new MyRecord(temp_t, Integer
								.valueOf(temp1.substring(temp1.length() - 1,
										temp1.length())), Integer
								.valueOf(temp3));
						temp_t.autoRelease();
						myRecordList.add(temp_s);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return myRecordList;

	}

	public void updatejushu() {
		try {
			dHandler.iud("update users set jushu=jushu+1");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up a drawable resource ID by field name through reflection on R.drawable; returns 0
	 * when no such field exists.
	 */
	public int getIDByString(String temp) {
		int id = 0;
		try {
			Field f = R.drawable.class.getDeclaredField(temp);
			id = f.getInt(R.drawable.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return id;

	}

	public void stopMusic() {
	}
	
	public void updateyafen(int temp) {
		try {
			// Adds temp to dengji in every row, so a negative temp lowers it; getyafenshangxian
			// reads the result.
			dHandler.iud("update users set dengji=dengji+"+temp);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
