package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// moves left each tick and wraps back to its start position
public class Blinker {
	private float current, step, speed = 0.5f;
	private float start, end;
	
	/**
	 * The second value drawn is the fixed step argument, used as y.
	 */
	Blinker(float start, float end, float current, float step) {
		this.start = start;
		this.end = end;
		this.current = current;
		this.step = step;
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
