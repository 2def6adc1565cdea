/*
 * Runs a word-catching game on a 140x160 MIDP canvas: the player sprite moves on a 4x4 grid while
 * three lanes carry English words and a fourth carries balls from right to left. The bottom line
 * shows the meaning of the target word (seikai); touching the lane that holds it scores 10 points,
 * and touching any other word counts a miss. gameState selects the screen and behaviour:
 * updateGame advances one play tick of movement, collisions and timers, keyPressed moves the
 * player and steps through the title, story, help and result screens, and paint draws whatever
 * gameState selects. All three read and write the same fields, and initGame puts them back to
 * their starting values. No timer lives in this class, so updateGame has to be called once per
 * tick and a repaint requested to show the result.
 */
import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gameCanvas extends Canvas {
	private Image hito;
	private Image hito2;
	


	private Image kao;

	private Image title;
	private Image haikei;
private Image hito3;
private Image hito4;
private Image item;
	/**
	 * Top-left of the player sprite. keyPressed steps it by 30, so x stays in 5, 35, 65, 95 and y
	 * in 20, 50, 80, 110. updateGame tests lane collisions against the 30x30 box that starts here.
	 */
	int hitox;
	int hitoy;
	/**
	 * Current position of each lane's object. Lanes 1 to 3 carry words and move sp pixels per
	 * tick; lane 4 carries balls and moves 4 pixels per tick.
	 */
	int move1x;
	int move1y;
	int move2x;
	int move2y;
	int move3x;
	int move3y;
	int move4x;
	int move4y;

	/**
	 * Score. It gains 10 for the right word and loses 10, 20 or 30 from balls and the hint key, so
	 * it can go negative. At 50 or more sp becomes 3; at 100 or more the round ends as cleared.
	 */
	int point;


	/**
	 * Screen state: 1 title, 4 story and stage select, 5 and 6 help pages, 0 play, 2 cleared, 3
	 * game over.
	 */
	int gameState;

	/**
	 * Row reserved for each lane's next run, one of 30, 60, 90 or 120. Lanes compare these when
	 * they reset so they avoid sharing a row.
	 */
	int nextY1;
	int nextY2;
	/**
	 * Answer index, rerolled every play tick within the current stage's 12 words. It becomes
	 * seikai only when the right word is caught.
	 */
	int nextAnswer;
int nextY3;
/**
 * Index into tangx/tangy of the word in each lane. Lane 1 draws from block offsets 0-3, lane 2
 * from 4-7 and lane 3 from 8-11, each plus 12*stage. Because the blocks don't overlap, an answer
 * index matches at most one lane.
 */
int word1;
int word2;
int word3;
int nextY4;
/**
 * Ball index from 36 to 43. Only 36, 37 and 38 have an effect when touched and an image in paint.
 */
int word4;
int henka;
/**
 * Index of the target word. paint shows its Japanese meaning, or the English word while kanningu
 * runs. A catch scores only when the lane's word equals it.
 */
int seikai;
/**
 * Speed of the three word lanes in pixels per tick: 2 at the start, 3 once point reaches 50.
 */
int sp;
	int[] tango = new int[3];

	/**
	 * Screen position of every word and ball by index: 0-11 for stage 0, 12-23 for stage 1, 24-35
	 * for stage 2, and 36-38 for the balls. A word leaving its lane is parked at x=141, y=0,
	 * beyond the 140-pixel clip.
	 */
	int[] tangx = new int[44]; 
	int[] tangy = new int[44]; 
	int tang1x;
	int tang2x;
	int tang3x;
	int tang1y;
	int tang2y;
	int tang3y;

/**
 * Hint timer. At 0 it is off; any other value makes paint show the English answer, and updateGame
 * counts it up to 25, where it returns to 0.
 */
int kanningu;
/**
 * Wrong-word catches in this round. paint shows 3 - miss faces, and reaching 3 ends the round.
 */
int miss;
/**
 * Animation frame, flipped between 0 and 1 every play tick to choose between the two player
 * images.
 */
int hitom;
/**
 * Text page counter for states 4, 5 and 6. Each FIRE press adds one, and paint reveals lines as it
 * grows.
 */
int page;
/**
 * Power-up timer, started at 1 by key 1. While it is nonzero, paint uses the alternate player
 * images, balls 37 and 38 cost nothing, and ball 36 costs 10 points instead of starting the hint.
 */
int hensin;
/**
 * Word set in use, 0 to 2. It selects the 12-word block at offset 12*stage for answers, lanes,
 * drawing and the prompt.
 */
int stage;


	PhrasePlayer PP = PhrasePlayer.getPlayer();
	/**
	 * Only slots 0 to 2 are filled. sound[0] plays on a right word or ball 36, sound[1] on a wrong
	 * word or penalty, and sound[2] on key 1.
	 */
	PhraseTrack[] sound = new PhraseTrack[4];

	public gameCanvas() {

		// All loads share one try, so an IOException stops the rest. The images and tracks after
		// the failing call stay null, and initGame still runs after the catch.
		try {
			item = Image.createImage("/item.png");
			
			hito = Image.createImage("/hito.png");
			hito2 = Image.createImage("/hito2.png");
			kao = Image.createImage("/kao.png");
			title = Image.createImage("/title.png");
			haikei = Image.createImage("haikei.png");
hito3 = Image.createImage("/hito3.png");
hito4 = Image.createImage("/hito4.png");


			Phrase E = new Phrase("resource:Gun3.spf");
			sound[1] = PP.getTrack();
			sound[1].setPhrase(E);

			Phrase V3 = new Phrase("resource:Good01D.spf");
			sound[0] = PP.getTrack();
			sound[0].setPhrase(V3);
 

Phrase V4 = new Phrase("resource:super.spf");
			sound[2] = PP.getTrack();
			sound[2].setPhrase(V4);
 
			
		} catch (IOException e) {
			System.out.println("Cannnot read png");
		}

		// Leaves the canvas on the title screen, because initGame sets gameState to 1.
		initGame();
	}

	/**
	 * Restores every play field to its starting value and sets gameState to 1. The defaults are
	 * stage 0's (lane words 1, 5 and 9, answer 2); keyPressed overwrites them when stage 1 or 2 is
	 * chosen.
	 */
	public void initGame() {

// Every word starts at x=141. Play is drawn clipped to 140x160, so x=141 keeps a word out of
// sight until a lane moves it.
tang1x=141; 
tangx[0]=141; 
tangx[1]=141; 
tangx[2]=141; 
tangx[3]=141; 
tangx[4]=141; 
tangx[5]=141; 
tangx[6]=141; 
tangx[7]=141; 
tangx[8]=141; 
tangx[9]=141; 
tangx[10]=141; 
tangx[11]=141; 
tangx[12]=141; 
tangx[13]=141; 
tangx[14]=141; 
tangx[15]=141; 
tangx[16]=141; 
tangx[17]=141; 
tangx[18]=141; 
tangx[19]=141; 
tangx[20]=141; 
tangx[21]=141; 
tangx[22]=141; 
tangx[23]=141; 
tangx[24]=141; 
tangx[25]=141; 
tangx[26]=141; 
tangx[27]=141; 
tangx[28]=141; 
tangx[29]=141; 
tangx[30]=141; 
tangx[31]=141; 
tangx[32]=141; 
tangx[33]=141; 
tangx[34]=141; 
tangx[35]=141; 
tangx[36]=141; 
tangx[37]=141; 
tangx[38]=141; 
tangx[39]=141; 
tangx[40]=141; 
tangx[41]=141; 
tangx[42]=141; 
tangx[43]=141; 

// Starting y for every slot. updateGame later sets a slot's y to 0 when it parks that word.
tang1y=60;
tangy[0]=60;
tangy[1]=60;
tangy[2]=60;
tangy[3]=60;
tangy[4]=60;
tangy[5]=60;
tangy[6]=60;
tangy[7]=60;
tangy[8]=60;
tangy[9]=60;
tangy[10]=60;
tangy[11]=60;
tangy[12]=60;
tangy[13]=60;
tangy[14]=60;
tangy[15]=60;
tangy[16]=60;
tangy[17]=60;
tangy[18]=60;
tangy[19]=60;
tangy[20]=60;
tangy[21]=60;
tangy[22]=60;
tangy[23]=60;
tangy[24]=60;
tangy[25]=60;
tangy[26]=60;
tangy[27]=60;
tangy[28]=60;
tangy[29]=60;
tangy[30]=60;
tangy[31]=60;
tangy[32]=60;
tangy[33]=60;
tangy[34]=60;
tangy[35]=60;
tangy[36]=60;
tangy[37]=60;
tangy[38]=60;
tangy[39]=60;
tangy[40]=60;
tangy[41]=60;
tangy[42]=60;
tangy[43]=60;


		tang2x = 60;
		tang3x = 60;


		// Player starts in the top-left cell of the grid.
		hitox = 5;
		hitoy = 20;
 

		// Lanes 2, 3 and 4 start 20 and 40 pixels further right. At speed 2, lanes 2 and 3 enter
		// view 10 and 20 ticks after lane 1.
		move1x = 141;
		move1y = 60;
		move2x = 161;
		move2y = 90;
		move3x = 181;
		move3y = 120;
		move4x = 181;
		move4y = 120;


		point = 0;


		gameState = 1;



		nextY1 = 90;
		nextY2 = 30;
		nextAnswer = 0; 
		nextY3 = 120;
 
		word1=1; 
		word2=5; 
		word3=9;
 
		nextY4=0;
		word4=39;

		// Stage 0 starts with answer 2, which falls in lane 1's block of 0 to 3.
		henka=1;
		seikai=2;
		sp=2;

		kanningu=0;

		miss = 0;	
		hitom=0;
		page=0;
		hensin=0;
		stage=0;
	}

	/**
	 * Advances one tick. States 2 and 3 freeze everything. In play (state 0) it flips the sprite
	 * frame and rerolls nextAnswer. Then, for each lane, it tests the collision, handles the
	 * off-screen reset and moves, copying the lane's position into tangx/tangy for paint. The
	 * hensin timer at the end also runs in states 1, 4, 5 and 6.
	 */
	public void updateGame() {

		// A new Random each tick. The >>> 1 clears the sign bit, so % n always gives 0 to n-1. For
		// example, % 4 * 30 + 30 with remainder 2 gives row 90.
		Random random = new Random();

		if (gameState == 2)
			return;
		if (gameState == 3)
			return;

		if(gameState == 0) {
	 

if(hitom==0){ 
		hitom=1;
			}
else if(hitom==1){


hitom=0;

}

if(stage==0){
// Stage s gives 12*s to 12*s+11; for example, stage 1 with remainder 5 gives 17.
nextAnswer = (random.nextInt() >>> 1) % 12; 
}
else if(stage==1){
nextAnswer = (random.nextInt() >>> 1) % 12+12;  
}
else if(stage==2){
nextAnswer = (random.nextInt() >>> 1) % 12+24;  
}



			// A hit when the lane's point lies in the player's 30x30 box: x inclusive at both
			// ends, y exclusive at the bottom. With hitox 5 and hitoy 20 that is x 5..35 and y
			// 20..49, which holds only row 30.
			if (   (hitox <= move1x) && (move1x <= hitox + 30) && (hitoy <= move1y) && (move1y < hitoy + 30)  ) {  

				// pick a row that no other word is using
				nextY1 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				while(nextY1 == nextY2 || nextY1 == nextY3) {
					nextY1 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				}
 
 			System.out.println("seikai="+seikai+"  e="+word1);

// On a right catch the answer advances to the pre-rolled nextAnswer. The same word keeps the lane
// and restarts from the right on the new row.
if(seikai==word1){


					sound[0].play(1);

					point += 10; 
					move1x = 141;
				move1y = nextY1;

seikai= nextAnswer;
 
}
else{
					sound[1].play(1); 
				move1x = 141;
				move1y = nextY1; 
// On a wrong word the lane restarts at the right and miss grows; the third miss ends the round
// this tick.
miss++;								}
				
 
			}

			// The off-screen test runs before the move, so the lane travels 71 ticks at sp 2 (141
			// - 2*71 = -1) and 47 at sp 3. The outgoing word is parked before a new one is drawn
			// from lane 1's block of four.
			if (move1x <= 0) { 
tangx[word1]=141;
tangy[word1]=0;
if(stage==0){
word1 = (random.nextInt() >>> 1) % 4;
}
else if(stage==1){
word1 = (random.nextInt() >>> 1) % 4+12;
}
else if(stage==2){
word1 = (random.nextInt() >>> 1) % 4+24;
}

				move1x = 141; 
				
				nextY1 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				while(nextY1 == nextY2 || nextY1 == nextY3) {
					nextY1 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				}

				move1y = nextY1;
 
			}
// Copying into the slot of the current word1 after moving makes a reroll above take effect in this
// same tick.
move1x -= sp;
tangx[word1]=move1x;
tangy[word1]=move1y;
			// Lane 2 follows lane 1, except that its next row is rolled after the catch, so the
			// restart uses the row rolled at its previous catch or reset.
			if (   (hitox <= move2x) && (move2x <= hitox + 30) && (hitoy <= move2y) && (move2y < hitoy + 30)  ) {

System.out.println("rift2");

 
 					if(seikai==word2){
					sound[0].play(1);

					point += 10;
					move2x = 141;
					move2y = nextY2;

seikai=nextAnswer;
}
else{
					sound[1].play(1);
miss++;

					move2x = 141;
					move2y = nextY2;			}
				
				nextY2 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				 
			}

			if (move2x <= 0) {
tangx[word2]=141;
tangy[word2]=0;
if(stage==0){
// Lane 2 draws from block offsets 4 to 7 of the stage.
word2 = (random.nextInt() >>> 1) % 4+4;
}
else if(stage==1){
word2 = (random.nextInt() >>> 1) % 4+16;
}
else if(stage==2){
word2 = (random.nextInt() >>> 1) % 4+28;
}
 
				nextY2 = (random.nextInt() >>> 1) % 4 * 30 + 30;

				while(nextY1 == nextY2 || nextY2 == nextY3) {
					nextY2 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				}
				
				move2x = 141;
				move2y = nextY2;
			}
			move2x -= sp;
tangx[word2]=move2x;
tangy[word2]=move2y; 
			// On a right catch lane 3 also parks its word and draws a new one from block 8 to 11.
			// A wrong catch adds a miss and plays no sound.
			if (   (hitox <= move3x) && (move3x <= hitox + 30) && (hitoy <= move3y) && (move3y < hitoy + 30)  ) {



					if(seikai==word3){
					sound[0].play(1);
tangx[word3]=141;
tangy[word3]=0;
					point += 10;
					move3x = 141;
					move3y = nextY3;

seikai= nextAnswer;
if(stage==0){
word3=(random.nextInt() >>> 1) % 4+8; 
}
else if(stage==1){
word3=(random.nextInt() >>> 1) % 4+20; 
}
else if(stage==2){
word3=(random.nextInt() >>> 1) % 4+32; 
}
				}
				else{
miss++;					move3x = 141;
					move3y = nextY3;		}				 
 
				nextY3 = (random.nextInt() >>> 1) % 4 * 30 + 30;

			}
			// Lane 3 moves before its off-screen test, so it resets in the same tick it reaches 0
			// or below.
			move3x -= sp;
			
			if (move3x <= 0) {
				
				move3x = 141;
tangx[word3]=141;
tangy[word3]=0;
if(stage==0){
word3=(random.nextInt() >>> 1) % 4+8; 
}
else if(stage==1){
word3=(random.nextInt() >>> 1) % 4+20; 
}
else if(stage==2){
word3=(random.nextInt() >>> 1) % 4+32; 
}
				nextY3 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				while(nextY3 == nextY2 || nextY3 == nextY1) {
					nextY3 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				}
				
				move3y = nextY3;
			}
tangx[word3]=move3x;
tangy[word3]=move3y;

			// balls: 36 cheat ball, 37 and 38 penalty balls
			if (   (hitox <= move4x) && (move4x <= hitox + 30) && (hitoy <= move4y) && (move4y < hitoy + 30)  ) { 
 	



					// Ball 36 starts the hint timer when hensin is off. When hensin is on, it
					// costs 10 points and plays the penalty sound after the good one.
					if(word4==36){
					sound[0].play(1); 

					if(hensin==0){
kanningu=1;
					}
					else{ 
					point-=10;
					
					sound[1].play(1);}	



	tangx[word4]=141;
	tangy[word4]=0;
					move4x = 141;
					move4y = nextY4;
// Any of 36 to 43 can follow. 39 to 43 have no image, and touching them only rerolls the row
// below.
word4=(random.nextInt() >>> 1) % 8+36;
 
}
					else if(word4==37){
					sound[1].play(1);
if(hensin==0){

point-=20;			}
tangx[word4]=141;
tangy[word4]=0; 
					move4x = 141;
					move4y = nextY4;
	word4=(random.nextInt() >>> 1) % 8+36;
}
					else if(word4==38){
					sound[1].play(1);
if(hensin==0){

point-=20;			}
tangx[word4]=141;
tangy[word4]=0; 
					move4x = 141;
					move4y = nextY4;

word4=(random.nextInt() >>> 1) % 8+36;
				
				}
 
 
				// Every touch rerolls lane 4's next row, whatever the ball.
				nextY4 = (random.nextInt() >>> 1) % 4 * 30 + 30;

			}
			// Lane 4 moves 4 pixels per tick whatever sp is; from 141 it reaches -3 after 36
			// moves.
			move4x -= 4;
			
			if (move4x <= 0) {
				
				move4x = 141;
tangx[word4]=141;
tangy[word4]=0;
word4=(random.nextInt() >>> 1) % 8+36;
				nextY4 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				// Four rows minus the three reserved by the word lanes always leaves at least one
				// row, so this loop can end.
				while(nextY4 == nextY2 || nextY4 == nextY1 || nextY4 == nextY3) {
					nextY4 = (random.nextInt() >>> 1) % 4 * 30 + 30;
				}
				
				move4y = nextY4;
			}
tangx[word4]=move4x;
tangy[word4]=move4y;

			// Two catches in one tick can step past 100, so the test is not for equality.
			if(point >= 100) {
				gameState = 2;
			}
			
			if(point>=50){
			sp=3;
			}
// Counted only in play. Once set to 1, it clears on the 24th tick after: values 2 to 24, then 25
// resets it to 0.
if(kanningu!=0){
kanningu++;

if(kanningu==25){
kanningu=0;
}
}

			if(miss == 3) {
				gameState = 3;
			}
		}	 	
		
	
			// This sits outside the state-0 block, so the hensin timer also counts on the title,
			// story and help screens. Once set to 1, it reaches 15 and clears on the 14th tick.
			if(hensin>=1){

hensin++;
			}
if(hensin==15){
			
			hensin=0;
}

} 

 
	/**
	 * Handles one key for the current gameState. getGameAction maps the key to FIRE or an arrow
	 * action, while number keys are compared by keyCode directly. The state branches are chained
	 * with else-if, so one press acts in one state only.
	 */
	protected synchronized void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		if (gameState == 1) {	

			// FIRE on the title opens the story pages.
			if(gameAction == FIRE) {
				gameState = 4;

			}		

		}

		else if (gameState == 4) {	

			// In state 4, FIRE advances the page counter that paint reads.
			if(gameAction == FIRE) {

				page += 1;

			}
			// Key 5 keeps initGame's stage 0 values. Keys 6 and 7 put the first word of each lane
			// block (12, 16, 20 or 24, 28, 32) in the lanes and set an answer inside that stage's
			// range before play starts.
			if(keyCode == KEY_NUM5){
     stage=0;
 gameState = 0;

}
if(keyCode == KEY_NUM6){
     stage=1;
seikai=17;
word1=12; 
word2=16;
word3=20;
nextAnswer=15;
 gameState = 0;

}		
if(keyCode == KEY_NUM7){
     stage=2;
seikai=29;
word1=24; 
word2=28;
word3=32;
nextAnswer=28;
 gameState = 0;

}			
// Key 4 opens the help pages from their first page.
if(keyCode == KEY_NUM4){
     gameState = 5;
page=0;
}

		}

		else if (gameState == 2) {
			// Any key returns to the title; initGame clears score, lanes and timers for the next
			// round.
			gameState = 1;
			initGame();
		}

		else if (gameState == 3) {
			// Same path as the cleared screen; initGame also zeroes miss.
			gameState = 1;
			miss = 0;
			initGame();
		}

		else if (gameState == 5){
			// FIRE reveals the next help lines; key 4 moves on to the second help screen.
			if(gameAction == FIRE) {
				page += 1;
			}
			if(keyCode==KEY_NUM4){
	 gameState=6;
	page=0;
}
		}

else if (gameState == 6){
			if(gameAction == FIRE) {
				page += 1;
// One FIRE past the start screen at page 5 begins play with stage and lanes as they were; after a
// fresh initGame that is stage 0.
if(page==6){
page=0;
gameState=0;									
				}
}

			// Key 4 returns to the title without initGame, so score and lanes keep their values.
			if(keyCode==KEY_NUM4){
	 gameState=1;
	page=0;
			}
		}


		else if(gameState == 0) {
			// Bounds are tested by exact value. This works because y only moves in steps of 30
			// from 20, and x in steps of 30 from 5.
			if(gameAction == UP) {
				if (hitoy != 20)
					hitoy -= 30;
			}   
			if(gameAction == DOWN) {
				if(hitoy != 110)
					hitoy += 30;
			}   
			if(gameAction == LEFT) {
				if(hitox != 5)
					hitox -= 30;
			}   
			if(gameAction == RIGHT) {
				if(hitox != 95)
					hitox += 30;
			}
// The hint costs 30 points and the score may go negative.
if(keyCode == KEY_NUM2){
kanningu=1;
	point-=30;
			}
// Starts the power-up timer and plays its sound.
if(keyCode == KEY_NUM1){
hensin=1;
sound[2].play(1);
			}
										
			if(keyCode == KEY_NUM3){
gameState=0;
			}
			// Opens the help screens mid-round. page is not reset, so they open at the page value
			// state 4 left. Play fields are kept, and updateGame leaves them alone until state 0
			// returns.
			if(keyCode==KEY_NUM4){
	 gameState=5;
}
		}  
	}

	/**
	 * Draws the screen for gameState. States 2 and 3 are tested in a second if chain after the
	 * first, and only one state can match, so one screen is drawn.
	 */
	public synchronized void paint(Graphics g) {

		if (gameState == 1) {
			g.drawImage(title, 0, 0, Graphics.TOP | Graphics.LEFT);
		}


		else if(gameState == 4){ 
			// Black 140x160 panel with white text; lines are added below as page grows.
			g.setColor(0,0,0);
			g.fillRect(0,0,140,160);
			g.setColor(255,255,255); 
			
			// Lines build up as page grows. At 5 or more the area is cleared again and the next
			// menu is drawn instead.
			if(page >= 0){
				g.drawString("UFOにさらわれた",10,20,Graphics.TOP | Graphics.LEFT);
				g.drawString("ケンタロウくん",10,32,Graphics.TOP | Graphics.LEFT);
			}
			
			if(page >= 1) {
				g.drawString("宇宙人の攻撃を",10,44,Graphics.TOP | Graphics.LEFT);
				g.drawString("かわしながら",10,56,Graphics.TOP | Graphics.LEFT);
			
			}
			
			if(page >= 2){
			 	g.drawString("正しい単語を",10,68,Graphics.TOP | Graphics.LEFT);
				g.drawString("集めなさい!",10,82,Graphics.TOP | Graphics.LEFT);
		

			}

			if(page >= 3){
			
				g.drawString("１００点でクリアだ",10,94,Graphics.TOP | Graphics.LEFT);
			}
			
			if(page >= 4){
				
				g.drawString("さあ",10,106,Graphics.TOP | Graphics.LEFT);

			}
			
			if(page >= 5){
				g.setColor(0,0,0);
				g.fillRect(0,0,140,160);
			g.setColor(255,255,255);
				

				
				g.drawString("ゲームスタート！",10,20,Graphics.TOP | Graphics.LEFT);
				g.drawString("stage1→5",10,40,Graphics.TOP | Graphics.LEFT);
g.drawString("stage2→6",10,60,Graphics.TOP | Graphics.LEFT);
g.drawString("stage3→7",10,80,Graphics.TOP | Graphics.LEFT);
				g.drawString("詳しい説明",10,100,Graphics.TOP | Graphics.LEFT);

				g.drawString("→４",10,120,Graphics.TOP | Graphics.LEFT);
			}
}
			else if(gameState == 5){ 
			

			// First help screen, built up line by line like the story. At page 5 it switches to
			// the link to the next screen.
			if(page >= 0){g.setColor(0,0,0);
				g.fillRect(0,0,140,160);
				g.setColor(255,255,255);
				g.drawString("右から流れてくる",10,20,Graphics.TOP | Graphics.LEFT);
				g.drawString("正しい単語を",10,32,Graphics.TOP | Graphics.LEFT);
			}
			
			if(page >= 1) {
			 	g.drawString("間違えをかわして",10,44,Graphics.TOP | Graphics.LEFT);
				g.drawString("取ってください",10,56,Graphics.TOP | Graphics.LEFT);

			
			}
			
			if(page >= 2){
				g.drawString("黄色いボールは",10,68,Graphics.TOP | Graphics.LEFT); 
				g.drawString("カンニングボール",10,82,Graphics.TOP | Graphics.LEFT);


			}

			if(page >= 3){
			
			 g.drawString("青いボールは",10,94,Graphics.TOP | Graphics.LEFT);
				
			}
			
			if(page >= 4){
									g.drawString("点数が減っちゃうぞ",10,106,Graphics.TOP | Graphics.LEFT);

			}
			
			if(page >= 5){
				g.setColor(0,0,0);
				g.fillRect(0,0,140,160);
			g.setColor(255,255,255);
				
				
				g.drawString("",10,50,Graphics.TOP | Graphics.LEFT);
				g.drawString("",10,62,Graphics.TOP | Graphics.LEFT);

				g.drawString("ケンタロウの秘密",10,80,Graphics.TOP | Graphics.LEFT);
				
				g.drawString("→４",10,92,Graphics.TOP | Graphics.LEFT);

			}
							
}

		else if(gameState == 6){ 
			
// Second help screen, same page build-up; its last page offers the start that keyPressed triggers
// at page 6.
if(page >= 0){
g.setColor(0,0,0);
				g.fillRect(0,0,140,160);
			g.setColor(255,255,255);
				g.drawString("ケンタロウくんは",10,20,Graphics.TOP | Graphics.LEFT);
				g.drawString("怒ると",10,32,Graphics.TOP | Graphics.LEFT);
			}
			
			if(page >= 1){
			
			 	g.drawString("青いボールなんて",10,44,Graphics.TOP | Graphics.LEFT);
				g.drawString("効かなくなるぞ",10,56,Graphics.TOP | Graphics.LEFT);
			
			}
			
			if(page >= 2){ 
				g.drawString("怒るには",10,68,Graphics.TOP | Graphics.LEFT);
				g.drawString("1ボタンを押せ！",10,82,Graphics.TOP | Graphics.LEFT);						


			}

			if(page >= 3){
			
			g.drawString("その状態で",10,94,Graphics.TOP | Graphics.LEFT);
			
			}
			
			if(page >= 4){
				g.drawString("黄色は取っちゃダメだぞ",10,106,Graphics.TOP | Graphics.LEFT);

	
			}
			
			if(page >= 5){
				g.setColor(0,0,0);
				g.fillRect(0,0,140,160);
			g.setColor(255,255,255);
				g.drawString("ゲームスタート！",10,50,Graphics.TOP | Graphics.LEFT);
				
								
				g.drawString("→エンター",10,62,Graphics.TOP | Graphics.LEFT);

			}													
				
}			
	 

		else if (gameState == 0) {
			// Clears the whole canvas white, then limits play drawing to 140x160.
			g.setColor(255,255,255);
			g.fillRect(0,0,getWidth(),getHeight());
			// Play is drawn inside 140x160, so words waiting at x=141 stay out of sight.
			g.setClip(0,0,140,160);
// The player image is picked by power-up state and animation frame: hito and hito2 normally, hito3
// and hito4 while hensin runs.
if(hensin==0){
			if(hitom==1){g.drawImage(hito, hitox, hitoy, Graphics.TOP | Graphics.LEFT);}
else if(hitom==0){	

		g.drawImage(hito2, hitox, hitoy, Graphics.TOP | Graphics.LEFT);	}		
}
			else if(hensin>=1){
	
if(hitom==1){
g.drawImage(hito3, hitox, hitoy, Graphics.TOP | Graphics.LEFT);
}
else if(hitom==0){	

		g.drawImage(hito4, hitox, hitoy, Graphics.TOP | Graphics.LEFT);	}

			
}
			
			// One face per remaining life: 3 - miss faces at x 90, 100 and 110.
			if(miss == 0) {
				g.drawImage(kao, 90, 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(kao, 100, 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(kao, 110, 5, Graphics.TOP | Graphics.LEFT);

			}
			else if(miss == 1) {
				g.drawImage(kao, 90, 5, Graphics.TOP | Graphics.LEFT);
				g.drawImage(kao, 100, 5, Graphics.TOP | Graphics.LEFT);

			}
			else if(miss == 2) {
				g.drawImage(kao, 90, 5, Graphics.TOP | Graphics.LEFT);	
			}



			g.setColor(0,0,0);
// All 12 words of the stage are drawn every frame. Words not in a lane sit at x=141, outside the
// 140x160 clip, or still at their initGame spot.
if(stage==0){
		g.drawString("this", tangx[0], tangy[0], Graphics.TOP | Graphics.LEFT);
g.drawString("that", tangx[1], tangy[1], Graphics.TOP | Graphics.LEFT);
g.drawString("it", tangx[2], tangy[2], Graphics.TOP | Graphics.LEFT);
g.drawString("apple", tangx[3], tangy[3], Graphics.TOP | Graphics.LEFT);
g.drawString("orange", tangx[4], tangy[4], Graphics.TOP | Graphics.LEFT);
g.drawString("who", tangx[5], tangy[5], Graphics.TOP | Graphics.LEFT);
g.drawString("what", tangx[6], tangy[6], Graphics.TOP | Graphics.LEFT);
g.drawString("which", tangx[7], tangy[7], Graphics.TOP | Graphics.LEFT);
g.drawString("when", tangx[8], tangy[8], Graphics.TOP | Graphics.LEFT);
g.drawString("where", tangx[9], tangy[9], Graphics.TOP | Graphics.LEFT);
g.drawString("how", tangx[10], tangy[10], Graphics.TOP | Graphics.LEFT);
g.drawString("whose", tangx[11], tangy[11], Graphics.TOP | Graphics.LEFT);
}
else if(stage==1){


		g.drawString("elephant", tangx[12], tangy[12], Graphics.TOP | Graphics.LEFT);
g.drawString("monkey", tangx[13], tangy[13], Graphics.TOP | Graphics.LEFT);
g.drawString("cat", tangx[14], tangy[14], Graphics.TOP | Graphics.LEFT);
g.drawString("dog", tangx[15], tangy[15], Graphics.TOP | Graphics.LEFT);
g.drawString("giraff", tangx[16], tangy[16], Graphics.TOP | Graphics.LEFT);
g.drawString("mouce", tangx[17], tangy[17], Graphics.TOP | Graphics.LEFT);
g.drawString("fox", tangx[18], tangy[18], Graphics.TOP | Graphics.LEFT);
g.drawString("wolf", tangx[19], tangy[19], Graphics.TOP | Graphics.LEFT);
g.drawString("bird", tangx[20], tangy[20], Graphics.TOP | Graphics.LEFT);
g.drawString("lion", tangx[21], tangy[21], Graphics.TOP | Graphics.LEFT);
g.drawString("hippo", tangx[22], tangy[22], Graphics.TOP | Graphics.LEFT);
g.drawString("horse", tangx[23], tangy[23], Graphics.TOP | Graphics.LEFT);




}
else if(stage==2){


g.drawString("urticaria", tangx[24], tangy[24], Graphics.TOP | Graphics.LEFT);
g.drawString("insomnia", tangx[25], tangy[25], Graphics.TOP | Graphics.LEFT);
g.drawString("sprain", tangx[26], tangy[26], Graphics.TOP | Graphics.LEFT);
g.drawString("appendicitis", tangx[27], tangy[27], Graphics.TOP | Graphics.LEFT);
g.drawString("diarrhea", tangx[28], tangy[28], Graphics.TOP | Graphics.LEFT);
g.drawString("diabetes", tangx[29], tangy[29], Graphics.TOP | Graphics.LEFT);
g.drawString("conjunctvitis", tangx[30], tangy[30], Graphics.TOP | Graphics.LEFT);
g.drawString("burn", tangx[31], tangy[31], Graphics.TOP | Graphics.LEFT);
g.drawString("gloom", tangx[32], tangy[32], Graphics.TOP | Graphics.LEFT);
g.drawString("autism", tangx[33], tangy[33], Graphics.TOP | Graphics.LEFT);
g.drawString("asthma", tangx[34], tangy[34], Graphics.TOP | Graphics.LEFT);
g.drawString("measles", tangx[35], tangy[35], Graphics.TOP | Graphics.LEFT);

}
			// Ball 36 uses the face image and 37 and 38 the item image; all three are drawn every
			// frame at their slot positions.
			g.drawImage(kao, tangx[36], tangy[36], Graphics.TOP | Graphics.LEFT);
			g.drawImage(item, tangx[37], tangy[37], Graphics.TOP | Graphics.LEFT);
			g.drawImage(item, tangx[38], tangy[38], Graphics.TOP | Graphics.LEFT);


// The prompt at y=145 shows the Japanese meaning of seikai, or the English word while kanningu is
// nonzero. Each stage checks only its own 12 indices.
if(stage==0){
if(kanningu==0){
if(seikai == 0) {
	g.drawString("これ", 20, 145, Graphics.TOP | Graphics.LEFT);					    
			} if(seikai == 1) {
	g.drawString("あれ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 2) {
	g.drawString("それ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 3) {
	g.drawString("りんご", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 4) {
	g.drawString("オレンジ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 5) {
	g.drawString("だれ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 6) {
	g.drawString("なに", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 7) {
	g.drawString("どちら", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 8) {
	g.drawString("いつ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 9) {
	g.drawString("どこ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 10) {
	g.drawString("どのように", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 11) {
	g.drawString("だれのもの", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
}
if(kanningu!=0){
if(seikai == 0) {
	g.drawString("this", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 1) {
	g.drawString("that", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 2) {
	g.drawString("it", 20, 145, Graphics.TOP | Graphics.LEFT);			
			}
if(seikai == 3) {
	g.drawString("apple", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 4) {
	g.drawString("orange", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 5) {
	g.drawString("who", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 6) {
	g.drawString("what", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 7) {
	g.drawString("which", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 8) {
	g.drawString("when", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 9) {
	g.drawString("where", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 10) {
	g.drawString("how", 20, 145, Graphics.TOP | Graphics.LEFT);			
			}
if(seikai == 11) {
	g.drawString("whose", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}

}
}
else if(stage==1){
if(kanningu==0){

if(seikai == 12) {
	g.drawString("ぞう", 20, 145, Graphics.TOP | Graphics.LEFT);								
			} if(seikai == 13) {
	g.drawString("さる", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 14) {
	g.drawString("ねこ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 15) {
	g.drawString("いぬ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 16) {
	g.drawString("キリン", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 17) {
	g.drawString("ねずみ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 18) {
	g.drawString("きつね", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 19) {
	g.drawString("おおかみ", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 20) {
	g.drawString("とり", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 21) {
	g.drawString("ライオン", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 22) {
	g.drawString("かば", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 23) {
	g.drawString("うま", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
}
if(kanningu!=0){
if(seikai == 12) {
	g.drawString("elephant", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 13) {
	g.drawString("monkey", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 14) {
	g.drawString("cat", 20, 145, Graphics.TOP | Graphics.LEFT);			
			}
if(seikai == 15) {
	g.drawString("dog", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 16) {
	g.drawString("giraff", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 17) {
	g.drawString("mouce", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 18) {
	g.drawString("fox", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 19) {
	g.drawString("wolf", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 20) {
	g.drawString("bird", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 21) {
	g.drawString("lion", 20, 145, Graphics.TOP | Graphics.LEFT);	
			}
if(seikai == 22) {
	g.drawString("hippo", 20, 145, Graphics.TOP | Graphics.LEFT);	
			}
if(seikai == 23) {
	g.drawString("horse", 20, 145, Graphics.TOP | Graphics.LEFT);				
			}

}
}
else if(stage==2){
if(kanningu==0){
if(seikai == 24) {
	g.drawString("じんましん", 20, 145, Graphics.TOP | Graphics.LEFT);								
			} if(seikai == 25) {
	g.drawString("不眠症", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 26) {
	g.drawString("捻挫", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 27) {
	g.drawString("虫垂炎", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 28) {
	g.drawString("下痢", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 29) {
	g.drawString("糖尿病", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 30) {
	g.drawString("結膜炎", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 31) {
	g.drawString("やけど", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 32) {
	g.drawString("憂鬱", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 33) {
	g.drawString("自閉症", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 34) {
	g.drawString("喘息", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 35) {
	g.drawString("はしか", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
}
if(kanningu!=0){
if(seikai == 24) {
	g.drawString("urticaria", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 25) {
	g.drawString("insomnia", 20, 145, Graphics.TOP | Graphics.LEFT);			
			}
if(seikai == 26) {
	g.drawString("sprain", 20, 145, Graphics.TOP | Graphics.LEFT);			
			}
if(seikai == 27) {
	g.drawString("appendicitis", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 28) {
	g.drawString("diarrhea", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 29) {
	g.drawString("diabetes", 20, 145, Graphics.TOP | Graphics.LEFT);					
			}
if(seikai == 30) {
	g.drawString("conjunctvitis", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 31) {
	g.drawString("burn", 20, 145, Graphics.TOP | Graphics.LEFT);	
			}
if(seikai == 32) {
	g.drawString("gloom", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 33) {
	g.drawString("autism", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 34) {
	g.drawString("asthma", 20, 145, Graphics.TOP | Graphics.LEFT);		
			}
if(seikai == 35) {
	g.drawString("measles", 20, 145, Graphics.TOP | Graphics.LEFT);						
			}

}
}
			// Score at the top of the play area, in black.
			g.drawString(point + "点です", 20, 5, Graphics.TOP | Graphics.LEFT);
		}


		// Cleared screen for a score of 100 or more; any key returns to the title.
		if(gameState == 2){


			g.setColor(0,0,0);
			g.fillRect(0,0,140,160);
			g.setColor(255,255,255); 


			g.drawString("１００点おめでとう", 20, 50, Graphics.TOP | Graphics.LEFT);
			g.drawString("push enter", 20, 70, Graphics.TOP | Graphics.LEFT);
		}


		else if(gameState == 3) { 


			// Game-over screen after three misses; any key returns to the title.
			g.setColor(0,0,0);
			g.fillRect(0,0,140,160);
			g.setColor(255,255,255); 


			g.drawString("ゲームオーバ", 20, 50, Graphics.TOP | Graphics.LEFT);
			g.drawString("push enter", 20, 70, Graphics.TOP | Graphics.LEFT);
		}
	}
}
