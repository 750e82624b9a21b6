// Stand-in for WiEngine's WYGLSurfaceView: a plain View that starts the engine clock and hands keys to the scene.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.List;

public class WYGLSurfaceView extends View {
	private boolean started, menuKeyDisabled;

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().setContext(context);
	}

	/** The menu key is not left to the system: unless a node takes it, it is swallowed. */
	public void disableSystemHandleMenuKey() {
		menuKeyDisabled = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	/** The first real size starts the engine clock. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!started && w > 0 && h > 0) {
			started = true;
			Director.getInstance().startClock(w, h);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null && dispatch(scene, event)) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU && menuKeyDisabled) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Topmost first: children from the highest z (last added) down, then the node itself. */
	private static boolean dispatch(Node node, KeyEvent event) {
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (dispatch(children.get(i), event)) {
				return true;
			}
		}
		return node.isKeyEnabled() && node.wyKeyDown(event);
	}
}
