package app.boss;

/**
 * The root game object. It shares one stage and shows the title screen when it starts.
 */
public class GameScreen extends b.h_2 {
    private static boolean musicEnabled;

    /**
     * Nothing shown sets this flag, so it stays false from construction.
     */
    private boolean started;
    private final c.d_2 stage;

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public GameScreen() {
        stage = new c.d_2();
    }

    @Override
    public void d() {
        f(new TitleScreen(this));
    }

    public c.d_2 getStage() {
        return stage;
    }

    public boolean isStarted() {
        return started;
    }
}
