/*
 * Shows a grid of 27 characters with a detail panel for the highlighted one. show() loads fonts
 * and measures atlas icons to compute every row and column position, then lays the characters out
 * in three rows of nine. Each frame, render() draws every box, draws the selected character's
 * stats, skills, affinity and element bars, and calls handleTouch() before ending the batch. A
 * first tap on a box moves the highlight there. A second tap opens CharacterSelectScreen2, handing
 * on the run state when shuffled is set. Every constructor calls setCharacters first, because
 * show() and the roster switch read the named fields it fills.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Character selection grid plus a detail panel for the highlighted character. Grid cell positions
 * are stored on each Boss through setGridX/setGridY and read back through
 * getGridX/getGridY, so those two pairs must keep meaning x and y for drawing and hit
 * testing to agree.
 */
public class CharacterSelectScreen extends ScreenAdapter {
	
	/**
	 * Supplies the asset lookup for fonts and receives setScreen when a highlighted character is
	 * tapped again.
	 */
	private final GameScreen game; // instance of the game class
	
	/**
	 * Every icon, bar and box region is looked up by name here in show(), and the atlas is passed
	 * on unchanged to the next screen.
	 */
	TextureAtlas atlas; // texture atlas
		
	BitmapFont nameFont; // font used to display the name in the info section
	BitmapFont statFont; // font used to display in game stats
	
	private Camera camera; // fixed screen camera
	private Viewport viewport; // viewport for the fixed screen

	/**
	 * Reused on each tap so no vector is allocated per touch; it holds window coordinates until
	 * unprojected in place.
	 */
	Vector3 cursorPosition; // cursor position for calculating player touch input
	
	SpriteBatch batch; // main drawing instance
	
	GlyphLayout
	nameLayout, layoutRow1, layoutRow2, layoutRow3, layoutRow4, layoutRow5; // reusable BitmapFont layout object for generating text
	
	TextureRegion
	characterBox, characterBoxSelected,
	characterBoxBg, statBar; // UI related images
	TextureRegion vitalityIcon, powerIcon, defenseIcon,
	speedIcon, affinityIcon, favoriteTechniquesIcon; // the stat icons used in the display panel
	TextureRegion lightIcon, darkIcon, windIcon,
	magmaIcon, earthIcon, lightningIcon, aquaIcon,
	fireIcon, iceIcon, plantIcon, uniqueIcon; // characters affinity element & strength icons
	TextureRegion lightBar, darkBar, windBar,
	magmaBar, earthBar, lightningBar, waterBar,
	fireBar, iceBar, plantBar, uniqueBar;  // element level bars for selected character
	
	/**
	 * Widths of the vitality, power, defense and speed icons; only their maximum is used, to line
	 * up the stat bars.
	 */
	int[] statWidths;
	int maxStatWidth;
	/**
	 * Left edge of the detail panel: every stat icon and skill label starts at this x.
	 */
	int statsX = 140;
	/**
	 * Bottom edges of the six label rows, filled top-down in show().
	 */
	int vitalityRowY, powerRowY, defenseRowY,
	speedRowY, affinityRowY, favoriteRowY;
	int[] rowWidths;
	int statBarsX;
	
	/**
	 * Top y of the five skill text lines; barHeight is the fixed height used to centre element
	 * bars on their icons.
	 */
	int textRow1Y, textRow2Y, textRow3Y, textRow4Y,
	textRow5Y, barHeight = 16; 
	/**
	 * X of the character's own element icon on the affinity row.
	 */
	int elementIconX;
	
	/**
	 * World size of the fixed camera and FitViewport; all layout numbers here are in these units.
	 */
	int screenWidth = 800, screenHeight = 480;
	/**
	 * Vertical gap between stacked rows and icons.
	 */
	int padding = 2;
	
	Boss[] characters; // all characters, in fixed order
	/**
	 * Named aliases into characters, set by setCharacters, so show() and the roster constructor
	 * can pick characters by name instead of index.
	 */
	Boss raikami, goyolo, zanzo, xaldwin, pyro, glaze,
	xappen, emerald, globlo, lanzo, magus, meijin,
	bleeze, twilight, nova, kage, zaigabon, zemnusa,
	xairugin, noebnala, guya, akuwa, plinx, krugen,
	boodis, hakpin, yami;
	// characters shown in the selection grid
	ArrayList<Boss> characterList;
	
	/**
	 * Run state: received by the run constructors and forwarded unchanged to
	 * CharacterSelectScreen2 when shuffled is true.
	 */
	int stageIndex;
	boolean shuffled;
	ArrayList<Boss> roster;
	int score;
	int chances;
	int[] elementWidths;
	/**
	 * maxRowWidth is the rightmost x of the left panel; the element column and its bars are placed
	 * to the right of it.
	 */
	int maxElementWidth, maxRowWidth, elementColumnX, barColumnX;
	/**
	 * Bottom edges of the eleven element icons in the right-hand column, stacked down from the
	 * top.
	 */
	int lightIconY, darkIconY, windIconY, magmaIconY, earthIconY,
	lightningIconY, waterIconY, fireIconY, iceIconY,
	plantIconY, uniqueIconY;
	/**
	 * Bar y values, each vertically centred on the matching element icon.
	 */
	int lightBarY, darkBarY, windBarY, magmaBarY, earthBarY,
	lightningBarY, waterBarY, fireBarY, iceBarY,
	plantBarY, uniqueBarY;
	
	/**
	 * Side length of a grid cell, used for layout, centring and hit testing.
	 */
	int boxSize;
	// next x position of a box in each of the three grid rows
	int col0 = 40, col1 = 40, col2 = 40;
	
	/**
	 * Starts a fresh selection: the run fields keep their defaults, so shuffled is false and a
	 * confirming tap begins a new run.
	 */
	public CharacterSelectScreen(GameScreen game,
			TextureAtlas atlas, Boss[] characters) {
		this.game = game;
		this.atlas = atlas;
		this.characters = characters;
		// Field aliases must be filled before show() builds the grid from them, or the list
		// would hold nulls.
		setCharacters(characters);
	}
	
	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the 800x480 world. viewport is created in
		// show(), so show must already have run.
		super.resize(width, height);
		// need to resize your viewport here.
		viewport.update(width, height, true);
	}

	@Override
	public void hide() {
		// The frame that changed the screen still ends this batch, so it is freed at the next frame.
		Gdx.app.postRunnable(batch::dispose);
	}
	
	/**
	 * Creates the per-show objects and the whole layout. render and handleTouch read every field
	 * set here, so show must run before the first frame.
	 */
	@Override
	public void show() {
		super.show();
		
		// create our objects
		batch = new SpriteBatch();
		
		nameFont = game.getAssets()
				.get("fonts/arial.fnt");
		// convert 255, 242, 84 to LibGDX format
		nameFont.setColor(1f, 0.9490196078431372f,
				0.32941176470588235f, 1f);
		
		statFont = game.getAssets()
				.get(Localization.get("fontSmall"));
		statFont.setColor(0.4470588235294118f, 0.8313725490196078f,
				1f, 1f);

		// create our fixed hud screen
		camera = new OrthographicCamera();
		// Centring the camera on (400, 240) puts world (0, 0) at the bottom-left corner, so all
		// positions below are measured from there.
		camera.position.set(screenWidth / 2,
				screenHeight / 2, 0);
		camera.update();
		
		// pass in our fixed screen and setup
		viewport = new FitViewport(screenWidth, screenHeight,
				camera);
		
		cursorPosition = new Vector3();
		
		// init our layout objects
		nameLayout = new GlyphLayout();
		layoutRow1 = new GlyphLayout();
		layoutRow2 = new GlyphLayout();
		layoutRow3 = new GlyphLayout();
		layoutRow4 = new GlyphLayout();
		layoutRow5 = new GlyphLayout();

		// *** area to setup UI element positions for display panel ****
		vitalityIcon = atlas.findRegion(Localization.get("vitalitySprite"));
		powerIcon = atlas.findRegion(Localization.get("power"));
		defenseIcon = atlas.findRegion(Localization.get("defense"));
		speedIcon = atlas.findRegion(Localization.get("speed"));
		affinityIcon = atlas.findRegion(Localization.get("affinity"));
		favoriteTechniquesIcon = atlas.findRegion(Localization.get("favoriteTechniques"));
		// The affinity icon acts as the row label, and the character's element icon sits 2 px to
		// its right on the same row.
		elementIconX = statsX + affinityIcon.getRegionWidth() + 2;
		
		statWidths = new int[4];
		statWidths[0] = vitalityIcon.getRegionWidth();
		statWidths[1] = powerIcon.getRegionWidth();
		statWidths[2] = defenseIcon.getRegionWidth();
		statWidths[3] = speedIcon.getRegionWidth();
		// statBarsX puts the bars of all four stat rows in one column 2 px past the widest icon;
		// widths 50, 42, 56 and 48 give 56, so with statsX 140 the bars start at 198.
		maxStatWidth = maxOf(statWidths);
		statBarsX = statsX + maxStatWidth + 2;

		// Each row's bottom is the previous one minus this icon's height and a gap: 2 px between
		// stat rows, 7 before affinity and 5 before favorite techniques. With 24-px icons,
		// vitality sits at 480 - 24 - 2 = 454 and power at 428.
		vitalityRowY = screenHeight - vitalityIcon.getRegionHeight()
				- padding;
		powerRowY = vitalityRowY - powerIcon.getRegionHeight() - padding;
		defenseRowY = powerRowY - defenseIcon.getRegionHeight() - padding;
		speedRowY = defenseRowY - speedIcon.getRegionHeight() - padding;
		affinityRowY = speedRowY - affinityIcon.getRegionHeight() - 7;
		favoriteRowY = affinityRowY - favoriteTechniquesIcon.getRegionHeight() - 5;
		
		textRow1Y = favoriteRowY - padding;
		textRow2Y = textRow1Y - 16 - padding;
		textRow3Y = textRow2Y - 16 - padding;
		textRow4Y = textRow3Y - 16 - padding;
		textRow5Y = textRow4Y - 16 - padding;
		
		statBar = atlas.findRegion("stat-bar");
		// *** end attributes for character stat panel  ***

		// element icons & strength bar area ***
		lightIcon = atlas.findRegion(Localization.get("light"));
		darkIcon = atlas.findRegion(Localization.get("dark"));
		windIcon = atlas.findRegion(Localization.get("wind"));
		magmaIcon = atlas.findRegion(Localization.get("magma"));
		earthIcon = atlas.findRegion(Localization.get("earth"));
		lightningIcon = atlas.findRegion(Localization.get("lightning"));
		aquaIcon = atlas.findRegion(Localization.get("aqua"));
		fireIcon = atlas.findRegion(Localization.get("fire"));
		iceIcon = atlas.findRegion(Localization.get("ice"));
		plantIcon = atlas.findRegion(Localization.get("plant"));
		uniqueIcon = atlas.findRegion(Localization.get("unique"));
		
		// Same order as the icons above; only the maximum is used, to size the element column.
		elementWidths = new int[11];
		elementWidths[0] = lightIcon.getRegionWidth();
		elementWidths[1] = darkIcon.getRegionWidth();
		elementWidths[2] = windIcon.getRegionWidth();
		elementWidths[3] = magmaIcon.getRegionWidth();
		elementWidths[4] = earthIcon.getRegionWidth();
		elementWidths[5] = lightningIcon.getRegionWidth();
		elementWidths[6] = aquaIcon.getRegionWidth();
		elementWidths[7] = fireIcon.getRegionWidth();
		elementWidths[8] = iceIcon.getRegionWidth();
		elementWidths[9] = plantIcon.getRegionWidth();
		elementWidths[10] = uniqueIcon.getRegionWidth();

		maxElementWidth = maxOf(elementWidths);
		
		// Rightmost x of the three kinds of left-panel row: stat bars with room for ten segments,
		// the affinity row holding the widest element icon, and the favorite-techniques label.
		rowWidths = new int[]{statBarsX + 10 * statBar.getRegionWidth(),
				elementIconX + maxElementWidth,
				statsX + favoriteTechniquesIcon.getRegionWidth()}; 
		
		maxRowWidth = maxOf(rowWidths);
		
		// Rows ending at 282, 250 and 230 give maxRowWidth 282, which puts the element column at
		// 292.
		elementColumnX = maxRowWidth + 10;
		
		// starts at top stacks down
		lightIconY = screenHeight - lightIcon.getRegionHeight() - padding;
		darkIconY = lightIconY - darkIcon.getRegionHeight() - padding;
		windIconY = darkIconY - windIcon.getRegionHeight() - padding;
		magmaIconY = windIconY - magmaIcon.getRegionHeight() - padding;
		earthIconY = magmaIconY - earthIcon.getRegionHeight() - padding;
		lightningIconY = earthIconY - lightningIcon.getRegionHeight() - padding;
		waterIconY = lightningIconY - aquaIcon.getRegionHeight() - padding;
		fireIconY = waterIconY - fireIcon.getRegionHeight() - padding;
		iceIconY = fireIconY - iceIcon.getRegionHeight() - padding;
		plantIconY = iceIconY - plantIcon.getRegionHeight() - padding;
		uniqueIconY = plantIconY - uniqueIcon.getRegionHeight() - padding;
		
		// element icons & strength bar area ***
		lightBar = atlas.findRegion("light-bar");
		darkBar = atlas.findRegion("dark-bar");
		windBar = atlas.findRegion("wind-bar");
		magmaBar = atlas.findRegion("magma-bar");
		earthBar = atlas.findRegion("earth-bar");
		lightningBar = atlas.findRegion("lightning-bar");
		waterBar = atlas.findRegion("water-bar");
		fireBar = atlas.findRegion("fire-bar");
		iceBar = atlas.findRegion("ice-bar");
		plantBar = atlas.findRegion("plant-bar");
		uniqueBar = atlas.findRegion("unique-bar");
		
		// Bars start 2 px past the widest element icon, so all eleven bar rows line up.
		barColumnX = elementColumnX + maxElementWidth + 2;
		
		// bar y values
		lightBarY = lightIconY + (lightIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		// The centring uses barHeight, not each bar region's height; an icon 24 tall at y 430
		// gives 430 + 12 - 8 = 434, and odd heights round down in integer division.
		darkBarY = darkIconY + (darkIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		windBarY = windIconY + (windIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		magmaBarY = magmaIconY + (magmaIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		earthBarY = earthIconY + (earthIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		lightningBarY = lightningIconY + (lightningIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		waterBarY = waterIconY + (aquaIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		fireBarY = fireIconY + (fireIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		iceBarY = iceIconY + (iceIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		plantBarY = plantIconY + (plantIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		uniqueBarY = uniqueIconY + (uniqueIcon.getRegionHeight() / 2)
				- (barHeight / 2);
		
		// Grid order, which differs from the characters array order. Entries 0-8, 9-17 and 18-26
		// become the three rows below, and each entry must be non-null, which setCharacters
		// ensures only if the array has no nulls.
		characterList = new ArrayList<Boss>();
		// hard code character list
		characterList.add(goyolo);
		characterList.add(raikami);		
		characterList.add(guya);
		characterList.add(akuwa);
		characterList.add(plinx);
		characterList.add(boodis);
		characterList.add(zemnusa);
		characterList.add(noebnala);
		characterList.add(globlo);
		
		characterList.add(bleeze);
		characterList.add(twilight);
		characterList.add(nova);
		characterList.add(meijin);
		characterList.add(magus);
		characterList.add(krugen);
		characterList.add(zanzo);
		characterList.add(lanzo);
		characterList.add(kage);
		
		characterList.add(xaldwin);
		characterList.add(pyro);
		characterList.add(glaze);
		characterList.add(xappen);
		characterList.add(emerald);
		characterList.add(hakpin);
		characterList.add(yami);
		characterList.add(xairugin);
		characterList.add(zaigabon);
		
		characterBox = atlas.findRegion("character-box");
		characterBoxSelected = atlas.findRegion("character-box-selected");
		characterBoxBg = atlas.findRegion("character-box-bg");
		
		// The box width also serves as the cell height.
		boxSize = characterBox.getRegionWidth();
		// Highlights the first grid entry so the panel has someone to show on the first frame;
		// render draws the panel only for selected entries.
		characterList.get(0).setSelected(true);
		
		// Rows fill left to right from x 40, each box boxSize past the last. The y values are
		// bottom edges 80 apart, top row first, so boxes taller than 80 would overlap.
		int row0Start = 0, row1Start = 9, row2Start = 18;
		int row0Y = 165, row1Y = 85, row2Y = 5;
		
		for (int i = row0Start; i < row1Start; i++) {
			characterList.get(i).setGridX(col0);
			characterList.get(i).setGridY(row0Y);
			col0 += boxSize;
		}
		
		for (int i = row1Start; i < row2Start; i++) {
			characterList.get(i).setGridX(col1);
			characterList.get(i).setGridY(row1Y);
			col1 += boxSize;
		}
		
		// row2Start + row1Start is 27, one past the last index, so the third row also gets nine
		// entries; a list shorter than 27 throws here.
		for (int i = row2Start; i < row2Start + row1Start; i++) {
			characterList.get(i).setGridX(col2);
			characterList.get(i).setGridY(row2Y);
			col2 += boxSize;
		}
	}
	
	@Override
	public void render(float delta) {
		// Draws the whole screen each frame, then processes touch input before ending the batch.
		super.render(delta);
		
		// clear the framebuffer each frame
		Gdx.gl.glClearColor(0f, 0.06666667f, 
				0.17647059f, 1f);
		Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
		
		// update our hud screen
		camera.update();
		
		// switch to fixed screen when calling spritebatch.begin()
		batch.setProjectionMatrix(camera.projection);
		// Setting projection and view separately has the same effect as the camera's combined
		// matrix.
		batch.setTransformMatrix(camera.view);

		batch.begin();
		// keep the character-select music playing on a loop while music is on
		if (BossProgress.isMusicOn()) {
			// Checked every frame, so music switched on while this screen is shown starts on the
			// next frame.
			BossProgress.characterSelectMusic.play();
			BossProgress.characterSelectMusic.setLooping(true);
		}
		
		// Each cell draws its background, then the stand frame centred in the box, then the box
		// frame on top; a box of 80 and a region 40 wide puts the region at gridX + 20.
		for (int i = 0; i < characterList.size(); i++) {
			batch.draw(characterBoxBg,
					characterList.get(i).getGridX() 
					+ boxSize / 2
					- characterBoxBg.getRegionWidth() / 2,
					characterList.get(i).getGridY()
					+ boxSize / 2
					- characterBoxBg.getRegionHeight() / 2);
			batch.draw(characterList.get(i).getStandAnim(),
					characterList.get(i).getGridX() 
					+ boxSize / 2
					- characterList.get(i).getStandAnim().getRegionWidth() / 2,
					characterList.get(i).getGridY()
					+ boxSize / 2
					- characterList.get(i).getStandAnim().getRegionHeight() / 2);
			
			// The frame image depends on selection.
			if (characterList.get(i).isSelected()) {
				batch.draw(characterBoxSelected, 
						characterList.get(i).getGridX(),
						characterList.get(i).getGridY());
			} else {
				batch.draw(characterBox, 
						characterList.get(i).getGridX(),
						characterList.get(i).getGridY());
			}

			// Only the selected entry draws the detail panel, so with nothing selected the panel
			// stays empty.
			if (characterList.get(i).isSelected()) {
				// draw default character large
				batch.draw(characterList.get(i).getIdleSprite(), 
						50f, 275f);
				
				// draw our name top left
				nameLayout.setText(nameFont,
						characterList.get(i).getName());
				nameFont.draw(batch, nameLayout, 5, screenHeight-5);

				// display panel stat icons
				batch.draw(vitalityIcon, statsX, vitalityRowY);
				batch.draw(powerIcon, statsX, powerRowY);
				batch.draw(defenseIcon, statsX, defenseRowY);
				batch.draw(speedIcon, statsX, speedRowY);
				batch.draw(affinityIcon, statsX, affinityRowY);
				batch.draw(favoriteTechniquesIcon, statsX, favoriteRowY);
				
				// Exactly five skill labels are shown, one per text line.
				layoutRow1.setText(statFont,
						characterList.get(i).getSkillOne().getLabel());
				layoutRow2.setText(statFont,
						characterList.get(i).getSkillTwo().getLabel());
				layoutRow3.setText(statFont,
						characterList.get(i).getSkillThree().getLabel());
				layoutRow4.setText(statFont,
						characterList.get(i).getSkillFour().getLabel());
				layoutRow5.setText(statFont,
						characterList.get(i).getSkillFive().getLabel());
				
				statFont.draw(batch, layoutRow1, statsX, textRow1Y);
				statFont.draw(batch, layoutRow2, statsX, textRow2Y);
				statFont.draw(batch, layoutRow3, statsX, textRow3Y);
				statFont.draw(batch, layoutRow4, statsX, textRow4Y);
				statFont.draw(batch, layoutRow5, statsX, textRow5Y);

				// One statBar segment per stat point, laid end to end from statBarsX; a stat of 0
				// or less draws nothing, and 3 with 8-px segments spans statBarsX to statBarsX +
				// 24.
				int startSlotsX = statBarsX;
				for (int s = 0; s < characterList.get(i).getVitalityStat(); s++) {
					batch.draw(statBar, startSlotsX, vitalityRowY);
					startSlotsX += statBar.getRegionWidth();
				}

				startSlotsX = statBarsX;
				for (int s = 0; s < characterList.get(i).getPowerStat(); s++) {
					batch.draw(statBar, startSlotsX, powerRowY);
					startSlotsX += statBar.getRegionWidth();
				}

				startSlotsX = statBarsX;
				for (int s = 0; s < characterList.get(i).getArmor(); s++) {
					batch.draw(statBar, startSlotsX, defenseRowY);
					startSlotsX += statBar.getRegionWidth();
				}

				startSlotsX = statBarsX;
				for (int s = 0; s < characterList.get(i).getSpeedLevel(); s++) {
					batch.draw(statBar, startSlotsX, speedRowY);
					startSlotsX += statBar.getRegionWidth();
				}
				
				// draw characters main element
				switch (characterList.get(i).getElement()) {
				case LIGHT:
					batch.draw(lightIcon, elementIconX, affinityRowY);
					break;
				case DARK:
					batch.draw(darkIcon, elementIconX, affinityRowY);
					break;
				case WIND:
					batch.draw(windIcon, elementIconX, affinityRowY);
					break;
				case MAGMA:
					batch.draw(magmaIcon, elementIconX, affinityRowY);
					break;
				case EARTH:
					batch.draw(earthIcon, elementIconX, affinityRowY);
					break;
				case LIGHTNING:
					batch.draw(lightningIcon, elementIconX, affinityRowY);
					break;
				case WATER:
					batch.draw(aquaIcon, elementIconX, affinityRowY);
					break;
				case FIRE:
					batch.draw(fireIcon, elementIconX, affinityRowY);
					break;
				case ICE:
					batch.draw(iceIcon, elementIconX, affinityRowY);
					break;
				case PLANT:
					batch.draw(plantIcon, elementIconX, affinityRowY);
					break;
				case UNIQUE:
					batch.draw(uniqueIcon, elementIconX, affinityRowY);
					break;
				// Any other element value leaves the affinity row without an icon.
				default:
					break;
				}
				
				// draw all elements main element strength
				batch.draw(lightIcon, elementColumnX, lightIconY);
				// The whole element column is drawn for every selected character; only the bar
				// lengths change.
				batch.draw(darkIcon, elementColumnX, darkIconY);
				batch.draw(windIcon, elementColumnX, windIconY);
				batch.draw(magmaIcon, elementColumnX, magmaIconY);
				batch.draw(earthIcon, elementColumnX, earthIconY);
				batch.draw(lightningIcon, elementColumnX, lightningIconY);
				batch.draw(aquaIcon, elementColumnX, waterIconY);
				batch.draw(fireIcon, elementColumnX, fireIconY);
				batch.draw(iceIcon, elementColumnX, iceIconY);
				batch.draw(plantIcon, elementColumnX, plantIconY);
				batch.draw(uniqueIcon, elementColumnX, uniqueIconY);

				// Element bars follow the same one-segment-per-level rule from barColumnX, each
				// row stepping by its own bar region's width.
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getLightLevel(); s++) {
					batch.draw(lightBar, startSlotsX, lightBarY);
					startSlotsX += lightBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getDarkLevel(); s++) {
					batch.draw(darkBar, startSlotsX, darkBarY);
					startSlotsX += darkBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getWindLevel(); s++) {
					batch.draw(windBar, startSlotsX, windBarY);
					startSlotsX += windBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getMagmaLevel(); s++) {
					batch.draw(magmaBar, startSlotsX, magmaBarY);
					startSlotsX += magmaBar.getRegionWidth();
				}

				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getEarthLevel(); s++) {
					batch.draw(earthBar, startSlotsX, earthBarY);
					startSlotsX += earthBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getLightningLevel(); s++) {
					batch.draw(lightningBar, startSlotsX, lightningBarY);
					startSlotsX += lightningBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getWaterLevel(); s++) {
					batch.draw(waterBar, startSlotsX, waterBarY);
					startSlotsX += waterBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getFireLevel(); s++) {
					batch.draw(fireBar, startSlotsX, fireBarY);
					startSlotsX += fireBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getIceLevel(); s++) {
					batch.draw(iceBar, startSlotsX, iceBarY);
					startSlotsX += iceBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getPlantLevel(); s++) {
					batch.draw(plantBar, startSlotsX, plantBarY);
					startSlotsX += plantBar.getRegionWidth();
				}
				
				startSlotsX = barColumnX;
				for (int s = 0; s < characterList.get(i).getUniqueLevel(); s++) {
					batch.draw(uniqueBar, startSlotsX, uniqueBarY);
					startSlotsX += uniqueBar.getRegionWidth();
				}
			}
		}
		
		// Runs inside begin/end, after all of this frame's drawing.
		handleTouch();
		
		batch.end();
	}

	/**
	 * Maps fixed array indices to the named fields. The array needs at least 27 entries, and its
	 * order differs from the grid order built in show().
	 */
	public void setCharacters(Boss[] characters) {
		raikami = characters[0];
		goyolo = characters[1];
		zanzo = characters[2];		
		xaldwin = characters[3];
		pyro = characters[4];
		glaze = characters[5];				
		xappen = characters[6];
		emerald = characters[7];
		globlo = characters[8];				
		lanzo = characters[9];
		magus = characters[10];
		meijin = characters[11];				
		bleeze = characters[12];
		twilight = characters[13];
		nova = characters[14];				
		kage = characters[15];
		zaigabon = characters[16];
		zemnusa = characters[17];				
		xairugin = characters[18];
		noebnala = characters[19];
		guya = characters[20];				
		akuwa = characters[21];
		plinx = characters[22];
		krugen = characters[23];				
		boodis = characters[24];
		hakpin = characters[25];
		yami = characters[26];
	}
	
	/**
	 * Largest value, starting from 0, so an empty array or all-negative values give 0; {5, 9, 3}
	 * gives 9.
	 */
	public int maxOf(int[] values) {
		int max = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i] > max) {
				max = values[i];
			}
		}
		return max;
	}
	
	/**
	 * Acts only on the frame a touch begins, unprojecting the window point through the camera into
	 * the coordinates the grid uses.
	 */
	public void handleTouch() {
		if (Gdx.input.justTouched()) {
            cursorPosition.set(Gdx.input.getX(),
            		Gdx.input.getY(), 0);
            camera.unproject(cursorPosition);

            float x, y;
            x = cursorPosition.x;
            y = cursorPosition.y;

			// Box edges are inclusive and the loop does not stop at a hit, so a tap exactly on a
			// border shared by two neighbouring boxes matches both.
			for (int i = 0; i < characterList.size(); i++) {
				if (x >= characterList.get(i).getGridX() &&
	            		x <= characterList.get(i).getGridX() + boxSize &&
	            		y >= characterList.get(i).getGridY() &&
	            		y <= characterList.get(i).getGridY() + boxSize) {
					// A first tap on a box moves the highlight there, clearing every other
					// selection so at most one stays set.
					if (!characterList.get(i).isSelected()) {
						for (int k = 0; k < characterList.size(); k++) {
							if (characterList.get(k).isSelected()) {
								characterList.get(k).setSelected(false);
							}
						}
						characterList.get(i).setSelected(true);
					} else if (characterList.get(i).isSelected()) {
						for (int k = 0; k < characterList.size(); k++) {
							if (characterList.get(k).isSelected()) {
								characterList.get(k).setSelected(false);
							}
						}
						
						// A run under way (its roster already shuffled) passes its ladder state on
						// unchanged; otherwise the ladder screen starts a new run.
						if (shuffled) {
	            			game.setScreen(new CharacterSelectScreen2(game,
	            					atlas, characters, characterList.get(i).getAiState(),
	            					stageIndex, shuffled, roster, score, chances));
	            		} else {
	            			game.setScreen(new CharacterSelectScreen2(game, atlas,
	            					characters, characterList.get(i).getAiState()));
	            		}
					}
				}
			}
        }
	}
	
	/**
	 * Used during a run; the stored run fields are handed on unchanged when a character is
	 * confirmed.
	 */
	public CharacterSelectScreen(GameScreen game,
			TextureAtlas atlas, Boss[] characters, int stageIndex,
			boolean shuffled, ArrayList<Boss> roster,
			int score, int chances) {
		this.game = game;
		this.atlas = atlas;
		this.characters = characters;
		
		this.stageIndex = stageIndex;
		this.shuffled = shuffled;
		this.roster = roster;
		this.score = score;
		this.chances = chances;
		
		setCharacters(characters);
	}
	
	/**
	 * Rebuilds the roster from opponent names, mapping each name to the shared Boss instance from
	 * characters.
	 */
	public CharacterSelectScreen(GameScreen game,
			TextureAtlas atlas, Boss[] characters, int stageIndex,
			boolean shuffled, ArrayList<BossName> opponentNames, 
			int score, int chances, boolean fromList) {
		this.game = game;
		this.atlas = atlas;
		this.characters = characters;
		
		this.stageIndex = stageIndex;
		this.shuffled = shuffled;
		this.score = score;
		this.chances = chances;
		
		setCharacters(characters);
		
		roster = new ArrayList<Boss>();
		
		// opponentNames order is kept; a repeated name adds the same instance twice, and a name
		// with no case is skipped.
		for (BossName name : opponentNames) {
			switch (name) {
			case AKUWA:
				roster.add(akuwa);
				break;
			case GLAZE:
				roster.add(glaze);
				break;
			case BOODIS:
				roster.add(boodis);
				break;
			case BLEEZE:
				roster.add(bleeze);
				break;
			case RAIKAMI:
				roster.add(raikami);
				break;
			case PYRO:
				roster.add(pyro);
				break;
			case EMERALD:
				roster.add(emerald);
				break;
			case GLOBLO:
				roster.add(globlo);
				break;
			case MAGUS:
				roster.add(magus);
				break;
			case GOYOLO:
				roster.add(goyolo);
				break;
			case GUYA:
				roster.add(guya);
				break;
			case HAKPIN:
				roster.add(hakpin);
				break;
			case KAGE:
				roster.add(kage);
				break;
			case KRUGEN:
				roster.add(krugen);
				break;
			case YAMI:
				roster.add(yami);
				break;
			case LANZO:
				roster.add(lanzo);
				break;
			case XALDWIN:
				roster.add(xaldwin);
				break;
			case NOEBNALA:
				roster.add(noebnala);
				break;
			case NOVA:
				roster.add(nova);
				break;
			case PLINX:
				roster.add(plinx);
				break;
			case MEIJIN:
				roster.add(meijin);
				break;
			case TWILIGHT:
				roster.add(twilight);
				break;
			case XAIRUGIN:
				roster.add(xairugin);
				break;
			case XAPPEN:
				roster.add(xappen);
				break;
			case ZAIGABON:
				roster.add(zaigabon);
				break;
			case ZANZO:
				roster.add(zanzo);
				break;
			case ZEMNUSA:
				roster.add(zemnusa);
				break;
			default:
				break;
			}
		}
		
		
	}
}
