/*
 * A projectile that moves in a straight line at 7.4 units per second along a heading given in
 * degrees, with a circular hit area kept centred on it.
 */
package Objects;

import framework.Circle;
import framework.DynamicGameObject;

public class Bullet extends DynamicGameObject {

    public static final float WIDTH = 0.22200002f, HEIGHT = 0.0592f;
    public static final float VELOCITY = 7.4f;
    public float angle = 0;
    private float radians = 0;
    public Circle bounds;
    public float stateTime = 0;
    public static final float RADIUS = 0.185f;



    public Bullet(float x, float y, float angle){
        super(x, y, WIDTH, HEIGHT);
        bounds = new Circle(x, y, RADIUS);
        this.angle = angle;
        // 57.29 is roughly the number of degrees per radian, so 90 degrees gives about 1.571 and a
        // velocity of about (0, 7.4).
        radians = angle/(57.29f);
        velocity.set(VELOCITY * (float)Math.cos(radians), VELOCITY * (float)Math.sin(radians));
    }


    public void update(float delta){
        position.add(velocity.x * delta, velocity.y * delta);
        bounds.center.set(position.x, position.y);
        stateTime += delta;
    }

}
