/*
 * Defines a particle effect in which pictures from pic/wx_jb.png fall from a horizontal band and
 * fade out, running until it is stopped.
 */
package com.raldeza.senlinwuhui;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleRain extends QuadParticleSystem {
        
        public static ParticleSystem make() {
        	return new ParticleRain();
        }
        
        protected ParticleRain() {
        	this(700);
        }
     
        protected  ParticleRain(int numParticles)
        {
                super(numParticles);
                
                // A duration of -1 makes the emitter run without end.
                setDuration(-1.0f);
                
                // Gravity Mode
                setParticleGravity(0,  -10);
                // Particles are emitted straight down at -90 degrees, spread 5 degrees either way,
                // and the gravity set above adds to their fall.
                setDirectionAngleVariance(-90.00f, 5.00f);
                setSpeedVariance(130,30);
                setRadialAccelerationVariance(0.00f, 1.00f);
                setTangentialAccelerationVariance(0.00f, 1.00f);
                
                // from mPos
                setParticlePositionVariance(0, 0, 100, 0);
                
                // particle props
                setLifeVariance(3, 1);
                setStartSizeVariance(25.00f, 25.00f);
                // At 30 a second, with lives of 2 to 4 seconds, at most about 120 particles are
                // alive at once, well under the 700 allotted.
                setEmissionRate(30);
                
                // color
                setStartColorVariance(0.9f, 0.9f, 0.9f, 1.0f, 0, 0, 0.1f, 0);
                // An end alpha of 0 fades each particle out over its life.
                setEndColorVariance(1, 1, 1, 0, 0, 0, 0, 0);
                
                setTexture(Texture2D.make("pic/wx_jb.png"));
                setBlendAdditive(false);
        }
}
