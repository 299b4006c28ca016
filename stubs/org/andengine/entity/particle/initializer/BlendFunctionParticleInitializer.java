// Stand-in for AndEngine (not served by any registry here): gives a particle a blend function, which only drawing uses.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	/**
	 * Both values are dropped, unlike AndEngine, which sets them on each particle's entity.
	 */
	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		// No renderer: nothing is blended
	}
}
