/*
 * Runs a tile-based maze puzzle game on a MIDP Canvas. Key presses drive a state machine through a
 * title screen, two instruction screens, play, stage clear, game over and a final clear screen,
 * and paint draws whichever screen gameState selects. During play each arrow key moves the
 * character one cell. MapEffect then reads the code of the landing cell from mapEffect and
 * dispatches to a handler that may step back, kill, take a key, open a door, push a block, flip
 * switch walls or chain further moves on arrow and ice cells. ReadMap copies the current stage's
 * fixed 12×10 table into map, CreateMapEffect copies map into mapEffect, and handlers that change
 * a cell write both grids. keyPressed and paint are synchronized on the canvas, so a repaint never
 * sees a move half applied.
 */
import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gameCanvas extends Canvas {
  // 画像の宣言
  private Image mapImg[]; // マップチップ
  private Image charaImg; // 行くぞポヨ君
  private Image deadImg; // ヤラレ画像
  private Image imgP; // タイトル文字 P
  private Image imgY; // タイトル文字 Y
  private Image imgN; // タイトル文字 N
  /**
   * Fifth title letter, drawn after P, Y, N and a second P.
   */
  private Image imgZ;
  private Image yomiImg; // よみタイトル画像
  private Image clearImg; // clearメッセージ画像
  private Image overImg; // over メッセージ画像
  private Image stageImg; // stage メッセージ画像
  /**
   * Drawn only in the legend on the second instruction screen, as is goalImg.
   */
  private Image poyonImg;
  private Image goalImg;
  
  // SMAF Data
  PhrasePlayer PP = PhrasePlayer.getPlayer();
  /**
   * One track is taken from PP on the first initGame and reused on later calls. It stays null if
   * loading the BGM phrase fails before it is assigned, and the uses at the title check and in
   * GameOver test for that.
   */
  PhraseTrack sound;
  
  // Set Const
  public static final int LENGTH = 12;
  /**
   * Column count of every map and the bound for charaX, which runs 0 to 9.
   */
  public static final int X = 10;
  /**
   * Row count, equal to LENGTH; only MoveBlock's bounds check reads it.
   */
  public static final int Y = 12;
  /**
   * Number of tile images. Every map value must stay below 16 because paint uses the value
   * directly as an index into mapImg.
   */
  public static final int MAPCHIP = 16;
  
  // Set Flag
  public boolean deadFlag = false; // デフォルトはfalse
  public boolean goalFlag = false; // ゴールフラグ達成
  public boolean clearFlag = false; // クリアフラグ達成
  
  // Set Int 
  public int charaX, charaY;// ポヨ君座標
  /**
   * Direction of the current step, each -1, 0 or 1. Set by keyPressed or an arrow handler, read by
   * Back, MoveBlock and Ice, and zeroed after each key-driven move.
   */
  public int moveX = 0; // X座標機動
  public int moveY = 0; // Y座標機動
  /**
   * Keys held: Key adds one, Door spends one, and every reset returns it to 0.
   */
  public int key = 0; // 鍵カウント
  /**
   * Lowered by the key press that follows a death; when GameOver sees 0 it restores 3 and shows
   * the game-over screen.
   */
  public int life = 3; // 残機数
  /**
   * Index 0 to 9 choosing tmpMap0 to tmpMap9; paint shows it plus one.
   */
  public int stageNumber = 0; // ステージ数
  /**
   * 0 title, 1 and 2 instructions, 3 play, 4 game over, 5 stage clear, 6 all stages cleared;
   * keyPressed moves it forward and paint branches on it.
   */
  public int gameState = 0; // 状態遷移
  
  // MapData stage=0
  public int tmpMap0 [][]={
    {1,1,1,1,1,1,1,1,1,1},	  
	{1,0,0,2,0,0,0,2,0,1},
	{1,0,0,2,0,2,0,0,0,1},
	{1,0,0,0,0,2,2,2,0,1},
	{1,2,0,2,0,2,4,0,0,1},
	{1,0,0,0,0,0,2,2,2,1},
	{1,0,2,2,2,0,0,0,0,1},
	{1,0,2,4,2,0,0,2,5,1},
	{1,0,2,0,2,2,0,2,5,1},
	{1,0,2,0,2,0,0,2,5,1},
	{1,0,0,0,2,4,2,2,3,1},
	{1,1,1,1,1,1,1,1,1,1},
  };	  
  // MapData stage=1
  public int tmpMap1 [][]={
	  {1,1,1,1,1,1,1,1,1,1},
	  {1,0,0,0,0,0,0,0,8,1},
	  {1,0,0,0,0,0,0,0,0,1},
	  {1,0,0,0,0,0,0,0,0,1},
	  {1,1,1,1,9,9,1,1,1,1},
	  {1,0,0,0,0,0,1,0,0,1},
	  {1,0,0,0,1,1,9,0,0,1},
	  {1,0,0,10,0,0,9,0,0,1},
	  {1,0,0,10,0,0,9,0,0,1},
	  {1,0,0,10,0,0,9,0,0,1},
	  {1,8,0,10,0,8,9,0,3,1},
	  {1,1,1,1,1,1,1,1,1,1},
	  };
  // MapData stage=2
  public int tmpMap2 [][]={
		  {1,1,1,1,1,1,1,1,1,1},
		  {1,0,1,8,0,0,4,1,4,1},
		  {1,10,1,9,2,0,1,1,9,1},
		  {1,10,1,9,2,0,1,0,0,1},
		  {1,10,1,9,0,0,10,0,0,1},
		  {1,10,10,9,2,2,2,2,0,1},
		  {1,8,0,9,0,1,1,1,0,1},
		  {1,1,1,1,0,1,0,0,0,1},
		  {1,5,5,0,0,1,5,0,0,1},
		  {1,5,5,5,0,1,4,5,0,1},
		  {1,3,5,5,5,1,4,5,8,1},
		  {1,1,1,1,1,1,1,1,1,1},
	  };
  // MapData stage=3
  public int tmpMap3 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,14,11,14,14,14,14,2,1},
		{1,12,11,14,11,12,14,14,12,1},
		{1,12,12,13,11,14,14,12,12,1},
		{1,12,12,13,11,11,11,12,12,1},
		{1,14,14,14,14,0,12,12,12,1},
		{1,12,2,13,13,12,13,12,12,1},
		{1,14,12,12,11,12,12,13,12,1},
		{1,2,12,12,11,12,14,12,12,1},
		{1,11,13,12,11,13,14,0,0,1},
		{1,11,13,13,14,14,14,0,3,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // MapData stage=4
  public int tmpMap4 [][]={
		{2,2,2,2,2,2,2,2,2,2},
		{2,0,15,1,15,15,15,15,15,2},
		{2,15,15,15,15,1,15,15,15,2},
		{2,15,15,1,15,15,15,15,15,2},
		{2,1,15,15,15,1,15,15,15,2},
		{2,15,15,15,15,15,15,15,0,2},
		{2,15,15,15,15,15,1,15,3,2},
		{2,15,15,15,1,15,15,1,0,2},
		{2,15,1,15,15,15,15,15,15,2},
		{2,15,15,15,15,1,15,1,15,2},
		{2,15,15,1,15,1,15,15,15,2},
		{2,2,2,2,2,2,2,2,2,2},
	};
  // MapData stage=5
  public int tmpMap5 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,1,3,5,5,5,5,5,1},
		{1,0,1,1,1,1,1,1,5,1},
		{1,0,0,0,0,0,0,0,0,1},
		{1,0,0,0,0,0,0,0,0,1},
		{1,0,6,6,6,6,6,6,0,1},
		{1,0,0,0,0,0,0,0,0,1},
		{1,1,1,1,1,0,0,1,1,1},
		{1,4,4,4,1,0,7,1,4,1},
		{1,7,7,7,0,0,7,7,4,1},
		{1,7,7,7,0,0,7,1,4,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // MapData stage=6
  public int tmpMap6 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,2,0,0,0,7,9,3,1},
		{1,0,2,0,0,0,0,7,9,1},
		{1,0,2,4,10,0,0,0,7,1},
		{1,0,2,10,8,10,0,1,0,1},
		{1,0,0,0,10,0,0,1,0,1},
		{1,1,1,0,0,0,0,1,0,1},
		{1,15,15,15,15,0,0,0,0,1},
		{1,0,0,0,15,6,0,0,5,1},
		{1,5,5,0,15,0,0,5,5,1},
		{1,4,4,5,15,0,5,5,8,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // MapData stage=7
  public int tmpMap7 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,0,14,0,0,0,0,8,1},
		{1,0,0,14,0,2,2,0,0,1},
		{1,12,12,2,9,15,15,15,2,1},
		{1,15,0,2,10,15,15,9,2,1},
		{1,15,0,2,15,9,15,10,2,1},
		{1,15,0,2,15,15,9,15,0,1},
		{1,15,0,0,2,2,2,2,0,1},
		{1,0,2,0,0,0,0,0,0,1},
		{1,0,2,0,5,0,0,0,9,1},
		{1,4,2,5,3,5,0,9,4,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // MapData stage=8
  public int tmpMap8 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,2,0,0,2,0,0,0,1},
		{1,15,2,15,6,2,0,8,0,1},
		{1,14,15,11,0,2,0,0,0,1},
		{1,4,4,15,0,2,0,0,0,1},
		{1,5,1,15,0,2,10,10,10,1},
		{1,7,7,0,0,0,0,6,0,1},
		{1,0,5,0,0,0,0,0,0,1},
		{1,9,8,9,0,2,0,7,5,1},
		{1,0,10,0,0,2,0,7,5,1},
		{1,4,10,0,0,2,0,7,3,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // MapData stage=9
  public int tmpMap9 [][]={
		{1,1,1,1,1,1,1,1,1,1},
		{1,0,0,0,0,0,0,0,0,1},
		{1,2,2,15,0,15,12,0,12,1},
		{1,2,0,7,15,0,12,11,12,1},
		{1,2,2,0,15,0,12,11,12,1},
		{1,2,0,0,15,0,12,0,12,1},
		{1,2,9,9,0,8,8,8,0,1},
		{1,0,9,4,9,0,8,0,0,1},
		{1,0,9,9,0,0,8,0,0,1},
		{1,0,9,0,5,8,0,0,0,1},
		{1,0,9,5,3,8,8,8,0,1},
		{1,1,1,1,1,1,1,1,1,1},
	};
  // 現在のステージのマップ (描画用)
  public int [][] map = new int [LENGTH][X];
  // Temporary Mapdata (判定用)
  public int [][] mapEffect = new int [LENGTH][X];
  
  public gameCanvas() {
    try {
      // A failed load jumps to the catch, so any images after it stay null, but the constructor
      // still goes on to initGame.
      mapImg = new Image[MAPCHIP];
      // 画像取得
      charaImg = Image.createImage("/CHR.png");
      deadImg = Image.createImage("/DCHR.png");
      imgP = Image.createImage("/P.png");
      imgY = Image.createImage("/Y.png");
      imgN = Image.createImage("/N.png");
      imgZ = Image.createImage("/Z.png");
      yomiImg = Image.createImage("/Yomi.png");
      poyonImg =Image.createImage("/Poyon.png");
      goalImg = Image.createImage("/Goal.png");
      clearImg = Image.createImage("/Clear.png");
      overImg =Image.createImage("/Over.png"); 
      stageImg = Image.createImage("/Stage.png");
      // マップチップ 0 ~15 を取得
      int i = 0;
      while (i < MAPCHIP) {
        // Loads MCP0.png to MCP15.png, so mapImg[n] is the picture for tile code n.
        mapImg[i] = Image.createImage("/MCP" + String.valueOf(i) + ".png");
        i++;
      }// while文終端
    } catch(IOException e) {
      System.out.println("Cannnot read png");
    }// try-catch文終端
    initGame(); // 初期設定実行
  }// クラスconstructor gameCanvas.java
  
  /**
   * 設定通りにマップ読み込み
   **/
  public void ReadMap() {
    // Copies the table for stageNumber into map, indexed [row][column]. A stageNumber outside 0 to
    // 9 matches no branch and leaves map as it was.
    for (int i = 0; i < X; i++) {
      for (int j = 0; j < LENGTH; j++) {
        if(stageNumber==0) {
          map[j][i] = tmpMap0[j][i];
        }
        else if (stageNumber == 1) {
          map[j][i] = tmpMap1[j][i];
        }
        else if (stageNumber == 2) {
          map[j][i] = tmpMap2[j][i];
        }
        else if (stageNumber == 3) {
          map[j][i] = tmpMap3[j][i];
        }
        else if (stageNumber == 4) {
          map[j][i] = tmpMap4[j][i];
        }
        else if (stageNumber == 5) {
          map[j][i] = tmpMap5[j][i];
        }
        else if (stageNumber == 6) {
          map[j][i] = tmpMap6[j][i];
        }
        else if (stageNumber == 7) {
          map[j][i] = tmpMap7[j][i];
        }
        else if (stageNumber == 8) {
          map[j][i] = tmpMap8[j][i];
        }
        else if (stageNumber == 9) {
          map[j][i] = tmpMap9[j][i];
        }
      }// for文終端
    }// for文終端
  }// void文終端 ReadMap() 
  
  /*
   * 作成
   * For Map Effect
   */
  public void CreateMapEffect() {
    for (int i = 0; i < X; i++) {
      for (int j = 0; j < LENGTH; j++) {
        // mapEffect starts as an exact copy of map; later cell changes are written to both grids
        // together.
        mapEffect[j][i] = map[j][i];
      }// for文終端
    }// for文終端
  }// void文終端 CreateMapEffect()
  
  /**
   * ゲームの初期化
   **/
  public void initGame() {
    // Every stage starts at column 1, row 1, which is a 0 cell in all ten tables.
    charaX = 1;
    charaY = 1;
    key = 0;
    deadFlag = false;
    goalFlag = false;
    // Play always starts from the title, so the check below starts the BGM whenever it loaded.
    gameState = 0;
    life = 3;
    stageNumber = 0;
    
    // BGMのデータを読み込み
    try{
      // Any failure loading or binding the BGM is swallowed, so the game runs without music.
      Phrase phrase = new Phrase("resource:BGM.spf");
  	  if (sound == null) { // 一つのトラックを使い回す
  	    sound = PP.getTrack();
  	  }
  	  sound.setPhrase(phrase);
    }
    catch(Exception e){
    	
    }
    if(gameState == 0 && sound != null){ // Title Mode
        // Stopping first restarts the track from the top when initGame runs again after a game
        // over.
        sound.stop();
        sound.play(1);
    }
    
    // call methods
    ReadMap(); // マップ読み込み
    CreateMapEffect(); // mapEffect作成
  }// void文終端 initGame()
  
  /**
   * ゲームオーバーのための再初期化実行
   **/
  public void GameOver() {
    // Runs after each death, and after a stage clear to load the next stage. It resets position
    // and keys but keeps life unless life has run out.
    charaX = 1;
    charaY = 1;
    key = 0;
    deadFlag = false;
    goalFlag = false;
    // When the last life is gone, this restores 3 lives, stops the music, rewinds to stage 0 and
    // switches to the game-over screen; otherwise the current stage simply restarts.
    if (life == 0) {
      life = 3;
      if (sound != null) {
        sound.stop();
      }
      stageNumber = 0;
      gameState = 4;
    }
    // Reloading the table restores the keys, doors, blocks and switch walls that play had changed.
    ReadMap();
    CreateMapEffect();
  } // void文終端 GameOver()
  
  /**
   * ゲーム更新
   **/
  public void updateGame() {
    repaint(); // 描画
  } // void文終端 updateGame()
  
  /***
   * posYON Moving Event
   **/
  // 行くぞPOYON君
  public void MoveChara() {
    // Moves with no check; callers test the destination afterwards and call Back to undo.
    charaX += moveX; // X座標追加
    charaY += moveY; // Y座標追加
  } // void文終端 MoveChara()

  // Back
  public void Back() {
    // Undoes exactly one step using the current moveX and moveY, so it must run before the
    // direction changes.
    charaX -= moveX;
    charaY -= moveY;
  }// void文終端 Back()

  // Toge
  public void Toge() {
    deadFlag = true;
  }// void文終端 Toge()

  /// Goal
  public void Goal() {
    // The stage-clear screen is shown, and the next key press loads the following stage.
    goalFlag = true;
    gameState=5;
  }// void文終端 Goal()

  // Key
  public void Key() {
    // Clears the key from both grids, so the cell is drawn and handled as empty floor from then
    // on.
    key++;
    map[charaY][charaX] = 0;
    mapEffect[charaY][charaX] = 0;
  }// void文終端 Key()

  // Door
  public void Door() {
    // Each door costs one key and then becomes floor; without a key the door acts as a wall and
    // the character steps back.
    if (key >= 1) {
      key--;
      map[charaY][charaX] = 0;
      mapEffect[charaY][charaX] = 0;
    } else {
      Back();
    }
  }// void文終端 Door()

  // Move Block
  public void MoveBlock() {
    // The character is standing on the block, and the cell beyond it in the move direction decides
    // the outcome.
    if (0 <= charaX + moveX && charaX + moveX <= X && 0 <= charaY + moveY && charaY + moveY <= Y) {
      // With floor ahead, the block moves one cell on and the character keeps the block's old
      // cell. Example: pushing right from column 3 onto a block at column 4 with floor at 5 leaves
      // the block at 5 and the character at 4.
      if (mapEffect[charaY + moveY][charaX + moveX] == 0) {
        map[charaY + moveY][charaX + moveX] = 6;
        mapEffect[charaY + moveY][charaX + moveX] = 6;
        map[charaY][charaX] = 0;
        mapEffect[charaY][charaX] = 0;
      } else if (mapEffect[charaY + moveY][charaX + moveX] == 7) {
        map[charaY + moveY][charaX + moveX] = 0;
        mapEffect[charaY + moveY][charaX + moveX] = 0;
        map[charaY][charaX] = 0;
        mapEffect[charaY][charaX] = 0;
      } else {
        Back();
      }
    }
  }// void文終端 MoveBlock()

  // Switch
  public void Switch() {
    // Flips every switchable cell in both grids: 9 becomes 10 and 10 becomes 9, and map moves by
    // one to show the matching tile. MapEffect treats 9 as solid and has no branch for 10, so 10
    // is passable.
    for (int i = 0; i < LENGTH; i++) {
      for (int j = 0; j < X; j++) {
        if (mapEffect[i][j] == 9) {
          mapEffect[i][j] = 10;
          map[i][j]++;
        } else if (mapEffect[i][j] == 10) {
          mapEffect[i][j] = 9;
          map[i][j]--;
        }
      }
    }
    // The character never rests on a switch. It returns to the cell it came from, which is then
    // checked because the flip may have just closed it.
    Back();
    // Example: walking onto a switch from an open 10 cell turns that cell into 9, and stepping
    // back onto it kills.
    if (mapEffect[charaY][charaX] == 9) {
      Toge();
    }
  }// void文終端 Switch()

  //UpArrow
  public void UpArrow() {
    // An up-arrow cell pushes the character one more cell up, and the landing cell goes through
    // MapEffect, so arrows in a row chain. Landing on a down arrow (12) or on 1, 7 or 9 kills
    // instead of stepping back, and the character stays on that cell. moveX and moveY keep this
    // direction, so a later Ice slide follows it.
    moveX = 0;
    moveY = -1;
    MoveChara();
    if (mapEffect[charaY][charaX] == 12) {
      deadFlag = true;
    } else if (mapEffect[charaY][charaX] != 1 && mapEffect[charaY][charaX] != 7 && mapEffect[charaY][charaX] != 9) {
      MapEffect();
    } else {
      deadFlag = true;
    }
  }// void文終端 UpArrow

  //Down Arrow
  public void DownArrow() {
    // Same as UpArrow but pushing down; the opposing arrow that kills here is 11.
    moveX = 0;
    moveY = 1;
    MoveChara();
    if (mapEffect[charaY][charaX] == 11) {
      deadFlag = true;
    } else if (mapEffect[charaY][charaX] != 1 && mapEffect[charaY][charaX] != 7 && mapEffect[charaY][charaX] != 9) {
      MapEffect();
    } else {
      deadFlag = true;
    }
  }// void文終端 DownArrow

  //Left Arrow
  public void LeftArrow() {
    // Same as UpArrow but pushing left; the opposing arrow that kills here is 14.
    moveX = -1;
    moveY = 0;
    MoveChara();
    if (mapEffect[charaY][charaX] == 14) {
      deadFlag = true;
    } else if (mapEffect[charaY][charaX] != 1 && mapEffect[charaY][charaX] != 7 && mapEffect[charaY][charaX] != 9) {
      MapEffect();
    } else {
      deadFlag = true;
    }
  }// void文終端 LeftArrow

  //RightArrow
  public void RightArrow() {
    // Same as UpArrow but pushing right; the opposing arrow that kills here is 13.
    moveX = 1;
    moveY = 0;
    MoveChara();
    if (mapEffect[charaY][charaX] == 13) {
      deadFlag = true;
    } else if (mapEffect[charaY][charaX] != 1 && mapEffect[charaY][charaX] != 7 && mapEffect[charaY][charaX] != 9) {
      MapEffect();
    } else {
      deadFlag = true;
    }
  }// void文終端 RightArrow()

  // Ice
  public void Ice() {
    // Ice repeats the last move direction. A 1, 7 or 9 ahead stops the slide on the ice tile;
    // anything else is resolved again by MapEffect(). With no direction there is no slide.
    MoveChara();
    if ((moveX != 0 || moveY != 0) && mapEffect[charaY][charaX] != 1 && mapEffect[charaY][charaX] != 7 && mapEffect[charaY][charaX] != 9) {
      MapEffect();
    } else {
      Back();
    }
  }// void文終端 Ice()

  /**
   * マップチップ操作
   **/
  public void MapEffect() {
    // Tile codes: 1, 7 and 9 block; 2 kills; 3 is the goal; 4 a key; 5 a door; 6 a pushable block;
    // 8 a switch; 11 to 14 push up, down, left and right; 15 is ice. 0, 10 and any other code do
    // nothing.
    if (mapEffect[charaY][charaX] == 1 || mapEffect[charaY][charaX] == 7 || mapEffect[charaY][charaX] == 9) { //HITBLOCK!!
      // Example: walking right from a 0 cell into the wall at column 9 returns the character to
      // column 8, where the 0 triggers nothing.
      Back(); // back
    }
    // 戻った後の位置でもチップの効果を判定する
    if (mapEffect[charaY][charaX] == 2) { //Toge
      Toge(); //called Toge()
    } else if (mapEffect[charaY][charaX] == 3) { //Goal
      Goal();
    } else if (mapEffect[charaY][charaX] == 4) { //key
      Key(); // called Key()
    } else if (mapEffect[charaY][charaX] == 5) { //Door
      Door(); // called Door()
    } else if (mapEffect[charaY][charaX] == 6) { //Block
      MoveBlock(); // called block
    } else if (mapEffect[charaY][charaX] == 8) { //Switch
      Switch();
    } else if (mapEffect[charaY][charaX] == 11) { //UpArrow
      // Arrow and ice handlers call back into MapEffect, so a run of such cells is resolved
      // recursively within one key press.
      UpArrow();
    } else if (mapEffect[charaY][charaX] == 12) { //DownArrow
      DownArrow();
    } else if (mapEffect[charaY][charaX] == 13) { //LeftArrow
      LeftArrow();
    } else if (mapEffect[charaY][charaX] == 14) { //RightArrow
      RightArrow();
    } else if (mapEffect[charaY][charaX] == 15) { //Ice
      Ice();
    }
  }// void文終端 MapEffect()

  /**
   * キーを押されたイベント実行
   **/
  protected synchronized void keyPressed(int keyCode) {
    // Any key, not only an arrow, steps through the title and the two instruction screens.
    if (gameState == 0||gameState ==1 ||gameState ==2) {
      gameState++; // 1 , 2 , 3へ
    }
    else if(gameState == 3) { // ゲームをやっている状態
      // While dead, the next key press spends a life instead of moving.
      if (deadFlag == false) {
        keyCode = getGameAction(keyCode); // 矢印キーをゲームアクション (UP 1, DOWN 6, LEFT 2, RIGHT 5) に
        // A key that is none of the four directions leaves moveX and moveY at 0, so the step below
        // stays in place and MapEffect rechecks the current cell.
        if (keyCode == UP) { //↑
          moveX = 0;
          moveY = -1;
        }
        if (keyCode == DOWN) { //↓
          moveX = 0;
          moveY = 1;
        }

        if (keyCode == LEFT) { //←
          moveX = -1;
          moveY = 0;
        }

        if (keyCode == RIGHT) { //→
          moveX = 1;
          moveY = 0;
        }

        MoveChara();
        MapEffect(); // TMP参照
        // Zeroing keeps the direction from carrying into the next press, which Ice relies on to
        // tell a real slide from none.
        moveX = 0; // ニュートラル時リセット
        moveY = 0; //up動 時リセット
      } else { // deadFlag
        // Example: with 1 life left, the press after a death makes life 0, so GameOver restores 3
        // and sets state 4.
        life--;
        GameOver();
      }// ifのif文終端
    }// gameState == 3終端文
    else if (gameState == 4) { // GameOver
      gameState = 0;
      initGame();
    }
    
    else if(gameState == 5){ // Stage Clear
        // Clearing stages 0 to 8 loads the next table and resumes play. Clearing stage 9 goes to
        // the final screen, where further keys only repaint.
        if(stageNumber!=9)
        {
        stageNumber++;
        gameState=3;
        // GameOver is reused to reset position and keys and load the new stage. Life is at least 1
        // here, so its game-over branch is skipped.
        GameOver();
        }
        else{
          gameState = 6;
        }
    }
    
    repaint(); // 最後にいつもrepaintする
  }

  /**
   * 図を描画
   **/
  // show Data like Stage, Lifeとか
  public synchronized void paint(Graphics g) {
    // Clears to white first, since each state draws only its own content.
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight()); // whitebackg

    // ゲームのステータス読み込み
    if (gameState == 0) {
      DrawTitle(g); // draw title
    }
    else  if (gameState == 1) {
    	DrawExplanation1(g);
    }
    else if(gameState == 2) {
    	DrawExplanation2(g);
    }
    else if (gameState == 3) { // プレイ中
      // Show Map Information
      for (int i = 0; i < X; i++) {
        for (int j = 0; j < LENGTH; j++) {
          // LENGTH doubles as the tile size: the cell at column i, row j is drawn at x = 8 + 12i,
          // y = 12 + 12j. The top 12 pixels are left for the status line. For example, the start
          // cell (1, 1) lands at (20, 24).
          g.drawImage(mapImg[map[j][i]], 8 + i * LENGTH , 12 + j * LENGTH , Graphics.LEFT | Graphics.TOP);
        }
      }

      // キャラ表示
      g.drawImage(charaImg, 8 + charaX * LENGTH , 12 + charaY * LENGTH , Graphics.LEFT | Graphics.TOP);
     
      g.setColor(0, 0, 0);
      g.drawString("Life: " + life, 8, 1, Graphics.LEFT | Graphics.TOP);
      g.drawString("Key: " + key, 54, 1, Graphics.LEFT | Graphics.TOP);
      g.drawString("Stage: " + (stageNumber +1), 90 , 1, Graphics.LEFT | Graphics.TOP);

      // ヤラレタ場合
      if (deadFlag == true){
        // The dead sprite is drawn over the normal one in the same cell.
        g.drawImage(deadImg, 8 + charaX * LENGTH , 12 + charaY * LENGTH , Graphics.LEFT | Graphics.TOP);
        g.setColor(153 , 0 , 0);
        g.drawString("何かキーを",16,90,Graphics.LEFT | Graphics.TOP);
        g.drawString("押してください。",32,108,Graphics.LEFT | Graphics.TOP);
      }
    }// gameState == 3 の終端文
    else if (gameState ==  4) {
      DrawGameOver(g); // show gameOver
    }
    else if(gameState == 5){
      DrawStageClear(g); // show stage Clear
    }
    else if(gameState == 6){
      DrawClear(g); // show game clear.
    }
  }// void文終端 paint()
    
  
  /***
   * Stage Clear
   ***/
  public  void  DrawStageClear(Graphics g) {
    g.setColor(255 , 255 , 255); // bck is white
    g.fillRect(0, 0, getWidth(), getHeight()); // fill bck g
    // Stage-clear screen for gameState 5; the prompt below leads to the next stage.
    g.drawImage(stageImg, 16, 32, Graphics.LEFT | Graphics.TOP);
    g.drawImage(clearImg, 48, 56, Graphics.LEFT | Graphics.TOP);
    g.setColor(0,0,0);
    g.drawString("何かキーを",16,90,Graphics.LEFT | Graphics.TOP);
    g.drawString("押してください。",32,108,Graphics.LEFT | Graphics.TOP);
    
  }// DrawStageClear(Graphics g) 
  
  /**
   * タイトル画面描画
   **/
  public void DrawTitle(Graphics g) {
    // Draws the title letters at 24-pixel steps, with imgP used for both the first and fourth
    // letters.
    g.drawImage(yomiImg, 24, 12, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imgP, 12, 30, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imgY, 36, 30, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imgN, 60, 30, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imgP, 84, 30, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imgZ, 108, 30, Graphics.LEFT | Graphics.TOP);
    g.setColor(0, 0, 0);
    g.drawString("何かキーを",16,90,Graphics.LEFT | Graphics.TOP);
    g.drawString("押してください。",32,108,Graphics.LEFT | Graphics.TOP);
  }// void文終端 DrawTitle(Graphics g)

  /**
   *  遊び方  <1>
   **/
  public void DrawExplanation1(Graphics g) {
	 // Story text for the first instruction screen, gameState 1.
	 g.setColor(0, 0, 0);
	 g.drawString("どこかの星から",4,8,Graphics.LEFT | Graphics.TOP);
	 g.drawString("やってきた",4,24,Graphics.LEFT | Graphics.TOP);
	 g.drawString("「ぽよん」が",60,24,Graphics.LEFT | Graphics.TOP);
	 g.drawString("迷宮に入り込んで",4,40,Graphics.LEFT | Graphics.TOP);
	 g.drawString("しまって、さあ大変。",20,56,Graphics.LEFT | Graphics.TOP);
	 g.drawString("「ぽよん」をGoalへ",4,72,Graphics.LEFT | Graphics.TOP);
	 g.drawString("連れてってあげて^^);",20,88,Graphics.LEFT | Graphics.TOP);
  }// void文終端 DrawExplanation1(Graphics g)
  
  public void DrawExplanation2(Graphics g) {
	g.setColor(0, 0 , 0);
	// Legend pairing each sprite with its label on the second instruction screen, gameState 2.
	g.drawImage(poyonImg, 4, 4, Graphics.LEFT | Graphics.TOP);
	g.drawString(": 主人公「ぽよん」", 16, 4, Graphics.LEFT | Graphics.TOP);
	g.drawImage(goalImg, 4, 16, Graphics.LEFT | Graphics.TOP);
	g.drawString(": ゴール", 16, 16, Graphics.LEFT | Graphics.TOP);
	g.drawString("--基本操作--",4,48, Graphics.LEFT | Graphics.TOP);
	g.drawString("矢印キーで操作", 16,64,Graphics.LEFT | Graphics.TOP);
	g.drawString("--クリア条件--",4,96,Graphics.LEFT | Graphics.TOP);
	g.drawString("フラッグに到達", 16,112,Graphics.LEFT | Graphics.TOP);
  }// void文終端 DrawExplanation2()
  
  /**
   * すべてのステージをクリアしたことを表す
   **/
  public void DrawClear(Graphics g) {
    // Final screen for gameState 6; it has no key prompt because keyPressed only repaints in that
    // state.
    g.drawImage(clearImg, 12, 64, Graphics.LEFT | Graphics.TOP);
    g.setColor(0, 0, 0);
    g.drawString("--Congraturation--",4,96,Graphics.LEFT | Graphics.TOP);
  }// void文終端 DrawClear(Graphics g)

  /**
   * ゲームオーバー表示
   **/
  public void DrawGameOver(Graphics g){
   // Game-over screen for gameState 4; the next key press calls initGame and returns to the title.
   g.drawImage(overImg, 0, 64, Graphics.LEFT | Graphics.TOP);
   g.setColor(0,0,0);
   g.drawString("何かキーを",16,90,Graphics.LEFT | Graphics.TOP);
   g.drawString("押してください。",32,108,Graphics.LEFT | Graphics.TOP);
  }// void文終端 DrawGameOver(Graphics g)
} // class終端 gameCanvas.java
