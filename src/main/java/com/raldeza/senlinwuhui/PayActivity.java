/*
 * An in-game shop screen that sells coins, bet-limit raises and ad removal through the fentenix
 * payment SDK, and switches between this paid panel and a points panel. Each buy button stores a
 * ware id in the wid field and calls startPay. On a verified success, paySuccess reads wid to pick
 * the reward, writes it to the users table through DBHandler and posts a message to handler to
 * refresh the labels. Coin totals live encrypted in the fenshu column, and onResume re-reads them
 * and the bet limit into jb and dangqianyafen.
 */
package com.raldeza.senlinwuhui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.raldeza.database.DBHandler;
import com.raldeza.util.MyDes;

public class PayActivity extends Activity implements View.OnClickListener{
	/**
	 * Shared by every read and write below; each of them closes it again after its single
	 * statement.
	 */
	private DBHandler dHandler = new DBHandler(this);
	private Button f1,f2,f3,f4,f5,f6,f7,f8;
	private Button y1,y2,y3,y4,y5,y6,y7,y8;
	private Button fanhuishangji;
	private Button tongdao1,tongdao2;
	private Button rmb;
	private TextView xianjifen,xianjinbi,xianyafen;
	/**
	 * Coin total as decrypted text; paySuccess parses it, adds the bought amount and writes it
	 * back.
	 */
	private String jb;
	private int dangqianyafen;
	private Button guanggao;
	private boolean isauto;
	private RelativeLayout jifenlayout,rmblayout;
	private boolean isrmb;
	/**
	 * Ware id of the last clicked buy button; paySuccess reads this field rather than the waresid
	 * argument, so it must be set before startPay is called.
	 */
	private int wid=1;
	/**
	 * Built when the activity is constructed, so it runs its messages on the UI thread. In this
	 * file only codes 9, 10 and 11 are sent, as empty messages, and those cases redraw from the jb
	 * and dangqianyafen fields that paySuccess has already updated. Cases 1 to 8 read a "msg"
	 * value from the message bundle instead.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what)
			{
			case 1://查询积分
				int jifenshu=msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+jifenshu);
				break;
			case 2://去广告积分使用
				int jifs=msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+jifs);
				Const.guanggaozhanshi=2;
				guanggao.setVisibility(Button.INVISIBLE);
				sendNotice("去除成功，请重启游戏生效！", 10);
				break;
			case 3://获取积分失败
				String jfsb=msg.getData().getString("msg");
				sendNotice("获取积分失败！"+jfsb, 5);
				break;
			case 4://去除广告失败
				String qgs=msg.getData().getString("msg");
				sendNotice("去除广告失败！"+qgs, 10);
				break;
			case 5://升级押分上限失败
				String jys=msg.getData().getString("msg");
				sendNotice("升级押分上限失败："+jys, 5);
				break;
			case 6:
				int jysjg=msg.getData().getInt("msg");
			   xianyafen.setText("当前押分上限："+String.valueOf(dangqianyafen));
			   xianjifen.setText("当前积分："+jysjg);
			   sendNotice("升级押分上限成功！", 5);
			   break;
			case 7:
				int huoqujf=msg.getData().getInt("msg");
				xianjifen.setText("当前积分："+huoqujf);
				xianjinbi.setText("当前金币："+jb);
				sendNotice("获取金币成功！", 5);
				break;
			case 8:
				String jinb=msg.getData().getString("msg");
				sendNotice("获取金币失败："+jinb, 5);
				break;
			case 9:
				xianjinbi.setText("当前金币："+jb);
				sendNotice("购买成功，谢谢支持！", 5);
				break;
			case 10://押分上限
				   xianyafen.setText("当前押分上限："+String.valueOf(dangqianyafen));
				   sendNotice("购买成功，谢谢支持！", 5);
				   break;
			case 11://去除广告
				   guanggao.setVisibility(Button.INVISIBLE);
				   sendNotice("去除成功，请重启游戏生效！", 10);
				   break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay);
		jifenlayout=(RelativeLayout)findViewById(R.id.re);
		rmblayout=(RelativeLayout)findViewById(R.id.rmblayout);
		rmb=(Button)findViewById(R.id.buttonrmb);
		rmb.setOnClickListener(this);
		fanhuishangji =(Button)findViewById(R.id.Button03);
		fanhuishangji.setOnClickListener(this);
		Intent intent=getIntent();
		// Kept so the back button can hand the same flag back to the main screen.
		isauto=intent.getBooleanExtra("isauto", false);
		TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		String imeistr = tm.getDeviceId();
		// A null or empty device id leaves Const.IMEI as it was; otherwise the id plus a suffix
		// becomes the external order number sent by startPay.
		if (imeistr != null && !"".equals(imeistr)) {
			Const.IMEI = imeistr+"118zt";
		}
		f1 = (Button)findViewById(R.id.f1);
		f2 = (Button)findViewById(R.id.f2);
		f3 = (Button)findViewById(R.id.f3);
		f4 = (Button)findViewById(R.id.f4);
		f5 = (Button)findViewById(R.id.f5);
		f6 = (Button)findViewById(R.id.f6);
		f7 = (Button)findViewById(R.id.f7);
		f8 = (Button)findViewById(R.id.f8);
		
		y1 = (Button)findViewById(R.id.y1);
		y2 = (Button)findViewById(R.id.y2);
		y3 = (Button)findViewById(R.id.y3);
		y4 = (Button)findViewById(R.id.y4);
		y5 = (Button)findViewById(R.id.y5);
		y6 = (Button)findViewById(R.id.y6);
		y7 = (Button)findViewById(R.id.y7);
		y8 = (Button)findViewById(R.id.y8);
		
		f1.setOnClickListener(this);
		f2.setOnClickListener(this);
		f3.setOnClickListener(this);
		f4.setOnClickListener(this);
		f5.setOnClickListener(this);
		f6.setOnClickListener(this);
		f7.setOnClickListener(this);
		f8.setOnClickListener(this);
		
		y1.setOnClickListener(this);
		y2.setOnClickListener(this);
		y3.setOnClickListener(this);
		y4.setOnClickListener(this);
		y5.setOnClickListener(this);
		y6.setOnClickListener(this);
		y7.setOnClickListener(this);
		y8.setOnClickListener(this);
		
		guanggao = (Button)findViewById(R.id.Button04);
		guanggao.setVisibility(Button.INVISIBLE);
		guanggao.setOnClickListener(this);
		
		tongdao1 = (Button)findViewById(R.id.Button01);
		tongdao1.setOnClickListener(this);
		tongdao2 = (Button)findViewById(R.id.Button02);
		tongdao2.setOnClickListener(this);
		xianjifen = (TextView)findViewById(R.id.textView1);
		xianjinbi = (TextView)findViewById(R.id.TextView02);
		xianyafen = (TextView)findViewById(R.id.TextView01);
		if (Const.guanggaozhanshi!=2) {
	    	guanggao.setVisibility(Button.INVISIBLE);
	    }else {
	    	guanggao.setVisibility(Button.INVISIBLE);		
		}
		// The "wall" config value enables each points channel by letter: "w" enables channel 1 and
		// "y" channel 2. The default "wy" enables both, while "y" alone leaves channel 1 disabled.
		// If getConfig returns null, indexOf throws after both buttons were disabled, so both stay
		// disabled.
		try {
			 String w=AppConnect.getInstance(this).getConfig("wall", "wy");

			 tongdao2.setText("积分通道2暂时不可用");
			 tongdao2.setEnabled(false);
			 tongdao1.setText("积分通道1暂时不可用");
			 tongdao1.setEnabled(false);
			 if (w.indexOf("w")!=-1) {
				 tongdao1.setEnabled(true);
				 tongdao1.setText("积分通道1");
			}
			 if (w.indexOf("y")!=-1) {
				 tongdao2.setEnabled(true);
				 tongdao2.setText("积分通道2");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		// Maps buttons to ware ids: f1 gives 19, f2 to f8 give 2 to 8, y1 to y8 give 9 to 16, and
		// Button04 gives 17. Every purchase passes a price of 1.
		switch(arg0.getId())
		{//f1,f2,f3,f4,f5,f6,f7,f8,y1,y2,y3,y4,y5,y6,y7,y8,tongdao1,tongdao2
		case R.id.f1:
			wid=19;this.startPay(wid, 1);
			break;
		case R.id.f2:
			wid=2;this.startPay(wid, 1);
			break;
		case R.id.f3:
			wid=3;this.startPay(wid, 1);
			break;
		case R.id.f4:
			wid=4;this.startPay(wid, 1);
			break;
		case R.id.f5:
			wid=5;this.startPay(wid, 1);
			break;
		case R.id.f6:
			wid=6;this.startPay(wid, 1);
			break;
		case R.id.f7:
			wid=7;this.startPay(wid, 1);
			break;
		case R.id.f8:
			wid=8;this.startPay(wid, 1);
			break;
		case R.id.y1:
			wid=9;this.startPay(wid, 1);
			break;
		case R.id.y2:
			wid=10;this.startPay(wid, 1);
			break;
		case R.id.y3:
			wid=11;this.startPay(wid, 1);
			break;
		case R.id.y4:
			wid=12;this.startPay(wid, 1);
			break;
		case R.id.y5:
			wid=13;this.startPay(wid, 1);
			break;
		case R.id.y6:
			wid=14;this.startPay(wid, 1);
			break;
		case R.id.y7:
			wid=15;this.startPay(wid, 1);
			break;
		case R.id.y8:
			wid=16;this.startPay(wid, 1);
			break;
		case R.id.Button02:
			startActivity(new Intent(this, YmActivity.class));
			break;
		case R.id.Button01:
			startActivity(new Intent(this, WpActivity.class));
			break;
		case R.id.buttonrmb:
			 // Toggles between the paid panel and the points panel. The ad-removal button can only
			 // appear on the paid panel, and only while Const.guanggaozhanshi is not 2.
			 if (isrmb) {
				 isrmb=false;
				 rmblayout.setVisibility(View.INVISIBLE);
				 jifenlayout.setVisibility(View.VISIBLE);
				 rmb.setText("用RMB升级！");
				 guanggao.setVisibility(Button.INVISIBLE);
			 }else {
				 isrmb=true;
				 rmb.setText("用积分升级！");
				 rmblayout.setVisibility(View.VISIBLE);
				 jifenlayout.setVisibility(View.INVISIBLE);
				 if (Const.guanggaozhanshi!=2) {
				    	guanggao.setVisibility(Button.VISIBLE);
				    }else {
				    	guanggao.setVisibility(Button.INVISIBLE);		
					}
			}
			break;
		case R.id.Button03://返回上级
			// Leaving this screen must go through this button because onKeyDown swallows the back
			// key. It restarts the main activity at its main scene and finishes this one.
			Intent intent=new Intent(this, SenlinwuhuiActivity.class);
			intent.putExtra("isauto", isauto);
			intent.putExtra("scene",Const.MAIN_SCENE);
			startActivity(intent);
			finish();
			break;
		case R.id.Button04://去除广告
			wid=17;this.startPay(wid, 1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// Re-reads the coins and bet limit on every resume, including the return from the points
		// channel screens, so the labels match the table before any new purchase adds to them.
		super.onResume();
		jb=getFenShu();
		dangqianyafen=getyafenshangxian();
		xianjinbi.setText("当前金币："+jb);
		xianyafen.setText("当前押分上限："+dangqianyafen);
	}
	/**
	 * 通过数据库获取总分信息
	 * @return
	 */
	public String getFenShu(){
		// Returned when the read fails, for example when the users table has no row and getString
		// throws after moveToFirst.
		String s = "1000";
		try {
			// Only the first row of users is read.
			Cursor cursor = dHandler.select("select *  from users ", this);
			cursor.moveToFirst();
			String string = cursor.getString(cursor.getColumnIndexOrThrow("fenshu"));
			dHandler.close();
			s=turn2num(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	// 屏蔽所有按键（包括返回键）
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, including back.
		return true;
	}
	/**
	 * 解码，获得数字信息，分数信息
	 * @param a
	 * @return
	 */
	private String turn2num(String a) {
		// Decrypts the stored text with MyDes.keyBytes; turn2char is the matching encrypt used
		// when writing.
		return MyDes.decryptMode(MyDes.keyBytes,a.getBytes());
	}
	private void sendNotice(String message, int duration) {
		// Any duration above 2 gives a long toast, so both 5 and 10 show long and only 0 to 2 show
		// short.
		Toast.makeText(this, message, duration>2?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
	}
	public void updateyafen(int yafen){
		try {
			// The increment runs inside SQL with no WHERE clause, so it applies to every row of
			// users.
			dHandler.iud("update users set dengji=dengji+"+yafen);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	public int getyafenshangxian(){
		// Returned when the read fails, for example on an empty table.
		int s = 4000;
		try {
			Cursor cursor = dHandler.select("select *  from users ", this);
			cursor.moveToFirst();
			int dengji = cursor.getInt(cursor.getColumnIndexOrThrow("dengji"));
			dHandler.close();
			s=dengji;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	public void setguanggaoflag(int s){
		try {
			// Stores the ad flag in para2; paySuccess passes 2 here and also sets
			// Const.guanggaozhanshi to 2 for the running session.
			dHandler.iud("update users set para2="+s);
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 加密，更新信息
	 * @param a
	 * @return
	 */
	public String turn2char(String a) {
		return MyDes.encryptMode(MyDes.keyBytes, a.getBytes());
	}
	public void updateZongFen(String zongfen1) {
		try {
			// The encrypted total is written as a quoted string into fenshu on every row.
			dHandler.iud("update users set fenshu='"+turn2char(zongfen1)+"'");
			dHandler.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the order parameters, signs them with the app key and hands the signed string to
	 * SDKApi.startPay. The result arrives in onPayResult, and the reward is applied only when
	 * resultCode is 1001 and the returned sign passes isLegalSign.
	 */
	public void startPay(final int waresid,final int price){
		PayRequest payRequest = new PayRequest();
		//增加请求参数
		payRequest.addParam("notifyurl", null);//通知URL，可为空
		payRequest.addParam("appid", "YOUR_APP_ID");//应用ID
		payRequest.addParam("waresid", waresid);//商品id
		payRequest.addParam("quantity", 1);//购买数量
		payRequest.addParam("exorderno", Const.IMEI);//外部订单号
		payRequest.addParam("price", price);//支付金额
		payRequest.addParam("cpprivateinfo", "kok");//游戏私有信息
		//生成签名后的请求串
		String paramUrl = payRequest.genSignedUrlParamString("YOUR_APP_KEY");
		SDKApi.startPay(this, paramUrl, new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signValue, String resultInfo) {
				// 1001 means paid and 1003 means cancelled; any other code is treated as a failure
				// and grants nothing.
				if (1001 == resultCode) {//支付成功
					Log.e("xx", "signValue = " + signValue);
					// A null sign only shows a notice here and then still goes to isLegalSign.
					if (signValue == null) {
						Log.e("xx", "signValue is null ");
						Toast.makeText(PayActivity.this, "没有签名值", Toast.LENGTH_SHORT).show();
					}
					//payRequest.isLegalSign()为SDK内的验签方法，输入sign值，返回是否是平台签名
					boolean flag = PayRequest.isLegalSign(signValue, "YOUR_APP_KEY");
					if (flag) {
						Log.e("payexample", "islegalsign: true");
						Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						paySuccess();
					}else{
						Toast.makeText(PayActivity.this, "支付成功，但是验证签名失败", Toast.LENGTH_SHORT).show();
					}
				} else if (1003 == resultCode) {//取消支付
					Toast.makeText(PayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
					Log.e("fang", "return cancel");
				} else {
					Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					Toast.makeText(PayActivity.this, "支付失败，请检查是否扣费并重试", Toast.LENGTH_SHORT).show();
					Log.e("fang", "return Error");
				}
				
			}
			private void paySuccess() {
				// Coin wares (2 to 8 and 19) add a fixed amount to jb, save it encrypted and post
				// 9. For example, with jb "1000" and wid 2, jb becomes "221000". Limit wares (9 to
				// 16) add to the table and to dangqianyafen together and post 10, so the label
				// matches the table without a re-read. Ware 17 sets the ad flag and posts 11.
				switch (wid) {
				case 2://金币 +220000
					jb=String.valueOf(220000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 3://金币 +600000
					jb=String.valueOf(600000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 4://金币 +1100000
					jb=String.valueOf(1100000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 5://金币 +2500000
					jb=String.valueOf(2500000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 6://金币 +6000000
					jb=String.valueOf(6000000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 7://金币 +10000000
					jb=String.valueOf(10000000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 8://金币 +20000000
					jb=String.valueOf(20000000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				case 9://押分上限 +1000
					updateyafen(1000);
					dangqianyafen=dangqianyafen+1000;
					handler.sendEmptyMessage(10);
					break;
				case 10://押分上限 +2000
					updateyafen(2000);
					dangqianyafen=dangqianyafen+2000;
					handler.sendEmptyMessage(10);
					break;
				case 11://押分上限 +5000
					updateyafen(5000);
					dangqianyafen=dangqianyafen+5000;
					handler.sendEmptyMessage(10);
					break;
				case 12://押分上限 +9000
					updateyafen(9000);
					dangqianyafen=dangqianyafen+9000;
					handler.sendEmptyMessage(10);
					break;
				case 13://押分上限 +20000
					updateyafen(20000);
					dangqianyafen=dangqianyafen+20000;
					handler.sendEmptyMessage(10);
					break;
				case 14://押分上限 +45000
					updateyafen(45000);
					dangqianyafen=dangqianyafen+45000;
					handler.sendEmptyMessage(10);
					break;
				case 15://押分上限 +80000
					updateyafen(80000);
					dangqianyafen=dangqianyafen+80000;
					handler.sendEmptyMessage(10);
					break;
				case 16://押分上限 +150000
					updateyafen(150000);
					dangqianyafen=dangqianyafen+150000;
					handler.sendEmptyMessage(10);
					break;
				case 17://去广告
					setguanggaoflag(2);
					Const.guanggaozhanshi = 2;
					handler.sendEmptyMessage(11);
					break;
				case 19://金币 +100000
					jb=String.valueOf(100000+Integer.valueOf(jb));
					updateZongFen(jb);
					handler.sendEmptyMessage(9);
					break;
				// Any other wid, such as the initial 1, grants nothing.
				default:
					break;
				}
			}
		});
	
    }
}
