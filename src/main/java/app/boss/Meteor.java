/*
 * Meteors move right by speed on each advance, and once posX reaches wrapX, wrap rerolls the
 * texture, speed, lane and restart point and puts the meteor back at that restart point. respawn
 * does the same reroll at once, without waiting. The four textures are statics shared by every
 * meteor, so setTextures must run before the first reroll, or randomizeTexture assigns null. draw
 * refreshes the collision bounds each time, so getBounds follows the last drawn position.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.Random;
import com.badlogic.gdx.math.Rectangle;

public class Meteor extends ScrollingSprite2 {

    /**
     * Shared by all meteors; randomizeTexture picks among these four.
     */
    static TextureRegion textureOne;
    static TextureRegion textureTwo;
    static TextureRegion textureThree;
    static TextureRegion textureFour;
    /**
     * Each meteor has its own Random, used only by the four randomize methods.
     */
    Random random = new Random();
    /**
     * Updated in place on each draw; until the first draw it is an empty rectangle at the origin.
     */
    private Rectangle bounds = new Rectangle();

    /**
     * Everything goes to the base unchanged; speed, lane and texture stay as given until the first
     * wrap or respawn.
     */
    Meteor(float speed, float resetX, float wrapX, float posX, float posY, TextureRegion texture) {
           super(speed,resetX,wrapX,posX,posY,texture);
    }

    /**
     * Replaces the textures for every meteor; existing meteors keep their current texture until
     * their next reroll.
     */
    public static void setTextures(TextureRegion textureOne, TextureRegion textureTwo, TextureRegion textureThree, TextureRegion textureFour) {
        Meteor.textureOne = textureOne;
        Meteor.textureTwo = textureTwo;
        Meteor.textureThree = textureThree;
        Meteor.textureFour = textureFour;
    }

    @Override
    public void draw(SpriteBatch batch) {
        // The bounds are set after the base draw, from the same posX and posY.
        super.draw(batch);
        // The region's width and height fill the bounds' width and height slots, in that order.
        bounds.set(posX, posY, texture.getRegionWidth(), texture.getRegionHeight());
    }

    @Override
    public void advance() {
        // Horizontal only; posY stays fixed until the next reroll.
        posX += speed;
    }

    @Override
    public void wrap() {
        // Uses >=, so a meteor that lands exactly on wrapX also wraps.
        if (posX >= wrapX) {
            // The four rerolls are independent of one another, but randomizeResetX must come
            // before posX is assigned below.
            randomizeTexture();
            randomizeSpeed();
            randomizePosY();
            randomizeResetX();
            // Uses resetX as randomizeResetX just set it, so the new start is one of -200, -300,
            // -400 or -500.
            posX = resetX;
        }
    }

    // same as wrap(), without waiting for the meteor to pass wrapX
    public void respawn() {
        randomizeTexture();
        randomizeSpeed();
        randomizePosY();
        randomizeResetX();
        posX = resetX;
    }

    /**
     * Returns the same instance each call, so a caller holding it sees later draws update it; it
     * lags behind advance until the next draw.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Sets resetX, the horizontal restart point; nextInt(4)+1 covers cases 1 to 4.
     */
    public void randomizeResetX() {

        switch (random.nextInt(4) + 1) {
            case 1:
                resetX = -200;
                break;
            case 2:
                resetX = -300;
                break;
            case 3:
                resetX = -400;
                break;
            case 4:
                resetX = -500;
                break;
        }
    }

    public void randomizeSpeed() {
        // nextInt(5)+1 gives cases 1 to 5, so every roll sets a speed from 10 to 14.
        switch (random.nextInt(5) + 1) {
            case 1:
                speed = 10;
                break;
            case 2:
                speed = 11;
                break;
            case 3:
                speed = 12;
                break;
            case 4:
                speed = 13;
                break;
            case 5:
                speed = 14;
                break;
        }
    }

    public void randomizeTexture() {
        // Each of the four shared textures is equally likely.
        switch (random.nextInt(4) + 1) {
            case 1:
                texture = Meteor.textureOne;
                break;
            case 2:
                texture = Meteor.textureTwo;
                break;
            case 3:
                texture = Meteor.textureThree;
                break;
            case 4:
                texture = Meteor.textureFour;
                break;
        }
    }

    /**
     * Sets posY: one of 8 lanes spaced 24 apart, from 240 up to 408.
     */
    public void randomizePosY() {
        switch (random.nextInt(8) + 1) {
            case 1:
                posY = 240;
                break;
            case 2:
                posY = 264;
                break;
            case 3:
                posY = 288;
                break;
            case 4:
                posY = 312;
                break;
            case 5:
                posY = 336;
                break;
            case 6:
                posY = 360;
                break;
            case 7:
                posY = 384;
                break;
            case 8:
                posY = 408;
                break;
        }
    }

}
