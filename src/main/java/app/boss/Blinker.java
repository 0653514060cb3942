package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// moves left each tick and wraps back to its start position
public class Blinker {
	private float x, y, speed = 0.5f;
	private float start, end;
	
	/**
	 * x is the starting x; y stays fixed and is drawn as the y position.
	 */
	Blinker(float start, float end, float x, float y) {
		this.start = start;
		this.end = end;
		this.x = x;
		this.y = y;
	}
	
	public void draw(SpriteBatch batch, TextureRegion region) {
		batch.draw(region, x, y);
	}
	
	/**
	 * Moves left by 0.5 per call; loop() must be called to wrap.
	 */
	public void tick() {
		x -= speed;
	}
	
	/**
	 * Wraps to start once x reaches or passes end.
	 */
	public void loop() {
		if (x <= end) {
			x = start;
		}
	}
}
