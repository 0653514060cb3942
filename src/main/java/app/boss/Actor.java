/*
 * Holds a texture region with a position and separate x and y scale values, and draws the region
 * at that position. Position changes by absolute set calls or relative translate calls. setRegion
 * must run before draw or the size getters, since they read the region.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Actor {
	private float x;
	private float y;
	private float scaleX;
	private float scaleY;
	
	TextureRegion region;
	
	public void draw(SpriteBatch batch) {
		batch.draw(region, x, y);
	}
	
	public int getWidth() {
		return region.getRegionHeight();
	}
	
	public float getScaleX() {
		return scaleX;
	}
	
	public float getScaleY() {
		return scaleY;
	}
	
	public int getHeight() {
		return region.getRegionWidth();
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	/**
	 * Adds the offsets to the current position, so repeated calls accumulate; translate(2, 0)
	 * twice from x 10 gives x 14.
	 */
	public void translate(float x, float y) {
		this.x += x;
		this.y += y;
	}
	
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX; 
	}
	
	public void setScaleY(float scaleY) {
		this.scaleY = scaleY; 
	}
	
	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public void setX(float x) {
		this.x = x;
	}
	
	public void setY(float y) {
		this.y = y;
	}
}
