/*
 * Checks a fresh start: the title screen shows first, and once the main menu shows, the assets
 * have finished loading, all 27 fighters have an idle sprite and an alt frame, and the menu shares
 * the title's atlas. It then taps Options and, after setScreen brings the menu back, New Game, and
 * waits for each screen to show.
 */
package app.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void titleLoadsEverythingThenTheMainMenuOpensEachScreen() {
        Device device = new Device(true);
        TitleScreen title = device.waitFor(TitleScreen.class, 1000);
        MainMenuScreen menu = device.waitFor(MainMenuScreen.class, 6000);
        assertTrue(device.game.getAssets().isFinished());
        assertEquals(27, menu.characters.length);
        for (Boss character : menu.characters) {
            assertNotNull(character.getIdleSprite());
            assertNotNull(character.getAltFrame());
        }
        assertSame(title.atlas, menu.atlas);

        device.tap(menu.optionsButton.getPosX() + 5, menu.optionsButton.getPosY() + 5);
        device.waitFor(MenuScreen.class, 100);

        device.game.setScreen(menu);
        device.tap(menu.newGameButton.getPosX() + 5, menu.newGameButton.getPosY() + 5);
        device.waitFor(CharacterSelectScreen.class, 100);
    }
}
