/*
 * Shows the screen before each battle of a run: a 9 by 3 grid of every fighter, the player on the
 * left, the current opponent on the right, and the level number. On a fresh run show() shuffles
 * the opponent order and always puts one fighter last. On later visits the caller hands back the
 * same roster, stageIndex, score and chances. After five seconds it clears the highlight and
 * passes that run state to a new BattleScreen.
 */
package app.boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;

public class CharacterSelectScreen2 extends ScreenAdapter {

    /**
     * These are virtual screen units for the camera and viewport. sideX is how far the two fighter
     * panels sit from the left and right edges.
     */
    int width = 800;
    int height = 480;
    int sideX = 150;

    TextureAtlas atlas;

    /**
     * The array must hold at least 27 fighters, since assignCharacters reads indices 0 to 26.
     */
    Boss[] characters;
    Boss raikami;
    Boss goyolo;
    Boss zanzo;
    Boss xaldwin;
    Boss pyro;
    Boss glaze;
    Boss xappen;
    Boss emerald;
    Boss globlo;
    Boss lanzo;
    Boss magus;
    Boss meijin;
    Boss bleeze;
    Boss twilight;
    Boss nova;
    Boss kage;
    Boss zaigabon;
    Boss zemnusa;
    Boss xairugin;
    Boss noebnala;
    Boss guya;
    Boss akuwa;
    Boss plinx;
    Boss krugen;
    Boss boodis;
    Boss hakpin;
    Boss yami;

    BossName playerName;
    BossName opponentName;

    /**
     * roster is the opponent order for the run, and stageIndex is the current opponent's position
     * in it. Every index used here must stay below the roster size of 27.
     */
    ArrayList<Boss> roster;
    int stageIndex;
    int score;
    int chances;

    /**
     * shuffled is false only until show() has built the roster. It is passed on to later screens
     * so the next visit keeps the same order.
     */
    boolean shuffled;

    TextureRegion boxTexture;
    TextureRegion boxSelectedTexture;
    TextureRegion boxBackgroundTexture;
    TextureRegion versusTexture;
    int boxSize;
    int row1Y;
    int row2Y;
    int row3Y;
    int row1X = 40;
    int row2X = 40;
    int row3X = 40;

    String levelLabel;
    String finalLevelLabel;

    BitmapFont font;
    GlyphLayout layout;

    /**
     * This is the millisecond time at which the battle opens. It is set on the first rendered
     * frame.
     */
    long transitionTime;
    boolean transitionStarted;

    Vector3 progress;

    SpriteBatch batch;
    private Camera camera;
    private Viewport viewport;
    private final GameScreen game;

    /**
     * Fresh entry: show() builds and shuffles a new roster because shuffled starts false.
     */
    public CharacterSelectScreen2(GameScreen game, TextureAtlas atlas, Boss[] characters,
                                  BossName playerName) {
        this.game = game;
        this.atlas = atlas;
        this.characters = characters;
        this.playerName = playerName;

        // The named fields are filled now because show() builds a fresh roster from them.
        assignCharacters(characters);
    }

    /**
     * Re-entry after a battle: passing shuffled true keeps the given roster order and
     * stageIndex.
     */
    public CharacterSelectScreen2(GameScreen game, TextureAtlas atlas, Boss[] characters,
                                  BossName playerName, int stageIndex, boolean shuffled,
                                  ArrayList<Boss> roster, int score, int chances) {
        this.game = game;
        this.atlas = atlas;
        this.characters = characters;
        this.playerName = playerName;
        this.stageIndex = stageIndex;
        this.shuffled = shuffled;
        this.roster = roster;
        this.score = score;
        this.chances = chances;

        // With shuffled true, show() uses the given roster as passed and does not read these
        // fields.
        assignCharacters(characters);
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
        super.show();
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // Centring the camera on the 800 by 480 area makes world coordinates start at 0,0 in the
        // bottom left.
        camera.position.set(width / 2, height / 2, 0);
        camera.update();
        viewport = new FitViewport(width, height, camera);

        progress = new Vector3();
        levelLabel = Localization.get("level");
        finalLevelLabel = Localization.get("finalLevel");
        // The font's asset path comes from the bundle, so each language can use its own font. The
        // colour is set on the loaded font object itself.
        font = game.getAssets().get(Localization.get("font"));
        font.setColor(0.44705883f, 0.83137256f, 1.0f, 1.0f);
        layout = new GlyphLayout();

        if (!shuffled) {
            roster = new ArrayList<>();
            roster.add(goyolo);
            roster.add(raikami);
            roster.add(guya);
            roster.add(akuwa);
            roster.add(plinx);
            roster.add(boodis);
            roster.add(zemnusa);
            roster.add(noebnala);
            roster.add(globlo);
            roster.add(bleeze);
            roster.add(twilight);
            roster.add(nova);
            roster.add(meijin);
            roster.add(magus);
            roster.add(krugen);
            roster.add(zanzo);
            roster.add(lanzo);
            roster.add(kage);
            roster.add(xaldwin);
            roster.add(pyro);
            roster.add(glaze);
            roster.add(xappen);
            roster.add(emerald);
            roster.add(hakpin);
            roster.add(yami);
            roster.add(xairugin);
            // The order of the adds above has no effect once the list is shuffled.
            Collections.shuffle(roster);
            // added after the shuffle so it is always the last opponent
            roster.add(zaigabon);
            stageIndex = 0;
            // A new run starts with seven chances; the layout and level labels use the roster
            // size.
            chances = 7;
            shuffled = true;
        }

        boxTexture = atlas.findRegion("character-box");
        boxSelectedTexture = atlas.findRegion("character-box-selected");
        boxBackgroundTexture = atlas.findRegion("character-box-bg");
        versusTexture = atlas.findRegion(Localization.get("versus"));
        // Rows are 80 units apart below a top margin of 10. For example, a 64-unit box puts the
        // rows at y 406, 326 and 246.
        boxSize = boxTexture.getRegionWidth();
        row1Y = height - boxSize - 10;
        row2Y = height - boxSize - 90;
        row3Y = height - boxSize - 170;

        // This highlights the current opponent's box and keeps its name for the battle.
        roster.get(stageIndex).setSelected(true);
        opponentName = roster.get(stageIndex).getAiState();

        // The 27 roster entries are placed nine per row, left to right from x 40, so the fighter
        // added last lands at the right end of the bottom row.
        for (int i = 0; i < 9; i++) {
            roster.get(i).setGridX(row1X);
            roster.get(i).setGridY(row1Y);
            row1X += boxSize;
        }
        for (int i = 9; i < 18; i++) {
            roster.get(i).setGridX(row2X);
            roster.get(i).setGridY(row2Y);
            row2X += boxSize;
        }
        for (int i = 18; i < 27; i++) {
            roster.get(i).setGridX(row3X);
            roster.get(i).setGridY(row3Y);
            row3X += boxSize;
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The screen is cleared to a dark blue of RGB 0, 17, 45.
        Gdx.gl.glClearColor(0, 17f / 255, 45f / 255, 1);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);
        batch.begin();

        for (int i = 0; i < roster.size(); i++) {
            // The background is centred on the box using integer division. With a 64 box and a
            // 60-wide background, it starts 2 units right of gridX.
            batch.draw(boxBackgroundTexture, roster.get(i).getGridX() + (boxSize / 2) - (boxBackgroundTexture.getRegionWidth() / 2),
                    roster.get(i).getGridY() + (boxSize / 2) - (boxBackgroundTexture.getRegionHeight() / 2));
            // Opponents already passed (index below stageIndex) draw their dodge frame instead
            // of the stand frame.
            batch.draw(i < stageIndex ? roster.get(i).getDodgeAnim() : roster.get(i).getStandAnim(),
                    roster.get(i).getGridX() + (boxSize / 2) - (roster.get(i).getStandAnim().getRegionWidth() / 2),
                    roster.get(i).getGridY() + (boxSize / 2) - (roster.get(i).getStandAnim().getRegionHeight() / 2));
            // The frame is drawn last so it covers the background and the fighter. Only the
            // current opponent's flag is set, so only its box uses the selected texture.
            batch.draw(roster.get(i).isSelected() ? boxSelectedTexture : boxTexture,
                    roster.get(i).getGridX(), roster.get(i).getGridY());
            // The player's own fighter is found by comparing names. Its idle sprite is centred on
            // x 150 at y 50, and its portrait's top edge sits 10 units below the bottom grid row.
            if (playerName == roster.get(i).getAiState()) {
                batch.draw(roster.get(i).getIdleSprite(), sideX - (roster.get(i).getIdleSprite().getRegionWidth() / 2), 50);
                batch.draw(roster.get(i).getPortrait(), sideX - (roster.get(i).getPortrait().getRegionWidth() / 2), row3Y - 10 - roster.get(i).getPortrait().getRegionHeight());
            }
        }

        // The opponent's panel mirrors the player's on the right, centred on x 650 (800 minus
        // 150), and uses the opponent's alternate frame.
        batch.draw(roster.get(stageIndex).getAltFrame(),
                width - sideX - (roster.get(stageIndex).getAltFrame().getRegionWidth() / 2), 50);
        batch.draw(roster.get(stageIndex).getPortrait(),
                width - sideX - (roster.get(stageIndex).getPortrait().getRegionWidth() / 2),
                row3Y - 10 - roster.get(stageIndex).getPortrait().getRegionHeight());

        // The versus image is centred on x 400 and vertically around y 110.
        batch.draw(versusTexture, width / 2 - versusTexture.getRegionWidth() / 2, 110 - versusTexture.getRegionHeight() / 2);

        // The last roster entry shows the final-level label. Any other stage shows the level label
        // with stageIndex plus one, so index 0 reads as level 1.
        layout.setText(font, stageIndex == roster.size() - 1 ?
                finalLevelLabel : levelLabel + " " + (stageIndex + 1));
        // Centring is approximate and based on the character count. A five-character level label
        // starts at 400 minus 45, which is 355.
        font.draw(batch, layout, stageIndex == roster.size() - 1 ?
                width / 2 - finalLevelLabel.length() * 7 : width / 2 - levelLabel.length() * 9,
                row3Y - 10);

        // The five seconds count from the first rendered frame, not from construction.
        if (!transitionStarted) {
            transitionTime = System.currentTimeMillis() + 5000;
            transitionStarted = true;
        }

        // Every flag is cleared first, so the next visit to this screen highlights only the new
        // stageIndex.
        if (System.currentTimeMillis() >= transitionTime) {
            for (int i = 0; i < roster.size(); i++) {
                if (roster.get(i).isSelected()) {
                    roster.get(i).setSelected(false);
                }
            }
            BossProgress.characterSelectMusic.stop();
            // The battle receives all the run state so that the next stage can be built from it.
            game.setScreen(new BattleScreen(game, atlas, characters, playerName, opponentName,
                    stageIndex, shuffled, roster, score, chances));
        }

        batch.end();
    }

    /**
     * This binds fixed array positions to names. Index 16 is the fighter that show() keeps out of
     * the shuffle and adds last.
     */
    public void assignCharacters(Boss[] characters) {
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
}
