/*
 * JUnit tests for an othello gameCanvas run in a headless emulator with an in-memory record store.
 * Each test moves the cursor with keys, sets up positions by writing field, and checks stones,
 * score, states and the stored high score after single updates. The rankShown helper checks the
 * rank title by looking for reddish pixels in a band of the painted title. The last test checks
 * the othello MIDlet's loop thread across a pause, a resume and destroyApp.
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
		// Zeroes highScore because a new canvas reads it back from the shared store, where an
		// earlier test may have saved one.
		c.highScore = 0;
	}

	/**
	 * Paints with the given highScore and reports whether any pixel in the band x 30 to 175, y 120
	 * to 135 has a red channel above 0x80.
	 */
	boolean rankShown(int highScore) {
		c.highScore = highScore;
		Image img = Image.createImage(176, 176);
		c.paint(img.getGraphics());
		int[] px = new int[146 * 16];
		img.getRGB(px, 0, 146, 30, 120, 146, 16);
		for (int i = 0; i < px.length; i++) {
			if ((px[i] >> 16 & 0xFF) > 0x80) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void titleLevelsAndTheRankTitle() {
		// Two presses of -4 give level 3 and a third wraps to 0. With highScore 200, -3 from 0
		// gives level 4.
		c.keyPressed(-4);
		c.keyPressed(-4);
		assertEquals(3, c.level);
		c.keyPressed(-4);
		assertEquals(0, c.level);
		c.highScore = 200;
		c.keyPressed(-3);
		assertEquals(4, c.level);
		assertTrue(rankShown(0));
		assertTrue(rankShown(350));
		assertTrue(rankShown(450));
	}

	@Test
	public void manualPagesThenBack() {
		// -3 and select open the manual; six presses of -4 stop at page 4, -3 gives 3, and select
		// closes it to state 0.
		c.keyPressed(-3);
		c.keyPressed(-5);
		assertTrue(c.manual);
		for (int i = 0; i < 6; i++) {
			c.keyPressed(-4);
		}
		assertEquals(4, c.manualPage);
		c.keyPressed(-3);
		assertEquals(3, c.manualPage);
		c.keyPressed(-5);
		assertFalse(c.manual);
		assertEquals(0, c.gameState);
	}

	/**
	 * Counts the non-empty cells of the 8 x 8 field.
	 */
	int stones() {
		int n = 0;
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				if (c.field[x][y] != 0) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void aLegalMoveTurnsStonesAndTheCpuReplies() {
		// The first select gives state 1, and select on the starting cursor sets no fireOn. After
		// three -4 and one -2, select sets fireOn. The update then puts 1 at [5][3], and the CPU
		// replies: 4 + 1 + 1 = 6 stones, with the turn back to user.
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
		c.keyPressed(-5);
		assertFalse(c.fireOn);
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-2);
		c.keyPressed(-5);
		assertTrue(c.fireOn);
		c.updateGame();
		assertEquals(1, c.field[5][3]);
		assertEquals(6, stones());
		assertTrue(c.user);
	}

	@Test
	public void aWinScoresTimesTheLevelTwiceAndIsKept() {
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-5);
		// Fills the board with 1, empties [0][0] and puts 2 at [0][1]. A move at level 3 then ends
		// the game with 64 × 3 × 3 + 100 = 676, which is saved as the new record.
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				c.field[x][y] = 1;
			}
		}
		c.field[0][0] = 0;
		c.field[0][1] = 2;
		c.keyPressed(-3);
		c.keyPressed(-3);
		c.keyPressed(-1);
		c.keyPressed(-1);
		c.keyPressed(-5);
		c.updateGame();
		assertEquals(2, c.gameState);
		assertEquals(64 * 3 * 3 + 100, c.score);
		assertTrue(c.newRecord);
		c.paint(Image.createImage(176, 176).getGraphics());
		assertEquals(676, new gameCanvas().highScore);
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
	}

	@Test
	public void theCrossPuzzleStartsWithoutAPressAndClears() {
		// With highScore 200, two -3 presses and select open the puzzle, state 5, with no press
		// counted. A press flips omake[2][3]; an all-false board clears to state 6, and key 0
		// returns to 0.
		c.highScore = 200;
		c.keyPressed(-3);
		c.keyPressed(-3);
		c.keyPressed(-5);
		assertEquals(5, c.gameState);
		assertEquals(0, c.omakeCount);
		boolean before = c.omake[2][3];
		c.keyPressed(-5);
		assertEquals(1, c.omakeCount);
		assertTrue(before != c.omake[2][3]);
		c.omake = new boolean[8][8];
		c.updateGame();
		assertEquals(6, c.gameState);
		c.paint(Image.createImage(176, 176).getGraphics());
		c.keyPressed(Canvas.KEY_NUM0);
		assertEquals(0, c.gameState);
	}

	@Test
	public void resetRestartsTheGameValues() {
		c.keyPressed(-5);
		c.keyPressed(-4);
		c.score = 30;
		// initGame brings cursorX back to 2, score to 0 and the board to 4 stones.
		c.initGame();
		assertEquals(2, c.cursorX);
		assertEquals(0, c.score);
		assertEquals(4, stones());
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of othello around pauseApp and startApp; each
		// join waits at most 5 s.
		othello m = new othello();
		java.lang.reflect.Field f = othello.class.getDeclaredField("thread");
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
