/*
 * Shows two image buttons that start a game, sending the player to the loading scene on the first
 * start and straight to the main scene after that. Both buttons route through onClick with their
 * own id. onClick picks the target from Const.ISFIRSTLOADING and, through getTransition, passes
 * sceneManager.getScene a boolean: false for shoudong and true for zidong.
 */
package com.raldeza.senlinwuhui;

import android.content.Context;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.ZoomFlipXTransition;
import com.wiyun.engine.utils.TargetSelector;

public class ModeScene extends BaseScene {

    public ModeScene(SceneManager sceneManager, Context context,
            Object objectData) {
        super(sceneManager, context, objectData);
    }

    @Override
    public void addLayer() {
        MyLayer layer = new MyLayer();
        addChild(layer);
    }

    public class MyLayer extends Layer { 
    	
    	private Button shoudong,zidong;
        public MyLayer(){
        	
            Sprite indexbg = Sprite.make(Texture2D.make("pic/indexbg.png"));
            indexbg.setPosition(240, 400);
            addChild(indexbg);
            indexbg.autoRelease();// this help to release some memories
            
            this.setKeyEnabled(true);

            // Each button's selector passes its own id, 1 or 2, into onClick, where it picks the
            // case.
            shoudong = Button.make(
            		Sprite.make(Texture2D.make("pic/shoudongkaiju.png")),null,null,null,
                    new TargetSelector(this, "onClick(int)",
                    		new Object[] { 1 }));
            zidong = Button.make(
            		Sprite.make(Texture2D.make("pic/zidongkaiju.png")),null,null,null,
                    new TargetSelector(this, "onClick(int)",
                    		new Object[] { 2 }));
            
            shoudong.setPosition(240, 500);
            zidong.setPosition(240, 400);
            addChild(shoudong);
            addChild(zidong);
            shoudong.autoRelease();
            zidong.autoRelease();
            

            
           
        	
        }
    	@Override
        public boolean wyKeyDown(KeyEvent event) {
    		// Back returns to the index scene. True is returned for every key, so none pass on.
    		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
    			Director.getInstance().replaceScene(
						this.getTransition(Const.INDEX_SCENE, false));
    		}
            return true;
        }
    	
    	public void onClick(int sceneID) {       	
    		// The press sound plays for both buttons before the scene changes.
    		sceneManager.playEffect(R.raw.press);
            switch (sceneID) {
            case 1:
            	// The loading scene's thread clears ISFIRSTLOADING when it begins, so only the
            	// first start goes through the loading screen.
            	if(Const.ISFIRSTLOADING){
        			Director.getInstance().replaceScene(
        					this.getTransition(Const.LOADING_SCENE, false));
            	}else{
            		Director.getInstance().replaceScene(
    						this.getTransition(Const.MAIN_SCENE, false));
            	}
                break;
            case 2:
            	if(Const.ISFIRSTLOADING){
    				Director.getInstance().replaceScene(
    						this.getTransition(Const.LOADING_SCENE, true));
            	}else{
            		Director.getInstance().replaceScene(
    						this.getTransition(Const.MAIN_SCENE, true));
            	}

                break;
            	
            }
        }
        /**
         * Wraps the target scene in a one-second zoom flip. ok is handed to getScene as the
         * scene's data, the same value LoadingScene later passes on to the main scene.
         */
        protected TransitionScene getTransition(int sceneID,boolean ok) {
            return (TransitionScene) ZoomFlipXTransition.make(1.0f,
                    sceneManager.getScene(sceneID,ok ), false,0.5f).autoRelease();
        }
    }

}
