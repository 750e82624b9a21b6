// Stand-in for WiEngine's Sprite: keeps its texture and rect; its size comes from them.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private volatile Texture2D texture;
	private volatile WYRect rect;

	public Sprite(Texture2D texture) {
		this.texture = texture;
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = new Sprite(texture);
		s.rect = rect;
		return s;
	}

	/** Shows the whole of the new texture. */
	public void setTexture(Texture2D texture) {
		this.texture = texture;
		rect = null;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTextureRect(WYRect rect) {
		this.rect = rect;
	}

	@Override
	public float getWidth() {
		WYRect r = rect;
		Texture2D t = texture;
		return r != null ? r.width : t != null ? t.getWidth() : 0;
	}

	@Override
	public float getHeight() {
		WYRect r = rect;
		Texture2D t = texture;
		return r != null ? r.height : t != null ? t.getHeight() : 0;
	}
}
