/*
 * Drives a waifu on the playing field: it copies eyes, looks and traits from a WaifuNew, and its
 * traits decide how it orbits the globe and whether it can chase. Each update either moves it
 * along its orbit shape while wade is set, or steers it toward a target or back to the globe. A
 * chase goes locateTarget, then biteTarget, then the return leg, and only arrival at the globe
 * sets wade and returned again so that locateTarget can start another. The three timers advance on
 * every update, whatever the state.
 */
package Objects.Waifus;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Circle;
import framework.DynamicGameObject;
import framework.OverlapTester;
import framework.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class WaifuShark extends DynamicGameObject
{
	// whether the waifu sharks are moving around the globe, or away from it
	public boolean wade, isChasing, isChaser, isBouncer;
	public Vector2 target;
	public int eyes, knockbackID;
	
	public static final float HALF_WIDTH = 0.27750f;
	public static final float HALF_HEIGHT = 0.13875f;
	public static final float WIDTH = HALF_WIDTH*2;
	public static final float HEIGHT = HALF_HEIGHT*2;
	public static final float WAIFU_SPEED = 11.1f;
	
	public boolean returned = true;
	public static final float RADIUS1 = 0.40700f;
	/**
	 * Collision circle placed RADIUS1 ahead of the sprite along its heading while it is chasing or
	 * returning.
	 */
	public Circle bounds1 = new Circle(0, 0, 0.185f);
	
	// variables for the different shark swarm traits
	public static final int CIRCLE = 0;
	/**
	 * Orbit shape codes; circleShape stays at its default of CIRCLE when there is no bouncer
	 * trait.
	 */
	private static final int FIGURE_EIGHT = 1, ZIG_ZAG = 2;
	private static final float BASE_WAIT_TIME = 6;
	public int circleShape;
	public float bounceTimer, waitTimer, bounceWaitTime, chaseWaitTime;
	public float randomAngle, angle;
	/**
	 * Negative, so -vel_X * WAIFU_SPEED gives about +9.45 units per second toward the destination.
	 */
	public float vel_X = -0.851f;
	public float vel_Y = -0.851f;
	/**
	 * Current heading in radians; each movement mode reads it and rewrites it.
	 */
	private float radians = 1.0f;
	
	// zig zag shapes
	Vector2 zigZagPos = new Vector2();
	private static final float ZIG_ZAG_SPEED = 0.03f;
	private static final float ZIG_ZAG_DIST = 1.8f;
	float zigRadians;
	public Circle zigZagBounds;
	boolean checkZigZagBounds = true;
	
	// circles and figure eights
	private static final float CIRCLE_RADIUS = 1.5f;
	private static final float FIGURE_EIGHT_RADIUS = 2.0f;
	
	// distance to the current destination
	public float distX = 100.0f, distY = 100.0f;
	
	public TextureRegion eyesTexture = new TextureRegion(), 
						 skirtTexture = new TextureRegion(), 
						 bowTexture = new TextureRegion();
	
	public boolean showSkirt = false, showBow = false;
	
	public float stateTime;
	public boolean draw;
	public boolean bestGirl;
	Random rand = new Random();
	
	public ArrayList<Trait> traits = new ArrayList<Trait>();
	
	public WaifuShark(WaifuNew waifu)
	{
		super(0, 0, WIDTH, HEIGHT);

		eyes = waifu.eyes;
		eyesTexture = Textures.returnEyeTexture(waifu.eyes);
		
		showBow = waifu.showBow;
		if (showBow)
			bowTexture = Textures.returnBowTexture(waifu.bow);
		
		showSkirt = waifu.showSkirt;
		if (showSkirt)
			skirtTexture = Textures.returnSkirtTexture(waifu.skirt);
		
		bestGirl = waifu.bestGirl;
		
		randomAngle = rand.nextInt(360);
		stateTime = rand.nextFloat();
		draw = false;
		wade = true;
		isChasing = false;
		isChaser = false;
		// The timers start at 5 so the first chase or bounce comes soon: a tier 1 wait is 6 / 1.05
		// ≈ 5.71 s, about 0.71 s away.
		waitTimer = BASE_WAIT_TIME-1;
		bounceTimer = BASE_WAIT_TIME-1;
		// Shares the WaifuNew's list by reference.
		traits = waifu.traits;
		
		// A later bouncer trait overrides an earlier one's shape and wait. Each wait is 6 / (1 +
		// 0.05 * tier), so tier 5 gives 4.8 s. Without a bruiser trait, chaseWaitTime stays 0.
		for(int i = 0; i < traits.size(); i++)
		{
			Trait t = traits.get(i);
			
			if(t.trait == Trait.BOUNCER_ZIG)
			{
				circleShape = ZIG_ZAG;
				zigZagBounds = new Circle(0, 0, 2.0f);
				isBouncer = true;
				bounceWaitTime = BASE_WAIT_TIME / (1.0f + (t.tier*0.05f));
			}
			else if(t.trait == Trait.BOUNCER_EIGHT)
			{
				circleShape = FIGURE_EIGHT;
				isBouncer = true;
				bounceWaitTime = BASE_WAIT_TIME / (1.0f + (t.tier*0.05f));
			}
			else if(t.trait == Trait.BOUNCER_CIRCLE)
			{
				circleShape = CIRCLE;
				isBouncer = true;
				bounceWaitTime = BASE_WAIT_TIME / (1.0f + (t.tier*0.05f));
			}
			else if(t.trait == Trait.BRUISER_IMOUTO || t.trait == Trait.BRUISER_SHY
					|| t.trait == Trait.BRUISER_TSUN || t.trait == Trait.BRUISER_YAN)
			{
				isChaser = true;
				chaseWaitTime = BASE_WAIT_TIME / (1.0f + (t.tier*0.05f));
			}
		}
		
		// Replaces any circle made in the loop, so every shark has a zigZagBounds.
		zigZagBounds = new Circle(0, 0, 2.0f);
	}
	
	public void update(float deltaTime, Vector2 globeCenter, float viewPoint)
	{
		if(wade)
		{
			// circle around the globe
			if(circleShape == CIRCLE)
				circle(globeCenter);
			
			// figure eight around the globe
			else if(circleShape == FIGURE_EIGHT)
				doFigureEight(globeCenter);
			
			// zig zag around the globe
			else if(circleShape == ZIG_ZAG)
				doZigZag(globeCenter);
		}
		
		else
		{
			// if attacking, they will instead go to the other shark's position
			if(isChasing)
			{
				// Both destinations are offset by 0.5 on each axis.
				distX = target.x - 0.5f - position.x;
				distY = target.y - 0.5f - position.y;
			}
			else // otherwise they go back to the globe
			{
				distX = globeCenter.x - 0.5f - position.x;
				distY = globeCenter.y - 0.5f - position.y;
				
				// Arrival needs both axis distances below 0.74; this is the only place where wade
				// and returned become true again.
				if(Math.abs(distX) < 0.740f && Math.abs(distY) < 0.740f)
				{
					wade = true;
					returned = true;
				}
			}
			
			// Moves with the velocity set on the previous update; velocity is also set before
			// radians is refreshed, so the heading lags the destination by one frame.
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			bounds1.center.set(position.x + HALF_WIDTH + (float) (RADIUS1 * Math.cos(radians)), 
								position.y + HALF_HEIGHT + (float) (RADIUS1 * Math.sin(radians)));
			velocity.x = -vel_X * WAIFU_SPEED * (float) Math.cos(radians);
			velocity.y = -vel_Y * WAIFU_SPEED * (float) Math.sin(radians);
			
			radians = (float) Math.atan2(distY, distX);
			// 57.29 approximates degrees per radian.
			angle = radians * 57.29f;
			randomAngle++;
			
			if(randomAngle > 359)
				randomAngle = 0;
		}
		
		waitTimer += deltaTime;
		stateTime += deltaTime;
		bounceTimer += deltaTime;
	}

	private void circle(Vector2 globeCenter)
	{
		// The point sits opposite the heading on a radius of 1.5 around the globe; randomAngle
		// gains one degree per call, so a lap takes 360 updates whatever the frame time.
		position.x = globeCenter.x - 0.259f - (float) (CIRCLE_RADIUS * Math.cos(radians));
		position.y = globeCenter.y - 0.074f - (float) (CIRCLE_RADIUS * Math.sin(radians));
		
		randomAngle++;
		
		if(randomAngle > 359)
			randomAngle = 0;

		angle = randomAngle - 90;
		radians = randomAngle / 57.29f;
	}

	private void doFigureEight(Vector2 globeCenter)
	{
		// At radians = 0, r1 = 2 / 2 = 1 and x lies 2 left of the globe; at radians = π/2, r1 =
		// 0.5 and both curve offsets are 0, which is where the loops cross. The y offset works out
		// to r1 * sin(2 * radians).
		float r1 = FIGURE_EIGHT_RADIUS / (3 - (float) Math.cos(2 * radians));
		position.x = globeCenter.x - 0.259f - r1 * (float) Math.cos(radians) * 2;
		position.y = globeCenter.y - r1 * (float) Math.sin(2 * radians) / 2 * 2;
		
		// Samples the curve 0.5 rad further along to get a facing direction.
		float radians2 = radians + 0.5f;
		
		float r2 = FIGURE_EIGHT_RADIUS / (3 - (float) Math.cos(2 * radians2));
		float x2 = globeCenter.x - r2 * (float) Math.cos(radians2) * 2;
		float y2 = globeCenter.y - r2 * (float) Math.sin(2 * radians2) / 2 * 2;
		
		// face towards a point slightly ahead on the path
		float theta = (float) Math.atan2(y2 - position.y, x2 - position.x);
		
		randomAngle++;
		
		if(randomAngle > 359)
			randomAngle = 0;
		
		angle = theta * 57.29f;
		radians = randomAngle / 57.29f;
	}

	private void doZigZag(Vector2 globeCenter)
	{
		zigZagBounds.center.set(globeCenter);
		// Position is the globe minus zigZagPos, so the shark moves opposite to its heading.
		position.x = globeCenter.x - 0.259f - zigZagPos.x;
		position.y = globeCenter.y - 0.074f - zigZagPos.y;
		
		zigZagPos.x += ZIG_ZAG_SPEED * Math.cos(radians);
		zigZagPos.y += ZIG_ZAG_SPEED * Math.sin(radians);
		
		if(checkZigZagBounds)
		{
			// On leaving the circle of radius 2.0, picks one new heading along the outward offset,
			// with each component scaled by a random factor in (0.1, 1] and then raised by 0.10.
			// Because position moves against the heading, this turns the shark back toward the
			// globe; the flag blocks another pick until it is inside again.
			if(!OverlapTester.pointInCircle(zigZagBounds, position.x, position.y))
			{
				zigRadians = (float) Math.atan2((position.y - globeCenter.y) 
						* (1 - (float)Math.random() *0.90f) +0.10f,
						(position.x - globeCenter.x) 
						* (1 - (float)Math.random() *0.90f) +0.10f); 
				// THE RANDOM NUMBER GENERATED AFFECTS THE STEADINESS OF THE ZIG ZAG
				checkZigZagBounds = false;
			}
		}
		else
		{
			if(OverlapTester.pointInCircle(zigZagBounds, position.x, position.y))
				checkZigZagBounds = true;
		}
		
		// Turns at most 0.1 rad per call toward zigRadians and clamps, so the heading never
		// overshoots.
		if(radians > zigRadians)
		{
			radians -= 0.1f;
			
			if(radians < zigRadians)
				radians = zigRadians;
		}
		
		else if(radians < zigRadians)
		{
			radians += 0.1f;
			
			if(radians > zigRadians)
				radians = zigRadians;
		}
		
		randomAngle = radians * 57.29f;
		// Faces 180 degrees from the heading, matching the reversed motion.
		angle = randomAngle + 180;
		radians = randomAngle / 57.29f;
	}
	
	// finds the sharks to void
	public void locateTarget(Vector2 targetPosition, int targetID)
	{
		// Starts a chase only when the shark is not already chasing, is back at the globe and has
		// a waitTimer above chaseWaitTime; it stores the target reference, not a copy, and
		// restarts the wait.
		if(!isChasing && returned && waitTimer > chaseWaitTime)
		{
			isChasing = true;
			wade = false;
			target = targetPosition;
			knockbackID = targetID;
			waitTimer = 0;
		}
	}
	
	// chases the positions of the sharks to void
	public void biteTarget(Vector2 targetPosition)
	{
		// Ends the chase leg: update only reads target while isChasing, so the shark steers back
		// to the globe, and with returned false locateTarget is refused until it arrives.
		isChasing = false;
		target = targetPosition;
		returned = false;
	}
}
