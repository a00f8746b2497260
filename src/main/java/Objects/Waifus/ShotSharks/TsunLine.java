/*
 * An eyeless shot marked as part of the final boss that moves along the given angle at 1.5 times
 * the inherited base speed.
 */
package Objects.Waifus.ShotSharks;

import Objects.Sharks;

public class TsunLine extends Sharks{

    public TsunLine(float startX, float startY, float angle) {
        super(startX, startY);
        this.eyes = 0;
        setTextures();
        this.partOfFinalBoss = true;
        this.angle = angle;
        baseVel *= 1.5f;
        setVel();
    }
}
