/*
 * Drives the game from the main menu through whole stages and checks what follows a stage's end:
 * the score and chances on the battle screen, the screen each result label leads to, and the
 * Base64-encoded JSON save at bin/save.json that the main menu reads back. Stage endings are
 * forced rather than fought: endStage sets the round wins and a fighter's health through
 * reflection, then renders frames until the results menu shows. Some tests write a save first, so
 * they can check that the battle's save replaces it. The last two tests open battles directly on a
 * chosen stage through battleAt.
 */
package app.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AfterFightTest {

    /** A fighter's hit points as the fight leaves them, in percent of its full health. */
    private static void setHealth(Boss fighter, float percent) throws ReflectiveOperationException {
        // Reflection reaches the private health fields, and the new health is scaled from the
        // fighter's own maximum: at a maximum of 200, a percent of 50 leaves 100.
        Field health = Boss.class.getDeclaredField("currentHealth");
        Field max = Boss.class.getDeclaredField("maxHealth");
        health.setAccessible(true);
        max.setAccessible(true);
        health.setFloat(fighter, max.getFloat(fighter) * percent / 100);
    }

    /**
     * The stage's last round: the loser already lost one round and is knocked out now; the frames then run
     * through the results' pause until the menu shows.
     */
    private static void endStage(Device device, BattleScreen battle, boolean won) throws ReflectiveOperationException {
        device.frame();
        // With one round already won, a knock-out now is the second won round, which ends the
        // stage.
        if (won) {
            battle.playerWins = 1;
            setHealth(battle.opponent, 0);
        } else {
            battle.opponentWins = 1;
            setHealth(battle.player, 0);
        }
        device.frame();
        device.frame();
        // resultDeadline is a wall-clock time in milliseconds, so frames keep rendering until it
        // passes; the frame after the loop is the one that shows the results menu.
        while (System.currentTimeMillis() < battle.resultDeadline) {
            device.frame();
        }
        device.frame();
    }

    private static void tapLabel(Device device, PositionedRegion label) {
        // Taps five units inside the label's lower-left corner, so the tap lands within the
        // label's bounds.
        device.tap(label.getPosX() + 5, label.getPosY() + 5);
    }

    private static void tapBox(Device device, Boss box) {
        // The box is tapped twice at the same point, ten units inside its grid corner; the tests
        // rely on these two taps to choose the fighter and move on.
        device.tap(box.getGridX() + 10, box.getGridY() + 10);
        device.tap(box.getGridX() + 10, box.getGridY() + 10);
    }

    /** From the main menu of a fresh start to the first battle of a new run, with the fighter at index 10. */
    private static BattleScreen newRun(Device device) {
        // Waits up to six seconds for the first screen to become the main menu.
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        device.tap(menu.newGameButton.getPosX() + 5, menu.newGameButton.getPosY() + 5);
        // Chooses the fighter at index 10 of the select screen's list.
        tapBox(device, device.waitFor(CharacterSelectScreen.class, 100).characterList.get(10));
        return device.waitFor(BattleScreen.class, 10000);
    }

    /** A battle opened straight on the given stage of a ladder of all fighters, the final opponent last. */
    private static BattleScreen battleAt(Device device, MainMenuScreen menu, int stageIndex, int score, int chances) {
        ArrayList<Boss> ladder = new ArrayList<>(Arrays.asList(menu.characters));
        // Moving the fighter at index 16 to the end makes it the final opponent, so stage 26 is
        // the last of 27.
        ladder.add(ladder.remove(16));
        // The player is always NOVA, and the opponent is the ladder entry at the stage index.
        BattleScreen battle = new BattleScreen(device.game, menu.atlas, menu.characters, BossName.NOVA,
                ladder.get(stageIndex).getAiState(), stageIndex, true, ladder, score, chances);
        device.game.setScreen(battle);
        return battle;
    }

    private static StageData readSave() {
        // Decodes in the reverse order of writeSave: Base64 first, then JSON.
        return new Json().fromJson(StageData.class, Base64Coder.decodeString(Gdx.files.local("bin/save.json").readString()));
    }

    private static void writeSave(StageData save) {
        Json json = new Json();
        // Writes in the format readSave decodes, to the same path the main menu reads its save
        // from.
        json.setOutputType(JsonWriter.OutputType.json);
        Gdx.files.local("bin/save.json").writeString(Base64Coder.encodeString(json.toJson(save)), false);
    }

    private static List<BossName> names(List<Boss> fighters) {
        List<BossName> names = new ArrayList<>();
        for (Boss fighter : fighters) {
            // The save stores its ladder as fighter names, so each fighter is compared by its
            // getAiState name.
            names.add(fighter.getAiState());
        }
        return names;
    }

    @Test
    public void aWonStageRefillsTheChancesAndNextOpensTheLaddersNextOpponent() throws Exception {
        Device device = new Device(true);
        BattleScreen battle = newRun(device);
        // Three chances left after losses on earlier stages.
        battle.chances = 3;
        endStage(device, battle, true);
        // Winning the first stage of a fresh run gives a score of 100.
        assertEquals(100, battle.score);
        // The win refills the chances from 3 to 7.
        assertEquals(7, battle.chances);

        tapLabel(device, battle.nextLabel);
        CharacterSelectScreen2 ladder = device.waitFor(CharacterSelectScreen2.class, 100);
        // The ladder screen receives the battle's own stage list, not a copy.
        assertSame(battle.stages, ladder.roster);
        assertEquals(battle.playerName, ladder.playerName);
        // Next leads to the opponent at ladder index 1.
        assertEquals(battle.stages.get(1).getAiState(), ladder.opponentName);
        assertEquals(100, ladder.score);
        assertEquals(7, ladder.chances);
    }

    @Test
    public void aLostStageCostsAChanceThenRetryChangeCharacterAndQuitLeadOn() throws Exception {
        Device device = new Device(true);
        BattleScreen battle = newRun(device);
        endStage(device, battle, false);
        // The loss takes the chances from 7 to 6.
        assertEquals(6, battle.chances);

        tapLabel(device, battle.retryLabel);
        BattleScreen retry = device.waitFor(BattleScreen.class, 100);
        assertNotSame(battle, retry);
        // A retry keeps both fighters, stage 0, the same ladder and a score of 0, and carries over
        // the 6 chances.
        assertEquals(Arrays.asList(battle.playerName, battle.opponentName, 0, battle.stages, 0, 6),
                Arrays.asList(retry.playerName, retry.opponentName, retry.stageIndex, retry.stages, retry.score, retry.chances));

        endStage(device, retry, false);
        tapLabel(device, retry.changeCharLabel);
        CharacterSelectScreen select = device.waitFor(CharacterSelectScreen.class, 100);
        // The second loss leaves 5 chances, and the select screen keeps the stage, the ladder and
        // the score.
        assertEquals(Arrays.asList(0, battle.stages, 0, 5),
                Arrays.asList(select.stageIndex, select.roster, select.score, select.chances));
        Boss other = select.characterList.get(3);
        tapBox(device, other);
        BattleScreen changed = device.waitFor(BattleScreen.class, 10000);
        assertEquals(Arrays.asList(other.getAiState(), battle.opponentName, battle.stages, 5),
                Arrays.asList(changed.playerName, changed.opponentName, changed.stages, changed.chances));

        endStage(device, changed, false);
        tapLabel(device, changed.quitLabel);
        // Quitting with chances left keeps the run in the save, so the menu offers continue.
        assertTrue(device.waitFor(MainMenuScreen.class, 100).runSaved);
    }

    @Test
    public void aSavedRunContinuesAfterARestart() throws Exception {
        Device device = new Device(true);
        BattleScreen battle = newRun(device);
        endStage(device, battle, true);
        StageData save = readSave();
        assertTrue(save.isCleared());
        // After stage 0 is won, the save holds a timer of 1, a score of 100, 7 lives, a bossHp of
        // 2 and a maxHp (the high score) of 100.
        assertEquals(Arrays.asList(1, 100, 7, 2, 100), Arrays.asList(save.getTimer(), save.getScore(),
                save.getLives(), save.getBossHp(), save.getMaxHp()));
        assertEquals(names(battle.stages), save.getEnemies());

        // A second Device plays the restart; only the save carries the run over to it.
        Device restarted = new Device(false);
        MainMenuScreen menu = restarted.waitFor(MainMenuScreen.class, 6000);
        // The continue button is drawn only because the save holds the run.
        restarted.tap(menu.continueButton.getPosX() + 5, menu.continueButton.getPosY() + 5);
        CharacterSelectScreen select = restarted.waitFor(CharacterSelectScreen.class, 100);
        // The continued run resumes at stage index 1, which is the save's timer value.
        assertEquals(Arrays.asList(1, 100, 7), Arrays.asList(select.stageIndex, select.score, select.chances));
        assertEquals(save.getEnemies(), names(select.roster));
        tapBox(restarted, select.characterList.get(10));
        CharacterSelectScreen2 ladder = restarted.waitFor(CharacterSelectScreen2.class, 100);
        // One more frame runs before the ladder screen's opponent is read.
        restarted.frame();
        // The ladder screen opens on the saved ladder's second opponent.
        assertEquals(save.getEnemies().get(1), ladder.opponentName);
    }

    /**
     * A won stage adds the vitality (the mean of the first won round's and the last round's health) and the
     * dodges, deflections and absorptions to the score; the high score is saved only when beaten; the save then
     * holds the ladder fought, not one left from an earlier run.
     */
    @Test
    public void aWonStageAddsItsStatsAndSavesTheHighScoreOnlyWhenBeaten() throws Exception {
        Device device = new Device(true);
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        StageData earlier = new StageData();
        earlier.setMaxHp(500);
        // The earlier ladder keeps the menu's order, while battleAt moves one fighter to the end,
        // so the two ladders differ in order.
        earlier.addEnemies(new ArrayList<>(Arrays.asList(menu.characters)));
        earlier.setCleared(true);
        writeSave(earlier);
        BattleScreen battle = battleAt(device, menu, 4, 50, 2);
        // A frame runs first, so the forced values below are not overwritten by the battle's own
        // setup.
        device.frame();
        battle.roundVitality = 80;
        battle.dodges = 3;
        battle.deflections = 2;
        battle.absorptions = 1;
        setHealth(battle.player, 50);
        endStage(device, battle, true);
        // 50 + (80 + 50) / 2 + 3 + 2 + 1 = 50 + 65 + 6 = 121, with the mean taken in integer
        // division.
        assertEquals(50 + (80 + 50) / 2 + 3 + 2 + 1, battle.score);
        // A score of 121 does not beat the saved 500, so the high score stays at 500.
        assertEquals(500, battle.highScore);
        StageData save = readSave();
        // At stage 4 the save holds a timer of 5 and a bossHp of 6, and the chances are refilled
        // from 2 to 7.
        assertEquals(Arrays.asList(500, 6, 5, 121, 7), Arrays.asList(save.getMaxHp(), save.getBossHp(),
                save.getTimer(), save.getScore(), save.getLives()));
        assertEquals(names(battle.stages), save.getEnemies());

        // Starting from 450, the won stage reaches 550, which beats 500, so both the screen and
        // the save take it.
        battle = battleAt(device, menu, 5, 450, 7);
        endStage(device, battle, true);
        assertEquals(550, battle.highScore);
        assertEquals(550, readSave().getMaxHp());
    }

    /**
     * A lost stage costs one chance and saves the run with its own score; at no chances left the game is over:
     * the run leaves the save and the main menu offers no continue. Winning the final stage clears it too.
     */
    @Test
    public void chancesRunOutToGameOverAndTheFinalStageEndsTheRun() throws Exception {
        Device device = new Device(true);
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        StageData earlier = new StageData();
        earlier.setScore(300);
        writeSave(earlier);
        // The earlier save holds a score of 300, but the loss saves the run's own score of 0.
        BattleScreen battle = battleAt(device, menu, 0, 0, 2);
        endStage(device, battle, false);
        StageData save = readSave();
        // From 2 chances, the loss saves 1 life and a timer of 0 for stage 0.
        assertEquals(Arrays.asList(true, 0, 0, 1), Arrays.asList(save.isCleared(), save.getTimer(), save.getScore(), save.getLives()));

        // With one chance left, this loss reaches zero, which is game over.
        battle = battleAt(device, menu, 0, 0, 1);
        endStage(device, battle, false);
        assertEquals(0, battle.chances);
        save = readSave();
        // At game over both flags are cleared and the ladder is emptied, so the run cannot be
        // continued.
        assertFalse(save.isCleared() || save.isFinished());
        assertTrue(save.getEnemies().isEmpty());
        tapLabel(device, battle.mainMenuLabel);
        assertFalse(device.waitFor(MainMenuScreen.class, 100).runSaved);

        // Stage 26 is the last stage of the 27-fighter ladder.
        battle = battleAt(device, menu, 26, 900, 4);
        endStage(device, battle, true);
        assertTrue(battle.lastStageWon);
        // Winning the final stage also clears the run from the save.
        assertFalse(readSave().isCleared());
        tapLabel(device, battle.mainMenuLabel);
        assertFalse(device.waitFor(MainMenuScreen.class, 100).runSaved);
    }
}
