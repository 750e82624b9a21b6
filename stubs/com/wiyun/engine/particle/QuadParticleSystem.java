// Stand-in for WiEngine's QuadParticleSystem: a ParticleSystem that emits nothing.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int numParticles) {}
}
