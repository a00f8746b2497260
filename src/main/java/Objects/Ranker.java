/*
 * Turns a current rank and a finishing place into a new rank, where lower numbers are better and 1
 * is the floor.
 */
package Objects;

import com.badlogic.gdx.Gdx;

public class Ranker {
	
	public static final float HIGHEST_RANK = 1;
	public static final float LOWEST_RANK = 1000;
	
	public static final float FIRST_POINTS = 160;
	public static final float SECOND_POINTS = 100;
	public static final float THIRD_POINTS = 100;
	public static final float FOURTH_POINTS = 60;
	
	public static final float FIRST_LOSS = 0.000f;
	public static final float SECOND_LOSS = 0.006f;
	public static final float THIRD_LOSS = 0.008f;
	public static final float FOURTH_LOSS = 0.010f;
	
	public static final int FIRST = 0;
	public static final int SECOND = 1;
	public static final int THIRD = 2;
	public static final int FOURTH = 3;

	int newRank;
	
	float currentRank;
	
	int playerPlacement;
	int addedRank;
	
	public Ranker(int currentRank, int playerPlacement) {
		this.currentRank = currentRank;
		this.playerPlacement = playerPlacement;
	}
	
	/**
	 * For rank 500 in SECOND place, the gain is (int)(0.5×100)+1 = 51 and the loss is
	 * (int)(0.006×500) = 3, giving 452. An unknown placement still gains 1.
	 */
	public int returnNewRank() {
		float percent = currentRank / 1000.0f;
		float points = 100.0f;
		float loss = 0.0f;
		switch (playerPlacement) {
		case FIRST:
			points = FIRST_POINTS;
			break;
		case SECOND:
			loss = SECOND_LOSS;
			break;
		case THIRD:
			loss = THIRD_LOSS;
			break;
		case FOURTH:
			points = FOURTH_POINTS;
			loss = FOURTH_LOSS;
			break;
		default:
			points = 0;
			break;
		}
		
		int rankToAdd = ((int) (percent * points)) + 1;
		// Worse ranks lose fewer places, since the loss scales with the distance from 1000.
		int rankLost = (int) ((loss * (LOWEST_RANK - currentRank)));
		Gdx.app.log("", "rankToAdd: " + rankToAdd);
		newRank = (((int) currentRank) - (rankToAdd - rankLost));
		
		if (newRank < 1) {
			newRank = 1;
		}
		
		
		return newRank;
	}
	
	
	
}
