/*
 * A round shark shot marked as part of the final boss, with three eyes, a fixed base speed of 5.4
 * and the given heading; eyes are set before textures and speed before velocity.
 */
package Objects.Waifus.ShotSharks;

import Objects.Waifus.CircleShark;

public class CircleShot extends CircleShark {

    public CircleShot(float startX, float startY, int variant, int type, float radius, float angle) {
        super(startX, startY, variant, type, radius, false);
        this.eyes = 3;
        setTextures();
        this.partOfFinalBoss = true;
        this.angle = angle;
        baseVel = 5.4f;
        setVel();
    }
    public final static int SMALL_RADIUS = 2;
}
