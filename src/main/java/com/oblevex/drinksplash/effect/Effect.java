/*
 * Singleton that creates the four particle systems once and switches which one is shown and
 * spawning. Each activate method hides the other three and stops them spawning, shows and starts
 * the chosen one, and records it as current; deactivateAllEffects turns all of them off and clears
 * the current one. The two setAreaTouched overloads set or clear the inherited touch state that
 * each system's update modifier reads.
 */
package com.oblevex.drinksplash.effect;

import org.andengine.entity.particle.ParticleSystem;

public class Effect extends BaseEffect {

	/**
	 * Created on the first getInstance call.
	 */
	private static Effect instance = null;

	private ParticleSystem<?> flower;
	private ParticleSystem<?> bubble;
	private ParticleSystem<?> snow;
	private ParticleSystem<?> dandelion;
	private ParticleSystem<?> currentEffect;
	
	/**
	 * Builds all four systems at once, so ResourcesManager must already return every texture
	 * region; the create methods call getHeight on each region and fail otherwise.
	 */
	private Effect() {
		flower = createFlowerEffect();
		bubble = createBubbleEffect();
		snow = createSnowEffect();
		dandelion = createDandelionEffect();
		currentEffect = null;
	}

	public static Effect getInstance() {
		if (instance == null)
			instance = new Effect();
		return instance;
	}

	/**
	 * Only drops the singleton reference, so the next getInstance builds four new systems; the
	 * existing systems are not stopped or detached here.
	 */
	public void freeResources() {
		instance = null;
	}

	public ParticleSystem<?> getBubbleEffect() {
		return bubble;
	}

	public ParticleSystem<?> getSnowEffect() {
		return snow;
	}

	public ParticleSystem<?> getFlowerEffect() {
		return flower;
	}
	
	public ParticleSystem<?> getDandelionEffect() {
		return dandelion;
	}

	/**
	 * Disabling spawning only stops new particles; particles already alive in a hidden system keep
	 * updating until they expire.
	 */
	public void activateBubblesEffectOnly() {
		snow.setVisible(false);
		snow.setParticlesSpawnEnabled(false);
		flower.setVisible(false);
		flower.setParticlesSpawnEnabled(false);
		dandelion.setVisible(false);
		dandelion.setParticlesSpawnEnabled(false);
		
		bubble.setVisible(true);
		bubble.setParticlesSpawnEnabled(true);
		currentEffect = bubble;
	}

	public void activateSnowEffectOnly() {
		snow.setVisible(true);
		snow.setParticlesSpawnEnabled(true);
		flower.setVisible(false);
		flower.setParticlesSpawnEnabled(false);
		dandelion.setVisible(false);
		dandelion.setParticlesSpawnEnabled(false);
		
		bubble.setVisible(false);
		bubble.setParticlesSpawnEnabled(false);
		currentEffect = snow;
	}

	public void activateFlowersEffectOnly() {
		snow.setVisible(false);
		snow.setParticlesSpawnEnabled(false);
		flower.setVisible(true);
		flower.setParticlesSpawnEnabled(true);
		dandelion.setVisible(false);
		dandelion.setParticlesSpawnEnabled(false);
		
		bubble.setVisible(false);
		bubble.setParticlesSpawnEnabled(false);
		currentEffect = flower;
	}
	
	public void activateDandelionEffectOnly() {
		snow.setVisible(false);
		snow.setParticlesSpawnEnabled(false);
		flower.setVisible(false);
		flower.setParticlesSpawnEnabled(false);
		dandelion.setVisible(true);
		dandelion.setParticlesSpawnEnabled(true);
		
		bubble.setVisible(false);
		bubble.setParticlesSpawnEnabled(false);
		currentEffect = dandelion;
	}

	public void deactivateAllEffects() {
		snow.setVisible(false);
		snow.setParticlesSpawnEnabled(false);
		flower.setVisible(false);
		flower.setParticlesSpawnEnabled(false);
		bubble.setVisible(false);
		bubble.setParticlesSpawnEnabled(false);
		dandelion.setVisible(false);
		dandelion.setParticlesSpawnEnabled(false);
		
		currentEffect = null;
	}

	/**
	 * Null before any activate call and after deactivateAllEffects.
	 */
	public ParticleSystem<?> getCurrentEffect() {
		return currentEffect;
	}
	
	/**
	 * The flag stays set until setAreaTouched(boolean) is called, so particles keep being pushed
	 * on every frame until then.
	 */
	public void setAreaTouched(float pX, float pY) {
		mX = pX;
		mY = pY;
		areaTouched = true;
	}
	
	/**
	 * Clears the flag whatever pTouched is; mX and mY keep their last values.
	 */
	public void setAreaTouched(boolean pTouched) {
		areaTouched = false;
	}
}
