/*
 * Runs a MIDP fishing game on one Canvas. keyPressed moves a set of phase fields through the
 * title, play, status, manual, skill and game-over screens. While playing, paint both draws the
 * current screen and advances the hook, fish and boss by one step per call. All state lives in
 * shared int fields, and both methods are synchronized on the canvas, so a key press never lands
 * in the middle of a step. reset restores the pond and hook, newgame also clears score, skills and
 * boss, and saveData and loadData keep the high score, skill points, skill flags and power level
 * in a RecordStore.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class gameCanvas extends Canvas{

	Image img_back,img_fish,img_fish2,img_boss,img_boss2,img_man,img_sting,img_skill,img_skillA,img_skillB,img_skillC,img_skillD,img_skillE;
	
	
	/**
	 * Selects the screen for both keyPressed and paint: 0 title, 1 fishing, 2 status menu, 3
	 * manual, 4 skill shop, 5 game over.
	 */
	int game_phase=0;
	/**
	 * Tick counter for the boss entrance in paint; cleared between boss phases 1 and 2 and when
	 * the boss is landed.
	 */
	int timer=0;
	
	
	/**
	 * The five fish are parallel arrays indexed 0 to 4, holding each fish's centre; reset writes
	 * these same start positions and directions back.
	 */
	int[] fish_x={100,40,60,80,10};
	int[] fish_y={60,70,90,110,120};
	int[] fish_vx={-1,1,-1,-1,1};
	int[] fish_vy={0,0,0,0,0};
	/**
	 * Counts only the ticks on which a fish actually moved; at 40 the fish reverses its x
	 * direction.
	 */
	int[] fish_movetimes={0,0,0,0,0};
	/**
	 * 0 landed and gone, 1 swimming, 2 hooked and dragging the hook.
	 */
	int[] fish_exist={1,1,1,1,1};
	
	/**
	 * Pixels a hooked fish drags the hook right on a successful pull; raised every fifth catch and
	 * kept in 1 to 5.
	 */
	int fish_pull=1;
	
	/**
	 * 0 no boss, 1 remaining fish swim off, 2 entrance sweeps, 3 boss roams and can be hooked, 4
	 * boss hooked.
	 */
	int boss_phase=0;
	/**
	 * Catches since the last boss; each landed fish summons the boss with chance boss_count in
	 * 301.
	 */
	int boss_count=0;
	int boss_x=-200;
	int boss_y=20;
	int boss_vx=10;
	int boss_vy=0;
	
	int sting_time=0;
	/**
	 * Cast length factor: the flat leg of a cast ends at tick 5*sting_throw and the diagonal leg
	 * at 8*sting_throw.
	 */
	int sting_throw=10;

	/**
	 * Hook state: 0 idle at the rod tip (47,26), 1 being cast, 2 stopped, 3 tugged and sinking, 4
	 * holding a fish or the boss.
	 */
	int sting_phase=0;
	int sting_x=47;
	int sting_y=26;
	int sting_vx=0;
	int sting_vy=0;

	int num_fish_high=0;
	int num_fish_thisstage=0;
	/**
	 * Learned skills as a product of primes: factor 2 is the throw skill, 3 the needle skill, 5
	 * full power, so the largest value is 30.
	 */
	int skill=1;
	int power_lv=1;
	int skill_phase=0;
	int skill_point=0;
	
	/**
	 * top_phase 0 shows the main choices and 1 the start confirmation; manual_phase is the manual
	 * page 0 to 5; status_phase 0 is the menu, 1 the save notice, 2 the return confirmation.
	 */
	int top_phase=0;
	int manual_phase=0;
	int gameover_phase=0;
	int status_phase=0;
		
	Random rand = new Random();
	
	/**
	 * Loads every image, then shows the title. If one load throws, only a message is printed and
	 * the images after it keep their default null.
	 */
	public gameCanvas(){
	    try{
			img_back= Image.createImage("/background.png");
			img_fish=Image.createImage("/fish.png");
			img_fish2=Image.createImage("/fish2.png");
			img_man=Image.createImage("/man.png");
			img_sting=Image.createImage("/sting.png");	
			
			img_skill=Image.createImage("/skill.png");	
			img_skillA=Image.createImage("/skillA.png");
			img_skillB=Image.createImage("/skillB.png");
			img_skillC=Image.createImage("/skillC.png");
			img_skillD=Image.createImage("/skillD.png");
			img_skillE=Image.createImage("/skillE.png");
			
			img_boss=Image.createImage("/boss.png");
			img_boss2=Image.createImage("/boss2.png");

	    }catch(IOException e){
			System.out.println("Cannnot read png");
	    }


	    initGame();
	}
	

	public void initGame(){
		// Back to the title, as status "7 then 4" does.
		status_phase=0;
		game_phase=0;
	}
	

	public void updateGame(){
		
	}

	/**
	 * Handles one key for the current game_phase, changing only fields; the screen shows the
	 * change on the next paint.
	 */
	protected synchronized void keyPressed(int keyCode){

	    // FIRE, LEFT and RIGHT are game actions; the digit keys stay raw key codes.
	    int action=getGameAction(keyCode);
		switch(game_phase){
		case 0:
			switch(top_phase){
			case 0:
				if(keyCode==Canvas.KEY_NUM1){
					// newgame runs before the confirmation, so backing out with 5 still leaves a
					// cleared game.
					newgame();
					top_phase=1;
				}
				
				if(keyCode==Canvas.KEY_NUM2){
					newgame();
					// loadData runs after newgame so saved values overwrite the fresh defaults;
					// the current score and fish positions stay as newgame set them.
					loadData();
	
					top_phase=1;

				}
				if(keyCode==Canvas.KEY_NUM3){
					game_phase=3;
				}
				break;
			case 1:
				if(keyCode==Canvas.KEY_NUM4){
					game_phase=1;
					top_phase=0;
				}
				
				if(keyCode==Canvas.KEY_NUM5){
					top_phase=0;
				}

				break;
			}
			
			break;
		case 1:
			// Casting and choosing a throw distance are accepted only while the hook is idle.
			if(sting_phase==0){
				if(action==Canvas.FIRE){
					// sting_time starts at 1 so the first leg of the cast in paint applies on the
					// next tick.
					sting_phase=1;
					sting_time=1;
				}
				// With the throw skill, digits pick sting_throw; 7 gives 8 and 8 gives the default
				// 10.
				if(skill%2==0){
					if(keyCode==Canvas.KEY_NUM1)sting_throw=1;
					if(keyCode==Canvas.KEY_NUM2)sting_throw=2;
					if(keyCode==Canvas.KEY_NUM3)sting_throw=3;
					if(keyCode==Canvas.KEY_NUM4)sting_throw=4;
					if(keyCode==Canvas.KEY_NUM5)sting_throw=5;
					if(keyCode==Canvas.KEY_NUM6)sting_throw=6;
					if(keyCode==Canvas.KEY_NUM7)sting_throw=8;
					if(keyCode==Canvas.KEY_NUM8)sting_throw=10;
				}
				
	
			}
					
			if(keyCode==Canvas.KEY_NUM9){
				game_phase=2;
			}
			if(action==Canvas.LEFT){
				
				// LEFT does nothing while idle or casting, reels when hooked, and tugs the hook up
				// and back when it is stopped or sinking.
				if(sting_phase==1||sting_phase==4||sting_phase==0){
					// reel in a hooked catch
					if(sting_phase==4){
						// The catch is landed once reeling has brought the hook back to x<=47 and
						// y<=40, near the rod tip.
						if(sting_x<=47&&sting_y<=40){
							sting_time=0;
							sting_x=47;
							sting_y=26;
							sting_vx=0;
							sting_vy=0;
							sting_phase=0;
							if(boss_phase==0){
								// rand adds at most 5, so the guard keeps skill_point at most 9999
								// here.
								if(skill_point<=9994)skill_point+=rand(1,5);
								num_fish_thisstage++;
								boss_count++;
								if(num_fish_high<=num_fish_thisstage)num_fish_high=num_fish_thisstage;
								// For example, after 30 catches since the last boss the chance is
								// 30 in 301.
								if(rand(0,300)<boss_count)boss_phase=1;
								// Every fifth catch refills the pond and sets fish_pull to
								// score/10 clamped to 1..5, so 5 catches give 1, 25 give 2 and 60
								// give 5.
								if(num_fish_thisstage%5==0){
									reset();
									fish_pull=num_fish_thisstage/10;
									if(fish_pull>=5)fish_pull=5;
									if(fish_pull==0)fish_pull=1;	
								}
								// Removes the fish just landed; after a reset no fish is left in
								// state 2.
								for(int i=0;i<5;i++){
									if(fish_exist[i]==2)fish_exist[i]=0;
								}
							}
							else{
								// Landing the boss restores the pond, the boss and the timer, and
								// awards 100 SP and 30 score.
								reset();
								boss_phase=0;
								boss_count=0;
								boss_x=-200;
								boss_y=20;
								boss_vx=10;
								boss_vy=0;
								timer=0;
								skill_point+=100;
								num_fish_thisstage+=30;
								if(num_fish_high<=num_fish_thisstage)num_fish_high=num_fish_thisstage;
							}
							
							
						}
						else{
							// Each press reels by 15 left and 9 up with full power, otherwise by
							// 3+power_lv and 5+power_lv/3; level 4 gives 7 and 6. A hooked fish's
							// drag in paint works against this.
							if(skill%5==0){
								if(sting_x>47)sting_x-=15;
								if(sting_y>40)sting_y-=9;
								
							}else{
								if(sting_x>47)sting_x-=(3+power_lv);
								if(sting_y>40)sting_y-=(5+power_lv/3);
							}
							
							
						}
					}
				}
				else{
					// Tug: lifts the hook 10, moves it 5 left if it is right of the rod, and
					// restarts the sink count.
					sting_phase=3;
					sting_y-=10;
					if(sting_x>47)sting_x-=5;
					sting_time=0;
					
				}


			}

			// Needle skill only: RIGHT lifts a stopped or sinking hook 3 and adds 5 to x while x
			// is below 140.
			if(skill%3==0&&action==Canvas.RIGHT){
				if(sting_phase==1||sting_phase==4||sting_phase==0){
				}
				else{
					sting_phase=3;
					sting_y-=3;
					if(sting_x<140)sting_x+=5;
					sting_time=0;
				}

			}
			
			
			break;
			
		case 2:
			if(status_phase==0){
				if(keyCode==Canvas.KEY_NUM4){
					game_phase=1;
				}
				
				if(keyCode==Canvas.KEY_NUM5){
					game_phase=4;
				}
				
				
				if(keyCode==Canvas.KEY_NUM6){
					// 6 only shows the save screen; the record is written when 2 is pressed there,
					// which also returns to the menu.
					status_phase=1;
				}
				
				if(keyCode==Canvas.KEY_NUM7){
					status_phase=2;
				}
			}
			else if(status_phase==1){
				if(keyCode==Canvas.KEY_NUM2){
					saveData();
					status_phase=0;
				}
			}
			else if(status_phase==2){
				if(keyCode==Canvas.KEY_NUM4){
					status_phase=0;
					game_phase=0;
				}
				if(keyCode==Canvas.KEY_NUM5){
					status_phase=0;
				}
			}
			
			break;
			
		
		case 3:
			// Pages run 0 to 5; LEFT on page 0 leaves the manual for the title.
			if(action==Canvas.RIGHT&&manual_phase<5){
				manual_phase++;
			}

			if(action==Canvas.LEFT){
				if(manual_phase==0)game_phase=0;
				else{
					manual_phase--;
				}

			}
			break;

		case 4:
			// These blocks are separate ifs, but each reacts to keys other than the one that
			// entered it, so one press moves only one step.
			if(skill_phase==0){
				
				if(keyCode==Canvas.KEY_NUM1){
					skill_phase=1;
				}
				if(keyCode==Canvas.KEY_NUM2){
					skill_phase=2;
				}
				if(keyCode==Canvas.KEY_NUM3){
					skill_phase=3;
				}
				if(keyCode==Canvas.KEY_NUM4){
					skill_phase=0;
					game_phase=2;
				}
			}
			if(skill_phase==1){
				if(keyCode==Canvas.KEY_NUM4){
					// Results: 4 learned, 5 too few SP, 6 already learned, 7 already at maximum.
					if(skill%2==0)skill_phase=6;
					else{
						if(skill_point>=50){
							skill_point-=50;
							// Multiplying adds the prime that marks the skill; the modulo test
							// above keeps it from being added twice.
							skill*=2;
							skill_phase=4;
						}
						else skill_phase=5;
					}
					
				}
				if(keyCode==Canvas.KEY_NUM5){
					skill_phase=0;
				}
			}
			if(skill_phase==2){
				if(keyCode==Canvas.KEY_NUM4){
					if(skill%3==0)skill_phase=6;
					else{
						if(skill_point>=72){
							skill_point-=72;
							skill*=3;
							skill_phase=4;
						}
						else skill_phase=5;
					}
				}
				if(keyCode==Canvas.KEY_NUM5){
					skill_phase=0;
				}
			}
			
			if(skill_phase==3){
				if(keyCode==Canvas.KEY_NUM4){
					if(skill%5==0)skill_phase=7;
					else{
						if(skill_point>=50){
							skill_point-=50;
							power_lv++;
							// Level 10 adds factor 5, after which the skill%5 test refuses further
							// levels, so power_lv stops at 10.
							if(power_lv==10)skill*=5;
							skill_phase=4;
						}
						else skill_phase=5;
					}
				}
				if(keyCode==Canvas.KEY_NUM5){
					skill_phase=0;
				}
			}

			
			if(skill_phase==4||skill_phase==5||skill_phase==6||skill_phase==7){
				if(keyCode==Canvas.KEY_NUM5){
					skill_phase=0;
				}
			}
			
			
			
			break;
		case 5:
			// 1 saves and shows a notice, 2 returns to the title; 5 leaves the notice.
			switch(gameover_phase){
			case 0:
				if(keyCode==Canvas.KEY_NUM1){
					saveData();
					gameover_phase=1;
				}
				if(keyCode==Canvas.KEY_NUM2){
					game_phase=0;
				}
				
				break;
			case 1:
				if(keyCode==Canvas.KEY_NUM5){
					gameover_phase=0;
				}
				break;
			}
			
			break;
		}
	}
	
	

	/**
	 * Draws the screen for game_phase. In play each call is also one tick: fish or boss first,
	 * then the cast, the snap-back and sinking checks, and finally velocity, so a hooked fish
	 * drawn here follows the hook's previous position.
	 */
	public synchronized void paint(Graphics g){

		switch(game_phase){
		case 0:
		    g.setColor(0xf2d8df);
		    // The screens are laid out for a 132 by 147 area.
		    g.fillRect(0,0,132,147);
		    g.setColor(0x000000);
		    g.drawRect(0,0,132,147);

		    
		    g.setColor(0x4000b2);
			g.fillRect(0,10,130,50);
			g.setColor(0xffffff);
			g.drawString("A good day's fishing",5,20,Graphics.LEFT|Graphics.TOP);
			g.drawString("-釣りしませんか？-",13,40,Graphics.LEFT|Graphics.TOP);
			g.setColor(0xff0000);
			g.drawString("数字ボタンを",2,60,Graphics.LEFT|Graphics.TOP);
			g.drawString("押してください",40,72,Graphics.LEFT|Graphics.TOP);
			g.setColor(0x000000);
			
			switch(top_phase){
			case 0:
				g.drawString("1 -> New Game",10,90,Graphics.LEFT|Graphics.TOP);
				g.drawString("2 -> Load Data",10,105,Graphics.LEFT|Graphics.TOP);
				
				g.drawString("3 -> Manual",10,120,Graphics.LEFT|Graphics.TOP);
				break;
			case 1:
				g.drawString("4 -> 始める",10,96,Graphics.LEFT|Graphics.TOP);
				g.drawString("5 -> 戻る",10,111,Graphics.LEFT|Graphics.TOP);
				break;
			}
			

			
			break;
		case 1:
			g.setColor(0xf2d8df);
		    g.fillRect(0,0,132,147);
			g.drawImage(img_back,0,0,Graphics.LEFT|Graphics.TOP);
			g.drawImage(img_man,0,18,Graphics.LEFT|Graphics.TOP);
			g.setColor(0x000000);
			g.drawString("Score："+num_fish_thisstage,0,0,Graphics.LEFT|Graphics.TOP);
			g.drawString("SP："+skill_point,80,0,Graphics.LEFT|Graphics.TOP);

			if(boss_phase==0){
				for(int i=0;i<5;i++){
					
					switch(fish_exist[i]){
					case 1:
						// A fish is hooked when the hook's catch point (sting_x-10, sting_y+10) is
						// within 10 pixels of its centre, tested as squared distance <=100. With
						// the hook at (70,60) the point is (60,70), which hooks a fish at (60,78).
						// Once one is hooked sting_phase is 4, so later fish in the loop are
						// skipped.
						if(sting_phase!=4&&sting_phase!=1&&(sting_x-10-fish_x[i])*(sting_x-10-fish_x[i])+(sting_y+10-fish_y[i])*(sting_y+10-fish_y[i])<=100){
							sting_phase=4;
							fish_exist[i]=2;
						}
						// Each fish moves one step with chance 1 in 3.
						if(rand(1,3)==1){
							fish_x[i]+=fish_vx[i];
							fish_y[i]+=fish_vy[i];
							fish_movetimes[i]++;
						}
						if(fish_movetimes[i]==40){
							fish_vx[i]=fish_vx[i]*(-1);
							fish_movetimes[i]=0;
						}
						if(fish_vx[i]>0)g.drawImage(img_fish2,fish_x[i]-12,fish_y[i]-10,Graphics.LEFT|Graphics.TOP);
						else g.drawImage(img_fish,fish_x[i]-12,fish_y[i]-10,Graphics.LEFT|Graphics.TOP);
						break;
					case 2:
						// A hooked fish drags the hook right by fish_pull with chance 1 in 2; at x
						// 165 the game ends and SP is halved with integer division.
						if(rand(1,2)==1){
							sting_x+=fish_pull;
							if(sting_x>=165){
								game_phase=5;
								skill_point/=2;
							}
						}
						// The hooked fish is pinned to the hook's catch point.
						fish_x[i]=sting_x-10;
						fish_y[i]=sting_y+10;
						
						g.drawImage(img_fish2,fish_x[i]-22,fish_y[i]-10,Graphics.LEFT|Graphics.TOP);
						break;
					}

				}
			}
			else if(boss_phase==1){
				// For 100 ticks the swimming fish move right one pixel per tick; a hooked fish is
				// not updated or drawn here.
				timer++;
				if(timer<100){
					for(int i=0;i<5;i++){
						if(fish_exist[i]==1){
							fish_x[i]+=1;
							g.drawImage(img_fish2,fish_x[i]-12,fish_y[i]-10,Graphics.LEFT|Graphics.TOP);
						}

					}
				}
				else{
					boss_phase=2;
					timer=0;
				}
				
			}
			
			else if(boss_phase==2){
				// From x -200 at speed 10 the boss sweeps right to 290 by tick 49, back left at y
				// 100 to -220 by tick 100, then right again until x reaches 50, where it slows to
				// 2 and starts roaming.
				timer++;
				if(50<=timer&&timer<=100){
					boss_vx=-10;
					boss_y=100;
				}
				else if(100<timer){
					boss_vx=10;
					if(50<=boss_x){
						boss_vx=2;
						boss_phase=3;
					}
					
				}
				

			}
			else if(boss_phase==3){
				if(sting_phase==4||sting_phase==1){
					
				}
				else{
					// Same catch test as for fish, against the boss position.
					if((sting_x-10-boss_x)*(sting_x-10-boss_x)+(sting_y+10-boss_y)*(sting_y+10-boss_y)<=100){
						sting_phase=4;
						boss_phase=4;
						boss_vx=7;
						if(skill%5==0)boss_vx=9;
						boss_vy=1;
					}
					else{
						
						// Roaming bounces x between -100 and 232. On half the ticks y drifts by 1
						// or 2, where a zero or negative vy picks an upward step, and flips at 80
						// and 120; otherwise height holds.
						if(boss_x<=-100&&boss_vx<0)boss_vx=boss_vx*(-1);
						else if(boss_x>=232&&boss_vx>0)boss_vx=boss_vx*(-1);

						if(rand(0,1)==1){
							if(boss_vy<=0)boss_vy=-rand(1,2);
							else boss_vy=rand(1,2);
							if(boss_y<=80&&boss_vy<0)boss_vy=boss_vy*(-1);
							else if(boss_y>=120&&boss_vy>0)boss_vy=boss_vy*(-1);
							
						}
						else{
							boss_vy=0;
						}
					}
				}

			}
			
			else if(boss_phase==4){
				// A hooked boss drags the hook right by 7, or 9 with full power, on half the ticks
				// and down 1 every tick; at x 400 the game ends and SP is halved.
				if(rand(0,1)==1)sting_x+=boss_vx;
				sting_y+=boss_vy;
				
				if(sting_x>=400){
					game_phase=5;
					skill_point/=2;
					
				}
				else{
					boss_x=sting_x-10;
					boss_y=sting_y+10;
				}
			}
			
			
			
			
			// The boss is drawn in phases 2 to 4 but moved here only in 2 and 3, because in 4 it
			// is pinned to the hook.
			if(boss_phase!=0&&boss_phase!=1){
				if(boss_phase!=4){
					boss_x+=boss_vx;
					boss_y+=boss_vy;
				}


				// The two facing images are drawn at different offsets from the boss position.
				if(boss_vx>0)g.drawImage(img_boss2,boss_x-90,boss_y-7,Graphics.LEFT|Graphics.TOP);
				else g.drawImage(img_boss,boss_x-10,boss_y-7,Graphics.LEFT|Graphics.TOP);
			}
			
			// With sting_throw 10 the hook rises by (2,-2) for two ticks, runs flat to tick 50,
			// dives diagonally to tick 80, then drops 2 per tick until y passes 130 and the cast
			// stops.
			if(sting_phase==1){
				if(1<=sting_time&&sting_time<=2){
					sting_time++;
					sting_vx=2;
					sting_vy=-2;
				}
				else if(2<sting_time&&sting_time<=5*sting_throw){
					sting_time++;
					sting_vx=1;
					sting_vy=0;
					

				}
				else if(5*sting_throw<sting_time&&sting_time<=8*sting_throw){
					sting_time++;
					sting_vx=1;
					sting_vy=1;
				}
				else if(8*sting_throw<sting_time&&sting_y<=130){
					sting_time++;
					sting_vx=0;
					sting_vy=2;
				}
				else{
					sting_phase=2;
					sting_time=0;
					sting_vx=0;
					sting_vy=0;
				}
				
			}
			
			if(sting_phase!=1){
				// Outside a cast, a hook that comes within x<50 and y<28 is put back idle at the
				// rod tip.
				if(sting_x<50&&sting_y<28){
					sting_time=0;
					sting_x=47;
					sting_y=26;
					sting_vx=0;
					sting_vy=0;
					sting_phase=0;
				}
			}
			// A tugged hook sinks one pixel every other tick until y 130, where it stops.
			if(sting_phase==3){
				sting_time++;
				if(sting_time%2==1)sting_y++;
				if(sting_y>=130){
					sting_phase=2;
					sting_time=0;
				}
				
			}
			// Velocity is applied last; outside a cast it has been zeroed.
			sting_x+=sting_vx;
			sting_y+=sting_vy;
			
			
 
		
			g.setColor(0xffffff);
			// The line runs from the rod tip to the hook.
			g.drawLine(47,26,sting_x,sting_y);
			g.drawImage(img_sting,sting_x-10,sting_y,Graphics.LEFT|Graphics.TOP);
			
			
			g.drawString("PUSH 9 -> STATUS",5,132,Graphics.LEFT|Graphics.TOP);
			
				
			
			
			
			
			break;
		case 2:

			g.setColor(0x000000);
			g.drawRect(0,0,132,147);
			g.setColor(0xf2d8df);
		    g.fillRect(1,1,131,146);
			// Learned skills are shown by testing skill for the factors 5, 2 and 3.
			if(status_phase==0){
				g.setColor(0x4000b2);
				g.fillRect(0,10,132,60);
				g.setColor(0xffffff);
				
				
				g.drawString("スキルポイント："+skill_point,2,15,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0xffff66);
				if(skill%5==0)g.drawString("力自慢",2,30,Graphics.LEFT|Graphics.TOP);
				else g.drawString("力Ｌｖ:"+power_lv,2,30,Graphics.LEFT|Graphics.TOP);
				if(skill%2==0)g.drawString("投げ上手",2,42,Graphics.LEFT|Graphics.TOP);
				if(skill%3==0)g.drawString("針の達人",2,54,Graphics.LEFT|Graphics.TOP);
				
				
				g.setColor(0xff0000);
				g.drawString("最高："+num_fish_high,2,73,Graphics.LEFT|Graphics.TOP);		
				
				g.setColor(0x000000);
				g.drawString("4 -> 続けて釣る",10,90,Graphics.LEFT|Graphics.TOP);
				g.drawString("5 -> スキルを覚える",10,105,Graphics.LEFT|Graphics.TOP);
				g.drawString("6 -> ＳＡＶＥする",10,120,Graphics.LEFT|Graphics.TOP);
				g.drawString("7 -> トップへ戻る",10,135,Graphics.LEFT|Graphics.TOP);

			}
			else if(status_phase==1){
				g.setColor(0xffffff);
				g.fillRect(10,40,112,20);
				g.setColor(0x000000);
				g.drawRect(10,40,112,20);
				
				g.drawString("ＳＡＶＥしました",14,45,Graphics.LEFT|Graphics.TOP);		
	
				g.drawString("２を押してください",10,95,Graphics.LEFT|Graphics.TOP);		

			}
			else if(status_phase==2){
				g.setColor(0xffffff);
				g.fillRect(10,40,112,20);
				g.setColor(0x000000);
				g.drawRect(10,40,112,20);
				
				g.drawString("本当に戻りますか？",14,45,Graphics.LEFT|Graphics.TOP);		

				g.drawString("4 -> はい",10,80,Graphics.LEFT|Graphics.TOP);
				g.drawString("5 -> いいえ",10,100,Graphics.LEFT|Graphics.TOP);


			
			}
			break;
		
		case 3:

			g.setColor(0xf2d8df);
		    g.fillRect(0,0,132,147);
			g.setColor(0x000000);
			
			g.setColor(0xffffcc);
			g.fillRect(0,132,132,147);
			g.setColor(0x000000);
			// Shows the page counter from 01/06 to 06/06; the next arrow is hidden on the last
			// page.
			g.drawString("0"+(manual_phase+1)+"/06",53,132,Graphics.LEFT|Graphics.TOP);		
			g.drawString("←戻る",0,132,Graphics.LEFT|Graphics.TOP);
			if(manual_phase!=5)g.drawString("次へ→",95,132,Graphics.LEFT|Graphics.TOP);
			
			switch(manual_phase){
			case 0:
				g.setColor(0xffffff);
				g.fillRect(30,10,72,32);
				g.setColor(0x000000);
				g.drawRect(30,10,72,32);
				
				g.drawString("概要",54,20,Graphics.LEFT|Graphics.TOP);		
						

				g.drawString("あなたは釣り人となって",0,50,Graphics.LEFT|Graphics.TOP);
				g.drawString("梅●Ｔ男ばりに巨大金魚",0,63,Graphics.LEFT|Graphics.TOP);
				g.drawString("を釣り上げてください。",0,76,Graphics.LEFT|Graphics.TOP);
				g.drawString("もしかしたら素敵な物に",0,94,Graphics.LEFT|Graphics.TOP);
				g.drawString("出会えるかも....",0,107,Graphics.LEFT|Graphics.TOP);
				
				break;
			case 1:
				g.setColor(0xffffff);
				g.fillRect(30,10,72,32);
				g.setColor(0x000000);
				g.drawRect(30,10,72,32);
				
				g.drawString("基本操作",43,20,Graphics.LEFT|Graphics.TOP);		
						

				g.drawString("決定ボタン:針を投げる",5,60,Graphics.LEFT|Graphics.TOP);
				g.drawString("右ボタン　:針を引く",5,77,Graphics.LEFT|Graphics.TOP);
				g.drawString("９ボタン　:メニュー",5,94,Graphics.LEFT|Graphics.TOP);
				
				break;
				
			case 2:
				g.setColor(0xffffff);
				g.fillRect(25,10,77,32);
				g.setColor(0x000000);
				g.drawRect(25,10,77,32);
				
				g.drawString("ステータス",33,20,Graphics.LEFT|Graphics.TOP);		
			
				g.drawString("最高　：ハイスコア",5,60,Graphics.LEFT|Graphics.TOP);
				g.drawString("スコア：現在の釣魚数",5,77,Graphics.LEFT|Graphics.TOP);
				g.drawString("スキル：覚えた技",5,94,Graphics.LEFT|Graphics.TOP);
				
				break;
			case 3:
				g.setColor(0xffffff);
				g.fillRect(30,10,72,32);
				g.setColor(0x000000);
				g.drawRect(30,10,72,32);
				
				g.drawString("スキル",48,20,Graphics.LEFT|Graphics.TOP);		
			
				g.drawString("スキルはメニューから",5,50,Graphics.LEFT|Graphics.TOP);
				g.drawString("覚えることが出来ます",5,63,Graphics.LEFT|Graphics.TOP);
				g.drawString("その際に釣ると溜まる",5,81,Graphics.LEFT|Graphics.TOP);
				g.drawString("スキルポイント(ＳＰ)",5,94,Graphics.LEFT|Graphics.TOP);
				g.drawString("を一定量消費します。",5,107,Graphics.LEFT|Graphics.TOP);
				
				break;
				
			case 4:
				g.setColor(0xffffff);
				g.fillRect(15,10,102,32);
				g.setColor(0x000000);
				g.drawRect(15,10,102,32);
				
				g.drawString("ゲームオーバー",23,20,Graphics.LEFT|Graphics.TOP);		
			
				g.drawString("魚に針を持っていかれ",5,50,Graphics.LEFT|Graphics.TOP);
				g.drawString("るとゲームオーバーと",5,63,Graphics.LEFT|Graphics.TOP);
				g.drawString("なります。",5,76,Graphics.LEFT|Graphics.TOP);
				g.drawString("ゲームオーバーになる",5,94,Graphics.LEFT|Graphics.TOP);
				g.drawString("とＳＰが半減します。",5,107,Graphics.LEFT|Graphics.TOP);

				break;
			case 5:
				g.setColor(0xffffff);
				g.fillRect(30,10,72,32);
				g.setColor(0x000000);
				g.drawRect(30,10,72,32);
				
				g.drawString("セーブ",48,20,Graphics.LEFT|Graphics.TOP);		
			
				g.drawString("セーブはメニュー画面",5,50,Graphics.LEFT|Graphics.TOP);
				g.drawString("で出来ます。",5,63,Graphics.LEFT|Graphics.TOP);
				g.drawString("記録されるデータは",5,81,Graphics.LEFT|Graphics.TOP);
				g.drawString("主にハイスコアとＳＰ",5,94,Graphics.LEFT|Graphics.TOP);
				g.drawString("及び獲得スキルです。",5,107,Graphics.LEFT|Graphics.TOP);
				
				
				break;
			}
			
			break;
			
		case 4:
			
			
			// skill_phase 0 lists the costs, 1 to 3 confirm a purchase and 4 to 7 show the
			// outcome.
			switch(skill_phase){
			case 0:
				
				g.setColor(0xffff66);
			    g.fillRect(0,0,132,147);
			    
				g.drawImage(img_skill,0,0,Graphics.LEFT|Graphics.TOP);		
				
				g.setColor(0xff0000);
				g.drawString("現在のＳＰ:"+skill_point,20,30,Graphics.LEFT|Graphics.TOP);		
				
				g.setColor(0x000000);
				g.drawString("()内が必要ＳＰ",20,42,Graphics.LEFT|Graphics.TOP);		
				
				
				g.drawString("1-> 投げ上手(50)",10,80,Graphics.LEFT|Graphics.TOP);		
				g.drawString("2-> 針の達人(72)",10,95,Graphics.LEFT|Graphics.TOP);		
				g.drawString("3-> 力レベルＵＰ(50)",10,110,Graphics.LEFT|Graphics.TOP);		
				g.drawString("4-> 戻る",10,130,Graphics.LEFT|Graphics.TOP);		
				break;
				
			case 1:
			    
				g.setColor(0xffff66);
			    g.fillRect(0,0,132,147);

				g.drawImage(img_skillA,0,0,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x000000);
				
				g.drawString("針を投げる距離を数字",5,30,Graphics.LEFT|Graphics.TOP);		
				g.drawString("ボタンで選べるように",5,42,Graphics.LEFT|Graphics.TOP);		
				g.drawString("なります。",5,54,Graphics.LEFT|Graphics.TOP);		
			
				
				g.drawString("本当に覚えますか？",5,75,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x0000ff);
				g.fillRect(5,90,122,52);
				g.setColor(0xffffff);
				g.drawString("4 -> はい",20,95,Graphics.LEFT|Graphics.TOP);		
				g.drawString("5 -> いいえ",20,117,Graphics.LEFT|Graphics.TOP);		
				
				break;
			case 2:
				 g.setColor(0xffff66);
				 g.fillRect(0,0,132,147);

				g.drawImage(img_skillB,0,0,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x000000);
			
				g.drawString("右を押すと針を流せる",5,30,Graphics.LEFT|Graphics.TOP);		
				g.drawString("(右に動かせる)ように",5,42,Graphics.LEFT|Graphics.TOP);		
				g.drawString("なります。",5,54,Graphics.LEFT|Graphics.TOP);		

				
				g.drawString("本当に覚えますか？",5,75,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x0000ff);
				g.fillRect(5,90,122,52);
				g.setColor(0xffffff);
				g.drawString("4 -> はい",20,95,Graphics.LEFT|Graphics.TOP);		
				g.drawString("5 -> いいえ",20,117,Graphics.LEFT|Graphics.TOP);		
				
				break;
				
			case 3:
				g.setColor(0xffff66);

			    g.fillRect(0,0,132,147);

				g.drawImage(img_skillC,0,0,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x000000);
			
				g.drawString("魚を引く力がＵＰ強く",5,30,Graphics.LEFT|Graphics.TOP);		
				g.drawString("なります。",5,42,Graphics.LEFT|Graphics.TOP);		
				g.drawString("Ｌｖをあげますか？",5,75,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x0000ff);
				g.fillRect(5,90,122,52);
				g.setColor(0xffffff);
				g.drawString("4 -> はい",20,95,Graphics.LEFT|Graphics.TOP);		
				g.drawString("5 -> いいえ",20,117,Graphics.LEFT|Graphics.TOP);		
				
				break;
			case 4:
				g.setColor(0xffff66);

			    g.fillRect(0,0,132,147);
				g.drawImage(img_skillD,0,0,Graphics.LEFT|Graphics.TOP);		
				
				g.setColor(0x000000);
				g.drawString("５を押してください",10,95,Graphics.LEFT|Graphics.TOP);		
				
				break;
				
			case 5:
				g.setColor(0xffff66);

			    g.fillRect(0,0,132,147);

				g.drawImage(img_skillE,0,0,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0x000000);
			
				g.drawString("５を押してください",10,95,Graphics.LEFT|Graphics.TOP);		
				
				break;
			case 6:
				g.setColor(0xffff66);

			    g.fillRect(0,0,132,147);
				g.setColor(0x000000);
				g.drawString("すでに覚えています",10,65,Graphics.LEFT|Graphics.TOP);		
				g.drawString("５を押してください",10,95,Graphics.LEFT|Graphics.TOP);		
				
				break;
				
			case 7:
				g.setColor(0xffff66);

			    g.fillRect(0,0,132,147);
				g.setColor(0x000000);
				g.drawString("すでに最高値です。",10,65,Graphics.LEFT|Graphics.TOP);		
				g.drawString("５を押してください",10,95,Graphics.LEFT|Graphics.TOP);		
				
				break;
			}
			
			break;
			
		case 5:
			           
			g.setColor(0x000000);
		    g.fillRect(0,0,132,147);
			g.setColor(0xff0000);
		

			// gameover_phase 0 offers save or title, 1 confirms the save.
			if(gameover_phase==0){
				g.drawString("ＧＡＭＥ ＯＶＥＲ",15,35,Graphics.LEFT|Graphics.TOP);		
				g.setColor(0xffffff);
				g.drawString("1 -> ＳＡＶＥ",10,80,Graphics.LEFT|Graphics.TOP);		
				
				g.drawString("2 -> はじめに戻る",10,100,Graphics.LEFT|Graphics.TOP);		
				
				
			}
			else if(gameover_phase==1){
				g.setColor(0xffffff);
				g.drawString("ＳＡＶＥしました",15,65,Graphics.LEFT|Graphics.TOP);		
				g.drawString("５を押してください",10,95,Graphics.LEFT|Graphics.TOP);		
			
			}
			
			break;
		}
		
		
		
	}

	
	
	
	/**
	 * Puts the five fish back at their start places and directions and returns the hook to idle at
	 * the rod tip; score, skills and boss are left alone.
	 */
	void reset(){
		for(int i=0;i<5;i++){
			fish_vy[i]=0;
			fish_movetimes[i]=0;
			fish_exist[i]=1;
		}
		
		fish_vx[0]=-1;fish_vx[1]=1;fish_vx[2]=-1;fish_vx[3]=-1;fish_vx[4]=1;
		
		fish_x[0]=100;fish_x[1]=40;fish_x[2]=60;fish_x[3]=80;fish_x[4]=10;
		fish_y[0]=60;fish_y[1]=70;fish_y[2]=90;fish_y[3]=110;fish_y[4]=120;
		sting_time=0;
		sting_phase=0;
		sting_x=47;
		sting_y=26;
		sting_vx=0;
		sting_vy=0;

	}
	
	/**
	 * Clears all progress for a fresh game; when loading, loadData runs after this so saved values
	 * take over.
	 */
	void newgame(){
		reset();
		timer=0;
		num_fish_high=0;
		num_fish_thisstage=0;
		skill=1;
		power_lv=1;
		skill_phase=0;
		skill_point=0;
		sting_throw=10;
		gameover_phase=0;
		boss_phase=0;
		boss_count=0;
		boss_x=-200;
		boss_y=20;
		boss_vx=10;
		boss_vy=0;
		fish_pull=1;
	}
	
	
	
	// random int in [rand_min, rand_max]
	private int rand(int rand_min,int rand_max) {
        // The unsigned shift drops the sign so the modulo is never negative; rand(1,5) takes a
        // value mod 5 and adds 1, giving 1 to 5. Needs rand_max >= rand_min.
        return (rand.nextInt() >>> 1) % (rand_max-rand_min+1) + rand_min;
    }
	
	
	
	void loadData(){

        try {
             // The store is created on first use.
             RecordStore rs = RecordStore.openRecordStore("fishing" ,true);
             byte [] bArray = new byte[200];

             // An empty store gets a zeroed 200-byte record, so record 1 exists and saveData can
             // later overwrite it with setRecord.
             if(rs.getNumRecords() == 0) {
            	 rs.addRecord(bArray, 0, bArray.length);
             }
             else{
              bArray = rs.getRecord(1);
              // This reverses the base-100 split from saveData: 34 + 12*100 = 1234. The saved
              // digits are 0 to 99, so the signed bytes read back unchanged. A saved skill is at
              // least 1, so a skill byte of 0 is the zeroed record of a store never saved: the
              // defaults from newgame stay.
              if(bArray[4]!=0){
                num_fish_high=bArray[0]+bArray[1]*100;
                skill_point=bArray[2]+bArray[3]*100;
                skill=bArray[4];
                power_lv=bArray[5];
              }

             }
             rs.closeRecordStore();
            }
            catch(Exception e) {
             // Any store failure is only printed; the game goes on with whatever the fields
             // already hold.
             System.out.println(e.toString());
            }

		
	}
	
	void saveData(){
		// Clamping to 0..9999 keeps each base-100 half in 0..99, so it fits a signed byte; 1234 is
		// stored as 34 and 12.
		if(num_fish_high>9999)num_fish_high=9999;
		if(num_fish_high<0)num_fish_high=0;
		if(skill_point>9999)skill_point=9999;
		if(skill_point<0)skill_point=0;
		
		
		try {
	            RecordStore rs = RecordStore.openRecordStore("fishing" ,true);
	            byte [] bArray = new byte[200];
	            
	            bArray[0]=(byte)(num_fish_high%100);
	            bArray[1]=(byte)(num_fish_high/100);
	            bArray[2]=(byte)(skill_point%100);
	            bArray[3]=(byte)(skill_point/100);
	            // The skill shop keeps skill at most 30 and power_lv at most 10, so both fit a
	            // byte.
	            bArray[4]=(byte)skill;
	            bArray[5]=(byte)power_lv;

	            // The first record added to a store gets id 1, which is the id every later save
	            // and load uses.
	            if(rs.getNumRecords() == 0)rs.addRecord(bArray, 0, bArray.length);
	            else rs.setRecord(1, bArray, 0, bArray.length);
	            
	            rs.closeRecordStore();
	           }
	           catch(Exception e) {
	            System.out.println(e.toString());
	           }
		
	}
	
}
