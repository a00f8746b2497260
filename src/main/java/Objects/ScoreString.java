/*
 * Holds the latest score text; update replaces it and ignores delta.
 */
package Objects;

public class ScoreString {
    public String score = new String();
    
    public ScoreString(String str) {
    	this.score = str;
    }
    
    public void update(float delta, String str) {
        this.score = str;
        
    }
}
