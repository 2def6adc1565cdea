/*
 * Plays Othello against the computer on a MIDP canvas, with the player as white (1) and the CPU as
 * black (2), under a chain rule: a stone that closes a line makes the far bracketing stone act as
 * if newly placed, so captures can cascade. A cross-toggling colour puzzle opens once the saved
 * high score reaches OMAKE_JOUKEN. gameState selects what every method does: keyPressed moves the
 * cursor, steps through the title menu and manual, or marks a legal move with fireOn, and each
 * updateGame call then plays the pending white move through playerProcess and check, followed by
 * the CPU reply through cpuProcess and userCheck. cpuCheck tries a move directly on the shared
 * field and tallies turned stones in the shared sum, so every caller copies the board first and
 * writes it back afterwards. check makes the real move with sounds and a pause per square, paint
 * draws whatever the shared fields hold at that moment, and gameJudge and scoreCul close a game
 * and write a new record to the record store.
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

public class gameCanvas extends Canvas   
{
  /**
   * Shared by rand(), which draws every CPU move choice, the NORMAL level's one-in-five roll and
   * every scramble press of the puzzle.
   */
  Random rand = new Random();
  
  /**
   * The four tracks in sound are all taken from this one player in the constructor, and efect
   * stops and restarts one of them by index.
   */
  PhrasePlayer PP = PhrasePlayer.getPlayer();
  //0:BGM 1:クリック音 2:石を置く音 3:クリア音
  PhraseTrack[] sound = new PhraseTrack[4];

  private Image stoneWhite;
  private Image stoneBlack;
  private Image title;
  
  /**
   * check waits this long after each square it sets, the start square included, so a line that
   * closes two enemy stones holds the game for 3 × 600 = 1800 ms.
   */
  final int CHECK_SLEEP = 600; //石を返すごとのウェイト(ミリ秒)
  
  //0:タイトル画面 1:ゲーム画面 2:白の勝利 3:黒の勝利 4:引き分け 5:おまけ 6:おまけ終了
  int gameState = 0;

  //マニュアル
  final int PAGE = 5; //マニュアルのページ数
  /**
   * Kept within 0..PAGE-1 by LEFT and RIGHT while manual is on; closing the manual does not reset
   * it, so reopening shows the page last viewed.
   */
  int manualPage = 0; //マニュアルのページ
  boolean manual = false; //マニュアル表示のオンオフ
  
  //ゲーム設定(タイトル画面の各値を代入)
  int level = 1; //0:マニュアル｜1:EASY｜2;NORMAL｜3:HARD|4：おまけ
  /**
   * Advanced once per updateGame call; tenmetu flips at every multiple of 15 and the counter
   * restarts at 1000, so the step across the restart lasts 25 calls (991 to 1000, then 1 to 15)
   * instead of 15.
   */
  int tenmetuCounter = 0; //フレーム数
  boolean tenmetu = true; //true:表示 false:非表示
  
  //ゲーム変数
  int [][] field = new int[8][8]; //0:空 1:白 2:黒
  int [][] cursor = new int[8][8]; //カーソルの位置
  int cursorX; //カーソルのX座標
  int cursorY; //カーソルのY座標
  /**
   * Starts true in initGame; playerProcess hands the turn to the CPU, and userCheck or the CPU's
   * skip path hand it back only when white has a legal move.
   */
  boolean user = false; //true:ユーザー番 false:CPU番
  /**
   * Raised by userCheck when white still has stones but no move; if the CPU then also finds no
   * move, cpuProcess judges the game, and any CPU move lowers it again.
   */
  boolean gameEnd = false; //ゲームの終わりを表す
  /**
   * Set by FIRE only after a trial shows the cursor square is legal, and read by updateGame to run
   * playerProcess; it stays set, blocking further FIRE presses, until userCheck or the CPU's skip
   * path returns the turn to the player.
   */
  boolean fireOn = false; //選択石の設定を行う
  /**
   * cpuCheck raises this whenever it writes trial stones into field, and each caller lowers it
   * after restoring the board; updateGame does not repaint while it is raised.
   */
  boolean process = false; //裏で処理中である

  /**
   * Shared tally written by cpuCheck; every caller zeroes it before a trial, and a nonzero value
   * afterwards means the tried square turns at least one stone.
   */
  int sum = 0; //ロジックの成功数
  int white = 0; //白の石の数
  int black = 0; //黒の石の数
  
  //最終結果
  int score = 0; //最終スコア
  /**
   * Loaded from and saved to record store "hs"; it picks the rank text on the title screen and,
   * once it reaches OMAKE_JOUKEN, lets LEFT and RIGHT select level 4.
   */
  int highScore = 0; 
  boolean newRecord = false; //ハイスコアの更新フラグ
  /**
   * Set to -1 before each move; check adds one for each line it turns, so a move that closes a
   * single line ends at 0, and rensaRecord counts a chain only when the total reaches 1 or more.
   */
  int rensa = 0; //一手の連鎖数
  int maxRensa = 0; //一手の最大連鎖
  int rensaCount = 0; //連鎖回数

  //連鎖の際に石を置いた場所を記録(14px * 14px で黄色に塗りつぶし)
  int rensaX; 
  /**
   * Holds the start square of the line check turned most recently; paint fills that cell yellow
   * while rensaing is set, marking where the current chain step began.
   */
  int rensaY;
  boolean rensaing;
  
  //おまけ
  boolean [][] omake = new boolean[8][8]; //true:色付き false:なし
  /**
   * True only while a puzzle is in play: initGame raises it, and clearing every cell or leaving
   * with key 0 lowers it, so cursor moves and presses are ignored on the clear screen.
   */
  boolean omakeUser = false; //おまけの操作が可能か
  final int OMAKE_JOUKEN = 200; //解放ハイスコア設定値
  int omakeCount; //石を置いた回数
  /**
   * Number of random presses, 5 to 30, used to scramble the puzzle; paint compares it with
   * omakeCount to choose the clear rating.
   */
  int omakeRandom; //初期配置でランダムに反転させた回数
  
  //コンストラクタ
  public gameCanvas()
  {
    // A load failure is only printed and construction continues; any image that failed to load
    // stays null.
    try
    {
      //リソース読み込み
      stoneWhite = Image.createImage("/stoneWhite.png");
      stoneBlack = Image.createImage("/stoneBlack.png");
      title = Image.createImage("/title.png");
    }
    catch ( IOException ioexception )
    {
      System.out.println("Cannnot read png");
    }
    // Tracks follow the index order given on sound, so efect(1), efect(2) and efect(3) pick the
    // click, placing and clear sounds, and sound[0] carries the background music.
    try
    {
      Phrase phrase = new Phrase("resource:bgm.spf");
      sound[0] = PP.getTrack();
      sound[0].setPhrase(phrase);
      
      Phrase phrase1 = new Phrase("resource:jse078.spf");
      sound[1] = PP.getTrack();
      sound[1].setPhrase(phrase1);
      
      Phrase phrase2 = new Phrase("resource:jse084.spf");
      sound[2] = PP.getTrack();
      sound[2].setPhrase(phrase2);
      
      Phrase phrase3 = new Phrase("resource:jj2003.spf");
      sound[3] = PP.getTrack();
      sound[3].setPhrase(phrase3);
    }
    catch(IOException e)
    {
      System.out.println("Cannnot read spf");
    }
    // Loaded here so the first title screen already shows the stored rank and the puzzle level is
    // selectable if it was unlocked earlier.
    loadHighScore();
    initGame();
  }
  
  //ゲーム初期化メソッド
  public void initGame()
  {
    //カーソルの位置
    cursorX=2;
    cursorY=2;
    // initGame reads gameState, so callers set it to 1 or 5 before calling; the constructor's call
    // happens at state 0, where only the counters and flags below are reset.
    if(gameState == 1) //フィールドの初期化
    {
      for(int x=0;x<8;x++)
      {
        for(int y=0;y<8;y++)
        {
          field[x][y] = 0;
        }
      }
      field[3][3] = 1;
      field[4][4] = 1;
      field[3][4] = 2;
      field[4][3] = 2;
      sound[0].play(0);
    }
    //ゲーム初期化
    score = 0;
    rensa = 0;
    maxRensa = 0;
    rensaCount = 0;
    white = 0;
    black = 0;
    newRecord = false;
    user = true;
    gameEnd = false;
    rensaing = false;
    fireOn = false;
    process = false;
    if(gameState == 5) //おまけレベル時の処理
    {
      omakeRandom = rand(5,30); //ランダムに反転させる回数
      for(int x=0;x<8;x++)
      {
        for(int y=0;y<8;y++)
        {
          // The field is emptied so that no stones are drawn in this mode, and the colours of a
          // puzzle left with 0 are cleared before the new one is built.
          field[x][y] = 0;
          omake[x][y] = false;
        }
      }
      // Each toggle is its own inverse and the order of toggles does not matter, so pressing the
      // same squares again undoes the scramble; if every square is drawn an even number of times,
      // the board starts blank and the next updateGame call declares it cleared.
      for(int n=0;n<omakeRandom;n++)
      {
        omake(rand(0,7),rand(0,7));
      }
      
      omakeUser = true;
      omakeCount = 0;
      sound[0].play(0);
    }
  }
  
  /**
   * Advances the game by one step: it drives the blink timer, repaints only in state 1, runs any
   * pending player move and the CPU reply, and checks whether the puzzle is cleared. A move runs
   * to completion inside this call, chain animation and pauses included.
   */
  public void updateGame()
  {
    //画面点滅処理の実装
    tenmetuCounter++;
    if(tenmetuCounter % 15 == 0)
    {
      tenmetu = !tenmetu;
    }
    if(tenmetuCounter == 1000) tenmetuCounter = 0;
    
    //画面を更新
    if(gameState == 1 && !process)
    {
      // serviceRepaints makes the queued paint finish before the turn logic below starts, so the
      // screen shows field as it stands before a move begins.
      repaint();
      serviceRepaints();
    }
    
    //ゲーム進行処理的な
    if(user && gameState == 1 && fireOn) //ユーザのターンでゲーム中の場合
    {
      rensa = -1; //連鎖数のリセット
      playerProcess(); //プレイヤーの処理(石を置いた時の処理)
    }
    
    // Runs right after playerProcess in the same call once that has set user to false, so one call
    // can hold both the player's move and the CPU reply.
    if(!user && gameState == 1) //コンピューターのターンでゲーム中の場合
    {
      rensa = -1; //連鎖数のリセット
      cpuProcess(); //コンピューターの処理
      // Must follow cpuProcess: from the board the CPU left, it decides whether white may move,
      // whether the game ends as a loss, or whether gameEnd is raised.
      userCheck(); //次がユーザーターンの場合に石を置けるかのチェック
    }
    
    if(gameState == 5) //おまけモード時
    {
      if(omakeUser)
      {
        // count only ever reaches 1: the inner loop breaks on the first coloured cell and the
        // outer loop's count==0 test stops the scan, so 0 means every cell is clear.
        int count = 0;
        for(int x = 0; x<8 & count == 0; x++)
        {
          for(int y = 0; y<8; y++)
          {
            if(omake[x][y]) count++;
            if(count != 0) break;
          }
        }
        if(count == 0) //全てのマスの色が消えた時
        {
          sound[0].stop();
          efect(3);
          omakeUser = false;
          gameState = 6;
        }
      }
    }
  }
  
  //キー処理
  protected synchronized void keyPressed(int keyCode)
  {
    // Each branch tests gameState itself, so a key only acts in the states it names; cursor moves
    // stay within 0..7 and are ignored on the CPU's turn or when no puzzle is active.
    switch(getGameAction(keyCode))
    {
      case UP:
        if(gameState == 1 && user && cursorY > 0) cursorY--;
        if(gameState == 5 && omakeUser && cursorY > 0) cursorY--;
        break;
        
      case LEFT:
        if(gameState == 0) //タイトル画面、マニュアルのモード変更
        {
          // Cycles the title choice downward: 3 to 2 to 1 to 0, then 0 wraps to 4 when the high
          // score reaches OMAKE_JOUKEN and to 3 otherwise, and 4 steps to 3.
          if(!manual) //通常の場合
          {
            if(level>0)
            {
              level--;
            }
            else if(level==0 && highScore >= OMAKE_JOUKEN)
            {
              level=4;
            }
            else
            {
              level=3;
            }
          }
          else //マニュアル表示中
          {
            if(manualPage > 0)
            {
              manualPage--;
            }
          }
        }
        if(gameState == 1 && user && cursorX > 0) cursorX--;
        if(gameState == 5 && omakeUser && cursorX > 0) cursorX--;
        break;
        
      case RIGHT:
        if(gameState == 0) //タイトル画面、マニュアルのモード変更
        {
          if(!manual)
          {
            // Cycles upward: 0 to 1 to 2 to 3, then 3 goes to 4 only if unlocked and otherwise
            // back to 0; from 4 both tests fail and it wraps to 0.
            if(level<3)
            {
              level++;
            }
            else if(level<4 && highScore >= OMAKE_JOUKEN)
            {
              level++;
            }
            else
            {
              level=0;
            }
          }
          else //マニュアル表示中
          {
            if(manualPage < PAGE-1)
            {
              manualPage++;
            }
          }
        }
        if(gameState == 1 && user && cursorX < 7) cursorX++;
        if(gameState == 5 && omakeUser && cursorX < 7) cursorX++;
        break;
        
      case DOWN:
        if(gameState == 1 && user && cursorY < 7) cursorY++;
        if(gameState == 5 && omakeUser && cursorY < 7) cursorY++;
        break;
        
      case FIRE:
        //自分の番、石を置く動作
        if(gameState == 1 && user && field[cursorX][cursorY] == 0 && !fireOn)
        {
          // The legality test runs cpuCheck with white on the live board, so the board is copied
          // first and written back afterwards; only sum is kept from the trial.
          sum = 0;
          int[][] fieldCopy = new int[8][8];
          for(int x=0; x<8; x++) //フィールドのコピー
          {
            for(int y=0; y<8; y++)
            {
              fieldCopy[x][y] = field[x][y];
            }
          }
          // For example, with the cursor at (2,3), black at (3,3) and white at (4,3), the
          // rightward scan sets (2,3) and (3,3) but counts only (3,3), leaving sum at 1 and making
          // the press legal.
          cpuCheck(1,cursorX,cursorY);
          for(int x=0; x<8; x++) //フィールドを戻す
          {
            for(int y=0; y<8; y++)
            {
              field[x][y] = fieldCopy[x][y];
            }
          }
          process = false;
          // A press on a square that turns nothing leaves fireOn unset, so it is ignored and the
          // player keeps the turn.
          if(sum != 0) //石が置ける場合
          {
            fireOn = true;
            sum = 0;
          }
        }
        
        // The break here leaves the action switch, so the title tests below cannot also act on
        // this press; level 4 must set gameState to 5 before initGame, which builds the board or
        // the puzzle from gameState.
        if(gameState == 0 && level!=0) //タイトル画面で難易度がマニュアル以外の場合
        {
          if(level == 4) gameState = 5; //オマケモード
          else
          {
            gameState = 1;
            user = true;
          }
          initGame();
          break; //開始の押下はここまで
        }
        // Closing is tested before opening: while the manual shows, level is 0, and resetting
        // level to 1 here stops the next test from reopening the manual on the same press.
        if(gameState == 0 && manual) //マニュアル有りの画面
        {
          manual = false;
          level = 1;
        }
        if(gameState == 0 && level == 0) //タイトルでマニュアルの場合
        {
          manual = true;
        }
        // Any result screen returns to the title with the level choice left as it was.
        if(gameState == 2 || gameState == 3 || gameState == 4)
        {
          gameState = 0;
        }
        // Must come before the state 6 test: pressing FIRE on the clear screen sets state 5 and
        // builds a fresh puzzle with omakeUser raised, and if this block ran afterwards the same
        // press would already toggle the new puzzle.
        if(gameState == 5 && omakeUser) //おまけモードの場合
        {
          omakeCount++;
          efect(2);
          omake(cursorX,cursorY);
        }
        if(gameState == 6) //おまけ終了の場合
        {
          gameState = 5;
          initGame();
        }
        break;
    }
    
    // Checked on the raw key code, apart from the game action above, so key 0 leaves the puzzle or
    // its clear screen at any point; the music is stopped because initGame starts it only for a
    // game or puzzle.
    switch(keyCode)
    {
      case KEY_NUM0:
        if(gameState == 5 || gameState == 6) //おまけの場合
        {
          sound[0].stop();
          gameState = 0;
          omakeUser = false;
        }
        break;
    }
  }
  
  //描画の処理
  public synchronized void paint(Graphics g)
  {
    //背景の適用
    if(gameState == 0 | gameState == 1)
    {
      // paint only reads the shared state; during a move it shows field partway through, because
      // check requests a repaint after setting each square.
      g.setColor(0xaa00);
    }
    else
    {
      g.setColor(125,125,125);
    }
    g.fillRect(0,0,getWidth(),getHeight());
    g.setColor(255,255,255);
    
    //タイトル画面の処理
    if(gameState == 0) //タイトル画面
    {
      if(!manual) //マニュアル表示中以外
      {
        //タイトル画像表示
        g.drawImage(title,(getWidth()-100)/2,15, Graphics.LEFT|Graphics.TOP);
        
        g.drawString("HISCORE : "+ highScore,getWidth()-3,2,Graphics.RIGHT|Graphics.TOP);
        
  
        //PUSH ENTER の点滅表示
        if(tenmetu)
        {
          g.drawString("PUSH ENTER",34,62,Graphics.LEFT|Graphics.TOP);
        }
        
        g.setColor(0,130,130); //各文字の背景
        g.fillRect(0,100,getWidth(),15);
        g.setColor(255,255,255);
        
        //カーソルキーと難易度の表示文字
        g.drawString("←",19,100,Graphics.LEFT|Graphics.TOP);
        g.drawString("→",99,100,Graphics.LEFT|Graphics.TOP);
        if(level == 1 || level == 2 || level == 3) g.drawString("ゲームレベル",30,85,Graphics.LEFT|Graphics.TOP);
        
        //難易度の表示
        switch(level)
        {
          case 0:
            g.drawString("マニュアル",34,100,Graphics.LEFT|Graphics.TOP);
            break;
          case 1:
            g.drawString("EASY",34,100,Graphics.LEFT|Graphics.TOP);
            break;
          case 2:
            g.drawString("NORMAL",34,100,Graphics.LEFT|Graphics.TOP);
            break;
          case 3:
            g.drawString("HARD",34,100,Graphics.LEFT|Graphics.TOP);
            break;
          case 4:
            g.drawString("おまけ",34,100,Graphics.LEFT|Graphics.TOP);
            break;
        }
        
        //称号表示の処理
        g.drawString("称号",2,120,Graphics.LEFT|Graphics.TOP);
        g.setColor(255,200,0);
        // Ranks follow fixed bands of the saved high score: 0, 1–49, 50–99, 100–149, 150–199,
        // 200–399 and 400 up; a record of 180, for example, falls in the fifth band.
        if(highScore == 0)
          g.drawString("おせろ〜ど初心者",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore < 50)
          g.drawString("おせろ〜ど初級者",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore < 100)
          g.drawString("おせろ〜ど中級者",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore < 150)
          g.drawString("おせろ〜ど上級者",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore < 200)
          g.drawString("おせろ〜どプロ",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore < 400)
          g.drawString("おせろ〜どﾏｽﾀｰ",30,120,Graphics.LEFT|Graphics.TOP);
        else if(highScore >= 400)
          g.drawString("おせろ〜どロード",30,120,Graphics.LEFT|Graphics.TOP);
        
      }
      else //マニュアル表示画面
      {
        g.setColor(55,55,55);
        g.fillRect(2, 20, getWidth()-4, 105);
        g.setColor(255, 255, 255);
        if(tenmetu)
        {
          g.drawString("PUSH ENTER TO TITLE",3,5,Graphics.LEFT|Graphics.TOP);
        }
        switch(manualPage)
        {
          case 0:
            g.drawString("十字キーでカーソルの",3,20,Graphics.LEFT|Graphics.TOP);
            g.drawString("移動。決定ボタンでそ", 3, 35, Graphics.LEFT|Graphics.TOP);
            g.drawString("こに石を置きます。",3,50,Graphics.LEFT|Graphics.TOP);
            g.drawString("基本的に普通のオセロ",3,65,Graphics.LEFT|Graphics.TOP);
            g.drawString("と同じルールです。",3,80,Graphics.LEFT|Graphics.TOP);
            g.drawString("ただし、",3,95,Graphics.LEFT|Graphics.TOP);
            g.drawString("　　　　1/5　次へ→",8,125,Graphics.LEFT|Graphics.TOP);
            break;
            
          case 1:
            g.drawString("普通のオセロと違い、",3,20,Graphics.LEFT|Graphics.TOP);
            g.drawString("挟み込んだ対の石がそ", 3, 35, Graphics.LEFT|Graphics.TOP);
            g.drawString("こに今置かれたかのよ", 3, 50, Graphics.LEFT|Graphics.TOP);
            g.drawString("うに、そこから挟める", 3, 65, Graphics.LEFT|Graphics.TOP);
            g.drawString("石があれば、再び挟め", 3, 80, Graphics.LEFT|Graphics.TOP);
            g.drawString("るようになります。", 3, 95, Graphics.LEFT|Graphics.TOP);
            g.drawString("←前へ　2/5　次へ→",8,125,Graphics.LEFT|Graphics.TOP);
            break;
            
          case 2:
            g.drawString("この「連鎖」を用いれ", 3, 20, Graphics.LEFT|Graphics.TOP);
            g.drawString("ば、大逆転も可能だ！", 3, 35, Graphics.LEFT|Graphics.TOP);
            g.drawString("また、一回の連鎖が多", 3, 50, Graphics.LEFT|Graphics.TOP);
            g.drawString("いほど、スコアもアッ", 3, 65, Graphics.LEFT|Graphics.TOP);
            g.drawString("プ！！", 3, 80, Graphics.LEFT|Graphics.TOP);
            g.drawString("←前へ　3/5　次へ→",8,125,Graphics.LEFT|Graphics.TOP);
            break;
            
          case 3:
            g.drawString("スコアによって称号が", 3, 20, Graphics.LEFT|Graphics.TOP);
            g.drawString("変わるので、おせろ〜", 3, 35, Graphics.LEFT|Graphics.TOP);
            g.drawString("どロード(400点)を目", 3, 50, Graphics.LEFT|Graphics.TOP);
            g.drawString("指して頑張って下さい。", 3, 65, Graphics.LEFT|Graphics.TOP);
            g.drawString("詳しい説明は付属の", 3, 80, Graphics.LEFT|Graphics.TOP);
            g.drawString("readmeをお読みくださ", 3, 95, Graphics.LEFT|Graphics.TOP);
            g.drawString("い。", 3, 110, Graphics.LEFT|Graphics.TOP);
            g.drawString("←前へ　4/5　次へ→",8,125,Graphics.LEFT|Graphics.TOP);
            break;
            
            case 4:
              g.drawString("また、ハイスコアが", 3, 20, Graphics.LEFT|Graphics.TOP);
              g.drawString("200点以上になると、",3,35,Graphics.LEFT|Graphics.TOP);
              g.drawString("おまけゲームが遊べる", 3, 50, Graphics.LEFT|Graphics.TOP);
              g.drawString("ようになるぞ。これも", 3, 65, Graphics.LEFT|Graphics.TOP);
              g.drawString("なかなかの面白さなの", 3, 80, Graphics.LEFT|Graphics.TOP);
              g.drawString("で、是非ともおまけも", 3, 95, Graphics.LEFT|Graphics.TOP);
              g.drawString("やってほしい！", 3, 110, Graphics.LEFT|Graphics.TOP);
              g.drawString("←前へ　5/5",8,125,Graphics.LEFT|Graphics.TOP);
            break;
        }
        
      }
    }
    // Every non-title state shares one 120-pixel board centred on the canvas, 8 cells of 15 px
    // whose left edge is (getWidth()-120)/2; on a 132-pixel-wide canvas that edge is 6 and column
    // 3 starts at 6 + 45 = 51.
    if(gameState != 0) //ゲーム画面描画
    {
      //枠線処理
      g.setColor(0,0,0);
      // Nine lines per axis bound the eight cells, the first at offset 0 and the last at offset
      // 120.
      for(int i=0; i<9; i++)
      {
        g.drawLine(((getWidth() - 120) / 2), ((getHeight()-120)/2)+(15*i), 120+((getWidth()-120)/2), (((getHeight()-120)/2)+(15*i)));
        g.drawLine(((getWidth() - 120) / 2)+(15*i), ((getHeight()-120)/2), ((getWidth() - 120)/2)+(15*i), 120+((getHeight()-120)/2));
      }
      
      //カーソルの表示処理
      if(gameState != 5)
      {
        g.setColor(128,128,128); //カーソルの色
        // Fills are offset by 1 and 14 px wide so the grid lines around the cell stay visible.
        g.fillRect(((getWidth()-120)/2)+(15*cursorX)+1, ((getHeight()-120)/2)+(15*cursorY)+1, 14, 14); //塗りつぶし
      }
      
      //連鎖中は石を置いた場所を黄色で塗る
      g.setColor(255, 200, 0);
      // rensaing is set only while a move is running, so the yellow cell appears only in the
      // repaints made during check.
      if(rensaing)
      {
        g.fillRect(((getWidth()-120)/2)+(15*rensaX)+1, ((getHeight()-120)/2)+(15*rensaY)+1, 14, 14); //塗りつぶし
      }
      
      //オセロ描画
      for(int x=0; x<8; x++)
    {
      for(int y=0; y<8; y++)
      {
        // Stones are drawn after the cursor and highlight fills, so they sit on top of them.
        if(field[x][y] == 1) //白丸
        {
          g.drawImage(stoneWhite,((getWidth()-120)/2)+(15*x),((getHeight()-120)/2)+(15*y),
                             Graphics.LEFT|Graphics.TOP);
        }
        else if(field[x][y] == 2) //黒丸
        {
          g.drawImage(stoneBlack,((getWidth()-120)/2)+(15*x),((getHeight()-120)/2)+(15*y),
                             Graphics.LEFT|Graphics.TOP);
        }
      }
    }
      
      //リザルト画面の処理
      //白の勝利
      if(gameState == 2)
      {
        g.setColor(255,200,0);
        g.drawString("白 "+ white + " 対 " + black +"黒",15,5,Graphics.LEFT|Graphics.TOP);
        g.drawString("あなたの勝ち！", 15, 20, Graphics.LEFT|Graphics.TOP);
        g.drawString("連鎖回数 "+rensaCount,3,35,Graphics.LEFT|Graphics.TOP);
        g.drawString("最大連鎖 "+maxRensa,3,50,Graphics.LEFT|Graphics.TOP);
        g.drawString("スコア "+ score,3,65,Graphics.LEFT|Graphics.TOP);
        if(tenmetu)
        {
          g.drawString("PUSH ENTER TO TITLE", 3, 125, Graphics.LEFT|Graphics.TOP);
        }
      }
      
      //黒の勝利
      if(gameState == 3)
      {
        g.setColor(255,200,0);
        g.drawString("白 " +white+ " 対 " +black+ "黒",15,5,Graphics.LEFT|Graphics.TOP);
        g.drawString("あなたの負け", 15, 20, Graphics.LEFT|Graphics.TOP);
        g.drawString("連鎖回数 "+rensaCount,3,35,Graphics.LEFT|Graphics.TOP);
        g.drawString("最大連鎖 "+maxRensa,3,50,Graphics.LEFT|Graphics.TOP);
        g.drawString("スコア "+ score,3,65,Graphics.LEFT|Graphics.TOP);
        if(tenmetu)
        {
          g.drawString("PUSH ENTER TO TITLE", 3, 125, Graphics.LEFT|Graphics.TOP);
        }
      }
      
      //引き分け処理
      if(gameState == 4)
      {
        g.setColor(255, 200, 0);
        g.drawString("白 "+white+" 対 "+black+"黒",15,5,Graphics.LEFT|Graphics.TOP);
        g.drawString("引き分け",15,20,Graphics.LEFT|Graphics.TOP);
        g.drawString("連鎖回数 "+rensaCount,3,35,Graphics.LEFT|Graphics.TOP);
        g.drawString("最大連鎖 "+maxRensa,3,50,Graphics.LEFT|Graphics.TOP);
        g.drawString("スコア "+score,3,65,Graphics.LEFT|Graphics.TOP);
        if(tenmetu)
        {
          g.drawString("PUSH ENTER TO TITLE",3,125,Graphics.LEFT|Graphics.TOP);
        }
      }
      
      //ハイスコア更新情報の表示
      if((gameState == 2 || gameState == 3 || gameState == 4) && newRecord)
      {
        g.setColor(200, 200, 0); //薄い黄色
        if(tenmetu)
        {
          g.drawString("NEW RECORD",15,80,Graphics.LEFT|Graphics.TOP);
        }
      }
      
      //おまけの画面処理
      if(gameState == 5)
      {
        g.setColor(255, 150, 150);
        g.drawString("PUSH '0' TO TITLE", 1, 1, Graphics.LEFT|Graphics.TOP);
        g.setColor(0, 200, 255);
        for(int x = 0; x < 8; x++) //色の付いたマスを塗る
        {
          for(int y=0; y < 8; y++)
          {
            if(omake[x][y])
            {
              g.fillRect(((getWidth()-120)/2)+(15*x)+1, ((getHeight()-120)/2)+(15*y)+1, 14, 14); //塗りつぶし
            }
          }
        }
        // In the puzzle the cursor is drawn as the white stone image over its cell instead of the
        // grey fill used in a game.
        g.drawImage(stoneWhite,((getWidth()-120)/2)+(15*cursorX),((getHeight()-120)/2)+(15*cursorY),
                             Graphics.LEFT|Graphics.TOP);
        g.setColor(255, 150, 150);
        if(tenmetu)
        {
          g.drawString("十字型に色が反転",8,130,Graphics.LEFT|Graphics.TOP);
        }
        else
        {
          g.drawString("全ての色を消せ！",8,130,Graphics.LEFT|Graphics.TOP);
        }
        
      }
      if(gameState == 6)
      {
        g.setColor(255, 150, 150);
        g.drawString("PUSH '0' TO TITLE", 1, 1, Graphics.LEFT|Graphics.TOP);
        
        g.drawString("クリア！",40,20,Graphics.LEFT|Graphics.TOP);
        g.drawString("もう一回遊ぶには",3,35,Graphics.LEFT|Graphics.TOP);
        g.drawString("ENTERを押して下さい",3,50,Graphics.LEFT|Graphics.TOP);
        // For 12 scramble presses and 10 player presses the difference 2 is at most 20 and gives
        // the middle rating; 12 or more presses bring the difference to 0 or below and give the
        // first rating.
        if(omakeRandom - omakeCount<=0)
        {
          g.drawString("評価：パーフェクト",3,80,Graphics.LEFT|Graphics.TOP);
        }
        else if(omakeRandom - omakeCount<=20)
        {
          g.drawString("評価：グレート",3,80,Graphics.LEFT|Graphics.TOP);
        }
        else
        {
          g.drawString("評価：グッド",3,80,Graphics.LEFT|Graphics.TOP);
        }
      }
    }
  }
  
  //ランダム処理
  private int rand(int min, int max)
  {
    // The unsigned shift clears the sign bit so the remainder is never negative; rand(5,30) takes
    // it modulo 26 and adds 5, giving 5 to 30 inclusive. With max equal to min-1 the modulus is 0
    // and the division throws, so cpuProcess draws only once count and choiceCount are at least 1.
    return ((rand.nextInt() >>> 1) % (max - min + 1) + min);
  }
  
  //効果音を出すメソッド
  public void efect(int num)
  {
    sound[num].stop(); //読み込みを途中切りするので、前に演奏中の考慮
    sound[num].play(1); //一回演奏(ループではない)
  }
  
  //ウェイトをかけるメソッド
  public synchronized void sleep(long msec)
  {
    // Being synchronized, this holds the canvas monitor for the whole wait, so paint and
    // keyPressed, also synchronized, can run only between the waits check makes; an interrupt just
    // ends the wait early.
    try
    {
    Thread.sleep(msec);
    }
    catch(InterruptedException ie)
    {
      System.out.println("Cannnot sleep");
    }
    
  }
  
  //連鎖の記録を行う
  public void rensaRecord(int rensa)
  {
    // Called only for the player's moves, so rensaCount and maxRensa, which feed the score, leave
    // out the CPU's chains.
    if(rensa > 0)
    {
      rensaCount++;
    }
    if(rensa > maxRensa)
    {
      maxRensa = rensa;
    }
  }
  
  //スコアの計算を行う
  public void scoreCul()
  {
    //連鎖処理
    //通常：白石の数
    int count = 0;
    for(int x=0; x<8; x++)
    {
      for(int y=0; y<8; y++)
      {
        if(field[x][y] == 1)
        {
          count++;
        }
      }
    }
    // At HARD (level 3) with 40 white stones, 4 chains and a longest chain of 2: (40 + 8 + 10) × 3
    // = 174, multiplied by level again on a win gives 522, and the two bonuses below can each add
    // 50.
    score = (count + rensaCount * 2 + maxRensa * 5) * level;
    if(gameState == 2) //勝った場合はさらにレベル倍
    {
      score *= level;
    }
    //黒石を全て消した場合にはボーナス
    count = 0;
    for(int x=0; x<8; x++)
    {
      for(int y=0; y < 8; y++)
      {
        if(field[x][y] == 2)
        {
          count++;
        }
      }
    }
    if(count == 0) score += 50;
    //パーフェクトボーナス
    count = 0;
    for(int x=0; x<8; x++)
    {
      for(int y=0; y < 8; y++)
      {
        if(field[x][y] == 1)
        {
          count++;
        }
      }
    }
    // A board filled with white earns both bonuses, since it also has no black stones.
    if(count == 64) score += 50;
    
    // Only a strictly higher score is saved, so matching the record does not set newRecord.
    if(score>highScore)
    {
      highScore = score;
      newRecord = true;
      saveHighScore();
    }
  }
  
  //判定を出すメソッド
  public void gameJudge()
  {
    // white and black are added onto their current values, so they must be zero on entry; initGame
    // clears them at each start.
    for(int x = 0; x < 8; x++)
    {
      for(int y=0; y < 8; y++)
      {
        if(field[x][y] == 1)
        {
          white++;
        }
        else if(field[x][y] == 2)
        {
          black++;
        }
      }
    }
    // Ties go to state 4; the state has to be set before scoreCul, which multiplies by level a
    // second time only for state 2.
    if(white>black)
    {
      efect(2);
      gameState = 2;
    }
    else if(white<black)
    {
      gameState = 3;
    }
    else 
    {
      gameState = 4;
    }
    scoreCul(); //勝敗が決まってからスコアを計算
    sound[0].stop();
  }
  
  //ユーザーの処理
  public void playerProcess()
  {
    // White's move is made from the cursor square; updateGame set rensa to -1 just before, so the
    // value recorded here counts the lines turned beyond the first.
    int color = 1;
    check(color, cursorX, cursorY);
    rensaRecord(rensa);
    user=false;
    // Clearing rensaing removes the yellow highlight once the whole chain has finished.
    rensaing = false;
  }
  
  //石を置いたときの関数を表す
  //色とx,y座標を受け取ってリバース処理を行う
  public void check(int color, int x, int y)
  {
    // check relies on its caller having tried the square with cpuCheck, since it does not test
    // that the square is empty. Each of the eight scans walks away from (x,y) over stones; an
    // empty cell or the edge stops it, and own color after the adjacent enemy stone turns the run
    // and then recurses from the bracketing stone.
    int coution = 0; //引数で飛んできたマスはリバース不可
    // Raised on every call, recursive ones included; playerProcess and cpuProcess lower it after
    // the whole move.
    rensaing = true;
    int enemyColor = 2;
    if(color == 1)
    {
      enemyColor = 2;
    }
    else
    {
      enemyColor = 1;
    }
    //上方向
    if(y!=0 && field[x][y-1]==enemyColor)
    {
      coution = 0;
      // coution counts the cells already passed, so own color closes a line only with at least one
      // enemy stone between; an empty cell ends the scan with nothing turned.
      for(int i = y-1; i > -1; i--)
      {
        if(field[x][i] == 0)
        {
          break;
        }
        else if(field[x][i] == color && coution != 0)
        {
          // The run from the start square up to, but not including, the bracketing stone is set
          // one square per pause; the start square plays the placing sound, sets the highlight and
          // adds a chain step, and every later square plays the click sound.
          for(int j = y; j>i; j--)
          {
            field[x][j] = color;
            repaint();
            if(j == y)
            {
              efect(2);
              rensaX = x;
              rensaY = j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);   
          }
          coution = 0;
          // The recursion starts from the bracketing stone, which already holds color, and every
          // call that recurses has turned at least one enemy stone, so the depth is bounded by the
          // enemy stones on the board. The remaining directions of this call are then scanned on
          // the board the recursion left.
          check(color, x, i);
          break;
        }
        coution++;
      }
    }
    //右上
    if(x!=7 && y!=0 && field[x+1][y-1]==enemyColor)
    {
      coution = 0;
      // Diagonal scans index by distance i from the start, and the bounds tests come first in the
      // condition so the array is never read outside 0..7.
      for(int i = 1; i<8; i++)
      {
        if(x+i>7 || y-i<0 || field[x+i][y-i]==0)
        {
          break;
        }
        else if(field[x+i][y-i] == color && coution != 0)
        {
          for(int j=0; j<i; j++)
          {
            field[x+j][y-j] = color;
            repaint();
            if(j == 0)
            {
              efect(2);
              rensaX = x+j;
              rensaY = y-j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, x+i, y-i);
          break;
        }
        coution++;
      }
    }
    //右
    if(x!=7 && field[x+1][y]==enemyColor)
    {
      coution = 0;
      // Horizontal scans mirror the vertical ones with x and y swapped.
      for(int i = x+1; i<8; i++)
      {
        if(field[i][y] == 0)
        {
          break;
        }
        else if(field[i][y] == color && coution != 0)
        {
          for(int j=x; j<i; j++)
          {
            field[j][y] = color;
            repaint();
            if(j == x)
            {
              efect(2);
              rensaX = j;
              rensaY = y;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, i, y);
          break;
        }
        coution++;
      }
    }
    //右下
    if(x!=7 && y!=7 && field[x+1][y+1]==enemyColor)
    {
      coution = 0;
      for(int i=1; i<8; i++)
      {
        if(x+i>7 || y+i>7 || field[x+i][y+i]==0)
        {
          break;
        }
        else if(field[x+i][y+i]==color && coution!=0)
        {
          for(int j=0; j<i; j++)
          {
            field[x+j][y+j] = color;
            repaint();
            if(j==0)
            {
              efect(2);
              rensaX = x+j;
              rensaY = y+j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, x+i, y+i);
          break;
        }
        coution++;
      }
    }
    //下
    if(y!=7 && field[x][y+1]==enemyColor)
    {
      coution = 0;
      for(int i = y+1; i<8; i++)
      {
        if(field[x][i] == 0)
        {
          break;
        }
        else if(field[x][i] == color && coution != 0)
        {
          for(int j=y; j<i; j++)
          {
            field[x][j] = color;
            repaint();
            if(j==y)
            {
              efect(2);
              rensaX = x;
              rensaY = j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, x, i);
          break;
        }
        coution++;
      }
    }
    //左下
    if(x!=0 && y!=7 && field[x-1][y+1]==enemyColor)
    {
      coution = 0;
      for(int i=1; i<8; i++)
      {
        if(x-i<0 || y+i>7 || field[x-i][y+i]==0)
        {
          break;
        }
        else if(field[x-i][y+i]==color && coution!=0)
        {
          for(int j=0; j<i; j++)
          {
            field[x-j][y+j] = color;
            repaint();
            if(j==0)
            {
              efect(2);
              rensaX = x-j;
              rensaY = y+j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, x-i, y+i);
          break;
        }
        coution++;
      }
    }
    //左
    if(x!=0 && field[x-1][y]==enemyColor)
    {
      coution = 0;
      for(int i = x-1; i>-1; i--)
      {
        if(field[i][y] == 0)
        {
          break;
        }
        else if(field[i][y] == color && coution != 0)
        {
          for(int j=x; j>i; j--)
          {
            field[j][y] = color;
            repaint();
            if(j==x)
            {
              efect(2);
              rensaX = j;
              rensaY = y;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, i, y);
          break;
        }
        coution++;
      }
    }
    //左上
    if(x!=0 && y!=0 && field[x-1][y-1]==enemyColor)
    {
      coution = 0;
      for(int i=1; i<8; i++)
      {
        if(x-i<0 || y-i<0 || field[x-i][y-i]==0)
        {
          break;
        }
        else if(field[x-i][y-i]==color && coution!=0)
        {
          for(int j=0; j<i; j++)
          {
            field[x-j][y-j] = color;
            repaint();
            if(j==0)
            {
              efect(2);
              rensaX = x-j;
              rensaY = y-j;
              rensa++;
            }
            else
            {
              efect(1);
            }
            sleep(CHECK_SLEEP);
          }
          coution = 0;
          check(color, x-i, y-i);
          break;
        }
        coution++;
      }
    }
    
  }
  
  //ユーザが石を置けるかをチェックするメソッド
  public void userCheck()
  {
    // Decides after the CPU's move whether white can play: each square is tried with cpuCheck on
    // the live board, and the board is restored after every try because a trial writes stones into
    // field.
    int[][] fieldCopy = new int[8][8];
    for(int x=0;x<8;x++) //フィールドのコピー
    {
      for(int y=0;y<8;y++)
      {
        fieldCopy[x][y] = field[x][y];
      }
    }
    sum = 0;
    
    // The outer test user==false and the inner break stop at the first legal square; when
    // cpuProcess has already handed the turn over, the loop does not run at all.
    for(int i=0;i<8&&user==false;i++) //１つでも置けるマスが見つかったら終わり
    {
      for(int j=0;j<8;j++)
      {
        cpuCheck(1,i,j);
        for(int i2 = 0; i2<8; i2++)
        {
          for(int j2 = 0; j2<8; j2++)
          {
            field[i2][j2] = fieldCopy[i2][j2];
          }
        }
        if(sum != 0)
        {
          user = true;
          fireOn = false;
          break;
        }
      }
    }
    
    // With no white move, a board without white stones ends the game as a loss at once; otherwise
    // gameEnd lets the CPU move again, and cpuProcess ends the game if it cannot.
    if(!user)//置けるマスが見つからない場合
    {
      int count=0;
      for(int x=0;x<8;x++)
      {
        for(int y=0;y<8;y++)
        {
          if(field[x][y]==1)
          {
            count++;
          }
        }
      }
      if(count==0) //白石が全てない場合
      {
        gameJudge();
        gameState=3;
      }
      else //白石がある場合
      {
        gameEnd=true;
      }
    }
  }
  
  //CPU処理
  public void cpuProcess()
  {
    // count is the number of legal black squares, listed in taisyou and taisyou2 in scan order;
    // choice and choice2 hold the squares with the highest tally from cpuCheck, and all lists have
    // 64 slots, one per board square.
    int count=0;
    int taisyou[] = new int[64];
    int taisyou2[] = new int[64];
    int sum0 = 0; //最大ロジック数
    int choice[] = new int[64];
    int choice2[] = new int[64];
    int choiceCount = 0; //選択したロジック数
    int[][] fieldCopy = new int[8][8];
    
    for(int x=0; x<8; x++)
    {
      for(int y=0; y<8; y++)
      {
        fieldCopy[x][y] = field[x][y];
      }
    }
    
    for(int i=0; i<8; i++) //全てのマスのロジック数をカウントする
    {
      for(int j=0; j<8; j++)
      {
        sum=0;
        // sum is zeroed for each square so it measures only that trial; the board is restored
        // below before the next try.
        cpuCheck(2,i,j);
        if(sum!=0) //ロジックができる場合
        {
          taisyou[count]=i;
          taisyou2[count]=j;
          count++;
          // A new best resets choiceCount to 0 and writes slot 0, and the equality test just below
          // is then also true, so slot 1 gets the same square and choiceCount becomes 1; each
          // later tie adds one slot. Best A followed by tie B leaves slots A, A, B with
          // choiceCount 2.
          if(sum>sum0) //最大ロジックの場合
          {
            sum0=sum;
            choiceCount=0;
            choice[choiceCount]=i;
            choice2[choiceCount]=j;
          }
          if(sum==sum0) //最大ロジックと同じ場合
          {
            choiceCount++;
            choice[choiceCount]=i;
            choice2[choiceCount]=j;
          }
        }
        
        for(int x=0; x<8; x++) //フィールドを変更前に戻す
        {
          for(int y=0; y<8; y++)
          {
            field[x][y] = fieldCopy[x][y];
          }
        }
      }
    }
    
    //スキップ処理
    process = false;
    // With no black move, a board without black stones is a white win; otherwise the game ends if
    // white was already stuck (gameEnd), and if not, the turn passes to white when white has a
    // move and the game is judged when neither side has one.
    if(count==0)
    {
      int count2=0;
      for(int x=0; x<8; x++)
      {
        for(int y=0; y<8; y++)
        {
          if(field[x][y]==2)
          {
            count2++;
          }
        }
      }
      if(count2==0)
      {
        gameJudge();
        efect(2);
        gameState=2;
        return;
      }
      else
      {
        if(gameEnd) //ゲームの終了手前
        {
          gameJudge();
        }
        else
        {
          // user is false on entry because cpuProcess runs only on the CPU's turn, so this scan
          // stops at the first white move just as userCheck does.
          sum=0;
          for(int i=0;i<8&&user==false;i++) //１つでも置けるマスが見つかったら終わり
          {
            for(int j=0;j<8;j++)
            {
              cpuCheck(1,i,j);
              for(int x=0; x<8; x++) //フィールドを変更前に戻す
              {
                for(int y=0; y<8; y++)
                {
                  field[x][y] = fieldCopy[x][y];
                }
              }
              if(sum != 0)
              {
                user = true;
                fireOn = false;
                break;
              }
            }
          }
          process = false;
          if(!user)
          {
            gameJudge();
          }
        }
        
        return;
      }
    }
    
    // The CPU has a move, so an earlier white pass no longer ends the game.
    gameEnd=false;
    
    // level picks the strategy: 1 draws uniformly from all count legal squares, 2 mixes a best
    // square with a random legal one, and any other level always draws among the best squares.
    if(level == 1) //EASYの場合
    {
      int xRand = rand(0,count-1);
      check(2,taisyou[xRand],taisyou2[xRand]);
    }
    else if(level == 2) //NORMALの場合
    {
      int rank = rand(1,5); //５分の１で最良手
      if(rank == 1)
      {
        int xRand = rand(0,choiceCount-1);
        check(2,choice[xRand],choice2[xRand]);
      }
      else
      {
        int xRand = rand(0,count-1);
        check(2,taisyou[xRand],taisyou2[xRand]);
      }
    }
    else
    {
      int xRand = rand(0,choiceCount-1);
      check(2,choice[xRand],choice2[xRand]);
    }
    // Cleared after the CPU's move; the CPU's chain steps are never passed to rensaRecord.
    rensaing = false;
  }
  
  //CPUがロジックをした場合の色反転の動きを確認する(数はsumに加算)
  public void cpuCheck(int color, int x, int y)
  {
    // Runs the same scans as check without sound, pauses or repaint; it still writes turned stones
    // into field, so callers copy and restore the board, and sum gains one per turned square other
    // than the start.
    process = true;
    int coution = 0; //引数で飛んできたマスはリバース不可
    int enemyColor = 2;
    if(color == 1)
    {
      enemyColor = 2;
    }
    else
    {
      enemyColor = 1;
    }
    
    // Only an empty square is tried. The recursive calls below pass the bracketing square, which
    // already holds color, so they fail this test and return at once; sum therefore counts only
    // the lines turned from the tried square itself.
    if(field[x][y]==0)
    {
      //上
      if(y!=0 && field[x][y-1]==enemyColor)
      {
        coution=0;
        for(int i=y-1; i>-1; i--)
        {
          if(field[x][i]==0)
          {
            break;
          }
          else if(field[x][i]==color && coution!=0)
          {
            for(int j=y; j>i; j--)
            {
              field[x][j]=color;
              // The start square is set but not counted, so the tally is the number of enemy
              // stones turned.
              if(j!=y)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x,i);
            break;
          }
          coution++;
        }
      }
      //右上
      if(x!=7 && y!=0 && field[x+1][y-1]==enemyColor)
      {
        coution=0;
        for(int i=1; i<8; i++)
        {
          if(x+i>7 || y-i<0 || field[x+i][y-i]==0)
          {
            break;
          }
          else if(field[x+i][y-i]==color && coution!=0)
          {
            for(int j=0; j<i; j++)
            {
              field[x+j][y-j]=color;
              if(j!=0)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x+i,y-i);
            break;
          }
          coution++;
        }
      }
      //右
      if(x!=7 && field[x+1][y]==enemyColor)
      {
        coution=0;
        for(int i=x+1; i<8; i++)
        {
          if(field[i][y]==0)
          {
            break;
          }
          else if(field[i][y]==color && coution!=0)
          {
            for(int j=x; j<i; j++)
            {
              field[j][y]=color;
              if(j!=x)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,i,y);
            break;
          }
          coution++;
        }
      }
      //右下
      if(x!=7 && y!=7 && field[x+1][y+1]==enemyColor)
      {
        coution=0;
        for(int i=1; i<8; i++)
        {
          if(x+i>7 || y+i>7 || field[x+i][y+i]==0)
          {
            break;
          }
          else if(field[x+i][y+i]==color && coution!=0)
          {
            for(int j=0; j<i; j++)
            {
              field[x+j][y+j]=color;
              if(j!=0)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x+i,y+i);
            break;
          }
          coution++;
        }
      }
      //下
      if(y!=7 && field[x][y+1]==enemyColor)
      {
        coution=0;
        for(int i=y+1; i<8; i++)
        {
          if(field[x][i]==0)
          {
            break;
          }
          else if(field[x][i]==color && coution!=0)
          {
            for(int j=y; j<i; j++)
            {
              field[x][j]=color;
              if(j!=y)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x,i);
            break;
          }
          coution++;
        }
      }
      //左下
      if(x!=0 && y!=7 && field[x-1][y+1]==enemyColor)
      {
        coution=0;
        for(int i=1; i<8;i++)
        {
          if(x-i<0 || y+i>7 || field[x-i][y+i]==0)
          {
            break;
          }
          else if(field[x-i][y+i]==color && coution!=0)
          {
            for(int j=0; j<i; j++)
            {
              field[x-j][y+j]=color;
              if(j!=0)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x-i,y+i);
            break;
          }
          coution++;
        }
      }
      //左
      if(x!=0 && field[x-1][y]==enemyColor)
      {
        coution=0;
        for(int i=x-1;i>-1;i--)
        {
          if(field[i][y]==0)
          {
            break;
          }
          else if(field[i][y]==color && coution!=0)
          {
            for(int j=x; j>i; j--)
            {
              field[j][y]=color;
              if(j!=x)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,i,y);
            break;
          }
          coution++;
        }
      }
      //左上
      if(x!=0 && y!=0 && field[x-1][y-1]==enemyColor)
      {
        coution=0;
        for(int i=1; i<8; i++)
        {
          if(x-i<0||y-i<0||field[x-i][y-i]==0)
          {
            break;
          }
          else if(field[x-i][y-i]==color && coution!=0)
          {
            for(int j=0; j<i; j++)
            {
              field[x-j][y-j]=color;
              if(j!=0)
              {
                sum++;
              }
            }
            coution=0;
            cpuCheck(color,x-i,y-i);
            break;
          }
          coution++;
        }
      }
    }
  }
  
  //おまけ：指定マスと上下左右のマスの色を反転する
  public void omake(int x, int y)
  {
    // Toggles the pressed cell and its up to four neighbours, skipping those off the board, so a
    // corner press changes 3 cells, an edge press 4 and an inner press 5.
    if(omake[x][y]) omake[x][y]=false;
    else omake[x][y] = true;
    if(x>0)
    {
      if(omake[x-1][y]) omake[x-1][y]=false;
      else omake[x-1][y]=true;
    }
    if(x<7)
    {
      if(omake[x+1][y]) omake[x+1][y]=false;
      else omake[x+1][y]=true;
    }
    if(y>0)
    {
      if(omake[x][y-1]) omake[x][y-1]=false;
      else omake[x][y-1]=true;
    }
    if(y<7)
    {
      if(omake[x][y+1]) omake[x][y+1]=false;
      else omake[x][y+1]=true;
    }
  }
  
  /**
  * コレ以降ハイスコアセーブの処理
  * 
  * ハイスコアを下2桁と上位桁の2バイトに分けてレコード1に保存する
  */
  void loadHighScore()
  {
    try
    {
      // Opening with true creates the store on first use, and a new store gets a zeroed 200-byte
      // record as record 1 while highScore keeps its initial 0; any exception is printed and
      // leaves highScore as it was.
      RecordStore rs = RecordStore.openRecordStore("hs",true);

      byte[] HI = new byte[200];
      if(rs.getNumRecords()==0)
      {
        /// 新しく作る
        rs.addRecord(HI,0,HI.length);
      }
      else
      {
        // 読み込み
        byte [] b = rs.getRecord(1);
        // Stored bytes 34 and 12 give 34 + 12 × 100 = 1234; saveHighScore keeps both bytes within
        // 0..99, so the signed bytes read back unchanged.
        highScore = b[0] + b[1]*100;
      }
      rs.closeRecordStore();
    }
    catch(Exception ex) { System.out.println(ex.toString()); }
  }
  /**
   * Called from scoreCul only when the score beats the record; its clamping can also change
   * highScore in memory before it is saved.
   */
  void saveHighScore()
  {
    // Clamping to 0..9999 keeps the hundreds part at most 99, which fits the one-byte slot.
    if(highScore > 9999 ) highScore = 9999;
    if(highScore < 0    ) highScore = 0;
    try
    {
      RecordStore rs = RecordStore.openRecordStore("hs",true);

      byte[] HI = new byte[200];
      // 1234 is stored as 34 in byte 0 and 12 in byte 1; the rest of the 200-byte record stays
      // zero and replaces record 1 in full.
      HI[0] = (byte)(highScore%100);
      HI[1] = (byte)(highScore/100 );
      rs.setRecord(1,HI,0,HI.length);
      rs.closeRecordStore();
    }
    catch(Exception ex) { System.out.println(ex.toString()); }
  }
}
