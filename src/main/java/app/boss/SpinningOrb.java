/*
 * Draws a spinning orb body with a glow centred on it, and refreshes its circular hitbox and
 * on-screen flag during draw, so both reflect the last drawn position. setTextures must run before
 * any draw, because the textures are static and shared by all orbs.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.math.Circle;

public class SpinningOrb extends ScrollingSprite2 {
    private float angle = 0.0f;
    private Circle bounds = new Circle();
    private boolean onScreen;
    private static TextureRegion bodyTexture;
    private static TextureRegion glowTexture;

    SpinningOrb(float speed, float resetX, float wrapX, float posX, float posY) {
        super(speed, resetX, wrapX, posX, posY);

    }


    public static void setTextures(TextureRegion body, TextureRegion glow) {

        bodyTexture = body;
        glowTexture = glow;

    }

    //Hitbox follows the body's centre, with a quarter of the body width as radius
    @Override
    public void draw(SpriteBatch batch) {
        // Region sizes are ints, so /2 truncates: a 45-wide body centres at posX+22 with radius
        // 11.25.
        bounds.set(posX + bodyTexture.getRegionWidth() / 2, posY + bodyTexture.getRegionHeight() / 2, bodyTexture.getRegionWidth() * 0.25f);
        batch.draw(bodyTexture, posX, posY, bodyTexture.getRegionWidth() / 2, bodyTexture.getRegionHeight() / 2, bodyTexture.getRegionWidth(), bodyTexture.getRegionHeight(), 1, 1, angle);
        // Shifts the glow back by half its own size from the body centre, so both share one
        // centre.
        batch.draw(glowTexture, posX + bodyTexture.getRegionWidth() / 2 - (glowTexture.getRegionWidth() / 2), posY + bodyTexture.getRegionHeight() / 2 - (glowTexture.getRegionHeight() / 2));
        // Rotation steps 5 degrees per draw, and 5 divides 360, so the angle hits 360 exactly
        // before going back to 0.
        if (angle == 360) {
            angle = 0;
        } else {
            angle += 5;
        }
        // Flags the orb as visible while posX stays within [-body width, 800].
        if(posX >= 0 - bodyTexture.getRegionWidth() && posX <= 800) {
            onScreen = true;
        } else {
            onScreen = false;
        }
    }

    public Circle getBounds() {
        return bounds;
    }

    public float getRadius() {
        return 10;
    }

    public int getWidth() {
        return bodyTexture.getRegionWidth();
    }

    public boolean isOnScreen() {
        return onScreen;
    }

}
