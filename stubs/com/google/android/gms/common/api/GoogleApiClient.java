// Stand-in for the Play services client of the sign-in stand-in: it keeps the signed-in player's
// unlocked achievements and best score per leaderboard in memory.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public final Set<String> unlockedAchievements = new HashSet<String>();
    public final Map<String, Long> bestScores = new HashMap<String, Long>();
}
