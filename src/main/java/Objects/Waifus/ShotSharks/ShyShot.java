/*
 * A two-eyed shark shot whose inherited base speed is clamped to 2 to 3.5 and then raised by 20
 * percent, so it moves at 2.4 to 4.2 along the given angle.
 */
package Objects.Waifus.ShotSharks;

import Objects.Sharks;

public class ShyShot extends Sharks {
    public ShyShot(float startX, float startY, float angle) {
        super(startX, startY);
        eyes = 2;
        setTextures();
        if(baseVel > 3.5f) baseVel = 3.5f;
        else if(baseVel < 2) baseVel = 2;
        baseVel *= 1.2f;
        this.angle = angle;
        setVel(baseVel);
    }
}
