/*
 * Tests the fight itself, mostly on single Boss objects and partly through a running BattleScreen.
 * All tests share one Device, the main menu's fighters and a SpriteBatch that stays open for the
 * whole class, so helpers can draw without their own begin and end. Fighters are built the way a
 * battle builds them, by copying the first character and optionally giving it its own element.
 * Shots are placed over a body by hand and passed to the hit, absorb, deflect and dodge checks,
 * with health and ki measured around each call. Tests that change static state (Boss.bossVariant,
 * Difficulty) put it back in a finally block, since the state outlives the test.
 */
package app.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

public class BattleTest {

    private static Device device;
    private static MainMenuScreen menu;
    private static SpriteBatch batch;

    @BeforeClass
    public static void start() {
        device = new Device(true);
        menu = device.waitFor(MainMenuScreen.class, 6000);
        batch = new SpriteBatch();
        // The batch is begun once and never ended, so any helper can draw to it at any time.
        batch.begin();
        // Starts with no stage element, so no stage bonus applies to hits unless a test sets one.
        Boss.bossVariant = Element2.NONE;
    }

    /** The battle the ladder opens for the first stage. */
    private static BattleScreen battle() {
        // Player RAIKAMI against GOYOLO on stage 0, with a ladder of all fighters, a score of 0
        // and 7 chances.
        BattleScreen battle = new BattleScreen(device.game, menu.atlas, menu.characters, BossName.RAIKAMI,
                BossName.GOYOLO, 0, false, new ArrayList<>(Arrays.asList(menu.characters)), 0, 7);
        device.game.setScreen(battle);
        // One frame lets the new screen run its show and first render before the test reads it.
        device.frame();
        return battle;
    }

    /** Renders frames until the condition holds, for at most the given time. */
    private static void frames(BooleanSupplier until, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Stops at the condition or the deadline, whichever comes first; the assertion below then
        // fails with the wait time if the condition never held.
        while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
            device.frame();
        }
        assertTrue("still waiting after " + millis + " ms", until.getAsBoolean());
    }

    /** A fighter as the battle builds it from a character; with an element of its own when one is given. */
    private static Boss fighter(boolean facingRight, Element2 element) {
        // Without an element, the shared first character itself is the source.
        Boss character = menu.characters[0];
        if (element != null) {
            // With an element, a separate copy is made, so initStats never alters the shared
            // character.
            character = new Boss(true);
            character.copyFrom(menu.characters[0]);
            character.initStats("TEST", 5, 5, 5, 5, element);
        }
        Boss fighter = new Boss(facingRight);
        fighter.copyFrom(character);
        // Drawing places a left-facing fighter, as the battle's first frame does.
        fighter.drawHud(batch);
        // The hitbox is updated after drawHud, because it follows the position that drawing sets.
        fighter.updateHitbox();
        return fighter;
    }

    /** A shot of the given element in flight over the fighter's body. */
    private static AuraSprite shotAt(AuraSprite shot, Element2 element, Boss target) {
        shot.setElement(element);
        // Picks the horizontal frame for this element, as a shot in flight needs.
        shot.chooseFrameAlt(SlashDirection.HORIZONTAL, element);
        shot.setInFlight(true);
        // A 4 by 4 box one unit inside the target's corner, so the shot overlaps the body.
        shot.getHitbox().set(target.getPosX() + 1, target.getPosY() + 1, 4, 4);
        return shot;
    }

    private static float lossFrom(Boss defender, Boss attacker, AuraSprite shot) {
        float before = defender.getCurrentHealth();
        // The loss is the difference in health before and after the hit.
        defender.applyHit(attacker, shot);
        return before - defender.getCurrentHealth();
    }

    private static boolean idle(Boss b) {
        // A fighter counts as idle only with no action running and no projectile of its own in
        // flight; each button press waits for this.
        return b.getState() == Boss.ActionState.IDLE && !b.isAttacking() && !b.isDodging() && !b.isAbsorbRunning()
                && !b.isDeflectActive() && !b.isJumping() && !b.isCasting() && b.projectiles.stream().noneMatch(AuraSprite::isInFlight);
    }

    /** Whether the fighter began the action of the given button, in the order Z X C V B N M. */
    private static boolean started(Boss b, int action, int ki) {
        // Each action is recognised by its own trace: the ground or high shot in flight, deflect,
        // ki, absorb, jump or dodge.
        switch (action) {
            case 0:
                return b.groundShot.isInFlight();
            case 1:
                return b.highShot.isInFlight();
            case 2:
                return b.isDeflectActive();
            case 3:
                // A special is seen only through ki: from 25 ki before the press, the special has
                // started once ki is 15 or less.
                return b.getEnergy() <= ki - 10;
            case 4:
                return b.isAbsorbRunning();
            case 5:
                return b.isJumping();
            default:
                return b.isDodging();
        }
    }

    @Test
    public void aRoundIsFoughtWithTheKeysAgainstTheAiToAKnockOut() {
        BattleScreen battle = battle();
        Boss player = battle.player;
        Boss opponent = battle.opponent;
        // The battle sets the shared stage element to its background element.
        assertSame(battle.bgElement, Boss.bossVariant);
        assertNotNull(battle.currentTrack);
        assertTrue(battle.musicStarted);
        frames(() -> battle.introFinished, 5000);

        // Each key or button starts its action: the player's keys, the player's buttons, the opponent's keys.
        int[][] keys = {{Input.Keys.Z, Input.Keys.X, Input.Keys.C, Input.Keys.V, Input.Keys.B, Input.Keys.N, Input.Keys.M},
            {}, {Input.Keys.Y, Input.Keys.U, Input.Keys.I, Input.Keys.O, Input.Keys.P, Input.Keys.LEFT_BRACKET,
                Input.Keys.RIGHT_BRACKET}};
        TextureButton[] buttons = {battle.shootButton, battle.shootHighButton, battle.deflectButton,
            battle.specialButton, battle.absorbButton, battle.jumpButton, battle.dodgeButton};
        // Way 0 uses the player's keys, way 1 the player's on-screen buttons and way 2 the
        // opponent's keys; keys[1] is empty and never read.
        for (int way = 0; way < 3; way++) {
            Boss fighter = way == 2 ? opponent : player;
            for (int i = 0; i < 7; i++) {
                int action = i;
                // Besides being idle, the fighter needs at least 10 ki before the special is
                // tried.
                frames(() -> idle(fighter) && (action != 3 || fighter.getEnergy() >= 10), 20000);
                int ki = fighter.getEnergy();
                if (way == 1) {
                    // Touches five units to the right of the button's x, at a y of 460.
                    device.input.touch(buttons[i].getPosX() + 5, 460);
                } else {
                    device.input.hold(keys[way][i]);
                }
                device.frame();
                device.input.release();
                // Both the touch and any held key are released before the check, so each step
                // starts from no input.
                device.input.hold(-1);
                assertTrue(way + " " + i, started(fighter, i, ki));
            }
        }

        // Then the player shoots until a knock-out ends the round.
        frames(() -> battle.introFinished && !battle.roundOver, 8000);
        int wins = battle.playerWins;
        int losses = battle.opponentWins;
        int round = battle.stageRound;
        // A one-element array, so the lambda can record a result across frames.
        boolean[] aiActed = new boolean[1];
        device.input.hold(Input.Keys.Z);
        frames(() -> {
            // Any opponent state other than idle during the round shows that the AI acted.
            aiActed[0] |= opponent.getState() != Boss.ActionState.IDLE;
            return battle.roundOver;
        }, 90000);
        device.input.hold(-1);
        assertTrue(aiActed[0]);
        boolean won = opponent.getCurrentHealth() <= 0;
        boolean lost = player.getCurrentHealth() <= 0;
        // Both fighters knocked out means a draw; a single knock-out adds one win to its side and
        // advances the round. For example, if only the opponent falls, playerWins and stageRound
        // each rise by one.
        assertEquals(won && lost, battle.drawGameFlag);
        assertEquals(wins + (won && !lost ? 1 : 0), battle.playerWins);
        assertEquals(losses + (lost && !won ? 1 : 0), battle.opponentWins);
        assertEquals(round + (won != lost ? 1 : 0), battle.stageRound);
    }

    @Test
    public void aHitTakesLessOfTheFightersOwnElementMoreOfTheStagesAndNoneWhileDefendingOrCasting() {
        Boss attacker = fighter(false, null);
        try {
            // The defender is water: water is its own element, lightning its counter, and fire a
            // neutral element.
            float own = lossFrom(fighter(false, Element2.WATER), attacker, shotAt(attacker.groundShot, Element2.WATER, attacker));
            float counter = lossFrom(fighter(false, Element2.WATER), attacker, shotAt(attacker.groundShot, Element2.LIGHTNING, attacker));
            float other = lossFrom(fighter(false, Element2.WATER), attacker, shotAt(attacker.groundShot, Element2.FIRE, attacker));
            // A hit of the fighter's own element costs less than half of a neutral one.
            assertTrue(own > 0 && own * 2 < other);
            // Water's counter element takes half of a full hit.
            assertEquals(other / 2, counter, 0.001);
            Boss.bossVariant = Element2.FIRE;
            // The ground shot still carries fire from the line before; a fire stage adds 5 to that
            // hit.
            assertEquals(other + 5, lossFrom(fighter(false, Element2.WATER), attacker, attacker.groundShot), 0.001);
        } finally {
            Boss.bossVariant = Element2.NONE;
        }

        Boss defender = fighter(true, Element2.WATER);
        // The same defender takes each state in turn; only IDLE loses health, and the shot is
        // stopped only in IDLE or SPECIAL, so in dodge, deflect and absorb it flies on.
        for (Boss.ActionState state : new Boss.ActionState[] {Boss.ActionState.DODGE, Boss.ActionState.DEFLECT,
                Boss.ActionState.ABSORB, Boss.ActionState.SPECIAL, Boss.ActionState.IDLE}) {
            defender.setState(state);
            defender.updateHitbox();
            AuraSprite shot = shotAt(attacker.groundShot, Element2.FIRE, defender);
            float before = defender.getCurrentHealth();
            defender.handleHit(attacker, shot);
            assertEquals(state.toString(), state == Boss.ActionState.IDLE, defender.getCurrentHealth() < before);
            assertEquals(state.toString(), state == Boss.ActionState.IDLE || state == Boss.ActionState.SPECIAL, !shot.isInFlight());
        }
    }

    @Test
    public void absorbHealsAShotOfTheFightersElementAndIsHurtByAnother() {
        Boss attacker = fighter(false, null);
        Boss absorber = fighter(true, Element2.WATER);
        absorber.spendEnergy();
        // Two spends leave the absorber 10 ki, as the dodge test below shows.
        absorber.spendEnergy();
        absorber.setState(Boss.ActionState.ABSORB);
        absorber.updateHitbox();

        float full = absorber.getCurrentHealth();
        absorber.checkAbsorbHit(attacker, shotAt(attacker.groundShot, Element2.FIRE, absorber));
        float hurt = absorber.getCurrentHealth();
        assertTrue(hurt < full);
        // A shot of another element hurts during an absorb and does not count as an absorb.
        assertEquals(0, absorber.getAbsorbCount());

        // A water shot into a water absorber heals it, is stopped and counts as one absorb, which
        // brings ki to 20.
        AuraSprite own = shotAt(attacker.highShot, Element2.WATER, absorber);
        absorber.checkAbsorbHit(attacker, own);
        assertTrue(absorber.getCurrentHealth() > hurt);
        assertFalse(own.isInFlight());
        assertEquals(20, absorber.getEnergy());
        assertEquals(1, absorber.getAbsorbCount());
    }

    @Test
    public void deflectSendsAShotBackAndABigShotHurtsTheDeflector() {
        Boss attacker = fighter(true, null);
        Boss deflector = fighter(false, Element2.WATER);
        deflector.spendEnergy();
        deflector.setState(Boss.ActionState.DEFLECT);
        deflector.updateHitbox();

        AuraSprite shot = shotAt(attacker.groundShot, Element2.FIRE, deflector);
        float full = deflector.getCurrentHealth();
        // The fire ground shot is stopped without damage and returned as the deflector's own shot,
        // keeping the fire element; ki rises to 23.
        deflector.checkDeflect(attacker, shot);
        assertFalse(shot.isInFlight());
        assertEquals(full, deflector.getCurrentHealth(), 0);
        assertTrue(deflector.deflect.isInFlight());
        assertSame(AttackKind.GROUND, deflector.reflectedKind);
        assertEquals(1, deflector.getDeflectCount());
        assertEquals(23, deflector.getEnergy());
        deflector.updateAttackByType(batch, attacker, deflector.deflect);
        float x = deflector.deflect.getDrawX();
        // Two updates move the returned shot to a smaller x.
        deflector.updateAttackByType(batch, attacker, deflector.deflect);
        assertTrue(deflector.deflect.getDrawX() < x);
        assertSame(Element2.FIRE, deflector.deflect.getElement());

        // A big shot cannot be deflected: it hurts the deflector, is stopped and leaves the
        // deflect count at 1.
        AuraSprite big = shotAt(attacker.bigShot, Element2.FIRE, deflector);
        deflector.checkDeflect(attacker, big);
        assertTrue(deflector.getCurrentHealth() < full);
        assertFalse(big.isInFlight());
        assertEquals(1, deflector.getDeflectCount());
    }

    @Test
    public void eachDodgeGainsKiOnceFromAShotPassingThroughIt() {
        Boss attacker = fighter(false, null);
        Boss dodger = fighter(true, null);
        dodger.spendEnergy();
        // Two spends leave 10 ki, so the first dodge ends at 13 ki and the second at 16.
        dodger.spendEnergy();
        for (int dodge = 1; dodge <= 2; dodge++) {
            dodger.tryDodge();
            AuraSprite shot = null;
            AuraSprite passing = dodge == 1 ? attacker.groundShot : attacker.highShot;
            // At most 200 steps of 0.02 s, that is four seconds, or fewer if the dodge ends
            // sooner.
            for (int i = 0; i < 200 && dodger.isDodging(); i++) {
                dodger.updateDodge(batch, 0.02F);
                dodger.updateHitbox();
                // The shot is placed on the first step, once the state has become DODGE, so it
                // overlaps the dodging body.
                if (i == 0) {
                    assertSame(Boss.ActionState.DODGE, dodger.getState());
                    shot = shotAt(passing, Element2.FIRE, dodger);
                }
                if (dodger.getState() == Boss.ActionState.DODGE) {
                    // checkDodge runs on every dodging step, but the shot's looped flag makes it
                    // pay ki only once.
                    dodger.checkDodge(shot);
                }
            }
            assertFalse(dodger.isDodging());
            assertTrue(shot.isLooped());
            assertEquals(10 + 3 * dodge, dodger.getEnergy());
            assertEquals(dodge, dodger.getDodgesLanded());
        }
    }

    @Test
    public void aSpecialNeedsTenKiAndLeavesTheFighterFreeToActAfterItsCast() {
        Boss fighter = fighter(true, null);
        fighter.chooseRandomAttack();
        // The random attack spends 10 ki and leaves 20; after two spends take ki to 0, the next
        // random attack leaves it unchanged.
        assertEquals(20, fighter.getEnergy());
        fighter.spendEnergy();
        fighter.spendEnergy();
        fighter.chooseRandomAttack();
        assertEquals(0, fighter.getEnergy());

        // A phase lasts 8 s, run here frame by frame in the battle's order.
        Boss phased = fighter(true, null);
        phased.activateSkill(Skill.PHASE);
        assertTrue(phased.isPhased());
        // Times are simulated milliseconds in 16 ms steps, running past the 8 s phase to 9 s.
        for (long t = 0; t < 9000; t += 16) {
            if (phased.isAttacking()) {
                phased.dispatchAttack(t);
            }
            if (phased.isPhased()) {
                phased.updatePhase(t);
            }
        }
        assertFalse(phased.isPhased());
        assertTrue(idle(phased));

        // A skill without a shot holds its casting pose for half a second.
        BattleScreen battle = battle();
        // HARDEN fires no shot: it enters SPECIAL with a guard boost and returns to IDLE within a
        // second.
        battle.player.activateSkill(Skill.HARDEN);
        device.frame();
        assertSame(Boss.ActionState.SPECIAL, battle.player.getState());
        assertTrue(battle.player.isGuardBoosted());
        frames(() -> battle.player.getState() == Boss.ActionState.IDLE, 1000);
        assertFalse(battle.player.isCasting());
    }

    @Test
    public void aDoubleKnockOutIsADrawAndTwoWinsTakeTheStage() {
        BattleScreen battle = battle();
        int chance = battle.player.getSpeedLevel();
        // Haste raises the speed level by 8 on the next frame.
        battle.player.activateSkill(Skill.HASTE);
        device.frame();
        assertEquals(chance + 8, battle.player.getSpeedLevel());
        knockOut(battle.player, battle.opponent);
        knockOut(battle.opponent, battle.player);
        device.frame();
        assertTrue(battle.roundOver && battle.drawGameFlag);
        // A draw gives neither side a win, and stageRound stays at 1.
        assertEquals(0, battle.playerWins + battle.opponentWins);
        assertEquals(1, battle.stageRound);

        // Waits for the next round, which restores full health to both fighters and ends the
        // haste.
        frames(() -> !battle.roundOver, 3000);
        // The new round ends the haste and its extra chance.
        assertFalse(battle.player.isHasteActive());
        assertEquals(chance, battle.player.getSpeedLevel());
        assertEquals(100, battle.player.getHealthPercent(), 0);
        assertEquals(100, battle.opponent.getHealthPercent(), 0);
        // Two wins in a row take stageRound to 2 and then 3, which ends the stage.
        for (int win = 1; win <= 2; win++) {
            frames(() -> !battle.roundOver, 3000);
            knockOut(battle.opponent, battle.player);
            device.frame();
            assertEquals(win, battle.playerWins);
            assertEquals(0, battle.opponentWins);
            assertEquals(1 + win, battle.stageRound);
        }
        device.frame();
        // The score labels are built one frame after the stage-ending win.
        assertTrue(battle.scoreLabelsBuilt);
    }

    private static void knockOut(Boss victim, Boss by) {
        // The victim is set to IDLE first, because only an idle fighter loses health to a hit.
        victim.setState(Boss.ActionState.IDLE);
        while (victim.getCurrentHealth() > 0) {
            victim.applyHit(by, by.groundShot);
        }
    }

    @Test
    public void theAiActsMoreOftenOnTheHardSettingAndOnLaterStages() {
        Boss ai = fighter(false, null);
        try {
            ai.updateDifficulty(0);
            int normal = ai.attackThreshold;
            ai.updateDifficulty(20);
            // A lower attackThreshold makes the AI act more often; stage 20 lowers it compared
            // with stage 0.
            assertTrue(ai.attackThreshold < normal);
            Difficulty.setCurrent(Difficulty.HARDAI);
            ai.updateDifficulty(0);
            // The hard setting lowers it by more than 40 even on stage 0.
            assertTrue(ai.attackThreshold < normal - 40);
        } finally {
            Difficulty.setCurrent(Difficulty.NORMAL);
        }

        // It deflects a shot of its own element only in its reaction band, eight pixels high.
        Boss water = fighter(false, Element2.WATER);
        AuraSprite shot = shotAt(ai.groundShot, Element2.WATER, water);
        int reactions = 0;
        // Sweeps the shot's y from 0 to 480 and counts the rows where an absorb starts, clearing
        // the flag each time so every row is tested on its own.
        for (int y = 0; y <= 480; y++) {
            shot.setDrawY(y);
            water.reactToNearBullet(shot, shot);
            if (water.isAbsorbRunning()) {
                reactions++;
                water.setAbsorbRunning(false);
            }
        }
        assertEquals(8, reactions);
    }

    @Test
    public void clashingShotsTradeDurabilityAndARetiredShotComesBackWhole() {
        Boss player = fighter(true, null);
        Boss opponent = fighter(false, null);
        AuraSprite big = shotAt(player.bigShot, Element2.FIRE, player);
        AuraSprite small = shotAt(opponent.groundShot, Element2.WATER, player);
        // A BattleScreen is built only to call resolveCollision; it is never set as the screen and
        // has an empty ladder.
        new BattleScreen(device.game, menu.atlas, menu.characters, BossName.RAIKAMI, BossName.GOYOLO, 0, false,
                new ArrayList<>(), 0, 7).resolveCollision(player, big, opponent, small);
        assertTrue(big.isInFlight());
        // The big shot survives the clash with 1 durability, while the ground shot is stopped.
        assertEquals(1, big.getDurability());
        assertFalse(small.isInFlight());
        big.setInFlight(false);
        // Taking the shot out of flight restores its durability to 2.
        assertEquals(2, big.getDurability());
    }
}
