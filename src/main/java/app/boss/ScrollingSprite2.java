/*
 * Keeps a sprite that moves left by speed on each advance and is sent back to resetX by wrap once
 * posX reaches wrapX. wrap only tests the position, so it recycles the sprite only after advance
 * has carried it past the edge.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScrollingSprite2 {
    protected float posX, posY;
    protected float speed;
    protected float resetX;
    protected float wrapX;
    protected TextureRegion texture;

    ScrollingSprite2(float speed, float resetX, float wrapX, float posX, float posY, TextureRegion texture) {
        this.speed = speed;
        this.resetX = resetX;
        this.wrapX = wrapX;
        this.posX = posX;
        this.posY = posY;
        this.texture = texture;
    }

    public void draw(SpriteBatch batch) {
        batch.draw(texture, posX, posY);
    }
    public float getSpeed() {
        return speed;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void advance() {
        posX -= speed;
    }

    public void wrap() {
        // Uses <= so landing exactly on the edge also resets: with wrapX -100, a posX of -100
        // becomes resetX.
        if (posX <= wrapX) {
            posX = resetX;
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    /**
     * Leaves texture null; SpinningOrb uses this constructor and draws with its own static
     * textures instead.
     */
    ScrollingSprite2(float speed, float resetX, float wrapX, float posX, float posY) {
        this.speed = speed;
        this.resetX = resetX;
        this.wrapX = wrapX;
        this.posX = posX;
        this.posY = posY;
    }
}
