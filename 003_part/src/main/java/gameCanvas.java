/*
 * Runs a vertically scrolling bike race: images, sounds, key handling and drawing. The MIDlet loop
 * calls updateGame and then repaint on each tick, while key events change speed, column and
 * gameState. All three are synchronized, so they never interleave on the shared fields. gameState
 * selects the phase (3 title, 4 how to play, 0 racing, 1 out of time, 2 finished), and the best
 * remaining time is kept in a record store.
 */
import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class gameCanvas extends Canvas {

  Random rand = new Random();

  /**
   * The unsigned shift clears the sign bit, so the remainder is never negative. For rand(1, 4) the
   * span is 4, which gives 0 to 3, plus 1.
   */
  private int rand(int min, int max) {
	return ((rand.nextInt() >>> 1) % (max - min + 1)) + min;
  }

  private Image biker;
  private Image bikel;
  private Image car;
  private Image man;
  private Image dan;
  private Image title; 
  private Image how; 

  PhrasePlayer PP = PhrasePlayer.getPlayer();
  PhraseTrack[] sound = new PhraseTrack[4];

  int x;
  int item;
  int ix = 40;
  int iy = 5;
  int idx = 0;
  int idy = 0;
  int mx = 0;
  int my = 0;
  int mdx = 0;
  int mdy = 0;
  int cx = 0;
  int cy = 0;
  int cdx = 0;
  int cdy = 0;
  int lx;
  int ly;
  int ldx;
  int ldy;
  int bikeSide;
  int app;
  int distance;
  int time;
  int high = 0;
  int gameState;

  public gameCanvas() {
    try
    {
      biker = Image.createImage("/biker.png");
      bikel = Image.createImage("/bikel.png");
      car = Image.createImage("/car.png");
      man = Image.createImage("/man.png");
      dan = Image.createImage("/dan.png");
      title = Image.createImage("/title.png"); 
      how = Image.createImage("/how.png"); 
    }
    catch(IOException ioe)
    {
      System.out.println("Cannnot read png");
    }

    try{
      Phrase enter = new Phrase("resource:FootSt3R.spf");
      sound[1] = PP.getTrack();
      sound[1].setPhrase(enter);
    }
    catch(Exception ex){;}

    try{
      Phrase hit = new Phrase("resource:explos2.spf");
      sound[2] = PP.getTrack();
      sound[2].setPhrase(hit);
    }
    catch(Exception ex){;}

    try{
      Phrase win = new Phrase("resource:Good03D.spf");
      sound[3] = PP.getTrack();
      sound[3].setPhrase(win);
    }
    catch(Exception ex){;}

    try{
      Phrase music = new Phrase("resource:city.spf");
      sound[0] = PP.getTrack();
      sound[0].setPhrase(music);
    }
    catch(Exception ex){;}

    initGame();

  }

  void loadHighScore()
  {
	try {
      RecordStore rs = RecordStore.openRecordStore("hs", true);

      byte[] buf = new byte[200];
      // A fresh store gets a zeroed record 1, which saveHighScore later overwrites with setRecord.
      if(rs.getNumRecords() == 0)
      {
        rs.addRecord(buf, 0, buf.length);
      }
      else
      {
        buf = rs.getRecord(1);
		// The score is stored as two base-100 digits, so bytes 21 and 43 read back as 4321.
		high = buf[0] + buf[1] * 100;
      }
      rs.closeRecordStore();
    } 
    catch (Exception e)
    {
      System.out.println(e.toString());     
    }   
  }
  
  void saveHighScore()
  {
    // Clamping to 0..9999 keeps high / 100 at 99 or less, so both digits fit in a byte.
    if(high > 9999)
    { high = 9999; }
    if(high < 0)
	{ high = 0; }
  
    try {
      RecordStore rs = RecordStore.openRecordStore("hs", true);

      byte[] buf = new byte[200];
      buf[0] = (byte)(high % 100);
      buf[1] = (byte)(high / 100);
      rs.setRecord(1, buf, 0, buf.length);
      rs.closeRecordStore();
    } 
    catch (Exception e)
    {    
      System.out.println(e.toString());     
    } 
  }

  /**
   * Resets a run and returns to the title. Loading the high score here creates record 1 before any
   * save, and the background music restarts. The start column 70 is one of the four columns 10,
   * 40, 70 and 100 that the bike reaches in 30-pixel steps.
   */
  public synchronized void initGame() {
    //show the title screen
    gameState = 3;

    //initialize the game
    x = 70;

    ly = 0;
    ldy = 0;

    bikeSide = 2;
    item = 1;
    app = 1;
    distance = 2000;
    // time drops by one per tick and by penalties on hits. distance drops by 20 per road wrap, so
    // the 101st wrap ends the course.
    time  = 4000;
	loadHighScore();
    sound[0].stop();
    sound[1].stop();
    sound[2].stop();  
    sound[3].stop();  
    sound[0].play(0);
  }

  public synchronized void updateGame() {
    // The end branches run on every tick while the state holds, so their sound is requested each
    // tick. The high score is saved only on the first winning tick, because after that high equals
    // time.
    if(gameState == 1)
    {
	  sound[0].stop();
      sound[2].play(1);
      return;//game over
    }

    if(gameState == 2)
    { 
      sound[0].stop();
	  if(time > high)
	  { 
        high = time; 
		saveHighScore();
	  }
      sound[3].play(1);
      return;//you win
    }

    if(gameState != 0)
    { return; }//title or how to play: no race

    // ldy is the speed. Each time ly passes 140 it wraps, speed drops by one and 20 comes off
    // distance, so the rider must keep pedalling. The wrap needs ldy above 0, so this never pushes
    // ldy below zero.
    ly += ldy;
      
    if(ly > 140)
    {
      ly = 0;
      ldy--;
      distance -= 20;
    }

    time--;
    if(time < 0)
    { gameState = 1; }//game over
    if(distance < 0)
    { gameState = 2; }//you win
          
    // Both bounds are exclusive and distance moves in steps of 20. The item is 1 from 2000 down to
    // 1500, 2 from 1480 to 800, and 3 below 800.
    if((distance < 1500) && (distance > 800))
    { item = 2; }
    if(distance < 800)
    { item = 3; }

    // A type-1 item picks a new lane only while it is at the top. The lane values match the bike's
    // columns.
    if((iy == 0) && (item == 1))
    { 
      app = rand(1, 4);

      if(app == 1)
      { ix = 10; }
      else if(app == 2)
      { ix = 40; }
      else if(app == 3)
      { ix = 70; }
      else if(app == 4)
      { ix = 100; }
    }

    // The walker picks a side only when it stands exactly on an edge, then crosses one pixel per
    // tick.
    if((( 0 == mx) |(140 == mx)) && (item == 2))
    { 
      app = rand(1, 2);

      if(app == 1)
      { 
        mdx = 1;
        mx = 0;
      }
      else if(app == 2) 
      { 
        mdx = -1;
        mx = 140;
      }
    }

    if((cy == 0) && (item == 3))
    { 
      app = rand(1, 4);

      if(app == 1)
      { cx = 10; }
      else if(app == 2)
      { cx = 40; }
      else if(app == 3)
      { cx = 70; }
      else if(app == 4)
      { cx = 100; }
    }

	//Item moves with local road	
    iy += idy;
    // iy moves by the idy set on the previous tick, so the item trails speed changes by one tick.
    my += mdy;
	cy += cdy;

	//Let item move with local terrain
    idy = ldy;
    mx += mdx;

    mdy = rand(1, 2);
    // The car falls 2 pixels per tick faster than the road, so it still approaches when the bike
    // is stopped.
    cdy = 2 + ldy;

	//If bike hits items, hurt the player
	//Else if items leave the screen, reset them 
    if((iy > 120) && (x == ix) && (item == 1))
    { 
      // A hit needs the item low enough and in exactly the bike's column. It stops the bike,
      // returns the item to the top and costs 100 ticks.
      sound[2].play(1);
      ldy = 0;//make the bike slow down
      iy = 0;//make the item disappear
      time -= 100;
    }
    else if(iy > 140)
    {  iy = 0; }

    // The walker moves one pixel at a time, so it passes through each column. A hit costs 300
    // ticks and moves it back up to 20.
    if((my > 120) && (x == mx) && (item == 2))
    {
      sound[2].play(1);
      ldy = 0;
      my = 20;
      time -= 300;
    }
    else if(my > 140)
    { 
      // Putting mx at 0 makes the edge check choose a new side on the next tick.
      mx = 0;
      my = 50;
    }

    if((cy > 120) && (x == cx) && (item == 3))
    {
      sound[2].play(1);
      ldy = 0;
      cy = 0;
      time -= 200;
    }
    else if(cy > 140)
    { cy = 0;}
  }
  
  /**
   * Speed rises only when RIGHT follows LEFT. RIGHT from bikeSide 2 adds one to ldy, up to 11, and
   * LEFT switches back, so alternating the keys pedals. UP steps 30 pixels toward the side that
   * bikeSide shows, keeping x within 10..100.
   */
  protected synchronized void keyPressed(int keyCode) {
    //bike moves
    int ga = getGameAction(keyCode);
	
	//press key to switch bike
    if (bikeSide == 2 && ga == Canvas.RIGHT)
    {
      sound[1].play(1); 
      if(ldy < 11)
      {ldy++;}
      bikeSide = 1;
    }

    if (bikeSide == 1 && ga == Canvas.LEFT)
    {
      sound[1].play(1); 
      bikeSide = 2;
    }

    //press key to move left and right
    if(ga == Canvas.UP)
    {
      if((bikeSide == 1) && (x < 100))
      { x += 30; }
      if((bikeSide == 2) && (x > 30))
      { x -= 30; }
    }

    //press key to start and restart
    if(ga == Canvas.FIRE)
    {
      // FIRE leaves the title for the race. From either end screen or the help screen it resets
      // through initGame.
      if(gameState == 1)
      { initGame(); }
      else if(gameState == 2)
      { initGame(); } 
	  else if(gameState == 3)
      { gameState = 0; }
	  else if(gameState == 4)
      { initGame(); }
    } 
    
	//press 1 for how to play
	if(keyCode == Canvas.KEY_NUM1)
    {
	  // Key 1 opens help from the title and closes it by resetting to the title.
	  if(gameState == 3)
      { gameState = 4; }
	  else if(gameState == 4)
      { initGame(); }
   } 
  }
  
  public synchronized void paint(Graphics g) {
    
    // Clears a fixed 140 by 160 area on each frame before drawing the current phase.
    g.setColor(0xffffff);
    g.fillRect(0, 0, 140, 160);

    //title
	if(gameState == 3)
	{
      g.drawImage(title, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

    //how to play
	if(gameState == 4)
	{
      g.drawImage(how, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	//actual game interface and setting
    if(gameState == 0)
    {
      g.setColor(0x707070);
	  //background road
      g.fillRect(10, ly - 75, 120, 2);
      g.fillRect(10, ly, 120, 2);
      g.fillRect(10, ly + 75, 120, 2);
      g.fillRect(10, ly + 150, 120, 2);
      
      //driving bike 
	  if(bikeSide == 1)
      { g.drawImage(biker, x, 100, Graphics.LEFT | Graphics.TOP); }
      if(bikeSide == 2)
      { g.drawImage(bikel, x, 100, Graphics.LEFT | Graphics.TOP); }
	  //display distance
      g.setColor(0x000000);
      // During the race the top line shows the remaining distance and time.
      g.drawString("\u8ddd\u96e2:" + distance, 7, 1, Graphics.LEFT | Graphics.TOP);
      g.drawString("\u6642\u9593:" + time, 72, 1, Graphics.LEFT | Graphics.TOP);

	  //obstacles
      if(item == 1)
      { g.drawImage(dan, ix, iy, Graphics.LEFT | Graphics.TOP); }
      if(item == 2)
      { g.drawImage(man, mx, my, Graphics.LEFT | Graphics.TOP); }
      if(item == 3)
      { g.drawImage(car, cx, cy, Graphics.LEFT | Graphics.TOP); }
    }

    //game over
    if(gameState == 1) 
    {
      g.setColor(0xff0000);	  
      g.drawString("\u9045\u523b\u6c7a\u5b9a", 40, 50, Graphics.LEFT | Graphics.TOP);
    }

    //you win
    if(gameState == 2)
    {
      g.setColor(0xff0000);	  
      g.drawString("\u9593\u4e00\u9aea!", 40, 50, Graphics.LEFT | Graphics.TOP);
      g.setColor(0x000000);
      // The finish screen shows the time left and the best one.
      g.drawString("\u6642\u9593:" + time, 5, 1, Graphics.LEFT | Graphics.TOP);
      g.drawString("\u6700\u901f:" + high, 70, 1, Graphics.LEFT | Graphics.TOP);
    }

  }

}
