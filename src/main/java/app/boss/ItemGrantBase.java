package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Wraps every attack update so each aura gets one item the first time it is seen, and is then
 * marked fading so later frames skip the grant.
 */
public abstract class ItemGrantBase extends Boss {
    @Override
    public void updateEyeBeam(long time, AuraSprite aura) {
        // The fading flag guards the grant, so a grant happens at most once per aura until
        // something clears the flag.
        if (!aura.isFading()) {
            grantItem(aura);
            aura.setFading(true);
        }
        super.updateEyeBeam(time, aura);
    }

    @Override
    public void updateShot(long time, AuraSprite aura) {
        if (!aura.isFading()) {
            grantItem(aura);
            aura.setFading(true);
        }
        super.updateShot(time, aura);
    }

    @Override
    public void updateSpecialHold(long time, AuraSprite aura1, AuraSprite aura2) {
        // Each aura is checked on its own, so a hold that already granted for one aura still
        // grants for the other.
        if (!aura1.isFading()) {
            grantItem(aura1);
            aura1.setFading(true);
        }
        if (!aura2.isFading()) {
            grantItem(aura2);
            aura2.setFading(true);
        }
        super.updateSpecialHold(time, aura1, aura2);
    }

    @Override
    public void updateSpecialCharge(long time, AuraSprite aura1, AuraSprite aura2, AuraSprite aura3) {
        if (!aura1.isFading()) {
            grantItem(aura1);
            aura1.setFading(true);
        }
        if (!aura2.isFading()) {
            grantItem(aura2);
            aura2.setFading(true);
        }
        if (!aura3.isFading()) {
            grantItem(aura3);
            aura3.setFading(true);
        }
        super.updateSpecialCharge(time, aura1, aura2, aura3);
    }

    @Override
    public void updateLowShot(SpriteBatch batch, long time) {
        // This path tests isSpent rather than isFading before granting for lowShot.
        if (!lowShot.isSpent()) {
            grantItem(lowShot);
            lowShot.setFading(true);
        }
        super.updateLowShot(batch, time);
    }

    /**
     * Called at most once per aura per fading cycle, before the superclass update runs.
     */
    public abstract void grantItem(AuraSprite aura);
}
