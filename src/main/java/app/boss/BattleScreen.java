/*
 * Runs one best-of-three fight between a player-controlled fighter and an AI-driven opponent on a
 * randomly rolled stage, then shows the results and hands off to the next screen. show() reads or
 * creates the save, loads every asset, rolls the stage, wraps both chosen characters in fresh
 * fighter objects and sorts their attack objects into the lists that the AI, effect and hit code
 * loop over. Each render() draws the stage, plays the 4-second round intro, then feeds input, AI,
 * effect updates and hit resolution in that order until a fighter's health reaches zero. From then
 * on showResults() takes over the frame. Round and match progress live in shared fields
 * (playerWins, opponentWins, stageRound and the intro/result flags), and progress is written back
 * as Base64-encoded JSON.
 */
package app.boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Random;

/**
 * Nearly every field the frame loop touches is created in show(), not in the constructor, so
 * show() has to run before the first render(); the constructor only stores its arguments and picks
 * the character templates.
 */
public class BattleScreen extends ScreenAdapter {
	/**
	 * Supplies the shared asset manager and is used to switch to the retry, menu, character-select
	 * and next-stage screens.
	 */
	private final GameScreen gameScreen;
	TextureAtlas atlas;
	/**
	 * Read by position in assignCharacters, so it needs at least 27 entries in the fixed order
	 * listed there; it is also handed on unchanged to every screen built from here.
	 */
	Boss[] characters;
	BossName playerName;
	BossName opponentName;
	/**
	 * Zero-based position in stages. It drives the opponent's difficulty, is compared with
	 * stages.size() - 1 to detect the final stage, and is raised by one after a won match that is
	 * not the final one.
	 */
	int stageIndex;
	/**
	 * Not read here; it is only passed on to the screens built next.
	 */
	boolean endless;
	/**
	 * The ladder of opponents for this run; after a match it is copied into saveData so an
	 * unfinished run can be resumed.
	 */
	ArrayList<Boss> stages;
	/**
	 * Running score carried in from earlier stages; updateScore adds this match's points to it.
	 */
	int score;
	/**
	 * Remaining retries. A lost match takes one away and the game is over at zero or less; a won
	 * non-final match sets it back to 7.
	 */
	int chances;
	/**
	 * String form of chances that chancesLayout is built from; it has to be rewritten whenever
	 * chances changes or the HUD shows the old number.
	 */
	String chancesText;

	/**
	 * Despite the .json name, the file holds Base64 text that wraps the JSON (see writeSave and
	 * loadSaveData). It is resolved in a field initializer, so Gdx.files must already exist when
	 * the screen is constructed.
	 */
	private FileHandle saveFile = Gdx.files.local("bin/save.json");
	private Camera camera;
	private Viewport viewport;
	/**
	 * One vector reused for each screen-to-world touch conversion.
	 */
	Vector3 touchPoint;
	ShapeRenderer shapeRenderer;
	SpriteBatch spriteBatch;
	BitmapFont font;
	/**
	 * Starts as a default StageData in show(), is replaced by the file's contents when a save
	 * exists, and is changed and rewritten while results are shown.
	 */
	StageData saveData;
	Random random;

	/**
	 * The 27 character templates, filled from the characters array by assignCharacters. They are
	 * only copied from; the fighters that actually move are the fresh objects built in show().
	 */
	Boss rex;
	Boss demon;
	Boss windDragon;
	Boss rocker;
	Boss mechano;
	Boss inferna;
	Boss oveer;
	Boss dragoness;
	Boss frenchKiss;
	Boss fencer;
	Boss royale;
	Boss vampire;
	Boss hideDeeHo;
	Boss nemih;
	Boss beastKing;
	Boss toxicFrog;
	Boss bigoddy;
	Boss zadat;
	Boss soulGate;
	Boss dreamEater;
	Boss runBerret;
	Boss adanim;
	Boss areatrix;
	Boss miniMaso;
	Boss limbah;
	Boss meebs;
	Boss twidark;

	/**
	 * The two live fighters built in show(). Every attack object listed below belongs to one of
	 * them.
	 */
	Boss player;
	Boss opponent;

	/**
	 * False while a round is being fought; render() hands each frame to showResults() while it is
	 * true.
	 */
	boolean roundOver = false;
	/**
	 * Health percent, truncated to int, after the most recent round the player won before the
	 * match was decided; updateScore averages it with finalVitality.
	 */
	int roundVitality = 100;
	/**
	 * Health percent, truncated to int, after the round that wins the match.
	 */
	int finalVitality = 100;
	/**
	 * Shown vitality, (roundVitality + finalVitality) / 2; it is only computed when the player
	 * wins the match.
	 */
	int vitality = 100;
	/**
	 * These three counters are summed across the player's won rounds on this screen and added to
	 * score in updateScore.
	 */
	int dodges = 0;
	int deflections = 0;
	int absorptions = 0;
	/**
	 * Cached from saveData in show(); later comparisons and labels use these copies.
	 */
	int highScore;
	int highestLevel;
	/**
	 * Makes updateScore do its work only once even though showResults calls it on every frame of
	 * the match-win screen.
	 */
	boolean scoreLabelsBuilt;

	ParticleEffect volcanoEmitter;
	ParticleEffect alterTerrainEmitter;
	/**
	 * Starts false and nextEruptionTime starts at 0, so on a magma stage the first eruption plays
	 * on the first frame; after each eruption the next one waits 5 seconds.
	 */
	boolean eruptionWaiting;
	long nextEruptionTime;
	/**
	 * Starts true so the terrain-change effect stays hidden until applyBackground clears it after
	 * a skill changes the stage.
	 */
	boolean alterDone = true;
	/**
	 * Lets the opening stat pass in render() run once per screen; the flag is never cleared.
	 */
	boolean startStatsApplied;

	GlyphLayout vitalityLabel;
	GlyphLayout dodgesLabel;
	GlyphLayout deflectionsLabel;
	GlyphLayout absorptionsLabel;
	GlyphLayout scoreLabel;
	GlyphLayout highScoreLabel;
	GlyphLayout highestLevelLabel;
	GlyphLayout chancesLayout;

	TextureRegion chanceIcon;
	TextureRegion loseRegion;
	TextureRegion winRegion;
	TextureRegion retryRegion;
	TextureRegion changeCharRegion;
	TextureRegion nextRegion;
	TextureRegion drawGameRegion;
	TextureRegion newChampionRegion;
	TextureRegion quitRegion;
	TextureRegion mainMenuRegion;
	TextureRegion gameoverRegion;
	TextureRegion leaderboardRegion;
	TextureRegion backRegion;
	TextureRegion studioTextRegion;
	TextureRegion studioLogoRegion;
	TextureRegion crossPromoRegion;
	TextureRegion rainbowMeteorRegion;
	TextureRegion round1Region;
	TextureRegion round2Region;
	TextureRegion finalRoundRegion;

	PositionedRegion winLabel;
	PositionedRegion loseLabel;
	PositionedRegion retryLabel;
	PositionedRegion changeCharLabel;
	PositionedRegion nextLabel;
	PositionedRegion drawGameLabel;
	PositionedRegion newChampionLabel;
	PositionedRegion quitLabel;
	PositionedRegion mainMenuLabel;
	PositionedRegion gameoverLabel;
	PositionedRegion leaderboardLabel;
	PositionedRegion backLabel;
	PositionedRegion studioLabel;
	PositionedRegion studioLogoLabel;
	PositionedRegion crossPromoLabel;
	PositionedRegion rainbowLabel;
	PositionedRegion round1Label;
	PositionedRegion round2Label;
	PositionedRegion finalRoundLabel;
	/**
	 * Only read, never set, so both guards on it pass.
	 */
	boolean gameOverDrawn;

	TextureRegion buttonShootRegion;
	TextureRegion buttonDeflectRegion;
	TextureRegion buttonShootHighRegion;
	TextureRegion buttonSpecialRegion;
	TextureRegion buttonDodgeRegion;
	TextureRegion buttonJumpRegion;
	TextureRegion buttonAbsorbRegion;
	TextureButton shootButton;
	TextureButton shootHighButton;
	TextureButton jumpButton;
	TextureButton specialButton;
	TextureButton absorbButton;
	TextureButton deflectButton;
	TextureButton dodgeButton;

	TextureRegion backgroundTexture;
	/**
	 * Rolled once in show() from 1 to 15; each value picks one of the 15 stage backgrounds.
	 */
	int backgroundIndex;
	/**
	 * Drives the overlay drawing in drawBackground and the text colour. It can change mid-fight
	 * when a fighter alters the terrain, while backgroundIndex keeps its first roll.
	 */
	Element stageType;
	/**
	 * The element of the current background. It is copied into the static Boss.bossVariant just
	 * before each applyStats pass.
	 */
	Element2 bgElement;
	FrameInfo bgNeutral1;
	FrameInfo bgNeutral2;
	FrameInfo bgNeutral3;
	FrameInfo bgNeutral4;
	FrameInfo bgLight;
	FrameInfo bgDark;
	FrameInfo bgWindLightning;
	FrameInfo bgMagma;
	FrameInfo bgEarth;
	FrameInfo bgLightning;
	FrameInfo bgWater;
	FrameInfo bgFire;
	FrameInfo bgIce;
	FrameInfo bgPlant;
	FrameInfo bgUnique;

	/**
	 * Starts at 1 and goes up by one after each round that has a winner, so it picks the Round 1,
	 * Round 2 or Final Round intro label. A draw does not raise it, so the same label is shown
	 * again.
	 */
	int stageRound;
	/**
	 * Round wins in the current match; reaching 2 ends the match in showResults.
	 */
	int playerWins;
	int opponentWins;
	boolean drawGameFlag;
	boolean opponentDefeatedFlag;
	/**
	 * Keeps stageRound from being reset if show() runs again on the same object.
	 */
	boolean initialized;
	boolean introFinished = false;
	/**
	 * Set 4 seconds ahead when a round's intro starts; input and AI stay off until it passes.
	 */
	long introDeadline;
	/**
	 * End of the pause before the next result step: 2 s between rounds, 3 s after a non-final
	 * match, 5 s before the champion screen.
	 */
	long resultDeadline;
	boolean introStarted;
	boolean resultsStarted;
	/**
	 * Set when the player takes the second win on the last stage, which sends showResults to the
	 * champion branch.
	 */
	boolean lastStageWon;
	/**
	 * Makes the progress save after a non-final match win happen once, even though showResults
	 * runs every frame.
	 */
	boolean roundSaved;

	TextureRegion sunSprite;
	TextureRegion moonSprite;
	TextureRegion moonFull;
	TextureRegion moonCrescent;
	/**
	 * The moon is rolled once per background; applyBackground clears this so a changed stage rolls
	 * again.
	 */
	boolean moonChosen;
	/**
	 * Top-left corner for the moon and sun, 10 px in from the right and top of the 800x480 world,
	 * taken from the full moon's size.
	 */
	int skyX;
	int skyY;
	int moonWidth;
	int moonHeight;
	TextureRegion cloudDay;
	TextureRegion cloudNight;
	/**
	 * Width of the day cloud, used to space the second pair of cloud blinkers.
	 */
	float cloudWidth;
	Blinker cloudBlinkerA;
	Blinker cloudBlinkerB;
	Blinker cloudBlinkerC;
	Blinker cloudBlinkerD;

	TextureRegion lightningCloud;
	TextureRegion leaves1;
	TextureRegion leaves2;
	TextureRegion leaves3;
	ChargeGauge leaves1Gauge;
	ChargeGauge leaves2Gauge;
	ChargeGauge leaves3Gauge;
	Animation<TextureRegion> tornadoAnim;
	float windTime;
	TextureRegion windFrame;
	TextureRegion[] tornadoFrames;
	int tornadoX;
	int tornadoY;
	TextureRegion earthMountains;
	TextureRegion[] lightningFrames;
	AnimatedSprite lightningBolt1;
	AnimatedSprite lightningBolt2;
	AnimatedSprite lightningBolt3;
	int lightningWidth;
	int lightningChoice;
	/**
	 * Bolts start held back; drawBackground releases them once nextBoltTime passes and
	 * scheduleNextBolt holds them again.
	 */
	boolean boltsWaiting = true;
	boolean boltTriggered;
	/**
	 * Computed when the object is built, not in show(), so the first bolt can come 5 seconds after
	 * construction.
	 */
	long nextBoltTime = System.currentTimeMillis() + 5000L;
	/**
	 * Keeps the rain loop from being started again on every lightning-stage frame.
	 */
	boolean rainSoundStarted;
	TextureRegion rain1Region;
	TextureRegion rain2Region;
	TextureRegion rain3Region;
	TextureRegion rain4Region;
	TextureRegion rain5Region;
	FastFallingSprite rain1;
	FastFallingSprite rain2;
	FastFallingSprite rain3;
	FastFallingSprite rain4;
	FastFallingSprite rain5;
	TextureRegion waterfall;
	TextureRegion waterfallWater;
	SlowFallingSprite waterfall1;
	SlowFallingSprite waterfall2;
	int waterfallWidth;
	int waterfallHeight;
	int waterfallX;
	int waterfallY;
	Animation<TextureRegion> flameAnim;
	float flameTime;
	TextureRegion flameFrame;
	TextureRegion[] flameFrames;
	DiagonalSprite ice1;
	DiagonalSprite ice2;
	DiagonalSprite ice3;
	DiagonalSprite ice4;
	TextureRegion snowTexture;
	TextureRegion planet1;
	TextureRegion planet2;
	TextureRegion planet3;
	TextureRegion planet4;
	TextureRegion planet5;
	TextureRegion planet6;
	TextureRegion planet7;
	TextureRegion starBlue;
	TextureRegion starGreen;
	TextureRegion starPink;
	TextureRegion starYellow;
	TextureRegion blackholeVortex;
	TextureRegion blackholeCore;
	RandomParticle planetRandom;
	Meteor meteor1;
	Meteor meteor2;
	Meteor meteor3;
	Meteor meteor4;
	SpinningOrb spinningOrb;
	ArrayList<Meteor> meteors;
	TextureRegion uniqueMoon;
	TextureRegion sunUnique;
	PositionedRegion uniqueMoonLabel;
	PositionedRegion sunUniqueLabel;

	/**
	 * All 30 player attack objects, in a fixed order the hit and draw loops walk through.
	 */
	ArrayList<AuraSprite> playerObjects;
	/**
	 * The 14 player objects the opponent's AI watches for deflects and bullet reactions.
	 */
	ArrayList<AuraSprite> opponentTargets;
	/**
	 * The 18 player objects whose front edge, when inside the opponent's back range, makes it
	 * dodge.
	 */
	ArrayList<AuraSprite> playerSpecials;
	/**
	 * The 6 player objects passed to the opponent's flying-hit check.
	 */
	ArrayList<AuraSprite> playerShots;
	/**
	 * The 5 player objects used in the near-bullet and right-bound checks.
	 */
	ArrayList<AuraSprite> playerPassives;
	/**
	 * All 30 opponent attack objects, in the same order as playerObjects.
	 */
	ArrayList<AuraSprite> opponentObjects;
	/**
	 * playerObjects followed by opponentObjects, 60 entries, walked when a black hole is active.
	 */
	ArrayList<AuraSprite> allObjects;

	Music currentTrack;
	boolean musicStarted;
	/**
	 * Starts true so the music-stop branch in render() stays idle until a match result sets it
	 * false.
	 */
	boolean musicStopped = true;

	/**
	 * Only stores the run state and picks out the character templates; assets, fighters and save
	 * data are set up later in show().
	 */
	public BattleScreen(GameScreen gameScreen, TextureAtlas atlas, Boss[] characters, BossName playerName, BossName opponentName, int stageIndex, boolean endless, ArrayList<Boss> stages, int score, int chances) {
		this.gameScreen = gameScreen;
		this.atlas = atlas;
		this.characters = characters;
		this.playerName = playerName;
		this.opponentName = opponentName;
		this.stageIndex = stageIndex;
		this.endless = endless;
		this.stages = stages;
		this.score = score;
		this.chances = chances;
		// Built once here and rebuilt only where chances changes during a loss.
		chancesText = Integer.toString(chances);
		assignCharacters(characters);
	}

	/**
	 * Polls the touch state, so it returns true on every frame a finger is held inside the area,
	 * not only on the first. The screen point is unprojected through the camera into the 800x480
	 * world before the test.
	 */
	private boolean isButtonTapped(final PositionedRegion button) {
		if (Gdx.input.isTouched()) {
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
			camera.unproject(touchPoint);
			final float touchX = touchPoint.x;
			final float touchY = touchPoint.y;
			// The tap area is wider vertically than the label. It runs from one label height below
			// y to two heights above y. With y = 110 and height 40, taps from 70 to 190 count.
			// PositionedRegion's getHeight() is the label's width and getWidth() its height.
			return touchX >= button.getPosX() && touchX <= button.getPosX() + button.getHeight() && touchY >= button.getPosY() - button.getWidth() && touchY <= button.getPosY() + button.getWidth() * 2;
		}
		return false;
	}

	/**
	 * Writes standard JSON (quoted keys) and Base64-encodes it, overwriting the whole file;
	 * loadSaveData reverses both steps.
	 */
	public void writeSave(final StageData stageSave) {
		final Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		saveFile.writeString(Base64Coder.encodeString(json.toJson(stageSave)), false);
	}

	/**
	 * Re-syncs the stage after a fighter changes the terrain mid-fight: the background texture and
	 * element, the rain sound, the text colour, both fighters' stats and the transition effect.
	 * show() sets the opening stage directly and does not call this.
	 */
	public void applyBackground() {
		// Same mapping from element to background as the roll in show(). LIGHTNING and WIND use
		// the same texture but carry different elements.
		switch (stageType) {
		case NEUTRAL_1:
			backgroundTexture = bgNeutral1.getTexture();
			bgElement = bgNeutral1.getElement();
			break;
		case NEUTRAL_2:
			backgroundTexture = bgNeutral2.getTexture();
			bgElement = bgNeutral2.getElement();
			break;
		case NEUTRAL_3:
			backgroundTexture = bgNeutral3.getTexture();
			bgElement = bgNeutral3.getElement();
			break;
		case NEUTRAL_4:
			backgroundTexture = bgNeutral4.getTexture();
			bgElement = bgNeutral4.getElement();
			break;
		case LIGHT:
			backgroundTexture = bgLight.getTexture();
			bgElement = bgLight.getElement();
			break;
		case DARK:
			backgroundTexture = bgDark.getTexture();
			bgElement = bgDark.getElement();
			break;
		case WIND:
			backgroundTexture = bgWindLightning.getTexture();
			bgElement = bgWindLightning.getElement();
			break;
		case MAGMA:
			backgroundTexture = bgMagma.getTexture();
			bgElement = bgMagma.getElement();
			break;
		case EARTH:
			backgroundTexture = bgEarth.getTexture();
			bgElement = bgEarth.getElement();
			break;
		case LIGHTNING:
			backgroundTexture = bgLightning.getTexture();
			bgElement = bgLightning.getElement();
			break;
		case WATER:
			backgroundTexture = bgWater.getTexture();
			bgElement = bgWater.getElement();
			break;
		case FIRE:
			backgroundTexture = bgFire.getTexture();
			bgElement = bgFire.getElement();
			break;
		case ICE:
			backgroundTexture = bgIce.getTexture();
			bgElement = bgIce.getElement();
			break;
		case PLANT:
			backgroundTexture = bgPlant.getTexture();
			bgElement = bgPlant.getElement();
			break;
		case UNIQUE:
			backgroundTexture = bgUnique.getTexture();
			bgElement = bgUnique.getElement();
			break;
		default:
			break;
		}

		// The rain loop belongs to the lightning stage only. Clearing rainSoundStarted lets
		// drawBackground start the loop again if the stage comes back.
		if (stageType != Element.LIGHTNING) {
			SkillSprites.rainSound.stop();
			rainSoundStarted = false;
		}

		// Bright backgrounds get blue text; all others get yellow. The same five elements are
		// tested in show(), updateScore() and buildScoreLabels(), so keep the lists in step.
		if (stageType != Element.LIGHT && stageType != Element.ICE && stageType != Element.WATER && stageType != Element.WIND && stageType != Element.MAGMA) {
			font.setColor(1.0F, 0.9490196F, 0.32941177F, 1.0F); // YELLOW
		}
		else {
			font.setColor(0.05882353F, 0.0F, 1.0F, 1.0F); // BLUE
		}

		// A GlyphLayout keeps the font colour it was laid out with, so the chances text is laid
		// out again after the colour change.
		chancesLayout.setText(font, chancesText);

		// Boss.bossVariant is static and so shared by both fighters; it is set just before both
		// applyStats calls, the same order render() uses at the start of a fight.
		Boss.bossVariant = bgElement;
		player.applyStats();
		opponent.applyStats();

		// Resetting the emitter and clearing alterDone make render() play the terrain-change
		// effect once from the start; clearing moonChosen lets a night stage roll its moon again.
		alterTerrainEmitter.reset();
		alterDone = false;
		moonChosen = false;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Passing true re-centres the camera, keeping the 800x480 world fitted and centred at any
		// window size.
		viewport.update(width, height, true);
	}

	@Override
	public void hide() {
		// The frame that changed the screen still draws with these, so they are freed at the next frame.
		Gdx.app.postRunnable(() -> {
			// The font and atlas are not freed here; both come from outside this screen.
			spriteBatch.dispose();
			shapeRenderer.dispose();
			volcanoEmitter.dispose();
			alterTerrainEmitter.dispose();
		});
	}

	/**
	 * Builds everything the frame loop needs. The order matters: random exists before the stage
	 * roll and track pick, the FrameInfos before the stage switch, the fighters before the object
	 * lists, and the font before any layout is built.
	 */
	@Override
	public void show() {
		super.show();

		spriteBatch = new SpriteBatch();
		random = new Random();

		saveData = new StageData();

		// With no save yet, the default StageData is written at once, so the file exists for later
		// loads.
		if (saveFile.exists()) {
			loadSaveData();
		}
		else {
			writeSave(saveData);
		}

		// Both values are cached here. Later comparisons use these copies, not saveData.
		highScore = saveData.getMaxHp();
		highestLevel = saveData.getBossHp();

		volcanoEmitter = new ParticleEffect();
		volcanoEmitter.load(Gdx.files.internal("particles/volcanic-eruption.p"), Gdx.files.internal("particles"));
		volcanoEmitter.start();
		// Placed at (400, 396) in world units; drawBackground plays it only on the magma stage.
		volcanoEmitter.setPosition(400.0F, 396.0F);

		alterTerrainEmitter = new ParticleEffect();
		alterTerrainEmitter.load(Gdx.files.internal("particles/alter-terrain.p"), Gdx.files.internal("particles"));
		alterTerrainEmitter.start();
		// Centred on the 800x480 world; it only plays after applyBackground arms it.
		alterTerrainEmitter.setPosition(400.0F, 240.0F);

		font = gameScreen.getAssets().get(Localization.get("fontBlack"));
		// Yellow is the default text colour; the check at the end of show() turns it blue for the
		// five bright stages.
		font.setColor(1.0F, 0.9490196F, 0.32941177F, 1.0F); // YELLOW

		camera = new OrthographicCamera();
		// The camera sits at the middle of the 800x480 world, so world (0, 0) is the bottom-left
		// of the view.
		camera.position.set(400.0F, 240.0F, 0.0F);
		camera.update();
		viewport = new FitViewport(800.0F, 480.0F, camera);
		touchPoint = new Vector3();
		shapeRenderer = new ShapeRenderer();

		vitalityLabel = new GlyphLayout();
		dodgesLabel = new GlyphLayout();
		deflectionsLabel = new GlyphLayout();
		absorptionsLabel = new GlyphLayout();
		scoreLabel = new GlyphLayout();
		highScoreLabel = new GlyphLayout();
		highestLevelLabel = new GlyphLayout();
		chancesLayout = new GlyphLayout();

		buttonShootRegion = atlas.findRegion(Localization.get("buttonShoot"));
		buttonDeflectRegion = atlas.findRegion(Localization.get("buttonDeflect"));
		buttonShootHighRegion = atlas.findRegion(Localization.get("buttonShootHigh"));
		buttonSpecialRegion = atlas.findRegion(Localization.get("buttonSpecial"));
		buttonDodgeRegion = atlas.findRegion(Localization.get("buttonDodge"));
		buttonJumpRegion = atlas.findRegion(Localization.get("buttonJump"));
		buttonAbsorbRegion = atlas.findRegion(Localization.get("buttonAbsorb"));

		// Buttons fill the bottom row at 115-px steps: shoot at x 10, deflect at 125 and high shot
		// at 240 on the left, special at 355, and dodge at 700, jump at 585 and absorb at 470 on
		// the right.
		shootButton = new TextureButton(10, buttonShootRegion);
		deflectButton = new TextureButton(shootButton.getPosX() + 115, buttonDeflectRegion);
		shootHighButton = new TextureButton(deflectButton.getPosX() + 115, buttonShootHighRegion);
		specialButton = new TextureButton(355, buttonSpecialRegion);
		dodgeButton = new TextureButton(700, buttonDodgeRegion);
		jumpButton = new TextureButton(dodgeButton.getPosX() - 115, buttonJumpRegion);
		absorbButton = new TextureButton(jumpButton.getPosX() - 115, buttonAbsorbRegion);

		loseRegion = atlas.findRegion(Localization.get("youLose"));
		winRegion = atlas.findRegion(Localization.get("youWin"));
		retryRegion = atlas.findRegion(Localization.get("retry"));
		changeCharRegion = atlas.findRegion(Localization.get("changeCharacter"));
		nextRegion = atlas.findRegion(Localization.get("next"));
		drawGameRegion = atlas.findRegion(Localization.get("drawGame"));
		newChampionRegion = atlas.findRegion(Localization.get("newChampion"));
		round1Region = atlas.findRegion(Localization.get("round1"));
		round2Region = atlas.findRegion(Localization.get("round2"));
		finalRoundRegion = atlas.findRegion(Localization.get("finalRound"));
		quitRegion = atlas.findRegion(Localization.get("quit"));
		mainMenuRegion = atlas.findRegion(Localization.get("mainMenu"));
		gameoverRegion = atlas.findRegion(Localization.get("gameover"));
		leaderboardRegion = atlas.findRegion(Localization.get("leaderboard"));
		backRegion = atlas.findRegion(Localization.get("back"));
		studioTextRegion = atlas.findRegion("text-hardai-games");
		studioLogoRegion = atlas.findRegion("hardai-games-logo");
		crossPromoRegion = atlas.findRegion("cross-promo-rainbow-meteor");
		rainbowMeteorRegion = atlas.findRegion(Localization.get("rainbowMeteor"));

		chanceIcon = atlas.findRegion("chance-icon");

		// Labels placed at 400 - width / 2 are centred on the 800-wide world; the rest are
		// anchored to the left at x 20 or to the right at 750 or 780.
		loseLabel = new PositionedRegion(400 - loseRegion.getRegionWidth() / 2, 340, loseRegion);
		winLabel = new PositionedRegion(400 - winRegion.getRegionWidth() / 2, 370, winRegion);
		retryLabel = new PositionedRegion(20, 110, retryRegion);
		changeCharLabel = new PositionedRegion(20, 30, changeCharRegion);
		nextLabel = new PositionedRegion(750 - nextRegion.getRegionWidth(), 30, nextRegion);
		drawGameLabel = new PositionedRegion(400 - drawGameRegion.getRegionWidth() / 2, 340, drawGameRegion);
		newChampionLabel = new PositionedRegion(400 - newChampionRegion.getRegionWidth() / 2, 340, newChampionRegion);
		round1Label = new PositionedRegion(400 - round1Region.getRegionWidth() / 2, 340, round1Region);
		round2Label = new PositionedRegion(400 - round2Region.getRegionWidth() / 2, 340, round2Region);
		finalRoundLabel = new PositionedRegion(400 - finalRoundRegion.getRegionWidth() / 2, 340, finalRoundRegion);
		quitLabel = new PositionedRegion(780 - quitRegion.getRegionWidth(), 110, quitRegion);
		mainMenuLabel = new PositionedRegion(20, 30, mainMenuRegion);
		gameoverLabel = new PositionedRegion(400 - gameoverRegion.getRegionWidth() / 2, 340, gameoverRegion);
		leaderboardLabel = new PositionedRegion(780 - leaderboardRegion.getRegionWidth(), 110, leaderboardRegion);
		backLabel = new PositionedRegion(780 - backRegion.getRegionWidth(), 30, backRegion);
		studioLabel = new PositionedRegion(780 - studioTextRegion.getRegionWidth(), 30, studioTextRegion);
		// Stacked down from the top: the logo's top edge sits at y 470, rainbowLabel 20 px below
		// the logo, and crossPromoLabel 2 px below that, with rainbowLabel centred over
		// crossPromoLabel's x of 79.
		studioLogoLabel = new PositionedRegion(400 - studioLogoRegion.getRegionWidth() / 2, 470 - studioLogoRegion.getRegionHeight(), studioLogoRegion);
		rainbowLabel = new PositionedRegion(crossPromoRegion.getRegionWidth() / 2 + 79 - rainbowMeteorRegion.getRegionWidth() / 2, studioLogoLabel.getPosY() - 20 - rainbowMeteorRegion.getRegionHeight(), rainbowMeteorRegion);
		crossPromoLabel = new PositionedRegion(79, rainbowLabel.getPosY() - 2 - crossPromoRegion.getRegionHeight(), crossPromoRegion);

		// the "text-quit" region sits lower than the localized ones
		if (quitRegion == atlas.findRegion("text-quit")) {
			quitLabel.setPosY(quitLabel.getPosY() - 7);
		}

		// BACKGROUNDS
		bgNeutral1 = new FrameInfo(atlas.findRegion("bg-neutral01"), Element2.NONE, true, true);
		bgNeutral2 = new FrameInfo(atlas.findRegion("bg-neutral02"), Element2.NONE, true, false);
		bgNeutral3 = new FrameInfo(atlas.findRegion("bg-neutral03"), Element2.NONE, true, true);
		bgNeutral4 = new FrameInfo(atlas.findRegion("bg-neutral04"), Element2.NONE, true, false);
		bgLight = new FrameInfo(atlas.findRegion("bg-light"), Element2.LIGHT, false, true);
		bgDark = new FrameInfo(atlas.findRegion("bg-dark"), Element2.DARK, true, false);
		bgWindLightning = new FrameInfo(atlas.findRegion("bg-lightning-wind"), Element2.WIND, false, true);
		bgMagma = new FrameInfo(atlas.findRegion("bg-magma"), Element2.MAGMA, false, true);
		bgEarth = new FrameInfo(atlas.findRegion("bg-earth"), Element2.EARTH, false, true);
		bgLightning = new FrameInfo(atlas.findRegion("bg-lightning-wind"), Element2.LIGHTNING, false, true);
		bgWater = new FrameInfo(atlas.findRegion("bg-water"), Element2.WATER, false, true);
		bgFire = new FrameInfo(atlas.findRegion("bg-fire"), Element2.FIRE, false, true);
		bgIce = new FrameInfo(atlas.findRegion("bg-ice"), Element2.ICE, false, true);
		bgPlant = new FrameInfo(atlas.findRegion("bg-plant"), Element2.PLANT, false, true);
		bgUnique = new FrameInfo(atlas.findRegion("bg-unique"), Element2.UNIQUE, false, true);

		sunSprite = atlas.findRegion("sun");
		moonFull = atlas.findRegion("moon-full");
		moonCrescent = atlas.findRegion("moon-crescent");
		moonWidth = moonFull.getRegionWidth();
		moonHeight = moonFull.getRegionHeight();
		// 10 px margins from the right and top edges; the sun is drawn at the same spot.
		skyX = 790 - moonWidth;
		skyY = 470 - moonHeight;

		cloudDay = atlas.findRegion("cloud-day");
		cloudNight = atlas.findRegion("cloud-night-transparent");

		cloudWidth = cloudDay.getRegionWidth();
		// A and C differ only in their third value (20 and 820, 800 apart), as do B and D, so each
		// pair keeps two clouds a screen-width apart.
		cloudBlinkerA = new Blinker(820.0F, -780.0F, 20.0F, 312.0F);
		cloudBlinkerB = new Blinker(2.0F * cloudWidth + 800.0F + 50.0F, 2.0F * cloudWidth + -800.0F + 50.0F, cloudWidth * 2.0F + 50.0F, 369.59998F);
		cloudBlinkerC = new Blinker(820.0F, -780.0F, 820.0F, 312.0F);
		cloudBlinkerD = new Blinker(2.0F * cloudWidth + 800.0F + 50.0F, 2.0F * cloudWidth + -800.0F + 50.0F, cloudWidth * 2.0F + 800.0F + 50.0F, 369.59998F);

		earthMountains = atlas.findRegion("earth-mountains");

		lightningCloud = atlas.findRegion("lightning-cloud");
		leaves1 = atlas.findRegion("leaves01");
		leaves2 = atlas.findRegion("leaves02");
		leaves3 = atlas.findRegion("leaves03");

		rain1Region = atlas.findRegion("rain01");
		rain2Region = atlas.findRegion("rain02");
		rain3Region = atlas.findRegion("rain03");
		rain4Region = atlas.findRegion("rain04");
		rain5Region = atlas.findRegion("rain05");
		waterfall = atlas.findRegion("waterfall");

		tornadoFrames = new TextureRegion[3];

		tornadoFrames[0] = atlas.findRegion("tornado01");
		tornadoFrames[1] = atlas.findRegion("tornado02");
		tornadoFrames[2] = atlas.findRegion("tornado03");

		// Three frames at 0.1 s each loop every 0.3 s.
		tornadoAnim = new Animation<>(0.1F, tornadoFrames);
		tornadoAnim.setPlayMode(Animation.PlayMode.LOOP);

		// Centred horizontally, with its bottom at y 110.
		tornadoX = 400 - tornadoFrames[0].getRegionWidth() / 2;
		tornadoY = 110;

		// Starting x values of -800, -2400 and -4000 stagger the three leaf strips 1600 px apart.
		leaves1Gauge = new ChargeGauge(leaves1, -800, 0, -4000, 0);
		leaves2Gauge = new ChargeGauge(leaves2, -2400, 0, -4000, 0);
		leaves3Gauge = new ChargeGauge(leaves3, -4000, 0, -4000, 0);

		lightningFrames = new TextureRegion[7];

		lightningFrames[0] = atlas.findRegion("lightning-bolt01");
		lightningFrames[1] = atlas.findRegion("lightning-bolt02");
		lightningFrames[2] = atlas.findRegion("lightning-bolt03");
		lightningFrames[3] = atlas.findRegion("lightning-bolt04");
		lightningFrames[4] = atlas.findRegion("lightning-bolt05");
		lightningFrames[5] = atlas.findRegion("lightning-bolt06");
		lightningFrames[6] = atlas.findRegion("lightning-bolt07");

		lightningWidth = lightningFrames[0].getRegionWidth();

		// Left bolt at x 150, middle bolt centred on 400, right bolt with its right edge at 650.
		lightningBolt1 = new AnimatedSprite(lightningFrames, 150, 140);
		lightningBolt2 = new AnimatedSprite(lightningFrames, 400 - lightningWidth / 2, 140);
		lightningBolt3 = new AnimatedSprite(lightningFrames, 650 - lightningWidth, 140);

		// Five rain strips start at y 480, 960, 1440, 1920 and 2400, 480 px apart, so they arrive
		// over the screen one after another.
		rain1 = new FastFallingSprite(rain1Region, 0, 480, 0, 1920);
		rain2 = new FastFallingSprite(rain2Region, 0, 960, 0, 1920);
		rain3 = new FastFallingSprite(rain3Region, 0, 1440, 0, 1920);
		rain4 = new FastFallingSprite(rain4Region, 0, 1920, 0, 1920);
		rain5 = new FastFallingSprite(rain5Region, 0, 2400, 0, 1920);
		waterfall = atlas.findRegion("waterfall");

		waterfallWater = atlas.findRegion("waterfall-water");
		waterfallWidth = waterfall.getRegionWidth();
		waterfallHeight = waterfall.getRegionHeight();
		// The waterfall is centred horizontally with its top on the top edge of the screen.
		this.waterfallX = 400 - this.waterfallWidth / 2;
		this.waterfallY = 480 - this.waterfallHeight;

		// The second copy starts just above the screen at y 480, so as the first falls the second
		// follows it in.
		waterfall1 = new SlowFallingSprite(waterfall, waterfallX, waterfallY, waterfallX, 480);
		waterfall2 = new SlowFallingSprite(waterfall, waterfallX, 480, waterfallX, 480);

		flameFrames = new TextureRegion[3];

		flameFrames[0] = atlas.findRegion("flames-bg01");
		flameFrames[1] = atlas.findRegion("flames-bg02");
		flameFrames[2] = atlas.findRegion("flames-bg03");

		// Three flame frames at 0.15 s each loop every 0.45 s.
		flameAnim = new Animation<>(0.15F, flameFrames);
		flameAnim.setPlayMode(Animation.PlayMode.LOOP);

		snowTexture = atlas.findRegion("snow");

		ice1 = new DiagonalSprite(snowTexture, 0, 480, 0, 480);
		ice2 = new DiagonalSprite(snowTexture, -800, 480, -800, 480);
		ice3 = new DiagonalSprite(snowTexture, -400, 960, 0, 480);
		ice4 = new DiagonalSprite(snowTexture, -1200, 960, -800, 480);

		planet1 = atlas.findRegion("planet01");
		planet2 = atlas.findRegion("planet02");
		planet3 = atlas.findRegion("planet03");
		planet4 = atlas.findRegion("planet04");
		planet5 = atlas.findRegion("planet05");
		planet6 = atlas.findRegion("planet06");
		planet7 = atlas.findRegion("planet07");
		starBlue = atlas.findRegion("star-blue-small");
		starGreen = atlas.findRegion("star-green-small");
		starPink = atlas.findRegion("star-pink-small");
		starYellow = atlas.findRegion("star-yellow-small");
		uniqueMoon = atlas.findRegion("moon-crescent-unique");
		sunUnique = atlas.findRegion("sun-unique");
		blackholeVortex = atlas.findRegion("blackhole-vortex-big");
		blackholeCore = atlas.findRegion("blackhole-core-big");

		planetRandom = new RandomParticle(1.0F, 800.0F, -planet1.getRegionWidth(), 800.0F, 312.0F, planet1);
		// The setTextures calls here set textures shared by every instance of the class, not only
		// the objects built just above.
		RandomParticle.setTextures(planet1, planet2, planet3, planet4, planet5, planet6, planet7);

		meteor1 = new Meteor(10.0F, -400.0F, 1000.0F, -200.0F, 240.0F, starYellow);
		meteor2 = new Meteor(13.0F, -200.0F, 1000.0F, -300.0F, 288.0F, starBlue);
		meteor3 = new Meteor(12.0F, -300.0F, 1000.0F, -400.0F, 336.0F, starGreen);
		meteor4 = new Meteor(11.0F, -500.0F, 1000.0F, -500.0F, 384.0F, starPink);
		Meteor.setTextures(starBlue, starGreen, starPink, starYellow);
		meteors = new ArrayList<>();
		meteors.add(meteor1);
		meteors.add(meteor2);
		meteors.add(meteor3);
		meteors.add(meteor4);
		spinningOrb = new SpinningOrb(1.5F, 2400.0F, -800.0F, 2400.0F, 240.0F);
		SpinningOrb.setTextures(blackholeVortex, blackholeCore);

		// The unique stage puts its moon in the top-left and its sun in the top-right, at the same
		// height.
		uniqueMoonLabel = new PositionedRegion(10, skyY, uniqueMoon);
		sunUniqueLabel = new PositionedRegion(skyX, skyY, sunUnique);

		// nextInt(15) gives 0 to 14, so the roll runs from 1 to 15, each value mapping to one
		// stage; the default branch cannot be reached.
		this.backgroundIndex = random.nextInt(15) + 1;
		switch (backgroundIndex) {
		case 1:
			stageType = Element.NEUTRAL_1;
			backgroundTexture = bgNeutral1.getTexture();
			bgElement = bgNeutral1.getElement();
			break;
		case 2:
			stageType = Element.NEUTRAL_2;
			backgroundTexture = bgNeutral2.getTexture();
			bgElement = bgNeutral2.getElement();
			break;
		case 3:
			stageType = Element.NEUTRAL_3;
			backgroundTexture = bgNeutral3.getTexture();
			bgElement = bgNeutral3.getElement();
			break;
		case 4:
			stageType = Element.NEUTRAL_4;
			backgroundTexture = bgNeutral4.getTexture();
			bgElement = bgNeutral4.getElement();
			break;

		case 5:
			stageType = Element.LIGHT;
			backgroundTexture = bgLight.getTexture();
			bgElement = bgLight.getElement();
			break;
		case 6:
			stageType = Element.DARK;
			backgroundTexture = bgDark.getTexture();
			bgElement = bgDark.getElement();
			break;
		case 7:
			stageType = Element.WIND;
			backgroundTexture = bgWindLightning.getTexture();
			bgElement = bgWindLightning.getElement();
			break;
		case 8:
			stageType = Element.MAGMA;
			backgroundTexture = bgMagma.getTexture();
			bgElement = bgMagma.getElement();
			break;

		case 9:
			stageType = Element.EARTH;
			backgroundTexture = bgEarth.getTexture();
			bgElement = bgEarth.getElement();
			break;
		case 10:
			stageType = Element.LIGHTNING;
			backgroundTexture = bgLightning.getTexture();
			bgElement = bgLightning.getElement();
			break;
		case 11:
			stageType = Element.WATER;
			backgroundTexture = bgWater.getTexture();
			bgElement = bgWater.getElement();
			break;
		case 12:
			stageType = Element.FIRE;
			backgroundTexture = bgFire.getTexture();
			bgElement = bgFire.getElement();
			break;

		case 13:
			stageType = Element.ICE;
			backgroundTexture = bgIce.getTexture();
			bgElement = bgIce.getElement();
			break;
		case 14:
			stageType = Element.PLANT;
			backgroundTexture = bgPlant.getTexture();
			bgElement = bgPlant.getElement();
			break;
		case 15:
			stageType = Element.UNIQUE;
			backgroundTexture = bgUnique.getTexture();
			bgElement = bgUnique.getElement();
			break;
		default:
			break;
		}

		// Player fighters are built with the default constructor. Opponents are built with false
		// in the switch below. Each wrapper copies its character's data through copyFrom, and the
		// extra setters give that fighter its effect style.
		switch (playerName) {
		// playerName must be one of the 27 names below; the default branch builds no fighter.
		case RAIKAMI:
			player = new Boss();
			player.copyFrom(rex);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case GOYOLO:
			player = new KiPalmAttack();
			player.copyFrom(demon);
			player.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			player.setAuraColor(ColorTheme.CRIMSON);
			break;

		case ZANZO:
			player = new BeamPattern();
			player.copyFrom(windDragon);
			player.setBeamType(EffectKind.SHOCKWAVE_YELLOW);
			break;

		case XALDWIN:
			player = new DiamondAttack();
			player.copyFrom(rocker);
			break;

		case PYRO:
			player = new DiamondAttack();
			player.copyFrom(mechano);
			player.setAuraColor(ColorTheme.CRIMSON);
			player.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			break;

		case GLAZE:
			player = new DiamondAttack();
			player.copyFrom(inferna);
			break;

		case XAPPEN:
			player = new DiamondAttack();
			player.copyFrom(oveer);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case EMERALD:
			player = new DiamondAttack();
			player.copyFrom(dragoness);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case GLOBLO:
			player = new KiFistDrop();
			player.copyFrom(frenchKiss);
			player.setAuraColor(ColorTheme.CRIMSON);
			break;

		case LANZO:
			player = new BeamPattern();
			player.copyFrom(fencer);
			player.setBeamType(EffectKind.SHOCKWAVE_WHITE);
			break;

		case MAGUS:
			player = new Boss();
			player.copyFrom(royale);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case MEIJIN:
			player = new Boss();
			player.copyFrom(vampire);
			break;

		case BLEEZE:
			player = new Boss();
			player.copyFrom(hideDeeHo);
			player.setAuraColor(ColorTheme.CRIMSON);
			player.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			break;

		case TWILIGHT:
			player = new TwilightPattern();
			player.copyFrom(nemih);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case NOVA:
			player = new Boss();
			player.copyFrom(beastKing);
			player.setWeaponType(EffectKind.STAR);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case KAGE:
			player = new BeamPattern();
			player.copyFrom(toxicFrog);
			player.setBeamType(EffectKind.SHOCKWAVE_BLACK);
			break;

		case ZAIGABON:
			player = new MixedAttack();
			player.copyFrom(bigoddy);
			player.setAuraColor(ColorTheme.CRIMSON);
			break;

		case ZEMNUSA:
			player = new Boss();
			player.copyFrom(zadat);
			player.setWeaponType(EffectKind.SHOCKWAVE_CYAN);
			break;

		case XAIRUGIN:
			player = new RandomItemGranter();
			player.copyFrom(soulGate);
			break;

		case NOEBNALA:
			player = new Boss();
			player.copyFrom(dreamEater);
			player.setWeaponType(EffectKind.SHOCKWAVE_RED);
			player.setAuraColor(ColorTheme.CRIMSON);
			break;

		case GUYA:
			player = new Boss();
			player.copyFrom(runBerret);
			break;

		case AKUWA:
			player = new Boss();
			player.copyFrom(adanim);
			break;

		case PLINX:
			player = new Boss();
			player.copyFrom(areatrix);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case KRUGEN:
			player = new Boss();
			player.copyFrom(miniMaso);
			player.setAuraColor(ColorTheme.CRIMSON);
			player.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			break;

		case BOODIS:
			player = new Boss();
			player.copyFrom(limbah);
			player.setAuraColor(ColorTheme.LIGHT);
			break;

		case HAKPIN:
			player = new Boss();
			player.copyFrom(meebs);
			break;

		case YAMI:
			player = new Boss();
			player.copyFrom(twidark);
			player.setWeaponType(EffectKind.TWIDARK);
			break;

		default:
			break;
		}

		// Mostly mirrors the player switch. The differences: GOYOLO and BLEEZE get no weapon type
		// here, GLOBLO gets KI_CRIMSON_FIST, and ZAIGABON is given a speed of 30.
		switch (opponentName) {
		case RAIKAMI:
			opponent = new Boss(false);
			opponent.copyFrom(rex);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case GOYOLO:
			opponent = new KiPalmAttack(false);
			opponent.copyFrom(demon);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			break;

		case ZANZO:
			opponent = new BeamPattern(false);
			opponent.copyFrom(windDragon);
			opponent.setBeamType(EffectKind.SHOCKWAVE_YELLOW);
			break;

		case XALDWIN:
			opponent = new DiamondAttack(false);
			opponent.copyFrom(rocker);
			break;

		case PYRO:
			opponent = new DiamondAttack(false);
			opponent.copyFrom(mechano);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			opponent.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			break;

		case GLAZE:
			opponent = new DiamondAttack(false);
			opponent.copyFrom(inferna);
			break;

		case XAPPEN:
			opponent = new DiamondAttack(false);
			opponent.copyFrom(oveer);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case EMERALD:
			opponent = new DiamondAttack(false);
			opponent.copyFrom(dragoness);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case GLOBLO:
			opponent = new KiFistDrop(false);
			opponent.copyFrom(frenchKiss);
			opponent.setWeaponType(EffectKind.KI_CRIMSON_FIST);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			break;

		case LANZO:
			opponent = new BeamPattern(false);
			opponent.copyFrom(fencer);
			opponent.setBeamType(EffectKind.SHOCKWAVE_WHITE);
			break;

		case MAGUS:
			opponent = new Boss(false);
			opponent.copyFrom(royale);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case MEIJIN:
			opponent = new Boss(false);
			opponent.copyFrom(vampire);
			break;

		case BLEEZE:
			opponent = new Boss(false);
			opponent.copyFrom(hideDeeHo);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			break;

		case TWILIGHT:
			opponent = new TwilightPattern(false);
			opponent.copyFrom(nemih);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case NOVA:
			opponent = new Boss(false);
			opponent.copyFrom(beastKing);
			opponent.setWeaponType(EffectKind.STAR);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case KAGE:
			opponent = new BeamPattern(false);
			opponent.copyFrom(toxicFrog);
			opponent.setBeamType(EffectKind.SHOCKWAVE_BLACK);
			break;

		case ZAIGABON:
			opponent = new MixedAttack(false);
			opponent.copyFrom(bigoddy);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			opponent.setSpeed(30.0F);
			break;

		case ZEMNUSA:
			opponent = new Boss(false);
			opponent.copyFrom(zadat);
			opponent.setWeaponType(EffectKind.SHOCKWAVE_CYAN);
			break;

		case XAIRUGIN:
			opponent = new RandomItemGranter(false);
			opponent.copyFrom(soulGate);
			break;

		case NOEBNALA:
			opponent = new Boss(false);
			opponent.copyFrom(dreamEater);
			opponent.setWeaponType(EffectKind.SHOCKWAVE_RED);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			break;

		case GUYA:
			opponent = new Boss(false);
			opponent.copyFrom(runBerret);
			break;

		case AKUWA:
			opponent = new Boss(false);
			opponent.copyFrom(adanim);
			break;

		case PLINX:
			opponent = new Boss(false);
			opponent.copyFrom(areatrix);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case KRUGEN:
			opponent = new Boss(false);
			opponent.copyFrom(miniMaso);
			opponent.setAuraColor(ColorTheme.CRIMSON);
			opponent.setWeaponType(EffectKind.KI_CRIMSON_PALM);
			break;

		case BOODIS:
			opponent = new Boss(false);
			opponent.copyFrom(limbah);
			opponent.setAuraColor(ColorTheme.LIGHT);
			break;

		case HAKPIN:
			opponent = new Boss(false);
			opponent.copyFrom(meebs);
			break;

		case YAMI:
			opponent = new Boss(false);
			opponent.copyFrom(twidark);
			opponent.setWeaponType(EffectKind.TWIDARK);
			break;

		default:
			break;
		}

		// Tracks are picked from the five battle tracks until BossProgress.extendedPlaylist is
		// set, then from all seven.
		if (BossProgress.isMusicOn()) {
			if (!BossProgress.extendedPlaylist) {
				pickTrack();
			}
			else {
				pickTrackFromAll();
			}
		}

		playerObjects = new ArrayList<>();

		playerObjects.add(player.spaceShot);
		playerObjects.add(player.lowShot);
		playerObjects.add(player.highShot);
		playerObjects.add(player.deflect);
		playerObjects.add(player.deflect2);
		playerObjects.add(player.trickShot);
		playerObjects.add(player.trickShot2);
		playerObjects.add(player.spaceShot2);
		playerObjects.add(player.bigShot);
		playerObjects.add(player.giantShot);
		playerObjects.add(player.chargeShot);
		playerObjects.add(player.groundShot);
		playerObjects.add(player.spreadShot);
		playerObjects.add(player.spreadShot2);
		playerObjects.add(player.spreadShot3);
		playerObjects.add(player.meteorShot);
		playerObjects.add(player.meteorShot2);
		playerObjects.add(player.meteorShot3);
		playerObjects.add(player.bigMeteorShot);
		playerObjects.add(player.bigMeteorShot2);
		playerObjects.add(player.portalShot);
		playerObjects.add(player.portalShot2);
		playerObjects.add(player.warpShot);
		playerObjects.add(player.warpShot2);
		playerObjects.add(player.portalShot4);
		playerObjects.add(player.portalShot5);
		playerObjects.add(player.warpShot4);
		playerObjects.add(player.warpShot5);
		playerObjects.add(player.cloneShot);
		playerObjects.add(player.cloneShot2);

		opponentTargets = new ArrayList<>();

		opponentTargets.add(player.spaceShot);
		opponentTargets.add(player.lowShot);
		opponentTargets.add(player.deflect);
		opponentTargets.add(player.deflect2);
		opponentTargets.add(player.trickShot);
		opponentTargets.add(player.trickShot2);
		opponentTargets.add(player.bigShot);
		opponentTargets.add(player.chargeShot);
		opponentTargets.add(player.spreadShot);
		opponentTargets.add(player.portalShot);
		opponentTargets.add(player.portalShot2);
		opponentTargets.add(player.portalShot4);
		opponentTargets.add(player.portalShot5);
		opponentTargets.add(player.cloneShot);

		playerShots = new ArrayList<>();

		playerShots.add(player.highShot);
		playerShots.add(player.giantShot);
		playerShots.add(player.spreadShot2);
		playerShots.add(player.spreadShot3);
		playerShots.add(player.bigMeteorShot2);
		playerShots.add(player.cloneShot2);

		playerSpecials = new ArrayList<>();

		playerSpecials.add(player.spaceShot);
		playerSpecials.add(player.lowShot);
		playerSpecials.add(player.deflect);
		playerSpecials.add(player.deflect2);
		playerSpecials.add(player.trickShot2);
		playerSpecials.add(player.spaceShot2);
		playerSpecials.add(player.bigShot);
		playerSpecials.add(player.spreadShot);
		playerSpecials.add(player.meteorShot3);
		playerSpecials.add(player.portalShot);
		playerSpecials.add(player.portalShot2);
		playerSpecials.add(player.warpShot);
		playerSpecials.add(player.warpShot2);
		playerSpecials.add(player.portalShot4);
		playerSpecials.add(player.portalShot5);
		playerSpecials.add(player.warpShot4);
		playerSpecials.add(player.warpShot5);
		playerSpecials.add(player.cloneShot);

		playerPassives = new ArrayList<>();

		playerPassives.add(player.spaceShot2);
		playerPassives.add(player.warpShot);
		playerPassives.add(player.warpShot2);
		playerPassives.add(player.warpShot4);
		playerPassives.add(player.warpShot5);

		opponentObjects = new ArrayList<>();

		opponentObjects.add(opponent.spaceShot);
		opponentObjects.add(opponent.lowShot);
		opponentObjects.add(opponent.highShot);
		opponentObjects.add(opponent.deflect);
		opponentObjects.add(opponent.deflect2);
		opponentObjects.add(opponent.trickShot);
		opponentObjects.add(opponent.trickShot2);
		opponentObjects.add(opponent.spaceShot2);
		opponentObjects.add(opponent.bigShot);
		opponentObjects.add(opponent.giantShot);
		opponentObjects.add(opponent.chargeShot);
		opponentObjects.add(opponent.groundShot);
		opponentObjects.add(opponent.spreadShot);
		opponentObjects.add(opponent.spreadShot2);
		opponentObjects.add(opponent.spreadShot3);
		opponentObjects.add(opponent.meteorShot);
		opponentObjects.add(opponent.meteorShot2);
		opponentObjects.add(opponent.meteorShot3);
		opponentObjects.add(opponent.bigMeteorShot);
		opponentObjects.add(opponent.bigMeteorShot2);
		opponentObjects.add(opponent.portalShot);
		opponentObjects.add(opponent.portalShot2);
		opponentObjects.add(opponent.warpShot);
		opponentObjects.add(opponent.warpShot2);
		opponentObjects.add(opponent.portalShot4);
		opponentObjects.add(opponent.portalShot5);
		opponentObjects.add(opponent.warpShot4);
		opponentObjects.add(opponent.warpShot5);
		opponentObjects.add(opponent.cloneShot);
		opponentObjects.add(opponent.cloneShot2);

		// Player objects come first, so indexes 0 to 29 belong to the player and 30 to 59 to the
		// opponent.
		allObjects = new ArrayList<>();

		for (int i = 0; i < playerObjects.size(); i++) {
			allObjects.add(playerObjects.get(i));
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			allObjects.add(opponentObjects.get(i));
		}

		// Sets stageRound to 1 only on the first show(), so a second show() on the same screen
		// does not reset the round count.
		if (!initialized) {
			stageRound = 1;
			initialized = true;
		}

		// Each fighter is given its win count here, and again whenever it wins a round.
		player.setRoundsWon(playerWins);
		opponent.setRoundsWon(opponentWins);

		// Only turns the font blue; the yellow from earlier stays for all other stages.
		if (stageType == Element.LIGHT || stageType == Element.ICE || stageType == Element.WATER || stageType == Element.WIND || stageType == Element.MAGMA) {
			font.setColor(0.05882353F, 0.0F, 1.0F, 1.0F); // BLUE
		}

		// Laid out after the colour is settled so the HUD number takes the stage's text colour.
		chancesLayout.setText(font, chancesText);
	}

	/**
	 * Each frame draws the stage, then either runs a live round (intro, input, AI, effects, hits,
	 * KO checks) or hands the frame to showResults, which also ends the batch.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		Color color = Color.BLACK;
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		// Projection and view are set separately, which together give the same transform as the
		// camera's combined matrix.
		spriteBatch.setProjectionMatrix(camera.projection);
		spriteBatch.setTransformMatrix(camera.view);
		spriteBatch.begin();
		// The base background fills the whole 800x480 world before any overlay.
		spriteBatch.draw(backgroundTexture, 0.0F, 0.0F, 800.0F, 480.0F);

		if (BossProgress.isMusicOn()) {
			// The track picked in show() starts on the first rendered frame. After that,
			// musicStopped goes false only in the match-end results, which stops the music once.
			if (!musicStarted) {
				currentTrack.play();
				currentTrack.setLooping(true);
				musicStarted = true;
			}
			if (!musicStopped) {
				currentTrack.stop();
				musicStopped = true;
			}
		}

		if (!roundOver) {
			// Stats are first applied here, on the first live frame, using the stage rolled in
			// show(); later stage changes go through applyBackground.
			if (!startStatsApplied) {
				Boss.bossVariant = bgElement;
				this.player.applyStats();
				opponent.applyStats();
				startStatsApplied = true;
			}

			// Drawn after the base texture so the stage's animated overlays sit on top of it.
			drawBackground();

			// Plays the terrain-change effect once after applyBackground arms it, then resets it
			// and stops.
			if (!alterDone) {
				alterTerrainEmitter.draw(spriteBatch, Gdx.graphics.getDeltaTime());
				if (alterTerrainEmitter.isComplete()) {
					alterDone = true;
					alterTerrainEmitter.reset();
				}
			}

			// Buttons are drawn before the attack layers, so effects pass over them.
			shootButton.draw(spriteBatch);
			shootHighButton.draw(spriteBatch);
			deflectButton.draw(spriteBatch);
			specialButton.draw(spriteBatch);
			absorbButton.draw(spriteBatch);
			jumpButton.draw(spriteBatch);
			dodgeButton.draw(spriteBatch);

			drawLayers();

			this.player.drawHud(spriteBatch);
			this.player.drawKiBar(spriteBatch);

			opponent.drawHud(spriteBatch);
			opponent.drawKiBar(spriteBatch);

			// Icon at portrait width + 75; the number goes 38 px further right and 20 px higher.
			// With a 100-px portrait and music enabled, the icon sits at (175, 400) and the text
			// at (213, 420).
			spriteBatch.draw(chanceIcon, this.player.getPortrait().getRegionWidth() + 75, GameScreen.isMusicEnabled() ? 400.0F : 450.0F);
			font.draw(spriteBatch, chancesLayout, this.player.getPortrait().getRegionWidth() + 113, GameScreen.isMusicEnabled() ? 420.0F : 470.0F);

			// Hitboxes are refreshed before effects and hit checks so those use this frame's
			// positions.
			this.player.updateHitbox();
			opponent.updateHitbox();

			updateEffects();

			resolveHits();

			// Both down on the same frame is a draw: no win is counted and stageRound stays put,
			// so the same round label shows again.
			if (this.player.getCurrentHealth() <= 0.0F && opponent.getCurrentHealth() <= 0.0F) {
				roundOver = true;
				drawGameFlag = true;
			}
			else if (this.player.getCurrentHealth() <= 0.0F) {
				roundOver = true;
				opponentWins++;
				opponent.setRoundsWon(opponentWins);
				this.stageRound++;
			}
			else if (opponent.getCurrentHealth() <= 0.0F) {
				roundOver = true;
				opponentDefeatedFlag = true;
				playerWins++;
				this.player.setRoundsWon(playerWins);
				this.stageRound++;
				// With 5 stages, stageIndex 4 and the player's second win, this is the last stage
				// won and the champion path follows.
				if (this.stageIndex >= this.stages.size() - 1 && playerWins >= 2) {
					lastStageWon = true;
				}
			}

			// The KO checks above run during the intro too; only input and AI wait until the 4
			// seconds are up.
			if (!introFinished) {
				if (!introStarted) {
					introDeadline = System.currentTimeMillis() + 4000L;
					introStarted = true;
				}

				if (System.currentTimeMillis() < introDeadline) {
					switch (this.stageRound) {
					case 1:
						round1Label.draw(spriteBatch);
						break;
					case 2:
						round2Label.draw(spriteBatch);
						break;
					case 3:
						finalRoundLabel.draw(spriteBatch);
						break;
					default:
						break;
					}
				}

				// Forcing IDLE ends the intro pose and lets both fighters act.
				if (System.currentTimeMillis() >= introDeadline) {
					this.player.setState(Boss.ActionState.IDLE);
					opponent.setState(Boss.ActionState.IDLE);

					introFinished = true;
				}
			}
			else {
				// Player input is read before the AI reacts, so the AI sees this frame's new
				// shots.
				handleInput();
				updateCombat();
			}

			spriteBatch.end();
			shapeRenderer.end();
		}
		else {
			showResults();
		}
	}

	/**
	 * The opponent's AI for one frame: difficulty and attack pattern, timers, deflect choices,
	 * jumping over the ground shot, dodging specials, spending or gathering energy, and reacting
	 * to the player's shots.
	 */
	public void updateCombat() {
		// Difficulty is re-derived from stageIndex every frame, so later stages get a harder
		// opponent.
		opponent.updateDifficulty(stageIndex);
		opponent.updateAttackPattern(System.currentTimeMillis());

		// updateTimers runs once for each player object whose drawX is below 400, so it can run up
		// to 30 times in one frame.
		for (int i = 0; i < playerObjects.size(); i++) {
			if (playerObjects.get(i).getDrawX() < 400.0F) {
				opponent.updateTimers(System.currentTimeMillis());
			}
		}

		// While its barrier is up the opponent does not try to deflect.
		if (!opponent.isBarrierActive()) {
			for (int i = 0; i < opponentTargets.size(); i++) {
				opponent.considerDeflect(opponentTargets.get(i));
			}
		}

		// The opponent jumps when the front edge of the player's ground shot (x plus width) lies
		// within its reach range. It does so only while idle on the ground and not absorbing.
		if (player.groundShot.getDrawX() + player.groundShot.getHitbox().getWidth() >= opponent.getFrontRangeMin() && player.groundShot.getDrawX() + player.groundShot.getHitbox().getWidth() <= opponent.getFrontRangeMax()) {
			// Checking posY against baseY means the opponent only jumps from the ground.
			if (!opponent.isAbsorbRunning() && opponent.getState() == Boss.ActionState.IDLE && opponent.getPosY() == opponent.baseY) {
				opponent.setJumping(true);
			}
		}
		else if (player.groundShot.getDrawX() > player.groundShot.getCenterX()) {
			for (int i = 0; i < playerSpecials.size(); i++) {
				// startDodge can be called once for every special inside the range in the same
				// frame.
				if (playerSpecials.get(i).getDrawX() + playerSpecials.get(i).getHitbox().getWidth() >= opponent.getBackRangeMin() && playerSpecials.get(i).getDrawX() + playerSpecials.get(i).getHitbox().getWidth() <= opponent.getBackRangeMax()) {
					opponent.startDodge();
				}
			}

			// Needs energy exactly equal to max ki to attack; below that it tries to absorb.
			if (opponent.getEnergy() == opponent.getMaxKi()) {
				opponent.chooseRandomAttack();
			}
			else {
				opponent.tryAbsorb();
			}
		}
		else {
			// Visits each ordered pair of targets whose kinds differ, so a pair is passed both
			// ways round; with 14 targets that is at most 14 × 13 = 182 calls.
			for (int i = 0; i < opponentTargets.size(); i++) {
				for (int j = 0; j < opponentTargets.size(); j++) {
					if (opponentTargets.get(i).getKind() != opponentTargets.get(j).getKind()) {
						opponent.reactToBullet(opponentTargets.get(i), opponentTargets.get(j));
					}
				}
			}
		}

		// The back range is shifted 30 px further for the third meteor shot than for the other
		// specials.
		if (player.meteorShot3.getDrawX() + player.meteorShot3.getHitbox().getWidth() >= opponent.getBackRangeMin() + 30.0F && player.meteorShot3.getDrawX() + player.meteorShot3.getHitbox().getWidth() <= opponent.getBackRangeMax() + 30.0F) {
			opponent.startDodge();
		}

		// 5 passives × 14 targets gives 70 calls each frame.
		for (int i = 0; i < playerPassives.size(); i++) {
			for (int j = 0; j < opponentTargets.size(); j++) {
				opponent.reactToNearBullet(playerPassives.get(i), opponentTargets.get(j));
			}
		}

		for (int i = 0; i < playerShots.size(); i++) {
			opponent.checkFlyingHit(playerShots.get(i));
		}

		for (int i = 0; i < playerPassives.size(); i++) {
			opponent.checkRightBound(playerPassives.get(i));
		}
	}

	/**
	 * Stores references by fixed index (0 is rex through 26 is twidark); the wrappers built in
	 * show() copy from these.
	 */
	public void assignCharacters(final Boss[] characters) {
		rex = characters[0];
		demon = characters[1];
		windDragon = characters[2];
		rocker = characters[3];
		mechano = characters[4];
		inferna = characters[5];
		oveer = characters[6];
		dragoness = characters[7];
		frenchKiss = characters[8];
		fencer = characters[9];
		royale = characters[10];
		vampire = characters[11];
		hideDeeHo = characters[12];
		nemih = characters[13];
		beastKing = characters[14];
		toxicFrog = characters[15];
		bigoddy = characters[16];
		zadat = characters[17];
		soulGate = characters[18];
		dreamEater = characters[19];
		runBerret = characters[20];
		adanim = characters[21];
		areatrix = characters[22];
		miniMaso = characters[23];
		limbah = characters[24];
		meebs = characters[25];
		twidark = characters[26];
	}

	/**
	 * Rolls 1 to 5 and re-rolls by recursion while the rolled track is already marked played. At
	 * least one of the five flags must be clear on entry. Each nested call also runs
	 * extendPlaylist before returning, so it runs once for each roll.
	 */
	public void pickTrack() {
		switch (random.nextInt(5) + 1) {
		case 1:
			if (BossProgress.trackPlayed3) {
				pickTrack();
			}
			else {
				currentTrack = BossProgress.rhythmProjectionMusic;
				BossProgress.trackPlayed3 = true;
			}
			break;

		case 2:
			if (BossProgress.trackPlayed4) {
				pickTrack();
			}
			else {
				currentTrack = BossProgress.galacticEerinessMusic;
				BossProgress.trackPlayed4 = true;
			}
			break;

		case 3:
			if (BossProgress.trackPlayed5) {
				pickTrack();
			}
			else {
				currentTrack = BossProgress.celestialExpeditionMusic;
				BossProgress.trackPlayed5 = true;
			}
			break;

		case 4:
			if (BossProgress.trackPlayed6) {
				pickTrack();
			}
			else {
				currentTrack = BossProgress.hastyTraversalMusic;
				BossProgress.trackPlayed6 = true;
			}
			break;

		case 5:
			if (BossProgress.trackPlayed7) {
				pickTrack();
			}
			else {
				currentTrack = BossProgress.finalEndeavorMusic;
				BossProgress.trackPlayed7 = true;
			}
			break;

		default:
			break;
		}

		BossProgress.extendPlaylist();
	}

	/**
	 * Same selection as pickTrack, but over tracks 1 to 7. Used once tracks 3 to 7 have all
	 * played (BossProgress.extendedPlaylist), until all seven have.
	 */
	public void pickTrackFromAll() {
		// Each roll that lands on a played track recurses, so at least one of the seven flags must
		// be clear on entry.
		switch (random.nextInt(7) + 1) {
		case 1:
			if (BossProgress.trackPlayed1) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.introMusic;
				BossProgress.trackPlayed1 = true;
			}
			break;

		case 2:
			if (BossProgress.trackPlayed2) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.characterSelectMusic;
				BossProgress.trackPlayed2 = true;
			}
			break;

		case 3:
			if (BossProgress.trackPlayed3) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.rhythmProjectionMusic;
				BossProgress.trackPlayed3 = true;
			}
			break;

		case 4:
			if (BossProgress.trackPlayed4) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.galacticEerinessMusic;
				BossProgress.trackPlayed4 = true;
			}
			break;

		case 5:
			if (BossProgress.trackPlayed5) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.celestialExpeditionMusic;
				BossProgress.trackPlayed5 = true;
			}
			break;

		case 6:
			if (BossProgress.trackPlayed6) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.hastyTraversalMusic;
				BossProgress.trackPlayed6 = true;
			}
			break;

		case 7:
			if (BossProgress.trackPlayed7) {
				pickTrackFromAll();
			}
			else {
				currentTrack = BossProgress.finalEndeavorMusic;
				BossProgress.trackPlayed7 = true;
			}
			break;

		default:
			break;
		}

		// Runs at the end of each nested call too, once for each roll.
		BossProgress.resetPlayedTracks();
	}

	/**
	 * The checks run in a fixed order: the opponent's AI flags reset by the player's objects,
	 * hits, absorbs, deflects, dodges, and finally clashes between the two sides' objects. In
	 * each step the player is resolved before the opponent.
	 */
	public void resolveHits() {
		// Each step loops over both lists in full, 30 objects a side.
		for (int i = 0; i < playerObjects.size(); i++) {
			opponent.removeOffscreen(playerObjects.get(i));
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			player.handleHit(opponent, opponentObjects.get(i));
		}

		for (int i = 0; i < playerObjects.size(); i++) {
			opponent.handleHit(player, playerObjects.get(i));
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			player.checkAbsorbHit(opponent, opponentObjects.get(i));
		}

		for (int i = 0; i < playerObjects.size(); i++) {
			opponent.checkAbsorbHit(player, playerObjects.get(i));
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			player.checkDeflect(opponent, opponentObjects.get(i));
		}

		for (int i = 0; i < playerObjects.size(); i++) {
			opponent.checkDeflect(player, playerObjects.get(i));
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			player.checkDodge(opponentObjects.get(i));
		}

		for (int i = 0; i < playerObjects.size(); i++) {
			opponent.checkDodge(playerObjects.get(i));
		}

		// Every player object is tested against every opponent object, 30 × 30 = 900 clash checks
		// each frame.
		for (int i = 0; i < playerObjects.size(); i++) {
			for (int j = 0; j < opponentObjects.size(); j++) {
				resolveCollision(player, playerObjects.get(i), opponent, opponentObjects.get(j));
			}
		}
	}

	/**
	 * Each object is drawn with its owner's facing direction, player objects first so the
	 * opponent's draw over them.
	 */
	public void drawLayers() {
		for (int i = 0; i < playerObjects.size(); i++) {
			playerObjects.get(i).drawEffects(spriteBatch, player.isFacingRight());
		}

		for (int i = 0; i < opponentObjects.size(); i++) {
			opponentObjects.get(i).drawEffects(spriteBatch, opponent.isFacingRight());
		}
	}

	/**
	 * Runs once per match win, guarded by scoreLabelsBuilt. vitality is the average of the health
	 * percent after the first won round and at the end. For example, 80 and 60 give 70. The stat
	 * counters are added to the running score.
	 */
	public void updateScore() {
		if (!scoreLabelsBuilt) {
			// The cast drops the fraction: 79.9 % counts as 79.
			this.finalVitality = (int) this.player.getHealthPercent();
			this.dodges += this.player.getDodgesLanded();
			this.deflections += this.player.getDeflectCount();
			this.absorptions += this.player.getAbsorbCount();

			vitality = (roundVitality + finalVitality) / 2;

			// With vitality 70, dodges 3, deflections 2 and absorptions 1, score grows by 76.
			score += vitality + dodges + deflections + absorptions;

			// A new high score is saved at once, so it survives even if the player leaves before
			// the next stage.
			if (score > highScore) {
				highScore = score;
				this.saveData.setMaxHp(score);
				writeSave(saveData);
			}

			if (stageType == Element.LIGHT || stageType == Element.ICE || stageType == Element.WATER || stageType == Element.WIND || stageType == Element.MAGMA) {
				font.setColor(0.05882353F, 0.0F, 1.0F, 1.0F); // BLUE
			}

			vitalityLabel.setText(font, Localization.get("vitality") + " % " + vitality);
			dodgesLabel.setText(font, Localization.get("dodges") + " " + dodges);
			deflectionsLabel.setText(font, Localization.get("deflections") + " " + deflections);
			absorptionsLabel.setText(font, Localization.get("absorptions") + " " + absorptions);
			scoreLabel.setText(font, Localization.get("score") + " " + score);
			highScoreLabel.setText(font, Localization.get("highScore") + " " + highScore);
			highestLevelLabel.setText(font, Localization.get("highestLevel") + " " + highestLevel);

			scoreLabelsBuilt = true;
		}
	}

	/**
	 * Used when the player loses a match: the labels show the current totals without adding
	 * anything to score.
	 */
	public void buildScoreLabels() {
		if (stageType == Element.LIGHT || stageType == Element.ICE || stageType == Element.WATER || stageType == Element.WIND || stageType == Element.MAGMA) {
			font.setColor(0.05882353F, 0.0F, 1.0F, 1.0F); // BLUE
		}

		vitalityLabel.setText(font, Localization.get("vitality") + " % " + vitality);
		dodgesLabel.setText(font, Localization.get("dodges") + " " + dodges);
		deflectionsLabel.setText(font, Localization.get("deflections") + " " + deflections);
		absorptionsLabel.setText(font, Localization.get("absorptions") + " " + absorptions);
		scoreLabel.setText(font, Localization.get("score") + " " + score);
		highScoreLabel.setText(font, Localization.get("highScore") + " " + highScore);
		highestLevelLabel.setText(font, Localization.get("highestLevel") + " " + highestLevel);

		scoreLabelsBuilt = true;
	}

	/**
	 * Draws the stage's animated layer over the base texture and moves it one step. LIGHT and
	 * PLANT have no case, so those stages show only the base texture.
	 */
	public void drawBackground() {
		switch (stageType) {
		case NEUTRAL_1:
			drawNeutralBackground(bgNeutral1);
			break;

		case NEUTRAL_2:
			drawNeutralBackground(bgNeutral2);
			break;

		case NEUTRAL_3:
			drawNeutralBackground(bgNeutral3);
			break;

		case NEUTRAL_4:
			drawNeutralBackground(bgNeutral4);
			break;

		case DARK:
			// Rolled once per background: 1 gives the full moon and 2 the crescent.
			if (!moonChosen) {
				switch (random.nextInt(2) + 1) {
				case 1:
					moonSprite = moonFull;
					break;

				case 2:
					moonSprite = moonCrescent;
					break;

				default:
					break;
				}

				moonChosen = true;
			}

			spriteBatch.draw(moonSprite, skyX, skyY);
			break;

		case WIND: {
			// windTime adds up frame time and the LOOP mode wraps it, so the tornado cycles
			// without a reset.
			windFrame = tornadoAnim.getKeyFrame(windTime += Gdx.graphics.getDeltaTime());
			spriteBatch.draw(windFrame, tornadoX, tornadoY);
			// Each strip is drawn at its current place and only then moved and wrapped, so the
			// next frame shows the move.
			leaves1Gauge.draw(spriteBatch);
			leaves2Gauge.draw(spriteBatch);
			leaves3Gauge.draw(spriteBatch);
			leaves1Gauge.charge();
			leaves2Gauge.charge();
			leaves3Gauge.charge();
			leaves1Gauge.cycle();
			leaves2Gauge.cycle();
			leaves3Gauge.cycle();
			break;
		}

		case MAGMA:
			// Once 5 seconds have passed the eruption plays to the end, then waits again.
			if (System.currentTimeMillis() >= nextEruptionTime) {
				eruptionWaiting = false;
			}

			if (!eruptionWaiting) {
				volcanoEmitter.draw(spriteBatch, Gdx.graphics.getDeltaTime());

				if (volcanoEmitter.isComplete()) {
					volcanoEmitter.reset();
					eruptionWaiting = true;
					nextEruptionTime = System.currentTimeMillis() + 5000L;
				}
			}
			break;

		case EARTH:
			// Draw order sets depth: sun, then clouds B and D behind the mountains, then clouds A
			// and C in front of them.
			spriteBatch.draw(sunSprite, skyX, skyY);

			cloudBlinkerB.draw(spriteBatch, cloudDay);
			cloudBlinkerD.draw(spriteBatch, cloudDay);
			spriteBatch.draw(earthMountains, 0.0F, 0.0F);
			cloudBlinkerA.draw(spriteBatch, cloudDay);
			cloudBlinkerC.draw(spriteBatch, cloudDay);
			cloudBlinkerA.tick();
			cloudBlinkerB.tick();
			cloudBlinkerC.tick();
			cloudBlinkerD.tick();
			cloudBlinkerA.loop();
			cloudBlinkerB.loop();
			cloudBlinkerC.loop();
			cloudBlinkerD.loop();
			break;

		case LIGHTNING:
			// The loop is started once; applyBackground and the menu handlers stop it when the
			// stage or screen changes.
			if (!rainSoundStarted) {
				SkillSprites.rainSound.loop();
				rainSoundStarted = true;
			}

			rain1.draw(spriteBatch);
			rain2.draw(spriteBatch);
			rain3.draw(spriteBatch);
			rain4.draw(spriteBatch);
			rain5.draw(spriteBatch);
			rain1.fall();
			rain2.fall();
			rain3.fall();
			rain4.fall();
			rain5.fall();
			rain1.recycle();
			rain2.recycle();
			rain3.recycle();
			rain4.recycle();
			rain5.recycle();

			// Releases the bolts once the 5-second wait is over.
			if (System.currentTimeMillis() >= nextBoltTime) {
				boltsWaiting = false;
			}

			// Once nextBoltTime passes, the thunder plays once and one of seven bolt
			// combinations is rolled. That choice stays until every bolt in it finishes.
			if (!boltsWaiting) {
				if (!boltTriggered) {
					SkillSprites.thunderSound.play(0.25F);
					lightningChoice = random.nextInt(7) + 1;
					boltTriggered = true;
				}

				// 1 left, 2 left and middle, 3 all three, 4 middle, 5 middle and right, 6 right, 7
				// left and right. The next wait starts only when every bolt in the combination has
				// finished.
				switch (lightningChoice) {
				case 1:
					lightningBolt1.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt1.isFinished()) {
						scheduleNextBolt();
						lightningBolt1.reset();
					}
					break;
				case 2:
					lightningBolt1.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					lightningBolt2.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt1.isFinished() && lightningBolt2.isFinished()) {
						scheduleNextBolt();
						lightningBolt1.reset();
						lightningBolt2.reset();
					}
					break;
				case 3:
					lightningBolt1.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					lightningBolt2.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					lightningBolt3.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt1.isFinished() && lightningBolt2.isFinished() && lightningBolt3.isFinished()) {
						scheduleNextBolt();
						lightningBolt1.reset();
						lightningBolt2.reset();
						lightningBolt3.reset();
					}
					break;
				case 4:
					lightningBolt2.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt2.isFinished()) {
						scheduleNextBolt();
						lightningBolt2.reset();
					}
					break;
				case 5:
					lightningBolt2.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					lightningBolt3.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt2.isFinished() && lightningBolt3.isFinished()) {
						scheduleNextBolt();
						lightningBolt2.reset();
						lightningBolt3.reset();
					}
					break;
				case 6:
					lightningBolt3.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt3.isFinished()) {
						scheduleNextBolt();
						lightningBolt3.reset();
					}
					break;
				case 7:
					lightningBolt1.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					lightningBolt3.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					if (lightningBolt1.isFinished() && lightningBolt3.isFinished()) {
						scheduleNextBolt();
						lightningBolt1.reset();
						lightningBolt3.reset();
					}
					break;
				default:
					break;
				}
			}
			// Drawn after the bolts so the cloud covers their tops.
			spriteBatch.draw(lightningCloud, 0.0F, 480 - lightningCloud.getRegionHeight());
			break;

		case WATER:
			waterfall1.draw(spriteBatch);
			waterfall2.draw(spriteBatch);
			waterfall1.fall();
			waterfall2.fall();
			waterfall1.recycle();
			waterfall2.recycle();
			// The pool at the foot of the fall is drawn after the falling copies, over their lower
			// ends.
			spriteBatch.draw(waterfallWater, waterfallX, 0.0F);
			break;

		case FIRE: {
			flameFrame = flameAnim.getKeyFrame(flameTime += Gdx.graphics.getDeltaTime());
			// Flames are drawn from x 0 with their bottom at y 229.
			spriteBatch.draw(flameFrame, 0.0F, 229.0F);
			break;
		}

		case ICE:
			ice1.draw(spriteBatch);
			ice2.draw(spriteBatch);
			ice3.draw(spriteBatch);
			ice4.draw(spriteBatch);
			ice1.moveDiagonally();
			ice2.moveDiagonally();
			ice3.moveDiagonally();
			ice4.moveDiagonally();
			ice1.recycle();
			ice2.recycle();
			ice3.recycle();
			ice4.recycle();
			break;

		// Everything is drawn at its current position first, then moved, then wrapped back once it
		// leaves the screen.
		case UNIQUE:
			spinningOrb.draw(spriteBatch);
			meteor1.draw(spriteBatch);
			meteor2.draw(spriteBatch);
			meteor3.draw(spriteBatch);
			meteor4.draw(spriteBatch);
			planetRandom.draw(spriteBatch);
			spinningOrb.advance();
			meteor1.advance();
			meteor2.advance();
			meteor3.advance();
			meteor4.advance();
			planetRandom.advance();
			spinningOrb.wrap();
			meteor1.wrap();
			meteor2.wrap();
			meteor3.wrap();
			meteor4.wrap();
			planetRandom.wrap();
			uniqueMoonLabel.draw(spriteBatch);
			sunUniqueLabel.draw(spriteBatch);
			// an active black hole pulls nearby stars towards its centre
			if (spinningOrb.isOnScreen()) {
				for (final Meteor meteor : meteors) {
					// A star is caught when its x lies between half the orb's width left of the
					// orb's x and a full width right of it; it stops and steps by the orb's radius
					// toward the orb's bounds on each axis every frame.
					if (meteor.getPosX() <= spinningOrb.getPosX() + spinningOrb.getWidth() && meteor.getPosX() >= spinningOrb.getPosX() - spinningOrb.getWidth() / 2) {
						meteor.setSpeed(0.0F);
						if (meteor.getPosX() < spinningOrb.getBounds().x) {
							meteor.setPosX(meteor.getPosX() + spinningOrb.getRadius());
						}
						if (meteor.getPosX() > spinningOrb.getBounds().x + spinningOrb.getBounds().radius / 2.0F) {
							meteor.setPosX(meteor.getPosX() - spinningOrb.getRadius());
						}
						if (meteor.getPosY() < spinningOrb.getBounds().y) {
							meteor.setPosY(meteor.getPosY() + spinningOrb.getRadius());
						}
						if (meteor.getPosY() > spinningOrb.getBounds().y + spinningOrb.getBounds().radius / 2.0F) {
							meteor.setPosY(meteor.getPosY() - spinningOrb.getRadius());
						}
					}
					// A star that reaches the orb's circle starts over.
					if (Intersector.overlaps(spinningOrb.getBounds(), meteor.getBounds())) {
						meteor.respawn();
					}
				}
			}

			// Once the orb leaves the screen, any star still stopped at speed 0 by the pull is
			// respawned.
			if (!spinningOrb.isOnScreen()) {
				for (final Meteor meteor : meteors) {
					if (meteor.getSpeed() == 0.0F) {
						meteor.respawn();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Menu shown after the final stage or a game over.
	 */
	public void handleFinalMenu() {
		if (isButtonTapped(mainMenuLabel)) {
			// The rain loop is a static sound that outlives this screen, so it is stopped before
			// each screen switch.
			SkillSprites.rainSound.stop();
			gameScreen.setScreen(new MainMenuScreen(gameScreen, atlas, characters));
		}

		// tapping the leaderboard button ends in a NullPointerException
		if (this.gameScreen.isStarted() && Gdx.app.getType() != Application.ApplicationType.Desktop && isButtonTapped(leaderboardLabel)) {
			throw null;
		}

		isButtonTapped(studioLabel);
	}

	/**
	 * Each held button or key calls its action on every frame it stays held; the fighters' try
	 * methods decide whether anything happens. Several buttons can fire in one frame if the touch
	 * falls in more than one area.
	 */
	public void handleInput() {
		if (Gdx.input.isTouched()) {
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
			camera.unproject(touchPoint);

			final float touchX = touchPoint.x;
			final float touchY = touchPoint.y;

			// The touch is tested in world units, after unprojecting it the same way
			// isButtonTapped does.
			if (this.shootButton.contains(touchX, touchY)) {
				this.player.tryShoot();
			}

			if (this.shootHighButton.contains(touchX, touchY)) {
				this.player.tryShootHigh();
			}

			if (this.deflectButton.contains(touchX, touchY)) {
				this.player.setDeflectActive(true);
			}

			if (this.specialButton.contains(touchX, touchY)) {
				this.player.chooseRandomAttack();
			}

			if (this.absorbButton.contains(touchX, touchY)) {
				this.player.tryAbsorb();
			}

			if (this.jumpButton.contains(touchX, touchY)) {
				this.player.tryJump();
			}

			if (this.dodgeButton.contains(touchX, touchY)) {
				this.player.tryDodge();
			}
		}

		// keyboard controls for both fighters
		if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
			this.player.tryShoot();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.X)) {
			this.player.tryShootHigh();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.C)) {
			this.player.setDeflectActive(true);
		}
		if (Gdx.input.isKeyPressed(Input.Keys.V)) {
			this.player.chooseRandomAttack();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.B)) {
			this.player.tryAbsorb();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.N)) {
			this.player.tryJump();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.M)) {
			this.player.tryDodge();
		}
		// Y, U, I, O, P, [ and ] drive the opponent with the same seven actions that Z to M drive
		// for the player.
		if (Gdx.input.isKeyPressed(Input.Keys.Y)) {
			opponent.tryShoot();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.U)) {
			opponent.tryShootHigh();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.I)) {
			opponent.setDeflectActive(true);
		}
		if (Gdx.input.isKeyPressed(Input.Keys.O)) {
			opponent.chooseRandomAttack();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.P)) {
			opponent.tryAbsorb();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.LEFT_BRACKET)) {
			opponent.tryJump();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.RIGHT_BRACKET)) {
			opponent.tryDodge();
		}
	}

	/**
	 * The else-if chain lets only one of retry, quit and change-character act in a frame. Retry
	 * rebuilds this screen with the same run state, including the chances already lowered by the
	 * loss.
	 */
	public void handleRetryMenu() {
		if (isButtonTapped(retryLabel)) {
			SkillSprites.rainSound.stop();
			gameScreen.setScreen(new BattleScreen(gameScreen, atlas, characters, playerName, opponentName, stageIndex, endless, stages, score, chances));
		} else if (isButtonTapped(quitLabel)) {
			SkillSprites.rainSound.stop();
			gameScreen.setScreen(new MainMenuScreen(gameScreen, atlas, characters));
		} else if (isButtonTapped(changeCharLabel)) {
			SkillSprites.rainSound.stop();
			gameScreen.setScreen(new CharacterSelectScreen(gameScreen, atlas, characters, stageIndex, endless, stages, score, chances));
		}

		isButtonTapped(studioLabel);
	}

	/**
	 * stageIndex has already been raised by one in showResults, so the next screen receives the
	 * next stage.
	 */
	public void handleNextMenu() {
		if (isButtonTapped(nextLabel)) {
			SkillSprites.rainSound.stop();
			gameScreen.setScreen(new CharacterSelectScreen2(gameScreen, atlas, characters, playerName, stageIndex, endless, stages, score, chances));
		}
	}

	public void loadSaveData() {
		// Reverses writeSave: Base64-decodes the file, then maps the JSON back to StageData. This
		// replaces the default StageData built in show().
		saveData = new Json().fromJson(StageData.class, Base64Coder.decodeString(saveFile.readString()));
	}

	/**
	 * Advances and draws every active effect for both fighters, player first each time, then
	 * applies barrier and black-hole side effects and any terrain change. It also runs during
	 * results, so effects finish playing after a KO.
	 */
	public void updateEffects() {
		if (this.player.isAttacking()) {
			this.player.dispatchAttack(System.currentTimeMillis());
		}

		if (opponent.isAttacking()) {
			opponent.dispatchAttack(System.currentTimeMillis());
		}

		// A skill cast without a shot holds its casting pose for 500 ms.
		if (this.player.isCasting()) {
			this.player.runShortSpecial(System.currentTimeMillis());
		}

		if (opponent.isCasting()) {
			opponent.runShortSpecial(System.currentTimeMillis());
		}

		if (this.player.spaceShot.isInFlight()) {
			this.player.updateSpaceShot(spriteBatch);
		}

		if (opponent.spaceShot.isInFlight()) {
			opponent.updateSpaceShot(spriteBatch);
		}

		if (this.player.highShot.isInFlight()) {
			this.player.updateRisingShot(spriteBatch);
		}

		if (opponent.highShot.isInFlight()) {
			opponent.updateRisingShot(spriteBatch);
		}

		if (this.player.lowShot.isInFlight()) {
			this.player.updateLowShot(spriteBatch, System.currentTimeMillis());
		}

		if (opponent.lowShot.isInFlight()) {
			opponent.updateLowShot(spriteBatch, System.currentTimeMillis());
		}

		if (this.player.isDeflectActive()) {
			this.player.updateDeflect(System.currentTimeMillis());
		}

		if (opponent.isDeflectActive()) {
			opponent.updateDeflect(System.currentTimeMillis());
		}

		if (this.player.isJumping()) {
			this.player.updateJump();
		}

		if (opponent.isJumping()) {
			opponent.updateJump();
		}

		if (this.player.isAbsorbRunning()) {
			this.player.drawAbsorb(spriteBatch, Gdx.graphics.getDeltaTime());
		}

		if (opponent.isAbsorbRunning()) {
			opponent.drawAbsorb(spriteBatch, Gdx.graphics.getDeltaTime());
		}

		if (this.player.isDodging()) {
			this.player.updateDodge(spriteBatch, Gdx.graphics.getDeltaTime());
		}

		if (opponent.isDodging()) {
			opponent.updateDodge(spriteBatch, Gdx.graphics.getDeltaTime());
		}

		if (this.player.deflect.isInFlight()) {
			// Deflected shots are updated against the other fighter, the one they now travel
			// toward.
			this.player.updateAttackByType(spriteBatch, opponent, this.player.deflect);
		}

		if (this.player.deflect2.isInFlight()) {
			this.player.updateAttackByType(spriteBatch, opponent, this.player.deflect2);
		}

		if (opponent.deflect.isInFlight()) {
			opponent.updateAttackByType(spriteBatch, this.player, opponent.deflect);
		}

		if (opponent.deflect2.isInFlight()) {
			opponent.updateAttackByType(spriteBatch, this.player, opponent.deflect2);
		}

		if (this.player.trickShot.isInFlight()) {
			this.player.updateFrontBullet(spriteBatch);
		}

		if (opponent.trickShot.isInFlight()) {
			opponent.updateFrontBullet(spriteBatch);
		}

		if (this.player.trickShot2.isInFlight()) {
			this.player.updateHorizontalBullet(spriteBatch);
		}

		if (opponent.trickShot2.isInFlight()) {
			opponent.updateHorizontalBullet(spriteBatch);
		}

		if (this.player.spaceShot2.isInFlight()) {
			this.player.updateSpaceShot2(spriteBatch);
		}

		if (opponent.spaceShot2.isInFlight()) {
			opponent.updateSpaceShot2(spriteBatch);
		}

		if (this.player.bigShot.isInFlight()) {
			this.player.updateBeamAttack(spriteBatch);
		}

		if (opponent.bigShot.isInFlight()) {
			opponent.updateBeamAttack(spriteBatch);
		}

		if (this.player.giantShot.isInFlight()) {
			this.player.updateGiantShot(spriteBatch);
		}

		if (opponent.giantShot.isInFlight()) {
			opponent.updateGiantShot(spriteBatch);
		}

		if (this.player.chargeShot.isInFlight()) {
			this.player.updateChargedBeam(spriteBatch, System.currentTimeMillis());
		}

		if (opponent.chargeShot.isInFlight()) {
			opponent.updateChargedBeam(spriteBatch, System.currentTimeMillis());
		}

		if (this.player.groundShot.isInFlight()) {
			this.player.updateStraightShot(spriteBatch);
		}

		if (opponent.groundShot.isInFlight()) {
			opponent.updateStraightShot(spriteBatch);
		}

		// The three spread shots share one update method; the number passed says which of them is
		// meant.
		if (this.player.spreadShot.isInFlight()) {
			this.player.updateProjectiles(spriteBatch, 1);
		}

		if (this.player.spreadShot2.isInFlight()) {
			this.player.updateProjectiles(spriteBatch, 2);
		}

		if (this.player.spreadShot3.isInFlight()) {
			this.player.updateProjectiles(spriteBatch, 3);
		}

		if (opponent.spreadShot.isInFlight()) {
			opponent.updateProjectiles(spriteBatch, 1);
		}

		if (opponent.spreadShot2.isInFlight()) {
			opponent.updateProjectiles(spriteBatch, 2);
		}

		if (opponent.spreadShot3.isInFlight()) {
			opponent.updateProjectiles(spriteBatch, 3);
		}

		if (this.player.meteorShot.isInFlight()) {
			this.player.updateAttack(spriteBatch, 1);
		}

		if (this.player.meteorShot2.isInFlight()) {
			this.player.updateAttack(spriteBatch, 2);
		}

		if (this.player.meteorShot3.isInFlight()) {
			this.player.updateAttack(spriteBatch, 3);
		}

		if (opponent.meteorShot.isInFlight()) {
			opponent.updateAttack(spriteBatch, 1);
		}

		if (opponent.meteorShot2.isInFlight()) {
			opponent.updateAttack(spriteBatch, 2);
		}

		if (opponent.meteorShot3.isInFlight()) {
			opponent.updateAttack(spriteBatch, 3);
		}

		if (this.player.bigMeteorShot.isInFlight()) {
			this.player.updateDropAttack(spriteBatch, 1);
		}

		if (this.player.bigMeteorShot2.isInFlight()) {
			this.player.updateDropAttack(spriteBatch, 2);
		}

		if (opponent.bigMeteorShot.isInFlight()) {
			opponent.updateDropAttack(spriteBatch, 1);
		}

		if (opponent.bigMeteorShot2.isInFlight()) {
			opponent.updateDropAttack(spriteBatch, 2);
		}

		if (this.player.isBarrierActive()) {
			this.player.updateBarrier(spriteBatch, System.currentTimeMillis());

			// An active barrier shield turns off every enemy object that overlaps its circle.
			for (int i = 0; i < opponentObjects.size(); i++) {
				if (Intersector.overlaps(this.player.getBarrierShieldBounds(), opponentObjects.get(i).getHitbox())) {
					opponentObjects.get(i).setInFlight(false);
				}
			}
		}

		if (opponent.isBarrierActive()) {
			opponent.updateBarrier(spriteBatch, System.currentTimeMillis());

			for (int i = 0; i < playerObjects.size(); i++) {
				if (Intersector.overlaps(opponent.getBarrierShieldBounds(), playerObjects.get(i).getHitbox())) {
					playerObjects.get(i).setInFlight(false);
				}
			}
		}

		if (this.player.isGuardBoosted()) {
			this.player.drawGuardBoost(spriteBatch, System.currentTimeMillis());
		}

		if (opponent.isGuardBoosted()) {
			opponent.drawGuardBoost(spriteBatch, System.currentTimeMillis());
		}

		if (this.player.isSlowTimeActive()) {
			this.player.updateSlowTime(System.currentTimeMillis(), opponent);
		}

		if (opponent.isSlowTimeActive()) {
			opponent.updateSlowTime(System.currentTimeMillis(), this.player);
		}

		// The black hole checks all 60 objects, including the caster's own.
		if (this.player.isBlackholeActive()) {
			this.player.drawBlackhole(spriteBatch, System.currentTimeMillis(), Gdx.graphics.getDeltaTime());

			for (int i = 0; i < allObjects.size(); i++) {
				// portals and warps pass through the field
				if (allObjects.get(i).getKind() != AttackKind.PORTAL && allObjects.get(i).getKind() != AttackKind.PORTAL_2 && allObjects.get(i).getKind() != AttackKind.WARP && allObjects.get(i).getKind() != AttackKind.WARP_2) {
					this.player.swallowShot(allObjects.get(i));
				}
			}
		}

		if (opponent.isBlackholeActive()) {
			opponent.drawBlackhole(spriteBatch, System.currentTimeMillis(), Gdx.graphics.getDeltaTime());

			for (int i = 0; i < allObjects.size(); i++) {
				if (allObjects.get(i).getKind() != AttackKind.PORTAL && allObjects.get(i).getKind() != AttackKind.PORTAL_2 && allObjects.get(i).getKind() != AttackKind.WARP && allObjects.get(i).getKind() != AttackKind.WARP_2) {
					opponent.swallowShot(allObjects.get(i));
				}
			}
		}

		if (this.player.portalShot.isInFlight()) {
			this.player.updateByType(spriteBatch, opponent, this.player.portalShot, System.currentTimeMillis());
		}

		if (this.player.portalShot2.isInFlight()) {
			this.player.updateByType(spriteBatch, opponent, this.player.portalShot2, System.currentTimeMillis());
		}

		// The fourth and fifth portal and warp shots are updated with their own fighter as target,
		// while the first two use the other fighter.
		if (this.player.portalShot4.isInFlight()) {
			this.player.updateByType(spriteBatch, this.player, this.player.portalShot4, System.currentTimeMillis());
		}

		if (this.player.portalShot5.isInFlight()) {
			this.player.updateByType(spriteBatch, this.player, this.player.portalShot5, System.currentTimeMillis());
		}

		if (this.player.warpShot.isInFlight()) {
			this.player.updateByType(spriteBatch, opponent, this.player.warpShot, System.currentTimeMillis());
		}

		if (this.player.warpShot2.isInFlight()) {
			this.player.updateByType(spriteBatch, opponent, this.player.warpShot2, System.currentTimeMillis());
		}

		if (this.player.warpShot4.isInFlight()) {
			this.player.updateByType(spriteBatch, this.player, this.player.warpShot4, System.currentTimeMillis());
		}

		if (this.player.warpShot5.isInFlight()) {
			this.player.updateByType(spriteBatch, this.player, this.player.warpShot5, System.currentTimeMillis());
		}

		if (opponent.portalShot.isInFlight()) {
			opponent.updateByType(spriteBatch, this.player, opponent.portalShot, System.currentTimeMillis());
		}

		if (opponent.portalShot2.isInFlight()) {
			opponent.updateByType(spriteBatch, this.player, opponent.portalShot2, System.currentTimeMillis());
		}

		if (opponent.portalShot4.isInFlight()) {
			opponent.updateByType(spriteBatch, opponent, opponent.portalShot4, System.currentTimeMillis());
		}

		if (opponent.portalShot5.isInFlight()) {
			opponent.updateByType(spriteBatch, opponent, opponent.portalShot5, System.currentTimeMillis());
		}

		if (opponent.warpShot.isInFlight()) {
			opponent.updateByType(spriteBatch, this.player, opponent.warpShot, System.currentTimeMillis());
		}

		if (opponent.warpShot2.isInFlight()) {
			opponent.updateByType(spriteBatch, this.player, opponent.warpShot2, System.currentTimeMillis());
		}

		if (opponent.warpShot4.isInFlight()) {
			opponent.updateByType(spriteBatch, opponent, opponent.warpShot4, System.currentTimeMillis());
		}

		if (opponent.warpShot5.isInFlight()) {
			opponent.updateByType(spriteBatch, opponent, opponent.warpShot5, System.currentTimeMillis());
		}

		if (this.player.isKineticBlockActive()) {
			this.player.updateKineticBlock(spriteBatch, opponent);
		}

		if (opponent.isKineticBlockActive()) {
			opponent.updateKineticBlock(spriteBatch, this.player);
		}

		if (this.player.isCureActive()) {
			this.player.drawCure(spriteBatch);
		}

		if (opponent.isCureActive()) {
			opponent.drawCure(spriteBatch);
		}

		if (this.player.isStopTimeActive()) {
			this.player.updateFreeze(System.currentTimeMillis(), opponent);
		}

		if (opponent.isStopTimeActive()) {
			opponent.updateFreeze(System.currentTimeMillis(), this.player);
		}
		if (this.player.cloneShot.isInFlight()) {
			this.player.updateHorizontalShot(spriteBatch);
		}
		if (opponent.cloneShot.isInFlight()) {
			opponent.updateHorizontalShot(spriteBatch);
		}
		if (this.player.cloneShot2.isInFlight()) {
			this.player.updateDiagonalShot(spriteBatch);
		}
		if (opponent.cloneShot2.isInFlight()) {
			opponent.updateDiagonalShot(spriteBatch);
		}
		// If both fighters alter the terrain in the same frame, the opponent's pick is applied
		// last and stays.
		if (this.player.hasAlteredTerrain()) {
			stageType = this.player.pickElement();
			applyBackground();
		}
		if (opponent.hasAlteredTerrain()) {
			stageType = opponent.pickElement();
			applyBackground();
		}
		if (this.player.isPhased()) {
			this.player.updatePhase(System.currentTimeMillis());
		}
		if (opponent.isPhased()) {
			opponent.updatePhase(System.currentTimeMillis());
		}
		if (this.player.isMirrorActive()) {
			this.player.drawMirrorBarrier(spriteBatch, System.currentTimeMillis());
		}
		if (opponent.isMirrorActive()) {
			opponent.drawMirrorBarrier(spriteBatch, System.currentTimeMillis());
		}
		if (this.player.isHasteActive()) {
			this.player.drawHaste(spriteBatch, System.currentTimeMillis());
		}
		if (opponent.isHasteActive()) {
			opponent.drawHaste(spriteBatch, System.currentTimeMillis());
		}
		if (this.player.isSummoning()) {
			this.player.updateAstralClone(spriteBatch, System.currentTimeMillis());
		}
		if (opponent.isSummoning()) {
			opponent.updateAstralClone(spriteBatch, System.currentTimeMillis());
		}
		if (this.player.isCopyBoosted()) {
			this.player.drawCopyBoost(spriteBatch, System.currentTimeMillis(), opponent);
		}
		if (opponent.isCopyBoosted()) {
			opponent.drawCopyBoost(spriteBatch, System.currentTimeMillis(), this.player);
		}
		if (this.player.isPowerBoosted()) {
			this.player.drawPowerBoost(spriteBatch, System.currentTimeMillis());
		}
		if (opponent.isPowerBoosted()) {
			opponent.drawPowerBoost(spriteBatch, System.currentTimeMillis());
		}
	}

	/**
	 * A background without sky draws nothing here, and its clouds are not moved either.
	 */
	public void drawNeutralBackground(final FrameInfo bg) {
		if (!bg.isSkyShown()) {
			return;
		}

		// Night shows the moon, rolled once per background, with night clouds; day shows the sun
		// with day clouds.
		if (!bg.isDaytime()) {
			if (!moonChosen) {
				switch (random.nextInt(2) + 1) {
				case 1:
					moonSprite = moonFull;
					break;

				case 2:
					moonSprite = moonCrescent;
					break;

				default:
					break;
				}

				moonChosen = true;
			}

			spriteBatch.draw(moonSprite, skyX, skyY);

			cloudBlinkerA.draw(spriteBatch, cloudNight);
			cloudBlinkerB.draw(spriteBatch, cloudNight);
			cloudBlinkerC.draw(spriteBatch, cloudNight);
			cloudBlinkerD.draw(spriteBatch, cloudNight);
		}
		else {
			spriteBatch.draw(sunSprite, skyX, skyY);

			cloudBlinkerA.draw(spriteBatch, cloudDay);
			cloudBlinkerB.draw(spriteBatch, cloudDay);
			cloudBlinkerC.draw(spriteBatch, cloudDay);
			cloudBlinkerD.draw(spriteBatch, cloudDay);
		}

		// Clouds move after drawing, so each frame shows the previous step's positions.
		cloudBlinkerA.tick();
		cloudBlinkerB.tick();
		cloudBlinkerC.tick();
		cloudBlinkerD.tick();
		cloudBlinkerA.loop();
		cloudBlinkerB.loop();
		cloudBlinkerC.loop();
		cloudBlinkerD.loop();
	}

	/**
	 * Settles a clash between one player object and one opponent object if their hitboxes
	 * overlap. Both trade full damage. An object whose durability reaches zero or less is
	 * deactivated; otherwise the damage it deals in a later clash becomes its remaining
	 * durability. The two fighters are not read.
	 */
	public void resolveCollision(final Boss playerFighter, final AuraSprite playerObject, final Boss opponentFighter, final AuraSprite opponentObject) {
		if (Intersector.overlaps(playerObject.getHitbox(), opponentObject.getHitbox())) {
			// Both subtractions read clash damage from before this clash, since neither
			// setClashDamage runs until after them. With durability and clash damage of 50 against
			// 30, the player object keeps 20 and its clash damage becomes 20, while the opponent
			// object drops to -20 and is turned off.
			playerObject.setDurability(playerObject.getDurability() - opponentObject.getClashDamage());
			opponentObject.setDurability(opponentObject.getDurability() - playerObject.getClashDamage());

			if (playerObject.getDurability() > 0) {
				playerObject.setClashDamage(playerObject.getDurability());
			}

			if (opponentObject.getDurability() > 0) {
				opponentObject.setClashDamage(opponentObject.getDurability());
			}

			if (playerObject.getDurability() <= 0) {
				playerObject.setInFlight(false);
			}

			if (opponentObject.getDurability() <= 0) {
				opponentObject.setInFlight(false);
			}
		}
	}

	/**
	 * Re-arms the 5-second wait after the bolts finish; clearing boltTriggered makes the next
	 * strike play thunder and roll a new combination.
	 */
	public void scheduleNextBolt() {
		boltsWaiting = true;
		boltTriggered = false;
		nextBoltTime = System.currentTimeMillis() + 5000L;
	}

	/**
	 * Keeps the scene and effects running while results show, with both fighters held in the
	 * SPECIAL pose. It picks one of three branches: the match is still open, the player has won
	 * it, or the opponent has.
	 */
	public void showResults() {
		drawBackground();
		drawLayers();

		this.player.drawHud(spriteBatch);
		opponent.drawHud(spriteBatch);

		spriteBatch.draw(chanceIcon, this.player.getPortrait().getRegionWidth() + 75, GameScreen.isMusicEnabled() ? 400.0F : 450.0F);
		font.draw(spriteBatch, chancesLayout, this.player.getPortrait().getRegionWidth() + 113, GameScreen.isMusicEnabled() ? 420.0F : 470.0F);

		updateEffects();

		resolveHits();

		this.player.setState(Boss.ActionState.SPECIAL);
		opponent.setState(Boss.ActionState.SPECIAL);

		// Neither side has two wins yet: pause 2 s, then set up the next round.
		if (playerWins < 2 && opponentWins < 2) {
			if (!resultsStarted) {
				resultDeadline = System.currentTimeMillis() + 2000L;

				// Counted only when the player won the round. After wins in rounds 1 and 3,
				// roundVitality comes from round 1; after a loss and then two wins, from round 2.
				if (opponentDefeatedFlag) {
					this.roundVitality = (int) this.player.getHealthPercent();
					this.dodges += this.player.getDodgesLanded();
					this.deflections += this.player.getDeflectCount();
					this.absorptions += this.player.getAbsorbCount();
				}

				resultsStarted = true;
			}

			if (drawGameFlag) {
				drawGameLabel.draw(spriteBatch);
			}

			// Clearing the intro and result flags makes the next round replay its 4-second intro
			// with the new stageRound label.
			if (System.currentTimeMillis() >= resultDeadline) {
				introFinished = false;
				introStarted = false;
				resultsStarted = false;
				this.player.resetRound(opponent);
				opponent.resetRound(this.player);
				roundOver = false;
				drawGameFlag = false;
				opponentDefeatedFlag = false;
			}
		}
		else if (playerWins == 2 && opponentWins < 2) {
			// Called every frame here, but scoreLabelsBuilt limits the work to the first call.
			updateScore();

			if (lastStageWon) {
				if (!resultsStarted) {
					resultDeadline = System.currentTimeMillis() + 5000L;

					// After the last stage the run's resume data is cleared and saved, so no
					// unfinished run is left to resume.
					saveData.setCleared(false);
					saveData.setFinished(false);
					saveData.getEnemies().clear();
					writeSave(saveData);

					resultsStarted = true;
				}

				// Stats show for 5 seconds, then the champion screen with the menu takes over.
				if (System.currentTimeMillis() < resultDeadline) {
					winLabel.draw(spriteBatch);
					font.draw(spriteBatch, vitalityLabel, 305.0F, 350.0F);
					font.draw(spriteBatch, dodgesLabel, 305.0F, 320.0F);
					font.draw(spriteBatch, deflectionsLabel, 305.0F, 290.0F);
					font.draw(spriteBatch, absorptionsLabel, 305.0F, 260.0F);
					font.draw(spriteBatch, scoreLabel, 305.0F, 230.0F);
					font.draw(spriteBatch, highScoreLabel, 305.0F, 200.0F);
					font.draw(spriteBatch, highestLevelLabel, 305.0F, 170.0F);
				}
				else if (System.currentTimeMillis() >= resultDeadline) {
					// The portrait is centred horizontally, 10 px above the top of the New
					// Champion label.
					spriteBatch.draw(this.player.getPortrait(), 400 - this.player.getPortrait().getRegionWidth() / 2, newChampionLabel.getPosY() + newChampionLabel.getWidth() + 10);

					newChampionLabel.draw(spriteBatch);
					font.draw(spriteBatch, scoreLabel, 305.0F, 330.0F);
					font.draw(spriteBatch, highScoreLabel, 305.0F, 300.0F);

					mainMenuLabel.draw(spriteBatch);
					// The leaderboard button only appears when gameScreen reports started and the
					// app is not running on desktop.
					if (this.gameScreen.isStarted() && Gdx.app.getType() != Application.ApplicationType.Desktop) {
						leaderboardLabel.draw(spriteBatch);
					}

					handleFinalMenu();
				}
			}
			else {
				if (!resultsStarted) {
					resultDeadline = System.currentTimeMillis() + 3000L;
					// Winning a non-final match restores chances to 7 for the next stage.
					chances = 7;
					resultsStarted = true;
				}

				if (!roundSaved) {
					int previousStage = this.stageIndex;
					this.stageIndex = previousStage + 1;

					// A fresh save holds 0, which counts as level 1.
					if (highestLevel == 0) {
						highestLevel = 1;
					}

					// If stageIndex was 2 it is now 3; with highestLevel at 3, the test passes and
					// highestLevel becomes 4, which is stageIndex + 1, the one-based number of the
					// stage now reached.
					if (stageIndex >= highestLevel) {
						highestLevel = previousStage + 2;
						this.saveData.setBossHp(highestLevel);
						this.writeSave(this.saveData);
					}

					highestLevelLabel.setText(font, Localization.get("highestLevel") + " " + highestLevel);

					if (!this.saveData.isCleared()) {
						this.saveData.setCleared(true);
						this.writeSave(this.saveData);
					}

					// Stores score, stage index and chances so the run can be resumed from the
					// next stage.
					this.saveData.setScore(this.score);
					this.saveData.setTimer(this.stageIndex);
					this.saveData.setLives(this.chances);

					// The ladder fought replaces one left by an earlier run that was not finished.
					this.saveData.getEnemies().clear();
					this.saveData.addEnemies(this.stages);

					this.writeSave(this.saveData);

					roundSaved = true;
				}

				if (System.currentTimeMillis() >= resultDeadline) {
					font.draw(spriteBatch, vitalityLabel, 305.0F, 350.0F);
					font.draw(spriteBatch, dodgesLabel, 305.0F, 320.0F);
					font.draw(spriteBatch, deflectionsLabel, 305.0F, 290.0F);
					font.draw(spriteBatch, absorptionsLabel, 305.0F, 260.0F);
					font.draw(spriteBatch, scoreLabel, 305.0F, 230.0F);
					font.draw(spriteBatch, highScoreLabel, 305.0F, 200.0F);
					font.draw(spriteBatch, highestLevelLabel, 305.0F, 170.0F);

					winLabel.draw(spriteBatch);
					nextLabel.draw(spriteBatch);

					handleNextMenu();
				}
			}

			// Setting the flag makes render() stop the track on its next frame.
			if (BossProgress.isMusicOn()) {
				musicStopped = false;
			}

			// Clearing runs on every frame of the match-win screen, not just once.
			this.player.clearEffects(opponent);
			opponent.clearEffects(this.player);
		}
		else if (opponentWins == 2 && playerWins < 2) {
			// Runs once per loss: one chance is spent, the HUD text is rebuilt, the labels are
			// built and progress is saved so the stage can be retried.
			if (!resultsStarted) {
				resultDeadline = System.currentTimeMillis() + 3000L;

				// Pre-decrement updates the field first, so 3 chances become 2 and the HUD shows
				// "2".
				chancesText = Integer.toString(--chances);
				chancesLayout.setText(font, chancesText);

				buildScoreLabels();

				if (!this.saveData.isCleared()) {
					this.saveData.setCleared(true);
					this.writeSave(this.saveData);
				}

				this.saveData.setScore(this.score);
				this.saveData.setTimer(this.stageIndex);
				this.saveData.setLives(this.chances);

				this.saveData.getEnemies().clear();
				this.saveData.addEnemies(this.stages);

				this.writeSave(this.saveData);

				resultsStarted = true;
			}

			if (BossProgress.isMusicOn()) {
				musicStopped = false;
			}

			// At zero or fewer chances the run ends and its resume data is cleared; otherwise the
			// retry menu is offered.
			if (System.currentTimeMillis() >= resultDeadline) {
				if (chances <= 0) {
					this.saveData.setCleared(false);
					this.saveData.setFinished(false);
					this.saveData.getEnemies().clear();
					this.writeSave(this.saveData);

					if (!gameOverDrawn) {
						gameoverLabel.draw(spriteBatch);
						mainMenuLabel.draw(spriteBatch);
						if (this.gameScreen.isStarted() && Gdx.app.getType() != Application.ApplicationType.Desktop) {
							leaderboardLabel.draw(spriteBatch);
						}
						// As in the win branch, a saved level of 0 is shown as 1.
						if (highestLevel == 0) {
							highestLevel = 1;
						}
						highestLevelLabel.setText(font, Localization.get("highestLevel") + " " + highestLevel);
						font.draw(spriteBatch, scoreLabel, 305.0F, 330.0F);
						font.draw(spriteBatch, highScoreLabel, 305.0F, 300.0F);
						font.draw(spriteBatch, highestLevelLabel, 305.0F, 270.0F);
						handleFinalMenu();
					}

					this.player.clearEffects(opponent);
					opponent.clearEffects(this.player);
				}
				else {
					if (!gameOverDrawn) {
						loseLabel.draw(spriteBatch);
						retryLabel.draw(spriteBatch);
						quitLabel.draw(spriteBatch);
						changeCharLabel.draw(spriteBatch);
						handleRetryMenu();
					}

					this.player.clearEffects(opponent);
					opponent.clearEffects(this.player);
				}
			}
		}

		// Ends the batch for results frames, which skip the batch end in render().
		spriteBatch.end();
		shapeRenderer.end();
	}
}
