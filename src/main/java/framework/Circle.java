/*
 * Holds a circle as a fixed center vector and a changeable radius.
 */
package framework;

public class Circle {
	public final Vector2 center = new Vector2();
	public float radius;

	public Circle(float x, float y, float radius) {
		this.center.set(x, y);
		this.radius = radius;
	}
}
