// Stand-in for the Play games achievements and leaderboards: they are kept on the api client, and
// each screen is an Intent with its own action.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            client.unlockedAchievements.add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.bestScores.get(leaderboardId);
            if (best == null || score > best) client.bestScores.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
