/*
 * Lets the player spend offers-wall points on three upgrades: a higher stake ceiling, more coins,
 * or turning off ads, each saved in the local users table. onCreate starts the ad SDK, stores the
 * device ID in Const.IMEI when one is available, wires the buttons to onClick, and registers for
 * balance callbacks that onDestroy unregisters. onResume reads the points balance, the coin total
 * (stored encrypted through MyDes) and the stake ceiling into jb and dangqianyafen. onClick spends
 * points first, then writes the database and posts a message code to handler, which refreshes the
 * labels on the main thread and shows a toast.
 */
package com.raldeza.senlinwuhui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeza.database.DBHandler;
import com.raldeza.util.MyDes;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

public class YmActivity extends Activity implements View.OnClickListener,PointsChangeNotify{
	// 去广告和返回按钮
	private Button jifenqugg,fanhuishangji;
	// 获取积分、升级押分、兑换金币
	private Button huoqujifen, shengjiyafen, duihuanjinbi;
	/**
	 * Labels for the points balance, the coin total and the stake ceiling, refreshed by onResume,
	 * handler and the balance callback.
	 */
	private TextView xianjifen, xianjinbi, xianyafen;
	/**
	 * Each stake-ceiling upgrade spends yafenjifen points and adds yafen to the dengji column, so
	 * a ceiling of 4000 becomes 4500 for 50 points.
	 */
	private int yafenjifen = 50;
	private int yafen = 500;
	/**
	 * A coin purchase costs jinbijifen points (50) and adds jinbi coins (30000).
	 */
	private int jinbijifen = 50;
	private int jinbi = 30000;
	/**
	 * Decrypted coin total as a decimal string, loaded in onResume and replaced by the coin
	 * purchase branch.
	 */
	private String jb;
	/**
	 * In-memory copy of the dengji column, so handler can show the new ceiling without querying
	 * again.
	 */
	private int dangqianyafen;
	/**
	 * Each database helper below closes this handler after its single query or update.
	 */
	private DBHandler dHandler = new DBHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongdao2);
		
		// The ad SDK is initialized before the offers and points managers are used anywhere in
		// this activity.
		AdManager.getInstance( this ).init( "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false );
		 
		OffersManager.getInstance( this ).onAppLaunch();
		
        // getDeviceId can return null or an empty string; Const.IMEI is only overwritten by a
        // non-empty ID, so any earlier value is kept.
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Activity.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
		if (imei != null && !"".equals(imei)) {
			Const.IMEI = imei;
		}
		
		
		fanhuishangji = (Button) findViewById(R.id.buttonrmb);
		huoqujifen = (Button) findViewById(R.id.button1);
		shengjiyafen = (Button) findViewById(R.id.Button01);
		duihuanjinbi = (Button) findViewById(R.id.Button02);
		jifenqugg = (Button) findViewById(R.id.Button03);
		huoqujifen.setVisibility(View.VISIBLE);
		huoqujifen.setOnClickListener(this);
		fanhuishangji.setOnClickListener(this);
		shengjiyafen.setOnClickListener(this);
		duihuanjinbi.setOnClickListener(this);
		jifenqugg.setOnClickListener(this);
		xianjifen = (TextView) findViewById(R.id.textView1);
		xianjinbi = (TextView) findViewById(R.id.TextView02);
		xianyafen = (TextView) findViewById(R.id.TextView01);

		// The remove-ads button is hidden once Const.guanggaozhanshi is 2, the value handler case
		// 2 sets after a successful purchase.
		if (Const.guanggaozhanshi != 2) {
			jifenqugg.setVisibility(View.VISIBLE);
		} else {
			jifenqugg.setVisibility(View.INVISIBLE);
		}
		
		// Needed for onPointBalanceChange to be called; onDestroy removes the registration.
		PointsManager.getInstance( this ).registerNotify( this );
	}
	

	@Override
	public void onClick(View v) {
		// Every purchase branch changes local data only when spendPoints returns true, and reports
		// through handler codes: 6 or 5 for the stake ceiling, 7 or 8 for coins, 2 or 4 for ads.
		switch (v.getId()) {
		case R.id.button1:
			OffersManager.getInstance(YmActivity.this).showOffersWall();
			break;
		case R.id.buttonrmb:
			this.finish();
			break;
		case R.id.Button01:
			if(PointsManager.getInstance(this).spendPoints(yafenjifen)){
				// 每次押分50分积分，增加500分上限。
				updateyafen(yafen);
				// Keeps the in-memory ceiling in step with the increment just written to dengji.
				dangqianyafen = dangqianyafen + yafen;
				Message msg2 = new Message();
				Bundle map2 = new Bundle(); // 往Bundle中存放数据
				msg2.what = 6;
				msg2.setData(map2);
				handler.sendMessage(msg2); // 向Handler发送消息,更新UI
			}
			else{
				Message msg2 = new Message();
				Bundle map2 = new Bundle(); // 往Bundle中存放数据
				map2.putString("msg", "您的积分不足，或者网络异常");
				msg2.what = 5;
				msg2.setData(map2);
				handler.sendMessage(msg2); // 向Handler发送消息,更新UI
			}
			break;
		case R.id.Button02:
			if(PointsManager.getInstance(this).spendPoints(jinbijifen)){
				// 每次兑换50分积分，金币增加30000
				jb = String.valueOf(jinbi + Integer.valueOf(jb).intValue());
				updateZongFen(jb);
				Message msg3 = new Message();
				Bundle map3 = new Bundle(); // 往Bundle中存放数据
				msg3.what = 7;
				msg3.setData(map3);
				handler.sendMessage(msg3); // 向Handler发送消息,更新UI
			}
			else{
				Message msg2 = new Message();
				Bundle map2 = new Bundle(); // 往Bundle中存放数据
				map2.putString("msg", "您的积分不足，或者网络异常");
				msg2.what = 8;
				msg2.setData(map2);
				handler.sendMessage(msg2); // 向Handler发送消息,更新UI
			}
			break;
		case R.id.Button03:// 去广告，花费200积分
			if(PointsManager.getInstance(this).spendPoints(200)){
				// Stores 2 in para2, the same value handler case 2 puts in Const.guanggaozhanshi.
				setguanggaoflag(2);
				Message msg4 = new Message();
				Bundle map4 = new Bundle(); // 往Bundle中存放数据
				msg4.what = 2;
				msg4.setData(map4);
				handler.sendMessage(msg4); // 向Handler发送消息,更新UI
			}
			else{
				Message msg2 = new Message();
				Bundle map2 = new Bundle(); // 往Bundle中存放数据
				map2.putString("msg", "您的积分不足，或者网络异常");
				msg2.what = 4;
				msg2.setData(map2);
				handler.sendMessage(msg2); // 向Handler发送消息,更新UI
			}
			break;
		}
	}
	/**
	 * Returning true for every key consumes them all, so Back does not close this screen; the
	 * return button's finish call leaves it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	return true;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Queried on each resume so the label reflects points earned on the offers wall in the
		// meantime.
		int pointsBalance = PointsManager.getInstance(YmActivity.this).queryPoints();
		xianjifen.setText("当前通道积分余额:"+pointsBalance);
		
		// 从数据库读出金币和押分上限并显示出来
		jb = getFenShu();
		dangqianyafen = getyafenshangxian();
		
		xianjinbi.setText("当前金币：" + jb);
		xianyafen.setText("当前押分上限：" + dangqianyafen);
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; msg.what selects the label to refresh and the toast text.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 收到消息后更新UI
			switch (msg.what) {
			case 2:// 去广告成功
				// Updating the shared flag keeps the button hidden the next time this screen is
				// created.
				Const.guanggaozhanshi = 2;
				jifenqugg.setVisibility(View.INVISIBLE);
				sendNotice("去除成功，请重启游戏生效！", 10);
				break;
			case 3:// 获取积分失败。、
				String toast3 = msg.getData().getString("msg");
				sendNotice("获取积分失败！"+toast3, 5);
				break;
			case 4:// 去广告失败！
				String toast4 = msg.getData().getString("msg");
				sendNotice("去除广告失败！"+toast4, 10);
				break;
			case 5:// 升级押分上限失败
				String toast5 = msg.getData().getString("msg");
				sendNotice("升级押分上限失败："+toast5, 5);
				break;
			case 6:// 升级押分上限成功！
				xianyafen.setText("当前押分上限：" + String.valueOf(dangqianyafen));
				sendNotice("升级押分上限成功！", 5);
				break;
			case 7:// 购买金币成功！
				xianjinbi.setText("当前金币：" + jb);
				sendNotice("获取金币成功！", 5);
				break;
			case 8:// 购买金币失败！
				String toast8 = msg.getData().getString("msg");
				sendNotice("获取金币失败："+toast8, 5);
				break;
			case 9://购买金币成功！
				xianjinbi.setText("当前金币：" + jb);
				sendNotice("购买成功，谢谢支持！", 5);
				break;
			case 10://升级押分上限成功！
				xianyafen.setText("当前押分上限：" + String.valueOf(dangqianyafen));
				sendNotice("购买成功，谢谢支持！", 5);
				break;
			case 11://去广告成功
				jifenqugg.setVisibility(View.INVISIBLE);
				sendNotice("去除成功，请重启游戏生效！", 10);
				break;

			}
		}
	};


	/**
	 * Reads fenshu from the first users row and decrypts it; if the query, the column lookup or
	 * the decryption throws, the result is "1000".
	 */
	public String getFenShu() {
		String s = "1000";
		Cursor cursor = null;
		try {
			cursor = dHandler.select("select *  from users ", this);
			cursor.moveToFirst();
			String fenshu = cursor.getString(cursor.getColumnIndexOrThrow("fenshu"));
			dHandler.close();
			s = turn2num(fenshu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * Decrypts with the shared MyDes key; turn2char is the matching encryption used when writing.
	 */
	private String turn2num(String fenshu) {
		return MyDes.decryptMode(MyDes.keyBytes, fenshu.getBytes());
		}
	/**
	 * k above 2 gives a long toast and any other value a short one; every call in this class
	 * passes 5 or 10, so all of its toasts are long.
	 */
	private void sendNotice(String string, int k) {
		Toast.makeText(this, string,k>2?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
	}
	/**
	 * Adds fen to dengji in every users row; a failure is only printed, so onClick still raises
	 * dangqianyafen.
	 */
	public void updateyafen(int fen) {
		try {
			dHandler.iud("update users set dengji=dengji+" + fen);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns dengji from the first users row, or 4000 when reading fails.
	 */
	public int getyafenshangxian(){
		int s = 4000;
		Cursor cursor = null;
		try {
			cursor = dHandler.select("select *  from users ", this);
			cursor.moveToFirst();
			int dengji = cursor.getInt(cursor.getColumnIndexOrThrow("dengji"));
			dHandler.close();
			s = dengji;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * Writes the ad flag into para2 of every users row; errors are printed and swallowed.
	 */
	public void setguanggaoflag(int flag){
		try {
			dHandler.iud("update users set para2=" + flag);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String turn2char(String num) {
		return MyDes.encryptMode(MyDes.keyBytes, num.getBytes());
	}
	/**
	 * The coin total is encrypted before storage and placed inside single quotes as an SQL string
	 * literal.
	 */
	public void updateZongFen(String zongfen1) {
		try {
			dHandler.iud("update users set fenshu='" + turn2char(zongfen1) + "'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the points SDK with the new balance; it overwrites the text onResume set.
	 */
	@Override
	public void onPointBalanceChange(int arg0) {
		xianjifen.setText("当前通道积分余额:"+arg0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PointsManager.getInstance(YmActivity.this).unRegisterNotify(this);
	}
}
