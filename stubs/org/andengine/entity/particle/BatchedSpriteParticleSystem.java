// Stand-in for AndEngine (not served by any registry here): a particle system of sprites of one texture region.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends ParticleSystem<Sprite> {

	private final TextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public BatchedSpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	protected Sprite onCreateEntity() {
		// Each particle here is a separate Sprite that is never drawn, whereas AndEngine draws the
		// particles through one sprite batch.
		return new Sprite(0, 0, mTextureRegion, mVertexBufferObjectManager);
	}
}
