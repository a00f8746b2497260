/*
 * Runs the game's single screen: render calls update and then draw each frame, and two switches
 * choose the work. The state field picks menu or running, and currentMenu picks one of four menu
 * panels. The panels sit side by side in one world space, so guiCam rests at x -480 (shop), 480
 * (main), 1440 (waifu) or 2400 (loadout). MenuSlider moves the camera sideways between panels, and
 * DownSlider scrolls long lists vertically. Every touch is unprojected through guiCam into
 * 960x1600 coordinates and tested against Rectangle bounds. While running, World is advanced and
 * its HUD drawn, and textCam follows the player to draw speech lines.
 */
package com.Dorvora.Sharks;

import Objects.Catchers;
import Objects.Extras.Joystick;
import Objects.MenuSlider;
import Objects.Menus.EndStats;
import Objects.Menus.FinalScreen;
import Objects.Menus.InfoMenu;
import Objects.Menus.LoadoutMenu;
import Objects.Menus.ScoreBar;
import Objects.Menus.ShopMenu;
import Objects.Menus.WaifusMenu;
import Objects.Player;
import Objects.Pointer;
import Objects.Sharks;
import Objects.Waifus.BestGirl;
import Objects.Waifus.WaifuNew;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

import framework.Circle;
import framework.Fadener;
import framework.OverlapTester;
import framework.Rectangle;
import framework.Sprites.Sprite;
import framework.Vector2;

import java.util.Random;

/**
 * Extends ScreenAdapter, so libGDX only ever calls render here; all per-frame input, state changes
 * and drawing go through update and draw.
 */
public class GameScreen extends ScreenAdapter{
    
    //default resolution: width 960 height 1600
    public static final float WIDTH = 960;
    public static final float HEIGHT = 1600;
    public static final float HALF_WIDTH = WIDTH / 2;
    public static final float HALF_HEIGHT = HEIGHT / 2;
    public static final float SCALE = 98.462f;
    
    private static final float TITLE_WIDTH = 660;
    private static final float TITLE_HEIGHT = 350;
    /**
     * Evaluates to 1100; the title is drawn there and the tap-to-start label 471 lower, at y 629.
     */
    private static final float TITLE_Y = HEIGHT/2 + 300;
    
    
    private static final float TAB_WIDTH = 150;
    private static final float TAB_HEIGHT = 150;

    /**
     * Full length of the power meter. The filled part is BAR_WIDTH times powerMeter, so a meter of
     * 0.5 draws 345.5 pixels, and the tip effect sits at x 135 plus that length.
     */
    public static final float BAR_WIDTH = 691;
    static final float BAR_HEIGHT = 92;

    private static final float PORTRAIT_WIDTH = 547;
    private static final float PORTRAIT_HEIGHT = 456;
	
	private static final float SWIPE_X = 335f;
	private static final float SWIPE_Y = 650f;
	
	private static final float BOW_WIDTH = 154.35f;
	private static final float BOW_HEIGHT = 102.899994f;
	
	/**
	 * Burst drawn on burstCircle opposite the player's heading while player.shakenOnce is set;
	 * renderMeter resets it once shaking stops.
	 */
	private ParticleEffect effectBurst;
	/**
	 * Particle trail that rides the tip of the power meter.
	 */
	private ParticleEffect effect;
	private ParticleEmitter burstEmitter;
        
        /**
         * Side of each square water tile; presentTiles steps and snaps its grid by this amount.
         */
        private static final int TILE_WIDTH = 550;

    /**
     * Static, so it is shared by every GameScreen; the constructor clears it so tasks scheduled by
     * an earlier instance do not run against this one.
     */
    public static Timer timer = new Timer();
    /**
     * Set true in the constructor on desktop; it blocks the ad view there.
     */
    public static boolean isDesktop;

    //game states
    static final int GAME_MENU = 0;
    /**
     * Values for the state field, while MAIN_MENU and its siblings below are values for
     * currentMenu; GAME_MENU and MAIN_MENU both being 0 is harmless because they feed different
     * switches.
     */
    static final int GAME_RUNNING = 1;
    
    //main menus
    static final int MAIN_MENU = 0;
    /**
     * LOADOUT_MENU, value 3, is declared further down next to the joystick fields.
     */
    static final int WAIFU_MENU = 1;
    static final int SHOP_MENU = 2;
    
    /**
     * Remembers that the burst played on an earlier frame, so renderMeter calls effectBurst.reset
     * exactly once after shaking ends.
     */
    private boolean resetMeterEffect = false;

    //creates a referance to the overarching class so we can switch screens
    DorvoraSharks game;
    
    int state;
    /**
     * Seconds fed to the menu player's animations; presentPlayer adds the raw Gdx frame time, not
     * the clamped update delta.
     */
    float delta;
    /**
     * Animation time of the water tiles, advanced in presentTiles.
     */
    float waterTime;
    /**
     * endBarsCreated keeps presentFinalScore from building a new FinalScreen every frame.
     */
    boolean movePlayer = false, endBarsCreated;
    /**
     * Tap-to-start pulse: alpha moves by 0.03 per main-menu update and bounces between 0 and 1,
     * about 34 updates each way; countUp gives the direction.
     */
    private float alpha = 1;
    private boolean countUp = false;
    /**
     * Press flags: a confirm, cancel or key-unlock action fires only when the finger went down on
     * that button and is later released over it.
     */
    boolean hasTouchedCancel;
    boolean hasTouchedConfirm;
    boolean hasTouchedUnlock5;
    boolean hasTouchedUnlock50;
        
    /**
     * True while a drag is going on; the shop's release branch uses it to tell that a press ended
     * this frame.
     */
    boolean isTouched;
    /**
     * Holds the id of the shop bar pressed down; set to -1 after the confirm dialog is confirmed
     * or cancelled.
     */
    int justTouchedShopId;

    Fadener mainMenuFader = new Fadener();
    /**
     * World position of the latest main-menu press, kept as a Vector2 for the tab tests in
     * updateTabs.
     */
    Vector2 menuTouch = new Vector2();

    //a camera to set the frame we're working with, the frame we can see
    OrthographicCamera guiCam;

    //a text camera that follows the player for text rendering
    OrthographicCamera textCam;

    //vector we use to normalize and un normalize coordinates, we don't have
    //to reinitialize this everytime
    Vector3 startPoint = new Vector3();
    /**
     * startPoint is shared by all update methods. Release branches never unproject it, so it still
     * holds the last dragged position and serves as the release point. endPoint holds the finger
     * position for steering.
     */
    Vector3 endPoint;

    //the main menu information
    private int currentMenu = MAIN_MENU;
    //the background tile position and the area the tiles cover
    Vector2 backgroundPos = new Vector2();
    /**
     * Integer copies of the screen size that set how far the water tile grid reaches on each side.
     */
    int width = (int) WIDTH;
    int height = (int) HEIGHT;

    World world;
    WorldRenderer renderer;
    
    //we also need to create a random int generator which we can use to draw random numbers
    Random rand = new Random();
    
	Sprite racePointer =  new Sprite(Assets.race, 330, 1240, 328, 88);
	Joystick joystick = new Joystick();
	/**
	 * Per-portrait offset added to the bow position in presentVictory and presentDorvora.
	 */
	Vector2 adj = new Vector2();
	/**
	 * The victory panel starts 700 below its rest position and rises 50 per frame, so it reaches 0
	 * after 14 frames.
	 */
	float victoryY = -700;
	
	public static final int LOADOUT_MENU = 3;
        
    /**
     * updateLogin counts menu time here until it passes one second, then sets loggedIn so sign-in
     * and music start happen once per GameScreen.
     */
    float loginTimer = 0;
    boolean loggedIn = false;
    private float victoryTimer = 0;
    
    public WaifuNew currentWaifu;

    //for checking if the user has touched the button
    Rectangle retryBounds;
    Rectangle rateBounds;
    /**
     * Circle of radius 35 at the screen centre; the burst effect is placed on its edge.
     */
    Circle burstCircle;
    Rectangle highscoresBounds;
    Rectangle achievBounds;
    Rectangle soundBounds;
    FinalScreen finalScreen;
    Rectangle startBounds;
    Rectangle rightSwipeBounds;
    Rectangle rightSwipeFromShopBounds;
    Rectangle rightSwipFromWaifuBounds;
    Rectangle leftSwipeBounds;
    Rectangle leftSwipeFromWaifus;
    Rectangle leftSwipeFromLoadoutBounds;
    Rectangle startSearchBounds;
    Rectangle loginBounds;
    Rectangle circleBounds;
    Rectangle questionBounds;
    Rectangle waifuQuestionBounds;
    Rectangle musicBounds;
    Rectangle licenseBounds;
    Rectangle linkBounds;
    
    ScoreBar highBar;
    ScoreBar scoreBar;
    ScoreBar bonusBar;
    
    MenuSlider menuSlider;
    MenuSlider.DownSlider shopSlider;
    ShopMenu shopMenu;
    WaifusMenu waifusMenu;
    InfoMenu infoMenu;

    public GameScreen(DorvoraSharks game) {

        // The order of steps below matters. loadoutMenu must exist before World, which takes its
        // waifuSharks. World must exist before createEffects and the score bars, which read the
        // player's meter and world.scoreString.
        this.game = game;

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            isDesktop = true;
        }

        // isDesktop is set just above, so desktop builds and premium players never get the ad
        // view.
        if (!Settings.premium && !GameScreen.isDesktop) {
            DorvoraSharks.iabInterface.showAdView();
        }
        
        //let the game start out rendering the main menu
        state = GAME_MENU;

        //setup the cameras
        guiCam = new OrthographicCamera(WIDTH, HEIGHT);
        // Both cameras start centred on the 960x1600 frame; guiCam later moves across menu panels
        // and textCam follows the player.
        guiCam.position.set(HALF_WIDTH, HALF_HEIGHT, 0);
        textCam = new OrthographicCamera(WIDTH, HEIGHT);
        textCam.position.set(HALF_WIDTH, HALF_HEIGHT, 0);
        
        startPoint = new Vector3();
        endPoint = new Vector3();
        
        // Built before World, whose constructor receives this menu's waifuSharks list.
        loadoutMenu = new LoadoutMenu(guiCam, game.batcher);
        
        world = new World(loadoutMenu.waifuSharks);
        renderer = new WorldRenderer(game.batcher, world);
        
        // Needs world, because the meter effect is placed from world.player.powerMeter.
        createEffects();

        burstCircle = new Circle(HALF_WIDTH, HALF_HEIGHT, 35);
        retryBounds = new Rectangle(0, 700, 372, 222);
        rateBounds = new Rectangle(590, 700, 370, 222);
        game.batcher.setColor(1, 1, 1, 1);

        // Hit areas for the three bottom tabs, tested against menuTouch in updateTabs.
        highscoresBounds = new Rectangle(590, 50, TAB_WIDTH, TAB_HEIGHT);
        achievBounds = new Rectangle(380, 50, TAB_WIDTH, TAB_HEIGHT);
        soundBounds = new Rectangle(800, 50, TAB_WIDTH, TAB_HEIGHT);
        
        startBounds = new Rectangle(200, 498, 561, 313);
        // Swipe strips in world x, each 108 wide and spanning y 808 to 1233. Right-edge strips are
        // main at 852, shop at -108 and waifu at 1812. Left-edge strips are main at 0, waifu at
        // 960 and loadout at 1920. Because touches are unprojected into world space, at rest only
        // the strips of the panel on screen can be hit.
        rightSwipeBounds = new Rectangle(852, 808, 108, 425);
        rightSwipeFromShopBounds = new Rectangle(-108, 808, 108, 425);
        rightSwipFromWaifuBounds = new Rectangle(1812, 808, 108, 425);
        leftSwipeBounds = new Rectangle(0, 808, 108, 425);
        leftSwipeFromWaifus = new Rectangle(WIDTH, 808, 108, 425);
        leftSwipeFromLoadoutBounds = new Rectangle(WIDTH * 2, 808, 108, 425);
        // Placed in waifu-panel coordinates: x 1167 lies inside the 960 to 1920 span.
        startSearchBounds = new Rectangle(1167, 665, 579, 300);
        loginBounds = new Rectangle(1541, 1450, 379, 150);
        circleBounds = new Rectangle(300, 38, 347, 347);
        
        // questionBounds lies on the main panel and waifuQuestionBounds on the waifu panel, 960
        // further right.
        questionBounds = new Rectangle(36, 1431, 151, 151);
        waifuQuestionBounds = new Rectangle(996, 1431, 151, 151);
        musicBounds = new Rectangle(737, 1398, 223, 184);
        licenseBounds = new Rectangle(461, 736, 346, 130);
        linkBounds = new Rectangle(161, 736, 297, 130);
        
        // The highscore bar shows Settings.highscore as text; the score and bonus bars start from
        // world.scoreString and are rebuilt in presentScore when world.remakeScore is set.
        highBar = new ScoreBar(951, 212, 344, 116, Settings.highscore + "", Assets.segou105Stroke, 
                game.batcher, guiCam, Assets.highBar, Assets.highBarText, 0);
        scoreBar = new ScoreBar(422, 1495, 251, 85, world.scoreString, Assets.segou75Stroke, game.batcher, guiCam,
                                Assets.scoreBar, Assets.scoreBarText, 0);
        bonusBar = new ScoreBar(770, 1495, 251, 85, world.scoreString, Assets.segou75Stroke, game.batcher, guiCam,
                                Assets.bonusBar, Assets.bonusBarText, 1);
        
        // The slider starts from the camera centre (480, 800) and the screen size, and receives
        // the main menu's right and left swipe strips.
        menuSlider = new MenuSlider(new Vector2(guiCam.position.x, guiCam.position.y), new Vector2(WIDTH, HEIGHT), rightSwipeBounds, leftSwipeBounds);
        shopSlider = new MenuSlider.DownSlider();
        shopMenu = new ShopMenu(game.batcher, guiCam);
        waifusMenu = new WaifusMenu(guiCam, game.batcher);
        infoMenu = new InfoMenu();
        
        // The main menu fades in on each new GameScreen; presentMainMenu advances this fader by
        // 0.02 per frame, 50 frames to full.
        mainMenuFader.startFadingIn();
        
        // Cancels every task left on the shared static timer.
        timer.clear();
    }

    private void createEffects() {
                
        // Both effects load their .p definitions and images from the internal "effects" folder.
        effect = new ParticleEffect();
        effectBurst = new ParticleEffect();

        effect.load(Gdx.files.internal("effects/ProgressPart.p"), Gdx.files.internal("effects"));
        // Places the trail at the current meter tip: with powerMeter 0.2, x is 135 + 138.2 = 273.2
        // at y 1370.
        effect.setPosition(135 + (world.player.powerMeter * BAR_WIDTH), 1370);

        effectBurst.load(Gdx.files.internal("effects/BackBurst.p"), Gdx.files.internal("effects"));
        // Both effects are started once here; renderMeter then only moves, updates, draws or
        // resets them.
        effectBurst.start();
        effect.start();	
    }

    public void update(float deltaTime){

        //if the time since our last check was over 1/10th of a second, lets reset
        //to be at the frame time
        if (deltaTime > .1f) {
            // A long stall, for example 0.5 s, is treated as 0.1 s, so sliders and world physics
            // never jump by more than a tenth of a second in one update.
            deltaTime = .1f;
        }

        //depending on our game state, we do different things
        switch (state) {

            //in the menus we update whichever menu is showing
            case GAME_MENU:
                
                // Only the current panel gets input and slider logic, even though draw also
                // renders its neighbours.
                switch(currentMenu){
                    case(MAIN_MENU):
                        updateMainMenu(deltaTime);
						break;
					case(WAIFU_MENU):
						updateWaifuMenu(deltaTime);
						break;
					case(SHOP_MENU):
						updateShopMenu(deltaTime);
						break;
					case(LOADOUT_MENU):
						updateLoadoutMenu(deltaTime);
						break;
                }
                break;
                
                //while running we update the game itself
            case GAME_RUNNING:
                // Entered only from the main menu's start button; the menus are not updated while
                // running.
                updateRunning(deltaTime);
                break;
        }
    }

    private void updateMainMenu(float deltaTime){
		
		// The info overlay takes all input while it is shown: no slide, tab or start press is
		// tested underneath it.
		if(infoMenu.presentingMainInfo){
			if(Gdx.input.justTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				// Two pages share the overlay: the normal page flips with nextBounds or opens the
				// music credits through musicBounds.
				if(!infoMenu.isPresentingMusicInfo){
					if(OverlapTester.pointInRectangle(infoMenu.nextBounds, startPoint.x, startPoint.y)){
						infoMenu.turnPage();
						Assets.playSound(Assets.click);
					} else if(OverlapTester.pointInRectangle(musicBounds, startPoint.x, startPoint.y)){
						infoMenu.presentMusicInfo();
						Assets.playSound(Assets.click);
					}
				} else {
					// On the music page, the two buttons open external pages and any touch
					// elsewhere closes that page.
					if(OverlapTester.pointInRectangle(linkBounds, startPoint.x, startPoint.y)){
						Gdx.net.openURI("http://freemusicarchive.org/music/The_Freeharmonic_Orchestra/Freeharmonics_Vol_1/05_Eat_My_Shorts");
					} else if(OverlapTester.pointInRectangle(licenseBounds, startPoint.x, startPoint.y)){
						Gdx.net.openURI("https://creativecommons.org/licenses/by/4.0/");
					} else {
						infoMenu.isPresentingMusicInfo = false;
					}
				}
			}
		} else {
			
			if(Gdx.input.justTouched()){
				
			guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// menuTouch keeps this press for updateTabs, which tests the tabs with a Vector2.
			menuTouch.set(startPoint.x, startPoint.y);
			
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				guiCam.unproject(endPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				// Start switches the whole screen to GAME_RUNNING, so the next update goes to
				// updateRunning and draw renders the world.
				if(OverlapTester.pointInRectangle(startBounds, startPoint.x, startPoint.y)){
					state = GAME_RUNNING;
					Assets.lowerMusicVol();
					movePlayer = true;
					Assets.playSoundSofter(Assets.swipe);
				} else if(OverlapTester.pointInRectangle(questionBounds, startPoint.x, startPoint.y)){
					infoMenu.presentingMainInfo = true;
					infoMenu.startFadingIn();
					Assets.playSound(Assets.click);
				}
				
				// Both sides are tried; a slide starts only if the press lies in one of that
				// side's swipe strips.
				updateScreenSlider(startPoint, 0);
				updateScreenSlider(startPoint, 1);
				updateTabs();
				
			} else if(Gdx.input.isTouched()){
				
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// While dragging, the slider moves the camera with the finger.
				slideCamera(startPoint, true);
				
			} else {
				
				// On release the camera snaps back to x 480 unless the slider is still coasting;
				// coasting uses the last dragged point still held in startPoint.
				if(!menuSlider.isSliding()){
					guiCam.position.x = HALF_WIDTH;
				} else {
					slideCamera(startPoint, false);
				}
			}
		}
		
		
		// Direction 0 leads to the panel on the right (waifu) and 1 to the panel on the left
		// (shop). The waifu menu is rebuilt on each entry, so it reflects current settings.
		if(menuSlider.readyToSwitchMenus() && menuSlider.direction == 0){
			
			currentMenu = WAIFU_MENU;
			waifusMenu = new WaifusMenu(guiCam, game.batcher);
			menuSlider.unreadySwitchToMenus();
			
		} else if(menuSlider.readyToSwitchMenus() && menuSlider.direction == 1){
			
			currentMenu = SHOP_MENU;
			menuSlider.unreadySwitchToMenus();
		}

        // Ties the menu player's world x to the camera: at rest 480 / 98.461 gives about 4.875
        // units.
        world.player.position.x = guiCam.position.x / 98.461f;

        // Pulse for the tap-to-start label: count up to 1, then down to 0, then repeat.
        if (countUp) {
            alpha += .03f;
            if (alpha >= 1) {
                alpha = 1;
                countUp = false;
            }
        } else {
            alpha -= .03f;
            if (alpha <= 0) {
                alpha = 0;
                countUp = true;
            }
        }
        
        // Runs every main-menu frame; updateLogin acts only until loggedIn becomes true.
        updateLogin(deltaTime);
        
        // With sound setting 0, the sound-on tab, music is forced back on whenever its volume is
        // not 0.55 or it has stopped.
        if(Settings.soundSetting == 0 && (Assets.music.getVolume() != .55f || !Assets.music.isPlaying())){
            
            Assets.keepMusicOn();
        } 
		
    }

    private void updateLogin(float deltaTime){
        
        // Deferred one second so sign-in and music start after the menu is on screen; at 60 fps
        // that is about 61 frames.
        if(!loggedIn){
            
            loginTimer += deltaTime;
            if(loginTimer > 1){

                // Sign-in is skipped when no service exists or a session is already active, but
                // loggedIn is set either way, so this runs once.
                if(DorvoraSharks.googleServices != null && !DorvoraSharks.googleServices.isSignedIn()){
                    DorvoraSharks.googleServices.signIn();
                }

                loggedIn = true;
                loginTimer = 0;
                if(!Assets.music.isPlaying()){
                    Assets.playMusic();
                }

                Assets.raiseMusicVol();
            }
        } 
    }

	/**
	 * Wipes progress: currencies, highscore, slots, waifus and every purchase flag. The purchase
	 * list keeps its size with each entry set to false.
	 */
	private void resetSettings(){
		Settings.currentBows = 0;
		Settings.currentKeys = 0;
		Settings.highscore = 0;
		Settings.slotsUnlocked = 1;
		Settings.waifus.clear();
		
		for(int i = 0; i < Settings.purchasedItems.size(); i++){
			Settings.purchasedItems.set(i, false);
		}
		// The reset is saved before a fresh GameScreen replaces this one, so every menu is rebuilt
		// from the emptied settings.
		Settings.save(true);
		
		game.setScreen(new GameScreen(game));
	}
        
        /**
         * Also feeds World: the constructor and the waifu-to-main switch both hand its waifuSharks
         * to the world.
         */
        LoadoutMenu loadoutMenu;
        
	private void updateLoadoutMenu(float deltaTime){
	
		// The loadout menu handles its own touches first each frame; the code below only scrolls
		// and slides it.
		loadoutMenu.updateLoadoutMenu(deltaTime, startPoint, guiCam, game.batcher);
		
		// Nothing below runs while a waifu is being presented, so the camera cannot move under
		// that view.
		if(!loadoutMenu.selectMenu.isPresentingWaifu){
			if(Gdx.input.justTouched()){
				
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				shopSlider.touchDown(startPoint.y);
				// The left swipe back to the waifu panel can start only when no selection list is
				// open.
				if(!loadoutMenu.isSelecting){
					
					updateScreenSlider(startPoint, 1);
				}
			} else if(Gdx.input.isTouched()){
				
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				if(!menuSlider.isSliding() && loadoutMenu.isSelecting){

					// Vertical scrolling runs only while a selection list is open and no sideways
					// slide is running. It keeps y between HEIGHT - waifusMenu.totalHeight and
					// 800. With totalHeight 3000 that range is -1400 to 800.
					if(guiCam.position.y <= GameScreen.HALF_HEIGHT && guiCam.position.y >= GameScreen.HEIGHT - waifusMenu.totalHeight){
						// The drag offset is added only while y is inside the range, then clamped,
						// so a drag that overshoots by 40 stops exactly at the limit.
						guiCam.position.y += shopSlider.returnDist(startPoint.y);
					}

					if(guiCam.position.y > GameScreen.HALF_HEIGHT){
						guiCam.position.y = GameScreen.HALF_HEIGHT;
					}

					if(guiCam.position.y < HEIGHT - waifusMenu.totalHeight){
						guiCam.position.y = HEIGHT - waifusMenu.totalHeight; 
					}
				}

				isTouched = true;
				slideCamera(startPoint, true);
			} else {
				
				isTouched = false;
				
				// After release the list keeps coasting by the slider's remaining velocity and is
				// clamped to the same range.
				if(shopSlider.yVel != 0){
					guiCam.position.y += shopSlider.continueSlide();
				}
				
				if(guiCam.position.y > GameScreen.HALF_HEIGHT){
					guiCam.position.y = GameScreen.HALF_HEIGHT;
				}
				
				if(guiCam.position.y < HEIGHT - waifusMenu.totalHeight){
					guiCam.position.y = HEIGHT - waifusMenu.totalHeight; 
				}
				
				slideCamera(startPoint, false);

				// The rest position is the centre of the loadout panel, which spans 1920 to 2880.
				if(!menuSlider.isSliding()) guiCam.position.x = WIDTH * 2.5f; 
			}
		}
		
		// Without a selection list open, the panel stays vertically centred.
		if(!loadoutMenu.isSelecting) guiCam.position.y = HALF_HEIGHT;
		
		// Direction 1 leads back to the waifu panel on the left, rebuilt fresh with its scroll
		// reset.
		if(menuSlider.readyToSwitchMenus() && menuSlider.direction == 1){
			
			currentMenu = WAIFU_MENU;
			waifusMenu = new WaifusMenu(guiCam, game.batcher);
			menuSlider.unreadySwitchToMenus();
			guiCam.position.y = HALF_HEIGHT;
		}
	}
    
	private void updateWaifuMenu(float deltaTime){

		// Checked in priority order: info overlay, key-unlock confirm, delete menu, waifu
		// presentation. The first one showing takes all input this frame.
		if(infoMenu.presentingWaifuInfo){
			if(Gdx.input.justTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				if(OverlapTester.pointInRectangle(infoMenu.nextBoundsWaifu, startPoint.x, startPoint.y)){
					infoMenu.turnPage();
					Assets.playSound(Assets.click);
				}
			}
		} else if(waifusMenu.isConfirming){

			waifusMenu.updateConfirmMenu(guiCam, game.batcher, startPoint);
		} else if(waifusMenu.selectMenu.presentDeleteMenu){

			waifusMenu.selectMenu.updateDeleteMenu(guiCam, startPoint);
		} else if(waifusMenu.selectMenu.isPresentingWaifu){

			waifusMenu.selectMenu.updateIsPresentingMenu(guiCam, game.batcher, startPoint);
		} else {
			if(Gdx.input.justTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				// The key buttons only set press flags here; the unlock is decided on release.
				if(OverlapTester.pointInRectangle(waifuQuestionBounds, startPoint.x, startPoint.y)){
					infoMenu.presentingWaifuInfo = true;
					infoMenu.startFadingIn();
					Assets.playSound(Assets.click);
				} else if(OverlapTester.pointInRectangle(waifusMenu.keysX5Bounds, startPoint.x, startPoint.y)){
					hasTouchedUnlock5 = true;
				} else if(OverlapTester.pointInRectangle(waifusMenu.keysX50Bounds, startPoint.x, startPoint.y)){
					hasTouchedUnlock50 = true;
				}
					// The bowl grid gets every press, drag and release through the two booleans,
					// so it can track its own taps alongside scrolling.
					waifusMenu.selectMenu.updateWaifuBowls(startPoint, true, false, guiCam, game.batcher);
				// Records where the vertical drag began, for returnDist and the coast after
				// release.
				shopSlider.touchDown(startPoint.y);
				updateScreenSlider(startPoint, 0);
				updateScreenSlider(startPoint, 1);
			} else if(Gdx.input.isTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				if(!menuSlider.isSliding()){

					// Same clamped vertical scroll as the loadout panel, skipped while a sideways
					// slide runs.
					if(guiCam.position.y <= GameScreen.HALF_HEIGHT && guiCam.position.y >= GameScreen.HEIGHT - waifusMenu.totalHeight){
						guiCam.position.y += shopSlider.returnDist(startPoint.y);
					}

					if(guiCam.position.y > GameScreen.HALF_HEIGHT){
						guiCam.position.y = GameScreen.HALF_HEIGHT;
					}

					if(guiCam.position.y < HEIGHT - waifusMenu.totalHeight){
						guiCam.position.y = HEIGHT - waifusMenu.totalHeight; 
					}
				}
				
					waifusMenu.selectMenu.updateWaifuBowls(startPoint, false, true, guiCam, game.batcher);
					isTouched = true;
					slideCamera(startPoint, true);
			} else {
				
				// startPoint still holds the last dragged position, so a finger that slides off
				// the button before lifting does not open the confirm.
				if(hasTouchedUnlock5){
					if(OverlapTester.pointInRectangle(waifusMenu.keysX5Bounds, startPoint.x, startPoint.y)){
						// The argument is the unlock size: 5 for the small button, 50 for the
						// large one.
						waifusMenu.setConfirm(5);
						Assets.playSound(Assets.click);
					}
				}
				
				if(hasTouchedUnlock50){
					if(OverlapTester.pointInRectangle(waifusMenu.keysX50Bounds, startPoint.x, startPoint.y)){
						waifusMenu.setConfirm(50);
						Assets.playSound(Assets.click);
					}
				}
				// Both flags clear on every release, so a press that ends elsewhere is forgotten.
				hasTouchedUnlock5 = false;
				hasTouchedUnlock50 = false;
				
					waifusMenu.selectMenu.updateWaifuBowls(startPoint, false, false, guiCam, game.batcher);
					isTouched = false;
					
					if(shopSlider.yVel != 0){
						guiCam.position.y += shopSlider.continueSlide();
					}
					
					if(guiCam.position.y > GameScreen.HALF_HEIGHT){
						guiCam.position.y = GameScreen.HALF_HEIGHT;
					}
					
					if(guiCam.position.y < HEIGHT - waifusMenu.totalHeight){
						guiCam.position.y = HEIGHT - waifusMenu.totalHeight; 
					}
					
					slideCamera(startPoint, false);

					// The rest position is the centre of the waifu panel, which spans 960 to 1920.
					if(!menuSlider.isSliding()) guiCam.position.x = WIDTH * 1.5f; 
			}
		}
	
		// Runs after every camera change of this frame, including frames where an overlay took the
		// input.
		waifusMenu.setBounds(guiCam);
		
		if(menuSlider.readyToSwitchMenus()){
			// Going left to main rebuilds loadoutMenu and hands its waifuSharks to the world and a
			// new player, so choices made here show up in the main menu and the run.
			if(menuSlider.direction == 1){
				currentMenu = MAIN_MENU;
				menuSlider.unreadySwitchToMenus();
				guiCam.position.y = HALF_HEIGHT;
				loadoutMenu = new LoadoutMenu(guiCam, game.batcher);
				world.waifuSharks = loadoutMenu.waifuSharks;
				world.makePlayer(loadoutMenu.waifuSharks);
			} else if(menuSlider.direction == 0){
				currentMenu = LOADOUT_MENU;
				menuSlider.unreadySwitchToMenus();
				guiCam.position.y = HALF_HEIGHT;
				loadoutMenu.createEquippedWaifus(guiCam, game.batcher);
			}
		}
		
	}
	
	private void updateShopMenu(float deltaTime){

		// The confirm dialog is modal. A press marks which button it hit, and the release decides,
		// so a tap must start and end on the same button.
		if(shopMenu.presentConfirm){
			if(Gdx.input.justTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				if(OverlapTester.pointInRectangle(shopMenu.confirmShopMenu.unlockBounds, startPoint.x, startPoint.y)){
					hasTouchedConfirm = true;
				}

				if(OverlapTester.pointInRectangle(shopMenu.confirmShopMenu.cancelBounds, startPoint.x, startPoint.y)){
					hasTouchedCancel = true;

				}
			} else if(!Gdx.input.isTouched()){
				// On release the last touch position is unprojected again to check the finger is
				// still over the button.
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if(OverlapTester.pointInRectangle(shopMenu.confirmShopMenu.unlockBounds, startPoint.x, startPoint.y)
						&& hasTouchedConfirm){
					// If purchaseItem returns false, the dialog stays up.
					if(shopMenu.purchaseItem(shopMenu.confirmShopMenu.confirmShopBar)){

						// When the purchase also equips a skin, the player texture is rebuilt at
						// once so the menu player shows it.
						if(shopMenu.equipItem){
							world.player.playerTexture = new Player.PlayerTexture(Settings.currentSkin);		
						}

						shopMenu.confirmShopMenu.confirmFader.startFadingOut();
						justTouchedShopId = -1;
						hasTouchedConfirm = false;
						Assets.playSound(Assets.click);
					}
				} else if(OverlapTester.pointInRectangle(shopMenu.confirmShopMenu.cancelBounds, startPoint.x, startPoint.y)
						&& hasTouchedCancel){
					shopMenu.confirmShopMenu.confirmFader.startFadingOut();
					justTouchedShopId = -1;
					hasTouchedCancel = false;
					Assets.playSound(Assets.click);
				}
				// A release ends the press either way, so a refused purchase is not retried.
				hasTouchedConfirm = false;
				hasTouchedCancel = false;
				
				// The dialog is cleared only once its fade-out reaches alpha 0; release frames
				// keep checking until then.
				if(shopMenu.confirmShopMenu != null){
					if(shopMenu.confirmShopMenu.confirmFader.alpha == 0){
						shopMenu.presentConfirm = false;
					}
				}
				
			}
		} else {
			if(Gdx.input.justTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				// Each bar under the press is marked pressed, and its id is remembered for the
				// release test.
				for(int i = 0; i < shopMenu.shopBars.size(); i++){
					ShopMenu.ShopBar bar = shopMenu.shopBars.get(i);
					if(OverlapTester.pointInRectangle(bar.bowlBounds, startPoint.x, startPoint.y)){
						justTouchedShopId = bar.id;
						bar.drawPressed = true;
					}
				}

				shopSlider.touchDown(startPoint.y);
				// Only the right-edge strip can lead out of the shop, back to the main panel.
				updateScreenSlider(startPoint, 0);
			} else if(Gdx.input.isTouched()){
				guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if(!menuSlider.isSliding()){
					// Vertical scroll between HEIGHT - shopMenu.totalHeight and 800, skipped while
					// sliding sideways.
					if(guiCam.position.y <= GameScreen.HALF_HEIGHT && guiCam.position.y >= GameScreen.HEIGHT - shopMenu.totalHeight){
						guiCam.position.y += shopSlider.returnDist(startPoint.y);
					}
					if(guiCam.position.y > GameScreen.HALF_HEIGHT){
						guiCam.position.y = GameScreen.HALF_HEIGHT;
					}
					if(guiCam.position.y < HEIGHT - shopMenu.totalHeight){
						guiCam.position.y = HEIGHT - shopMenu.totalHeight; 
					}

					// A bar loses its pressed look once the finger leaves it or moves over 20
					// vertically from the press. A press at y 900 dragged to 925 moves 25 and
					// counts as a scroll, not a tap.
					for(int i = 0; i < shopMenu.shopBars.size(); i++){
						ShopMenu.ShopBar bar = shopMenu.shopBars.get(i);
						if(!OverlapTester.pointInRectangle(bar.bowlBounds, startPoint.x, startPoint.y)
						|| (Math.abs(startPoint.y - shopSlider.startPosY) > 20f)){
							bar.drawPressed = false;
						}
					}
				}
				slideCamera(startPoint, true);
				isTouched= true;
			} else {
				// On release only the remembered bar can act, and only if it is still pressed and
				// the last point is over it. purchasedItems is indexed by list position i, while
				// the match uses bar.id.
				if(isTouched){
					for(int i = 0; i < shopMenu.shopBars.size(); i++){
						ShopMenu.ShopBar bar = shopMenu.shopBars.get(i);
						if(justTouchedShopId == bar.id){
							if(bar.drawPressed){
								if(OverlapTester.pointInRectangle(bar.bowlBounds, startPoint.x, startPoint.y)){

									// Unowned items 0 to 13 and 20 open the in-game confirm
									// dialog; every other unowned index goes to the store purchase
									// flow.
									if(!Settings.purchasedItems.get(i)){
										if(i <= 13){
											shopMenu.presentConfirm = true;
											shopMenu.setupConfirmMenu(bar.price, bar.animation, bar.extraTexture, game.batcher, guiCam, bar);
											shopMenu.confirmShopMenu.confirmFader.startFadingIn();
										} else {
											if(i == 20){
												shopMenu.presentConfirm = true;
												shopMenu.setupConfirmMenu(bar.price, bar.animation, bar.extraTexture, game.batcher, guiCam, bar);
												shopMenu.confirmShopMenu.confirmFader.startFadingIn();
											} else {
												purchaseIAPItem(i);
											}
										}
									} else {
										// Owned items skip the dialog: purchaseItem is called with
										// the bar directly, and the skin refreshes if it equips
										// one.
										shopMenu.purchaseItem(bar);

										if(shopMenu.equipItem){
											world.player.playerTexture = new Player.PlayerTexture(Settings.currentSkin);		
										}
									}
									Assets.playSound(Assets.click);
								}
							}
						}
						// Every bar's pressed look is cleared on release, whichever bar was
						// pressed.
						bar.drawPressed = false;
					}
				}
				
				isTouched = false;
				slideCamera(startPoint, false);
				
				// The rest position is the centre of the shop panel, which spans -960 to 0.
				if(!menuSlider.isSliding()) guiCam.position.x = -HALF_WIDTH; 
				
				if(shopSlider.yVel != 0){
					guiCam.position.y += shopSlider.continueSlide();
				}
				
				if(guiCam.position.y > GameScreen.HALF_HEIGHT){
					guiCam.position.y = GameScreen.HALF_HEIGHT;
				}
				if(guiCam.position.y < HEIGHT - shopMenu.totalHeight){
					guiCam.position.y = HEIGHT - shopMenu.totalHeight; 
				}
			} 
		}
		
		// Direction 0 leads right, back to main, with the scroll reset.
		if(menuSlider.readyToSwitchMenus() && menuSlider.direction == 0){
			currentMenu = MAIN_MENU;
			menuSlider.unreadySwitchToMenus();
			guiCam.position.y = HALF_HEIGHT;
		}
		
		// Bar animations advance every shop frame, whichever input branch ran.
		for(int i = 0; i < shopMenu.shopBars.size(); i++){
			ShopMenu.ShopBar bar = shopMenu.shopBars.get(i);
			bar.update(deltaTime);
		}
	}
    
	private void purchaseIAPItem(int i){							
		String id = new String();
		
		// Indices 14 to 19 map to store product ids; any other index matches no case.
		switch(i){
			case(14):
				id = "ribbons_1000";
				break;
			case(15):
				id = "ribbons_6000";
				break;
			case(16):
				id = "keys_5";
				break;
			case(17):
				id = "keys_60";
				break;
			case(18):
				id = "keys_330";
				break;
			case(19):
				id = "ad_free";
				break;
		}
		
		// The purchase starts only with a signed-in service and a billing interface. If not signed
		// in, sign-in is prompted instead and the tap is not remembered. Nothing happens when
		// googleServices is null.
		if(DorvoraSharks.googleServices != null){
			if(DorvoraSharks.googleServices.isSignedIn()){
				if(DorvoraSharks.iabInterface != null){
					DorvoraSharks.iabInterface.purchaseIAPItem(id);
				}
			} else {
				DorvoraSharks.googleServices.promptSignIn();
				DorvoraSharks.googleServices.signIn();
			}
		}
	}
	
	private void slideCamera(Vector3 startPoint, boolean isTouched){
		
		// The slider returns an x offset, not a position. The boolean tells it whether the finger
		// is still down or the camera is coasting.
		guiCam.position.x += menuSlider.returnCamPos(new Vector2(startPoint.x, startPoint.y), isTouched, guiCam.position);
	}
	
	//side 0 checks the right swipe areas, side 1 the left ones
	private void updateScreenSlider(Vector3 startPoint, int side){
		
		// A side's three strips are all tested, but only the strip of the panel on screen can
		// match a world-space touch.
		if(side == 0){
			if(OverlapTester.pointInRectangle(rightSwipeBounds, startPoint.x, startPoint.y)
				|| OverlapTester.pointInRectangle(rightSwipeFromShopBounds, startPoint.x, startPoint.y)
				|| OverlapTester.pointInRectangle(rightSwipFromWaifuBounds, startPoint.x, startPoint.y)){
				menuSlider.justTouched(new Vector2(startPoint.x, startPoint.y), side);
			} 
		} else if (side == 1){
			if(OverlapTester.pointInRectangle(leftSwipeFromWaifus, startPoint.x, startPoint.y)
					|| OverlapTester.pointInRectangle(leftSwipeBounds, startPoint.x, startPoint.y)
					|| OverlapTester.pointInRectangle(leftSwipeFromLoadoutBounds, startPoint.x, startPoint.y)){
					menuSlider.justTouched(new Vector2(startPoint.x, startPoint.y), side);
			} 
		}
	}

    public void updateRunning(float deltaTime){

        guiCam.update();

        // textCam follows the player at 98 pixels per unit: a player at (5, 8) centres text at
        // (490, 784).
        textCam.position.x = world.player.position.x * 98f;
        textCam.position.y = world.player.position.y * 98f;
        textCam.update();

        if (Gdx.input.justTouched()) {

            guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            //once the victory screen is showing
            if (world.renderVictory) {

                //if they touch the retry button, we send them back to the main menu screen
                if (OverlapTester.pointInRectangle(retryBounds, startPoint.x, startPoint.y)) {
                    game.setScreen(new MainMenuScreen(game));
                } 
                
                //rating the game once unlocks an achievement and rewards keys
                if(Settings.ratedGameVersion != 1){
                    // The first rating tap unlocks an achievement, adds 5 keys and saves before
                    // the rating page opens, and setting the version to 1 makes the reward
                    // one-time.
                    if (OverlapTester.pointInRectangle(rateBounds, startPoint.x, startPoint.y)
					&& DorvoraSharks.googleServices != null) {
						DorvoraSharks.googleServices.unlockAchievement("YOUR_ACHIEVEMENT_ID");
						Settings.ratedGameVersion = 1;
						Settings.currentKeys += 5;
						Settings.save(true);
						DorvoraSharks.googleServices.rateGame();
                    }
                }
            }
        } 

        // Input is applied before world.update, so this frame's steering moves the player in this
        // frame's physics step.
        handleControls();
        
        world.update(deltaTime);
    }

    private void handleControls(){

        //this is mainly the on screen controles
        if (Gdx.input.justTouched()) {

            guiCam.unproject(startPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            guiCam.unproject(endPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            
            // A press that starts inside the joystick puts the whole drag into joystick mode until
            // release.
            if(OverlapTester.pointInRectangle(Joystick.JOYSTICK_BOUNDS, startPoint.x, startPoint.y)) joystick.inJoystick = true;
            
        } else if (Gdx.input.isTouched()) {

            guiCam.unproject(endPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		if(joystick.inJoystick){
			
			// In joystick mode the heading comes from the finger's angle around the joystick
			// centre. The knob follows the finger inside the bounds; outside, it is placed from
			// the player's current radians.
			moveInCircle(endPoint);

			if(OverlapTester.pointInRectangle(Joystick.JOYSTICK_BOUNDS, endPoint.x, endPoint.y)){
				joystick.setJoystickPos(endPoint);
			} else {
				joystick.setJoystickAngle(world.player.radians);
			}
		} else {
			// Outside joystick mode the player steers toward the finger, measured from the screen
			// centre.
			movePlayer(endPoint);
		}
        } else {
			
			// Release ends joystick mode and recentres the knob.
			joystick.inJoystick = false;
			joystick.centerJoystick();
        }
    }
    
    //to draw the game we set the frame, begin the batcher, draw the backgrounds, set colors and so on in this method
    public void draw(float deltaTime){
        
        //so we create a reference to gl, so we can modify out frame and when ready swap the buffers
        GL20 gl = Gdx.gl;
        // Clearing to opaque black each frame; the water tiles or world renderer then cover the
        // frame.
        gl.glClearColor(0, 0, 0, 1);

        //clears the color buffer
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //this updates the camera, this must be called every frame
        guiCam.update();
        
        // While running, the world renderer draws first with the guiCam matrix, and the batch
        // below draws the HUD over it.
        if(state == GAME_RUNNING){
            
            game.batcher.setProjectionMatrix(guiCam.combined);
            game.batcher.enableBlending();
            renderer.render();
        } 

        //this sets the projection matrix, meaning that this is what is focused on
        game.batcher.setProjectionMatrix(guiCam.combined);
        game.batcher.enableBlending();

        //and we begin batching
        game.batcher.begin();

        switch (state) {
            case GAME_MENU:

                // Water tiles go under every menu panel.
                presentTiles(deltaTime);
                
                // Besides the current panel, its neighbours in x are drawn too, so a sideways
                // slide shows them coming in. On the waifu panel, main and loadout are drawn as
                // well.
                switch(currentMenu){
                    case(MAIN_MENU):
                        presentMainMenu(deltaTime);
                        presentShopMenu(deltaTime);
						presentWaifusMenu(deltaTime);
                        break;
					case(WAIFU_MENU):
						presentMainMenu(deltaTime);
						presentLoadoutMenu(deltaTime);
						presentWaifusMenu(deltaTime);
						break;
                    case(SHOP_MENU):
						presentMainMenu(deltaTime);
                        presentShopMenu(deltaTime);
						break;
					case(LOADOUT_MENU):
						presentLoadoutMenu(deltaTime);
						presentWaifusMenu(deltaTime);
						break;
                }
                break;
            case GAME_RUNNING:
                presentRunning(deltaTime, gl);
                break;
        }

        //always stop caching when we're done with them
        game.batcher.end();
        
        game.batcher.setProjectionMatrix(textCam.combined);
        game.batcher.begin();
        
        // Runs in every state, in a second batch with textCam, so speech lines follow the player's
        // frame.
        presentRunningText();
        
        game.batcher.end();
    }
        
	private void presentMainMenu(float deltaTime){
		
		// The main-menu fader tints the waifus, the player and the title; the tap-to-start pulse
		// then replaces the tint.
		game.batcher.setColor(1, 1, 1, mainMenuFader.alpha);
		
		presentPlayerWaifus();
		presentPlayer();
	
		game.batcher.draw(Assets.title, 150, TITLE_Y, TITLE_WIDTH, TITLE_HEIGHT);
		
        game.batcher.setColor(1, 1, 1, alpha);
        game.batcher.draw(Assets.tapToStart, 296, TITLE_Y - 471, 368, 54);
        game.batcher.setColor(1, 1, 1, 1);
		
		highBar.drawScoreBar(game.batcher);
		presentDorvora();
		presentTabs();
		presentRibbons();
		
		// The info overlay is drawn after the tabs and ribbons so it covers them.
		presentInfoMenu();
		
        game.batcher.setColor(1, 1, 1, 1);
		
		// Fixed step per drawn frame, so the fade-in lasts 50 frames whatever the frame time.
		mainMenuFader.updateFadener(.02f);
	}
        
    private void presentWaifusMenu(float deltaTime){
        
	   // Overlays are drawn after the menu so they sit on top of it, in the same priority as
	   // updateWaifuMenu checks them.
	   waifusMenu.presentWaifusMenu(game.batcher);
        
	   infoMenu.updateAlpha();
	   infoMenu.drawWaifusMenu(game.batcher);
	
	   if(waifusMenu.isConfirming){
		   waifusMenu.presentConfirm(game.batcher, guiCam);
	   }
	
	   if(waifusMenu.selectMenu.isPresentingWaifu){
		   waifusMenu.selectMenu.presentPresentingWaifu(game.batcher);
	   }
	
	   if(waifusMenu.selectMenu.presentDeleteMenu){
		   waifusMenu.selectMenu.presentDeleteMenu(game.batcher);
	   }
    }
	
    private void presentLoadoutMenu(float deltaTime){

	   loadoutMenu.presentLoadoutMenu(game.batcher, world.player.playerTexture, currentMenu);
    }
    
        //draws the animated water tiles and the gradient over them
        private void presentTiles(float deltaTime) {

            //int height and int width set the area the tiles cover horizontaly and vertically
            for (int x = -width; x < width + 2200; x += TILE_WIDTH) {
                // Columns run from -960 and rows from -3200 in steps of 550: 8 columns and 10
                // rows. This covers panels from the shop to the loadout and lists scrolled far
                // down.
                for (int y = -height * 2; y < height + TILE_WIDTH; y += TILE_WIDTH) {

                    //snap each tile to the tile grid
                    backgroundPos.set(round(x, TILE_WIDTH), round(y, TILE_WIDTH));

                    // round snaps each start to a multiple of 550: x -960 becomes -1100, -410
                    // becomes -550 and 140 becomes 0.
                    game.batcher.draw(Assets.water.getKeyFrame(waterTime), backgroundPos.x, backgroundPos.y, TILE_WIDTH, TILE_WIDTH);
                }
            }

            // With source factor DST_COLOR and destination factor 1, the gradient is multiplied by
            // the water colour and added onto it. Standard alpha blending is restored right after
            // for everything else.
            game.batcher.setBlendFunction(GL20.GL_DST_COLOR, 1);
            game.batcher.draw(Assets.gradient, guiCam.position.x - HALF_WIDTH, guiCam.position.y - HALF_HEIGHT, GameScreen.WIDTH, GameScreen.HEIGHT);
            game.batcher.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            //counts up per delta time for the water animation
            waterTime += deltaTime;
        }

    //rounds a number to the nearest multiple
    int round(double number, int multiple) {

        // Math.round works on the quotient, so round(-960, 550) is round(-1.745) = -2, giving
        // -1100; ties such as 275 round up to 550.
        return (int) Math.round(number / multiple) * multiple;
    }

    private void presentPlayer() {

        // This time grows while the main menu is drawn, so the menu player animates even when
        // update clamps its delta.
        delta += Gdx.graphics.getDeltaTime();
		
        TextureRegion keyFrame = world.player.playerTexture.currentAnim.getKeyFrame(delta, true);
        TextureRegion eyes = Assets.shark.getKeyFrame(delta, true);
		
        // Body, eyes and extra texture share one 109.3 by 54.6 box whose origin is its centre, at
        // screen point (480, 800). All three rotate together by the player's angle.
        game.batcher.draw(keyFrame, 425.35358f, 772.6768f, 
				54.646408f, 27.323204f, 
				109.292816f, 54.646408f, 
				1, 1, world.player.angle);
		
		if(world.player.playerTexture.renderEyes) game.batcher.draw(Assets.regEyes, 425.35358f, 772.6768f, 
																				54.646408f, 27.323204f, 
																				109.292816f, 54.646408f, 
																				1, 1, world.player.angle);
        
		game.batcher.draw(world.player.playerTexture.extraTexture, 425.35358f, 772.6768f, 
													54.646408f, 27.323204f, 
													109.292816f, 54.646408f, 
													1, 1, world.player.angle);
    }
	
	private void presentPlayerWaifus(){

		// Only on the main panel; the fixed x values 4.81 and 8.28 are handed to the loadout
		// menu's drawing.
		if(currentMenu == MAIN_MENU){

			float leftX = 4.81f, rightX = 8.28f;
			loadoutMenu.presentWaifuSharks(game.batcher, leftX, rightX);
		}
	}
	
	private void presentShopMenu(float deltaTime){
		
		shopMenu.drawShop(game.batcher, guiCam);
	}

        private void presentRunning (float deltaTime, GL20 gl){

        //this is so we can draw it when we are at this state
        if (!world.renderVictory) {
            
            
            renderMeter(deltaTime);
            presentPointers();
            presentScore();
            presentJoystick();
            presentCatchers();
            presentMiniGameExtras();
            
        }

        if (world.renderVictory) {
            game.batcher.setColor(1, 1, 1, 1);

            presentVictory();
            presentFinalScore();

            game.batcher.setColor(1, 1, 1, .5f);
        }
    }
	
	private void presentInfoMenu(){
		
		infoMenu.updateAlpha();
		infoMenu.drawMainMenuInfo(game.batcher);
		
	}
        
    private void presentRunningText(){
        
         for(int i = 0; i < world.sharks.size(); i++){

            Sharks shark = world.sharks.get(i);
            if(shark.draw && shark.presentLine){
                // Each line is shifted left by 4 pixels per character, so a 20-character line
                // starts 80 left of the shark, 100 above it.
                Assets.segou38Bold.draw(game.batcher, shark.line, shark.position.x * 98f - (shark.line.length() * 4), shark.position.y * 98f + 100);
            }
        }   
         
        for(int i = 0; i < world.bestGirls.size(); i++){
              
             BestGirl girl = world.bestGirls.get(i);
             
             if(girl.draw && girl.presentLine){
                 
                 Assets.segou38Bold.draw(game.batcher, girl.line, girl.position.x * 98f - (girl.line.length() * 4), girl.position.y * 98f + 100);
             }
        }
    }
        
	private void presentScore(){

		// Bars are drawn every frame but rebuilt only when the world raises remakeScore, which is
		// cleared at once.
		scoreBar.drawScoreBar(game.batcher);
		bonusBar.drawScoreBar(game.batcher);
		
		if(world.remakeScore){

			scoreBar.resizeBar(game.batcher, null, 0, world.scoreString);
			// The bonus text is the multiplier, 1 plus a tenth per game.
			bonusBar.resizeBar(game.batcher, null, 1, EndStats.bonusText(world.gamesCompleted));
			world.remakeScore = false;
		}
	}

    private void presentPointers(){
        
        for(int i = 0; i < World.pointers.size(); i++){
            
            Pointer pointer = World.pointers.get(i);
            // Each pointer is 75x91 and rotates about its centre, (37.5, 45.5).
            game.batcher.draw(Assets.goldenPoint, pointer.position.x, pointer.position.y, 37.5f, 45.5f, 75, 91, 1, 1, pointer.angle);
        }
    }
	
	//update the power meter
    private void renderMeter(float deltaTime){
                
		// Boosting is allowed again each frame unless a final-boss mini game, id 12, has its power
		// bar partly faded.
		world.canBoost = true;
		
		boolean renderMeterEffect = true;
        for(int i = 0; i < world.bestGirls.size(); i++){
			
            BestGirl girl = world.bestGirls.get(i);
		  
			//mini game 12 fades the power bar in and out
			if(girl.hasMadeGame && girl.miniGame.gameID == 12){
				// This tint stays on the batcher for the two bars drawn next; the last set wins if
				// several girls run game 12.
				game.batcher.setColor(1, 1, 1, girl.miniGame.finalBoss.powerBarFader.alpha);
				if(girl.miniGame.finalBoss.powerBarFader.alpha != 1){
					world.canBoost = false;
					renderMeterEffect = false;
				}
			}
        }
        
		game.batcher.draw(Assets.baseBar, 134, 1370, BAR_WIDTH, BAR_HEIGHT);
		game.batcher.draw(Assets.powerBar, 134, 1370, BAR_WIDTH * world.player.powerMeter, BAR_HEIGHT);
		
		if(renderMeterEffect){
		
		// The trail follows the meter tip each frame: with powerMeter 0.75 it sits at x 135 +
		// 518.25 = 653.25.
		effect.setPosition(135 + (world.player.powerMeter * BAR_WIDTH), 1370);

		effect.update(deltaTime);
		effect.draw(game.batcher, deltaTime);
		
			if(world.player.shakenOnce){
				
				resetMeterEffect = true;
				
				// Puts the burst on the circle edge at oppAngle; dividing by 57.29 turns degrees
				// into radians. oppAngle 90 gives about (480, 835).
				effectBurst.setPosition((float) (burstCircle.center.x + (burstCircle.radius * Math.cos(world.player.oppAngle / 57.29f))),
									(float) (burstCircle.center.y + (burstCircle.radius * Math.sin(world.player.oppAngle / 57.29f))));

				for(int i = 0; i < effectBurst.getEmitters().size; i++){

					// Every emitter fires in a 10-degree cone from oppAngle - 3 to oppAngle + 7.
					effectBurst.getEmitters().get(i).getAngle().setHighMax(world.player.oppAngle + 7);
					effectBurst.getEmitters().get(i).getAngle().setHighMin(world.player.oppAngle - 10 + 7);
					effectBurst.getEmitters().get(i).getAngle().setLowMax(world.player.oppAngle + 7);
					effectBurst.getEmitters().get(i).getAngle().setLowMin(world.player.oppAngle - 10 + 7);
				}

				// The burst is timed by world.delta, not this method's deltaTime.
				effectBurst.update(world.delta);
				effectBurst.draw(game.batcher);
			} else if(resetMeterEffect){
				
				effectBurst.reset();
				resetMeterEffect = false;
			}
		}
        
		// Clears any game-12 tint so the rest of the HUD draws opaque.
		game.batcher.setColor(1, 1, 1, 1);
    }
	
	private void presentJoystick(){
		
		game.batcher.draw(Assets.joyStickBack, Joystick.JOYSTICK_BOUNDS.lowerLeft.x, Joystick.JOYSTICK_BOUNDS.lowerLeft.y, Joystick.JOYSTICK_BOUNDS.width, Joystick.JOYSTICK_BOUNDS.height);
		// The knob is a 135-pixel square at joystick.stickPos, set by handleControls.
		game.batcher.draw(Assets.joyStickFront, joystick.stickPos.x, joystick.stickPos.y, 135, 135);
	}
	
	//this handles the movement of the player
	private void movePlayer(Vector3 p) {

		// The heading is the angle from the screen centre to the finger: a touch at (480, 1200)
		// gives x 0 and y 400. atan2 is then pi/2, so cosine 0, sine 1, about 90 degrees.
		double x = p.x - HALF_WIDTH;
		double y = p.y - HALF_HEIGHT;
		
		double a = Math.atan2(y, x);
		
		double cosine = Math.cos(a);
		double sine = Math.sin(a);

		// Both angle forms are passed: degrees via the 57.29 factor, and radians as computed.
		world.player.movePlayer(cosine, sine, (float)a * 57.29f, (float)a);
	}

	//moves the player by the angle from the joystick center
	private void moveInCircle(Vector3 p) {

		double x = p.x - HALF_WIDTH;
		// Same as movePlayer but measured from (480, 248): a touch at (600, 248) gives angle 0,
		// heading right.
		double y = p.y - 248;
		
		double a = Math.atan2(y, x);
		
		double cosine = Math.cos(a);
		double sine = Math.sin(a);

		world.player.movePlayer(cosine, sine, (float)a * 57.29f, (float)a);
	}

    
        private void presentCatchers (){

        for (int i = 0; i < world.player.catchers.size(); i++) {

            Catchers catcher = world.player.catchers.get(i);

            // drawBig doubles the catcher's height, from 220 to 440.
            if (catcher.drawBig) {
                game.batcher.draw(catcher.catcherTexture, catcher.position.x, catcher.position.y, 820, 440);
            } else {
                game.batcher.draw(catcher.catcherTexture, catcher.position.x, catcher.position.y, 820, 220);
            }
            
            // Until stopFade, a full-screen white quad is drawn at the catcher's alpha, then the
            // tint is reset.
            if (!catcher.stopFade) {
                game.batcher.setColor(1, 1, 1, catcher.alpha);
                game.batcher.draw(Assets.white, 0, 0, WIDTH, HEIGHT);
                game.batcher.setColor(1, 1, 1, 1);
            }
        }
    }
        
    private void presentMiniGameExtras(){
        
        for(int i = 0; i < world.bestGirls.size(); i ++){
            
            BestGirl girl = world.bestGirls.get(i);
           
            if(girl.hasMadeGame){
                
                //mini game 11 is the yoga game
                if(girl.miniGame.gameID == 11){
                    
                    // Game 11's sprite text is built once, on its first presented frame, and kept
                    // through the flag.
                    if(!girl.miniGame.isSpriteTextMade){
                        
                        girl.miniGame.makeSpriteText(guiCam, game.batcher);
                        girl.miniGame.isSpriteTextMade = true;
                    }
                    
                    girl.miniGame.presentYogaGameScreen(game.batcher);
                }
                
                // Every girl with a made mini game draws its screen, including game 11 after its
                // extra screen.
                girl.miniGame.presentMiniGameScreen(game.batcher);
            }

        }
        
    }

    private void presentVictory(){
		
		//key code 32 rerolls the portrait
		if(Gdx.input.isKeyPressed(32)){
			// Picks a portrait index from 0 to 4.
			world.portraitEyes = rand.nextInt(5);
		}
		
		TextureRegion portrait, bow;
		
		// Index 1 and any index outside 0 to 4 fall to the default portrait with no bow offset.
		switch(world.portraitEyes){
			
			case(0):
				portrait = Assets.tsunPortrait;
				adj.set(35, 20);
				break;
			case(2):
				portrait = Assets.shyPortrait;
				adj.set(35, 15);
				break;
			case(3):
				portrait = Assets.bigPortrait;
				adj.set(35, 10);
				break;
			case(4):
				portrait = Assets.glassesPortrait;
				adj.set(24, 0);
				break;
			default:
				portrait = Assets.yanPortrait;
				adj.set(0, 0);
		}

		// Red is the preset bow; when the portrait bow is shown, index 1 and unmatched indices
		// give gold.
		bow = Assets.redBowLarge;
		
		game.batcher.draw(Assets.textBox, 0, 0 + victoryY, WIDTH, 371);
		game.batcher.draw(portrait, 0, 0 + victoryY, PORTRAIT_WIDTH, PORTRAIT_HEIGHT);
		
		if (world.showPortraitBow) {
			
			switch(world.portraitBow){
				case(0):
					bow = Assets.redBowLarge;
					break;
				case(2):
					bow = Assets.blueBowLarge;
					break;
				case(3):
					bow = Assets.pinkBowLarge;
					break;
				case(4):
					bow = Assets.purpleBowLarge;
					break;
				default:
					bow = Assets.goldenBowLarge;
					break;
			}
			
			// With portrait index 0 and the panel at rest, the bow lands at (120, 385).
			game.batcher.draw(bow, 85 + adj.x, 365 + adj.y + victoryY, BOW_WIDTH, BOW_HEIGHT);
		}
		
        presentVicText(world.line1, world.line2, world.line3);
        
		// Slides the panel up 50 per frame and stops it exactly at 0.
		if(victoryY < 0){
			victoryY += 50;
			
			if(victoryY > 0){
				victoryY = 0;
			}
		}
    }

    private void presentFinalScore(){

		if(!endBarsCreated){
			
			// Built on the first victory frame from world.endStats and then reused.
			finalScreen = new FinalScreen(game.batcher, world.endStats);
			endBarsCreated = true;
		}

		finalScreen.presentFinalScreen(game.batcher);
    }

    private void presentVicText(String l1, String l2, String l3){

        // Three lines step 95 down and about 120 left each, moving with the rising panel.
        Assets.segou58Stroke.draw(game.batcher, l1, 515, 295 + victoryY);
        Assets.segou58Stroke.draw(game.batcher, l2, 400, 200 + victoryY);
        Assets.segou58Stroke.draw(game.batcher, l3, 280, 105 + victoryY);
    }
    
    private void presentDorvora(){
		
        TextureRegion portrait = Assets.tsunPortrait;
		TextureRegion bow = Assets.redBowLarge;
		adj.set(35, 20);
				
        // The main menu always shows the same portrait with a red bow at (125, 410).
        game.batcher.draw(portrait, 0, 0, 588, 490);
		game.batcher.draw(bow, 90 + adj.x, 390 + adj.y, BOW_WIDTH, BOW_HEIGHT);
    }

    private void presentTabs(){

        game.batcher.draw(Assets.questionTab, 36, 1431, TAB_WIDTH, TAB_HEIGHT);
        
        game.batcher.draw(Assets.highscoreTab, 316, 25, TAB_WIDTH, TAB_HEIGHT);
        game.batcher.draw(Assets.achievTab, 540, 25, TAB_WIDTH, TAB_HEIGHT);

        // Settings 0, 1 and 2 choose the on, sound-only and off tabs; any other value also draws
        // the off tab.
        if (Settings.soundSetting == 0) {
            game.batcher.draw(Assets.soundOnTab, 766, 25, TAB_WIDTH, TAB_HEIGHT);
        } else if (Settings.soundSetting == 1){
            game.batcher.draw(Assets.justSound, 766, 25, TAB_WIDTH, TAB_HEIGHT);
        } else if (Settings.soundSetting == 2){
            game.batcher.draw(Assets.soundOffTab, 766, 25, TAB_WIDTH, TAB_HEIGHT);
        } else {
            game.batcher.draw(Assets.soundOffTab, 766, 25, TAB_WIDTH, TAB_HEIGHT);
        }
		
		// The shop and waifus tabs are drawn over the left and right swipe strips of the main
		// panel.
		game.batcher.draw(Assets.shopTab, 0, 807, 91, 442);
		
		game.batcher.draw(Assets.waifusTab, 870, 807, 91, 442);
    }
	
	private void updateTabs(){
		
		// Tested against menuTouch, the main-menu press stored this frame. Each of the two service
		// tabs clicks first. If googleServices exists, it then starts sign-in or opens a service
		// view and resumes music.
		if (OverlapTester.pointInRectangle(highscoresBounds, menuTouch)) {

				Assets.playSoundSofter(Assets.click);
				if (DorvoraSharks.googleServices != null) {
                    if(!DorvoraSharks.googleServices.isSignedIn()){
                        
                        DorvoraSharks.googleServices.signIn();
                        DorvoraSharks.googleServices.promptSignIn();
                    } else {
                        
                        DorvoraSharks.googleServices.getAchievements();
                        Assets.resumeMusic();
                    }
				}
			}
			if (OverlapTester.pointInRectangle(achievBounds, menuTouch)) {

				Assets.playSoundSofter(Assets.click);
				if (DorvoraSharks.googleServices != null) {
                    if(!DorvoraSharks.googleServices.isSignedIn()){
                        
                        DorvoraSharks.googleServices.signIn();
                        DorvoraSharks.googleServices.promptSignIn();
                    } else {
                        
                        DorvoraSharks.googleServices.showScores();
                        Assets.resumeMusic();
                    }
				}
			}
			if (OverlapTester.pointInRectangle(soundBounds, menuTouch)) {

				// Cycles 0 to 1 to 2 and back to 0. Reaching 1 fades the music out, and wrapping
				// from 2 to 0 restarts it. Each change is saved at once.
				Settings.soundSetting++;
				if (Settings.soundSetting > 2) {
					Settings.soundSetting = 0;
					Assets.playMusic();
				}
				
				if(Settings.soundSetting == 1){
					Assets.fadeMusicOut();
				}
				
				Settings.save(true);
				Assets.playSound(Assets.click);
			}
	}
    
    private void presentRibbons(){

		// At 10000 bows or 100 keys the space after "x" is dropped: 9999 prints "x 9999" but 10000
		// prints "x10000".
		if(Settings.currentBows < 10000){
			
			game.batcher.draw(Assets.redBowLarge, 227, 1470, 126, 102);
			Assets.segou105Stroke.draw(game.batcher, "x " + Settings.currentBows, 356, 1550);
		} else {
			
			game.batcher.draw(Assets.redBowLarge, 227, 1470, 126, 102);
			Assets.segou105Stroke.draw(game.batcher, "x" + Settings.currentBows, 356, 1550);
		}

		if (Settings.currentKeys < 100) {
			game.batcher.draw(Assets.keyToHeart, 637, 1471, 129, 100);
			Assets.segou105Stroke.draw(game.batcher, "x " + Settings.currentKeys, 769, 1550);
		} else {
			game.batcher.draw(Assets.keyToHeart, 637, 1471, 129, 100);
			Assets.segou105Stroke.draw(game.batcher, "x" + Settings.currentKeys, 769, 1550);
		}
		
		
	}
    
    //this is how we render the entire screen each frame
    @Override
    public void render(float deltaTime) {

        //update the screen based off the delta time
        update(deltaTime);
        // Drawing after update means each frame shows the state produced by this frame's input.
        draw(deltaTime);
    }
}
