package app.boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The main menu: a new run, the saved run when there is one, and the options. Opened from the
 * title screen, it builds the 27 fighters and hands the shared sounds, music and art to the
 * classes that hold them; every other screen comes back here with the fighters it was given.
 */
public class MainMenuScreen extends ScreenAdapter {

    /**
     * The virtual world is 800 by 480, the same size as the desktop window. The camera, viewport
     * and button layout all work in these units.
     */
    int width = 800;
    int height = 480;

    /**
     * Projectile frame names by index, in the layout that AuraSprite's frame choosers read: the
     * eleven elements (plant as leaf and wood), the unique attacks of EffectKind, then the two
     * extra wind frames of the looping animation.
     */
    static final String[] SHOT_NAMES = {"light", "dark", "wind", "magma", "earth", "lightning", "water",
            "fire", "ice", "leaf", "wood", "ki-cyan-palm", "ki-cyan-fist", "ki-crimson-palm", "ki-crimson-fist",
            "shockwave-black", "shockwave-cyan", "shockwave-red", "shockwave-white", "shockwave-yellow",
            "shuriken", "energy-beam", "eye-beams", "twilight", "twidark", "star", "diamond-blue",
            "diamond-crimson", "diamond-turquoise", "diamond-white", "wind02", "wind03"};

    /**
     * The fighters in the index order that every screen shares: the select screens, the opponent
     * ladder and the battle all read characters[i] as the same fighter.
     */
    static final BossName[] CHARACTER_NAMES = {BossName.RAIKAMI, BossName.GOYOLO, BossName.ZANZO,
            BossName.XALDWIN, BossName.PYRO, BossName.GLAZE, BossName.XAPPEN, BossName.EMERALD, BossName.GLOBLO,
            BossName.LANZO, BossName.MAGUS, BossName.MEIJIN, BossName.BLEEZE, BossName.TWILIGHT, BossName.NOVA,
            BossName.KAGE, BossName.ZAIGABON, BossName.ZEMNUSA, BossName.XAIRUGIN, BossName.NOEBNALA,
            BossName.GUYA, BossName.AKUWA, BossName.PLINX, BossName.KRUGEN, BossName.BOODIS, BossName.HAKPIN,
            BossName.YAMI};

    private final GameScreen game;
    TextureAtlas atlas;
    Boss[] characters;

    SpriteBatch batch;
    private Camera camera;
    private Viewport viewport;
    Vector3 touchPoint;

    TextureRegion newGameTexture;
    TextureRegion continueTexture;
    TextureRegion optionsTexture;
    PositionedRegion newGameButton;
    PositionedRegion continueButton;
    PositionedRegion optionsButton;

    /**
     * A local file. The tests read it as Base64-encoded JSON text.
     */
    private FileHandle saveFile = Gdx.files.local("bin/save.json");
    StageData saveData;
    /**
     * A run can be continued only when the save holds one in progress together with its ladder.
     */
    boolean runSaved;

    /**
     * Entry from the title screen, once per start: the loaded assets are handed out and the
     * fighters are built here, since no other screen makes them.
     */
    public MainMenuScreen(GameScreen game, TextureAtlas atlas) {
        this.game = game;
        this.atlas = atlas;

        // The seven tracks must already be loaded by the title screen. The first of them is the
        // menu's own introMusic, which render plays.
        BossProgress.setTracks(game.getAssets().get("music/01-intro.mp3", Music.class),
                game.getAssets().get("music/02-character-select.mp3", Music.class),
                game.getAssets().get("music/03-rhythm-projection.mp3", Music.class),
                game.getAssets().get("music/04-galactic-eeriness.mp3", Music.class),
                game.getAssets().get("music/05-celestial-expedition.mp3", Music.class),
                game.getAssets().get("music/06-hasty-traversal.mp3", Music.class),
                game.getAssets().get("music/07-the-final-endeavor.mp3", Music.class));
        setSounds();

        // There are fourteen travel directions, and each is an array of SHOT_NAMES.length frames.
        // So a shot's frame is picked by direction first, then by the SHOT_NAMES index.
        AuraSprite.initFrames(findShotFrames("diagonal-down"), findShotFrames("side"),
                findShotFrames("horizontal"), findShotFrames("diagonal-up"), findShotFrames("lower"),
                findShotFrames("horizontal-mirrored"), findShotFrames("diagonal-down-mirrored"),
                findShotFrames("diagonal-down-mirrored-alt"), findShotFrames("side-mirrored"),
                findShotFrames("horizontal-mirrored-alt"), findShotFrames("diagonal-up-mirrored"),
                findShotFrames("back-mirrored"), findShotFrames("down"), findShotFrames("down-mirrored"));

        // Boss's layout fields are computed from this art when a Boss is built, so it comes first.
        Boss.setEffectSprites(findFrames("portal", 4), findFrames("rift", 4), findFrames("absorb-effect", 4),
                findFrames("spin-right", 4), findFrames("spin-left", 4), atlas.findRegion("blank-frame"),
                new TextureRegion[]{atlas.findRegion("barrier-right"), atlas.findRegion("barrier-left")},
                atlas.findRegion("barrier-shield"), atlas.findRegion("kinetic-block"));
        Boss.setHudSprites(atlas.findRegion("round-won"), atlas.findRegion("round-empty"),
                atlas.findRegion("health-pixel"), atlas.findRegion("health-pixel-alt"),
                atlas.findRegion("ki-segment-right01"), atlas.findRegion("ki-segment-right02"),
                atlas.findRegion("ki-segment-right03"), atlas.findRegion("ki-segment-left01"),
                atlas.findRegion("ki-segment-left02"), atlas.findRegion("ki-segment-left03"),
                atlas.findRegion("haste-icon"), atlas.findRegion("power-aura-icon"),
                atlas.findRegion("copy-affinity-icon"));
        Boss.setAuraSprites(findFrames("spark-cyan", 4), findFrames("spark-crimson", 4), findFrames("spark-light", 4));
        // There are twelve dodge sets, two frames each. Unlike SHOT_NAMES, plant is one set here,
        // and the two ki colours follow it.
        Boss.setElementFrames(findFrames("dodge-light", 2), findFrames("dodge-dark", 2), findFrames("dodge-wind", 2),
                findFrames("dodge-magma", 2), findFrames("dodge-earth", 2), findFrames("dodge-lightning", 2),
                findFrames("dodge-water", 2), findFrames("dodge-fire", 2), findFrames("dodge-ice", 2),
                findFrames("dodge-plant", 2), findFrames("dodge-ki-cyan", 2), findFrames("dodge-ki-crimson", 2));

        // characters[i] is always the fighter named CHARACTER_NAMES[i]. The fighters are built
        // only in this constructor, and every later menu reuses them.
        characters = new Boss[CHARACTER_NAMES.length];
        for (int i = 0; i < CHARACTER_NAMES.length; i++) {
            characters[i] = buildCharacter(CHARACTER_NAMES[i]);
        }
    }

    /**
     * Return from the other screens, which pass back the fighters built at the first entry.
     */
    public MainMenuScreen(GameScreen game, TextureAtlas atlas, Boss[] characters) {
        // The static setters still hold the art and sounds from the first entry, so nothing is
        // handed out again here.
        this.game = game;
        this.atlas = atlas;
        this.characters = characters;
    }

    /**
     * The code gives no stats, elements or skills per fighter, so every fighter gets the same
     * middle values; what tells them apart is the name and the pictures the select screens show
     * (box, passed-opponent box, portrait and idle frames, looked up by the lower-case name).
     */
    private Boss buildCharacter(BossName bossName) {
        // For example, BossName.RAIKAMI gives "raikami", which is looked up as "raikami-idle",
        // "raikami-stand" and so on.
        String prefix = bossName.name().toLowerCase();
        Boss character = new Boss();
        // The unique element has no matchups, so it favours no one.
        character.initStats(bossName.name(), 5, 5, 5, 5, Element2.UNIQUE);
        character.setStage(bossName);
        // Eleven equal element values, one per element, so no element is stronger or weaker for
        // any fighter.
        character.setElements(5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5);
        character.setSkills(Skill.BIG_SHOT, Skill.SPACE_SHOT, Skill.SPACE_SHOT_2, Skill.TRICK_SHOT, Skill.TRICK_SHOT_2);
        // setSprites measures the body with the paired sprites, so those are set first.
        TextureRegion[] paired = findFrames("fighter-paired", 22);
        character.setPairedSprites(paired[0], paired[1], paired[2], paired[3], paired[4], paired[5], paired[6],
                paired[7], paired[8], paired[9], paired[10], paired[11], paired[12], paired[13], paired[14],
                paired[15], paired[16], paired[17], paired[18], paired[19], paired[20], paired[21]);
        // The order of the 27 regions is the order of the parameters. Only the 4th and the 13th
        // are this fighter's own; the rest are shared by all.
        character.setAnimations(atlas.findRegion("fighter01"), atlas.findRegion("fighter02"),
                atlas.findRegion("fighter03"), atlas.findRegion(prefix + "-idle"), atlas.findRegion("fighter04"),
                atlas.findRegion("fighter05"), atlas.findRegion("fighter06"), atlas.findRegion("fighter07"),
                atlas.findRegion("fighter08"), atlas.findRegion("fighter09"), atlas.findRegion("fighter10"),
                atlas.findRegion("fighter11"), atlas.findRegion(prefix + "-idle-left"), atlas.findRegion("fighter12"),
                atlas.findRegion("fighter13"), atlas.findRegion("fighter14"), atlas.findRegion("fighter15"),
                atlas.findRegion("fighter16"), atlas.findRegion("fighter17"), atlas.findRegion("fighter18"),
                atlas.findRegion("fighter19"), atlas.findRegion("fighter20"), atlas.findRegion("fighter21"),
                atlas.findRegion("fighter22"), atlas.findRegion("fighter23"), atlas.findRegion("fighter24"),
                atlas.findRegion("fighter25"));
        // The select screen's box and the passed-opponent box.
        character.setTextures(atlas.findRegion(prefix + "-stand"), atlas.findRegion(prefix + "-passed"));
        character.setPortrait(atlas.findRegion(prefix + "-portrait"));
        return character;
    }

    /**
     * Pairs each loaded sound with the holder field that plays it, by the situation the field is
     * played in (shot element, skill or action).
     */
    private void setSounds() {
        SkillSprites.setCollisionSounds(sound("sound/magma-earth-collision.mp3"), sound("sound/lightning-collision.mp3"),
                sound("sound/water-collision.mp3"), sound("sound/fire-collision.mp3"),
                // There is no ice sound; ice shots use the water one.
                sound("sound/water-collision.mp3"), sound("sound/leaf-collision.mp3"),
                sound("sound/wood-collision.mp3"), sound("sound/unique-collision.mp3"));
        SkillSprites.setAuraSound(sound("sound/aura.mp3"));
        SkillSprites.setBarrierSound(sound("sound/barrier.mp3"));
        SkillSprites.setHealSound(sound("sound/cure.mp3"));
        SkillSprites.setJumpSound(sound("sound/jump.mp3"));
        SkillSprites.setShootSound1(sound("sound/shoot01.mp3"));
        SkillSprites.setShootSound2(sound("sound/shoot02.mp3"));
        SkillSprites.setRainSound(sound("sound/rain.mp3"));
        SkillSprites.setDodgeSound(sound("sound/dodge.mp3"));
        SkillSprites.setSlowTimeSound(sound("sound/slow-time.mp3"));
        SkillSprites.setAlterTerrainSound(sound("sound/stop-time-alter-terrain.mp3"));
        // The same file serves both haste and alter-terrain.
        SkillSprites.setHasteSound(sound("sound/stop-time-alter-terrain.mp3"));
        SkillSprites.setAbsorbSound(sound("sound/absorb.mp3"));
        SkillSprites.setThunderSound(sound("sound/lightning.mp3"));
        // Charge reuses the aura sound, and the beam reuses the portal sound.
        SkillSprites.setChargeSound(sound("sound/aura.mp3"));
        SkillSprites.setBeamSound(sound("sound/portal.mp3"));
    }

    private Sound sound(String fileName) {
        return game.getAssets().get(fileName, Sound.class);
    }

    /**
     * A numbered set of regions, name01 up to the count.
     */
    private TextureRegion[] findFrames(String name, int count) {
        TextureRegion[] frames = new TextureRegion[count];
        for (int i = 0; i < count; i++) {
            // Two-digit numbering: i = 0 gives "name01", i = 8 gives "name09" and i = 9 gives
            // "name10". TextureAtlas.findRegion gives null for a missing name, so a short set
            // leaves null entries instead of failing here.
            frames[i] = atlas.findRegion(name + (i < 9 ? "0" : "") + (i + 1));
        }
        return frames;
    }

    /**
     * One projectile frame per entry of SHOT_NAMES, for one direction of travel.
     */
    private TextureRegion[] findShotFrames(String direction) {
        TextureRegion[] frames = new TextureRegion[SHOT_NAMES.length];
        for (int i = 0; i < SHOT_NAMES.length; i++) {
            // For example, "fire-side" or "wind02-down".
            frames[i] = atlas.findRegion(SHOT_NAMES[i] + "-" + direction);
        }
        return frames;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The viewport is created in show, so this must not run before show. Centring the camera
        // puts it back at 400, 240.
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

        // A new batch on every entry, since hide disposes the previous one.
        batch = new SpriteBatch();

        camera = new OrthographicCamera();
        // Integer halves of 800 by 480 (400, 240), so world coordinates run from 0 to 800 and 0 to
        // 480 with the origin at the bottom left.
        camera.position.set(width / 2, height / 2, 0);
        camera.update();
        viewport = new FitViewport(width, height, camera);

        touchPoint = new Vector3();

        // The region name comes from the current language, so the button art follows it. If the
        // region is missing, findRegion gives null and the layout below fails on it.
        newGameTexture = atlas.findRegion(Localization.get("newGame"));
        continueTexture = atlas.findRegion(Localization.get("continue"));
        optionsTexture = atlas.findRegion(Localization.get("options"));

        // The buttons are centred and stack downward from just above the middle, 40 apart.
        newGameButton = new PositionedRegion(width / 2 - newGameTexture.getRegionWidth() / 2, height / 2 + 40, newGameTexture);
        // Continue keeps its place even when it is not drawn, so options sits at the same height
        // with or without a saved run.
        continueButton = new PositionedRegion(width / 2 - continueTexture.getRegionWidth() / 2, newGameButton.getPosY() - 40 - continueTexture.getRegionHeight(), continueTexture);
        optionsButton = new PositionedRegion(width / 2 - optionsTexture.getRegionWidth() / 2, continueButton.getPosY() - 40 - optionsTexture.getRegionHeight(), optionsTexture);

        // The save is read again at every entry, since a battle may have changed it.
        saveData = StageData.read(saveFile);
        // According to the tests, a game over or a won final stage clears these flags, so continue
        // is then neither drawn nor touchable.
        runSaved = saveData.isCleared() && saveData.isFinished();
    }

    /**
     * Touch area covers exactly the button's own bounds, so the stacked buttons never share a
     * touch. As in the other screens, the horizontal extent is getHeight() and the vertical one
     * getWidth().
     */
    private boolean isTouched(PositionedRegion button) {
        if (Gdx.input.isTouched()) {
            // Touch coordinates are screen pixels with y pointing down; unproject turns them into
            // world coordinates with y pointing up.
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPoint);
            float x = touchPoint.x;
            float y = touchPoint.y;
            if (x >= button.getPosX() && x <= button.getPosX() + button.getHeight() && y >= button.getPosY() && y <= button.getPosY() + button.getWidth())
                return true;
        }
        return false;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // RGB of 0, 17 and 45 out of 255, written as fractions.
        Gdx.gl.glClearColor(0f, 17f / 255f, 45f / 255f, 1);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);

        batch.begin();

        // The menu track plays and loops while music is on; options can switch it either way.
        if (BossProgress.isMusicOn()) {
            // Calling play on a track that is already playing does not restart it, so calling it
            // every frame keeps the loop going.
            BossProgress.introMusic.play();
            BossProgress.introMusic.setLooping(true);
        }

        newGameButton.draw(batch);
        // Continue is both drawn and checked for touches only when runSaved holds.
        if (runSaved)
            continueButton.draw(batch);
        optionsButton.draw(batch);

        // Input is handled inside begin and end. A screen change here calls hide before batch.end
        // runs, which is why hide defers the dispose.
        handleInput();

        batch.end();
    }

    /**
     * isTouched holds on every frame the finger stays down, but the first setScreen moves
     * rendering to the new screen. Since the buttons never overlap, only one of these branches
     * fires.
     */
    public void handleInput() {
        // The character select screen plays its own track, so the menu track stops first.
        if (isTouched(newGameButton)) {
            BossProgress.introMusic.stop();
            game.setScreen(new CharacterSelectScreen(game, atlas, characters));
        }
        // The saved ladder goes to the constructor that rebuilds it from the fighters' names.
        if (runSaved && isTouched(continueButton)) {
            BossProgress.introMusic.stop();
            // The save keeps the stage index in its timer field and the chances in its lives
            // field, as the tests read them back.
            game.setScreen(new CharacterSelectScreen(game, atlas, characters, saveData.getTimer(), true,
                    saveData.getEnemies(), saveData.getScore(), saveData.getLives(), true));
        }
        if (isTouched(optionsButton)) {
            // The menu track is not stopped here, since the options screen turns music on or off
            // itself.
            game.setScreen(new MenuScreen(game, atlas, characters));
        }
    }
}
