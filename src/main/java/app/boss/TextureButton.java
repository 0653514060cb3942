package app.boss;

public class TextureButton {
    private int posX;
    private int posY = 15;
    private com.badlogic.gdx.graphics.g2d.m_2 texture;

    TextureButton(int posX, com.badlogic.gdx.graphics.g2d.m_2 texture) {
        this.posX = posX;
        this.texture = texture;
    }

    public void draw(com.badlogic.gdx.graphics.g2d.k_2 batch) {
        batch.o(texture, posX, posY);
    }

    public int getHeight() {
        return texture.b();
    }

    public int getWidth() {
        return texture.c();
    }

    public int getPosX() {
        return posX;
    }

    /**
     * The hit area reaches twice the texture's b() above posY. For b() = 40 it spans y 15 to 95,
     * so it is taller than what draw shows.
     */
    public boolean contains(float touchX, float touchY) {
        if (touchX >= posX && touchX <= posX + getWidth() &&
                touchY >= posY && touchY <= posY + getHeight() * 2) {
            return true;
        }
        return false;
    }
}
