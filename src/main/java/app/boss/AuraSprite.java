/*
 * Models one boss attack sprite. It holds position, velocity and status flags, and picks its
 * element from random rolls bounded by values on a Boss. From that element it takes a frame out of
 * static frame tables shared by all instances, keyed by slash direction, element, plant part and
 * attack. It also restarts particle effects, plays collision sounds and draws either a looping
 * wind animation or a spinning frame. initFrames must fill the static tables before any instance
 * picks a frame or renders. Then setElement or rollElements, plus setAttack or setPlantPart where
 * needed, must come before a choose method, and a frame must exist before updateBounds or a re-arm
 * through setInFlight(false).
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.Gdx;

public class AuraSprite {

    /**
     * True exactly when attack is one of the five SHOCKWAVE values; setAttack recomputes it on
     * every call and isShockwave reads it. It has package access, so other code in app.boss can
     * also write it directly.
     */
    boolean shockwave;
    /**
     * Anchor point fixed by the constructor, with no setter in this class. updateBounds puts the
     * hitbox and the draw origin so that their right and top edges sit on this point.
     */
    private float centerX;
    private float centerY;

    /**
     * Set through setLooped. It returns to false whenever the sprite is re-armed by
     * setInFlight(false) or setInFlightQuietly(false).
     */
    private boolean looped;

    /**
     * Velocity saved by callers before a stop. This class only stores and returns the pair and
     * never restores velocityX or velocityY from it.
     */
    private float preStopVelocityX;
    private float preStopVelocityY;

    /**
     * Same store-and-return role for a slow, next to the velocitySlowed flag. Nothing here copies
     * these values back into the live velocity.
     */
    private float preSlowVelocityX;
    private float preSlowVelocityY;

    // graphics resources, shared among all instances
    static TextureRegion[] mirroredWindFrames;
    /**
     * Holds the three regions that initFrames takes from backMirroredFrames. windAnimation loops
     * over them for sprites that are not mirrored.
     */
    static TextureRegion[] windFrames;

    /**
     * A re-arm resets this only when kind is CHARGE. For any other kind, a true value set through
     * setCharging survives setInFlight(false).
     */
    private boolean charging;

    // attack parameters
    private boolean spun;
    /**
     * Current durability, which callers lower through setDurability. Each re-arm copies
     * baseDurability back in.
     */
    private int durability;
    /**
     * Constructor value that nothing in this class changes later, so every re-arm restores the
     * same figure. Example: built with 12 and dropped to 3 by a caller, setInFlight(false) sets
     * durability back to 12.
     */
    private int baseDurability;
    /**
     * Clash damage to restore on re-arm. It equals the constructor durability and, like
     * baseDurability, has no setter.
     */
    private int baseClashDamage;
    /**
     * Live clash damage that callers may change through setClashDamage. Both re-arm methods put
     * baseClashDamage back.
     */
    private int clashDamage;
    /**
     * Assigned only in the constructor. It decides which extra flags a re-arm touches: TRICK and
     * TRICK_2 clear tricked, the four PORTAL and four WARP kinds set warped, and CHARGE clears
     * charging.
     */
    private AttackKind kind;
    private boolean itemGranted;

    /**
     * Origin for the particle effects. Both restart methods place effect groups here, not at
     * centerX and centerY, so callers must set posX and posY before re-arming. Both start at 0.
     */
    private float posX;
    private float posY;
    private float velocityX;
    private float velocityY;

    /**
     * Selects the frame, effect and sound when element is UNIQUE. The constructor starts element
     * at UNIQUE and leaves attack null, so any frame, effect or sound switch run on a fresh sprite
     * throws NullPointerException until setAttack has run.
     */
    private EffectKind attack;

    /**
     * Lower-left corner used by render and drawAndSpin. The constructor sets drawX to centerX;
     * updateBounds later moves both drawX and drawY to the centre minus the frame size.
     */
    private float drawX;
    private float drawY;

    /**
     * hit, velocitySlowed and velocityFrozen are the three flags that clearFlags resets. launched
     * is reset separately by the two re-arm methods.
     */
    private boolean hit;
    private boolean velocitySlowed;
    private boolean launched;
    private boolean velocityFrozen;

    /**
     * Fixed at construction, with no setter. It chooses between the paired frame tables in
     * chooseFrame, chooseFrameAlt and chooseSideFrame, and between the two wind animations and
     * their clocks in render.
     */
    private boolean mirrored;
    /**
     * A re-arm sets this to true for the PORTAL and WARP kinds and leaves it untouched for other
     * kinds. Only setWarped can set it back to false.
     */
    private boolean warped;

    /**
     * Starts as UNIQUE and changes through setElement or rollElements. The effect, sound and
     * damage switches read it; a null value makes those switches throw NullPointerException.
     */
    private Element2 element;

    // hitbox
    private Rectangle hitbox;

    /**
     * rollElements assigns each of its eleven draws here in turn, so afterwards this holds the
     * last one, the unique roll.
     */
    int roll;

    /**
     * Written only by setInFlight and setInFlightQuietly. Passing false to either also re-arms the
     * sprite.
     */
    private boolean inFlight;

    /**
     * Velocity saved before a freeze. As with the stop and slow pairs, this class stores and
     * returns it but does not restore from it.
     */
    private float preFreezeVelocityX;
    private float preFreezeVelocityY;

    /**
     * Each instance has its own unseeded generator, shared by rollElements and rollChance.
     */
    Random random;

    private boolean tricked;

    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private long timestamp;

    /**
     * Rotation in degrees passed to batch.draw by drawAndSpin, which moves it by 5 on each call.
     */
    float angle = 0f;

    /**
     * Declared with the raw Animation type, so render must cast the result of getKeyFrame to
     * TextureRegion.
     */
    static com.badlogic.gdx.graphics.g2d.Animation mirroredWindAnimation;
    static com.badlogic.gdx.graphics.g2d.Animation windAnimation;

    /**
     * Last result of computeElementDamage. When element has no case in that switch, the method
     * returns this value unchanged.
     */
    private int elementDamage;

    /**
     * Seconds summed from frame deltas by render. There is one clock for mirrored sprites and one
     * for plain sprites.
     */
    float animTime;
    float mirroredAnimTime;
    /**
     * Last key frame that render drew. It is overwritten on every call.
     */
    TextureRegion plainFrame;
    TextureRegion mirroredFrame;
    /**
     * Neighbours in the ten-element ring, filled by updateNeighbors. Both are NONE when the
     * element is UNIQUE, and only prevElement has a getter.
     */
    private Element2 nextElement;
    private Element2 prevElement;
    /**
     * Picks leaf or wood when element is PLANT. rollElements sets it only when PLANT wins, and a
     * PLANT sprite with a null plantPart throws in every switch that reads it.
     */
    private MaterialType plantPart;

    // slash direction frames
    private static TextureRegion[] diagonalDownFrames;

    /**
     * Every frame table here is indexed the same way. LIGHT through ICE use 0 to 8, LEAF uses 9,
     * WOOD uses 10, and the UNIQUE attacks run from KI_CYAN_PALM at 11 to DIAMOND_WHITE at 29.
     * Example: WATER is 6 and SHOCKWAVE_RED is 17. Each table a choose method reads therefore
     * needs at least 30 entries.
     */
    private static TextureRegion[] sideFrames;
    private static TextureRegion[] horizontalFrames;

    private static TextureRegion[] diagonalUpFrames;

    private static TextureRegion[] lowerFrames;

    private static TextureRegion[] horizontalMirroredFrames;
    private static TextureRegion[] diagonalDownMirroredFrames;
    private static TextureRegion[] diagonalDownMirroredAltFrames;
    private static TextureRegion[] sideMirroredFrames;
    private static TextureRegion[] horizontalMirroredAltFrames;

    private static TextureRegion[] diagonalUpMirroredFrames;

    private static TextureRegion[] backMirroredFrames;

    private static TextureRegion[] downFrames;
    private static TextureRegion[] downMirroredFrames;

    /**
     * Each instance owns its particle effects. The restart methods position one group and clear
     * its done flag; drawEffects hands the batch to every group.
     */
    ParticleEffects effects;

    /**
     * The durability is stored four times: as the durability, as the damage dealt in a clash, and
     * as baseDurability and baseClashDamage, the values that setInFlight and setInFlightQuietly restore.
     * drawX starts at the centre, while drawY stays 0 until updateBounds runs.
     */
    AuraSprite(AttackKind kind, float centerX, float centerY, int durability, boolean mirrored, boolean warped) {
        this.kind = kind;
        this.centerX = centerX;
        this.centerY = centerY;
        drawX = centerX;

        baseClashDamage = durability;
        clashDamage = durability;
        baseDurability = durability;
        this.durability = durability;
        this.mirrored = mirrored;
        this.warped = warped;

        // Empty until updateBounds sizes it from the current frame, so collision checks made
        // before that see a zero-size box.
        hitbox = new Rectangle();

        effects = new ParticleEffects();

        random = new Random();
        // Because UNIQUE is the starting value, any frame, effect or sound switch run before
        // setElement or rollElements reads attack.
        element = Element2.UNIQUE;
    }

    /**
     * Stores the fourteen tables by reference in static fields, so existing and later instances
     * all see the new tables at once. It must run before any choose method or render, since render
     * reads the two animations built at its end.
     */
    public static void initFrames(TextureRegion[] diagonalDownFrames,
                                  TextureRegion[] sideFrames,
                                  TextureRegion[] horizontalFrames,
                                  TextureRegion[] diagonalUpFrames,
                                  TextureRegion[] lowerFrames,
                                  TextureRegion[] horizontalMirroredFrames,
                                  TextureRegion[] diagonalDownMirroredFrames,
                                  TextureRegion[] diagonalDownMirroredAltFrames,
                                  TextureRegion[] sideMirroredFrames,
                                  TextureRegion[] horizontalMirroredAltFrames,
                                  TextureRegion[] diagonalUpMirroredFrames,
                                  TextureRegion[] backMirroredFrames,
                                  TextureRegion[] downFrames,
                                  TextureRegion[] downMirroredFrames) {

        AuraSprite.diagonalDownFrames = diagonalDownFrames;

        AuraSprite.sideFrames = sideFrames;

        AuraSprite.horizontalFrames = horizontalFrames;

        AuraSprite.diagonalUpFrames = diagonalUpFrames;

        AuraSprite.lowerFrames = lowerFrames;

        AuraSprite.horizontalMirroredFrames = horizontalMirroredFrames;

        AuraSprite.diagonalDownMirroredFrames = diagonalDownMirroredFrames;

        AuraSprite.diagonalDownMirroredAltFrames = diagonalDownMirroredAltFrames;

        AuraSprite.sideMirroredFrames = sideMirroredFrames;

        AuraSprite.horizontalMirroredAltFrames = horizontalMirroredAltFrames;

        AuraSprite.diagonalUpMirroredFrames = diagonalUpMirroredFrames;

        AuraSprite.backMirroredFrames = backMirroredFrames;

        AuraSprite.downFrames = downFrames;
        AuraSprite.downMirroredFrames = downMirroredFrames;

        // The looping animations take the wind frames, entries 2, 30 and 31. diagonalUpMirroredFrames
        // and backMirroredFrames must therefore hold at least 32 entries, or this throws
        // ArrayIndexOutOfBoundsException.
        AuraSprite.mirroredWindFrames = new TextureRegion[3];

        AuraSprite.mirroredWindFrames[0] = AuraSprite.diagonalUpMirroredFrames[2];
        AuraSprite.mirroredWindFrames[1] = AuraSprite.diagonalUpMirroredFrames[30];
        AuraSprite.mirroredWindFrames[2] = AuraSprite.diagonalUpMirroredFrames[31];

        // Uses 0.1 seconds per frame over three frames in LOOP mode, a 0.3-second cycle. Example:
        // at state time 0.45, (int)(0.45 / 0.1) is 4 and 4 mod 3 is 1, so the second region shows.
        AuraSprite.mirroredWindAnimation = new com.badlogic.gdx.graphics.g2d.Animation<>(0.1F, AuraSprite.mirroredWindFrames);
        AuraSprite.mirroredWindAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP);

        AuraSprite.windFrames = new TextureRegion[3];

        // The same three indices as the mirrored set, taken from backMirroredFrames, feed the
        // unmirrored animation.
        AuraSprite.windFrames[0] = AuraSprite.backMirroredFrames[2];
        AuraSprite.windFrames[1] = AuraSprite.backMirroredFrames[30];
        AuraSprite.windFrames[2] = AuraSprite.backMirroredFrames[31];

        AuraSprite.windAnimation = new com.badlogic.gdx.graphics.g2d.Animation<>(0.1F, AuraSprite.windFrames);
        AuraSprite.windAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP);

    }

    /**
     * Each static accessor returns one entry of its table. An index outside the table throws
     * ArrayIndexOutOfBoundsException, and a call before initFrames throws NullPointerException.
     */
    public static TextureRegion sideMirroredFrame(int index) {
        return AuraSprite.sideMirroredFrames[index];
    }

    public static TextureRegion horizontalMirroredFrame(int index) {
        return AuraSprite.horizontalMirroredFrames[index];
    }

    public static TextureRegion horizontalMirroredAltFrame(int index) {
        return AuraSprite.horizontalMirroredAltFrames[index];
    }

    public static TextureRegion backMirroredFrame(int index) {
        return AuraSprite.backMirroredFrames[index];
    }

    public static TextureRegion diagonalUpFrame(int index) {
        return AuraSprite.diagonalUpFrames[index];
    }

    public static TextureRegion lowerFrame(int index) {
        return AuraSprite.lowerFrames[index];
    }

    public static TextureRegion diagonalDownMirroredFrame(int index) {
        return AuraSprite.diagonalDownMirroredFrames[index];
    }

    public static TextureRegion downFrame(int index) {
        return AuraSprite.downFrames[index];
    }

    public static TextureRegion horizontalFrame(int index) {
        return AuraSprite.horizontalFrames[index];
    }

    public static TextureRegion downMirroredFrame(int index) {
        return AuraSprite.downMirroredFrames[index];
    }

    public static TextureRegion diagonalDownMirroredAltFrame(int index) {
        return AuraSprite.diagonalDownMirroredAltFrames[index];
    }

    public static TextureRegion diagonalUpMirroredFrame(int index) {
        return AuraSprite.diagonalUpMirroredFrames[index];
    }

    public static TextureRegion diagonalDownFrame(int index) {
        return AuraSprite.diagonalDownFrames[index];
    }

    public static TextureRegion sideFrame(int index) {
        return AuraSprite.sideFrames[index];
    }

    public float getPreFreezeVelocityX() {
        return preFreezeVelocityX;
    }

    public void setPreSlowVelocityX(float preSlowVelocityX) {
        this.preSlowVelocityX = preSlowVelocityX;
    }

    public float getPreFreezeVelocityY() {
        return preFreezeVelocityY;
    }

    public void setPreSlowVelocityY(float preSlowVelocityY) {
        this.preSlowVelocityY = preSlowVelocityY;
    }

    public float getAngle() {
        return angle;
    }

    public void setPreFreezeVelocityX(float preFreezeVelocityX) {
        this.preFreezeVelocityX = preFreezeVelocityX;
    }

    /**
     * Null until setFrame runs or a choose method finds a matching case.
     */
    public TextureRegion getFrame() {
        return frame;
    }

    public void setPreFreezeVelocityY(float preFreezeVelocityY) {
        this.preFreezeVelocityY = preFreezeVelocityY;
    }

    public AttackKind getKind() {
        return kind;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public EffectKind getAttack() {
        return attack;
    }

    public void setTricked(boolean tricked) {
        this.tricked = tricked;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public void setItemGranted(boolean itemGranted) {
        this.itemGranted = itemGranted;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void setSpun(boolean spun) {
        this.spun = spun;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public Element2 getPrevElement() {
        return prevElement;
    }

    public void setFrame(TextureRegion frame) {
        this.frame = frame;
    }

    /**
     * Pixel width of the current region. It throws NullPointerException while no frame is set, and
     * updateBounds and drawAndSpin call it.
     */
    public int getWidth() {
        return frame.getRegionWidth();
    }

    public float getDrawX() {
        return drawX;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    public float getDrawY() {
        return drawY;
    }

    public void setVelocitySlowed(boolean velocitySlowed) {
        this.velocitySlowed = velocitySlowed;
    }

    // restart the particle effect of the current element (MAGMA and EARTH also play a sound)
    public void restartEffectWithSound() {
        // Each case moves one effect group to posX, posY and clears its done flag. Element NONE
        // has no case here and restarts nothing.
        switch (element) {

            case LIGHT:
                effects.lightEffect.setPosition(posX, posY);
                effects.setLightDone(false);
                break;
            case DARK:
                effects.darkEffect.setPosition(posX, posY);
                effects.setDarkDone(false);
                break;
            case WIND:
                effects.windEffect1.setPosition(posX, posY);
                effects.windEffect2.setPosition(posX, posY);
                effects.windEffect3.setPosition(posX, posY);

                effects.setWindDone(false);
                break;
            case MAGMA:
                effects.magmaEffect.setPosition(posX, posY);
                effects.setMagmaDone(false);
                SkillSprites.magmaEarthCollisionSound.play();
                break;
            case EARTH:
                effects.earthEffect.setPosition(posX, posY);
                effects.setEarthDone(false);
                SkillSprites.magmaEarthCollisionSound.play();
                break;
            case LIGHTNING:
                effects.lightningEffect.setPosition(posX, posY);
                effects.setLightningDone(false);
                break;
            case WATER:
                effects.waterEffect.setPosition(posX, posY);
                effects.setWaterDone(false);
                break;
            case FIRE:
                effects.flameEffect.setPosition(posX, posY);
                effects.setFlameDone(false);

                break;
            case ICE:
                effects.iceEffect.setPosition(posX, posY);
                effects.setIceDone(false);

                break;
            case PLANT:
                // WOOD reuses the earth effect, so a wood plant and an EARTH sprite restart the
                // same group. A null plantPart throws here.
                switch (plantPart) {

                    case LEAF:
                        effects.leafEffect.setPosition(posX, posY);

                        effects.setLeafDone(false);
                        break;

                    case WOOD:
                        effects.earthEffect.setPosition(posX, posY);
                        effects.setEarthDone(false);
                        break;
                }
                break;
            case UNIQUE:
                // SHURIKEN and the four DIAMOND attacks have no case here, so they restart no
                // effect and play no sound in this method.
                switch (attack) {

                    case KI_CYAN_PALM:

                    case KI_CYAN_FIST:

                        effects.cyanEffect.setPosition(posX, posY);
                        effects.setCyanDone(false);
                        break;

                    case KI_CRIMSON_PALM:

                    case KI_CRIMSON_FIST:

                        effects.crimsonEffect.setPosition(posX, posY);
                        effects.setCrimsonDone(false);
                        break;
                    case ENERGY_BEAM:
                        effects.energyBeamEffect.setPosition(posX, posY);
                        effects.setEnergyDone(false);
                        break;
                    case EYE_BEAMS:
                        effects.eyeBeamsEffect.setPosition(posX, posY);

                        effects.setEyesDone(false);
                        break;

                    // All five shockwave colours share the three wind effects that the WIND
                    // element uses.
                    case SHOCKWAVE_BLACK:

                    case SHOCKWAVE_CYAN:

                    case SHOCKWAVE_RED:

                    case SHOCKWAVE_WHITE:

                    case SHOCKWAVE_YELLOW:
                        effects.windEffect1.setPosition(posX, posY);
                        effects.windEffect2.setPosition(posX, posY);
                        effects.windEffect3.setPosition(posX, posY);

                        effects.setWindDone(false);
                        break;
                    // TWILIGHT and TWIDARK share one twilight effect group.
                    case TWILIGHT:

                    case TWIDARK:
                        effects.twilightEffect.setPosition(posX, posY);

                        effects.setTwilightDone(false);

                        break;
                    case STAR:
                        effects.starEffect.setPosition(posX, posY);

                        effects.setStarDone(false);
                        break;
                }
                break;

        }
    }

    public void setVelocityFrozen(boolean velocityFrozen) {
        this.velocityFrozen = velocityFrozen;
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * Recomputes shockwave on every call. Example: switching attack from SHOCKWAVE_RED to STAR
     * turns it off, and a null attack also leaves it false, because only == tests are made.
     */
    public void setAttack(EffectKind attack) {
        this.attack = attack;

        if (attack == EffectKind.SHOCKWAVE_BLACK || attack == EffectKind.SHOCKWAVE_CYAN
                || attack == EffectKind.SHOCKWAVE_RED || attack == EffectKind.SHOCKWAVE_WHITE
                || attack == EffectKind.SHOCKWAVE_YELLOW) {
            shockwave = true;
        } else {
            shockwave = false;
        }
    }

    public boolean isWarped() {
        return warped;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public boolean isHit() {
        return hit;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public boolean isVelocitySlowed() {
        return velocitySlowed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isVelocityFrozen() {
        return velocityFrozen;
    }

    /**
     * Walks a fixed ring of ten: LIGHT, DARK, WIND, MAGMA, EARTH, LIGHTNING, WATER, FIRE, ICE,
     * PLANT, then back to LIGHT. Example: WATER gives next FIRE and previous LIGHTNING, and PLANT
     * wraps forward to LIGHT. NONE has no case and leaves both neighbours as they were.
     */
    public void updateNeighbors(Element2 element) {
        switch (element) {
            case LIGHT:
                nextElement = Element2.DARK;
                prevElement = Element2.PLANT;
                break;
            case DARK:
                nextElement = Element2.WIND;
                prevElement = Element2.LIGHT;
                break;
            case WIND:
                nextElement = Element2.MAGMA;
                prevElement = Element2.DARK;
                break;
            case MAGMA:
                nextElement = Element2.EARTH;
                prevElement = Element2.WIND;
                break;
            case EARTH:
                nextElement = Element2.LIGHTNING;
                prevElement = Element2.MAGMA;
                break;
            case LIGHTNING:
                nextElement = Element2.WATER;
                prevElement = Element2.EARTH;
                break;
            case WATER:
                nextElement = Element2.FIRE;
                prevElement = Element2.LIGHTNING;
                break;
            case FIRE:
                nextElement = Element2.ICE;
                prevElement = Element2.WATER;
                break;
            case ICE:
                nextElement = Element2.PLANT;
                prevElement = Element2.FIRE;
                break;
            case PLANT:
                nextElement = Element2.LIGHT;
                prevElement = Element2.ICE;
                break;
            case UNIQUE:
                nextElement = Element2.NONE;
                prevElement = Element2.NONE;
                break;
        }
    }

    public boolean isLaunched() {
        return launched;
    }

    public void setDrawX(float drawX) {
        this.drawX = drawX;
    }

    public boolean isTricked() {
        return tricked;
    }

    public void setDrawY(float drawY) {
        this.drawY = drawY;
    }

    public boolean isInFlight() {
        return inFlight;
    }

    /**
     * Hands the batch to all sixteen effect groups in a fixed order, whatever the current element.
     * Later groups draw over earlier ones within the same SpriteBatch pass. Whether a group draws
     * anything is decided inside ParticleEffects.
     */
    public void drawEffects(SpriteBatch batch, boolean mirrored) {
        effects.renderWind(batch);
        effects.renderStar(batch);
        effects.renderLight(batch);
        effects.renderDark(batch);
        effects.renderMagma(batch);
        effects.renderEarth(batch);
        effects.renderLightning(batch);
        effects.renderWater(batch);
        effects.renderFlame(batch);
        effects.renderIce(batch);
        effects.renderLeaf(batch);
        effects.renderCyan(batch);
        effects.renderCrimson(batch);
        effects.renderEnergyBeam(batch);
        effects.renderEyeBeams(batch);
        effects.renderTwilight(batch);
    }

    public boolean isItemGranted() {
        return itemGranted;
    }

    public boolean isSpun() {
        return spun;
    }

    public boolean isShockwave() {
        return shockwave;
    }

    /**
     * This restarts the same effects as restartEffectWithSound but plays no sound. Both branches of
     * mirrored do the same. A null plantPart or attack throws on the inner switch.
     */
    public void restartEffect(boolean mirrored) {
        if (mirrored) {
            // Callers must set posX and posY first, since every group is placed there and this
            // method does not update them.
            switch (element) {
                case LIGHT:
                    effects.lightEffect.setPosition(posX, posY);

                    effects.setLightDone(false);
                    break;
                case DARK:
                    effects.darkEffect.setPosition(posX, posY);

                    effects.setDarkDone(false);
                    break;
                case WIND:
                    effects.windEffect1.setPosition(posX, posY);
                    effects.windEffect2.setPosition(posX, posY);
                    effects.windEffect3.setPosition(posX, posY);

                    effects.setWindDone(false);
                    break;
                case MAGMA:
                    effects.magmaEffect.setPosition(posX, posY);

                    effects.setMagmaDone(false);
                    break;
                case EARTH:
                    effects.earthEffect.setPosition(posX, posY);

                    effects.setEarthDone(false);
                    break;
                case LIGHTNING:
                    effects.lightningEffect.setPosition(posX, posY);

                    effects.setLightningDone(false);
                    break;
                case WATER:
                    effects.waterEffect.setPosition(posX, posY);

                    effects.setWaterDone(false);
                    break;
                case FIRE:
                    effects.flameEffect.setPosition(posX, posY);

                    effects.setFlameDone(false);
                    break;
                case ICE:
                    effects.iceEffect.setPosition(posX, posY);

                    effects.setIceDone(false);
                    break;
                case PLANT:
                    switch (plantPart) {

                        case LEAF:
                            effects.leafEffect.setPosition(posX, posY);

                            effects.setLeafDone(false);
                            break;

                        case WOOD:
                            effects.earthEffect.setPosition(posX, posY);

                            effects.setEarthDone(false);
                            break;
                    }
                    break;
                case UNIQUE:
                    switch (attack) {

                        case KI_CYAN_PALM:
                        case KI_CYAN_FIST:
                            effects.cyanEffect.setPosition(posX, posY);

                            effects.setCyanDone(false);
                            break;
                        case KI_CRIMSON_PALM:
                        case KI_CRIMSON_FIST:
                            effects.crimsonEffect.setPosition(posX, posY);

                            effects.setCrimsonDone(false);
                            break;
                        case ENERGY_BEAM:
                            effects.energyBeamEffect.setPosition(posX, posY);

                            effects.setEnergyDone(false);
                            break;
                        case EYE_BEAMS:
                            effects.eyeBeamsEffect.setPosition(posX, posY);

                            effects.setEyesDone(false);
                            break;
                        case SHOCKWAVE_BLACK:
                        case SHOCKWAVE_CYAN:
                        case SHOCKWAVE_RED:
                        case SHOCKWAVE_WHITE:
                        case SHOCKWAVE_YELLOW:
                            effects.windEffect1.setPosition(posX, posY);
                            effects.windEffect2.setPosition(posX, posY);
                            effects.windEffect3.setPosition(posX, posY);

                            effects.setWindDone(false);
                            break;
                        case TWILIGHT:
                        case TWIDARK:
                            effects.twilightEffect.setPosition(posX, posY);

                            effects.setTwilightDone(false);
                            break;
                        case STAR:
                            effects.starEffect.setPosition(posX, posY);

                            effects.setStarDone(false);
                            break;
                    }
                    break;

            }
        } else {
            switch (element) {
                case LIGHT:

                    effects.lightEffect.setPosition(posX, posY);
                    effects.setLightDone(false);
                    break;
                case DARK:
                    effects.darkEffect.setPosition(posX, posY);

                    effects.setDarkDone(false);
                    break;
                case WIND:
                    effects.windEffect1.setPosition(posX, posY);
                    effects.windEffect2.setPosition(posX, posY);
                    effects.windEffect3.setPosition(posX, posY);

                    effects.setWindDone(false);
                    break;
                case MAGMA:
                    effects.magmaEffect.setPosition(posX, posY);

                    effects.setMagmaDone(false);
                    break;
                case EARTH:
                    effects.earthEffect.setPosition(posX, posY);

                    effects.setEarthDone(false);
                    break;
                case LIGHTNING:
                    effects.lightningEffect.setPosition(posX, posY);

                    effects.setLightningDone(false);
                    break;
                case WATER:
                    effects.waterEffect.setPosition(posX, posY);

                    effects.setWaterDone(false);
                    break;
                case FIRE:
                    effects.flameEffect.setPosition(posX, posY);

                    effects.setFlameDone(false);
                    break;
                case ICE:
                    effects.iceEffect.setPosition(posX, posY);

                    effects.setIceDone(false);
                    break;
                case PLANT:
                    switch (plantPart) {

                        case LEAF:
                            effects.leafEffect.setPosition(posX, posY);

                            effects.setLeafDone(false);
                            break;

                        case WOOD:
                            effects.earthEffect.setPosition(posX, posY);

                            effects.setEarthDone(false);
                            break;
                    }
                    break;
                case UNIQUE:
                    switch (attack) {

                        case KI_CYAN_PALM:
                        case KI_CYAN_FIST:
                            effects.cyanEffect.setPosition(posX, posY);

                            effects.setCyanDone(false);
                            break;
                        case KI_CRIMSON_PALM:
                        case KI_CRIMSON_FIST:

                            effects.crimsonEffect.setPosition(posX, posY);

                            effects.setCrimsonDone(false);
                            break;
                        case ENERGY_BEAM:
                            effects.energyBeamEffect.setPosition(posX, posY);

                            effects.setEnergyDone(false);
                            break;
                        case EYE_BEAMS:
                            effects.eyeBeamsEffect.setPosition(posX, posY);

                            effects.setEyesDone(false);
                            break;

                        case SHOCKWAVE_BLACK:
                        case SHOCKWAVE_CYAN:
                        case SHOCKWAVE_RED:
                        case SHOCKWAVE_WHITE:
                        case SHOCKWAVE_YELLOW:
                            effects.windEffect1.setPosition(posX, posY);
                            effects.windEffect2.setPosition(posX, posY);
                            effects.windEffect3.setPosition(posX, posY);

                            effects.setWindDone(false);
                            break;
                        case TWILIGHT:
                        case TWIDARK:
                            effects.twilightEffect.setPosition(posX, posY);

                            effects.setTwilightDone(false);
                            break;
                        case STAR:
                            effects.starEffect.setPosition(posX, posY);

                            effects.setStarDone(false);
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * The element argument picks the case, but plantPart and attack come from the fields and
     * mirrored comes from the constructor. Only HORIZONTAL, DIAGONAL_DOWN and DOWN are handled.
     * Any other direction, element NONE, or a missing attack case leaves frame as it was.
     */
    public void chooseFrame(SlashDirection direction, Element2 element) {

        switch (direction) {

            case HORIZONTAL:

                switch (element) {

                    case LIGHT:
                        // Mirrored sprites take diagonalDownMirroredFrames and others take
                        // sideMirroredFrames, at the same index. Example: an unmirrored MAGMA
                        // sprite gets sideMirroredFrames[3].
                        setFrame(mirrored ? diagonalDownMirroredFrame(0) : sideMirroredFrame(0));
                        break;
                    case DARK:
                        setFrame(mirrored ? diagonalDownMirroredFrame(1) : sideMirroredFrame(1));
                        break;
                    case WIND:
                        setFrame(mirrored ? diagonalDownMirroredFrame(2) : sideMirroredFrame(2));
                        break;
                    case MAGMA:
                        setFrame(mirrored ? diagonalDownMirroredFrame(3) : sideMirroredFrame(3));
                        break;
                    case EARTH:
                        setFrame(mirrored ? diagonalDownMirroredFrame(4) : sideMirroredFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(mirrored ? diagonalDownMirroredFrame(5) : sideMirroredFrame(5));
                        break;
                    case WATER:
                        setFrame(mirrored ? diagonalDownMirroredFrame(6) : sideMirroredFrame(6));
                        break;
                    case FIRE:
                        setFrame(mirrored ? diagonalDownMirroredFrame(7) : sideMirroredFrame(7));
                        break;
                    case ICE:
                        setFrame(mirrored ? diagonalDownMirroredFrame(8) : sideMirroredFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(mirrored ? diagonalDownMirroredFrame(9) : sideMirroredFrame(9));
                                break;

                            case WOOD:
                                setFrame(mirrored ? diagonalDownMirroredFrame(10) : sideMirroredFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(mirrored ? diagonalDownMirroredFrame(11) : sideMirroredFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(mirrored ? diagonalDownMirroredFrame(12) : sideMirroredFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(mirrored ? diagonalDownMirroredFrame(13) : sideMirroredFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(mirrored ? diagonalDownMirroredFrame(14) : sideMirroredFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(mirrored ? diagonalDownMirroredFrame(15) : sideMirroredFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(mirrored ? diagonalDownMirroredFrame(16) : sideMirroredFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(mirrored ? diagonalDownMirroredFrame(17) : sideMirroredFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(mirrored ? diagonalDownMirroredFrame(18) : sideMirroredFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(mirrored ? diagonalDownMirroredFrame(19) : sideMirroredFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(mirrored ? diagonalDownMirroredFrame(20) : sideMirroredFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(mirrored ? diagonalDownMirroredFrame(21) : sideMirroredFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(mirrored ? diagonalDownMirroredFrame(22) : sideMirroredFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(mirrored ? diagonalDownMirroredFrame(23) : sideMirroredFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(mirrored ? diagonalDownMirroredFrame(24) : sideMirroredFrame(24));
                                break;
                            case STAR:
                                setFrame(mirrored ? diagonalDownMirroredFrame(25) : sideMirroredFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(mirrored ? diagonalDownMirroredFrame(26) : sideMirroredFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(mirrored ? diagonalDownMirroredFrame(27) : sideMirroredFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(mirrored ? diagonalDownMirroredFrame(28) : sideMirroredFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(mirrored ? diagonalDownMirroredFrame(29) : sideMirroredFrame(29));
                                break;
                        }
                        break;
                }
                break;

            // Mirrored sprites read diagonalDownMirroredAltFrames and others read
            // horizontalMirroredAltFrames, with the shared index layout.
            case DIAGONAL_DOWN:
                switch (element) {

                    case LIGHT:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(0) : horizontalMirroredAltFrame(0));
                        break;
                    case DARK:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(1) : horizontalMirroredAltFrame(1));
                        break;
                    case WIND:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(2) : horizontalMirroredAltFrame(2));
                        break;
                    case MAGMA:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(3) : horizontalMirroredAltFrame(3));
                        break;
                    case EARTH:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(4) : horizontalMirroredAltFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(5) : horizontalMirroredAltFrame(5));
                        break;
                    case WATER:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(6) : horizontalMirroredAltFrame(6));
                        break;
                    case FIRE:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(7) : horizontalMirroredAltFrame(7));
                        break;
                    case ICE:
                        setFrame(mirrored ? diagonalDownMirroredAltFrame(8) : horizontalMirroredAltFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(9) : horizontalMirroredAltFrame(9));
                                break;

                            case WOOD:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(10) : horizontalMirroredAltFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(11) : horizontalMirroredAltFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(12) : horizontalMirroredAltFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(13) : horizontalMirroredAltFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(14) : horizontalMirroredAltFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(15) : horizontalMirroredAltFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(16) : horizontalMirroredAltFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(17) : horizontalMirroredAltFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(18) : horizontalMirroredAltFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(19) : horizontalMirroredAltFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(20) : horizontalMirroredAltFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(21) : horizontalMirroredAltFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(22) : horizontalMirroredAltFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(23) : horizontalMirroredAltFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(24) : horizontalMirroredAltFrame(24));
                                break;
                            case STAR:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(25) : horizontalMirroredAltFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(26) : horizontalMirroredAltFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(27) : horizontalMirroredAltFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(28) : horizontalMirroredAltFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(mirrored ? diagonalDownMirroredAltFrame(29) : horizontalMirroredAltFrame(29));
                                break;
                        }
                        break;
                }
                break;

            // Both orientations read downMirroredFrames, so mirrored makes no difference for this
            // direction.
            case DOWN:

                switch (element) {

                    case LIGHT:
                        setFrame(downMirroredFrame(0));
                        break;
                    case DARK:
                        setFrame(downMirroredFrame(1));
                        break;
                    case WIND:
                        setFrame(downMirroredFrame(2));
                        break;
                    case MAGMA:
                        setFrame(downMirroredFrame(3));
                        break;
                    case EARTH:
                        setFrame(downMirroredFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(downMirroredFrame(5));
                        break;
                    case WATER:
                        setFrame(downMirroredFrame(6));
                        break;
                    case FIRE:
                        setFrame(downMirroredFrame(7));
                        break;
                    case ICE:
                        setFrame(downMirroredFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(downMirroredFrame(9));
                                break;

                            case WOOD:
                                setFrame(downMirroredFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(downMirroredFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(downMirroredFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(downMirroredFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(downMirroredFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(downMirroredFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(downMirroredFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(downMirroredFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(downMirroredFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(downMirroredFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(downMirroredFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(downMirroredFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(downMirroredFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(downMirroredFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(downMirroredFrame(24));
                                break;
                            case STAR:
                                setFrame(downMirroredFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(downMirroredFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(downMirroredFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(downMirroredFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(downMirroredFrame(29));
                                break;
                        }
                        break;
                }
                break;

        }
    }

    // each element rolls against its boss value; the highest roll picks the element
    public void rollElements(Boss boss) {
        // Each nextInt returns 0 up to bound minus 1. A bound of zero or less throws
        // IllegalArgumentException before any element is set.
        int lightRoll = random.nextInt(boss.getLightRollBound());
        roll = lightRoll;
        int darkRoll = random.nextInt(boss.getDarkRollBound());
        roll = darkRoll;
        int windRoll = random.nextInt(boss.getWindRollBound());
        roll = windRoll;
        int magmaRoll = random.nextInt(boss.getMagmaRollBound());
        roll = magmaRoll;
        int earthRoll = random.nextInt(boss.getEarthRollBound());
        roll = earthRoll;
        int lightningRoll = random.nextInt(boss.getLightningRollBound());
        roll = lightningRoll;
        int waterRoll = random.nextInt(boss.getWaterRollBound());
        roll = waterRoll;
        int fireRoll = random.nextInt(boss.getFireRollBound());
        roll = fireRoll;
        int iceRoll = random.nextInt(boss.getIceRollBound());
        roll = iceRoll;
        int plantRoll = random.nextInt(boss.getPlantRollBound());
        roll = plantRoll;
        int uniqueRoll = random.nextInt(boss.getUniqueRollBound());
        roll = uniqueRoll;

        // Keeps a running maximum. A later roll must be strictly greater than the best so far, so
        // ties go to the earlier element, and a losing variable takes the best value for the next
        // test. A roll of 0 never wins, so if all rolls are 0 the element stays as it was.
        // Example: light 4, dark 2, wind 7, magma 7, the rest lower: LIGHT is set, 4 carries, WIND
        // wins at 7, and magma ties and loses.
        if(lightRoll > 0) {
            setElement(Element2.LIGHT);
        } else {
            lightRoll = 0;
        }

        if(darkRoll > lightRoll) {
            setElement(Element2.DARK);
        } else {
            darkRoll = lightRoll;
        }

        if(windRoll > darkRoll) {
            setElement(Element2.WIND);
        } else {
            windRoll = darkRoll;
        }

        if(magmaRoll > windRoll) {
            setElement(Element2.MAGMA);
        } else {
            magmaRoll = windRoll;
        }

        if(earthRoll > magmaRoll) {
            setElement(Element2.EARTH);
        } else {
            earthRoll = magmaRoll;
        }

        if(lightningRoll > earthRoll) {
            setElement(Element2.LIGHTNING);
        } else {
            lightningRoll = earthRoll;
        }

        if(waterRoll > lightningRoll) {
            setElement(Element2.WATER);
        } else {
            waterRoll = lightningRoll;
        }

        if(fireRoll > waterRoll) {
            setElement(Element2.FIRE);
        } else {
            fireRoll = waterRoll;
        }

        if(iceRoll > fireRoll) {
            setElement(Element2.ICE);
        } else {
            iceRoll = fireRoll;
        }

        if(plantRoll > iceRoll) {
            setElement(Element2.PLANT);
            // nextInt(2) + 1 is 1 or 2, so leaf and wood are equally likely. The part is drawn
            // only when PLANT beats the running best. If UNIQUE then outbids it, plantPart keeps
            // the drawn value, but no switch reads it for UNIQUE.
            switch (random.nextInt(2) + 1) {
                case 1:
                    plantPart = MaterialType.LEAF;
                    break;
                case 2:
                    plantPart = MaterialType.WOOD;
                    break;
            }
        } else {
            plantRoll = iceRoll;
        }

        if(uniqueRoll > plantRoll) {
            setElement(Element2.UNIQUE);
        }

        // Refreshes the neighbours from the final element, including when no roll won and the
        // element stayed as it was.
        updateNeighbors(element);
    }

    /**
     * Uses the same index layout as chooseFrame but has no direction: diagonalUpMirroredFrames for
     * mirrored sprites, backMirroredFrames otherwise. These two tables also feed the wind
     * animations in initFrames. Element NONE or a missing attack case leaves frame unchanged.
     */
    public void chooseSideFrame(Element2 element) {

        switch (element) {

            case LIGHT:
                setFrame(mirrored ? diagonalUpMirroredFrame(0) : backMirroredFrame(0));
                break;
            case DARK:
                setFrame(mirrored ? diagonalUpMirroredFrame(1) : backMirroredFrame(1));
                break;
            case WIND:
                setFrame(mirrored ? diagonalUpMirroredFrame(2) : backMirroredFrame(2));
                break;
            case MAGMA:
                setFrame(mirrored ? diagonalUpMirroredFrame(3) : backMirroredFrame(3));
                break;
            case EARTH:
                setFrame(mirrored ? diagonalUpMirroredFrame(4) : backMirroredFrame(4));
                break;
            case LIGHTNING:
                setFrame(mirrored ? diagonalUpMirroredFrame(5) : backMirroredFrame(5));
                break;
            case WATER:
                setFrame(mirrored ? diagonalUpMirroredFrame(6) : backMirroredFrame(6));
                break;
            case FIRE:
                setFrame(mirrored ? diagonalUpMirroredFrame(7) : backMirroredFrame(7));
                break;
            case ICE:
                setFrame(mirrored ? diagonalUpMirroredFrame(8) : backMirroredFrame(8));
                break;
            case PLANT:
                switch (plantPart) {

                    case LEAF:
                        setFrame(mirrored ? diagonalUpMirroredFrame(9) : backMirroredFrame(9));
                        break;

                    case WOOD:
                        setFrame(mirrored ? diagonalUpMirroredFrame(10) : backMirroredFrame(10));
                        break;
                }
                break;
            case UNIQUE:
                switch (attack) {

                    case KI_CYAN_PALM:
                        setFrame(mirrored ? diagonalUpMirroredFrame(11) : backMirroredFrame(11));
                        break;
                    case KI_CYAN_FIST:
                        setFrame(mirrored ? diagonalUpMirroredFrame(12) : backMirroredFrame(12));
                        break;
                    case KI_CRIMSON_PALM:
                        setFrame(mirrored ? diagonalUpMirroredFrame(13) : backMirroredFrame(13));
                        break;
                    case KI_CRIMSON_FIST:
                        setFrame(mirrored ? diagonalUpMirroredFrame(14) : backMirroredFrame(14));
                        break;
                    case SHOCKWAVE_BLACK:
                        setFrame(mirrored ? diagonalUpMirroredFrame(15) : backMirroredFrame(15));
                        break;
                    case SHOCKWAVE_CYAN:
                        setFrame(mirrored ? diagonalUpMirroredFrame(16) : backMirroredFrame(16));
                        break;
                    case SHOCKWAVE_RED:
                        setFrame(mirrored ? diagonalUpMirroredFrame(17) : backMirroredFrame(17));
                        break;
                    case SHOCKWAVE_WHITE:
                        setFrame(mirrored ? diagonalUpMirroredFrame(18) : backMirroredFrame(18));
                        break;
                    case SHOCKWAVE_YELLOW:
                        setFrame(mirrored ? diagonalUpMirroredFrame(19) : backMirroredFrame(19));
                        break;
                    case SHURIKEN:
                        setFrame(mirrored ? diagonalUpMirroredFrame(20) : backMirroredFrame(20));
                        break;
                    case ENERGY_BEAM:
                        setFrame(mirrored ? diagonalUpMirroredFrame(21) : backMirroredFrame(21));
                        break;
                    case EYE_BEAMS:
                        setFrame(mirrored ? diagonalUpMirroredFrame(22) : backMirroredFrame(22));
                        break;
                    case TWILIGHT:
                        setFrame(mirrored ? diagonalUpMirroredFrame(23) : backMirroredFrame(23));
                        break;
                    case TWIDARK:
                        setFrame(mirrored ? diagonalUpMirroredFrame(24) : backMirroredFrame(24));
                        break;
                    case STAR:
                        setFrame(mirrored ? diagonalUpMirroredFrame(25) : backMirroredFrame(25));
                        break;
                    case DIAMOND_BLUE:
                        setFrame(mirrored ? diagonalUpMirroredFrame(26) : backMirroredFrame(26));
                        break;
                    case DIAMOND_CRIMSON:
                        setFrame(mirrored ? diagonalUpMirroredFrame(27) : backMirroredFrame(27));
                        break;
                    case DIAMOND_TURQUOISE:
                        setFrame(mirrored ? diagonalUpMirroredFrame(28) : backMirroredFrame(28));
                        break;
                    case DIAMOND_WHITE:
                        setFrame(mirrored ? diagonalUpMirroredFrame(29) : backMirroredFrame(29));
                        break;
                }
                break;
        }
    }

    // play the skill sound that belongs to the current element
    public void playElementSound() {
        // LIGHT, DARK, WIND and every listed UNIQUE attack play uniqueCollisionSound. MAGMA and
        // EARTH share one sound, and PLANT plays the leaf or wood sound. Element NONE plays
        // nothing, and a null plantPart or attack throws.
        switch (element) {

            case LIGHT:

            case DARK:
                SkillSprites.uniqueCollisionSound.play();
                break;
            case WIND:
                SkillSprites.uniqueCollisionSound.play();
                break;
            case MAGMA:

            case EARTH:
                SkillSprites.magmaEarthCollisionSound.play();
                break;
            case LIGHTNING:
                SkillSprites.lightningCollisionSound.play();
                break;
            case WATER:
                SkillSprites.waterCollisionSound.play();
                break;
            case FIRE:
                SkillSprites.fireCollisionSound.play();
                break;
            case ICE:
                SkillSprites.iceCollisionSound.play();
                break;
            case PLANT:
                switch (plantPart) {

                    case LEAF:
                        SkillSprites.leafCollisionSound.play();
                        break;

                    case WOOD:
                        SkillSprites.woodCollisionSound.play();
                        break;
                }
                break;
            case UNIQUE:
                switch (attack) {

                    case KI_CYAN_PALM:

                    case KI_CYAN_FIST:

                    case KI_CRIMSON_PALM:

                    case KI_CRIMSON_FIST:

                    case ENERGY_BEAM:

                    case EYE_BEAMS:

                    case TWILIGHT:

                    case TWIDARK:

                    case STAR:
                        SkillSprites.uniqueCollisionSound.play();
                        break;
                    case SHOCKWAVE_BLACK:

                    case SHOCKWAVE_CYAN:

                    case SHOCKWAVE_RED:

                    case SHOCKWAVE_WHITE:

                    case SHOCKWAVE_YELLOW:

                    case SHURIKEN:

                    case DIAMOND_BLUE:

                    case DIAMOND_CRIMSON:

                    case DIAMOND_TURQUOISE:

                    case DIAMOND_WHITE:
                        SkillSprites.uniqueCollisionSound.play();
                        break;
                }
                break;

        }
    }

    /**
     * Handles HORIZONTAL, DIAGONAL_UP, DIAGONAL_DOWN and DOWN with a second set of table pairs.
     * For DOWN it reads downFrames, where chooseFrame reads downMirroredFrames. Other directions
     * leave frame unchanged.
     */
    public void chooseFrameAlt(SlashDirection direction, Element2 element) {

        switch (direction) {

            case HORIZONTAL:

                switch (element) {

                    case LIGHT:
                        // Mirrored sprites read diagonalDownFrames and others read
                        // diagonalUpFrames. Example: an unmirrored ICE sprite gets
                        // diagonalUpFrames[8].
                        setFrame(mirrored ? diagonalDownFrame(0) : diagonalUpFrame(0));
                        break;
                    case DARK:
                        setFrame(mirrored ? diagonalDownFrame(1) : diagonalUpFrame(1));
                        break;
                    case WIND:
                        setFrame(mirrored ? diagonalDownFrame(2) : diagonalUpFrame(2));
                        break;
                    case MAGMA:
                        setFrame(mirrored ? diagonalDownFrame(3) : diagonalUpFrame(3));
                        break;
                    case EARTH:
                        setFrame(mirrored ? diagonalDownFrame(4) : diagonalUpFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(mirrored ? diagonalDownFrame(5) : diagonalUpFrame(5));
                        break;
                    case WATER:
                        setFrame(mirrored ? diagonalDownFrame(6) : diagonalUpFrame(6));
                        break;
                    case FIRE:
                        setFrame(mirrored ? diagonalDownFrame(7) : diagonalUpFrame(7));
                        break;
                    case ICE:
                        setFrame(mirrored ? diagonalDownFrame(8) : diagonalUpFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(mirrored ? diagonalDownFrame(9) : diagonalUpFrame(9));
                                break;

                            case WOOD:
                                setFrame(mirrored ? diagonalDownFrame(10) : diagonalUpFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(mirrored ? diagonalDownFrame(11) : diagonalUpFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(mirrored ? diagonalDownFrame(12) : diagonalUpFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(mirrored ? diagonalDownFrame(13) : diagonalUpFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(mirrored ? diagonalDownFrame(14) : diagonalUpFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(mirrored ? diagonalDownFrame(15) : diagonalUpFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(mirrored ? diagonalDownFrame(16) : diagonalUpFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(mirrored ? diagonalDownFrame(17) : diagonalUpFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(mirrored ? diagonalDownFrame(18) : diagonalUpFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(mirrored ? diagonalDownFrame(19) : diagonalUpFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(mirrored ? diagonalDownFrame(20) : diagonalUpFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(mirrored ? diagonalDownFrame(21) : diagonalUpFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(mirrored ? diagonalDownFrame(22) : diagonalUpFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(mirrored ? diagonalDownFrame(23) : diagonalUpFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(mirrored ? diagonalDownFrame(24) : diagonalUpFrame(24));
                                break;
                            case STAR:
                                setFrame(mirrored ? diagonalDownFrame(25) : diagonalUpFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(mirrored ? diagonalDownFrame(26) : diagonalUpFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(mirrored ? diagonalDownFrame(27) : diagonalUpFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(mirrored ? diagonalDownFrame(28) : diagonalUpFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(mirrored ? diagonalDownFrame(29) : diagonalUpFrame(29));
                                break;
                        }
                        break;
                }
                break;

            case DIAGONAL_UP:
                switch (element) {

                    case LIGHT:
                        // Mirrored sprites read sideFrames and others read lowerFrames, at the
                        // shared index.
                        setFrame(mirrored ? sideFrame(0) : lowerFrame(0));
                        break;
                    case DARK:
                        setFrame(mirrored ? sideFrame(1) : lowerFrame(1));
                        break;
                    case WIND:
                        setFrame(mirrored ? sideFrame(2) : lowerFrame(2));
                        break;
                    case MAGMA:
                        setFrame(mirrored ? sideFrame(3) : lowerFrame(3));
                        break;
                    case EARTH:
                        setFrame(mirrored ? sideFrame(4) : lowerFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(mirrored ? sideFrame(5) : lowerFrame(5));
                        break;
                    case WATER:
                        setFrame(mirrored ? sideFrame(6) : lowerFrame(6));
                        break;
                    case FIRE:
                        setFrame(mirrored ? sideFrame(7) : lowerFrame(7));
                        break;
                    case ICE:
                        setFrame(mirrored ? sideFrame(8) : lowerFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(mirrored ? sideFrame(9) : lowerFrame(9));
                                break;

                            case WOOD:
                                setFrame(mirrored ? sideFrame(10) : lowerFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(mirrored ? sideFrame(11) : lowerFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(mirrored ? sideFrame(12) : lowerFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(mirrored ? sideFrame(13) : lowerFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(mirrored ? sideFrame(14) : lowerFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(mirrored ? sideFrame(15) : lowerFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(mirrored ? sideFrame(16) : lowerFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(mirrored ? sideFrame(17) : lowerFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(mirrored ? sideFrame(18) : lowerFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(mirrored ? sideFrame(19) : lowerFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(mirrored ? sideFrame(20) : lowerFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(mirrored ? sideFrame(21) : lowerFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(mirrored ? sideFrame(22) : lowerFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(mirrored ? sideFrame(23) : lowerFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(mirrored ? sideFrame(24) : lowerFrame(24));
                                break;
                            case STAR:
                                setFrame(mirrored ? sideFrame(25) : lowerFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(mirrored ? sideFrame(26) : lowerFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(mirrored ? sideFrame(27) : lowerFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(mirrored ? sideFrame(28) : lowerFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(mirrored ? sideFrame(29) : lowerFrame(29));
                                break;
                        }
                        break;
                }
                break;

            case DIAGONAL_DOWN:

                switch (element) {

                    case LIGHT:
                        // Mirrored sprites read horizontalFrames and others read
                        // horizontalMirroredFrames.
                        setFrame(mirrored ? horizontalFrame(0) : horizontalMirroredFrame(0));
                        break;
                    case DARK:
                        setFrame(mirrored ? horizontalFrame(1) : horizontalMirroredFrame(1));
                        break;
                    case WIND:
                        setFrame(mirrored ? horizontalFrame(2) : horizontalMirroredFrame(2));
                        break;
                    case MAGMA:
                        setFrame(mirrored ? horizontalFrame(3) : horizontalMirroredFrame(3));
                        break;
                    case EARTH:
                        setFrame(mirrored ? horizontalFrame(4) : horizontalMirroredFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(mirrored ? horizontalFrame(5) : horizontalMirroredFrame(5));
                        break;
                    case WATER:
                        setFrame(mirrored ? horizontalFrame(6) : horizontalMirroredFrame(6));
                        break;
                    case FIRE:
                        setFrame(mirrored ? horizontalFrame(7) : horizontalMirroredFrame(7));
                        break;
                    case ICE:
                        setFrame(mirrored ? horizontalFrame(8) : horizontalMirroredFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(mirrored ? horizontalFrame(9) : horizontalMirroredFrame(9));
                                break;

                            case WOOD:
                                setFrame(mirrored ? horizontalFrame(10) : horizontalMirroredFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(mirrored ? horizontalFrame(11) : horizontalMirroredFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(mirrored ? horizontalFrame(12) : horizontalMirroredFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(mirrored ? horizontalFrame(13) : horizontalMirroredFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(mirrored ? horizontalFrame(14) : horizontalMirroredFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(mirrored ? horizontalFrame(15) : horizontalMirroredFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(mirrored ? horizontalFrame(16) : horizontalMirroredFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(mirrored ? horizontalFrame(17) : horizontalMirroredFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(mirrored ? horizontalFrame(18) : horizontalMirroredFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(mirrored ? horizontalFrame(19) : horizontalMirroredFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(mirrored ? horizontalFrame(20) : horizontalMirroredFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(mirrored ? horizontalFrame(21) : horizontalMirroredFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(mirrored ? horizontalFrame(22) : horizontalMirroredFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(mirrored ? horizontalFrame(23) : horizontalMirroredFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(mirrored ? horizontalFrame(24) : horizontalMirroredFrame(24));
                                break;
                            case STAR:
                                setFrame(mirrored ? horizontalFrame(25) : horizontalMirroredFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(mirrored ? horizontalFrame(26) : horizontalMirroredFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(mirrored ? horizontalFrame(27) : horizontalMirroredFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(mirrored ? horizontalFrame(28) : horizontalMirroredFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(mirrored ? horizontalFrame(29) : horizontalMirroredFrame(29));
                                break;
                        }
                        break;
                }
                break;

            case DOWN:
                switch (element) {

                    case LIGHT:
                        // Both orientations read downFrames for this direction.
                        setFrame(downFrame(0));
                        break;
                    case DARK:
                        setFrame(downFrame(1));
                        break;
                    case WIND:
                        setFrame(downFrame(2));
                        break;
                    case MAGMA:
                        setFrame(downFrame(3));
                        break;
                    case EARTH:
                        setFrame(downFrame(4));
                        break;
                    case LIGHTNING:
                        setFrame(downFrame(5));
                        break;
                    case WATER:
                        setFrame(downFrame(6));
                        break;
                    case FIRE:
                        setFrame(downFrame(7));
                        break;
                    case ICE:
                        setFrame(downFrame(8));
                        break;
                    case PLANT:
                        switch (plantPart) {

                            case LEAF:
                                setFrame(downFrame(9));
                                break;

                            case WOOD:
                                setFrame(downFrame(10));
                                break;
                        }
                        break;
                    case UNIQUE:
                        switch (attack) {

                            case KI_CYAN_PALM:
                                setFrame(downFrame(11));
                                break;
                            case KI_CYAN_FIST:
                                setFrame(downFrame(12));
                                break;
                            case KI_CRIMSON_PALM:
                                setFrame(downFrame(13));
                                break;
                            case KI_CRIMSON_FIST:
                                setFrame(downFrame(14));
                                break;
                            case SHOCKWAVE_BLACK:
                                setFrame(downFrame(15));
                                break;
                            case SHOCKWAVE_CYAN:
                                setFrame(downFrame(16));
                                break;
                            case SHOCKWAVE_RED:
                                setFrame(downFrame(17));
                                break;
                            case SHOCKWAVE_WHITE:
                                setFrame(downFrame(18));
                                break;
                            case SHOCKWAVE_YELLOW:
                                setFrame(downFrame(19));
                                break;
                            case SHURIKEN:
                                setFrame(downFrame(20));
                                break;
                            case ENERGY_BEAM:
                                setFrame(downFrame(21));
                                break;
                            case EYE_BEAMS:
                                setFrame(downFrame(22));
                                break;
                            case TWILIGHT:
                                setFrame(downFrame(23));
                                break;
                            case TWIDARK:
                                setFrame(downFrame(24));
                                break;
                            case STAR:
                                setFrame(downFrame(25));
                                break;
                            case DIAMOND_BLUE:
                                setFrame(downFrame(26));
                                break;
                            case DIAMOND_CRIMSON:
                                setFrame(downFrame(27));
                                break;
                            case DIAMOND_TURQUOISE:
                                setFrame(downFrame(28));
                                break;
                            case DIAMOND_WHITE:
                                setFrame(downFrame(29));
                                break;
                        }
                        break;
                }
                break;

        }
    }

    /**
     * Builds a box of the frame's width and height whose right and top edges lie on the centre.
     * Example: centre (100, 50) with a 40 by 20 frame gives x 60 to 100 and y 30 to 50. A null
     * frame throws here.
     */
    public void updateBounds() {
        hitbox.set(getCenterX() - getWidth(), getCenterY() - getHeight(), getWidth(), getHeight());

        // Puts the draw origin on the hitbox corner, so drawAndSpin draws the frame over the box
        // exactly.
        drawX = centerX - getWidth();
        drawY = centerY - getHeight();
    }

    public boolean isLooped() {
        return looped;
    }

    /**
     * Current sprite region that drawAndSpin draws and the size getters read. render draws the
     * wind animation instead.
     */
    private TextureRegion frame;

    /**
     * Mirrored and plain sprites keep separate clocks, so switching mirrored picks up the other
     * animation where its own clock left off. Mirrored instances use mirroredWindAnimation and
     * plain ones use windAnimation.
     */
    public void render(SpriteBatch batch) {

        // getDeltaTime gives the seconds since the last frame. Each clock advances only while
        // render runs in its own orientation.
        if (mirrored) {
            mirroredAnimTime += Gdx.graphics.getDeltaTime();
            mirroredFrame = (TextureRegion) AuraSprite.mirroredWindAnimation.getKeyFrame(mirroredAnimTime);
            batch.draw(mirroredFrame, drawX, drawY);
        } else {

            animTime += Gdx.graphics.getDeltaTime();
            plainFrame = (TextureRegion) AuraSprite.windAnimation.getKeyFrame(animTime);

            batch.draw(plainFrame, drawX, drawY);
        }
    }

    public boolean rollChance(int levelAttacker, int levelDefender) {
        // nextInt(100) + 1 spans 1 to 100 and must beat ten times the level gap. Example: attacker
        // 5 against defender 3 gives threshold 20, so draws 21 to 100 pass, an 80 percent chance.
        // A gap of zero or less always passes, and a gap of 10 or more never does.
        return random.nextInt(100) + 1 > (levelAttacker - levelDefender) * 10;
    }

    /**
     * Only hit, velocitySlowed and velocityFrozen are cleared. Launched, tricked and the other flags are handled by
     * the callers.
     */
    public void clearFlags() {
        if (hit) {
            hit = false;
        }

        if (velocitySlowed) {
            velocitySlowed = false;
        }

        if (velocityFrozen) {
            velocityFrozen = false;
        }
    }

    public int getClashDamage() {
        return clashDamage;
    }

    public void drawAndSpin(SpriteBatch batch, boolean clockwise) {

        // Rotates about the frame centre. Width and height are halved with integer division, so a
        // 33-pixel frame turns about x 16. Scale stays at 1.
        batch.draw(getFrame(), getDrawX(), getDrawY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1f, 1f, getAngle());

        // Only an angle of exactly 360 is reset to 0. Counterclockwise spinning from 0 reaches it
        // after 72 calls; clockwise spinning steps the angle down by 5 from 0 instead.
        if (getAngle() == 360f) {
            setAngle(0f);
        } else {
            setAngle(clockwise ? getAngle() - 5f : getAngle() + 5f);
        }
    }

    public Rectangle getHitbox() {
        return hitbox;
    }

    public void setClashDamage(int clashDamage) {
        this.clashDamage = clashDamage;
    }

    public Element2 getElement() {
        return element;
    }

    public void setWarped(boolean warped) {
        this.warped = warped;
    }

    // the boss value for the current element, a damage term in Boss.applyHit
    public int computeElementDamage(Boss boss) {

        // Element NONE has no case, so the previous elementDamage is returned. A null element
        // throws NullPointerException.
        switch (element) {

            case LIGHT:
                elementDamage = boss.getLightLevel();
                break;
            case DARK:
                elementDamage = boss.getDarkLevel();
                break;
            case WIND:
                elementDamage = boss.getWindLevel();
                break;
            case MAGMA:
                elementDamage = boss.getMagmaLevel();
                break;
            case EARTH:
                elementDamage = boss.getEarthLevel();
                break;
            case LIGHTNING:
                elementDamage = boss.getLightningLevel();
                break;
            case WATER:
                elementDamage = boss.getWaterLevel();
                break;
            case FIRE:
                elementDamage = boss.getFireLevel();
                break;
            case ICE:
                elementDamage = boss.getIceLevel();
                break;
            case PLANT:
                elementDamage = boss.getPlantLevel();
                break;
            case UNIQUE:
                elementDamage = boss.getUniqueLevel();
                break;

        }
        return elementDamage;
    }

    public void setLooped(boolean looped) {
        this.looped = looped;
    }

    public int getDurability() {
        return durability;
    }

    /**
     * Changes only element. The neighbours are refreshed by updateNeighbors, which in this class
     * is called only by rollElements.
     */
    public void setElement(Element2 element) {
        this.element = element;
    }

    public int getHeight() {
        return frame.getRegionHeight();
    }

    /**
     * Accepts any int, including zero or negative. Nothing in this class reacts to durability
     * reaching zero.
     */
    public void setDurability(int durability) {
        this.durability = durability;
    }

    public float getCenterX() {
        return centerX;
    }

    /**
     * Passing false re-arms the sprite. The bounds are recomputed, then the particle effect is
     * restarted and the skill sound played, then the durability and the clash damage return to
     * the constructor values. Finally the per-kind state is reset. Because updateBounds and the
     * effect switches run first, a frame, and for PLANT or UNIQUE a plantPart or attack, must
     * already be set. Passing true only stores the flag.
     */
    public void setInFlight(boolean inFlight) {
        this.inFlight = inFlight;

        if (!inFlight) {
            setLaunched(false);
            updateBounds();

            // Effects are placed at posX and posY, which this method does not update, so callers
            // set them first.
            restartEffect(mirrored);

            playElementSound();
            setDurability(baseDurability);
            setClashDamage(baseClashDamage);

            // For kinds not named in these tests, tricked, warped and charging keep their values
            // through the re-arm.
            if (kind == AttackKind.TRICK || kind == AttackKind.TRICK_2) {
                tricked = false;
            }

            if (kind == AttackKind.PORTAL || kind == AttackKind.PORTAL_2 || kind == AttackKind.PORTAL_4
                    || kind == AttackKind.PORTAL_5 || kind == AttackKind.WARP || kind == AttackKind.WARP_2
                    || kind == AttackKind.WARP_4 || kind == AttackKind.WARP_5) {
                warped = true;
            }

            if (spun) {
                spun = false;
            }

            if (looped) {
                looped = false;
            }

            if (kind == AttackKind.CHARGE) {
                charging = false;
            }

            // Runs last and clears hit, velocitySlowed and velocityFrozen, after launched, spun
            // and looped are already reset.
            clearFlags();
        }
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * This is the same re-arm as setInFlight, but it restarts no particle effect and plays no skill
     * sound.
     */
    public void setInFlightQuietly(boolean inFlight) {
        this.inFlight = inFlight;

        // Skipping the effect and sound switches means a PLANT or UNIQUE sprite re-armed here
        // needs no plantPart or attack. updateBounds still requires a frame. The remaining steps
        // match setInFlight, so a change to one should be made to the other.
        if (!inFlight) {
            setLaunched(false);
            updateBounds();

            setDurability(baseDurability);
            setClashDamage(baseClashDamage);

            if (kind == AttackKind.TRICK || kind == AttackKind.TRICK_2) {
                tricked = false;
            }

            if (kind == AttackKind.PORTAL || kind == AttackKind.PORTAL_2 || kind == AttackKind.PORTAL_4
                    || kind == AttackKind.PORTAL_5 || kind == AttackKind.WARP || kind == AttackKind.WARP_2
                    || kind == AttackKind.WARP_4 || kind == AttackKind.WARP_5) {
                warped = true;
            }

            if (spun) {
                spun = false;
            }

            if (looped) {
                looped = false;
            }

            if (kind == AttackKind.CHARGE) {
                charging = false;
            }

            clearFlags();
        }
    }

    public MaterialType getPlantPart() {
        return plantPart;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPreStopVelocityX() {
        return preStopVelocityX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getPreStopVelocityY() {
        return preStopVelocityY;
    }

    public void setPlantPart(MaterialType plantPart) {
        this.plantPart = plantPart;
    }

    public float getPreSlowVelocityX() {
        return preSlowVelocityX;
    }

    public void setPreStopVelocityX(float preStopVelocityX) {
        this.preStopVelocityX = preStopVelocityX;
    }

    public float getPreSlowVelocityY() {
        return preSlowVelocityY;
    }

    public void setPreStopVelocityY(float preStopVelocityY) {
        this.preStopVelocityY = preStopVelocityY;
    }
}
