/*
 * Walks the options screen and the guide reached from it by pressing their buttons, checking the
 * music setting, the difficulty and how it reaches the save file, and the guide's page changes.
 * openOptions waits for the main menu, swaps the menu track for a proxy that records each call
 * with its arguments, presses Options and then clears the record. Each test therefore sees only
 * the calls its own presses cause. Buttons are pressed at their centre, with the finger held down
 * for several frames.
 */
package app.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class OptionsAndGuideTest {

    /**
     * Each entry is a method name followed by its arguments in brackets when it has any, such as
     * setLooping[true].
     */
    private final List<String> trackCalls = new ArrayList<>();

    /** Opens the options from the main menu, with the menu track recording the calls made to it. */
    private MenuScreen openOptions(Device device) {
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        // Replaced while the menu shows, so the options screen's calls on BossProgress.introMusic
        // are recorded.
        BossProgress.introMusic = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(),
                new Class<?>[] {Music.class}, (proxy, method, args) -> {
                    trackCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == float.class ? 0f : null;
                });
        press(device, menu.optionsButton);
        MenuScreen options = device.waitFor(MenuScreen.class, 100);
        // Calls made while reaching the options are dropped.
        trackCalls.clear();
        return options;
    }

    /**
     * A finger on the middle of the button for three frames, as long as a tap lasts on the phone.
     * PositionedRegion's getHeight() is the region's width and getWidth() its height.
     */
    private static void press(Device device, PositionedRegion button) {
        // The game area counts y up and the touch screen y down, hence 480 minus the button's
        // position and half its size.
        device.input.touch(button.getPosX() + button.getHeight() / 2, 480 - button.getPosY() - button.getWidth() / 2);
        // While the finger is down, justTouched holds for the first frame only and isTouched for
        // all three; the release frame follows.
        for (int i = 0; i < 3; i++) {
            device.frame();
        }
        device.input.release();
        device.frame();
    }

    /** The difficulty is one value for the whole process: each test, here and elsewhere, starts at NORMAL. */
    @After
    public void restoreDifficulty() {
        Difficulty.setCurrent(Difficulty.NORMAL);
    }

    @Test
    public void musicGoesOffAndOnAndTheDifficultyIsRestoredAtTheNextStart() {
        Device device = new Device(true);
        MenuScreen options = openOptions(device);
        // A fresh save starts with music on.
        assertTrue(BossProgress.isMusicOn());

        // Turning music off stops the menu track; turning it on again plays it and then sets it
        // looping, in that order.
        press(device, options.musicOffGrayButton);
        assertFalse(BossProgress.isMusicOn());
        assertEquals(Arrays.asList("stop"), trackCalls);
        press(device, options.musicOnGrayButton);
        assertTrue(BossProgress.isMusicOn());
        assertEquals(Arrays.asList("stop", "play", "setLooping[true]"), trackCalls);

        // The hard button makes HARDAI the current difficulty at once.
        press(device, options.hardGrayButton);
        assertSame(Difficulty.HARDAI, Difficulty.getCurrent());
        press(device, options.mainMenuButton);
        device.waitFor(MainMenuScreen.class, 100);

        // The title screen of the next start reads the difficulty back from bin/save.json.
        Difficulty.setCurrent(Difficulty.NORMAL);
        // After the reset to NORMAL, HARDAI can only come from the save written by the first
        // start's presses, which Device(false) leaves in place.
        new Device(false).waitFor(TitleScreen.class, 100);
        assertSame(Difficulty.HARDAI, Difficulty.getCurrent());
    }

    @Test
    public void theGuideOpensAtItsIndexAndALessonPagesOnAndBack() {
        Device device = new Device(true);
        press(device, openOptions(device).guideButton);
        TutorialScreen guide = device.waitFor(TutorialScreen.class, 100);
        // The guide opens on its index page, Lesson.DEFAULT.
        assertEquals(Lesson.DEFAULT, guide.currentPage);

        // Techniques runs over two pages: nextButton goes forward and techniquesPrevButton goes
        // back.
        press(device, guide.techniquesButton);
        assertEquals(Lesson.TECHNIQUES_1, guide.currentPage);
        press(device, guide.nextButton);
        assertEquals(Lesson.TECHNIQUES_2, guide.currentPage);
        press(device, guide.techniquesPrevButton);
        assertEquals(Lesson.TECHNIQUES_1, guide.currentPage);
        press(device, guide.mainMenuButton);
        device.waitFor(MainMenuScreen.class, 100);
    }

    @Test
    public void optionsWriteTheDifficultyIntoTheSaveAndKeepTheSavedRun() {
        // A saved run with cleared and finished set and score 1234, to check that the options
        // screen keeps its other fields.
        StageData run = new StageData();
        run.setCleared(true);
        run.setFinished(true);
        run.setScore(1234);
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        // The file a local handle names, written before the game starts.
        new FileHandle("bin/save.json").writeString(Base64Coder.encodeString(json.toJson(run)), false);

        // Device(false) keeps the file, so the game starts with this run saved.
        Device device = new Device(false);
        MenuScreen options = openOptions(device);
        press(device, options.hardGrayButton);
        press(device, options.mainMenuButton);
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 100);
        // Back on the main menu the run still counts as saved, its score is kept, and its
        // difficulty field holds the enum name HARDAI as a string.
        assertTrue(menu.runSaved);
        assertEquals(1234, menu.saveData.getScore());
        assertEquals("HARDAI", menu.saveData.getDifficulty());
    }

    @Test
    public void eachIndexButtonOpensItsLessonAndEveryPageLeadsBackToTheIndexTheOptionsAndTheMainMenu() {
        Device device = new Device(true);
        press(device, openOptions(device).guideButton);
        TutorialScreen guide = device.waitFor(TutorialScreen.class, 100);
        // Index buttons and the lessons they open, paired by position.
        PositionedRegion[] index = {guide.basicMechanicsButton, guide.techniquesButton, guide.elementsButton,
                guide.elementLevelsButton, guide.stageElementsButton, guide.affResAbsButton};
        Lesson[] lessons = {Lesson.BASIC_MECHANICS, Lesson.TECHNIQUES_1, Lesson.ELEMENTS, Lesson.ELEMENT_LEVELS,
                Lesson.STAGE_ELEMENTS, Lesson.AFF_RES_ABS_1};
        for (int i = 0; i < index.length; i++) {
            press(device, index[i]);
            assertSame(guide, device.game.getScreen());
            assertEquals(lessons[i], guide.currentPage);
            // Stage elements returns to the index with backSmallButton; the other lessons use
            // backButton.
            press(device, lessons[i] == Lesson.STAGE_ELEMENTS ? guide.backSmallButton : guide.backButton);
            assertEquals(Lesson.DEFAULT, guide.currentPage);
        }

        // The page is set directly; AFF_RES_ABS_1 pages forward with nextButton2 and back with
        // prevButton.
        guide.currentPage = Lesson.AFF_RES_ABS_1;
        press(device, guide.nextButton2);
        assertEquals(Lesson.AFF_RES_ABS_2, guide.currentPage);
        press(device, guide.prevButton);
        assertEquals(Lesson.AFF_RES_ABS_1, guide.currentPage);

        // The stage-elements page has its own small main menu (stageMainMenuButton) and options
        // (stageOptionsButton); every other page has the shared ones.
        for (Lesson page : Lesson.values()) {
            // Every page, DEFAULT included, must leave the guide through both options and main
            // menu; setScreen(guide) returns to the same guide object between checks.
            boolean stages = page == Lesson.STAGE_ELEMENTS;
            guide.currentPage = page;
            press(device, stages ? guide.stageOptionsButton : guide.optionsButton);
            device.waitFor(MenuScreen.class, 100);
            device.game.setScreen(guide);
            press(device, stages ? guide.stageMainMenuButton : guide.mainMenuButton);
            device.waitFor(MainMenuScreen.class, 100);
            device.game.setScreen(guide);
        }
    }
}
