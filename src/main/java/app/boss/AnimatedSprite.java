/*
 * Plays a fixed list of frames at one spot on screen and advances its own clock by each draw's
 * delta. isFinished reads that same clock, and reset rewinds it.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedSprite {

    private Animation animation;
    private float stateTime;

    private int posX;
    private int posY;

    TextureRegion currentFrame;

    AnimatedSprite(TextureRegion[] frames, int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        // Each frame shows for 0.1 seconds, so five frames run for half a second before isFinished
        // turns true.
        animation = new Animation(0.1f, frames);
    }

    public void draw(SpriteBatch sb, float delta) {
        stateTime += delta;
        currentFrame = (TextureRegion) animation.getKeyFrame(stateTime);
        sb.draw(currentFrame, posX, posY);
    }

    public boolean isFinished() {
        return animation.isAnimationFinished(stateTime);
    }

    public void reset() {
        stateTime = 0;
    }
}
