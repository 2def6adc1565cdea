/*
 * JUnit tests for a fireworks gameCanvas run in a headless emulator with an in-memory record
 * store. Each test starts a round with up, moves the launcher by speed keys, launches over tubes
 * with select, and checks tutu, tama and point after single updates. One test checks that the best
 * score is stored only when it is beaten. The last test checks the hanabi and test MIDlets' loop
 * threads across a pause, a resume and destroyApp.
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

	void paint() {
		c.paint(Image.createImage(176, 176).getGraphics());
	}

	@Test
	public void upOnTheTitleStartsARound() {
		paint();
		// Up on the painted title starts a round, state 0.
		c.keyPressed(-1);
		assertEquals(0, c.gameState);
	}

	@Test
	public void leftRightSetASpeedAndDownStops() {
		c.keyPressed(-1);
		// -4 sets a speed that moves hitox from 80 to 82 on the next update; -3 brings it back to
		// 80; -2 stops it there.
		c.keyPressed(-4);
		c.updateGame();
		assertEquals(82, c.hitox);
		c.keyPressed(-3);
		c.updateGame();
		assertEquals(80, c.hitox);
		c.keyPressed(-2);
		c.updateGame();
		assertEquals(80, c.hitox);
	}

	@Test
	public void selectOverATubeLaunchesThenBursts() {
		c.keyPressed(-1);
		// Select at hitox 30 leaves tutu[0] at 0; at 74 it sets tutu[2] to 120. Seventy-one
		// updates take that to 49, one per update, and the next update sets tama to 1.
		c.hitox = 30;
		c.keyPressed(-5);
		assertEquals(0, c.tutu[0]);
		c.hitox = 74;
		c.keyPressed(-5);
		assertEquals(120, c.tutu[2]);
		for (int i = 0; i < 71; i++) {
			c.updateGame();
		}
		assertEquals(49, c.tutu[2]);
		c.updateGame();
		assertEquals(1, c.tama);
		paint();
	}

	@Test
	public void scoreGrowsWithTheSquareOfBurstsAndHeavyRainCosts() {
		c.keyPressed(-1);
		// Two tubes at 30 with hanabing 0 and 1 burst on one update for 4 = 2 × 2 points. With
		// weather 3, a launch at hitox 18 costs 20 (4 to -16).
		c.tutu[0] = 30;
		c.tutu[1] = 30;
		c.hanabing[0] = 0;
		c.hanabing[1] = 1;
		c.updateGame();
		assertEquals(4, c.point);
		c.weather = 3;
		c.hitox = 18;
		c.keyPressed(-5);
		assertEquals(-16, c.point);
	}

	@Test
	public void timeUpKeepsTheBestAndUpReturnsToTheTitle() {
		c.keyPressed(-1);
		// Time 1999 ends the round in state 2; after another update and a paint, high is 777 in
		// the canvas and in the store. Up gives 3 and up starts again; a round ending at 5 points
		// leaves the stored 777 unchanged.
		c.high = 0;
		c.point = 777;
		c.time = 1999;
		c.updateGame();
		assertEquals(2, c.gameState);
		c.updateGame();
		paint();
		assertEquals(777, c.high);
		assertEquals(777, new gameCanvas().high);
		c.keyPressed(-1);
		assertEquals(3, c.gameState);
		c.keyPressed(-1);
		c.point = 5;
		c.time = 1999;
		c.updateGame();
		c.updateGame();
		assertEquals(777, new gameCanvas().high);
	}

	@Test
	public void resetReturnsToTheTitle() {
		c.keyPressed(-1);
		c.initGame();
		assertEquals(3, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		resumeThenEnd(new hanabi());
		resumeThenEnd(new test());
	}

	/**
	 * Uses reflection only, so it works for any class that declares a thread field and public
	 * startApp, pauseApp and destroyApp(boolean).
	 */
	static void resumeThenEnd(Object m) throws Exception {
		java.lang.reflect.Field f = m.getClass().getDeclaredField("thread");
		f.setAccessible(true);
		m.getClass().getMethod("startApp").invoke(m);
		Thread paused = (Thread) f.get(m);
		m.getClass().getMethod("pauseApp").invoke(m);
		m.getClass().getMethod("startApp").invoke(m);
		Thread resumed = (Thread) f.get(m);
		paused.join(5000);
		assertFalse(paused.isAlive());
		assertTrue(resumed.isAlive());
		m.getClass().getMethod("destroyApp", boolean.class).invoke(m, true);
		resumed.join(5000);
		assertFalse(resumed.isAlive());
	}
}
