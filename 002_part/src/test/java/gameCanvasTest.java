/*
 * JUnit tests for a balloon-falling gameCanvas run inside a headless emulator with an in-memory
 * record store. Each test builds a fresh canvas, presses keys, and places rocks, coins, items or
 * the raft by writing their coordinate arrays. It then checks the state after single updateGame
 * calls. The falling helper forces gameState 3 so that play tests skip the intro. The last test
 * reaches the kadai81 and kadai10 MIDlets by reflection and checks that a resume leaves one loop
 * thread and that destroyApp ends it.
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

	void falling() {
		// Select on the menu, then gameState set to 3 directly, skipping the intro that the select
		// test plays through.
		c.keyPressed(-5);
		c.gameState = 3;
	}

	@Test
	public void menuCursorMovesWithUpAndDown() {
		paint();
		c.keyPressed(-2);
		assertFalse(c.modeStart);
		c.keyPressed(-1);
		assertTrue(c.modeStart);
	}

	@Test
	public void selectOnStartPlaysTheIntroThenTheFall() {
		c.keyPressed(-5);
		assertEquals(2, c.gameState);
		// The 200-update bound makes a stuck intro fail the assertion instead of looping forever;
		// the paint on each step runs the intro drawing as well.
		for (int i = 0; i < 200 && c.gameState == 2; i++) {
			c.updateGame();
			paint();
		}
		assertEquals(3, c.gameState);
	}

	@Test
	public void helpHasSevenPages() {
		c.keyPressed(-2);
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
		// Six more selects keep help open; the seventh returns to state 0.
		for (int i = 0; i < 6; i++) {
			c.keyPressed(-5);
			paint();
		}
		assertEquals(1, c.gameState);
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
	}

	@Test
	public void steering() {
		falling();
		int x = c.bx;
		// Key -3 moves bx by -2 on the next update. Key -1 sets bg_speed to 2 and keyCount reads
		// 99 after an update; key -2 sets bg_speed to 4 and keyCount reads 101.
		c.keyPressed(-3);
		c.updateGame();
		assertEquals(x - 2, c.bx);
		c.keyPressed(-1);
		assertEquals(2, c.bg_speed);
		c.updateGame();
		assertEquals(99, c.keyCount);
		c.keyReleased(-1);
		assertFalse(c.keyDown);
		c.keyPressed(-2);
		assertEquals(4, c.bg_speed);
		c.updateGame();
		assertEquals(101, c.keyCount);
	}

	@Test
	public void rocksPopBalloons() {
		falling();
		c.point = 50;
		// A rock placed where the balloon will be next (by + bg_speed) pops one balloon (5 to 4)
		// and takes 30 points (50 to 20). With one balloon left, the next hit ends play in state 4
		// with point 0.
		c.txs[0] = c.bx;
		c.tys[0] = c.by + c.bg_speed;
		c.updateGame();
		assertEquals(4, c.balloonCount);
		assertEquals(20, c.point);
		c.balloonCount = 1;
		c.txs[1] = c.bx;
		c.tys[1] = c.by + c.bg_speed;
		c.updateGame();
		assertEquals(4, c.gameState);
		assertEquals(0, c.point);
	}

	@Test
	public void coinsScoreAndItemsAddABalloonUpToFive() {
		falling();
		// A coin and an item on the same frame give 10 points and leave balloonCount at 5; from 4,
		// another item brings it back to 5.
		c.cxs[0] = c.bx;
		c.cys[0] = c.by + c.bg_speed;
		c.uxs[0] = c.bx;
		c.uys[0] = c.by + c.bg_speed;
		c.updateGame();
		assertEquals(10, c.point);
		assertEquals(5, c.balloonCount);
		c.balloonCount = 4;
		c.uxs[1] = c.bx;
		c.uys[1] = c.by + c.bg_speed;
		c.updateGame();
		assertEquals(5, c.balloonCount);
	}

	@Test
	public void landingOnTheRaftClearsElseDrowned() {
		falling();
		// With every target and coin flag set, altitude 0 and the raft under bx, one update ends
		// in state 6 with 100 points. With the raft 60 to the right and by at height - 16, the
		// update ends in state 5.
		java.util.Arrays.fill(c.flagTargets, true);
		java.util.Arrays.fill(c.flagCoins, true);
		c.altitude = 0;
		c.boatx = c.bx - 10;
		c.boatDirection = 0;
		c.by = c.boaty - 5;
		c.updateGame();
		assertEquals(6, c.gameState);
		assertEquals(100, c.point);
		c.initGame();
		falling();
		c.altitude = 0;
		c.boatx = c.bx + 60;
		c.boatDirection = 0;
		c.by = c.height - 16;
		c.updateGame();
		assertEquals(5, c.gameState);
	}

	@Test
	public void resultBoxThenSelectBackToMenu() {
		falling();
		c.gameState = 4;
		c.updateGame();
		paint();
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
	}

	@Test
	public void highScoreIsKeptAcrossRuns() {
		falling();
		// Reaching state 6 with 4321 points saves the score; a new canvas reads it back from the
		// record store as high.
		c.point = 4321;
		c.gameState = 6;
		c.updateGame();
		assertEquals(4321, new gameCanvas().high);
	}

	@Test
	public void resetReturnsToTheMenu() {
		falling();
		c.balloonCount = 2;
		c.initGame();
		assertEquals(0, c.gameState);
		assertEquals(5, c.balloonCount);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		resumeThenEnd(new kadai81());
		resumeThenEnd(new kadai10());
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
