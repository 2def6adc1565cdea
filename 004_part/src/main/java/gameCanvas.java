import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Single-canvas game on a 20-pixel grid inside the 20..120 playfield. gameState is 0 for the
 * title, 1 and 7 for the instruction pages, 2 while playing, 3/4/5 for the result screens and 6
 * for the continue prompt. FIRE advances through them.
 */
public class gameCanvas extends Canvas {
  int blockx;
  int iro;
  int gameState;
  int sc;//点数
  int hensin;
  int high;
  int facing;
  int blocky;
  int y;
  int i;
  int y2;
  int i2;
  int y3;
  int y4;
  int i3;
  int i4;
  int i5;
  int i6;
  int i7;
  int y6;
  int dy;
  Random rand = new Random();
  Random rando = new Random();
  Random rand3 = new Random();
  Random rand4 = new Random();
  Random rand5 = new Random();
  Random rand6 = new Random();
  Random rand7 = new Random();
  int[] x = new int[4];
  int[] x2 = new int[4];
  int[] x3 = new int[3];
  int[] x4 = new int[3];
  int[] x5 = new int[5];
  int[] y5 = new int[5];
  int[] x6 = new int[5];
  private Image img1, img2, img3, img4, teki, jueki, img7, img8, img9;
  private Image img10, img11;

  PhrasePlayer PP = PhrasePlayer.getPlayer();
  PhraseTrack[] sound = new PhraseTrack[3];

  /**
   * Reads the high score from record 1 of store "hs". On first run it adds a zeroed 200-byte
   * record so that record 1 exists for saveHighScore's setRecord, and high keeps its current
   * value.
   */
  void loadHighScore() {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("hs", true);
      byte[] score = new byte[200];
      if (recordStore.getNumRecords() == 0) {
        recordStore.addRecord(score, 0, score.length);
      } else {
        score = recordStore.getRecord(1);
        // Reverses the two-digit split done by saveHighScore: bytes 34 and 12 give 34 + 12 * 100 =
        // 1234.
        high = score[0] + score[1] * 100;
      }

      recordStore.closeRecordStore();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }

  /**
   * Clamping to 0..9999 keeps both halves within 0..99, so each fits a signed byte and reads back
   * unchanged.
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
   * Full reset, used at construction and by the Reset command. It also returns to the title screen
   * and reloads the high score.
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
    y = 120;
    dy = -1;
    i = 0;
    y2 = 140;
    i2 = 2;
    //弱敵
    y3 = 0;
    y4 = -20;
    i3 = 0;
    i4 = 3;
    //盾
    i5 = 4;
    i6 = 4;
    //強敵
    i7 = 0;
    y6 = 150;
    //敵戦車
    x[0] = 20;
    x[1] = 40;
    x[2] = 80;
    x[3] = 100;

    x2[0] = 20;
    x2[1] = 40;
    x2[2] = 80;
    x2[3] = 100;

    x3[0] = 40;
    x3[1] = 60;
    x3[2] = 80;
    x4[0] = 40;
    x4[1] = 60;
    x4[2] = 80;
    //盾
    x5[0] = 20;
    x5[1] = 40;
    x5[2] = 60;
    x5[3] = 80;
    x5[4] = 100;
    y5[0] = 20;
    y5[1] = 40;
    y5[2] = 60;
    y5[3] = 80;
    y5[4] = 100;
    //強敵
    x6[0] = 20;
    x6[1] = 40;
    // 100 appears twice, so the strong enemy picks column 100 in two of five draws.
    x6[2] = 100;
    x6[3] = 80;
    x6[4] = 100;
    sound[2].stop();
    loadHighScore();
  }

  /**
   * Advances one tick. Outside play it puts every position back to its start value on each tick,
   * so play always begins from the same layout.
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
      y = 120;
      dy = -1;
      i = 0;
      y2 = 140;
      i2 = 2;
      //弱敵
      y3 = 0;
      y4 = -20;
      i3 = 3;
      i4 = 0;
      //盾
      i5 = 4;
      i6 = 4;
      //強敵
      i7 = 0;
      y6 = 150;
      sound[2].stop();
    }
    if (gameState == 2) { //ゲーム中

      //得点が-500未満になったら終了
      if (sc < -500) {
        gameState = 4;
      }
      sound[2].play(0);
      //当たり判定
      if (x3[i] == blockx && y <= blocky + 20 && y >= blocky) {
        // >>> 1 clears the sign bit, so the remainder is 0..2 and always a valid index. Every
        // random pick below uses the same pattern.
        i = (rand.nextInt() >>> 1) % 3;
        y = 130;
        sc = sc - 50;
        sound[0].play(1); //当ったときの音
      }
      if (x4[i2] == blockx && y2 <= blocky + 20 && y2 >= blocky) {
        i2 = (rando.nextInt() >>> 1) % 3;
        y2 = 140;
        sc = sc - 120;
        sound[0].play(1);
      }
      if (x6[i7] == blockx && y6 <= blocky + 20 && y6 >= blocky) {
        i7 = (rand7.nextInt() >>> 1) % 5;
        y6 = 150;
        sc = sc - 120;
        sound[0].play(1);
      }
      //自機とかけら

      if (x[i3] == blockx && y3 >= blocky && y3 <= blocky + 20) {
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;
        sc = sc + 20;
        sound[1].play(1);
      }
      if (x2[i4] == blockx && y4 >= blocky && y4 <= blocky + 20) {
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -20;
        sc = sc + 20;
        sound[1].play(1);
      }
      //かけらと敵戦車
      if (x[i3] == x3[i] && y3 >= y) {
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;
      }
      if (x[i3] == x4[i2] && y3 >= y2) {
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;
      }
      if (x[i3] == x6[i7] && y3 >= y6) {
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;
      }
      if (x2[i4] == x3[i] && y4 >= y) {
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -30;
      }
      if (x2[i4] == x4[i2] && y4 >= y2) {
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -30;
      }
      if (x2[i4] == x6[i7] && y4 >= y6) {
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -20;
      }
      //画面外リセット
      if (y <= -20) {
        i = (rand.nextInt() >>> 1) % 3;
        y = 120;
      }
      if (y2 <= -20) {
        i2 = (rando.nextInt() >>> 1) % 3;
        y2 = 130;
      }
      if (y6 <= -20) {
        i7 = (rand7.nextInt() >>> 1) % 5;
        y6 = 150; //強い
      }

      if (y3 >= 120) {
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;
      }
      if (y4 >= 120) {
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -30;
      }
      //盾
      //敵戦車の盾当たり判定
      if (y5[i6] == y - 2 && x5[i5] == x3[i]) { //戦車が盾を壊す
        i5 = (rand5.nextInt() >>> 1) % 5;
        i6 = (rand6.nextInt() >>> 1) % 5;
        i = (rand.nextInt() >>> 1) % 3;
        y = 120;

      }
      if (y5[i6] == y6 - 2 && x5[i5] == x6[i7]) { //強敵が盾を壊す
        i5 = (rand5.nextInt() >>> 1) % 5;
        i6 = (rand6.nextInt() >>> 1) % 5;
        i7 = (rand7.nextInt() >>> 1) % 5;
        y6 = 150; //強い

      }
      if (y5[i6] == y2 - 2 && x5[i5] == x4[i2]) {
        i5 = (rand5.nextInt() >>> 1) % 5;
        i6 = (rand6.nextInt() >>> 1) % 5;
        i2 = (rando.nextInt() >>> 1) % 3;
        y2 = 120;

      }
      if (y5[i6] == y3 && x5[i5] == x[i3]) {
        i5 = (rand5.nextInt() >>> 1) % 5;
        i6 = (rand6.nextInt() >>> 1) % 5;
        i3 = (rand3.nextInt() >>> 1) % 4;
        y3 = -20;

      }
      //盾をこわす
      if (y5[i6] == y4 && x5[i5] == x2[i4]) {
        i5 = (rand5.nextInt() >>> 1) % 5;
        i6 = (rand6.nextInt() >>> 1) % 5;
        i4 = (rand4.nextInt() >>> 1) % 4;
        y4 = -20;

      }
      //自機の当たり判定
      if (y5[i6] == blocky && x5[i5] == blockx) {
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

      // dy is -1, so enemies rise one pixel per tick while drops fall one pixel per tick.
      y = y + dy;
      y2 = y2 + dy;
      y3 = y3 - dy;
      y4 = y4 - dy;
      y6 = y6 + dy;
    }
  }

  protected synchronized void keyPressed(int keyCode) {

    int action = getGameAction(keyCode);
    if (action == Canvas.RIGHT) {
      // Steps are 20 pixels, keeping blockx and blocky on 20, 40, 60, 80 or 100. These match the
      // object columns, so the equality tests can hit.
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
    // Only presses during play change the form, and hensin is also zeroed on each tick outside
    // play.
    if (action == Canvas.FIRE) {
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

  public synchronized void paint(Graphics g) {
    g.setColor(0x707070);
    g.fillRect(0, 0, 140, 160);
    g.setColor(0x000000);
    g.fillRect(10, 10, 120, 120);
    g.setColor(0xFFFFFF);
    g.fillRect(20, 20, 100, 100);

    if (gameState == 2) {
      g.setColor(0x000000);
      g.fillRect(x5[i5], y5[i6], 20, 20);

      g.drawImage(jueki, x[i3] + 1, y3 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(jueki, x2[i4] + 1, y4 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, x3[i] + 1, y + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, x4[i2] + 1, y2 + 1, Graphics.LEFT | Graphics.TOP);
      g.drawImage(teki, x6[i7] + 1, y6 + 1, Graphics.LEFT | Graphics.TOP);
      g.setColor(0x000000);
      // Redrawn after the sprites so the square stays on top of anything overlapping it.
      g.fillRect(x5[i5], y5[i6], 20, 20);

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
      g.setColor(0x000000);
      // These masks above and below the playfield hide objects waiting off-field, which sit as low
      // as y 150 or as high as -30.
      g.fillRect(20, 10, 100, 10);
      g.fillRect(20, 120, 100, 10);
      g.setColor(0x707070);
      g.fillRect(20, 0, 100, 10);
      g.fillRect(20, 130, 100, 30);

      g.setColor(0xFFFFFF);
      g.drawString("只今:" + sc + "点", 20, 130, Graphics.LEFT | Graphics.TOP);
      // While the running score is at or above the record, it is shown in yellow as the best.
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
