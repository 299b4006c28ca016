// Stand-in for AndEngine (not served by any registry here): sets a new particle up and changes it each frame.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
	public void onUpdateParticle(final Particle<T> pParticle);
}
