/*
 * Static lookups that turn a shark's integer appearance codes into the Assets regions and labels
 * used to draw it. Each switch has a default branch, so every code maps to a fallback instead of
 * failing, including unlisted ones such as 2 for eyes and bows or 0 for skirts.
 */
package Objects.Waifus;

import com.Dorvora.Sharks.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Textures {
	/**
	 * Code 2 and any unknown code give the blush eyes, the same code 2 that FinalBoss fires as its
	 * closed-eyes pattern.
	 */
	public static TextureRegion returnEyeTexture(int eyeType) {
		TextureRegion regionToReturn = new TextureRegion();
		switch(eyeType) {
		case 0: //tsun
			// The Assets region itself is returned, so callers get the same object on every call.
			regionToReturn = Assets.tsunEyes;
			break;
		case 1: //yan
			regionToReturn = Assets.yanEyes;
			break;
		case 3: //big
			regionToReturn = Assets.bigEyes;
			break;
		case 4: //glasses
			regionToReturn = Assets.glassesEyes;
			break;
		default:
			regionToReturn = Assets.blushEyes;
			break;
		}
		return regionToReturn;
	}
	
	/**
	 * Code 2 and any unlisted code give the blue bow.
	 */
	public static TextureRegion returnBowTexture(int bowType) {
		TextureRegion regionToReturn = new TextureRegion();
		switch(bowType) {
		case 0:
			regionToReturn = Assets.redBow;
			break;
		case 1:
			regionToReturn = Assets.yellowBow;
			break;
		case 3:
			regionToReturn = Assets.pinkBow;
			break;
		case 4:
			regionToReturn = Assets.purpleBow;
			break;
		default:
			regionToReturn = Assets.blueBow;
			break;
		}
		return regionToReturn;
	}
	
	/**
	 * Skirt codes start at 1; 0 and unlisted codes give blue.
	 */
	public static TextureRegion returnSkirtTexture(int skirtType) {
		TextureRegion regionToReturn = new TextureRegion();
		switch(skirtType) {
		case 1:
			regionToReturn = Assets.purpleSkirt;
			break;
		case 2:
			regionToReturn = Assets.greenSkirt;
			break;
		case 3:
			regionToReturn = Assets.redSkirt;
			break;
		case 4:
			regionToReturn = Assets.schoolSkirt;
			break;
		default:
			regionToReturn = Assets.blueSkirt;
			break;
		}
		return regionToReturn;
	}
	

	/**
	 * Unlike the other lookups, this builds a new TextureRegion on each call; any count outside 1
	 * to 6, including 0 and negatives, shows the seven digit.
	 */
	public static TextureRegion returnNumTraitsTexture(int numTraits) {
		TextureRegion regionToReturn = new TextureRegion();
		switch(numTraits) {
		case 1:
			regionToReturn = new TextureRegion(Assets.one);
			break;
		case 2:
			regionToReturn = new TextureRegion(Assets.two);
			break;
		case 3:
			regionToReturn = new TextureRegion(Assets.three);
			break;
		case 4:
			regionToReturn = new TextureRegion(Assets.four);
			break;
		case 5:
			regionToReturn = new TextureRegion(Assets.five);
			break;
		case 6:
			regionToReturn = new TextureRegion(Assets.six);
			break;
		default:
			regionToReturn = new TextureRegion(Assets.seven);
			break;
		}
		return regionToReturn;
	}
	
	/**
	 * Every code other than 0, 1 and 3, including 2 and 4, gives SHY.
	 */
	public static String returnEyesString(int eyeType) {
		String string = new String();
		switch(eyeType) {
		case 0:
			string = "TSUN";
			break;
		case 1:
			string = "YAN";
			break;
		case 3:
			string = "IMOUTO";
			break;
		default:
			string = "SHY";
			break;
		}
		return string;
	}
}
