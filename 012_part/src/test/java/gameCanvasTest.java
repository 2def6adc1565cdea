/*
 * Checks gameCanvas and its 121-cell field in a headless emulator. It covers the title animation
 * and the rules, then a new field with five gems. It also covers digging and collecting gems,
 * bombs and their blast, the ghost, game over with the saved high score, reset and the MIDlet
 * loop.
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

	/**
	 * Reaches play through the rules and a fresh field, then empties every cell except cell 0 so
	 * moves meet no blocks.
	 */
	void play() {
		c.keyPressed(-5);
		c.keyPressed(-5);
		c.updateGame();
		c.keyPressed(-5);
		for (int i = 1; i < 121; i++) {
			c.blocks[i] = 0;
		}
	}

	void step(int key) {
		c.keyPressed(key);
		for (int i = 0; i < 6; i++) {
			c.updateGame();
		}
	}

	@Test
	public void titleAnimatesAndShowsTheHighScore() {
		int x = c.mX;
		c.updateGame();
		assertEquals(x + 1, c.mX);
		paint();
	}

	@Test
	public void rulesThenANewFieldThenPlay() {
		c.keyPressed(-5);
		assertEquals(5, c.gameState);
		c.updateGame();
		paint();
		c.keyPressed(-5);
		c.updateGame();
		assertEquals(2, c.gameState);
		int gems = 0;
		for (int i = 0; i < 121; i++) {
			if (c.blocks[i] == 9) {
				gems++;
			}
		}
		assertEquals(5, gems);
		paint();
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
	}

	@Test
	public void diggingCostsAPointAndFiveGemsClearTheStage() {
		play();
		c.blocks[11] = 2;
		// The first step right digs cell 11 from 2 to 1 without moving. The second step moves to x
		// 1, leaving 98 points.
		step(-4);
		assertEquals(1, c.blocks[11]);
		assertEquals(0, c.mainX);
		step(-4);
		assertEquals(1, c.mainX);
		assertEquals(98, c.point);
		// With four gems held, stepping onto a fifth clears the stage, giving state 2, stage 2 and
		// 100 more points.
		c.getTakara = 4;
		c.blocks[12] = 9;
		step(-2);
		assertEquals(2, c.gameState);
		assertEquals(2, c.stage);
		assertEquals(198, c.point);
	}

	@Test
	public void aBombClearsAroundItAndKillsTheGhostInRange() {
		play();
		c.mainX = 5;
		c.mainY = 5;
		// The bomb leaves 50 points. A hundred frames later it blows, clearing cell 4, 4 but not
		// the gem at 6, 6. It kills the nearby ghost for 100 points and spares the player at 0, 0.
		c.keyPressed(-5);
		assertEquals(50, c.point);
		c.blocks[11 * 4 + 4] = 8;
		c.blocks[11 * 6 + 6] = 9;
		c.mainX = 0;
		c.mainY = 0;
		for (int i = 0; i < 99; i++) {
			c.updateGame();
		}
		c.eF = 1;
		c.eX = 60;
		c.eY = 80;
		c.updateGame();
		assertEquals(0, c.bF);
		assertEquals(0, c.blocks[11 * 4 + 4]);
		assertEquals(9, c.blocks[11 * 6 + 6]);
		assertEquals(0, c.eF);
		assertEquals(150, c.point);
		assertEquals(3, c.rest);
	}

	@Test
	public void theBlastKillsByColumnAndRow() {
		play();
		c.mainX = 2;
		c.mainY = 0;
		c.keyPressed(-5);
		// A player in neither the bomb's column nor its row survives, while one cell below it in
		// the same column loses a life.
		c.mainX = 1;
		c.mainY = 10;
		for (int i = 0; i < 100; i++) {
			c.updateGame();
		}
		assertEquals(3, c.rest);
		c.mainX = 2;
		c.mainY = 3;
		c.keyPressed(-5);
		c.mainY = 4;
		for (int i = 0; i < 100; i++) {
			c.updateGame();
		}
		assertEquals(2, c.rest);
	}

	@Test
	public void theGhostAppearsChasesAndCostsALife() {
		for (int i = 0; i < 200; i++) {
			c.updateGame();
		}
		assertEquals(-1, c.eV);
		play();
		c.mainX = 5;
		c.mainY = 5;
		// At time 4980 one update brings the ghost out, and 80 frames later it is nearer x 64, the
		// player's screen x.
		c.time = 4980;
		c.updateGame();
		assertEquals(1, c.eF);
		int dx = Math.abs(c.eX - 64);
		for (int i = 0; i < 80; i++) {
			c.updateGame();
		}
		assertTrue(Math.abs(c.eX - 64) < dx);
		// Cell 5, 5 is drawn at 12 per cell plus offsets 4 and 23. A touch there costs a life and
		// puts the player back at x 0, and a touch at cell 0, 0 on the next frame costs nothing
		// more.
		c.eX = 5 * 12 + 4;
		c.eY = 5 * 12 + 23;
		c.updateGame();
		assertEquals(2, c.rest);
		assertEquals(0, c.mainX);
		c.eX = 4;
		c.eY = 23;
		c.updateGame();
		assertEquals(2, c.rest);
	}

	@Test
	public void gameOverKeepsTheGemsAsHighScore() {
		play();
		c.high = 0;
		c.stage = 3;
		c.getTakara = 2;
		c.rest = 0;
		c.point = -1;
		c.updateGame();
		assertEquals(4, c.gameState);
		paint();
		// The saved high score is the count of gems found: two full stages of five plus two held
		// makes 12.
		assertEquals(12, new gameCanvas().high);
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
		dig m = new dig();
		java.lang.reflect.Field f = dig.class.getDeclaredField("thread");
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
