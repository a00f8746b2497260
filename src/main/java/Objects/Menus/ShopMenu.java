/*
 * Builds and draws the shop, a scrolling panel of bars for skins and for bow, key and ad
 * purchases, along with on-screen counts of the current bows and keys. The constructor creates one
 * ShopBar per id, and each bar works out its screen position, price, art and label once, from its
 * id and its slot. purchaseItem spends bows or switches the worn item through the shared static
 * Settings, then saves them, and leaves equipItem, purchasedName and freezeFrame for the caller to
 * read. drawShop reads the same Settings each frame to choose how each bar looks. It overlays
 * confirmShopMenu while presentConfirm is set, so setupConfirmMenu must run before that flag is
 * raised.
 */
package Objects.Menus;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Rectangle;
import framework.TextMeth;
import framework.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ShopMenu {
	
	/**
	 * The background is one full panel followed by four partial panels. Each partial panel is
	 * drawn this tall and overlaps the panel above it by 82 units.
	 */
	private static final float PARTIAL_MENU_HEIGHT = 706f;
	private static final float MENU_WIDTH = 746f;
	private static final float MENU_HEIGHT = 1293f;
	public static final float SHOP_X = 960f;
	public float totalHeight = 3600f;
	
	/**
	 * Bar ids run from 0 to TOTAL_BARS - 1 and double as indexes into shopBars and
	 * Settings.purchasedItems. Each skin id is paired with a *_P price in bows, and BASE_SKIN
	 * marks that no skin is worn.
	 */
	public static final int TOTAL_BARS = 21;
		public static final int BASE_SKIN = -1;
		public static final int SCUBA = 0;
		public static final int SCUBA_P = 25;
		public static final int SUCKER = 1;
		public static final int SUCKER_P = 50;
		public static final int HEADPHONES = 2;
		public static final int HEADPHONES_P = 100;
		public static final int INMATE = 3;
		public static final int INMATE_P = 200;
		public static final int REMORAS = 4;
		public static final int REMORAS_P = 300;
		public static final int HAMMERHEAD = 5;
		public static final int HAMMERHEAD_P = 500;
		public static final int STUMPY = 6;
		public static final int STUMPY_P = 750;
		public static final int SUBMARINE = 7;
		public static final int SUBMARINE_P = 1000;
		public static final int RAINBOW = 8;
		public static final int RAINBOW_P = 1500;
		public static final int COOKING = 9;
		public static final int COOKING_P = 2000;
		public static final int PIZZA = 10;
		public static final int PIZZA_P = 3000;
		public static final int YOGA = 11;
		public static final int YOGA_P = 4000;
		public static final int FANBOY = 12;
		public static final int FANBOY_P = 5000;
		public static final int NARWHALE = 13;
		public static final int NARWHALE_P = 6000;
		public static final int RIBBONS_1000 = 14;
		public static final int RIBBONS_6000 = 15;
		public static final int HEARTS_5 = 16;
		public static final int HEARTS_60 = 17;
		public static final int HEARTS_330 = 18;
		public static final int AD_FREE = 19;

		/**
		 * Bow price of the HEARTS_3 bar, which adds three keys per purchase.
		 */
		public static final int KEYS_3_P = 500;
		public static final int HEARTS_3 = 20;
	
	/**
	 * Rendered widths of the bow and key count strings, measured again on every draw.
	 */
	private float bowWidth;
	private float keyWidth;
	
	/**
	 * Filled in id order by the constructor, so shopBars.get(id) is the bar with that id.
	 */
	public List<ShopBar> shopBars = new ArrayList<>();
	
	public ConfirmMenu confirmShopMenu;
	public boolean presentConfirm;
	
	/**
	 * Set by purchaseItem when a skin is newly bought or an owned one is toggled, but not by a
	 * HEARTS_3 purchase. Nothing here clears it, and purchasedName and freezeFrame are only set on
	 * a new purchase.
	 */
	public boolean equipItem;
	public String purchasedName;
	public TextureRegion freezeFrame;
	
	public ShopMenu(SpriteBatch batcher, OrthographicCamera cam1) {
		// Slots fill two per row, left then right. One slot is skipped after HEARTS_330 and after
		// AD_FREE, so ids 18, 19 and 20 land in slots 18, 20 and 22, each alone in its row.
		int curPos = 0;
		for (int i = 0; i < TOTAL_BARS; i++) {
			shopBars.add(new ShopBar(i, curPos, cam1, batcher));
			curPos++;
			if (i == HEARTS_330 || i == AD_FREE) {
				curPos++;
			}
		}
	}
	
	//	CONFIRM SUBMENU METHODS	
	
	public void setupConfirmMenu(int shopBarId, Animation<TextureRegion> loopedAnim, TextureRegion extraTex, SpriteBatch batcher, OrthographicCamera cam1, ShopBar bar) {
		// Replaces any earlier confirm menu. drawShop only uses it while presentConfirm is true.
		confirmShopMenu = new ConfirmMenu(shopBarId, loopedAnim, extraTex, batcher, cam1, bar);
	}
	
	/**
	 * Returns false only when bows are short, after asking googleServices for its not-enough
	 * prompt if it is present. Otherwise it buys HEARTS_3, buys and wears an unowned item, or
	 * toggles an owned one, and saves Settings in every case.
	 */
	public boolean purchaseItem(ShopBar event) {
		// HEARTS_3 is a consumable. It trades bows for three keys every time and never touches
		// purchasedItems, so it can be bought again.
		if (event.id == HEARTS_3) {
			if (Settings.currentBows >= event.price) {
				Settings.currentBows -= event.price;
				Settings.currentKeys += 3;
			} else {
				if (DorvoraSharks.googleServices != null) {
					DorvoraSharks.googleServices.promptNotEnoughRibbons();
				}
				return false;
			}
			Settings.save(true);
		} else if (Settings.purchasedItems.get(event.id) == false) {
			if (Settings.currentBows >= event.price) {
				Settings.purchasedItems.set(event.id, true);
				Settings.currentBows -= event.price;
				Settings.currentSkin = event.id;
				equipItem = true;
				purchasedName = event.name;
				if (event.renderAnim) {
					freezeFrame = event.animation.getKeyFrame(0);
				} else {
					freezeFrame = event.extraTexture;
				}
			} else {
				if (DorvoraSharks.googleServices != null) {
					DorvoraSharks.googleServices.promptNotEnoughRibbons();
				}
				return false;
			}
			Settings.save(true);
		} else {
			// Pressing an owned item that is already worn goes back to BASE_SKIN. Pressing any
			// other owned item wears that item.
			if (Settings.currentSkin == event.id) {
				Settings.currentSkin = BASE_SKIN;
				Settings.save(true);
				equipItem = true;
			} else{
				Settings.currentSkin = event.id;
				Settings.save(true);
				equipItem = true;
			}
		}
		return true;
	}	

	//BATCHER METHODS
	
	public void drawShop(SpriteBatch batcher, OrthographicCamera cam1) {
		// The draw order sets the layering: background first, then header art, bars and counts,
		// and the confirm menu last so it covers the rest.
		drawMenu(batcher);
		
		batcher.draw(Assets.shopTitle, -911f, 1225f, 470f, 339f);
		// This overload rotates the 91 by 442 tab 180 degrees about its centre, which is origin
		// 45, 221.
		batcher.draw(Assets.mainMenuTab, -90f, 807f, 45f, 221f, 91f, 442f, 1f, 1f, 180f);
		batcher.draw(Assets.skinsMore, -688f, 1113f, 412f, 50f);
		
		drawShopBars(batcher);
		presentRibbons(batcher, cam1);
		
		
		if (presentConfirm) {
			confirmShopMenu.drawConfirmMenu(batcher, cam1, SHOP_X);
		}
		
	}
	
	private void presentRibbons(SpriteBatch batcher, OrthographicCamera cam1) {
		// Adding cam1.position.y keeps the counters fixed on screen while the shop scrolls. Only x
		// is tied to the shop. The widths right-align the counts and are measured as they change.
		bowWidth = TextMeth.returnTextWidth("x " + Settings.currentBows, Assets.segou105Stroke);
		keyWidth = TextMeth.returnTextWidth("x " + Settings.currentKeys, Assets.segou105Stroke);
		// The text starts at 893 - width - SHOP_X, so its right edge stays at 893 - 960 = -67
		// whatever the count. The icon sits 147 units left of the text start.
		batcher.draw(Assets.redBowLarge, 746f - bowWidth - SHOP_X, 672f + cam1.position.y, 140f, 113f);
		Assets.segou105Stroke.draw(batcher,
				"x " + Settings.currentBows, 893f - bowWidth - SHOP_X, cam1.position.y + 775f);
		
		batcher.draw(Assets.keyToHeart, 746f - keyWidth - SHOP_X, 540f + cam1.position.y, 143f, 111f);
		Assets.segou105Stroke.draw(batcher,
				"x " + Settings.currentKeys, 893f - keyWidth - SHOP_X, cam1.position.y + 643f);
	}
	
	private void drawMenu(SpriteBatch batcher) {
		batcher.draw(Assets.shopMenu, -855, -108f, MENU_WIDTH, MENU_HEIGHT);	
		//Half portions overlap by 82 each
		for (int i = 1; i < 5; i++) {
			// Each partial panel steps down by 706 - 82 = 624. For i = 1 it starts at -108 - 706 +
			// 82 = -732, and for i = 4 at -2604.
			batcher.draw(Assets.shopMenuHalf, -855f, -108f - i * PARTIAL_MENU_HEIGHT + i * 82, MENU_WIDTH, PARTIAL_MENU_HEIGHT);
		}	
	}
	
	private void drawShopBars(SpriteBatch batcher) {
		for (int i = 0; i < shopBars.size(); i++) {
			ShopBar _drawBar = shopBars.get(i);
			// A fixed bar is a single picture and skips the bowl, price and skin layers.
			if (_drawBar.renderFixed) {
				batcher.draw(_drawBar.extraTexture, _drawBar.position.x, _drawBar.position.y, ShopBar.FIXED_WIDTH, ShopBar.FIXED_HEIGHT);
			} else {
				batcher.draw(Assets.bowlStroke, _drawBar.position.x, _drawBar.position.y, ShopBar.BOWL_WIDTH, ShopBar.BOWL_HEIGHT);
				// The bar colour shows state in priority order: worn, then owned, then unowned,
				// which is faded while pressed. The bar widens with the price text.
				if (Settings.currentSkin == _drawBar.id) {
					batcher.draw(Assets.onBar, _drawBar.barPos.x, _drawBar.barPos.y, ShopBar.BAR_BASE_WIDTH + _drawBar.priceWidth, ShopBar.BAR_HEIGHT);
				} else if (Settings.purchasedItems.get(_drawBar.id)) {
					batcher.draw(Assets.offBar, _drawBar.barPos.x, _drawBar.barPos.y, ShopBar.BAR_BASE_WIDTH + _drawBar.priceWidth, ShopBar.BAR_HEIGHT);
				} else {
					if (_drawBar.drawPressed) {
						batcher.draw(Assets.greenBarFaded, _drawBar.barPos.x, _drawBar.barPos.y, ShopBar.BAR_BASE_WIDTH + _drawBar.priceWidth, ShopBar.BAR_HEIGHT);
					} else {
						batcher.draw(Assets.greenBar, _drawBar.barPos.x, _drawBar.barPos.y, ShopBar.BAR_BASE_WIDTH + _drawBar.priceWidth, ShopBar.BAR_HEIGHT);
					}
				}
				
				//texture rec and eyes
				if (_drawBar.renderAnim) {
					// Animated skins carry their own frames. eyesTexture is Assets.empty unless
					// the ShopBar switch set it to regEyes.
					batcher.draw(_drawBar.animation.getKeyFrame(_drawBar.deltaTime), _drawBar.textureRec.lowerLeft.x, _drawBar.textureRec.lowerLeft.y,
							_drawBar.textureRec.width, _drawBar.textureRec.height);
					if (_drawBar.renderEyes) {
						batcher.draw(_drawBar.eyesTexture, _drawBar.textureRec.lowerLeft.x, _drawBar.textureRec.lowerLeft.y,
								_drawBar.textureRec.width, _drawBar.textureRec.height);
					}
				} else {
					// Other skins lay their extraTexture over the looping base shark, then regular
					// eyes unless renderEyes was cleared.
					batcher.draw(Assets.shark.getKeyFrame(_drawBar.deltaTime, true), _drawBar.textureRec.lowerLeft.x, _drawBar.textureRec.lowerLeft.y,
							_drawBar.textureRec.width, _drawBar.textureRec.height);
					batcher.draw(_drawBar.extraTexture, _drawBar.textureRec.lowerLeft.x, _drawBar.textureRec.lowerLeft.y,
							_drawBar.textureRec.width, _drawBar.textureRec.height);
					if (_drawBar.renderEyes) {
						batcher.draw(Assets.regEyes, _drawBar.textureRec.lowerLeft.x, _drawBar.textureRec.lowerLeft.y,
								_drawBar.textureRec.width, _drawBar.textureRec.height);
					}
				}
			
				// The price and its ribbon icon only show until the item is owned.
				if (Settings.purchasedItems.get(_drawBar.id) == false) {
					batcher.draw(Assets.redBowLarge, _drawBar.ribbonRec.lowerLeft.x, _drawBar.ribbonRec.lowerLeft.y,
							_drawBar.ribbonRec.width, _drawBar.ribbonRec.height);
					Assets.segou105Stroke.draw(batcher, "" + _drawBar.price,
							_drawBar.pricePos.x, _drawBar.pricePos.y);
				}
			}
		}
		
	}
	
	//SHOP BAR OBJECT CLASS
	
	public class ShopBar {
		/**
		 * Each row sits 288 units below the one before, starting from y 800.
		 */
		private static final float START_Y_POS = 800f;
		private static final float TOTAL_BAR_HEIGHT = 288f;
		
		private static final float LEFT_BUTTON = 200f;
		private static final float RIGHT_BUTTON = 504f;
		private static final float MID_BUTTON = 330f;
		
		public static final float BAR_HEIGHT = 82f;
		public static final float BAR_BASE_WIDTH = 80f;
		
		public static final float BOWL_WIDTH = 251f;
		public static final float BOWL_HEIGHT = 226f;
		
		public static final float FIXED_HEIGHT = 285f;
		public static final float FIXED_WIDTH = 325f;
		
		/**
		 * Only renderEyes starts true. price stays 0 for every bar the switch gives no price.
		 */
		public int id, price = 0;
		public boolean renderAnim, renderFixed, renderEyes = true, drawPressed;
		public Vector2 position = new Vector2();
		public Vector2 pricePos = new Vector2();
		public Vector2 barPos = new Vector2();
		public Rectangle textureRec = new Rectangle(0, 0, 169f, 75f);
		public Rectangle ribbonRec = new Rectangle(0, 0, 91f, 73f);
		public Rectangle bowlBounds;
		public Animation<TextureRegion> animation;
		public TextureRegion extraTexture, eyesTexture;
		public String name;
		
		public float priceWidth;
		/**
		 * Each bar starts its animation clock at a random offset under one second, so bars sharing
		 * an animation, such as the base shark loop, don't move in step.
		 */
		public float deltaTime = (float) Math.random();
		
		public ShopBar(int _id, int barPos, OrthographicCamera cam1, SpriteBatch batcher) {
			//GETTING POSITIONS
			
			//Column
			if (barPos % 2 == 0) {
				this.position.x = LEFT_BUTTON;
				if (_id > 13) {
					this.position.x -= 40;
				}
			} else {
				this.position.x = RIGHT_BUTTON;
				if (_id > 13) {
					this.position.x -= 20;
				}
			}
			//Special button positioning
			if (_id == HEARTS_330 || _id == AD_FREE || _id == HEARTS_3) {
				this.position.x = MID_BUTTON;
			}
			this.position.x -= SHOP_X;
			//Row
			this.position.y = START_Y_POS - TOTAL_BAR_HEIGHT * Math.round(barPos / 2);
			//Special ribbon positioning
			if (_id > 13) {
				this.position.y -= 75;
			}
			if (_id > 15) {
				this.position.y -= 35;
			}
			
			id = _id;
			// The default eye overlay for animated bars. The switch sets regEyes where it is
			// needed.
			eyesTexture = Assets.empty;
			switch(_id) {
				case SUCKER:
					renderEyes = false;
					price = SUCKER_P;
					extraTexture = Assets.sucker;
					name = "Doctor's Orders";
				break;
				case SCUBA:
					renderEyes = false;
					price = SCUBA_P;
					extraTexture = Assets.scuba;
					name = "Scuba";
				break;
				case HEADPHONES:
					price = HEADPHONES_P;
					extraTexture = Assets.headphones;
					name = "Headphones";
				break;
				case PIZZA:
					eyesTexture = Assets.regEyes;
					price = PIZZA_P;
					extraTexture = Assets.deliveryBoy;
					name = "Delivery Boy";
				break;
				case RIBBONS_6000:
					renderFixed = true;
					extraTexture = Assets.buyRibbons6k;
				break;
				case RIBBONS_1000:
					renderFixed = true;
					extraTexture = Assets.buyRibbons1k;
				break;
				case NARWHALE:
					renderEyes = false;
					renderAnim = true;
					price = NARWHALE_P;
					animation = Assets.narwhale;
					name = "Narwhale";
				break;
				case REMORAS:
					renderEyes = false;
					renderAnim = true;
					price = REMORAS_P;
					animation = Assets.remoras;
					name = "Remoras";
				break;
				case HAMMERHEAD:
					renderEyes = false;
					renderAnim = true;
					price = HAMMERHEAD_P;
					animation = Assets.hammerHead;
					name = "Hammerhead";
				break;
				case STUMPY:
					renderEyes = false;
					renderAnim = true;
					price = STUMPY_P;
					animation = Assets.stumpy;
					name = "Stumpy";
				break;
				case SUBMARINE:
					renderAnim = true;
					price = SUBMARINE_P;
					animation = Assets.submarine;
					eyesTexture = Assets.regEyes;
					name = "Submarine";
				break;
				case RAINBOW:
					renderEyes = false;
					renderAnim = true;
					price = RAINBOW_P;
					animation = Assets.rainbow;
					name = "Rainbow";
				break;
				case COOKING:
					eyesTexture = Assets.regEyes;
					price = COOKING_P;
					extraTexture = Assets.cookingMama;
					name = "Cooking Mama";
				break;
				case INMATE:
					renderEyes = false;
					price = INMATE_P;
					extraTexture = Assets.inmate;
					name = "Tough Guy";
				break;
				case YOGA:
					eyesTexture = Assets.regEyes;
					renderAnim = true;
					price = YOGA_P;
					animation = Assets.yogaShark;
					name = "Yoga Shark";
				break;
				case FANBOY:
					renderEyes = false;
					renderAnim = true;
					price = FANBOY_P;
					animation = Assets.fanBoy;
					name = "Fan Boy";
				break;
				case HEARTS_330:
					renderFixed = true;
					extraTexture = Assets.buyKeys330;
				break;
				case HEARTS_5:
					renderFixed = true;
					extraTexture = Assets.buyKeys5;
				break;
				case HEARTS_60:
					renderFixed = true;
					extraTexture = Assets.buyKeys60;
				break;
				case HEARTS_3:
					price = KEYS_3_P;
					renderFixed = true;
					extraTexture = Assets.buyKeys3;
				break;
				case AD_FREE:
					renderFixed = true;
					// The faded picture is chosen once, from ownership when the bar is built, and
					// doesn't change if AD_FREE is bought later.
					if (Settings.purchasedItems.get(AD_FREE)) {
						extraTexture = Assets.buyAdsFaded;
					} else {
						extraTexture = Assets.buyAds;
					}
				break;
			}
			
			// Measured even when price is 0. It is used for centring the price and for the bar
			// width.
			priceWidth = TextMeth.returnTextWidth(cam1, batcher, "" + price, Assets.segou105Stroke);
			
			// 125.5 is half of BOWL_WIDTH, so the price text is centred over the bowl. The ribbon
			// icon and the bar are then placed 70 and 36 units to the left of it.
			pricePos = new Vector2(position.x + 125.5f - priceWidth / 2f, position.y + 42f);
			ribbonRec.lowerLeft.set(pricePos.x - 70f, position.y + 5f);
			this.barPos = new Vector2(pricePos.x - 36f, position.y - 30f);
			
			// The skin art sits 36 units in and 91 units up from the bar's corner, inside the
			// bowl.
			textureRec.lowerLeft.set(position.x + 36f, position.y + 91f);
			// A bowl-sized rectangle that starts 20 units below the bar's corner.
			bowlBounds = new Rectangle(position.x, position.y - 20f, BOWL_WIDTH, BOWL_HEIGHT);
		}
		
		public void update(float delta) {
			// Advances this bar's animation clock, which drawShopBars uses as the key frame time.
			deltaTime += delta;
		}
		
	}
	
}
