// Stand-in for WiEngine's ParticleSystem: a node that emits nothing; the settings are ignored.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Every setter has an empty body and stores nothing, while the engine's particle system uses these
 * values to shape emission.
 */
public class ParticleSystem extends Node {
	protected ParticleSystem() {}

	public void setDuration(float duration) {}

	public void setParticleGravity(float x, float y) {}

	public void setDirectionAngleVariance(float angle, float variance) {}

	public void setSpeedVariance(float speed, float variance) {}

	public void setRadialAccelerationVariance(float accel, float variance) {}

	public void setTangentialAccelerationVariance(float accel, float variance) {}

	public void setParticlePositionVariance(float x, float y, float varianceX, float varianceY) {}

	public void setLifeVariance(float life, float variance) {}

	public void setStartSizeVariance(float size, float variance) {}

	public void setEmissionRate(float rate) {}

	public void setStartColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {}

	public void setEndColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {}

	public void setTexture(Texture2D texture) {}

	public void setBlendAdditive(boolean additive) {}
}
