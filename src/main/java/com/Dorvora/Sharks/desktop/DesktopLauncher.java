/*
 * Starts the game on the LWJGL3 desktop backend in a 480 by 800 window, passing null for both
 * constructor arguments.
 */
package com.Dorvora.Sharks.desktop;

import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Dorvora Sharks");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new DorvoraSharks(null, null), config);
	}
}
