/*
 * Base for sprites that move in whole units on an 800 by 480 screen. It holds the texture, a
 * current position that starts at startX and startY, and a reset position that subclasses read
 * through getResetX and getResetY when they recycle. Subclasses move it only through setX and
 * setY, and draw paints the region at the current position.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class ScrollingSprite {

    /**
     * Fixed sizes; subclasses compare positions against getScreenHeight when they recycle.
     */
    private int screenWidth = 800;
    private int screenHeight = 480;
    private TextureRegion texture;
    private int startX;
    /**
     * startX and startY are used only to set the starting position; the resets in subclasses use
     * resetX and resetY instead.
     */
    private int startY;
    private int resetX;
    private int resetY;
    private int x;
    private int y;

    ScrollingSprite(TextureRegion texture, int startX, int startY, int resetX, int resetY) {
        this.texture = texture;
        this.startX = startX;
        this.startY = startY;
        this.resetX = resetX;
        this.resetY = resetY;
        this.x = startX;
        this.y = startY;
    }


    public void draw(SpriteBatch batch) {
        // Draws the region at its own width and height, with no scaling.
        batch.draw(texture, x, y);
    }

    public int getResetX() {
        return resetX;
    }

    public int getResetY() {
        return resetY;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
