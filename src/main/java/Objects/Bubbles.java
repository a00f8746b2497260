/*
 * A bubble particle that drifts with a random velocity whose components are each in [0, 1), so it
 * always moves up and right. It sets die once its random lifetime of under 2 seconds is exceeded.
 */
package Objects;

import framework.DynamicGameObject;

import java.util.Random;

public class Bubbles extends DynamicGameObject {

    Random rand;
    public float life;
    public boolean die;
    public float size;
    public float stateTime;
    public static final float WIDTH = 0.45f, HEIGHT = 0.45f;

    public Bubbles(float x, float y){
        super(x, y, WIDTH, HEIGHT);
        rand = new Random();

        life = rand.nextFloat();
        life *= 2;
        die = false;
        size = rand.nextFloat();
        size = size/5;
        stateTime = 0;

        velocity.set(rand.nextFloat(), rand.nextFloat());
    }

    public void update(float delta){

        position.add(velocity.x * delta, velocity.y * delta);
        // The check runs before stateTime grows, so die is set one update after life is passed.
        if(stateTime > life)
            die = true;
        stateTime += delta;

    }


}
