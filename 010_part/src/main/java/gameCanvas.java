/*
 * Runs a falling-letter shooter on a MIDP canvas. Hiragana letters drop down a play field. The
 * player picks a letter with the number keys and fires shots from a sliding tank, and a shot
 * destroys a letter only when its type equals the letter's type. updateGame advances the game one
 * tick, paint draws the current state, and keyPressed changes the same shared fields from key
 * events. Every part of the game state lives in int fields and parallel arrays, and gamestate
 * selects the phase: 0 menu, 1 to 3 help pages, 4 to 13 play at levels 1 to 10, 14 clear and 16
 * game over. The constructor loads the high score before any save, because saveHighScore
 * overwrites record 1, which loadHighScore creates in a new store.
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

    
    /**
     * Source for spawn x and letter type. nextInt() >>> 1 clears the sign bit, so the % that
     * follows gives 0..92 or 0..45 and never a negative value.
     */
    Random   rand;
    /**
     * The tank sprite is drawn at barx. jyouheki is drawn as the strip under the play field.
     */
    private Image sennsya;
    private Image jyouheki;
    /**
     * Letter images, one per blocktype in this declaration order: a is type 0, i is type 1, and so
     * on to nn as type 45. paint picks them by that number.
     */
    private Image a;
    private Image i;
    private Image u;
    private Image e;
    private Image o;
    private Image ka;
    private Image ki;
    private Image ku;
    private Image ke;
    private Image ko;
    private Image sa;
    private Image si;
    private Image su;
    private Image se;
    private Image so;
    private Image ta;
    private Image ti;
    private Image tu;
    private Image te;
    private Image to;
    private Image na;
    private Image ni;
    private Image nu;
    private Image ne;
    private Image no;
    private Image ha;
    private Image hi;
    private Image hu;
    private Image he;
    private Image ho;
    private Image ma;
    private Image mi;
    private Image mu;
    private Image me;
    private Image mo;
    private Image ya;
    private Image yu;
    private Image yo;
    private Image ra;
    private Image ri;
    private Image ru;
    private Image re;
    private Image ro;
    private Image wa;
    private Image wo;
    private Image nn;
    /**
     * Shot images, one per kana row. paint maps each firetype to its row's image, for example
     * types 5 to 9 to ka_ball and types 43 to 45 to wa_ball.
     */
    private Image a_ball;
    private Image ka_ball;
    private Image sa_ball;
    private Image ta_ball;
    private Image na_ball;
    private Image ha_ball;
    private Image ma_ball;
    private Image ya_ball;
    private Image ra_ball;
    private Image wa_ball;
    private Image fire;
    /**
     * Kosuu and fkosuu size the letter and bullet slots, and the loops over those slots run to them.
     */
    final int kosuu=10;
    /**
     * Letter slots. blockflag 1 marks an active letter, blockx is its left edge in pixels, blocky
     * is its fall counter, and blocktype is its letter number 0 to 45. The fall counter is divided
     * by speed to get the drawn y.
     */
    int[]  blockflag=new int[kosuu];
    int[]  blockx=new int[kosuu];
    int[]  blocky=new int[kosuu];
    int[]  blocktype=new int[kosuu];
    final int fkosuu=10;
    /**
     * Shot slots with the same layout. fireflag marks an active shot, and firex and firey are
     * pixel coordinates used as they are. firetype is num minus one at the moment of firing, so it
     * is -1 when no letter has been chosen.
     */
    int[]  fireflag=new int[fkosuu];
    int[]  firex=new int[fkosuu];
    int[]  firey=new int[fkosuu];
    int[]  firetype=new int[fkosuu];
    /**
     * Selected letter, 1 to 46, or 0 before any number key press. keyPressed sets it and paint
     * shows its kana in the small box at the lower right. initGame leaves it as it was.
     */
    int num;
    int y;
    int dy;
    /**
     * Left x of the tank. updateGame adds bardx each tick and clamps the result. bardx stays at
     * -1, 0 or 1 until another arrow key changes it.
     */
    int barx;
    int bardx;
    /**
     * Spawn gap in drawn pixels: slot i is filled once the letter in slot i-1 has a drawn y of at
     * least go.
     */
    int go;
    int nothing;
    /**
     * Divisor from fall counter to drawn y, so a larger value means a slower fall. At 5 a letter
     * moves one pixel every 5 ticks, and at 1 it moves every tick.
     */
    int speed;
    /**
     * Current score. updateGame copies it into high whenever it reaches high.
     */
    int point;
    int high=0;
    int time;
    int gamestate;
    /**
     * Menu cursor: 0 points at GAME START and 1 at the help entry. Only state 0 reads it.
     */
    int arrow;
    int level;
    /**
     * Lives left. A letter reaching the bottom costs 1, or 2 for types 43 to 45, and a value of 0
     * or below ends the game.
     */
    int life;
    /**
     * Flags set when letters 35, 36 and 37 are shot. Once all three are set, updateGame grants a
     * life and clears them.
     */
    int yapoint;
    int yupoint;
    int yopoint;
    
    
    /**
     * One player supplies every track. Index 0 and 1 are the two shot sounds, 2 plays on a hit,
     * and 3 plays when a letter falls out.
     */
    PhrasePlayer PP=PhrasePlayer.getPlayer();
    PhraseTrack[] sound=new PhraseTrack[5];
    /**
     * Opens the store, creating it if needed. A new store gets one zero-filled 200-byte record,
     * which as the first record gets ID 1, and high stays 0. Otherwise record 1 is decoded with
     * the low two digits in byte 0 and the hundreds in byte 1: bytes 50 and 42 give
     * 50+42*100=4250. Any failure is printed and high keeps its value.
     */
    void loadHighScore() {
    try {
      RecordStore db = RecordStore.openRecordStore("hs", true);
      byte[] data = new byte[200];
      if(db.getNumRecords()==0) {
        db.addRecord(data,0,data.length);
      } else {
        data = db.getRecord(1);
        high = data[0]+data[1]*100;
      }
      db.closeRecordStore();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }
  /**
   * Clamps high to 0..9999 so each byte holds at most 99, which fits a signed byte without turning
   * negative. The record is then overwritten in place, which relies on record 1 already existing
   * from loadHighScore.
   */
  void saveHighScore() {
    if(high>9999) high=9999;
    if(high<0) high=0;
    try {
      RecordStore db = RecordStore.openRecordStore("hs", true);
      byte[]  data = new byte[200];
      // For 4250 this stores 50 in byte 0 and 42 in byte 1. The other 198 bytes stay zero.
      data[0]=(byte)(high%100);
      data[1]=(byte)(high/100);
      db.setRecord(1,data,0,data.length);
      db.closeRecordStore();
    } catch (Exception e) {
      System.out.println(e.toString());
    }
  }
  
     /**
      * Loads every image inside one try block, so a missing file stops loading of the images after
      * it. Each sound has its own try, so one bad file leaves the other tracks set. It ends by
      * reading the high score and resetting the game, which leaves gamestate at 0, the menu.
      */
     public gameCanvas()
    {
        
        rand=new Random();
        try{
            sennsya=Image.createImage("/sennsya.png");
            jyouheki=Image.createImage("/jyouheki.png");
            a=Image.createImage("/a.png");
            i=Image.createImage("/i.png");
            u=Image.createImage("/u.png");
            e=Image.createImage("/e.png");
            o=Image.createImage("/o.png");
            ka=Image.createImage("/ka.png");
            ki=Image.createImage("/ki.png");
            ku=Image.createImage("/ku.png");
            ke=Image.createImage("/ke.png");
            ko=Image.createImage("/ko.png");
            sa=Image.createImage("/sa.png");
            si=Image.createImage("/si.png");
            su=Image.createImage("/su.png");
            se=Image.createImage("/se.png");
            so=Image.createImage("/so.png");
            ta=Image.createImage("/ta.png");
            ti=Image.createImage("/ti.png");
            tu=Image.createImage("/tu.png");
            te=Image.createImage("/te.png");
            to=Image.createImage("/to.png");
            na=Image.createImage("/na.png");
            ni=Image.createImage("/ni.png");
            nu=Image.createImage("/nu.png");
            ne=Image.createImage("/ne.png");
            no=Image.createImage("/no.png");
            ha=Image.createImage("/ha.png");
            hi=Image.createImage("/hi.png");
            hu=Image.createImage("/hu.png");
            he=Image.createImage("/he.png");
            ho=Image.createImage("/ho.png");
            ma=Image.createImage("/ma.png");
            mi=Image.createImage("/mi.png");
            mu=Image.createImage("/mu.png");
            me=Image.createImage("/me.png");
            mo=Image.createImage("/mo.png");
            ya=Image.createImage("/ya.png");
            yu=Image.createImage("/yu.png");
            yo=Image.createImage("/yo.png");
            ra=Image.createImage("/ra.png");
            ri=Image.createImage("/ri.png");
            ru=Image.createImage("/ru.png");
            re=Image.createImage("/re.png");
            ro=Image.createImage("/ro.png");
            wa=Image.createImage("/wa.png");
            wo=Image.createImage("/wo.png");
            nn=Image.createImage("/nn.png");
            a_ball=Image.createImage("/a_ball.png");
            ka_ball=Image.createImage("/ka_ball.png");
            sa_ball=Image.createImage("/sa_ball.png");
            ta_ball=Image.createImage("/ta_ball.png");
            na_ball=Image.createImage("/na_ball.png");
            ha_ball=Image.createImage("/ha_ball.png");
            ma_ball=Image.createImage("/ma_ball.png");
            ya_ball=Image.createImage("/ya_ball.png");
            ra_ball=Image.createImage("/ra_ball.png");
            wa_ball=Image.createImage("/wa_ball.png");
            fire=Image.createImage("/fire.png");

        }
        catch(IOException e){
            System.out.println("Cannnot read png");
        }
    // Each track is taken from the shared player and bound to one SMAF phrase from the resources.
    // Index 3 and 4 load the same file.
    try {
             Phrase phrase = new Phrase("resource:Gun1.spf");
             sound[0] = PP.getTrack();
             sound[0].setPhrase(phrase);
         } catch(Exception e) {
             System.out.println("Cannnot read png1");
         }
         try {
             Phrase phrase = new Phrase("resource:Gun2.spf");
             sound[1] = PP.getTrack();
             sound[1].setPhrase(phrase);
         } catch(Exception e) {
             System.out.println("Cannnot read png2");
         }
         try {
             Phrase phrase = new Phrase("resource:explos1.spf");
             sound[2] = PP.getTrack();
             sound[2].setPhrase(phrase);
         } catch(Exception e) {
             System.out.println("Cannnot read png3");
         }
          try {
             Phrase phrase = new Phrase("resource:explos3.spf");
             sound[3] = PP.getTrack();
             sound[3].setPhrase(phrase);
         } catch(Exception e) {
             System.out.println("Cannnot read png3");
         }
          try {
             Phrase phrase = new Phrase("resource:explos3.spf");
             sound[4] = PP.getTrack();
             sound[4].setPhrase(phrase);
         } catch(Exception e) {
             System.out.println("Cannnot read png3");
         }
    // Runs before any update can call saveHighScore, so record 1 exists by the time it is
    // overwritten.
    loadHighScore();  
    initGame();  
    }
    
       /**
        * Clears both slot arrays and returns every counter to its starting value: level 1, three
        * lives, spawn gap 100 at divisor 5, and the tank at x 42 standing still. It sets gamestate
        * to 0, so keyPressed must set gamestate to 4 after calling it to start play.
        */
       public void initGame()
       {
           int i;
           for(i=0;i<kosuu;i++)
           {blockflag[i]=0;}
           for(i=0;i<kosuu;i++)
           {blockx[i]=0;}
           for(i=0;i<kosuu;i++)
           {blocky[i]=0;}
           for(i=0;i<kosuu;i++)
           {blocktype[i]=0;}
           for(i=0;i<fkosuu;i++)
           {fireflag[i]=0;}
           for(i=0;i<fkosuu;i++)
           {firex[i]=0;}
           for(i=0;i<fkosuu;i++)
           {firey[i]=0;}
           for(i=0;i<fkosuu;i++)
           {firetype[i]=0;}
           num=0;
           y=0;
           dy=1;
           barx=42;
           bardx=0;
           go=100;
           nothing=0;
           speed=5;
           point=0;          /*得点,point＝0*/
           time=0;
           gamestate=0;      /*メニュー画面に入力,gamestate＝0*/
           arrow=0;          /*0:スタートにカーソルを合わせる*/
           level=1;          /*レベル初期化,レベル1*/
           life=3;           /*プレイヤーの残り命*/
           yapoint=0;
           yupoint=0;
           yopoint=0;
       }
     
       // Shifting slots i+1 to 9 down by one keeps active letters packed in spawn order, whether
       // the letter in slot i fell out or was hit. The spawn rule relies on that when it looks at
       // slot i-1.
       private void removeSlot(int i)
       {
           for(int j=i;j<kosuu-1;j++)
         {
          blockflag[j]=blockflag[j+1];
          blockx[j]=blockx[j+1];
          blocky[j]=blocky[j+1];
          blocktype[j]=blocktype[j+1];
         }
           blockflag[kosuu-1]=0;
       }

       /**
        * Advances play by one tick in a fixed order. It moves the tank, letters and shots, spawns
        * letters, drops letters that reached the bottom, resolves hits and drops shots that left
        * the top. Then it updates the high score, level, lives and end states. Outside states 4 to
        * 13 it returns at once, so menus, help and end screens freeze the field.
        */
       public void updateGame()
       {
           if(gamestate<4||gamestate>13){return;}
             y+=dy;
           
           barx+=bardx;
           // Keeps the tank's left edge between 1 and 90 inside the 105-pixel-wide field.
           if(barx<1){barx=1;}/*バーの移動*/
           if(barx>90){barx=90;}
           // Letters move one fall-counter unit per tick. On screen they shift only when the count
           // crosses a multiple of speed.
           for(int i=0;i<kosuu;i++){
           if(blockflag[i]==1)
           {blocky[i]++;} }          /*文字の落下*/
           // Shots rise 5 pixels per tick. From their start y of 115 they reach 0 after 23 ticks.
           for(int i=0;i<fkosuu;i++){
           if(fireflag[i]==1)
           {firey[i]-=5;} }          /*弾の移動*/
           /*文字の新規出現*/
           
           nothing=0;
           for(int i=0;i<kosuu;i++)                /*配列要素の初期スポット*/
           {
               if(blockflag[i]==0)              /*＄文字の空調査*/
               {
                   nothing++;                  /*■空配列カウンタ*/ 
               }
               // Nothing can only reach kosuu on the last pass, after every slot was counted empty.
               // So slot 0 is refilled only when no letter is on the field.
               if(nothing==kosuu)                 /*＄空配列判断*/
               {
                    blockflag[0]=1;              /*■フラッグ*/
                    // The shifted value is never negative, so x is 0..92. With the 12-pixel box
                    // used in the hit test, the right edge is at most 104, inside the field.
                    blockx[0]=(rand.nextInt() >>> 1) % 93;/*■x座標*/
                    blocky[0]=0;                /*■y座標*/
                    // Gives 46 types, 0 to 45, the same range as the letter images and as num - 1
                    // for num 1 to 46.
                    blocktype[0]=(rand.nextInt() >>> 1) % 46;/*■文字の種類*/
               }
            
           }
           // Chains spawns behind the letter in the previous slot. With go 100 and speed 5 the
           // next letter appears 500 ticks after the previous one; with go 20 and speed 1 it
           // appears after 20 ticks. A new letter starts at 0, so it cannot trigger the slot after
           // it in the same pass while go is above 0.
           for(int i=1;i<kosuu;i++)
        {
           
           if(blockflag[i]==0&&blocky[i-1]/speed>=go)
        {
         blockflag[i]=1;
         blockx[i]=(rand.nextInt() >>> 1) % 93;
         blocky[i]=0;
         blocktype[i]=(rand.nextInt() >>> 1) % 46;
           
         }
        }                     /*文字の位置,落下性能*/
           
          for(int i=0;i<kosuu;i++)                  /*--表面からはみ出したときの放棄*/
        {
         // A drawn y of 113 counts as the bottom. At speed 5 a letter gets there after 565 ticks,
         // and at speed 1 after 113.
         if(blockflag[i]==1&&blocky[i]/speed>=113)
         {
           blockflag[i]=0;
           sound[3].play(1);
           // Types 43 to 45, drawn with the wa, wo and nn images, cost two lives; every other type
           // costs one.
           if(blocktype[i]==43||blocktype[i]==44||blocktype[i]==45){life-=2;}
           else{life--;}
           // After the shift, the letter now in slot i is not examined until the next tick,
           // because the loop moves on to i+1.
           removeSlot(i);
        }
       }/*文字落下放棄delete*/
            // A hit needs the shot's type to equal the letter's type and the two boxes to overlap.
            // The letter counts as 12 pixels square at its drawn y and the shot as 8. A letter at
            // x 40 and a shot at x 45 overlap across x, since 40 <= 53 and 52 >= 45.
            for(int i=0;i<kosuu;i++)
        {
        if(blockflag[i]==1)
        {
         for(int j=0;j<fkosuu;j++)
             {
         if(blockflag[i]==1&&fireflag[j]==1&&blocktype[i]==firetype[j]&&
                 blockx[i]<=firex[j]+8&&
                 blockx[i]+12>=firex[j]&&
                 blocky[i]/speed<=firey[j]+8&&
                 blocky[i]/speed+12>=firey[j])
         {
          blockflag[i]=0;
          fireflag[j]=0;
          // Types 43 to 45 give 100 points and the others give 50. With the 300 bonus below, the
          // score is therefore always a multiple of 50.
          if(blocktype[i]==43||blocktype[i]==44||blocktype[i]==45){point+=100;}
          else{point+=50;}
          sound[2].play(1); 
          
          // Shooting the letters drawn with the ya, yu and yo images sets one flag each. The check
          // at the end of the tick turns a full set of three into a life.
          if(blocktype[i]==35){yapoint=1;}
          if(blocktype[i]==36){yupoint=1;}
          if(blocktype[i]==37){yopoint=1;}
          // The shift runs inside the shot loop, so the remaining shots j are then tested against
          // the letter that moved into slot i.
          removeSlot(i);
         } 
        }
        }
       }/*命中判定*/
          
          
      
            for(int i=0;i<fkosuu;i++)
        {
        // The shot is freed on the same tick it is moved to 0, so its last drawn position is y 5.
        if(fireflag[i]==1&&firey[i]<=0)
        {
         fireflag[i]=0;
        } 
        }/*弾を表面の外に放棄*/
         
            // Ties count too, so the record is rewritten on every tick where point equals high,
            // including a score of 0 while high is still 0.
            if(point>=high){
                high=point;
                saveHighScore();
            }
            
          // Level steps. Each state moves to the next when the score enters its 1000-point band,
          // sets the new go and speed, and adds a life when life is 1 to 4. The life step runs
          // first, so life 4 becomes 5 and then also earns the 300 bonus; at life 5 only the bonus
          // is paid.
          if(gamestate==4){
              // A state advances only while the score lies in that band, here 1000 to 1999. A hit
              // adds at most 100 and the bonus 300 is paid only on a step, so the score enters
              // each band before it can pass it.
              if(point>=1000&&point<2000){
                  gamestate=5;
                  level=2;
                  go=50;
                  speed=5;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
          if(gamestate==5){
              if(point>=2000&&point<3000){
                  gamestate=6;
                  go=20;
                  speed=5;
                  level=3;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
          if(gamestate==6){
              if(point>=3000&&point<4000){
                  gamestate=7;
                  go=100;
                  // States 4 to 6 use speed 5 with go 100, 50 and 20. States 7 to 10 use speed 3
                  // with go 100, 80, 50 and 20. States 11 to 13 use speed 1 with go 100, 50 and
                  // 20. At speed 3 a gap of 100 drawn pixels takes 300 ticks instead of 500.
                  speed=3;
                  level=4;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
          
          if(gamestate==7){
              if(point>=4000&&point<5000){
                  gamestate=8;
                  level=5;
                  go=80;
                  speed=3;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
          if(gamestate==8){
              if(point>=5000&&point<6000){
                  gamestate=9;
                  go=50;
                  speed=3;
                  level=6;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
          if(gamestate==9){
              if(point>=6000&&point<7000){
                  gamestate=10;
                  go=20;
                  speed=3;
                  level=7;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
           if(gamestate==10){
              if(point>=7000&&point<8000){
                  gamestate=11;
                  go=100;
                  // At speed 1 a letter crosses the 113-pixel fall in 113 ticks, and a gap of 100
                  // opens after 100 ticks.
                  speed=1;
                  level=8;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
           if(gamestate==11){
              if(point>=8000&&point<9000){
                  gamestate=12;
                  go=50;
                  speed=1;
                  level=9;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
            if(gamestate==12){
              // The last band stops below 9999 because 9999 and above is the clear condition
              // checked next.
              if(point>=9000&&point<9999){
                  gamestate=13;
                  go=20;
                  speed=1;
                  level=10;
                  if(life>=1&&life<5){life++;}
                  if(life==5){point+=300;}
              }
          }
            // State 13 has no further level. Reaching 9999 points ends play as cleared, and
            // updateGame then stops moving the field.
            if(gamestate==13){
              if(point>=9999){
                  gamestate=14;
              }
          }
            // Checked after the level steps, so a tick that drops life to 0 ends the game even if
            // the score also crossed a band.
            if(life<=0){
                gamestate=16;
            }
            if(yapoint==1&&yupoint==1&&yopoint==1){
                // This gain has no upper limit, unlike the level step, which adds lives only up to
                // 5, so it can lift life above 5.
                life++;
                yapoint=0;
                yupoint=0;
                yopoint=0;
            }/*体力の回復*/
          }
        
      /**
       * Maps keys by state. Number keys pick the letter during play, and arrow keys move the menu
       * cursor or set the tank's direction. FIRE advances the menu and help pages, shoots during
       * play, or returns from the end screens. Each menu FIRE branch returns right after changing
       * gamestate, so later checks cannot react to the new state in the same press; without the
       * returns, state 1 would pass straight through 2 and 3 back to 0.
       */
      protected synchronized void keyPressed(int keyCode) 
    {
     
    int action = getGameAction(keyCode);
    
   
    if(gamestate>=4&&gamestate<=13)
    { 
        // Each number key cycles through one kana row. Key 1 gives 1, 2, 3, 4, 5 and then 1 again,
        // and pressing it while num is in another row jumps to 1. Rows hold five values except key
        // 8 (36 to 38) and key 0 (44 to 46).
        if(keyCode==KEY_NUM1){if(num>=1&&num<5){num++;
        }
        else{num=1;}}
        if(keyCode==KEY_NUM2){if(num>=6&&num<10){num++;
        }
        else{num=6;}}
        if(keyCode==KEY_NUM3){if(num>=11&&num<15){num++;
        }
        else{num=11;}}
        if(keyCode==KEY_NUM4){if(num>=16&&num<20){num++;
        }
        else{num=16;}}
        if(keyCode==KEY_NUM5){if(num>=21&&num<25){num++;
        }
        else{num=21;}}
        if(keyCode==KEY_NUM6){if(num>=26&&num<30){num++;
        }
        else{num=26;}}
        if(keyCode==KEY_NUM7){if(num>=31&&num<35){num++;
        }
        else{num=31;}}
        if(keyCode==KEY_NUM8){if(num>=36&&num<38){num++;
        }
        else{num=36;}}
        if(keyCode==KEY_NUM9){if(num>=39&&num<43){num++;
        }
        else{num=39;}}
        if(keyCode==KEY_NUM0){if(num>=44&&num<46){num++;
        }
        else{num=44;}}
        /*文字の変化*/
    }
        // UP and DOWN move the menu arrow only in state 0.
        if(action==UP&&gamestate==0){arrow=0;}
        /*カーソルをスタートへ*/ 
         if(action == RIGHT&&gamestate>=4&&gamestate<=13)
          {bardx=1;}
        /*&動作*/
        if(action == LEFT&&gamestate>=4&&gamestate<=13)
          {bardx=-1;}
        /*&動作*/
        if(action == DOWN)
        {  if(gamestate==0)
           {
               arrow=1;
           }
           // DOWN is the only key that stops the tank. After RIGHT or LEFT, the tank keeps moving
           // one pixel per tick until it reaches the clamp.
           if(gamestate>=4&&gamestate<=13)
         /*バーの停止*/
           {bardx=0;}
        }
    /*メニュー画面**************************************************/
    if(action==FIRE){
    if(gamestate==0)
    {if(arrow==0)
        {
            // initGame sets gamestate to 0, so the play state must be set after it.
            initGame();
            gamestate=4;
            return;
        }
    if(arrow==1)
        { 
            gamestate=1; 
            return; 
        }
    }
    if(gamestate==1){gamestate=2;return;}
    if(gamestate==2){gamestate=3;return;}
    if(gamestate==3){arrow=0;gamestate=0;return;}
    if(gamestate>=4&&gamestate<=13)
     
    {
        // Fires into the first free shot slot; with all ten in flight the press does nothing. The
        // shot starts at barx+3 and y 115 with type num-1. With num 0 it plays track 1, carries
        // type -1, matches no letter, and paint draws no image for it.
        for(int j=0;j<fkosuu;j++)
        {
         if(fireflag[j]==0)
         {
          if(num==0){sound[1].play(1);}
          else{sound[0].play(1);}
          fireflag[j]=1;
          firex[j]=barx+3;
          firey[j]=115;
          firetype[j]=num-1;
          break;
         }
        }
    }
    
     // From the clear or game-over screen, FIRE resets the game and shows the menu.
     if(gamestate==14){initGame();gamestate=0;return;}
     if(gamestate==16){System.out.println("Cannnot read png3");initGame();gamestate=0;return;}
    }


    }
    
     /**
      * Draws the whole screen for the current state from the fields and changes none of them.
      * States 0 to 3 clear to white and draw text. Play states draw the field, side panel, chosen
      * kana, tank, letters and shots in that order, so later items paint over earlier ones. States
      * 14 and 16 draw only a caption, with no fill.
      */
     public synchronized void paint( Graphics g )
    {
        if(gamestate==0)
     {
         g.setColor(0x00FFFFFF);
         g.fillRect(0,0, getWidth(), getHeight());
         g.setColor(0x00000000);
         // The arrow at y 90 lines up with GAME START and the arrow at y 110 with the help entry,
         // matching arrow 0 and 1.
         if(arrow==0)
     {g.drawString("→",30 ,90,Graphics.LEFT| Graphics.TOP);}
     if(arrow==1)
     {g.drawString("→",30 ,110, Graphics.LEFT| Graphics.TOP);}
         g.drawString("平仮名WARS",40 ,20, Graphics.LEFT| Graphics.TOP);
         g.drawString("MENU",55 ,30, Graphics.LEFT| Graphics.TOP);
         g.drawString("High Score:"+high,30 ,140, Graphics.LEFT| Graphics.TOP);
         g.drawString("GAME START",40 ,90, Graphics.LEFT| Graphics.TOP);
         g.drawString("説明",40 ,110, Graphics.LEFT| Graphics.TOP);
     }
         if(gamestate==1)
     {  
        g.setColor(0x00FFFFFF);
        g.fillRect(0,0, getWidth(), getHeight());
         g.setColor(0x00000000);
        g.drawString("このゲームは迫ってくる",1 ,5, Graphics.LEFT| Graphics.TOP);  
        g.drawString("文字を打ち消すゲームで",1 ,20, Graphics.LEFT| Graphics.TOP);  
        g.drawString("す。まず、平仮名を選択",1 ,35, Graphics.LEFT| Graphics.TOP); 
        g.drawString("します。すると、その平",1 ,50, Graphics.LEFT| Graphics.TOP);
        g.drawString("仮名と同じ文字が表示さ",1 ,65, Graphics.LEFT| Graphics.TOP);
        g.drawString("れているユニットを消す",1 ,80, Graphics.LEFT| Graphics.TOP);
        g.drawString("事ができます。この時、",1 ,95, Graphics.LEFT| Graphics.TOP);
        g.drawString("違う文字をが表示をして",1 ,110, Graphics.LEFT| Graphics.TOP);
        g.drawString("いるユニットを消す事は",1 ,125, Graphics.LEFT| Graphics.TOP);
        g.drawString("できません。",1 ,140, Graphics.LEFT| Graphics.TOP);
   
     }
      if(gamestate==2)
      {
          g.setColor(0x00FFFFFF);
          g.fillRect(0,0, getWidth(), getHeight());
          g.setColor(0x00000000);
          g.drawString("敵ユニットに、自軍の",1 ,5, Graphics.LEFT| Graphics.TOP);  
          g.drawString("陣地に入られるとLife",1 ,20, Graphics.LEFT| Graphics.TOP);  
          g.drawString("を１つ失います。Life",1 ,35, Graphics.LEFT| Graphics.TOP);
          g.drawString("が０になるとゲームオ",1 ,50, Graphics.LEFT| Graphics.TOP); 
          g.drawString("ーバーです。",1 ,65, Graphics.LEFT| Graphics.TOP);
    
      }
    if(gamestate==3)
     {
        g.setColor(0x00FFFFFF);
        g.fillRect(0,0, getWidth(), getHeight());
        g.setColor(0x00000000);
        g.drawString("ポイント表",1 ,10, Graphics.LEFT| Graphics.TOP);
        g.drawString("各ユニット50pts",1 ,30, Graphics.LEFT| Graphics.TOP);
        g.drawString("や、ゆ、よ全種類揃え",1 ,50, Graphics.LEFT| Graphics.TOP);
        g.drawString("るとプラス１Life！",1 ,65, Graphics.LEFT| Graphics.TOP);
        g.drawString("以上、健闘を祈る",40 ,110, Graphics.LEFT| Graphics.TOP);
     }
    
     if(gamestate>=4&&gamestate<=13)
     {  
        g.setColor(0x00FFFFFF); 
        g.fillRect(0,0, getWidth(), getHeight());  
        
        // The play field is 105 by 125, with the strip from y 127 below it. The panel right of x
        // 105 holds life, score and level.
        g.setColor(0x0033CC00); 
        g.fillRect(0,0, 105, 125);                
            
        g.setColor(0x00336633);                                                   
        g.fillRect(0,127, 105, 144); 
        
        
       
        g.setColor(0x00000000);  
        g.drawLine(105,0, 105, 144);     
        g.drawLine(1,0, 1, 144);
        g.drawLine(138,0, 138, 144);
        g.drawLine(1,0, 138, 0);
        g.drawLine(1,144, 138, 144);
        g.drawLine(112,120, 112, 140);
        g.drawLine(112,120, 132, 120);
        g.drawLine(112,140, 132, 140);
        g.drawLine(132,120, 132, 140);
        
       g.drawString("Life",110 ,2, Graphics.LEFT| Graphics.TOP); 
       g.drawString(""+life,120 ,15, Graphics.LEFT| Graphics.TOP);  
       g.drawString("Score",106 ,27, Graphics.LEFT| Graphics.TOP); 
       // The score is anchored at its right edge, so extra digits extend to the left inside the
       // panel.
       g.drawString(""+point,135 ,40, Graphics.RIGHT| Graphics.TOP);
       g.drawString("Level",106 ,52, Graphics.LEFT| Graphics.TOP);
       g.drawString(""+level,120 ,65, Graphics.LEFT| Graphics.TOP);
       
        
        g.drawImage(jyouheki, 1, 125, Graphics.LEFT| Graphics.TOP);
         // Shows num's kana inside the box drawn from 112 to 132. Nothing is drawn there for num
         // 0.
         if(num==1){g.drawString("あ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==2){g.drawString("い",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==3){g.drawString("う",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==4){g.drawString("え",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==5){g.drawString("お",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==6){g.drawString("か",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==7){g.drawString("き",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==8){g.drawString("く",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==9){g.drawString("け",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==10){g.drawString("こ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==11){g.drawString("さ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==12){g.drawString("し",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==13){g.drawString("す",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==14){g.drawString("せ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==15){g.drawString("そ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==16){g.drawString("た",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==17){g.drawString("ち",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==18){g.drawString("つ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==19){g.drawString("て",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==20){g.drawString("と",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==21){g.drawString("な",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==22){g.drawString("に",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==23){g.drawString("ぬ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==24){g.drawString("ね",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==25){g.drawString("の",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==26){g.drawString("は",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==27){g.drawString("ひ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==28){g.drawString("ふ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==29){g.drawString("へ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==30){g.drawString("ほ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==31){g.drawString("ま",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==32){g.drawString("み",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==33){g.drawString("む",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==34){g.drawString("め",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==35){g.drawString("も",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==36){g.drawString("や",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==37){g.drawString("ゆ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==38){g.drawString("よ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==39){g.drawString("ら",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==40){g.drawString("り",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==41){g.drawString("る",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==42){g.drawString("れ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==43){g.drawString("ろ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==44){g.drawString("わ",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==45){g.drawString("を",116 ,124, Graphics.LEFT| Graphics.TOP);}
         if(num==46){g.drawString("ん",116 ,124, Graphics.LEFT| Graphics.TOP);}
        /*&キャラクター表示*/

        g.drawImage(sennsya,barx, 123, Graphics.LEFT| Graphics.TOP);

        // Each letter is drawn at its x and its fall counter divided by speed, the same y the hit
        // test uses. The image follows blocktype in the order of the letter fields.
        for(int i=0;i<kosuu;i++)
        {
        if(blocktype[i]==0&&blockflag[i]==1)
        {
         g.drawImage(a,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
         }
        if(blocktype[i]==1&&blockflag[i]==1)
        {
         // this.i is needed because the loop variable i hides the image field of the same name.
         g.drawImage(this.i,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==2&&blockflag[i]==1)
        {
         g.drawImage(u,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==3&&blockflag[i]==1)
        {
         g.drawImage(e,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==4&&blockflag[i]==1)
        {
         g.drawImage(o,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==5&&blockflag[i]==1)
        {
         g.drawImage(ka,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==6&&blockflag[i]==1)
        {
         g.drawImage(ki,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==7&&blockflag[i]==1)
        {
         g.drawImage(ku,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==8&&blockflag[i]==1)
        {
         g.drawImage(ke,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==9&&blockflag[i]==1)
        {
         g.drawImage(ko,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==10&&blockflag[i]==1)
        {
         g.drawImage(sa,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==11&&blockflag[i]==1)
        {
         g.drawImage(si,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==12&&blockflag[i]==1)
        {
         g.drawImage(su,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==13&&blockflag[i]==1)
        {
         g.drawImage(se,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==14&&blockflag[i]==1)
        {
         g.drawImage(so,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==15&&blockflag[i]==1)
        {
         g.drawImage(ta,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==16&&blockflag[i]==1)
        {
         g.drawImage(ti,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==17&&blockflag[i]==1)
        {
         g.drawImage(tu,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==18&&blockflag[i]==1)
        {
         g.drawImage(te,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==19&&blockflag[i]==1)
        {
         g.drawImage(to,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==20&&blockflag[i]==1)
        {
         g.drawImage(na,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==21&&blockflag[i]==1)
        {
         g.drawImage(ni,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==22&&blockflag[i]==1)
        {
         g.drawImage(nu,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==23&&blockflag[i]==1)
        {
         g.drawImage(ne,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==24&&blockflag[i]==1)
        {
         g.drawImage(no,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==25&&blockflag[i]==1)
        {
         g.drawImage(ha,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==26&&blockflag[i]==1)
        {
         g.drawImage(hi,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==27&&blockflag[i]==1)
        {
         g.drawImage(hu,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==28&&blockflag[i]==1)
        {
         g.drawImage(he,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==29&&blockflag[i]==1)
        {
         g.drawImage(ho,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==30&&blockflag[i]==1)
        {
         g.drawImage(ma,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==31&&blockflag[i]==1)
        {
         g.drawImage(mi,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==32&&blockflag[i]==1)
        {
         g.drawImage(mu,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==33&&blockflag[i]==1)
        {
         g.drawImage(me,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==34&&blockflag[i]==1)
        {
         g.drawImage(mo,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==35&&blockflag[i]==1)
        {
         g.drawImage(ya,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==36&&blockflag[i]==1)
        {
         g.drawImage(yu,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==37&&blockflag[i]==1)
        {
         g.drawImage(yo,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==38&&blockflag[i]==1)
        {
         g.drawImage(ra,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==39&&blockflag[i]==1)
        {
         g.drawImage(ri,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==40&&blockflag[i]==1)
        {
         g.drawImage(ru,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==41&&blockflag[i]==1)
        {
         g.drawImage(re,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==42&&blockflag[i]==1)
        {
         g.drawImage(ro,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==43&&blockflag[i]==1)
        {
         g.drawImage(wa,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==44&&blockflag[i]==1)
        {
         g.drawImage(wo,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        if(blocktype[i]==45&&blockflag[i]==1)
        {
         g.drawImage(nn,blockx[i],blocky[i]/speed, Graphics.LEFT| Graphics.TOP);
        }
        
        }/*&文字の色分けと表示*/

        // Shots use one image per kana row, so a shot shows the row of the chosen letter rather
        // than the letter itself.
        for(int i=0;i<fkosuu;i++)
        {
        if(firetype[i]==0&&fireflag[i]==1)
        {
         g.drawImage(a_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
         }
        if(firetype[i]==1&&fireflag[i]==1)
        {
         g.drawImage(a_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==2&&fireflag[i]==1)
        {
         g.drawImage(a_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==3&&fireflag[i]==1)
        {
         g.drawImage(a_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==4&&fireflag[i]==1)
        {
         g.drawImage(a_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==5&&fireflag[i]==1)
        {
         g.drawImage(ka_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==6&&fireflag[i]==1)
        {
         g.drawImage(ka_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==7&&fireflag[i]==1)
        {
         g.drawImage(ka_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==8&&fireflag[i]==1)
        {
         g.drawImage(ka_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==9&&fireflag[i]==1)
        {
         g.drawImage(ka_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==10&&fireflag[i]==1)
        {
         g.drawImage(sa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==11&&fireflag[i]==1)
        {
         g.drawImage(sa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==12&&fireflag[i]==1)
        {
         g.drawImage(sa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==13&&fireflag[i]==1)
        {
         g.drawImage(sa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==14&&fireflag[i]==1)
        {
         g.drawImage(sa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==15&&fireflag[i]==1)
        {
         g.drawImage(ta_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==16&&fireflag[i]==1)
        {
         g.drawImage(ta_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==17&&fireflag[i]==1)
        {
         g.drawImage(ta_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==18&&fireflag[i]==1)
        {
         g.drawImage(ta_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==19&&fireflag[i]==1)
        {
         g.drawImage(ta_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==20&&fireflag[i]==1)
        {
         g.drawImage(na_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==21&&fireflag[i]==1)
        {
         g.drawImage(na_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==22&&fireflag[i]==1)
        {
         g.drawImage(na_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==23&&fireflag[i]==1)
        {
         g.drawImage(na_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==24&&fireflag[i]==1)
        {
         g.drawImage(na_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==25&&fireflag[i]==1)
        {
         g.drawImage(ha_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==26&&fireflag[i]==1)
        {
         g.drawImage(ha_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==27&&fireflag[i]==1)
        {
         g.drawImage(ha_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==28&&fireflag[i]==1)
        {
         g.drawImage(ha_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==29&&fireflag[i]==1)
        {
         g.drawImage(ha_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==30&&fireflag[i]==1)
        {
         g.drawImage(ma_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==31&&fireflag[i]==1)
        {
         g.drawImage(ma_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==32&&fireflag[i]==1)
        {
         g.drawImage(ma_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==33&&fireflag[i]==1)
        {
         g.drawImage(ma_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==34&&fireflag[i]==1)
        {
         g.drawImage(ma_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==35&&fireflag[i]==1)
        {
         g.drawImage(ya_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==36&&fireflag[i]==1)
        {
         g.drawImage(ya_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==37&&fireflag[i]==1)
        {
         g.drawImage(ya_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==38&&fireflag[i]==1)
        {
         g.drawImage(ra_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==39&&fireflag[i]==1)
        {
         g.drawImage(ra_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==40&&fireflag[i]==1)
        {
         g.drawImage(ra_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==41&&fireflag[i]==1)
        {
         g.drawImage(ra_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==42&&fireflag[i]==1)
        {
         g.drawImage(ra_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==43&&fireflag[i]==1)
        {
         g.drawImage(wa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==44&&fireflag[i]==1)
        {
         g.drawImage(wa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        if(firetype[i]==45&&fireflag[i]==1)
        {
         g.drawImage(wa_ball,firex[i],firey[i], Graphics.LEFT| Graphics.TOP);
        }
        
        }/*&弾表示*/
     }
       // Only the caption is drawn in the end states; FIRE in keyPressed leads back to the menu.
       if(gamestate==14){g.drawString("CLEAR!!",50 ,20, Graphics.LEFT| Graphics.TOP);}
       if(gamestate==16){g.drawString("GAME OVER",50 ,20, Graphics.LEFT| Graphics.TOP);}
    }
    
}
