/*
 * Runs a falling-character game on a MIDP Canvas. keyPressed and keyReleased set flags and speeds,
 * updateGame advances one step of a state machine held in gameState, and paint draws whatever that
 * state shows. The states run from the start screen (0) to the help pages (1) or a raft intro arc
 * (2), then the fall (3), which ends in burst (4), drowned (5) or clear (6); FIRE in those three
 * returns to the start through initGame. During the fall the player stays near mid-screen while
 * rocks, coins and balloon pickups placed at random depths scroll upward by bg_speed each step,
 * and altitude counts down by the same amount. The best score is kept in a record store as two
 * base-100 digits, read once in the constructor and written by updateGame in the end states.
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

public class gameCanvas extends Canvas{
	Random rand = new Random();

	/**
	 * One PhrasePlayer supplies every track; by index the slots hold the phrases loaded from bgm,
	 * hit, over and coin resources in the constructor.
	 */
	PhrasePlayer PP = PhrasePlayer.getPlayer();
	PhraseTrack sound[] = new PhraseTrack[4];

	private Image
		player,
		img_bg,
		start_bg,
		rock,
		coin,
		boat,
		up,
		bln5,
		bln4,
		bln3,
		bln2,
		bln1;

	/**
	 * width and height are read once in the constructor, so all layout uses the canvas size at
	 * that moment. bg_height is the centre y of the upper background copy; bg_speed is the scroll
	 * per step, eased back to bg_speed_df whenever no vertical key is held.
	 */
	int
		width,
		height,
		bg_height,
		bg_speed,bg_speed_df;

	//自機関連
	boolean keyDown;
	/**
	 * bx, by are the player's centre; bdx and bdy are per-step sizes multiplied by the -1/0/1
	 * direction fields, and bdx also drives the boat. bx2, by2 are the intro arc position.
	 */
	int
		bx,bdx,playerDirection_x,
		by,bdy,playerDirection_y,
		bx2,	//スタート位置イカダx
		by2,	//スタート位置イカダy
		boatx,boaty,boatDirection;
	//岩	
	int targetCount;
	/**
	 * Each flag array runs parallel to its x/y arrays, and the coin and pickup arrays follow the
	 * same rule: a true flag marks an object already touched, which is then neither drawn nor
	 * tested again.
	 */
	boolean flagTargets[];
	int txs[],tys[];
	//コイン
	int coinCount;
	boolean flagCoins[];
	int cxs[],cys[];
	//風船アップ
	int upCount;
	boolean flagUps[];
	int uxs[],uys[];
	//gamestatus
	int gameState,altitude,balloonCount;
	int point;
	/**
	 * Best score, clamped to 0..9999 before saving.
	 */
	int high;

	//help
	boolean modeStart;
	/**
	 * Current help page, 0 to 6.
	 */
	int helpState;

	//矢印カウンタ
	int keyCount;
	/**
	 * Which vertical key is held; updateGame reads these to drain or refill keyCount, the float
	 * gauge that starts full at 100.
	 */
	boolean keyDown_UP;
	boolean keyDown_DOWN;	

	/**
	 * In the fall, UP and DOWN change bg_speed once per press, not per step; updateGame eases it
	 * back after release.
	 */
	protected synchronized void keyPressed(int keyCode) {
		keyCode = getGameAction(keyCode);

		switch(gameState){
		case 0:// start画面のループ
			switch(keyCode){
			// Both keys just toggle, since the start screen has two choices: start (true) and
			// help.
			case Canvas.UP:
				modeStart=!modeStart;
				break;
			case Canvas.DOWN:
				modeStart=!modeStart;
				break;
			case Canvas.FIRE:
				// Starting moves to the intro arc and restarts the background track.
				if(modeStart){
					gameState=2; //スタートイカダ
					sound[0].stop();
					sound[0].play(0);
				}
				else{
					gameState=1; //ヘルプループ
				}
				break;
			default :
				break;
			}
			break;
		case 1:// ヘルプ画面
			switch(keyCode){
			case Canvas.FIRE:
				// FIRE steps through pages 0 to 6; on the last one it resets the page and returns
				// to the start screen.
				if(helpState==6){
					helpState=0;
					gameState=0;
				}
				else helpState++;
				break;
			default :
				break;
			}
			break;
		// Input is ignored while the intro arc plays.
		case 2:// イカダ
			break;
		case 3://落下状態
			switch (keyCode) {
			case Canvas.UP:
				// UP only lifts while the gauge has charge. bg_speed drops by 2 only from above 2,
				// so one press from the default 4 gives 2, and presses never take it below 1.
				if(0<keyCount){
					keyDown =true;
					keyDown_UP=true;
					if(bg_speed>2)bg_speed-=2;
					playerDirection_y = -1;
				}
				break;
			case Canvas.DOWN:
				// DOWN has no limit and ignores the gauge: two presses from 4 give 8, and
				// updateGame takes off 1 per step after release.
				keyDown =true;
				keyDown_DOWN=true;
				bg_speed+=2;
				playerDirection_y = 1;
				break;
			case Canvas.LEFT:
				playerDirection_x = -1;
				break;
			case Canvas.RIGHT:
				playerDirection_x = 1;
				break;
			default :
				break;
			}
			break;
		default://BURST!! GAME OVER!!
			switch(keyCode){
			case Canvas.FIRE:
				gameState=0;//スタート画面へ戻る
				// initGame sets gameState to 0 itself and stops the music, and it rebuilds every
				// object for the new run.
				initGame();
				break;
			default :
				break;
			}
			break;
		}
	}

	protected synchronized void keyReleased(int keyCode) {
		keyCode = getGameAction(keyCode);
		switch (gameState) {
		case 3:
			switch (keyCode) {
			// Releasing LEFT or RIGHT is ignored, so sideways drift keeps going until a screen
			// edge clears playerDirection_x.
			case Canvas.LEFT:
			case Canvas.RIGHT:
				break;
			default:
				// Any other key release, including FIRE, clears keyDown, so releasing one vertical
				// key ends the hold even if the other is still down.
				keyDown = false;
				switch(keyCode){
				case Canvas.UP:
					keyDown_UP=false;
					break;
				case Canvas.DOWN:
					keyDown_DOWN=false;
					break;
				default:
					break;
				}
				break;
			}
			break;
		default:
			break;
		}
	}

	public gameCanvas() {

		// 画像読み込み
		try {
			// If one image fails to load, the ones after it in this block are skipped and stay
			// null.
			player = Image.createImage("/player.png");
			img_bg = Image.createImage("/bg.png");
			rock = Image.createImage("/rock.png");
			coin = Image.createImage("/coin.png");
			start_bg = Image.createImage("/start_bg.png");
			boat = Image.createImage("/boat.png");
			up = Image.createImage("/up.png");
			bln5 = Image.createImage("/bln5.png");
			bln4 = Image.createImage("/bln4.png");
			bln3 = Image.createImage("/bln3.png");
			bln2 = Image.createImage("/bln2.png");
			bln1 = Image.createImage("/bln1.png");
		} catch (IOException io) {
			System.out.println("Cannnot read png");
			System.out.println(io.toString());
		}

		//player 音楽
		Phrase phrase=null;
		// Each phrase has its own try, so a failed load leaves only that slot null.
		try{
			phrase = new Phrase("resource:bgm.spf");
			sound[0]= PP.getTrack();
			sound[0].setPhrase(phrase);
		}
		catch (Exception e) {
		}
		try{
			phrase = new Phrase("resource:hit.spf");
			sound[1] = PP.getTrack();
			sound[1].setPhrase(phrase);
		}
		catch (Exception e) {
		}
		try{
			phrase = new Phrase("resource:over.spf");
			sound[2] = PP.getTrack();
			sound[2].setPhrase(phrase);
		}
		catch (Exception e) {
		}
		try{
			phrase = new Phrase("resource:coin.mmf");
			sound[3] = PP.getTrack();
			sound[3].setPhrase(phrase);
		}
		catch (Exception e) {
		}

		// Cached before loadHighScore and initGame, which lays out every object from these sizes.
		width = getWidth();
		height= getHeight();

		//ハイスコア読み込み
		loadHighScore();
		//ここからgame開始
		initGame();
	}
	/**
	 * Resets every per-run value except high and regenerates all object positions, so each run
	 * gets a new layout.
	 */
	public void initGame(){
		sound[0].stop();
		//gameStateの初期化
		gameState = 0;// start init
		
		//背景初期化
		bg_height = height/2;
		bg_speed_df=4;
		bg_speed = bg_speed_df;
		keyDown=false;
		keyDown_UP=false;
		keyDown_DOWN=false;
		
		//自機初期化
		bx  = width/2;
		by  = height/2;
		bdx = 2;
		bdy = 2;
		playerDirection_x = 0;
		playerDirection_y = 0;
		
		//point
		point=0;
		//深さ定義
		altitude=5000;
		
		//敵座標指定
		//風船
		balloonCount=5;
		//コイン
		coinCount=15;
		//岩
		targetCount = 50;
		//風船アップ
		upCount=3;
		
		//岩初期化
		flagTargets = new boolean[targetCount];
		txs=new int[targetCount];
		tys=new int[targetCount];
		for(int i=0;i<targetCount;i++){
			flagTargets[i] = false;
			// x stays half a rock (12 px) from each edge. y lies between the screen bottom and the
			// starting altitude, and altitude and every object y fall by the same bg_speed. So
			// objects start below view and have all scrolled to the top edge or above by the time
			// altitude reaches 0.
			txs[i]=rand(0+12, width-12);//大きめに定義して、アップで丁度良く
			tys[i]=rand(height, altitude);//画面下から深さの値までの間にランダムで生成
		}
		
		//コイン初期化
		flagCoins = new boolean[coinCount];
		cxs=new int[coinCount];
		cys=new int[coinCount];
		for(int i=0;i<coinCount;i++){
			flagCoins[i] = false;
			cxs[i]=rand(0+8, width-8);//大きめに定義して、アップで丁度良く
			cys[i]=rand(height, altitude);//画面下から深さの値までの間にランダムで生成
		}
		
		//風船アップ初期化
		flagUps = new boolean[upCount];
		uxs=new int[upCount];
		uys=new int[upCount];
		for(int i=0;i<upCount;i++){
			flagUps[i] = false;
			uxs[i]=rand(0+8, width-8);//大きめに定義して、アップで丁度良く
			uys[i]=rand(height, altitude);//画面下から深さの値までの間にランダムで生成
		}
		
		//boat初期化
		boatx=rand(0,width-30);
		boaty=height-5;
		boatDirection=1;
		
		//イカダ初期化pt1/2
		bx2=0;	//スタート位置イカダx
		// Overwritten by the arc formula on the first intro step.
		by2=height/2;	//スタート位置イカダy
		
		//helpカウンタ
		helpState=0;
		
		//矢印カウンタ
		keyCount = 100;
		
		//start画面ループ(gameState 0)
		modeStart=true;
	}
	
	/**
	 * States 0 and 1 do nothing here. The end states only update and store the high score, so the
	 * frozen scene stays until FIRE.
	 */
	public void updateGame() {
		switch(gameState){
		case 0: // スタート画面ループ
		case 1: // ヘルプループ
			break;
		case 2: // スタート画面イカダ
			//イカダ初期化pt2/2
			bx2+=2;
			// by2 = (bx2-52)^2*80/2704 in integer maths is a parabola reaching y 0 at bx2 52; at
			// bx2 0 or 104 it is 80. bx2 grows 2 per step, and the fall starts once it passes
			// width+15: with width 240 that is bx2 256, the 128th step.
			by2=((bx2-52)*(bx2-52)*80/(26*26*4));
			if(bx2>width+15)gameState=3;
			break;
		case 3: // 落下状態		
			// At the bottom the scroll stops and the player sinks 3 px per step with bdy set to 1.
			// Even with direction -1 the net descent is 2 px per step.
			if(altitude<=0){
				altitude=0;
				bg_speed=0;
				//手動で、yが速度分増加。　。
				by+=3;
				bdy=1;
				boatx+=bdx*boatDirection;
				if(boatx>width-30){
					boatDirection=-1;
				}
				if(boatx<0){
					boatDirection=+1;
				}
				//当たり判定
				if(
				boatx<=bx
				&&bx<=boatx+30
				&&boaty-15<by
				&&by<boaty
				){
					//点数加算、ikadaクリア
					sound[3].stop();
					sound[3].play(3);	
					sound[0].stop();
					point+=100;	
					gameState=6;
				}else
				if(by>=height-15){
					//GAMEOVER!!
					sound[2].stop();
					sound[2].play(1);
					sound[0].stop();
					gameState=5;
				}

			}
			// Subtracted after the check, so altitude can show below 0 for one step before the
			// next step clamps it.
			altitude-=bg_speed;
			
			
			// While held with charge, UP drains 1 per step and DOWN refills 2 (only below 100). If
			// the gauge hits 0 with UP still held, the else branch adds 1, so it alternates
			// between 0 and 1.
			if(keyDown&&keyCount>0){
				if(keyDown&&keyDown_UP){
					if(0<keyCount)keyCount--;
				}
				else if(keyDown&&keyDown_DOWN){
					if(keyCount<100)keyCount+=2;
				}
			}
			else{
				//オート移動（手を離したときに下スピードへ変化、そしてオート回復
				if(keyCount<100)keyCount++;
				// bg_speed returns toward the default by 1 per step. Only once they match does the
				// player drift back toward height/2, stopping when by is within 1 px of it.
				if(0<bg_speed&&bg_speed<bg_speed_df){
					bg_speed++;
				}
				else if(
				bg_speed_df<bg_speed){
					bg_speed--;
				}
				else if(by<height/2){
					playerDirection_y=1;
				}
				else if(by>height/2){
					playerDirection_y=-1;
				}
				if(height/2-2<by
				&&by<height/2+2)playerDirection_y=0;
			}

			// Two background copies one screen apart scroll up. When the upper centre passes
			// -height/2 it jumps back to height/2: with height 240, from below -120 to 120, where
			// the lower copy was.
			if(bg_height<-height/2)bg_height=height/2;
			bg_height-=bg_speed;
			bx += bdx * playerDirection_x;
			if ( bx > width-15 ) {
			    bx = width-15;
			    playerDirection_x = 0;
			} else if ( bx < 15 ) {
			    bx = 15;
			    playerDirection_x = 0;
			}
			by += bdy * playerDirection_y;
			// The vertical clamp keeps the centre 15 px from the top and bottom; at the bottom
			// this puts by exactly at the drown threshold height-15.
			if ( by > height-15 ) {
			    by = height-15;
			    playerDirection_y = 0;
			} else if ( by < 15 ) {
			    by = 15;
			    playerDirection_y = 0; 
			}
			// Objects move with the background, so their screen y is their remaining depth.
			for(int i=0;i<targetCount;i++)tys[i]-=bg_speed;	
			for(int i=0;i<coinCount;i++)cys[i]-=bg_speed;	
			for(int i=0;i<upCount;i++)uys[i]-=bg_speed;	
				
			//自機x1-自機x2 の判定
			//x1>x2の場合、x1-(x2+(x2の幅))
			//x1<x2の場合、(x1+(x1の幅))-x2
			//小さい方がマイナスになる
			
			/////風船当たり判定
			for(int i=0;i<targetCount;i++){
				// Box overlap: the rock spans ±12 around its centre, and the player spans ±9 in x
				// and from 12 above to 15 below in y. Each rock can cost one balloon only once.
				if(
				(tys[i]-12)<(by+15)&&
				(by-12)<(tys[i]+12)&&
				(txs[i]-12)<(bx+9)&&
				(bx-9)<(txs[i]+12)&&
				flagTargets[i]==false
				){
					flagTargets[i]=true;//一度あたったら無視
					//sound
					sound[1].stop();
					sound[1].play(1);	
					
					balloonCount--;
					//スピードアップ
					if(balloonCount==2){
						bg_speed_df++;
						bg_speed++;
					}
					//スコア分減点
					if(0<point-30){
						point-=30;
					}
					else point=0;
					
					//gameOver
					if(balloonCount==0){
						sound[2].stop();
						sound[2].play(1);
						sound[0].stop();
						gameState=4;
					}
				}
			}
			/////コイン当たり判定
			for(int i=0;i<coinCount;i++){
				// Coins use a ±7 by ±9 box and add 10 points each.
				if(
				(cys[i]-9)<(by+15)&&
				(by-12)<(cys[i]+9)&&
				(cxs[i]-7)<(bx+9)&&
				(bx-9)<(cxs[i]+7)&&
				flagCoins[i]==false
				){
					flagCoins[i]=true;
					//sound
					sound[3].stop();
					sound[3].play(1);	
					point=point+10;
				}
			}
			
			/////風船アップ取得処理
			for(int i=0;i<upCount;i++){
				if(
				(uys[i]-9)<(by+15)&&
				(by-12)<(uys[i]+9)&&
				(uxs[i]-7)<(bx+9)&&
				(bx-9)<(uxs[i]+7)&&
				flagUps[i]==false
				){
					flagUps[i]=true;
					//sound
					sound[3].stop();
					sound[3].play(1);	
					// A pickup taken at 5 balloons is used up with no effect.
					if(balloonCount<5)
					{
						balloonCount++;
						//スピードダウン
						if(balloonCount==3){
							bg_speed_df--;
							bg_speed--;
						}
							
					}
				}
			}
			break;
		default: //GAME OVER
			// Runs on every update in an end state, and saveHighScore rewrites the record each
			// time.
			if(point>=high)high=point;
			
			saveHighScore();// HighScore保存書き込み
			break;
		}
	
	}
	
	/**
	 * Clears to white, then draws by state. States 3 to 6 share the playfield drawing, and 4 to 6
	 * add a result box over it.
	 */
	public synchronized void paint(Graphics g) {
		// 背景描画
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, width, height);
		
		switch(gameState){
		case 0://Start
			g.drawImage(start_bg,width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
			// Cursor at fixed y 105 for start or 130 for help, placed against start_bg.
			if(modeStart)g.drawImage(player,24,105,Graphics.VCENTER|Graphics.HCENTER);
			else g.drawImage(player,24,130,Graphics.VCENTER|Graphics.HCENTER);
			
			//High HIGHSCORE
			g.setColor(0xffffff);
			g.drawString(("high score:"+high),width,height,Graphics.BOTTOM|Graphics.RIGHT);
			break;
		case 1://Help
			switch(helpState){
			case 0:
				g.drawImage(player,10, 10,Graphics.TOP|Graphics.LEFT);
				g.drawImage(boat,width-10, height-17,Graphics.BOTTOM|Graphics.RIGHT);
				
				g.setColor(0x000000);
				g.drawString("キャラクタを操作して",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("迫り出す岩を避けながら",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("無事滝壺で待つイカダに",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("着陸して下さい",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 1:
				g.drawImage(player,width/2-10,height/2-55,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(rock,width/2+10,height/2-42,Graphics.VCENTER|Graphics.HCENTER);
				
				g.setColor(0x000000);
				g.drawString("上下左右キーでキャラを",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("上手に操作してください",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("上下キーは押している間",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("落下速度を変えられます",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("上手に岩を避けて下さい",width/2,height/2+30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 2:
				g.setColor(0xf7941d);
				g.fillRect(-2, height-20, 100, 4);

				g.setColor(0x000000);
				g.drawString("画面下のゲージがあれば",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("上キーでふわりと浮けます",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("下キーでゲージは急速回復",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("ゲージが0になったら",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("もうふわりと浮けません",width/2,height/2+30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 3:
				g.drawImage(bln5,width/2,height/2-30,Graphics.VCENTER|Graphics.HCENTER);

				g.setColor(0x000000);
				g.drawString("途中競り出している岩に",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("当たると風船が割れます",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("割れると落下も加速します",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("風船が全部割れてしまうと",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("ゲームオーバです",width/2,height/2+30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 4:
				g.drawImage(boat,width/2,height/2-45,Graphics.VCENTER|Graphics.HCENTER);

				g.setColor(0x000000);
				g.drawString("滝壺には小さなイカダが",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("キャラを待っています",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("上手に着陸して下さい",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("滝壺に落ちると溺れて",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("ゲームオーバです",width/2,height/2+30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 5:
				g.drawImage(up,width/2,height/2-30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(up,width/2-20,height/2-30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(up,width/2+20,height/2-30,Graphics.VCENTER|Graphics.HCENTER);

				g.setColor(0x000000);
				g.drawString("見つけられたらラッキー",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("取れば風船が1つ増えます",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("ただし風船が5個ある時は",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("取っても無意味です",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 6:
				g.drawImage(coin,width/2,height/2-30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(coin,width/2-20,height/2-30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(coin,width/2+20,height/2-30,Graphics.VCENTER|Graphics.HCENTER);

				g.setColor(0x000000);
				g.drawString("コインを集めましょう",width/2,height/2-18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("無数に散らばっています",width/2,height/2-6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("ただし岩に当たると",width/2,height/2+6,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("3枚分零れ落ちます",width/2,height/2+18,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("200点を目指せ",width/2,height/2+30,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString("PRESS ENTER",width,height,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			}
			break;
		case 2://イカダ
			g.drawImage(start_bg,width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
			// Balloons are anchored bottom-right 15 px right of and below the player centre, the
			// same offset as in the fall.
			g.drawImage(bln5,bx2+15,by2+15,Graphics.BOTTOM|Graphics.RIGHT);
			g.drawImage(player,bx2,by2,Graphics.VCENTER|Graphics.HCENTER);

			break;
		default://落下ステート
			// 背景描画
			g.drawImage(img_bg,width/2,bg_height,Graphics.VCENTER|Graphics.HCENTER);
			// Together the copies cover the screen while bg_height runs from height/2 down to
			// -height/2. The objects below are drawn only when untouched and within half their
			// size of the visible area.
			g.drawImage(img_bg,width/2,bg_height+height,Graphics.VCENTER|Graphics.HCENTER);
			
			//岩描画
			for(int i=0;i<targetCount;i++)
			if(-12<=tys[i]&&tys[i]<=height+12&&flagTargets[i]==false)g.drawImage(rock,txs[i],tys[i],Graphics.VCENTER|Graphics.HCENTER);
			//コイン描画
			for(int i=0;i<coinCount;i++)
			if(-9<=cys[i]&&cys[i]<=height+9&&flagCoins[i]==false)g.drawImage(coin,cxs[i],cys[i],Graphics.VCENTER|Graphics.HCENTER);
			//風船アップ描画
			for(int i=0;i<upCount;i++)
			if(-9<=uys[i]&&uys[i]<=height+9&&flagUps[i]==false)g.drawImage(up,uxs[i],uys[i],Graphics.VCENTER|Graphics.HCENTER);

			
			//滝壺とイカダ
			if(altitude<=0){
				// A 10 px pool strip; the boat hangs from boaty = height-5, the same edge the
				// landing test uses.
				g.setColor(0x1e6cb5);
				g.fillRect(0, height-10, width, 10);
				
				g.drawImage(boat,boatx,boaty,Graphics.BOTTOM|Graphics.LEFT);
			}
			
			//風船表示
			switch(balloonCount){
			// A count outside 1..5, such as 0 after bursting, draws no balloons.
			case 1:
				g.drawImage(bln1,bx+15,by+15,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 2:
				g.drawImage(bln2,bx+15,by+15,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 3:
				g.drawImage(bln3,bx+15,by+15,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 4:
				g.drawImage(bln4,bx+15,by+15,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			case 5:
				g.drawImage(bln5,bx+15,by+15,Graphics.BOTTOM|Graphics.RIGHT);
				break;
			}
			//キャラ表示	＊キャラ１枚出す
			g.drawImage(player,bx,by,Graphics.VCENTER|Graphics.HCENTER);
			//点数表示
			g.setColor(0x000000);
			g.drawString((altitude+"m"),width,0,Graphics.TOP|Graphics.RIGHT);
			g.drawString(("score:"+point),0,0,Graphics.TOP|Graphics.LEFT);
			//矢印カウンタ
			g.setColor(0xf7941d);
			// 1.5 px per gauge unit: a full 100 draws 150 px, starting at x -2.
			g.fillRect(-2, height-7, keyCount*3/2, 4);

			switch(gameState){
			case 4://BURST!! GAME OVER!!
				//白背景
				g.setColor(0xffffff);
				// The result box is at a fixed x of 20 and 100 px wide, whatever the screen width.
				g.fillRect(20, height/2-5,100,40);
				//文字列
				g.setColor(0x000000);
				g.drawString("BURST OUT!!",width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString(("high score:"+high),width/2,height/2+20,Graphics.VCENTER|Graphics.HCENTER);
				break;
			case 5://DROWNED!!
				//白背景
				g.setColor(0xffffff);
				g.fillRect(20, height/2-5,100,40);
				//文字列
				g.setColor(0x000000);
				g.drawString("DROWNED!!",width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString(("high score:"+high),width/2,height/2+20,Graphics.VCENTER|Graphics.HCENTER);
				break;
			case 6:
				//白背景
				g.setColor(0xffffff);
				g.fillRect(20, height/2-5,100,40);
				//文字列
				g.setColor(0x000000);
				g.drawString("Game Clear!!",width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
				g.drawString(("high score:"+high),width/2,height/2+20,Graphics.VCENTER|Graphics.HCENTER);
				break;
			}
			
			break;
		}
	}
	//rounded random(min-to-max)
	private int rand(int min ,int max)
	{	
		// >>>1 clears the sign bit, giving 0..2^31-1, and the modulo makes both ends inclusive:
		// rand(12, 228) yields 12 to 228. It needs max >= min; with max = min-1 the divisor is 0.
		return (rand.nextInt() >>> 1) % ((max-min)+1) + min;
	}
	
	/////////
	//	RMS Methods	/////
	/////////
	// スコアデータロード
	void loadHighScore() {
		try {
			// Opens or creates the store. On the first run it adds a 200-byte zero record, which
			// becomes record 1, and high keeps its default 0. Otherwise the value is decoded base
			// 100: bytes 34 and 12 give 1234.
			RecordStore rs = RecordStore.openRecordStore("hs", true);
			byte[] tempBuffer = new byte[200];
			
			if(rs.getNumRecords()==0) rs.addRecord(tempBuffer, 0, tempBuffer.length);
			else{
				tempBuffer=rs.getRecord(1);
				high = tempBuffer[0] + tempBuffer[1]*100;
			}
				
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	// スコアデータセーブ
	void saveHighScore() {

		// 整数を丸める
		if (high > 9999) high = 9999;
		if (high < 0) high = 0;
		
		try {
			RecordStore rs = RecordStore.openRecordStore("hs", true);
			byte[] tempBuffer = new byte[200];

			// After the clamp both digits are 0..99 and fit a signed byte, so loadHighScore reads
			// them back unchanged: 1234 stores 34 and 12.
			tempBuffer[0] = (byte) (high % 100);
			tempBuffer[1] = (byte) (high / 100);
			
			// Record 1 exists because loadHighScore, called in the constructor, creates it when
			// the store is empty.
			rs.setRecord(1, tempBuffer, 0, tempBuffer.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}		
}
