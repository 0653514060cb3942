/*
 * Drives a fresh game from the main menu through the fighter grid and the ladder screen into a
 * battle, checking what each screen holds after real taps. Each test builds its own Device with a
 * cleared save. openSelect swaps the select track for a recording proxy before New Game is
 * pressed, so musicCalls shows what the screens ask of the track. Fighters are picked by tapping a
 * box's grid position, and the ladder and battle are reached by waiting for their screen classes
 * to show.
 */
package app.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class NewRunTest {

    /**
     * Names of the Music methods called on the recording select track, in call order; JUnit makes
     * a fresh test instance per test method, so each test starts with an empty list.
     */
    private final List<String> musicCalls = new ArrayList<>();

    /** Opens the fighter grid from the main menu of a fresh start, with the select track recording its calls. */
    private CharacterSelectScreen openSelect(Device device) {
        // The long wait covers the title screen that comes first on a fresh start.
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        // Replaced before the tap, so any call the select screen makes on the track lands in
        // musicCalls; boolean methods answer false, float ones 0f, and the rest null.
        BossProgress.characterSelectMusic = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(),
                new Class<?>[] {Music.class}, (proxy, method, args) -> {
                    musicCalls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == float.class ? 0f : null;
                });
        // Five units inside the button's corner, in the game area's y-up coordinates that
        // Device.tap turns into touch-screen ones.
        device.tap(menu.newGameButton.getPosX() + 5, menu.newGameButton.getPosY() + 5);
        return device.waitFor(CharacterSelectScreen.class, 100);
    }

    /**
     * Taps 10 units inside the corner given by the box's grid position, so the point falls within
     * the box.
     */
    private static void tapBox(Device device, Boss box) {
        device.tap(box.getGridX() + 10, box.getGridY() + 10);
    }

    @Test
    public void aNewRunReachesTheBattleWithTheChosenFighterAndTheFirstOpponent() {
        Device device = new Device(true);
        CharacterSelectScreen select = openSelect(device);
        // Index 10 of the grid is the fighter the battle later reports as BossName.TWILIGHT.
        Boss twilight = select.characterList.get(10);
        // The first tap only highlights the box, as the next test shows; the second confirms it
        // and leaves the grid.
        tapBox(device, twilight);
        tapBox(device, twilight);
        // Music is on after a fresh start, so confirming a fighter plays the select track.
        assertTrue(musicCalls.contains("play"));
        CharacterSelectScreen2 ladder = device.waitFor(CharacterSelectScreen2.class, 100);
        // The ladder moves on to the battle by itself; the ten-second wait allows for that.
        BattleScreen battle = device.waitFor(BattleScreen.class, 10000);
        // The track's last call is stop, so it is no longer playing once the battle shows.
        assertEquals("stop", musicCalls.get(musicCalls.size() - 1));
        assertEquals(BossName.TWILIGHT, battle.playerName);
        // The battle's opponent is the first ladder entry, and the battle holds the ladder's own
        // roster list, starting at stage 0 with 7 chances.
        assertEquals(ladder.roster.get(0).getAiState(), battle.opponentName);
        assertSame(ladder.roster, battle.stages);
        assertEquals(0, battle.stageIndex);
        assertEquals(7, battle.chances);
        // One more frame checks that the battle renders without throwing.
        device.frame();
    }

    @Test
    public void aFirstTapHighlightsASecondConfirmsAndTheTrackPlaysOnlyWithMusicOn() {
        Device device = new Device(true);
        // Set before the grid opens; the finally block turns music back on because the setting
        // outlives this test.
        BossProgress.setMusicOn(false);
        try {
            CharacterSelectScreen select = openSelect(device);
            List<Boss> grid = select.characterList;
            // The grid holds 27 fighters, and the first starts highlighted.
            assertEquals(27, grid.size());
            assertTrue(grid.get(0).isSelected());

            // First taps on two different boxes, then a tap at (700, 400) that touches no box,
            // leave only box 20 highlighted and the grid still showing.
            tapBox(device, grid.get(5));
            tapBox(device, grid.get(20));
            device.tap(700, 400);
            for (int i = 0; i < grid.size(); i++) {
                assertEquals(i == 20, grid.get(i).isSelected());
            }
            assertSame(select, device.game.getScreen());

            // Counted before leaving the grid, to check that the screen change keeps the number of
            // managed shaders.
            int shaders = ShaderProgram.getNumManagedShaderPrograms();
            tapBox(device, grid.get(20));
            CharacterSelectScreen2 ladder = device.waitFor(CharacterSelectScreen2.class, 100);
            // The ladder's batch takes the place of the grid's, which is freed.
            assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
            // The confirmed box's getAiState value becomes the ladder's playerName, and only the
            // first ladder entry is highlighted.
            assertEquals(grid.get(20).getAiState(), ladder.playerName);
            for (int i = 0; i < ladder.roster.size(); i++) {
                assertEquals(i == 0, ladder.roster.get(i).isSelected());
            }
            // With music off the select track is never asked to play.
            assertFalse(musicCalls.contains("play"));
        } finally {
            BossProgress.setMusicOn(true);
        }
    }

    @Test
    public void theLadderHoldsEachOtherFighterOnceThenTheFinalOpponentAndIsKeptOnReentry() {
        Device device = new Device(true);
        CharacterSelectScreen select = openSelect(device);
        // One tap on box 0 is enough because that box is already highlighted when the grid opens.
        tapBox(device, select.characterList.get(0));
        CharacterSelectScreen2 ladder = device.waitFor(CharacterSelectScreen2.class, 100);
        Boss[] characters = ladder.characters;
        List<Boss> roster = ladder.roster;
        // The set comparison checks that the roster holds the same fighters as characters, and
        // characters[16] must be the last entry.
        assertEquals(27, roster.size());
        assertEquals(new HashSet<>(Arrays.asList(characters)), new HashSet<>(roster));
        assertSame(characters[16], roster.get(26));
        // The first 26 entries in a fixed index order; the roster must differ from it, so those
        // stages are shuffled. A uniform shuffle of 26 entries gives this exact order with chance
        // 1 in 26!, so the check practically never fails by chance.
        int[] fixedOrder = {1, 0, 20, 21, 22, 24, 17, 19, 8, 12, 13, 14, 11, 10, 23, 2, 9, 15, 3, 4, 5, 6, 7, 25, 26, 18};
        List<Boss> unshuffled = new ArrayList<>();
        for (int index : fixedOrder) {
            unshuffled.add(characters[index]);
        }
        assertNotEquals(unshuffled, roster.subList(0, 26));
        // The ladder's opponentName is the first roster entry's AI state, and a new run starts
        // with 7 chances.
        assertEquals(roster.get(0).getAiState(), ladder.opponentName);
        assertEquals(7, ladder.chances);

        // The battle's "next" button after a won stage: the same ladder, one stage on.
        List<Boss> order = new ArrayList<>(roster);
        // Built as after a won stage, with stage index 1 and the same roster list; the copy in
        // order shows whether that list gets reshuffled.
        CharacterSelectScreen2 next = new CharacterSelectScreen2(device.game, ladder.atlas, characters,
                ladder.playerName, 1, true, ladder.roster, 120, 7);
        // setScreen is called directly, then one frame renders the new ladder.
        device.game.setScreen(next);
        device.frame();
        // On reentry the roster keeps its order, and the stage-1 fighter is both the opponent and
        // the highlighted entry.
        assertEquals(order, next.roster);
        assertEquals(roster.get(1).getAiState(), next.opponentName);
        assertTrue(roster.get(1).isSelected());
    }
}
