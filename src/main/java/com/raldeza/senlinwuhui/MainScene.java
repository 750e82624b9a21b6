/*
 * Runs one table of a betting-wheel game. MyLayer builds every sprite and button in its
 * constructor, takes stakes on fifteen buttons, draws each round's result at random weighted by
 * the multipliers, and spins the outer ring and pointer so the pointer stops on a matching
 * segment; it then credits winnings, plays a reward animation, records history and prepares the
 * next round. A round starts from button 15 or, in auto mode, from the one-second countdown in
 * daojishi, and getZXH(Const.SONGDENG) picks a normal, doubled, multi-spin, whole-animal or
 * whole-colour round. Each path ends in an Action callback that settles the score and finishes in
 * overTurn or songdengoverTurn, and both call zhuanQian to draw fresh multipliers. The rounds
 * share luckAnimal, pl, zxhType, the stake strings and the isrun, isdouble and issongcaijin flags,
 * and several steps run on background threads after fixed sleeps.
 */
package com.raldeza.senlinwuhui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.raldeza.po.Color;
import com.raldeza.sprite.MyButton;
import com.raldeza.sprite.MyColors;
import com.raldeza.sprite.MyNotice;
import com.raldeza.sprite.MyRecord;
import com.raldeza.sprite.MyZongFen;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ease.EaseSineInOut;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.ZoomFlipXTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 森林舞会
 * 
 */
public class MainScene extends BaseScene {

	/**
	 * Passes the manager, the Android context and objectData through unchanged; MyLayer later
	 * casts objectData to Boolean as its auto-mode flag, so callers must pass a Boolean.
	 */
	public MainScene(SceneManager sceneManager, Context context,
			Object objectData) {
		super(sceneManager, context, objectData);
	}

	/**
	 * Public so the inner layer's own methods can reach the single layer instance through
	 * mylayer.zhuan, mylayer.getpf and mylayer.zxhZhuan.
	 */
	public MyLayer mylayer;
	/**
	 * Per-frame timer that drives changeZXH; it is unscheduled only on the exit path, button id
	 * 22.
	 */
	private Timer zhuanxianhe;

	/**
	 * The MyLayer constructor does all the setup and starts the timers, so the scene is live as
	 * soon as this returns.
	 */
	@Override
	public void addLayer() {
		mylayer = new MyLayer();
		this.addChild(mylayer);
		mylayer.autoRelease(true);
		this.setTouchEnabled(true);
	}

	/**
	 * Holds the whole game table. It is registered as a Director lifecycle listener in its
	 * constructor and deregistered in the exit branch of onButtonClicked.
	 */
	public class MyLayer extends Layer implements Director.IDirectorLifecycleListener{

		/**
		 * The 24 segment colours of the inner ring, indexed like the animal list so that index i
		 * pairs list.get(i) with colorList.get(i); reSetColors replaces it each round.
		 */
		private LinkedList<Color> colorList;
		private MyColors myColors;
		private Texture2D zhuanxianheTexture;
		private Sprite zhuanxianheSprite;
		private MyZongFen zongfenLabel;
		private MyZongFen defenLabel;
		private MyZongFen caijinLabel;
		private MyZongFen shijianLabel;
		private MyNotice myNotice;
		/**
		 * Fifteen stake buttons whose index is the button id: 0–11 line up with pl and with the
		 * ids from id2Animal, and 12–14 are the side bets settled by countZXH.
		 */
		private List<MyButton> buttonList;
		private MyButton kaishi;
		private MyButton jiya;
		/**
		 * Five chip buttons with ids 17–21; pressing one lights it, dims the others and sets
		 * fendang, the amount one stake press adds.
		 */
		private List<MyButton> choumaList;
		private Sprite dadonghua;
		private AtlasLabel beishu;
		private AtlasLabel doubleLabel;
		/**
		 * While true, changeZXH scrolls the side-bet strip; it is cleared once the strip stops in
		 * the window that matches zxhType.
		 */
		private boolean zxhflag;
		/**
		 * Vertical texture offset of the side-bet strip. It counts down per frame and wraps from
		 * below 0 back to 99, and its starting value 99 matches the initial texture rect.
		 */
		private int zxhStep = 99;
		/**
		 * Pixels the strip moves per frame, which is also the step that lets zxhStep land inside
		 * each five-pixel stopping window.
		 */
		private int axh = 1;
		private float zxhTime;
		private String zxhType;
		/**
		 * Per-button stake cap; setyafenshangxian fills all fifteen slots with the same value from
		 * the manager.
		 */
		private int[] yafenShangXian;
		private Texture2D tempxuya;
		private Texture2D tempchongzhi;
		/**
		 * Twelve payout multipliers indexed like buttons 0–11: 0–3 yellow, 4–7 green, 8–11 red,
		 * with the four animals in the same order inside each block.
		 */
		private int[] pl;
		private Sprite zhizhen;
		private Sprite waiquan;
		/**
		 * jiaodu is the pointer's target angle (segment index × 15°) and lastb the previous one;
		 * zhuan rotates by their difference so the pointer moves relative to where it stopped.
		 */
		private float jiaodu;
		private float lastb;
		private float time;
		/**
		 * Seconds elapsed in the auto-mode countdown, advanced by 1 per timer tick and reset to 0
		 * when the countdown fires.
		 */
		private float begintime;
		private Timer daojishitimer;
		private Sprite bg;
		private int shijian = 0;
		
		/**
		 * Scores are kept as decimal strings and converted by s2l/l2s. The stakes stay null until
		 * clearyafen runs in the constructor, and any getter called before that would fail in
		 * Long.valueOf.
		 */
		private String yafen1, yafen2, yafen3=0 + "", yafen4, yafen5, yafen6, yafen7, yafen8, yafen10,yafen11, yafen12,
				yafen9, yafen13, yafen14, yafen15, defen=0 + "",zongfen=0 + "", caijin=9999999 + "",fendang=10 + "";
		/**
		 * Doubles the whole round's winnings inside countFenShu; overTurn clears it and hides
		 * doubleLabel.
		 */
		protected boolean isdouble;
		private Timer caijintimer;
		/**
		 * isrun is true from zhuan until overTurn or the end of a multi-spin sequence; it freezes
		 * the jackpot display and blocks the back key. isChongZhi tracks which face the
		 * repeat/reset button shows.
		 */
		private boolean isrun,isauto,isChongZhi=false;
		/**
		 * Button id 30, which folds all points back into the total and opens PayActivity.
		 */
		private Button shengji;
		/**
		 * Newest record first, with at most ten kept after setHisRecord trims. It is replaced by
		 * the manager's saved list in initData.
		 */
		private LinkedList<MyRecord> hisList = new LinkedList<MyRecord>();
		/**
		 * Stakes of the last settled round as decimal strings, in button order; button 16 restores
		 * them.
		 */
		private String[] yafenjilu={0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+"",0+""};
		/**
		 * Stays true until saveYaFen stores a round that had stakes; while true, the repeat button
		 * refuses with a notice.
		 */
		private boolean isFirst=true;
		private float yinxiaoliang;
		private float yinyueliang;
		/**
		 * songdengcishu counts the spins finished in the current multi-spin sequence, and
		 * songdengzongshu is the count drawn for it by getsongdengzongshu.
		 */
		private int songdengcishu=0;
		private int songdengzongshu=0;
		/**
		 * Results already drawn in the current multi-spin sequence, so getsongdengAnimal can avoid
		 * repeating a colour-and-animal pair.
		 */
		private List<Animal> songdengList;
		private boolean isfirstsongdeng;
		/**
		 * Total left-rotation applied to the animal list in the current spin. zhuan draws it and
		 * tiaozheng raises it, and the outer ring turns by step × 15° so the sprite matches the
		 * list.
		 */
		private int step;
		/**
		 * Decided per spin by songcaijin; when true the reward-animation callbacks add the jackpot
		 * and then finish the round.
		 */
		private boolean issongcaijin;

		/**
		 * Builds the scene in a fixed order: audio, textures, ring sprites, score labels, buttons,
		 * chips, animation nodes, then game data and timers.
		 */
		public MyLayer() {
			this.setKeyEnabled(true);
			Director.getInstance().addLifecycleListener(this);
			// Unboxing cast, so objectData must be a non-null Boolean.
			isauto=(Boolean) objectData;
			AudioManager.setMute(false);
			sceneManager.playBackMusic(R.raw.wait,1,-1);
			int[] yinliang = MainScene.this.sceneManager.getyinliang();
			yinyueliang=yinliang[0];
			yinxiaoliang=yinliang[1];
			tempxuya = Texture2D.make("pic/slwh_xuya.png");
			tempchongzhi = Texture2D.make("pic/slwh_chongzhi.png");
			bg = Sprite.make(Texture2D.make("pic/bg.png"));
			zhizhen = Sprite.make(Texture2D.make("pic/slwh_zhizhen.png"));
			waiquan = Sprite.make(Texture2D.make("pic/slwh_waiquan.png"));
			// Initial colours come from the default multipliers; zhuanQian repaints them a few
			// lines later from the freshly drawn pl.
			colorList=getsekuai(getpl(Const.PEILV));
			myColors = new MyColors(Texture2D.make("pic/slwh_neiquanbg.png"), colorList);
			initAnimal(Const.DONGWU);
			// Moves the pointer's anchor along its length so RotateBy turns it about that point
			// instead of its centre.
			zhizhen.setAnchorY(0.2072f);
			zhizhen.setPosition(240, 440);
			waiquan.setPosition(240, 440);
			myColors.setPosition(240, 440);
			bg.setPosition(240, 400);
			this.addChild(bg);
			this.addChild(waiquan);
			this.addChild(myColors);
			this.addChild(zhizhen);
			zhuanxianheTexture = Texture2D.make("pic/slwh_zxh.png");
			// The rect starts at y 99, the same offset zxhStep starts at.
			zhuanxianheSprite = Sprite.make(zhuanxianheTexture, WYRect.make(0,
					99, 31, 33));
			zhuanxianheSprite.setPosition(240, 690);
			this.addChild(zhuanxianheSprite,2);
			zongfenLabel = new MyZongFen(Texture2D.make("pic/slwh_zongfenbg.png"),
					1, 1, 1);
			zongfenLabel.setPosition(480, 696);
			zongfenLabel.setAnchorX(1f);
			zongfenLabel.setFenShu(zongfen);
			this.addChild(zongfenLabel);
			defenLabel = new MyZongFen(Texture2D.make("pic/slwh_defenbg.png"), 2,
					1, 1);
			defenLabel.setPosition(0, 696);
			defenLabel.setAnchorX(0f);
			defenLabel.setFenShu(defen);
			this.addChild(defenLabel,2);
			caijinLabel = new MyZongFen(Texture2D.make("pic/slwh_caijinbg.png"), 3,
					1, 1);
			caijinLabel.setPosition(480, 658);
			caijinLabel.setAnchorX(1f);
			caijinLabel.setFenShu(caijin);
			this.addChild(caijinLabel,2);
			shijianLabel = new MyZongFen(Texture2D.make("pic/slwh_shijianbg.png"),
					4, 1, 1);
			shijianLabel.setPosition(480, 620);
			shijianLabel.setAnchorX(1f);
			shijianLabel.setFenShu(String.valueOf(shijian));
			this.addChild(shijianLabel,2);
			shijianLabel.autoRelease();
			myNotice = new MyNotice("pic/notice.png");
			myNotice.setPosition(240, 380);
			this.addChild(myNotice, 22);
			myNotice.autoRelease(true);
			buttonList = new LinkedList<MyButton>();
			// Creates stake buttons 0–14; the images are numbered 1–15, so the image index is id +
			// 1.
			for (int i = 1; i < 16; i++) {
				Sprite temp = Sprite.make(Texture2D.make("pic/slwh_anniu" + i
						+ ".png"));
				MyButton b = new MyButton(temp, null, null, null, new TargetSelector(this,
							"onButtonClicked(int)", new Object[] { i - 1 }), this, i-1);
				buttonList.add(b);
				temp.autoRelease();
				b.autoRelease();
			}
			for (MyButton mb : buttonList) {
				mb.setAnchor(0, 1);
				this.addChild(mb, 3);
			}
			// Grid of four columns at x 3, 120, 239 and 358 and rows at y 51, 98, 145 and 197; the
			// last row holds only the three side bets, ids 12–14.
			buttonList.get(0).setPosition(3, 51);
			buttonList.get(1).setPosition(120, 51);
			buttonList.get(2).setPosition(239, 51);
			buttonList.get(3).setPosition(358, 51);
			buttonList.get(4).setPosition(3, 98);
			buttonList.get(5).setPosition(120, 98);
			buttonList.get(6).setPosition(239, 98);
			buttonList.get(7).setPosition(358, 98);
			buttonList.get(8).setPosition(3, 145);
			buttonList.get(9).setPosition(120, 145);
			buttonList.get(10).setPosition(239, 145);
			buttonList.get(11).setPosition(358, 145);
			buttonList.get(12).setPosition(3, 197);
			buttonList.get(13).setPosition(120, 197);
			buttonList.get(14).setPosition(239, 197);
			// kaishi fires id 15 (start) and jiya fires id 16 (repeat or reset); jiya starts with
			// the repeat texture, tempxuya.
			Sprite tempkaishi = Sprite.make(Texture2D.make("pic/slwh_kaishi.png"));
			kaishi = new MyButton(tempkaishi, null, null, null,
					new TargetSelector(this, "onButtonClicked(int)",
							new Object[] { 15 }), this,15);
			tempkaishi.autoRelease();
			Sprite tempjiya = Sprite.make(tempxuya);
			jiya = new MyButton(tempjiya, null, null, null,
					new TargetSelector(this, "onButtonClicked(int)",
							new Object[] { 16 }), this,16);
			tempjiya.autoRelease();
			kaishi.scale(0.55f);
			jiya.scale(0.55f);
			kaishi.setPosition(450, 175);
			jiya.setPosition(395, 175);
			this.addChild(kaishi);
			this.addChild(jiya);
			choumaList = new LinkedList<MyButton>();
			// Each chip is a 46×30 slice of one sheet, taken at x = i × 46, and carries id i + 17.
			for (int i = 0; i < 5; i++) {
				Texture2D tempture = Texture2D.make("pic/slwh_chouma.png");
				Sprite temp = Sprite.make(tempture, WYRect.make(i * 46, 0, 46, 30));
				MyButton b = new MyButton(temp, temp, temp, temp, new TargetSelector(this,
							"onButtonClicked(int)", new Object[] { i +17 }), this,i+17);
				temp.autoRelease();
				b.setAnchor(0, 1);
				tempture.autoRelease();
				choumaList.add(b);
				b.setan();
				this.addChild(b);
			}
			choumaList.get(0).setPosition(128, 234);
			choumaList.get(1).setPosition(174, 234);
			choumaList.get(2).setPosition(220, 234);
			choumaList.get(3).setPosition(266, 234);
			choumaList.get(4).setPosition(312, 234);
			// Only the first chip is lit at start, to match fendang "10" on the next line.
			choumaList.get(0).setliang();
			fendang = "10";
			dadonghua = Sprite.make(Texture2D.make("pic/slwh_shijianbg.png"));
			dadonghua.setPosition(240, 500);
			this.addChild(dadonghua, 4);
			dadonghua.autoRelease();
			dadonghua.setVisible(false);
			beishu = initAtlasLabel(30, 47, "pic/caihongshuzi.png", 1f);
			beishu.setPosition(240, 380);
			this.addChild(beishu, 4);
			beishu.autoRelease();
			beishu.setVisible(false);
			doubleLabel = initAtlasLabel(30, 47, "pic/caihongshuzi.png", 1f);
			doubleLabel.setPosition(100, 650);
			doubleLabel.setText("x2");
			this.addChild(doubleLabel, 4);
			doubleLabel.autoRelease();
			doubleLabel.setVisible(false);
			// Id 23 opens the volume dialog.
			Button laba = Button.make(Sprite.make(Texture2D.make("pic/laba.png")),
					null, null, null, new TargetSelector(this,
							"onButtonClicked(int)", new Object[] { 23 }));
			laba.setPosition(60, 254);
			laba.setAnchor(0, 1);
			this.addChild(laba, 4);
			laba.autoRelease();
			// initData must run before setHisRecord(true), which lays out the loaded history, and
			// before clearyafen, which adds defen to the loaded total.
			initData();
			setHisRecord(true);
			setcaijin(true);
			// Draws the first pl, which was null until now; in auto mode it also starts the
			// countdown.
			zhuanQian(true);
			clearyafen();
			zxhflag = false;
			// Timer built from the method name, so changeZXH must keep its (float) signature.
			zhuanxianhe = new Timer(this,"changeZXH(float)");
			Scheduler.getInstance().schedule(zhuanxianhe);
			// Allocated after zhuanQian, which does not read the caps, but it must exist before
			// any stake button is pressed.
			yafenShangXian =new int[15];
			setyafenshangxian();
			// Id 30 is the transfer-to-payment button.
			shengji = Button.make(
					Sprite.make(Texture2D.make("pic/shengjiyafen.png")), null,
					null, null, new TargetSelector(this, "onButtonClicked(int)",
							new Object[] { 30 }));
			shengji.setScale(0.55f);
			shengji.setPosition(420, 255);
			this.addChild(shengji);
			shengji.autoRelease();
		}

		/**
		 * Parses a score string; Long.valueOf throws NumberFormatException on null or non-digit
		 * text.
		 */
		private long s2l(String s) {
			return Long.valueOf(s);
		}

		private String l2s(Long l) {
			return String.valueOf(l);
		}

		/**
		 * onButtonClicked and saveYaFen address these accessors by building the strings "getYafen"
		 * + n and "setYafen" + n and handing them to the enclosing scene's getYaFenValue and
		 * setYaFenValue, so the names and the Long parameter type must stay as they are.
		 */
		public long getYafen1() {
			return s2l(yafen1);
		}

		public void setYafen1(Long yafen1) {
			this.yafen1 = l2s(yafen1);
		}

		public long getYafen2() {
			return s2l(yafen2);
		}

		public void setYafen2(Long yafen2) {
			this.yafen2 = l2s(yafen2);
		}

		public long getYafen3() {
			return s2l(yafen3);
		}

		public void setYafen3(Long yafen3) {
			this.yafen3 = l2s(yafen3);
		}

		public long getYafen4() {
			return s2l(yafen4);
		}

		public void setYafen4(Long yafen4) {
			this.yafen4 = l2s(yafen4);
		}

		public long getYafen5() {
			return s2l(yafen5);
		}

		public void setYafen5(Long yafen5) {
			this.yafen5 = l2s(yafen5);
		}

		public long getYafen6() {
			return s2l(yafen6);
		}

		public void setYafen6(Long yafen6) {
			this.yafen6 = l2s(yafen6);
		}

		public long getYafen7() {
			return s2l(yafen7);
		}

		public void setYafen7(Long yafen7) {
			this.yafen7 = l2s(yafen7);
		}

		public long getYafen8() {
			return s2l(yafen8);
		}

		public void setYafen8(Long yafen8) {
			this.yafen8 = l2s(yafen8);
		}

		public long getYafen9() {
			return s2l(yafen9);
		}

		public void setYafen9(Long yafen9) {
			this.yafen9 = l2s(yafen9);
		}

		public long getYafen10() {
			return s2l(yafen10);
		}

		public void setYafen10(Long yafen10) {
			this.yafen10 = l2s(yafen10);
		}

		public long getYafen11() {
			return s2l(yafen11);
		}

		public void setYafen11(Long yafen11) {
			this.yafen11 = l2s(yafen11);
		}

		public long getYafen12() {
			return s2l(yafen12);
		}
		public void setYafen13(Long yafen13) {
			this.yafen13 = l2s(yafen13);
		}
		
		public long getYafen13() {
			return s2l(yafen13);
		}
		
		public void setYafen12(Long yafen12) {
			this.yafen12 = l2s(yafen12);
		}

		public long getYafen14() {
			return s2l(yafen14);
		}

		public void setYafen14(Long yafen14) {
			this.yafen14 = l2s(yafen14);
		}

		public long getYafen15() {
			return s2l(yafen15);
		}

		public void setYafen15(Long yafen15) {
			this.yafen15 = l2s(yafen15);
		}

		public long getDefen() {
			return s2l(defen);
		}

		public void setDefen(Long defen) {
			this.defen = l2s(defen);
		}

		public long getZongfen() {
			return s2l(zongfen);
		}

		public void setZongfen(Long zongfen) {
			this.zongfen = l2s(zongfen);
		}

		public long getCaijin() {
			return s2l(caijin);
		}

		public void setCaijin(Long caijin) {
			this.caijin = l2s(caijin);
		}
		
		public long getFenDang() {
			return s2l(fendang);
		}

		public void setFenDang(Long fendang) {
			this.fendang = l2s(fendang);
		}
		
		
		
		public void setyafenshangxian(){
			// Every button gets the same cap, read again from the manager each time flashdata
			// runs.
			int shangxian=sceneManager.getyafenshangxian();
			for(int i=0;i<15;i++){
				yafenShangXian[i]=shangxian;
			}
		}
		
		//计时器
		public void daojishi(float f){
			// Called once a second by daojishitimer. The label shows Const.AUTOTIME minus elapsed
			// seconds, and a tick sound plays from second 15 until the limit.
			begintime+=1;
			shijianLabel.setFenShu(String.valueOf(Const.AUTOTIME-(int)begintime));
			if(begintime>=15&&begintime<Const.AUTOTIME){
				sceneManager.playEffect(R.raw.miaosheng);
			}
			// At the limit it resets, stops its own timer and starts a round the same way button
			// 15 does, without the check that any stake was placed.
			if(begintime>=Const.AUTOTIME){
				begintime=0;
				shijianLabel.setFenShu(String.valueOf(Const.AUTOTIME));
				Scheduler.getInstance().unschedule(daojishitimer);
				if(isFirst){
					isFirst=false;
				}
				setButtonStatus(false);
				int typeid=getZXH(Const.SONGDENG);
				if(typeid==0){
					zhengchengpao(true);
				}else{
					switch (typeid) {
					case 1:
						doshuangbei();
						break;
					case 2:
						dosongdeng();
						break;
					case 3:
						dodongwu();
						break;
					case 4:
						doyanse();
						break;
					default:
						break;
					}
				}
			}
		}
		
		//定时检查自动上分
		public void shangfen(float f){
			// Scheduled two seconds after each zhuanQian and flashdata. It refills the total to
			// 3000 only when the total is zero or below and no stake is still on the board.
			if(getZongfen()<=0&&!isYafen()){
				sendNotice("输光了？没关系，再给你来3000分！", 5f);
				setZongfen(3000L);
				sceneManager.updateZongFen(zongfen);
				zongfenLabel.setFenShu(String.valueOf(getZongfen()));
				sceneManager.playEffect(R.raw.ding);
			}
		}

		// 数据初始化 总分 历史记录
		private void initData() {
			// Both values come from the manager; hisList here is the list of sprites that
			// setHisRecord(true) adds to the layer.
			zongfen = sceneManager.getFenShu();
			hisList = sceneManager.getkaijianglist();
		}

		// 设置历史记录
		private void setHisRecord(boolean isFirst) {
			// The parameter shadows the isFirst field. True lays out the loaded records from y 671
			// downward, 39 px apart; false adds the current result at the top and slides the rest
			// down.
			if (isFirst) {
				for (int i = 0; i < hisList.size(); i++) {
					hisList.get(i).setPosition(0, 671 - i * 39);
					hisList.get(i).setScale(0.4756f);
					hisList.get(i).setAnchor(0, 1);
					this.addChild(hisList.get(i), 4);
				}
			} else {
				// The picture is chosen by luckAnimal's id, including the special ids 12–18 set by
				// dongwupao and yansepao.
				Texture2D temp = Texture2D.make("pic/slwh_kj_"
						+ luckAnimal.getId() + ".png");
				// zxhType must hold a number here; zxhZhuan sets it before any round can reach
				// this point.
				final MyRecord mr = new MyRecord(temp, Integer.valueOf(zxhType),
						luckAnimal.getId());
				mr.setPosition(0, 710);
				mr.setScale(0.4756f);
				mr.setAnchor(0, 1);
				mr.setVisible(false);
				this.addChild(mr, 4);
				hisList.addFirst(mr);
				// With more than ten records after the insert, the branch below turns out the
				// oldest and removes it a second later, so eleven records go back to ten.
				if (hisList.size() <= 10) {
					for (MyRecord myRecord : hisList) {
						myRecord.moveDown();
					}
					// The one-second sleep lets the moveDown slide play before the new record
					// turns in and the list is saved.
					new Thread() {
						public void run() {
							try {
								this.sleep(1000);
								mr.turnIn();
								sceneManager.updateTheHistory(hisList);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();

				} else {
					for (MyRecord myRecord : hisList) {
						myRecord.moveDown();
					}
					new Thread() {
						public void run() {
							try {
								this.sleep(1000);
								mr.turnIn();
								hisList.getLast().turnOut();
								this.sleep(1000);
								removeChild(hisList.getLast(), true);
								hisList.removeLast();
								sceneManager.updateTheHistory(hisList);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			}

		}

		private void clearyafen() {
			// Zeroes every stake, then moves the round's winnings into the total. For example, a
			// total of 500 with defen 1200 becomes 1700 with defen 0, and a defen of 0 leaves the
			// total unchanged.
			yafen1 = 0 + "";
			yafen2 = 0 + "";
			yafen3 = 0 + "";
			yafen4 = 0 + "";
			yafen5 = 0 + "";
			yafen6 = 0 + "";
			yafen7 = 0 + "";
			yafen8 = 0 + "";
			yafen9 = 0 + "";
			yafen10= 0 + "";
			yafen11= 0 + "";
			yafen12= 0 + "";
			yafen13= 0 + "";
			yafen14= 0 + "";
			yafen15= 0 + "";
			setZongfen(this.getZongfen() + this.getDefen());
			this.setDefen(0L);
			for (MyButton s : buttonList) {
				s.setYafen(0L);
			}
			zongfenLabel.setFenShu(String.valueOf(this.getZongfen()));
			defenLabel.setFenShu("0");
		}

		// 庄闲和逻辑
		public void changeZXH(float t) {
			// Runs every frame. While the strip is active it scrolls up to zxhStep 99 after
			// passing 0; for example 0 − 1 = −1 wraps to 99.
			if (zxhflag) {
				zxhTime += t;
				zxhStep -= axh;
				if (zxhStep < 0) {
					zxhStep = 99;
				}
				zhuanxianheSprite.setTextureRect(WYRect.make(0, zxhStep, 31, 33));
				// After five seconds of scrolling it stops at the first frame where zxhStep lies
				// in the window for zxhType: 0–4 for type 1, 64–68 for type 2, and 31–35 for any
				// other value. A one-pixel step cannot skip a window.
				if (zxhTime >= 5) {
					switch (Integer.valueOf(zxhType)) {
					case 1:
						if (zxhStep <= 4) {
							zxhflag = false;
							// countZXH runs one second later on a background thread, after the
							// strip has visibly settled.
							new Thread() {
								public void run() {
									try {
										this.sleep(1000);
										countZXH();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}.start();
							sceneManager.playEffect(R.raw.z);
						}
						break;
					case 2:
						if (zxhStep <= 68 && zxhStep >= 64) {
							zxhflag = false;
							new Thread() {
								public void run() {
									try {
										this.sleep(1000);
										countZXH();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}.start();
							sceneManager.playEffect(R.raw.x);
						}
						break;
					default:
						if (zxhStep <= 35 && zxhStep >= 31) {
							zxhflag = false;
							new Thread() {
								public void run() {
									try {
										this.sleep(1000);
										countZXH();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}.start();
							sceneManager.playEffect(R.raw.h);
						}
						break;
					}
				}
			}
		}

		/**
		 * Takes the float argument that TargetSelector callbacks pass and settles the side bet.
		 */
		public void zxhOver(float t) {
			countZXH();
		}
		
		/**
		 * The current round's result. countFenShu, shanyafen, playDongHua and setHisRecord read
		 * it, so it must stay set until overTurn has finished.
		 */
		private Animal luckAnimal;

		/**
		 * Logs the result's colour (1, 2, otherwise the third) and animal type (1–3, otherwise the
		 * fourth) to standard output.
		 */
		private void printInfo(Animal animal) {
			switch (animal.getColor()) {
			case 1:
				System.out.println("红色");
				break;
			case 2:
				System.out.println("绿色");
				break;
			default:
				System.out.println("黄色");
				break;
			}
			switch (animal.getAnimalType()) {
			case 1:
				System.out.println("狮子");
				break;
			case 2:
				System.out.println("熊猫");
				break;
			case 3:
				System.out.println("猴子");
				break;
			default:
				System.out.println("兔子");
				break;
			}
		}

		/**
		 * Rotates right by colorStep: with [a, b, c] and step 1 the list becomes [c, a, b].
		 */
		private void rollColor(LinkedList<Color> colorList, int colorStep) {
			for (int i = 0; i < colorStep; i++) {
				colorList.addFirst(colorList.getLast());
				colorList.removeLast();
			}
		}

		/**
		 * Rotates left by step: with [a, b, c] and step 1 the list becomes [b, c, a]; this is the
		 * turn the outer ring shows.
		 */
		private void rollAnimal(int step, LinkedList<Animal> list) {
			for (int i = 0; i < step; i++) {
				list.addLast(list.getFirst());
				list.removeFirst();
			}
		}

		/**
		 * Collects each of the first 24 positions whose animal type and segment colour both match
		 * the result, then picks one at random; it returns −1 when there is none. Both lists need
		 * at least 24 entries.
		 */
		private int checkAnimalAndColor(LinkedList<Animal> animalList,
				LinkedList<Color> colorList, Animal zhongjiangAnimal) {
			LinkedList<Integer> templist = new LinkedList<Integer>();
			for (int i = 0; i < 24; i++) {
				if (animalList.get(i).getAnimalType() == zhongjiangAnimal
						.getAnimalType()&& colorList.get(i).getColor() == zhongjiangAnimal
						.getColor()) {
					templist.add(i);
				}
			}
			Collections.shuffle(templist);
			return (templist.size() != 0) ? templist.getFirst() : -1;
		}
		
		/**
		 * When no position matches, it turns the animals one more step, adds one to step and tries
		 * again. It returns only once some rotation puts the wanted type on a segment of the
		 * wanted colour.
		 */
		private int tiaozheng(LinkedList<Animal> animalList,
				LinkedList<Color> colorList, Animal zhongjiangAnimal) {
			int result = checkAnimalAndColor(animalList, colorList,
					zhongjiangAnimal);
			if (result == -1) {
				step++;
				rollAnimal(1, animalList);
				result = tiaozheng(animalList, colorList, zhongjiangAnimal);
			}
			return result;
		}

		/**
		 * Prepares the next round: it optionally restarts the waiting music, schedules the refill
		 * check, draws and regroups the multipliers, repaints the segment colours from them and
		 * pushes them onto the buttons.
		 */
		private void zhuanQian(boolean b) {
			if(b){
				sceneManager.playBackMusic(R.raw.wait,1,-1);
			}
			scheduleOnce(new TargetSelector(this, "shangfen(float)", new Object[] { 0f }),2f);
			changepl(randomPL());
			reSetColors(getpl(pl));
			setPL();
			// Auto mode starts a new one-second countdown timer each round; daojishi unscheduled
			// the previous one when it fired. The start button stays dark and disabled throughout.
			if (isauto) {
				begintime=0;
				daojishitimer=new Timer(new TargetSelector(this,"daojishi(float)",new Object[] { 1 }), 1f);
				Scheduler.getInstance().schedule(daojishitimer);
				kaishi.setan();
				kaishi.setEnabled(false);
			}
		}
		
		/**
		 * Lowers the multipliers of type 1 (positions 0, 4, 8) by 7 and type 2 (1, 5, 9) by 6, or
		 * restores them. Its callers wrap one getpf draw with true and false, so those results
		 * gain weight while payouts still use the restored values. For example 46 becomes 39,
		 * raising the weight from 1/46 to 1/39.
		 */
		private void tiaozhengshizixiongmao(boolean b) {
			if(b){
				pl[0]=pl[0]-7;
				pl[4]=pl[4]-7;
				pl[8]=pl[8]-7;
				pl[1]=pl[1]-6;
				pl[5]=pl[5]-6;
				pl[9]=pl[9]-6;
			}else{
				pl[0]=pl[0]+7;
				pl[4]=pl[4]+7;
				pl[8]=pl[8]+7;
				pl[1]=pl[1]+6;
				pl[5]=pl[5]+6;
				pl[9]=pl[9]+6;
			}
		}

		private void setPL() {
			// The returned colour is discarded here; only the update to caijinyanse inside
			// getrandom remains.
			getcaijinyanse();
			for (int i = 0; i < 12; i++) {
				buttonList.get(i).setpeilv(pl[i]);
			}
			// The side-bet buttons always show 2, 7 and 2, the same factors countZXH pays with.
			buttonList.get(12).setpeilv(2);
			buttonList.get(13).setpeilv(7);
			buttonList.get(14).setpeilv(2);
		}

		/**
		 * 输入赔率 输出概率
		 * 
		 * @param a
		 *            赔率
		 * @return 概率
		 */
		private float[] getpl(int[] a) {
			// Weights each outcome by the inverse of its multiplier and rescales them to sum to 1.
			// The correction f + f/t × (1 − t) equals f/t; for example {2, 4} gives 0.5 and 0.25,
			// t = 0.75, final 0.667 and 0.333. A zero multiplier would make a weight infinite.
			float[] f = new float[a.length];
			float t=0;
			for (int i = 0; i < a.length; i++) {
				f[i] = 1f / a[i];
				t += f[i];
			}
			float k=1-t;
			for(int i=0;i<a.length;i++){
				f[i]+=f[i]/t*k;
			}
			return f;
		}

		/**
		 * 输入赔率 输出一个颜色和兽对象
		 * 
		 * @param a
		 *            赔率
		 * @return 兽
		 */
		private Animal getpf(int[] a) {
			// Uses the same weighting as getpl, then draws one index with bijiaodaxiao and turns
			// it into an Animal whose id is that index.
			float[] f = new float[a.length];
			float t = 0;
			for (int i = 0; i < a.length; i++) {
				f[i] = 1f / a[i];
				t += f[i];
			}
			float k = 1 - t;
			for (int i = 0; i < a.length; i++) {
				f[i] += f[i] / t * k;
			}
			float random = (float) Math.random();
			return id2Animal(bijiaodaxiao(f, random));
		}

		/**
		 * 输入概率 随机返回一个颜色序列
		 * 
		 * @param a
		 *            概率
		 * @return 颜色序列
		 */
		private LinkedList<Color> getsekuai(float[] a) {
			// Segment counts are the colour's total probability × 24, truncated; red takes indices
			// 8–11 and green 4–7, and yellow gets the remainder. For example red 0.30 → 7, green
			// 0.25 → 6, yellow 24 − 13 = 11. The list is then shuffled.
			LinkedList<Color> colorList = new LinkedList<Color>();
			float red = a[10] + a[11] + a[8] + a[9];
			float green = a[7] + a[6] + a[5] + a[4];

			int[] colors = new int[3];
			colors[0] = (int) (red * 24);
			colors[1] = (int) (green * 24);
			colors[2] = 24 - colors[0] - colors[1];
			putColor(colors[0], 1, colorList);
			putColor(colors[1], 2, colorList);
			putColor(colors[2], 3, colorList);
			Collections.shuffle(colorList);
			return colorList;
		}

		private void putColor(int num, int j, List<Color> colorList) {
			for (int i = 0; i < num; i++) {
				Color color = new Color();
				color.setColor(j);
				colorList.add(color);
			}
		}

		/**
		 * 
		 * @param f
		 *            各个物体的概率
		 * @param random
		 *            随机数
		 * @return 随机到的物体处于概率数组的index
		 */
		private int bijiaodaxiao(float[] f,float random) {
			// Walks the running sum and returns the first index whose sum exceeds random. For
			// example {0.6, 0.3, 0.1} with 0.75 gives index 1. When rounding leaves the total
			// below random, it returns 0.
			int a=0;
			float t=0;
			for(int i=0;i<f.length;i++){
				t+=f[i];
				if(random<t){
					a=i;
					break;
				}
			}
			return a;
		}

		/**
		 * Index / 4 picks the colour block (0 yellow=3, 1 green=2, otherwise red=1), and (index +
		 * 1) % 4 with 0 → 4 gives the type. For example index 7 is green type 4, and index 8 is
		 * red type 1.
		 */
		private Animal id2Animal(int a) {
			Animal animal = new Animal();
			int yanse = a / 4;
			int type = (a + 1) % 4;
			switch (yanse) {
			case 0:
				animal.setColor(3);
				break;
			case 1:
				animal.setColor(2);
				break;
			default:
				animal.setColor(1);
				break;
			}
			animal.setId(a);
			if (type == 0) {
				type = 4;
			}
			animal.setAnimalType(type);
			return animal;
		}

		/**
		 * The 24 animals of the outer ring, in the order that matches colorList; their ids run
		 * 1–24, unlike the 0–11 result ids.
		 */
		private LinkedList<Animal> list;

		/**
		 * Reuses the list when it exists; data must hold at least 24 types.
		 */
		private void initAnimal(int[] data) {
			if (list == null)
				list = new LinkedList<Animal>();
			else
				list.clear();
			for (int i = 0; i < 24; i++) {
				Animal temp = new Animal();
				temp.setId(i + 1);
				temp.setAnimalType(data[i]);
				list.add(temp);
			}
		}
		
		/**
		 * Swaps in a fresh shuffled colour list and repaints the inner ring from it.
		 */
		private void reSetColors(float[] fs) {
			colorList.clear();
			colorList = null;
			colorList = getsekuai(fs);
			myColors.reFlashColor(colorList);
		}
		
		private void songcaijin(){
			// An integer in 0–99, so 30, 31 and 32 give a 3-in-100 chance of a jackpot on this
			// spin.
			int a=(int)(Math.random()*100);
			if(a>=30&&a<=32){
				issongcaijin=true;
			}else{
				issongcaijin=false;
			}
		}

		/**
		 * Synchronized because spins start from both the UI thread and the sleeping background
		 * threads. isnormalmusic true switches to the spin music; otherwise it only resumes a
		 * paused player.
		 */
		private synchronized void zhuan(Animal zhongjiangAnimal,Action.Callback finishZhuan,boolean isnormalmusic) {
			songcaijin();
			isrun=true;
			if (isnormalmusic) {
				sceneManager.stopBackMusic();
				sceneManager.playMusic("zhuanlunpan", false);
				sceneManager.setPlayMode(true);
				sceneManager.startMusic();
			}else{
				if(sceneManager.mediaPlayer!=null&&sceneManager.isPause){
					sceneManager.startMusic();
				}
			}

			myColors.setRotation(0);
			// Saves the current total before the spin so a round left mid-spin keeps the stakes
			// deducted.
			sceneManager.updateZongFen(this.zongfen);
			// A random 1–24 step turns the animal list; tiaozheng may add more steps until the
			// result sits on a matching colour.
			this.step=(int)(Math.random()*24+1);
			rollAnimal(this.step,this.list);
			int num=tiaozheng(this.list, this.colorList,zhongjiangAnimal);
			// The ring turns three full turns plus 15° per step over 13 s, which mirrors the left
			// rotation of the list.
			IntervalAction a = (IntervalAction) RotateBy.make(13, -1080-this.step*15).autoRelease();
			Action repeat= (Action) Repeat.make(EaseSineInOut.make(a), 1).autoRelease();
			waiquan.runAction(repeat);
			float c;
			float re;
			// Each segment spans 15°. For example lastb 90 and num 3 give jiaodu 45 and c −45, so
			// re is 315 and the pointer turns 2835° to end at 45°. An unchanged angle adds one
			// extra full turn.
			jiaodu=num*15;
			c=jiaodu-lastb;
			if(c>0){
				re=c;
			}else{
				re=360+c;
			}
			lastb=jiaodu;
			IntervalAction a1 = (IntervalAction) RotateBy.make(8, 2520+re).autoRelease();
			Action repeat1 = (Action) Repeat.make(EaseSineInOut.make(a1), 1).autoRelease();
			// The finish callback hangs on the 13 s ring action, which outlasts the 8 s pointer
			// turn, so settlement waits for both.
			repeat.setCallback(finishZhuan);
			zhizhen.runAction(repeat1);
		}

		//------------------------------庄闲和--------------------------------
		
		private void zxhZhuan(){
			// Resets the scroll clock, draws the side-bet result from Const.ZXH and starts the
			// strip; changeZXH stops it and settles it.
			zxhTime = 0;
			zxhType = String.valueOf(getZXH(Const.ZXH));
			zxhflag = true;
		}
		
		/**
		 * Same inverse-multiplier weighting as getpl; returns the drawn index from 0 to a.length −
		 * 1.
		 */
		private int getZXH(int[] a){
			float[] f = new float[a.length];
			float t = 0;
			for (int i = 0; i < a.length; i++) {
				f[i] = 1f / a[i];
				t += f[i];
			}
			float k = 1 - t;
			for (int i = 0; i < a.length; i++) {
				f[i] += f[i] / t * k;
			}
			float random = (float) Math.random();
			return bijiaodaxiao(f, random);
		}

		
		//------------------------------开始事件-----------------------------------
		private boolean checkIsEnough() {
			// Only a strictly positive total counts as enough to stake.
			return getZongfen() > 0;
		}
		
		private void dosongdeng() {
			// Plays the intro on the calling thread, then a background thread waits 5 s and 3 s
			// for the announcement and music before the first spin with a cleared result list.
			AudioManager.preloadEffect(R.raw.zhongsongdeng);
			sceneManager.stopBackMusic();
			sceneManager.playEffect(R.raw.djkaishi);
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5000);
						sceneManager.playEffect(R.raw.zhongsongdeng);
						Thread.sleep(3000);
						sceneManager.playMusic("songdengyinyue",false);
						sceneManager.startMusic();
						isfirstsongdeng=true;
						if(songdengList==null){
							songdengList=new ArrayList<Animal>();
						}
						songdengList.clear();
						songdengpao();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
		
		private int getsongdengzongshu(){
			// Starts at 1 and adds one per coin flip won, stopping at 11: it returns 1 with chance
			// 1/2, 2 with 1/4, and so on.
			int a=1;
			while (Math.random() > 0.5) {
				a++;
				if(a==11) break;
			}
			return a;
		}
		
		//送灯的跑
		private synchronized void songdengpao(){
			// The first call of a sequence resets the counter, shows the drawn count and starts
			// the side-bet strip once. Every call then draws a result not yet seen and spins
			// without restarting the music.
			if(isfirstsongdeng){
				songdengcishu=0;
				doubleLabel.setVisible(true);
				songdengzongshu=this.getsongdengzongshu();
				doubleLabel.setText(String.valueOf(songdengzongshu));
				mylayer.zxhZhuan();
			}
			tiaozhengshizixiongmao(true);
			luckAnimal = this.getsongdengAnimal();
			tiaozhengshizixiongmao(false);
			songdengList.add(luckAnimal);
			mylayer.zhuan(luckAnimal, new Action.Callback() {
				@Override
				public void onStop(int arg0) {
					songdengjieshu();
				}
				@Override
				public void onStart(int arg0) {}
				@Override
				public void onUpdate(int arg0, float arg1) {}
			},false);
		}

		private Animal getsongdengAnimal() {
			// Redraws until the colour-and-animal pair is new. There are twelve pairs and
			// songdengoverTurn allows at most twelve spins, so a fresh pair always remains.
			System.out.println("to get song deng animal");
			Animal temp = mylayer.getpf(pl);
			if(checkSongDengAnimal(temp)){
				temp=this.getsongdengAnimal();
			}
			return temp;
		}

		private boolean checkSongDengAnimal(Animal animal) {
			// Compares type and colour, not id, so ids cannot stand in for this test.
			boolean z=false;
			for(Animal a:songdengList){
				if(a.getAnimalType()==animal.getAnimalType()&&a.getColor()==animal.getColor()){
					z=true;
					break;
				}
			}
			return z;
		}

		private synchronized void songdengoverTurn(final int t){
			// The first finished spin always continues. Later spins continue while the count is
			// within songdengzongshu and the list holds at most 11, so a sequence runs
			// songdengzongshu + 1 spins, between 2 and 12.
			songdengcishu++;
			boolean iscontinue;
			if(songdengcishu<=songdengzongshu&&songdengList.size()<=11){
				iscontinue=true;
			}else{
				iscontinue=false;
			}
			if(isfirstsongdeng||iscontinue){
				isfirstsongdeng=false;
				// Each continued spin is recorded and saved at once, while the stakes stay on the
				// board so every spin pays on them.
				setHisRecord(false);
				sceneManager.updateZongFen(zongfen);
				sceneManager.updatejushu();
				new Thread(){
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						songdengpao();
					}
				}.start();
			}else{
				// The closing branch repeats overTurn's teardown for the whole sequence.
				doubleLabel.setVisible(false);
				jiya.setTexture(tempxuya,null,null,null);
				isChongZhi=false;
				saveYaFen();
				if (getDefen() > 0) {
					sceneManager.playEffect(R.raw.daofen);
				}
				clearyafen();
				setButtonStatus(true);
				setHisRecord(false);
				sceneManager.updateZongFen(this.zongfen);
				sceneManager.updatejushu();
				isrun=false;
				if(isdouble){
					doubleLabel.setVisible(false);
					isdouble=false;
				}
				// 2 means the jackpot music was playing, so zhuanQian skips restarting the waiting
				// music.
				if(t==2){
					zhuanQian(false);
				}else{
					zhuanQian(true);
				}
			}
		}
		// 送灯可以
		private synchronized void songdengjieshu(){
			// Credits the spin, flashes the winning button and plays the animal's animation; the
			// callback then pays a jackpot or moves on.
			sceneManager.pauseMusic();
			countFenShu();
			shanyafen();
			beishu.setVisible(true);
			beishu.setText("x" + pl[luckAnimal.getId()]);
			dadonghua.setVisible(true);
			Action repeate = getDaDongHua(luckAnimal.getAnimalType());
				repeate.setCallback(new Action.Callback() {
					@Override
					public void onStop(int arg0) {
						dadonghua.setVisible(false);
						beishu.setVisible(false);
						if(issongcaijin){
							// Marks the history record as a jackpot round before songdengoverTurn
							// records it.
							zxhType="4";
							new Thread(){
								public void run() {
									try {
										sceneManager.playEffect(R.raw.zhongcaijin);
										Thread.sleep(1500);
										sceneManager.playMusic("caijin", false);
										sceneManager.startMusic();
										startsongcaijin();
										// The jackpot is added only when the round already won
										// something, using the value frozen on screen since isrun
										// was set.
										if(getDefen()>0){
											setDefen(getDefen()+getCaijin());
											defenLabel.setFenShu(defen);
											sceneManager.updatecaijinshu();
										}
										// Forty coin sounds 300 ms apart keep the thread busy
										// about 12 s before the round continues.
										for(int i=0;i<40;i++){
											Thread.sleep(300);
											sceneManager.playEffect(R.raw.coin_reward);
										}
										endsongcaijin();
										songdengoverTurn(2);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
								
							}.start();
						}else{
							songdengoverTurn(1);
						}
					}

					@Override
					public void onStart(int arg0) {
						sceneManager.playEffect(R.raw.zhongjiankaishi);
						new Thread() {
							public void run() {
								try {
									Thread.sleep(2500);
									sceneManager.playEffect(getRawIDByString("s"+luckAnimal.getId()));
									switch (luckAnimal.getAnimalType()) {
									case 1:
										sceneManager.playEffect(R.raw.shizijiaosheng);
										break;
									case 2:
										sceneManager.playEffect(R.raw.xiongmaojiaosheng);
										break;
									case 3:
										sceneManager.playEffect(R.raw.houzijiaosheng);
										break;
									case 4:
										sceneManager.playEffect(R.raw.tuzijiaosheng);
										break;
									default:
										break;
									}
									sceneManager.playEffect(R.raw.zhongjiangjiesu);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}

					@Override
					public void onUpdate(int arg0, float arg1) {
					}
				});
			dadonghua.runAction(repeate);
		}
		
		//双倍可以
		private void doshuangbei() {
			// After a 7 s intro the x2 label appears, then 3 s later isdouble is set and a normal
			// spin runs without the usual music switch.
			AudioManager.preloadEffect(R.raw.zhongshuanbei);
			sceneManager.stopBackMusic();
			sceneManager.playEffect(R.raw.djkaishi);
			new Thread() {
				public void run() {
					try {
						Thread.sleep(7000);
						sceneManager.playEffect(R.raw.zhongshuanbei);
						doubleLabel.setText("x2");
						doubleLabel.setVisible(true);
						Thread.sleep(3000);
						sceneManager.playMusic("shuanbeiyinyue",false);
						sceneManager.startMusic();
						isdouble=true;
						zhengchengpao(false);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
		
		//双倍的正常跑
		private void zhengchengpao(boolean b) {
			// Shared by normal rounds (b true switches to the spin music) and doubled rounds; it
			// draws a biased result, spins, and ends in jieshu.
			mylayer.zxhZhuan();
			tiaozhengshizixiongmao(true);
			luckAnimal=mylayer.getpf(pl);
			tiaozhengshizixiongmao(false);
			mylayer.zhuan(luckAnimal, new Action.Callback() {
				@Override
				public void onStop(int arg0) {
					jieshu();
				}
				@Override
				public void onStart(int arg0) {}
				@Override
				public void onUpdate(int arg0, float arg1) {}
			},b);
		}
		
		//颜色可以
		private void doyanse() {
			// isdouble is raised here as well; only countFenShu reads it, the colour path pays in
			// yansejieshu, and overTurn clears the flag.
			AudioManager.preloadEffect(R.raw.zhongsongdeng);
			sceneManager.stopBackMusic();
			sceneManager.playEffect(R.raw.djkaishi);
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5500);
						sceneManager.playEffect(R.raw.zhongsongdeng);
						Thread.sleep(3000);
						sceneManager.playMusic("yanseyinyue",false);
						sceneManager.startMusic();
						isdouble=true;
						yansepao();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
		
		//动物可以
		private void dodongwu() {
			// Same intro pattern as the other special rounds, 5.5 s plus 3 s, then dongwupao.
			AudioManager.preloadEffect(R.raw.zhongsongdeng);
			sceneManager.stopBackMusic();
			sceneManager.playEffect(R.raw.djkaishi);
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5500);
						sceneManager.playEffect(R.raw.zhongsongdeng);
						Thread.sleep(3000);
						sceneManager.playMusic("dongwuyinyue",false);
						sceneManager.startMusic();
						dongwupao();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
		
		//动物跑可以
		protected void dongwupao() {
			// Const.DONGWU4GE picks the winning type while a Const.PEILV draw supplies the colour.
			// The type and a special id (15, 14, 12 or 13) overwrite the draw, and that id chooses
			// the history picture.
			mylayer.zxhZhuan();
			int a=getZXH(Const.DONGWU4GE);
			luckAnimal=mylayer.getpf(Const.PEILV);
			switch (a) {
			case 0:
				luckAnimal.setAnimalType(1);
				luckAnimal.setId(15);
				break;
			case 1:
				luckAnimal.setAnimalType(2);
				luckAnimal.setId(14);
				break;
			case 2:
				luckAnimal.setAnimalType(3);
				luckAnimal.setId(12);
				break;
			case 3:
				luckAnimal.setAnimalType(4);
				luckAnimal.setId(13);
				break;
			default:
				break;
			}
			printInfo(luckAnimal);
			mylayer.zhuan(luckAnimal, new Action.Callback() {
				@Override
				public void onStop(int arg0) {
					sceneManager.stopMusic();
					dongwujieshu();
				}
				@Override
				public void onStart(int arg0) {}
				@Override
				public void onUpdate(int arg0, float arg1) {}
			},false);
		}
		
		//动物可以
		protected void dongwujieshu() {
			// Pays every colour of the winning type at its own multiplier. For example type 1 with
			// 100 on button 0 (×46) and 50 on button 8 (×7) adds 4600 + 350.
			sceneManager.pauseMusic();
			int a = luckAnimal.getAnimalType();
			switch (a) {
			case 1:
				setDefen(getDefen() + getYafen1() * pl[0]);
				setDefen(getDefen() + getYafen5() * pl[4]);
				setDefen(getDefen() + getYafen9() * pl[8]);
				buttonList.get(0).runShan();
				buttonList.get(4).runShan();
				buttonList.get(8).runShan();
				break;
			case 2:
				setDefen(getDefen() + getYafen2() * pl[1]);
				setDefen(getDefen() + getYafen6() * pl[5]);
				setDefen(getDefen() + getYafen10() * pl[9]);
				buttonList.get(1).runShan();
				buttonList.get(5).runShan();
				buttonList.get(9).runShan();
				break;
			case 3:
				setDefen(getDefen() + getYafen3() * pl[2]);
				setDefen(getDefen() + getYafen7() * pl[6]);
				setDefen(getDefen() + getYafen11() * pl[10]);
				buttonList.get(2).runShan();
				buttonList.get(6).runShan();
				buttonList.get(10).runShan();
				break;
			case 4:
				setDefen(getDefen() + getYafen4() * pl[3]);
				setDefen(getDefen() + getYafen8() * pl[7]);
				setDefen(getDefen() + getYafen12() * pl[11]);
				buttonList.get(3).runShan();
				buttonList.get(7).runShan();
				buttonList.get(11).runShan();
				break;
			default:
				break;
			}
			defenLabel.setFenShu(defen);
			dadonghua.setVisible(true);
			Action repeate = getDaDongHua(luckAnimal.getAnimalType());
				repeate.setCallback(new Action.Callback() {
					@Override
					public void onStop(int arg0) {
						dadonghua.setVisible(false);
						beishu.setVisible(false);
						// Same jackpot branch as playDongHua, ending in overTurn.
						if(issongcaijin){
							zxhType="4";
							new Thread(){
								public void run() {
									try {
										sceneManager.playEffect(R.raw.zhongcaijin);
										Thread.sleep(1500);
										sceneManager.playMusic("caijin", false);
										sceneManager.startMusic();
										startsongcaijin();
										if(getDefen()>0){
											setDefen(getDefen()+getCaijin());
											defenLabel.setFenShu(defen);
											sceneManager.updatecaijinshu();
										}
										for(int i=0;i<40;i++){
											Thread.sleep(300);
											sceneManager.playEffect(R.raw.coin_reward);
										}
										endsongcaijin();
										overTurn(2);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
								
							}.start();
						}else{
							overTurn(1);
						}
					}

					@Override
					public void onStart(int arg0) {
						sceneManager.playEffect(R.raw.zhongjiankaishi);
						new Thread() {
							public void run() {
								try {
									Thread.sleep(2500);
									switch (luckAnimal.getAnimalType()) {
									case 1:
										// Overwrites zxhType so the history record reflects this
										// special round rather than the side-bet strip.
										zxhType="15";
										sceneManager.playEffect(R.raw.gongxizhongsz);
										break;
									case 2:
										zxhType="14";
										sceneManager.playEffect(R.raw.gongxizhongxm);
										break;
									case 3:
										zxhType="12";
										sceneManager.playEffect(R.raw.gongxizhonghz);
										break;
									case 4:
										zxhType="13";
										sceneManager.playEffect(R.raw.gongxizhongtz);
										break;
									default:
										break;
									}
									sceneManager.playEffect(R.raw.zhongjiangjiesu);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}

					@Override
					public void onUpdate(int arg0, float arg1) {
					}
				});
			dadonghua.runAction(repeate);
		}
		
		//颜色跑
		private void yansepao() {
			// Const.YANSE picks the winning colour: index 0 red with id 17, 1 green with 16, 2
			// yellow with 18; the drawn animal type stays.
			mylayer.zxhZhuan();
			int a=getZXH(Const.YANSE);
			luckAnimal=mylayer.getpf(Const.PEILV);
			switch (a) {
			case 0:
				luckAnimal.setColor(1);
				luckAnimal.setId(17);
				break;
			case 1:
				luckAnimal.setColor(2);
				luckAnimal.setId(16);
				break;
			case 2:
				luckAnimal.setColor(3);
				luckAnimal.setId(18);
				break;
			default:
				break;
			}
			mylayer.zhuan(luckAnimal, new Action.Callback() {
				@Override
				public void onStop(int arg0) {
					sceneManager.stopMusic();
					yansejieshu();
				}
				@Override
				public void onStart(int arg0) {}
				@Override
				public void onUpdate(int arg0, float arg1) {}
			},false);
		}

		/**
		 * Pays all four buttons of the colour: red 8–11, green 4–7, yellow 0–3. The animation is
		 * the shared id 0 set, and no multiplier is shown.
		 */
		protected void yansejieshu() {
			sceneManager.pauseMusic();
			int a = luckAnimal.getColor();
			switch (a) {
			case 1:
				setDefen(getDefen() + getYafen9() * pl[8]);
				setDefen(getDefen() + getYafen10() * pl[9]);
				setDefen(getDefen() + getYafen11() * pl[10]);
				setDefen(getDefen() + getYafen12() * pl[11]);
				buttonList.get(9).runShan();
				buttonList.get(10).runShan();
				buttonList.get(11).runShan();
				buttonList.get(8).runShan();
				break;
			case 2:
				setDefen(getDefen() + getYafen5() * pl[4]);
				setDefen(getDefen() + getYafen6() * pl[5]);
				setDefen(getDefen() + getYafen7() * pl[6]);
				setDefen(getDefen() + getYafen8() * pl[7]);
				buttonList.get(4).runShan();
				buttonList.get(5).runShan();
				buttonList.get(6).runShan();
				buttonList.get(7).runShan();
				break;
			case 3:
				setDefen(getDefen() + getYafen1() * pl[0]);
				setDefen(getDefen() + getYafen2() * pl[1]);
				setDefen(getDefen() + getYafen3() * pl[2]);
				setDefen(getDefen() + getYafen4() * pl[3]);
				buttonList.get(0).runShan();
				buttonList.get(1).runShan();
				buttonList.get(2).runShan();
				buttonList.get(3).runShan();
				break;
			default:
				break;
			}
			defenLabel.setFenShu(defen);
			dadonghua.setVisible(true);
			Action repeate = getDaDongHua(0);
				repeate.setCallback(new Action.Callback() {
					@Override
					public void onStop(int arg0) {
						dadonghua.setVisible(false);
						beishu.setVisible(false);
						if(issongcaijin){
							zxhType="4";
							new Thread(){
								public void run() {
									try {
										sceneManager.playEffect(R.raw.zhongcaijin);
										Thread.sleep(1500);
										sceneManager.playMusic("caijin", false);
										sceneManager.startMusic();
										startsongcaijin();
										if(getDefen()>0){
											setDefen(getDefen()+getCaijin());
											defenLabel.setFenShu(defen);
											sceneManager.updatecaijinshu();
										}
										for(int i=0;i<40;i++){
											Thread.sleep(300);
											sceneManager.playEffect(R.raw.coin_reward);
										}
										endsongcaijin();
										overTurn(2);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
								
							}.start();
						}else{
							overTurn(1);
						}
					}

					@Override
					public void onStart(int arg0) {
						sceneManager.playEffect(R.raw.zhongjiankaishi);
						new Thread() {
							public void run() {
								try {
									Thread.sleep(2500);
									switch (luckAnimal.getColor()) {
									case 1:
										zxhType="17";
										sceneManager.playEffect(R.raw.gongxizhonghongse);
										break;
									case 2:
										zxhType="16";
										sceneManager.playEffect(R.raw.gongxizhonglvse);
										break;
									case 3:
										zxhType="18";
										sceneManager.playEffect(R.raw.gongxizhonghuangse);
										break;
									default:
										break;
									}
									sceneManager.playEffect(R.raw.zhongjiangjiesu);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}

					@Override
					public void onUpdate(int arg0, float arg1) {
					}
				});
			dadonghua.runAction(repeate);
		}

		/**
		 * Single dispatcher for every button: 0–14 stake, 15 start, 16 repeat or reset, 17–21
		 * chip, 22 exit, 23 volume dialog, 24 the second dialog, 25 score submission, 30 payment.
		 */
		public void onButtonClicked(int id) {
			
			// A leftover jackpot flag means the jackpot music may still be paused, so any game
			// button brings back the waiting music.
			if (issongcaijin&&id<=16) {
				sceneManager.pauseMusic();
				sceneManager.playBackMusic(R.raw.wait, 1, -1);
			}
			// Stake branch. For example a total of 250, chip 100, stake 0 and cap 1000 gives stake
			// 100 and total 150.
			if (id <= 14) {
				// 如果分数够
				if (this.checkIsEnough()) {
					// 如果剩余分数足够压分
					if (this.getZongfen() - this.getFenDang() >= 0) {
						// 加分后的分数
						long ya=MainScene.this.getYaFenValue(this,
								"getYafen" + (id + 1)) + this.getFenDang(); 
						// Over the cap, the stake is topped up only to the cap. Because stake +
						// chip exceeds the cap, the top-up is smaller than the chip, so the total
						// cannot go negative.
						if (ya <= yafenShangXian[id]) {
							sceneManager.playEffect(R.raw.diu);
							MainScene.this.setYaFenValue(this,
									"setYafen" + (id + 1), ya); /* 压分压分 */
							this.setZongfen(this.getZongfen()
									- this.getFenDang()); /* 扣总分 */
							buttonList.get(id).setYafen(
									MainScene.this.getYaFenValue(this,
											"getYafen" + (id + 1))); /* 按钮分数更新 */
							zongfenLabel.setFenShu(String.valueOf(this
									.getZongfen())); /* 总分更新 */
							sendNotice(this.getwenzibyid(id) + ":"
									+ MainScene.this.getYaFenValue(this,
											"getYafen" + (id + 1)),2); // 提示哪压了多少分
						} else {
							// 超出上线
							if (MainScene.this.getYaFenValue(this,
									"getYafen" + (id + 1)) == yafenShangXian[id]) {
								sceneManager.playEffect(R.raw.notenough);
								sendNotice("压满啦！", 2); // 已经够了
							} else {
								sceneManager.playEffect(R.raw.diu);
								this.setZongfen((this.getZongfen()-(yafenShangXian[id] - MainScene.this.getYaFenValue(this,
										"getYafen" + (id + 1)))));
								MainScene.this.setYaFenValue(
										this,
										"setYafen" + (id + 1),
										yafenShangXian[id]);
								buttonList.get(id).setYafen(
										MainScene.this.getYaFenValue(this,
												"getYafen" + (id + 1)));
								zongfenLabel.setFenShu(String.valueOf(this
										.getZongfen()));
								sendNotice(this.getwenzibyid(id) + ":"
										+ MainScene.this.getYaFenValue(this,
												"getYafen" + (id + 1)),2); // 压到上限
							}
						}
					} else {
						// 剩余分数不能完全额压
						long ya1=MainScene.this.getYaFenValue(this,
								"getYafen" + (id + 1)) + this.getZongfen();
						// When the total is below one chip, the whole total is staked. For example
						// 40 with chip 100 leaves the total at 0.
						if (ya1 <= yafenShangXian[id]) {
							sceneManager.playEffect(R.raw.diu);
							MainScene.this.setYaFenValue(this,
									"setYafen" + (id + 1), ya1); // 剩余分数全部压上
							this.setZongfen(0L);
							buttonList.get(id).setYafen(
									MainScene.this.getYaFenValue(this,
											"getYafen" + (id + 1)));
							zongfenLabel.setFenShu(String.valueOf(this
									.getZongfen()));
							sendNotice(this.getwenzibyid(id) + ":"
									+ MainScene.this.getYaFenValue(this,
											"getYafen" + (id + 1)),2);
						} else {
							if (MainScene.this.getYaFenValue(this,
									"getYafen" + (id + 1)) == yafenShangXian[id]) {
								sceneManager.playEffect(R.raw.notenough);
								sendNotice("压满啦！", 2);
							} else {
								// Here stake + total exceeds the cap, so cap − stake is less than
								// the total and the remaining total stays positive.
								sceneManager.playEffect(R.raw.diu);
								this.setZongfen((this.getZongfen()-(yafenShangXian[id] - MainScene.this.getYaFenValue(this,
										"getYafen" + (id + 1)))));
								MainScene.this.setYaFenValue(
										this,
										"setYafen" + (id + 1),
										yafenShangXian[id]);
								buttonList.get(id).setYafen(
										MainScene.this.getYaFenValue(this,
												"getYafen" + (id + 1)));
								zongfenLabel.setFenShu(String.valueOf(this
										.getZongfen()));
								sendNotice(this.getwenzibyid(id) + ":"
										+ MainScene.this.getYaFenValue(this,
												"getYafen" + (id + 1)),2);
							}
						}
					}
				} else {
					// 没有分数
					sceneManager.playEffect(R.raw.notenough);
					zongfenLabel.setFenShu(String.valueOf(this.getZongfen()));
					sendNotice("你的分数不够啦！",2);
				}
			} else if (id == 15) {
				// Starting by hand requires at least one stake; the mode table is the same as in
				// daojishi.
				if(isYafen()){
					if (isFirst) {
						isFirst = false;
					}
					setButtonStatus(false);
					int typeid = this.getZXH(Const.SONGDENG);
					if (typeid == 0) {
						zhengchengpao(true);
					} else {
						switch (typeid) {
						case 1:
							doshuangbei();
							break;
						case 2:
							dosongdeng();
							break;
						case 3:
							dodongwu();
							break;
						case 4:
							doyanse();
							break;
						default:
							break;
						}
					}
				}else{
					sendNotice("你还没有押分！", 3);
				}
			} else if (id == 16) {
				// In reset state the button refunds every stake to the total and clears the board,
				// flipping back to the repeat face.
				if(isChongZhi){
					sceneManager.playEffect(R.raw.press);
					jiya.setTexture(tempxuya,null,null,null);
					isChongZhi=false;
					setZongfen(getZongfen()+getYafen1()+getYafen2()+getYafen3()+getYafen4()+getYafen5()+getYafen6()+getYafen7()+getYafen8()+
							getYafen10()+getYafen11()+getYafen12()+getYafen9()+getYafen13()+getYafen14()+getYafen15());
					clearyafen();
				}else{
					if(!isFirst){
						isChongZhi=true;
						jiya.setTexture(tempchongzhi,null,null,null);
						// The cost of restoring last round's stakes after refunding the current
						// ones. For example a total of 500, current stakes 100 and saved stakes
						// 300 give 300, and a negative result refuses.
						long a=getZongfen()-Integer.valueOf(yafenjilu[0])-Integer.valueOf(yafenjilu[1])-Integer.valueOf(yafenjilu[2])
								-Integer.valueOf(yafenjilu[3])-Integer.valueOf(yafenjilu[4])-Integer.valueOf(yafenjilu[5])-Integer.valueOf(yafenjilu[6])
								-Integer.valueOf(yafenjilu[7])-Integer.valueOf(yafenjilu[8])-Integer.valueOf(yafenjilu[9])-Integer.valueOf(yafenjilu[10])
								-Integer.valueOf(yafenjilu[11])-Integer.valueOf(yafenjilu[12])-Integer.valueOf(yafenjilu[13])-Integer.valueOf(yafenjilu[14])+
								(getYafen1()+getYafen2()+getYafen3()+getYafen4()+getYafen5()+getYafen6()+getYafen7()+getYafen8()+
										getYafen10()+getYafen11()+getYafen12()+getYafen9()+getYafen13()+getYafen14()+getYafen15());
						if(a>=0){
							sceneManager.playEffect(R.raw.press);
							setYafen1(Long.valueOf(yafenjilu[0]));
							setYafen2(Long.valueOf(yafenjilu[1]));
							setYafen3(Long.valueOf(yafenjilu[2]));
							setYafen4(Long.valueOf(yafenjilu[3]));
							setYafen5(Long.valueOf(yafenjilu[4]));
							setYafen6(Long.valueOf(yafenjilu[5]));
							setYafen7(Long.valueOf(yafenjilu[6]));
							setYafen8(Long.valueOf(yafenjilu[7]));
							setYafen9(Long.valueOf(yafenjilu[8]));
							setYafen10(Long.valueOf(yafenjilu[9]));
							setYafen11(Long.valueOf(yafenjilu[10]));
							setYafen12(Long.valueOf(yafenjilu[11]));
							setYafen13(Long.valueOf(yafenjilu[12]));
							setYafen14(Long.valueOf(yafenjilu[13]));
							setYafen15(Long.valueOf(yafenjilu[14]));
							setZongfen(a);
							zongfenLabel.setFenShu(String.valueOf(getZongfen()));
							for(int k=0;k<15;k++){
								buttonList.get(k).setYafen(Long.valueOf(yafenjilu[k]));
							}
						}else{
							sceneManager.playEffect(R.raw.notenough);
							sendNotice("你的分数不够继押！", 2);
						}
					}else{
						sceneManager.playEffect(R.raw.notenough);
						sendNotice("你这是第一把，没有继押信息！", 2);
					}
				}
			} else if (id > 16 && id <= 21) {
				sceneManager.playEffect(R.raw.press);
				for (MyButton b : choumaList) {
					if (b.getId() != id) {
						b.setan();
					} else
						b.setliang();
				}
				// The chips set 100, 500, 1000, the button-0 cap, and 10000 for the last id, which
				// is equal for all buttons because every cap is the same.
				switch (id) {
				case 17:
					fendang = "100";
					break;
				case 18:
					fendang = "500";
					break;
				case 19:
					fendang = "1000";
					break;
				case 20:
					fendang = String.valueOf(yafenShangXian[0]);
					break;
				default:
					fendang = "10000";
					break;
				}
				sendNotice("当前分挡为" + fendang + "分", 3);
			} else if (id == 22) {
				sceneManager.playEffect(R.raw.press);
				// Saves the total, stops all audio and every timer, and leaves the Director
				// listener before switching to the mode scene, so nothing fires into this layer
				// afterwards.
				sceneManager.updateZongFen(zongfen);
				sceneManager.stopAllMusic();
				if (zhuanxianhe != null)
					Scheduler.getInstance().unschedule(zhuanxianhe);
				if(caijintimer!=null) Scheduler.getInstance().unschedule(caijintimer);
				if(daojishitimer!=null)Scheduler.getInstance().unschedule(daojishitimer);
				Director.getInstance().removeLifecycleListener(this);
				Director.getInstance().replaceScene(getTransition(Const.MODE_SCENE,false));
			} else if (id == 23) {
				sceneManager.playEffect(R.raw.press);
				createDialog();
			} else if (id == 24) {
				sceneManager.playEffect(R.raw.press);
				createJiuChengDialog();
			} else if (id == 25) {
				// Gathers the saved statistics and passes them to the submit methods, whose bodies
				// are empty in this class.
				int shizi=sceneManager.getShiZi();
				int xiongmao=sceneManager.getxiongmao();
				int tuzi=sceneManager.gettuzi();
				int houzi=sceneManager.gethouzi();
				int jushu=sceneManager.getjushu();
				int caijinshu=sceneManager.getcaijin();
				sceneManager.playEffect(R.raw.press);
				this.submitScore("YOUR_LEADERBOARD_ID_ZONGFEN",
						this.getZongfen(), this.getZongfen() + " 金");
				// The achievement is requested only when the total reaches 10000.
				if(this.getZongfen()>=10000){
					this.submitChengJiu(1);
				}
				this.submitScore("YOUR_LEADERBOARD_ID_CAIJIN",
						caijinshu, "中了" + caijinshu + "次彩金");
				this.submitScore("YOUR_LEADERBOARD_ID_SHIZI",
						shizi, shizi + "只狮子");
				this.submitScore("YOUR_LEADERBOARD_ID_XIONGMAO",
						xiongmao, xiongmao + "只熊猫");
				this.submitScore("YOUR_LEADERBOARD_ID_HOUZI",
						houzi, houzi + "只猴子");
				this.submitScore("YOUR_LEADERBOARD_ID_TUZI",
						tuzi, tuzi + "只兔子");
				this.submitScore("YOUR_LEADERBOARD_ID_JUSHU",
						jushu, "开了" + jushu + "局");
			} else if (id == 26) {
				sceneManager.playEffect(R.raw.press);
			} else if (id == 27) {
				sceneManager.playEffect(R.raw.press);
			}else if(id==30){
				sceneManager.playEffect(R.raw.press);
				// Moves winnings and all stakes into the total and saves it before handing over to
				// PayActivity; the cast needs the context to be a SenlinwuhuiActivity.
				setZongfen(getDefen()+getZongfen()+getYafen1()+getYafen2()+getYafen3()+getYafen4()+getYafen5()+getYafen6()+getYafen7()+getYafen8()+
						getYafen10()+getYafen11()+getYafen12()+getYafen9()+getYafen13()+getYafen14()+getYafen15());
				sceneManager.updateZongFen(zongfen);
				Intent intent=new Intent(context, PayActivity.class);
				intent.putExtra("isauto", isauto);
				context.startActivity(intent);
				((SenlinwuhuiActivity)context).finish();
			}
		}


		public void flashdata() {
			// Reloads the caps and total from the manager. The round trip through setZongfen
			// normalises the string, for example "007" becomes "7". It then restarts the refill
			// check, the jackpot timer and, in auto mode, the countdown.
			setyafenshangxian();
			this.zongfen=sceneManager.getFenShu();
			setZongfen(this.getZongfen());
			zongfenLabel.setFenShu(zongfen);
			scheduleOnce(new TargetSelector(MainScene.this.mylayer,
					"shangfen(float)", new Object[] { 0f }), 2);
			Scheduler.getInstance().schedule(caijintimer);
			if(isauto){
				Scheduler.getInstance().schedule(daojishitimer);
			}
		}

		protected TransitionScene getTransition(int id,boolean data) {
			// A 1 s zoom-flip into the scene the manager returns for the id.
			return (TransitionScene) ZoomFlipXTransition.make(1f,sceneManager.getScene(id,data),false,.5f).autoRelease();
		}

		private void submitChengJiu(int i) {
			if(i==1){
				this.UnlockAchievement("YOUR_ACHIEVEMENT_ID");
			}
		}

		private void submitScore(String LeaderboardID, long nScore, String Desc){
		}

		private void UnlockAchievement(String AchievementID){
		}

		/**
		 * End of a normal or doubled round: pause, credit, flash, then the animation, whose
		 * callback finishes the round.
		 */
		private void jieshu() {
			sceneManager.pauseMusic();
			countFenShu();
			shanyafen();
			playDongHua();
			playyinxiao();
		}

		private void shanyafen() {
			// Both callers draw luckAnimal with getpf(pl), so its id is 0–11 and names a stake
			// button directly.
			buttonList.get(luckAnimal.getId()).runShan();
		}

		public void overTurn(float t) {
			// Order matters: saveYaFen reads the stakes before clearyafen zeroes them, and
			// setHisRecord still needs this round's luckAnimal and zxhType.
			jiya.setTexture(tempxuya,null,null,null);
			isChongZhi=false;
			saveYaFen();
			if (getDefen() > 0) {
				sceneManager.playEffect(R.raw.daofen);
			}
			clearyafen();
			setButtonStatus(true);
			setHisRecord(false);
			sceneManager.updateZongFen(this.zongfen);
			sceneManager.updatejushu();
			isrun=false;
			if(isdouble){
				doubleLabel.setVisible(false);
				isdouble=false;
			}
			// 2 comes from the jackpot path, where zhuanQian must not restart the waiting music.
			if(t==2){
				zhuanQian(false);
			}else{
				zhuanQian(true);
			}
		}

		/**
		 * Picks one of three fixed odds tables with equal chance; changepl rearranges it
		 * afterwards.
		 */
		private int[] randomPL() {
			int[] pl1={46,40,25,23,20,12,13,11,7,8,7,4};
			int[] pl2={40,31,35,20,15,17,11,8,10,7,5,6};
			int[] pl3={31,28,35,17,14,20,10,8,11,6,5,8};
			// An index of 0, 1 or 2, each with chance one third.
			int b=(int)(Math.random()*3);
			switch (b) {
			case 0:
				break;
			case 1:
				pl1=pl2;
				break;
			default:
				pl1=pl3;
				break;
			}
			return pl1;
		}

		private void changepl(int[] newpl) {
			// Regroups by position modulo 3 and shuffles the three groups into the yellow, green
			// and red blocks. With pl1 and the order red, yellow, green the result is {46,23,13,8,
			// 25,12,7,4, 40,20,11,7}.
			LinkedList<Integer> hongse=new LinkedList<Integer>();
			LinkedList<Integer> lvse=new LinkedList<Integer>();
			LinkedList<Integer> huangse=new LinkedList<Integer>();
			hongse.add(newpl[0]);
			hongse.add(newpl[3]);
			hongse.add(newpl[6]);
			hongse.add(newpl[9]);
			lvse.add(newpl[1]);
			lvse.add(newpl[4]);
			lvse.add(newpl[7]);
			lvse.add(newpl[10]);
			huangse.add(newpl[2]);
			huangse.add(newpl[5]);
			huangse.add(newpl[8]);
			huangse.add(newpl[11]);
			List<List<Integer>> temp=new LinkedList<List<Integer>>();
			temp.add(huangse);
			temp.add(lvse);
			temp.add(hongse);
			Collections.shuffle(temp);
			int[] result = {temp.get(0).get(0),temp.get(0).get(1),temp.get(0).get(2),temp.get(0).get(3),
							temp.get(1).get(0),temp.get(1).get(1),temp.get(1).get(2),temp.get(1).get(3),
							temp.get(2).get(0),temp.get(2).get(1),temp.get(2).get(2),temp.get(2).get(3)};
			pl=result;
			temp.clear();
		}

		private void setButtonStatus(boolean b) {
			// Dims or lights and disables or enables all fifteen stake buttons, repeat and the
			// payment button. In auto mode the start button is left alone, since zhuanQian keeps
			// it dark.
			for (MyButton mb : buttonList) {
				if(b){
					mb.liang();
				}else{
					mb.an();
				}
				 mb.setEnabled(b);
			}
			if(b){
				if(!isauto) kaishi.setliang();
				jiya.setliang();
			}else{
				if(!isauto)kaishi.an();
				jiya.an();
			}
			if(!isauto)kaishi.setEnabled(b);
			jiya.setEnabled(b);
			shengji.setEnabled(b);
		}

		private void playyinxiao() {
		}


		private void countZXH() {
			// Pays the side bet: type 1 pays button 12 at ×2, type 2 pays button 14 at ×2, and any
			// other value pays button 13 at ×7.
			switch (Integer.valueOf(zxhType)) {
			case 1:
				setDefen(getDefen() + getYafen13() * 2);
				buttonList.get(12).runShan();
				break;
			case 2:
				setDefen(getDefen() + getYafen15() * 2);
				buttonList.get(14).runShan();
				break;
			default:
				setDefen(getDefen() + getYafen14() * 7);
				buttonList.get(13).runShan();
				break;
			}
			defenLabel.setFenShu(defen);
		}
		
		private void countFenShu() {
			// Pays the single stake at the result id times its multiplier. For example 200 on
			// button 5 with pl[5] 12 adds 2400.
			int a = luckAnimal.getId();
			switch (a) {
			case 0:
				setDefen(getDefen() + getYafen1() * pl[a]);
				break;
			case 1:
				setDefen(getDefen() + getYafen2() * pl[a]);
				break;
			case 2:
				setDefen(getDefen() + getYafen3() * pl[a]);
				break;
			case 3:
				setDefen(getDefen() + getYafen4() * pl[a]);
				break;
			case 4:
				setDefen(getDefen() + getYafen5() * pl[a]);
				break;
			case 5:
				setDefen(getDefen() + getYafen6() * pl[a]);
				break;
			case 6:
				setDefen(getDefen() + getYafen7() * pl[a]);
				break;
			case 7:
				setDefen(getDefen() + getYafen8() * pl[a]);
				break;
			case 8:
				setDefen(getDefen() + getYafen9() * pl[a]);
				break;
			case 9:
				setDefen(getDefen() + getYafen10() * pl[a]);
				break;
			case 10:
				setDefen(getDefen() + getYafen11() * pl[a]);
				break;
			case 11:
				setDefen(getDefen() + getYafen12() * pl[a]);
				break;
			default:
				break;
			}
			// Doubling covers everything already in defen, side-bet winnings included, and sets
			// the history type to "5".
			if (isdouble) {
				setDefen(getDefen() * 2);
				zxhType="5";
			}
			defenLabel.setFenShu(defen);
			// Per-animal win counters rise only when defen is positive; ids 0/4/8, 1/5/9, 2/6/10
			// and 3/7/11 share a type.
			if (a == 0 || a == 4 || a == 8) {
				if (getDefen() > 0) {
					sceneManager.updateShiZi();
				}
			}
			if (a ==1 || a == 5 || a == 9) {
				if (getDefen() > 0) {
					sceneManager.updatexiongmao();
				}
			}
			if (a == 2 || a == 6 || a == 10) {
				if (getDefen() > 0) {
					sceneManager.updatehouzi();
				}
			}
			if (a == 3|| a == 7 || a == 11) {
				if (getDefen() > 0) {
					sceneManager.updatetuzi();
				}
			}
		}
		
		private void saveYaFen(){
			// Stores nothing when the board is empty, so the previous round's saved stakes survive
			// a round played without stakes.
			if(isYafen()){
				isFirst=false;
				for(int i=1;i<16;i++){
					yafenjilu[i-1]=String.valueOf(MainScene.this.getYaFenValue(this, "getYafen"+i));
				}
			}
		}
		
		private boolean isYafen(){
			// True when the stakes add up to a nonzero total.
			return getYafen1()+getYafen2()+getYafen3()+getYafen4()+getYafen5()+getYafen6()+getYafen7()+getYafen8()+
			getYafen10()+getYafen11()+getYafen12()+getYafen9()+getYafen13()+getYafen14()+getYafen15()!=0;
		}

		private void playDongHua() {
			beishu.setVisible(true);
			// Shows the multiplier of the winning button; the callback then pays any jackpot and
			// ends in overTurn.
			beishu.setText("x" + pl[luckAnimal.getId()]);
			dadonghua.setVisible(true);
			Action repeate = getDaDongHua(luckAnimal.getAnimalType());
				repeate.setCallback(new Action.Callback() {
					@Override
					public void onStop(int arg0) {
						dadonghua.setVisible(false);
						beishu.setVisible(false);
						if(issongcaijin){
							zxhType="4";
							new Thread(){
								public void run() {
									try {
										sceneManager.playEffect(R.raw.zhongcaijin);
										Thread.sleep(1500);
										sceneManager.playMusic("caijin", false);
										sceneManager.startMusic();
										startsongcaijin();
										if(getDefen()>0){
											setDefen(getDefen()+getCaijin());
											defenLabel.setFenShu(defen);
											sceneManager.updatecaijinshu();
										}
										for(int i=0;i<40;i++){
											Thread.sleep(300);
											sceneManager.playEffect(R.raw.coin_reward);
										}
										endsongcaijin();
										overTurn(2);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
								
							}.start();
						}else{
							overTurn(1);
						}
					}

					@Override
					public void onStart(int arg0) {
						sceneManager.playEffect(R.raw.zhongjiankaishi);
						new Thread() {
							public void run() {
								try {
									Thread.sleep(2500);
									sceneManager.playEffect(getRawIDByString("s"+luckAnimal.getId()));
									switch (luckAnimal.getAnimalType()) {
									case 1:
										sceneManager.playEffect(R.raw.shizijiaosheng);
										break;
									case 2:
										sceneManager.playEffect(R.raw.xiongmaojiaosheng);
										break;
									case 3:
										sceneManager.playEffect(R.raw.houzijiaosheng);
										break;
									case 4:
										sceneManager.playEffect(R.raw.tuzijiaosheng);
										break;
									default:
										break;
									}
									sceneManager.playEffect(R.raw.zhongjiangjiesu);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}

					@Override
					public void onUpdate(int arg0, float arg1) {
						}
				});
			dadonghua.runAction(repeate);
		}

		/**
		 * Notice label for a stake button id; any id above 13 gets the last label.
		 */
		private String getwenzibyid(int id) {
			String s;
			switch (id) {
			case 0:
				s = "黄色狮子";
				break;
			case 1:
				s = "黄色熊猫";
				break;
			case 2:
				s = "黄色猴子";
				break;
			case 3:
				s = "黄色兔子";
				break;
			case 4:
				s = "绿色狮子";
				break;
			case 5:
				s = "绿色熊猫";
				break;
			case 6:
				s = "绿色猴子";
				break;
			case 7:
				s = "绿色兔子";
				break;
			case 8:
				s = "红色狮子";
				break;
			case 9:
				s = "红色熊猫";
				break;
			case 10:
				s = "红色猴子";
				break;
			case 11:
				s = "红色兔子";
				break;
			case 12:
				s = "庄";
				break;
			case 13:
				s = "和";
				break;
			default:
				s = "闲";
				break;
			}
			return s;
		}

		private void sendNotice(String s, float t) {
			// Stops a notice already showing so the new text starts with a full duration of t
			// seconds.
			myNotice.setString(s);
			myNotice.stop();
			myNotice.chuxian(t);
		}

		/**
		 * Builds the reward animation for types 1–4 and the shared set for 0, at 0.15 s per frame.
		 * For example 8 frames × 0.15 × 7 repeats is 8.4 s, and the 6-frame set × 9 is 8.1 s.
		 */
		private Repeat getDaDongHua(int id) {
			Repeat r;
			Animate a = null;
			int t = 6;
			if (id == 2) {
				Animation dongHua = (Animation) new Animation(id, 0.15f,
						Texture2D.make("pic/slwh_xm1.png"),
						Texture2D.make("pic/slwh_xm2.png"),
						Texture2D.make("pic/slwh_xm3.png"),
						Texture2D.make("pic/slwh_xm4.png"),
						Texture2D.make("pic/slwh_xm5.png"),
						Texture2D.make("pic/slwh_xm6.png"),
						Texture2D.make("pic/slwh_xm7.png"),
						Texture2D.make("pic/slwh_xm8.png")).autoRelease();
				a = (Animate) Animate.make(dongHua).autoRelease();
				t = 7;
			}
			if (id == 1) {
				Animation dongHua = (Animation) new Animation(id,0.15f,
						Texture2D.make("pic/slwh_sz1.png"),
						Texture2D.make("pic/slwh_sz2.png"),
						Texture2D.make("pic/slwh_sz3.png"),
						Texture2D.make("pic/slwh_sz4.png"),
						Texture2D.make("pic/slwh_sz5.png"),
						Texture2D.make("pic/slwh_sz6.png"),
						Texture2D.make("pic/slwh_sz7.png"),
						Texture2D.make("pic/slwh_sz8.png")).autoRelease();
				a = (Animate) Animate.make(dongHua).autoRelease();
				t = 7;
			}
			if (id == 3) {
				Animation dongHua = (Animation) new Animation(id,0.15f,
						Texture2D.make("pic/slwh_hz1.png"),
						Texture2D.make("pic/slwh_hz2.png"),
						Texture2D.make("pic/slwh_hz3.png"),
						Texture2D.make("pic/slwh_hz4.png"),
						Texture2D.make("pic/slwh_hz5.png"),
						Texture2D.make("pic/slwh_hz6.png")).autoRelease();
				a = (Animate) Animate.make(dongHua).autoRelease();
				t = 9;
			}
			if (id == 4) {
				Animation dongHua = (Animation) new Animation(id,0.15f,
						Texture2D.make("pic/slwh_tz1.png"),
						Texture2D.make("pic/slwh_tz2.png"),
						Texture2D.make("pic/slwh_tz3.png"),
						Texture2D.make("pic/slwh_tz4.png"),
						Texture2D.make("pic/slwh_tz5.png"),
						Texture2D.make("pic/slwh_tz6.png"),
						Texture2D.make("pic/slwh_tz7.png"),
						Texture2D.make("pic/slwh_tz8.png")).autoRelease();
				a = (Animate) Animate.make(dongHua).autoRelease();
				t = 7;
			}
			if (id == 0) {
				Animation dongHua = (Animation) new Animation(1, 0.15f,
						Texture2D.make("pic/yiqi0.png"),
						Texture2D.make("pic/yiqi1.png"),
						Texture2D.make("pic/yiqi2.png"),
						Texture2D.make("pic/yiqi3.png"),
						Texture2D.make("pic/yiqi4.png"),
						Texture2D.make("pic/yiqi5.png"),
						Texture2D.make("pic/yiqi6.png")).autoRelease();
				a = (Animate) Animate.make(dongHua).autoRelease();
				t = 7;
			}
			r = Repeat.make(a, t);
			r.autoRelease();
			return r;
		}

		private AtlasLabel initAtlasLabel(int w, int h, String picid, float scale) {
			// Maps '0'–'9' and 'x' to consecutive w-wide cells in one row; with w 30, '3' starts
			// at x 90 and 'x' at 300.
			CharMap map = CharMap.make();
			map.autoRelease();
			map.mapChar(WYRect.make(0, 0, w, h), '0');
			map.mapChar(WYRect.make(w, 0, w, h), '1');
			map.mapChar(WYRect.make(w * 2, 0, w, h), '2');
			map.mapChar(WYRect.make(w * 3, 0, w, h), '3');
			map.mapChar(WYRect.make(w * 4, 0, w, h), '4');
			map.mapChar(WYRect.make(w * 5, 0, w, h), '5');
			map.mapChar(WYRect.make(w * 6, 0, w, h), '6');
			map.mapChar(WYRect.make(w * 7, 0, w, h), '7');
			map.mapChar(WYRect.make(w * 8, 0, w, h), '8');
			map.mapChar(WYRect.make(w * 9, 0, w, h), '9');
			map.mapChar(WYRect.make(w * 10, 0, w, h), 'x');
			Texture2D texture = Texture2D.make(picid);
			AtlasLabel label = AtlasLabel.make("0", texture, map);
			texture.autoRelease();
			label.setScale(scale, scale);
			return label;
		}

		/**
		 * Last colour index used for the jackpot label, so getrandom never picks the same one
		 * twice in a row.
		 */
		private int caijinyanse;

		private WYColor3B getcaijinyanse() {
			WYColor3B b;
			// getrandom returns 0–10, so only the first eleven cases are reached.
			int r = getrandom();
			switch (r) {
			case 0:
				b = WYColor3B.make(255, 0, 0);
				break;
			case 1:
				b = WYColor3B.make(255, 255, 255);
				break;
			case 2:
				b = WYColor3B.make(255, 255, 0);
				break;
			case 3:
				b = WYColor3B.make(58, 197, 117);
				break;
			case 4:
				b = WYColor3B.make(0, 255, 255);
				break;
			case 5:
				b = WYColor3B.make(94, 240, 15);
				break;
			case 6:
				b = WYColor3B.make(218, 119, 37);
				break;
			case 7:
				b = WYColor3B.make(251, 152, 4);
				break;
			case 8:
				b = WYColor3B.make(18, 237, 166);
				break;
			case 9:
				b = WYColor3B.make(196, 60, 144);
				break;
			case 10:
				b = WYColor3B.make(0, 128, 192);
				break;
			case 11:
				b = WYColor3B.make(112, 128, 192);
				break;
			case 12:
				b = WYColor3B.make(230, 23, 192);
				break;
			case 13:
				b = WYColor3B.make(40, 128, 23);
				break;
			case 14:
				b = WYColor3B.make(50, 266, 211);
				break;
			default:
				b = null;
				break;
			}
			return b;
		}

		private void setcaijin(boolean b) {
			// Draws a display value, creates the refresh timer once, and schedules or unschedules
			// it.
			setCaijin(getcaijinnum());
			caijinLabel.setCaiJinFenShu(String.valueOf(getCaijin()),getcaijinyanse());
			if(caijintimer==null) caijintimer=new Timer(this,"caijinshan(float)");
			if (b) {
				Scheduler.getInstance().schedule(caijintimer);
			}else{
				Scheduler.getInstance().unschedule(caijintimer);
			}
		}

		private int n;

		public void caijinshan(float f) {
			// Refreshes the value and colour every 0.4 s of frame time while no spin runs.
			// Freezing it during a spin keeps the credited jackpot equal to the one shown.
			time += f;
			if (!isrun &&time >= 0.4f ) {
				setCaijin(getcaijinnum());
				if (caijinLabel != null)
					caijinLabel.setCaiJinFenShu(String.valueOf(getCaijin()),getcaijinyanse());
				time = 0;
			}
		}

		private Long getcaijinnum() {
			// A Const.CAIJIN draw picks the digit count (index 0 → 5, 1 → 4, otherwise 6) before a
			// trailing zero is added.
			int f = bijiaodaxiao(getpl(Const.CAIJIN), (float)Math.random());
			Long l;
			if (f == 0) {
				l = getcaijinnumbynum(5);
			} else if (f == 1) {
				l = getcaijinnumbynum(4);
			} else {
				l = getcaijinnumbynum(6);
			}
			return l;
		}

		private Long getcaijinnumbynum(int i) {
			// Random digits plus a final 0; for example "0372" becomes 3720, so leading zeros
			// shorten the number.
			String a = "";
			for (int b = 0; b < i; b++) {
				a +=  String.valueOf((int) (Math.random() * 10));
			}
			return Long.valueOf(a + "0");
		}

		private int getrandom() {
			// Redraws while the pick equals the previous one, then stores it.
			int a = (int) (Math.random() * 11);
			if (a == caijinyanse) {
				a = getrandom();
			} else {
				caijinyanse = a;
			}
			return a;
		}
		
		@Override
		public boolean wyKeyDown(KeyEvent event){
			// Back is refused during a spin; every key returns true, so no key event is passed on.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if(isrun){
					sendNotice("请等本局结束后再退出", 4);
				}else{
					createExitDialog();
				}
			}
			return true;
		}

		public void onOutClick(float t, int a, Object o) {
			// The second selector argument tells the dialogs apart: 2 (volume) saves both volumes
			// before closing, and 1 (exit) only closes.
			sceneManager.playEffect(R.raw.press);
			Dialog d = (Dialog) o;
			if (a == 2) {
				sceneManager.updateyinliang(String.valueOf(yinyueliang), String.valueOf(yinxiaoliang));
			}
			d.dismiss(false);
		}
		
		private void createJiuChengDialog() {
		}
		
		private void createDialog() {
			// Slider values are divided by 100 before they reach the players, and the raw values
			// stay in the fields that onOutClick saves.
			Dialog dialog = Dialog.make_3();
			Sprite sbg = Sprite.make(Texture2D.make("pic/duihuakuang.png"),
					WYRect.make(0, 0, 400, 400));
			dialog.setBackground(sbg);
			Label title = Label.make("游戏设置", 30);
			title.setColor(WYColor3B.make(255, 255, 255));
			Label title1 = Label.make("背景音乐音量", 25);
			title1.setLineWidth(50f);
			Label title2 = Label.make("音效音量", 22);
			title2.setLineWidth(50f);
			title1.setPosition(100, 500);
			title2.setPosition(100, 380);
			dialog.addChild(title1);
			dialog.addChild(title2);
			title1.autoRelease();
			title2.autoRelease();
			title.setColor(WYColor3B.make(255, 255, 255));
			Sprite bar = Sprite.make(Texture2D.make("pic/bar.png"));
			Sprite thumb1 = Sprite.make(Texture2D.make("pic/tiaojie.png"));
			thumb1.setScale(0.5f);
			Slider slider1 = Slider.make(null, bar, thumb1);
			slider1.setScale(1.3f, 1.3f);
			slider1.setValue(yinyueliang);
			slider1.setShowFullBar(true);
			slider1.setAnchor(0.5f, 0.5f);
			slider1.setPosition(280, 500);
			slider1.setCallback(new Slider.ISliderCallback() {

				public void onSliderValueChanged(int pointer, float value) {
					sceneManager.setMusicVolum(value/100);
					AudioManager.setBackgroundVolume(value/100);
					yinyueliang=value;
				}
			});
			Sprite thumb2 = Sprite.make(Texture2D.make("pic/tiaojie.png"));
			thumb2.setScale(0.5f);
			Slider slider2 = Slider.make(null, bar, thumb2);
			slider2.setScale(1.3f, 1.3f);
			slider2.setValue(yinxiaoliang);
			slider2.setShowFullBar(true);
			slider2.setAnchor(0.5f, 0.5f);
			slider2.setPosition(280, 380);
			slider2.setCallback(new Slider.ISliderCallback() {
				public void onSliderValueChanged(int pointer, float value) {
					AudioManager.setEffectVolume(value/100);
					yinxiaoliang=value;
				}
			});
			Button out = Button.make(
					Sprite.make(Texture2D.make("pic/stop.png")), null, null,
					null, new TargetSelector(this,
							"onOutClick(float,int,Object)", new Object[] { 1, 2, dialog }));
			out.setPosition(440, 600);
			dialog.addChild(out);
			dialog.setTouchEnabled(true);
			dialog.addChild(slider1);
			dialog.addChild(slider2);
			dialog.setTitle(title).show(false);
			dialog.autoRelease(true);
		}

		private void createExitDialog() {
			// Its exit button fires id 22; the other button only dismisses.
			Dialog dialogjiucheng = Dialog.make_3();
			dialogjiucheng.setKeyEnabled(true);
			Sprite sbg = Sprite.make(Texture2D.make("pic/duihuakuang.png"),
					WYRect.make(0, 0, 400, 400));
			dialogjiucheng.setBackground(sbg);
			Button b1 = Button.make(
					Sprite.make(Texture2D.make("pic/tuichu.png")), null, null,
					null, new TargetSelector(this, "onButtonClicked(int)", new Object[] { 22 }));
			b1.setPosition(240, 400);
			dialogjiucheng.addChild(b1);
			Button out = Button.make(
					Sprite.make(Texture2D.make("pic/stop.png")), null, null,
					null, new TargetSelector(this,
							"onOutClick(float,int,Object)", new Object[] { 1, 1, dialogjiucheng }));
			out.setPosition(440, 600);
			dialogjiucheng.setTitle(Label.make("提示", 30));
			Label l=Label.make("是否要返回目录？", 25);
			l.setPosition(dialogjiucheng.getWidth()/2,dialogjiucheng.getHeight()/2+100);
			dialogjiucheng.addChild(l);
			dialogjiucheng.setTouchEnabled(true);
			dialogjiucheng.addChild(out);
			dialogjiucheng.show(false);
			dialogjiucheng.autoRelease(true);
		}
		
		private ParticleSystem emitter;
		
		private void startsongcaijin(){
			// A rain particle system and the jackpot amount on the multiplier label last until
			// endsongcaijin removes them.
			emitter=ParticleRain.make();
			emitter.setPosition(240, 700);
			this.addChild(emitter, 6);
			emitter.autoRelease();
			beishu.setText(String.valueOf(getCaijin()));
			beishu.setVisible(true);
		}
		private void endsongcaijin(){
			this.removeChild(emitter, true);
			beishu.setVisible(false);
		}

		/**
		 * The remaining lifecycle callbacks do nothing; the listener exists so the constructor can
		 * register and the exit path can remove it.
		 */
		@Override
		public void onDirectorEnded() {}
		@Override
		public void onDirectorPaused() {}
		@Override
		public void onDirectorResumed() {}
		@Override
		public void onDirectorScreenCaptured(String arg0) {}
		@Override
		public void onSurfaceChanged(int arg0, int arg1) {}
		@Override
		public void onSurfaceCreated() {}
		@Override
		public void onSurfaceDestroyed() {}
	}

	/**
	 * Passes touches straight to BaseScene; the buttons handle their own taps.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return super.wyTouchesBegan(event);
	}
}
