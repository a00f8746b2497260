/*
 * Runs a scripted boss fight for a BestGirl: she moves through a fixed chain of arena positions
 * and fires one projectile pattern into the shared shark list at each stop. Each frame the caller
 * calls update, which moves her and advances the area and survival clocks, and shootSharks, which
 * spawns projectiles only while a timed window is open and she has arrived. Remarks, the shooting
 * window and the power-bar fade are queued on GameScreen.timer, so they run on wall-clock delays
 * rather than on the at-area time that update counts. gunTimer is shared by every pattern, so
 * leftover cooldown carries from one pattern into the next.
 */
package Objects.Waifus;

import Objects.Player;
import Objects.Sharks;
import Objects.Waifus.ShotSharks.CircleShot;
import Objects.Waifus.ShotSharks.ShyShot;
import Objects.Waifus.ShotSharks.TsunLine;
import Objects.Waifus.ShotSharks.YanShot;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

import framework.Fadener;
import framework.OverlapTester;
import framework.Vector2;

import java.util.ArrayList;

public class FinalBoss {
	/**
	 * Remark ids passed to BestGirl.setRemark, numbered in the order the script reaches them.
	 */
	public static final int MIDDLE_1 = 0,
			MIDDLE_1_1 = 1,
			LEFT_1 = 2,
			RIGHT_1 = 3,
			RIGHT_1_1 = 4,
			BOT_LEFT_1 = 5,
			BOT_RIGHT_1 = 6,
			BOT_RIGHT_1_1 = 7,
			MIDDLE_2 = 8,
			MIDDLE_2_1 = 9,
			FINAL_LINE_1 = 10,
			FINAL_LINE_2 = 11;
	
	/**
	 * Selects the pattern in shootSharks and is set per area by switchAreas; its starting 0 fires
	 * nothing at the first area, because shootSharks stays false until the first switch opens a
	 * window.
	 */
	public int sharkType = 0;
	/**
	 * ALL_EYES is 50 so it cannot clash with the pattern codes 0 to 3.
	 */
	private static final int ALL_EYES = 50,
	NUM_LINE_SHARKS = 12,
	NUM_STAR_SHARKS = 18;
	
	private static final int NUM_PELLETS = 10;
	
	private static final Vector2 MIDDLE_POS = new Vector2(-.5f, 5);
	private static final Vector2 LEFT_POS = new Vector2(MIDDLE_POS.x - 3.5f, 5.6f);
	private static final Vector2 RIGHT_POS = new Vector2(MIDDLE_POS.x + 3.5f, 5.6f);
	private static final Vector2 BOT_LEFT_POS = new Vector2(LEFT_POS.x, -6.6f);
	private static final Vector2 BOT_RIGHT_POS = new Vector2(RIGHT_POS.x, -6.6f);
	/**
	 * No branch of switchAreas tests for this final area, so once it is reached later switches
	 * only reopen the shooting window.
	 */
	private static final Vector2 MIDDLE_POS_2 = new Vector2(-.5f, 5.75f);
	
	private static final float TOTAL_TIME = 60,
			CIRCLE_SHOT_TIME = .75f,
			MACHINE_GUN_TIME = .2f,
			SHOTGUN_TIME = 1f,
			AREA_TIME = 10,
			PREP_TIME = 3.3f,
			START_SHOOT_TIME = 1,
			END_SHOOT_TIME = 8,
			STAR_SHOT_TIME = 1,
			LINE_SHOT_TIME = 1;
	
	/**
	 * areaTimer counts toward the next switch and miniGameTimer toward survival, and both advance
	 * only while she is at her area; gunTimer is the cooldown for whichever pattern is firing.
	 */
	float areaTimer, miniGameTimer, gunTimer = 0;
	Vector2 currentArea = MIDDLE_POS;
	public boolean hasSurvivedGame, shootSharks, destroyPowerBar;
	
	public FinalBoss(final BestGirl bestGirl, final Player player) {
		bestGirl.setNewArea();
		bestGirl.setRemark(MIDDLE_1); 
		
		// Starting at PREP_TIME shortens the first stay: the first switch comes after 10 - 3.3 =
		// 6.7 seconds at the middle.
		areaTimer = PREP_TIME;
		
		// Two seconds in, the second opening remark plays, and half a second later the power bar
		// is knocked away.
		GameScreen.timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				bestGirl.setRemark(MIDDLE_1_1);
				GameScreen.timer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						destroyPowerBar(bestGirl);
					}
				}, .5f);
			}
		}, 2);
		
		bestGirl.turnSpeed *= 2;
		
		
		
		// powerBarFader already exists here, because field initializers run before the constructor
		// body whatever their place in the file; full alpha lets destroyPowerBar fade it from
		// fully visible.
		powerBarFader.alpha = 1;
	}
	
	public Fadener powerBarFader = new Fadener();
	
	public void update(float delta, BestGirl girl, Player player) {
		girl.updateFinalBossPos(delta, currentArea, player.position);
		if(girl.isAtArea) {
			areaTimer += delta;
			if(areaTimer > AREA_TIME) {
				switchAreas(girl);
			}
			miniGameTimer += delta;
			// Survival needs 60 - 3.3 = 56.7 seconds at area; resetting to zero stops the reward
			// repeating next frame, though it would fire again after another 56.7 seconds.
			if(miniGameTimer > (TOTAL_TIME - PREP_TIME)) {
				hasSurvivedGame = true;
				player.powerMeter = 1;
				player.powerDown = true;
				Assets.playSoundSoft(Assets.explosBegin);
				miniGameTimer = 0;
			}
		} 
		
		powerBarFader.updateFadener(delta);
	}
	
	public void present(SpriteBatch batch, Player player) {
	}
	
	public void shootSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		// Nothing spawns while she is travelling or outside the window that opens 1 second and
		// closes 8 seconds after each switch.
		if(shootSharks && girl.isAtArea) {
			switch(sharkType) {
			case ALL_EYES:
				spawnAllSharks(delta, sharks, girl);
				break;
			case 0: //Tsun
				spawnTsunSharks(delta, sharks, girl);
				break;
			case 1: //Yan eyes
				spawnYanSharks(delta, sharks, girl);
				break;
			case 2: //Closed eyes
				spawnBlushSharks(delta, sharks, girl);
				break;
			case 3: //Big eyes
				spawnImoutoSharks(delta, sharks, girl);
				break;
			}
		}
	}
	
	/**
	 * Facing for the current area, set by returnCurrentAngle; the aimed patterns jitter finalAngle
	 * around it.
	 */
	float bGAngle;
	
	private void spawnTsunSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		gunTimer += delta;
		if(gunTimer > LINE_SHOT_TIME) {
			// The row runs perpendicular to her facing (angle + 90); space is 14 / 12 * 2 ≈ 2.33,
			// so dist steps from -14 to about 11.67 and the 12 sharks span from 14 units on one
			// side of her to 11.67 on the other.
			float radians = (float) Math.toRadians(girl.angle + 90), dist = -14,
					space = Math.abs(-14f / NUM_LINE_SHARKS) * 2;
			Vector2 pos = new Vector2();
			for(int i = 0; i < NUM_LINE_SHARKS; i++) {
				pos = new Vector2(girl.position.x - dist * (float)Math.cos(radians), 
						girl.position.y - dist * (float)Math.sin(radians));
				dist += space;
				sharks.add(new TsunLine(pos.x, pos.y, girl.angle));
			}
			gunTimer = 0;
		}
	}
	
	private void spawnYanSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		gunTimer += delta;
		if(gunTimer > MACHINE_GUN_TIME) {
			Sharks newShark = new YanShot(girl.position.x, girl.position.y, girl.angle);
			gunTimer = 0;
			// One time in ten the timer restarts at -0.2, doubling the next gap to 0.4 seconds.
			if(Math.random() < .1f) {
				gunTimer = -MACHINE_GUN_TIME;
			}
			sharks.add(newShark);
			// After each shot her aim moves to bGAngle offset by plusOrMinus() times a random
			// value below 50 degrees.
			girl.finalAngle = bGAngle + OverlapTester.plusOrMinus() * (float)(Math.random() * 50);
		}
	}
	
	private void spawnImoutoSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		gunTimer += delta;
		if(gunTimer > CIRCLE_SHOT_TIME) {
			// Each volley is three CircleShots, each given its index i and the count 3.
			for(int i = 0; i < 3; i++) {
				sharks.add(new CircleShot(girl.position.x, girl.position.y, i, 3, 2, girl.angle));
			}
			girl.finalAngle = bGAngle + OverlapTester.plusOrMinus() * (float)(Math.random() * 50);
			gunTimer = 0;
		}
	}
	
	private void spawnBlushSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		gunTimer += delta;
		if(gunTimer > SHOTGUN_TIME) {
			// Ten pellets 16 degrees apart fan from angle - 80 to angle + 64.
			float angle = girl.angle - 80, spacing = 16;
			Vector2 pos = new Vector2(girl.position.x + (float)Math.cos(girl.radians), 
					girl.position.y + (float)Math.sin(girl.radians));
			for(int i = 0; i < NUM_PELLETS; i++) {
				sharks.add(new ShyShot(girl.position.x, girl.position.y, angle));
				// Each pellet has a 15% chance of an extra YanShot on the same heading.
				if(Math.random() < .15f)
					sharks.add(new YanShot(girl.position.x, girl.position.y, angle));
				angle += spacing;
			}
			girl.finalAngle = bGAngle + OverlapTester.plusOrMinus() * (float)(Math.random() * 45);
			gunTimer = 0;
		}
	}
	
	private void spawnAllSharks(float delta, ArrayList<Sharks> sharks, BestGirl girl) {
		gunTimer += delta;
		if(gunTimer > STAR_SHOT_TIME) {
			float angle = girl.angle;
			// 18 YanShots 360 / 18 = 20 degrees apart form a full ring starting at her current
			// angle.
			for(int i = 0; i < NUM_STAR_SHARKS; i++) {
				sharks.add(new YanShot(girl.position.x, girl.position.y, angle));
				angle += 360f / NUM_STAR_SHARKS;
			}
			gunTimer = 0;
		}
		// Spins 5 degrees per call rather than per second, so the spin rate follows the call rate;
		// finalAngle is kept equal to angle.
		girl.angle += 5;
		if(girl.angle > 360) girl.angle -= 360;
		girl.finalAngle = girl.angle;
	}
	
	/**
	 * Steps along middle, left, right, bottom left, bottom right and final middle, setting the
	 * remark and pattern for the new area.
	 */
	private void switchAreas(final BestGirl bestGirl) {
		areaTimer = 0;
		if(currentArea.equals(MIDDLE_POS)) {
			currentArea = LEFT_POS;
			bestGirl.setRemark(LEFT_1);
			sharkType = 1;
		}
		else if(currentArea.equals(LEFT_POS)) {
			currentArea = RIGHT_POS;
			bestGirl.setRemark(RIGHT_1);
			sharkType = 2;
			GameScreen.timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					bestGirl.setRemark(RIGHT_1_1);
				}
			}, 2);
		}
		else if(currentArea.equals(RIGHT_POS)) {
			currentArea = BOT_LEFT_POS;
			bestGirl.setRemark(BOT_LEFT_1);
			sharkType = 3;
		}
		else if(currentArea.equals(BOT_LEFT_POS)) {
			currentArea = BOT_RIGHT_POS;
			bestGirl.setRemark(BOT_RIGHT_1);
			sharkType = 0;
			GameScreen.timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					bestGirl.setRemark(BOT_RIGHT_1_1);
				}
			}, 2);
		} else if(currentArea.equals(BOT_RIGHT_POS)) {
			currentArea = MIDDLE_POS_2;
			bestGirl.setRemark(MIDDLE_2);
			sharkType = ALL_EYES;
			// Final phase: remarks at 2, 8 and 10 seconds, and at 8 seconds she is turned to 270,
			// the angle returnCurrentAngle marks as down.
			GameScreen.timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					bestGirl.setRemark(MIDDLE_2_1);
				}
			}, 2);
			GameScreen.timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					bestGirl.setRemark(FINAL_LINE_1);
					bestGirl.finalAngle = 270;
				}
			}, 8);
			GameScreen.timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					bestGirl.setRemark(FINAL_LINE_2);
				}
			}, 10);
		}
		// Every switch, including those at the final area, opens a shooting window from 1 to 8
		// seconds after it.
		GameScreen.timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				shootSharks = true;
			}
		}, START_SHOOT_TIME);
		GameScreen.timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				shootSharks = false;
			}
		}, END_SHOOT_TIME);
		bestGirl.setNewArea();
	}
	
	/**
	 * Maps the current area to a facing in degrees and stores it in bGAngle for the aimed
	 * patterns; an area matching none of the tests keeps 270.
	 */
	public float returnCurrentAngle() {
		float angle = 270;//down
		if(!currentArea.equals(MIDDLE_POS)) {
			if(currentArea.equals(LEFT_POS)) {
				angle = 315; //left1
			} else if(currentArea.equals(RIGHT_POS)) {
				angle = 225; //right1
			} else if(currentArea.equals(BOT_LEFT_POS)) {
				angle = 45; //bot left
			} else if(currentArea.equals(BOT_RIGHT_POS)) {
				angle = 135; //bot right
			}
		}
		bGAngle = angle;
		return angle;
	}
	
	private void destroyPowerBar(final BestGirl bestGirl) {
		destroyPowerBar = true;
		// A 40 degree jolt to her aim, undone 0.2 seconds later.
		bestGirl.finalAngle += 40;
		
		GameScreen.timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				bestGirl.finalAngle -= 40;
			}
		}, .2f);
		
		powerBarFader.startFadingOut();
	}
}
