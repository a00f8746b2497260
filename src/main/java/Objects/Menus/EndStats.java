package Objects.Menus;

import Objects.Waifus.Stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ColorInfluencer;

public class EndStats {
	
	public int
		baseScore,
		finalScore,
		gamesCompleted,
		numBowsAwarded,
		numKeysAwarded;

	public float
		multiplier = 1.0f;

	public boolean
		isHighScore;

	ColorInfluencer.Random rand = new ColorInfluencer.Random();

	public EndStats(int inputScore, int baseBows, int n, Stats currentLoadout) {
		baseScore = inputScore;
		gamesCompleted = n;

		// Each completed game adds 0.1. With n = 3 and a score of 20000, the final score is 26000.
		multiplier = 1 + ((float) (n)) / 10;	//calculate final score
		finalScore = (int) ((inputScore * multiplier));

		//calculate number of score hearts
		int scoreHearts = 0;
		double x = finalScore/10000.00;
		// One key for each full 10000 of final score. A final score of 26000 gives 2.
		scoreHearts = (int) Math.floor(x);
		Gdx.app.log("","ScoreHearts: "+scoreHearts);

		//award loot according to stats and games completed
		numBowsAwarded = (int) (baseBows * 2 * currentLoadout.rewardBoost);
		// The loadout boost is applied before truncation. With n = 2 and boost 1.5, this adds 9
		// keys.
		numKeysAwarded = scoreHearts + (int)(3 * ((float) n) * currentLoadout.rewardBoost);

	}

	/**
	 * The multiplier as the bonus bars show it, in whole tenths: 3 games give "1.3", 10 give "2.0".
	 */
	public static String bonusText(int n) {
		return (1 + n / 10) + "." + n % 10;
	}
}
