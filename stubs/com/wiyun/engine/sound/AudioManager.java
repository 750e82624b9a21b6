// Stand-in for WiEngine's AudioManager: there is no sound device, so it only keeps volumes and mute.
package com.wiyun.engine.sound;

/**
 * Volumes and mute are only stored; preload, play and stop have empty bodies, so no sound plays.
 */
public final class AudioManager {
	private static volatile float effectVolume = 1f, backgroundVolume = 1f;
	private static volatile boolean mute;

	private AudioManager() {}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}

	public static float getEffectVolume() {
		return effectVolume;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static float getBackgroundVolume() {
		return backgroundVolume;
	}

	public static void setMute(boolean m) {
		mute = m;
	}

	public static boolean isMute() {
		return mute;
	}

	public static void preloadEffect(int resId) {}

	public static void preloadEffect(int resId, int format) {}

	public static void playEffect(int resId) {}

	public static void playEffect(String path) {}

	public static void stopEffect(int resId) {}

	public static void preloadBackgroundMusic(int resId, int format) {}

	public static void playBackgroundMusic(int resId, int format, int loops) {}

	public static void stopBackgroundMusic() {}
}
