/*
 * A score display sprite: the texture is scaled, then a label starting at "0" is attached as a
 * child at the sprite's bottom-right corner, colored by id. The two setters replace the label's
 * text, and optionally its color, once the label exists.
 */
package com.raldeza.sprite;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ResolutionIndependent;

public class MyZongFen extends Sprite {

    private Label fenShu;
    private int id;

    public MyZongFen(Texture2D fenMian,int id, float scaleX, float scaleY) {
        super(fenMian);
        this.id = id;
        this.setScale(scaleX, scaleY);
        // Runs last so the label exists, colored and attached, by the time the constructor
        // returns.
        initLabel();
    }

    public void initLabel() {
        fenShu = Label.make("0", ResolutionIndependent.resolveSp(25), "shuzi.TTF");
        // Id 1 gives (0,255,255), id 4 gives (0,255,50); id 2 and every other id give (255,255,0).
        if(id==1){
            fenShu.setColor(WYColor3B.make(0,255,255));
        }else if(id==2){
            fenShu.setColor(WYColor3B.make(255,255,0));
        }else if(id==4){
            fenShu.setColor(WYColor3B.make(0,255,50));
        }else {
            fenShu.setColor(WYColor3B.make(255,255,0));
        }
        // Anchor (1,0) pins the label's bottom-right corner to the position, 5 units left of the
        // sprite's width at y 0.
        fenShu.setAnchor(1, 0);
        fenShu.setPosition(ResolutionIndependent.resolveDp(this.getWidth() - 5), ResolutionIndependent.resolveDp(0));
        addChild(fenShu);
        fenShu.autoRelease();
    }

    private void intiFenShu() {
    }

    public void setFenShu(String f) {
        // Calls before the label exists are ignored.
        if (fenShu != null) {
            fenShu.setText(f);
        }
    }

    public void setCaiJinFenShu(String f,WYColor3B yanse) {
        if (fenShu != null) {
            fenShu.setText(f);
            fenShu.setColor(yanse);
        }
    }

    public int getId() {
        return id;
    }
}
