/*
 * Creates a randomly rolled companion with an effect, a rank and matching description text. The
 * effect and rank are drawn from a Random in the constructor. setText then fills the text lines
 * from them, so it has to run after both rolls. stateTime grows only through update and can be
 * used to time animation.
 */
package Objects;

import java.io.Serializable;
import java.util.Random;

public class Waifu implements Serializable
{
	private static final long serialVersionUID = 7035446007415990104L;

    private final float
            COMMON_EFFECT = 0.75f,
            RARE_EFFECT = 1f,
            RANK_1 = 0.75f,
            RANK_2 = 0.91f,
            RANK_3 = 1f;

    /**
     * Each of the four common effects gets a quarter of the range.
     */
    private static final float
            NUM_COMMONS = 0.25f;

    public final static int
            SPEED_BOOST = 0,
            BUILDUP_BOOST = 1,
            LONGER_METER = 2,
            LARGER_ATTRACTION = 3,
            SLOW_TSUN = 4,
            SLOW_YAN = 5,
            SLOW_BLUSH = 6,
            SLOW_BIG = 7,
            SLOW_GLASSES = 8,
            SLOW_ALL = 9;

    public int
        effect = 0,
        rank = 1,

        eyes = 0,
        bow = 0,
        skirt = 0;

	public static final int
        WIDTH = 110,
        HEIGHT = 55;

	public boolean
        showBow = false,
        showSkirt = false;

	public String
     line1 = new String(""),
     line2 = new String(""),
     line3 = new String("");

    public float
        stateTime = 0f;

    Random rand = new Random();

    public boolean bestGirl;

	public Waifu(int eyes, boolean showBow, boolean showSkirt, int bow, int skirt, boolean bestGirl)
	{
		this.eyes = eyes;
		this.showBow = showBow;
		this.showSkirt = showSkirt;
		this.bow = bow;
		this.skirt = skirt;
        this.bestGirl = bestGirl;

        //determine effect bonus
        if(rand.nextFloat() < COMMON_EFFECT) {
            float chance = rand.nextFloat();

            if(chance < NUM_COMMONS) {
                effect = SPEED_BOOST;
            }
            else if(chance < NUM_COMMONS * 2) {
                effect = BUILDUP_BOOST;
            }
            else if(chance < NUM_COMMONS * 3) {
                effect = LONGER_METER;
            }
            else if(chance < NUM_COMMONS * 4) {
                effect = LARGER_ATTRACTION;
            }
        }
        else {
            // For the other 25%, the effect follows the eyes value from 0 to 4. Any other eyes
            // value leaves effect at its default of 0, which is SPEED_BOOST.
            if(eyes == 0) {
                effect = SLOW_YAN;
            }
            else if(eyes == 1) {
                effect = SLOW_BLUSH;
            }
            else if(eyes == 2) {
                effect = SLOW_BIG;
            }
            else if(eyes == 3) {
                effect = SLOW_GLASSES;
            }
            else if(eyes == 4) {
                effect = SLOW_TSUN;
            }
        }

        //determine rank, from one roll against the cumulative odds
        float rankRoll = rand.nextFloat();
        // The cumulative thresholds give rank 1 with 75% odds, rank 2 with 16% (0.75 up to 0.91)
        // and rank 3 with the remaining 9%.
        if(rankRoll < RANK_1) {
            rank = 1;
        }
        else if(rankRoll < RANK_2) {
            rank = 2;
        }
        else{
            rank = 3;
        }

        //if we have the best girl, rank is at least 3.
        if(bestGirl) {
            // For bestGirl the rolled rank is discarded. It becomes 4 with 10% odds and 3
            // otherwise.
            if(rand.nextFloat() < 0.10f)
                rank = 4;
            else
                rank = 3;
        }

		setText();
	}

	public void update(float delta) {
        stateTime += delta;
    }

    private void setText() {
        // Only SLOW_TSUN and SLOW_GLASSES fill line3, so for every other effect it stays an empty
        // string. The default branch covers SLOW_ALL and leaves the rank out of the text.
        switch(effect) {
            case SPEED_BOOST:
                line1 = "Increases the speed of MC.";
                line2 = "Rank "+rank;
                break;
            case BUILDUP_BOOST:
                line1 = "Power Meter increases faster.";
                line2 = "Rank "+rank;
                break;
            case LONGER_METER:
                line1 = "Power Meter lasts longer.";
                line2 = "Rank "+rank;
                break;
            case LARGER_ATTRACTION:
                line1 = "Range of attraction grows";
                line2 = "larger. Rank "+rank;
                break;
            case SLOW_TSUN:
                line1 = "Never satisfied with the";
                line2 = "amount of 'tsun' or 'dere'.";
                line3 = "Rank "+rank;
                break;
            case SLOW_YAN:
                line1 = "Dislikes Yanderes.";
                line2 = "Rank "+rank;
                break;
            case SLOW_BLUSH:
                line1 = "Can't stand shy sharks.";
                line2 = "Rank "+rank;
                break;
            case SLOW_BIG:
                line1 = "Hates cute Imoutos.";
                line2 = "Rank "+rank;
                break;
            case SLOW_GLASSES:
                line1 = "Can't stand when sharks";
                line2 = "adjust their glasses.";
                line3 = "Rank "+rank;
                break;
            default:
                line1 = "A shark with a Frickin'";
                line2 = "Laser Beam.";
                break;
        }
    }
}
