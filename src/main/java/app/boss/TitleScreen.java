/*
 * show() queues the texture atlas, the fonts drawn from that atlas, the sounds, the music and the
 * string bundle, then blocks until all are ready. It installs the bundle in Localization, reads an
 * optional save file to set the current Difficulty, and builds the camera. render() draws the logo
 * and, once its timer passes, switches to MainMenuScreen with the loaded atlas. Later screens
 * fetch these assets from the same manager by path.
 */
package app.boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loads every shared asset at startup, shows the logo for about four seconds, then opens the
 * main menu.
 */
public class TitleScreen extends ScreenAdapter {

    /**
     * This virtual 800 by 480 area is used by the camera, the viewport and the logo placement.
     */
    int width = 800;
    int height = 480;

    TextureRegion logoTexture;
    TextureAtlas atlas;

    /**
     * menuOpenTime is the millisecond time at which the menu opens, and started marks that it has
     * been set.
     */
    long menuOpenTime;
    boolean started;

    /**
     * The save is local storage holding JSON encoded as Base64 text.
     */
    private FileHandle saveFile = Gdx.files.local("bin/save.json");
    StageData saveData;

    SpriteBatch batch;
    private Camera camera;
    private Viewport viewport;
    private final GameScreen game;

    public TitleScreen(GameScreen game) {
        this.game = game;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        viewport.update(width, height, true);
    }

    @Override
    public void hide() {
        // The frame that changed the screen still ends this batch, so it is freed at the next frame.
        Gdx.app.postRunnable(batch::dispose);
    }

    @Override
    public void show() {
        batch = new SpriteBatch();

        // The atlas is queued before the fonts. The font parameters name that atlas, so glyph
        // pages are looked up in the packed atlas instead of separate images.
        game.getAssets().load("images/ProjectileFighter.pack", TextureAtlas.class);

        BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
        params.atlasName = "images/ProjectileFighter.pack";

        // Several sizes are loaded for each script. Screens choose one by the path stored under
        // the bundle's font key.
        game.getAssets().load("fonts/arial.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/arial02.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/arial-black.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-24px.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-black-24px.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-18px.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-26px-jp.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-black-26px-jp.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-20px-jp.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-26px-sc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-black-26px-sc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-20px-sc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-26px-tc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-black-26px-tc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-20px-tc.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-26px-kr.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-black-26px-kr.fnt", BitmapFont.class, params);
        game.getAssets().load("fonts/noto-sans-20px-kr.fnt", BitmapFont.class, params);

        game.getAssets().load("sound/magma-earth-collision.mp3", Sound.class);
        game.getAssets().load("sound/lightning-collision.mp3", Sound.class);
        game.getAssets().load("sound/water-collision.mp3", Sound.class);
        game.getAssets().load("sound/fire-collision.mp3", Sound.class);
        game.getAssets().load("sound/leaf-collision.mp3", Sound.class);
        game.getAssets().load("sound/wood-collision.mp3", Sound.class);
        game.getAssets().load("sound/unique-collision.mp3", Sound.class);
        game.getAssets().load("sound/aura.mp3", Sound.class);
        game.getAssets().load("sound/barrier.mp3", Sound.class);
        game.getAssets().load("sound/cure.mp3", Sound.class);
        game.getAssets().load("sound/jump.mp3", Sound.class);
        game.getAssets().load("sound/shoot01.mp3", Sound.class);
        game.getAssets().load("sound/shoot02.mp3", Sound.class);
        game.getAssets().load("sound/portal.mp3", Sound.class);
        game.getAssets().load("sound/rain.mp3", Sound.class);
        game.getAssets().load("sound/dodge.mp3", Sound.class);
        game.getAssets().load("sound/deflect.mp3", Sound.class);
        game.getAssets().load("sound/slow-time.mp3", Sound.class);
        game.getAssets().load("sound/stop-time-alter-terrain.mp3", Sound.class);
        game.getAssets().load("sound/absorb.mp3", Sound.class);
        game.getAssets().load("sound/lightning.mp3", Sound.class);
        game.getAssets().load("music/01-intro.mp3", Music.class);
        game.getAssets().load("music/02-character-select.mp3", Music.class);
        game.getAssets().load("music/03-rhythm-projection.mp3", Music.class);
        game.getAssets().load("music/04-galactic-eeriness.mp3", Music.class);
        game.getAssets().load("music/05-celestial-expedition.mp3", Music.class);
        game.getAssets().load("music/06-hasty-traversal.mp3", Music.class);
        game.getAssets().load("music/07-the-final-endeavor.mp3", Music.class);

        game.getAssets().load("localization/localized-strings", I18NBundle.class);
        // This call blocks until every queued asset is loaded, so the get calls below and all
        // later screens find them ready. It is also why the first frame comes late.
        game.getAssets().finishLoading();

        atlas = game.getAssets().get("images/ProjectileFighter.pack");
        // The bundle must be set before any screen calls Localization.get, including the main menu
        // opened next.
        Localization.setBundle(game.getAssets().get("localization/localized-strings", I18NBundle.class));

        camera = new OrthographicCamera();
        // The camera looks at the middle of the 800 by 480 area, so (0,0) is the bottom-left
        // corner.
        camera.position.set(width / 2, height / 2, 0);
        camera.update();
        viewport = new FitViewport(width, height, camera);

        logoTexture = atlas.findRegion("hardai-games-logo");

        // With no save file, saveData stays a new StageData, and its own values decide the branch
        // below.
        saveData = new StageData();
        if (saveFile.exists()) {
            loadSave();
        }

        // Only the exact text HARDAI selects the HARDAI level. Any other saved value selects
        // NORMAL, and a null value leaves the current difficulty unchanged.
        if (saveData.getDifficulty() != null) {
            if (saveData.getDifficulty().equals("HARDAI")) {
                Difficulty.setCurrent(Difficulty.HARDAI);
            } else {
                Difficulty.setCurrent(Difficulty.NORMAL);
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);
        batch.begin();
        // The logo's bottom-left corner sits at x 115 and mid-height, y 240.
        batch.draw(logoTexture, 115, height / 2);

        // The four seconds start at the first rendered frame, after show() has finished loading.
        if (!started) {
            // The check below runs every frame. The first frame at or after this time opens the
            // menu.
            menuOpenTime = System.currentTimeMillis() + 4000;
            started = true;
        }

        if (System.currentTimeMillis() >= menuOpenTime) {
            // The menu receives the atlas loaded in show().
            game.setScreen(new MainMenuScreen(game, atlas));
        }
        batch.end();
    }

    /**
     * Reads the file as text, decodes it from Base64 into a string, then maps that JSON onto a new
     * StageData that replaces the one made in show(). A malformed file makes the decoder or Json
     * throw, and show() does not catch it.
     */
    public void loadSave() {
        saveData = new Json().fromJson(StageData.class, Base64Coder.decodeString(saveFile.readString()));
    }
}
