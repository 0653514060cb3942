package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Drifts down 1 unit per call and resets once its bottom edge drops past the limit set in recycle.
 */
public class SlowFallingSprite extends ScrollingSprite {
    SlowFallingSprite(TextureRegion texture, int startX, int startY, int resetX, int resetY) {
        super(texture, startX, startY, resetX, resetY);
    }

    public void fall() {
        setY(getY() - 1);
    }

    public void recycle() {
        // The limit is screen height minus twice the region height; for example, 480 - 2*64 = 352
        // for a region 64 high.
        if (getY() <= getScreenHeight() - (getTexture().getRegionHeight() * 2)) {
            // Jumps back to the resetY value from the constructor.
            setY(getResetY());
        }
    }

}
