/*
 * Shows a paged tutorial inside a fixed 800 by 480 world: a menu of lesson buttons, and for each
 * lesson some localized text with element labels, arrows, brackets and bars laid out around it.
 * show() builds the batch, camera, viewport, atlas regions and all on-screen positions, so it has
 * to run before render(). Each render() clears the screen, draws what the current Lesson value
 * selects plus the shared navigation buttons, and then calls handleInput() inside the same
 * begin/end pair. handleInput() tests taps against button areas using three hit tests of different
 * reach. A tap either changes currentPage, which takes effect from the next frame, or asks the
 * game to switch to the main menu or options screen.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.math.Vector3;

/**
 * Keeps one page selector (currentPage) and many precomputed regions and positions. The
 * constructor builds none of them, so they stay null until show() runs, and calling render() or
 * handleInput() before that would dereference null fields.
 */
public class TutorialScreen extends ScreenAdapter {
    /**
     * Supplies the asset store the font comes from and performs screen switches. It is passed on,
     * together with atlas and characters, to every MainMenuScreen or MenuScreen this class
     * creates.
     */
    private final GameScreen game;
    TextureAtlas atlas;
    Boss[] characters;

    /**
     * Virtual world size. The camera, the FitViewport and all layout arithmetic below use these
     * units rather than device pixels, so positions keep their proportions at any window size.
     */
    int screenWidth = 800;
    int screenHeight = 480;
    private Camera camera;
    private Viewport viewport;

    SpriteBatch batch;
    BitmapFont font;
    /**
     * Scratch vector shared by the three hit tests. Each test overwrites it with the current touch
     * before unprojecting, so no value carries over from one call to the next.
     */
    Vector3 touchPoint;

    /**
     * Each layout is measured once in show() from a localized string and then drawn unchanged
     * every frame. Text is fetched from Localization nowhere else in this class.
     */
    GlyphLayout basicMechanicsText, techniquesText1, techniquesText2, elementsText1, elementsText2,
            elementLevelsText1, elementLevelsText2, stageElementsText, affResAbsText1, affResAbsText2;

    TextureRegion basicMechanicsTexture, techniquesTexture, elementsTexture,
            elementLevelsTexture, stageElementsTexture, affResAbsTexture, mainMenuTexture, mainMenuSmallTexture,
            optionsTexture, optionsSmallTexture, backTexture, backSmallTexture, nextSmallTexture, chanceIcon,
            rightAngleBracketTexture, rightAngleBracketSmallTexture, buttonAbsorbTexture,
            fireBar, waterBar, cyanBar, crimsonBar;

    TextureRegion lightTexture, darkTexture, windTexture, magmaTexture, earthTexture,
            lightningTexture, aquaTexture, fireTexture, iceTexture, plantTexture, uniqueTexture, randomTexture;

    TextureRegion bgLightSmallTexture, bgDarkSmallTexture, bgWindSmallTexture,
            bgMagmaSmallTexture, bgEarthSmallTexture, bgLightningSmallTexture, bgWaterSmallTexture,
            bgFireSmallTexture, bgIceSmallTexture, bgPlantSmallTexture, bgUniqueSmallTexture;

    TextureRegion lightArrowTexture, darkArrowTexture, windArrowTexture, magmaArrowTexture,
            earthArrowTexture, lightningArrowTexture, waterArrowTexture, fireArrowTexture, iceArrowTexture,
            leafArrowTexture, woodArrowTexture;

    /**
     * Each PositionedRegion pairs an atlas region with a position. Throughout this class
     * getHeight() serves as the horizontal extent and getWidth() as the vertical one, both when
     * placing neighbours and when testing touches.
     */
    PositionedRegion basicMechanicsButton, techniquesButton, elementsButton,
            elementLevelsButton, stageElementsButton, affResAbsButton, mainMenuButton, optionsButton,
            backButton, stageMainMenuButton, stageOptionsButton, backSmallButton, nextButton, techniquesPrevButton,
            nextButton2, prevButton;

    PositionedRegion bgLightSmall, bgDarkSmall, bgWindSmall, bgMagmaSmall, bgEarthSmall,
            bgLightningSmall, bgWaterSmall, bgFireSmall, bgIceSmall, bgPlantSmall, bgUniqueSmall;

    PositionedRegion lightIcon, darkIcon, windIcon, magmaIcon, earthIcon, lightningIcon, aquaIcon, fireIcon,
            iceIcon, plantIcon, uniqueIcon;

    /**
     * The two rows of the ELEMENTS page. Row 1 runs from light to lightning at y 380, and row 2
     * from lightning to light at y 275, so lightning ends the first row and starts the second.
     */
    PositionedRegion elementLight1, elementDark1, elementWind1, elementMagma1, elementEarth1, elementLightning1,
            elementLightning2, elementAqua2, elementFire2, elementIce2, elementPlant2, elementLight2;

    /**
     * Arrows drawn under the element labels of the ELEMENTS page, each centred on the label above
     * it. Plant in row 2 gets two arrows (leaf and wood) instead of one.
     */
    PositionedRegion lightArrow1, darkArrow1, windArrow1, magmaArrow1, earthArrow1, lightningArrow1,
            lightningArrow2, waterArrow2, fireArrow2, iceArrow2, leafArrow2, woodArrow2, lightArrow2;

    /**
     * Left column of the affinity page, one entry per element, stacked downward from plant. The
     * aff...Top fields on the next line form the right column and are matched to it row by row.
     */
    PositionedRegion affPlantPos, affAquaPos, affIcePos, affWindPos, affLightPos, affLightningPos,
            affDarkPos, affEarthPos, affMagmaPos, affFirePos, affUniquePos;

    PositionedRegion affAquaTop, affIceTop, affWindTop, affLightTop, affLightningTop, affDarkTop,
            affEarthTop, affPlantTop, affFireTop, affMagmaTop, affRandom;

    /**
     * Selects both what render() draws and which buttons handleInput() tests. Within this class
     * only handleInput() changes it, and show() does not reset it.
     */
    Lesson currentPage = Lesson.DEFAULT;
    int marginX = 20;
    /**
     * Half the height of the small bracket, set in show(). Subtracting it from a row's vertical
     * centre puts the bracket's middle on that centre.
     */
    int arrowHalfHeight;


    /**
     * Stores references only; the SpriteBatch, camera and all layout are created later in show().
     */
    public TutorialScreen(GameScreen game, TextureAtlas atlas, Boss[] characters) {
        this.game = game;
        this.atlas = atlas;
        this.characters = characters;
    }

    // Touch area reaches from one height below the button to two heights above its bottom
    private boolean hitsButtonLarge(PositionedRegion button) {
        if(Gdx.input.justTouched()) {
            // Screen coordinates have y growing downward in window pixels. unproject maps them
            // into the 800 by 480 world with y growing upward, the same space the button positions
            // use.
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPoint);

            float touchX = touchPoint.x;
            float touchY = touchPoint.y;

            // X is tested against getHeight() and Y against getWidth(). For a button at (20, 400)
            // with extents 150 and 30, the zone is x 20..170 and y 370..460.
            if(touchX >= button.getPosX() && touchX <= button.getPosX() + button.getHeight()) {
                if(touchY >= button.getPosY() - button.getWidth() && touchY <= button.getPosY() + button.getWidth() * 2) {
                    return true;
                }
            }
        }

        return false;
    }

    // Touch area reaches from one height below the button to one height above its bottom
    private boolean hitsButton(PositionedRegion button) {
        if(Gdx.input.justTouched()) {
            // Same conversion as in hitsButtonLarge; this test differs only in the upper Y bound.
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPoint);

            float touchX = touchPoint.x;
            float touchY = touchPoint.y;

            if(touchX >= button.getPosX() && touchX <= button.getPosX() + button.getHeight()) {
                // For the same button at (20, 400) with extents 150 and 30, the zone is y
                // 370..430, one extent shorter above than in hitsButtonLarge.
                if(touchY >= button.getPosY() - button.getWidth() && touchY <= button.getPosY() + button.getWidth()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Linear scan starting from 0, so an empty array, or one holding only negative values, returns
     * 0. For {60, 95, 80} it returns 95.
     */
    public int maxOf(int[] values) {
        int max = 0;

        for(int i = 0; i < values.length; i++) {
            if (values[i] > max) max = values[i];
        }

        return max;
    }

    // Touch area covers exactly the button's own bounds
    private boolean hitsButtonLower(PositionedRegion button) {
        if(Gdx.input.justTouched()) {
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPoint);

            float touchX = touchPoint.x;
            float touchY = touchPoint.y;

            if(touchX >= button.getPosX() && touchX <= button.getPosX() + button.getHeight()) {
                // For a button at (20, 400) with extents 150 and 30, only y 400..430 counts, so a
                // touch below the bottom edge misses.
                if(touchY >= button.getPosY() && touchY <= button.getPosY() + button.getWidth()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Fits the 800 by 480 world into the new window, letterboxing where the aspect ratio
        // differs. Passing true re-centres the camera on (400, 240).
        viewport.update(width, height, true);
    }

    @Override
    public void hide() {
        // The frame that changed the screen still ends this batch, so it is freed at the next frame.
        Gdx.app.postRunnable(batch::dispose);
    }

    /**
     * The row baselines are derived at construction in declaration order: 380, then 300, 275 and
     * 195. Changing elementRowY shifts every row below it by the same amount.
     */
    int elementRowY = 380;
    int stageRowY = elementRowY - 80;
    int elementRowYLow = stageRowY - 25;
    int elementRowYLower = elementRowYLow - 80;
    int rowSpacing = 40;
    int leftColumnX = 20;
    int maxElementWidth, rightColumnX;
    int[] elementWidths;
    int pageMarginX = 10;
    int arrowX;
    /**
     * Gives 200, so four stage tiles fill the 800-wide world. It relies on screenWidth being
     * initialised earlier in declaration order.
     */
    int stageCellWidth = screenWidth / 4;
    int stageCellHeight = 120;
    /**
     * Equals half of stageCellWidth, so each stage label is centred horizontally over its tile.
     */
    int stageIconOffsetX = 100;

    @Override
    public void show() {
        super.show();

        // A new batch is made on every show(), which pairs with the dispose posted from hide().
        batch = new SpriteBatch();
        // The font belongs to the game's asset store and is looked up by a localized asset name.
        // This class does not dispose it.
        font = game.getAssets().get(Localization.get("fontSmall"));
        font.setColor(255f, 255f, 255f, 1f);

        camera = new OrthographicCamera();
        // The position is set before the FitViewport is built. Later, resize() with centerCamera
        // true sets it to the same world centre.
        camera.position.set(screenWidth / 2, screenHeight / 2, 0);
        camera.update();
        viewport = new FitViewport(screenWidth, screenHeight, camera);

        touchPoint = new Vector3();

        // Localized keys pick a per-language atlas region. findRegion returns null for a name that
        // is not in the atlas, and the getRegionWidth/getRegionHeight calls below would then
        // throw.
        basicMechanicsTexture = atlas.findRegion(Localization.get("basicMechanicsTerminology"));
        techniquesTexture = atlas.findRegion(Localization.get("techniques"));
        elementsTexture = atlas.findRegion(Localization.get("elements"));
        elementLevelsTexture = atlas.findRegion(Localization.get("elementLevels"));
        stageElementsTexture = atlas.findRegion(Localization.get("stageElements"));
        affResAbsTexture = atlas.findRegion(Localization.get("affResAbs"));
        mainMenuTexture = atlas.findRegion(Localization.get("mainMenu"));
        mainMenuSmallTexture = atlas.findRegion(Localization.get("mainMenuSmall"));
        optionsTexture = atlas.findRegion(Localization.get("options"));
        optionsSmallTexture = atlas.findRegion(Localization.get("optionsSmall"));
        backTexture = atlas.findRegion(Localization.get("back"));
        backSmallTexture = atlas.findRegion(Localization.get("backSmall"));
        nextSmallTexture = atlas.findRegion(Localization.get("nextSmall"));
        chanceIcon = atlas.findRegion("chance-icon");

        // The buttons stack downward from y 460 with a 40-unit gap. If each texture is 30 high,
        // their bottoms sit at 430, 360, 290, 220, 150 and 80.
        basicMechanicsButton = new PositionedRegion(marginX, screenHeight - 20 - basicMechanicsTexture.getRegionHeight(), basicMechanicsTexture);
        techniquesButton = new PositionedRegion(marginX, basicMechanicsButton.getPosY() - rowSpacing - techniquesTexture.getRegionHeight(), techniquesTexture);
        elementsButton = new PositionedRegion(marginX, techniquesButton.getPosY() - rowSpacing - elementsTexture.getRegionHeight(), elementsTexture);
        elementLevelsButton = new PositionedRegion(marginX, elementsButton.getPosY() - rowSpacing - elementLevelsTexture.getRegionHeight(), elementLevelsTexture);
        stageElementsButton = new PositionedRegion(marginX, elementLevelsButton.getPosY() - rowSpacing - stageElementsTexture.getRegionHeight(), stageElementsTexture);
        affResAbsButton = new PositionedRegion(marginX, stageElementsButton.getPosY() - rowSpacing - affResAbsTexture.getRegionHeight(), affResAbsTexture);
        // Placed bottom-left at (20, 20). The back button mirrors it on the right at x = 800 - 20
        // - its width.
        mainMenuButton = new PositionedRegion(marginX, 20, mainMenuTexture);
        // Centred horizontally: 400 minus half of the texture's width.
        optionsButton = new PositionedRegion(screenWidth / 2 - optionsTexture.getRegionWidth() / 2, 20, optionsTexture);
        // The comparison is by reference. It works because findRegion returns the atlas's stored
        // region object for a name, so the button drops to y 12 only when that particular region
        // was chosen.
        if(optionsTexture == atlas.findRegion("text-options-pt-BR")) optionsButton.setPosY(20 - 8);
        backButton = new PositionedRegion(screenWidth - 20 - backTexture.getRegionWidth(), 20, backTexture);

        // x = 200 * 3.5 = 700 minus half the region's width, which centres it in the fourth grid
        // column; its top edge sits at y = 140.
        stageMainMenuButton = new PositionedRegion((int)(stageCellWidth * 3.5 - mainMenuSmallTexture.getRegionWidth() / 2), 140 - mainMenuSmallTexture.getRegionHeight(), mainMenuSmallTexture);
        // Centred on the same vertical axis as stageMainMenuButton, with its middle at y = 75.
        stageOptionsButton = new PositionedRegion(stageMainMenuButton.getPosX() + stageMainMenuButton.getHeight() / 2 - optionsSmallTexture.getRegionWidth() / 2, 75 - optionsSmallTexture.getRegionHeight() / 2, optionsSmallTexture);
        // Also centred on stageMainMenuButton's axis, 5 above the bottom edge.
        backSmallButton = new PositionedRegion(stageMainMenuButton.getPosX() + stageMainMenuButton.getHeight() / 2 - backSmallTexture.getRegionWidth() / 2, 5, backSmallTexture);
        // Centred on x 600 at y 60. It is drawn and tested only on TECHNIQUES_1, and
        // techniquesPrevButton only on TECHNIQUES_2.
        nextButton = new PositionedRegion(screenWidth / 4 * 3 - nextSmallTexture.getRegionWidth() / 2, 60, nextSmallTexture);
        techniquesPrevButton = new PositionedRegion(screenWidth / 2 - nextSmallTexture.getRegionWidth() / 2, 60, backSmallTexture);
        // nextButton2 (y 290) and prevButton (y 160) are centred on x 400, on the AFF_RES_ABS_1
        // and AFF_RES_ABS_2 pages respectively.
        nextButton2 = new PositionedRegion(screenWidth / 2 - nextSmallTexture.getRegionWidth() / 2, 290, nextSmallTexture);

        prevButton = new PositionedRegion(screenWidth / 2 - nextSmallTexture.getRegionWidth() / 2, 160, backSmallTexture);

        lightTexture = atlas.findRegion(Localization.get("light"));
        darkTexture = atlas.findRegion(Localization.get("dark"));
        windTexture = atlas.findRegion(Localization.get("wind"));
        magmaTexture = atlas.findRegion(Localization.get("magma"));
        earthTexture = atlas.findRegion(Localization.get("earth"));
        lightningTexture = atlas.findRegion(Localization.get("lightning"));
        aquaTexture = atlas.findRegion(Localization.get("aqua"));
        fireTexture = atlas.findRegion(Localization.get("fire"));
        iceTexture = atlas.findRegion(Localization.get("ice"));
        plantTexture = atlas.findRegion(Localization.get("plant"));
        uniqueTexture = atlas.findRegion(Localization.get("unique"));
        randomTexture = atlas.findRegion(Localization.get("random"));

        // Widths are stored in the order light, dark, wind, magma, earth, lightning, aqua, fire,
        // ice, plant, unique. Random is left out, and the array is used only to find the widest
        // label for the affinity page.
        elementWidths = new int[11];
        elementWidths[0] = lightTexture.getRegionWidth();
        elementWidths[1] = darkTexture.getRegionWidth();
        elementWidths[2] = windTexture.getRegionWidth();
        elementWidths[3] = magmaTexture.getRegionWidth();
        elementWidths[4] = earthTexture.getRegionWidth();
        elementWidths[5] = lightningTexture.getRegionWidth();
        elementWidths[6] = aquaTexture.getRegionWidth();
        elementWidths[7] = fireTexture.getRegionWidth();
        elementWidths[8] = iceTexture.getRegionWidth();
        elementWidths[9] = plantTexture.getRegionWidth();
        elementWidths[10] = uniqueTexture.getRegionWidth();

        bgLightSmallTexture = atlas.findRegion("bg-light-small");
        bgDarkSmallTexture = atlas.findRegion("bg-dark-small");
        bgWindSmallTexture = atlas.findRegion("bg-wind-small");
        bgMagmaSmallTexture = atlas.findRegion("bg-magma-small");
        bgEarthSmallTexture = atlas.findRegion("bg-earth-small");
        bgLightningSmallTexture = atlas.findRegion("bg-lightning-small");
        bgWaterSmallTexture = atlas.findRegion("bg-water-small");
        bgFireSmallTexture = atlas.findRegion("bg-fire-small");
        bgIceSmallTexture = atlas.findRegion("bg-ice-small");
        bgPlantSmallTexture = atlas.findRegion("bg-plant-small");
        bgUniqueSmallTexture = atlas.findRegion("bg-unique-small");

        // The top row of stage tiles sits at y (120 + 22) * 2 = 284, across x 0, 200, 400 and 600.
        // The middle row is at y 142.
        bgLightSmall = new PositionedRegion(0, (stageCellHeight + 22) * 2, bgLightSmallTexture);
        bgDarkSmall = new PositionedRegion(stageCellWidth, (stageCellHeight + 22) * 2, bgDarkSmallTexture);
        bgWindSmall = new PositionedRegion(stageCellWidth * 2, (stageCellHeight + 22) * 2, bgWindSmallTexture);
        bgMagmaSmall = new PositionedRegion(stageCellWidth * 3, (stageCellHeight + 22) * 2, bgMagmaSmallTexture);

        bgEarthSmall = new PositionedRegion(0, stageCellHeight + 22, bgEarthSmallTexture);
        bgLightningSmall = new PositionedRegion(stageCellWidth, stageCellHeight + 22, bgLightningSmallTexture);
        bgWaterSmall = new PositionedRegion(stageCellWidth * 2, stageCellHeight + 22, bgWaterSmallTexture);
        bgFireSmall = new PositionedRegion(stageCellWidth * 3, stageCellHeight + 22, bgFireSmallTexture);

        // The bottom row holds three tiles at x 0, 200 and 400. This leaves the fourth cell free
        // for the small stage buttons centred on x 700.
        bgIceSmall = new PositionedRegion(0, 0, bgIceSmallTexture);
        bgPlantSmall = new PositionedRegion(stageCellWidth, 0, bgPlantSmallTexture);
        bgUniqueSmall = new PositionedRegion(stageCellWidth * 2, 0, bgUniqueSmallTexture);

        // Each label is centred on x tile + 100 and placed 120 above the tile's bottom. For a
        // light label 80 wide that gives (60, 404).
        lightIcon = new PositionedRegion(bgLightSmall.getPosX() + stageIconOffsetX - lightTexture.getRegionWidth() / 2, bgLightSmall.getPosY() + stageCellHeight, lightTexture);
        darkIcon = new PositionedRegion(bgDarkSmall.getPosX() + stageIconOffsetX - darkTexture.getRegionWidth() / 2, bgDarkSmall.getPosY() + stageCellHeight, darkTexture);
        windIcon = new PositionedRegion(bgWindSmall.getPosX() + stageIconOffsetX - windTexture.getRegionWidth() / 2, bgWindSmall.getPosY() + stageCellHeight, windTexture);
        magmaIcon = new PositionedRegion(bgMagmaSmall.getPosX() + stageIconOffsetX - magmaTexture.getRegionWidth() / 2, bgMagmaSmall.getPosY() + stageCellHeight, magmaTexture);

        earthIcon = new PositionedRegion(bgEarthSmall.getPosX() + stageIconOffsetX - earthTexture.getRegionWidth() / 2, bgEarthSmall.getPosY() + stageCellHeight, earthTexture);
        lightningIcon = new PositionedRegion(bgLightningSmall.getPosX() + stageIconOffsetX - lightningTexture.getRegionWidth() / 2, bgLightningSmall.getPosY() + stageCellHeight, lightningTexture);
        aquaIcon = new PositionedRegion(bgWaterSmall.getPosX() + stageIconOffsetX - aquaTexture.getRegionWidth() / 2, bgWaterSmall.getPosY() + stageCellHeight, aquaTexture);
        fireIcon = new PositionedRegion(bgFireSmall.getPosX() + stageIconOffsetX - fireTexture.getRegionWidth() / 2, bgFireSmall.getPosY() + stageCellHeight, fireTexture);

        iceIcon = new PositionedRegion(bgIceSmall.getPosX() + stageIconOffsetX - iceTexture.getRegionWidth() / 2, bgIceSmall.getPosY() + stageCellHeight, iceTexture);
        plantIcon = new PositionedRegion(bgPlantSmall.getPosX() + stageIconOffsetX - plantTexture.getRegionWidth() / 2, bgPlantSmall.getPosY() + stageCellHeight, plantTexture);
        uniqueIcon = new PositionedRegion(bgUniqueSmall.getPosX() + stageIconOffsetX - uniqueTexture.getRegionWidth() / 2, bgUniqueSmall.getPosY() + stageCellHeight, uniqueTexture);

        // The bars are reused as level and gauge segments on the ELEMENT_LEVELS and AFF_RES_ABS_2
        // pages.
        fireBar = atlas.findRegion("fire-bar");
        waterBar = atlas.findRegion("water-bar");
        cyanBar = atlas.findRegion("cyan-bar");
        crimsonBar = atlas.findRegion("crimson-bar");

        buttonAbsorbTexture = atlas.findRegion(Localization.get("buttonAbsorb"));

        rightAngleBracketTexture = atlas.findRegion("right-angle-bracket");
        rightAngleBracketSmallTexture = atlas.findRegion("right-angle-bracket-small");

        // Integer division, so an odd bracket height rounds down; for 15 it gives 7.
        arrowHalfHeight = rightAngleBracketSmallTexture.getRegionHeight() / 2;

        // The arrow art is looked up by fixed names, not through Localization, so it is the same
        // for every language.
        lightArrowTexture = atlas.findRegion("light-right01");
        darkArrowTexture = atlas.findRegion("dark-right");
        windArrowTexture = atlas.findRegion("wind-right01");
        magmaArrowTexture = atlas.findRegion("magma");
        earthArrowTexture = atlas.findRegion("earth-right01");
        lightningArrowTexture = atlas.findRegion("lightning01");
        waterArrowTexture = atlas.findRegion("water-right01");
        fireArrowTexture = atlas.findRegion("fire-right01");
        iceArrowTexture = atlas.findRegion("ice-right01");
        leafArrowTexture = atlas.findRegion("leaf-right01");
        woodArrowTexture = atlas.findRegion("wood-right01");

        // Each label starts 50 after the previous one's horizontal extent. If light is 60 wide,
        // dark starts at 20 + 60 + 50 = 130.
        elementLight1 = new PositionedRegion(20, elementRowY, lightTexture);
        elementDark1 = new PositionedRegion(elementLight1.getPosX() + elementLight1.getHeight() + 50, elementRowY, darkTexture);
        elementWind1 = new PositionedRegion(elementDark1.getPosX() + elementDark1.getHeight() + 50, elementRowY, windTexture);
        elementMagma1 = new PositionedRegion(elementWind1.getPosX() + elementWind1.getHeight() + 50, elementRowY, magmaTexture);
        elementEarth1 = new PositionedRegion(elementMagma1.getPosX() + elementMagma1.getHeight() + 50, elementRowY, earthTexture);
        elementLightning1 = new PositionedRegion(elementEarth1.getPosX() + elementEarth1.getHeight() + 50, elementRowY, lightningTexture);

        // Row 2 starts again at x 20, 105 units lower than row 1.
        elementLightning2 = new PositionedRegion(20, elementRowYLow, lightningTexture);
        elementAqua2 = new PositionedRegion(elementLightning2.getPosX() + elementLightning2.getHeight() + 50, elementRowYLow, aquaTexture);
        elementFire2 = new PositionedRegion(elementAqua2.getPosX() + elementAqua2.getHeight() + 50, elementRowYLow, fireTexture);
        elementIce2 = new PositionedRegion(elementFire2.getPosX() + elementFire2.getHeight() + 50, elementRowYLow, iceTexture);
        elementPlant2 = new PositionedRegion(elementIce2.getPosX() + elementIce2.getHeight() + 50, elementRowYLow, plantTexture);
        elementLight2 = new PositionedRegion(elementPlant2.getPosX() + elementPlant2.getHeight() + 50, elementRowYLow, lightTexture);


        // Each arrow is centred under its label at y 340 (stageRowY + 40). For a 40 by 20 arrow
        // under a 60-wide label at x 20, it lands at (30, 330).
        lightArrow1 = new PositionedRegion(elementLight1.getPosX() + elementLight1.getHeight() / 2 - lightArrowTexture.getRegionWidth() / 2, stageRowY + 40 - lightArrowTexture.getRegionHeight() / 2, lightArrowTexture);
        darkArrow1 = new PositionedRegion(elementDark1.getPosX() + elementDark1.getHeight() / 2 - darkArrowTexture.getRegionWidth() / 2, stageRowY + 40 - darkArrowTexture.getRegionHeight() / 2, darkArrowTexture);
        windArrow1 = new PositionedRegion(elementWind1.getPosX() + elementWind1.getHeight() / 2 - windArrowTexture.getRegionWidth() / 2, stageRowY + 40 - windArrowTexture.getRegionHeight() / 2, windArrowTexture);
        magmaArrow1 = new PositionedRegion(elementMagma1.getPosX() + elementMagma1.getHeight() / 2 - magmaArrowTexture.getRegionWidth() / 2, stageRowY + 40 - magmaArrowTexture.getRegionHeight() / 2, magmaArrowTexture);
        earthArrow1 = new PositionedRegion(elementEarth1.getPosX() + elementEarth1.getHeight() / 2 - earthArrowTexture.getRegionWidth() / 2, stageRowY + 40 - earthArrowTexture.getRegionHeight() / 2, earthArrowTexture);
        lightningArrow1 = new PositionedRegion(elementLightning1.getPosX() + elementLightning1.getHeight() / 2 - lightningArrowTexture.getRegionWidth() / 2, stageRowY + 40 - lightningArrowTexture.getRegionHeight() / 2, lightningArrowTexture);

        // The row 2 arrows are centred on y 235 (elementRowYLower + 40).
        lightningArrow2 = new PositionedRegion(elementLightning2.getPosX() + elementLightning2.getHeight() / 2 - lightningArrowTexture.getRegionWidth() / 2, elementRowYLower + 40 - lightningArrowTexture.getRegionHeight() / 2, lightningArrowTexture);
        waterArrow2 = new PositionedRegion(elementAqua2.getPosX() + elementAqua2.getHeight() / 2 - waterArrowTexture.getRegionWidth() / 2, elementRowYLower + 40 - waterArrowTexture.getRegionHeight() / 2, waterArrowTexture);
        fireArrow2 = new PositionedRegion(elementFire2.getPosX() + elementFire2.getHeight() / 2 - fireArrowTexture.getRegionWidth() / 2, elementRowYLower + 40 - fireArrowTexture.getRegionHeight() / 2, fireArrowTexture);
        iceArrow2 = new PositionedRegion(elementIce2.getPosX() + elementIce2.getHeight() / 2 - iceArrowTexture.getRegionWidth() / 2, elementRowYLower + 40 - iceArrowTexture.getRegionHeight() / 2, iceArrowTexture);
        // The leaf arrow's top edge sits 3 below row 2 (y 275). The wood arrow's bottom edge sits
        // on y 195, and both are centred under the plant label.
        leafArrow2 = new PositionedRegion(elementPlant2.getPosX() + elementPlant2.getHeight() / 2 - leafArrowTexture.getRegionWidth() / 2, elementRowYLow - leafArrowTexture.getRegionHeight() - 3, leafArrowTexture);
        woodArrow2 = new PositionedRegion(elementPlant2.getPosX() + elementPlant2.getHeight() / 2 - woodArrowTexture.getRegionWidth() / 2, elementRowYLower, woodArrowTexture);
        lightArrow2 = new PositionedRegion(elementLight2.getPosX() + elementLight2.getHeight() / 2 - lightArrowTexture.getRegionWidth() / 2, elementRowYLower + 40 - lightArrowTexture.getRegionHeight() / 2, lightArrowTexture);

        // The column starts with plant at y 300. Each next entry sits 5 below the one above it: y
        // = previous y - own height - 5.
        affPlantPos = new PositionedRegion(leftColumnX, stageRowY, plantTexture);
        affAquaPos = new PositionedRegion(leftColumnX, affPlantPos.getPosY() - aquaTexture.getRegionHeight() - 5, aquaTexture);
        affIcePos = new PositionedRegion(leftColumnX, affAquaPos.getPosY() - iceTexture.getRegionHeight() - 5, iceTexture);
        affWindPos = new PositionedRegion(leftColumnX, affIcePos.getPosY() - windTexture.getRegionHeight() - 5, windTexture);
        affLightPos = new PositionedRegion(leftColumnX, affWindPos.getPosY() - lightTexture.getRegionHeight() - 5, lightTexture);
        affLightningPos = new PositionedRegion(leftColumnX, affLightPos.getPosY() - lightningTexture.getRegionHeight() - 5, lightningTexture);
        affDarkPos = new PositionedRegion(leftColumnX, affLightningPos.getPosY() - darkTexture.getRegionHeight() - 5, darkTexture);
        affEarthPos = new PositionedRegion(leftColumnX, affDarkPos.getPosY() - earthTexture.getRegionHeight() - 5, earthTexture);
        affMagmaPos = new PositionedRegion(leftColumnX, affEarthPos.getPosY() - magmaTexture.getRegionHeight() - 5, magmaTexture);
        affFirePos = new PositionedRegion(leftColumnX, affMagmaPos.getPosY() - fireTexture.getRegionHeight() - 5, fireTexture);
        affUniquePos = new PositionedRegion(leftColumnX, affFirePos.getPosY() - uniqueTexture.getRegionHeight() - 5, uniqueTexture);

        // Must run after elementWidths is filled; the right column is placed from the widest
        // element icon so no left icon overlaps it.
        maxElementWidth = maxOf(elementWidths);
        // If the widest label is 110, the right column starts at x 180 and the brackets are
        // centred on x 155, the middle of the 50-unit gap.
        rightColumnX = leftColumnX + maxElementWidth + 50;
        arrowX = leftColumnX + maxElementWidth + 25 - rightAngleBracketSmallTexture.getRegionWidth() / 2;

        // Each right entry takes the row of one left entry: plant→aqua, aqua→ice, ice→wind,
        // wind→light, light→lightning, lightning→dark, dark→earth, earth→plant, magma→fire,
        // fire→magma, unique→random. Three of them are nudged by 3 units.
        affAquaTop = new PositionedRegion(rightColumnX, affPlantPos.getPosY() - 3, aquaTexture);
        affIceTop = new PositionedRegion(rightColumnX, affAquaPos.getPosY() + 3, iceTexture);
        affWindTop = new PositionedRegion(rightColumnX, affIcePos.getPosY(), windTexture);
        affLightTop = new PositionedRegion(rightColumnX, affWindPos.getPosY(), lightTexture);
        affLightningTop = new PositionedRegion(rightColumnX, affLightPos.getPosY(), lightningTexture);
        affDarkTop = new PositionedRegion(rightColumnX, affLightningPos.getPosY(), darkTexture);
        affEarthTop = new PositionedRegion(rightColumnX, affDarkPos.getPosY(), earthTexture);
        affPlantTop = new PositionedRegion(rightColumnX, affEarthPos.getPosY(), plantTexture);
        affFireTop = new PositionedRegion(rightColumnX, affMagmaPos.getPosY(), fireTexture);
        affMagmaTop = new PositionedRegion(rightColumnX, affFirePos.getPosY(), magmaTexture);
        affRandom = new PositionedRegion(rightColumnX, affUniquePos.getPosY() + 3, randomTexture);


        basicMechanicsText = new GlyphLayout();
        techniquesText1 = new GlyphLayout();
        techniquesText2 = new GlyphLayout();
        elementsText1 = new GlyphLayout();
        elementsText2 = new GlyphLayout();
        elementLevelsText1 = new GlyphLayout();
        elementLevelsText2 = new GlyphLayout();
        stageElementsText = new GlyphLayout();
        affResAbsText1 = new GlyphLayout();
        affResAbsText2 = new GlyphLayout();

        // setText measures and lays out the string with this font at that moment. Drawing later
        // reuses that measurement, so the font must be loaded before this point.
        basicMechanicsText.setText(font, Localization.get("basicMechanicsTerminologyContent"));
        techniquesText1.setText(font, Localization.get("techniquesContent1"));
        techniquesText2.setText(font, Localization.get("techniquesContent2"));
        elementsText1.setText(font, Localization.get("elementsContent1"));
        elementsText2.setText(font, Localization.get("elementsContent2"));
        elementLevelsText1.setText(font, Localization.get("elementLevelsContent1"));
        elementLevelsText2.setText(font, Localization.get("elementLevelsContent2"));
        stageElementsText.setText(font, Localization.get("stageElementsContent"));

        affResAbsText1.setText(font, Localization.get("affResAbsContent1"));
        affResAbsText2.setText(font, Localization.get("affResAbsContent2"));

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Clears to a fixed background colour every frame, because no page draws over the whole
        // world.
        Gdx.gl.glClearColor(0, 0.06666667f, 0.1764706f, 1.0f);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // Projection and view are set separately. The batch multiplies them itself, which gives
        // the same transform as camera.combined.
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);
        batch.begin();

        // Only the selected page's elements are drawn; the shared navigation buttons follow after
        // the switch.
        switch(currentPage) {
            case DEFAULT:
                basicMechanicsButton.draw(batch);
                techniquesButton.draw(batch);
                elementsButton.draw(batch);
                elementLevelsButton.draw(batch);
                affResAbsButton.draw(batch);
                stageElementsButton.draw(batch);

                break;

            case BASIC_MECHANICS:
                // BitmapFont places text by its top, so each page's main text starts at y 470, 10
                // below the top edge.
                font.draw(batch, basicMechanicsText, pageMarginX, screenHeight - 10);
                break;

            case TECHNIQUES_1:
                font.draw(batch, techniquesText1, pageMarginX, screenHeight - 10);
                nextButton.draw(batch);
                break;

            case TECHNIQUES_2:
                font.draw(batch, techniquesText2, pageMarginX, screenHeight - 10);
                techniquesPrevButton.draw(batch);
                break;

            case ELEMENTS:
                font.draw(batch, elementsText1, pageMarginX, screenHeight - 10);
                // The second text block sits at y 175, below the row 2 arrows centred at 235.
                font.draw(batch, elementsText2, pageMarginX, 175.0F);

                elementLight1.draw(batch); elementDark1.draw(batch); elementWind1.draw(batch); elementMagma1.draw(batch);
                elementEarth1.draw(batch); elementLightning1.draw(batch); elementLightning2.draw(batch); elementAqua2.draw(batch);
                elementFire2.draw(batch); elementIce2.draw(batch); elementPlant2.draw(batch); elementLight2.draw(batch);

                lightArrow1.draw(batch); darkArrow1.draw(batch); windArrow1.draw(batch); magmaArrow1.draw(batch); earthArrow1.draw(batch); lightningArrow1.draw(batch);
                lightningArrow2.draw(batch); waterArrow2.draw(batch); fireArrow2.draw(batch); iceArrow2.draw(batch); leafArrow2.draw(batch); woodArrow2.draw(batch); lightArrow2.draw(batch);

                // Each bracket is centred in the 50-unit gap after a label. With light at x 20 and
                // 60 wide it is centred on x 105, between 80 and dark's start at 130. There are
                // five per row, centred on y 360 for row 1 and y 255 for row 2, and none after the
                // last label.
                batch.draw(rightAngleBracketTexture, elementLight1.getPosX() + elementLight1.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 360 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementDark1.getPosX() + elementDark1.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 360 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementWind1.getPosX() + elementWind1.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 360 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementMagma1.getPosX() + elementMagma1.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 360 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementEarth1.getPosX() + elementEarth1.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 360 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementLightning2.getPosX() + elementLightning2.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 255 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementAqua2.getPosX() + elementAqua2.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 255 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementFire2.getPosX() + elementFire2.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 255 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementIce2.getPosX() + elementIce2.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 255 - rightAngleBracketTexture.getRegionHeight() / 2);
                batch.draw(rightAngleBracketTexture, elementPlant2.getPosX() + elementPlant2.getHeight() + 25 - rightAngleBracketTexture.getRegionWidth() / 2, 255 - rightAngleBracketTexture.getRegionHeight() / 2);
                break;

            case ELEMENT_LEVELS:

                font.draw(batch, elementLevelsText1, pageMarginX, screenHeight - 10);
                // 17 * 21 = 357, so the second text block starts just under the fire label at y
                // 360.
                font.draw(batch, elementLevelsText2, pageMarginX, 17 * 21);
                batch.draw(aquaTexture, pageMarginX, elementRowY);
                batch.draw(fireTexture, pageMarginX, 360.0F);

                // The bars start 21 after the aqua label's width. For a width of 60 they start at
                // x 81, and ten 9-wide bars run to x 171.
                int startLevelTexturesX = aquaTexture.getRegionWidth() + 21;

                for(int i = 0; i < 10; i++) {
                    // Each bar is centred vertically on the aqua label by subtracting half its
                    // height from the label's middle.
                    batch.draw(waterBar, startLevelTexturesX, elementRowY + aquaTexture.getRegionHeight() / 2 - waterBar.getRegionHeight() / 2);
                    startLevelTexturesX += waterBar.getRegionWidth();
                }

                // The start is reset, again from the aqua width, so the seven fire bars start at
                // the same x as the ten water bars.
                startLevelTexturesX = aquaTexture.getRegionWidth() + 21;
                for(int i = 0; i < 7; i++) {
                    batch.draw(fireBar, startLevelTexturesX, 360 + fireTexture.getRegionHeight() / 2 - fireBar.getRegionHeight() / 2);
                    startLevelTexturesX += fireBar.getRegionWidth();
                }

                break;

            case STAGE_ELEMENTS:

                font.draw(batch, stageElementsText, pageMarginX, screenHeight - 10);

                // The batch draws in call order, so the tiles go first and the labels after them
                // appear on top.
                bgLightSmall.draw(batch);
                bgDarkSmall.draw(batch);
                bgWindSmall.draw(batch);
                bgMagmaSmall.draw(batch);
                bgEarthSmall.draw(batch);
                bgLightningSmall.draw(batch);
                bgWaterSmall.draw(batch);
                bgFireSmall.draw(batch);
                bgIceSmall.draw(batch);
                bgPlantSmall.draw(batch);
                bgUniqueSmall.draw(batch);
                lightIcon.draw(batch);
                darkIcon.draw(batch);
                windIcon.draw(batch);
                magmaIcon.draw(batch);
                earthIcon.draw(batch);
                lightningIcon.draw(batch);
                aquaIcon.draw(batch);
                fireIcon.draw(batch);
                iceIcon.draw(batch);
                plantIcon.draw(batch);
                uniqueIcon.draw(batch);
                // This page has no shared main menu, options or back button; these three smaller
                // buttons in the free fourth cell take their place.
                stageMainMenuButton.draw(batch);
                stageOptionsButton.draw(batch);
                backSmallButton.draw(batch);

                break;

            case AFF_RES_ABS_1:

                font.draw(batch, affResAbsText1, pageMarginX, screenHeight - 10);

                affPlantPos.draw(batch); affAquaPos.draw(batch); affIcePos.draw(batch); affWindPos.draw(batch); affLightPos.draw(batch); affLightningPos.draw(batch);
                affDarkPos.draw(batch); affEarthPos.draw(batch); affMagmaPos.draw(batch); affFirePos.draw(batch); affUniquePos.draw(batch); affPlantTop.draw(batch);
                affAquaTop.draw(batch); affIceTop.draw(batch); affWindTop.draw(batch); affLightTop.draw(batch); affLightningTop.draw(batch); affDarkTop.draw(batch);
                affEarthTop.draw(batch); affMagmaTop.draw(batch); affFireTop.draw(batch); affRandom.draw(batch);

                // Centres the bracket on each left row. The row's vertical extent comes from
                // getWidth(), and arrowHalfHeight is subtracted from half of it.
                batch.draw(rightAngleBracketSmallTexture, arrowX, affPlantPos.getPosY() + affPlantPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affAquaPos.getPosY() + affAquaPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affIcePos.getPosY() + affIcePos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affWindPos.getPosY() + affWindPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affLightPos.getPosY() + affLightPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affLightningPos.getPosY() + affLightningPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affDarkPos.getPosY() + affDarkPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affEarthPos.getPosY() + affEarthPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affMagmaPos.getPosY() + affMagmaPos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affFirePos.getPosY() + affFirePos.getWidth() / 2 - arrowHalfHeight);
                batch.draw(rightAngleBracketSmallTexture, arrowX, affUniquePos.getPosY() + affUniquePos.getWidth() / 2 - arrowHalfHeight);

                nextButton2.draw(batch);

                break;

            case AFF_RES_ABS_2:

                font.draw(batch, affResAbsText2, pageMarginX, screenHeight - 10);
                // Two copies of the same button art sit at x 100 and x 210.
                batch.draw(buttonAbsorbTexture, 100, 100);
                batch.draw(buttonAbsorbTexture, 210, 100);

                for(int i = 0; i < 10; i++) {
                    // Ten bars spaced 9 apart run from x 100 to 181, one unit above the button's
                    // top edge. The crimson set repeats this from x 210.
                    batch.draw(cyanBar, 100 + i * 9, 100 + 1 + buttonAbsorbTexture.getRegionHeight());
                }

                for(int i = 0; i < 10; i++) {
                    batch.draw(crimsonBar, 210 + i * 9, 100 + 1 + buttonAbsorbTexture.getRegionHeight());
                }

                prevButton.draw(batch);
                break;

            default:
                break;
        }

        // Drawn on every page except STAGE_ELEMENTS, which has its own small buttons.
        // handleInput() applies the same condition before testing them.
        if(currentPage != Lesson.STAGE_ELEMENTS) {
            mainMenuButton.draw(batch);
            optionsButton.draw(batch);
        }

        // Back is drawn only on lesson pages. The menu (DEFAULT) has nothing to go back to, and
        // STAGE_ELEMENTS uses backSmallButton.
        if(currentPage != Lesson.DEFAULT && currentPage != Lesson.STAGE_ELEMENTS) backButton.draw(batch);

        // Input is handled inside the drawing pass, once per frame, before batch.end().
        handleInput();

        // Ends the pass begun above. Any page change made by handleInput() is first drawn in the
        // next frame.
        batch.end();

        }

    /**
     * Input is read as taps with justTouched(), once per touch, so a finger still down after a page
     * or screen change does not also press the button that the change puts under it.
     */
    public void handleInput() {
        // The page switch runs first, and the shared-button checks after it then see the page it
        // may have just set.
        switch(currentPage) {
            case DEFAULT:
                // These are separate ifs, not else-if. If one tap falls inside two touch areas,
                // the later check decides, so stageElementsButton would win over every earlier
                // one.
                if(hitsButtonLarge(basicMechanicsButton)) {
                    currentPage = Lesson.BASIC_MECHANICS;
                }

                if(hitsButtonLarge(techniquesButton)) {
                    currentPage = Lesson.TECHNIQUES_1;
                }

                if(hitsButtonLarge(elementsButton)) {
                    currentPage = Lesson.ELEMENTS;
                }

                if(hitsButtonLarge(elementLevelsButton)) {
                    currentPage = Lesson.ELEMENT_LEVELS;
                }

                if(hitsButtonLarge(affResAbsButton)) {
                    currentPage = Lesson.AFF_RES_ABS_1;
                }

                if(hitsButtonLarge(stageElementsButton)) {
                    currentPage = Lesson.STAGE_ELEMENTS;
                }

                break;

            case TECHNIQUES_1:
                // TECHNIQUES_1 and TECHNIQUES_2 link only to each other; the shared back button
                // returns to DEFAULT from either.
                if(hitsButtonLarge(nextButton)) {
                    currentPage = Lesson.TECHNIQUES_2;
                }
                break;

            case TECHNIQUES_2:
                if(hitsButtonLarge(techniquesPrevButton)) {
                    currentPage = Lesson.TECHNIQUES_1;
                }
                break;

            case STAGE_ELEMENTS:
                // stageMainMenuButton opens MainMenuScreen and stageOptionsButton opens MenuScreen, the
                // same targets as mainMenuButton and optionsButton on the other pages.
                if(hitsButtonLarge(stageMainMenuButton)) {
                    // setScreen is called in the middle of the frame. The checks below still run
                    // in this call, and batch.end() in render() still follows.
                    game.setScreen(new MainMenuScreen(game, atlas, characters));
                }

                // Uses the exact-bounds test, unlike the other two stage buttons, so only a touch
                // inside its own area counts.
                if(hitsButtonLower(stageOptionsButton)) {
                    game.setScreen(new MenuScreen(game, atlas, characters));
                }

                if(hitsButtonLarge(backSmallButton)) {
                    currentPage = Lesson.DEFAULT;
                }

                break;

            case AFF_RES_ABS_1:
                // AFF_RES_ABS_1 and AFF_RES_ABS_2 link to each other through nextButton2 and
                // prevButton.
                if(hitsButtonLarge(nextButton2)) {
                    currentPage = Lesson.AFF_RES_ABS_2;
                }
                break;

            case AFF_RES_ABS_2:
                if(hitsButtonLarge(prevButton)) {
                    currentPage = Lesson.AFF_RES_ABS_1;
                }
                break;

            // BASIC_MECHANICS, ELEMENTS and ELEMENT_LEVELS have no page buttons. They are left
            // only through the shared back, main menu or options buttons tested below.
            default:
                break;
        }

        // Uses the value after the switch above. A tap on stageElementsButton therefore already
        // skips these checks in the same frame.
        if(currentPage != Lesson.STAGE_ELEMENTS) {
            if(hitsButtonLarge(mainMenuButton)) {
                game.setScreen(new MainMenuScreen(game, atlas, characters));
            }

            // The options button uses the medium-reach test, whose zone ends one vertical extent
            // above its bottom edge instead of two.
            if(hitsButton(optionsButton)) {
                game.setScreen(new MenuScreen(game, atlas, characters));
            }
        }

        if(currentPage != Lesson.DEFAULT && currentPage != Lesson.STAGE_ELEMENTS) {
            // Returns to the lesson menu from any lesson page except STAGE_ELEMENTS, whose
            // backSmallButton does the same.
            if(hitsButtonLarge(backButton)) {
                currentPage = Lesson.DEFAULT;
            }
        }
    }
}
