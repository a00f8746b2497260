/*
 * The root game object. create builds the shared sprite batch, loads the logo assets and a full
 * save from external storage, with local fallbacks, and then shows the logo screen.
 */
package com.Dorvora.Sharks;

import Logo.LogoScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DorvoraSharks extends Game {
	public SpriteBatch batcher;
	
	public static IGoogleServices googleServices;
	public static IabInterface iabInterface;
    public DorvoraSharks(IGoogleServices gServices, IabInterface iabInterface) {
		// With a null services argument neither static field is assigned, including the purchase
		// interface.
		if(gServices != null) {
			googleServices = gServices;
			DorvoraSharks.iabInterface = iabInterface;
		}
	}

	@Override
	public void create() {
		batcher = new SpriteBatch();
        Assets.loadLogo();
		Settings.load(false, true);
		this.setScreen(new LogoScreen(this));
	}

	@Override
	public void render() {
		super.render();
	}
}
