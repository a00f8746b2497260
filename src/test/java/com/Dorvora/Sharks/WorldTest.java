/*
 * Tests World.update directly, without the screen. setUp builds a World with no waifu sharks over
 * loaded assets, stops the player and points the game's services at the mock. Each test places
 * sharks, waifu sharks or best girls near the player, steps whole frames of FRAME seconds, and
 * checks world fields, the static Settings and the mock. The static World.pointers and
 * GameScreen.timer are cleared or checked where a test depends on them.
 */
package com.Dorvora.Sharks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import Objects.Pointer;
import Objects.Sharks;
import Objects.Waifus.BestGirl;
import Objects.Waifus.CircleShark;
import Objects.Waifus.MiniGame;
import Objects.Waifus.Trait;
import Objects.Waifus.WaifuNew;
import Objects.Waifus.WaifuShark;

import framework.Vector2;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class WorldTest {
    static final float DELTA = GameHarness.FRAME;
    World world;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        GameHarness.loadAssets();
        DorvoraSharks.googleServices = GameHarness.google;
        world = new World(new ArrayList<WaifuShark>());
        world.player.velocity.set(0, 0);
    }

    private Sharks sharkOnPlayer() {
        return sharkOnPlayer(world);
    }

    /** A still shark whose mouth sits on the player's head. */
    static Sharks sharkOnPlayer(World world) {
        // Eyes, follow and zero speed are fixed, so the shark keeps still and keeps its kind until
        // the first update.
        Sharks shark = new Sharks(0, 0);
        shark.eyes = Sharks.BIG_EYES;
        shark.follow = true;
        shark.radians = 0;
        shark.velocity.set(0, 0);
        // Left of bounds1's centre by a shark length plus a small overlap, and centred on it
        // vertically, so the shark's front end touches the player's head.
        shark.position.set(world.player.bounds1.center.x - Sharks.HEIGHT - 0.407f, world.player.bounds1.center.y - Sharks.HEIGHT_HALF);
        world.sharks.add(shark);
        return shark;
    }

    private void update(int frames) {
        // Fixed steps keep timers and movement the same from run to run.
        for (int i = 0; i < frames; i++) world.update(DELTA);
    }

    @Test
    public void aBiteEndsTheRunOnceAndSavesRewardsAndHighscore() {
        // With one game completed, the 20000 score ends as the 22000 asserted after the bite.
        world.score = 20000;
        world.gamesCompleted = 1;
        Sharks biter = sharkOnPlayer();
        update(1);

        assertTrue(world.renderVictory);
        assertEquals(biter.line1, world.line1);
        assertFalse(world.line1.isEmpty());
        assertEquals(biter.eyes, world.portraitEyes);
        assertEquals(22000, world.endStats.finalScore);
        assertTrue(world.endStats.isHighScore);
        assertEquals(22000, Settings.highscore);
        assertEquals("22000", Settings.highscoreString);
        assertEquals(5 + 2 + 3, Settings.currentKeys);
        verify(GameHarness.google, times(1)).submitScore(22000);

        // A second biting shark after the run has ended changes neither the keys nor the submitted
        // score.
        sharkOnPlayer();
        update(1);
        assertEquals(10, Settings.currentKeys);
        verify(GameHarness.google, times(1)).submitScore(22000);

        // Zeroed and reloaded to prove the highscore and keys were saved.
        Settings.highscore = 0;
        Settings.currentKeys = 0;
        Settings.load(false, true);
        assertEquals(22000, Settings.highscore);
        assertEquals(10, Settings.currentKeys);
    }

    @Test
    public void aLowerScoreIsNoHighscore() {
        // 100 is under the saved 500, so the record stays.
        Settings.highscore = 500;
        world.score = 100;
        sharkOnPlayer();
        update(1);
        assertFalse(world.endStats.isHighScore);
        assertEquals(500, Settings.highscore);
    }

    @Test
    public void aBoostDefeatsInsteadAndScores() {
        // With the boost active and the meter full, contact defeats the shark instead of ending
        // the run.
        world.player.powerDown = true;
        world.player.powerMeter = 1;
        Sharks shark = sharkOnPlayer();
        update(1);

        assertTrue(shark.defeated);
        assertFalse(world.renderVictory);
        // One defeat scores BASE_SHARK_POINTS, 100 here, and refreshes the score text and the
        // remakeScore flag.
        assertEquals(Sharks.BASE_SHARK_POINTS, world.score);
        assertEquals("100", world.scoreString);
        assertTrue(world.remakeScore);

        // a defeated shark neither scores again nor bites
        world.player.powerDown = false;
        update(1);
        assertEquals(100, world.score);
        assertFalse(world.renderVictory);
    }

    @Test
    public void anExtraLifeIsSpentInsteadOfEndingTheRun() {
        // One spare life absorbs the bite: it is used up, the player turns invulnerable and the
        // first catcher shows the chomp.
        world.player.stats.extraLives = 1;
        sharkOnPlayer();
        update(1);

        assertFalse(world.renderVictory);
        assertEquals(0, world.player.stats.extraLives);
        assertTrue(world.player.isInvuln);
        assertEquals(Assets.chomped, world.player.catchers.get(0).catcherTexture);

        // invulnerable for a while: the same shark can't end the run yet
        update(1);
        assertFalse(world.renderVictory);
    }

    @Test
    public void aNoticingSharkFillsTheMeter() {
        // Placed 2 units off the player, so it notices him in the first frame.
        Sharks shark = new Sharks(world.player.position.x + 2, world.player.position.y + 2);
        world.sharks.add(shark);
        update(1);

        assertTrue(shark.follow);
        assertFalse(shark.powerUp);
        // One frame of noticing adds exactly boostFillRate to the power.
        assertEquals(world.player.stats.boostFillRate, world.player.power, 0.001f);
    }

    @Test
    public void pulsesReachTheSharksAndClear() {
        Sharks shark = new Sharks(world.player.position.x + 2, world.player.position.y + 2);
        world.sharks.add(shark);
        update(1);
        // A stun pulse set once reaches the nearby shark in one update, and then the flag is
        // cleared.
        world.player.isStunning = true;
        update(1);
        assertTrue(shark.isStunned);
        assertFalse(world.player.isStunning);

        Sharks follower = new Sharks(world.player.position.x + 3, world.player.position.y);
        // A follower with YAN_EYES, used for the confuse pulse.
        follower.eyes = Sharks.YAN_EYES;
        world.sharks.add(follower);
        update(1);
        world.player.isConfusing = true;
        update(1);
        assertTrue(follower.isConfused);
        assertFalse(world.player.isConfusing);

        // With the slow stat on, a following shark is slowed.
        world.player.stats.isSlower = true;
        world.player.stats.slowFactor = 0.5f;
        update(1);
        assertTrue(follower.isSlowed);
    }

    /**
     * A waifu shark with a single tier-1 trait of the given type in place of her generated ones.
     */
    private WaifuShark waifuWith(int traitType) {
        WaifuNew waifu = new WaifuNew(false);
        waifu.traits.clear();
        Trait trait = new Trait(waifu.eyes, false, new ArrayList<Trait>());
        trait.trait = traitType;
        trait.tier = 1;
        waifu.traits.add(trait);
        return new WaifuShark(waifu);
    }

    @Test
    public void aChaserKnocksBackItsTargetAndSwimsHome() {
        WaifuShark chaser = waifuWith(Trait.BRUISER_TSUN);
        chaser.waitTimer = 100;
        world.waifuSharks.add(chaser);
        Sharks target = new Sharks(world.player.position.x + 2, world.player.position.y + 1);
        // The target shares the chaser's eyes; the other shark's eyes are one further on, wrapping
        // over five kinds, so only the target is picked.
        target.eyes = chaser.eyes;
        Sharks other = new Sharks(world.player.position.x - 2, world.player.position.y);
        other.eyes = (chaser.eyes + 1) % 5;
        world.sharks.add(other);
        world.sharks.add(target);
        update(1);
        assertTrue(chaser.isChasing);
        assertEquals(target.knockbackID, chaser.knockbackID);

        // Allows up to 600 frames for the chase; the loop stops as soon as the target is knocked
        // back.
        for (int i = 0; i < 600 && !target.knockback; i++) update(1);
        assertTrue(target.knockback);
        assertFalse(other.knockback);
        assertFalse(chaser.isChasing);
    }

    @Test
    public void aBullyKnocksBackASharkBesideIt() {
        WaifuShark bully = waifuWith(Trait.BOUNCER_CIRCLE);
        world.waifuSharks.add(bully);
        // Two frames run before the still shark is set just beside the bully.
        update(2);
        Sharks shark = new Sharks(0, 0);
        shark.velocity.set(0, 0);
        shark.radians = 0;
        world.sharks.add(shark);
        bully.bounceTimer = 100;
        shark.position.set(bully.position.x - Sharks.HEIGHT - 0.2f, bully.position.y - Sharks.HEIGHT_HALF);
        update(1);
        assertTrue(shark.knockback);
        // After the knock, bounceTimer must have fallen from 100 to below 1.
        assertTrue(bully.bounceTimer < 1);
    }

    private BestGirl girlInRange() {
        BestGirl girl = new BestGirl(world.player.position.x + 1, world.player.position.y);
        world.bestGirls.add(girl);
        return girl;
    }

    @Test
    public void bestGirlsSpawnAndStartMiniGamesTheSixthTheFinalBoss() {
        // At this spawn rate exactly one best girl appears within 40 frames, shown by the last
        // catcher's texture.
        world.player.stats.bestGirlSpawnRate = 0.5f;
        update(40);
        assertEquals(1, world.bestGirls.size());
        assertEquals(Assets.bestGirlSpawned, world.player.catchers.get(world.player.catchers.size() - 1).catcherTexture);
        world.bestGirls.clear();

        ArrayList<Integer> ids = new ArrayList<Integer>();
        // Seven girls in range each start a mini game in one update; the girl list and
        // GameScreen.timer are cleared between them.
        for (int game = 0; game < 7; game++) {
            BestGirl girl = girlInRange();
            update(1);
            assertTrue(girl.hasMadeGame);
            ids.add(girl.miniGame.gameID);
            world.bestGirls.clear();
            GameScreen.timer.clear();
        }
        // The sixth game is the final boss, the first five are all different kinds, and the
        // seventh is again a kind from RACE to YOGA.
        assertEquals(MiniGame.FINAL_BOSS, (int) ids.get(5));
        assertEquals(5, ids.subList(0, 5).stream().distinct().count());
        assertTrue(ids.get(6) >= MiniGame.RACE && ids.get(6) <= MiniGame.YOGA);
    }

    @Test
    public void aWonMiniGameRaisesTheBonusAndTakesItsSharksAlong() {
        // every other kind used: this one is hide'n'seek
        world.gameIDsUsed.addAll(java.util.List.of(MiniGame.RACE, MiniGame.FARMING, MiniGame.DELIVERY, MiniGame.YOGA));
        BestGirl girl = girlInRange();
        update(1);
        assertEquals(MiniGame.HIDE_N_SEEK, girl.miniGame.gameID);
        // The next update consumes both flags and spawns NUM_SHY_SHARKS blushing shy sharks, one
        // actual best girl and twice NUM_CIRCLERS circle sharks.
        girl.miniGame.spawnShyGroup = true;
        girl.miniGame.spawnDeliveryCirclers = true;
        update(1);
        assertFalse(girl.miniGame.spawnShyGroup);
        assertFalse(girl.miniGame.spawnDeliveryCirclers);
        long shy = world.sharks.stream().filter(s -> s.partOfShyGroup).count();
        long actual = world.sharks.stream().filter(s -> s.isActualBestGirl).count();
        long circlers = world.sharks.stream().filter(s -> s instanceof CircleShark).count();
        assertEquals(MiniGame.NUM_SHY_SHARKS, shy);
        assertEquals(1, actual);
        assertEquals(2 * CircleShark.NUM_CIRCLERS, circlers);
        assertTrue(world.sharks.stream().filter(s -> s.partOfShyGroup).allMatch(s -> s.eyes == Sharks.BLUSH_EYES));

        // the hidden one is found
        world.sharks.stream().filter(s -> s.isActualBestGirl).findFirst().get().endMiniGame = true;
        update(1);
        assertTrue(girl.miniGame.success);
        // Allows up to 200 frames for the won game to wind down and the girl to leave.
        for (int i = 0; i < 200 && world.bestGirls.size() > 0; i++) update(1);

        // Winning counts one completed game, adds BEST_GIRL_POINTS and removes the shy and circle
        // sharks along with her.
        assertEquals(0, world.bestGirls.size());
        assertEquals(1, world.gamesCompleted);
        assertEquals(Sharks.BEST_GIRL_POINTS, world.score);
        assertTrue(world.remakeScore);
        assertEquals(0, world.sharks.stream().filter(s -> s.partOfShyGroup || s.circleShark).count());
    }

    @Test
    public void aSharkOutOfSightIsDrawnAgainWhenThePlayerComesNear() {
        // At 20 units away the shark is not drawn; moving the player to 5 units brings it back
        // within 60 frames.
        Sharks shark = new Sharks(world.player.position.x + 20, world.player.position.y);
        shark.velocity.set(0, 0);
        world.sharks.add(shark);
        update(1);
        assertFalse(shark.draw);
        world.player.position.set(shark.position.x - 5, shark.position.y);
        update(60);
        assertTrue(shark.draw);
    }

    @Test
    public void aShySharkBlushesOnlyWhenThePlayerFacesHer() {
        // She sits 2.7 units left of the player, close enough to react.
        Sharks shy = new Sharks(world.player.position.x - 2.7f, world.player.position.y);
        shy.eyes = Sharks.BLUSH_EYES;
        shy.setAsShyGroup(1, 0, false);
        world.sharks.add(shy);
        world.player.angle = -1; // her way, across 0
        update(1);
        assertFalse(shy.blush);
        // At -1 she stays unblushed; at -179 she blushes.
        world.player.angle = -179;
        update(1);
        assertTrue(shy.blush);
    }

    @Test
    public void pointersAndBubblesAreRemoved() {
        // Two pointers, one 1 unit and one 50 units from the player; after one update only one of
        // them is left.
        World.pointers.add(new Pointer(new Vector2(world.player.position.x + 1, world.player.position.y), 960, 1600, 0));
        World.pointers.add(new Pointer(new Vector2(world.player.position.x + 50, world.player.position.y), 960, 1600, 0));
        update(1);
        assertEquals(1, World.pointers.size());

        // After 30 frames bubbles exist; after 300 more, each is within one frame past its life
        // and fewer than 30 remain, so old bubbles are removed.
        update(30);
        assertTrue(world.bubbles.size() > 0);
        update(300);
        assertTrue(world.bubbles.stream().allMatch(b -> b.stateTime <= b.life + DELTA));
        assertTrue(world.bubbles.size() < 30);

        // pointers is static and shared by all worlds, so building a new World empties the list
        // this world had.
        assertEquals(0, new World(world.waifuSharks).pointers.size());
    }
}
