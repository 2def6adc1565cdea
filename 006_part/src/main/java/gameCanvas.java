/*
 * Runs a fireworks game on a canvas: keyPressed moves the player and launches shells from four
 * tubes, updateGame advances one tick of weather, timer, tube countdowns and score, and paint
 * draws the screen that gameState selects. gameState is 3 on the title screen, 0 while playing and
 * 2 once time runs out, and updateGame does nothing in state 1. The three entry points are
 * synchronized on the canvas, so the game-loop thread and key events never change the shared
 * fields in the middle of a tick. The best score is kept in record store "hs".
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

public class gameCanvas extends Canvas {
    
    /** 画像が入る変数 **/
    private Image block;
    private Image gamen;
    private Image hito;
    private Image rain;
	private Image cloud;
	/**
	 * Burst images, chosen by hanabing[i] while tube i is in its burst phase.
	 */
	Image[] hanabi=new Image[4];
	
    /** ベースの変数 **/
    int x,y;
    int dy,dx,hitox;
    int count;
    int weather;
    int rainytime;
    int roll;
    int point;
    int gameState;
    int tama;
    int hit;
    int hitodx;
    int num;
    /**
     * Best score, loaded from the record store and saved when a finished game beats it.
     */
    int high=0;
    /**
     * Per-tube countdown: 120 on launch, minus one each tick; 50..120 draws the rising trail,
     * 1..49 the burst, and 0 or below draws nothing.
     */
    int[] tutu=new int[4];
    /**
     * Burst image index 0..3, picked at each launch; -1 until the tube first fires.
     */
    int[] hanabing=new int[4];
    int time;

    
	/**
	 * sound[0] receives the BGM phrase in the constructor.
	 */
	PhrasePlayer PP =PhrasePlayer.getPlayer(); PhraseTrack sound[]=new PhraseTrack[4];
	Random rand=new Random();


    public gameCanvas() {
	      
        // 画像の取り込み
        try{
			hanabi[0]=Image.createImage("/hanabi0.png");
			hanabi[1]=Image.createImage("/hanabi1.png");
			hanabi[2]=Image.createImage("/hanabi2.png");
			hanabi[3]=Image.createImage("/hanabi3.png");
            gamen = Image.createImage("/gamen.png");
            hito = Image.createImage("/boy.png");
            rain = Image.createImage("/rain.png");
            cloud = Image.createImage("/cloud.png");
        } catch (IOException ioe) {
            System.out.println("Cannnot read png");
        }
        
        System.out.println(getHeight());
        
        // initGame loads the high score, which also adds record 1 when the store is empty;
        // saveHighScore needs that record to exist.
        initGame();
        
		// Any exception while loading or attaching the phrase is ignored and the game runs without
		// it.
		try{ Phrase content =new Phrase("resource:BGM.spf"); sound[0]=PP.getTrack();
			sound[0].setPhrase(content);}catch(Exception e){}
		
		try{
			sound[1]=PP.getTrack();
		 
		}catch(Exception e){}
    }

    public void initGame() {

		// Resets to the title screen (gameState 3) with the player at x 80, all tubes idle and the
		// timer at zero; the Reset command also calls this.
		hitodx=0; point=0;hit=0;time=0;rainytime=0;weather=0;gameState=3;
		hitox=80; x=0; y=0; dx = 2; dy = 2;count=2000;num=0;
		for(int i=0;i<4;i++) tutu[i]=0;
		
		loadHighScore();
		for(int i=0;i<4;i++){hanabing[i]=-1;}
    }

    public synchronized void updateGame() {
    
    	if(gameState==1)return;
    	if(gameState==2){
    		// Saves only when the score beats the best; after that high equals point, so later
    		// ticks in state 2 skip the save.
    		if(point>high){high=point;saveHighScore();}//ハイスコア更新
    		return;
    	}
    	
    	if(gameState==0){
    		
    		// roll is 0..599, so each tick has a 1 in 600 chance of worsening the weather (roll 8)
    		// and the same chance of improving it (roll 5), kept within 0..3.
    		roll=Math.abs(new Random().nextInt()%600);//天気の確率の計算
    		
    		//天気をランダムに変える
    		
    		if (roll==8){
    			   weather++;
    			if(weather>3)weather=3;
    		}
    		    		
    		if (roll==5){
    			weather--;
    			if(weather<0)weather=0;
    		}
    		// Weather 3 is heavy rain; rainytime counts its ticks, and when it reaches exactly 400
    		// the rain eases to 2. FIRE presses in rain also add to it.
    		if(weather==3){
    			rainytime++;
    			if(rainytime==400){
        		   	weather--;
    			   }
    		}
    		
    			
    		// count shows the remaining time in units of 50 ticks: time 1000 gives (2000-1000)/50
    		// = 20. The game ends at tick 2000.
    		time++;
    		count=(2000-time)/50;
    	
    		if(time==2000)gameState=2;
    		
    		// The player moves hitodx (-2, 0 or 2) pixels per tick and is clamped to 0..122.
    		hitox+=hitodx;
			if(hitox<=0){
			hitox=0; 	
			}
			if(hitox>=122){
			hitox=122;	
			}
    		
			// tama counts tubes in their burst phase (1..49). The score grows by tama squared per
			// tick, but in heavy rain it falls by twice that: two bursting tubes give +4, or -8 in
			// rain.
			tama=0;
			for(int i=0;i<4;i++)
				if(tutu[i]>0&&tutu[i]<50) tama++;
    		
			if(tama>0&&weather==3)
				point-=tama*tama*2;
			else
				point+=tama*tama;
				
			// Every tube counts down each tick, so a launch rises for 71 ticks (120 down to 50)
			// and then bursts for 49.
			for(int i=0;i<4;i++){
				if(tutu[i]<=120)tutu[i]--;
			}
    		
    		return;
    	}
    	
	
    }

    protected synchronized void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
	
    		
	    // 上キー: 開始／リスタート
	    if(action==Canvas.UP){
	    	
    		// UP moves between screens: from state 1 or 2 back to the title through initGame, and
    		// from the title into play. The else-if chain keeps one press from passing through two
    		// states.
    		if(gameState==1){
     			gameState=3; initGame();
    			
    		} 
	    	else if(gameState==2){
	    		 gameState=3; initGame();
	    	     		  
	    	}
	    	    	else if(gameState==3){
	    	 gameState=0; 
	    	}

	    }


	    // 決定キー: 打ち上げ
	    if (action==Canvas.FIRE&&gameState==0) {
	    	
	    	// In heavy rain every FIRE press costs 20 points, whether or not the player stands
	    	// over a tube.
	    	if(weather==3){//大雨のときには無駄撃ち減点
	    		point-=20;rainytime++;
	    	}
	    	
    		// Fires only when the player stands over a tube: tubes start at x 18, every 28 pixels,
    		// each 10 wide. hitox 50 gives 32 % 28 = 4, tube 1. Below 18 the remainder is negative
    		// and fails, and hitox < 113 keeps the index at 3 or less.
    		if ((hitox-18)%28>=0&&((hitox-18)%28<=10)&&hitox<113) 
    		{tutu[(hitox-18)/28]=120;
    		// Relaunching a tube restarts its countdown and picks a new random image.
    		hanabing[((hitox-18)/28)]=Math.abs(new Random().nextInt()%4);}
    		}
	    	

	    // LEFT and RIGHT set a steady drift that updateGame applies each tick; DOWN stops it.
	    switch (action) {
		case Canvas.RIGHT:
		  	hitodx=2;
			break;
		case Canvas.LEFT:
		   	hitodx=-2;
			break;
		}
	
	    if(action==Canvas.DOWN) hitodx=0;
	}

    /**
     * Clears the screen to black, then draws the screen for the current gameState; any other state
     * shows only black.
     */
    public synchronized void paint(Graphics buffer) {


    	buffer.setColor(0); //画面リセット
		buffer.fillRect(0,0,getWidth(),getHeight());
		if(gameState==3){ //ゲーム最初の時
			//タイトルなどを描く
			buffer.setColor(0x00ffff00);

			buffer.drawImage(gamen, 10, 10, Graphics.LEFT | Graphics.TOP);
			buffer.drawString("目指せ☆煙火従事者！", 15, 12, Graphics.LEFT | Graphics.TOP);
			buffer.drawString("Press ↑button to start!", 0, 130, Graphics.LEFT | Graphics.TOP);
			
		}
		else if(gameState==2){
			buffer.setColor(0x00ffff00);
			buffer.drawString("TIME IS UP!", 30, 30, Graphics.LEFT | Graphics.TOP);
			buffer.drawString("Your Best Score is",10, 50, Graphics.LEFT | Graphics.TOP);
			buffer.drawString(""+high, 40, 65, Graphics.LEFT | Graphics.TOP);
			buffer.drawString("Press ↑button", 30, 100, Graphics.LEFT | Graphics.TOP);
			buffer.drawString("to start again", 20, 110, Graphics.LEFT | Graphics.TOP);

			
		}
		else if(gameState==0){
			
				
			
//雲を浮かべる
			if(weather==0){
			}
			else if(weather==1){
				buffer.drawImage(cloud, 25, 10, Graphics.LEFT | Graphics.TOP);
			}
			else if(weather==2){
				buffer.drawImage(cloud, 25, 10, Graphics.LEFT | Graphics.TOP);
				buffer.drawImage(cloud, 100, 30, Graphics.LEFT | Graphics.TOP);
				buffer.drawImage(cloud, 6, 20, Graphics.LEFT | Graphics.TOP);
				buffer.drawImage(cloud, 55, 40, Graphics.LEFT | Graphics.TOP);
			}
			else if(weather==3){
				buffer.drawImage(rain, 25, 10, Graphics.LEFT | Graphics.TOP);
				
			}
			
			//打ち上げ花火の台座を描く
        	buffer.setColor(0xc0c0c0);
			// Four tubes at x 18, 46, 74 and 102, the same 28-pixel spacing that keyPressed uses
			// to pick a tube.
			buffer.fillRect(18,120, 10, 25);
			buffer.fillRect(46,120, 10, 25);
			buffer.fillRect(74,120, 10, 25);
			buffer.fillRect(102,120,10,25);
		
			buffer.setColor(0xcc0000);
			buffer.fillRect(0,144,getWidth(),154);

    		buffer.drawImage(hito, hitox, 130, Graphics.LEFT | Graphics.TOP);
    		
			buffer.setColor(0x00ffff00);
			buffer.drawString("SC:"+point, getWidth(), 144, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("TIME:"+count, 0, 144, Graphics.LEFT | Graphics.TOP);
			
			
			for(int i=0;i<4;i++){  
				if(tutu[i]>=50){
				// The trail runs from the tube mouth at y 120 up to y tutu[i], five pixels into
				// the tube, and grows upward as the countdown falls from 120 to 50.
				buffer.drawLine(i*28+18+5,120,i*28+18+5,tutu[i]);
				buffer.setColor(0xff0000);
				buffer.drawString("FIRE!", i*28+10, 100, Graphics.LEFT | Graphics.TOP);
				}
				else if(tutu[i]>0&&tutu[i]<50){
					// The burst image x works out to i*28-7, so tube 1 draws at 21.
					buffer.drawImage(hanabi[hanabing[i]], i*(9+6+13)+9-16, 10,  Graphics.LEFT | Graphics.TOP);
				
				}
				

				
				
           }
		}



    }
    
    void loadHighScore() {
        try {
            // Open record store, if none then create.
            RecordStore rs = RecordStore.openRecordStore("hs", true);
            // A new zeroed record reads back as a best score of 0; only the first two bytes are
            // used.
            byte[] rdata = new byte[200]; // Record data

            // Load record.
            if (rs.getNumRecords() == 0) { // No records yet
                // Write a record.
                rs.addRecord(rdata, 0, rdata.length);
            } else {
                // Load the bytes we need.
                rdata = rs.getRecord(1);
                // Convert to a number and place in high.
                high = rdata[0] + rdata[1] * 100;
            }

            rs.closeRecordStore();
        } catch (Exception e) { System.out.println(e.toString()); }
    }

    void saveHighScore() {
        // Limit to 4 chars.
        if (high > 9999) high = 9999;
        if (high < 0) high = 0;
        try {
            // Open record store.
            RecordStore rs = RecordStore.openRecordStore("hs", true);
            byte[] rdata = new byte[200]; // Record data

            // Save high score.
            rdata[0] = (byte)(high % 100);  // Bottom
            rdata[1] = (byte)(high / 100);  // Top 100s
            // Overwrites record 1, which loadHighScore added when the store was empty; errors are
            // only printed.
            rs.setRecord(1, rdata, 0, rdata.length);
            rs.closeRecordStore();
        } catch (Exception e) { System.out.println(e.toString()); }
    }


}
