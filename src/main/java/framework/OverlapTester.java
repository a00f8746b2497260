/*
 * Static overlap tests for the framework's Circle and Rectangle shapes, plus a random sign. Circle
 * tests compare squared distances with squared radii, so no square root is taken, and shapes that
 * only touch count as overlapping.
 */
package framework;

import java.util.Random;

/**
 * A rectangle is tested by its lowerLeft, width and height only: the menus move their buttons by
 * moving lowerLeft. Points on an edge count as inside.
 */
public class OverlapTester {
	private static final Random rand = new Random();

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.lowerLeft.x <= x && r.lowerLeft.x + r.width >= x
				&& r.lowerLeft.y <= y && r.lowerLeft.y + r.height >= y;
	}

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return pointInRectangle(r, p.x, p.y);
	}

	public static boolean pointInCircle(Circle c, float x, float y) {
		float distX = c.center.x - x;
		float distY = c.center.y - y;
		return distX * distX + distY * distY <= c.radius * c.radius;
	}

	public static boolean pointInCircle(Circle c, Vector2 p) {
		return pointInCircle(c, p.x, p.y);
	}

	public static boolean overlapCircles(Circle c1, Circle c2) {
		float distX = c1.center.x - c2.center.x;
		float distY = c1.center.y - c2.center.y;
		float radiusSum = c1.radius + c2.radius;
		// Example: centres 3 and 4 apart on the axes with radii 2 and 3 give 25 <= 25, so touching
		// circles overlap.
		return distX * distX + distY * distY <= radiusSum * radiusSum;
	}

	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.lowerLeft.x <= r2.lowerLeft.x + r2.width && r1.lowerLeft.x + r1.width >= r2.lowerLeft.x
				&& r1.lowerLeft.y <= r2.lowerLeft.y + r2.height && r1.lowerLeft.y + r1.height >= r2.lowerLeft.y;
	}

	public static boolean overlapCircleRectangle(Circle c, Rectangle r) {
		// Clamping the centre into the rectangle gives the rectangle's point closest to it; the
		// circle overlaps when that point lies inside it, which also covers a centre inside the
		// rectangle.
		float closestX = Math.max(r.lowerLeft.x, Math.min(c.center.x, r.lowerLeft.x + r.width));
		float closestY = Math.max(r.lowerLeft.y, Math.min(c.center.y, r.lowerLeft.y + r.height));
		return pointInCircle(c, closestX, closestY);
	}

	/** Returns 1 or -1 at random. */
	public static int plusOrMinus() {
		return rand.nextBoolean() ? 1 : -1;
	}
}
