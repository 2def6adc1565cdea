/*
 * Checks gameCanvas in a headless emulator, along with its Attack, Charactor, Bar and Ball
 * objects, Environment and gameCanvas0511, reading and writing private fields by reflection. It
 * covers the title and story pages, walking, slams counted as a hit or a dodge, the saber's drop
 * point, bar motion and the hit flash. It also covers the survival score and level, game over with
 * a saved best, reset, a ball under gravity and both MIDlets' loops.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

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

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * is not found here.
	 */
	static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static int get(Object o, String name) throws Exception {
		return field(o, name).getInt(o);
	}

	static void set(Object o, String name, int value) throws Exception {
		field(o, name).setInt(o, value);
	}

	Image paint() {
		Image img = Image.createImage(176, 176);
		c.paint(img.getGraphics());
		return img;
	}

	Attack attack() throws Exception {
		return (Attack) field(c, "attack").get(c);
	}

	Charactor charactor() throws Exception {
		return (Charactor) field(c, "charactor").get(c);
	}

	/**
	 * Up then select, from the title, enters play.
	 */
	void play() {
		c.keyPressed(-1);
		c.keyPressed(-5);
	}

	@Test
	public void titleFrameMovesAndSelectOpens() throws Exception {
		paint();
		c.keyPressed(-2);
		assertEquals(1, get(c, "cusor"));
		c.keyPressed(-5);
		assertEquals(6, get(c, "screenState"));
	}

	@Test
	public void fourStoryPagesThenPlay() throws Exception {
		c.keyPressed(-5);
		for (int i = 0; i < 3; i++) {
			paint();
			c.keyPressed(-5);
		}
		assertEquals(5, get(c, "screenState"));
		c.keyPressed(-5);
		assertEquals(6, get(c, "screenState"));
	}

	@Test
	public void leftRightWalkAndDownStops() throws Exception {
		play();
		c.keyPressed(-3);
		assertEquals(-1, charactor().getDirection());
		c.keyPressed(-4);
		assertEquals(1, charactor().getDirection());
		c.keyPressed(-2);
		int x = charactor().getX();
		c.updateGame();
		assertEquals(x, charactor().getX());
	}

	/**
	 * Starts the attack at x attackX, y 100 in STATE_DOWN2 and holds the player at charX for 12
	 * frames. The position is set again each frame so walking cannot move the player.
	 */
	void slam(int attackX, int charX) throws Exception {
		charactor().setX(charX);
		Attack a = attack();
		a.setX(attackX);
		a.setY(100);
		a.setState(Attack.STATE_DOWN2);
		for (int i = 0; i < 12; i++) {
			charactor().setX(charX);
			c.updateGame();
		}
	}

	@Test
	public void eachSlamCountsOnceAsAHitOrADodge() throws Exception {
		play();
		// Attack 70 against player 80 hits, taking power from 5 to 4. Attack 150 against player 20
		// misses and counts one dodge.
		slam(70, 80);
		assertEquals(4, get(c, "power"));
		slam(150, 20);
		assertEquals(4, get(c, "power"));
		assertEquals(1, get(c, "avoid"));
	}

	/**
	 * The timeout fails the test instead of letting it hang if update never returns.
	 */
	@Test(timeout = 5000)
	public void theSaberDropsWhereThePlayerStands() {
		Attack a = new Attack(1);
		// A new attack takes the player's x and starts at y 20.
		a.update(70);
		assertEquals(70, a.getX());
		assertEquals(20, a.getY());
		// after a feint it falls on from the middle, however often it feints
		a.setFeintRate(10);
		a.setY(80);
		a.setState(Attack.STATE_LOCKING2);
		a.update(70);
		assertEquals(70, a.getX());
		assertEquals(100, a.getY());
	}

	@Test
	public void theBarMovesOnceAFrameWhateverTheBalls() {
		Vector balls = new Vector();
		balls.addElement(c.new Ball(Image.createImage(10, 10), 50, 50));
		balls.addElement(c.new Ball(Image.createImage(10, 10), 90, 50));
		gameCanvas.Bar bar = c.new Bar(60, 150, 30, 5, 0);
		bar.setState(gameCanvas.Bar.MOVE);
		// Two balls and one update: the bar goes from 60 to 62, a single step, not one step per
		// ball.
		new Environment(0, 0, 176, 176, 176, 176).update(balls, bar, new Vector(), c);
		assertEquals(62, bar.getX());
	}

	@Test
	public void aHitFlashesRed() throws Exception {
		play();
		charactor().setX(80);
		attack().setX(70);
		attack().setY(100);
		attack().setState(Attack.STATE_DOWN2);
		// Runs frames until the hit flag is set, at most 12, then checks that a pixel on the
		// player is red.
		for (int i = 0; i < 12 && !field(c, "hitted").getBoolean(c); i++) {
			charactor().setX(80);
			c.updateGame();
		}
		int[] px = new int[1];
		paint().getRGB(px, 0, 1, 88, 150, 1, 1);
		assertEquals(0xFF0000, px[0] & 0xFFFFFF);
	}

	@Test
	public void survivalSecondsShowAndDifficultyRises() throws Exception {
		play();
		// Twenty frames add one to the score, and a score of 31 raises the level to 1.
		for (int i = 0; i < 20; i++) {
			c.updateGame();
		}
		assertEquals(1, get(c, "score"));
		set(c, "score", 31);
		c.updateGame();
		assertEquals(1, get(c, "level"));
		Image img = paint();
		int[] px = new int[60 * 8];
		// Reads a 60 by 8 block at y 16, where any non-white pixel counts as drawn text.
		img.getRGB(px, 0, 60, 0, 16, 60, 8);
		boolean text = false;
		for (int i = 0; i < px.length; i++) {
			text |= (px[i] & 0xFFFFFF) != 0xFFFFFF;
		}
		assertTrue(text);
	}

	@Test
	public void noLifeEndsAndSelectSavesANewBest() throws Exception {
		play();
		set(c, "highScore", 0);
		set(c, "score", 77);
		set(c, "power", 1);
		// With one power left, the slam ends the round in state 7, and select then saves 77 as the
		// best.
		slam(70, 80);
		assertEquals(7, get(c, "screenState"));
		paint();
		c.keyPressed(-5);
		assertEquals(1, get(c, "screenState"));
		assertEquals(77, get(new gameCanvas(), "highScore"));
	}

	@Test
	public void resetRestartsTheRound() throws Exception {
		play();
		set(c, "score", 12);
		set(c, "power", 2);
		c.initGame();
		assertEquals(0, get(c, "score"));
		assertEquals(5, get(c, "power"));
	}

	@Test
	public void theSecondCanvasBouncesABallUnderGravity() throws Exception {
		gameCanvas0511 b = new gameCanvas0511();
		Vector balls = (Vector) field(b, "ballList").get(b);
		gameCanvas0511.Ball ball = (gameCanvas0511.Ball) balls.elementAt(0);
		int y = ball.getY();
		// Five frames move the ball down and leave its dy at 5.
		for (int i = 0; i < 5; i++) {
			b.updateGame();
		}
		assertTrue(ball.getY() > y);
		assertEquals(5, ball.getDy());
		b.paint(Image.createImage(176, 176).getGraphics());
	}

	@Test
	public void aResumeLeavesOneLoopAndTheEndStopsIt() throws Exception {
		resumeThenEnd(new Game());
		resumeThenEnd(new Game0511());
	}

	/**
	 * Calls the lifecycle methods by reflection so one check serves both Game and Game0511.
	 */
	static void resumeThenEnd(Object m) throws Exception {
		Field f = m.getClass().getDeclaredField("thread");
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
