// Stand-in for WiEngine's Texture2D: names a PNG asset and reads only its size; holds no pixels.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class Texture2D {
	private final String path;
	private boolean loaded; // guarded by this
	private volatile int width, height;

	Texture2D(String path) {
		this.path = path;
	}

	/** The texture kept by TextureManager for this asset path. */
	public static Texture2D make(String path) {
		return TextureManager.getInstance().get(path);
	}

	public Texture2D autoRelease() {
		return this;
	}

	/** Reads the width and height from the PNG header (IHDR); a missing asset is logged, size 0. */
	public synchronized void loadTexture() {
		if (loaded) {
			return;
		}
		loaded = true;
		Context context = Director.getInstance().getContext();
		try {
			if (context == null) {
				throw new IOException("no Context yet (no WYGLSurfaceView)");
			}
			byte[] header = new byte[24];
			try (InputStream in = context.getAssets().open(path)) {
				new DataInputStream(in).readFully(header);
			}
			ByteBuffer b = ByteBuffer.wrap(header);
			if (b.getInt(12) != 0x49484452) { // "IHDR"
				throw new IOException("not a PNG");
			}
			width = b.getInt(16);
			height = b.getInt(20);
		} catch (IOException e) {
			Log.e("WiEngine", "Texture2D: cannot read asset " + path + ": " + e.getMessage());
		}
	}

	public int getWidth() {
		loadTexture();
		return width;
	}

	public int getHeight() {
		loadTexture();
		return height;
	}
}
