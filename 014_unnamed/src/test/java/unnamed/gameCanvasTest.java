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
		slam(70, 80);
		assertEquals(4, get(c, "power"));
		slam(150, 20);
		assertEquals(4, get(c, "power"));
		assertEquals(1, get(c, "avoid"));
	}

	@Test
	public void aHitFlashesRed() throws Exception {
		play();
		charactor().setX(80);
		attack().setX(70);
		attack().setY(100);
		attack().setState(Attack.STATE_DOWN2);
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
		for (int i = 0; i < 20; i++) {
			c.updateGame();
		}
		assertEquals(1, get(c, "score"));
		set(c, "score", 31);
		c.updateGame();
		assertEquals(1, get(c, "level"));
		Image img = paint();
		int[] px = new int[60 * 8];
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
		for (int i = 0; i < 5; i++) {
			b.updateGame();
		}
		assertTrue(ball.getY() > y);
		assertEquals(5, ball.getDy());
		b.paint(Image.createImage(176, 176).getGraphics());
	}
}
