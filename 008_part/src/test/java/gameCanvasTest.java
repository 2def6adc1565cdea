/*
 * JUnit tests for a multi-stage gameCanvas run in a headless emulator with an in-memory record
 * store. Tests walk the title menu and story pages, then jump into the maze, missile, road and
 * battle stages by setting gameState and stage fields. After single key presses or updates they
 * check positions, lives, hit points and states. Two tests read painted pixels or the record store
 * "hs" to check the meat message and the best clear time. The last test checks the timeattack
 * MIDlet's loop thread across a pause, a resume and destroyApp.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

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
	public void titleMenuOpensEachEntry() {
		// Up moves the coin cursor to y 113 and select opens state 1. Two downs and select open
		// state 20; key 4, up and select then start state 3.
		c.keyPressed(-1);
		assertEquals(113, c.coiny);
		c.keyPressed(-5);
		assertEquals(1, c.gameState);
		c.initGame();
		c.gameState = 0;
		c.keyPressed(-2);
		c.keyPressed(-2);
		c.keyPressed(-5);
		assertEquals(20, c.gameState);
		c.keyPressed(Canvas.KEY_NUM4);
		c.keyPressed(-1);
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
	}

	@Test
	public void storyPagesAnd4BackToTheTitle() {
		// Select turns the story page to state 2; key 4 goes back to the title.
		c.keyPressed(-1);
		c.keyPressed(-5);
		paint();
		c.keyPressed(-5);
		assertEquals(2, c.gameState);
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(0, c.gameState);
	}

	@Test
	public void mazeStepsWallsAndBoxes() {
		// -3 moves mx to 111 and -1 moves my to 128; one update sets time to 1. At (55, 72) an
		// update gives state 4, and at mx 83 it gives 5. Select returns to 3 with my 58, and up
		// then gives my 44.
		c.keyPressed(-5);
		c.keyPressed(-3);
		assertEquals(111, c.mx);
		c.keyPressed(-1);
		assertEquals(128, c.my);
		c.updateGame();
		assertEquals(1, c.time);
		c.mx = 55;
		c.my = 72;
		c.updateGame();
		assertEquals(4, c.gameState);
		c.gameState = 3;
		c.mx = 83;
		c.updateGame();
		assertEquals(5, c.gameState);
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
		assertEquals(58, c.my);
		c.keyPressed(-1);
		assertEquals(44, c.my);
	}

	@Test
	public void missileGameDriftLivesAndResult() {
		// With missilePattern 1, -4 drifts m1x to 31 and -2 holds it there. A missile at 120 with
		// m1x 5 gives state 7 and zanki 1. After select, nokorimissle -1 ends the stage in state 9
		// with time 100.
		c.keyPressed(-5);
		c.gameState = 6;
		c.missilePattern = 1;
		c.keyPressed(-4);
		c.updateGame();
		assertEquals(31, c.m1x);
		c.keyPressed(-2);
		c.updateGame();
		assertEquals(31, c.m1x);
		c.missley[0] = 120;
		c.m1x = 5;
		c.updateGame();
		assertEquals(7, c.gameState);
		assertEquals(1, c.zanki);
		c.keyPressed(-5);
		c.nokorimissle = -1;
		c.updateGame();
		assertEquals(9, c.gameState);
		assertEquals(100, c.time);
		paint();
	}

	@Test
	public void roadCrossingAndBattleHitsWhenRolled() {
		c.keyPressed(-5);
		// Up moves m2y to 115; at m2y 3 an update gives state 14. In battle with battletime 63,
		// select lands a hit that leaves tekihp at 190 or 175, depending on the roll, and mhp
		// below 100.
		c.gameState = 11;
		c.keyPressed(-1);
		assertEquals(115, c.m2y);
		c.m2y = 3;
		c.updateGame();
		assertEquals(14, c.gameState);
		c.gameState = 15;
		c.battletime = 63;
		c.keyPressed(-5);
		assertTrue(c.tekihp == 190 || c.tekihp == 175);
		assertTrue(c.mhp < 100);
	}

	@Test
	public void meatMessageShowsAfterEatingIt() {
		c.keyPressed(-5);
		// With onikuflag 1, up and select eat the meat, setting m3y to 31.
		c.onikuflag = 1;
		c.gameState = 15;
		c.battletime = 63;
		c.keyPressed(-1);
		c.keyPressed(-5);
		assertEquals(31, c.m3y);
		c.updateGame();
		// Any non-white pixel in the band x 4 to 103, y 102 to 113 counts as the message text
		// being drawn.
		Image img = Image.createImage(176, 176);
		c.paint(img.getGraphics());
		int[] px = new int[100 * 12];
		img.getRGB(px, 0, 100, 4, 102, 100, 12);
		boolean text = false;
		for (int i = 0; i < px.length; i++) {
			text |= (px[i] & 0xFFFFFF) != 0xFFFFFF;
		}
		assertTrue(text);
	}

	@Test
	public void clearTakesTheHpOffAndKeepsABetterTime() throws Exception {
		// A first start, then a restart on the same store; the run is cleared on the second.
		RecordStore.deleteRecordStore("hs");
		// On the new store highscore starts at 900. In state 16 with scoreflag 1, time 500 and mhp
		// 60, one update gives time 440 = 500 - 60, a new best that sets highflag and is read back
		// by a new canvas.
		new gameCanvas();
		c = new gameCanvas();
		c.keyPressed(-5);
		c.updateGame();
		assertEquals(900, c.highscore);
		c.scoreflag = 1;
		c.time = 500;
		c.mhp = 60;
		c.gameState = 16;
		c.updateGame();
		assertEquals(440, c.time);
		assertEquals(1, c.highflag);
		assertEquals(440, new gameCanvas().highscore);
		// Select gives 18; after 64 updates select returns to 0, and a further select clears
		// highflag.
		c.keyPressed(-5);
		assertEquals(18, c.gameState);
		for (int i = 0; i < 64; i++) {
			c.updateGame();
		}
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
		c.keyPressed(-5);
		assertEquals(0, c.highflag);
	}

	@Test
	public void extraGameClearThenANormalRun() {
		// Down and two selects start the extra game's missile stage, state 6; nokorimissle -1
		// clears it to 21, and select returns to 0. The normal run that follows has extragameflag
		// 0 and scoreflag 3.
		c.keyPressed(-2);
		c.keyPressed(-5);
		c.keyPressed(-5);
		assertEquals(6, c.gameState);
		c.nokorimissle = -1;
		c.updateGame();
		assertEquals(21, c.gameState);
		paint();
		c.keyPressed(-5);
		assertEquals(0, c.gameState);
		c.keyPressed(-2);
		c.keyPressed(-5);
		c.keyPressed(Canvas.KEY_NUM4);
		c.keyPressed(-1);
		c.keyPressed(-5);
		assertEquals(3, c.gameState);
		assertEquals(0, c.extragameflag);
		assertEquals(3, c.scoreflag);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of timeattack around pauseApp and startApp;
		// each join waits at most 5 s.
		timeattack m = new timeattack();
		java.lang.reflect.Field f = timeattack.class.getDeclaredField("thread");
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
