/*
 * Holds an axis-aligned box by its lower-left corner and size, and works out its centre in rectPos
 * once, when the box is built.
 */
package framework;

public class Rectangle
{
	private static final long serialVersionUID = -4254429356458107176L;
	
	public final Vector2 lowerLeft;
	
	public float x;
	public float y;
	
	public float width;
	public float height;
	
	public boolean hL = false;
	public Vector2 rectPos = new Vector2(0, 0);

	public Rectangle(float x, float y, float width, float height)
	{
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
		
		// The centre is fixed at construction, so later changes to x, y, width or height leave it
		// stale; e.g. (10, 20, 4, 6) gives (12, 23).
		rectPos.set((width/2) + x, (height/2) + y);
		
		this.x = x;
		this.y = y;
	}
}
