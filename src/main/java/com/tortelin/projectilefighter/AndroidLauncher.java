package com.tortelin.projectilefighter;

import android.os.Bundle;

import j3.j0_2;

import p0.a_2;
import p0.c_2;

public class AndroidLauncher extends a_2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass onCreate must run first, before any setup in this method.
		super.onCreate(savedInstanceState);
		c_2 config = new c_2();

		// Start the game with the default launcher configuration
		B(new j0_2(), config);
	}
}
