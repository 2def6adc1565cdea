/*
 * Drives gameCanvas under a headless MicroEmu phone using key presses, updateGame and paint. It
 * checks the state numbers, scores, the saved high score and one drawn pixel. It also checks that
 * the MIDlet's loop thread stops on pause and on destroy.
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
		// Starts the emulator once for the whole class, with the record store kept in memory. A
		// high score saved by one canvas can then be read back by a new canvas in the same run.
		org.microemu.app.Headless.main(new String[] { "--rms", "memory" });
	}

	@Before
	public void setUp() {
		c = new gameCanvas();
	}

	/**
	 * Down then select: from the title, this enters state 0.
	 */
	void training() {
		c.keyPressed(-2);
		c.keyPressed(-5);
	}

	/**
	 * Cockroach positions are stored scaled by gokispeed, so x and y are multiplied by the current
	 * speed before the reticle is put on the same cell and 5 fires.
	 */
	void shootAt(int n, int x, int y) {
		c.gokix[n] = x * c.gokispeed;
		c.gokiy[n] = y * c.gokispeed;
		c.shoujunx = x;
		c.shoujuny = y;
		c.keyPressed(Canvas.KEY_NUM5);
	}

	@Test
	public void titleMenuOpensEachEntry() {
		c.keyPressed(-5);
		assertEquals(9, c.gameState);
		c.initGame();
		training();
		assertEquals(0, c.gameState);
		c.initGame();
		c.keyPressed(-1);
		c.keyPressed(-5);
		assertEquals(2, c.gameState);
	}

	@Test
	public void storyPagesReturnToTheTitle() {
		c.keyPressed(-1);
		c.keyPressed(-5);
		for (int i = 0; i < 6; i++) {
			c.keyPressed(-5);
			c.paint(Image.createImage(176, 176).getGraphics());
		}
		assertEquals(8, c.gameState);
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
	}

	@Test
	public void reticleMovesStopsShootsAndTiersSpeedUp() {
		training();
		c.keyPressed(-4);
		c.updateGame();
		assertEquals(63, c.shoujunx);
		c.keyPressed(Canvas.KEY_NUM6);
		c.updateGame();
		assertEquals(63, c.shoujunx);
		// A shot on a cockroach at 20, 20 scores a point, while a shot at 65, 65 is counted as a
		// penalty instead.
		shootAt(0, 20, 20);
		assertEquals(1, c.point1);
		shootAt(0, 65, 65);
		assertEquals(1, c.penalty);
		// A point1 of 21 makes the next update set gokispeed to 3.
		c.point1 = 21;
		c.updateGame();
		assertEquals(3, c.gokispeed);
	}

	@Test
	public void aCockroachAtTheCakeLosesTraining() {
		training();
		c.gokix[0] = 60 * 4;
		c.gokiy[0] = 60 * 4;
		c.updateGame();
		assertEquals(13, c.gameState);
		c.keyPressed(-5);
		assertEquals(14, c.gameState);
		c.paint(Image.createImage(176, 176).getGraphics());
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
	}

	@Test
	public void theBossTakesTenHitsAndEachCountsTwo() {
		c.keyPressed(-5);
		c.point1 = 19;
		c.point2 = 19;
		c.point3 = 19;
		c.point4 = 60;
		c.updateGame();
		// 19 + 19 + 19 + 60 = 117.
		assertEquals(117, c.sumpoint);
		for (int i = 0; i < 10; i++) {
			c.gokix[i] = 120 * c.gokispeed;
			c.gokiy[i] = 120 * c.gokispeed;
		}
		for (int i = 0; i < 10; i++) {
			c.shoujunx = c.bossx;
			c.shoujuny = c.bossy;
			c.keyPressed(Canvas.KEY_NUM5);
		}
		assertEquals(0, c.bosshp);
		c.highscore = 0;
		c.updateGame();
		assertEquals(10, c.gameState);
		// Ten boss hits at two each give 117 + 20 = 137, and a fresh canvas loads that as the high
		// score.
		assertEquals(137, c.sumpoint);
		assertEquals(137, new gameCanvas().highscore);
		c.keyPressed(-5);
		assertEquals(11, c.gameState);
		c.updateGame();
		c.paint(Image.createImage(176, 176).getGraphics());
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
	}

	@Test
	public void aLostFinalBattleStartsTheNextOneWithTheBossBack() {
		c.keyPressed(-5);
		c.point4 = 70;
		c.bossx = 50;
		c.bossy = 50;
		c.updateGame();
		assertEquals(12, c.gameState);
		c.keyPressed(-5);
		c.keyPressed(-5);
		assertEquals(9, c.gameState);
		// A further update keeps state 9, so the new battle does not end at once.
		c.updateGame();
		assertEquals(9, c.gameState);
	}

	@Test
	public void cockroachesAreDrawnFrom80Points() {
		training();
		c.point4 = 85;
		c.updateGame();
		c.gokix[0] = 20 * c.gokispeed;
		c.gokiy[0] = 20 * c.gokispeed;
		Image img = Image.createImage(176, 176);
		c.paint(img.getGraphics());
		int[] px = new int[1];
		img.getRGB(px, 0, 1, 25, 25, 1, 1);
		// Masks off alpha and compares the pixel inside the cockroach drawn at 20, 20 with its
		// colour.
		assertEquals(0x503020, px[0] & 0xFFFFFF);
	}

	@Test
	public void resetReturnsToTheTitle() {
		training();
		c.initGame();
		assertEquals(1, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		goki m = new goki();
		java.lang.reflect.Field f = goki.class.getDeclaredField("thread");
		f.setAccessible(true);
		m.startApp();
		Thread paused = (Thread) f.get(m);
		m.pauseApp();
		m.startApp();
		Thread resumed = (Thread) f.get(m);
		// Once pauseApp has replaced the field, the first loop must end within five seconds while
		// the second keeps running.
		paused.join(5000);
		assertFalse(paused.isAlive());
		assertTrue(resumed.isAlive());
		m.destroyApp(true);
		resumed.join(5000);
		assertFalse(resumed.isAlive());
	}
}
