/*
 * Runs a small time-attack game on a MIDP Canvas, and the integer gameState drives all of it. The
 * title leads to a grid maze whose ? boxes open a missile-dodging game, a road-crossing game, a
 * meat pickup and a turn-based battle; an extra menu starts any of the three games alone.
 * keyPressed moves cursors and players and advances screens on the select key. updateGame moves
 * sprites, tests hits and switches states, and paint draws only the current state's screen; all
 * three share the instance fields. The maze adds one to time per update, and each game's result
 * then adds or takes off a bonus once, in the order missile, road, battle, tracked by scoreflag,
 * with a final time below the best kept in a record store.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class gameCanvas extends Canvas{
	/**
	 * Sprites loaded once by the constructor and drawn by paint; every screen layout assumes a 140
	 * by 160 area.
	 */
	private Image bakushi,car,mychara,hatena,misslegame,gamen,missle,koutsuujiko,hitman;
	
	/**
	 * Picks both the screen paint draws and the logic updateGame and keyPressed apply: 0 title, 1
	 * story, 2 how to play, 3 maze, 4 missile intro, 5 meat pickup, 6 missile game, 7 missile hit,
	 * 8 missile lost, 9 missile result, 10 road intro, 11 road game, 12 road hit, 13 road lost, 14
	 * road result, 15 battle, 16 clear, 17 battle lost, 18 credits, 19 battle intro, 20 extra
	 * menu, 21 extra clear.
	 */
	int gameState = 0;
	
	Random rand = new Random();
	
	/**
	 * Run time. updateGame adds one per call only while in the maze, each result bonus changes it,
	 * and a lower final value is better.
	 */
	int time = 0;
	
	/**
	 * Title cursor row: 73, 93 or 113 for START, EXTRA and HOW TO PLAY, stepping 20 and wrapping
	 * at either end.
	 */
	int coiny = 73;
	
	/**
	 * Maze player's top-left corner. It moves in 14 px steps and starts in the bottom-right cell,
	 * 111,142.
	 */
	int mx = 111,my=142;
	/**
	 * Set to 1 by the meat box and cleared when the お肉 command uses it.
	 */
	int onikuflag = 0;
	
	/**
	 * Missile columns sit 21 px apart at x 5, 26, 47 and 68, and a missile that is not falling is
	 * held at y 5.
	 */
	int misslex[] = new int[4];
	int missley[] = new int[4];
	/**
	 * Pixels a falling missile moves per update.
	 */
	int misslesp = 2;
	/**
	 * A value of 1 to 14 picks which missiles fall: 1-4 one each, 5-10 each pair, 11-14 each set
	 * of three. No value moves all four.
	 */
	int missilePattern = 0;
	/**
	 * Missile-game player position and direction; y stays 142 and only x moves.
	 */
	int m1x = 30,m1y=142;
	int m1dx = 0;
	int msp = 1;
	/**
	 * Missile-game lives. Each hit takes one, and the game is lost when the count drops below 0,
	 * on the third hit.
	 */
	int zanki = 2;
	/**
	 * Missiles still to land. Each one reaching the floor takes one, and the game is won once the
	 * count goes below 0, after 26 landings.
	 */
	int nokorimissle = 25;
	int miss = 0;
	int addtime = 0;
	/**
	 * Tracks which result bonus is due: 3 missile, 2 road, 1 battle, 0 none. Each result block
	 * applies once and moves the flag down, so a result screen that stays up over many updates
	 * adds its bonus only once.
	 */
	int scoreflag = 3;
	
	/**
	 * Road-game player position. It starts at 70,131 below the lowest lane and moves 16 px per
	 * key.
	 */
	int m2x = 70,m2y=131;
	/**
	 * Car lanes sit 16 px apart from y 18 to 114. Each car moves left carsp px per update and
	 * returns to x 124.
	 */
	int carx[] = new int[7];
	int cary[] = new int[7];
	int carsp[] = new int[7];
	int zanki2 = 2;
	int miss2 = 0;
	
	/**
	 * Player health, starting at 100, and 気合 points, starting at 3.
	 */
	int mhp = 100;
	int mmp = 3;
	int mydamage = 0;
	int mydamagepattern = 0;
	/**
	 * Battle command cursor: 3, 17 or 31 for 戦う, 気合 and お肉, stepping 14 and wrapping.
	 */
	int m3y = 3;
	/**
	 * Enemy health; the battle is won once it reaches 0 or less.
	 */
	int tekihp = 200;
	int tekidamage=0;
	int damagepattern=0;
	/**
	 * Updates spent in the battle. Commands are accepted only from 63 on, after the opening lines
	 * paint shows for 0 to 60.
	 */
	int battletime = 0;
	int kiaipattern = 0;
	int noniku = 1;
	/**
	 * While messageflag is 2, each update advances messagetime. paint shows the command's result
	 * for 1-20 and the enemy attack for 21-40, and both values reset at 41.
	 */
	int messagetime = 0;
	int messageflag = 0;
	/**
	 * Credits timer, advanced while rollflag is 1 and stopped once it passes 63.
	 */
	int rollflag = 0;
	int rolltime = 0;
	
	/**
	 * Extra-menu cursor: 40, 70 or 100 for the three games, stepping 30 and wrapping.
	 */
	int m4y = 40;
	
	/**
	 * 0 is a normal run, 1 a game picked from the extra menu, and 2 means that game was won, which
	 * sends updateGame to the extra clear screen.
	 */
	int extragameflag = 0;
	
	/**
	 * Best final time, 900 until loadHighScore reads the stored one. highflag marks that the
	 * current run set it.
	 */
	int highscore = 900;
	int highflag = 0;
	
	/**
	 * Reads the best time from record 1 of store "hs". On first run the store is empty, so
	 * record 1 is added holding the in-memory value, in the form saveHighScore writes. Errors
	 * are printed and the current value is kept.
	 */
	void loadHighScore(){
		try{
			RecordStore rstore = RecordStore.openRecordStore("hs",true);
			byte bb[] = new byte[200];
			if(rstore.getNumRecords()==0){
				// Written as two base-100 digits, low digit first: 900 is stored as 0 and 9.
				bb[0] = (byte)(highscore%100);
				bb[1] = (byte)(highscore/100);
				rstore.addRecord(bb,0,bb.length);
			}
			else{
				byte bb2[] = rstore.getRecord(1);
				// Reverses that layout: bytes 34 and 12 give 1234.
				highscore = bb2[0]+bb2[1]*100;
			}
			rstore.closeRecordStore();
		}
		catch(Exception e){
			System.out.println(e.toString());
		}
	}
	
	void saveHighScore(){
		// Clamping the field itself keeps each digit within 0..99, so both digits fit a signed
		// byte without turning negative, and the value kept in memory matches what is written.
		if(highscore > 9999)
			highscore = 9999;
		if(highscore < 0)
			highscore = 0;
		try{
			RecordStore rstore = RecordStore.openRecordStore("hs",true);
			byte bb[] = new byte[200];
			bb[0] = (byte)(highscore%100);
			bb[1] = (byte)(highscore/100);
			// Overwrites record 1, which loadHighScore adds on first run; the constructor loads
			// before any save can happen.
			rstore.setRecord(1,bb,0,bb.length);
			rstore.closeRecordStore();
		}
		catch(Exception e){
			System.out.println(e.toString());
		}
	}
	
	/**
	 * Loads the sprites, puts each missile at the top of its column and each car at the right edge
	 * of its lane, picks the first missile pattern, then reads the stored best time. A failed
	 * image load is printed and the rest still runs.
	 */
	public gameCanvas(){
		try{
			bakushi = Image.createImage("/bakushi.png");
			car = Image.createImage("/car.png");
			mychara = Image.createImage("/mychara.png");
			hatena = Image.createImage("/hatena.png");
			misslegame = Image.createImage("/misslegame.png");
			gamen = Image.createImage("/gamen.png");
			missle = Image.createImage("/missle.png");
			koutsuujiko = Image.createImage("/koutsuujiko.png");
			hitman = Image.createImage("/hitman.png");
		}
		catch(IOException e){
			System.out.println("Cannnot read png");
		}
		// Column x values must match the collision test in updateGame, which assumes 20 px wide
		// missiles.
		misslex[0] = 5;
		missley[0] = 5;
		misslex[1] = 26;
		missley[1] = 5;
		misslex[2] = 47;
		missley[2] = 5;
		misslex[3] = 68;
		missley[3] = 5;
		// Lane y values line up with the road player's 16 px steps from 131, so each step lands 1
		// px below a lane top.
		carx[0] = 124; cary[0] = 18;
		carx[1] = 124; cary[1] = 34;
		carx[2] = 124; cary[2] = 50;
		carx[3] = 124; cary[3] = 66;
		carx[4] = 124; cary[4] = 82;
		carx[5] = 124; cary[5] = 98;
		carx[6] = 124; cary[6] = 114;
		carsp[0] = 4; carsp[1] = 2; carsp[2] = 3; carsp[3] = 1; carsp[4] = 3; carsp[5] = 2; carsp[6] = 1;
		initGame();
		loadHighScore();
	}
	public void initGame(){
		// The unsigned shift makes the random int non-negative, so the remainder gives 1..14 and
		// never a negative pattern.
		missilePattern = (rand.nextInt()>>>1) % 14 + 1;
	}
	public void updateGame(){
		// Maze: each update adds one to time, then tests the player's corner against the four ?
		// boxes drawn at 55,71, 83,71, 69,128 and 97,142. A corner within 12 px to the right of
		// and below a box starts that box's event.
		if(gameState==3){
			time++;
			if(mx >= 55 && mx <=67){
				if(my >= 71 && my <= 83){
					gameState = 4;
				}
			}
			else if(my >= 71 && my <= 83){
				if(mx >= 83 && mx <= 95){
					onikuflag = 1;
					gameState = 5;
				}
			}
			else if(mx >= 69 && mx <= 81){
				if(my >= 128 && my <=140){
					gameState = 10;
				}
			}
			else if(my >= 142 && my <=154){
				if(mx >= 97 && mx <= 109){
					gameState = 19;
				}
			}
		}
		/* ミサイルゲーム */
		else if(gameState == 6){
			// Each pattern moves its own missiles and snaps the others back to y 5, so a missile
			// left out of a new pattern restarts from the top.
			if(missilePattern==1){
				missley[0] = missley[0] + misslesp;
				missley[1] = 5; missley[2] = 5; missley[3] = 5;
			}
			else if(missilePattern==2){
				missley[0] = 5;
				missley[1] = missley[1] + misslesp;
				missley[2] = 5; missley[3] = 5;
			}
			else if(missilePattern==3){
				missley[0] = 5;
				missley[1] = 5;
				missley[2] = missley[2] + misslesp; missley[3] = 5;
			}
			else if(missilePattern==4){
				missley[0] = 5;
				missley[1] = 5;
				missley[2] = 5; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==5){
				missley[0] = missley[0] + misslesp;
				missley[1] = missley[1] + misslesp;
				missley[2] = 5; missley[3] = 5;
			}
			else if(missilePattern==6){
				missley[0] = missley[0] + misslesp;
				missley[1] = 5;
				missley[2] = missley[2] + misslesp; missley[3] = 5;
			}
			else if(missilePattern==7){
				missley[0] = missley[0] + misslesp;
				missley[1] = 5;
				missley[2] = 5; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==8){
				missley[0] = 5;
				missley[1] = missley[1] + misslesp;
				missley[2] = missley[2] + misslesp; missley[3] = 5;
			}
			else if(missilePattern==9){
				missley[0] = 5;
				missley[1] = missley[1] + misslesp;
				missley[2] = 5; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==10){
				missley[0] = 5;
				missley[1] = 5;
				missley[2] = missley[2] + misslesp; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==11){
				missley[0] = missley[0] + misslesp;
				missley[1] = missley[1] + misslesp;
				missley[2] = missley[2] + misslesp; missley[3] = 5;
			}
			else if(missilePattern==12){
				missley[0] = missley[0] + misslesp;
				missley[1] = missley[1] + misslesp;
				missley[2] = 5; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==13){
				missley[0] = missley[0] + misslesp;
				missley[1] = 5;
				missley[2] = missley[2] + misslesp; missley[3] = missley[3] + misslesp;
			}
			else if(missilePattern==14){
				missley[0] = 5;
				missley[1] = missley[1] + misslesp;
				missley[2] = missley[2] + misslesp; missley[3] = missley[3] + misslesp;
			}
			
			// A missile lands when its 20 px body reaches y 158; stepping 2 px from 5, that first
			// happens at y 139. Each landing rerolls the pattern and counts on its own, so two
			// missiles landing in one update take two.
			for(int i=0;i<4;i++){
				if(missley[i]+20>=158){
					missley[i] = 5;
					missilePattern = (rand.nextInt()>>>1) % 14 + 1;
					nokorimissle--;
				}
			}
			
			// m1dx is -1, 0 or 1 from the arrow keys, so the player keeps moving msp px per tick
			// until another key is pressed. The clamp keeps the 12-wide player within 1..93, left
			// of the panel drawn at x 94.
			m1x += msp*m1dx;
			if(m1x >= 81){
				m1x = 81;
			}
			else if(m1x<=1){
				m1x = 1;
			}
			
			// Runs after the landing loop. A missile hits once its bottom reaches the player's top
			// (y 122 or more for m1y 142, first met at 123) while the 20 px missile and 12 px
			// player overlap in x. The missile then goes back to y 5 and the hit screen shows.
			for(int i=0;i<4;i++){
				if(missley[i]+20 >= m1y && misslex[i]+20 >= m1x && misslex[i] <= m1x+12){
					missley[i] = 5;
					zanki--;
					miss++;
					gameState = 7;
				}
			}
			// Lives are tested before the landing count, so if both run out in one update the
			// result screen replaces the lost screen.
			if(zanki<0){
				gameState = 8;
			}
			if(nokorimissle<0){
				// In an extra run, winning marks the game as won, and the check at the end of
				// updateGame then replaces the result screen.
				if(extragameflag==1){
					extragameflag = 2;
				}
				gameState = 9;
			}
		}
		/* ミサイルゲーム終了時、スコアリザルト */
		if(gameState==9 && scoreflag==3){
			if(zanki == 2){
				addtime=-50;
			}
			else if(zanki==1){
				addtime=100;
			}
			else if(zanki == 0){
				addtime=200;
			}
			time += addtime;
			scoreflag=2;
		}
		/* 道渡りゲーム */
		if(gameState == 11){
			// Moves each car and sends it back to x 124 once it is at x 1 or less; a car at x 3
			// with speed 4 reaches -1 and wraps.
			for(int i=0;i<7;i++){
				carx[i] = carx[i] - carsp[i];
				if(carx[i] <= 1){
					carx[i] = 124;
				}
				/* 車と主人公の当たり判定 */
				if(m2y >= cary[i] && m2y + 12 <= cary[i] + 14 && m2x + 12 >= carx[i] && m2x <= carx[i]+14){
					zanki2--;
					miss2++;
					carx[i] = 124;
					m2x = 70; m2y = 131;
					gameState = 12;
				}
				// Below 0 lives, on the third hit, the lost screen replaces the hit screen.
				if(zanki2 < 0){
					gameState = 13;
				}
			}
			// Reaching y 3, the row above the top lane, wins the road game.
			if(m2y >= 2 && m2y <= 14){
				if(extragameflag == 1){
					extragameflag = 2;
				}
				gameState = 14;
			}
		}
		// Uses the same bonus rule as the missile result, due while scoreflag is 2.
		if(gameState==14 && scoreflag==2){
			if(zanki2 == 2){
				addtime=-50;
			}
			else if(zanki2==1){
				addtime=100;
			}
			else if(zanki2 == 0){
				addtime=200;
			}
			time += addtime;
			scoreflag=1;
		}
		/* ヒットマン戦 */
		if(gameState == 15){
			battletime++;
			if(messageflag==2){
				messagetime++;
			}
			if(messagetime>=41){
				messageflag=0;
				messagetime=0;
			}
			// Enemy defeat is tested before player defeat, so if both fall to 0 from one command
			// the lost screen is kept.
			if(tekihp<=0){
				if(extragameflag==1){
					extragameflag = 2;
				}
				gameState = 16;
			}
			if(mhp<=0){
				gameState=17;
			}
		}
		// Last step of a full run: remaining health comes off the time, so time 500 with 40 health
		// left ends at 460.
		if(gameState==16 && scoreflag==1){
			if(mhp>=1){
				addtime=mhp;
			}
			time -= addtime;
			scoreflag=0;
			// The run's final time is known here. A time below the stored best becomes the new best
			// and is written out, and highflag lets the clear screen announce it.
			if(time < highscore){
				highflag = 1;
				highscore = time;
				saveHighScore();
			}
		}
		// Credits run for 64 updates; rollflag 0 then lets the select key return to the title.
		if(gameState==18&&rollflag==1){
			rolltime++;
			if(rolltime>63){
				rollflag=0;
			}
		}
		// Runs last so it overrides any result state that an extra-run game set earlier in the
		// same call.
		if(extragameflag==2){
			gameState = 21;
		}
	}
	/**
	 * Sets the damages from the patterns just rolled by a battle command. Rows 3, 17 and 31 are the
	 * 戦う, 気合 and お肉 cursor rows.
	 */
	void damage(){
		if(m3y==3){
			// damagepattern is 1..10, so one attack in 10 is a 25-damage critical and the rest
			// deal 10.
			if(damagepattern==1){
				tekidamage = 25;
			}
			else{
				tekidamage = 10;
			}
			// mydamagepattern values 1, 2 and 3 give the player 10, 5 and 3 damage from the enemy.
			if(mydamagepattern==1){
				mydamage = 10;
			}
			else if(mydamagepattern==2){
				mydamage = 5;
			}
			else if(mydamagepattern==3){
				mydamage = 3;
			}
		}
		if(m3y==17){
			if(damagepattern==1){
				tekidamage = 25;
			}
			else{
				tekidamage = 10;
			}
			// A successful 気合 triples the hit, to 30 or to 75 on a critical; a miss deals nothing.
			if(kiaipattern==1){
				tekidamage = tekidamage*3;
			}
			else if(kiaipattern==2){
				tekidamage=0;
			}
			
			if(mydamagepattern==1){
				mydamage = 10;
			}
			else if(mydamagepattern==2){
				mydamage = 5;
			}
			else if(mydamagepattern==3){
				mydamage = 3;
			}
		}
		// Eating only sets the enemy's counterattack; the お肉 path in keyPressed applies no enemy
		// damage.
		if(m3y==31){
			if(mydamagepattern==1){
				mydamage = 10;
			}
			else if(mydamagepattern==2){
				mydamage = 5;
			}
			else if(mydamagepattern==3){
				mydamage = 3;
			}
		}
	}
	protected synchronized void keyPressed(int keyCode){
		// Maps the key to a game action; the number key is handled by its raw keyCode at the end.
		int keys = getGameAction(keyCode);
		if(keys==Canvas.UP){
			if(gameState==0){
				coiny -= 20;
			}
			// The maze branch is chained to this title wrap test. coiny changes only on the title
			// and stays within 73..113, so in the maze the test fails and the maze branch runs.
			if(coiny<73){
				coiny=113;
			}
			else if(gameState==3){
				// Maze walls: after the 14 px step, each range names a blocked cell for the given
				// columns, and the old row is restored. From my 128 at mx 27, up gives 114, which
				// falls in 113..126 with mx in 27..53, so my goes back to 128; row 44 is the top.
				my -= 14;
				if(my<=40){
					my=44;
				}
				else if(my>=113 && my<=126){
					if(mx>=27 && mx<=53){
						my=128;
					}
					else if(mx>=83 && mx<=109){
						my=128;
					}
				}
				else if(my>=99 && my<=111){
					if(mx>=13 && mx<=25){
						my=114;
					}
					else if(mx>=55 && mx<=67){
						my=114;
					}
					else if(mx>=97 && mx<=123){
						my=114;
					}
				}
				else if(my>=85 && my<=97){
					if(mx>=27 && mx<=109){
						my=100;
					}
				}
				else if(my>=71 && my<=83){
					if(mx>=41&&mx<=67){
						my=86;
					}
					else if(mx>=83 && mx<=95){
						my=86;
					}
				}
				else if(my>=57 && my<=69){
					if(mx>=27 && mx<=53){
						my=72;
					}
				}
				else if(my>=43&&my<=55){
					if(mx>=41&&mx<=67){
						my=58;
					}
					else if(mx>=13&&mx<=25){
						my=58;
					}
				}
			}
			// The road player moves up 16 px with no clamp, since reaching the top ends the game
			// in updateGame.
			if(gameState==11){
				m2y = m2y - 16;
			}
			// Moving the cursor hides the current message. 3-14 is below 2, so the cursor wraps to
			// 31.
			if(gameState==15){
				messageflag=0;
				m3y -= 14;
				if(m3y<2){
					m3y=31;
				}
			}
			if(gameState==20){
				m4y -= 30;
				if(m4y<40){
					m4y=100;
				}
			}
		}
		if(keys==Canvas.DOWN){
			if(gameState==0){
				coiny += 20;
			}
			if(coiny>113){
				coiny=73;
			}
			else if(gameState==3){
				// Down uses the same kind of wall table, seen from the row above; row 142 is the
				// bottom.
				my += 14;
				if(my>=144){
					my=142;
				}
				else if(my>=57 && my<=69){
					if(mx>=41&&mx<=67){
						my=44;
					}
				}
				else if(my>=71 && my<=83){
					if(mx>=27&&mx<=53){
						my=58;
					}
				}
				else if(my>=85 && my<=97){
					if(mx>=41 && mx<=67){
						my=72;
					}
					else if(mx>=83 && mx<=95){
						my=72;
					}
				}
				else if(my>=99 && my<=111){
					if(mx>=27 && mx<=109){
						my=86;
					}
				}
				else if(my>=113 && my<=126){
					if(mx>=13&&mx<=25){
						my=100;
					}
					else if(mx>=55 && mx<=67){
						my=100;
					}
					else if(mx>=97 && mx<=123){
						my=100;
					}
				}
				else if(my>=128 && my<=140){
					if(mx>=27 && mx<=53){
						my=114;
					}
					else if(mx>=83 && mx<=109){
						my=114;
					}
				}
				else if(my>=142 && my<=154){
					if(mx>=111 && mx<=123){
						my=128;
					}
				}
				else if(my>=156){
					my=142;
				}
			}
			else if(gameState==6){
				// Down stops the missile-game player; left and right set m1dx to -1 or 1.
				m1dx = 0;
			}
			// Clamped to the starting row, 131.
			if(gameState == 11){
				m2y = m2y + 16;
				if(m2y>131){
					m2y=131;
				}
			}
			if(gameState==15){
				messageflag=0;
				m3y += 14;
				// 31+14 = 45 is past 32, so the cursor wraps to 3.
				if(m3y>32){
					m3y=3;
				}
			}
			if(gameState==20){
				m4y += 30;
				if(m4y>100){
					m4y=40;
				}
			}
		}
		if(keys==Canvas.RIGHT){
			if(gameState==3){
				// Columns run from 13 to 111 in 14 px steps, and a blocked cell sends mx back to
				// the column it came from.
				mx += 14;
				if(mx>=124){
					mx=111;
				}
				else if(mx>=27 && mx<=39){
					if(my>=43 && my<=97){
						mx=13;
					}
					else if(my>=128 && my<=140){
						mx=13;
					}
				}
				else if(mx>=41 && mx<=53){
					if(my>=99 && my<=126){
						mx=27;
					}
					else if(my>=142 && my<=154){
						mx=27;
					}
					
				}
				else if(mx>=55 && mx<=67){
					if(my>=128 && my<=140){
						mx=41;
					}
				}
				else if(mx>=69 && mx<=81){
					if(my>=43 && my<=83){
						mx=55;
					}
					else if(my>=113 && my<=154){
						mx=55;
					}
				}
				else if(mx>=83 && mx<=95){
					if(my>=57 && my<=83){
						mx=69;
					}
					else if(my>=99 && my<=140){
						mx=69;
					}
				}
				else if(mx>=97 && mx<=109){
					if(my>=43 && my<=83){
						mx=83;
					}
					else if(my>=142 && my<=154){
						mx=83;
					}
				}
				else if(mx>=111 && mx<=123){
					if(my>=57 && my<=97){
						mx=97;
					}
					else if(my>=128&&my<=140){
						mx=97;
					}
				}
			}
			else if(gameState==6){
				m1dx = 1;
			}
			if(gameState == 11){
				// The road player is clamped to x 125 at the right edge and to x 1 at the left.
				m2x = m2x + 16;
				if(m2x>126){
					m2x=125;
				}
			}
		}
		if(keys==Canvas.LEFT){
			if(gameState==3){
				// Left uses the mirror table and restores the column to the right.
				mx -= 14;
				if(mx<=12){
					mx=13;
				}
				else if(mx>=13 && mx<=25){
					if(my>=57&&my<=97){
						mx=27;
					}
					else if(my>=128&&my<=140){
						mx=27;
					}
				}
				else if(mx>=27 && mx<=39){
					if(my>=99&&my<=126){
						mx=41;
					}
					else if(my>=142&&my<=154){
						mx=41;
					}
				}
				else if(mx>=41 && mx<=53){
					if(my>=128 &&my<=140){
						mx=55;
					}
				}
				else if(mx>=55 && mx<=67){
					if(my>=43 && my<=83){
						mx=69;
					}
					else if(my>=113 && my<=154){
						mx=69;
					}
				}
				else if(mx>=69 && mx<=81){
					if(my>=57 && my<=83){
						mx=83;
					}
					else if(my>=99&&my<=140){
						mx=83;
					}
				}
				else if(mx>=83 && mx<=95){
					if(my>=43&&my<=83){
						mx=97;
					}
					else if(my>=142&&my<=154){
						mx=97;
					}
				}
				else if(mx>=97 && mx<=109){
					if(my>=57&&my<=97){
						mx=111;
					}
					else if(my>=127&&my<=154){
						mx=111;
					}
				}
			}
			else if(gameState==6){
				m1dx = -1;
			}
			if(gameState == 11){
				m2x = m2x - 16;
				if(m2x<0){
					m2x=1;
				}
			}
		}
		// The select key (FIRE) acts on every screen.
		if(keys == Canvas.FIRE){
			if(gameState==0){
				if(coiny==73){
					gameState=3;
					// A new run: its time changes apply and no extra game is being played.
					extragameflag = 0;
					scoreflag = 3;
					highflag = 0;
				}
				// EXTRA opens the menu and marks the run as extra, so a win goes to the extra
				// clear screen.
				if(coiny==93){
					gameState=20;
					extragameflag = 1;
				}
				if(coiny==113){
					gameState = 1;
				}
			}
			else if(gameState==1){
				gameState=2;
			}
			else if(gameState==4){
				gameState = 6;
			}
			else if(gameState==5){
				// Each return to the maze places the player next to the box just used, outside its
				// 12 px window (83,58 here, 55,58 after missiles, 69,142 after the road), so the
				// next update does not trigger it again.
				gameState=3;
				mx=83; my=58;
			}
			else if(gameState==7){
				gameState = 6;
				// After a hit, the game resumes with a single-missile pattern, 1..4.
				missilePattern = (rand.nextInt()>>>1) % 4 + 1;
			}
			else if(gameState==8){
				// Missile loss resets only the maze and missile-game fields before the title.
				gameState=0;
				nokorimissle=25;
				zanki=2;
				mx=111; my=142;
				onikuflag=0;
				miss=0;
				scoreflag=3;
				time=0;
				m1dx = 0;
				m1x = 30; m1y = 142;
				coiny=73;
			}
			else if(gameState==9){
				gameState=3;
				mx=55; my=58;
			}
			else if(gameState==10){
				gameState=11;
			}
			else if(gameState==12){
				gameState=11;
			}
			else if(gameState==14){
				gameState=3;
				mx=69; my=142;
			}
			else if(gameState==15){
				// Ignored until the opening lines are done. Every command also rolls the enemy's
				// counterattack.
				if(battletime>=63){
					if(m3y==3){	//戦う
						damagepattern = (rand.nextInt()>>>1)%10+1;
						mydamagepattern = (rand.nextInt()>>>1) % 3 + 1;
						damage();
						tekihp = tekihp-tekidamage;
						mhp = mhp-mydamage;
						messageflag = 2;
					}
					if(m3y==17){	//気合
						// Each 気合 costs one point. With no point left to spend, kiaipattern is
						// forced to 2, a miss.
						kiaipattern = (rand.nextInt()>>>1)%2+1;
						mmp=mmp-1;
						if(mmp<0){
							kiaipattern = 2;
							mmp=0;
						}
						damagepattern = (rand.nextInt()>>>1)%10+1;
						mydamagepattern = (rand.nextInt()>>>1) % 3 + 1;
						damage();
						tekihp = tekihp-tekidamage;
						mhp = mhp-mydamage;
						messageflag = 2;
					}
					if(m3y==31){	//お肉
						// With meat, health is refilled to 100 before the counterattack, so it
						// ends at 90, 95 or 97. Without meat, noniku 0 makes paint show the
						// no-meat line.
						if(onikuflag==1){
							mhp=100;
							onikuflag=0;
							mydamagepattern = (rand.nextInt()>>>1) % 3 + 1;
							damage();
							mhp = mhp-mydamage;
							messageflag = 2;
						}
						else if(onikuflag==0){
							noniku = 0;
							mydamagepattern = (rand.nextInt()>>>1) % 3 + 1;
							damage();
							mhp = mhp-mydamage;
							messageflag=2;
						}
					}
				}
			}
			else if(gameState==16){
				// Goes from the clear screen to the credits and starts the credits timer.
				gameState=18;
				rollflag=1;
			}
			/* スタッフロール */
			else if(gameState==18){
				// The select key does nothing until the credits timer stops; then every run field
				// goes back to its start value.
				if(rollflag==0){
					gameState=0;
					nokorimissle=25;
					zanki=2;
					zanki2=2;
					mx=111; my=142;
					onikuflag=0;
					miss=0;
					miss2=0;
					m2x=70; m2y=131;
					scoreflag = 3;
					mhp=100;
					mmp=3;
					m3y=3;
					tekihp=200;
					battletime=0;
					noniku=1;
					messagetime=0;
					messageflag=0;
					rollflag=0;
					rolltime=0;
					
					time=0;
					m1dx = 0;
					m1x = 30; m1y = 142;
					coiny=73;
				}
			}
			else if(gameState==19){
				gameState=15;
			}
			else if(gameState==13){
				gameState=0;
				nokorimissle=25;
				zanki=2;
				zanki2=2;
				mx=111; my=142;
				onikuflag=0;
				miss=0;
				miss2=0;
				m2x=70; m2y=131;
				scoreflag = 3;
				
				time=0;
				m1dx = 0;
				m1x = 30; m1y = 142;
				coiny=73;
			}
			else if(gameState==17){
				gameState=0;
				nokorimissle=25;
				zanki=2;
				zanki2=2;
				mx=111; my=142;
				onikuflag=0;
				miss=0;
				miss2=0;
				m2x=70; m2y=131;
				scoreflag = 3;
				mhp=100;
				mmp=3;
				m3y=3;
				tekihp=200;
				battletime=0;
				noniku=1;
				messagetime=0;
				messageflag=0;
				
				time=0;
				m1dx = 0;
				m1x = 30; m1y = 142;
				coiny=73;
			}
			else if(gameState==20){
				// The cursor row picks the game, which starts without its intro screen.
				if(m4y==40){
					gameState=6;
				}
				else if(m4y==70){
					gameState=11;
				}
				else if(m4y==100){
					gameState=15;
				}
			}
			else if(gameState==21){
				gameState=0;
				nokorimissle=25;
				zanki=2;
				zanki2=2;
				mx=111; my=142;
				onikuflag=0;
				miss=0;
				miss2=0;
				m2x=70; m2y=131;
				
				mhp=100;
				mmp=3;
				m3y=3;
				tekihp=200;
				battletime=0;
				noniku=1;
				messagetime=0;
				messageflag=0;
				
				time=0;
				m1dx = 0;
				coiny=73;
				
				extragameflag = 0;
			}
			
			
		}
		// 52 is the MIDP key code for the 4 key (Canvas.KEY_NUM4), which takes the how-to-play
		// page and the extra menu back to the title.
		if(keyCode==52){
			if(gameState==2){
				gameState=0;
			}
			else if(gameState==20){
				gameState=0;
			}
		}
	}
	/**
	 * Draws only the screen of the current gameState, each on a cleared 140 by 160 area, from the
	 * fields the other methods set.
	 */
	public synchronized void paint(Graphics g){
		int i;
		if(gameState==0){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x00ff00);
			g.drawString("TIME ATTACK!", 30, 30, g.TOP|g.LEFT);
			g.setColor(0);
			g.drawString("START",30,70,g.TOP|g.LEFT);
			g.drawString("EXTRA",30,90,g.TOP|g.LEFT);
			g.drawString("HOW TO PLAY",30,110,g.TOP|g.LEFT);
			g.setColor(0x0000ff);
			g.drawString("PRESENTED BY：Taro", 20, 130, g.TOP|g.LEFT);
			g.drawImage(mychara,16,coiny,g.TOP|g.LEFT);
		}
		if(gameState==1){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x00ff00);
			g.drawRect(0, 0, 138, 158);
			g.setColor(0);
			g.drawString("STORY", 20, 5, g.TOP|g.LEFT);
			g.drawString("俺には賞金がかかってる",2,20,g.TOP|g.LEFT);
			g.drawString("普段の生活にも", 2, 32, g.TOP|g.LEFT);
			g.drawString("支障が出るくらいだ", 2, 44, g.TOP|g.LEFT);
			g.drawString("今日も買い物に行こうと", 2, 56, g.TOP|g.LEFT);
			g.drawString("思うのだが、どうも", 2, 68, g.TOP|g.LEFT);
			g.drawString("ただならぬ殺気が", 2, 80, g.TOP|g.LEFT);
			g.drawString("してならねぇ", 2, 92, g.TOP|g.LEFT);
			g.drawString("町に行ってから", 2, 104, g.TOP|g.LEFT);
			g.drawString("無事帰ろうぜ", 2, 116, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→次のページへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==2){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x00ff00);
			g.drawRect(0, 0, 138, 158);
			g.setColor(0);
			g.drawString("HOW TO PLAY2", 20, 5, g.TOP|g.LEFT);
			g.drawImage(mychara, 5, 30, g.TOP|g.LEFT);
			g.drawString("主人公", 5, 45, g.TOP|g.VCENTER);
			g.drawString("彼は矢印キーと", 3, 60, g.TOP|g.LEFT);
			g.drawString("同じ方向に動く", 3, 74, g.TOP|g.LEFT);
			g.drawString("？ボックスに当たると", 3, 88, g.TOP|g.LEFT);
			g.drawString("イベントが発生する", 3, 102, g.TOP|g.LEFT);
			g.drawString("なるべく早く帰宅せよ", 3, 116, g.TOP|g.LEFT);
			g.setColor(255);
			g.drawString("４→タイトルへ", 5, 142,g.TOP|g.LEFT);
		}
		if(gameState==3){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.drawImage(gamen,0,0,g.TOP|g.LEFT);
			g.drawImage(mychara,mx,my,g.TOP|g.LEFT);
			g.drawImage(hatena,55,71,g.TOP|g.LEFT);
			g.drawImage(hatena,83,71,g.TOP|g.LEFT);
			g.drawImage(hatena,69,128,g.TOP|g.LEFT);
			g.drawImage(hatena,97,142,g.TOP|g.LEFT);
			g.setColor(0);
			g.drawString("タイム："+time, 0, 0, g.TOP|g.LEFT);
		}
		if(gameState==4){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("対決その壱", 30, 0, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("ミサイルゲーム", 10, 25, g.TOP|g.LEFT);
			g.drawString("とにかくミサイルを", 10, 38, g.TOP|g.LEFT);
			g.drawString("よけるべし", 10, 51, g.TOP|g.LEFT);
			g.drawString("注：当たるとタイムが", 10, 70, g.TOP|g.LEFT);
			g.drawString("増えるぞ！", 10, 83, g.TOP|g.LEFT);
		}
		if(gameState==5){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0xffff00);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("お肉ゲット！", 30, 70, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→迷路へ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==6){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			for(i=0;i<4;i++){
				g.drawImage(missle,misslex[i],missley[i],g.TOP|g.LEFT);
			}
			// The panel at x 94 is drawn over the right side of the play area, with lives and
			// missiles left shown on it.
			g.drawImage(misslegame,94,0,g.TOP|g.LEFT);
			g.drawImage(mychara,m1x,m1y,g.TOP|g.LEFT);
			g.setColor(0);
			g.drawString("×"+zanki, 115, 100, g.TOP|g.LEFT);
			g.drawString("×"+nokorimissle, 115, 140, g.TOP|g.LEFT);
		}
		if(gameState==7){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0xff0000);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("残りライフ："+zanki, 30, 40, g.TOP|g.LEFT);
			g.drawString("さあ、がんばるんだ！", 5, 60, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→ゲームへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==8){
			g.setColor(0xffffff);
			g.fillRect(1, 1, 140, 160);
			g.setColor(0xff0000);
			g.drawRect(0, 0, 139, 159);
			g.drawImage(bakushi,0,0,g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→タイトルへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==9){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("よくぞ生き残った！", 0, 10, g.TOP|g.LEFT);
			g.drawString("残りライフ×"+zanki, 20, 30, g.TOP|g.LEFT);
			// The bonus text follows the rule in updateGame: zanki 1 or 0 means miss 1 or 2, shown
			// as 100 or 200 added.
			if(zanki==2){
				g.setColor(0x0000ff);
				g.drawString("パーフェクトボーナス！", 20, 50, g.TOP|g.LEFT);
				g.drawString("タイム５０引くよ", 20, 70, g.TOP|g.LEFT);
				g.drawString("現在のタイム:"+time, 20, 90, g.TOP|g.LEFT);
				g.setColor(0xff0000);
				g.drawString("決定キー→迷路へ", 2, 145, g.TOP|g.LEFT);
			}
			if(zanki<=1){
				g.setColor(0x00ff00);
				g.drawString("100×"+miss, 20, 50, g.TOP|g.LEFT);
				g.drawString("上の数だけタイムは", 20, 70, g.TOP|g.LEFT);
				g.drawString("足された", 20, 90, g.TOP|g.LEFT);
				g.setColor(0);
				g.drawString("現在のタイム:"+time, 20, 110, g.TOP|g.LEFT);
				g.setColor(0xff0000);
				g.drawString("決定キー→迷路へ", 2, 145, g.TOP|g.LEFT);
			}
		}
		if(gameState==10){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("対決その弐", 30, 0, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("道渡りゲーム", 10, 25, g.TOP|g.LEFT);
			g.drawString("とにかく向こう側に", 10, 38, g.TOP|g.LEFT);
			g.drawString("渡るべし", 10, 51, g.TOP|g.LEFT);
			g.drawString("注：当たるととタイムが", 10, 70, g.TOP|g.LEFT);
			g.drawString("増えるぞ！", 10, 83, g.TOP|g.LEFT);
		}
		if(gameState==11){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 17);
			g.setColor(0);
			g.drawString("GOAL", 40, 3, g.TOP|g.LEFT);
			g.drawImage(mychara,m2x,m2y,g.TOP|g.LEFT);
			for(i=0;i<7;i++){
				g.drawImage(car,carx[i],cary[i],g.TOP|g.LEFT);
			}
		}
		if(gameState==12){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0xff0000);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("残りライフ："+zanki2, 30, 40, g.TOP|g.LEFT);
			g.drawString("さあ、がんばるんだ！", 5, 60, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→ゲームへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==13){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.drawImage(koutsuujiko,0,0,g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→タイトルへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==14){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("よくぞ生き残った！", 0, 10, g.TOP|g.LEFT);
			g.drawString("残りライフ×"+zanki2, 20, 30, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→次のページへ", 2, 145, g.TOP|g.LEFT);
			if(zanki2==2){
				g.setColor(0x0000ff);
				g.drawString("パーフェクトボーナス！", 20, 50, g.TOP|g.LEFT);
				g.drawString("タイム５０引くよ", 20, 70, g.TOP|g.LEFT);
				g.drawString("現在のタイム:"+time, 20, 90, g.TOP|g.LEFT);
			}
			if(zanki2<=1){
				g.setColor(0x00ff00);
				g.drawString("100×"+miss2, 20, 50, g.TOP|g.LEFT);
				g.drawString("上の数だけタイムは", 20, 70, g.TOP|g.LEFT);
				g.drawString("足された", 20, 90, g.TOP|g.LEFT);
				g.setColor(0);
				g.drawString("現在のタイム:"+time, 20, 110, g.TOP|g.LEFT);
			}
		}
		if(gameState==15){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			//left
			g.setColor(0);
			g.drawRect(2,2,55,26);
			g.drawString("体力:"+mhp, 3, 3, g.TOP|g.LEFT);
			g.drawString("気合:"+mmp, 3, 15, g.TOP|g.LEFT);
			//right
			g.drawRect(60,2,55,42);
			g.drawString("戦う", 76, 3, g.TOP|g.LEFT);
			g.drawString("気合", 76, 17, g.TOP|g.LEFT);
			g.drawString("お肉", 76, 31, g.TOP|g.LEFT);
			g.drawImage(mychara,62,m3y,g.TOP|g.LEFT);
			//enemy
			g.drawImage(hitman,60,60,g.TOP|g.LEFT);
			//message
			g.drawRect(2,100,120,42);
			// Opening lines show for battletime 0-60, and command messages only from 63.
			if(battletime>=0&&battletime<=30){
				g.drawString("ヒットマンが現れた！", 3, 101, g.TOP|g.LEFT);
			}
			else if(battletime>=31&&battletime<=60){
				g.drawString("悪いねぇ、", 3, 101, g.TOP|g.LEFT);
				g.drawString("これも依頼なんでさ", 3, 114, g.TOP|g.LEFT);
			}
			else if(battletime>=63){
				// The first half of a message cycle shows what the chosen command did, read from
				// the same pattern fields damage used.
				if(messagetime>=1&&messagetime<=20&&messageflag==2){
					if(m3y==3){
						if(damagepattern==1){
							g.drawString("クリティカルヒット！", 3, 101, g.TOP|g.LEFT);
							g.drawString("敵に"+tekidamage+"のダメージ！", 3, 114, g.TOP|g.LEFT);
						}
						else if(damagepattern!=0){
							g.drawString("敵に"+tekidamage+"のダメージ!", 3, 101, g.TOP|g.LEFT);
						}
					}
					if(m3y==17){
						if(kiaipattern==1){
							g.drawString("気合の入った一撃！", 3, 101, g.TOP|g.LEFT);
							g.drawString("敵に"+tekidamage+"のダメージ！", 3, 114, g.TOP|g.LEFT);
						}
						else if(kiaipattern!=0){
							g.drawString("気合が空回り…", 3, 101, g.TOP|g.LEFT);
							g.drawString("避けられてしまった", 3, 114, g.TOP|g.LEFT);
						}
					}
					if(m3y==31){
						if(noniku==1){
							g.drawString("お肉を食べた！", 3, 101, g.TOP|g.LEFT);
							g.drawString("体力全快！", 3, 114, g.TOP|g.LEFT);
						}
						else if(onikuflag==0){
							if(noniku==0){
								g.drawString("お肉もってないじゃん", 3, 101, g.TOP|g.LEFT);
							}
						}
					}
				}
				// The second half shows the enemy's counterattack and the damage taken.
				if(messagetime>=21&&messagetime<=40&&messageflag==2){
					if(mydamagepattern==3){
						g.drawString("敵の攻撃がかすった", 3, 101, g.TOP|g.LEFT);
						g.drawString("ダメージ"+mydamage+"!!", 3, 114, g.TOP|g.LEFT);
					}
					else if(mydamagepattern==2){
						g.drawString("敵の攻撃を食らった", 3, 101, g.TOP|g.LEFT);
						g.drawString("ダメージ"+mydamage+"!!", 3, 114, g.TOP|g.LEFT);
					}
					else if(mydamagepattern==1){
						g.drawString("直撃！！", 3, 101, g.TOP|g.LEFT);
						g.drawString("ダメージ"+mydamage+"!!", 3, 114, g.TOP|g.LEFT);
					}
				}
			}
		}
		if(gameState == 16){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("素晴らしい！", 20, 20, g.TOP|g.LEFT);
			g.drawString("すべてクリアです！", 20, 34, g.TOP|g.LEFT);
			g.drawString("残りＨＰ"+mhp+"を引くよ", 20, 48, g.TOP|g.LEFT);
			g.drawString("最終タイム:"+time, 20, 62, g.TOP|g.LEFT);
			if(highflag==1){
				g.setColor(0x00ff00);
				g.drawString("ハイスコア更新！", 20, 76, g.TOP|g.LEFT);
			}
			g.setColor(0xff0000);
			g.drawString("決定キー→ending", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==17){
			g.setColor(0);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0xffffff);
			g.drawString("残念", 30, 50, g.TOP|g.LEFT);
			g.drawString("あとちょっとだったのに", 5, 70, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→タイトルへ", 2, 145, g.TOP|g.LEFT);
		}
		if(gameState==18){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			// Each credit shows for about 20 updates of rolltime, and the prompt appears from 61,
			// shortly before the select key is accepted at 64.
			if(rolltime>=0&&rolltime<=20){
				g.drawString("企画　Taro", 30, 70, g.TOP|g.LEFT);
			}
			else if(rolltime>=21&&rolltime<=40){
				g.drawString("製作　Taro", 30, 70, g.TOP|g.LEFT);
			}
			else if(rolltime>=41&&rolltime<=60){
				g.drawString("Thank you", 20, 70, g.TOP|g.LEFT);
				g.drawString("for playing!", 25, 84, g.TOP|g.LEFT);
			}
			else if(rolltime>=61){
				g.drawString("また遊んでね♪", 30, 70, g.TOP|g.LEFT);
				g.drawString("決定キー→タイトルへ", 2, 130, g.TOP|g.LEFT);
			}
		}
		if(gameState==19){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0x0000ff);
			g.drawRect(0, 0, 139, 159);
			g.setColor(0);
			g.drawString("対決その参", 30, 0, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("ＶＳヒットマン", 10, 25, g.TOP|g.LEFT);
			g.drawString("とにかく奴を", 10, 38, g.TOP|g.LEFT);
			g.drawString("倒すべし", 10, 51, g.TOP|g.LEFT);
			g.drawString("注：ここまで来たら", 10, 70, g.TOP|g.LEFT);
			g.drawString("全クリア目指せ！", 10, 83, g.TOP|g.LEFT);
		}
		if(gameState==20){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0);
			g.drawString("ミサイルゲーム", 40, 40, g.TOP|g.LEFT);
			g.drawString("車避けゲーム", 40, 70, g.TOP|g.LEFT);
			g.drawString("vs ヒットマン", 40, 100, g.TOP|g.LEFT);
			g.drawImage(mychara,25,m4y,g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("4キー→タイトルへ", 2, 130, g.TOP|g.LEFT);
		}
		if(gameState==21){
			g.setColor(0xffffff);
			g.fillRect(0, 0, 140, 160);
			g.setColor(0);
			g.drawString("クリアだよ♪", 40, 60, g.TOP|g.LEFT);
			g.setColor(0xff0000);
			g.drawString("決定キー→タイトルへ", 2, 130, g.TOP|g.LEFT);
		}
	}

	public class FixedPoint {}
}
