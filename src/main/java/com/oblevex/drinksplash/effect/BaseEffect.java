/*
 * Builds four batched sprite particle systems (flowers, snow, bubbles, dandelions) from the
 * textures and camera size supplied by ResourcesManager. Each system emits 10 to 20 particles per
 * second, with at most 80 alive at once. Each system also gets its own per-frame modifier. That
 * modifier expires particles that leave the screen or appear while paused, and while a touch is
 * flagged it calls makeTouchEffect to push nearby particles sideways, away from the touch point.
 * The touch point (mX, mY) and the areaTouched flag are protected so subclasses such as Effect can
 * set them, and paused is set through setPaused.
 */
package com.oblevex.drinksplash.effect;

import android.opengl.GLES20;

import com.oblevex.drinksplash.data.Const;
import com.oblevex.drinksplash.manager.ResourcesManager;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseCircularOut;

public class BaseEffect implements IEffect {

	/**
	 * Camera size is read from the manager on every particle update rather than cached, so a
	 * changed camera size is picked up at once.
	 */
	private ResourcesManager manager;
	/**
	 * While true, every update modifier expires each live particle on its next frame; spawning
	 * itself is not stopped, so new particles are expired as soon as they update.
	 */
	private boolean paused;
	
	/**
	 * Touch point in scene coordinates, read by makeTouchEffect only while areaTouched is true.
	 */
	protected float mX;
	protected float mY;
	/**
	 * While true, every particle of every system calls makeTouchEffect on each update, not just
	 * once per touch.
	 */
	protected boolean areaTouched;
	
	public BaseEffect() {
		manager = ResourcesManager.getInstance();
		areaTouched = false;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ParticleSystem<?> createFlowerEffect() {
		// The emitter is a 2-pixel-high line as wide as the camera, centred at half the camera
		// width and at y = -texture height, so flowers appear just above the top edge and fall
		// through the screen.
		final ParticleSystem flower = new BatchedSpriteParticleSystem(
	            new RectangleParticleEmitter(manager.getCameraWidth() / 2, -manager.getFlowerTextureRegion().getHeight(), manager.getCameraWidth(), 2), 
	            10f, 20f, 80, manager.getFlowerTextureRegion(), manager.getVertexBufferObjectManager());
	    flower.setZIndex(20);
	    // SRC_ALPHA with ONE gives additive blending, so overlapping flowers brighten instead of
	    // covering each other.
	    flower.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    // Horizontal speed is 0 and downward speed is random from 50 to 190 px/s, so flowers fall
	    // straight down at varied speeds.
	    flower.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0, 0, 50f, 190f));
	    flower.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 1.0f));
	    flower.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 380));
	    // Particle alpha fades in over the first 10 seconds of life and fades out from 25 to 40
	    // seconds; at 50 px/s a flower falls 500 px during the fade-in.
	    flower.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 10, 0, 1));
	    flower.addParticleModifier(new AlphaParticleModifier<Sprite>(25, 40, 1, 0));
	    
	    flower.addParticleModifier(new IParticleModifier<Sprite>() {
			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) { }

			@Override
			public void onUpdateParticle(Particle<Sprite> pParticle) {
				// Expires a flower once its y passes the camera height, that is, below the bottom
				// edge.
				if (pParticle.getEntity().getY() > manager.getCameraHeight())
					pParticle.setExpired(true);
				if (areaTouched)
					makeTouchEffect(pParticle);
				if (paused)
					pParticle.setExpired(true);
			}	    	
	    });
	    return flower;		
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ParticleSystem<?> createSnowEffect() {
		// Same top-edge line emitter and fall speeds as the flowers, but with normal blending, no
		// rotation and a smaller minimum scale of 0.2.
		final ParticleSystem snow = new BatchedSpriteParticleSystem(
	            new RectangleParticleEmitter(manager.getCameraWidth() / 2, -manager.getSnowTextureRegion().getHeight(), manager.getCameraWidth(), 2), 
	            10f, 20f, 80, manager.getSnowTextureRegion(), manager.getVertexBufferObjectManager());
	    snow.setZIndex(20);
	    snow.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0, 0, 50f, 190f));
	    snow.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.2f, 1.0f));
	    snow.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 10, 0, 1));
	    snow.addParticleModifier(new AlphaParticleModifier<Sprite>(25, 40, 1, 0));
	    
	    snow.addParticleModifier(new IParticleModifier<Sprite>() {
			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) { }

			@Override
			public void onUpdateParticle(Particle<Sprite> pParticle) {
				if (pParticle.getEntity().getY() > manager.getCameraHeight())
					pParticle.setExpired(true);
				if (areaTouched)
					makeTouchEffect(pParticle);
				if (paused)
					pParticle.setExpired(true);
			}	    	
	    });
	    return snow;		
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ParticleSystem<?> createBubbleEffect() {
		// Mirror of the snow emitter: the line sits just below the bottom edge, at camera height
		// plus texture height.
		final ParticleSystem bubble = new BatchedSpriteParticleSystem(
	            new RectangleParticleEmitter(manager.getCameraWidth() / 2, 
	            		manager.getCameraHeight() + manager.getBubbleTextureRegion().getHeight(), manager.getCameraWidth(), 2), 
	            10f, 20f, 80, manager.getBubbleTextureRegion(), manager.getVertexBufferObjectManager());
		bubble.setZIndex(20);
		// Negative vertical speeds from -50 to -190 px/s make bubbles rise; with no alpha
		// modifiers they stay fully opaque.
		bubble.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0, 0, -50, -190));
		bubble.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 1.0f));
		bubble.addParticleModifier(new IParticleModifier<Sprite>() {
			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) { }

			@Override
			public void onUpdateParticle(Particle<Sprite> pParticle)
			{
				// A bubble expires as soon as its y drops below 0, past the top edge.
				if (pParticle.getEntity().getY() < 0)
					pParticle.setExpired(true);
				if (areaTouched)
					makeTouchEffect(pParticle);
				if (paused)
					pParticle.setExpired(true);
			}
		});
		return bubble;		
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ParticleSystem<?> createDandelionEffect() {
		// A vertical 2-pixel line as tall as the camera at x = -200, off screen to the left, so
		// dandelions drift in from the left side.
		final ParticleSystem dandelion = new BatchedSpriteParticleSystem(
	            new RectangleParticleEmitter(-200, manager.getCameraHeight() / 2, 2, manager.getCameraHeight()), 
	            10f, 20f, 80, manager.getDandelionTextureRegion(), manager.getVertexBufferObjectManager());
		dandelion.setZIndex(20);
	    // x speed is 2 to 50 px/s rightward and y speed is -20 to 5 px/s, so most dandelions drift
	    // slightly upward.
	    dandelion.addParticleInitializer(new VelocityParticleInitializer<Sprite>(2f, 50f, -20f, 5f));  
	    dandelion.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.4f, 1f));
	    dandelion.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 90f));
	    // Each particle swings in a random direction; the sign is kept in its tag
	    dandelion.addParticleModifier(new RotationParticleModifier(0, 10, -45, 45) {

	    	// The base class interpolates from -45 to 45 degrees over the first 10 seconds; this
	    	// stores a per-particle base angle. Example: start rotation 30, sign -1, pRotationFrom
	    	// -45 gives initRot = 30 + 45 = 75.
	    	@Override
		    protected void onSetInitialValue(final Particle pParticle, final float pRotationFrom) {
		        final float sign = MathUtils.randomSign();
		        final float initRot = pParticle.getEntity().getRotation() + sign * pRotationFrom;
		 
		        // The sign becomes the entity tag (-1 or 1) and the base angle its user data; both
		        // overwrite whatever the entity held before.
		        pParticle.getEntity().setTag((int) sign);
		        pParticle.getEntity().setUserData(initRot);
		 
		        pParticle.getEntity().setRotation(initRot);
		    }
	    	
	    	// Rotation is computed as base + sign * pRotation, so with sign -1 the swing runs the
	    	// other way; for base 75 and pRotation 45 it gives 30.
	    	@Override
		    protected void onSetValue(final Particle pParticle, final float pPercentageDone, final float pRotation) {
		        final float sign = pParticle.getEntity().getTag(); 
		        // Relies on onSetInitialValue having stored a Float in the user data for this
		        // particle.
		        final Float initRot = (Float) pParticle.getEntity().getUserData();
		 
		        pParticle.getEntity().setRotation(initRot + sign * pRotation);
		    }
	    });
	    
	    dandelion.addParticleModifier(new IParticleModifier<Sprite>() {
			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) { }

			@Override
			public void onUpdateParticle(Particle<Sprite> pParticle) {
				// The left bound is -300 rather than -100 because particles are born at x = -200;
				// the other three sides allow a 100-pixel margin.
				if (pParticle.getEntity().getY() < -100 
						|| pParticle.getEntity().getX() < -300 
							|| pParticle.getEntity().getY() > manager.getCameraHeight() + 100 
								|| pParticle.getEntity().getX() > manager.getCameraWidth() + 100) {
					pParticle.setExpired(true);
				}
				if (areaTouched)
					makeTouchEffect(pParticle);
				if (paused)
					pParticle.setExpired(true);
			}	    	
	    });
		return dandelion;		
	}
	
	/**
	 * Pushes the particle horizontally away from the touch point, but only when it lies within
	 * Const.RANGE on both axes.
	 */
	@Override
	public void makeTouchEffect(Particle<Sprite> pParticle) {
		IEntity entity = pParticle.getEntity();
		final Random selector = new Random(Const.RANGE);
		
		// Example: touch at (400, 300) and particle at (450, 380) gives dx 50 and dy 80, both
		// within 100, so the particle is pushed right. A particle whose x equals mX exactly
		// matches neither branch below and is not moved.
		if (Math.abs(entity.getX() - mX) > Const.RANGE || Math.abs(entity.getY() - mY) > Const.RANGE)
			return;
		
		if (entity.getX() > mX) {			
			float distanceX = selector.nextInt(83);			
			// Moves the particle over a third of a second with circular ease-out. The distance is
			// 500/7 (about 71.4) plus 0 to 82, so 71.4 to 153.4 px.
			final MoveXModifier move = new MoveXModifier(0.3333333f, 
					entity.getX(), entity.getX() + (500f / 7 + distanceX), 
						EaseCircularOut.getInstance());
			move.setAutoUnregisterWhenFinished(true);
			entity.registerEntityModifier(move.deepCopy());
		}
		
		// Mirror of the branch above: the particle sits left of the touch, so it is pushed left by
		// the same distance range.
		if (entity.getX() < mX) {					
			float distanceX = selector.nextInt(83);			
			final MoveXModifier move = new MoveXModifier(0.3333333f, 
					entity.getX(), entity.getX() - (500f / 7 + distanceX), 
						EaseCircularOut.getInstance());
			move.setAutoUnregisterWhenFinished(true);
			entity.registerEntityModifier(move.deepCopy());
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
