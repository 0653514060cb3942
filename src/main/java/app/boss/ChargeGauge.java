package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ChargeGauge extends ScrollingSprite {

    ChargeGauge(TextureRegion region, int posX, int posY, int resetX, int resetY) {
        super(region, posX, posY, resetX, resetY);
    }

    /**
     * Each call advances the gauge 35 px to the right.
     */
    public void charge() {
        setX(getX() + 35);
    }

    /**
     * Once past the screen's right edge, x wraps back to the reset x given to the constructor.
     */
    public void cycle() {
        if (getX() >= getScreenWidth()) {
            setX(getResetX());
        }
    }
}
