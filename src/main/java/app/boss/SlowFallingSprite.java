package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Drifts down 1 unit per call and resets once its bottom edge drops past the limit set in recycle.
 */
public class SlowFallingSprite extends ScrollingSprite {
    SlowFallingSprite(TextureRegion texture, int startX, int startY, int speedX, int speedY) {
        super(texture, startX, startY, speedX, speedY);
    }

    public void fall() {
        setY(getY() - 1);
    }

    public void recycle() {
        // The limit is screen height minus twice texture.b(); for example, 480 - 2*64 = 352 for a
        // texture with b() of 64.
        if (getY() <= getScreenHeight() - (getTexture().getRegionHeight() * 2)) {
            // Jumps back to the speedY value from the constructor, which serves as the reset
            // height.
            setY(getSpeedY());
        }
    }

}
