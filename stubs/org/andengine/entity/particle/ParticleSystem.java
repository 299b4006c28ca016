// Stand-in for AndEngine (not served by any registry here): a particle system: while spawning is enabled it spawns particles from its emitter
// at a random rate between its bounds, up to its maximum; they are its children, first set up by its initializers
// and modifiers, then moved, aged and modified each frame until they expire.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.util.math.MathUtils;

public abstract class ParticleSystem<T extends Entity> extends Entity {

	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final List<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final List<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	private final List<Particle<T>> mParticles = new ArrayList<Particle<T>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;

	public ParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	protected abstract T onCreateEntity();

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
			// In this stub, once the maximum is reached, owed spawns are still counted down and
			// dropped, unlike AndEngine, which spawns only up to the maximum and keeps the rest
			// owed for later frames.
			for (; mParticlesDueToSpawn >= 1; mParticlesDueToSpawn--) {
				if (mParticles.size() < mParticlesMaximum)
					spawnParticle();
			}
		}
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<T> particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<T> modifier : mParticleModifiers)
				modifier.onUpdateParticle(particle);
			if (particle.isExpired()) {
				mParticles.remove(i);
				detachChild(particle.getEntity());
			}
		}
	}

	private void spawnParticle() {
		final Particle<T> particle = new Particle<T>(onCreateEntity());
		particle.getEntity().setPosition(mParticleEmitter.getRandomX(), mParticleEmitter.getRandomY());
		for (final IParticleInitializer<T> initializer : mParticleInitializers)
			initializer.onInitializeParticle(particle);
		for (final IParticleModifier<T> modifier : mParticleModifiers)
			modifier.onInitializeParticle(particle);
		mParticles.add(particle);
		attachChild(particle.getEntity());
	}
}
