/*
 * Loads every texture sheet, texture region, bitmap font, sound, music track and shark animation
 * into public static fields, and puts sound playback and music volume behind checks of
 * Settings.soundSetting. Each field stays null until its loader (loadLogo, loadFirstHalf,
 * loadSecondHalf or loadAnimations) runs, so callers must run the loaders before reading the
 * fields. The play and volume methods use music and the sounds, which only loadSecondHalf creates.
 * Each region is a pixel rectangle cut from one sheet and draws from that sheet's texture. The
 * volume ramps share one Timer: each clears it, then schedules a repeating 0.02 s task that steps
 * the volume by 0.02 until it reaches a target and clears the timer itself.
 */
package com.Dorvora.Sharks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;

import framework.GifDecoderOptimized;

/**
 * Holds no instances: all state is static, so every caller reads the same loaded objects, and
 * calling a loader again replaces the fields with newly created objects.
 */
public class Assets 
{
	/**
	 * Floor that lowerMusicVol ramps down to; the ramp snaps the volume to exactly this value once
	 * a step reaches or passes it.
	 */
	private static final float LOWER_MUSIC_VOL = 0.30f;//Volume the music is lowered to
	/**
	 * Full music volume: playMusic and resumeMusic set it directly, raiseMusicVol ramps up to it,
	 * and keepMusicOn caps its step at it.
	 */
	public static final float MUSIC_VOL = 0.55f;
	/**
	 * Whole sheet images loaded from internal assets; each TextureRegion below is a rectangle
	 * inside one of these, so it draws from that sheet's texture and is only usable while that
	 * texture is.
	 */
	public static Texture logoSheet, titleSheet, catcherSheet, accSheet, portraitSheet, menuSheet, helpSheet;
	////////////////////////////////////////////////////////////////////////////
	//Title Screen Textures/////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public static TextureRegion logoAppWel, promoTS, title, 
	bigEyes, tsunEyes, blushEyes, regEyes, 
	scuba, headphones, regularBubble, bubble, white, whiteOverlay, empty, blackBox, 
	finishLine, gradient;
	
	////////////////////////////////////////////////////////////////////////////
	////Sound and music
	////////////////////////////////////////////////////////////////////////////
	static Timer timer = new Timer(); 
	/**
	 * One shared Music object created in loadSecondHalf; every music method here calls it
	 * directly, so they throw a NullPointerException if run before that loader.
	 */
	public static Music music; 
	/**
	 * Sound effects created in loadSecondHalf and passed to the playSound variants; unlike Music,
	 * a libGDX Sound can play several overlapping instances at once.
	 */
	public static Sound click, bubbleSound, chomp, swipe, hai,
	explosBegin, hitSharks, powerup;

	////////////////////////////////////////////////////////////////////////////
	//Shark Animations//////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public static Animation<TextureRegion> shark, goldenShark, hammerHead, submarine, remoras, 
	rainbow, stumpy, fanBoy, yogaShark, narwhale, water;
		
	////////////////////////////////////////////////////////////////////////////
	//GamePlay Textures/////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public static TextureRegion yanEyes, redSkirt, purpleSkirt,  glassesEyes, schoolSkirt, greenSkirt, 
	blueSkirt, redBow, purpleBow, blueBow, pinkBow, yellowBow,
	baseBar, powerBar, textBox;

	/**
	 * All of these are cut from titleSheet in loadFirstHalf and stay null until that method runs.
	 */
	public static TextureRegion tapToStart, turnLeft, turnRight, circleItOut, joyStickBack, joyStickFront,
	goldenPoint, musicInfoTab; 

	//My Waifu menu elements
	public static TextureRegion redBowLarge, pinkBowLarge, blueBowLarge, purpleBowLarge, greenBowLarge, goldenBowLarge,
	tsunPortrait, yanPortrait, bigPortrait, shyPortrait, glassesPortrait;
	//First Portion of Loadout Stuff
	public static TextureRegion bowlStroke, bowlFaded, bowlRegular, keysX5, keysX50,offBar,onBar, greenBar, greenBarFaded, 
	keyToHeart, myWaifus, skinsMore, lotsOfBows, redRibbon, loadoutTab, waifusTab, mainMenuTab, waifuTitle,
	buyRibbons1k, buyRibbons6k, buyKeys5, buyKeys60, buyKeys330, buyKeys3, buyAds, buyAdsFaded; 
	
	//Circle Item Out Textures
	public static TextureRegion inmate, cookingMama, deliveryBoy, sucker, irresistible, close, king, statusQuo, 
	tension, chomped, success, defeat, letHerWin, blendIn, bestGirlSpawned, race, winTheGame, deliverPizza,
	finalBoss1, finalBoss2, survive, hideNSeek, reachTheEnd, realistic, farming, simulator,
	wateringCan, potOfDirt, potOfPlanted, magnifier, seeds, rose, wateredPot, wateredPot2, puck, sidePole;

	//Help Screen Pages
	public static TextureRegion help0Main, help1Main, help2Main, help3Main, help4Main, help5Main,
	help0Waifu, help1Waifu, help2Waifu, helpMusic, helpTraits, helpJoystick, noStackInfo;

	//2nd page of loadout
	public static TextureRegion loadoutTitle, shopTitle, loadLockx25, loadLockx100, loadLockx250, justSound, 
	loadoutMenu, loadoutMenuPortion, loadoutCircle, loadoutCircleFaded, shopMenu, shopMenuHalf, shopTab, confirmMenu,
	confirmX50, confirmX5, loadLockx1000, confirmGreenBar, one, two, three, four, five, six, seven, waifuInfoMenu;

	//More Loadout Buttons
	public static TextureRegion equip, delete, unequip, confirmDelete, cancelBar, favorite, unfavorite, faveHeart, equippedCirc,
									highscoreTab, questionTab, achievTab, adsTab, soundOnTab, soundOffTab;
	
	//All the bars in the menus
	public static TextureRegion highBar, highBarText, highscoreBar, scoreBar, bonusBar, finalBar,
	bonusBarText, scoreBarText, finalBarText, scoreBarSmall, bonusBarSmall, finalBarSmall, retryBar, rateBar;
		
	//BitMap Fonts
	public static BitmapFont fontLargeBlack, segou135Stroke, segou105Stroke, segou75Stroke, segou58Stroke, segou38Bold;
	
    /**
     * Reads the image at the given path from the packaged, read-only internal file area and
     * uploads it as a GPU texture, so it must run on the thread that owns the OpenGL context; a
     * missing or unreadable file makes the Texture constructor throw. The Texture holds native
     * memory that libGDX frees only through dispose().
     */
    public static Texture loadTexture(String file)
    {
        return new Texture(Gdx.files.internal(file));
    }
 
    /**
     * Loads the accessory, portrait, title and menu sheets and cuts their regions. It reads no
     * field set by loadSecondHalf and loadSecondHalf reads none of its fields, so the two can run
     * in either order.
     */
    public static void loadFirstHalf()
    {
        //TextureRegion arguments: sheet, x, y, width, height
    	accSheet = loadTexture("data/DorvoraSharksAcc.png");
    	
        // The accessory sheet is a grid of 381x159 cells on a 400 by 200 pixel pitch starting at
        // (26, 26), with y counted down from the top of the image: column x is 26, 426 or 826 and
        // row y is 26 + 200*row, so bigEyes at y 226 is row 1 of the first column, under yanEyes
        // at row 0.
        bigEyes = new TextureRegion(accSheet, 26, 226, 381, 159);
        tsunEyes = new TextureRegion(accSheet, 26, 426, 381, 159);
        blushEyes = new TextureRegion(accSheet, 26, 626, 381, 159);
        regEyes = new TextureRegion(accSheet, 26, 826, 381, 159);
        greenSkirt = new TextureRegion(accSheet, 26, 1026, 381, 159);
        purpleSkirt = new TextureRegion(accSheet, 26, 1226, 381, 159);
        schoolSkirt = new TextureRegion(accSheet, 26, 1426, 381, 159);
        redSkirt = new TextureRegion(accSheet, 26, 1626, 381, 159);
        blueSkirt = new TextureRegion(accSheet, 26, 1826, 381, 159);
        // The second column (x 426) starts its rows at y 26 with the bows, and glassesEyes takes
        // row 5 (26 + 5*200 = 1026).
        redBow = new TextureRegion(accSheet, 426, 26, 381, 159);
        purpleBow = new TextureRegion(accSheet, 426, 226, 381, 159);
        blueBow = new TextureRegion(accSheet, 426, 426, 381, 159);
        pinkBow = new TextureRegion(accSheet, 426, 626, 381, 159);
        yellowBow = new TextureRegion(accSheet, 426, 826, 381, 159);
        glassesEyes = new TextureRegion(accSheet, 426, 1026, 381, 159);
        yanEyes = new TextureRegion(accSheet, 26, 26, 381, 159);
        // The third column (x 826) fills rows 1 to 6, listed here out of row order: inmate is row
        // 1 (y 226), scuba row 2 (y 426), then sucker, headphones, cookingMama and deliveryBoy
        // down to row 6 (y 1226).
        scuba = new TextureRegion(accSheet, 826, 426, 381, 159);
        sucker = new TextureRegion(accSheet, 826, 626, 381, 159);
        headphones = new TextureRegion(accSheet, 826, 826, 381, 159);
        cookingMama = new TextureRegion(accSheet, 826, 1026, 381, 159);
        deliveryBoy = new TextureRegion(accSheet, 826, 1226, 381, 159);
        inmate = new TextureRegion(accSheet, 826, 226, 381, 159);
        // The two bars and the text box lie outside the 400x200 grid and use their own sizes;
        // powerBar and baseBar share the same 966x128 size, so their rectangles match pixel for
        // pixel.
        powerBar = new TextureRegion(accSheet, 1080, 1742, 966, 128);
        baseBar = new TextureRegion(accSheet, 1081, 1915, 966, 128);
        textBox = new TextureRegion(accSheet, 1314, 4, 720, 291);
        
        // Portraits are 854x606 and the large bows 302x221; glassesPortrait has the same 854x606
        // size but is cut from titleSheet further down.
        portraitSheet = loadTexture("data/sharkPortraits.png");
        tsunPortrait = new TextureRegion(portraitSheet, 0, 101, 854, 606);
        yanPortrait = new TextureRegion(portraitSheet, 0, 870, 854, 606);
        bigPortrait = new TextureRegion(portraitSheet, 1194, 115, 854, 606);
        shyPortrait = new TextureRegion(portraitSheet, 1194, 956, 854, 606);
        redBowLarge = new TextureRegion(portraitSheet, 39, 1802, 302, 221);
        pinkBowLarge = new TextureRegion(portraitSheet, 391, 1802, 302, 221);
        blueBowLarge = new TextureRegion(portraitSheet, 767, 1802, 302, 221);
        purpleBowLarge = new TextureRegion(portraitSheet, 1122, 1802, 302, 221);
        greenBowLarge = new TextureRegion(portraitSheet, 1475, 1786, 302, 221);
        goldenBowLarge = new TextureRegion(portraitSheet, 819, 1545, 302, 221);
        

        // Title sheet regions mix the square tab icons (about 303 px), menu bars, joystick parts,
        // bubbles and plain fill cells.
        titleSheet = loadTexture("data/TitleSheet.png");
        title = new TextureRegion(titleSheet, 870, 1501, 1148, 539);
        highscoreTab = new TextureRegion(titleSheet, 581, 13, 304, 303);
        questionTab = new TextureRegion(titleSheet, 603, 341, 302, 302);
        achievTab = new TextureRegion(titleSheet, 922, 341, 304, 303);
        adsTab = new TextureRegion(titleSheet, 1244, 341, 304, 303);
        soundOnTab = new TextureRegion(titleSheet, 1577, 12, 304, 303);
        soundOffTab = new TextureRegion(titleSheet, 1243, 14, 303, 303);
        justSound = new TextureRegion(titleSheet, 1577, 341, 303, 303);
        gradient = new TextureRegion(titleSheet, 1808, 1013, 240, 400);	
        
		// whiteOverlay, white and empty are plain fill regions; white and empty are two stacked
		// 132x132 cells at x 1916, y 0 and y 132.
		whiteOverlay = new TextureRegion(titleSheet, 1087, 794, 100, 100);
        white = new TextureRegion(titleSheet, 1916, 0, 132, 132);
        empty = new TextureRegion(titleSheet, 1916, 132, 132, 132);
        
        // loadoutMenuPortion is the lower part of loadoutMenu: same x and width, starting at y 960
        // instead of 779, and both end at y 1422 (779 + 643 = 960 + 462).
        loadoutMenu = new TextureRegion(titleSheet, 1306, 779, 480, 643);
        loadoutMenuPortion = new TextureRegion(titleSheet, 1306, 960, 480, 462);
        
        goldenPoint = new TextureRegion(titleSheet, 682, 675, 171, 230);
        glassesPortrait = new TextureRegion(titleSheet, 0, 1135, 854, 606);
        
        //All the bars in the menus
        highBar = new TextureRegion(titleSheet, 0, 931, 415, 116);
        highBarText = new TextureRegion(titleSheet, 423, 931, 175, 64);
        highscoreBar = new TextureRegion(titleSheet, 40, 21, 408, 117);
        
        
        // scoreBar, bonusBar and finalBar are three 543x154 regions stacked at y 149, 309 and 466
        // in the same column.
        scoreBar = new TextureRegion(titleSheet, 12, 149, 543, 154);
        bonusBar = new TextureRegion(titleSheet, 12, 309, 543, 154);
        finalBar = new TextureRegion(titleSheet, 12, 466, 543, 154);
        
        bonusBarText = new TextureRegion(titleSheet, 603, 927, 202, 72);
        scoreBarText = new TextureRegion(titleSheet, 419, 1002, 202, 73);
        finalBarText = new TextureRegion(titleSheet, 625, 1002, 202, 73);
        
        scoreBarSmall = new TextureRegion(titleSheet, 11, 626, 235, 85);
        bonusBarSmall = new TextureRegion(titleSheet, 11, 722, 234, 85);
        finalBarSmall = new TextureRegion(titleSheet, 12, 819, 293, 85);
        
        retryBar = new TextureRegion(titleSheet, 283, 643, 320, 136);
        rateBar = new TextureRegion(titleSheet, 324, 790, 320, 136);
        
        joyStickBack = new TextureRegion(titleSheet, 14, 1810, 228, 230);
        joyStickFront = new TextureRegion(titleSheet, 306, 1843, 144, 144);
        
        // regularBubble and bubble are two TextureRegion objects over the same 100x100 rectangle,
        // so changing one, for example by flipping it, leaves the other untouched.
        regularBubble = new TextureRegion(titleSheet, 480, 1939, 100, 100);
        bubble = new TextureRegion(titleSheet, 480, 1939, 100, 100);
        lotsOfBows = new TextureRegion(titleSheet, 837, 927, 167, 150);
        tapToStart = new TextureRegion(titleSheet, 825, 1090, 237, 35);
        turnLeft = new TextureRegion(titleSheet, 902, 859, 171, 66);
        turnRight = new TextureRegion(titleSheet, 899, 790, 178, 67);
        circleItOut = new TextureRegion(titleSheet, 899, 725, 308, 64);
        
        musicInfoTab = new TextureRegion(titleSheet, 1053, 1238, 223, 184);
        
        // The menu sheet holds the titles, key and ribbon purchase cards, toggle bars, side tabs,
        // confirm dialog parts and digit tiles.
        menuSheet = loadTexture("data/MenuSheet.png");
        shopTitle = new TextureRegion(menuSheet, 1, 8, 564, 406);
        waifuTitle = new TextureRegion(menuSheet, 608, 26, 565, 356);
        loadoutTitle = new TextureRegion(menuSheet, 45, 441, 686, 203);
        
        bowlStroke = new TextureRegion(menuSheet, 1231, 41, 226, 203);
        bowlRegular = new TextureRegion(menuSheet, 1497, 36, 223, 207);
        bowlFaded = new TextureRegion(menuSheet, 1771, 26, 223, 207);
        
        keysX50 = new TextureRegion(menuSheet, 1220, 255, 326, 127);
        keysX5 = new TextureRegion(menuSheet, 1566, 255, 271, 127);
        
        // onBar and offBar share x and size and sit 111 px apart vertically; greenBar and
        // greenBarFaded form a similar pair at x 962, 110 px apart.
        offBar = new TextureRegion(menuSheet, 1211, 517, 241, 101);
        onBar = new TextureRegion(menuSheet, 1211, 406, 241, 101);
        greenBar = new TextureRegion(menuSheet, 962, 406, 240, 100);
        greenBarFaded = new TextureRegion(menuSheet, 962, 516, 240, 100);
        
        keyToHeart = new TextureRegion(menuSheet, 1544, 417, 312, 252);
        
        myWaifus = new TextureRegion(menuSheet, 10, 666, 446, 79);
        skinsMore = new TextureRegion(menuSheet, 10, 749, 617, 75);
        redRibbon = new TextureRegion(menuSheet, 1566, 713, 280, 224);
        
        // The side tabs are tall narrow strips: 98x512, 100x512 and 85x426.
        loadoutTab = new TextureRegion(menuSheet, 1950, 255, 98, 512);
        mainMenuTab = new TextureRegion(menuSheet, 1948, 776, 100, 512);
        waifusTab = new TextureRegion(menuSheet, 1963, 1299, 85, 426);
        // The ribbon, key and ads purchase cards all share the 323x248 size.
        buyRibbons1k = new TextureRegion(menuSheet, 772, 684, 323, 248);
        buyRibbons6k = new TextureRegion(menuSheet, 1100, 687, 323, 248);
        
        buyKeys5 = new TextureRegion(menuSheet, 777, 947, 323, 248);
        buyKeys60 = new TextureRegion(menuSheet, 1110, 948, 323, 248);
        buyKeys330 = new TextureRegion(menuSheet, 777, 1207, 323, 248);
        buyKeys3 = new TextureRegion(menuSheet, 779, 1465, 323, 248);
        
        buyAds = new TextureRegion(menuSheet, 1103, 1207, 323, 248);
        buyAdsFaded = new TextureRegion(menuSheet, 1110, 1460, 323, 248);
        
        loadoutCircle = new TextureRegion(menuSheet, 1472, 1237, 273, 273);
        loadoutCircleFaded = new TextureRegion(menuSheet, 1472, 958, 273, 273);
        
        shopMenu = new TextureRegion(menuSheet, 9, 885, 671, 1164);
        shopMenuHalf = new TextureRegion(menuSheet, 10, 1411, 671, 637);
        shopTab = new TextureRegion(menuSheet, 1837, 1007, 88, 427);
        confirmMenu = new TextureRegion(menuSheet, 1546, 1730, 384, 317);
        confirmGreenBar = new TextureRegion(menuSheet, 1212, 1989, 285, 58);
        blackBox = new TextureRegion(menuSheet, 1948, 1948, 100, 100);
        
        // Digit tiles are 65x65 in two columns (x 703 and 768), read left to right then down: one
        // and two at y 1716, three and four at 1781, five and six at 1846, and seven alone at
        // 1911.
        one = new TextureRegion(menuSheet, 703, 1716, 65, 65);
        two = new TextureRegion(menuSheet, 768, 1716, 65, 65);
        three = new TextureRegion(menuSheet, 703, 1781, 65, 65);
        four = new TextureRegion(menuSheet, 768, 1781, 65, 65);
        five = new TextureRegion(menuSheet, 703, 1846, 65, 65);
        six = new TextureRegion(menuSheet, 768, 1846, 65, 65);
        seven = new TextureRegion(menuSheet, 703, 1911, 65, 65);
        
        waifuInfoMenu = new TextureRegion(menuSheet, 851, 1737, 346, 311);
        // equip, delete and unequip are 209x59 buttons at x 1214 stacked 62 px apart (1803, 1865,
        // 1927).
        equip = new TextureRegion(menuSheet, 1214, 1927, 209, 59);
        delete = new TextureRegion(menuSheet, 1214, 1865, 209, 59);
        unequip = new TextureRegion(menuSheet, 1214, 1803, 209, 59);
        confirmDelete = new TextureRegion(menuSheet, 1555, 1669, 330, 58);
        cancelBar = new TextureRegion(menuSheet, 1211, 1742, 216, 58);
        
        favorite = new TextureRegion(menuSheet, 1555, 1584, 221, 83);
        unfavorite =new TextureRegion(menuSheet, 1680, 1502, 270, 81);
        faveHeart =new TextureRegion(menuSheet, 1862, 1587, 68, 71);
        equippedCirc = new TextureRegion(menuSheet, 1783, 1589, 73, 75);
}
    
    /**
     * Loads the help and eye-catcher sheets with their regions, then the six bitmap fonts, the
     * sound effects and the music track; the play and volume methods need this method to have run.
     */
    public static void loadSecondHalf()
     {
    	helpSheet = loadTexture("data/HelpSheet.png");
         // Help pages are 384x344 panels; the first column steps down at y 0, 353, 706, 1068 and
         // 1426.
         help0Main = new TextureRegion(helpSheet, 0, 0, 384, 344);
         help1Main = new TextureRegion(helpSheet, 0, 353, 384, 344);
         help2Main = new TextureRegion(helpSheet, 0, 706, 384, 344);
         help3Main = new TextureRegion(helpSheet, 0, 1068, 384, 344);
         help4Main = new TextureRegion(helpSheet, 0, 1426, 384, 344);
         help5Main = new TextureRegion(helpSheet, 399, 0, 384, 344);
         // helpMusic is one pixel taller (345) than the other help pages.
         helpMusic = new TextureRegion(helpSheet, 1232, 706, 384, 345);
         
         help0Waifu = new TextureRegion(helpSheet, 407, 353, 384, 344);
         help1Waifu = new TextureRegion(helpSheet, 407, 706, 384, 344);
         help2Waifu = new TextureRegion(helpSheet, 407, 1068, 384, 344);
         // confirmX50 and confirmX5 are cut from the help sheet, not the menu sheet, and share the
         // help page size.
         confirmX50 = new TextureRegion(helpSheet, 404, 1426, 384, 344);
         confirmX5 = new TextureRegion(helpSheet, 824, 353, 384, 344);
         
         helpTraits = new TextureRegion(helpSheet, 824, 23, 192, 210);
         helpJoystick = new TextureRegion(helpSheet, 1050, 23, 249, 226);
         
         // The lock panels are 384x317, and loadLockx1000 is wider at 397.
         loadLockx25 = new TextureRegion(helpSheet, 824, 706, 384, 317);
         loadLockx100 = new TextureRegion(helpSheet, 824, 1068, 384, 317);
         loadLockx250 = new TextureRegion(helpSheet, 824, 1426, 384, 317);
         loadLockx1000 = new TextureRegion(helpSheet, 1219, 358, 397, 317);
         noStackInfo = new TextureRegion(helpSheet, 1324, 12, 406, 204);
         
         /////////////////////////////////////////
         /////////////////////////////////////////
         /////////////////////////////////////////
         /////////////////////////////////////////
         catcherSheet = loadTexture("data/EyeCatchers.png");
        // The eye-catcher sheet is two columns of 650x170 strips: column 0 runs y = 170*k for k =
        // 0 to 11 (winTheGame at 170*11 = 1870), and column 1 starts at x 650.
        irresistible = new TextureRegion(catcherSheet, 0, 0, 650, 170);
        close = new TextureRegion(catcherSheet, 0, 170, 650, 170);
        king = new TextureRegion(catcherSheet, 0, 340, 650, 170);
        statusQuo = new TextureRegion(catcherSheet, 0, 510, 650, 170);
        tension = new TextureRegion(catcherSheet, 0, 680, 650, 170);
        chomped = new TextureRegion(catcherSheet, 0, 850, 650, 170);
        bestGirlSpawned = new TextureRegion(catcherSheet, 0, 1020, 650, 170);
        success = new TextureRegion(catcherSheet, 0, 1190, 650, 170);
        defeat = new TextureRegion(catcherSheet, 0, 1360, 650, 170);
        blendIn = new TextureRegion(catcherSheet, 0, 1530, 650, 170);
        race = new TextureRegion(catcherSheet, 0, 1700, 650, 170);
        winTheGame = new TextureRegion(catcherSheet, 0, 1870, 650, 170);
        letHerWin = new TextureRegion(catcherSheet, 650, 0, 650, 170);
        deliverPizza = new TextureRegion(catcherSheet, 650, 170, 650, 170);
        // finalBoss1, finalBoss2 and reachTheEnd are double-height strips (340 px), each covering
        // two rows of its column; finalBoss2 starts at y 681.
        finalBoss1 = new TextureRegion(catcherSheet, 650, 340, 650, 340);
        finalBoss2 = new TextureRegion(catcherSheet, 650, 681, 650, 340);
        survive = new TextureRegion(catcherSheet, 650, 1020, 650, 170);
        hideNSeek = new TextureRegion(catcherSheet, 650, 1190, 650, 170);
        reachTheEnd = new TextureRegion(catcherSheet, 650, 1360, 650, 340);
        
        // A third block holds three 423x221 labels near x 1306 and small props of about 115x100
        // for the watering and planting items.
        realistic = new TextureRegion(catcherSheet, 1305, 1368, 423, 221);
        farming = new TextureRegion(catcherSheet, 1308, 1592, 423, 221);
        simulator = new TextureRegion(catcherSheet, 1306, 1821, 423, 221);
        finishLine = new TextureRegion(catcherSheet, 1616, 0, 432, 72);
        wateringCan = new TextureRegion(catcherSheet, 1592, 89, 115, 100);
        potOfDirt = new TextureRegion(catcherSheet, 1828, 89, 115, 100);
        potOfPlanted = new TextureRegion(catcherSheet, 1710, 89, 115, 100);
        magnifier = new TextureRegion(catcherSheet, 1616, 315, 77, 77);
        seeds = new TextureRegion(catcherSheet, 1830, 193, 115, 100);
        rose = new TextureRegion(catcherSheet, 1711, 193, 115, 100);
        wateredPot = new TextureRegion(catcherSheet, 1712, 302, 115, 100);
        wateredPot2 = new TextureRegion(catcherSheet, 1831, 302, 115, 100);
        puck = new TextureRegion(catcherSheet, 1612, 211, 74, 73);
        // sidePole is a thin 24x630 strip at x 2024, so it ends at x 2048.
        sidePole = new TextureRegion(catcherSheet, 2024, 85, 24, 630);
         
         ///////////////////////////////////////
         ///////////////////////////////////////
         ///////////////////////////////////////
         ///////////////////////////////////////
         //Where the fonts are loaded
         fontLargeBlack = new BitmapFont(Gdx.files.internal("data/Fonts/segouLarge2.fnt"),
                 Gdx.files.internal("data/Fonts/segouLarge2_0_Black.png"), false);
         
         // Each BitmapFont reads a .fnt glyph description plus its page image and loads its own
         // texture from that image; flip false keeps y pointing up, the libGDX default.
         segou135Stroke = new BitmapFont(Gdx.files.internal("data/Fonts/segou135Stroke.fnt"),
                 Gdx.files.internal("data/Fonts/segou135Stroke_0.png"), false);
         
         segou105Stroke = new BitmapFont(Gdx.files.internal("data/Fonts/segou105Stroke.fnt"),
                 Gdx.files.internal("data/Fonts/segou105Stroke_0.png"), false);
         
         segou75Stroke = new BitmapFont(Gdx.files.internal("data/Fonts/segou75Stroke.fnt"),
                 Gdx.files.internal("data/Fonts/segou75Stroke_0.png"), false);
         segou58Stroke = new BitmapFont(Gdx.files.internal("data/Fonts/segou58Stroke.fnt"),
                 Gdx.files.internal("data/Fonts/segou58Stroke_0.png"), false);
         segou38Bold = new BitmapFont(Gdx.files.internal("data/Fonts/segou38Bold.fnt"),
                 Gdx.files.internal("data/Fonts/segou38Bold_0.png"), false);
         
         //// here's where all the sounds are loaded
         click = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/Hai4.wav"));
         // newSound decodes the whole file into memory, which suits short effects; the track below
         // uses newMusic, which streams from the file instead.
         bubbleSound = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/Bubble.wav"));
         chomp = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/Chomp.wav"));
         swipe = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/Swipe2.wav"));
         
         music = Gdx.audio.newMusic(Gdx.files.internal("data/Sounds/Eat_My_Shorts.wav"));
         // hai loads the same file as click into a separate Sound object.
         hai = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/Hai4.wav"));
         
         explosBegin = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/ExplosionBeginning.wav"));
         hitSharks = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/hitSharks.wav"));
         powerup = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/powerup.wav"));
    }
    
    //When lite is set, every shark type shares a single animation
    public static void loadAnimations(boolean lite)
    {
        // The lite branch decodes one GIF, Shark2.gif rather than Shark.gif, and points all eleven
        // animation fields at that single Animation object, so a play mode or frame duration set
        // through any of them changes every one.
        if (lite)
        {
            // The stream returned by read() on the internal file handle is what loadGIFAnimation
            // decodes into frames.
            shark = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Shark2.gif").read());
            goldenShark = shark;
            water = shark;
            hammerHead = shark;
            submarine = shark;
            remoras = shark;
            rainbow = shark;
            stumpy = shark;
            fanBoy = shark;
            yogaShark = shark;
            narwhale = shark;
        }
        else
        {
            // The full branch decodes eleven GIF files, one per field, each set to loop.
            shark = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Shark.gif").read());
            goldenShark = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/GoldShark.gif").read());
            water = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Water.gif").read());
            hammerHead = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/HammerHead.gif").read());
            submarine = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Submarine.gif").read());
            remoras = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Remora.gif").read());
            rainbow = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Rainbow.gif").read());
            stumpy = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Stumpy.gif").read());
            fanBoy = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/FanBoy.gif").read());
            yogaShark = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Yoga.gif").read());
            narwhale = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                    Gdx.files.internal("data/Gifs/Narwhale.gif").read());
        }
    }
    
    /**
     * Loads only the logo sheet and its two regions and depends on no other loader.
     */
    public static void loadLogo()
    {
        logoSheet = loadTexture("data/LogoSheet.png");
        // logoAppWel (649x1023) and promoTS (374x635) sit side by side, with promoTS starting at x
        // 650, one pixel past logoAppWel's right edge (0 + 649).
        logoAppWel = new TextureRegion(logoSheet, 0, 0, 649, 1023);
        promoTS = new TextureRegion(logoSheet, 650, 389, 374, 635);
    }
    
    //////////////////////////Music and Sound Section//////////////////////
    //Sound effects play for sound settings 0 and 1, music only for setting 0
    public static void playSound(Sound sound)
    {
        // Plays at full volume 1.0; any setting of 2 or higher skips the call, so a null sound
        // throws only when the call is reached.
        if (Settings.soundSetting < 2)
            sound.play(1f);
    }
    
    /**
     * Same gate as playSound but at 0.70 volume; playSoundSoft2 and playSoundSofter below drop to
     * 0.40 and 0.30.
     */
    public static void playSoundSoft(Sound sound)
    {
    	if (Settings.soundSetting < 2)
    		sound.play(0.70f);
    }
    
    public static void playSoundSoft2(Sound sound)
    {
    	if (Settings.soundSetting < 2)
    		sound.play(0.40f);
    }
    
    public static void playSoundSofter(Sound sound)
    {
    	if (Settings.soundSetting < 2)
    		sound.play(0.30f);
    }
    
    //play music from the start
    public static void playMusic()
    {
        // When the setting is not 0 the music is left in whatever state it had.
        if (Settings.soundSetting == 0)
        {
        	// Pausing first and then seeking to 0.05 s restarts the track near its start even if
        	// it was playing. The volume is reset to MUSIC_VOL so an earlier fade or lowering does
        	// not carry over, but ramps scheduled on timer are not cancelled here and keep
        	// stepping the volume.
        	music.pause();
        	music.setLooping(true);
        	music.setPosition(0.05f);
        	music.setVolume(MUSIC_VOL);
            music.play();
        }
    }
    
    //resume playing a paused music
    public static void resumeMusic()
    {
        // Unlike playMusic there is no seek: playback continues from where the track was paused,
        // at full MUSIC_VOL.
        if (Settings.soundSetting == 0)
        {
        	music.setVolume(MUSIC_VOL);
        	music.setLooping(true);
        	music.play();
        }
    }
    
    //pauses music and rewinds it to the start
    public static void stopMusic()
    {
    	// There is no soundSetting check, so this halts the track under any setting; a later
    	// resumeMusic then starts from 0.05 s, the same point playMusic uses.
    	music.pause();
    	music.setPosition(0.05f);
    }
    
    
    //Fade out music over time
    public static void fadeMusicOut()
    {
        // The three-argument scheduleTask repeats every 0.02 s with no end, so the task only stops
        // through timer.clear(). From 0.55 the fade takes about 28 ticks (0.56 s). Music stays
        // playing at volume 0. A ramp still running is cancelled first, so the two never fight.
        timer.clear();
        timer.scheduleTask(new Timer.Task()
        {
            @Override
            public void run()
            {
                // Each tick subtracts 0.02 and clamps at 0, so the volume never goes negative,
                // even from a value such as 0.01.
                music.setVolume(Math.max(0, music.getVolume() - 0.02f));
                if (music.getVolume() <= 0)//If music is at or below the min vol
                {
                    music.setVolume(0);
                    timer.clear();
                }
            }
        }, 0.02f, 0.02f);
    }
    
    /**
     * Ramps the volume down toward LOWER_MUSIC_VOL when the setting is 0. From 0.55 it takes 13
     * ticks: after 12 the volume is 0.31, and the 13th gives 0.29, which snaps to 0.30 (about 0.26
     * s in all).
     */
    public static void lowerMusicVol()
    {
    	// If the volume is already below 0.30, the first tick goes below the target (never below 0)
    	// and then snaps it up to 0.30.
    	if (Settings.soundSetting == 0)
        {
            // Clearing first cancels any fade or raise still running, since all ramps share this
            // one timer.
            timer.clear();
            timer.scheduleTask(new Timer.Task()
            {
                @Override
                public void run()
                {
                    music.setVolume(Math.max(0, music.getVolume() - 0.02f));
                    if (music.getVolume() <= LOWER_MUSIC_VOL)//If music is at or below the lowered vol
                    {
                        music.setVolume(LOWER_MUSIC_VOL);
                        timer.clear();
                    }
                }
            }, 0.02f, 0.02f);
        }
    }
    
    /**
     * Ramps the volume up to MUSIC_VOL when the setting is 0. From 0.30 it takes 13 ticks (0.30 +
     * 12*0.02 = 0.54, then 0.56 snaps to 0.55), and from 0 it takes 28. It never starts playback,
     * so a paused track stays silent while its volume rises.
     */
    public static void raiseMusicVol()
    {
    	if (Settings.soundSetting == 0)
        {
            // Clearing cancels a fade or lowering in progress, so the two never step in opposite
            // directions at once.
            timer.clear();
            timer.scheduleTask(new Timer.Task()
            {
                @Override
                public void run()
                {
                    // Only an upper snap is needed because this step only adds; it stops the
                    // volume from passing MUSIC_VOL.
                    music.setVolume(music.getVolume() + 0.02f);
                    if (music.getVolume() >= MUSIC_VOL)//If music is at or above the max vol
                    {
                        music.setVolume(MUSIC_VOL);
                        timer.clear();
                    }
                }
            }, 0.02f, 0.02f);
        }
    }
    
    /**
     * Makes one 0.02 volume step per call with no timer, so going from 0.30 to 0.55 takes 13
     * calls. It ignores soundSetting and does not clear timer, so a ramp scheduled there keeps
     * running alongside these steps.
     */
    public static void keepMusicOn()
    {
        //Gradually raise the volume
        music.setVolume(music.getVolume() + 0.02f);
        if (music.getVolume() >= MUSIC_VOL)//if music is at or above the max vol
            music.setVolume(MUSIC_VOL);
        
        //Restart the music if it is not playing
        if (!music.isPlaying())
        {
        	// Playback restarts only when the track is not playing, and looping is set again so
        	// the track keeps repeating once started.
        	music.setLooping(true);
            music.play();
        }
    }

}
