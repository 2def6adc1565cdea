/*
 * Runs a grid game on a white 100x100 field split into 20-pixel cells. The player moves between
 * cells, collects falling items, avoids enemies rising from below, and ends the round by stepping
 * onto the black hole cell. A driver calls updateGame once per tick and then repaint. keyPressed
 * moves the player and steps the screen sequence held in gameState, and paint draws whichever
 * screen is current. All three methods share the fields, and keyPressed and paint are synchronized
 * while updateGame is not. The best score lives in a record store, read by initGame and written
 * when a round ends with a new best.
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
  int blockx;
  /**
   * Counts every update tick, in every state; state 5 uses its parity to alternate the banner
   * colour.
   */
  int iro;
  /**
   * Screen sequence driven by FIRE: 0, 1, 7, then 2 for play; play ends in 3, 4 or 5, then goes to
   * 6 and back to 0.
   */
  int gameState;
  int sc;//点数
  /**
   * Counts FIRE presses during play; paint uses hensin % 3 to choose the player's form.
   */
  int hensin;
  /**
   * Best score, clamped to 0..9999 whenever it is saved.
   */
  int high;
  /**
   * Last arrow direction, with 0 up, 1 right, 2 down and 3 left, used to choose the player image.
   */
  int facing;
  int blocky;
  int enemyY1;
  int enemyLane1;
  int enemyY2;
  int enemyLane2;
  int sapY1;
  int sapY2;
  int sapLane1;
  int sapLane2;
  /**
   * Indexes into holeXs and holeYs that select the hole cell; each stays in 0..4.
   */
  int holeXIndex;
  int holeYIndex;
  int strongLane;
  int strongY;
  /**
   * Per-tick step: enemies add it and so move up the screen, while items subtract it and so move
   * down.
   */
  int dy;
  /**
   * Each lane pick computes (nextInt() >>> 1) % n; the unsigned shift clears the sign bit, so the
   * remainder is never negative and is always a valid index.
   */
  Random enemyRand1 = new Random();
  Random enemyRand2 = new Random();
  Random sapRand1 = new Random();
  Random sapRand2 = new Random();
  Random holeXRand = new Random();
  Random holeYRand = new Random();
  Random strongRand = new Random();
  /**
   * Lane tables map a lane index to a pixel x, and the lane indexes are drawn from 0..length-1.
   */
  int[] sapLanes1 = new int[4];
  int[] sapLanes2 = new int[4];
  int[] enemyLanes1 = new int[3];
  int[] enemyLanes2 = new int[3];
  int[] holeXs = new int[5];
  int[] holeYs = new int[5];
  int[] strongLanes = new int[5];
  private Image img1, img2, img3, img4, teki, jueki, img7, img8, img9;
  private Image img10, img11;

  PhrasePlayer PP = PhrasePlayer.getPlayer();
  PhraseTrack[] sound = new PhraseTrack[3];

  /**
   * Reads the best score from record 1 of store "hs". On first run it creates the store and a
   * zeroed 200-byte record, so a later setRecord(1, ...) has a record to replace. Any failure is
   * printed and high keeps its value.
   */
  void loadHighScore() {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("hs", true);
      byte[] score = new byte[200];
      if (recordStore.getNumRecords() == 0) {
        recordStore.addRecord(score, 0, score.length);
      } else {
        score = recordStore.getRecord(1);
        // The score is stored as two base-100 digits, so bytes 34 and 12 give 34 + 12*100 = 1234.
        high = score[0] + score[1] * 100;
      }

      recordStore.closeRecordStore();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }

  /**
   * Clamping keeps each base-100 digit in 0..99 so it fits in a byte; for example, 1234 is stored
   * as 34 then 12. This relies on record 1 already existing, which loadHighScore ensures.
   */
  void saveHighScore() {
    if (high > 9999) {
      high = 9999;
    }
    if (high < 0) {
      high = 0;
    }
    try {
      RecordStore recordStore = RecordStore.openRecordStore("hs", true);
      byte[] score = new byte[200];
      score[0] = (byte) (high % 100);
      score[1] = (byte) (high / 100);
      recordStore.setRecord(1, score, 0, score.length);
      recordStore.closeRecordStore();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }

  /**
   * Image loading stops at the first file that fails, leaving that image and the later ones null,
   * and sound setup errors are ignored. initGame runs last because it stops sound[2], which must
   * already be set up.
   */
  public gameCanvas() {
    try {
      img1 = Image.createImage("/block1.png");
      img2 = Image.createImage("/block2.png");
      img3 = Image.createImage("/block3.png");
      img4 = Image.createImage("/block4.png");
      teki = Image.createImage("/teki1.png");
      jueki = Image.createImage("/jueki.png");
      img7 = Image.createImage("/block5.png");
      img8 = Image.createImage("/block6.png");
      img9 = Image.createImage("/block7.png");
      img10 = Image.createImage("/block8.png");
      img11 = Image.createImage("/block9.png");

    } catch (IOException e) {
      System.out.println("Cannnot read png");
    }
    try {
      Phrase s1 = new Phrase("resource:sound1.mmf");//SE
      Phrase s2 = new Phrase("resource:sound2.mmf");//SE
      Phrase s3 = new Phrase("resource:bgm.mmf");//BGM

      sound[0] = PP.getTrack();
      sound[0].setPhrase(s1);
      sound[1] = PP.getTrack();
      sound[1].setPhrase(s2);
      sound[2] = PP.getTrack();
      sound[2].setPhrase(s3);
    } catch (Exception e) {}
    initGame();
  }

  /**
   * Resets every position, returns to title state 0, stops the background track and reloads the
   * stored best score; the Reset command also calls this.
   */
  public void initGame() {
    //自機の座標
    blockx = 60;
    iro = 0;
    sc = 0;
    gameState = 0;
    hensin = 0;
    facing = 0;
    //自機
    blocky = 60;
    //敵戦車
    enemyY1 = 120;
    dy = -1;
    enemyLane1 = 0;
    enemyY2 = 140;
    enemyLane2 = 2;
    //弱敵
    sapY1 = 0;
    sapY2 = -20;
    sapLane1 = 0;
    sapLane2 = 3;
    //盾
    holeXIndex = 4;
    holeYIndex = 4;
    //強敵
    strongLane = 0;
    strongY = 150;
    //敵戦車
    sapLanes1[0] = 20;
    sapLanes1[1] = 40;
    sapLanes1[2] = 80;
    sapLanes1[3] = 100;

    sapLanes2[0] = 20;
    sapLanes2[1] = 40;
    sapLanes2[2] = 80;
    sapLanes2[3] = 100;

    enemyLanes1[0] = 40;
    enemyLanes1[1] = 60;
    enemyLanes1[2] = 80;
    enemyLanes2[0] = 40;
    enemyLanes2[1] = 60;
    enemyLanes2[2] = 80;
    //盾
    holeXs[0] = 20;
    holeXs[1] = 40;
    holeXs[2] = 60;
    holeXs[3] = 80;
    holeXs[4] = 100;
    holeYs[0] = 20;
    holeYs[1] = 40;
    holeYs[2] = 60;
    holeYs[3] = 80;
    holeYs[4] = 100;
    //強敵
    strongLanes[0] = 20;
    strongLanes[1] = 40;
    strongLanes[2] = 100;
    strongLanes[3] = 80;
    strongLanes[4] = 100;
    sound[2].stop();
    loadHighScore();
  }

  /**
   * Outside play this rewinds all positions on every tick, so moves made on menu screens are
   * discarded and play always starts from the same layout. During play the order is: end check,
   * player hits, pickups, items meeting enemies, respawns, hole hits, then movement. Every check
   * therefore uses positions from before this tick's move.
   */
  public void updateGame() {
    iro++; //最高点達成画面の背景色の切り替え
    if (gameState != 2) {
      //各ポインタの位置を初期化
      blockx = 60;
      sc = 0;
      facing = 0;
      hensin = 0;
      //自機
      blocky = 60;
      //敵戦車
      enemyY1 = 120;
      dy = -1;
      enemyLane1 = 0;
      enemyY2 = 140;
      enemyLane2 = 2;
      //弱敵
      sapY1 = 0;
      sapY2 = -20;
      sapLane1 = 3;
      sapLane2 = 0;
      //盾
      holeXIndex = 4;
      holeYIndex = 4;
      //強敵
      strongLane = 0;
      strongY = 150;
      sound[2].stop();
    }
    if (gameState == 2) { //ゲーム中

      //得点が-500未満になったら終了
      if (sc < -500) {
        gameState = 4;
      }
      sound[2].play(0);
      //当たり判定
      if (enemyLanes1[enemyLane1] == blockx && enemyY1 <= blocky + 20 && enemyY1 >= blocky) {
        enemyLane1 = (enemyRand1.nextInt() >>> 1) % 3;
        enemyY1 = 130;
        sc = sc - 50;
        sound[0].play(1); //当ったときの音
      }
      if (enemyLanes2[enemyLane2] == blockx && enemyY2 <= blocky + 20 && enemyY2 >= blocky) {
        enemyLane2 = (enemyRand2.nextInt() >>> 1) % 3;
        enemyY2 = 140;
        sc = sc - 120;
        sound[0].play(1);
      }
      if (strongLanes[strongLane] == blockx && strongY <= blocky + 20 && strongY >= blocky) {
        strongLane = (strongRand.nextInt() >>> 1) % 5;
        strongY = 150;
        sc = sc - 120;
        sound[0].play(1);
      }
      //自機とかけら

      if (sapLanes1[sapLane1] == blockx && sapY1 >= blocky && sapY1 <= blocky + 20) {
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;
        sc = sc + 20;
        sound[1].play(1);
      }
      if (sapLanes2[sapLane2] == blockx && sapY2 >= blocky && sapY2 <= blocky + 20) {
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -20;
        sc = sc + 20;
        sound[1].play(1);
      }
      //かけらと敵戦車
      if (sapLanes1[sapLane1] == enemyLanes1[enemyLane1] && sapY1 >= enemyY1) {
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;
      }
      if (sapLanes1[sapLane1] == enemyLanes2[enemyLane2] && sapY1 >= enemyY2) {
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;
      }
      if (sapLanes1[sapLane1] == strongLanes[strongLane] && sapY1 >= strongY) {
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;
      }
      if (sapLanes2[sapLane2] == enemyLanes1[enemyLane1] && sapY2 >= enemyY1) {
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -30;
      }
      if (sapLanes2[sapLane2] == enemyLanes2[enemyLane2] && sapY2 >= enemyY2) {
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -30;
      }
      if (sapLanes2[sapLane2] == strongLanes[strongLane] && sapY2 >= strongY) {
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -20;
      }
      //画面外リセット
      if (enemyY1 <= -20) {
        enemyLane1 = (enemyRand1.nextInt() >>> 1) % 3;
        enemyY1 = 120;
      }
      if (enemyY2 <= -20) {
        enemyLane2 = (enemyRand2.nextInt() >>> 1) % 3;
        enemyY2 = 130;
      }
      if (strongY <= -20) {
        strongLane = (strongRand.nextInt() >>> 1) % 5;
        strongY = 150; //強い
      }

      if (sapY1 >= 120) {
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;
      }
      if (sapY2 >= 120) {
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -30;
      }
      //盾
      //敵戦車の盾当たり判定
      if (holeYs[holeYIndex] == enemyY1 - 2 && holeXs[holeXIndex] == enemyLanes1[enemyLane1]) { //戦車が盾を壊す
        holeXIndex = (holeXRand.nextInt() >>> 1) % 5;
        holeYIndex = (holeYRand.nextInt() >>> 1) % 5;
        enemyLane1 = (enemyRand1.nextInt() >>> 1) % 3;
        enemyY1 = 120;

      }
      if (holeYs[holeYIndex] == strongY - 2 && holeXs[holeXIndex] == strongLanes[strongLane]) { //強敵が盾を壊す
        holeXIndex = (holeXRand.nextInt() >>> 1) % 5;
        holeYIndex = (holeYRand.nextInt() >>> 1) % 5;
        strongLane = (strongRand.nextInt() >>> 1) % 5;
        strongY = 150; //強い

      }
      if (holeYs[holeYIndex] == enemyY2 - 2 && holeXs[holeXIndex] == enemyLanes2[enemyLane2]) {
        holeXIndex = (holeXRand.nextInt() >>> 1) % 5;
        holeYIndex = (holeYRand.nextInt() >>> 1) % 5;
        enemyLane2 = (enemyRand2.nextInt() >>> 1) % 3;
        enemyY2 = 120;

      }
      if (holeYs[holeYIndex] == sapY1 && holeXs[holeXIndex] == sapLanes1[sapLane1]) {
        holeXIndex = (holeXRand.nextInt() >>> 1) % 5;
        holeYIndex = (holeYRand.nextInt() >>> 1) % 5;
        sapLane1 = (sapRand1.nextInt() >>> 1) % 4;
        sapY1 = -20;

      }
      //盾をこわす
      if (holeYs[holeYIndex] == sapY2 && holeXs[holeXIndex] == sapLanes2[sapLane2]) {
        holeXIndex = (holeXRand.nextInt() >>> 1) % 5;
        holeYIndex = (holeYRand.nextInt() >>> 1) % 5;
        sapLane2 = (sapRand2.nextInt() >>> 1) % 4;
        sapY2 = -20;

      }
      //自機の当たり判定
      if (holeYs[holeYIndex] == blocky && holeXs[holeXIndex] == blockx) {
        if (sc >= 500) {
          if (sc >= high) {
            high = sc;
            saveHighScore();
            gameState = 5;
          } else {
            gameState = 3;
          }
        } else {
          gameState = 4;//もし得点が500未満だったら失格
        }
      }

      // Movement comes last and happens only during play, so the next tick's checks see the new
      // positions.
      enemyY1 = enemyY1 + dy;
      enemyY2 = enemyY2 + dy;
      sapY1 = sapY1 - dy;
      sapY2 = sapY2 - dy;
      strongY = strongY + dy;
    }
  }

  /**
   * Each arrow moves one 20-pixel cell, clamped to 20..100, and sets facing even when the player
   * is already at an edge.
   */
  protected synchronized void keyPressed(int keyCode) {

    int action = getGameAction(keyCode);
    if (action == Canvas.RIGHT) {
      if (blockx < 100) {
        blockx = blockx + 20;
      }
      facing = 1;//画像の向きをかえる
    }
    if (action == Canvas.LEFT) {
      if (blockx > 20) {
        blockx = blockx - 20;
      }
      facing = 3;
    }
    if (action == Canvas.UP) {
      if (blocky > 20) {
        blocky = blocky - 20;
      }
      facing = 0;
    }
    if (action == Canvas.DOWN) {
      if (blocky < 100) {
        blocky = blocky + 20;
      }
      facing = 2;
    }
    if (action == Canvas.FIRE) {
      // This test runs before the state change, so the FIRE that starts play (7 to 2) does not
      // change the form. During play there is no state branch, so FIRE only changes the form.
      if (gameState == 2) //変身にはゲーム中のみ変化
      hensin++;
      if (gameState == 0) {
        gameState = 1;
      } else if (gameState == 1) {
        gameState = 7;
      } else if (gameState == 7) {
        gameState = 2; //ゲーム中
      } else if (gameState == 3 || gameState == 4 || gameState == 5) {
        gameState = 6;
      } else if (gameState == 6)
      {
        gameState = 0;
      }
    }
  }

  /**
   * Draws a fixed 140x160 frame with the field at (20,20), then the screen for the current state.
   */
  public synchronized void paint(Graphics g) {
    g.setColor(0x707070);
    g.fillRect(0, 0, 140, 160);
    g.setColor(0x000000);
    g.fillRect(10, 10, 120, 120);
    g.setColor(0xFFFFFF);
    g.fillRect(20, 20, 100, 100);

    if (gameState == 2) {
      g.setColor(0x000000);
      g.fillRect(holeXs[holeXIndex], holeYs[holeYIndex], 20, 20);

      g.drawImage(jueki, sapLanes1[sapLane1] + 1, sapY1 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(jueki, sapLanes2[sapLane2] + 1, sapY2 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, enemyLanes1[enemyLane1] + 1, enemyY1 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, enemyLanes2[enemyLane2] + 1, enemyY2 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, strongLanes[strongLane] + 1, strongY + 1, Graphics.LEFT | Graphics.TOP);
      g.setColor(0x000000);
      // Filled again after the sprites, so any sprite over the hole is hidden.
      g.fillRect(holeXs[holeXIndex], holeYs[holeYIndex], 20, 20);

      // hensin % 3 picks one of three forms, and facing % 4 picks the image for the last arrow
      // key. Form 2 has a single image for all facings.
      if (hensin % 3 == 0) {
        if (facing % 4 == 0)g.drawImage(img1, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 1)g.drawImage(img2, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 2)g.drawImage(img3, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 3)g.drawImage(img4, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);

      }
      if (hensin % 3 == 1) {
        if (facing % 4 == 0)g.drawImage(img7, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 1)g.drawImage(img8, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 2)g.drawImage(img9, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);
        if (facing % 4 == 3)g.drawImage(img10, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);

      }
      if (hensin % 3 == 2) {
        g.drawImage(img11, blockx + 1, blocky + 1, Graphics.LEFT | Graphics.TOP);

      }

      //チェックの線
      g.setColor(0x606060);
      g.drawLine(40, 20, 40, 120);
      g.drawLine(60, 20, 60, 120);
      g.drawLine(80, 20, 80, 120);
      g.drawLine(100, 20, 100, 120);
      g.drawLine(20, 40, 120, 40);
      g.drawLine(20, 60, 120, 60);
      g.drawLine(20, 80, 120, 80);
      g.drawLine(20, 100, 120, 100);
      // These bands are painted over the sprites so that objects outside the field, such as items
      // starting at y -20 or enemies at y 120 and below, stay hidden.
      g.setColor(0x000000);
      g.fillRect(20, 10, 100, 10);
      g.fillRect(20, 120, 100, 10);
      g.setColor(0x707070);
      g.fillRect(20, 0, 100, 10);
      g.fillRect(20, 130, 100, 30);

      g.setColor(0xFFFFFF);
      g.drawString("只今:" + sc + "点", 20, 130, Graphics.LEFT | Graphics.TOP);
      // While the current score is at least the best, it is shown in yellow as the best.
      if (sc >= high) {
        g.setColor(0xFFFF00);
        g.drawString("最高:" + sc, 30, 143, Graphics.LEFT | Graphics.TOP);
      } else {
        g.setColor(0xFFFFFF);
        g.drawString("最高:" + high, 30, 143, Graphics.LEFT | Graphics.TOP);

      }
    }
    //初期化シーン
    if (gameState == 0) {
      g.setColor(0x000000);
      g.drawString("君は", 40, 50, Graphics.LEFT | Graphics.TOP);
      g.drawString("カブトムシ", 40, 70, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("next", 55, 140, Graphics.LEFT | Graphics.TOP);
    }


    if (gameState == 1) {
      g.setColor(0x000000);
      g.drawString("クワガタと", 35, 20, Graphics.LEFT | Graphics.TOP);
      g.drawString("穴を", 35, 40, Graphics.LEFT | Graphics.TOP);
      g.drawString("よけつつ、", 35, 60, Graphics.LEFT | Graphics.TOP);
      g.drawString("樹液をすう", 35, 80, Graphics.LEFT | Graphics.TOP);
      g.drawString("それだけ。", 35, 100, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("next", 55, 140, Graphics.LEFT | Graphics.TOP);
    }

    if (gameState == 7) {
      g.setColor(0x000000);
      g.drawString("穴に", 35, 35, Graphics.LEFT | Graphics.TOP);
      g.drawString("落ちたら", 35, 55, Graphics.LEFT | Graphics.TOP);
      g.drawString("終了です。", 35, 75, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("next", 55, 140, Graphics.LEFT | Graphics.TOP);
    }


    //失格
    if (gameState == 4) {
      //背景
      g.setColor(0x0000FF);
      g.fillRect(30, 30, 80, 80);
      g.setColor(0xFFFFFF);
      g.fillRect(35, 35, 70, 70);
      //メインテキスト
      g.setColor(0x000000);
      g.drawString("カブトムシ", 40, 50, Graphics.LEFT | Graphics.TOP);
      g.drawString("失格です。", 40, 70, Graphics.LEFT | Graphics.TOP);

      g.setColor(0xFFFFFF);
      g.drawString("try again", 40, 130, Graphics.LEFT | Graphics.TOP);

    }
    //成功
    if (gameState == 3) {
      //背景
      g.setColor(0xFF0000);
      g.fillRect(30, 30, 80, 80);
      g.setColor(0xFFFFFF);
      g.fillRect(35, 35, 70, 70);
      //メインテキスト
      g.setColor(0x000000);
      g.drawString("君は", 55, 40, Graphics.LEFT | Graphics.TOP);
      g.drawString("りっぱな", 45, 60, Graphics.LEFT | Graphics.TOP);
      g.drawString("カブトムシ", 40, 80, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("congratulation!", 25, 130, Graphics.LEFT | Graphics.TOP);

    }

    //最高点達成
    //背景色がかわる
    if (gameState == 5) {
      //背景
      if (iro % 2 == 1) {
        g.setColor(0xFF0000);
      } else {
        g.setColor(0x00FFFF);
      }
      g.fillRect(30, 30, 80, 80);
      g.setColor(0xFFFFFF);
      g.fillRect(35, 35, 70, 70);
      //メインテキスト
      g.setColor(0x000000);
      g.drawString("君は", 55, 40, Graphics.LEFT | Graphics.TOP);
      g.drawString("王者", 55, 60, Graphics.LEFT | Graphics.TOP);
      g.drawString(high + "点", 40, 80, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("congratulation!", 25, 130, Graphics.LEFT | Graphics.TOP);

    }

    if (gameState == 6) {
      g.setColor(0x000000);
      g.drawString("もう一度？", 35, 60, Graphics.LEFT | Graphics.TOP);
      g.setColor(0xFFFFFF);
      g.drawString("continue?", 40, 130, Graphics.LEFT | Graphics.TOP);
    }
  }
}
