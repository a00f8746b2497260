/*
 * Checks the point and overlap tests of OverlapTester on traced numbers: edges and touching count
 * as inside, and a Rectangle's extent follows its lowerLeft. The last test checks that plusOrMinus
 * gives ±1 of both signs.
 */
package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OverlapTesterTest {
    @Test
    public void pointInRectangleCountsEdgesAndFollowsLowerLeft() {
        Rectangle r = new Rectangle(10, 20, 30, 40);
        // Rectangle(10, 20, 30, 40) spans x 10..40 and y 20..60, so the corner (40, 60) is inside
        // and 9.9 and 60.1 are out.
        assertTrue(OverlapTester.pointInRectangle(r, 25, 40));
        assertTrue(OverlapTester.pointInRectangle(r, new Vector2(40, 60)));
        assertFalse(OverlapTester.pointInRectangle(r, 9.9f, 40));
        assertFalse(OverlapTester.pointInRectangle(r, 25, 60.1f));

        // the menus move a button by its lowerLeft alone
        r.lowerLeft.set(110, 20);
        // Moving lowerLeft to (110, 20) moves the box to x 110..140.
        assertFalse(OverlapTester.pointInRectangle(r, 25, 40));
        assertTrue(OverlapTester.pointInRectangle(r, 110, 20));
    }

    @Test
    public void pointInCircleCountsTheEdge() {
        Circle c = new Circle(1, 1, 2);
        // Distances from (1, 1): 1.5 in, 2 on the edge (counts), √4.5 ≈ 2.12 out.
        assertTrue(OverlapTester.pointInCircle(c, 1, 2.5f));
        assertTrue(OverlapTester.pointInCircle(c, new Vector2(3, 1)));
        assertFalse(OverlapTester.pointInCircle(c, 2.5f, 2.5f));
    }

    @Test
    public void overlapsOfRectanglesAndCircles() {
        Rectangle a = new Rectangle(0, 0, 2, 2);
        assertTrue(OverlapTester.overlapRectangles(a, new Rectangle(1, 1, 2, 2)));
        // Rectangles touching only at x = 2 count as overlapping.
        assertTrue(OverlapTester.overlapRectangles(a, new Rectangle(2, 0, 1, 1)));
        assertFalse(OverlapTester.overlapRectangles(a, new Rectangle(0, 2.1f, 1, 1)));
        Rectangle moved = new Rectangle(0, 0, 2, 2);
        moved.lowerLeft.set(5, 5);
        assertFalse(OverlapTester.overlapRectangles(a, moved));

        // The circle at (3, 1) touches the edge x = 2. For the circle at (3, 3), the nearest point
        // (2, 2) lies √2 > 1 away.
        assertTrue(OverlapTester.overlapCircleRectangle(new Circle(3, 1, 1), a));
        assertFalse(OverlapTester.overlapCircleRectangle(new Circle(3, 3, 1), a));
        // Centres 2 apart equal the sum of the radii, so the circles touch and count; 2.1 apart
        // they do not.
        assertTrue(OverlapTester.overlapCircles(new Circle(0, 0, 1), new Circle(2, 0, 1)));
        assertFalse(OverlapTester.overlapCircles(new Circle(0, 0, 1), new Circle(2.1f, 0, 1)));
    }

    @Test
    public void plusOrMinusGivesBothSigns() {
        int plus = 0;
        for (int i = 0; i < 200; i++) {
            int v = OverlapTester.plusOrMinus();
            assertEquals(1, Math.abs(v));
            if (v > 0) plus++;
        }
        // All 200 values having the same sign has chance 2^-199 if the signs are fair.
        assertTrue(plus > 0 && plus < 200);
    }
}
