/*
 * Runs a small MIDP canvas game: a shoujun cursor, steered with the arrow keys, shoots goki that
 * crawl in from the screen edges toward a cake drawn in the middle. Around the play states sit a
 * title menu, story pages, a boss round, game-over and score screens and a timed staff roll. The
 * single integer gameState decides what each method does. updateGame moves things only in states 0
 * and 9 and counts the roll in state 11; keyPressed steers, shoots and steps through screens on
 * FIRE; paint draws the current state. The three are synchronized, so a game loop and key events
 * never run them at the same time, and the best score is kept in record store "hs".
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

public class gameCanvas  extends Canvas
{
	private Image yukaImg; // 床
	private Image cakeImg; // ケーキ
	private Image titleImg; // タイトル用
	private Image shoujunImg; // 将軍用
	private Image juukonImg; // 十魂用
	private Image bossImg; // ボス用
	private Image gaikotsuImg; // ゲームオーバー用
	private Image gokiImg; // ゴキ用
	private Image clearImg; // クリアー用

	/**
	 * One shared player; each track taken from it is bound to one phrase in the constructor and
	 * started with play(1).
	 */
	PhrasePlayer      PP    = PhrasePlayer.getPlayer();
	/**
	 * Only slots 0 to 2 are filled: 0 plays on every shot, 1 on beating the boss, 2 on a game
	 * over.
	 */
	PhraseTrack[]           sound = new PhraseTrack[4];

	/**
	 * FIRE in keyPressed moves it exactly one step per press; updateGame changes it only on a win
	 * or a loss.
	 */
	int  gameState = 1; // ゲームの開始時は 1：初期状態
	//ゲームの状態(現在何が行われているか)
	//0:ゲーム画面 1:タイトル画面 2~8:ストーリー 9:最終決戦 10:ボスに勝利 11=エンドロール 12=ゲームオーバー最終決戦時 13=ゲームオーバー通常時 14=通常時のスコア表示
	int  gokispeed  = 4; // ゴキの速さ
	//ゴキの速さ
	int  penalty = 0; // ケーキ誤射ペナルティー
	/**
	 * Recomputed every tick as point1+point2+point3+point4 minus penalty. Its band (below 20,
	 * 20–39, 40–59, 60 and up) decides which counter grows and which goki are active.
	 */
	int  sumpoint = 0; // 最終総合得点
	/**
	 * Only title%3 is read: 0 starts the boss round (state 9), 1 the round without a boss (state
	 * 0), 2 the story pages. The start value 30 puts the cursor on choice 0.
	 */
	int  title = 30; // タイトル文字カーソル位置
	/**
	 * Each counter grows only while sumpoint is in its band, and it also sets how many goki are
	 * active. For example, with point1 at 3, goki 0 to 3 move, are drawn and can be hit.
	 */
	int  point1  = 0; // 対象1による得点
	int  point2  = 0; // 対象2による得点
	//対象1の得点それぞれ
	int  point3  = 0; // 対象3による得点
	int  point4  = 0; // 対象4による得点
	/**
	 * Loaded at construction. During play it is raised to at least 120 each tick, and
	 * saveHighScore keeps it within 0 to 9999.
	 */
	int  highscore; // ハイスコア
	/**
	 * Screen pixel position of the shoujun image's top-left corner. updateGame keeps it within
	 * 0–126 across and 0–129 down.
	 */
	int  shoujunx = 60; // 将軍の位置
	//shoujunx shoujuny将軍の位置
	int  shoujuny = 60;
	/**
	 * Pixels moved per tick in the current direction.
	 */
	int  shoujunspeed = 3; // 将軍の速さ
	//将軍の速さ
	int  shoujundx=0; // 動く向き
	//将軍が常に進む向き
	int  shoujundy=0; // 動く向き
	int[]  goki = new int[10]; // 10体のゴキ
	/**
	 * Goki coordinates are stored multiplied by gokispeed, and paint divides them back, so a step
	 * of 1 per tick moves 1/gokispeed pixel on screen. With gokispeed 4, a gokix of 200 is drawn
	 * at x 50 and needs 4 ticks to move one pixel.
	 */
	int[]  gokix = new int[10], gokiy = new int[10]; // 10体の座標
	//10体のゴキのx,y座標
	int[]  gokidx = new int[10], gokidy = new int[10]; // 10体の向き
	//ゴキの向き
	int[]  position = new int[10];
	/**
	 * Five slots used in turn as juukon%5. Each round start parks them at 200,200 until a shot
	 * places them.
	 */
	int[]  juukonx = new int[5], juukony = new int[5]; // 十魂の座標
	//十魂の座標
	int  bossx = 1; // ボスの座標
	int  bossy = 60;
	/**
	 * The boss moves one pixel per tick on each axis and reverses at the edges checked in
	 * updateGame.
	 */
	int  bossdx = 1; // ボスの向き
	int  bossdy = 1;
	/**
	 * Set to 10 when the boss round starts. Each shot that hits the boss lowers it by one, and
	 * reaching 0 wins.
	 */
	int bosshp;
	/**
	 * Counts shots: it starts at -1 in state 0 and at 0 in state 9. paint draws slot k only once
	 * juukon >= k, so after five shots all five slots stay shown.
	 */
	int  juukon = -1; // 十魂の数
	/**
	 * Raised by one per updateGame call in state 11; paint picks the staff-roll page from its
	 * range.
	 */
	int  staff = 0; // スタッフロールカウンター
  	/**
  	 * These are fields, not locals: gokiaction reads i to pick which goki to respawn, so every
  	 * caller must set i first.
  	 */
  	int  i, j; // ｆｏｒ分処理用
  	/**
  	 * One-shot flags, set back to 1 when a round starts. Each lets the whole swarm respawn once,
  	 * when sumpoint first reaches 20, 40 or 60.
  	 */
  	int p20 = 1;
  	int p40 = 1;
  	int p60 = 1;

	// コンストラクタ
	public gameCanvas()
	//ゲームcanvasのコンストラクター
	{

		// 画像の読み込み
		try {
			// All images load inside one try, so if one image fails, the images after it are not
			// loaded.
			yukaImg = Image.createImage("/yuka.png");
			cakeImg = Image.createImage("/cake.png");
			titleImg = Image.createImage("/title.png");
			shoujunImg = Image.createImage("/shoujun.png");
			juukonImg = Image.createImage("/juukon.png");
			bossImg = Image.createImage("/boss.png");
			gaikotsuImg = Image.createImage("/gaikotsu.png");
			gokiImg = Image.createImage("/goki.png");
			clearImg = Image.createImage("/clear.png");
		} catch (IOException e) {
			System.out.println("Cannnot read png");
		}
		
		// 音楽読み込み
		try 
		{
		  // Each sound has its own try, so one unreadable file does not stop the other tracks from
		  // loading.
		  Phrase p1 = new Phrase("resource:Gun1.mmf");
		  sound[0] = PP.getTrack();
		  sound[0].setPhrase(p1);
		} catch (Exception e) {
		  System.out.println("Cannnot read mmf1");
		}
		try 
		{
		  Phrase p2 = new Phrase("resource:Good.mmf");
		  sound[1] = PP.getTrack();
		  sound[1].setPhrase(p2);
		} catch (Exception e) {
		  System.out.println("Cannnot read mmf2");
		}
		try 
		{
		  Phrase p3 = new Phrase("resource:bad2.mmf");
		  sound[2] = PP.getTrack();
		  sound[2].setPhrase(p3);
		} catch (Exception e) {
		  System.out.println("Cannnot read mmf3");
		}

		
		// initGame only sets the title state; each round's variables are set when FIRE starts that
		// round.
		initGame(); // 変数などの初期設定

		loadHighScore(); // ハイスコアを読み込む
	}
	
  	/**
   	* initGame ────ゲームループが走る前に実行される。様々な変数の初期化
   	* 属性		 ── public
   	* 引数		 ── 無し
   	* 戻り値	 ── 無し
   	*/
	public void initGame()
	{
		// Round variables are not reset here; keyPressed resets them when a mode is chosen on the
		// title screen.
		gameState = 1; // タイトル画面へ
	}

	/**
   	* updateGame ────ゲームループで毎回行われる(アニメーションをメイン)
   	* 上部のifは，ゲームの状態で見え方を変えるため。
   	* 各種パラメータ変更を行いながら、繰り返し処理を実行する
   	* 属性		 ── public
   	* 引数		 ── 無し
   	* 戻り値	 ── 無し
   	*/
  	public synchronized void updateGame()
	{


  		// Screens without animation return at once, so movement and collisions run only in states
  		// 0 and 9, and the staff counter only in state 11.
  		if ( gameState == 1 )
		{
			return;
		}


  		if ( gameState == 2 )
		{
			return;
		}

		if ( gameState == 3 )
		{
			return;
		}

		if ( gameState == 4 )
		{
			return;
		}

		if ( gameState == 5 )
		{
			return;
		}

		if ( gameState == 6 )
		{
			return;
		}

		if ( gameState == 7 )
		{
			return;
		}

		if ( gameState == 8 )
		{
			return;
		}

		if ( gameState == 10 )//クリア
		{
			return;
		}
 

 		if ( gameState == 12 )//ゲームオーバー(最終決戦)
		{
			return;
		}
 
 		if ( gameState == 13 )//ゲームオーバー(通常)
		{
			return;
		}
 
 		if ( gameState == 14 )//スコア表示(通常)
		{
			return;
		}

  		// A new Random on each call; it only chooses respawn edges below.
  		Random sa = new Random();
  		
		if (gameState == 0 || gameState == 9)
		{
			// ハイスコアが１２０以下なら１２０に設定する
			if (highscore <= 120)
			{
				highscore = 120;
			}

			sumpoint = point1 + point2 + point3 +point4 - penalty; // 得点処理

			//ゴキの速さ調整
			if (sumpoint < 20)
			{
				// A lower gokispeed means faster goki, because positions are scaled by it. Below
				// 20 points a goki gains one screen pixel every 4 ticks; from 60 to 79 points it
				// gains one every tick. At 80 and above no branch matches, so the previous value
				// is kept.
				gokispeed = 4; // ゴキスピード
			}
			else if (sumpoint >=20 && sumpoint < 40)
			{
				gokispeed = 3;
			}
			else if (sumpoint >=40 && sumpoint < 60)
			{
				gokispeed = 2;
			}
			else if (sumpoint >=60 && sumpoint < 80)
			{
				gokispeed = 1;
			}

			if (sumpoint < 20)
			{
				// Only goki 0 up to point1 advance, so each kill in this band brings one more goki
				// into play, up to all ten. A new band starts again with goki 0 alone, because its
				// counter begins at 0.
				for (i=0; i<10; i++) { // ゴキの移動
					if (point1 >= i) {
						gokix[i] += gokidx[i];
						gokiy[i] += gokidy[i];
					}
				}
			}
			else if (sumpoint >=20 && sumpoint < 40)
			{
				for (i=0; i<10; i++) { // ゴキの移動
					if (point2 >= i) {
					   	gokix[i] += gokidx[i];
						gokiy[i] += gokidy[i];
					}
				}
			}
  			else if (sumpoint >=40 && sumpoint < 60)
			{
				for (i=0; i<10; i++) { // ゴキの移動
					if (point3 >= i) {
						gokix[i] += gokidx[i];
						gokiy[i] += gokidy[i];
					}
				}
			}
			else if (sumpoint >=60)
			{
				for (i=0; i<10; i++) { // ゴキの移動
					if (point4 >= i) {
						gokix[i] += gokidx[i];
						gokiy[i] += gokidy[i];
					}
				}
			}

			// Turns a goki around once it is outside 0..128*gokispeed and still heading outward.
			// Testing the direction stops it from flipping every tick while outside. Goki spawned
			// at -10 or 144*gokispeed already head inward, so they are left alone.
			for (i=0; i<10; i++) { // ゴキ逃走禁止
				if ((gokiy[i] < 0 && gokidy[i] < 0) || (gokiy[i] > 128*gokispeed && gokidy[i] > 0)) {
       				gokidy[i] = -gokidy[i];
				}
				if ((gokix[i] < 0 && gokidx[i] < 0) || (gokix[i] > 128*gokispeed && gokidx[i] > 0)) {
      		 		gokidx[i] = -gokidx[i];
				}
			}

			// ２０点ごとにゴキを一度だけ配置し直す
			if ( sumpoint >= 20 && p20 == 1)
			{
				// Clearing the flag first makes this respawn happen only once. gokiaction uses
				// gokispeed, which was just updated above, so all ten goki are placed on the new
				// scale.
				p20 = 0;
				for (i=0; i<10; i++)
				{
					// The >>>1 drops the sign bit, so the remainder is 0–3 and position is 1–4,
					// the edge this goki enters from.
					position[i] = (sa.nextInt()>>>1)%4 +1;		
					gokiaction();
		
				}
	
			}

			if ( sumpoint >= 40 && p40 == 1)
			{
				p40 = 0;
				for (i=0; i<10; i++)
				{
					position[i] = (sa.nextInt()>>>1)%4 +1;		
					gokiaction();
		
				}
	
			}

			if ( sumpoint >= 60 && p60==1)
			{
				p60 = 0;
				for (i=0; i<10; i++)
				{
					position[i] = (sa.nextInt()>>>1)%4 +1;		
					gokiaction();
		
				}
	
			}

			if (gameState == 9 )
			{
				// The boss reverses at y 0 and 113. Across, it turns at x 0 on the way left and
				// only between 113 and 129 on the way right.
				if ((bossy < 0 && bossdy < 0) || (bossy > 113 && bossdy > 0)) 
				{
					bossdy = -bossdy;
				}
				if ((bossx < -0 && bossdx < 0) || (bossx > 112 && bossx < 130 && bossdx > 0)) 
				{
					bossdx = -bossdx;
				}
				
				// The boss stays still, and paint hides it, until sumpoint reaches 70.
				if (sumpoint >= 70)
				{
					bossx += bossdx;
					bossy += bossdy;
				}
				
				// The boss reaching the central 40–70 square ends the round as state 12. The
				// bosshp test runs afterwards, so a boss already at 0 hp still gives a win on that
				// tick.
				if (bossy >= 40 && bossy <= 70 && bossx >= 40 && bossx <= 70)
				{
					gameState = 12;
					sound[2].play( 1 ); // シーケンス音楽
				}
				if (bosshp == 0)
				{
					gameState = 10;
					sound[1].play( 1 ); // シーケンス音楽
					// A new best is saved here on a clear and below on a state-0 loss; a loss in
					// state 9 does not save.
					if (sumpoint > highscore) {
						highscore = sumpoint;
						saveHighScore();
					}
				}


			}

		// The cursor moves only while inside its range and is then clamped. For example, 125+3=128
		// ends at 126, and the next step that way leaves it there.
		if ( shoujunx >= 0 && shoujunx <= 126 ) shoujunx += shoujundx * shoujunspeed;
		if ( shoujuny >= 0 && shoujuny <= 129 ) shoujuny += shoujundy * shoujunspeed;
		if (shoujunx > 126) shoujunx = 126;
		else if (shoujunx < 0) shoujunx = 0;
		if (shoujuny > 129) shoujuny = 129;
		else if (shoujuny < 0) shoujuny = 0;

		//ゴキがケーキに到達したらゲームオーバー
			for (i=0; i<10; i++) {
				// The cake area in screen pixels is x 51–69 and y 56–69, multiplied by gokispeed
				// to match the stored scale. All ten goki are tested, not only the active ones.
				if (gokiy[i] >= 56*gokispeed && gokiy[i] <= 69*gokispeed && gokix[i] >= 51*gokispeed && gokix[i] <= 69*gokispeed) {

					if (gameState == 0 )
					{
					gameState = 13; 
					if (sumpoint > highscore) {
						highscore = sumpoint;
						saveHighScore();
					}
					}
					if (gameState == 9 )
					{
						gameState = 12;
					}
					sound[2].play( 1 ); // シーケンス音楽
					
					 
				}
			}
			
      
		}

		// State 11 is not among the early returns, so this counter rises once per tick while the
		// staff roll shows.
		if (gameState == 11) //エンドロール
		{
		staff++;

		}

  	}
  	/**
   	* keyPressed ────キーが押されるたびに行われる(入力受け取りをメイン)
   	* 照準の移動、射撃、画面状態の切り替えを行う。
   	* 属性		 ── protected
   	* 引数		 ── int keyCode
   	* 戻り値	 ── 無し
   	*/


  protected synchronized void keyPressed(int keyCode) {
    // getGameAction maps the arrow keys and FIRE; the 5 and 6 keys are checked through the raw
    // keyCode.
    int gameAction = getGameAction(keyCode);

    Random sa = new Random();
    
    if (gameState == 0 || gameState == 9 )
    {
    
  		if( keyCode == KEY_NUM5 )
		{ // ５キー
  			// juukon%5 picks the slot for this shot, so the sixth shot reuses slot 0 and marks
  			// stay at the last five shot points.
  			juukon++;
			sound[0].play( 1 );
			
			for (i=0; i<5; i++) { // 十魂の配置
				if ((juukon % 5) == i) {
					juukonx[i] = shoujunx; // 座標
					juukony[i] = shoujuny;
				}
			}

  			// A hit compares shoujun's pixel position, scaled by gokispeed, with the goki's stored
  			// position ±10*gokispeed, a 21-by-21-pixel box around the goki's corner. For example,
  			// with gokispeed 4, shoujun at 60 gives 240, which hits a goki stored anywhere from
  			// 200 to 280.
  			for (i=0; i<10; i++) { // ゴキへの当たり判定
				if (sumpoint < 20)
				{
				if (point1 >= i) { // 対象1の命だけ
					if (shoujunx*gokispeed >= gokix[i] - 10*gokispeed && shoujunx*gokispeed <= gokix[i] + 10*gokispeed && shoujuny*gokispeed >= gokiy[i] - 10*gokispeed && shoujuny*gokispeed <= gokiy[i] + 10*gokispeed) {
						
						// The raised counter also widens the active set. Because i still names the
						// goki that was hit, gokiaction respawns only that goki, from a new random
						// edge.
						point1++; // 得点をプラス
						
						for (j=0; j<10; j++) {
							position[j] = (sa.nextInt()>>>1)%4 +1;		
						}	
						gokiaction();
					}
				}
				}
				
				if (sumpoint >= 20 && sumpoint < 40)
				{
				if (point2 >= i) { // 対象2の命だけ
					if (shoujunx*gokispeed >= gokix[i] - 10*gokispeed && shoujunx*gokispeed <= gokix[i] + 10*gokispeed && shoujuny*gokispeed >= gokiy[i] - 10*gokispeed && shoujuny*gokispeed <= gokiy[i] + 10*gokispeed) 
					{
						point2++; // 得点をプラス
						
						for (j=0; j<10; j++) {
							position[j] = (sa.nextInt()>>>1)%4 +1;
							
						}
						gokiaction();		// ゴキを再配置する
					}
				}
				}

				if (sumpoint >= 40 && sumpoint < 60)
				{
				if (point3 >= i) { // 対象3の命だけ
					if (shoujunx*gokispeed >= gokix[i] - 10*gokispeed && shoujunx*gokispeed <= gokix[i] + 10*gokispeed && shoujuny*gokispeed >= gokiy[i] - 10*gokispeed && shoujuny*gokispeed <= gokiy[i] + 10*gokispeed) 
					{
						point3++; // 得点をプラス
						
						for (j=0; j<10; j++) {
							position[j] = (sa.nextInt()>>>1)%4 +1;
							
						}
						gokiaction();		// ゴキを再配置する
					}
				}
				}

				if (sumpoint >= 60)
				{
				if (point4 >= i) { // 対象4の命だけ
					if (shoujunx*gokispeed >= gokix[i] - 10*gokispeed && shoujunx*gokispeed <= gokix[i] + 10*gokispeed && shoujuny*gokispeed >= gokiy[i] - 10*gokispeed && shoujuny*gokispeed <= gokiy[i] + 10*gokispeed) 
					{
						point4++; // 得点をプラス
						
						for (j=0; j<10; j++) {
							position[j] = (sa.nextInt()>>>1)%4 +1;
							
						}
						gokiaction();		// ゴキを再配置する
					}
				}
				}
			}
			// A shot with shoujun inside 61–69 on both axes counts as hitting the cake and lowers
			// sumpoint by one through penalty.
			if (shoujuny > 60 && shoujuny < 70 && shoujunx>60 && shoujunx<70) { // ペナルティー
				penalty++;
			}
			if (gameState == 9) // ボス戦
			{
				// Boss hits count only from sumpoint 10. The hit box runs from 10 pixels before to
				// 20 past the boss corner. Each hit lowers bosshp and raises sumpoint by 2 through
				// a negative penalty.
				if ((sumpoint >= 10) &&
	(shoujunx >= bossx - 10 && shoujunx <= bossx + 20 && shoujuny >= bossy - 10 && shoujuny <= bossy + 20)) {
					penalty-=2;
					bosshp--;
				}
			}
		}
		
		// The direction persists: updateGame keeps moving shoujun each tick until another arrow
		// key or the 6 key changes it.
		if ( gameAction == RIGHT )
		{
			shoujundx = 1;
			shoujundy = 0;
		}
		if ( gameAction == LEFT )
		{
			shoujundx = -1;
			shoujundy = 0;
		}
		if ( gameAction == DOWN )
		{
			shoujundy = 1;
			shoujundx = 0;
		}
		if ( gameAction == UP )
		{
			shoujundy = -1;
			shoujundx = 0;
		}

		if( keyCode == KEY_NUM6 )
		{ // 6キー
			shoujundx = 0;
			shoujundy = 0;
		}
	}

    if ( gameState == 1 ) 
    {
    
      if ( gameAction == UP )
	  { // カーソルの移動実装
        title--;
        if (title < 0) title = 2; // 負にならないよう一番下へ回す
      }
      if ( gameAction == DOWN )
	  {
        // Only title%3 is read, so values above 2 still cycle the cursor: 30, 31, 32, 33 point at
        // choices 0, 1, 2, 0.
        title++;
      }
    }

    // The select key (FIRE) serves as ENTER here.
    if ( gameAction == FIRE )
	{ // ＥＮＴＥＲキーによる画面状態の管理
      // The first two tests are plain ifs, but each moves gameState away from 1. The else-if chain
      // after them sees the new state, so one press never advances two steps.
      if ( gameState == 1 && title%3 == 0 )
	  {
        // Full reset for the boss round; unlike state 0 it also resets bosshp, the boss position
        // and direction, and starts juukon at 0.
        gameState = 9;
        p20 = 1;
    	p40 = 1;
    	p60 = 1;
    	//初期ステータス設定
        sumpoint = 0; 
		point1 = 0;
		point2 = 0;
		point3 = 0;
		point4 = 0;
		penalty = 0; // ケーキ誤射ペナルティー
		shoujundx = 0; // 動く向き
		shoujundy = 0;
		juukon = 0; // 十魂の数
		// Both round starts return the cursor to choice 0 for the next visit to the title screen.
		title = 30;
		bosshp = 10;
		bossx = 1; // ボスの座標と向き
		bossy = 60;
		bossdx = 1;
		bossdy = 1;
    
        staff=0;

		shoujunx = 60; // 将軍の位置
		shoujuny = 60;
		
		gokispeed = 4; // ゴキスピード

		for (i=0; i<5; i++) { // 十魂座標の補正
			juukonx[i] = 200;
			juukony[i] = 200;
		}
        // position is filled for all ten first, because gokiaction reads position[i] using the
        // field i set by the loop below.
        for (i=0; i<10; i++) {
			position[i] = (sa.nextInt()>>>1)%4 +1;
		}
		for (i=0; i<10; i++) { // ゴキ配置
			gokiaction();
		}

       }
      if ( gameState == 1 && title%3 == 1 )
	  {
        // Reset for the round without a boss; juukon starts at -1, so no mark is drawn before the
        // first shot.
        gameState = 0;
        p20 = 1;
    	p40 = 1;
    	p60 = 1;
        sumpoint = 0; 
		point1 = 0;
		point2 = 0;
		point3 = 0;
		point4 = 0;
		penalty = 0; // ケーキ誤射ペナルティー
		shoujundx = 0; // 動く向き
		shoujundy = 0;
		juukon = -1; // 十魂の数
		title = 0;

		shoujunx = 60; // 将軍の位置
		shoujuny = 60;
		
		gokispeed = 4; // ゴキスピード
      

		for (i=0; i<5; i++) { // 十魂配置
			juukonx[i] = 200;
			juukony[i] = 200;
		}
        for (i=0; i<10; i++) {
			position[i] = (sa.nextInt()>>>1)%4 +1;
		}
		for (i=0; i<10; i++) { // ゴキ配置
			gokiaction();
		}
	   }
        
       else if ( gameState == 1 && title%3 == 2 ) {
		gameState = 2;
      }
      else if ( gameState == 2 )
	  { // ゲームストーリー
		gameState = 3;
      }

      else if ( gameState == 3 ) {
		gameState = 4;
      }
      else if ( gameState == 4 ) {
		gameState = 5;
      }
      else if ( gameState == 5 ) {
		gameState = 6;
      }
      else if ( gameState == 6 ) {
		gameState = 7;

      }

      else if ( gameState == 7 ) {
		gameState = 8;


      }

     else if ( gameState == 8 ) {
        gameState = 1;

      }

      // 10 to 11 is an if/else-if pair, so a press that enters 11 does not also go back to the
      // title; the same holds for 13 to 14.
      if ( gameState == 10 ) {
        gameState = 11;//クリア
      }
      else if ( gameState == 11 ) {
        gameState = 1;
      }
      
      // A loss in the boss round goes straight back to the title, with no score screen.
      if ( gameState == 12 ) {
        gameState = 1;//ゲームオーバー(最終決戦)
      }
      
      
      if ( gameState == 13 ) {
        gameState = 14;//ゲームオーバー
      }
      else if ( gameState == 14 ) {
        gameState = 1;

      }
      
      


    }

  }


	/**
   	* paint ────ゲームループで毎回行われる(グラフィック処理をメイン)
   	* 上部のifは，ゲームの状態で見え方を変えるため。
   	* 引数にあるGraphicsクラスの変数 g に描画する。
   	* 属性		 ── public
   	* 引数		 ── Graphics g
   	* 戻り値	 ── 無し
   	*/

  public synchronized void paint(Graphics g)
  {
		// Drawing order sets the layering: floor, cake at 60,60, juukon marks, goki, boss, then
		// shoujun on top and the score below.
		if (gameState == 0 || gameState == 9)//ゲーム画面の描画
		{
			g.setColor(0xffffff);
			g.fillRect(0, 0, 200, 200);

      
			g.drawImage(yukaImg, 0, 0, Graphics.TOP | Graphics.LEFT); // 床
			g.drawImage(cakeImg, 60, 60, Graphics.TOP | Graphics.LEFT); // ケーキ
			for (i=0; i<5; i++) { // 十魂描画
				if (juukon >= i) {
					g.drawImage(juukonImg, juukonx[i], juukony[i], Graphics.TOP | Graphics.LEFT);
				}
			}

			for (i=0; i<10; i++) { // ゴキ描画
				if (point1 >= i && sumpoint < 20) {
					// Stored goki positions are divided by gokispeed to get screen pixels. The
					// band tests match those in updateGame, so only active goki appear.
					g.drawImage(gokiImg, gokix[i]/gokispeed, gokiy[i]/gokispeed, Graphics.TOP | Graphics.LEFT);
				}
				if (point2 >= i && sumpoint >= 20 && sumpoint < 40) {
					g.drawImage(gokiImg, gokix[i]/gokispeed, gokiy[i]/gokispeed, Graphics.TOP | Graphics.LEFT);
				}
				if (point3 >= i && sumpoint >= 40 && sumpoint < 60) {
					g.drawImage(gokiImg, gokix[i]/gokispeed, gokiy[i]/gokispeed, Graphics.TOP | Graphics.LEFT);
				}
				if (point4 >= i && sumpoint >= 60) {
					g.drawImage(gokiImg, gokix[i]/gokispeed, gokiy[i]/gokispeed, Graphics.TOP | Graphics.LEFT);
				}
			}

			
			if (gameState == 9 && sumpoint >= 70) {
				g.drawImage(bossImg, bossx, bossy, Graphics.TOP | Graphics.LEFT);
			}

			g.drawImage(shoujunImg, shoujunx, shoujuny, Graphics.TOP | Graphics.LEFT);

			// 得点を表示１
			g.setColor(0xff0000);
			g.drawString("POINT:" + sumpoint, 0, 130, Graphics.TOP | Graphics.LEFT);
		}

		if (gameState == 10) { // クリア画面
			g.setColor(0xffffff); // しろ
			g.fillRect(0, 0, 200, 200); // しろ
			g.setColor(0xff0000); // あか
			g.drawImage(clearImg, 0,0, Graphics.TOP | Graphics.LEFT);
			g.drawString("HIGHSCORE:" + highscore, 20, 60, Graphics.TOP | Graphics.LEFT);
			g.drawString("POINT:" + sumpoint, 20, 80, Graphics.TOP | Graphics.LEFT);
			// After a new best, highscore equals sumpoint, so the >= test also shows the message
			// for the round that set it.
			if (sumpoint >= highscore) {
				g.drawString("おめでとう！HIGH SCORE!!", 0, 100, Graphics.TOP | Graphics.LEFT);
			}

		}

		if (gameState == 11) // スタッフロール
		{
			// Each page shows for a 20-tick range of staff. No branch draws for 81–100 or 121–140,
			// and after 180 the closing page stays until FIRE.
			if (staff <= 20) {
				g.setColor(0xffffff); // しろ
				g.fillRect(0, 0, 144, 144); // しろ
				g.setColor(0x000000); // くろ
				g.drawString("シナリオ", 45, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 20 && staff <= 40) {
				g.setColor(0xffffff); // しろ
				g.fillRect(0, 0, 144, 144); // しろ
				g.setColor(0x000000); // くろ
				g.drawString("イラスト", 45, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 40 && staff <= 60) {
				g.setColor(0xffffff); // しろ
				g.fillRect(0, 0, 144, 144); // しろ
				g.setColor(0x000000); // くろ
				g.drawString("プログラム", 40, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 60 && staff <= 80) {
				g.setColor(0xffffff); // しろ
				g.fillRect(0, 0, 144, 144); // しろ
				g.setColor(0x000000); // くろ
				g.drawString("企画", 55, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 100 && staff <= 120) {
				g.setColor(0xffffff); // white
				g.fillRect(0, 0, 144, 144); // まずは背景白
				g.setColor(0x000000); // black

				g.drawString("Special Thanks to", 25, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);

			}

			if (staff > 140 && staff <= 160) {
				g.setColor(0xffffff); // white
				g.fillRect(0, 0, 144, 144); // まずは背景白
				g.setColor(0x000000); // black

				g.drawString("Test Player", 30, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ａ．Ｂ", 27, 70, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｃ．Ｅ", 77, 70, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｆ．Ｇ", 27, 90, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｊ．Ｌ", 77, 90, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 110, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 160 && staff <= 180) {
				g.setColor(0xffffff); // white
				g.fillRect(0, 0, 200, 200); // まずは背景白
				g.setColor(0xff0000); // red

				g.drawString("製作", 50, 50, Graphics.TOP | Graphics.LEFT);
				g.drawString("Ｋ．Ｓ", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
			if (staff > 180) { // ゲーム終了。次スタートでタイトル戻ります
				g.setColor(0xffffff); // white
				g.fillRect(0, 0, 144, 144); // まずは背景白
				g.setColor(0xff0000); // red

				g.drawString("おしまい♪", 47, 80, Graphics.TOP | Graphics.LEFT);
			}
		}


		if (gameState == 12 || gameState == 13) { // ゲームオーバー画面
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 200, 200);

			g.drawImage(gaikotsuImg, 0,0, Graphics.TOP | Graphics.LEFT);
		}
		
		
		if (gameState == 14 ) { // スコア表示
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 200, 200); // まずは背景白

			g.setColor(0xff0000); // red

			g.drawString("HIGHSCORE:" + highscore,20, 60, Graphics.TOP | Graphics.LEFT);
			g.drawString("POINT:" + sumpoint, 20, 80, Graphics.TOP | Graphics.LEFT);
			if ( sumpoint >= highscore) {
				g.drawString("おめでとう！HIGH SCORE!!",0, 100, Graphics.TOP | Graphics.LEFT);
			}
		}

		if (gameState == 1) {// タイトル画面
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 200, 200); // back
			g.drawImage(titleImg, 0,0, Graphics.TOP | Graphics.LEFT);
			g.setColor(0x0000ff);
			// The cursor image is drawn beside the choice picked by title%3, at y 65, 89 or 112.
			if (title%3 == 0) { // カーソル位置
				g.drawImage(gokiImg, 25,65, Graphics.TOP | Graphics.LEFT);
			}
			else if (title%3 == 1) {
				g.drawImage(gokiImg, 25,89, Graphics.TOP | Graphics.LEFT);
			}
			else if (title%3 == 2) {
				g.drawImage(gokiImg, 25,112, Graphics.TOP | Graphics.LEFT);
			}
			g.drawString("項目を選んでENTER", 10, 130, Graphics.TOP | Graphics.LEFT);
		}

		// Story pages 2 to 8 only draw text. FIRE in keyPressed moves to the next page, and page 8
		// leads back to the title.
		if (gameState == 2) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("ケーキを買ってきた", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("一人暮らしのもりた君", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("しかし、うっかり者の", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("もりた君は", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ケーキを床に", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("落としてしまいました。", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("すぐに拾えば", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.drawString("大丈夫だと思って", 0, 84, Graphics.TOP | Graphics.LEFT); 
			g.drawString("拾おうとした時！！", 0, 96, Graphics.TOP | Graphics.LEFT); 
			g.drawString("床を動く黒い物体が！！", 0, 108, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
		
		if (gameState == 3) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("そうです。ごきです。", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("慌てたもりた君。", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("しかし、彼は勇敢にも", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("何故か家にあった", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("銃を持ち出し", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ケーキを守るために", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("立ち上がったのです。", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
		
		
		if (gameState == 4) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("あなたはもりた君に", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("なりきって", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ケーキを", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("守ってください。", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("この照準", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawImage(shoujunImg, 49, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("を", 64, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("←↑→↓キーで", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ごき合わせて", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.drawString("テンキーの５でゴキ達", 0, 84, Graphics.TOP | Graphics.LEFT); 
			g.drawImage(gokiImg, 0, 96, Graphics.TOP | Graphics.LEFT); 
			g.drawString("を撃ち抜け！！", 15, 96, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}

		if (gameState == 5) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("但し、", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ケーキにごきがつくと", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("GAME OVERです。", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ケーキを撃ってしまうと", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("POINTが下がります", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ちなみに照準は", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("テンキーの６でSTOP", 0, 72, Graphics.TOP | Graphics.LEFT);
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
		
		if (gameState == 6) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("Story", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ある程度ごきを倒すと", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ボスごきが出てきます。", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ごきは一発で死にますが", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ボスごきは一発では", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("死にません。", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ボスごきを倒せばCREAR！！", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ボスごきは", 0, 84, Graphics.TOP | Graphics.LEFT); 
			g.drawString("見てのお楽しみ？", 0, 96, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
		
		
		if (gameState == 7) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("D.C.", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("意味の通り、繰り返し", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ごきが出てきます。", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("これは自分の腕前を", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("確かめ、上達させる", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("特訓モードです。", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("こっちにはボスごきは", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.drawString("いませんが", 0, 84, Graphics.TOP | Graphics.LEFT); 
			g.drawString("きっと苦戦を", 0, 96, Graphics.TOP | Graphics.LEFT); 
			g.drawString("強いられるでしょう。", 0, 108, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("NEXT→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
		
		if (gameState == 8) {
			g.setColor(0xffffff); // white
			g.fillRect(0, 0, 144, 144); // まずは背景白
			g.setColor(0x000000); // black

			g.drawString("ごきを２０匹ごと倒す", 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.drawString("度に、奴らは撤退", 0, 12, Graphics.TOP | Graphics.LEFT); 
			g.drawString("します。しかし奴らは", 0, 24, Graphics.TOP | Graphics.LEFT); 
			g.drawString("早くなって戻ってきます", 0, 36, Graphics.TOP | Graphics.LEFT); 
			g.drawString("GAME OVER時と", 0, 48, Graphics.TOP | Graphics.LEFT); 
			g.drawString("CREAR時の画面など、", 0, 60, Graphics.TOP | Graphics.LEFT); 
			g.drawString("GAME画面以外の時は", 0, 72, Graphics.TOP | Graphics.LEFT); 
			g.drawString("ENTERを押せば", 0, 84, Graphics.TOP | Graphics.LEFT); 
			g.drawString("タイトルに戻ります。", 0, 96, Graphics.TOP | Graphics.LEFT); 
			g.setColor(0xff0000); // red
			g.drawString("TITLE→PUSH ENTER", 0, 130, Graphics.TOP | Graphics.LEFT);
		}
  }


  /**
   * Respawns goki i, using the field i, on the edge given by position[i]: 1 top, 2 left, 3 bottom,
   * 4 right. The free coordinate is a random pixel from 1 to 127 scaled by gokispeed. The fixed
   * one lies just off the area (-10 or 144*gokispeed), and the direction on that axis points
   * inward. Any other position value leaves the goki unchanged.
   */
  void gokiaction()//ゴキ復活メソッド
	{

		Random sa = new Random();
		if (position[i] == 1) {
		//上から
			gokix[i] = ((sa.nextInt()>>>1)%127+1)*gokispeed;
			gokiy[i] = -10;
			gokidx[i] = 1; // ゴキの向き
			gokidy[i] = 1;
			}
		
		if (position[i] == 2) {
		//左から
			gokix[i] = -10;
			gokiy[i] = ((sa.nextInt()>>>1)%127+1)*gokispeed;
			gokidx[i] = 1; // ゴキの向き
			gokidy[i] = 1;
		}	
			
		if (position[i] == 3) {		
		//下から
			gokix[i] =  ((sa.nextInt()>>>1)%127+1)*gokispeed;
			gokiy[i] = 144*gokispeed;
			gokidx[i] = 1; // ゴキの向き
			gokidy[i] = -1;
		}	
			
		if (position[i] == 4) {		
		//右から
			gokix[i] = 144*gokispeed;
			gokiy[i] =  ((sa.nextInt()>>>1)%127+1)*gokispeed;
			gokidx[i] = -1; // ゴキの向き
			gokidy[i] = 1;
		}	
	}
	
   
	/**
	 * Opens store "hs", creating it if needed. An empty store gets one zeroed 200-byte record and
	 * highscore stays 0. Otherwise record 1 is decoded as byte 0 + byte 1*100; for example, bytes
	 * 34 and 12 give 1234. Any exception is printed and leaves highscore as it was.
	 */
	void loadHighScore() {
		try {
			RecordStore recStore = RecordStore.openRecordStore("hs", true);

			byte[] hss = new byte[200]; // ハイスコア変数を確保
			if (recStore.getNumRecords() == 0) { // まだレコードが１つもなければ
				recStore.addRecord(hss, 0, hss.length); // ハイスコア領域を作成
			} else {
				byte[] tmp = recStore.getRecord(1); // ハイスコアを読み込む
				highscore = tmp[0] + tmp[1]*100; // ２バイト目＊１００＋１バイト目がハイスコア
			}
			recStore.closeRecordStore();
		} catch(Exception e) {
			System.out.println(e.toString());
		}
	}

	
	/**
	 * Clamping to 0..9999 keeps both bytes within 0–99, so the byte casts lose nothing; for
	 * example, 1234 stores 34 and 12. It overwrites record 1, which loadHighScore creates when the
	 * store is empty.
	 */
	void saveHighScore() {
		if (highscore > 9999) highscore = 9999; // ハイスコアの上限チェック
		if (highscore < 0)    highscore = 0; // ハイスコアの下限チェック
		try {
			RecordStore recStore = RecordStore.openRecordStore("hs", true);
			byte[] hss = new byte[200]; // ハイスコア変数を確保
			hss[0] = (byte)(highscore%100); // １バイト目にハイスコアの100以内の整数を設定
			hss[1] = (byte)(highscore/100); // ２バイト目に100で割った整数を設定
			recStore.setRecord(1, hss, 0, hss.length); // ハイスコアを書き込む
			recStore.closeRecordStore();
		} catch(Exception e) {
			System.out.println(e.toString());
		}
	}
}
