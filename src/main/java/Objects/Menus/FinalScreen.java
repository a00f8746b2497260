/*
 * Builds and animates the end-of-game results screen from an EndStats. The constructor places
 * three score bars, two reward text regions and three position-only sliders, and gives each one a
 * slide offset: 800 vertically for the bars and 1000 or 1500 sideways for the rest.
 * presentFinalScreen must be called every frame. It draws each element and then advances it by
 * SLIDE_VEL, so what is drawn is the position from the previous step.
 */
package Objects.Menus;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import framework.Slider;
import framework.TextRegion;

public class FinalScreen{

	public ScoreBar
		endScoreBar,
		endBonusBar,
		endFinalBar;

	public TextRegion
		bowsTextRegion,
		keysTextRegion;
	
	private Slider
		highscoreSlider,
		retrySlider,
		rateSlider;

	public final static float
		SLIDE_VEL = 50;

	boolean
		isHighScore;

	public FinalScreen(SpriteBatch batch, EndStats stats){

		endScoreBar 	= new ScoreBar(525, 1440, 395.6f, 133.4f, ""+stats.baseScore,	Assets.segou105Stroke, batch, null, Assets.scoreBar, Assets.scoreBarText, 0);
		// The bonus bar shows the multiplier in tenths, for example 3 games completed gives "1.3".
		endBonusBar 	= new ScoreBar(900, 1440, 344f, 116f, EndStats.bonusText(stats.gamesCompleted), 	Assets.segou105Stroke, batch, null, Assets.bonusBar, Assets.bonusBarText, 1);
		endFinalBar 	= new ScoreBar(679, 1250, 395.6f, 133.4f, ""+stats.finalScore,		Assets.segou105Stroke, batch, null, Assets.finalBar, Assets.finalBarText, 2);

		endScoreBar.startSliding(endScoreBar.position.y+800, false, true);
		endBonusBar.startSliding(endBonusBar.position.y+800, false, true);
		endFinalBar.startSliding(endFinalBar.position.y+800, false, true);
		
		bowsTextRegion 	= new TextRegion(284, 940, 167, 150, "+" + stats.numBowsAwarded, 	Assets.lotsOfBows, Assets.segou105Stroke, null, batch);
		bowsTextRegion.offsetText(0,-55);
		keysTextRegion 	= new TextRegion(490, 940, 178, 134, "+" + stats.numKeysAwarded, 	Assets.keyToHeart, Assets.segou105Stroke, null, batch);
		keysTextRegion.offsetText(35,-55);

		bowsTextRegion.startSliding(bowsTextRegion.position.x - 1000, true, false);
		keysTextRegion.startSliding(keysTextRegion.position.x + 1000, true, false);
		
		// These sliders have zero size and are used only for their x position, which drives where
		// the retry, rate and highscore images are drawn.
		highscoreSlider = new Slider(275, 0, 0, 0);
		highscoreSlider.startSliding(highscoreSlider.position.x + 1500, true, false);

		retrySlider = new Slider(13, 0, 0, 0);
		retrySlider.startSliding(retrySlider.position.x - 1000, true, false);

		rateSlider = new Slider(626, 0, 0, 0);
		rateSlider.startSliding(rateSlider.position.x + 1000, true, false);

		this.isHighScore = stats.isHighScore;
	}

	public void presentFinalScreen(SpriteBatch batch) {

		endScoreBar.drawScoreBar(batch);
		endBonusBar.drawScoreBar(batch);
		endFinalBar.drawScoreBar(batch);

		endScoreBar.updatePositions();
		endBonusBar.updatePositions();
		endFinalBar.updatePositions();

		endScoreBar.continueSliding(SLIDE_VEL);
		endBonusBar.continueSliding(SLIDE_VEL);
		endFinalBar.continueSliding(SLIDE_VEL);

		bowsTextRegion.drawTextRegion(batch);
		keysTextRegion.drawTextRegion(batch);

		bowsTextRegion.continueSliding(SLIDE_VEL);
		keysTextRegion.continueSliding(SLIDE_VEL);

		batch.draw(Assets.retryBar,retrySlider.position.x,737,320,136);
		// The rate bar is hidden once ratedGameVersion equals 1. Its slider still advances, so the
		// retry and rate bars stay in step.
		if(Settings.ratedGameVersion != 1)
			batch.draw(Assets.rateBar,rateSlider.position.x,737,320,136);

		retrySlider.continueSliding(SLIDE_VEL);
		rateSlider.continueSliding(SLIDE_VEL);

		// The highscore slider moves only when the score is a high score, because it is not
		// advanced otherwise.
		if(isHighScore) {
			batch.draw(Assets.highscoreBar, highscoreSlider.position.x, 1111, 409, 118);
			highscoreSlider.continueSliding(SLIDE_VEL);
		}
	}
}
