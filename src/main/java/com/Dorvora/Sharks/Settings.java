/*
 * Holds the player's progress and options in static fields and persists them to one file with Java
 * serialization. save writes the fields in a fixed order and falls back from external to local
 * storage. load reads that order back, lets through only listed classes, and on failure retries
 * from local storage or with a reduced essentials read. The stream carries no field names, so the
 * read order in load must match the write order in save exactly.
 */
package com.Dorvora.Sharks;

import Objects.Waifus.Trait;
import Objects.Waifus.WaifuNew;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Settings {
    /**
     * Makes the essentials load grant its key reward once per run. It is never written to the
     * file, so it starts false on each launch.
     */
    public static boolean hasGivenRewardKeys = false;
    public static boolean soundEnabled = true;
    public static int currentBows = 50;
    public static int highscore = 0;
    public static int totBows = 0;
    public static String highscoreString = "0";
    /**
     * A full load rebuilds this from totBows, not currentBows.
     */
    public static String bowString = "0";
    public static int slotsUnlocked = 1;
    public static int currentSkin = -1;
    public static int currentKeys = 5;
    public static int highlightedWaifu = 0;
    public static int currentRank = 1000;
    public static int rankedWins = 0;
    public static boolean premium = false;
    public static int ratedGameVersion = -1;
    public static int soundSetting = 0;
    public static List<WaifuNew> waifus = new ArrayList<WaifuNew>();
    /**
     * Holds the waifu count read by a full load.
     */
    private static int length;
    /**
     * Holds the count read right after currentSkin by an essentials load.
     */
    private static int oldLength;

    /**
     * A fixed-size list: set works, but add and remove throw. save and load both walk its whole
     * size, so changing the number of entries changes the file layout.
     */
    public static List<Boolean> purchasedItems = Arrays.asList(false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false);
    public static final String file = "dorvora.txt";
    final static public int CURRENT_RATE_VERSION = 1;//This number defines the current rate version.
    final public static int ALL_ENABLED = 0;//This means that the sound and music are enabled.
    final public static int JUST_SOUND = 1;//This means that the sound is enabled. The music is disabled.
    final public static int ALL_DISABLED = 2;//This means that the sound and music are disabled.
    /**
     * Evaluated once when the class loads, so Gdx.files must already be set up the first time
     * Settings is used.
     */
    public static final boolean isExternalAvailable = Gdx.files.isExternalStorageAvailable();
    final public static int MAX_WAIFUS = 36;
    // The only classes a save file holds; load refuses any other before it is made.
    private static final List<String> SAVED_CLASSES = Arrays.asList(Boolean.class.getName(), WaifuNew.class.getName(),
            Trait.class.getName(), ArrayList.class.getName(), Random.class.getName());


    /**
     * Writes every persisted field in one order. Any Throwable on external storage closes the
     * stream and retries once on local storage; a local failure is only logged.
     */
    public static void save(boolean external) {
        FileOutputStream fileOut = null;
        try {
            FileHandle handle;
            if (external) handle = Gdx.files.external(file);
            else handle = Gdx.files.local(file);
            fileOut = new FileOutputStream(handle.file());
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            // Booleans are written as boxed objects and numbers as raw ints, and load must read
            // each back with the matching call.
            out.writeObject(soundEnabled);
            out.writeInt(currentBows);
            out.writeInt(totBows);
            out.writeInt(highscore);
            out.writeInt(currentRank);
            out.writeInt(rankedWins);
            out.writeObject(premium);
            out.writeInt(currentSkin);
            out.writeInt(highlightedWaifu);
            // One flag object is written per entry with no count ahead of them, so load relies on
            // its own list having the same size.
            for(int i = 0; i < purchasedItems.size(); i++) out.writeObject(purchasedItems.get(i));
            out.writeInt(currentKeys);
            out.writeInt(slotsUnlocked);
            out.writeInt(ratedGameVersion);
            out.writeInt(soundSetting);
            // The count comes before the objects so that load knows how many WaifuNew records to
            // read. Every class reachable from a WaifuNew must be in SAVED_CLASSES, or load
            // rejects the file.
            out.writeInt(waifus.size());
            for (int i = 0; i < waifus.size(); i++) out.writeObject(waifus.get(i));
            // Closing the object stream flushes its buffer and also closes fileOut.
            out.close();
            if (external) Gdx.app.log("", "Saved to External Successfully.");
            else Gdx.app.log("", "Saved to Local Successfully.");
        } catch (Throwable e) {
            StreamUtils.closeQuietly(fileOut);
            if (external) {
                Gdx.app.log("", "Save to External failed. Trying to Save to Local.");
                // The retry passes false, so the recursion goes at most one level deep.
                save(false);
            } else Gdx.app.log("", "Save to Local failed. Cannot save.");
        }
    }

    /**
     * Fields are assigned as they are read, so a failure partway through keeps the values already
     * read when the fallback load runs.
     */
    public static void load(boolean essentialsOnly, boolean external) {
        // Set to true once the stream header has been read. The catch block uses it to tell a file
        // that opened but failed to parse from one that never opened.
        Boolean load = false;
        FileInputStream fileIn = null;
        try {
            FileHandle handle;
            if (external) handle = Gdx.files.external(file);
            else handle = Gdx.files.local(file);
            fileIn = new FileInputStream(handle.file());
            ObjectInputStream in = new ObjectInputStream(fileIn) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Throwing here sends the read to the catch block like any other error, so a
                    // rejected class triggers the same fallbacks.
                    if (!SAVED_CLASSES.contains(desc.getName())) throw new InvalidClassException(desc.getName(), "not in a save file");
                    return super.resolveClass(desc);
                }
            };
            load = true;
            if (!essentialsOnly) {
                soundEnabled = (Boolean) in.readObject();
                currentBows = in.readInt();
                totBows = in.readInt();
                highscore = in.readInt();
                currentRank = in.readInt();
                rankedWins = in.readInt();
                premium = (Boolean) in.readObject();
                currentSkin = in.readInt();
                highlightedWaifu = in.readInt();
                for (int i = 0; i < purchasedItems.size(); i++) purchasedItems.set(i, (Boolean) in.readObject());
                currentKeys = in.readInt();
                slotsUnlocked = in.readInt();
                ratedGameVersion = in.readInt();
                soundSetting = in.readInt();
                length = in.readInt();
                // The list is cleared only after the count is read, so an earlier failure keeps
                // the current list, while a failure among the objects leaves it partly filled.
                waifus.clear();
                for (int i = 0; i < length; i++) waifus.add((WaifuNew) in.readObject());
                // The display strings follow the loaded totals; for example, totBows 120 gives
                // bowString "120".
                bowString = totBows + "";
                highscoreString = highscore + "";
                if (external) Gdx.app.log("", "Loading Regular From External.");
                else Gdx.app.log("", "Loading Regular From Local.");
            } else {
                soundEnabled = (Boolean) in.readObject();
                currentBows = in.readInt();
                totBows = in.readInt();
                highscore = in.readInt();
                currentRank = in.readInt();
                rankedWins = in.readInt();
                premium = (Boolean) in.readObject();
                currentSkin = in.readInt();
                // This branch reads a layout in which a count and that many objects follow
                // currentSkin, with highlightedWaifu and the purchased flags after them. The
                // objects themselves are discarded.
                oldLength = in.readInt();
                for (int i = 0; i < oldLength; i++) in.readObject();
                if (!hasGivenRewardKeys) {
                    // Each skipped object is worth three keys. Starting from 5 keys, an oldLength
                    // of 4 adds 12 for a total of 17.
                    currentKeys += oldLength * 3;
                    hasGivenRewardKeys = true;
                }
                highlightedWaifu = in.readInt();
                for (int i = 0; i < purchasedItems.size(); i++) purchasedItems.set(i, (Boolean) in.readObject());
                if (external) Gdx.app.log("", "Loading Only Essentials From External.");
                else Gdx.app.log("", "Loading Only Essentials From Local.");
            }
            in.close();
        } catch (Throwable e) {
            StreamUtils.closeQuietly(fileIn);
            // A file that opened but failed in a full read is retried as essentials from the same
            // storage. A file that did not open is retried with a full local read, then with local
            // essentials. A failed essentials read from an opened file stops, as does a local file
            // that fails to open in an essentials read.
            if (load) {
                if (!essentialsOnly) {
                    Gdx.app.log("", "Loading External Failed. Trying to Load Essentials.");
                    load(true, external);
                } else Gdx.app.log("", "Loading External Essentials Failed.");
            } else {
                if (external) {
                    Gdx.app.log("", "Failed To Load External File, Trying Again From Local.");
                    load(false, false);
                } else {
                    if (!essentialsOnly) {
                        Gdx.app.log("", "Failed To Load Local File.  Trying to Load Essentials.");
                        load(true, false);
                    } else Gdx.app.log("", "Failed To Load Local Essentials.");
                }
            }
        }
    }
}
