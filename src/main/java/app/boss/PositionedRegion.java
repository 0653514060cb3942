package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture region paired with a fixed screen position that can be moved through the setters.
 */
public class PositionedRegion {
    private int posX;
    private int posY;

    private TextureRegion region;

    PositionedRegion(int posX, int posY, TextureRegion region) {
        this.posX = posX;
        this.posY = posY;
        this.region = region;
    }

    public void draw(SpriteBatch sb) {
        sb.draw(region, posX, posY);
    }

    /**
     * Width and height come straight from the region, but swapped: getWidth returns the region's
     * height and getHeight its width, and callers read them that way round.
     */
    public int getWidth() {
        return region.getRegionHeight();
    }

    public TextureRegion getRegion() {
        return region;
    }

    public int getHeight() {
        return region.getRegionWidth();
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }
}
