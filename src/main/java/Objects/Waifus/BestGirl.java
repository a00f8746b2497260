/*
 * Drives a special shark that can host a mini-game, steer by turning gradually toward a target
 * angle, and fade off screen. updateBestGirl ticks its lifetime and the mini-game clock. The
 * updatePosition and updateFinalBossPos methods each move her; which one applies depends on
 * whether she is flying freely or holding a slot in the final-boss formation. setupMiniGame must
 * run before any code reads miniGame. exitScreen starts a fade that ends either in removal or in
 * her stopping in place, invisible.
 */
package Objects.Waifus;

import Objects.Catchers;
import Objects.Player;
import Objects.Sharks;

import com.Dorvora.Sharks.Assets;

import framework.Vector2;

import java.util.ArrayList;

public class BestGirl extends Sharks {
    private static final float BESTGIRL_SEARCH_TIME = 35;
    public static final float RACER_SPEED = 2.97375f;

    private static final float TOTAL_MINIGAME_TIME = 75;

    public MiniGame miniGame;
    public boolean isExiting, hasMadeGame;
    /**
     * currentRads holds the heading in radians, computed as degrees divided by 57.2958.
     */
    public float currentRads;

    public float turnSpeed = TURN_SPEED, finalAngle;
    private static final float TURN_SPEED = 200;

    boolean moveInAWave, increaseAngle;

    /**
     * lineTimer hides a spoken line after 3 seconds; miniGameTimer limits a mini-game to 75
     * seconds.
     */
    public float lineTimer, miniGameTimer;

    private static final float EXIT_ACCELERATION = 1.04f;
    boolean removeAfterExit;
    boolean isAtArea;

    public BestGirl(float x, float y) {
        super(x, y);
    }

    public void updateBestGirl(float deltaTime, Player player) {
        // With no game started after 35 seconds, she is flagged for removal. Game ID 12 has no
        // time limit; any other game ends as false after 75 seconds.
        if (hasMadeGame) {
            miniGame.updateMiniGames(deltaTime, player, this);

            if (miniGame.gameID != 12) {
                if (miniGameTimer > TOTAL_MINIGAME_TIME) {
                    miniGame.endMiniGame(false, player, this);
                    miniGameTimer = 0;
                }
                miniGameTimer += deltaTime;
            }
        } else {
            if (stateTime > BESTGIRL_SEARCH_TIME) {
                remove = true;
                stateTime = 0;
            }
        }

        stateTime += deltaTime;
    }

    /**
     * Game 8 adds three catchers: 15, then 8 paused with 2000, then 16 paused with 5000. Game 12
     * adds 12, then 17 paused with 2000. Any other game adds one catcher whose ID equals the game
     * ID.
     */
    public void setupMiniGame(Player player, int gameNum, ArrayList<Integer> catchersNums) {
        hasMadeGame = true;
        miniGame = new MiniGame(player, this, gameNum, catchersNums);

        if (miniGame.gameID == 8) {
            Catchers finalBossCatcher = new Catchers(15);
            player.catchers.add(finalBossCatcher);

            Catchers helperCatcher = new Catchers(8);
            helperCatcher.pauseCatcher(2000);
            player.catchers.add(helperCatcher);

            Catchers lastResortCatcher = new Catchers(16);
            lastResortCatcher.pauseCatcher(5000);
            player.catchers.add(lastResortCatcher);
        } else if (miniGame.gameID == 12) {
            Catchers finalBossCatcher = new Catchers(12);
            player.catchers.add(finalBossCatcher);

            Catchers lastResortCatcher = new Catchers(17);
            lastResortCatcher.pauseCatcher(2000);
            player.catchers.add(lastResortCatcher);
        } else {
            Catchers miniGameCatcher = new Catchers(miniGame.gameID);
            player.catchers.add(miniGameCatcher);
        }

        Assets.playSoundSofter(Assets.powerup);
    }

    public void updatePosition(float deltaTime) {
        // velocity is recomputed while turning, or while exiting
        boolean isFacingCorrectAngle = isExiting;

        if (!moveInAWave) {
            if (angle < finalAngle) {
                // The turn is clamped so it can't overshoot. For example, at angle 80 with target
                // 90, speed 200 and delta 0.016, the step is 3.2, giving 83.2; the step that would
                // pass 90 lands exactly on it.
                angle += turnSpeed * deltaTime;

                if (angle > finalAngle) {
                    angle = finalAngle;
                }
                isFacingCorrectAngle = true;
            } else if (angle > finalAngle) {
                angle -= turnSpeed * deltaTime;

                if (angle < finalAngle) {
                    angle = finalAngle;
                }
                isFacingCorrectAngle = true;
            }

            if (isFacingCorrectAngle) {
                currentRads = angle / 57.2958f;

                velocity.x = (float) Math.cos(currentRads) * baseVel;
                velocity.y = (float) Math.sin(currentRads) * baseVel;
            }
        } else {
            // In wave mode, finalAngle is ignored; the wave sets velocity itself.
            moveInAWave(deltaTime);
        }

        // Exit acceleration changes baseVel here, after this frame's velocity was already
        // computed, so the speed-up shows from the next frame.
        updateIsExiting();

        position.y += velocity.y * deltaTime;
        position.x += velocity.x * deltaTime;
    }

    public void updateFinalBossPos(float deltaTime, Vector2 finalBossFlockPos, Vector2 finalBossPos) {
        // She flies at 9.75 units per second (6.5 × 1.5) toward her slot, the boss position plus
        // the flock offset. Once within 0.2 on both axes, she locks to the slot and only turns to
        // match the boss.
        if (!isAtArea) {
            position.x += velocity.x * deltaTime;
            position.y += velocity.y * deltaTime;

            // Velocity is re-aimed after each move, so it always points from her latest position
            // to the slot.
            setFinalBossVel(finalBossFlockPos, finalBossPos);
        } else {
            position.x = finalBossPos.x + finalBossFlockPos.x;
            position.y = finalBossPos.y + finalBossFlockPos.y;

            updateAngle(deltaTime);
        }

        if (lineTimer > 3) {
            presentLine = false;
            lineTimer = 0;
        }

        lineTimer += deltaTime;
        updateIsExiting();
    }

    public void setFinalBossVel(Vector2 finalBossFlockPos, Vector2 finalBossPos) {
        Vector2 goal = new Vector2(finalBossPos.x + finalBossFlockPos.x, finalBossPos.y + finalBossFlockPos.y);

        distX = goal.x - position.x;
        distY = goal.y - position.y;

        radians = (float) Math.atan2(distY, distX);
        angle = (float) Math.toDegrees(radians);

        velocity.set((float) Math.cos(radians) * 6.5f * 1.5f, (float) Math.sin(radians) * 6.5f * 1.5f);

        if (Math.abs(goal.x - position.x) < 0.2f && Math.abs(goal.y - position.y) < 0.2f) {
            isAtArea = true;

            // Her turn target becomes the boss's heading at the moment of arrival; updateAngle
            // then rotates her toward it.
            finalAngle = miniGame.finalBoss.returnCurrentAngle();
        }
    }

    /**
     * Clearing isAtArea makes her fly again toward the slot given on the next call.
     */
    public void setNewArea() {
        isAtArea = false;
    }

    private void updateAngle(float deltaTime) {
        // This wraps a negative heading, as atan2 can produce in setFinalBossVel, into the 0 to
        // 360 range before the turn.
        if (angle < 0) {
            angle += 360;
        }
        // A negative target more than half a turn below, such as -3 once she is wrapped to 357, is
        // wrapped the same way, or she would spin a whole turn to reach it.
        if (finalAngle < 0 && angle - finalAngle > 180) finalAngle += 360;

        if (angle < finalAngle) {
            angle += turnSpeed * deltaTime;

            if (angle > finalAngle) {
                angle = finalAngle;
            }
        } else if (angle > finalAngle) {
            angle -= turnSpeed * deltaTime;

            if (angle < finalAngle) {
                angle = finalAngle;
            }
        }
    }

    private void updateIsExiting() {
        if (isExiting) {
            // Speed grows by 4% per call until it reaches at least 6.5.
            if (baseVel < 6.5f) {
                baseVel *= EXIT_ACCELERATION;
            }

            // The fade loses 0.015 per call, so going from 1 to 0 takes 67 calls.
            alpha -= 0.015f;

            if (alpha < 0) {
                alpha = 0;

                if (removeAfterExit) {
                    remove = true;
                } else {
                    // Without removal, she stays invisible and stops, with the exit flag cleared.
                    isExiting = false;
                    velocity.x = 0;
                    velocity.y = 0;
                }
            }
        }
    }

    public void moveInACircle(float time) {
        // The turn is 2 degrees per call, whatever the time step; only the movement scales with
        // time.
        angle += 2;
        if (angle > 360) angle -= 360;
        currentRads = angle / 57.2958f;

        velocity.x = (float) Math.cos(currentRads) * baseVel;
        velocity.y = (float) Math.sin(currentRads) * baseVel;

        position.y += velocity.y * time;
        position.x += velocity.x * time;

        bounds.lowerLeft.x = position.x;
        bounds.lowerLeft.y = position.y;
    }

    private void moveInAWave(float time) {
        // The heading bounces between about 45 and 135 degrees in 1.5-degree steps. It flips only
        // after passing a limit, so it can reach 136.5 or 43.5.
        if (increaseAngle) {
            angle += 1.5f;

            if (angle > 135) {
                increaseAngle = false;
            }
        } else {
            angle -= 1.5f;
            if (angle < 45) {
                increaseAngle = true;
            }
        }
        currentRads = angle / 57.2958f;

        velocity.x = (float) Math.cos(currentRads) * baseVel;
        velocity.y = (float) Math.sin(currentRads) * baseVel;
    }

    public void exitScreen(boolean removeAfterExit) {
        // A target of 0 degrees turns her toward +x while she speeds up and fades.
        finalAngle = 0;
        isExiting = true;
        this.removeAfterExit = removeAfterExit;
    }

    /**
     * The test is a square of half-width BG_ATTRACTION_DIST, not a circle. It also overwrites distX
     * and distY.
     */
    public boolean inAttractRange(Vector2 target) {
        distX = target.x - position.x;
        distY = target.y - position.y;

        if (Math.abs(distX) < BG_ATTRACTION_DIST && Math.abs(distY) < BG_ATTRACTION_DIST) {
            return true;
        }

        return false;
    }

    public void setRemark(int remark) {
        // Remarks 8 and 9 are two halves of one sentence. Any other number keeps the previous line
        // but still shows it and restarts its 3-second timer.
        switch (remark) {
            case 0: {
                line = "BAKA! IDIOT!";
                break;
            } case 1: {
                line = "TRY WITHOUT THIS!";
                break;
            } case 2: {
                line = "TAKE THIS!";
                break;
            } case 3: {
                line = "YOU'RE SO MEAN!!";
                break;
            } case 4: {
                line = "TAKE IT LIKE A MAN!";
                break;
            } case 5: {
                line = "HOW ABOUT THIS!";
                break;
            } case 6: {
                line = "D-DON'T TAKE THIS";
                break;
            } case 7: {
                line = "THE WRONG WAY!!";
                break;
            } case 8: {
                line = "IT'S NOT LIKE I WAS";
                break;
            } case 9: {
                line = "TRYING TO HIT YOU!";
                break;
            } case 10: {
                line = "GRRRRR!!";
                break;
            } case 11: {
                line = "YOU GOT LUCKY!!";
                break;
            }
        }
        presentLine = true;
        lineTimer = 0;
    }

}
