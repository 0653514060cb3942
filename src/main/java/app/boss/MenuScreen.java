/*
 * Settings screen in a fixed 800 by 480 world: show builds the textures and button positions, and
 * render draws them each frame and then polls touches through handleInput. Music and difficulty
 * each appear as a pair of options, one colored and one gray, chosen from BossProgress and
 * Difficulty. Touching the gray option switches that setting, and a difficulty change is written
 * to the local save at once. The guide and main menu buttons replace this screen. show must run
 * before render or isTouched, since it creates the camera, batch and touch vector they use.
 */
package app.boss;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuScreen extends ScreenAdapter {
    /**
     * Each gray variant shares the position of its colored counterpart, and render draws exactly
     * one of each pair.
     */
    PositionedRegion musicOnGrayButton;
    PositionedRegion musicOffButton;
    PositionedRegion musicOffGrayButton;
    PositionedRegion leaderboardButton;
    PositionedRegion difficultyButton;
    PositionedRegion hardButton;
    PositionedRegion hardGrayButton;
    PositionedRegion normalButton;
    PositionedRegion normalGrayButton;
    SpriteBatch batch;
    private Camera camera;
    private Viewport viewport;
    /**
     * Reused by every hit test so no vector is allocated per check; it is created in show.
     */
    Vector3 touchPoint;
    TextureRegion mainMenuTexture;
    TextureRegion guideTexture;
    TextureRegion musicTexture;
    TextureRegion onTexture;
    TextureRegion grayOnTexture;
    TextureRegion offTexture;
    TextureRegion grayOffTexture;
    TextureRegion leaderboardTexture;
    TextureRegion difficultyTexture;
    TextureRegion hardTexture;
    TextureRegion grayHardTexture;
    TextureRegion normalTexture;
    TextureRegion grayNormalTexture;
    PositionedRegion mainMenuButton;
    PositionedRegion guideButton;
    PositionedRegion musicButton;
    PositionedRegion musicOnButton;

    /**
     * World size in units; the camera, the FitViewport and every button position are computed from
     * it.
     */
    int width = 800;
    int height = 480;
    /**
     * Left inset of the button column.
     */
    int margin = 20;
    private final GameScreen game;
    TextureAtlas atlas;
    Boss[] characters;
    /**
     * Save file under local storage; saveDifficulty reads it and then rewrites it whole.
     */
    private FileHandle saveFile = Gdx.files.local("bin/save.json");

    public MenuScreen(GameScreen game, TextureAtlas atlas, Boss[] characters) {
        this.game = game;
        this.atlas = atlas;
        this.characters = characters;
    }

    /**
     * Returns true on every frame a pointer is held over the button, not once per tap. Screen
     * coordinates are first turned into world units by camera.unproject. Example: posX 20, posY
     * 400, getHeight 30 and getWidth 50 give a hit range of x 20 to 50 and y 350 to 500.
     */
    private boolean isTouched(PositionedRegion button) {
        if (Gdx.input.isTouched()) {
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPoint);
            float x = touchPoint.x;
            float y = touchPoint.y;
            // Hit area is widened vertically around the button
            if (x >= button.getPosX() && x <= button.getPosX() + button.getHeight() && y >= button.getPosY() - button.getWidth() && y <= button.getPosY() + button.getWidth() * 2)
                return true;
        }
        return false;
    }

    /**
     * Passes the new window size to the viewport so drawing keeps to the 800 by 480 world
     * when the window changes.
     */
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
        super.show();

        batch = new SpriteBatch();

        camera = new OrthographicCamera();
        // Centers the camera at (400, 240), so world x runs from 0 to 800 and y from 0 to 480.
        camera.position.set(width / 2, height / 2, 0);
        camera.update();

        // FitViewport keeps the 800 by 480 aspect ratio and letterboxes any extra window space.
        viewport = new FitViewport(width, height, camera);

        touchPoint = new Vector3();

        // Region names come from Localization, so each language selects its own images. findRegion
        // gives null for a name missing from the atlas, and the size arithmetic below would then
        // throw.
        mainMenuTexture = atlas.findRegion(Localization.get("mainMenu"));
        guideTexture = atlas.findRegion(Localization.get("guide"));
        musicTexture = atlas.findRegion(Localization.get("music"));
        onTexture = atlas.findRegion(Localization.get("on"));
        grayOnTexture = atlas.findRegion(Localization.get("grayOn"));
        offTexture = atlas.findRegion(Localization.get("off"));
        grayOffTexture = atlas.findRegion(Localization.get("grayOff"));
        leaderboardTexture = atlas.findRegion(Localization.get("leaderboardSmall"));
        difficultyTexture = atlas.findRegion(Localization.get("difficulty"));
        hardTexture = atlas.findRegion(Localization.get("hard"));
        grayHardTexture = atlas.findRegion(Localization.get("grayHard"));
        normalTexture = atlas.findRegion(Localization.get("normal"));
        grayNormalTexture = atlas.findRegion(Localization.get("grayNormal"));

        // On Android after the game has started, the leaderboard heads the left column and the
        // other labels stack below it with 40-unit gaps. Example: a 40-high leaderboard sits at y
        // 480 - 20 - 40 = 420, and a 30-high music label below it at 420 - 40 - 30 = 350.
        if (Gdx.app.getType() == Application.ApplicationType.Android && game.isStarted()) {
            leaderboardButton = new PositionedRegion(margin, height - 20 - leaderboardTexture.getRegionHeight(), leaderboardTexture);
            musicButton = new PositionedRegion(margin, leaderboardButton.getPosY() - 40 - musicTexture.getRegionHeight(), musicTexture);
            difficultyButton = new PositionedRegion(margin, musicButton.getPosY() - 40 - difficultyTexture.getRegionHeight(), difficultyTexture);
            guideButton = new PositionedRegion(margin, difficultyButton.getPosY() - 40 - guideTexture.getRegionHeight(), guideTexture);
        } else {
            // In all other cases the leaderboard takes the top-right corner and the music label
            // heads the left column.
            leaderboardButton = new PositionedRegion(width - 20 - leaderboardTexture.getRegionWidth(), height - 20 - leaderboardTexture.getRegionHeight(), leaderboardTexture);
            musicButton = new PositionedRegion(margin, height - 20 - musicTexture.getRegionHeight(), musicTexture);
            difficultyButton = new PositionedRegion(margin, musicButton.getPosY() - 40 - difficultyTexture.getRegionHeight(), difficultyTexture);
            guideButton = new PositionedRegion(margin, difficultyButton.getPosY() - 40 - guideTexture.getRegionHeight(), guideTexture);
        }

        // The main menu button is pinned 20 units above the bottom edge, apart from the stacked
        // column.
        mainMenuButton = new PositionedRegion(margin, 20, mainMenuTexture);

        // Each option sits to the right of its label, offset by the label's getHeight plus 40; the
        // second option repeats that step from the first.
        musicOnButton = new PositionedRegion(musicButton.getPosX() + musicButton.getHeight() + 40, musicButton.getPosY(), onTexture);
        musicOnGrayButton = new PositionedRegion(musicButton.getPosX() + musicButton.getHeight() + 40, musicButton.getPosY(), grayOnTexture);
        musicOffButton = new PositionedRegion(musicOnButton.getPosX() + musicOnButton.getHeight() + 40, musicButton.getPosY(), offTexture);
        musicOffGrayButton = new PositionedRegion(musicOnButton.getPosX() + musicOnButton.getHeight() + 40, musicButton.getPosY(), grayOffTexture);

        hardButton = new PositionedRegion(difficultyButton.getPosX() + difficultyButton.getHeight() + 40, difficultyButton.getPosY(), hardTexture);
        hardGrayButton = new PositionedRegion(difficultyButton.getPosX() + difficultyButton.getHeight() + 40, difficultyButton.getPosY(), grayHardTexture);
        normalButton = new PositionedRegion(hardButton.getPosX() + hardButton.getHeight() + 40, difficultyButton.getPosY(), normalTexture);
        normalGrayButton = new PositionedRegion(hardButton.getPosX() + hardButton.getHeight() + 40, difficultyButton.getPosY(), grayNormalTexture);

        // When the music label's region is the atlas entry text-music-fr, the four on/off buttons
        // move up 7 units.
        if (musicButton.getRegion() == atlas.findRegion("text-music-fr")) {
            musicOnButton.setPosY(musicOnButton.getPosY() + 7);
            musicOnGrayButton.setPosY(musicOnGrayButton.getPosY() + 7);
            musicOffButton.setPosY(musicOffButton.getPosY() + 7);
            musicOffGrayButton.setPosY(musicOffGrayButton.getPosY() + 7);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Clears to a dark blue of RGB 0, 17, 45 out of 255.
        Gdx.gl.glClearColor(0f, 17f / 255f, 45f / 255f, 1);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // The batch receives projection and view as separate matrices and multiplies them itself.
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);

        batch.begin();

        guideButton.draw(batch);
        musicButton.draw(batch);
        difficultyButton.draw(batch);
        mainMenuButton.draw(batch);

        // Same condition that handleInput tests, so the leaderboard is only drawn where it can be
        // touched.
        if (game.isStarted() && Gdx.app.getType() != Application.ApplicationType.Desktop)
            leaderboardButton.draw(batch);

        // The colored option marks the active setting and the gray one is the touchable
        // alternative.
        if (BossProgress.isMusicOn()) {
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

        // Input runs before batch.end, so a screen switch made here must leave this batch usable
        // until end is called.
        handleInput();

        batch.end();
    }

    public void handleInput() {
        // Nothing returns early, so the remaining checks still run in the same call after a screen
        // switch.
        if (isTouched(guideButton))
            game.setScreen(new TutorialScreen(game, atlas, characters));
        if (BossProgress.isMusicOn()) {
            // Only the gray option responds. The On and Off buttons sit at different x positions,
            // so holding the touch into the next frame does not flip the setting back.
            if (isTouched(musicOffGrayButton)) {
                BossProgress.setMusicOn(false);
                BossProgress.introMusic.stop();
            }
        } else {
            if (isTouched(musicOnGrayButton)) {
                // Resumes the intro track and sets it to repeat until the Off option stops it.
                BossProgress.setMusicOn(true);
                BossProgress.introMusic.play();
                BossProgress.introMusic.setLooping(true);
            }
        }
        if (Difficulty.getCurrent() == Difficulty.HARDAI) {
            if (isTouched(normalGrayButton)) {
                Difficulty.setCurrent(Difficulty.NORMAL);
                // Saved on each switch; a held touch switches only once, because the other
                // option's gray button sits elsewhere.
                saveDifficulty();
            }
        } else {
            if (isTouched(hardGrayButton)) {
                Difficulty.setCurrent(Difficulty.HARDAI);
                saveDifficulty();
            }
        }
        if (isTouched(mainMenuButton)) {
            game.setScreen(new MainMenuScreen(game, atlas, characters));
        }
        if (game.isStarted() && Gdx.app.getType() != Application.ApplicationType.Desktop && isTouched(leaderboardButton)) {
            throw null;
        }
    }

    /**
     * Writes the chosen difficulty into the save, keeping the rest of it, so that the title screen
     * restores it at the next start.
     */
    public void saveDifficulty() {
        StageData saveData = StageData.read(saveFile);
        // Copies the current difficulty into the loaded save object before it is written back.
        saveData.updateDifficulty();
        Json json = new Json();
        // Standard JSON with quoted names, instead of the library's default minimal output.
        json.setOutputType(JsonWriter.OutputType.json);
        // The JSON text is Base64-encoded and replaces the file contents, since append is false.
        saveFile.writeString(Base64Coder.encodeString(json.toJson(saveData)), false);
    }
}
