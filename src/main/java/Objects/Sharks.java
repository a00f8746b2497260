/*
 * Models one shark enemy whose random look (eyes, skirt, bow) is fixed at construction, with eyes
 * also choosing its chase behaviour, speed multiplier and speech lines. Each frame, update moves
 * the shark in a straight line or around an orbit. updateBase then measures distX/distY from the
 * camera point and runs either a status effect (knockback, stun, confusion) or the eye behaviour,
 * and canDrawCheck reuses those distances to toggle draw. Sharks that are not drawn count toward
 * the remove flag, and updateNotDrawnShark is the lighter path for them. Hit methods such as
 * stunShark, knockback, bitePlayer and defeatShark only set flags, velocity and lines that later
 * updates act on.
 */
package Objects;

import Objects.Waifus.Textures;

import com.Dorvora.Sharks.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Circle;
import framework.DynamicGameObject;
import framework.OverlapTester;
import framework.Vector2;

import java.util.Random;

/**
 * Heading is kept twice, as angle in degrees and radians, and most methods that change one
 * recompute the other. Most code converts with 57.29, while setVel and setAsShyGroup use
 * Math.toRadians.
 */
public class Sharks extends DynamicGameObject {

    /**
     * HEIGHT is half of WIDTH, so the position.x + HEIGHT used when placing the bite circle is the
     * horizontal middle of the box.
     */
    public static final float WIDTH = 1.11f;
    public static final float WIDTH_HALF = WIDTH / 2;
    public static final float HEIGHT = 0.555f;
    public static final float HEIGHT_HALF = HEIGHT / 2;
    /**
     * Seconds of hidden time, counted by updateRemoveTimer, before remove is set.
     */
    private static final float REMOVE_TIME = 12f;
    /**
     * For this long, updateBase spins the shark and leaves it on the reversed, tripled velocity
     * that knockback() gave it.
     */
    protected static final float KNOCKBACK_TIME = 7f;
    /**
     * A line is only counted in the normal branch of updateBase. stunShark and confuseShark start
     * lineTimer at this value, so their line clears on the first normal frame after the effect
     * ends.
     */
    protected static final float LINE_TIME = 3f;
    private static final float CAN_DRAW_TIME = 0.7f;
    public static final float BOUNCE_DIST = 0.5f;
    /**
     * Square test in updateBase: the shark starts following when both axis distances to the camera
     * point are under this value.
     */
    public static final float ATTRACTION_DIST = 3.8f;
    public static final float BG_ATTRACTION_DIST = 2.8f;

    public static final int BASE_SHARK_POINTS = 100;
    public static final int BEST_GIRL_POINTS = 500;


    /**
     * Each shark has its own generator for its look, its start values and its line choices.
     */
    Random rand = new Random();
    /**
     * Random start value; the constructor replaces it with the heading of the starting velocity.
     */
    public float angle = rand.nextInt(360);
    public float radians = 1;

    /**
     * Lies in [1.2, about 1.53) before setTextures multiplies it by the eye type's factor.
     */
    public float baseVel = 1.2f + rand.nextFloat() / 3f;
    /**
     * Set once the player comes within ATTRACTION_DIST, and every eye behaviour only steers while
     * it is true. bitePlayer and defeatShark clear it.
     */
    public boolean follow = false;
    /**
     * Camera point (cameraPos minus 0.5 on each axis) minus position, so atan2(distY, distX) is
     * the heading toward that point. It is refreshed by updateBase and updateNotDrawnShark; just
     * after construction it holds the starting velocity instead.
     */
    public float distX;
    public float distY;

    /**
     * Switches update to the orbit in updateCircleShark, so circleSharkStartPos, circleRadius and
     * circleVel must be set before the first update.
     */
    public boolean circleShark;
    /**
     * Set on first attraction; for circle sharks this ends the orbit.
     */
    public boolean hasFollowedPlayer;
    /**
     * Set when the best-girl shark of a shy group blushes; it is not cleared here.
     */
    public boolean endMiniGame;

    /**
     * Each value is 0 to 4, matching the constants below. eyes picks behaviour, speed and lines,
     * while skirt and bow pick textures in setTextures.
     */
    public int eyes = rand.nextInt(5);
    public int skirt = rand.nextInt(5);
    public int bow = rand.nextInt(5);

    public static final int TSUN_EYES = 0;
    public static final int YAN_EYES = 1;
    public static final int BLUSH_EYES = 2;
    public static final int BIG_EYES = 3;
    public static final int GLASSES_EYES = 4;
    public boolean showSkirt = false;
    public boolean showBow = false;
    public boolean blush = false;

    public static final int BLUE_SKIRT = 0;
    public static final int PURPLE_SKIRT = 1;
    public static final int GREEN_SKIRT = 2;
    public static final int RED_SKIRT = 3;
    public static final int SCHOOL_SKIRT = 4;

    public static final int RED_BOW = 0;
    public static final int YELLOW_BOW = 1;
    public static final int BLUE_BOW = 2;
    public static final int PINK_BOW = 3;
    public static final int PURPLE_BOW = 4;

    /**
     * Seconds spent retreating after a blush; once past 4 the shark resumes.
     */
    private float blushTimer = 0;
    /**
     * Speed multiplier applied once in setTextures; for example, baseVel 1.3 becomes 1.885.
     */
    private static final float BLUSH_SPEED = 1.45f;
    /**
     * Upper turning point of the tsunTimer ramp; its half is the divisor of the speed factor in
     * updateDorvora.
     */
    private static final float TSUN_TIME = 5.7f;
    private static final float TSUN_TIME_HALF = TSUN_TIME / 2;
    /**
     * Starts at the lower turning point, so the first follow frame runs at the slowest speed,
     * about 0.35 times baseVel.
     */
    private float tsunTimer = 1;
    private boolean tsunSlow = false;
    private float tsunSpeed = 1f;
    public float alpha = 1f;
    private static final float YAN_TIME = 6f;
    /**
     * Applied once in setTextures; for example, baseVel 1.3 becomes 3.055.
     */
    private static final float YAN_SPEED = 2.35f;
    /**
     * yanTimer counts how long a yan shark has held its last aimed velocity, and yanShoot is true
     * while that velocity is locked.
     */
    private float yanTimer = 0;
    private boolean yanShoot = false;
    /**
     * Set when the shark first starts following; it is not cleared here.
     */
    public boolean powerUp = false;

    /**
     * Starts at a random value in [0, 1) and grows by delta in every updateBase call, even after
     * stopFollowing is set.
     */
    public float stateTime = rand.nextFloat();

    /**
     * Result of the last visibility check in canDrawCheck; while it is false, removeTimer grows.
     */
    public boolean draw = true;
    /**
     * line is the one-line speech, while line1 to line3 hold the three-line speech filled by
     * catchPlayer.
     */
    public String line = new String();
    public String line1 = new String();
    public String line2 = new String();
    public String line3 = new String();
    public boolean presentLine = false;
    protected float lineTimer = 0;
    /**
     * Set by bitePlayer and defeatShark and never cleared here. Once set, updateBase skips all
     * behaviour, effect timers and the line timer.
     */
    protected boolean stopFollowing = false;
    public boolean defeated = false;

    /**
     * While true, updateBase spins the shark and ignores stun, confusion and the eye behaviour.
     */
    public boolean knockback = false;
    protected float knockbackTimer = 0;
    public int knockbackID = rand.nextInt(2000);

    /**
     * Effects are ranked in updateBase: knockback outranks stun, stun outranks confusion, and any
     * of them replaces the eye behaviour for that frame.
     */
    public boolean isStunned;
    private static final float STUN_TIME = 2f;
    public float stunTimer;
    public boolean isConfused;
    private static final float CONFUSE_TIME = 3f;
    public float confusedTimer;
    /**
     * Slowing scales delta in update by slowFactor, but its timer only runs in the normal branch
     * of updateBase, so a slow lasts longer while the shark is knocked back, stunned or confused.
     */
    public boolean isSlowed;
    private static final float SLOW_TIME = 1f;
    public float slowTimer;
    /**
     * Starts above CAN_DRAW_TIME so the first canDrawCheck decides visibility at once.
     */
    float canDrawTimer = 2f;
    /**
     * Starts above 1.2 so a glasses shark aims on its first follow frame.
     */
    private float pauseTimer = 7.0f;
    private float slowFactor = 1;
    /**
     * For circle sharks: only a follower can be attracted, and after following only a follower
     * keeps moving in a straight line.
     */
    public boolean isFollower;
    /**
     * Blocks stunShark, confuseShark, slowShark and knockback; bitePlayer and defeatShark do not
     * check it.
     */
    public boolean invuln;

    /**
     * Shy group and final boss sharks are never attracted, and canDrawCheck never hides shy group
     * sharks.
     */
    public boolean partOfShyGroup;
    public boolean partOfFinalBoss;
    public boolean isActualBestGirl;

    /**
     * Orbit data for circle sharks: centre, radius, the per-call step, and the orbit angle in
     * degrees.
     */
    public Vector2 circleSharkStartPos;
    public float circleRadius;
    public float circleVel;
    public float circleSharkRandomAngle;

    /**
     * Small bite circle of radius 0.185 held 0.407 ahead of the box middle along the heading; with
     * heading 0 it sits at (x + 0.962, y + 0.2775).
     */
    public Circle bounds1;
    public TextureRegion bowTexture;
    public TextureRegion skirtTexture;
    public TextureRegion eyesTexture;

    /**
     * Look zone of radius 1.5 created by setAsShyGroup, which also sets partOfShyGroup, and moved
     * 1.5 ahead of position in updateBlush.
     */
    public Circle shyGameBounds;

    public Sharks(float x, float y) {
        super(x, y, WIDTH, HEIGHT);
        // Each component is drawn from [-2, 1). setTextures runs later and scales baseVel, not
        // this starting velocity.
        velocity.set((rand.nextFloat() * 3) - 2, (rand.nextFloat() * 3) - 2);

        // Position cancels out, so these are just the velocity and the heading matches it:
        // velocity (-1, 1) gives radians of about 2.356 and an angle of about 135.
        distX = (position.x + (velocity.x)) - position.x;
        distY = (position.y + (velocity.y)) - position.y;

        radians = (float) Math.atan2(distY, distX);
        angle = (radians * 57.29f);

        bounds1 = new Circle(x, y, 0.185f);

        // Skirt and bow each show with chance 0.3, independently of each other.
        if (rand.nextFloat() < 0.3f) {
            showSkirt = true;
        }
        if (rand.nextFloat() < 0.3f) {
            showBow = true;
        }

        setTextures();
    }

    public void update(float delta, Vector2 cameraPos, float playerAngle) {
        // Scaling delta first makes movement and every timer run at slowFactor: with factor 0.5, a
        // one-second slow lasts two seconds of real time.
        if (isSlowed) {
            delta *= slowFactor;
        }

        if (!circleShark) {
            position.add(velocity.x * delta, velocity.y * delta);
            bounds1.center.set(position.x + HEIGHT + (float) (Math.cos(radians) * 0.407f), position.y + HEIGHT_HALF + (float) (Math.sin(radians) * 0.407f));
            updateRemoveTimer(delta);
        } else
            updateCircleShark(delta);

        // canDrawCheck runs after this, so it sees the distances measured this frame.
        updateBase(delta, cameraPos, playerAngle);
        canDrawCheck(delta, cameraPos);
    }

    /**
     * Off-screen path: only moves the shark and measures it from the camera, as updateBase does, so
     * it is drawn again once back in range. Bounds and behaviour are left as they were.
     */
    public void updateNotDrawnShark(float delta, Vector2 cameraPos) {
        position.add(velocity.x * delta, velocity.y * delta);
        distX = (cameraPos.x - 0.5f) - position.x;
        distY = (cameraPos.y - 0.5f) - position.y;
        canDrawCheck(delta, cameraPos);
        // removeTimer keeps growing here while draw is false, so a shark that stays out of range
        // is eventually flagged.
        updateRemoveTimer(delta);
    }

    /**
     * Before attraction the shark orbits. Once hasFollowedPlayer is set, followers fly straight on
     * their velocity, and the others stay where they are while still counting toward removal.
     */
    public void updateCircleShark(float delta) {
        if (hasFollowedPlayer) {
            if (isFollower) {
                position.add(velocity.x * delta, velocity.y * delta);
                bounds1.center.set(position.x + HEIGHT + (float) (Math.cos(radians) * 0.407f), position.y + HEIGHT_HALF + (float) (Math.sin(radians) * 0.407f));
            }
            updateRemoveTimer(delta);
        } else if (!hasFollowedPlayer || (hasFollowedPlayer && !isFollower)) {
            // The shark sits opposite the orbit angle from the centre, using the radians left by
            // the previous call: with orbit angle 90 and radius 2 it sits 2 below
            // circleSharkStartPos.
            position.x = circleSharkStartPos.x - (float) (Math.cos(radians) * circleRadius);
            position.y = circleSharkStartPos.y - (float) (Math.sin(radians) * circleRadius);

            // Here radians holds the orbit angle rather than the heading, so the bite circle is
            // placed with angle, which is the heading.
            bounds1.center.set(position.x + HEIGHT + (float) (Math.cos(Math.toRadians(angle)) * 0.407f), position.y + HEIGHT_HALF + (float) (Math.sin(Math.toRadians(angle)) * 0.407f));

            // For final boss sharks the centre itself drifts by velocity while the shark circles
            // it.
            if (partOfFinalBoss) {
                circleSharkStartPos.x += velocity.x * delta;
                circleSharkStartPos.y += velocity.y * delta;
            }

            // Advanced per call and not scaled by delta, so the orbit speed follows the frame
            // rate.
            circleSharkRandomAngle += circleVel;

            if (circleSharkRandomAngle > 359) circleSharkRandomAngle = 0;

            // The heading points along the direction of travel: with a rising orbit angle, the
            // position moves along orbit angle minus 90. For example, orbit angle 90 with
            // circleVel > 0 moves the shark along +x, giving heading 0.
            if (circleVel > 0)
                angle = circleSharkRandomAngle - 90;
            else
                angle = circleSharkRandomAngle + 90;

            // Kept for the next call's position.
            radians = circleSharkRandomAngle / 57.29f;
        }
    }

    /**
     * canDrawCheck resets removeTimer whenever the shark is back in range, so remove needs more
     * than REMOVE_TIME of hidden time since the last in-range check.
     */
    private void updateRemoveTimer(float delta) {
        if (!draw) {
            removeTimer += delta;
            if (removeTimer > REMOVE_TIME)
                remove = true;
        }
    }

    /**
     * Set once and never cleared here.
     */
    public boolean remove;
    private float removeTimer;

    // Visibility is only re-evaluated every CAN_DRAW_TIME seconds
    public void canDrawCheck(float delta, Vector2 cameraPos) {
        if (canDrawTimer > CAN_DRAW_TIME) {
            // Uses distX/distY as both update paths last measured them, not cameraPos. Shy group
            // sharks are never hidden here.
            if (Math.abs(distX) < 11 && Math.abs(distY) < 14) {
                draw = true;
                removeTimer = 0;
            } else if (!partOfShyGroup)
                draw = false;

            // Reset only after an evaluation; at 60 frames per second this check runs about every
            // 42 frames.
            canDrawTimer = 0;
        }

        canDrawTimer += delta;
    }

    /**
     * Measures from the camera point, then picks one action for the frame in priority order:
     * knockback, stun, confusion, or else the eye behaviour together with attraction, the line
     * timer and the slow timer.
     */
    private void updateBase(float delta, Vector2 cameraPos, float playerAngle) {
        distX = (cameraPos.x - 0.5f) - position.x;
        distY = (cameraPos.y - 0.5f) - position.y;

        // After a bite or defeat nothing in this block runs, so velocity, the shown line and any
        // effect stay frozen.
        if (!stopFollowing) {
            if (knockback) {
                // Spins 8 degrees per call, not per second; radians is left as it was.
                angle += 8;
                knockbackTimer += delta;
                // After this, the eye behaviour resumes and re-aims on its own schedule.
                if (knockbackTimer > KNOCKBACK_TIME) {
                    knockbackTimer = 0;
                    knockback = false;
                }
            } else if (isStunned) {
                updateStunned(delta);
            } else if (isConfused) {
                updateConfused(delta);
            } else {
                // eyes is always 0 to 4 from the constructor, so default only matters if it is set
                // to another value, and then the shark behaves as yan.
                switch (eyes) {
                    case TSUN_EYES:
                        updateDorvora(delta);
                        break;

                    case YAN_EYES:
                    default:
                        updateYan(delta);
                        break;

                    case BLUSH_EYES:
                        updateBlush(delta, playerAngle, cameraPos);
                        break;

                    case BIG_EYES:
                        updateBigEyes();
                        break;

                    case GLASSES_EYES:
                        updateGlasses(delta);
                        break;
                }

                // One-time trigger, since follow blocks repeats. The eye behaviour above ran with
                // follow still false, so steering starts next frame; circle sharks join only as
                // followers.
                if (!follow && Math.abs(distX) < ATTRACTION_DIST && Math.abs(distY) < ATTRACTION_DIST && !partOfShyGroup && !partOfFinalBoss && (!circleShark || isFollower)) {
                    hasFollowedPlayer = true;
                    follow = true;
                    powerUp = true;
                    seePlayer();
                }

                // Counted only in this branch, so a line stays up through knockback, stun and
                // confusion.
                if (presentLine) {
                    lineTimer += delta;
                    if (lineTimer > LINE_TIME) {
                        lineTimer = 0;
                        presentLine = false;
                    }
                }

                if (isSlowed) {
                    updateSlowed(delta);
                }
            }
        }

        stateTime += delta;
    }

    private static final float GLASSES_SPEED = 2.5f;

    /**
     * Stop-and-go chase: every 1.2 seconds of follow time the shark launches along the diagonal
     * nearest the camera point, then brakes.
     */
    protected void updateGlasses(float delta) {
        if (follow) {
            if (pauseTimer > 1.2f) {
                pauseTimer = 0;

                // Each component is ±baseVel, so the speed is baseVel times √2 and the angle
                // matches the signs: a camera point to the left and below gives (-baseVel,
                // -baseVel) and -135.
                if (distX < 0) {
                    velocity.x = -baseVel;
                    if (distY < 0) {
                        velocity.y = -baseVel;
                        angle = -135f;
                    } else {
                        velocity.y = baseVel;
                        angle = 135f;
                    }
                } else {
                    velocity.x = baseVel;
                    if (distY < 0) {
                        velocity.y = -baseVel;
                        angle = -45;
                    } else {
                        velocity.y = baseVel;
                        angle = 45;
                    }
                }
            } else {
                // Braking divides by 1.04 per call until |velocity.x| is 0.1 or less; starting
                // from 3.25, sixty calls leave about 0.31.
                if (Math.abs(velocity.x) > 0.1f) {
                    velocity.x /= 1.04f;
                    velocity.y /= 1.04f;
                }
            }

            pauseTimer += delta;
            // Only angle is set above, so radians is derived from it here.
            radians = (angle / 57.295f);
        }
    }

    /**
     * Re-aims straight at the camera point at full baseVel on every call while following.
     */
    protected void updateBigEyes() {
        if (follow) {
            radians = (float) Math.atan2(distY, distX);
            angle = (radians * 57.29f);
            velocity.set((float) Math.cos(radians) * baseVel, (float) Math.sin(radians) * baseVel);
        }
    }

    /**
     * Aims once, then holds that velocity for YAN_TIME before aiming again.
     */
    protected void updateYan(float delta) {
        if (follow) {
            if (!yanShoot) {
                radians = (float) Math.atan2(distY, distX);
                angle = (radians * 57.29f);
                velocity.set((float) Math.cos(radians) * baseVel, (float) Math.sin(radians) * baseVel);
                yanShoot = true;
            }
        }

        if (yanShoot) {
            yanTimer += delta;
            if (yanTimer > YAN_TIME) {
                yanShoot = false;
                yanTimer = 0;
            }
        }
    }

    /**
     * Dorvora sharks steer straight at the player every frame while tsunTimer ramps between about
     * 1 and 5.7 at 2 units per second.
     */
    protected void updateDorvora(float delta) {
        if (follow) {
            radians = (float) Math.atan2(distY, distX);
            angle = (radians * 57.29f);

            // Flips direction at the ends of the ramp, so tsunTimer can overshoot either end by
            // one step.
            if (tsunTimer > TSUN_TIME) tsunSlow = true;
            else if (tsunTimer < 1) tsunSlow = false;

            if (tsunSlow)
                tsunTimer -= (delta * 2);
            else
                tsunTimer += (delta * 2);

            // The resulting speed is baseVel * tsunTimer / 2.85: about 0.35 baseVel at tsunTimer 1
            // and 2 baseVel at 5.7, with each sweep taking about 2.35 seconds.
            tsunSpeed = (TSUN_TIME_HALF / tsunTimer);

            float velX = ((float) Math.cos(radians) * baseVel / tsunSpeed);
            float velY = ((float) Math.sin(radians) * baseVel / tsunSpeed);

            velocity.set(velX, velY);
        }
    }

    /**
     * Blush-eyed sharks chase until they turn away in a blush, retreat for 4 seconds, then chase
     * again. Shy group sharks never follow; they blush instead when the camera point is in their
     * look zone and the two headings are nearly opposite.
     */
    protected void updateBlush(float delta, float playerAngle, Vector2 cameraPos) {
        if (follow) {
            if (!blush) {
                radians = (float) Math.atan2(distY, distX);
                angle = (radians * 57.29f);

                float velX = ((float) Math.cos(radians) * baseVel);
                float velY = ((float) Math.sin(radians) * baseVel);

                velocity.set(velX, velY);

                // Raw difference between playerAngle and the atan2 heading in (-180, 180], with no
                // wrapping: heading 10 and playerAngle -170 differ by 180 and trigger the blush.
                if (Math.abs(playerAngle - angle) > 150f) {
                    blush = true;
                    // Reverses the chase and faces away, giving the retreat velocity that the
                    // blush branch then slows.
                    velocity.set(-velocity.x, -velocity.y);
                    angle -= 180f;
                    radians = angle / 57.29f;
                }
            } else {
                blushTimer += delta;
                // Divided by 1.01 per call, so the retreat fades rather than stopping at once;
                // after 4 seconds the next call aims again.
                velocity.x /= 1.01f;
                velocity.y /= 1.01f;

                if (blushTimer > 4f) {
                    blushTimer = 0f;
                    blush = false;
                }
            }
        } else {
            if (partOfShyGroup) {
                if (!blush) {
                    // The look zone sits 1.5 ahead along radians, and cameraPos is tested as is,
                    // without the 0.5 offset used for distX/distY.
                    shyGameBounds.center.set(position.x + (float) Math.cos(radians) * 1.5f, position.y + (float) Math.sin(radians) * 1.5f);
                    if (OverlapTester.pointInCircle(shyGameBounds, cameraPos)) {
                        float actualPlayerAngle = playerAngle < 0f ? playerAngle + 360f : playerAngle;
                        float actualSharkAngle = angle < 0f ? angle + 360f : angle;
                        // Over 150 degrees apart either way round: 359 and 1 are 2 apart.
                        if (Math.abs(actualPlayerAngle - actualSharkAngle) > 150f && Math.abs(actualPlayerAngle - actualSharkAngle) < 210f) {
                            // For example, a shark heading of 30 and a player angle of 200 are 170
                            // apart, so the shark turns away and shows a line.
                            blush = true;
                            velocity.set(-velocity.x, -velocity.y);
                            angle -= 180f;
                            radians = angle / 57.29f;
                            seePlayer();

                            // Only the shark flagged in setAsShyGroup ends the mini game.
                            if (isActualBestGirl)
                                endMiniGame = true;
                        }
                    }
                } else {
                    blushTimer += delta;
                    velocity.x /= 1.01f;
                    velocity.y /= 1.01f;

                    if (blushTimer > 4f) {
                        blushTimer = 0f;
                        blush = false;
                    }
                }
            }
        }
    }

    /**
     * A stun stops and spins the shark for STUN_TIME, and invulnerable sharks ignore it.
     */
    public void stunShark() {
        if (!invuln) {
            stunTimer = 0;
            isStunned = true;
            if (Math.random() < 0.5)
                line = "OUCH!";
            else
                line = "*OOF*";
            presentLine = true;
            lineTimer = LINE_TIME;
        }
    }

    public void updateStunned(float delta) {
        // Zeroed on every call. After the stun, velocity stays zero until the eye behaviour sets
        // it again, which here only happens for a following shark.
        velocity.x = 0;
        velocity.y = 0;
        stunTimer += delta;

        // Spins 3 degrees per call, wraps past 360, and radians follows the angle.
        angle += 3;
        radians = angle / 57.29f;

        if (angle > 360)
            angle -= 360;

        if (stunTimer > STUN_TIME)
            isStunned = false;
    }

    public void confuseShark() {
        // Only a vulnerable, following, non-blushing shark is confused. It turns round and,
        // because updateBase skips the eye behaviour for CONFUSE_TIME, flies away on the reversed
        // velocity until the behaviour re-aims.
        if (!invuln && follow && !blush) {
            confusedTimer = 0;
            isConfused = true;
            velocity.x *= -1;
            velocity.y *= -1;
            angle -= 180;
            radians = angle / 57.29f;
            if (Math.random() < 0.5)
                line = "HUH?";
            else
                line = "???";
            presentLine = true;
            lineTimer = LINE_TIME;
        }
    }

    public void updateConfused(float delta) {
        confusedTimer += delta;
        if (confusedTimer > CONFUSE_TIME)
            isConfused = false;
    }

    /**
     * A new call restarts the timer and replaces the factor; update applies that factor to delta.
     */
    public void slowShark(float slowFactor) {
        if (!invuln) {
            slowTimer = 0;
            isSlowed = true;
            this.slowFactor = slowFactor;
        }
    }

    public void updateSlowed(float delta) {
        slowTimer += delta;
        if (slowTimer > SLOW_TIME) {
            isSlowed = false;
            slowTimer = 0;
        }
    }

    /**
     * Only sets the flag and does not reverse velocity, so a following blush-eyed shark just lets
     * its current velocity fade for 4 seconds. confuseShark refuses to act while the flag is set.
     */
    public void blush() {
        blush = true;
    }

    /**
     * Plays the greeting sound and shows a one-line greeting chosen by eyes; it is called on
     * attraction and on a shy-group blush.
     */
    public void seePlayer() {
        Assets.playSound(Assets.hai);
        switch (eyes) {
            case TSUN_EYES:
                switch (rand.nextInt(3)) {
                    case 0:
                        line = "B-BAKA";
                        break;

                    case 1:
                        line = "BAAAAAKKKAA";
                        break;

                    default:
                        line = "JUST S-SHUTUP!";
                        break;
                }
                break;

            case YAN_EYES:
                if (rand.nextInt(2) == 0) line = "WHO ARE THESE GIRLS?";
                else line = "DON'T RUN...";
                break;

            case BLUSH_EYES:
                if (rand.nextInt(2) == 0) line = "OOO... SENPAI~";
                else line = "KYAAAAA!!";
                break;

            case BIG_EYES:
            default:
                if (rand.nextInt(2) == 0) line = "ONIII-CHAAAN~";
                else line = "SENPAI!~";
                break;

            case GLASSES_EYES:
                if (rand.nextInt(2) == 0) line = "HMPH... USELESS!";
                else line = "AS EXPECTED...";
                break;

        }
        presentLine = true;
    }

    /**
     * Fills line1 to line3 according to eyes without setting presentLine; bitePlayer calls it.
     */
    public void catchPlayer() {
        switch (eyes) {
            case TSUN_EYES:
                switch (rand.nextInt(4)) {
                    case 0:
                        line1 = "... I-IT'S NOT";
                        line2 = "LIKE I THINK OF YOU";
                        line3 = "LIKE THAT! B-BAAAAAAKKKAA!";
                        break;

                    case 1:
                        line1 = "NOW DON'T GET";
                        line2 = "THE WRONG IDEA! I HAD";
                        line3 = "S-SOME FREE TIME... S-SHUTUP!";
                        break;

                    case 2:
                        line1 = "HMPH! WHO WOULD";
                        line2 = "EVEN WANT TO TALK TO ";
                        line3 = "A GUY LIKE YOU! BAKA";
                        break;

                    default:
                        // The fourth tsun speech mentions the bow, so it is replaced when no bow
                        // shows.
                        if (showBow) {
                            line1 = "D-D-DON'T YOU";
                            line2 = "HAVE ANYTHING TO SAY";
                            line3 = "ABOUT MY R-RIBBON?!";
                        } else {
                            line1 = "IDIOT! L-LOOK WHERE";
                            line2 = "YOU'RE GOING!";
                            line3 = "";
                        }
                        break;
                }
                break;

            case YAN_EYES:
                switch (rand.nextInt(3)) {
                    case 0:
                        line1 = "WHO ARE ALL THESE";
                        line2 = "OTHER GIRLS?? ~ARE~";
                        line3 = "~THEY~ ~BOTHERING~ ~YOU~?";
                        break;

                    case 1:
                        line1 = "NO ONE IS GOING";
                        line2 = "TO TEAR US APART!";
                        line3 = "";
                        break;

                    default:
                        line1 = "WHY DON'T WE GO";
                        line2 = "HOME. TOGETHER.";
                        line3 = "";
                        break;
                }
                break;

            case BLUSH_EYES:
                if (rand.nextInt(2) == 0) {
                    line1 = "OH! S-SENPAI!";
                    line2 = "I D-DIDN'T THINK YOU'D";
                    line3 = "N-N-NOTICE ME...";
                } else {
                    line1 = "KYYAAAAAAA!~";
                    line2 = "S-SENPAI!  W-WHAT";
                    line3 = "ARE YOU DOING HERE!?";
                }
                break;

            case BIG_EYES:
            default:
                switch (rand.nextInt(3)) {
                    case 0:
                        line1 = "ONIII-CHAAAN~";
                        line2 = "D-DON'T YOU REMEMBER";
                        line3 = "THAT PROMISE WE MADE..?";
                        break;

                    case 1:
                        line1 = "DON'T HOLD BACK";
                        line2 = "JUST CUZ I'M SO CUUTE!";
                        line3 = "";
                        break;

                    default:
                        line1 = "SEEENPAAAIII!";
                        line2 = "DON'T YOU WANT TO";
                        line3 = "HELP ME STUDY! ^-^";
                        break;
                }
                break;

            case GLASSES_EYES:
                switch (rand.nextInt(4)) {
                    case 0:
                        line1 = "HMPH, AND HERE I";
                        line2 = "WAS EXPECTING MORE ";
                        line3 = "OF A FIGHT.";
                        break;

                    case 1:
                        line1 = "OH! MY GLASSES GOT";
                        line2 = "SCRATCHED. I ~EXPECT~";
                        line3 = "YOU TO TAKE RESPONSIBILITY.";
                        break;

                    case 2:
                        line1 = "TO BE CAUGHT SO";
                        line2 = "EASILY. TSK... PATHETIC.";
                        line3 = "";
                        break;

                    default:
                        line1 = "IS THAT IT? WELL,";
                        line2 = "I'M NOT DONE WITH YOU";
                        line3 = "JUST YET ~~";
                        break;
                }
                break;
        }
    }

    /**
     * Ends the chase for good: with stopFollowing set, updateBase no longer runs behaviour or the
     * line timer, so velocity stays zero and *CHOMP* stays presented.
     */
    public void bitePlayer() {
        line = "*CHOMP*";
        presentLine = true;
        stopFollowing = true;
        follow = false;

        velocity.x = 0;
        velocity.y = 0;

        catchPlayer();

        Assets.playSound(Assets.chomp);
    }

    /**
     * Picks a parting line, then turns the shark round and freezes its behaviour, so it keeps
     * drifting on the reversed velocity.
     */
    public void defeatShark() {
        switch (eyes) {
            case TSUN_EYES:
                if (rand.nextInt(2) == 0)
                    line = "B-BAKA";
                else
                    line = "IT'S NOT LIKE I CARE...";
                break;

            case YAN_EYES:
                if (rand.nextInt(2) == 0)
                    line = "I'LL KILL HER!";
                else
                    line = "*TWITCH*";
                break;

            case BLUSH_EYES:
                if (rand.nextInt(2) == 0)
                    line = "... ...";
                else
                    line = "S-SEENPAII...";
                break;

            case BIG_EYES:
            default:
                if (rand.nextInt(2) == 0)
                    line = "HMPH!";
                else
                    line = "B-BAKA!";
                break;

            case GLASSES_EYES:
                if (rand.nextInt(2) == 0)
                    line = "HMPH!";
                else
                    line = "SUCH A WASTE.";
                break;
        }

        presentLine = true;
        stopFollowing = true;
        velocity.x *= -1;
        velocity.y *= -1;
        angle += 180;
        follow = false;
        defeated = true;
    }

    /**
     * Multiplying by -3 reverses and triples the velocity, so (1, 0.5) becomes (-3, -1.5).
     * lineTimer restarts but is not counted during the 7-second knockback, so the line shows for
     * about 10 seconds.
     */
    public void knockback() {
        if (!invuln) {
            knockback = true;
            velocity.x *= -3;
            velocity.y *= -3;
            line = "B-BAKA";
            presentLine = true;
            lineTimer = 0;

            Assets.playSoundSofter(Assets.hitSharks);
        }
    }

    /**
     * Gives a shy group member its heading and speed. After this it is never attracted or hidden,
     * and only a blush-eyed member reacts to the player, through updateBlush.
     */
    public void setAsShyGroup(float angle, float speed, boolean isActualBestGirl) {
        this.angle = angle;
        radians = (float) Math.toRadians(angle);
        velocity.x = (float) Math.cos(radians) * speed;
        velocity.y = (float) Math.sin(radians) * speed;
        partOfShyGroup = true;
        this.isActualBestGirl = isActualBestGirl;
        shyGameBounds = new Circle(position.x, position.y, 1.5f);
    }

    /**
     * Rebuilds velocity from angle at baseVel; the overload below takes the speed as an argument
     * instead.
     */
    public void setVel() {
        radians = (float) Math.toRadians(angle);
        velocity.x = (float) Math.cos(radians) * baseVel;
        velocity.y = (float) Math.sin(radians) * baseVel;
    }

    public void setVel(float speed) {
        radians = (float) Math.toRadians(angle);
        velocity.x = (float) Math.cos(radians) * speed;
        velocity.y = (float) Math.sin(radians) * speed;
    }

    /**
     * Picks the eye texture and scales baseVel once per call. For example, baseVel 1.3 becomes
     * 1.17 for dorvora and 3.25 for glasses.
     */
    public void setTextures() {
        bowTexture = Textures.returnBowTexture(bow);
        skirtTexture = Textures.returnSkirtTexture(skirt);

        // The default shares the blush case and is used only if eyes lies outside 0 to 4.
        switch (eyes) {
            case TSUN_EYES:
                eyesTexture = Assets.tsunEyes;
                baseVel *= 0.9f;
                break;

            case YAN_EYES:
                eyesTexture = Assets.yanEyes;
                baseVel *= YAN_SPEED;
                break;

            case BLUSH_EYES:
            default:
                eyesTexture = Assets.blushEyes;
                baseVel *= BLUSH_SPEED;
                break;

            case BIG_EYES:
                eyesTexture = Assets.bigEyes;
                baseVel *= BIG_SPEED;
                break;

            case GLASSES_EYES:
                eyesTexture = Assets.glassesEyes;
                baseVel *= GLASSES_SPEED;
                break;

        }
    }

    /**
     * Big-eyed factor read by setTextures; for example, baseVel 1.3 becomes 1.755.
     */
    private static final float BIG_SPEED = 1.35f;
}
