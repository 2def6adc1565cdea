/*
 * JUnit tests drive a gameCanvas directly inside a headless MicroEmulator phone that is started
 * once for the class with an in-memory record store. Each test builds a fresh canvas, presses keys
 * and writes public fields to set money, soldiers or timers. It then calls updateGame or paint by
 * hand and checks the fields that result. The battle helper enters play with key 8 and fixes
 * jikansa before a test acts. The last test checks, through the private thread field of mygame,
 * that a pause and resume leave one loop thread running and that destroyApp stops it.
 */
import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class gameCanvasTest {
	gameCanvas c;

	@BeforeClass
	public static void phone() {
		// Canvas and Image calls need a running MIDP device, so the emulator starts before any
		// canvas is built; records written during the tests stay in memory.
		org.microemu.app.Headless.main(new String[] { "--rms", "memory" });
	}

	@Before
	public void setUp() {
		// A new canvas for every test keeps values set by one test, such as shikin or gameState,
		// out of the next.
		c = new gameCanvas();
	}

	void battle() {
		c.keyPressed(Canvas.KEY_NUM8);
		// Sets jikansa to 2 after the key press so every battle test starts from the same value;
		// soldiersInTheSameColumnFight sets it to 1 before each of its updates.
		c.jikansa = 2;
	}

	@Test
	public void titleThenMenuAfterAPause() {
		// Paints the title, then times one updateGame: that call must block for at least 900 ms
		// and leave gameState at 4.
		c.paint(Image.createImage(176, 176).getGraphics());
		long t = System.currentTimeMillis();
		c.updateGame();
		assertTrue(System.currentTimeMillis() - t >= 900);
		assertEquals(4, c.gameState);
		c.paint(Image.createImage(176, 176).getGraphics());
	}

	@Test
	public void key8StartsTheBattleAnd9TogglesHelp() {
		c.keyPressed(Canvas.KEY_NUM8);
		assertEquals(0, c.gameState);
		c.keyPressed(Canvas.KEY_NUM9);
		assertEquals(1, c.setumei);
		c.keyPressed(Canvas.KEY_NUM9);
		assertEquals(0, c.setumei);
	}

	@Test
	public void leftRightMoveTheBarWithinTheColumns() {
		// After three presses of key -4, barx is 125; one press of -3 then lowers it by 30, to 95.
		c.keyPressed(-4);
		c.keyPressed(-4);
		c.keyPressed(-4);
		assertEquals(125, c.barx);
		c.keyPressed(-3);
		assertEquals(95, c.barx);
	}

	@Test
	public void buyingNeedsMoney() {
		battle();
		// With the starting money, key 2 adds no soldier.
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(0, c.heishinum);
		// With shikin 100 the purchase succeeds: money falls by the price in box[2][3], the stock
		// in box[2][4] drops by one, and the new soldier in slot 1 gets heishi[1][5] = barx - 7.
		c.shikin = 100;
		int stock = c.box[2][4];
		c.keyPressed(Canvas.KEY_NUM2);
		assertEquals(1, c.heishinum);
		assertEquals(100 - c.box[2][3], c.shikin);
		assertEquals(stock - 1, c.box[2][4]);
		assertEquals(c.barx - 7, c.heishi[1][5]);
	}

	@Test
	public void secretModeRerollsForMoney() {
		battle();
		c.shikin = 100;
		// Key 4 sets smode to 1; key 1 there costs 20 (100 to 80) and clears smode; key 4 and then
		// key 5 cost 40 (80 to 40).
		c.keyPressed(Canvas.KEY_NUM4);
		assertEquals(1, c.smode);
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(80, c.shikin);
		assertEquals(0, c.smode);
		assertEquals(0, c.heishinum);
		c.keyPressed(Canvas.KEY_NUM4);
		c.keyPressed(Canvas.KEY_NUM5);
		assertEquals(40, c.shikin);
		assertEquals(0, c.smode);
	}

	@Test
	public void incomeAndMarchEvery29Updates() {
		battle();
		c.shikin = 100;
		c.keyPressed(Canvas.KEY_NUM1);
		int money = c.shikin;
		// After 29 updates, shikin has risen by 2 and the soldier bought with key 1 has
		// heishi[1][6] = 143 - 20 - 15 - 2 = 106.
		for (int i = 0; i < 29; i++) {
			c.updateGame();
		}
		assertEquals(money + 2, c.shikin);
		assertEquals(143 - 20 - 15 - 2, c.heishi[1][6]);
	}

	@Test
	public void soldiersInTheSameColumnFight() {
		battle();
		c.jikansa = 1;
		c.jijin = 30;
		c.heishinum = 1;
		c.tekiheishinum = 1;
		// Both rows use index 5 = 58, the same column, with index 7 set to 1. After one update the
		// enemy's index 7 is 0 and the soldier's is still 1.
		c.heishi[1] = new int[] { 0, 1, 1, 20, 20, 58, 80, 1, 0, 0 };
		c.tekiheishi[1] = new int[] { 0, 1, 1, 10, 20, 58, 70, 1, 0, 0 };
		c.updateGame();
		assertEquals(0, c.tekiheishi[1][7]);
		assertEquals(1, c.heishi[1][7]);
		// An enemy at index 5 = 88 is in another column, so its index 7 stays 1.
		c.tekiheishi[1] = new int[] { 0, 1, 1, 10, 20, 88, 70, 1, 0, 0 };
		c.jikansa = 1;
		c.updateGame();
		assertEquals(1, c.tekiheishi[1][7]);
		// after a wrap the old slot is no longer counted, drawn or moved, and does not fight
		c.heishinum = 0;
		c.heishi[1] = new int[] { 0, 1, 1, 20, 20, 58, 80, 1, 0, 0 };
		c.tekiheishi[1] = new int[] { 0, 1, 1, 10, 20, 58, 70, 1, 0, 0 };
		c.jikansa = 1;
		c.updateGame();
		assertEquals(1, c.tekiheishi[1][7]);
	}

	@Test
	public void aSoldierInTheEnemyCampDamagesIt() {
		battle();
		c.heishinum = 1;
		// With heishi[1][6] at 50 the soldier is in the enemy camp: one update sets tekijin to 50
		// and the soldier's index 7 to 0.
		c.heishi[1] = new int[] { 0, 1, 1, 20, 20, 58, 50, 1, 0, 0 };
		c.updateGame();
		assertEquals(50, c.tekijin);
		assertEquals(0, c.heishi[1][7]);
	}

	@Test
	public void enemyLaunchesFromItsBoxes() {
		battle();
		// Overriding nextInt() to always return 0 fixes the enemy's random choice. With timecount
		// 29 this single update is a tick, so with tekishikin 100 one enemy soldier is sent, with
		// index 5 = 5 - 7.
		c.rand = new Random() {
			public int nextInt() {
				return 0;
			}
		};
		c.tekishikin = 100;
		c.timecount = 29;
		c.updateGame();
		assertEquals(1, c.tekiheishinum);
		assertEquals(5 - 7, c.tekiheishi[1][5]);
	}

	@Test
	public void winBannerStaysThenTitle() {
		battle();
		// With tekijin at 20, one update sets gameState to 2. The next update blocks for at least
		// 2 s and then sets gameState to 3 and tekijin back to 60.
		c.tekijin = 20;
		c.updateGame();
		assertEquals(2, c.gameState);
		long t = System.currentTimeMillis();
		c.updateGame();
		assertTrue(System.currentTimeMillis() - t >= 2000);
		assertEquals(3, c.gameState);
		assertEquals(60, c.tekijin);
	}

	@Test
	public void resetRefillsBoxesAndMoney() {
		battle();
		c.shikin = 150;
		c.boxflag1 = 0;
		// initGame sets shikin to 1 and boxflag1 back to 1, whatever they held before.
		c.initGame();
		assertEquals(1, c.shikin);
		assertEquals(1, c.boxflag1);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		// Reflection reads the private thread field of mygame before and after pauseApp and
		// startApp; each join waits at most 5 s.
		mygame m = new mygame();
		java.lang.reflect.Field f = mygame.class.getDeclaredField("thread");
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
