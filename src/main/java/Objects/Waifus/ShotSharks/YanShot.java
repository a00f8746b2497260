/*
 * A one-eyed shot marked as part of the final boss, aimed along the given angle and launched at
 * 1.4 times the inherited base speed. Either constructor sets it up in the same way.
 */
package Objects.Waifus.ShotSharks;

import Objects.Sharks;

public class YanShot extends Sharks{
    public YanShot(float startX, float startY, float angle) {
        super(startX, startY);
        eyes = 1;
        setTextures();
        partOfFinalBoss = true;
        this.angle = angle;
        setVel(baseVel * 1.4f);
    }
    public YanShot(float startX, float startY, float angle, boolean alternate) {
        super(startX, startY);
        eyes = 1;
        setTextures();
        partOfFinalBoss = true;
        this.angle = angle;
        setVel(baseVel * 1.4f);
    }


}
