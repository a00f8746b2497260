package framework;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class SpecialFX extends DynamicGameObject {
	public ParticleEffect effect = new ParticleEffect();
	public boolean remove;
	public boolean soundMade;
	public float timer; // Time since the effect started; it is flagged for removal after three seconds

	public SpecialFX(float x, float y, FileHandle particleSource, FileHandle imageSource) {
		super(x, y, 0, 0);
		effect.load(particleSource, imageSource);
		effect.setPosition(x, y);
		effect.start();
	}
	
	public void update(float deltaTime) {
		effect.update(deltaTime);
		// Checked before the timer grows, so removal is flagged on the first update after three
		// seconds have passed.
		if(timer > 3) remove = true;
		timer += deltaTime;
	}
}
