package app.boss;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/**
 * The root game object. It shares one asset manager and shows the title screen when it starts.
 */
public class GameScreen extends Game {
    private static boolean musicEnabled;

    /**
     * Nothing shown sets this flag, so it stays false from construction.
     */
    private boolean started;
    private final AssetManager assets;

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public GameScreen() {
        assets = new AssetManager();
    }

    @Override
    public void create() {
        setScreen(new TitleScreen(this));
    }

    public AssetManager getAssets() {
        return assets;
    }

    public boolean isStarted() {
        return started;
    }
}
