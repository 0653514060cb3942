package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.m_2;

public class MenuScreen extends b.q_2 {
    PositionedRegion musicOnGrayButton;
    PositionedRegion musicOffButton;
    PositionedRegion musicOffGrayButton;
    PositionedRegion leaderboardButton;
    PositionedRegion difficultyButton;
    PositionedRegion hardButton;
    PositionedRegion hardGrayButton;
    PositionedRegion normalButton;
    PositionedRegion normalGrayButton;
    k_2 batch;
    private j.a_2 camera;
    private D.c_2 effects;
    x.o_2 touchPoint;
    m_2 mainMenuTexture;
    m_2 guideTexture;
    m_2 musicTexture;
    m_2 onTexture;
    m_2 grayOnTexture;
    m_2 offTexture;
    m_2 grayOffTexture;
    m_2 leaderboardTexture;
    m_2 difficultyTexture;
    m_2 hardTexture;
    m_2 grayHardTexture;
    m_2 normalTexture;
    m_2 grayNormalTexture;
    PositionedRegion mainMenuButton;
    PositionedRegion guideButton;
    PositionedRegion musicButton;
    PositionedRegion musicOnButton;

    int width = 800;
    int height = 480;
    int margin = 20;
    private final GameScreen game;
    TextureAtlas assets;
    Boss[] screens;

    public MenuScreen(GameScreen game, TextureAtlas assets, Boss[] screens) {
        this.game = game;
        this.assets = assets;
        this.screens = screens;
    }

    /**
     * Returns true only while the screen is being touched and the touch, turned into camera
     * coordinates, falls inside the button's widened area.
     */
    private boolean isTouched(PositionedRegion button) {
        if (b.i_2.d.e()) {
            // Touch coordinates are unprojected through the camera before the test, so the hit
            // test works in the fixed 800 by 480 space whatever the window size.
            touchPoint.l(b.i_2.d.l(), b.i_2.d.m(), 0);
            camera.b(touchPoint);
            float x = touchPoint.a;
            float y = touchPoint.b;
            // Hit area is widened vertically around the button
            if (x >= button.e() && x <= button.e() + button.d() && y >= button.f() - button.b() && y <= button.f() + button.b() * 2)
                return true;
        }
        return false;
    }

    /**
     * Passes the new window size to the effect object so drawing keeps to the 800 by 480 world
     * when the window changes.
     */
    @Override
    public void c(int width, int height) {
        super.c(width, height);
        effects.p(width, height, true);
    }

    @Override
    public void d() {
        super.d();

        batch = new k_2();

        camera = new j.i_2();
        // Centres the camera on the 800 by 480 world, at 400 by 240, so world coordinates run from
        // the bottom-left corner.
        camera.a.l(width / 2, height / 2, 0);
        camera.d();

        effects = new D.b_2(width, height, camera);

        touchPoint = new x.o_2();

        mainMenuTexture = assets.o(Localization.get("mainMenu"));
        guideTexture = assets.o(Localization.get("guide"));
        musicTexture = assets.o(Localization.get("music"));
        onTexture = assets.o(Localization.get("on"));
        grayOnTexture = assets.o(Localization.get("grayOn"));
        offTexture = assets.o(Localization.get("off"));
        grayOffTexture = assets.o(Localization.get("grayOff"));
        leaderboardTexture = assets.o(Localization.get("leaderboardSmall"));
        difficultyTexture = assets.o(Localization.get("difficulty"));
        hardTexture = assets.o(Localization.get("hard"));
        grayHardTexture = assets.o(Localization.get("grayHard"));
        normalTexture = assets.o(Localization.get("normal"));
        grayNormalTexture = assets.o(Localization.get("grayNormal"));

        // On Android once the game has started, the leaderboard button heads the left column and
        // the other buttons stack 40 below it. Otherwise it sits in the top-right corner and the
        // music button takes its place at the top.
        if (b.i_2.a.e() == b.c_2.a_2.Android && game.isStarted()) {
            leaderboardButton = new PositionedRegion(margin, height - 20 - leaderboardTexture.b(), leaderboardTexture);
            musicButton = new PositionedRegion(margin, leaderboardButton.f() - 40 - musicTexture.b(), musicTexture);
            difficultyButton = new PositionedRegion(margin, musicButton.f() - 40 - difficultyTexture.b(), difficultyTexture);
            guideButton = new PositionedRegion(margin, difficultyButton.f() - 40 - guideTexture.b(), guideTexture);
        } else {
            leaderboardButton = new PositionedRegion(width - 20 - leaderboardTexture.c(), height - 20 - leaderboardTexture.b(), leaderboardTexture);
            musicButton = new PositionedRegion(margin, height - 20 - musicTexture.b(), musicTexture);
            difficultyButton = new PositionedRegion(margin, musicButton.f() - 40 - difficultyTexture.b(), difficultyTexture);
            guideButton = new PositionedRegion(margin, difficultyButton.f() - 40 - guideTexture.b(), guideTexture);
        }

        mainMenuButton = new PositionedRegion(margin, 20, mainMenuTexture);

        // Each on and off pair shares one position for its gray and normal versions, since only
        // one of the two is drawn at a time.
        musicOnButton = new PositionedRegion(musicButton.e() + musicButton.d() + 40, musicButton.f(), onTexture);
        musicOnGrayButton = new PositionedRegion(musicButton.e() + musicButton.d() + 40, musicButton.f(), grayOnTexture);
        musicOffButton = new PositionedRegion(musicOnButton.e() + musicOnButton.d() + 40, musicButton.f(), offTexture);
        musicOffGrayButton = new PositionedRegion(musicOnButton.e() + musicOnButton.d() + 40, musicButton.f(), grayOffTexture);

        hardButton = new PositionedRegion(difficultyButton.e() + difficultyButton.d() + 40, difficultyButton.f(), hardTexture);
        hardGrayButton = new PositionedRegion(difficultyButton.e() + difficultyButton.d() + 40, difficultyButton.f(), grayHardTexture);
        normalButton = new PositionedRegion(hardButton.e() + hardButton.d() + 40, difficultyButton.f(), normalTexture);
        normalGrayButton = new PositionedRegion(hardButton.e() + hardButton.d() + 40, difficultyButton.f(), grayNormalTexture);

        // The French music label has a different height, so the on and off buttons are raised by 7
        // to line up with it.
        if (musicButton.c() == assets.o("text-music-fr")) {
            musicOnButton.h(musicOnButton.f() + 7);
            musicOnGrayButton.h(musicOnGrayButton.f() + 7);
            musicOffButton.h(musicOffButton.f() + 7);
            musicOffGrayButton.h(musicOffGrayButton.f() + 7);
        }
    }

    @Override
    public void e(float delta) {
        super.e(delta);

        // Clears to a dark blue every frame before anything is drawn.
        b.i_2.g.u(0f, 17f / 255f, 45f / 255f, 1);
        b.i_2.g.P(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

        camera.d();
        batch.G(camera.d);
        batch.h(camera.e);

        batch.r();

        guideButton.draw(batch);
        musicButton.draw(batch);
        difficultyButton.draw(batch);
        mainMenuButton.draw(batch);

        // The leaderboard button is drawn only outside Desktop and only after the game has
        // started, the same rule the touch test uses.
        if (game.isStarted() && b.i_2.a.e() != b.c_2.a_2.Desktop)
            leaderboardButton.draw(batch);

        // The active setting is drawn in colour and the other choice in gray. Only the gray one is
        // touch-tested, so tapping the current setting does nothing.
        if (BossProgress.isEnabled()) {
            musicOnButton.draw(batch);
            musicOffGrayButton.draw(batch);
        } else {
            musicOnGrayButton.draw(batch);
            musicOffButton.draw(batch);
        }

        if (Difficulty.getCurrent() == Difficulty.HARDAI) {
            hardButton.draw(batch);
            normalGrayButton.draw(batch);
        } else {
            hardGrayButton.draw(batch);
            normalButton.draw(batch);
        }

        // Input is read inside the batch's begin and end calls, so a screen change happens after
        // this frame's buttons are drawn.
        handleInput();

        batch.e();
    }

    public void handleInput() {
        if (isTouched(guideButton))
            game.f(new TutorialScreen(game, assets, screens));
        // Music is switched on only by its gray on button and off only by its gray off button, so
        // a held touch cannot toggle it back and forth across frames.
        if (BossProgress.isEnabled()) {
            if (isTouched(musicOffGrayButton)) {
                BossProgress.setEnabled(false);
                BossProgress.bossSprite1.d();
            }
        } else {
            if (isTouched(musicOnGrayButton)) {
                BossProgress.setEnabled(true);
                BossProgress.bossSprite1.g();
                BossProgress.bossSprite1.j(true);
            }
        }
        if (Difficulty.getCurrent() == Difficulty.HARDAI) {
            if (isTouched(normalGrayButton)) {
                Difficulty.setCurrent(Difficulty.NORMAL);
            }
        } else {
            if (isTouched(hardGrayButton)) {
                Difficulty.setCurrent(Difficulty.HARDAI);
            }
        }
        if (isTouched(mainMenuButton)) {
            game.f(new MainMenuScreen(game, assets, screens));
        }
        if (game.isStarted() && b.i_2.a.e() != b.c_2.a_2.Desktop && isTouched(leaderboardButton)) {
            throw null;
        }
    }
}
