/*
 * Checks that Settings.save followed by Settings.load restores what a player changed.
 * changeAndSave sets fields and one equipped waifu, then saves; resetSettings clears the statics;
 * assertRestored compares the loaded values. The second test blocks the external save folder, so
 * the save must fall back to the local file.
 */
package com.Dorvora.Sharks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Objects.Waifus.WaifuNew;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

/** What a restart keeps: the save and load round trip, external first, local as the fallback. */
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        GameHarness.loadAssets();
    }

    private void changeAndSave(boolean external) {
        Settings.currentBows = 1234;
        Settings.currentKeys = 77;
        Settings.highscore = 9000;
        Settings.currentSkin = 5;
        Settings.purchasedItems.set(5, true);
        Settings.slotsUnlocked = 3;
        Settings.soundSetting = Settings.ALL_DISABLED;
        // A best-girl waifu in slot 2, so both of her fields are checked after the load.
        WaifuNew waifu = new WaifuNew(true);
        waifu.equipSlot = 2;
        Settings.waifus.add(waifu);
        Settings.save(external);
    }

    private void assertRestored() {
        assertEquals(1234, Settings.currentBows);
        assertEquals(77, Settings.currentKeys);
        assertEquals(9000, Settings.highscore);
        // highscoreString is expected to come back matching the loaded highscore.
        assertEquals("9000", Settings.highscoreString);
        assertEquals(5, Settings.currentSkin);
        assertTrue(Settings.purchasedItems.get(5));
        // Item 6 was never set, so this guards against a load that marks every item bought.
        assertFalse(Settings.purchasedItems.get(6));
        assertEquals(3, Settings.slotsUnlocked);
        assertEquals(Settings.ALL_DISABLED, Settings.soundSetting);
        assertEquals(1, Settings.waifus.size());
        assertTrue(Settings.waifus.get(0).bestGirl);
        assertEquals(2, Settings.waifus.get(0).equipSlot);
    }

    @Test
    public void everythingSavedComesBackOnLoad() {
        changeAndSave(true);
        assertTrue(GameHarness.savedFile(true).exists());
        // Clears the in-memory values so only the file can supply them.
        GameHarness.resetSettings();
        Settings.load(false, true);
        assertRestored();
    }

    @Test
    public void withoutExternalStorageTheLocalFileIsUsed() throws Exception {
        File external = GameHarness.savedFile(true).getParentFile();
        // File.delete only succeeds on an empty folder, so this assert also proves that no
        // external save was left there.
        assertTrue(external.delete());
        assertTrue(external.createNewFile()); // a file where the folder should be: nothing can be written there
        try {
            changeAndSave(true);
            assertTrue(GameHarness.savedFile(false).exists());
            GameHarness.resetSettings();
            Settings.load(false, true);
            assertRestored();
        } finally {
            // Puts the folder back so later tests can save externally again.
            external.delete();
            external.mkdirs();
        }
    }
}
