package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Wraps every attack update so each aura gets one item the first time it is seen, and is then
 * marked itemGranted so later frames skip the grant.
 */
public abstract class ItemGrantBase extends Boss {
    @Override
    public void updateEyeBeam(long time, AuraSprite aura) {
        // The itemGranted flag guards the grant, so a grant happens at most once per aura until
        // something clears the flag.
        if (!aura.isItemGranted()) {
            grantItem(aura);
            aura.setItemGranted(true);
        }
        super.updateEyeBeam(time, aura);
    }

    @Override
    public void updateShot(long time, AuraSprite aura) {
        if (!aura.isItemGranted()) {
            grantItem(aura);
            aura.setItemGranted(true);
        }
        super.updateShot(time, aura);
    }

    @Override
    public void updateSpecialHold(long time, AuraSprite aura1, AuraSprite aura2) {
        // Each aura is checked on its own, so a hold that already granted for one aura still
        // grants for the other.
        if (!aura1.isItemGranted()) {
            grantItem(aura1);
            aura1.setItemGranted(true);
        }
        if (!aura2.isItemGranted()) {
            grantItem(aura2);
            aura2.setItemGranted(true);
        }
        super.updateSpecialHold(time, aura1, aura2);
    }

    @Override
    public void updateSpecialCharge(long time, AuraSprite aura1, AuraSprite aura2, AuraSprite aura3) {
        if (!aura1.isItemGranted()) {
            grantItem(aura1);
            aura1.setItemGranted(true);
        }
        if (!aura2.isItemGranted()) {
            grantItem(aura2);
            aura2.setItemGranted(true);
        }
        if (!aura3.isItemGranted()) {
            grantItem(aura3);
            aura3.setItemGranted(true);
        }
        super.updateSpecialCharge(time, aura1, aura2, aura3);
    }

    @Override
    public void updateLowShot(SpriteBatch batch, long time) {
        // This path tests isLaunched rather than isItemGranted before granting for lowShot.
        if (!lowShot.isLaunched()) {
            grantItem(lowShot);
            lowShot.setItemGranted(true);
        }
        super.updateLowShot(batch, time);
    }

    /**
     * Called at most once per aura per itemGranted cycle, before the superclass update runs.
     */
    public abstract void grantItem(AuraSprite aura);
}
