/*
 * These tests drive a gameCanvas with phone key codes and read or write its private fields by
 * reflection. A headless MicroEmulator with in-memory record stores is started once for the class,
 * and each test gets a fresh canvas. To fake a held key, the helpers move the player's startTime
 * back before the release. The gauge colour is read by painting into a 176x176 image and sampling
 * one pixel. The last test checks that the gp lifecycle leaves one live loop thread after a pause
 * and resume, and that destroy ends it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class gameCanvasTest {
	gameCanvas c;

	@BeforeClass
	public static void phone() {
		// The emulator is started before any test builds a canvas or an Image; "--rms memory"
		// keeps record stores in memory rather than on disk.
		org.microemu.app.Headless.main(new String[] { "--rms", "memory" });
	}

	@Before
	public void setUp() {
		c = new gameCanvas();
	}

	Object get(String name) throws Exception {
		// getDeclaredField sees only fields declared in gameCanvas itself, so renaming a field
		// breaks the tests with NoSuchFieldException.
		Field f = gameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(c);
	}

	void set(String name, int value) throws Exception {
		Field f = gameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		// setInt accepts only an int field or one an int widens to.
		f.setInt(c, value);
	}

	Player player() throws Exception {
		return (Player) get("player");
	}

	Enemy enemy() throws Exception {
		return (Enemy) get("enemy");
	}

	String log() throws Exception {
		return ((words) get("word4")).str;
	}

	/** Presses and holds a direction for ms, then releases it. */
	void charge(int key, long ms) throws Exception {
		c.keyPressed(key);
		// Moving startTime back by ms stands in for waiting ms before the release, so no sleep is
		// needed.
		player().startTime -= ms;
		c.keyReleased(key);
	}

	int gaugeColour() {
		Image img = Image.createImage(176, 176);
		c.paint(img.getGraphics());
		int[] px = new int[1];
		// One pixel at (12,69) is sampled, and the alpha byte is masked off so it compares as
		// 0xRRGGBB.
		img.getRGB(px, 0, 1, 12, 69, 1, 1);
		return px[0] & 0xFFFFFF;
	}

	@Test
	public void selectStartsTheBattle() throws Exception {
		c.paint(Image.createImage(176, 176).getGraphics());
		c.keyPressed(-5);
		assertEquals(1, get("gameState"));
		assertNotNull(get("cpuTimer"));
	}

	@Test
	public void holdingAnArrowChoosesAndTheGaugeShowsTheTier() throws Exception {
		c.keyPressed(-5);
		c.keyPressed(-4);
		assertEquals(1, get("command"));
		// Shifts add up: 500 ms is expected blue, 1500 ms green and 3500 ms red.
		player().startTime -= 500;
		assertEquals(0x0000FF, gaugeColour());
		player().startTime -= 1000;
		assertEquals(0x00FF00, gaugeColour());
		player().startTime -= 2000;
		assertEquals(0xFF0000, gaugeColour());
		c.keyPressed(-3);
		assertEquals(2, get("command"));
		c.keyPressed(-1);
		assertEquals(3, get("command"));
	}

	@Test
	public void releaseDealsTheTierLessTheBarrier() throws Exception {
		c.keyPressed(-5);
		charge(-4, 3500);
		// A 3500 ms hold is expected to take the enemy's life to 47 and log 3 damage.
		assertEquals(47, enemy().life);
		assertEquals("敵に3D！", log());
		set("cpuarmor", 7);
		charge(-3, 6500);
		assertEquals(47, enemy().life);
		assertEquals("防がれた！", log());
		// A 100 ms hold changes no log line and leaves command at 0.
		charge(-1, 100);
		assertEquals("防がれた！", log());
		assertEquals(0, get("command"));
	}

	@Test
	public void crystalRaisesTheBarrier() throws Exception {
		c.keyPressed(-5);
		charge(-2, 3500);
		assertEquals(6, get("armor"));
		assertEquals("結界を発動", log());
		// a barrier raised again lasts its own five seconds
		Thread.sleep(3000);
		charge(-2, 4500);
		assertEquals(4, get("armor"));
		// The second barrier, raised about 3000 ms after the first, still holds at about 5500 ms.
		Thread.sleep(2500);
		assertEquals(4, get("armor"));
	}

	@Test
	public void theCpuAttacksOnItsTimerAndShowsItsNextMove() throws Exception {
		c.keyPressed(-5);
		enemy().command = 2;
		set("cpudamage", 5);
		set("armor", 2);
		// run is called directly on the test thread, so the test does not wait for the timer.
		new gameCanvas.CPUTask(c).run();
		assertEquals(47, player().life);
		assertEquals("自分に3D！", log());
		assertTrue(enemy().command >= 1 && enemy().command <= 4);
		enemy().command = 4;
		set("cpudamage", 3);
		new gameCanvas.CPUTask(c).run();
		assertEquals(3, get("cpuarmor"));
		c.paint(Image.createImage(176, 176).getGraphics());
		for (int command = 1; command <= 4; command++) {
			for (int power = 1; power <= 3; power++) {
				enemy().command = command;
				enemy().power = power;
				assertFalse(enemy().talk().equals("ERROR"));
			}
		}
	}

	@Test
	public void theLogKeepsFourLines() throws Exception {
		c.text("a", 1, 2, 3);
		c.text("b", 1, 2, 3);
		c.text("c", 1, 2, 3);
		c.text("d", 1, 2, 3);
		c.text("e", 1, 2, 3);
		assertEquals("b", ((words) get("word1")).str);
		assertEquals("c", ((words) get("word2")).str);
		assertEquals("d", ((words) get("word3")).str);
		assertEquals("e", log());
	}

	@Test
	public void youWinAndYouLose() throws Exception {
		c.keyPressed(-5);
		enemy().life = 0;
		c.updateGame();
		assertEquals(2, get("gameState"));
		c.paint(Image.createImage(176, 176).getGraphics());
		c.initGame();
		c.keyPressed(-5);
		player().life = -1;
		c.updateGame();
		assertEquals(3, get("gameState"));
	}

	@Test
	public void resetStopsThePendingCpuAction() throws Exception {
		enemy().rand = new Random() {
			public int nextInt() {
				return 16;
			}
		};
		c.keyPressed(-5);
		c.initGame();
		assertEquals(0, get("gameState"));
		// The player's life still being 50 after 1300 ms shows that initGame dropped the CPU
		// action queued before it.
		Thread.sleep(1300);
		assertEquals(50, player().life);
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		gp m = new gp();
		Field f = gp.class.getDeclaredField("thread");
		f.setAccessible(true);
		m.startApp();
		Thread paused = (Thread) f.get(m);
		m.pauseApp();
		m.startApp();
		Thread resumed = (Thread) f.get(m);
		// The 5000 ms cap makes a stuck thread fail the assertion instead of hanging the build.
		paused.join(5000);
		assertFalse(paused.isAlive());
		assertTrue(resumed.isAlive());
		m.destroyApp(true);
		resumed.join(5000);
		assertFalse(resumed.isAlive());
	}
}
