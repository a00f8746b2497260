/*
 * A GameObject that also carries a velocity, starting at zero.
 */
package framework;

public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
	}
}
