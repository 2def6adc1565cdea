/*
 * Checks gameCanvas through key presses and paints in a headless emulator. It covers the title and
 * help up to stage 1, one-cell moves and map tiles such as key, door, block, switch, spikes,
 * arrows and ice. It also covers death and lives, the goal and last stage, reset with and without
 * a phrase track, and the MIDlet loop.
 */
import static org.junit.Assert.*;

import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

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
	 * Three presses lead from the title through help into stage 1.
	 */
	void play() {
		c.keyPressed(-5);
		c.keyPressed(-5);
		c.keyPressed(-5);
	}

	/**
	 * Replaces row 1 of both map and mapEffect with separate copies, so a cell changed in one
	 * array does not change the other.
	 */
	void row1(int[] tiles) {
		c.map[1] = (int[]) tiles.clone();
		c.mapEffect[1] = (int[]) tiles.clone();
	}

	@Test
	public void anyKeyThroughTheTitleAndHelpToStage1() {
		paint();
		c.keyPressed(-5);
		paint();
		c.keyPressed(50);
		paint();
		c.keyPressed(-1);
		assertEquals(3, c.gameState);
		assertEquals(0, c.stageNumber);
		paint();
	}

	@Test
	public void arrowsMoveOneCellAndWallsStop() {
		play();
		c.keyPressed(-4);
		assertEquals(2, c.charaX);
		c.keyPressed(-1);
		assertEquals(1, c.charaY);
		c.keyPressed(-2);
		assertEquals(2, c.charaY);
		c.keyPressed(-3);
		assertEquals(1, c.charaX);
	}

	@Test
	public void keyDoorBlockAndSwitch() {
		play();
		// Stepping right: tile 4 sets key to 1 and door tile 5 spends it. The next step empties
		// cell 5, and by x 6 mapEffect[2][1] has gone from 9 to 10.
		row1(new int[] { 1, 0, 4, 5, 6, 7, 0, 8, 0, 1 });
		c.mapEffect[2][1] = 9;
		c.keyPressed(-4);
		assertEquals(1, c.key);
		c.keyPressed(-4);
		assertEquals(0, c.key);
		assertEquals(3, c.charaX);
		c.keyPressed(-4);
		assertEquals(0, c.mapEffect[1][5]);
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-4);
		assertEquals(6, c.charaX);
		assertEquals(10, c.mapEffect[2][1]);
	}

	@Test
	public void aDoorWithoutAKeyAndSpikes() {
		play();
		row1(new int[] { 1, 0, 5, 0, 0, 0, 0, 0, 0, 1 });
		c.keyPressed(-4);
		assertEquals(1, c.charaX);
		// Setting the cell below to 2 makes a downward step fatal.
		c.mapEffect[2][1] = 2;
		c.keyPressed(-2);
		assertTrue(c.deadFlag);
	}

	@Test
	public void arrowTilesPushAndIceSlides() {
		play();
		row1(new int[] { 1, 0, 14, 0, 15, 15, 0, 0, 0, 1 });
		// Tile 14 carries the player one cell further, to 3, and from there two ice tiles slide it
		// on to 6.
		c.keyPressed(-4);
		assertEquals(3, c.charaX);
		c.keyPressed(-4);
		assertEquals(6, c.charaX);
		// stopped on ice by a wall, a key that is no direction leaves the player there
		row1(new int[] { 1, 0, 0, 0, 15, 15, 1, 0, 0, 1 });
		c.charaX = 3;
		c.keyPressed(-4);
		assertEquals(5, c.charaX);
		c.keyPressed(50);
		assertEquals(5, c.charaX);
	}

	@Test
	public void deathSpendsALifeAndTheLastEndsTheGame() {
		play();
		// A key press while dead spends a life and puts the player back at x 1. With the last
		// life, the same press leads to state 4.
		c.charaX = 5;
		c.deadFlag = true;
		c.keyPressed(50);
		assertEquals(2, c.life);
		assertEquals(1, c.charaX);
		assertFalse(c.deadFlag);
		c.life = 1;
		c.deadFlag = true;
		c.keyPressed(50);
		assertEquals(4, c.gameState);
		paint();
		c.keyPressed(50);
		assertEquals(0, c.gameState);
	}

	@Test
	public void goalLoadsTheNextStageAndStage10EndsIt() {
		play();
		row1(new int[] { 1, 0, 3, 0, 0, 0, 0, 0, 0, 1 });
		c.keyPressed(-4);
		assertEquals(5, c.gameState);
		paint();
		c.keyPressed(50);
		assertEquals(3, c.gameState);
		assertEquals(1, c.stageNumber);
		// map[1][8] holding 8 shows that the next stage's map was loaded.
		assertEquals(8, c.map[1][8]);
		// Finishing from stage index 9, the tenth stage, goes to the end screen, state 6.
		c.stageNumber = 9;
		c.gameState = 5;
		c.keyPressed(50);
		assertEquals(6, c.gameState);
		paint();
	}

	@Test
	public void resetReturnsToTheTitleWithThreeLives() {
		play();
		c.life = 1;
		c.stageNumber = 4;
		c.initGame();
		assertEquals(0, c.gameState);
		assertEquals(3, c.life);
		assertEquals(0, c.stageNumber);
		// with no phrase track to be had, the title still comes up, without its BGM
		c.sound = null;
		c.PP = new PhrasePlayer() {
			public PhraseTrack getTrack() {
				return null;
			}
		};
		c.initGame();
		assertEquals(0, c.gameState);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		poyon m = new poyon();
		java.lang.reflect.Field f = poyon.class.getDeclaredField("thread");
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
