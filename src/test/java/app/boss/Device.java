package app.boss;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

/**
 * Runs the game as the phone does, frame by frame on the test's thread: libGDX's headless backend
 * gives the files and audio, DeviceScreen the screen and TouchInput the touch screen and keys.
 */
class Device {
    final TouchInput input = new TouchInput();
    final GameScreen game = new GameScreen();

    /** Starts the game; with a fresh save when clearSave is set. */
    Device(boolean clearSave) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop of its own: the test renders each frame.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Set after the application is built, since building it installs the backend's own
        // graphics; the other order would leave those in place.
        Gdx.graphics = new DeviceScreen();
        Gdx.gl = Gdx.gl20 = Gdx.graphics.getGL20();
        Gdx.input = input;
        if (clearSave) {
            // Deleted before create() so the game starts as on a first install.
            Gdx.files.local("bin/save.json").delete();
        }
        game.create();
        // The screens lay out for the 800x480 area that DeviceScreen reports.
        game.resize(800, 480);
    }

    void frame() {
        // As on the phone, what the last frame posted runs before this one renders.
        ((HeadlessApplication) Gdx.app).executeRunnables();
        ((DeviceScreen) Gdx.graphics).updateTime();
        game.render();
        // After render, so a touch counts as "just touched" in exactly one rendered frame.
        input.frameDone();
    }

    /** A tap at a point of the 800x480 game area, y up from the bottom as the screens draw. */
    void tap(float x, float y) {
        // Screen rows run down from the top, so a tap at y 100 lands on row 380.
        input.touch((int) x, 480 - (int) y);
        frame();
        // Down in one frame and up in the next, so the screen sees both the press and the lift.
        input.release();
        frame();
    }

    /** Renders frames until the given screen shows, for at most the given time. */
    <T extends Screen> T waitFor(Class<T> screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(game.getScreen()) && System.currentTimeMillis() < end) {
            frame();
        }
        // Checked again after the loop, because the loop also ends when the time runs out. A zero
        // time renders no frame at all.
        if (!screen.isInstance(game.getScreen())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but " + game.getScreen() + " shows");
        }
        return screen.cast(game.getScreen());
    }
}
