package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Moves 2 right and 2 down per call, a fixed 45-degree path.
 */
public class DiagonalSprite extends ScrollingSprite {
    DiagonalSprite(TextureRegion texture, int startX, int startY, int resetX, int resetY) {
        super(texture, startX, startY, resetX, resetY);
    }

    public void moveDiagonally() {
        setX(getX() + 2);
        setY(getY() - 2);
    }

    public void recycle() {
        // Strict less-than here, while the falling sprites reset on less-than-or-equal.
        if (getY() < (-getScreenHeight())) {
            // Both axes reset to the constructor's reset values, which act as the respawn point.
            setX(getResetX());
            setY(getResetY());
        }
    }
}
