package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// moves left each tick and wraps back to its start position
public class Blinker {
	private float current, step, speed = 0.5f;
	private float start, end;
	
	/**
	 * x is the starting x; y stays fixed and is drawn as the y position.
	 */
	Blinker(float start, float end, float x, float y) {
		this.start = start;
		this.end = end;
		this.current = x;
		this.step = y;
	}
	
	public void draw(SpriteBatch batch, TextureRegion region) {
		batch.draw(region, current, step);
	}
	
	/**
	 * Moves left by 0.5 per call; loop() must be called to wrap.
	 */
	public void tick() {
		current -= speed;
	}
	
	/**
	 * Wraps to start once current reaches or passes end.
	 */
	public void loop() {
		if (current <= end) {
			current = start;
		}
	}
}
