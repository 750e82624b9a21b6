/*
 * Shows one full-screen picture and goes back to the previous scene when the back key is pressed.
 * addLayer attaches the inner layer, which builds the sprite and turns on key input; wyKeyDown
 * then plays the press sound through the inherited sceneManager and pops this scene with a
 * one-second zoom-flip transition.
 */
package com.raldeza.senlinwuhui;

import android.content.Context;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.ZoomFlipXTransition;

public class ShuoMingScene extends BaseScene {

	public ShuoMingScene(SceneManager sceneManager, Context context,
			Object objectData) {
		super(sceneManager, context, objectData);
	}

	@Override
	public void addLayer() {
		MyLayer layer = new MyLayer();
		addChild(layer);

	}

	public class MyLayer extends Layer {

		private Sprite bg;
		public MyLayer() {
			bg = Sprite.make(Texture2D.make("pic/guanyupic.png"));
			bg.setPosition(240, 400);
			
			addChild(bg, 0);
			
			// Without key input enabled, wyKeyDown would never be called and the back key could
			// not leave the scene.
			setKeyEnabled(true);
			bg.autoRelease();
			
		}
		
		public boolean wyKeyDown(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			{
				sceneManager.playEffect(R.raw.press);
				Director.getInstance().popSceneWithTransition(
						((TransitionScene) ZoomFlipXTransition.make(1f, null,
								true, 0.5f).autoRelease()));
			}
			// Returning true for every key, not only back, stops any key from reaching other
			// handlers.
			return true;
		}
	}
}
