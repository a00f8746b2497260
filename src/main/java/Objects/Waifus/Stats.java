/*
 * Combines the traits of a list of WaifuShark into one set of player modifiers. For each trait
 * kind only the strongest tier counts: higher speed, reward and fill win, and lower pulse times,
 * spawn interval, spend rate and slow factor win. Copies of a kind do not stack, except
 * LIFE_SAVER, which adds one life per copy. With an empty list every value keeps its base.
 */
package Objects.Waifus;

import java.util.ArrayList;

public class Stats {
	public static final float BASE_BOWS = 2;
	public static final float BASE_HEARTS = 3;
	public static final float BASE_PULSE_TIME = 15;
	public static final float BEST_SPAWN_RATE = 14;
	private static final float SPAWN_RATE_PER_TIER = .05f;
	private static final float SLOW_FACTOR_PER_TIER = .07f;
	private static final float PULSE_TIME_PER_TIER = .05f;
	private static final float REWARD_RATE_PER_TIER = .05f;
	private static final float BOOST_LENGTH_PER_TIER = .05f;
	private static final float BOOST_FILL_PER_TIER = .05f;
	private static final float SPEED_PER_TIER = .05f;
	public static final float PLAYER_VEL = 3.25f,
			 					 PLAYER_BOOST_VEL = 6.5f,
			 					 FILL_RATE = 2.75f,
			 					 BOOST_SPEND_RATE = .0025f;
	
	/**
	 * Defaults are the base values, so a trait changes a field only when it beats the base.
	 */
	public float playerVel = PLAYER_VEL, boostFillRate = Stats.FILL_RATE,
			boostSpendRate = Stats.BOOST_SPEND_RATE, bestGirlSpawnRate = BEST_SPAWN_RATE,
			stunTime = Stats.BASE_PULSE_TIME, confuseTime = Stats.BASE_PULSE_TIME, 
			slowFactor = 1, rewardBoost = 1;
	/**
	 * Set by any trait of the kind, even one whose value does not beat the current best.
	 */
	public boolean isStunner, isSlower, isConfuser;
	public int extraLives = 0;
	
	public Stats(ArrayList<WaifuShark> shark) {
		Trait trait;
		float newVal;
		for(int i = 0; i < shark.size(); i++) {
			for(int i1 = 0; i1 < shark.get(i).traits.size(); i1++) {
				trait = shark.get(i).traits.get(i1);
				// Trait kinds not listed here are ignored.
				switch(trait.trait) {
				case Trait.SPEED: //speed
					// Example: tier 3 gives (1 + 0.05 * 3) * 3.25 = 3.7375.
					newVal = (1 + SPEED_PER_TIER * trait.tier) * PLAYER_VEL;
					if(newVal > playerVel) playerVel = newVal;
					break;
				case Trait.PULSER_STUN: //stun
					// Tier 4 gives 15 / 1.2 = 12.5 seconds; the shortest time is kept.
					newVal = Stats.BASE_PULSE_TIME / (1 + PULSE_TIME_PER_TIER * trait.tier);
					if(newVal < stunTime) stunTime = newVal;
					isStunner = true;
					break;
				case Trait.PULSER_SLOW: //slow
					// Tier 5 gives 1 - 0.35 = 0.65; the smallest factor is kept.
					newVal = 1 - SLOW_FACTOR_PER_TIER * trait.tier;
					if(newVal < slowFactor) slowFactor = newVal;
					isSlower = true;
					break;
				case Trait.PULSER_CONFUSE: //confuse
					newVal = BASE_PULSE_TIME / (1 + PULSE_TIME_PER_TIER * trait.tier);
					if(newVal < confuseTime) confuseTime = newVal;
					isConfuser = true;
					break;
				case Trait.REWARD_BOOST: //reward
					newVal = 1 + REWARD_RATE_PER_TIER * trait.tier;
					if(newVal > rewardBoost) rewardBoost = newVal;
					break;
				case Trait.SPAWN_RATE: //best girl spawn rate
					// Divides the interval: tier 2 gives 14 / 1.1 ≈ 12.73.
					newVal = BEST_SPAWN_RATE / (1 + SPAWN_RATE_PER_TIER * trait.tier);
					if(newVal < bestGirlSpawnRate) bestGirlSpawnRate = newVal;
					break;
				case Trait.BOOST_FILL: //boost fill
					newVal = FILL_RATE * (1 + BOOST_FILL_PER_TIER * trait.tier);
					if(newVal > boostFillRate) boostFillRate = newVal;
					break;
				case Trait.BOOST_LENGTH: //boost spend
					// Tier 4 gives 0.0025 / 1.2 ≈ 0.00208, so the boost drains more slowly.
					newVal = BOOST_SPEND_RATE / (1 + BOOST_LENGTH_PER_TIER * trait.tier);
					if(newVal < boostSpendRate) boostSpendRate = newVal;
					break;
				case Trait.LIFE_SAVER: //extra life
					// Counts every LIFE_SAVER trait across all sharks.
					extraLives++;
					break;
				}
			}
		}
	}
}
