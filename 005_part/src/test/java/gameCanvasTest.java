/*
 * JUnit tests for a word-catching gameCanvas run in a headless emulator. The emulator is started
 * with the lastkadai MIDlet and the system class loader. The play helper starts a round with
 * select and key 5. Tests then move the player on the grid, drop words into lanes by writing their
 * positions, and check point, miss, kanningu, hensin and the state. One test reads pixels to check
 * what paint clears. The last test checks the lastkadai loop thread across a pause, a resume and
 * destroyApp.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class gameCanvasTest {
	gameCanvas c;

	@BeforeClass
	public static void phone() {
		// started with its MIDlet, so that haikei.png is looked up beside it as on the phone
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "lastkadai" });
	}

	@Before
	public void setUp() {
		c = new gameCanvas();
	}

	void play() {
		// Select leaves the title for state 4, where a digit starts play; key 7, for instance,
		// starts stage 2 in state 0.
		c.keyPressed(-5);
		c.keyPressed(Canvas.KEY_NUM5);
	}

	@Test
	public void titleThenIntroLinesThenMenu() {
		c.keyPressed(-5);
		assertEquals(4, c.gameState);
		// Five more selects step page to 5.
		for (int i = 0; i < 5; i++) {
			c.keyPressed(-5);
		}
		assertEquals(5, c.page);
		c.paint(Image.createImage(176, 176).getGraphics());
	}

	@Test
	public void digitsStartTheStagesAndHelpLeadsToPlay() {
		c.keyPressed(-5);
		c.keyPressed(Canvas.KEY_NUM7);
		assertEquals(0, c.gameState);
		assertEquals(2, c.stage);
		c.initGame();
		c.keyPressed(-5);
		// Key 4 opens state 5 and a second 4 gives state 6; six selects then reach play, state 0.
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(5, c.gameState);
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(6, c.gameState);
		for (int i = 0; i < 6; i++) {
			c.keyPressed(-5);
		}
		assertEquals(0, c.gameState);
	}

	@Test
	public void arrowsMoveOnTheGrid() {
		play();
		// -3 then -1 put the player at (5, 20); four pairs of -4 and -2 bring it to (95, 110).
		c.keyPressed(-3);
		c.keyPressed(-1);
		assertEquals(5, c.hitox);
		assertEquals(20, c.hitoy);
		for (int i = 0; i < 4; i++) {
			c.keyPressed(-4);
			c.keyPressed(-2);
		}
		assertEquals(95, c.hitox);
		assertEquals(110, c.hitoy);
	}

	/**
	 * Places lane 1's word at (10, 30) with seikai set to the given word, so one update catches
	 * it.
	 */
	void catchLane1(int word) {
		c.seikai = word;
		c.move1x = 10;
		c.move1y = 30;
		c.updateGame();
	}

	@Test
	public void rightWordScoresWrongWordMisses() {
		play();
		// The right word scores 10 and a wrong one sets miss to 1. At miss 2, one more wrong word
		// gives state 3, and key 0 then gives 1. With 90 points a right word gives state 2, and up
		// then gives 1.
		catchLane1(c.word1);
		assertEquals(10, c.point);
		catchLane1(c.word1 + 1);
		assertEquals(1, c.miss);
		c.miss = 2;
		catchLane1(c.word1 + 1);
		assertEquals(3, c.gameState);
		c.keyPressed(Canvas.KEY_NUM0);
		assertEquals(1, c.gameState);
		play();
		c.point = 90;
		catchLane1(c.word1);
		assertEquals(2, c.gameState);
		c.keyPressed(-1);
		assertEquals(1, c.gameState);
	}

	@Test
	public void hintAngryModeAndTheBalls() {
		play();
		// Key 2 costs 30 (50 to 20) and sets kanningu to 1. Catching word 36 then leaves kanningu
		// above 0. After key 1 sets hensin to 1, catching 36 leaves point at 10; with hensin 0,
		// catching 37 leaves it at -10.
		c.point = 50;
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(20, c.point);
		assertEquals(1, c.kanningu);
		c.kanningu = 0;
		c.word4 = 36;
		c.move4x = 10;
		c.move4y = 30;
		c.updateGame();
		assertTrue(c.kanningu > 0);
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(1, c.hensin);
		c.word4 = 36;
		c.move4x = 10;
		c.move4y = 30;
		c.updateGame();
		assertEquals(10, c.point);
		c.hensin = 0;
		c.word4 = 37;
		c.move4x = 10;
		c.move4y = 30;
		c.updateGame();
		assertEquals(-10, c.point);
	}

	@Test
	public void digit4PausesIntoHelpAndPlayResumes() {
		play();
		// Key 4 pauses into help, and a second 4 plus six selects resume play with point still 40.
		c.point = 40;
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(5, c.gameState);
		c.updateGame();
		c.keyPressed(Canvas.KEY_NUM4);
		for (int i = 0; i < 6; i++) {
			c.keyPressed(-5);
		}
		assertEquals(0, c.gameState);
		assertEquals(40, c.point);
	}

	@Test
	public void playIsDrawnInside140x160AndClearsTheRest() {
		play();
		// Fills the image black, then paints play: every pixel in the strip from x 140 to 175,
		// over the full height, must come out white.
		Image img = Image.createImage(176, 176);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 176, 176);
		c.paint(g);
		int[] px = new int[36 * 176];
		img.getRGB(px, 0, 36, 140, 0, 36, 176);
		for (int i = 0; i < px.length; i++) {
			assertEquals(0xFFFFFF, px[i] & 0xFFFFFF);
		}
	}

	@Test
	public void resetReturnsToTheTitle() {
		play();
		// initGame sends play back to the title, state 1.
		c.initGame();
		assertEquals(1, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of lastkadai around pauseApp and startApp;
		// each join waits at most 5 s.
		lastkadai m = new lastkadai();
		java.lang.reflect.Field f = lastkadai.class.getDeclaredField("thread");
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
