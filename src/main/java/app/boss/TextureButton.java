package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureButton {
    private int posX;
    private int posY = 15;
    private TextureRegion texture;

    TextureButton(int posX, TextureRegion texture) {
        this.posX = posX;
        this.texture = texture;
    }

    public void draw(SpriteBatch batch) {
        batch.draw(texture, posX, posY);
    }

    public int getHeight() {
        return texture.getRegionHeight();
    }

    public int getWidth() {
        return texture.getRegionWidth();
    }

    public int getPosX() {
        return posX;
    }

    /**
     * The hit area reaches twice the texture's height above posY. For a height of 40 it spans y 15
     * to 95, so it is taller than what draw shows.
     */
    public boolean contains(float touchX, float touchY) {
        if (touchX >= posX && touchX <= posX + getWidth() &&
                touchY >= posY && touchY <= posY + getHeight() * 2) {
            return true;
        }
        return false;
    }
}
