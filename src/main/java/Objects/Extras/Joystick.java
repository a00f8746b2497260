/*
 * Tracks an on-screen joystick in a fixed square area centered at (482, 250), with a 190 radius.
 * returnAngle turns a touch point into an angle in degrees around that center. setJoystickPos,
 * setJoystickAngle and centerJoystick all write stickPos, which is kept 67.5 (half of
 * STICK_RADIUS) below and to the left of the point it stands for.
 */
package Objects.Extras;

import com.badlogic.gdx.math.Vector3;

import framework.Circle;
import framework.Rectangle;
import framework.Vector2;

public class Joystick {

	public static final float STICK_RADIUS = 135;

	public static final Rectangle JOYSTICK_BOUNDS = new Rectangle(
			292,
			60,
			380,
			380);

    private static final Vector2 CENTER_POS = new Vector2((JOYSTICK_BOUNDS.lowerLeft.x + JOYSTICK_BOUNDS.width / 2),
            (JOYSTICK_BOUNDS.lowerLeft.y + JOYSTICK_BOUNDS.height / 2));

    /**
     * Rest position of stickPos: the bounds center (482, 250) shifted by 67.5 on both axes, giving
     * (414.5, 182.5).
     */
    private static final Vector2 STICK_CENTER = new Vector2(CENTER_POS.x - 67.5f, CENTER_POS.y - 67.5f);

    public static final Circle JOYSTICK_CIRCLE = new Circle(CENTER_POS.x, CENTER_POS.y, JOYSTICK_BOUNDS.width / 2);

	private static final float JOYSTICK_RADIUS = (JOYSTICK_BOUNDS.width / 2);

	public boolean inJoystick;

	public Vector2 stickPos = new Vector2(STICK_CENTER.x, STICK_CENTER.y);	

	public float returnAngle(Vector3 pos)	{
        float centerX = pos.x - CENTER_POS.x;        //Offset from center of Joystick
        float centerY = pos.y - CENTER_POS.y;       //Offset from center of Joystick
        float angle;

        // atan2 takes y first and gives radians from -π to π, so a touch straight above the center
        // gives π/2.
        angle = (float) Math.atan2(centerY, centerX);    //Angle of the Touch point

        // 57.29 is roughly 180/π, so the result runs from about -180 to 180 and straight above
        // comes out near 90.
        angle *= 57.29f;                                //Converting from radian to degree

        return angle;
    }

	public void setJoystickPos(Vector3 pos) {
		stickPos.set(pos.x - 67.5f, pos.y - 67.5f);
	}

    public void setJoystickAngle(float angle) {
        // Math.cos and Math.sin take radians, so a degree value from returnAngle must be converted
        // before it is passed here. The stick is placed on the full 190 radius.
        float X = STICK_CENTER.x + (float) Math.cos(angle) * JOYSTICK_RADIUS;
        float Y = STICK_CENTER.y + (float) Math.sin(angle) * JOYSTICK_RADIUS;
        stickPos.set(X, Y);
    }

    public void centerJoystick() {
        stickPos.set(STICK_CENTER.x, STICK_CENTER.y);
    }

}
