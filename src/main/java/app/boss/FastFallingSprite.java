package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Falls at a fixed 7 units per call.
 */
public class FastFallingSprite extends ScrollingSprite {
    FastFallingSprite(TextureRegion texture, int startX, int startY, int resetX, int resetY) {
        super(texture, startX, startY, resetX, resetY);
    }

    public void fall() {
        // Subtracts 7 every call, so the fall rate follows the frame rate rather than elapsed
        // time.
        setY(getY() - 7);
    }

    public void recycle() {
        // Checks against negative screen height, so the sprite must fall a full screen below the
        // origin before it resets.
        if (getY() <= (-getScreenHeight())) {
            // The reset position is the resetY value passed to the constructor, not startY.
            setY(getResetY());
        }
    }
}
