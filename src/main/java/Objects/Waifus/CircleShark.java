/*
 * Sets up a shark that orbits a fixed start point. It places each shark's starting angle at an
 * even share of the circle and picks the orbit speed and direction from the radius.
 */
package Objects.Waifus;

import Objects.Sharks;

import framework.Vector2;

public class CircleShark extends Sharks {
    public static final int NUM_CIRCLERS = 3;
    public static final int CIRCLE_RADIUS = 3;
    public static final int CIRCLE_RADIUS_LARGE = 6;

    public CircleShark(float x, float y, int numCircler, int maxCirclers, float radius, boolean isFollower) {
        super(x, y);

        // This is integer division, done before conversion to float. For example, 7 circlers gives
        // 51 degrees, not 51.43, leaving a gap. Zero circlers throws.
        float angleIncrement = 360 / maxCirclers;

        circleRadius = radius;
        this.isFollower = isFollower;
        if (radius == CIRCLE_RADIUS) {
            circleVel = 1.0f;
        } else if (radius == CIRCLE_RADIUS_LARGE) {
            // The large circle turns the other way, at a third of the speed.
            circleVel = -0.33f;
        } else {
            circleVel = 1.6f;
        }
        circleSharkStartPos = new Vector2(x, y);
        circleSharkRandomAngle = angleIncrement * numCircler;

        circleShark = true;
    }


}
