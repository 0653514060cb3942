/*
 * Builds the Android launcher activity under Robolectric and checks that libGDX then runs a
 * GameScreen as its listener. Robolectric has no real graphics, so the DeviceGL20 shadow replaces
 * AndroidGraphics.checkGL20 to report OpenGL ES 2.0. The config lets Robolectric instrument the
 * libGDX Android backend package, which the shadow needs.
 */
package com.tortelin.projectilefighter;

import static org.junit.Assert.assertTrue;

import app.boss.GameScreen;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.DeviceGL20.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Stand-in for the device: Robolectric has no EGL, so the device reports OpenGL ES 2.0 here. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class DeviceGL20 {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void launcherHandsTheGameToLibgdx() {
        // setup() drives the activity through its create, start and resume steps before the check.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        assertTrue(Gdx.app.getApplicationListener() instanceof GameScreen);
    }
}
