/*
 * Exercises gameCanvas in a headless emulator. It covers the menu and help pages, the bar's drift
 * and digit keys cycling the chosen kana. It also covers bullets that destroy only a block of
 * their own type, lives, levels, the saved high score, reset and the MIDlet's thread loop.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class gameCanvasTest {
	gameCanvas c;

	@BeforeClass
	public static void phone() {
		org.microemu.app.Headless.main(new String[] { "--rms", "memory" });
	}

	@Before
	public void setUp() {
		c = new gameCanvas();
	}

	void paint() {
		c.paint(Image.createImage(176, 176).getGraphics());
	}

	void play() {
		c.keyPressed(-5);
	}

	/**
	 * Places a live block in a slot, with y stored as row times the current speed.
	 */
	void unit(int slot, int type, int x, int row) {
		c.blockflag[slot] = 1;
		c.blocktype[slot] = type;
		c.blockx[slot] = x;
		c.blocky[slot] = row * c.speed;
	}

	@Test
	public void menuCursorAndHighScore() {
		c.keyPressed(-2);
		assertEquals(1, c.arrow);
		c.keyPressed(-1);
		assertEquals(0, c.arrow);
		paint();
	}

	@Test
	public void threeHelpPagesBackToTheMenu() {
		c.keyPressed(-2);
		c.keyPressed(-5);
		assertEquals(1, c.gamestate);
		c.keyPressed(-5);
		c.keyPressed(-5);
		paint();
		c.keyPressed(-5);
		// Leaving help puts the cursor back on the first entry.
		assertEquals(0, c.gamestate);
		assertEquals(0, c.arrow);
	}

	@Test
	public void selectOnGameStartStartsLevel1() {
		play();
		assertEquals(4, c.gamestate);
		assertEquals(1, c.level);
		c.updateGame();
		paint();
	}

	@Test
	public void tankDriftsAndDownStops() {
		play();
		// After one right press the bar keeps moving each update until down stops it; left then
		// moves it back by one.
		c.keyPressed(-4);
		c.updateGame();
		c.updateGame();
		assertEquals(44, c.barx);
		c.keyPressed(-2);
		c.updateGame();
		assertEquals(44, c.barx);
		c.keyPressed(-3);
		c.updateGame();
		assertEquals(43, c.barx);
	}

	@Test
	public void digitKeysCycleTheirKanaRow() {
		play();
		// Repeated presses of a key step through its row: three presses of 2 give 8, four of 8
		// give 36 and one of 0 gives 44.
		c.keyPressed(Canvas.KEY_NUM2);
		c.keyPressed(Canvas.KEY_NUM2);
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(8, c.num);
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(Canvas.KEY_NUM8);
		assertEquals(36, c.num);
		c.keyPressed(Canvas.KEY_NUM0);
		assertEquals(44, c.num);
	}

	@Test
	public void aBulletDestroysOnlyItsOwnKana() {
		play();
		c.keyPressed(Canvas.KEY_NUM1);
		c.keyPressed(-5);
		assertEquals(1, c.fireflag[0]);
		assertEquals(0, c.firetype[0]);
		// The block sits at the bullet's x just above it. A type 0 bullet misses a type 1 block,
		// but once the block is retyped to 0 the same overlap scores 50.
		unit(0, 1, c.firex[0], 50);
		c.firey[0] = 55;
		c.updateGame();
		assertEquals(1, c.blockflag[0]);
		assertEquals(0, c.point);
		c.blocktype[0] = 0;
		c.firey[0] = 55;
		c.updateGame();
		assertEquals(50, c.point);
		// Key 0 picks type 43, whose hit scores 100, lifting the score to 150.
		c.keyPressed(Canvas.KEY_NUM0);
		c.keyPressed(-5);
		unit(0, 43, c.firex[0], 50);
		c.firey[0] = 55;
		c.updateGame();
		assertEquals(150, c.point);
		// a hit between two letters closes the gap: the later letter moves down a slot
		unit(0, 5, 10, 110);
		unit(1, 2, 40, 40);
		unit(2, 5, 70, 10);
		c.fireflag[1] = 1;
		c.firetype[1] = 2;
		c.firex[1] = 40;
		c.firey[1] = 45;
		c.updateGame();
		assertEquals(200, c.point);
		assertEquals(1, c.blockflag[1]);
		assertEquals(70, c.blockx[1]);
		assertEquals(0, c.blockflag[2]);
	}

	@Test
	public void reachingTheBaseCostsLivesAndYaYuYoGiveOne() {
		play();
		// Reaching row 113 costs lives: type 5 costs one, leaving 2, and type 44 costs two more,
		// ending the game in state 16.
		unit(0, 5, 10, 113);
		c.updateGame();
		assertEquals(2, c.life);
		unit(0, 44, 10, 113);
		c.updateGame();
		assertEquals(0, c.life);
		assertEquals(16, c.gamestate);
		c.keyPressed(-5);
		assertEquals(0, c.gamestate);
		play();
		// With ya and yu already counted, shooting type 37 after three presses of 8 raises life to
		// 4.
		c.yapoint = 1;
		c.yupoint = 1;
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(Canvas.KEY_NUM8);
		c.keyPressed(-5);
		unit(0, 37, c.firex[0], 50);
		c.firey[0] = 55;
		c.updateGame();
		assertEquals(4, c.life);
	}

	@Test
	public void levelsEvery1000AndClearAt9999() {
		play();
		c.point = 1000;
		c.updateGame();
		assertEquals(5, c.gamestate);
		assertEquals(2, c.level);
		// From state 13, a score of 9999 clears the game and is saved as the high score.
		c.gamestate = 13;
		c.point = 9999;
		c.updateGame();
		assertEquals(14, c.gamestate);
		paint();
		assertEquals(9999, new gameCanvas().high);
		c.keyPressed(-5);
		assertEquals(0, c.gamestate);
	}

	@Test
	public void resetReturnsToTheMenu() {
		play();
		c.initGame();
		assertEquals(0, c.gamestate);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		hiragana m = new hiragana();
		// Reads the private thread field by reflection to see which thread each startApp made.
		java.lang.reflect.Field f = hiragana.class.getDeclaredField("thread");
		f.setAccessible(true);
		m.startApp();
		Thread paused = (Thread) f.get(m);
		m.pauseApp();
		m.startApp();
		Thread resumed = (Thread) f.get(m);
		paused.join(5000);
		assertFalse(paused.isAlive());
		assertTrue(resumed.isAlive());
		m.destroyApp(true);
		resumed.join(5000);
		assertFalse(resumed.isAlive());
	}
}
