/*
 * Counts elapsed seconds and sets finished once more than 7.5 seconds have passed.
 */
package Objects;

public class Logo_2 {


    private static float LOGO_TIME = 7.5f;


    public float timer;
    public boolean finished;

    public Logo_2(){
        timer = 0;
        finished = false;
    }

    public void update(float delta){
        if(timer>LOGO_TIME)
            finished = true;

        timer += delta;
    }

}
