package com.raldeza.senlinwuhui;

public class Const {
	public static final String pn = "com.raldeza.senlinwuhui";
	public static final String AchievementID_ZONGFEN = "1073572602";
	public static final boolean DEBUG = false;
	
	/**
	 * Scene ids passed to sceneManager.getScene. The value 4 is not assigned here.
	 */
	public static final int MAIN_SCENE = 0;
	public static final int LOADING_SCENE = 1;
	public static final int INDEX_SCENE = 2;
	public static final int MODE_SCENE = 3;
	public static final int SHUOMING_SCENE = 5;
	public static final int LEVEL_SCENE = 6;
	
	public static final int AUTOTIME = 20;//自动模式的开局倒计时（秒）
	public static final int[] ZXH = {7,2,2};//庄闲和的赔率[和 庄 闲]
	
	public static boolean ISJIFENQIANG = false;//是否开始积分墙
	public static int[] PEILV = {25,12,7,4,40,17,11,7,46,23,13,8};//默认赔率[黄 绿 红]各按狮子 熊猫 猴子 兔子
	public static int[] DONGWU = {4,3,1,2,4,3,4,1,4,3,4,2,4,3,1,2,3,4,3,1,4,3,4,2};//外圈24格的动物 1狮子 2熊猫 3猴子 4兔子
	
	
	public static float[] ZXHTIME = {0.5f,1.5f,1.8f,2,4,5,5.5f,6};
	
	public static int[] SONGDENG = {1,20,30,40,50};//开局类型的赔率[普通 双倍 送灯 全动物 全颜色]
	public static int[] YANSE = {5,3,2};//全颜色局的赔率[红 绿 黄]
	public static int[] DONGWU4GE = {5,3,2,1};//全动物局的赔率[狮子 熊猫 猴子 兔子]

	public static boolean ISFIRSTLOADING = true;
	public static boolean LoopFlag = true;//音乐循环标记
	
	
	public static final int[] CAIJIN = {10,1,1500};

	public static String IMEI = "0";
	public static String quchuguanggao = "0";
	public static int guanggaozhanshi = 0;
	/**
	 * Starts at 15000; may be changed at runtime because it is not final.
	 */
	public static int quchuxuyaojifen = 15000;
}
