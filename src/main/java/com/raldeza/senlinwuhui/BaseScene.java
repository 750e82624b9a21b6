package com.raldeza.senlinwuhui;

import android.content.Context;

import com.wiyun.engine.nodes.Scene;

import java.lang.reflect.Field;

/**
 * Base of every game scene: keeps the scene manager, the context and the data handed on by the
 * previous scene, then lets the subclass add its layer.
 */
public abstract class BaseScene extends Scene {
	protected SceneManager sceneManager;
	protected Context context;
	protected Object objectData;

	public BaseScene(SceneManager sceneManager, Context context, Object objectData) {
		this.sceneManager = sceneManager;
		this.context = context;
		this.objectData = objectData;
		addLayer();
	}

	public abstract void addLayer();

	// 通过方法名读取押分，例如 "getYafen3"
	public long getYaFenValue(Object layer, String name) {
		try {
			return (Long) layer.getClass().getMethod(name).invoke(layer);
		} catch (Exception e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	// 通过方法名设置押分，例如 "setYafen3"
	public void setYaFenValue(Object layer, String name, long value) {
		try {
			layer.getClass().getMethod(name, Long.class).invoke(layer, value);
		} catch (Exception e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	/**
	 * Looks up a raw resource id by field name; 0 is returned when no field has that name.
	 */
	public int getRawIDByString(String name) {
		int id = 0;
		try {
			Field f = R.raw.class.getDeclaredField(name);
			id = f.getInt(R.raw.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
}
