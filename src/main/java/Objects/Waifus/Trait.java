/*
 * Rolls one random perk for a waifu: a tier from 1 to 5 and a trait kind that differs from the
 * kinds she already has, then builds a short label and a description wrapped into three lines for
 * display. The constructor repeats the roll until the kind is new, and only then builds the text,
 * so the text always matches the final roll. The eye type feeds the roll, because the bruiser and
 * bouncer kinds depend on it.
 */
package Objects.Waifus;

import java.io.Serializable;
import java.util.ArrayList;

public class Trait implements Serializable
{
	/**
	 * Tier number shown in the label, from 1 to 5.
	 */
	public int tier;
	public int trait;
	public int eyes;
	/**
	 * Label made of the kind's short name followed by the tier, such as "SPEED 3".
	 */
	public String traitString = new String();
	/**
	 * line1 to line3 hold the description after setText(String) splits it; each line is at most 20
	 * characters, trailing space included.
	 */
	public String line1 = new String("");
	public String line2 = new String("");
	public String line3 = new String("");
	
	
	private static final int TIER_1 = 1, TIER_2 = 2, TIER_3 = 3, TIER_4 = 4, TIER_5 = 5;
	/**
	 * Cumulative cut-offs for an ordinary waifu's tier: 25% tier 1, 40% tier 2, 22% tier 3, 10%
	 * tier 4, 3% tier 5.
	 */
	private static final float CHANCE_1 = (float) 0.25, CHANCE_2 = (float) 0.65, CHANCE_3 = (float) 0.87, CHANCE_4 = (float) 0.97, CHANCE_5 = (float) 1.0;
	/**
	 * Cumulative cut-offs for a best girl, who never rolls tier 1: 10% tier 2, 30% tier 3, 40%
	 * tier 4, 20% tier 5.
	 */
	private static final float BEST_CHANCE_2 = (float) 0.1, BEST_CHANCE_3 = (float) 0.4, BEST_CHANCE_4 = (float) 0.8, BEST_CHANCE_5 = (float) 1.0;
	/**
	 * Cumulative cut-offs for the trait group: 60% common, 30% uncommon, 10% rare.
	 */
	private static final float COMMON_WEIGHT = (float) 0.60;
	private static final float UNCOMMON_WEIGHT = (float) 0.90;
	private static final float RARE_WEIGHT = (float) 1.0;
	
	public static final int SPEED = 0, BOOST_FILL = 1, BOOST_LENGTH = 2;
	public static final int BRUISER_TSUN = 3, BRUISER_YAN = 4, BRUISER_SHY = 5, BRUISER_IMOUTO = 6;
	public static final int BOUNCER_EIGHT = 7, BOUNCER_ZIG = 8, BOUNCER_CIRCLE = 9;
	public static final int PULSER_SLOW = 10, PULSER_CONFUSE = 11, PULSER_STUN = 12;
	public static final int LIFE_SAVER = 13, SPAWN_RATE = 14, REWARD_BOOST = 15;
	
	
	public Trait(int eyes, boolean bestGirl, ArrayList<Trait> waifuTraits)
	{
		this.eyes = eyes;
		
		// Rerolls both tier and kind whenever the kind matches any trait in waifuTraits; only the
		// kind is compared, so two traits never share a kind but may share a tier.
		boolean sameTrait = true;
		while(sameTrait)
		{
			sameTrait = false;
			setTraitAndTier(bestGirl);
			
			for(int i = 0; i < waifuTraits.size(); i++)
			{
				if (waifuTraits.get(i).trait == trait)
					sameTrait = true;
			}
		}
		setText();
	}
	
	private void setTraitAndTier(boolean bestGirl)
	{
		// Three independent draws in [0, 1): rand1 picks the tier, rand2 the group, rand3 the kind
		// within the group. Math.random() stays below 1, so each final "<= 1.0" branch catches the
		// remainder.
		float rand1 = (float) Math.random();
		float rand2 = (float) Math.random();
		float rand3 = (float) Math.random();
		
		if(bestGirl)
		{
			if(rand1 < BEST_CHANCE_2)
				tier = TIER_2;
			else if(rand1 < BEST_CHANCE_3)
				tier = TIER_3;
			else if(rand1 < BEST_CHANCE_4)
				tier = TIER_4;
			else if(rand1 <= BEST_CHANCE_5)
				tier = TIER_5;
		}
		
		else
		{
			if(rand1 < CHANCE_1)
				tier = TIER_1;
			else if(rand1 < CHANCE_2)
				tier = TIER_2;
			else if(rand1 < CHANCE_3)
				tier = TIER_3;
			else if(rand1 < CHANCE_4)
				tier = TIER_4;
			else if(rand1 <= CHANCE_5)
				tier = TIER_5;
		}
		
		if(rand2 < COMMON_WEIGHT)
		{
			// basic performance traits 25% for each
			if(rand3 < 0.25)
				trait = SPEED;
			else if(rand3 < 0.50)
				trait = BOOST_FILL;
			else if(rand3 < 0.75)
				trait = BOOST_LENGTH;
			// bruiser traits 25% / eye types
			else if(rand3 <= 1.0)
			{
				// The last quarter of the common group depends on eye type 0 to 3, so each eye
				// type has exactly one bruiser kind.
				if(eyes == 0)
					trait = BRUISER_TSUN;
				else if(eyes == 1)
					trait = BRUISER_YAN;
				else if(eyes == 2)
					trait = BRUISER_SHY;
				else if(eyes == 3)
					trait = BRUISER_IMOUTO;
			}
		}
		else if(rand2 < UNCOMMON_WEIGHT)
		{
			// pulser traits 25% for each
			if(rand3 < 0.25)
				trait = PULSER_SLOW;
			else if(rand3 < 0.50)
				trait = PULSER_CONFUSE;
			else if(rand3 < 0.75)
				trait = PULSER_STUN;
			// bouncer traits 25% / eye types
			else if(rand3 <= 1.0)
			{
				// Eye types 1 and 3 both map to BOUNCER_ZIG.
				if(eyes == 0)
					trait = BOUNCER_EIGHT;
				else if(eyes == 1)
					trait = BOUNCER_ZIG;
				else if(eyes == 2)
					trait = BOUNCER_CIRCLE;
				else if(eyes == 3)
					trait = BOUNCER_ZIG;
			}
		}
		else if(rand2 < RARE_WEIGHT)
		{
			// three rare traits
			if(rand3 < 0.33f)
				{trait = LIFE_SAVER; tier = TIER_5;}
			else if(rand3 < 0.66f)
				trait = SPAWN_RATE;
			else if(rand3 <= 1.0)
				trait = REWARD_BOOST;
		}
	}
	
	private void setText()
	{
		// Sets line1 to the full description and traitString to the label; the description is then
		// split into the three display lines.
		switch(trait)
		{
		// basic performance traits
		case SPEED: line1 = "INCREASES THE SPEED OF THE PLAYER.";	traitString = "SPEED " + tier; break;
		case BOOST_FILL: line1 = "FILLS THE BOOST METER FASTER.";	      traitString = "BOOST (M) " + tier; break;
		case BOOST_LENGTH: line1 = "INCREASES THE LENGTH OF EACH BOOST.";	   traitString = "BOOST (L) " + tier; break;
		// bruiser traits
		case BRUISER_TSUN: line1 = "KNOCKS AWAY OTHER TSUNDERES.";	  traitString = "BRUISER " + tier; break;
		case BRUISER_YAN: line1 = "KNOCKS AWAY OTHER YANDERES.";	   traitString = "BRUISER " + tier; break;
		case BRUISER_SHY: line1 = "KNOCKS AWAY OTHER SHY SHARKS.";	   traitString = "BRUISER " + tier; break;
		case BRUISER_IMOUTO: line1 = "KNOCKS AWAY OTHER IMOUTOS.";		  traitString = "BRUISER " + tier; break;
		// bouncer traits
		case BOUNCER_EIGHT: line1 = "SWIMS IN A FIGURE-8, KNOCKS AWAY OTHER SHARKS.";  traitString = "BULLY (F) " + tier; break;
		case BOUNCER_ZIG: line1 = "SWIMS IN A ZIG-ZAG AND KNOCKS AWAY OTHER SHARKS.";   traitString = "BULLY (Z) " + tier; break;
		case BOUNCER_CIRCLE: line1 = "SWIMS IN A CIRCLE AND KNOCKS AWAY OTHER SHARKS.";  traitString = "BULLY (C) " + tier; break;
		// pulser traits
		case PULSER_SLOW: line1 = "PERIODICALLY SLOWS OTHER SHARKS AROUND THEM."; traitString = "SLOW " + tier; break;
		case PULSER_CONFUSE: line1 = "PERIODICALLY CONFUSES OTHER SHARKS AROUND THEM."; traitString = "CONFUSE " + tier; break;
		case PULSER_STUN: line1 = "PERIODICALLY STUNS OTHER SHARKS AROUND THEM."; traitString = "STUN " + tier; break;
		// rare traits
		case LIFE_SAVER: line1 = "GIVES AN EXTRA LIFE. STACKABLE."; traitString = "LIFESAVER " + tier; break;
		case SPAWN_RATE: line1 = "BEST GIRLS SPAWN FASTER."; traitString = "LURE " + tier; break;
		case REWARD_BOOST: line1 = "INCREASES ALL REWARDS."; traitString = "REWARD " + tier; break;
		}
		// The overload overwrites line1 with only the first wrapped part of this full sentence.
		setText(line1);
	}
	
	// takes a string and splits it into three lines of text
	private void setText(String sentence)
	{
		// Greedy word wrap: each loop appends words while the line stays under 20 characters,
		// stops at the first word that doesn't fit, and the next loop resumes from index.
		// "INCREASES THE SPEED OF THE PLAYER." gives "INCREASES THE SPEED " (20 characters, so
		// "OF" stops it), then "OF THE PLAYER. " and an empty line3. Words left after the third
		// line are dropped.
		String words[] = sentence.split(" ");
        // These locals shadow the fields, which are replaced only at the end.
        String line1 = new String();
        String line2 = new String();
        String line3 = new String();
        
        int index = 0;
        for(int i = 0; i < words.length; i++)
        {
        	if(line1.length() < 20 && words[i].length() + line1.length() < 20)
        	{
        		line1 += words[i];
        		line1 += " ";
        		index++;
        	}
        	else break;
        }
        
        for(int i = index; i < words.length; i++)
        {
        	if(line2.length() < 20 && words[i].length() + line2.length() < 20)
        	{
        		line2 += words[i];
        		line2 += " ";
        		index++;
        	}
        	else break;
        }
        
        for(int i = index; i < words.length; i++)
        {
        	if(line3.length() < 20 && words[i].length() + line3.length() < 20)
        	{
        		line3 += words[i];
        		line3 += " ";
        		index++;
        	}
        	else break;
        }
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
	}
}
