package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture and region together with two flip flags.
 */
public class FrameInfo {
    TextureRegion texture;
    Element2 region;
    boolean flipY;
    boolean flipX;

    FrameInfo(TextureRegion texture, Element2 region, boolean flipY, boolean flipX) {
        this.texture = texture;
        this.region = region;
        this.flipY = flipY;
        this.flipX = flipX;
    }

    public TextureRegion getTexture() {
        return this.texture;
    }

    public Element2 getRegion() {
        return this.region;
    }

    /**
     * Returns the flipX field, and isFlipX returns flipY; callers see the flags swapped relative
     * to the constructor arguments.
     */
    public boolean isFlipY() {
        return flipX;
    }

    public boolean isFlipX() {
        return flipY;
    }
}
