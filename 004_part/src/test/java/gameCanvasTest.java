/*
 * JUnit tests for a beetle gameCanvas run in a headless emulator with an in-memory record store.
 * The play helper reaches play with three selects and one update. Tests then step the beetle,
 * place enemies, sap or the hole by writing fields, and check the score, state and stored high
 * score. One test samples a pixel across two frames to see the record box flash. The last test
 * checks the saishuu MIDlet's loop thread across a pause, a resume and destroyApp.
 */
import static org.junit.Assert.*;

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

	Image paint() {
		Image i = Image.createImage(176, 176);
		c.paint(i.getGraphics());
		return i;
	}

	void play() {
		// Three selects pass through states 1 and 7 into play, state 2, as threeSelectsLeadToPlay
		// checks; the update runs one frame there.
		c.keyPressed(-5);
		c.keyPressed(-5);
		c.keyPressed(-5);
		c.updateGame();
	}

	@Test
	public void threeSelectsLeadToPlay() {
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
		c.keyPressed(-5);
		assertEquals(7, c.gameState);
		paint();
		c.keyPressed(-5);
		assertEquals(2, c.gameState);
		assertEquals(0, c.hensin);
	}

	@Test
	public void arrowsStepOnTheGridAndTurnTheBeetle() {
		play();
		// Three presses of -4 put blockx at 100 with facing 1; -2 then puts blocky at 80 with
		// facing 2.
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-4);
		assertEquals(100, c.blockx);
		assertEquals(1, c.facing);
		c.keyPressed(-2);
		assertEquals(80, c.blocky);
		assertEquals(2, c.facing);
	}

	@Test
	public void selectInPlayChangesTheForm() {
		play();
		// Two selects in play take hensin from 0 to 2 while gameState stays 2.
		c.keyPressed(-5);
		c.keyPressed(-5);
		assertEquals(2, c.hensin);
		assertEquals(2, c.gameState);
		paint();
	}

	@Test
	public void sapScoresAndStagBeetlesCost() {
		play();
		// enemyY1 at 70 with blockx 40 costs 50. enemyY2 at 70 with blockx 80 costs 120 (-50 to
		// -170). Sap in lane 3 at sapY1 20, under blockx 100 and blocky 20, adds 20 (-170 to
		// -150).
		c.blockx = 40;
		c.enemyY1 = 70;
		c.updateGame();
		assertEquals(-50, c.sc);
		c.blockx = 80;
		c.enemyY2 = 70;
		c.updateGame();
		assertEquals(-170, c.sc);
		c.blockx = 100;
		c.blocky = 20;
		c.sapLane1 = 3;
		c.sapY1 = 20;
		c.updateGame();
		assertEquals(-150, c.sc);
	}

	@Test
	public void theHoleEndsTheRoundByScore() {
		play();
		// At (100, 100) with high 1000, sc 500 gives state 3 and sc 499 gives state 4; sc -501 at
		// blocky 20 also gives state 4.
		c.high = 1000;
		c.sc = 500;
		c.blockx = 100;
		c.blocky = 100;
		c.updateGame();
		assertEquals(3, c.gameState);
		c.gameState = 2;
		c.sc = 499;
		c.updateGame();
		assertEquals(4, c.gameState);
		c.gameState = 2;
		c.sc = -501;
		c.blocky = 20;
		c.updateGame();
		assertEquals(4, c.gameState);
	}

	@Test
	public void aNewRecordIsKeptAndItsBoxFlashes() {
		play();
		// With high 0, sc 700 at the hole gives state 5 and stores 700. The pixel at (31, 31)
		// differs between two consecutive frames.
		c.high = 0;
		c.sc = 700;
		c.blockx = 100;
		c.blocky = 100;
		c.updateGame();
		assertEquals(5, c.gameState);
		assertEquals(700, new gameCanvas().high);
		int first = rgb();
		c.updateGame();
		assertTrue(first != rgb());
	}

	/**
	 * Paints into a new image and returns the ARGB value of the single pixel at (31, 31).
	 */
	int rgb() {
		int[] px = new int[1];
		paint().getRGB(px, 0, 1, 31, 31, 1, 1);
		return px[0];
	}

	@Test
	public void resultsThenAgainThenTitle() {
		play();
		// From state 4, select goes to 6 and a second select goes to the title, state 0.
		c.gameState = 4;
		c.keyPressed(-5);
		assertEquals(6, c.gameState);
		paint();
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
	}

	@Test
	public void resetReturnsToTheTitle() {
		play();
		c.initGame();
		assertEquals(0, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of saishuu around pauseApp and startApp; each
		// join waits at most 5 s.
		saishuu m = new saishuu();
		java.lang.reflect.Field f = saishuu.class.getDeclaredField("thread");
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
