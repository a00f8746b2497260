/*
 * Keeps 42 points placed around the edges of a 9 by 14 grid and, at random, starts them sliding
 * across to the opposite edge. Positions are stored in lines, grouped by side, and the move list
 * flags which points are in motion. update indexes both by fixed side offsets.
 */
package Objects;

import com.badlogic.gdx.math.Vector3;

import framework.DynamicGameObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Lines extends DynamicGameObject {

    public static final float HEIGHT = 0.2f, WIDTH = 0.2f;
    Random rand;
    public ArrayList<Vector3> lines;
    public Vector3 startPos;
    List<Boolean> move;

    public Lines(){
        super(0, 0, WIDTH, HEIGHT);

        lines = new ArrayList<Vector3>();
        move = Arrays.asList(false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false,
                            false, false);

        rand = new Random();


        //8 wide,  13 high
        //side 1
        for(int i = 0; i < 8; i++){
            // These points take indices 0–7; the left, top and right edges follow at 8–20, 21–28
            // and 29–41. update relies on these offsets.
            Vector3 line = new Vector3(i, 0, 0);
            lines.add(line);
        }

        // side 2 (0, 0)
        for(int i = 0; i <13; i++){
            Vector3 line = new Vector3(0, i, 0);
            lines.add(line);
        }

        // side 3 (0, 14)
        for(int i = 0; i <8; i++){
            Vector3 line = new Vector3(i, 14, 0);
            lines.add(line);
        }

        //side 4 (9, 0)
        for(int i = 0; i < 13; i++){
            Vector3 line = new Vector3(9, i, 0);
            lines.add(line);
        }

    }

    public void update(){
        // There is a 5% chance per call to flag one of the 42 points, and flagging a point that is
        // already moving changes nothing.
        if(rand.nextInt(100) < 5){
            move.set(rand.nextInt(42), true);
        }



        //lines spawning at bottom and moving up
        for(int i = 0; i < 8; i++){
            if(move.get(i)) {
                // At 0.2 per update, a point starting from y = 0 passes 14 after 71 updates. It
                // then waits at y = −1, just below the edge, until it is flagged again.
                lines.get(i).y += 0.2f;
                if (lines.get(i).y > 14) {
                    move.set(i, false);
                    lines.get(i).y = -1;
                }
            }
        }

        for(int i = 0; i < 13; i++){
            if(move.get(i + 8)) {
                lines.get(i + 8).x += 0.2f;
                if (lines.get(i + 8).x > 9) {
                    move.set(i + 8, false);
                    lines.get(i + 8).x = -1;
                }
            }
        }

        // Top points fall until they are below −2 and reset to y = 14, and right points move left
        // until they are below −2 and reset to x = 9. Unlike the bottom and left points, they
        // return to their own starting edge.
        for(int i = 0; i < 8; i++){
            if(move.get(i + 21)) {
                lines.get(i + 21).y -= 0.2f;
                if (lines.get(i + 21).y < -2) {
                    move.set(i + 21, false);
                    lines.get(i + 21).y = 14;
                }
            }
        }

        for(int i = 0; i < 13; i++){
            if(move.get(i + 29)) {
                lines.get(i + 29).x -= 0.2f;
                if (lines.get(i + 29).x < -2) {
                    move.set(i + 29, false);
                    lines.get(i + 29).x = 9;
                }
            }
        }
    }

}
