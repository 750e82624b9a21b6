// Stand-in for WiEngine's TextureManager: keeps textures by asset path.
package com.wiyun.engine.opengl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one Texture2D per path, made on first get.
 */
public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final Map<String, Texture2D> textures = new ConcurrentHashMap<String, Texture2D>();

	public static TextureManager getInstance() {
		return instance;
	}

	Texture2D get(String path) {
		return textures.computeIfAbsent(path, Texture2D::new);
	}

	public void removeTexture(String path) {
		textures.remove(path);
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
