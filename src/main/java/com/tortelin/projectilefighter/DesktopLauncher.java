package com.tortelin.projectilefighter;

import app.boss.GameScreen;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		// Does on the desktop what AndroidLauncher does on the phone, in an 800x480 window
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// This matches the 800 by 480 world the screens fit to, so no bars show at the start.
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new GameScreen(), config);
	}
}
