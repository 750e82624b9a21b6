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
	
	public static final int AUTOTIME = 20;//动物自动产生间隔
	public static final int[] ZXH = {7,2,2};//重装甲的HP[下-上]
	
	public static boolean ISJIFENQIANG = false;//是否开始积分墙
	/**
	 * Twelve entries, read together with DONGWU, whose 24 entries hold animal levels 1 to 4.
	 */
	public static int[] PEILV = {25,12,7,4,40,17,11,7,46,23,13,8};//动物普通射击概率
	public static int[] DONGWU = {4,3,1,2,4,3,4,1,4,3,4,2,4,3,1,2,3,4,3,1,4,3,4,2};//动物等级 1普通射击 2引怪射击 3跳跃射击 4跳跃猴子
	
	
	public static float[] ZXHTIME = {0.5f,1.5f,1.8f,2,4,5,5.5f,6};//重装甲X轴变化的倍率
	
	/**
	 * Five values, in the countdown order 5 to 1 given by the comment.
	 */
	public static int[] SONGDENG = {1,20,30,40,50};//倒数5 4 3 2 1 所用的值
	public static int[] YANSE = {5,3,2};//动物颜色随机最大数[上 中 下]
	public static int[] DONGWU4GE = {5,3,2,1};//四个层的对应的动物颜色随机最大数[1-4]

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
