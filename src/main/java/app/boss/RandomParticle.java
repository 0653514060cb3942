/*
 * A scrolling sprite that jumps back to resetX once posX reaches or passes wrapX, and picks a new
 * texture each time it does so.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class RandomParticle extends ScrollingSprite2 {
    /**
     * These textures are static, so all instances share them; setTextures must run before the
     * first wrap, or a roll can assign a null slot.
     */
    static TextureRegion texture1, texture2, texture3, texture4, texture5, texture6, texture7;

    Random random;

    RandomParticle(float speed, float resetX, float wrapX, float posX, float posY, TextureRegion texture) {
        super(speed, resetX, wrapX, posX, posY, texture);
        random = new Random();
    }

    public static void setTextures(TextureRegion region1, TextureRegion region2, TextureRegion region3, TextureRegion region4, TextureRegion region5, TextureRegion region6, TextureRegion region7) {
        texture1 = region1;
        texture2 = region2;
        texture3 = region3;
        texture4 = region4;
        texture5 = region5;
        texture6 = region6;
        texture7 = region7;
    }

    @Override
    public void wrap() {
        // The reset and the texture change happen together, so each pass across the screen may
        // show a different image.
        if (posX <= wrapX) {
            posX = resetX;
            pickRandomTexture();
        }
    }

    public void pickRandomTexture() {
        // nextInt(8) + 1 yields 1 to 8, and 8 has no case. Each of the seven textures therefore
        // has a 1 in 8 chance, and with the remaining 1 in 8 the current texture is kept.
        switch (random.nextInt(8) + 1) {
            case 1:
                texture = texture1;
                break;
            case 2:
                texture = texture2;
                break;
            case 3:
                texture = texture3;
                break;
            case 4:
                texture = texture4;
                break;
            case 5:
                texture = texture5;
                break;
            case 6:
                texture = texture6;
                break;
            case 7:
                texture = texture7;
                break;
        }
    }
}
