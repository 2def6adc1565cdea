/*
 * Checks gameCanvas in a headless emulator, where paint as well as key presses moves the game on.
 * It covers the title and manual menus, casting and reeling, the refill on every fifth catch,
 * losing the line and the boss. It also covers the status shop, saving and loading through the
 * record store, game over, reset and the MIDlet loop.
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

	void frame() {
		c.paint(Image.createImage(176, 176).getGraphics());
	}

	/**
	 * From the title, 1 then 4 starts fishing, game_phase 1.
	 */
	void fishing() {
		c.keyPressed(Canvas.KEY_NUM1);
		c.keyPressed(Canvas.KEY_NUM4);
	}

	@Test
	public void titleNewGameStartOrBack() {
		frame();
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(1, c.top_phase);
		c.keyPressed(Canvas.KEY_NUM5);
		assertEquals(0, c.top_phase);
		fishing();
		assertEquals(1, c.game_phase);
		frame();
	}

	@Test
	public void manualPagesAndBackToTheTitle() {
		c.keyPressed(Canvas.KEY_NUM3);
		assertEquals(3, c.game_phase);
		// Seven presses of right still leave the manual on page 5.
		for (int i = 0; i < 7; i++) {
			c.keyPressed(-4);
			frame();
		}
		assertEquals(5, c.manual_phase);
		c.manual_phase = 0;
		c.keyPressed(-3);
		assertEquals(0, c.game_phase);
	}

	@Test
	public void castLiftBiteAndReelIn() {
		fishing();
		c.keyPressed(-5);
		assertEquals(1, c.sting_phase);
		// Paints until the cast reaches phase 2, giving up after 200 frames.
		for (int i = 0; i < 200 && c.sting_phase == 1; i++) {
			frame();
		}
		assertEquals(2, c.sting_phase);
		int y = c.sting_y;
		c.keyPressed(-3);
		assertEquals(3, c.sting_phase);
		assertEquals(y - 10, c.sting_y);
		// Placing fish 0 ten pixels left of and ten below the hook makes the next frame hook it.
		c.fish_x[0] = c.sting_x - 10;
		c.fish_y[0] = c.sting_y + 10;
		frame();
		assertEquals(4, c.sting_phase);
		assertEquals(2, c.fish_exist[0]);
		// Each left press reels in, and the loop stops at phase 0 or after 100 presses.
		for (int i = 0; i < 100 && c.sting_phase == 4; i++) {
			c.keyPressed(-3);
		}
		assertEquals(0, c.sting_phase);
		assertEquals(1, c.num_fish_thisstage);
		assertTrue(c.skill_point >= 1);
		assertEquals(0, c.fish_exist[0]);
	}

	@Test
	public void everyFifthCatchRefillsTheFish() {
		fishing();
		// The fifth catch brings back absent fish 3 and sets hooked fish 2 back to 1.
		c.num_fish_thisstage = 4;
		c.fish_exist[2] = 2;
		c.fish_exist[3] = 0;
		c.sting_phase = 4;
		c.sting_x = 47;
		c.sting_y = 40;
		c.keyPressed(-3);
		assertEquals(5, c.num_fish_thisstage);
		assertEquals(1, c.fish_exist[3]);
		assertEquals(1, c.fish_exist[2]);
	}

	@Test
	public void aFishThatDragsTheLineAwayEndsTheGame() {
		fishing();
		c.skill_point = 41;
		c.fish_exist[0] = 2;
		c.sting_phase = 4;
		// With the hook near the right edge, frames let the fish drag it away. This ends the game
		// in phase 5, with skill points down from 41 to 20.
		c.sting_x = 164;
		for (int i = 0; i < 100 && c.game_phase == 1; i++) {
			frame();
		}
		assertEquals(5, c.game_phase);
		assertEquals(20, c.skill_point);
	}

	@Test
	public void landingTheBossPaysAndCountsForTheBest() {
		fishing();
		c.num_fish_thisstage = 5;
		c.num_fish_high = 5;
		// Landing the boss sets skill points to 100, adds 30 to the catch and carries that total
		// into the best count.
		c.boss_phase = 4;
		c.sting_phase = 4;
		c.sting_x = 47;
		c.sting_y = 40;
		c.keyPressed(-3);
		assertEquals(100, c.skill_point);
		assertEquals(35, c.num_fish_thisstage);
		assertEquals(35, c.num_fish_high);
		assertEquals(0, c.boss_phase);
	}

	@Test
	public void statusShopSaveAndTitle() {
		fishing();
		c.skill_point = 60;
		// 9 opens status. Then 5, 1, 4 raises skill to 2 for 50 of the 60 points, and 7, 4 leaves
		// for the title.
		c.keyPressed(Canvas.KEY_NUM9);
		assertEquals(2, c.game_phase);
		frame();
		c.keyPressed(Canvas.KEY_NUM5);
		c.keyPressed(Canvas.KEY_NUM1);
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(4, c.skill_phase);
		assertEquals(2, c.skill);
		assertEquals(10, c.skill_point);
		c.keyPressed(Canvas.KEY_NUM5);
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(2, c.game_phase);
		c.keyPressed(Canvas.KEY_NUM6);
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(0, c.status_phase);
		c.keyPressed(Canvas.KEY_NUM7);
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(0, c.game_phase);
		// A fresh canvas given 2 on its title loads the stored skill and points.
		gameCanvas loaded = new gameCanvas();
		loaded.keyPressed(Canvas.KEY_NUM2);
		assertEquals(2, loaded.skill);
		assertEquals(10, loaded.skill_point);
	}

	@Test
	public void gameOverSaveOrTitle() {
		fishing();
		c.game_phase = 5;
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(1, c.gameover_phase);
		frame();
		c.keyPressed(Canvas.KEY_NUM5);
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(0, c.game_phase);
	}

	@Test
	public void loadingANeverSavedStoreKeepsTheDefaults() throws Exception {
		// Deletes the store if it exists; the exception thrown when it is absent is ignored.
		try {
			RecordStore.deleteRecordStore("fishing");
		} catch (Exception e) {
		}
		c.keyPressed(Canvas.KEY_NUM2);
		c.keyPressed(Canvas.KEY_NUM5);
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(1, c.skill);
		assertEquals(1, c.power_lv);
	}

	@Test
	public void newGameStartsWithTheFirstPull() {
		fishing();
		c.fish_pull = 4;
		c.game_phase = 0;
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(1, c.fish_pull);
	}

	@Test
	public void resetReturnsToTheTitle() {
		fishing();
		c.keyPressed(Canvas.KEY_NUM9);
		c.keyPressed(Canvas.KEY_NUM7);
		c.initGame();
		assertEquals(0, c.game_phase);
		assertEquals(0, c.status_phase);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		fishing m = new fishing();
		java.lang.reflect.Field f = fishing.class.getDeclaredField("thread");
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
