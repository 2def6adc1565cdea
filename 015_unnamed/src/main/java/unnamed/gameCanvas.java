/*
 * Runs the battle: a title screen, a real-time fight in which the player charges an attack by
 * holding a direction key and fires it on release while the CPU acts on its own timer, and
 * win/lose screens, with gameState 0 to 3 choosing among them. Key handlers, paint and the CPU's
 * timer task all lock this canvas, so they change life, armor and the log one at a time. Each CPU
 * action ends by picking the next move and calling cpuattack, which schedules the following
 * CPUTask, so the CPU keeps acting until cpuattack sees state 2 or 3. Messages go to a four-line
 * scrolling log in word1 to word4, shifted by text().
 */
package unnamed;

import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gameCanvas extends Canvas{

    /**
     * 0 title, 1 battle, 2 win, 3 lose.
     */
    private int gameState;
    private int command;//プレイヤーのコマンド
    /**
     * Set to 1 when the enemy (attack) or the player (cattack) takes a hit; paint draws the spark
     * once and clears the flag.
     */
    private int attack;
    private int cattack;
    /**
     * Player barrier level, subtracted from each CPU hit until PFieldTask sets it back to 0.
     */
    private int armor;
    /**
     * Enemy barrier level, subtracted from each player hit until EFieldTask sets it back to 0.
     */
    private int cpuarmor;
    /**
     * Damage of the CPU's pending move, set by cpuattack and reduced in place by armor when the
     * CPU strikes; for a barrier it becomes cpuarmor.
     */
    private int cpudamage;

    private Image UI,BG,SWORD,SWORD1,BOW,BOW1,SCROLL,SCROLL1,FAIRY,CL,BK;
    private long initiative;

    private boolean flag;

    private Player player;
    private Enemy enemy;
    private words word1 = new words();
    private words word2 = new words();
    private words word3 = new words();
    private words word4 = new words();
    /**
     * Expiry timer for the player's barrier; reschedule replaces it whenever a new barrier is
     * raised.
     */
    private Timer timer;
    private Timer cpuTimer;//cpuの行動タイマー
    private Timer cpuFieldTimer;//cpuの結界タイマー
    private Random rand = new Random();

    PhrasePlayer PP = PhrasePlayer.getPlayer();
    /**
     * Track 0 is the BGM; tracks 1 to 3 are indexed directly by attack command, and track 2 also
     * plays for barriers.
     */
    PhraseTrack[] sound = new PhraseTrack[4];


    public gameCanvas(){


    	//画像のロード
        try{
            UI = Image.createImage("/interface.png");
            BG = Image.createImage("/bg.png");
            SWORD = Image.createImage("/sword.png");
            SWORD1 = Image.createImage("/sword1.png");
            BOW = Image.createImage("/bow.png");
            BOW1 = Image.createImage("/bow1.png");
            SCROLL = Image.createImage("/scroll.png");
            SCROLL1 = Image.createImage("/scroll1.png");
            FAIRY = Image.createImage("/fairy.png");
            CL = Image.createImage("/crystal.png");
            BK = Image.createImage("/break.png");
        }catch(IOException e){
            System.out.println("Cannnot read png");
        }

        //BGMとSEの読み込み
        try{
        	// An exception stops loading the remaining phrases and is ignored.
        	Phrase phrase = new Phrase("resource:bgm.spf");
        	sound[0] = PP.getTrack();
        	sound[0].setPhrase(phrase);

        	Phrase phrase1 = new Phrase("resource:jse138.spf");
        	sound[1] = PP.getTrack();
        	sound[1].setPhrase(phrase1);

        	Phrase phrase4 = new Phrase("resource:jse137.spf");
        	sound[3] = PP.getTrack();
        	sound[3].setPhrase(phrase4);

        	Phrase phrase5 = new Phrase("resource:jse028.spf");
        	sound[2] = PP.getTrack();
        	sound[2].setPhrase(phrase5);

        	}catch(Exception e){
        	}
        initGame();
    }

    public void initGame(){

    	// Stops the BGM so Reset goes back to a silent title screen, and the CPU's pending action.
    	sound[0].stop();
    	if(cpuTimer != null) cpuTimer.cancel();
    	player = new Player();
        enemy = new Enemy();


        command = 0;
        gameState = 0;
        word1.str = "Battle...";
        word1.red = 200;
        word1.green = 200;
        word1.blue = 200;
        word2.str = "...Start..";
        word2.red = 200;
        word2.green = 200;
        word2.blue = 200;
        word3.str = " ";
        word4.str = " ";

        flag = false;

    }

    /**
     * Called from the MIDlet loop; the enemy is checked first, so if both lives reach 0 in the
     * same tick the state ends at 3 (lose).
     */
    public void updateGame(){

    	//プレイ中にしか反応しない
    	if(gameState != 1) return;

    	//体力が0になったらゲーム終了
    	if(enemy.life <= 0){
    		// Pushing a blank line scrolls the log up by one.
    		text(" ",255,255,255);
    		gameState = 2;
    	}

    	if(player.life <= 0){
    		text(" ",255,255,255);
    		gameState = 3;
    	}

    }

  /**
   * Any key in battle restarts the player's clock, so charging begins when the key goes down; the
   * direction pressed chooses the attack.
   */
  protected synchronized void keyPressed(int keyCode) {
    int gameAction = getGameAction(keyCode);

    // After FIRE starts the battle gameState is already 1, so the same press also runs the battle
    // block below; FIRE is no direction, so command stays 0.
    if((gameState == 0)&&(gameAction == Canvas.FIRE)){
    	sound[0].play(0);
    	enemy.select();
    	cpuattack(enemy.command,enemy.power);
    	player.init();
    	enemy.init();
      	gameState = 1;
    }


    //ゲーム中
    if (gameState == 1){

    	player.init();

    	//コマンド選択
      	if( gameAction == Canvas.RIGHT ){
      		command = 1;
      	}

      	if( gameAction == Canvas.LEFT ){
      		command = 2;
      	}

      	if( gameAction == Canvas.UP ){
      		command = 3;
      	}

      	if( gameAction == Canvas.DOWN){
      		command = 4;
      	}
    	}
  }

  //ボタンがリリースされたら攻撃発動（敵がまだやられていない事が条件）
  protected synchronized void keyReleased(int keyCode) {
	  int damage;


	  //ゲーム中にのみ動作
	  if(gameState == 1){

			  //プレイヤーのダメージ設定（結界の場合はレベルを変数に入れて後で適正値に）
			  //最大まで溜めた場合
			  if(player.time()>=player.l_attack(command)){
				  // Tiers are tried from the longest charge down, so the first threshold met
				  // decides; e.g. a sword held 2.5 s misses 6000 and 3000 ms but meets 1000 ms and
				  // deals 1.
				  if(command == 1) damage = 6;
				  else if(command == 2) damage = 7;
				  else if(command == 3) damage = 7;
				  else if(command == 4) damage = 2;
				  else damage = 0;
			  }
			  //中程度に溜めた場合
			  else if(player.time()>=player.m_attack(command)){
			      if(command == 1) damage = 3;
			      else if(command == 2) damage = 5;
			      else if(command == 3) damage = 5;
			      else if(command == 4) damage = 4;
			      else damage = 0;
				}
			  //少しだけ溜めた場合
			  else if(player.time()>=player.s_attack(command)){
				  // For command 4 the number is a barrier level that grows as the charge shrinks:
				  // 2 at 6 s, 4 at 4 s, 6 at 2 s.
				  if(command == 1) damage = 1;
				  else if(command == 2) damage = 2;
				  else if(command == 3) damage = 3;
				  else if(command == 4) damage = 6;
				  else damage = 0;
			  }
			  //溜めが足りないので何も発動しない
			  else{
			  // Too short a charge clears the selection and does nothing else.
			  command = 0;
			  return;
			  }


			  //結界発動（無条件発動）
			  if(command == 4){

				  // The barrier is stored, not dealt; CPUTask subtracts it from each CPU hit.
				  armor = damage;
				  sound[2].stop();
				  sound[2].play(1);
				  text("結界を発動",255,255,255);

				  //結界の時間を5秒にする（前の結界の終わりは取り消す）
				  timer = reschedule(timer, new PFieldTask(this), 5000);
			  }
			  //攻撃の場合、cpuの防御力を引く
			  else{
				  // E.g. a full spell (7) against an enemy barrier of 4 deals 3; against a barrier
				  // of 7 or more it is blocked.
				  damage -= cpuarmor;
				  //敵にダメージが入った
				  if(damage>0){
					  //プレイヤーの効果音再生
					  sound[command].stop();
					  sound[command].play(1);

					  //敵の残り体力変動
					  enemy.life -= damage;
					  // Moves the enemy's clock start 200 ms later per damage point.
					  enemy.startTime += damage * 200;

					  //敵へのダメージを表示させる
					  text("敵に"+damage+"D！",255,255,255);
					  attack = 1;
				  }
				  //敵の結界に防がれて無傷
				  else text("防がれた！",255,255,255);
			  }

		      //コマンドを0に初期化
		      command = 0;
		      player.init();
		  }
  }

  /**
   * Title and battle screens fill a fixed 132×144 area; states 2 and 3 only draw text over what is
   * already there.
   */
  public synchronized void paint(Graphics g) {

    //タイトル画面
    if(gameState == 0){
      g.setColor(0xffffff);
      g.fillRect(0,0,132,144);
      g.setColor(0x0);
      g.drawString("←：スペル",  15, 10, Graphics.LEFT|Graphics.TOP);
      g.drawString("↑：アロー",  15, 25, Graphics.LEFT|Graphics.TOP);
      g.drawString("→：ソード",  15, 40, Graphics.LEFT|Graphics.TOP);
      g.drawString("↓：宝玉", 15, 55, Graphics.LEFT|Graphics.TOP);
      g.drawString("スペルは低速度高威力",  2, 70, Graphics.LEFT|Graphics.TOP);
      g.drawString("アローは中速度中威力",  2, 85, Graphics.LEFT|Graphics.TOP);
      g.drawString("ソードは高速度低威力",  2, 100, Graphics.LEFT|Graphics.TOP);
      g.drawString("宝玉は一時的に防御UP", 2, 115, Graphics.LEFT|Graphics.TOP);

    }

    //ゲーム中
    if(gameState == 1){
    	g.setColor(0xffffff);
    	g.fillRect(0,0,132,144);
    	g.drawImage(BG, 26, 10, Graphics.LEFT|Graphics.TOP);
    	g.drawImage(player.face, 24, 18, Graphics.LEFT|Graphics.TOP);//プレイヤーの顔
    	g.drawImage(enemy.face, 127, 18, Graphics.TOP|Graphics.RIGHT);//敵の顔

    	//プレイヤーのコマンド表示
    	if(command == 1) g.drawImage(SWORD1, 47, 38, Graphics.LEFT|Graphics.TOP);
    	if(command == 2) g.drawImage(SCROLL1, 47, 38, Graphics.LEFT|Graphics.TOP);
    	if(command == 3) g.drawImage(BOW1, 47, 38, Graphics.LEFT|Graphics.TOP);
    	if(command == 4) g.drawImage(CL, 47, 38, Graphics.LEFT|Graphics.TOP);

    	//自パワーゲージ表示
    	if(command!=0){
    	// Gauge colour shows the tier reached, using the same thresholds as keyReleased: blue
    	// none, green short, red medium, yellow full.
    	if(player.time()>=player.l_attack(command)){
    		g.setColor(0xffff00);
    	}else if(player.time()>=player.m_attack(command)){
    		g.setColor(0xff0000);
    	}else if(player.time()>=player.s_attack(command)){
    		g.setColor(0x00ff00);
    	}else{
    		g.setColor(0x0000ff);
    	}
        // The bar grows upward from y=70, so its top is 70 minus its height.
        g.fillRect(8,70-player.timebar(),10,player.timebar());
    	}

    	//敵のコマンド表示
    	if(enemy.command == 1) g.drawImage(SWORD, 90, 38, Graphics.LEFT|Graphics.TOP);
    	if(enemy.command == 2) g.drawImage(SCROLL, 90, 38, Graphics.LEFT|Graphics.TOP);
    	if(enemy.command == 3) g.drawImage(BOW, 90, 38, Graphics.LEFT|Graphics.TOP);
    	if(enemy.command == 4) g.drawImage(CL, 90, 38, Graphics.LEFT|Graphics.TOP);

      // The interface image goes over the scene and under the text, barrier and hit overlays drawn
      // after it.
      g.drawImage(UI, 0, 0, Graphics.LEFT|Graphics.TOP);//背景のUIの表示
      g.setColor(0xffffff);
      g.drawString("己:"+player.life, 95, 84, Graphics.LEFT|Graphics.TOP);//己の体力
      g.drawString("敵:"+enemy.life, 95, 96, Graphics.LEFT|Graphics.TOP);//敵の体力
      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
      g.setColor(word1.red,word1.green,word1.blue);
      g.drawString(word1.str, 9, 84, Graphics.LEFT|Graphics.TOP);
      g.setColor(word2.red,word2.green,word2.blue);
      g.drawString(word2.str, 9, 96, Graphics.LEFT|Graphics.TOP);
      g.setColor(word3.red,word3.green,word3.blue);
      g.drawString(word3.str, 9, 108, Graphics.LEFT|Graphics.TOP);
      g.setColor(word4.red,word4.green,word4.blue);
      g.drawString(word4.str, 9, 120, Graphics.LEFT|Graphics.TOP);

      //結界の表示
      if(armor != 0) g.drawImage(FAIRY, 35, 10, Graphics.LEFT|Graphics.TOP);//自分
      if(cpuarmor != 0) g.drawImage(FAIRY, 105, 10, Graphics.LEFT|Graphics.TOP);//敵

      //衝突の表示
      if(attack == 1){
    	  // Clearing the flag here shows the spark for a single paint.
    	  g.drawImage(BK, 105, 28, Graphics.LEFT|Graphics.TOP);
    	  attack = 0;
      }

      if(cattack == 1){
    	  g.drawImage(BK, 35, 28, Graphics.LEFT|Graphics.TOP);
    	  cattack = 0;
      }
    }

    //ゲームクリア
    if(gameState == 2){
      g.drawString("YOU WIN!", 25, 18, Graphics.LEFT|Graphics.TOP);
    }

    if(gameState == 3){
      g.drawString("YOU LOSE!", 25, 18, Graphics.LEFT|Graphics.TOP);
    }
  }

  //文章表示
  public void text(String t,int r,int g,int b){
	  word1.str = word2.str;
	  word1.red = word2.red;
	  word1.green = word2.green;
	  word1.blue = word2.blue;

	  word2.str = word3.str;
	  word2.red = word3.red;
	  word2.green = word3.green;
	  word2.blue = word3.blue;

	  word3.str = word4.str;
	  word3.red = word4.red;
	  word3.green = word4.green;
	  word3.blue = word4.blue;

	  word4.str = t;
	  word4.red = r;
	  word4.green = g;
	  word4.blue = b;
  }

  //cpuの攻撃用関数（タイマーを加える）
  public void cpuattack(int c,int r){

	  // Delay and damage come from (c,r), power 1 being strongest and slowest; e.g. c=2,r=2 waits
	  // 5 s for 5 damage. 10000 remains only for c outside 1 to 4.
	  int s = 10000;//タイマー時間
	  // Scheduling nothing after a win or loss ends the CPU's chain of actions.
	  if((gameState == 2)|(gameState == 3))return;
	  //cpuの攻撃力を設定
	    if(c == 1){
	      if(r == 1){
	      //高威力
	      s = 6000;
	      cpudamage = 6;
	     }
	     //中威力
	     else if(r == 2){
	     s = 3000;
	     cpudamage = 3;
	     }
	     //低威力
	     else{
	     s = 1000;
	     cpudamage = 1;
	     }
	    }

	    if(c == 2){
	      if(r == 1){
	      //高威力
	      s = 6000;
	      cpudamage = 7;
	     }
	     //中威力
	     else if(r == 2){
	     s = 5000;
	     cpudamage = 5;
	     }
	     //低威力
	     else{
	     s = 2000;
	     cpudamage = 3;
	     }
	    }

	    if(c == 3){
	      if(r == 1){
	      //高威力
	      s = 6000;
	      cpudamage = 7;
	     }
	     //中威力
	     else if(r == 2){
	     s = 5000;
	     cpudamage = 5;
	     }
	     //低威力
	     else{
	     s = 3000;
	     cpudamage = 3;
	    }
	  }

	    if(c == 4){
		      if(r == 1){
		      //高威力
		      s = 6000;
		      cpudamage = 6;
		     }
		     //中威力
		     else if(r == 2){
		     s = 4000;
		     cpudamage = 4;
		     }
		     //低威力
		     else{
		     s = 2000;
		     cpudamage = 2;
		    }
		  }

	   // Replaces any pending CPU action; CPUTask calls back here, which keeps the CPU acting.
	   cpuTimer = reschedule(cpuTimer, new CPUTask(this), s);
  }

  /**
   * Cancels the old timer, whose pending task is then dropped and whose thread ends (after the
   * running task, when called from it), and schedules the task on a new one.
   */
  static Timer reschedule(Timer old, TimerTask task, long delay){
	  if(old != null) old.cancel();
	  Timer t = new Timer();
	  t.schedule(task, delay);
	  return t;
  }

  //min以上max以下の乱数
  private int rand(int min, int max) {
	  // Clearing the sign bit keeps the remainder non-negative, so the result runs from min to max
	  // inclusive; e.g. rand(5,115) gives 5 to 115.
	  return (rand.nextInt() >>> 1) % (max - min + 1) + min;
  }

  /**
   * Carries out the move chosen by the last select(), then chooses and schedules the next one.
   */
  static class CPUTask extends TimerTask{
      private final gameCanvas canvas;
      CPUTask(gameCanvas canvas){
          this.canvas = canvas;
      }
      public void run() {
        synchronized(canvas){//キー処理・描画と同時に動かない

          //cpuの行動
          //結界を展開
          if(canvas.enemy.command == 4){
        	  // The level is the cpudamage cpuattack set for command 4: 6, 4 or 2 by power.
        	  canvas.cpuarmor = canvas.cpudamage;
        	  //結界時のアクション表示
        	  canvas.sound[2].stop();
        	  canvas.sound[2].play(1);
        	  canvas.text("結界が発動",255,0,0);

        	  //結界の時間を5秒にする（前の結界の終わりは取り消す）
      		  canvas.cpuFieldTimer = reschedule(canvas.cpuFieldTimer, new EFieldTask(canvas), 5000);
          }
          else{
        	 // E.g. a 5-damage move against armor 4 hits for 1, against armor 6 it is blocked;
        	 // cpuattack sets cpudamage afresh for the next move.
        	 canvas.cpudamage -= canvas.armor;
        	 //防御失敗
        	 if(canvas.cpudamage > 0){
        		 //プレイヤーの体力変動
        		 canvas.player.life -= canvas.cpudamage;
        		 // Pushes the player's clock start 200 ms later per damage point, which lowers the
        		 // gauge and delays a charge in progress.
        		 canvas.player.startTime += canvas.cpudamage * 200;

        		 //敵の攻撃の効果音再生
        		 canvas.sound[canvas.enemy.command].stop();
      			 canvas.sound[canvas.enemy.command].play(1);

        		 //プレイヤーへのダメージを表示させる
        		 canvas.text("自分に"+canvas.cpudamage+"D！",255,0,0);
        		 canvas.cattack = 1;
        	 }else{
        		 //防御成功
        		 canvas.text("防いだ！",255,0,0);
        	 }
          }

          //cpuのコマンド変更
          canvas.enemy.select();
          canvas.cpuattack(canvas.enemy.command,canvas.enemy.power);
        }
	}
  }

  /**
   * Ends the enemy barrier 5 s after it was raised, unless a newer barrier replaced this task
   * first.
   */
  static class EFieldTask extends TimerTask{
      private final gameCanvas canvas;
      EFieldTask(gameCanvas canvas){
          this.canvas = canvas;
      }
      public void run() {
           canvas.cpuarmor = 0;
	}
  }

  /**
   * Ends the player barrier 5 s after it was raised, unless a newer barrier replaced this task
   * first.
   */
  static class PFieldTask extends TimerTask{
      private final gameCanvas canvas;
      PFieldTask(gameCanvas canvas){
          this.canvas = canvas;
      }
      public void run() {
           canvas.armor = 0;
	}
  }

  static class AttackTask extends TimerTask{
      private final gameCanvas canvas;
      AttackTask(gameCanvas canvas){
          this.canvas = canvas;
      }
      public void run() {
           canvas.cattack = 0;
	}
  }

  /**
   * Position x 5 to 115, y 5 to 50 and z 2 to 5 come from the canvas's inclusive rand.
   */
  class Target {
    int x, y;     // 座標
    int z;
    boolean flag;
    Target() {
      x = rand(5, 115);
      y = rand(5, 50);
      z = rand(2, 5);
      flag = true;
    }
  }


}
