/*
 * Shows a confirmation dialog for buying a shop item at a given price, either a skin or, for shop
 * bar id 20, the keys exchange. The constructor measures the price text and places both touch
 * areas relative to the camera. drawConfirmMenu must then run once per frame, because it advances
 * both the fade and the skin animation timer. Its x offset shifts every element sideways.
 */
package Objects.Menus;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Fadener;
import framework.Rectangle;
import framework.TextMeth;

public class ConfirmMenu {

	public Rectangle
			unlockBounds = new Rectangle(-828, 1031, 699, 148),
			cancelBounds = new Rectangle(-708, 659, 453, 141);	

	public Fadener confirmFader = new Fadener();

	int price;
	
	private String priceString;
	
	private Animation<TextureRegion> skinAnim;

	private TextureRegion skinTexture;

	private float
		timer,
		priceWidth,
		halfPriceWidth;

	public ShopMenu.ShopBar confirmShopBar;

	public boolean isHeartsX3;

	public ConfirmMenu(int price, Animation<TextureRegion> skinAnim, TextureRegion skinTexture, SpriteBatch batch, OrthographicCamera camera, ShopMenu.ShopBar confirmShopBar) {
		this.price = price;

		this.priceString = "x"+price;

		// A null animation falls back to the default shark, so drawConfirmMenu can always fetch a
		// frame.
		if(skinAnim == null)
			this.skinAnim = Assets.shark;
		else
			this.skinAnim = skinAnim;

		// When no texture is given, skinTexture stays null and only the animation frame is drawn.
		if(skinTexture != null)
			this.skinTexture = skinTexture;

		// Drawing code widens the green bar by this width and moves it left by half of it, so the
		// bar stays centered whatever the price length.
		priceWidth = TextMeth.returnTextWidth(camera, batch, priceString, Assets.segou105Stroke);
		halfPriceWidth = priceWidth/2;

		this.confirmShopBar = confirmShopBar;

		if(confirmShopBar.id == 20)
			this.isHeartsX3 = true;

		// The touch areas get their y only here, from the camera position at construction time. If
		// the camera moves later, they will not follow it.
		setBounds(camera);
	}

	public void drawConfirmMenu(SpriteBatch batch, OrthographicCamera camera, float xPos) {
		float cameraY = camera.position.y;
		// Subtracting 800 from the camera center gives the bottom edge of the 1600-high view, and
		// every y below is measured up from it.
		cameraY-=800;

		batch.setColor(1f,1f,1f,confirmFader.alpha);
		Assets.segou105Stroke.setColor(1f,1f,1f,confirmFader.alpha);

		batch.draw(Assets.blackBox,0-xPos,cameraY+0,960,1600);

		batch.draw(Assets.confirmMenu, 96-xPos,cameraY + 643,768,633);

		if(isHeartsX3)
			Assets.segou105Stroke.draw(batch,"KEYS",393-xPos,1267+cameraY);
		else
			Assets.segou105Stroke.draw(batch,"SKIN", 393-xPos, 1267+cameraY);

		batch.draw(Assets.confirmGreenBar, 196-halfPriceWidth-xPos,cameraY+1044, 569+priceWidth,115);
		Assets.segou105Stroke.draw(batch,"UNLOCK",234-halfPriceWidth-xPos,cameraY + 1133);
		batch.draw(Assets.redBowLarge,567-halfPriceWidth-xPos,cameraY + 1045,140,113);
		Assets.segou105Stroke.draw(batch,priceString,724-halfPriceWidth-xPos,cameraY + 1133);

		if(isHeartsX3) {
			Assets.segou75Stroke.draw(batch,"EXCHANGE 500 RIBBONS",180-xPos,cameraY + 980);
			Assets.segou75Stroke.draw(batch,"FOR 3 KEYS.",345-xPos, cameraY + 880);
		}
		else {
			// Passing true makes the animation loop, so the growing timer never runs past the last
			// frame.
			TextureRegion currentFrame = skinAnim.getKeyFrame(timer, true);
			batch.draw(currentFrame,285-xPos,cameraY + 851,359,141);

			if (skinTexture != null)
				batch.draw(skinTexture, 285 - xPos, cameraY + 851, 359, 141);

			if (skinAnim.equals(Assets.yogaShark) || skinAnim.equals(Assets.submarine))
				batch.draw(Assets.regEyes, 285 - xPos, cameraY + 851, 359, 141);
		}

		// When the player cannot afford the item, a black box is drawn over the unlock bar to dim
		// it.
		if(price > Settings.currentBows)
			batch.draw(Assets.blackBox,196-halfPriceWidth-xPos,cameraY+1044, 569+priceWidth,115);

		// Tint and font color go back to opaque so that later drawing in the same batch is not
		// faded.
		Assets.segou105Stroke.setColor(1f,1f,1f,1f);
		batch.setColor(1f,1f,1f,1f);

		confirmFader.updateFadener(Gdx.graphics.getDeltaTime());
		timer+=Gdx.graphics.getDeltaTime();
	}

	private void setBounds(OrthographicCamera camera) {
		float cameraY = camera.position.y;
		cameraY-=800;

		unlockBounds.lowerLeft.y = cameraY + 1031;
		cancelBounds.lowerLeft.y = cameraY + 659;
	}
}
