package app.boss;

import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * Stand-in for the device's touch screen and keyboard: a test puts a finger down at a screen point
 * (y down from the top, as on the device) or holds a key, and the screens read it through Gdx.input.
 */
class TouchInput extends MockInput {
    private int x;
    private int y;
    private boolean touched;
    private boolean justTouched;
    /**
     * No key is held at the start; hold keeps one key only, replacing any earlier one.
     */
    private int key = -1;

    /**
     * Screen pixels with y down from the top.
     */
    void touch(int x, int y) {
        this.x = x;
        this.y = y;
        touched = true;
        // Stays true until frameDone, so exactly one rendered frame sees it.
        justTouched = true;
    }

    /** Called once a frame has been rendered: a touch is "just" touched for one frame only. */
    void frameDone() {
        justTouched = false;
    }

    void release() {
        // Releasing before any frame means the touch never shows.
        touched = false;
        justTouched = false;
    }

    void hold(int key) {
        this.key = key;
    }

    @Override
    public boolean isTouched() {
        return touched;
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean isKeyPressed(int key) {
        return key == this.key;
    }
}
