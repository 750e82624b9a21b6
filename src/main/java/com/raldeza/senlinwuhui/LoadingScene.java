/*
 * Shows a loading screen that, one second after it appears, preloads every picture in the pic
 * asset folder and a fixed list of sounds on a background thread, then moves to the main scene.
 * MyLayer holds both the display and the work. Its constructor builds the labels and schedules
 * turn2Main, and the loader thread raises the shared loaded count through setpress after each item
 * so the progress label shows a percentage. The volatile isout flag, set by the back key, tells
 * that thread to skip the remaining sound preloads and not to switch scenes.
 */
package com.raldeza.senlinwuhui;

import android.content.Context;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.io.IOException;

public class LoadingScene extends BaseScene {

    public LoadingScene(SceneManager sceneManager, Context context,
            Object objectData) {
        super(sceneManager, context, objectData);
      
    }

    @Override
    public void addLayer() {
       // The layer does all the loading work, so creating it here is what starts the one-second
       // countdown set in its constructor.
       MyLayer layer = new MyLayer();
       addChild(layer);
    }

    public class MyLayer extends Layer {
    	private Label progress;

        public MyLayer() {
        	// Key events must be enabled so wyKeyDown can catch the back key while loading runs.
        	setKeyEnabled(true);
        	Sprite indexbg = Sprite.make(Texture2D.make("pic/indexbg.png"));
            indexbg.setPosition(240, 400);
            addChild(indexbg);
            indexbg.autoRelease();// this help to release some memories
            
            
            // Starts with the plain message, and setpress later rewrites it with the percentage
            // appended. It is added at z-order 3 so it draws above the background.
            progress = Label.make("正在拼命的加载资源中！", 30);
            progress.setPosition(240f, 400f);
            progress.setColor(WYColor3B.make(0, 0, 0));
            addChild(progress,3);
          // Runs turn2Main once, one second from now, with a delta of 0; the selector string must
          // match the name and float parameter of turn2Main below.
          scheduleOnce(new TargetSelector(this, "turn2Main(float)",
          		new Object[] {0f}), 1f);
            progress.autoRelease();// this help to release some memories
            
            
            // Wrapped to 450 wide and placed at y 130 so it stays clear of the progress text at y
            // 400.
            Label note = Label.make("提示：少数机型存在卡在资源读取或者游戏比较卡的情况，如发现有这样的情况请关闭游戏，用高级任务管理器等应用清理一遍内存后再试，如还有问题请和我联系email在首页关于里，谢谢！", 30);
            note.setPosition(240f, 130f);
            note.setLineWidth(450);
            note.setColor(WYColor3B.make(0, 0, 0));
            addChild(note,3);
            note.autoRelease();// this help to release some memories
            
           
        }
        /**
         * Written by the back key and read by the loader thread, so volatile makes the change
         * visible to that thread without locking.
         */
        private volatile boolean isout=false;
        public void onclick(){
        	isout=true;
    		Director.getInstance().replaceScene(this.getTransition(Const.MAIN_SCENE));
    	
        }
        /**
         * Count of finished load steps; the loader resets it to 0 before starting, and only
         * setpress raises it.
         */
        protected int loaded;
        /**
         * Adds one finished step and shows loaded as a whole percentage of samplenum, truncated by
         * the int cast. Example: with 63 pictures samplenum is 100, so the 25th step shows 25% and
         * the last sound step shows 100%.
         */
        private void setpress(int samplenum){
        	loaded++;
        	progress.setText("正在拼命的加载资源中！"+(int)((loaded*100f)/samplenum)+"%");
        }
        public void turn2Main(float dt){
        	// Loading runs on its own thread so the scheduled callback returns at once instead of
        	// blocking while every texture and sound is read.
        	Thread c=new Thread(){
        		
        		public void run(){
        			// A back press during the one-second delay leaves the loading undone.
        			if(isout)return;
        			// Cleared as soon as loading begins, so ModeScene sends later starts straight
        			// to the main scene even if this load is cut short.
        			Const.ISFIRSTLOADING=false;
        			try{
            			

        				// Drops four textures from the cache before the full load of the folder;
        				// shoudongkaiju.png and zidongkaiju.png are the button images ModeScene
        				// draws.
        				TextureManager.getInstance().removeTexture("pic/indexcaozuoguanyu.png");
        				TextureManager.getInstance().removeTexture("pic/indexkaishi.png");
        				TextureManager.getInstance().removeTexture("pic/shoudongkaiju.png");
        				TextureManager.getInstance().removeTexture("pic/zidongkaiju.png");
        				// Every picture and every sound below advances loaded once, and allp is the
        				// denominator for the percentage.
        				loaded=0;
        				int allp=0;
        				try {
        					// Returns bare file names, which is why loadpic prefixes each with
        					// pic/.
        					String[] pics=context.getResources().getAssets().list("pic");
        					// all pictures plus the 37 sound steps below
        					allp=pics.length+37;
        					for (int i = 0; i < pics.length; i++) {
        						loadpic(pics[i]);
        						setpress(allp);
        					}
        				} catch (IOException e) {
        					
        					e.printStackTrace();
        				}

            			
            			// Each sound step calls setpress even when loadsound skips the preload
            			// because isout is set, so the count still advances.
            			loadsound(R.raw.diu,3);
            			setpress(allp);
            			loadsound(R.raw.miaosheng,3);
            			setpress(allp);
            			loadsound(R.raw.daofen,1);
            			setpress(allp);
            			loadsound(R.raw.ding,1);
            			setpress(allp);
            			loadsound(R.raw.notenough,1);
            			setpress(allp);
            			// Preloaded directly rather than through loadsound, so this music loads
            			// even after isout is set. It is one of the 37 steps.
            			AudioManager.preloadBackgroundMusic(
                				R.raw.wait, 1);
            			setpress(allp);
            			loadsound(R.raw.s0,1);
            			setpress(allp);
            			loadsound(R.raw.s1,1);
            			setpress(allp);
            			loadsound(R.raw.s2,1);
            			setpress(allp);
            			loadsound(R.raw.s3,1);
            			setpress(allp);
            			loadsound(R.raw.s4,1);
            			setpress(allp);
            			loadsound(R.raw.s5,1);
            			setpress(allp);
            			loadsound(R.raw.s6,1);
            			setpress(allp);
            			loadsound(R.raw.s7,1);
            			setpress(allp);
            			loadsound(R.raw.s8,1);
            			setpress(allp);
            			loadsound(R.raw.s9,1);
            			setpress(allp);
            			loadsound(R.raw.s10,1);
            			setpress(allp);
            			loadsound(R.raw.s11,1);
            			setpress(allp);
            			loadsound(R.raw.z,1);
            			setpress(allp);
            			loadsound(R.raw.x,1);
            			setpress(allp);
            			loadsound(R.raw.h,1);
            			setpress(allp);

            			loadsound(R.raw.zhongjiangjiesu,1);
            			setpress(allp);
            			loadsound(R.raw.zhongjiankaishi,1);
            			setpress(allp);
            			loadsound(R.raw.zhongcaijin,1);
            			setpress(allp);
            			loadsound(R.raw.coin_reward,3);
            			
            			setpress(allp);
            			loadsound(R.raw.xiongmaojiaosheng,1);
            			setpress(allp);
            			loadsound(R.raw.houzijiaosheng,1);
            			setpress(allp);
            			loadsound(R.raw.tuzijiaosheng,1);
            			setpress(allp);
            			loadsound(R.raw.shizijiaosheng,1);
            			setpress(allp);
            			loadsound(R.raw.djkaishi,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhonghongse,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhonghuangse,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhonglvse,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhonghz,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhongsz,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhongxm,1);
            			setpress(allp);
            			loadsound(R.raw.gongxizhongtz,1);
            			setpress(allp);


               
                        
            		}catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
                    // Only a load that the back key did not interrupt moves on; after a back press
                    // the scene has already been replaced with the index scene.
                    if(isout){
                    	
                    }else{
                    	// MyLayer.this is needed because inside the anonymous Thread a plain this
                    	// would refer to the thread.
                    	Director.getInstance().replaceScene(MyLayer.this.getTransition(Const.MAIN_SCENE));
                    }
        		}


				// Skips the preload once isout is set, so a back press stops the remaining effects
				// from loading.
				private void loadsound(int id,int type) {
					if(isout){
                    	
                    }else{
                    	AudioManager.preloadEffect(id,type);
                    }
				}

				// Builds the texture and loads it now, so the picture is already in memory when
				// later scenes use it.
				private void loadpic(String name) {
					Texture2D t = Texture2D.make("pic/"+name);
        			t.loadTexture();
				}
        	};	
         	c.start();
           	

        }
        @Override
        public boolean wyKeyDown(KeyEvent event) {
        	// Sets isout before changing scenes, so the loader thread stops preloading and does
        	// not also switch to the main scene.
        	if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
        		isout=true;
        		Director.getInstance().replaceScene(this.getTransition(Const.INDEX_SCENE));
        	}
            // Returns true for every key, so this layer consumes all key events while it is shown.
            return true;
        }
        
        /**
         * If the running package name differs from "com.raldeza.senlinwuhui", the process is killed
         * here and no transition is returned.
         */
        protected TransitionScene getTransition(int sceneID) {
        	if(!context
					.getApplicationInfo().packageName.equals("com.raldeza.senlinwuhui")){
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
            // The next scene receives this scene's objectData, so the value handed in when loading
            // started is passed on to the main scene.
            return (TransitionScene) JumpZoomTransition.make_2(1.5f,
                    sceneManager.getScene(sceneID, objectData)).autoRelease();
        }
    }

}
