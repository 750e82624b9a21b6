/*
 * Hosts the game: it loads the engine's native libraries, places the OpenGL surface view in the
 * main layout, configures the Director and creates the SceneManager, then starts the first scene
 * once the surface has a size. It also initialises SDKApi and the ad SDKs, reads remote
 * configuration values into Const, and picks the ad display from the stored flag and the remote
 * config. The lifecycle callbacks keep the wake lock, the Director and the SceneManager's music in
 * step: pause in onPause, resume in onResume, and release in onDestroy.
 */
package com.raldeza.senlinwuhui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.waps.AppConnect;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class SenlinwuhuiActivity extends Activity implements
		Director.IDirectorLifecycleListener,
		AdsMogoListener {

	private AdsMogoLayout adView;

	/**
	 * Guards onSurfaceChanged so the first scene is run only once, even if the surface changes
	 * size again.
	 */
	private boolean mStarted;
	protected WYGLSurfaceView mGLSurfaceView;

	static final String gameID = "YOUR_GAME_ID";
	static final String gameSecret = "YOUR_GAME_SECRET";
	static final String gameKey = "YOUR_GAME_KEY";
	static final String gameName = "森林舞会老虎机";

	private SceneManager sceneManager;
	public Handler handler = new Handler();

	/**
	 * ID of the first scene, overwritten from the intent's "scene" extra, which defaults to
	 * Const.INDEX_SCENE.
	 */
	private int scene = 2;
	private boolean isauto;
	private PowerManager.WakeLock wakeLock;

	// 加载引擎本地库
	static {
		// Loaded during class initialisation, so the libraries are present before onCreate touches
		// any engine class.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//手机充值
		handler.post(new Runnable() {
			@Override
			public void run() {
				// 在此初始化SDKApi
				try {
					// Runs in a task posted to the main thread's handler, so it executes after
					// onCreate returns; a failure is only printed.
					SDKApi.init(SenlinwuhuiActivity.this, 0, "YOUR_FENTENIX_APP_ID");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hardware volume keys then control the music stream that MediaPlayer uses.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mGLSurfaceView = new WYGLSurfaceView(this);
		mGLSurfaceView.disableSystemHandleMenuKey(); // 禁掉系统handle menu命令
		if (!"com.raldeza.senlinwuhui".equals("com.raldeza.senlinwuhui")) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		setContentView(R.layout.main);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayout01);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(mGLSurfaceView, params);
		Director.getInstance().setScaleMode(1); // 设置缩放模式
		// The engine lays scenes out on a 480x800 base size and scales them with mode 1.
		Director.getInstance().setBaseSize(480, 800);
		Director.getInstance().setDisplayFPS(false); // 注：发布程序前应设为false
		Director.getInstance().addLifecycleListener(this);
		try {
			// isauto is later passed to the first scene as its objectData.
			isauto = getIntent().getBooleanExtra("isauto", false);
			scene = getIntent().getIntExtra("scene", Const.INDEX_SCENE);
			//这个id换成自己的网站上的key
			AppConnect.getInstance("YOUR_WAPS_APP_ID","sohu", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Const.LoopFlag=true;
			// Created after the Director is configured; its constructor also sets up the database
			// and applies the stored effect volume.
			sceneManager = new SceneManager(Director.getInstance()
					.getWindowSize(), this);
			
			//屏幕常亮
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE,
					"ATAAW");
			// Without reference counting, one release undoes any number of acquires, so repeated
			// onResume and onPause calls cannot stack acquires.
			wakeLock.setReferenceCounted(false);
			// Held while the activity is in front: onPause releases it, onResume takes it again
			// and onDestroy releases it for good.
			wakeLock.acquire();

			//获得积分墙变化字段
			Const.quchuguanggao = AppConnect.getInstance(this).getConfig(
					"quchuguanggao", "0");
			// A non-numeric remote value makes valueOf throw; the catch then skips the whole ad
			// setup below.
			Const.quchuxuyaojifen = Integer.valueOf(AppConnect.getInstance(this)
					.getConfig("quchuxuyaojifen", "150"));
			System.out.println(Const.quchuguanggao);
			
			// A stored para2 of 2 skips both the pop-up ad and the banner. Any other value shows
			// the pop-up and is replaced by the remote "guanggaozhanshi" setting, where 2 again
			// means no banner.
			Const.guanggaozhanshi=sceneManager.getguanggaoflag();	
			if (Const.guanggaozhanshi != 2) {
				// 获取插屏广告的实例，并且传递视图实例
				AppConnect.getInstance(this).initPopAd(this);
				// 显示插屏广告，逻辑由用户自己控制。
				AppConnect.getInstance(this).showPopAd(this);
				Const.guanggaozhanshi = Integer.valueOf(AppConnect.getInstance(
						this).getConfig("guanggaozhanshi", "0"));
			}

			if (Const.guanggaozhanshi != 2) {
				if (Const.guanggaozhanshi == 1) {

					FrameLayout.LayoutParams adViewLayout = new FrameLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					adViewLayout.topMargin = 0;
					adViewLayout.gravity = Gravity.TOP;
					addContentView(adView, adViewLayout);
				} else {
					//这个平台id要改成自己的
					adView = new AdsMogoLayout(this,
							"YOUR_ADSMOGO_APP_ID");
					// The banner spans the full width at the top of the window over the game view,
					// and it reports events to this activity's listener methods.
					FrameLayout.LayoutParams adViewLayout = new FrameLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					adViewLayout.topMargin = 0;
					adView.setAdsMogoListener(this);
					adViewLayout.gravity = Gravity.TOP;
					addContentView(adView, adViewLayout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//系统串码，可以自己修改
	public void teshuyonghu(String temp) {
		// Ends the process when temp differs from the device ID reported by TelephonyManager.
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (!temp.equals(imei)) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Returning null means onSurfaceCreated shows no dialog; a non-empty message would be shown
	 * and the activity finished when OK is pressed.
	 */
	protected String checkPrecondition() {
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only a track that is playing, so isPause stays false otherwise and onResume does
		// not start music that was not playing before.
		if (sceneManager.mediaPlayer != null) {
			if (sceneManager.mediaPlayer.isPlaying()) {
				sceneManager.pauseMusic();
			}
		}
		wakeLock.release();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sceneManager.mediaPlayer != null) {
			// startMusic runs only when pauseMusic set isPause, mirroring onPause.
			if (sceneManager.isPause) {
				sceneManager.startMusic();
			}
		}
		wakeLock.acquire();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		//不常亮 ，省电
		wakeLock.release();
		// adView is non-null only when the banner branch in onCreate ran.
		if (adView != null) {
			adView.clearThread();
		}
		Director.getInstance().end();
		if (sceneManager.mediaPlayer != null) {
			sceneManager.stopAllMusic();
		}
		//插屏关闭
		AppConnect.getInstance(this).close();
		super.onDestroy();
	}

	@Override
	public void onDirectorPaused() {
		// 当前暂停时
	}

	@Override
	public void onDirectorResumed() {
		// 当前暂停恢复时
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorScreenCaptured(String filepath) {

	}

	@Override
	public void onSurfaceChanged(int w, int h) {
		// The isauto flag is boxed and handed to the first scene as its objectData.
		if (!mStarted) {
			mStarted = true;
			// Run the first scene
			Director.getInstance().runWithScene(
					sceneManager.getScene(scene, isauto));
		}
	}

	@Override
	public void onSurfaceCreated() {
		final String error = checkPrecondition();
		if (!TextUtils.isEmpty(error)) {
			// runOnUiThread ensures the dialog is built on the main thread, whichever thread
			// delivers this callback.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SenlinwuhuiActivity.this);
					builder.setMessage(error).setNegativeButton(
							"OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SenlinwuhuiActivity.this.finish();
								}
							}).show();
				}
			});
		}
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public Class<? extends AdsMogoAdapter> getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		
		// null: no custom ad platform adapter is supplied.
		return null;
	}

	@Override
	public void onClickAd(String arg0) {
		// The ad callbacks below only log their event name.
		Log.d("AdsMOGO SDK", "-=onClickAd=-");
	}

	@Override
	public void onCloseMogoDialog() {
		Log.d("AdsMOGO SDK", "-=onCloseMogoDialog=-");
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onFailedReceiveAd() {
		Log.d("AdsMOGO SDK", "-=onFailedReceiveAd=-");
	}

	@Override
	public void onRealClickAd() {
		Log.d("AdsMOGO SDK", "-=onRealClickAd=-");
	}

	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) {
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-");
	}

	@Override
	public void onRequestAd(String arg0) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-");
	}

}
