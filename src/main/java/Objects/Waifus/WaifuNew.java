/*
 * Creates a collectable waifu with random looks and a random set of traits, and holds the data
 * that a WaifuShark or a WaifuBowl is later built from. The constructor rolls the eyes and an
 * optional bow and skirt, then fills the trait list slot by slot, passing the list so far into
 * each new Trait so that kinds don't repeat. WaifuBowl lays out one grid cell on the selection
 * screen from that data.
 */
package Objects.Waifus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Rectangle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class WaifuNew implements Serializable
{
	private static final long serialVersionUID = 7035446007415990104L;
	public static final int HEIGHT = 55, WIDTH = 110;
	private static final float MIN_CHANCE = (float) 0.08;
	private static final float BEST_MIN_CHANCE = (float) 0.12;
	private static final int MAX_TRAITS = 7;
	/**
	 * Chance that an optional trait slot gets filled; it belongs to this instance and shrinks each
	 * time a trait is added.
	 */
	private float traitChance = 1.0f;
	
	public int eyes;
	public int bow;
	public int skirt;
	public boolean showBow;
	public boolean showSkirt;
	public float stateTime;
	public int equipSlot; // -1 = not equipped
	public boolean bestGirl;
	public boolean favorited;
	public ArrayList<Trait> traits = new ArrayList<Trait>();
	
	Random rand;
	
	// create the waifu with a random eye type and randomized traits
	public WaifuNew(boolean bestGirl)
	{
		showBow = false;
		showSkirt = false;
		// Animation time starts at a random offset in [0, 1).
		stateTime = (float) Math.random();
		equipSlot = -1;
		
		rand = new Random();
		
		this.bestGirl = bestGirl;
		// Eye type 0 to 3, which Trait uses to pick the eye-specific kinds.
		eyes = rand.nextInt(4);
		
		// A bow (index 0 to 4) and a skirt (index 0 to 3) each have a 30% chance; when one is
		// hidden its index stays 0.
		if ((float) Math.random() < 0.3f)
		{
			showBow = true;
			bow = rand.nextInt(5);
		}
		
		if ((float) Math.random() < 0.3f)
		{
			showSkirt = true;
			skirt = rand.nextInt(4);
		}
		
		// Best girls always fill the first four slots and ordinary waifus the first two; later
		// slots need Math.random() <= traitChance. The chance shrinks after every added trait,
		// guaranteed or not: for a best girl it is 1/1.28^4 ≈ 0.37 at slot 5, with a floor of
		// 0.12; for an ordinary waifu it is 0.25 at slot 3, then 0.125, then the 0.08 floor. Best
		// girls therefore get 4 to 7 traits, others 2 to 7.
		for(int i = 0; i < MAX_TRAITS; i++)
		{
			if(bestGirl)
			{
				if((Math.random() <= traitChance) || (i == 0) || (i == 1)
						|| (i == 2) || (i == 3))
				{
					Trait t = new Trait(eyes, bestGirl, traits);
					traits.add(t);
					traitChance /= 1.28f;
					
					if(traitChance < BEST_MIN_CHANCE)
						traitChance = BEST_MIN_CHANCE;
				}
			}
			
			else
			{
				if((Math.random() <= traitChance) || (i == 0) || (i == 1))
				{
					Trait t = new Trait(eyes, bestGirl, traits);
					traits.add(t);
					traitChance /= 2;
					
					if(traitChance < MIN_CHANCE)
						traitChance = MIN_CHANCE;
				}
			}
		}
		Gdx.app.log("", "WaifuNew Added.");
	}
	
	public void update(float delta)
	{
		this.stateTime += delta;
	}
	
	// a collidable bounds for a waifu in a bowl, contains their traits
	public static class WaifuBowl
	{
		public Rectangle bowlBounds;
		
		public float timer = (float) Math.random();
		public boolean drawInLoadout; // drawn in the preview or large view
		public boolean bestGirl, showBow, showSkirt;
		private static final float BOWL_WIDTH = 187, BOWL_HEIGHT = 174;
		public int numTraits;
		public ArrayList<Trait> traits = new ArrayList<Trait>();
		public boolean isTouched, equipped, favorited;
		public TextureRegion eyesTexture, bowTexture, skirtTexture, traitTexture;
		public String eyesString;
		
		public WaifuBowl(int i, float scrollX)
		{
			setBowlBounds(i, scrollX);
			drawInLoadout = false;
		}
		
		public WaifuBowl(int i, boolean best,
				boolean bow, boolean skirt, int eyes,
				int bows, int skirts, ArrayList<Trait> traitsNew, 
				int slot, boolean fav, float scrollX)
		{
			bestGirl = best;
			showBow = bow;
			showSkirt = skirt;
			numTraits = traitsNew.size();
			// The bowl shares the caller's list rather than copying it.
			traits = traitsNew;
			favorited = fav;
			
			eyesTexture = Textures.returnEyeTexture(eyes);
			if (bow)
				bowTexture = Textures.returnBowTexture(bows);
			if (skirt)
				skirtTexture = Textures.returnSkirtTexture(skirts);
			traitTexture = Textures.returnNumTraitsTexture(numTraits);
			eyesString = Textures.returnEyesString(eyes);
			
			// Any slot other than -1 marks the bowl equipped; otherwise equipped keeps its default
			// of false.
			if (slot != -1)
				equipped = true;
			
			setBowlBounds(i, scrollX);
			
			drawInLoadout = true;
			
			
		}
		
		/**
		 * Turns list index i into a grid cell: the loop yields row = i / 3 and column = i % 3.
		 * Columns are 240 apart, odd rows shift 50 to the left, and each row sits 220 lower,
		 * starting at 545. Example: i = 4 gives row 1, column 1, so x = scrollX + 377 and y = 325.
		 */
		private void setBowlBounds(int i, float scrollX)
		{
			// bounds for each waifu bowl (in 3 columns)
			// also alternates every other row just for aesthetics
			
			int row = 0, column = 0;
			
			for(int x = 0; x < i; x++)
			{
				column++;
				
				if (column > 2)
				{
					row++;
					column = 0;
				}
			}
			
			if (row % 2 == 0)
			{
				if(column == 0)
					bowlBounds = new Rectangle(scrollX + 187, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
				else if(column == 1)
					bowlBounds = new Rectangle(scrollX + 427, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
				else if(column == 2)
					bowlBounds = new Rectangle(scrollX + 667, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
			}
			
			else
			{
				if(column == 0)
					bowlBounds = new Rectangle(scrollX + 137, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
				else if(column == 1)
					bowlBounds = new Rectangle(scrollX + 377, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
				else if(column == 2)
					bowlBounds = new Rectangle(scrollX + 617, 545 - (row*220), 
												BOWL_WIDTH, BOWL_HEIGHT);
			}
		}
		
	}
	
}
