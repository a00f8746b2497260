/*
 * Models the player shark. Each update moves it by its velocity and keeps two collision circles
 * ahead of and behind it along its heading. It also ticks the confuse and stun pulse timers,
 * drains the boost meter during a burst, updates or drops its Catchers and runs the
 * invulnerability blink. powerUp fills power and sets tier flags, and reaching 100 starts a burst
 * that updateMeterAndCatchers spends. getBitten marks the player lost, which stops movePlayer and
 * the meter drain.
 */
package Objects;

import Objects.Waifus.Stats;
import Objects.Waifus.WaifuShark;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Circle;
import framework.DynamicGameObject;
import framework.Vector2;

import java.util.ArrayList;

public class Player extends DynamicGameObject {

	/**
	 * Radius shared by both collision circles.
	 */
	public static final float BOUNDS_1 = 0.185f;
	/**
	 * Distance from position to the bounds1 centre, measured along the heading.
	 */
	public static final float RADIUS1 = 0.407f;
	/**
	 * Distance from position to the bounds2 centre, measured opposite the heading.
	 */
	public static final float RADIUS2 = 0.148f;
	public static final float SCALE = 0.74f;
	public static final float WIDTH = 1.11f;
	public static final float HEIGHT = 0.555f;
	public static final float HALF_WIDTH = WIDTH / 2;
	public static final float HALF_HEIGHT = HEIGHT / 2;
	public static final float WIDTH_SC = 109.292816f;
	public static final float HEIGHT_SC = 54.646408f;
	public static final float HALF_WIDTH_SC = 54.646408f;
	public static final float HALF_HEIGHT_SC = 27.323204f;

	/**
	 * Length of the invulnerability window after a lost life, counted in delta time by
	 * updateInvuln.
	 */
	private static final float INVULN_TIME = 2.5f;

	public Stats stats;
	
	/**
	 * Starts at 90 degrees, which matches radians and the initial upward velocity; oppAngle is
	 * always kept 180 below angle.
	 */
	public float angle = 90;
	public float oppAngle = -90;
	public boolean negX = false;
	public boolean negY = false;
	/**
	 * power grows by stats.boostFillRate per powerUp call, and powerMeter mirrors it as power/100
	 * until a burst drains the meter.
	 */
	public float power = 0;
	public float powerMeter = 0;
	/**
	 * True during a burst; it blocks powerUp and makes movePlayer use the boost speed.
	 */
	public boolean powerDown = false;
	public boolean resetMeterEffect = false;
	public boolean shake = false;
	public boolean shakenOnce = false;
	public float radians = (float) Math.toRadians(90);
	/**
	 * Set only by getBitten and never cleared here; once true, it disables movePlayer and the
	 * meter drain.
	 */
	private boolean lost = false;
	
	public boolean isInvuln;
	public float invulnAlpha;
	public float invulnAlphaVel;
	public float invulnTimer;
	/**
	 * Pulse flags are raised by updatePulser and are not cleared in this class.
	 */
	public boolean isConfusing;
	public boolean isStunning;
	
	/**
	 * Tier flags set by powerUp as power passes 19, 39, 59, 79 and 99, and all cleared when a
	 * burst ends.
	 */
	public boolean close = false;
	public boolean king = false;
	public boolean irresistible = false;
	public boolean statusQuo = false;
	public boolean tension = false;
	
    public Circle bounds1;
    public Circle bounds2;
    public ArrayList<Catchers> catchers = new ArrayList<Catchers>();
    /**
     * A second position advanced by the same displacement as position.
     */
    public Vector2 multiPosition = new Vector2();

    public float stateTime = 0;

    private float confuseTimer = 0;
    /**
     * Starting at 5 rather than 0 makes the first stun pulse come 5 units of delta sooner, or on
     * the first update if stats.stunTime is under 5.
     */
    private float stunTimer = 5;

	/**
	 * Maps a skin index to an animation, an overlay texture and whether eyes are drawn; an unknown
	 * index keeps the plain shark, the empty overlay and eyes.
	 */
	public static class PlayerTexture {
		public boolean renderEyes = true;
		public Animation<TextureRegion> currentAnim = Assets.shark;
		public TextureRegion extraTexture = Assets.empty;

		public PlayerTexture(int selection) {
			switch (selection) {
			case 0:
				extraTexture = Assets.scuba;
				break;
			case 1:
				extraTexture = Assets.sucker;
				break;
			case 2:
				extraTexture = Assets.headphones;
				break;
			case 3:
				renderEyes = false;
				extraTexture = Assets.inmate;
				break;
			case 4:
				currentAnim = Assets.remoras;
				renderEyes = false;
				break;
			case 5:
				currentAnim = Assets.hammerHead;
				renderEyes = false;
				break;
			case 6:
				currentAnim = Assets.stumpy;
				renderEyes = false;
				break;
			case 7:
				currentAnim = Assets.submarine;
				break;
			case 8:
				currentAnim = Assets.rainbow;
				renderEyes = false;
				break;
			case 9:
				extraTexture = Assets.cookingMama;
				renderEyes = false;
				break;
			case 10:
				extraTexture = Assets.deliveryBoy;
				renderEyes = false;
				break;
			case 11:
				currentAnim = Assets.yogaShark;
				break;
			case 12:
				currentAnim = Assets.fanBoy;
				renderEyes = false;
				break;
			case 13:
				currentAnim = Assets.narwhale;
				renderEyes = false;
				break;
			default:
				break;
			}

		}

	}

	public PlayerTexture playerTexture;

	/**
	 * stats must be built before velocity is set, because the starting upward speed is
	 * stats.playerVel.
	 */
	public Player(float x, float y, ArrayList<WaifuShark> sharks) {
		super(x, y, WIDTH, HEIGHT);

		bounds1 = new Circle(x, y, BOUNDS_1);
		bounds2 = new Circle(x, y, BOUNDS_1);
		multiPosition = new Vector2(position.x, position.y);

		playerTexture = new PlayerTexture(Settings.currentSkin);

		setStats(sharks);

		velocity.set(0, stats.playerVel);

	}
	
	private void setStats(ArrayList<WaifuShark> sharks) {
		stats = new Stats(sharks);
	}

	public void update(float delta) {

		position.add(velocity.x * delta, velocity.y * delta);
		multiPosition.add(velocity.x * delta, velocity.y * delta);

		// For radians = π/2 at the origin, bounds1 sits at (0, 0.407) and bounds2 at about (0,
		// -0.148), since radians - 3.14 is almost the opposite direction.
		bounds1.center.set(position.x + (float) (RADIUS1 * Math.cos(radians)),
				position.y + (float) (RADIUS1 * Math.sin(radians)));
		bounds2.center.set(position.x + (float) (RADIUS2 * Math.cos(radians - 3.14)),
				position.y + (float) (RADIUS2 * Math.sin(radians - 3.14)));

		updatePulser(delta);
		updateMeterAndCatchers();
		
		// Stepping i back after a removal stops the element that shifts into slot i from being
		// skipped.
		for (int i = 0; i < catchers.size(); i++) {
			Catchers c = catchers.get(i);
			if (c.die) {
				catchers.remove(c);
				i--;
			} else {
				c.update(delta);
			}
		}

		updateInvuln(delta);
		
		stateTime += delta;

	}	

	private void updatePulser(float delta) {
		if (stats.isConfuser) {
			confuseTimer += delta;
			if (confuseTimer > stats.confuseTime) {
				confuseTimer = 0;
				isConfusing = true;
			}
		}
		if (stats.isStunner) {
			stunTimer += delta;
			if (stunTimer > stats.stunTime) {
				stunTimer = 0;
				isStunning = true;
			}
		}
	}

	/**
	 * Runs per frame and is not scaled by delta. When powerMeter first drops below 0.96 it doubles
	 * velocity once and raises shake; below 0.01 it ends the burst, halves velocity and clears the
	 * tiers. With a spend rate of 0.05, the first frame takes 1.0 to 0.95 and doubles speed.
	 */
	private void updateMeterAndCatchers() {
		if (!lost) {
			if (powerDown) {
				powerMeter -= stats.boostSpendRate;
				if (powerMeter < 0.01f) {
					powerMeter = 0;
					powerDown = false;
					power = 0;
					resetMeterEffect = true;
					shakenOnce = false;
					velocity.x /= 2;
					velocity.y /= 2;
					
					close = false;
					king = false;
					irresistible = false;
					statusQuo = false;
					tension = false;
				} else if ((powerMeter < 0.96f) && !shakenOnce) {
					shake = true;
					shakenOnce = true;
					velocity.x *= 2;
					velocity.y *= 2;
				}
			}
		}
	}

	/**
	 * Input is ignored once lost. During a burst the speed is a fixed PLAYER_BOOST_VEL instead of
	 * stats.playerVel. A zero component counts as non-negative for negX and negY.
	 */
	public void movePlayer(double xComp, double yComp, float angle, float radians) {
		if (!lost) {
			if (!powerDown) {

				// xComp and yComp scale the speed, so a unit direction gives exactly
				// stats.playerVel; a later call replaces any doubling made by the meter drain.
				velocity.x = (float) xComp * stats.playerVel;
				velocity.y = (float) yComp * stats.playerVel;

			} else {

				velocity.x = (float) xComp * Stats.PLAYER_BOOST_VEL;
				velocity.y = (float) yComp * Stats.PLAYER_BOOST_VEL;

			}

			if (velocity.x < 0) {
				negX = true;
			} else {
				negX = false;
			}
			if (velocity.y < 0) {
				negY = true;
			} else {
				negY = false;
			}

			this.angle = angle;
			this.oppAngle = angle - 180;
			this.radians = radians;

		}
	}
	
	/**
	 * Spends a life, adds Catchers(6) and starts the blink with alpha at 1, falling 0.023 per
	 * frame.
	 */
	public void removeExtraLife() {
		stats.extraLives--;
		Catchers c = new Catchers(6);
		catchers.add(c);
		
		isInvuln = true;
	    invulnTimer = 0;
	    invulnAlpha = 1;
	    invulnAlphaVel = -0.023f;
	}
	
	/**
	 * The window ends on delta time, but alpha moves a fixed step per frame and bounces between 0
	 * and 1 by reversing its step, so a fade from 1 to 0 takes about 44 frames.
	 */
	private void updateInvuln(float delta) {
		if (isInvuln) {
	    	invulnTimer += delta;
	    	if (invulnTimer > INVULN_TIME) {
	    		isInvuln = false;
	    	}
			invulnAlpha += invulnAlphaVel;
			if (invulnAlpha < 0) {
				invulnAlpha = 0;
				invulnAlphaVel *= -1;
			} else if (invulnAlpha > 1) {
				invulnAlpha = 1;
				invulnAlphaVel *= -1;
			}
	    }
		
	}

	/**
	 * In game mode each call newly sets at most one tier, checking the highest first, so a jump
	 * straight past 99 sets only king. Catchers are added only while the list is empty. Outside
	 * game mode all flags are set and no burst starts, even if the meter passes 1.
	 */
	public void powerUp(boolean game) {
		if (!powerDown) {

			this.power += stats.boostFillRate;

			if (game) {
				// king triggers above 99, but the burst needs power/100 to reach 1.0, so power
				// 99.5 sets king without a burst; king's powerMeter of 1.0 is then replaced by
				// power/100.
				if (power > 99 && !king) {
					king = true;
					if (catchers.size() < 1) {
						catchers.clear();
						Catchers c = new Catchers(4);
						catchers.add(c);
					}
					
					this.powerMeter = 1.0f;
				} else if (power > 79 && !tension) {
					tension = true;
					if (catchers.size() < 1) {
						catchers.clear();
						Catchers c = new Catchers(3);
						catchers.add(c);
						
						Assets.playSoundSofter(Assets.powerup);
					}
				} else if (power > 59 && !statusQuo) {
					statusQuo = true;
					if (catchers.size() < 1) {
						catchers.clear();
						Catchers c = new Catchers(2);
						catchers.add(c);
						
						Assets.playSoundSofter(Assets.powerup);
					}
				} else if (power > 39 && !irresistible) {
					irresistible = true;
					if (catchers.size() < 1) {
						catchers.clear();
						Catchers c = new Catchers(1);
						catchers.add(c);
						
						Assets.playSoundSofter(Assets.powerup);
					}
				} else if (power > 19 && !close) {
					close = true;
					if (catchers.size() < 1) {
						Catchers c = new Catchers(0);
						catchers.add(c);
						
						Assets.playSoundSofter(Assets.powerup);
					}
				}
			} else {
				king = true;
				tension = true;
				statusQuo = true;
				irresistible = true;
				close = true;
			}
		

			powerMeter = this.power / 100.0f;


			// For example, power 101 gives a meter of 1.01, which is clamped to 1.0 and starts the
			// burst.
			if (this.powerMeter >= 1.0f && game) {
				this.powerMeter = 1.0f;
				powerDown = true;
				Assets.playSoundSoft(Assets.explosBegin);
			}
		}

	}

	/**
	 * Stops the player and ends any burst, while power and the tier flags keep their values.
	 */
	public void getBitten() {
		velocity.x = 0;
		velocity.y = 0;
		lost = true;
		powerDown = false;
		shakenOnce = false;
		powerMeter = 0;
		
	}

}
