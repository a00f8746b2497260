/*
 * The contract each platform implements for sign-in, achievements, score submission and display,
 * rating and a not-enough-ribbons prompt. The game keeps the instance in a static field so shared
 * code can call it.
 */
package com.Dorvora.Sharks;

//This is an interface for all google services(achievements, scores, etc).
    public interface IGoogleServices {
        public void signIn();
        public void signOut();
        public void alreadySignedIn();
        public void rateGame();
        public void unlockAchievement(String achievement);
        public void submitScore(long score);
        public void promptSignIn();
        public void allowSignIn();
        public void getAchievements();
        public void showScores();
        public void promptNotEnoughRibbons();
        public boolean isSignedIn();
    }
