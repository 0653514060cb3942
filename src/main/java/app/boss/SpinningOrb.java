package app.boss;

import geometry.Circle;

public class SpinningOrb extends ScrollingSprite2 {
    private float angle = 0.0f;
    private Circle bounds = new Circle();
    private boolean onScreen;
    private static com.badlogic.gdx.graphics.g2d.m_2 bodyTexture;
    private static com.badlogic.gdx.graphics.g2d.m_2 glowTexture;

    SpinningOrb(float speed, float resetX, float wrapX, float posX, float posY) {
        super(speed, resetX, wrapX, posX, posY);

    }


    public static void setTextures(com.badlogic.gdx.graphics.g2d.m_2 body, com.badlogic.gdx.graphics.g2d.m_2 glow) {

        bodyTexture = body;
        glowTexture = glow;

    }

    //Hitbox follows the body's centre, with a quarter of the body width as radius
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.k_2 batch) {
        // Called on every draw, so getBounds holds the previous position (or an unset circle)
        // until the first draw has run.
        bounds.set(posX + bodyTexture.c() / 2, posY + bodyTexture.b() / 2, bodyTexture.c() * 0.25f);
        batch.i(bodyTexture, posX, posY, bodyTexture.c() / 2, bodyTexture.b() / 2, bodyTexture.c(), bodyTexture.b(), 1, 1, angle);
        batch.o(glowTexture, posX + bodyTexture.c() / 2 - (glowTexture.c() / 2), posY + bodyTexture.b() / 2 - (glowTexture.b() / 2));
        // Reaching exactly 360 relies on starting at 0 and stepping by 5, a divisor of 360.
        // Another step size would skip 360 and the angle would grow without bound.
        if (angle == 360) {
            angle = 0;
        } else {
            angle += 5;
        }
        // Flags the orb as visible while posX stays within [-bodyTexture.c(), 800].
        if(posX >= 0 - bodyTexture.c() && posX <= 800) {
            onScreen = true;
        } else {
            onScreen = false;
        }
    }

    public Circle getBounds() {
        return bounds;
    }

    /**
     * A fixed value, independent of the radius stored in bounds.
     */
    public float getRadius() {
        return 10;
    }

    public int getWidth() {
        return bodyTexture.c();
    }

    public boolean isOnScreen() {
        return onScreen;
    }

}
