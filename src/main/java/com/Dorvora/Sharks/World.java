/*
 * Steps one round of play per frame: update moves the player, then in a fixed order spawns and
 * moves sharks, passes the player's stun, confuse and slow effects to them, runs the companion
 * waifu sharks, spawns best girls and drives their mini games, and ages pointers and bubbles.
 * Every step reads the frame time stored in delta and shares the sharks list, which mini games
 * also fill with sharks of their own. A bite with no extra life left ends the run in endRun, which
 * writes the results to Settings and sets renderVictory; that flag stops shark and best girl
 * spawning and all further contact.
 */
package com.Dorvora.Sharks;

import Objects.Bubbles;
import Objects.Catchers;
import Objects.Player;
import Objects.Pointer;
import Objects.Sharks;
import Objects.Menus.EndStats;
import Objects.Waifus.BestGirl;
import Objects.Waifus.CircleShark;
import Objects.Waifus.MiniGame;
import Objects.Waifus.WaifuShark;

import framework.Circle;
import framework.OverlapTester;

import java.util.ArrayList;
import java.util.Random;

/**
 * One round: the player, the sharks around it, the best girls and their mini games, and the score.
 * GameScreen calls update every running frame; WorldRenderer draws what is here.
 */
public class World {

    // Sharks spawn on the edge of the view around the player, one every SHARK_SPAWN_TIME seconds
    // while fewer than MAX_SHARKS are out.
    static final float SHARK_SPAWN_TIME = 0.3f;
    /**
     * The cap counts every entry in sharks, including shy group sharks and circlers added by mini
     * games, so while those are out fewer ordinary sharks spawn.
     */
    static final int MAX_SHARKS = 40;
    /**
     * The bubble timer resets to 0 instead of subtracting the interval, so leftover time is
     * dropped: with frames of 0.04 s a bubble appears on every third frame (0.12 > 0.1).
     */
    static final float BUBBLE_SPAWN_TIME = 0.1f;

    // The player starts at the centre of the view, 480 x 800 pixels in world units.
    static final float PLAYER_START_X = 4.875f;
    static final float PLAYER_START_Y = 8.125f;

    /**
     * Pointers outlive a World (MiniGame adds and clears them), so each new World empties them.
     */
    public static ArrayList<Pointer> pointers = new ArrayList<Pointer>();

    public Player player;
    /**
     * The same list the caller passed in, also handed to the Player at construction;
     * updateWaifuSharks steps each entry every frame.
     */
    public ArrayList<WaifuShark> waifuSharks;
    /**
     * Entries are removed while being iterated, in updateSharks and updateBestGirls, with the
     * index stepped back after each removal.
     */
    public ArrayList<Sharks> sharks = new ArrayList<Sharks>();
    public ArrayList<BestGirl> bestGirls = new ArrayList<BestGirl>();
    public ArrayList<Bubbles> bubbles = new ArrayList<Bubbles>();

    /**
     * The last frame's time, set first in update so that every later step of that frame reads the
     * same value.
     */
    public float delta;
    /**
     * Changed only through addScore, which keeps scoreString and remakeScore in step with it.
     */
    public int score;
    public String scoreString = "0";
    /**
     * This class only ever sets the flag to true, on each score change; clearing it is left to
     * whoever reads scoreString.
     */
    public boolean remakeScore = true;
    /**
     * Counted when a best girl is removed after a mini game whose success flag is set.
     */
    public int gamesCompleted;
    /**
     * Passed to player.powerUp each time a shark reports powerUp.
     */
    public boolean canBoost = true;

    //the end of the run
    public boolean renderVictory;
    /**
     * Null until endRun builds it from the run's score, catches, completed games and player stats.
     */
    public EndStats endStats;
    /**
     * Filled in endRun from the shark that bit the player, together with the portrait fields
     * below.
     */
    public String line1 = "", line2 = "", line3 = "";
    public int portraitEyes, portraitBow;
    public boolean showPortraitBow;

    /**
     * Incremented in contact for each shark defeated while player.powerDown is set, and handed to
     * EndStats.
     */
    int sharksCaught;
    /**
     * The number of mini games started before the current one; startMiniGame passes it to
     * setupMiniGame and then increments it, so the first game sees 0.
     */
    int miniGamesStarted;
    /**
     * Ids of mini games already started; startMiniGame empties it once every id from MiniGame.RACE
     * to MiniGame.YOGA is in it.
     */
    ArrayList<Integer> gameIDsUsed = new ArrayList<Integer>();
    /**
     * Each timer adds delta per frame and resets to 0 when it passes its threshold.
     */
    float sharkSpawnTimer, bubbleTimer, bestGirlTimer;
    Random rand = new Random();

    public World(ArrayList<WaifuShark> waifuSharks) {
        this.waifuSharks = waifuSharks;
        // The static pointer list is cleared before the player is made, so no pointer from an
        // earlier World is updated by this one.
        pointers.clear();
        makePlayer(waifuSharks);
    }

    /**
     * Replaces the player with a fresh one at the start position; the rest of the World's lists
     * and counters are left as they are.
     */
    public void makePlayer(ArrayList<WaifuShark> waifuSharks) {
        player = new Player(PLAYER_START_X, PLAYER_START_Y, waifuSharks);
    }

    public void update(float deltaTime) {
        delta = deltaTime;
        player.update(delta);

        spawnSharks();
        updateSharks();
        // Runs after player.update and updateSharks and then clears isStunning and isConfusing, so
        // each stun or confuse reaches the drawn sharks in exactly one frame.
        updatePulses();
        updateWaifuSharks();
        updateBestGirls();
        updatePointers();
        updateBubbles();
    }

    private void spawnSharks() {
        if (renderVictory) return;

        sharkSpawnTimer += delta;
        // The timer keeps growing while the cap is reached, so the next shark spawns on the first
        // frame a slot frees up.
        if (sharkSpawnTimer > SHARK_SPAWN_TIME && sharks.size() < MAX_SHARKS) {
            sharkSpawnTimer = 0;
            float[] pos = edgeOfView();
            sharks.add(new Sharks(pos[0], pos[1]));
        }
    }

    /**
     * A random point on the rectangle just outside the view, around the player.
     */
    private float[] edgeOfView() {
        // Both coordinates are first drawn anywhere inside the view rectangle centred on the
        // player; the branch below then snaps one of them to a side, so the point lies on one of
        // the four edges.
        float x = player.position.x + (rand.nextFloat() * 2 - 1) * WorldRenderer.HALF_FRUSTUM_WIDTH;
        float y = player.position.y + (rand.nextFloat() * 2 - 1) * WorldRenderer.HALF_FRUSTUM_HEIGHT;
        // Example: if nextBoolean is true and plusOrMinus returns -1, x becomes player.x -
        // HALF_FRUSTUM_WIDTH while y keeps its random value, giving a point on the left edge.
        if (rand.nextBoolean()) {
            x = player.position.x + OverlapTester.plusOrMinus() * WorldRenderer.HALF_FRUSTUM_WIDTH;
        } else {
            y = player.position.y + OverlapTester.plusOrMinus() * WorldRenderer.HALF_FRUSTUM_HEIGHT;
        }
        return new float[] {x, y};
    }

    private void updateSharks() {
        for (int i = 0; i < sharks.size(); i++) {
            Sharks shark = sharks.get(i);

            // Sharks that are not drawn get the cheaper update with the player's position only,
            // without the player's angle.
            if (shark.draw) shark.update(delta, player.position, player.angle);
            else shark.updateNotDrawnShark(delta, player.position);

            //a shark that has just noticed the player fills the meter
            if (shark.powerUp) {
                // The flag is cleared right after use, so one noticing shark fills the meter only
                // once.
                player.powerUp(canBoost);
                shark.powerUp = false;
            }

            // Ends the game of every best girl that has made one and is not already exiting,
            // passing true as the first argument, and clears the shark's flag so this happens
            // once.
            if (shark.endMiniGame) {
                for (int j = 0; j < bestGirls.size(); j++) {
                    BestGirl girl = bestGirls.get(j);
                    if (girl.hasMadeGame && !girl.isExiting) girl.miniGame.endMiniGame(true, player, girl);
                }
                shark.endMiniGame = false;
            }

            // Contact is tested against both of the player's circles, and only while the run is
            // still going and the shark is not yet defeated, so a defeated shark cannot bite or be
            // caught twice.
            if (!renderVictory && !shark.defeated
                    && (OverlapTester.overlapCircles(shark.bounds1, player.bounds1)
                    || OverlapTester.overlapCircles(shark.bounds1, player.bounds2))) {
                contact(shark);
            }

            if (shark.remove) {
                // Stepping i back after the removal keeps the shark that slid into slot i from
                // being skipped.
                sharks.remove(i);
                i--;
            }
        }
    }

    /**
     * Three outcomes: a powered-down player defeats the shark and scores BASE_SHARK_POINTS; an
     * invulnerable player is untouched; otherwise an extra life is used up if one is left, else
     * the run ends.
     */
    private void contact(Sharks shark) {
        if (player.powerDown) {
            shark.defeatShark();
            sharksCaught++;
            addScore(Sharks.BASE_SHARK_POINTS);
        } else if (!player.isInvuln) {
            if (player.stats.extraLives > 0) {
                player.removeExtraLife();
            } else {
                endRun(shark);
            }
        }
    }

    /**
     * Because contact is only tested while renderVictory is false and this method sets it last,
     * endRun runs at most once per World.
     */
    private void endRun(Sharks shark) {
        shark.bitePlayer();
        player.getBitten();

        line1 = shark.line1;
        line2 = shark.line2;
        line3 = shark.line3;
        portraitEyes = shark.eyes;
        portraitBow = shark.bow;
        showPortraitBow = shark.showBow;

        endStats = new EndStats(score, sharksCaught, gamesCompleted, player.stats);
        // The comparison is strict, so a final score equal to the stored high score is not a new
        // high score and leaves Settings.highscore as it is.
        endStats.isHighScore = endStats.finalScore > Settings.highscore;

        if (endStats.isHighScore) {
            Settings.highscore = endStats.finalScore;
            Settings.highscoreString = Settings.highscore + "";
        }
        Settings.currentBows += endStats.numBowsAwarded;
        Settings.totBows += endStats.numBowsAwarded;
        Settings.bowString = Settings.totBows + "";
        Settings.currentKeys += endStats.numKeysAwarded;
        // Saved only after the high score, bows and keys are all updated, so the file gets every
        // change of this run at once.
        Settings.save(true);

        // Submission is skipped when no Google services object is set.
        if (DorvoraSharks.googleServices != null) DorvoraSharks.googleServices.submitScore(endStats.finalScore);

        renderVictory = true;
    }

    /**
     * Only drawn sharks are affected; slowing also needs isSlower in the player's stats and the
     * shark inside the nearPlayer square.
     */
    private void updatePulses() {
        for (int i = 0; i < sharks.size(); i++) {
            Sharks shark = sharks.get(i);
            if (!shark.draw) continue;

            if (player.isStunning) shark.stunShark();
            if (player.isConfusing) shark.confuseShark();
            if (player.stats.isSlower && nearPlayer(shark)) {
                shark.slowShark(player.stats.slowFactor);
            }
        }
        player.isStunning = false;
        player.isConfusing = false;
    }

    /**
     * Inside the Sharks.ATTRACTION_DIST square around the player.
     */
    private boolean nearPlayer(Sharks shark) {
        // A square, not a circle: with ATTRACTION_DIST d, a shark 0.9d off on both axes counts as
        // near although its distance is about 1.27d.
        return Math.abs(shark.position.x - player.position.x) < Sharks.ATTRACTION_DIST
                && Math.abs(shark.position.y - player.position.y) < Sharks.ATTRACTION_DIST;
    }

    private void updateWaifuSharks() {
        for (int i = 0; i < waifuSharks.size(); i++) {
            WaifuShark waifu = waifuSharks.get(i);
            // Waifu sharks are updated with an angle of 0, unlike sharks, which get the player's
            // angle.
            waifu.update(delta, player.position, 0);

            if (waifu.isChaser) updateChaser(waifu);

            // A bouncer knocks back at most one shark per wait, the first in list order that is in
            // range, and resets her timer only on a hit; with nothing in range she keeps checking
            // every frame.
            if (waifu.isBouncer && waifu.bounceTimer > waifu.bounceWaitTime) {
                // The circle's centre is her position offset by HALF_WIDTH and HALF_HEIGHT, with
                // radius Sharks.BOUNCE_DIST.
                Circle bounceCircle = new Circle(waifu.position.x + WaifuShark.HALF_WIDTH,
                        waifu.position.y + WaifuShark.HALF_HEIGHT, Sharks.BOUNCE_DIST);
                for (int j = 0; j < sharks.size(); j++) {
                    Sharks shark = sharks.get(j);
                    if (shark.draw && !shark.defeated && OverlapTester.overlapCircles(bounceCircle, shark.bounds1)) {
                        shark.knockback();
                        waifu.bounceTimer = 0;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A bruiser goes after sharks of her own eye type near the player, knocks the one she reaches
     * away and swims back.
     */
    private void updateChaser(WaifuShark waifu) {
        // While chasing, the target is looked up each frame by knockbackID, and the last matching
        // shark in the list wins; if none is left, for example because it was removed, she turns
        // back to the player.
        if (waifu.isChasing) {
            Sharks target = null;
            for (int j = 0; j < sharks.size(); j++) {
                if (sharks.get(j).knockbackID == waifu.knockbackID) target = sharks.get(j);
            }

            if (target == null) {
                waifu.biteTarget(player.position);
            } else if (OverlapTester.overlapCircles(waifu.bounds1, target.bounds1)) {
                target.knockback();
                waifu.biteTarget(player.position);
            }
        } else {
            // When idle she takes the first drawn, undefeated shark in list order whose eyes match
            // hers and that lies inside the nearPlayer square.
            for (int j = 0; j < sharks.size(); j++) {
                Sharks shark = sharks.get(j);
                if (shark.draw && !shark.defeated && shark.eyes == waifu.eyes && nearPlayer(shark)) {
                    // She aims at the shark's bounds1, the circle her own bounds1 has to reach.
                    waifu.locateTarget(shark.bounds1.center, shark.knockbackID);
                    break;
                }
            }
        }
    }

    private void updateBestGirls() {
        // Only one best girl is out at a time: the timer runs only while the list is empty and the
        // run is going, and each spawn also adds a BEST_GIRL catcher to the player.
        if (bestGirls.isEmpty() && !renderVictory) {
            bestGirlTimer += delta;
            if (bestGirlTimer > player.stats.bestGirlSpawnRate) {
                bestGirlTimer = 0;
                float[] pos = edgeOfView();
                bestGirls.add(new BestGirl(pos[0], pos[1]));
                player.catchers.add(new Catchers(Catchers.BEST_GIRL));
            }
        }

        for (int i = 0; i < bestGirls.size(); i++) {
            BestGirl girl = bestGirls.get(i);

            if (!girl.hasMadeGame) {
                girl.update(delta, player.position, player.angle);
                girl.updateBestGirl(delta, player);

                // A girl who has not yet made a game starts one the first frame she is in attract
                // range, unless she is already flagged for removal.
                if (!girl.remove && girl.inAttractRange(player.position)) startMiniGame(girl);
            } else {
                girl.updateBestGirl(delta, player);

                // Once a game exists, these per-frame effects run: the final boss shoots sharks,
                // and the one-shot spawn flags add the shy group or the circlers.
                if (girl.miniGame.gameID == MiniGame.FINAL_BOSS) girl.miniGame.finalBoss.shootSharks(delta, sharks, girl);
                if (girl.miniGame.spawnShyGroup) spawnShyGroup(girl);
                if (girl.miniGame.spawnDeliveryCirclers) spawnCirclers(girl);
            }

            if (girl.remove) {
                // Points and the completed count are given only if a game was made and succeeded;
                // a girl removed before her game started gives nothing.
                if (girl.hasMadeGame && girl.miniGame.success) {
                    gamesCompleted++;
                    addScore(Sharks.BEST_GIRL_POINTS);
                }
                for (int j = 0; j < sharks.size(); j++) {
                    // All shy group and circle sharks are removed with the girl, whichever girl
                    // spawned them, and every pointer is cleared.
                    if (sharks.get(j).partOfShyGroup || sharks.get(j).circleShark) {
                        sharks.remove(j);
                        j--;
                    }
                }
                pointers.clear();
                bestGirls.remove(i);
                i--;
            }
        }
    }

    private void startMiniGame(BestGirl girl) {
        // MiniGame only ends its search for a new id while one of 7 to 11 is still unused.
        boolean allUsed = true;
        // Checks every id from RACE to YOGA; only when all of them have been used is the list
        // emptied, so the next game may again pick any of them.
        for (int id = MiniGame.RACE; id <= MiniGame.YOGA; id++) {
            if (!gameIDsUsed.contains(id)) allUsed = false;
        }
        if (allUsed) gameIDsUsed.clear();

        girl.setupMiniGame(player, miniGamesStarted, gameIDsUsed);
        miniGamesStarted++;
        // The id is recorded only after setupMiniGame has chosen it, so the list passed in holds
        // the earlier games only.
        gameIDsUsed.add(girl.miniGame.gameID);
    }

    private void spawnShyGroup(BestGirl girl) {
        // One of the group, picked at random, is marked as the actual one through the last
        // argument of setAsShyGroup.
        int actual = rand.nextInt(MiniGame.NUM_SHY_SHARKS);
        for (int i = 0; i < MiniGame.NUM_SHY_SHARKS; i++) {
            Sharks shark = new Sharks(girl.position.x, girl.position.y);
            shark.eyes = Sharks.BLUSH_EYES;
            shark.setTextures();
            // The sharks are spread evenly around the circle: with n sharks, shark i gets angle i
            // * 360 / n, so n = 4 gives 0, 90, 180 and 270 degrees.
            shark.setAsShyGroup(i * 360f / MiniGame.NUM_SHY_SHARKS, girl.baseVel, i == actual);
            sharks.add(shark);
        }
        // The flag is cleared so the group is spawned once per request, not every frame.
        girl.miniGame.spawnShyGroup = false;
    }

    private void spawnCirclers(BestGirl girl) {
        // Two rings are spawned at the girl, one at CIRCLE_RADIUS and one at CIRCLE_RADIUS_LARGE,
        // with index i on each, so 2 * NUM_CIRCLERS sharks are added in all.
        for (int i = 0; i < CircleShark.NUM_CIRCLERS; i++) {
            sharks.add(new CircleShark(girl.position.x, girl.position.y, i, CircleShark.NUM_CIRCLERS,
                    CircleShark.CIRCLE_RADIUS, false));
            sharks.add(new CircleShark(girl.position.x, girl.position.y, i, CircleShark.NUM_CIRCLERS,
                    CircleShark.CIRCLE_RADIUS_LARGE, false));
        }
        girl.miniGame.spawnDeliveryCirclers = false;
    }

    private void updatePointers() {
        for (int i = 0; i < pointers.size(); i++) {
            Pointer pointer = pointers.get(i);
            // Pointers follow the player and are removed once they set their remove flag.
            pointer.update(delta, player.position);
            if (pointer.remove) {
                pointers.remove(i);
                i--;
            }
        }
    }

    private void updateBubbles() {
        bubbleTimer += delta;
        if (bubbleTimer > BUBBLE_SPAWN_TIME) {
            bubbleTimer = 0;
            // Bubbles start at the centre of the player's second circle and are dropped once they
            // report die.
            bubbles.add(new Bubbles(player.bounds2.center.x, player.bounds2.center.y));
        }

        for (int i = 0; i < bubbles.size(); i++) {
            Bubbles bubble = bubbles.get(i);
            bubble.update(delta);
            if (bubble.die) {
                bubbles.remove(i);
                i--;
            }
        }
    }

    private void addScore(int points) {
        score += points;
        // Rebuilding the text here on each change lets readers of scoreString skip the conversion
        // every frame.
        scoreString = "" + score;
        remakeScore = true;
    }
}
