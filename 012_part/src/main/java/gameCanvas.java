/*
 * Runs a grid-digging gem game on an MIDP Canvas, with J-Phone phrase tracks for music and
 * effects. The constructor loads images, sounds and the stored high score, and then resets all
 * state. On each tick, updateGame advances whichever gameState is current. keyPressed moves the
 * player, digs blocks and drives the state changes. paint draws the current state from the same
 * shared fields. The high score is kept in the record store "hs" as two bytes.
 */
import com.j_phone.amuse.Phrase;
import com.j_phone.amuse.PhrasePlayer;
import com.j_phone.amuse.PhraseTrack;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * All three entry points (updateGame, keyPressed, paint) branch on gameState first, so a field
 * such as move or tmp can mean different things on different screens.
 */
public class gameCanvas extends Canvas//メインの処理、条件分岐などを記述
{
    private Image		back;		//背景		
    private Image		block1;	
    private Image		block2;	
    private Image		block3;	
    private Image		block4;	
    private Image		takara;

    private Image		m01;		//上を向いたキャラクター	
    private Image		m02;	
    private Image		m03;	
    private Image		m04;	
    private Image		m05;		
    private Image		m06;	

    private Image		e01;		//敵キャラクター	
    private Image		e02;	
    private Image		e03;	
    private Image		e04;	

    private Image		b01;		//爆弾	
    private Image		b02;	
    
    private Image                   op;                     //オープニング
    private Image                   over;                   //ゲームオーバー  

   
    Random rand = new Random();

    /**
     * Index is 11*column+row. 0 is open, 1..8 is the hits still needed to dig, 9 is a gem. Index 0
     * is never filled or set nonzero, so the start cell (0,0) stays open.
     */
    int blocks[] = new int[121];//ステージのブロック
    int	Ttmp[] = new int[5];	//未使用	

    int stage;		//ステージ
    int rest;		//残りマン
    int point;		//手持ちのポイント
    int pState;		//無敵
    int time;		//時間
    int sumTime;        //合計時間	
    int getTakara;	//宝石をとった数
    int tmp;            //いろいろな場所に使う
    /**
     * Flow: 0 -> FIRE -> 5 -> FIRE -> 1 -> (next tick) 2 -> FIRE -> 3. Five gems lead back to 1. A
     * death with no lives left leads to 4, and FIRE on 4 leads to 0.
     */
    int gameState;	//ゲームの状態(0オープニング　１ステージ作成　２スタート待ち　3ゲーム中　4ゲームオーバー 5説明)	
    
    /**
     * Grid cell, 0..10 on each axis. It is drawn at pixel (4+12*mainX, 23+12*mainY).
     */
    int mainX,mainY;    //主人公の座標
    int mX,mY,mV;	//オープニングキャラの座標、速度

    int high;		//ハイスコア
    Image	tmpG;		//現在の画像
    int	eF;			//敵のON・OFF
    /**
     * time grows by 20 per tick, so with 40 the enemy steps on every second tick.
     */
    int	emTime;		//敵の速度（時間でコントロールしてるだけ）
    int	eG;			//現在の画像変数
    int	egF;			//切替時間の変数
    int	eP;
    int	eX,eY;		
    /**
     * Pixels added to each side of the hit box when choosing a spawn corner, so the enemy never
     * appears right on top of the player.
     */
    int eRoom;		//敵からの余裕（敵にあまりに近いと死ぬので）
    int	eV;			
    /**
     * 0 means no bomb. Otherwise it counts ticks since placement. bX,bY are the grid cell, parked
     * at 12 (off-grid) when no bomb is set.
     */
    int	bF;			//爆弾の状態（設置からの経過）
    int	bG;
    int	bgF;
    /**
     * Nonzero (1 up, 2 down, 3 left, 4 right) locks movement input until updateGame clears it. On
     * the explanation screen it holds the prompt's y position instead.
     */
    int move;			//移動方向（説明画面では文字のY座標）
    int moveTime;	//moveを0にするための時間
    int	bX,bY;
	
    PhrasePlayer PP = PhrasePlayer.getPlayer();
    /**
     * 0 is the play BGM, 1 the death SE, 2 the bomb SE, 3 the game-over BGM.
     */
    PhraseTrack[] sound = new PhraseTrack[4];//BGM2つ、Se2つ


   public gameCanvas()
   {
	// All images share one try, so a failed load leaves that image and every later one null.
	try{			 	//画像読み込み
		op = Image.createImage("/op.png");
		over = Image.createImage("/over.png");
		
		back = Image.createImage("/back2.png");
		
		block1 = Image.createImage("/block1.png");
		block2 = Image.createImage("/block2.png");
		block3 = Image.createImage("/block3.png");
		block4 = Image.createImage("/block4.png");

		takara = Image.createImage("/takara.png");

		m01 = Image.createImage("/m01.png");
		m02 = Image.createImage("/m02.png");
		m03 = Image.createImage("/m03.png");
		m04 = Image.createImage("/m04.png");
		m05 = Image.createImage("/m05.png");
		m06 = Image.createImage("/m06.png");

		e01 = Image.createImage("/001.png");
		e02 = Image.createImage("/002.png");
		e03 = Image.createImage("/003.png");
		e04 = Image.createImage("/004.png");

		b01 = Image.createImage("/b01.png");
		b02 = Image.createImage("/b02.png");
		}catch(IOException e){
	System.out.println("Cannnot read png");
	}

	// Each track has its own try, so one missing phrase leaves only that slot null.
	try{
		Phrase phrase1 = new Phrase("resource:BGM.mmf");
		sound[0]=PP.getTrack();
		sound[0].setPhrase(phrase1);//BGM読み込み
	  	}catch(Exception e){
		}

	try{
		Phrase phrase1 = new Phrase("resource:die.mmf");
		sound[1]=PP.getTrack();
		sound[1].setPhrase(phrase1);//SE読み込み
	  	}catch(Exception e){
		}

        try{
		Phrase phrase1 = new Phrase("resource:bomb.mmf");
		sound[2]=PP.getTrack();
		sound[2].setPhrase(phrase1);//SE読み込み
	  	}catch(Exception e){
		}

	try{
		Phrase phrase1 = new Phrase("resource:pirts.mmf");
		sound[3]=PP.getTrack();
		sound[3].setPhrase(phrase1);//BGM(end)読み込み
	 	}catch(Exception e){
		}

      loadHighScore();
      // This must run after the images load, because it copies m05 into tmpG.
      initGame();
   }
   public void initGame()//変数の初期化
   {
      stage=1;
      point=100;
      // 161 puts the scrolling explanation text just below the 160-pixel-high screen.
      tmp=160+1;		//説明の初期化
      rest= 3;
      time = 0;
	sumTime = 0;
	eV = 1;		//敵の速度
	eX = -35;	//敵の初期位置
	eY = 160-15;	//
	eG = 1;		//敵入場モーション
	eF = 0;		//ONOFF
      mX = 0 ;		//マークの初期位置
      mY = 160-12;	//
      mV = 1;		//マーク速度
      tmpG = m05;	//マーク前向き
      emTime = 40;		//敵の移動速度用(通常）
      eRoom = 36;	//敵の距離調整
      gameState = 0;	//最初から	
      blocks[0]=0;		//ブロックのデータ初期化
	mainX = 0;		//主人公座標
      	mainY = 0;		//  	
      // The explanation screen's "press ENTER" prompt starts at y=510 and scrolls up with the
      // text.
      move=960-450;		//説明画面の文字位置
      pState =0;
      getTakara=0;
	
	egF = 0;	//敵の変数
	bF=0;bgF=0;bX=12;bY=12;	//爆弾の状態と座標
    moveTime = 0; 
   }
   /**
    * Advances one tick of the current state. Title and game over animate two sprites. State 1
    * builds a stage, state 3 runs play, and state 5 scrolls text.
    */
   public void updateGame()//処理すること
   {
      	if((gameState==0)||(gameState==4))	//ゲームオーバーもタイトルもこの処理
	{
		// The mark bounces between x=-35 and x=160. Its facing image is swapped on each turn.
		if((mX>160)||(-35>mX))		//マーク左右に
		{
			mV=-mV;			//逆方向
			if((tmpG==m03)||(tmpG==m04))//画像も逆向きに
			{ tmpG=m05; }
			else if((tmpG==m05)||(tmpG==m06))
			{ tmpG=m03; }
		}

		mX = mX+mV;		
		if((eX>160)||(-35>eX))		
		{
			eV=-eV;		
                  	if(eG>2)
			{ eG=1; }
			else if(eG<3)
			{ eG=3; }	
			// On the game-over screen, die() parks the enemy at y=100, and each bounce toggles it
			// between 100 and 112.
			if(gameState==4)	
			{
				if(eY==160-60)
				{ eY=120-8; }
				else if(eY==120-8)
				{ eY=160-60; }
			}
		}
		
		eX = eX+eV;

		// Enemy frames 1/2 (one facing) and 3/4 (the other) alternate every 3 ticks. Each swap
		// also sets the mark's image, so the two sprites animate in step.
		if(eG==1)		
		{
			egF = egF+1;
			if(egF==3)
			{ eG=2; egF=0; tmpG=m05;}	
		}
		else if(eG==2)	
		{	
			egF = egF+1;
			if(egF==3)
			{ eG=1; egF=0; tmpG=m06; }
		}
		else if(eG==3)		
		{
			egF = egF+1;
			if(egF==3)
			{ eG=4; egF=0; tmpG=m03;}	
		}
		else if(eG==4)	
		{	
			egF = egF+1;
			if(egF==3)
			{ eG=3; egF=0; tmpG=m04; }
		}

	}
      	else if(gameState==1)//ステージ作成
	{		 
		// Starts at 1, so cell 0 is never filled. Every other cell gets 1..8 hits.
		for(int x=1;x<11*11;x++)
		{
			blocks[x] = rand(1,8);//ブロックを適当に
		}

		for(int x = 0;x<5;x++)//宝石をばらばらに隠す
		{
			// Picks cells 1..120 and retries on an existing gem, so exactly five distinct gems are
			// hidden, never at the start cell.
			tmp = rand(1,11*11-1);
			while(blocks[tmp]==9)
			{tmp = rand(1,11*11-1);}
			blocks[tmp]=9;
		}

		gameState=2;
	}
      	else if(gameState==3)		
      	{
		sound[0].play(0);
		// Stays 0 until the first play tick. Since it steps by 20 from 0, it reaches 5000 exactly
		// once, at tick 250 of a stage. The enemy therefore spawns once per stage and never
		// respawns after a bomb kills it.
		time = time+20;
	//敵出現
		if(time==5000)
		{				
			eF=1;	//敵出現

			int tmp = 0;
			// Tries random corners until one lies outside the player's hit box (x within -9..+16
			// of mainX*12, y within +9..+36 of mainY*12) widened by eRoom on every side.
			do{			//画面外どっかから出現
				tmp = rand(1,4);
				if(tmp==1)		
				{eX = -9;eY=24;}
				else if(tmp==2)	
				{eX = -9;eY=160-9;}
				else if(tmp==3)	
				{eX = 160-24;eY=24;}
				else if(tmp==4)	
				{eX = 160-24;eY=160-9;}
			}while(((mainX*12)-9-eRoom<eX)&&(eX<(mainX*12+16+eRoom))&&((mainY*12)+9-eRoom<eY)&&(eY<(mainY*12)+36+eRoom));
		}

	//move処理
		if(move!=0)
		{
			// Clears the input lock after 6 ticks, so at most one step or dig happens every 6
			// ticks.
			moveTime = moveTime+1;
			if(moveTime==6)
			{
				moveTime = 0;
				move=0;
			}
		}

	//	エネミー全般
		if((eF==1)&&(time%emTime==0))
		{	
			// Chases the point (mainX*12+4, mainY*12+23) one eV per step on each axis. Facing
			// frames 1/2 apply when moving right and 3/4 when moving left.
			if((mainX*12+4)>eX)//マークが右にいる
			{						
				eX = eX+eV;	
				if(eG==1)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=2; egF=0; }
				}
				else if(eG==2)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=1; egF=0; }
				}
				else{ eG=1; }
			}					
			if((mainX*12+4)<eX) //左
			{				
				eX = eX-eV;
				if(eG==3)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=4; egF=0; }
				}
				else if(eG==4)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=3; egF=0; }
				}
				else{ eG=3; }
			}				
			if((mainX*12+4)==eX)//同じ
			{
				if(eG==1)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=2; egF=0; }
				}
				else if(eG==2)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=1; egF=0; }
				}
				else if(eG==3)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=4; egF=0; }
				}
				else if(eG==4)		
				{
					egF = egF+1;
					if(egF==3)
					{ eG=3; egF=0; }
				}
			}
			if((mainY*12+9+14)>eY)//下に
			{ eY = eY+eV; }
			if((mainY*12+9+14)<eY)//上に
			{ eY = eY-eV; }
		}

	//宝石取得
		if(getTakara==5)//宝石を５つ取ったら
		{
			//リセット動作
			sumTime = sumTime+time;
			// Five gems clear the stage. Time is banked into sumTime, the player returns to (0,0),
			// any bomb is removed, 100 points are paid, and state 1 rebuilds the grid next tick.
			time=0;
			stage = stage+1;
			tmpG = m02;
			eF =0;		
			eX = 0;eY=0;	
			mainX = 0;mainY=0;	
			getTakara = 0;	
			gameState=1;	//ゲームの状態変更	
			bF=0;bgF=0;bX=12;bY=12;     //爆弾回収
			//ここで得点
			point = point+100;		
		}

	//敵との接触
		if((((mainX*12)-9<eX)&&(eX<(mainX*12+16)))&&(((mainY*12)+9<eY)&&(eY<(mainY*12)+36))&&(pState==0))//敵にあたり
		{	die(); }

	//爆弾爆発時処理
		if(bF>0)
		{
			// Runs while a bomb exists. The bomb image alternates every 5 ticks.
			bF = bF+1;
			if(bG==1)		//画像を変えるために
			{
				bgF = bgF+1;
				if(bgF==5)
				{ bG=2; bgF=0; }
			}
			else if(bG==2)		//画像を変えるために
			{	
				bgF = bgF+1;
				if(bgF==5)
				{ bG=1; bgF=0; }
			}
			else{ bG=1; }
			// bF starts at 1 when placed, so the blast comes 100 ticks later, when bF reaches 101.
			if(bF>100)	//爆弾をどのタイミングで爆発させるか
			{
				bF=0;		//爆弾の状態クリア

				// Stopping first restarts the effect even if it is still playing.
				sound[2].stop();	//SEを鳴らすための停止
				sound[2].play(1);//SE再生

				//爆風の範囲に敵がいたら倒す
				if(
				((((bX*12)-9-12<eX)&&(eX<(bX*12+16+12)))&&(((bY*12)+9-12<eY)&&(eY<(bY*12)+36+12)))&&
				(eF==1))				
				{
					// The enemy dies if it is within the player-style hit box around the bomb
					// cell, widened by 12 pixels (one cell) on each side. That pays 100 points.
					eF=0;
					eX=0;eY=0;
					point = point+100;
				}

				//周囲のブロックを宝石以外壊す
				if(bX==0)
				{	
					// The branches on bX and bY being 0 or 10 pick only the neighbours that exist,
					// so every index written stays inside 0..120. Each neighbour that is not a gem
					// becomes 0 (open).
					if(bY==0){	//左上の角

						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX+1)+bY+1]!=9)
						{blocks[11*(bX+1)+bY+1]=0;}
					}
					else if(bY==10){	//左下の角

						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX+1)+bY-1]!=9)
						{blocks[11*(bX+1)+bY-1]=0;}
					}
					else{		//左端

						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX+1)+bY+1]!=9)
						{blocks[11*(bX+1)+bY+1]=0;}

						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
						if(blocks[11*(bX+1)+bY-1]!=9)
						{blocks[11*(bX+1)+bY-1]=0;}
					}
				}
				else if(bX==10)
				{	
					if(bY==0){	//右上の角

						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX-1)+bY+1]!=9)
						{blocks[11*(bX-1)+bY+1]=0;}
					}
					else if(bY==10){	//右下の角

						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX-1)+bY-1]!=9)
						{blocks[11*(bX-1)+bY-1]=0;}
					}
					else{		//右端

						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
						if(blocks[11*(bX-1)+bY+1]!=9)
						{blocks[11*(bX-1)+bY+1]=0;}

						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX-1)+bY-1]!=9)
						{blocks[11*(bX-1)+bY-1]=0;}
					}
				}
				else{
					if(bY==0){	//上端

						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX-1)+bY+1]!=9)
						{blocks[11*(bX-1)+bY+1]=0;}
						if(blocks[11*(bX+1)+bY+1]!=9)
						{blocks[11*(bX+1)+bY+1]=0;}
						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
					}
					else if(bY==10){	//下端

						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX-1)+bY-1]!=9)
						{blocks[11*(bX-1)+bY-1]=0;}
						if(blocks[11*(bX+1)+bY-1]!=9)
						{blocks[11*(bX+1)+bY-1]=0;}
						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
					}
					else{		//内側

						if(blocks[11*(bX-1)+bY]!=9)
						{blocks[11*(bX-1)+bY]=0;}
						if(blocks[11*(bX+1)+bY]!=9)
						{blocks[11*(bX+1)+bY]=0;}
						if(blocks[11*(bX-1)+bY-1]!=9)
						{blocks[11*(bX-1)+bY-1]=0;}
						if(blocks[11*(bX+1)+bY-1]!=9)
						{blocks[11*(bX+1)+bY-1]=0;}
						if(blocks[11*bX+bY-1]!=9)
						{blocks[11*bX+bY-1]=0;}
						if(blocks[11*(bX-1)+bY+1]!=9)
						{blocks[11*(bX-1)+bY+1]=0;}
						if(blocks[11*(bX+1)+bY+1]!=9)
						{blocks[11*(bX+1)+bY+1]=0;}
						if(blocks[11*bX+bY+1]!=9)
						{blocks[11*bX+bY+1]=0;}
					}
				}
				//爆発時プレイヤー処理：周囲3x3にいたら死亡
				for(int x=0;x<3;x++)
				{

					for(int y=0;y<3;y++)
					{
						// Compares column and row over the 3 by 3 square around the bomb,
						// including the bomb cell itself. pState above 0 spares the player.
						if((bX-1+x==mainX)&&(bY-1+y==mainY)&&(pState==0))
						{
							die();
						}
					}		
				}		
			}
		}
	//無敵時間
		if(pState>0)
		{
			// After a non-final death, pState runs 1..100 as invulnerability, then returns to 0.
			pState = pState+1;
			if(pState>100)
			{ pState=0;}
		}

	//ポイントの上下限
		if(point<0)
		{ point=100;die(); }
		// Points below 0 cost a life, and die() raises them to at least 100 (or sets 50 on game
		// over). Above 999 they are capped.
		if(point>999)
		{ point = 999; }
      	}
      	else if(gameState==5)
	{
		// Scrolls the text up 3 pixels per tick.
		tmp = tmp-3;
		
		// The prompt stops once it passes 70. From 510 in steps of 3, it rests at y=69.
		if(move>70)
		{ move=move-3; }
	}
   }
   protected synchronized void keyPressed(int keyCode)//キーを押したときに
   {
      	// Maps the raw key code to a game action such as LEFT or FIRE.
      	int key = this.getGameAction(keyCode);

      	if(key==LEFT && gameState==3&& move==0)//左
	{
		tmpG=m03;			
		if(mainX>0)//左に空間がある
		{
		  	// A neighbour holding 2..8 is only chipped: one point is spent and it loses one hit,
		  	// and the player stays put. Example: a 3 costs 3 presses and 3 points, two chips and
		  	// then a step in that clears the final 1.
		  	if((blocks[11*(mainX-1)+mainY]>1)&&(blocks[11*(mainX-1)+mainY]<9))//bloc処理
		    	{			
				point--;		
				move=3;			//左に
				blocks[11*(mainX-1)+mainY]--;
			}
			else{
			move=3;
			mainX = mainX-1;		
			// Stepping onto a 1 costs a point and opens it. Stepping onto a gem opens it and
			// counts the gem.
			if(blocks[11*mainX+mainY]==1)
			{ point--;blocks[11*mainX+mainY]=0; }
			if(blocks[11*mainX+mainY]==9)
			{ blocks[11*mainX+mainY]=0;getTakara = getTakara+1;
			}
			}
		}
	}
      	if(key==RIGHT && gameState==3&& move==0)//右
	{
		tmpG=m05;			
		if(mainX<10)//右に空間がある
		{
			// Same dig-or-step rule, toward column mainX+1.
			if((blocks[11*(mainX+1)+mainY]>1)&&(blocks[11*(mainX+1)+mainY]<9))//bloc処理
		    	{			
				point--;		
				move=4;			//右に
				blocks[11*(mainX+1)+mainY]--;
			}
			else{
			move=4;
			mainX = mainX+1;		
			if(blocks[11*mainX+mainY]==1)
			{
				point--;blocks[11*mainX+mainY]=0;
			}	
			if(blocks[11*mainX+mainY]==9)
			{ blocks[11*mainX+mainY]=0;getTakara = getTakara+1;	
			}
			}
		}
	}
      	if(key==DOWN && gameState==3&& move==0)//下
	{
		tmpG=m02;			
		if(mainY<10)//下に空間がある
		{
			// Same dig-or-step rule, toward row mainY+1 (index +1 in the column-major grid).
			if((blocks[11*mainX+mainY+1]>1)&&(blocks[11*mainX+mainY+1]<9))//bloc処理
		    	{			
				point--;		
				move=2;			//下に
				blocks[11*mainX+mainY+1]--;
			}
			else{
			move=2;
			mainY = mainY+1;		
			if(blocks[11*mainX+mainY]==1)
			{ point--;blocks[11*mainX+mainY]=0;	
			}
			if(blocks[11*mainX+mainY]==9)
			{ blocks[11*mainX+mainY]=0;getTakara = getTakara+1;	
			}
			}
		}
	}
      	if(key==UP && gameState==3&& move==0)//上
	{
		tmpG=m01;
		if(mainY>0)//上に空間がある
		{
			// Same dig-or-step rule, toward row mainY-1.
			if((blocks[11*mainX+mainY-1]>1)&&(blocks[11*mainX+mainY-1]<9))//bloc処理
		    	{			
				point--;		
				move=1;			//上に
				blocks[11*mainX+mainY-1]--;
	    		}
		    	else{
		    	move=1;
		    	mainY = mainY-1;		
		    	if(blocks[11*mainX+mainY]==1)
		   	{ point--;blocks[11*mainX+mainY]=0;	
			}
			if(blocks[11*mainX+mainY]==9)
			{ blocks[11*mainX+mainY]=0;getTakara = getTakara+1;	
			}
			}
		}
	}
      	// The select key (FIRE), handled in every gameState.
      	if(key == Canvas.FIRE)//アクション
	{
		// Leaving the title hides the enemy, so it does not show on the explanation screen.
		if(gameState==0)	//ゲームの状態変更
		{ gameState=5;eF=0;eX=0;eY=0; }
		else if(gameState==2)
		{ gameState=3; }
		else if(gameState==3)	
		{			//爆弾セット
			// A bomb needs at least 50 points, and only one can exist at a time.
			if((bF==0)&&(point>49))
			{ point=point-50; bX=mainX;bY=mainY;bF=1; }
		}
		else if(gameState==4)	
		{ 			//リセット動作
			// Repeats most of initGame, but eV, emTime, eRoom and blocks[0] keep their current
			// values.
			sound[3].stop();		//停止

			stage = 1;
			point=100;
			tmp=160+1;		//説明の初期化
			rest= 3;
			time = 0;
			sumTime=0;
			eX = -35;			//敵の初期位置
			eY = 160-15;			//
			eG = 1;			//敵入場モーション
			eF = 0;			//ONOFF
		    mX = 0 ;			//マークの初期位置
		    mY = 160-12;		//
		    mV = 1;			//マーク速度
		    tmpG = m05;		//マーク前向き
	      	    gameState = 0;		//最初から	
		    mainX = 0;		//主人公座標
		    mainY = 0;  	
		    move=960-450;			//説明画面の文字位置
		    pState =0;
		    getTakara=0;
			
		    egF = 0;
		    bF=0;bgF=0;bX=12;bY=12;	//爆弾の状態と座標
	            moveTime = 0; 
		}
		else if(gameState==5)	
		{ 			//ゲーム開始
			// Going to state 1 makes the next updateGame build the grid. move=0 releases the input
			// lock left by the explanation screen.
			gameState=1;			//ゲームの状態変更	
			move=0;
			tmp=0;
			eV = 1;		//敵の速度（タイトルのアニメで反転していても追う向きに）
		}
	}

   }

   
   public synchronized void paint(Graphics g)//スクリーンにどんな感じにでるか
   {
	
      // Draws the current state. States 1, 2 and 3 share the grid view, and state 4 draws the
      // game-over screen.
      if((gameState==0))//タイトル画面
      {
		g.drawImage(op, 0, 0, Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(tmpG, mX, mY, Graphics.TOP|Graphics.LEFT);

		if(eG==1)
		{ g.drawImage(e01,eX,eY, Graphics.TOP|Graphics.LEFT); }
		else if(eG==2)
		{ g.drawImage(e02,eX,eY, Graphics.TOP|Graphics.LEFT); }
		else if(eG==3)
		{ g.drawImage(e03,eX,eY, Graphics.TOP|Graphics.LEFT); }
		else if(eG==4)
		{ g.drawImage(e04,eX,eY, Graphics.TOP|Graphics.LEFT); }
		
            	g.setColor(0xffffff);
		
            	// high counts gems collected, from the record store.
            	g.drawString("ハイスコア:"+high+"個",0+20,120-2, Graphics.TOP|Graphics.LEFT);
            	g.drawString("press ENTER key!",0+20,120+10, Graphics.TOP|Graphics.LEFT);
      }
      else if((gameState==5)){//説明画面
	
            g.setColor(0x000000);
            // Clears the screen to black before drawing the scrolling text.
            g.fillRect(0,0,140,160);	
	    
            g.setColor(0xffffff);
            // Each line sits 14 pixels below the previous one, all offset from tmp, so the block
            // scrolls as one.
            g.drawString("体力系穴掘りゲームです",0,tmp, Graphics.TOP|Graphics.LEFT);
            g.drawString("　ルールは簡単で、マッ",0,tmp+20, Graphics.TOP|Graphics.LEFT);
            g.drawString("プに散らばる５つの宝石",0,tmp+20+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("を集めると次の面へ進み",0,tmp+20+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("ます。　　　　　　　　",0,tmp+20+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("　ただし、穴を掘るには",0,tmp+20+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("手持ちのポイントを必要",0,tmp+20+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("とし、手持ちポイントが",0,tmp+20+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("０になったら一回死亡と",0,tmp+20+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("なるので要注意。　　　",0,tmp+20+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("　途中、宝石に取り憑く",0,tmp+20+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("オバケに襲われるので、",0,tmp+20+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("爆弾を使って始末しまし",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("ょう。爆弾の設置は決定",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("ボタンです。　　　　　",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("　爆弾は周囲の８マスを",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
            g.drawString("いっきに壊してくれます",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("が、いっきに５０ポイン",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("トも消費するので使いど",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("ころを選びましょう。　",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("　また、爆弾の爆発時に",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("その周囲８マスにプレイ",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("ヤーが居ても容赦なく死",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
		g.drawString("にます。気をつけよう。",0,tmp+20+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14+14, Graphics.TOP|Graphics.LEFT);
           	g.drawString("press ENTER key!!",0+20,move, Graphics.TOP|Graphics.LEFT); 
      }
      else if(gameState!=4)//ゲーム画面
      {
		g.drawImage(back, 0, 0, Graphics.TOP|Graphics.LEFT);

		g.setColor(0x000000);
            	 	g.drawString("rest"+rest+" point",0,0, Graphics.TOP|Graphics.LEFT);
		g.drawString(""+point,22*3,0, Graphics.TOP|Graphics.LEFT);
            	g.drawString("stage"+stage,32*3,0, Graphics.TOP|Graphics.LEFT);

		// x is the column. The inner loop walks that column's 11 indexes, and y%11 gives the row.
		for(int x=0;x<11;x++)
		{	
			//ブロックの残り回数に応じて画像を切り替える
			for(int y=x*11;y<(x+1)*11;y++)
			{	
				if(blocks[y]==9){
				// Image by remaining hits: 9 is a gem, 7-8 is block4, 4-6 is block3, 2-3 is
				// block2, 1 is block1, and 0 draws nothing.
				g.drawImage(takara, 0+4+12*(x), 12+11+12*(y%11), Graphics.TOP|Graphics.LEFT); }
				else if((6<blocks[y])&&(blocks[y]<9)){
				g.drawImage(block4, 0+4+12*(x), 12+11+12*(y%11), Graphics.TOP|Graphics.LEFT); }
				else if((3<blocks[y])&&(blocks[y]<7)){
				g.drawImage(block3, 0+4+12*(x), 12+11+12*(y%11), Graphics.TOP|Graphics.LEFT); }
				else if((1<blocks[y])&&(blocks[y]<4)){
				g.drawImage(block2, 0+4+12*(x), 12+11+12*(y%11), Graphics.TOP|Graphics.LEFT); }
				else if(blocks[y]==1){
				g.drawImage(block1, 0+4+12*(x), 12+11+12*(y%11), Graphics.TOP|Graphics.LEFT); }

                  		g.setColor(0xffffff);		
				// Draws the ready prompt while waiting for FIRE after the stage is built.
				if(gameState==2){
				g.drawString(" are you ready?",0+20,60+10, Graphics.TOP|Graphics.LEFT);
                 			g.drawString("press ENTER key!!",0+20,70+12, Graphics.TOP|Graphics.LEFT); }	
                		// During play, each block shows its remaining hit count on top.
                		if((gameState==3)&&(0<blocks[y])&&(blocks[y]<9))
                		{
                 			g.drawString(""+blocks[y],0+7+12*(x),12+11+12*(y%11), Graphics.TOP|Graphics.LEFT);
              			}
			}
		}
		
		// While invulnerable, the player is skipped on every third tick (pState 1, 4, 7, …), which
		// makes it blink. At pState 0 it is always drawn.
		if(pState%3!=1)		//無敵点滅
		{
		    	if(move==1)		//キャラのアニメーション
		    	{ g.drawImage(tmpG,0+4+12*(mainX),12+11+12*(mainY), Graphics.TOP|Graphics.LEFT); }
		    	if(move==2)
		    	{ g.drawImage(tmpG,0+4+12*(mainX),12+11+12*(mainY), Graphics.TOP|Graphics.LEFT); }
		    	if(move==3)
		    	{ g.drawImage(tmpG,0+4+12*(mainX),12+11+12*(mainY), Graphics.TOP|Graphics.LEFT); }
		    	if(move==4)
		    	{ g.drawImage(tmpG,0+4+12*(mainX),12+11+12*(mainY), Graphics.TOP|Graphics.LEFT); }

	      		g.drawImage(tmpG,0+4+12*(mainX),12+11+12*(mainY), Graphics.TOP|Graphics.LEFT);
		}
		
		if(eF==1)//敵がいるとき
		{
	      	    	if(eG==1)
	      	    	{ g.drawImage(e01,eX,eY, Graphics.TOP|Graphics.LEFT); }
	      	    	else if(eG==2)
	      	    	{ g.drawImage(e02,eX,eY, Graphics.TOP|Graphics.LEFT); }
	      	    	else if(eG==3)
	      	    	{ g.drawImage(e03,eX,eY, Graphics.TOP|Graphics.LEFT); }
	      	    	else if(eG==4)
	      	    	{ g.drawImage(e04,eX,eY, Graphics.TOP|Graphics.LEFT); }
		}
		
		// The bomb is drawn only while one is set, using the frame chosen in updateGame.
		if(bF>0)//爆弾
		{

			if(bG==1)
			{ g.drawImage(b01,0+4+(bX*12),12+11+(bY*12), Graphics.TOP|Graphics.LEFT); }
			else if(bG==2)
			{ g.drawImage(b02,0+4+(bX*12),12+11+(bY*12), Graphics.TOP|Graphics.LEFT); }
		}

      	}
	else			//gameover
      	{
		g.setColor(0x000000);
            	g.fillRect(0,0,140,160);

		g.drawImage(over,20,60, Graphics.TOP|Graphics.LEFT);
		
	    	g.setColor(0xffffff);	
	    	// Total gems equals 5 per cleared stage plus those taken in the last stage. Example:
	    	// dying on stage 3 with 2 gems gives 12.
	    	g.drawString("jem取得数:"+((stage-1)*5+getTakara)+"個",0+20,100, Graphics.TOP|Graphics.LEFT);    
	    	// time adds 20 per tick, so dividing by 1000 reads it as milliseconds.
	    	g.drawString("通算時間 :"+((sumTime)/1000)+"秒",0+20,100+12, Graphics.TOP|Graphics.LEFT);    
	    	g.drawString("press ENTER key!",0+20,120+10, Graphics.TOP|Graphics.LEFT);
	    	if(eG==1)
        	{ g.drawImage(e01,eX,eY, Graphics.TOP|Graphics.LEFT); }
              	else if(eG==2)
              	{ g.drawImage(e02,eX,eY, Graphics.TOP|Graphics.LEFT); }
              	else if(eG==3)
              	{ g.drawImage(e03,eX,eY, Graphics.TOP|Graphics.LEFT); }
              	else if(eG==4)
               	{ g.drawImage(e04,eX,eY, Graphics.TOP|Graphics.LEFT); }
      	}
   }

    private int rand(int inParaA, int inParaB){
        // >>> 1 clears the sign bit so the modulo is non-negative, giving a..b inclusive. Example:
        // rand(1,8) is 1 plus a value in 0..7.
        return ((rand.nextInt() >>> 1) % ((inParaB - inParaA) + 1)) + inParaA;
    }

    private void die()//死亡時の処理
    {
	sound[1].stop();
	sound[1].play(1);

        // Lives start at 3 and drop to 0 before this branch, so the fourth death ends the game.
        if(rest==0)
        {
		//ハイスコア更新
		if ((high<((stage-1)*5+getTakara)))
		{high=((stage-1)*5+getTakara);}
               	saveHighScore();
		sound[0].stop();		//停止
		sound[3].stop();		//停止
		sound[3].play(1);

		// The game-over screen reuses the enemy sprite, parked at y=100 so the toggle in
		// updateGame works.
		point = 50;
		tmpG = m02;			//前向き
		rest= 3;
		eF =0;
		mainX = 0;		//座標
		mainY = 0;  
		sumTime = sumTime+time;
		time = 0;
		
		bF=0;bgF=0;bX=12;bY=12;        
	    	eX = -35;			//敵の初期位置
	    	eY = 100;			//
		eG=1;
		gameState = 4;	//gameover
        }
        else{

        	// A life is lost and the player respawns at (0,0) with at least 100 points and
        	// invulnerability. The grid, time and enemy carry on.
        	if(point<100)
		{ point=100; }
		tmpG = m02;
	    	rest = rest-1;
	    	pState=1;
		mainX=0;
		mainY=0;  
        }
    }
    void loadHighScore() 
    {
        try 
        {
	          // true creates the store if absent. An empty store gets one zero-filled record, so
	          // record 1 exists for later saves.
	          RecordStore rs = RecordStore.openRecordStore("hs", true);
	          byte[] data = new byte[200];

	          if (rs.getNumRecords() == 0)
	          { rs.addRecord(data, 0, data.length); } 
	          else 
	          {
		   	data = rs.getRecord(1);
	            	// Byte 0 holds the last two decimal digits and byte 1 the hundreds. Example:
	            	// 34 + 12*100 = 1234.
	            	high = data[0] + data[1] * 100;
	          }
	          rs.closeRecordStore();
        } 
        catch (Exception e) 
	{ System.out.println(e.toString()); }
    }
    
   void saveHighScore() 
   {
	// The clamp to 0..9999 keeps high/100 within 0..99, which fits in a signed byte.
	if(high>9999)
	{high = 9999;}

	if(high<0)
	{high = 0;}
      	try 
      	{
	       RecordStore rs = RecordStore.openRecordStore("hs", true);
	       byte[] dat = new byte[200];

	       // Splits high into its hundreds and its last two digits. For example, 1234 is stored as
	       // 34 and 12.
	       dat[0] = (byte)(high % 100);
	       dat[1] = (byte)(high / 100);
	       rs.setRecord(1, dat, 0, dat.length);
	       rs.closeRecordStore();
      	} 
      	catch (Exception e) 
	{ System.out.println(e.toString()); }
   }  
}
