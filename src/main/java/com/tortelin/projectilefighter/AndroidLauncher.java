/*
 * Android entry point that, when the activity is created, hands a new GameScreen to libGDX to run
 * as the application.
 */
package com.tortelin.projectilefighter;

import android.os.Bundle;

import app.boss.GameScreen;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate to run before the activity sets up its own
		// content, which initialize does.
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Start the game with the default launcher configuration
		initialize(new GameScreen(), config);
	}
}
