/*
 * Builds the start screen. MyLayer loads textures, shows a background, a looping seven-frame
 * animation and two buttons that call onClick with 1 or 4. onClick plays a press sound, then
 * either replaces this scene with the mode scene or pushes the instructions scene. The Back key
 * clears all textures and finishes the hosting Activity. sceneManager and context are inherited
 * from BaseScene.
 */
package com.raldeza.senlinwuhui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.ZoomFlipXTransition;
import com.wiyun.engine.utils.TargetSelector;

public class IndexScene extends BaseScene{
	public IndexScene(SceneManager sceneManager,Context context,Object objectData) {
		super(sceneManager, context,objectData);
	}

	@Override
	public void addLayer() {
		this.addChild(new MyLayer());
	}
	
	public class MyLayer extends Layer{
		private Button kaishi;
		private Button guanyu;
		private Button caozuoshuoming;
		private Sprite s;
		
		public MyLayer(){
			// Without key events enabled, wyKeyDown would not receive the Back key.
			this.setKeyEnabled(true);
			Texture2D.make("pic/indexbg.png").loadTexture();
			Texture2D.make("pic/indexcaozuoguanyu.png").loadTexture();
			Texture2D.make("pic/shoudongkaiju.png").loadTexture();
			Texture2D.make("pic/zidongkaiju.png").loadTexture();
			Texture2D.make("pic/yiqi0.png").loadTexture();
			Texture2D.make("pic/yiqi1.png").loadTexture();
			Texture2D.make("pic/yiqi2.png").loadTexture();
			Texture2D.make("pic/yiqi3.png").loadTexture();
			Texture2D.make("pic/yiqi4.png").loadTexture();
			Texture2D.make("pic/yiqi5.png").loadTexture();
			Texture2D.make("pic/yiqi6.png").loadTexture();
			
			Sprite bg = Sprite.make(Texture2D.make("pic/indexbg.png"));
			bg.setPosition(240, 400);
			this.addChild(bg);
			
			s = Sprite.make(Texture2D.make("pic/yiqi0.png"));
			s.setPosition(240, 150);
			// Z-order 3 keeps the animation above the background added at the default order.
			this.addChild(s,3);
			s.scale(1.5f);
			// Seven frames at 0.15 s each make one cycle last 1.05 s; RepeatForever below loops it
			// for as long as the sprite runs.
			final Animation dongHua = (Animation) new Animation(1, 0.15f,
			Texture2D.make("pic/yiqi0.png"),
			Texture2D.make("pic/yiqi1.png"),
			Texture2D.make("pic/yiqi2.png"),
			Texture2D.make("pic/yiqi3.png"),
			Texture2D.make("pic/yiqi4.png"),
			Texture2D.make("pic/yiqi5.png"),
			Texture2D.make("pic/yiqi6.png")
			).autoRelease();
			
			Animate a = (Animate) Animate.make(dongHua).autoRelease();
			RepeatForever r= RepeatForever.make(a);
			r.autoRelease();
			s.runAction(r);
			s.autoRelease();
			
			// TargetSelector calls onClick(int) by its signature string with the value 1; each
			// button's value must match a case in onClick.
			kaishi =
				Button.make(Sprite.make(Texture2D.make("pic/indexkaishi.png")),null,null,null,
				new TargetSelector(this,"onClick(int)",new Object[]{
				1
			}));
			
			guanyu =
				Button.make(Sprite.make(Texture2D.make("pic/indexcaozuoguanyu.png")),null,null,null,
				new TargetSelector(this,"onClick(int)",new Object[]{
				4
			}));
			
			kaishi.setPosition(240, 500);
			guanyu.setPosition(240, 400);
			this.addChild(kaishi);
			this.addChild(guanyu);
			
			kaishi.autoRelease();
			guanyu.autoRelease();
		}
		
		@Override
		public boolean wyKeyDown(KeyEvent event){
			// Returns true for every key, so all key events stop here, not only Back.
			if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
				TextureManager.getInstance().removeAllTextures();
				((Activity) context).finish();
			}
			return true;
		}
		
		public void onClick(int id){
			sceneManager.playEffect(R.raw.press);
			switch(id){
			case 1:
				// replaceScene discards this scene, while pushScene below keeps it on the stack so
				// popping the instructions scene returns here.
				Director.getInstance().replaceScene(getTransition(Const.MODE_SCENE,2));
				break;
			case 4:
				Director.getInstance().pushScene(getTransition(Const.SHUOMING_SCENE,2));
				break;
			}
		}
		
		/**
		 * The transition runs for 1 s. sceneID and data go straight to sceneManager.getScene.
		 */
		protected TransitionScene getTransition(int sceneID, int data) {
			return (TransitionScene) ZoomFlipXTransition.make(1, sceneManager.getScene(sceneID,data), false,0.5f)
			.autoRelease();
		}
	}
}
