package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A stage background: its texture, its element, whether a sky (sun or moon) is drawn over it and
 * whether that sky is by day (sun) or by night (moon).
 */
public class FrameInfo {
    TextureRegion texture;
    Element2 element;
    boolean skyShown;
    boolean daytime;

    FrameInfo(TextureRegion texture, Element2 element, boolean skyShown, boolean daytime) {
        this.texture = texture;
        this.element = element;
        this.skyShown = skyShown;
        this.daytime = daytime;
    }

    public TextureRegion getTexture() {
        return this.texture;
    }

    public Element2 getElement() {
        return this.element;
    }

    /**
     * Whether the sky drawn over this background is the sun rather than the moon.
     */
    public boolean isDaytime() {
        return daytime;
    }

    /**
     * Whether a sky is drawn over this background at all.
     */
    public boolean isSkyShown() {
        return skyShown;
    }
}
