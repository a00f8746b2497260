/*
 * Runs one mini-game at a time for a player and a BestGirl. The games are a race to a finish line,
 * a farming chain that ends in handing over a rose, a chase that ends when the player touches a
 * slowing target, a run that leaves a pointer trailing her, a follow-the-turns yoga routine, and a
 * delegated final boss. The constructor fixes gameID and calls the matching setup method;
 * updateMiniGames and the present methods then dispatch on gameID each frame. The games share one
 * gameTimer, add guide pointers to World.pointers, raise public flags for outside code and defer
 * steps through GameScreen.timer. Wins and losses decided here are reported through endMiniGame,
 * which records the result on the player and clears that timer.
 */
package Objects.Waifus;

import Objects.Catchers;
import Objects.Player;
import Objects.Pointer;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.GameScreen;
import com.Dorvora.Sharks.Settings;
import com.Dorvora.Sharks.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

import framework.Fadener;
import framework.OverlapTester;
import framework.Sprites.SliderNExpander;
import framework.Sprites.Sprite;
import framework.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class MiniGame
{

	/**
	 * The random draw in the constructor covers only RACE through YOGA (7 to 11), while FINAL_BOSS
	 * comes from typeOfMiniGame. SUCCESS and DEFEAT are handed to Catchers, and DELIVERY and YOGA
	 * also pick player textures.
	 */
	public static final int RACE = 7, FARMING = 8, HIDE_N_SEEK = 9, DELIVERY = 10, YOGA = 11, FINAL_BOSS = 12,
			SUCCESS = 13, DEFEAT = 14, REALISTIC = 15, SIMULATOR = 16, FINAL_BOSS_2 = 17;
	/**
	 * Times are in seconds; RACE_DISTANCE is the world-unit gap between the player and the finish
	 * line at setup. GROW_TIME is spent once per growth stage, so a rose takes two of them.
	 */
	private static final int RACE_DISTANCE = 50, GROW_TIME = 3, DELIVERY_MOVE_TIME = 6;
	private static final float SHY_GROUP_MOVE_TIME = 2.5f, TIME_PER_EXERCISE = 3.5f;
	/**
	 * An exercise starts on each 3.5 s tick for counts 0 through 5, so the win comes on the
	 * seventh tick, once the count has passed 5.
	 */
	private static final int TURNS_NEEDED = 5;
	public static final int NUM_SHY_SHARKS = 12;
	float finalYogaAngle, exitYPos = 3.6f, startingPlayerAngle, timeAtWrongDir;
	/**
	 * Every timed phase shares this timer, and each phase change resets it to 0 so the next phase
	 * counts from zero.
	 */
	private float gameTimer;
	public boolean spawnShyGroup;
	public boolean presentYogaText, isCirclingItOut, isTurningRight, isTurningLeft;
	public boolean isReturningRose;
	/**
	 * settingUpNextItem stays true during the 1.5 s delay between farm items, so the overlap check
	 * cannot advance the chain twice.
	 */
	boolean roseIsReady, settingUpNextItem;
	public boolean spawnDeliveryCirclers;
	public boolean sayNoNoNo, sayYesYesYes;
	/**
	 * Set while circling and read by the task that runs 1.9 s after a circle exercise starts.
	 */
	boolean hasTurned90, hasTurned180, hasTurned270;
	public Sprite neededFarmItem, heldFarmItem;
	public boolean success;
	public Sprite finishLine;
	/**
	 * Turns true on the first yoga update once BestGirl is not exiting, and gates both the
	 * exercise logic and presentYoga.
	 */
	boolean presentYogaScreen;
	/**
	 * Degrees the drawn sharks have turned in circle mode, so their angle snaps back to 90 after
	 * one full turn.
	 */
	float totalCircled;
	public boolean isAtFinalPos;
	/**
	 * Spot for the next farm item, computed before the delayed task runs so that the task places
	 * the item there.
	 */
	float randXDist, randYDist;
	Random rand = new Random();
	public int gameID;

	public FinalBoss finalBoss;

	/*
	 * For Hide'n'Seek
	 */ Vector2 hideNSeekPos = new Vector2();

	/*
	 * For the yoga
	 */ int numberOfTurns = 0;
	/**
	 * yogaTimer measures the current exercise and is reset on every 3.5 s tick; yogaAngle is the
	 * drawn rotation of the yoga sharks, with 90 as the neutral pose.
	 */
	float yogaStateTime, yogaTimer, yogaAngle = 90;
	/**
	 * Recomputed on every draw, relative to the player's position.
	 */
	Vector2 bGYogaPos, yogaPos2, yogaPos3, yogaPos4, yogaPos5, yogaDim;
	Fadener yogaFader = new Fadener(), textFader = new Fadener();
	public boolean isSpriteTextMade, defeatedInYoga;
	Sprite yogaText;
	SliderNExpander leftSlider, rightSlider, circleSlider, miniGameTitle;

	public MiniGame(Player player, BestGirl bestGirl, final int typeOfMiniGame, ArrayList<Integer> gameIDsUsed)
	{
		// typeOfMiniGame values 5, 15, 25 and 35 force the final boss; any other value draws a
		// random game.
		if (typeOfMiniGame == 5 || typeOfMiniGame == 15 || typeOfMiniGame == 25 || typeOfMiniGame == 35) this.gameID = FINAL_BOSS;
		else
		{
			// Make sure the gameID has not been used yet
			boolean hasGottenID = true;

			// Redraws from IDs 7 to 11 until it gets one not in gameIDsUsed, so the loop ends only
			// if at least one of the five is absent from the list. The list is read here, never
			// added to.
			while (hasGottenID)
			{
				this.gameID = rand.nextInt(5) + RACE;
				hasGottenID = false;

				for (int i = 0; i < gameIDsUsed.size(); i++)
				{
					if (this.gameID == gameIDsUsed.get(i)) hasGottenID = true;
				}

			}

		}

		// FARMING and FINAL_BOSS get an empty title asset because presentMiniGameScreen lays their
		// title images over that area.
		switch (gameID)
		{
			case RACE:
				setupRace(player.position, bestGirl, player);
				miniGameTitle = new SliderNExpander(Assets.race, 0, 16, 415, 109, -415, 0, false);
				break;
			case FARMING:
				setupFarming(bestGirl.position, false);
				miniGameTitle = new SliderNExpander(Assets.empty, 0, 16, 415, 109, -415, 0, false);
				break;
			case HIDE_N_SEEK:
				setupHideNSeek(bestGirl);
				miniGameTitle = new SliderNExpander(Assets.hideNSeek, 0, 16, 415, 109, -415, 0, false);
				break;
			case DELIVERY:
				setupDelivery(player, bestGirl);
				miniGameTitle = new SliderNExpander(Assets.deliverPizza, 0, 16, 415, 109, -415, 0, false);
				break;
			case YOGA:
				setupYoga(bestGirl, player);
				miniGameTitle = new SliderNExpander(Assets.blendIn, 0, 16, 415, 109, -415, 0, false);
				break;
			case FINAL_BOSS:
				setupFinalBoss(bestGirl, player);
				miniGameTitle = new SliderNExpander(Assets.empty, 0, 16, 415, 109, -415, 0, false);
				break;
		}

	}

	public void updateMiniGames(float delta, Player player, BestGirl bestGirl)
	{
		switch (gameID)
		{
			case RACE:
				updateRace(delta, player, bestGirl);
				break;
			case FARMING:
				updateFarming(delta, player, bestGirl);
				break;
			case HIDE_N_SEEK:
				updateHideNSeek(delta, bestGirl);
				break;
			case DELIVERY:
				updateDelivery(delta, player, bestGirl);
				break;
			case YOGA:
				updateYoga(delta, bestGirl, player);
				break;
			case FINAL_BOSS:
				updateFinalBoss(delta, bestGirl, player);
				break;
		}
	}

	/**
	 * The finish is checked only while BestGirl is not exiting. She is tested first, so if both
	 * cross in the same update the player loses.
	 */
	private void updateRace(float delta, Player player, BestGirl bestGirl)
	{
		if (!bestGirl.isExiting)
		{
			if (bestGirl.position.y > finishLine.position.y)
			{
				endMiniGame(false, player, bestGirl);
			}
			else if (player.position.y > finishLine.position.y) endMiniGame(true, player, bestGirl);

			// A 0.5% chance per update means the wave toggles about every 200 updates, roughly 3.3
			// s at 60 updates a second.
			if (Math.random() < .005f) bestGirl.moveInAWave = !bestGirl.moveInAWave;
		}

		// 4.875 is half of the line's 9.75 width, so the line stays centred on the player's x and
		// cannot be passed beside it.
		finishLine.position.x = player.position.x - 4.875f;

		bestGirl.updatePosition(delta);
	}

	/**
	 * In the first phase the player fetches the seeds, then the watering can. Once isReturningRose
	 * is set, the pot grows and the rose is taken back to BestGirl.
	 */
	private void updateFarming(float delta, Player player, BestGirl bestGirl)
	{
		if (!isReturningRose)
		{
			if (!settingUpNextItem)
			{
				// Touching the needed item with the held pot advances the chain through
				// setupFarming(..., true).
				if (OverlapTester.overlapRectangles(heldFarmItem.bounds, neededFarmItem.bounds)) setupFarming(bestGirl.position, true);

				gameTimer += delta;

				// After every 8 s without progress a pointer to the item is added, but only if no
				// pointer is already present.
				if (gameTimer > 8)
				{
					if (World.pointers.size() < 1) createPointer(neededFarmItem.position);
					gameTimer = 0;
				}
			}
		}
		else if (!bestGirl.isExiting)
		{
			if (!roseIsReady)
			{
				gameTimer += delta;

				// After 3 s the watered pot shows its second stage, and 3 s later the rose, for 6
				// s in all; only then does a pointer go to BestGirl.
				if (gameTimer > GROW_TIME)
				{
					gameTimer = 0;

					if (heldFarmItem.texture.equals(Assets.wateredPot)) heldFarmItem.texture = Assets.wateredPot2;

					else
					{
						heldFarmItem.texture = Assets.rose;
						roseIsReady = true;
						createPointer(bestGirl.position);
					}

				}

			}
			else
			{
				// Touching BestGirl with the rose wins.
				if (OverlapTester.overlapRectangles(heldFarmItem.bounds, bestGirl.bounds))
				{
					endMiniGame(true, player, bestGirl);
					heldFarmItem.fader.startFadingOut();
				}

				gameTimer += delta;

				if (gameTimer > 10)
				{
					if (World.pointers.size() < 1) createPointer(bestGirl.position);
					gameTimer = 0;
				}
			}
		}

		// The held item trails the player by (-0.93, -0.75) plus velocity times 0.35, halved
		// during powerDown. With x velocity 4 the x offset is -0.93 + 1.4 = 0.47, or -0.23 with
		// powerDown. Bounds move with it because the overlap checks use bounds.
		if (player.powerDown)
		{
			heldFarmItem.position.set(player.position.x - .93f + player.velocity.x * .35f / 2, player.position.y - .75f + player.velocity.y * .35f / 2);
			heldFarmItem.bounds.lowerLeft.set(heldFarmItem.position.x, heldFarmItem.position.y);
		}

		else
		{
			heldFarmItem.position.set(player.position.x - .93f + player.velocity.x * .35f, player.position.y - .75f + player.velocity.y * .35f);
			heldFarmItem.bounds.lowerLeft.set(heldFarmItem.position.x, heldFarmItem.position.y);
		}

		if (bestGirl.isExiting) bestGirl.updatePosition(delta);
		else bestGirl.moveInACircle(delta);
	}

	/**
	 * BestGirl runs along her random heading for 6 s, then her speed drops to a quarter, 6.5 to
	 * 1.625. After that a pointer is placed, spawnDeliveryCirclers is raised and she circles until
	 * the player's circle bounds touch her rectangle. The flag is not reset here.
	 */
	private void updateDelivery(float delta, Player player, BestGirl bestGirl)
	{
		if (!isAtFinalPos)
		{
			gameTimer += delta;

			if (gameTimer > DELIVERY_MOVE_TIME)
			{
				isAtFinalPos = true;
				gameTimer = 0;
				bestGirl.baseVel = bestGirl.baseVel / 4f;
				createPointer(bestGirl.position);
				spawnDeliveryCirclers = true;
			}

			else bestGirl.updatePosition(delta);
		}

		else
		{
			if (!bestGirl.isExiting)
			{
				bestGirl.moveInACircle(delta);

				if (OverlapTester.overlapCircleRectangle(player.bounds1, bestGirl.bounds)) endMiniGame(true, player, bestGirl);
			}
			else bestGirl.updatePosition(delta);

			gameTimer += delta;

			// The pointer is re-added every 10 s if none remains.
			if (gameTimer > 10)
			{
				if (World.pointers.size() < 1) createPointer(bestGirl.position);
				gameTimer = 0;
			}

		}

	}

	/**
	 * BestGirl runs for 2.5 s at 9.75, then slows to a seventh (about 1.39), and setVel reapplies
	 * that speed.
	 */
	private void updateHideNSeek(float delta, BestGirl bestGirl)
	{

		if (!isAtFinalPos)
		{
			gameTimer += delta;

			if (gameTimer > SHY_GROUP_MOVE_TIME)
			{
				isAtFinalPos = true;
				gameTimer = 0;
				bestGirl.baseVel = bestGirl.baseVel / 7f;
				bestGirl.setVel();
				spawnShyGroup = true;
				hideNSeekPos.set(bestGirl.position);

				// The task first runs after 1.5 s and then every 2 s, each time replacing all
				// pointers with one at hideNSeekPos. It repeats until GameScreen.timer is cleared,
				// as endMiniGame does.
				GameScreen.timer.scheduleTask(new Timer.Task()
				{
					@Override
					public void run()
					{
						World.pointers.clear();
						createPointer(hideNSeekPos);
					}
				}, 1.5f, 2);
			}

			else bestGirl.updatePosition(delta);

			// Kept current every update so the repeating task points at where she is now, not
			// where she stopped.
			hideNSeekPos.set(bestGirl.position);
		}

		else
		{
			hideNSeekPos.set(bestGirl.position);
			bestGirl.updatePosition(delta);
		}

	}

	/**
	 * Exercises go right, left, circle, left, right, circle, one per 3.5 s. Leaning the wrong way
	 * or failing a circle loses, and finishing all of them wins; both results reach endMiniGame
	 * after a 1.5 s delay.
	 */
	private void updateYoga(float delta, final BestGirl bestGirl, final Player player)
	{
		bestGirl.updatePosition(delta);

		/*
		 * To Start The Yoga
		 */ if (!presentYogaScreen)
		{
			// setupYoga calls exitScreen(false) on BestGirl, and the routine starts only once she
			// is not exiting.
			if (!bestGirl.isExiting)
			{
				presentYogaScreen = true;
				yogaFader.startFadingIn();

				presentYogaText();
			}
		}

		else
		{
			/*
			 * Turn Controls
			 */ if (yogaTimer > TIME_PER_EXERCISE)
			{
				presentYogaText = false;

				// Once the count passes 5, the win banner is shown now and endMiniGame follows 1.5
				// s later.
				if (numberOfTurns > TURNS_NEEDED)
				{
					GameScreen.timer.scheduleTask(new Timer.Task()
					{
						@Override
						public void run()
						{
							endMiniGame(true, player, bestGirl);
						}
					}, 1.5f);

					endYogaGame(true);
				}

				else if (numberOfTurns == 0 || numberOfTurns == 4)
				{
					isTurningLeft = false;
					isTurningRight = true;
					isCirclingItOut = false;

					// A right turn aims the drawn sharks at 45 and a left turn at 135, each 45
					// degrees off the neutral 90.
					finalYogaAngle = 45;
					createSliders();
					timeAtWrongDir = 0;
				}

				else if (numberOfTurns == 1 || numberOfTurns == 3)
				{
					isTurningRight = false;
					isTurningLeft = true;
					isCirclingItOut = false;

					finalYogaAngle = 135;
					createSliders();
					timeAtWrongDir = 0;
				}

				else if (numberOfTurns == 2 || numberOfTurns == 5)
				{
					isCirclingItOut = true;
					isTurningLeft = false;
					isTurningRight = false;
					finalYogaAngle = 90;
					totalCircled = 0;

					hasTurned90 = false;
					hasTurned180 = false;
					hasTurned270 = false;

					// The start angle is normalised to 0 to 360 so it can be compared with the
					// normalised player angle below.
					startingPlayerAngle = player.angle;

					if (startingPlayerAngle < 0) startingPlayerAngle += 360;

					createSliders();

					// After 1.9 s, the circle passes only if all three quarter marks were reached;
					// otherwise the game is lost.
					GameScreen.timer.scheduleTask(new Timer.Task()
					{
						@Override
						public void run()
						{
							if (hasTurned90 && hasTurned180 && hasTurned270)
							{
								isCirclingItOut = false;
								yogaAngle = 90;
							}
							else
							{
								endYogaGame(false);

								GameScreen.timer.scheduleTask(new Timer.Task()
								{
									@Override
									public void run()
									{
										endMiniGame(false, player, bestGirl);
									}
								}, 1.5f);
							}
						}
					}, 1.9f);
				}

				numberOfTurns++;
				yogaTimer = 0;
			}

			/*
			 * Check to see that they are actually following through
			 */ float playerY = player.angle;

			if (playerY < 0) playerY += 360;

			// Make a little bit of time for the animation...
			if (yogaTimer > 0.9f && !presentYogaText)
			{
				// A left turn needs the angle between 90 and 270 inclusive, and a right turn needs
				// it outside that open range. Time spent wrong adds up and is not cleared on
				// recovery, so more than 0.3 s in total within one exercise loses.
				if (isTurningLeft)
				{
					if ((playerY < 90 || playerY > 270))
					{
						timeAtWrongDir += delta;

						if (timeAtWrongDir > 0.3f)
						{
							endYogaGame(false);

							GameScreen.timer.scheduleTask(new Timer.Task()
							{
								@Override
								public void run()
								{
									endMiniGame(false, player, bestGirl);
								}
							}, 1.5f);
						}

					}

				}
				else if (isTurningRight)
				{
					if ((playerY > 90 && playerY < 270))
					{
						timeAtWrongDir += delta;

						if (timeAtWrongDir > 0.3f)
						{
							endYogaGame(false);

							GameScreen.timer.scheduleTask(new Timer.Task()
							{
								@Override
								public void run()
								{
									endMiniGame(false, player, bestGirl);
								}
							}, 1.5f);
						}

					}
				}
			}

			/*
			 * To make sure they do the move correctly
			 */ if (isCirclingItOut && !presentYogaText)
			{

				// The bands sit about 90, 180 and 270 degrees from the start, with 40-degree gaps,
				// and use absolute differences, so either direction counts. Starting at 350, an
				// angle of 80 gives 270 and an angle of 260 gives 90. Coming back near the start
				// after the 90 and 180 marks also counts as the 270 mark.
				if (Math.abs(playerY - startingPlayerAngle) < 130 && Math.abs(playerY - startingPlayerAngle) > 50) hasTurned90 = true;

				if (Math.abs(playerY - startingPlayerAngle) < 220 && Math.abs(playerY - startingPlayerAngle) > 140) hasTurned180 = true;

				if ((Math.abs(playerY - startingPlayerAngle) < 310 && Math.abs(playerY - startingPlayerAngle) > 230) || (hasTurned90 && hasTurned180 && Math.abs(playerY - startingPlayerAngle) < 50)) hasTurned270 = true;
			}
		}

		/*
		 * For the next angle
		 */ if (isCirclingItOut)
		{
			// Rotates 3 degrees per update without using delta, so a full turn takes 120 updates.
			yogaAngle += 3;
			totalCircled += 3;

			if (yogaAngle > 360) yogaAngle -= 360;

			if (totalCircled > 360)
			{
				yogaAngle = 90;
				totalCircled = 0;
			}
		}
		else
		{
			// Steps 3 degrees toward the target. 45 and 135 are each 15 steps from 90 and a whole
			// number of steps apart, so the angle lands exactly and stops.
			if (yogaAngle < finalYogaAngle) yogaAngle += 3;
			else if (yogaAngle > finalYogaAngle) yogaAngle -= 3;
		}

		yogaTimer += delta;
	}

	/**
	 * Shows the banner and fades its text out 1 s later. The flag stays set until the next 3.5 s
	 * tick clears it.
	 */
	private void presentYogaText()
	{
		presentYogaText = true;

		GameScreen.timer.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				textFader.startFadingOut();
			}
		}, 1f);
	}

	/**
	 * Both results show a banner and fade the sharks out after 1 s. A loss also sets
	 * defeatedInYoga, which makes presentYoga lift the sharks away, and turns the pose back toward
	 * 90. Clearing isSpriteTextMade allows makeSpriteText to build the text for the new message.
	 */
	private void endYogaGame(final boolean playerWins)
	{
		if (playerWins)
		{
			presentYogaText();
			isSpriteTextMade = false;
			isTurningRight = false;
			isTurningLeft = false;
			isCirclingItOut = false;
			yogaAngle = 90;
			sayYesYesYes = true;

			GameScreen.timer.scheduleTask(new Timer.Task()
			{
				@Override
				public void run()
				{
					yogaFader.startFadingOut();
				}
			}, 1f);
		}

		else
		{
			presentYogaText();
			isSpriteTextMade = false;
			yogaTimer = 0;
			isTurningRight = false;
			isTurningLeft = false;
			isCirclingItOut = false;
			defeatedInYoga = true;
			finalYogaAngle = 90;
			sayNoNoNo = true;

			GameScreen.timer.scheduleTask(new Timer.Task()
			{
				@Override
				public void run()
				{
					yogaFader.startFadingOut();
				}
			}, 1f);
		}

		miniGameTitle.exit();
	}

	private void updateFinalBoss(float delta, BestGirl bestGirl, Player player)
	{
		finalBoss.update(delta, bestGirl, player);

		// The flag is reset after ending so the ending is handled only once.
		if (finalBoss.hasSurvivedGame)
		{
			endMiniGame(true, player, bestGirl);
			finalBoss.hasSurvivedGame = false;
			bestGirl.exitScreen(true);
		}
	}

	/**
	 * The result is recorded as a Catchers entry on the player. clear() cancels every pending task
	 * on GameScreen.timer, including delayed farming steps and the repeating pointer task.
	 * Resetting the texture to the current skin undoes the DELIVERY and YOGA textures set during
	 * setup.
	 */
	public void endMiniGame(boolean playerWins, Player player, BestGirl bestGirl)
	{

		if (playerWins)
		{
			success = true;
			Catchers catcher = new Catchers(SUCCESS);
			player.catchers.add(catcher);
			Assets.playSoundSofter(Assets.powerup);
		}

		else
		{
			Catchers catcher = new Catchers(DEFEAT);
			player.catchers.add(catcher);
			Assets.playSoundSofter(Assets.powerup);
		}

		bestGirl.exitScreen(true);
		GameScreen.timer.clear();

		miniGameTitle.exit();

		player.playerTexture = new Player.PlayerTexture(Settings.currentSkin);
	}

	private void setupRace(Vector2 playerPos, BestGirl bestGirl, Player player)
	{
		bestGirl.finalAngle = 90;
		// BestGirl runs at 92% of the player's speed, so the player can win only by starting well
		// or steering better.
		bestGirl.baseVel = player.stats.playerVel * .92f;

		finishLine = new Sprite(Assets.finishLine, playerPos.x - 4.875f, playerPos.y + RACE_DISTANCE, 9.75f, 1.6148362f);

		// Points at the centre of the finish line, 50 units above the player's starting position.
		Vector2 pointerCenter = new Vector2(finishLine.position.x + 4.875f, finishLine.position.y);

		createPointer(pointerCenter);
	}

	private void setupFarming(Vector2 bGPos, boolean isUpdatingSprite)
	{
		// Each axis gets an offset of 10 to 16 units from BestGirl, scaled by
		// OverlapTester.plusOrMinus().
		randXDist = bGPos.x + OverlapTester.plusOrMinus() * ((float) Math.random() * 6 + 10);
		randYDist = bGPos.y + OverlapTester.plusOrMinus() * (10 + (float) Math.random() * 6);

		if (!isUpdatingSprite)
		{
			heldFarmItem = new Sprite(Assets.potOfDirt, 0, 0, 1.736f, 1.513f);
			neededFarmItem = new Sprite(Assets.seeds, randXDist, randYDist, 1.736f, 1.513f);
			createPointer(neededFarmItem.position);
		}
		else
		{
			// Seeds lead to a planted pot and a watering can, and the watering can leads to a
			// watered pot and the return phase. Each swap happens 1.5 s later, while the old item
			// fades out.
			if (neededFarmItem.texture.equals(Assets.seeds))
			{
				GameScreen.timer.scheduleTask(new Timer.Task()
				{
					@Override
					public void run()
					{
						heldFarmItem = new Sprite(Assets.potOfPlanted, 0, 0, 1.736f, 1.513f);
						neededFarmItem = new Sprite(Assets.wateringCan, randXDist, randYDist, 1.736f, 1.513f);
						createPointer(neededFarmItem.position);
						settingUpNextItem = false;
					}
				}, 1.5f);

				neededFarmItem.fader.startFadingOut();
				settingUpNextItem = true;
			}

			else if (neededFarmItem.texture.equals(Assets.wateringCan))
			{
				GameScreen.timer.scheduleTask(new Timer.Task()
				{
					@Override
					public void run()
					{
						heldFarmItem.texture = Assets.wateredPot;
						neededFarmItem = new Sprite(Assets.empty, randXDist, randYDist, 1.736f, 1.513f);
						isReturningRose = true;
						settingUpNextItem = false;
					}
				}, 1.5f);

				neededFarmItem.fader.startFadingOut();
				settingUpNextItem = true;
			}
		}

		gameTimer = 0;
	}

	private void setupDelivery(Player player, BestGirl bestGirl)
	{
		bestGirl.finalAngle = rand.nextInt(360);
		bestGirl.baseVel = 6.5f;
		// Normalises BestGirl's current angle, not the new finalAngle.
		resetBGAngle(bestGirl);

		player.playerTexture = new Player.PlayerTexture(DELIVERY);
	}

	private void setupHideNSeek(BestGirl bestGirl)
	{
		bestGirl.finalAngle = rand.nextInt(360);
		bestGirl.baseVel = 9.75f;
		resetBGAngle(bestGirl);
	}

	private void setupYoga(BestGirl bestGirl, Player player)
	{

		// The five sharks are drawn here, not BestGirl, who is sent away by exitScreen(false).
		bestGirl.exitScreen(false);
		bGYogaPos = new Vector2();
		yogaPos2 = new Vector2();
		yogaPos3 = new Vector2();
		yogaPos4 = new Vector2();
		yogaPos5 = new Vector2();

		yogaDim = new Vector2(1.554f, .777f);
		createSliders();

		player.playerTexture = new Player.PlayerTexture(YOGA);
		finalYogaAngle = 90;

		textFader.startFadingIn();
	}

	private void setupFinalBoss(BestGirl bestGirl, Player player)
	{
		finalBoss = new FinalBoss(bestGirl, player);
	}

	/**
	 * New slider instances are made for every exercise.
	 */
	private void createSliders()
	{
		leftSlider = new SliderNExpander(Assets.turnLeft, 99, 1240, 263, 102, 470, 1140, true);
		rightSlider = new SliderNExpander(Assets.turnRight, 593, 1240, 275, 102, 222, 1140, true);
		circleSlider = new SliderNExpander(Assets.circleItOut, 224, 928, 513, 106, 224, 1328, true);
	}

	/**
	 * Adjusts only once, so -30 becomes 330 and 400 becomes 40, but -400 ends at -40.
	 */
	private void resetBGAngle(BestGirl bestGirl)
	{
		if (bestGirl.angle < 0) bestGirl.angle += 360;
		else if (bestGirl.angle > 360) bestGirl.angle -= 360;
	}

	/**
	 * Only these four games draw in world space; HIDE_N_SEEK and DELIVERY draw nothing here.
	 */
	public void presentMiniGame(SpriteBatch batch, Player player)
	{
		switch (gameID)
		{
			case RACE:
				presentRace(batch);
				break;
			case FARMING:
				presentFarming(batch);
				break;
			case YOGA:
				presentYoga(batch, player);
				break;
			case FINAL_BOSS:
				presentFinalBoss(batch, player);
				break;
		}

	}

	public void presentRace(SpriteBatch batch)
	{
		finishLine.draw(batch);
	}

	public void presentFarming(SpriteBatch batch)
	{
		heldFarmItem.drawWithFade(batch);
		neededFarmItem.drawWithFade(batch);
	}

	public void presentYoga(SpriteBatch batch, Player player)
	{

		if (presentYogaScreen)
		{
			batch.setColor(1, 1, 1, yogaFader.alpha);

			// After a loss, the formation rises 3 units a second from its starting 3.6 above the
			// player.
			if (defeatedInYoga) exitYPos += 3 * Gdx.graphics.getDeltaTime();

			bGYogaPos.set(player.position.x - 1, player.position.y + exitYPos);
			yogaPos2.set(bGYogaPos.x - 2, bGYogaPos.y - .6f);
			yogaPos3.set(bGYogaPos.x + 2, bGYogaPos.y - .6f);
			yogaPos4.set(bGYogaPos.x + 4, bGYogaPos.y - 1.2f);
			yogaPos5.set(bGYogaPos.x - 4, bGYogaPos.y - 1.2f);

			// Five sharks form a V: one in the centre, two 2 units to each side and 0.6 lower, two
			// 4 units out and 1.2 lower. Different keyframe offsets keep them out of step.
			batch.draw(Assets.yogaShark.getKeyFrame(yogaStateTime, true), bGYogaPos.x, bGYogaPos.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);
			batch.draw(Assets.blushEyes, bGYogaPos.x, bGYogaPos.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);

			batch.draw(Assets.yogaShark.getKeyFrame(yogaStateTime + .3f, true), yogaPos2.x, yogaPos2.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);
			batch.draw(Assets.blushEyes, yogaPos2.x, yogaPos2.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);

			batch.draw(Assets.yogaShark.getKeyFrame(yogaStateTime + .8f, true), yogaPos3.x, yogaPos3.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);
			batch.draw(Assets.blushEyes, yogaPos3.x, yogaPos3.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);

			batch.draw(Assets.yogaShark.getKeyFrame(yogaStateTime + 1.2f, true), yogaPos4.x, yogaPos4.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);
			batch.draw(Assets.blushEyes, yogaPos4.x, yogaPos4.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);

			batch.draw(Assets.yogaShark.getKeyFrame(yogaStateTime + 1f, true), yogaPos5.x, yogaPos5.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);
			batch.draw(Assets.blushEyes, yogaPos5.x, yogaPos5.y, yogaDim.x / 2, yogaDim.y / 2, yogaDim.x, yogaDim.y, 1, 1, yogaAngle);

			// No delta is passed in, so the animation and the fader advance by the frame delta
			// each time this draws.
			yogaStateTime += Gdx.graphics.getDeltaTime();

			yogaFader.updateFadener(Gdx.graphics.getDeltaTime());
		}
	}

	public void makeSpriteText(OrthographicCamera camera, SpriteBatch batch)
	{
		// A loss message wins over a success message, and the default is shown while neither flag
		// is set.
		String shark = new String("FOLLOW MY LEAD!");

		if (sayNoNoNo) shark = new String("NO! NO! NO!");
		else if (sayYesYesYes) shark = new String("FEEL THE BURN!");

		yogaText = new Sprite(null, shark, Assets.segou105Stroke, camera, batch, 480, 1380);

		textFader.startFadingIn();
	}

	public void presentYogaGameScreen(SpriteBatch batch)
	{
		// The font is a shared asset, so its alpha is set only for the banner and put back to 1
		// afterwards.
		Assets.segou105Stroke.setColor(1, 1, 1, textFader.alpha);

		if (presentYogaText)
		{
			yogaText.drawText(batch);
			textFader.updateFadener(Gdx.graphics.getDeltaTime());
		}

		Assets.segou105Stroke.setColor(1, 1, 1, 1);

		if (isTurningRight) rightSlider.drawExpander(batch, Gdx.graphics.getDeltaTime());

		if (isTurningLeft) leftSlider.drawExpander(batch, Gdx.graphics.getDeltaTime());

		if (isCirclingItOut) circleSlider.drawExpander(batch, Gdx.graphics.getDeltaTime());
	}

	public void presentMiniGameScreen(SpriteBatch batch)
	{
		miniGameTitle.drawExpander(batch, Gdx.graphics.getDeltaTime());

		if (gameID == FARMING)
		{
			// The farming title is built from three images layered over the sliding title area at
			// twice its height.
			batch.draw(Assets.farming, miniGameTitle.position.x, miniGameTitle.position.y, miniGameTitle.bounds.width, miniGameTitle.bounds.height * 2);

			batch.draw(Assets.realistic, miniGameTitle.position.x, miniGameTitle.position.y, miniGameTitle.bounds.width, miniGameTitle.bounds.height * 2);

			batch.draw(Assets.simulator, miniGameTitle.position.x, miniGameTitle.position.y, miniGameTitle.bounds.width, miniGameTitle.bounds.height * 2);
		}

		else if (gameID == FINAL_BOSS)
		{
			batch.draw(Assets.finalBoss2, miniGameTitle.position.x, miniGameTitle.position.y, miniGameTitle.bounds.width, miniGameTitle.bounds.height * 2);

			batch.draw(Assets.finalBoss1, miniGameTitle.position.x, miniGameTitle.position.y, miniGameTitle.bounds.width, miniGameTitle.bounds.height * 2);

		}

	}

	private void presentFinalBoss(SpriteBatch batch, Player player)
	{
		finalBoss.present(batch, player);
	}

	private void createPointer(Vector2 positionOfObject)
	{
		// Adds to the shared pointer list; the repeating callers check for an empty list first so
		// that pointers do not pile up.
		Pointer pointer = new Pointer(positionOfObject, 960, 1400, 0);
		World.pointers.add(pointer);
	}

}
