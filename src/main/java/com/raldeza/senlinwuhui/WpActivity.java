/*
 * Lets the player spend points from the AppConnect offers service on three things: a higher bet
 * cap (users.dengji), more coins (users.fenshu) or turning off ads (users.para2 plus
 * Const.guanggaozhanshi). Each button starts an asynchronous spendPoints call with its own
 * notifier; on success the notifier first writes the local database, then posts a Message whose
 * what code tells handler which labels to refresh and which Toast to show. onResume asks for the
 * current point balance, with the activity itself as notifier (codes 1 and 3), and reloads coins
 * and cap from the database.
 */
package com.raldeza.senlinwuhui;

import android.app.Activity;
import android.content.Context;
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

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.raldeza.database.DBHandler;
import com.raldeza.util.MyDes;

public class WpActivity extends Activity implements UpdatePointsNotifier,View.OnClickListener{
	private int yafenjifen = 50;//获取压分上限，使用的积分数
	private int yafen = 500;//使用积分获取的压分上限
	private int jinbijifen = 50;//兑换金币使用的积分数
	private int jinbi = 30000;//兑换获得的金币数
	private Button huoqujifen,shengjiyafen,duihuanjinbi,jifenqugg,rmb;
	private TextView xianjifen,xianjinbi,xianyafen;//显示当前积分，金币，压分
	/**
	 * In-memory copy of the bet cap; after a successful upgrade it is raised by yafen alongside
	 * the database, so the label is right without reading it again.
	 */
	private int dangqianyafen;
	/**
	 * Coin total as a decimal string, loaded in onResume before any button can be clicked; coin
	 * exchange parses it, adds jinbi and stores the sum back.
	 */
	private String jb;
	/**
	 * Built with this activity as context; every helper below closes it after its statement.
	 */
	private DBHandler dHandler=new DBHandler(this);
	private int wid = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongdao1);
		// Falls back to 4000 if the users row cannot be read.
		dangqianyafen = getyafenshangxian();
		rmb = (Button)findViewById(R.id.buttonrmb);
		rmb.setOnClickListener(this);
		TelephonyManager tpm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tpm.getDeviceId();
		// Const.IMEI keeps its earlier value unless the device reports a non-empty id.
		if (deviceId != null && (!"".equals(deviceId))) 
			Const.IMEI = deviceId;
		
		
		huoqujifen = (Button)findViewById(R.id.button1);
		shengjiyafen = (Button)findViewById(R.id.Button01);
		duihuanjinbi = (Button)findViewById(R.id.Button02);
		jifenqugg = (Button)findViewById(R.id.Button03);
		huoqujifen.setVisibility(View.VISIBLE);
		
		huoqujifen.setOnClickListener(this);
		shengjiyafen.setOnClickListener(this);
		duihuanjinbi.setOnClickListener(this);
		jifenqugg.setOnClickListener(this);
		
		xianjifen = (TextView)findViewById(R.id.textView1);
		xianjinbi = (TextView)findViewById(R.id.TextView02);
		xianyafen= (TextView)findViewById(R.id.TextView01);
		// 2 is the value written once ad removal succeeds, so the remove-ads button stays hidden
		// after that.
		if(Const.guanggaozhanshi != 2){
		jifenqugg.setVisibility(View.VISIBLE);
		}else{
			jifenqugg.setVisibility(View.INVISIBLE);

		}
	}
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.Button02://兑换金币
				// Costs jinbijifen points; the callbacks post 7 on success and 8 on failure.
				AppConnect.getInstance(this).spendPoints(jinbijifen,
						new UpdatePointsNotifier() {

							public void getUpdatePointsFailed(String arg0) {
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putString("msg", arg0);
								msg.what = 8;
								msg.setData(b);
								handler.sendMessage(msg);
							}
							public void getUpdatePoints(String arg0, int arg1) {
								// For example, with jb "1000" and jinbi 30000, jb becomes "31000",
								// and that string is what gets stored.
								jb = String.valueOf(jinbi+Integer.valueOf(jb).intValue());
								updateZongFen(jb);
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putInt("msg", arg1);
								msg.what = 7;
								msg.setData(b);
								handler.sendMessage(msg);
							}
						});

				break;
			case R.id.Button01://升级压分
				// On success the database is updated before the in-memory cap, then code 6
				// refreshes both labels.
				AppConnect.getInstance(this).spendPoints(yafenjifen,
						new UpdatePointsNotifier() {
							public void getUpdatePointsFailed(String arg0) {
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putString("msg", arg0);
								msg.what = 5;
								msg.setData(b);
								handler.sendMessage(msg);
							}

							public void getUpdatePoints(String arg0, int arg1) {
								updateyafen(yafen);
								dangqianyafen = dangqianyafen+yafen;
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putInt("msg", arg1);
								msg.what = 6;
								msg.setData(b);
								handler.sendMessage(msg);

							}
						});

				break;
			case R.id.button1:
				//获取更多积分
				AppConnect.getInstance(this).showOffers(this);
				break;

			case R.id.Button03:
				//取消广告
				AppConnect.getInstance(this).spendPoints(
						Const.quchuxuyaojifen,
						new UpdatePointsNotifier() {
							public void getUpdatePoints(String arg0, int arg1) {
								setguanggaoflag(2);
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putInt("msg", arg1);
								msg.what = 2;
								msg.setData(b);
								handler.sendMessage(msg);
							}

							public void getUpdatePointsFailed(String arg0) {
								Message msg = new Message();
								Bundle b = new Bundle();
								b.putString("msg", arg0);
								msg.what = 4;
								msg.setData(b);
								handler.sendMessage(msg);
							}
						});

				break;
			case R.id.buttonrmb:
				//关闭本页面
				finish();
				break;
		}
	}

	/**
	 * Created when the activity is constructed, so it handles messages on that thread; the spend
	 * callbacks post here instead of touching views themselves. String payloads carry the failure
	 * text, int payloads the new point balance.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:
				int i = msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+ i);
				break;
			case 2://取消广告成功
				int i1 = msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+ i1);
				Const.guanggaozhanshi = 2;
				jifenqugg.setVisibility(View.INVISIBLE);
				sendNotice("去除成功，请重启游戏生效！",10);
				break;
			case 3:
				String x = msg.getData().getString("msg");
				sendNotice("获取积分失败！"+x,5);
				break;
			case 4://取消广告失败
				String x1 = msg.getData().getString("msg");
				sendNotice("去除广告失败！"+x1,10);
				break;
			case 5://升级压分上限失败
				String x2 = msg.getData().getString("msg");
				sendNotice("升级押分上限失败："+x2,5);
				break;
			case 6:
				int ii2 = msg.getData().getInt("msg");
				
				xianyafen.setText("当前押分上限：" + String.valueOf(dangqianyafen));
				xianjifen.setText("当前积分："+ii2);
				sendNotice("升级押分上限成功！",5);
				break;
			case 7:
				int ii1 = msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+ii1);
				xianjinbi.setText("当前金币："+jb);
				sendNotice("获取金币成功！",5);
				break;
			case 8:
				String x3 = msg.getData().getString("msg");
				sendNotice("获取金币失败："+x3,5);
				break;
				
			case 9:
				xianjinbi.setText("当前金币："+jb);
				sendNotice("购买成功，谢谢支持！",5);
				break;
			case 10:
			
				
				xianyafen.setText("当前押分上限：" + String.valueOf(dangqianyafen));
				sendNotice("购买成功，谢谢支持！",5);
				break;
			case 11:
				//取消广告成功
				jifenqugg.setVisibility(View.INVISIBLE);
				sendNotice("去除成功，请重启游戏生效！",10);
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
			// The balance comes back later through getUpdatePoints (code 1) or
			// getUpdatePointsFailed (code 3).
			AppConnect.getInstance(this).getPoints(this);
			jb = getFenShu();
			dangqianyafen = getyafenshangxian();
			xianjinbi.setText("当前金币：" + jb);
			xianyafen.setText("当前押分上限：" + String.valueOf(dangqianyafen));

	};

	/**
	 * Callback for the getPoints query in onResume; it passes the balance on to the label through
	 * code 1.
	 */
	public void getUpdatePoints(String arg0, int arg1) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("msg", arg1);
		msg.what = 1;
		msg.setData(b);
		handler.sendMessage(msg);

	}



	public void getUpdatePointsFailed(String arg0) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("msg", arg0);
		msg.what = 3;
		msg.setData(b);
		handler.sendMessage(msg);

	}

	private void sendNotice(String str,int time) {
		// Any time above 2 means a long Toast, so both 5 and 10 as used here give LENGTH_LONG.
		Toast.makeText(this, str, time>2?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();

	}
	
	/**
	 * Every key is consumed, back included, so only the buttonrmb button closes this screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  { 
		
        return true; 
    } 
	
	public void updateyafen(int fen){
		try {
			// With no WHERE clause, fen is added to dengji in every row of users.
			dHandler.iud("update users set dengji=dengji+"+fen);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads dengji from the first row; an empty table makes the cursor read throw, which is caught
	 * and leaves 4000.
	 */
	public int getyafenshangxian(){
		int s=4000;
        
        try {
        	 Cursor cur =dHandler.select("select *  from users ", this);

        	 cur.moveToFirst();
             int dengji=cur.getInt(cur.getColumnIndexOrThrow("dengji"));
             dHandler.close();
             s=dengji;
		} catch (Exception e) {
			e.printStackTrace();
		}
         
     
        return s;
    }
	
	public void setguanggaoflag(int g){
		try {
			dHandler.iud("update users set para2="+g);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the text through MyDes.encryptMode with the shared MyDes.keyBytes; updateZongFen stores
	 * this form and turn2num reads it back with decryptMode.
	 */
	public String turn2char(String s){
		return MyDes.encryptMode(MyDes.keyBytes, s.getBytes());
	}
	
	public void updateZongFen(String zongfen1){
		try {
			
			// The encoded text is put inside single quotes in the SQL string, again for every row.
			dHandler.iud("update users set fenshu='"+turn2char(zongfen1)+"'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "1000" when the row or its fenshu column cannot be read or decoded.
	 */
	public String getFenShu(){
		String s="1000";
	       
	        try {
	        	 Cursor cur =dHandler.select("select *  from users ", this);

	        	 cur.moveToFirst();
	             String fenshu=cur.getString(cur.getColumnIndexOrThrow("fenshu"));
	             dHandler.close();
	             s=turn2num(fenshu);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        return s;
		}
	
	/**
	 * Reverses turn2char with MyDes.decryptMode and the same key bytes, giving the plain coin text
	 * that jb holds.
	 */
	private String turn2num(String s){
		return MyDes.decryptMode(MyDes.keyBytes, s.getBytes());
	}
	
}
