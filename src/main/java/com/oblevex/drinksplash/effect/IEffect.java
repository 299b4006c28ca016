/*
 * Defines how the four particle systems are built and how one particle reacts to a touch;
 * BaseEffect implements it and Effect inherits from BaseEffect.
 */
package com.oblevex.drinksplash.effect;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.sprite.Sprite;

public interface IEffect {
	
	public ParticleSystem<?> createFlowerEffect();
	public ParticleSystem<?> createSnowEffect();
	public ParticleSystem<?> createBubbleEffect();
	public ParticleSystem<?> createDandelionEffect();
	public void makeTouchEffect(Particle<Sprite> pParticle);
}
