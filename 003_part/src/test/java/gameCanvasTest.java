/*
 * JUnit tests for a bicycle-race gameCanvas run in a headless emulator with an in-memory record
 * store. Each test builds a fresh canvas, presses keys or sets race fields such as time, distance,
 * ldy and the obstacle position. It then checks state after single updateGame calls or paints. The
 * last test checks on the MG MIDlet that a resume leaves one loop thread and that destroyApp ends
 * it.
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

	@Test
	public void digit1TogglesHowTo() {
		paint();
		// Key 1 switches gameState from the title to 4 and back to 3.
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(4, c.gameState);
		paint();
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(3, c.gameState);
	}

	@Test
	public void selectStartsAFreshRaceAfterIdlingOnTheTitle() {
		// After 5000 idle updates the title is still state 3; select then starts state 0 with time
		// 4000 and distance 2000.
		for (int i = 0; i < 5000; i++) {
			c.updateGame();
		}
		assertEquals(3, c.gameState);
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
		assertEquals(4000, c.time);
		assertEquals(2000, c.distance);
		paint();
	}

	@Test
	public void pedallingInTurnSpeedsUpAndTheDistanceFalls() {
		// Two presses of -4 give ldy 1; -3 followed by -4 raise it to 2. At that speed 71 updates
		// take distance from 2000 to 1980, and time falls by one per update.
		c.keyPressed(-5);
		c.keyPressed(-4);
		c.keyPressed(-4);
		assertEquals(1, c.ldy);
		c.keyPressed(-3);
		c.keyPressed(-4);
		assertEquals(2, c.ldy);
		for (int i = 0; i < 71; i++) {
			c.updateGame();
		}
		assertEquals(1980, c.distance);
		assertEquals(4000 - 71, c.time);
	}

	@Test
	public void upChangesLaneByTheWayTheBikeFaces() {
		c.keyPressed(-5);
		// Up moves x to 40; after -4, up moves it to 70.
		c.keyPressed(-1);
		assertEquals(40, c.x);
		c.keyPressed(-4);
		c.keyPressed(-1);
		assertEquals(70, c.x);
	}

	@Test
	public void obstaclesByPhaseStopTheBikeAndCostTime() {
		c.keyPressed(-5);
		// An obstacle at the bike's x with iy 125 stops the bike (ldy 0) and costs 100 on top of
		// the one-per-update tick. Distance 1000 then gives item 2, and distance 500 gives item 3.
		c.ldy = 5;
		c.idy = 0;
		c.ix = c.x;
		c.iy = 125;
		c.updateGame();
		assertEquals(0, c.ldy);
		assertEquals(4000 - 1 - 100, c.time);
		c.distance = 1000;
		c.updateGame();
		assertEquals(2, c.item);
		c.distance = 500;
		c.updateGame();
		assertEquals(3, c.item);
	}

	@Test
	public void timeOutLosesAndSelectReturnsToTitle() {
		c.keyPressed(-5);
		// Time 0 loses with state 1; select then returns to the title, state 3.
		c.time = 0;
		c.updateGame();
		assertEquals(1, c.gameState);
		paint();
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
	}

	@Test
	public void distanceDoneWinsAndKeepsTheBestTime() {
		c.keyPressed(-5);
		c.high = 0;
		// Distance -1 wins with state 2. After a further update and a paint, high is 2344, one
		// below the time set, and a new canvas reads the same value from the store.
		c.distance = -1;
		c.time = 2345;
		c.updateGame();
		assertEquals(2, c.gameState);
		c.updateGame();
		paint();
		assertEquals(2344, c.high);
		assertEquals(2344, new gameCanvas().high);
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of MG around pauseApp and startApp; each join
		// waits at most 5 s.
		MG m = new MG();
		java.lang.reflect.Field f = MG.class.getDeclaredField("thread");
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
