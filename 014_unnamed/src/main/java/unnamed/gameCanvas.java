/*
 * Runs a dodging game on a MIDP Canvas. A top menu and four explanation pages lead into play, and
 * play ends on a game-over page that returns to the top menu. The constructor calls initGame
 * before loadData because loadData gives images to the Charactor, BackGround and Attack objects
 * that initGame creates. Each updateGame call advances the character, the slipper attack, the
 * score and the difficulty only while screenState is SCREEN_GAMING, and keyPressed and paint
 * branch on that same screenState. The high score lives in record 1 of the record store "hs". The
 * inner Ball, Bar, Target and Environment classes move balls between walls and a bar and remove
 * the targets the balls touch.
 */
package unnamed;

import com.jblend.media.smaf.phrase.Phrase;
import com.jblend.media.smaf.phrase.PhrasePlayer;
import com.jblend.media.smaf.phrase.PhraseTrack;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Extending Canvas routes key presses to keyPressed and drawing to paint. Both are synchronized on
 * the canvas, so a key press cannot change screenState while paint is running.
 */
public class gameCanvas extends Canvas {
    //----------------------------生成要素
    //振動
    private static final int SHAKE_COUNT = 4;//攻撃の振動クッショ数
    //画面種類
    private static final int SCREEN_TOP = 1;//トップ画面
    //画面種類
    private static final int SCREEN_EXPLAIN1 = 2;//操作説明画面1
    //画面種類
    private static final int SCREEN_EXPLAIN2 = 3;//操作説明画面2
    //画面種類
    private static final int SCREEN_EXPLAIN3 = 4;//操作説明画面3
    //画面種類
    private static final int SCREEN_EXPLAIN4 = 5;//操作説明画面4
    //画面種類
    private static final int SCREEN_GAMING = 6;//ゲームプレイ画面
    //画面種類
    private static final int SCREEN_OVER = 7;//ゲームオーバ画面
    //カーソル参照用
    private static final int CUSOR_START = 1;//開始カーソル位置
    //カーソル参照用
    private static final int CUSOR_EXPLAIN = 2;//操作説明カーソル位置
    //画面種類
    private int screenState = SCREEN_TOP;
    //カーソル参照用
    private int cusor = CUSOR_EXPLAIN;
    //キャラクター
    private Charactor charactor=null;
    //背景
    private BackGround backGround=null;
    //攻撃
    private Attack attack=null;
    //ゴキブリ大
    private Image backGoki=null;
    //画像読み込み用
    private Image top1=null;
    //画像読み込み用
    private Image top2=null;
    //難易度変化音
    private PhraseTrack soundChange=null;
    //ゲームオーバ音
    private PhraseTrack soundBad=null;
    //踏み音
    private PhraseTrack soundFoot=null;
    //打撃音用
    private PhraseTrack soundHit=null;
    //音の一覧
    PhraseTrack[] sound=null;
    //ボールの一覧
    private Vector balls = new Vector();
    //生存時間(==得点)
    private int score;
    //秒換算用
    private int subScore;
    //ハイスコア
    private int highScore = 0;
    //生命力（5くらい）
    private int power;
    //難易度レベル
    private int level;
    //回避した回数
    private int avoid;
    //振動係数（＞＜）
    private int viewShaking;
    //ヒット表示
    private boolean hitted;
    
 ////////////////////////////////コンストラクタ
    public gameCanvas() {
        initGame();
        // loadData also reads the saved high score, so highScore holds the stored value before the
        // first game-over comparison.
        loadData();
    }
//////////////////////////////////////画像&音読み込み
    public void loadData() {
        //---------------画像読み込み
        try {
            // All images load inside one try block, so a failed file skips every image after it in
            // the list. paintGamingScreen skips any of the three game images that comes back null.
            top1 = Image.createImage("/title.png");
            System.out.println("read  top png1");
            
            //ゴキブリ用
            backGround.setImage(Image.createImage("/floor1.png"),0);
            backGround.setImage(Image.createImage("/floor2.png"),1);
            backGround.setImage(Image.createImage("/floor3.png"),2);
            charactor.setImage(Image.createImage("/goki_left.png"),0);
            charactor.setImage(Image.createImage("/goki_right.png"),1);
            backGround.setImage(Image.createImage("/floor3.png"),2);        
            attack.setImage(Image.createImage("/attack1.png"),0);
                attack.setImage(Image.createImage("/attack2.png"),1);
                    backGoki = Image.createImage("/goki_big.png");
        System.out.println("read big png");
        
       
        top2 = Image.createImage("/top2.png");
        System.out.println("read  top png2");
         
        } catch (IOException e) {
            System.out
                .println("Cannnot read png" + e);
        }

        //---------------音読み込み
        PhrasePlayer player = PhrasePlayer.getPlayer();
        // Each track is taken from the shared PhrasePlayer and bound to one phrase resource. As
        // with the images, one failure skips the remaining tracks and leaves their fields null.
        try {
             //トラックチェンジ
            Phrase phraseChange = new Phrase("resource:Change1D.spf");
            soundChange = player.getTrack();
            soundChange.setPhrase(phraseChange);
            System.out.println("sound read");
            
             //ゲームオーバ音
            Phrase phraseBad = new Phrase("resource:bad1.spf");
            soundBad = player.getTrack();
            soundBad.setPhrase(phraseBad);
            System.out.println("sound read");
          
             //踏み音
            Phrase phraseFoot = new Phrase("resource:explos2.spf");
            soundFoot = player.getTrack();
            soundFoot.setPhrase(phraseFoot);
            System.out.println("sound read");
          
             //打撃音
            Phrase phraseHit = new Phrase("resource:Hit1.spf");
            soundHit = player.getTrack();
            soundHit.setPhrase(phraseHit);
            System.out.println("sound read");
        } catch (Exception ex) {
            System.out
                .println("sound Error" + ex);
        }
        // The array order fixes the indexes other code uses: index 0 is the change sound, which
        // Environment.update plays on a bar hit.
        sound = new PhraseTrack[] {soundChange, soundBad, soundFoot, soundHit};
    
        // loadHighScore also creates record 1 when the store is empty. saveHighScore needs that
        // record, because it only overwrites record 1 with setRecord.
        loadHighScore();
    }

    /** 画面種類を設定する。 */
    public void setState(int state) { screenState = state; }
    /** @return ボールの一覧 */
    public Vector getBalls() { return balls; }
    /** @return 音の一覧 */
    public PhraseTrack[] getSounds() { return sound; }

        //////////////////////////////////////初期化
    public void initGame() {
        // Resets every per-round counter. It runs at construction and again when leaving the
        // game-over page, so each round starts with power 5, score 0 and level 0.
        level = 0;
        avoid=0;
        power = 5;
        score = 0;
        subScore=0;
        viewShaking = 0;
        hitted = false;
        System.out.println("w="+getWidth()+"h="+getHeight());
        // The second argument puts the character one pixel left of the canvas middle, using the
        // canvas width at the time of the call.
        charactor = new Charactor(6,getWidth()/2-1);
        backGround = new BackGround();
        // level was set to 0 just above, so the Attack is always built with 5.
        attack = new Attack(5-level);
        // The feint rate starts at 0. updateDuringGaming raises it to 1 or 2 as the level climbs.
        attack.setFeintRate(0);
    }

    public void updateGame() {
        
       // Menus, explanation pages and the game-over page have no time-driven behaviour, so on
       // those screens nothing changes between key presses.
       if (screenState ==SCREEN_GAMING)
        {
            updateDuringGaming();
        }
    }


    ///////////////////////////////ボタン操作
    protected synchronized void keyPressed(int keyCode) {
        // getGameAction turns the device key code into a game action, so the arrow and select keys
        // are handled without knowing the handset's key codes.
        int keyAction = getGameAction(keyCode);
        
        if (screenState==SCREEN_GAMING)
        {
            // -1 and 1 choose left and right, and 0 stops sideways movement, as the third
            // explanation page tells the player. UP and FIRE do nothing during play.
            switch (keyAction) {
                case LEFT:
                    charactor.setDirection(-1);
                    
                break;
                case RIGHT:
                    charactor.setDirection(1);
                    
                break;
                case DOWN:
                    charactor.setDirection(0);  
                break;
            }
        }
       else
        {
           // The top menu has only two entries, so UP and DOWN both just toggle the cursor. They
           // toggle it on explanation and game-over pages too, where it has no visible effect
           // until the top menu is drawn again.
           switch (keyAction) {
                case UP:
                if (cusor == CUSOR_EXPLAIN)
                    cusor = CUSOR_START;
                else
                    cusor = CUSOR_EXPLAIN;
                break;
                case DOWN:
                if (cusor == CUSOR_EXPLAIN)
                    cusor = CUSOR_START;
                else
                    cusor = CUSOR_EXPLAIN;
                break;
                case FIRE:
                // FIRE moves the pages forward. The top menu leads to play or to the first
                // explanation page depending on the cursor, and each explanation page leads to the
                // next. The fourth page goes straight into play.
                if (screenState == SCREEN_TOP) {
                    if (cusor == CUSOR_START) {
                        screenState = SCREEN_GAMING;
                    }
                    else
                    {
                        screenState = SCREEN_EXPLAIN1;
                    } 
                }
                else if (screenState ==SCREEN_OVER)
                {
                    // The score is compared before initGame because initGame zeroes it. Only a
                    // strictly larger score is saved, so tying the record writes nothing.
                    screenState=SCREEN_TOP;
                    if (score>highScore)
                    {
                        highScore=score;
                        saveHighScore();
                    }
                  
                    initGame();
                    
                }
                else if (screenState == SCREEN_EXPLAIN1) {
                    screenState = SCREEN_EXPLAIN2;
                }
                else if (screenState ==SCREEN_EXPLAIN2)
                {
                screenState =SCREEN_EXPLAIN3;
                }
                else if (screenState ==SCREEN_EXPLAIN3)
                {
                screenState =SCREEN_EXPLAIN4;
                }
                else if (screenState ==SCREEN_EXPLAIN4)
                {
                screenState =SCREEN_GAMING;
                }
                
                
                break;
            }
        }
    }
    ////////////////////////////////////描画全体
    public synchronized void paint(Graphics g) {
        // Each screenState value has its own painter. A value that matches no case, such as the -1
        // that Environment.update can set, paints nothing.
        switch (screenState) {
            case SCREEN_TOP:
                paintTopScreen(g);

                break;
            case SCREEN_EXPLAIN1:
                paintMessageScreen(g,SCREEN_EXPLAIN1);

                break;
                case SCREEN_EXPLAIN2:
                paintMessageScreen(g,SCREEN_EXPLAIN2);

                break;
                case SCREEN_EXPLAIN3:
                paintMessageScreen(g,SCREEN_EXPLAIN3);
                
                break;
                case SCREEN_EXPLAIN4:
                paintMessageScreen(g,SCREEN_EXPLAIN4);
                
                break;
            case SCREEN_GAMING:
                paintGamingScreen(g);
                break;
        case SCREEN_OVER:
               paintMessageScreen(g, SCREEN_OVER);
            
               break;
        }
    }

    ///////////////////////////////////トップ画面描画
    private void paintTopScreen(Graphics g) {

        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(), getHeight());
        
       
        // This green is used only by the drawRect cursor frame below, since drawImage does not use
        // the current colour.
        g.setColor(0, 255, 60);
        g.drawImage(top1,0,0,Graphics.TOP|Graphics.LEFT);
        
        g.drawImage(top2,0,90,Graphics.TOP|Graphics.LEFT);
        // The 60 by 30 frame sits at y 87 for the explanation entry and at y 123 for the start
        // entry. The cursor starts on the explanation entry.
        if (cusor == CUSOR_EXPLAIN) {
            g.drawRect(38, 87, 60, 30);
        } else {
            g.drawRect(38, 123, 60, 30);
        }
    }

  ////////////////////////////////操作説明やゲームオーバ画面
    private void paintMessageScreen(Graphics g, int screen) {

        //----------文章決定
        Vector messages = new Vector();

        // Each page is a list of lines. Blank strings hold a line slot, which pushes the lines
        // below down by 12 pixels each and also counts toward the centring below.
        if  (screen == SCREEN_EXPLAIN1){
            messages.addElement("ある朝、目覚めると、");
             messages.addElement("あなたは...");
            messages.addElement(" ");
            messages.addElement(" ");
            messages.addElement(" ");
      
             messages.addElement("体が「ゴキブリ」");
             messages.addElement("になっていました");
            
             messages.addElement("[→決定]");
        }
    else if  (screen == SCREEN_EXPLAIN2){
        messages.addElement("そして、あなたは");
    messages.addElement("ゴキブリ嫌いの");
   
   messages.addElement("母親に見つかって");
   messages.addElement("しましました。");
    messages.addElement("母親は");
       messages.addElement("スリッパを持って");
     messages.addElement("追いかけて");
    messages.addElement("きています[→決定]");
    }
    else if (screen == SCREEN_EXPLAIN3)
    {
     messages.addElement("母親のスリッパ攻撃を");
     messages.addElement("かわしつづけ,");
     messages.addElement("少しでも");
      messages.addElement("長生きしてください。");
    messages.addElement("生命力がなくなったら");
    messages.addElement("終わりです");
    messages.addElement(" ");

    messages.addElement("■かわし方(操作key)");
    messages.addElement("←→:左右方向転換");
     messages.addElement("↓:左右移動ストップ");
      messages.addElement("\u3000[→決定]"); 
    }else if (screen == SCREEN_EXPLAIN4)
    {
     messages.addElement("スリッパ攻撃は");
     messages.addElement("速くなったり");
      messages.addElement("至近攻撃にもなります");
     messages.addElement("少しがんばれば,");
     messages.addElement("生存時間180秒位");
    messages.addElement("までいけます");
     messages.addElement("240秒が目標です");
    messages.addElement("");
            messages.addElement("では健闘を祈ります");
      messages.addElement("\u3000[→決定]");
    }
    else if (screen == SCREEN_OVER)
        {
            messages.addElement("つぶれました…");
            messages.addElement("");
            messages.addElement("生存時間：");
            messages.addElement("\u3000"+ score+"秒");
            messages.addElement("かわした攻撃：");
            messages.addElement("\u3000約"+ avoid+"回");
            messages.addElement("過去の最長寿");
            messages.addElement("\u3000"+ highScore+"秒");
            messages.addElement("");
            messages.addElement("[トップ画面へ]");
        }
        
            
        //----------文字背景を白く塗りつぶす
        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(),getHeight());
       
         // The large image is centred on the canvas behind the text.
         g.drawImage(backGoki,getWidth() / 2, getHeight() / 2,Graphics.VCENTER | Graphics.HCENTER);
        
            //----------メッセージ描画
        for (int i = 0; i < messages.size(); i++) {
            String strMsg = (String) messages.elementAt(i);
            int y = getHeight() / 2  + (i - messages.size() / 2) * 12;
            
            // Four white copies shifted one pixel diagonally form an outline, so the navy copy
            // drawn last stays readable over the big image.
            g.setColor(255, 255, 255);
            g.drawString(strMsg, getWidth() / 2 + 1, y + 1,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawString(strMsg, getWidth() / 2 - 1, y - 1,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawString(strMsg, getWidth() / 2 - 1, y + 1,
           Graphics.VCENTER | Graphics.HCENTER);
            g.drawString(strMsg, getWidth() / 2 + 1, y - 1,
                    Graphics.VCENTER | Graphics.HCENTER);

            g.setColor(0, 0, 128);
            g.drawString(strMsg, getWidth() / 2, y,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
    }


  ///////////////////////////ゲーム画面描画
    private void paintGamingScreen(Graphics g) { 
    
        
        //----------画面を振動させるための処理
        
        int shaking = viewShaking;
        // After a slam viewShaking counts down 4, 3, 2, 1, 0, which gives offsets -4, 3, -2, 1, 0.
        // The floor and the character jump up and down by a shrinking amount, while the attack is
        // drawn without this offset.
        if (viewShaking % 2 == 0) {
            shaking *= -1;
        }
        //--------------画面消去
        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(),getHeight());
        //--------------背景描画
        Image back = backGround.getImage();
        if (back != null) {
            // The floor row at y 100 and the character row at y 110 are fixed. Only the
            // character's x changes, and its image is centred on getX.
            g.drawImage(back, 0, 100+shaking, Graphics.TOP|Graphics.LEFT);
        }
        //---------------キャラ描画1
        Image charactorImage = charactor.getImage();
        if (charactorImage != null) {
            g.drawImage(charactorImage,charactor.getX() -charactorImage.getWidth()/2, 110+shaking, Graphics.TOP | Graphics.LEFT);
        }
        //---------------攻撃描画
        Image attackImage = attack.getImage();
        if (attackImage != null) {
            // The attack image is centred on the attack's own x and y. When getY is 120, the
            // height updateDuringGaming treats as a landed slam, the image centre is on row 120.
            g.drawImage(attackImage,attack.getX()-attackImage.getWidth()/2, attack.getY()-attackImage.getHeight()/2, Graphics.TOP | Graphics.LEFT);
        }
        
       
        //-------------被弾時画面全体赤色
        if (hitted) {
            // The red fill is drawn after the sprites and before the text, so on a hit update it
            // covers everything except score and power.
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        //---------------点数表示
        g.setColor(0, 128, 255);
        g.drawString("生存:"+score+"秒", 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawString("最長寿"+highScore, 0, 12, Graphics.TOP|Graphics.LEFT);
        //---------------生命力表示
        g.setColor(255, 128, 0);
        String p = "";
        // One ● is drawn per remaining power point; the starting power of 5 shows five.
        for (int i = 0; i < power; i++) {
            p = p + "●";
        }
        // Both lines are right-aligned at the canvas width, so they sit against the right edge.
        g.drawString("生命力", getWidth(), 0, Graphics.TOP|Graphics.RIGHT);
        g.drawString(p, getWidth(), 12, Graphics.TOP|Graphics.RIGHT);
        
    }

    /////////////////////////////////////////////////////////////////ハイスコア設定を読み込み
    private void loadHighScore() {
        
        // openRecordStore with true creates "hs" when it is absent. A fresh store gets one zeroed
        // 200-byte record, which MIDP numbers 1, the ID read here and rewritten by saveHighScore.
        // highScore then stays 0.
        try {
            // RecordStoreを、設定の保存用に開く。
            // (存在しない場合は新しく作られる)
            RecordStore recordStore 
                   = RecordStore.openRecordStore("hs", true);
            
            // 設定を保存するデータ領域を作成する
            byte[] configRecord = new byte[200];
           
            if (recordStore.getNumRecords() == 0) {
                
                
                //レコードを新規登録する
                recordStore.addRecord(configRecord,
                                      0,
                                      configRecord.length);
               
            } else {
                //レコードを読み込む
                configRecord = 
                    recordStore.getRecord(1);
               
                // The score is stored in base 100 across two bytes: stored bytes 37 and 2 give 37
                // + 2*100 = 237. Each byte holds at most 99, which fits a signed Java byte without
                // sign correction.
                highScore = configRecord[0] + configRecord[1] * 100;
            }
            
            recordStore.closeRecordStore();
        } catch (Exception e) {
            // Any record-store failure is only printed, and highScore keeps its current value,
            // which is 0 at construction.
            System.out.println(e.toString());
        }
        
    }
    
 //////////////////////////////////////////////////////////////ハイスコア保存
    private void saveHighScore() {
        
        // Two base-100 digits can hold at most 9999, so larger scores are clamped: 12345 would be
        // saved as 9999.
        if (highScore > 9999) {
            highScore = 9999;
        }
        if (highScore < 0) {
            highScore = 0;
        }
        
        try {
            RecordStore recordStore 
                   = RecordStore.openRecordStore("hs", true);
            
             byte[] configRecord = new byte[200];
            
            // For 237 this writes 37 and then 2. The other 198 bytes stay zero.
            configRecord[0] = (byte)(highScore % 100);
            configRecord[1] = (byte)(highScore / 100);
            // setRecord replaces record 1. The store is opened and closed on every save.
            recordStore.setRecord(1, configRecord, 0, configRecord.length);
            recordStore.closeRecordStore();
        
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
    
    //////////////ゲームプレイ中の処理
    private void updateDuringGaming()
    {
      
         //-----------------背景動く
        backGround.update();
         //--------------------キャラ動く
        charactor.update();
           //--------------------攻撃動く
        int attackY = attack.getY();//動く前の攻撃Y座標
        // The attack is given the character's x from before this update's sideways move below.
        // attackY, read just before this call, holds the attack's earlier height for the landing
        // test.
        attack.update(charactor.getX());
        
       
       
        //----------移動処理
        charactor.setX(charactor.getX() + charactor.getDx());
       //壁当たり判定
        if (charactor.getX() < 4) {
            // The character's x stays between 4 and width-4: on a 240-pixel canvas that is 4 to
            // 236.
            charactor.setX(4);
        }
        if (charactor.getX() >= getWidth() - 4) {
            charactor.setX(getWidth() - 4);
        }
        
        // The shake counter is lowered and the hit flag cleared before the collision check.
        // Because of that order, the red flash lasts exactly one update. A slam counts only on
        // the update in which the slipper lands at 120, however long it rests there.
        if (viewShaking > 0) {
            viewShaking--;
        }
        if (hitted) {
            hitted = false;
        }
        //---------------衝突判定
        if (attack.getY() == 120 && attackY != 120) {
              // A landing while the previous shake is still running is ignored: no sound, no
              // damage and no avoid count. viewShaking was already lowered above, so after a slam
              // sets 4, landings on the next three updates are ignored and the fourth update
              // counts again.
              if (viewShaking == 0) {
                viewShaking = SHAKE_COUNT;
                soundFoot.stop();
                soundFoot.play(1);
                // Damage depends only on horizontal distance. With the slipper at x 100, a
                // character from 63 to 137 is hit, and one at 62 or 138 counts as an avoid.
                int distanceX = attack.getX() - charactor.getX();
                if (distanceX < 0) {
                    distanceX = distanceX * (-1);
                }
                if (distanceX < 38) {
                    //被弾処理
                    hitted = true;
                    soundHit.stop();
                    soundHit.play(1);
                  
                    // When power falls to 0 the round ends at once. After the switch to
                    // SCREEN_OVER, updateGame does nothing until the game-over page is left.
                    power--;
                    if (power < 1) {
                        screenState = SCREEN_OVER;
                        soundBad.stop();
                        soundBad.play(1);
                    }
                }
                else
                {
                    //回避
                    avoid++;
                }
            }
        }
       
       
        //----------------難易度調整
        subScore++;
        // score rises once every 20 updates and is the number shown on screen as seconds.
        if (subScore >= 20) {
            score++;
            subScore = 0;
        }
        // The chain rises at most one level per update, and only from the level just below, with
        // strict thresholds. Level 1 needs score 31 and level 2 needs 61, and so on every 30 up to
        // level 8 at 241. Levels 2, 4, 6 and 8 also play the change sound.
        if (level == 0 && score > 30 ) {
            level = 1;
            attack.setFeintRate(1);
         }
        else if (level == 1 && score > 60 ) {
            level = 2;soundChange.stop();soundChange.play(1);
             attack.setFeintRate(1);
              attack.setNextStepCount(4);
               charactor.setNextPatternCount(4);
                   backGround.setNextPatternCount(2);
         }
          else if (level == 2 && score > 90 ) {
            level = 3;
            attack.setFeintRate(2);
             attack.setNextStepCount(4);
              charactor.setNextPatternCount(4);
                   backGround.setNextPatternCount(2);
         }
          else if (level == 3 && score > 120 ) {
            level = 4;soundChange.stop();soundChange.play(1);
             attack.setFeintRate(1);
             attack.setNextStepCount(3);
                 charactor.setNextPatternCount(4);
                   backGround.setNextPatternCount(2);
                    // Levels 4 and 5 set the character's absolute dx to 10, levels 6 and 7 set it
                    // to 15 and level 8 sets it to 20. Lower levels leave the value the Charactor
                    // starts with.
                    charactor.setAbsDx(10);
         }
          else if (level == 4 && score > 150 ) {
            level = 5;
             attack.setFeintRate(2); attack.setNextStepCount(3);
             charactor.setNextPatternCount(2);
                   backGround.setNextPatternCount(2);
                    charactor.setAbsDx(10);
         }
          else if (level == 5 && score > 180 ) {
            level = 6;soundChange.stop();soundChange.play(1);
              attack.setFeintRate(1);
               attack.setNextStepCount(2);
            charactor.setNextPatternCount(2);
                   backGround.setNextPatternCount(1);
                    charactor.setAbsDx(15);
         }
          else if (level == 6 && score > 210 ) {
            level = 7;
            attack.setFeintRate(2);
             attack.setNextStepCount(2);
            charactor.setNextPatternCount(2);
                   backGround.setNextPatternCount(1);
                    charactor.setAbsDx(15);
         }
          else if (level == 7 && score > 240 ) {
            level = 8;soundChange.stop();soundChange.play(1);
              attack.setFeintRate(2);
               attack.setNextStepCount(1);
            charactor.setNextPatternCount(1);
                   backGround.setNextPatternCount(0);
                    charactor.setAbsDx(20);
         }
    }
//////////////ボール
    class Ball {
        
        /**
         * The position is the image's top-left corner, since draw uses LEFT|TOP. w and h start as
         * the image size and r as half the image width.
         */
        private Image img; //ボール画像
        private int x;
        private int y;
        private int r; //半径用
        private int dx;
        private int dy;
        private Vector moveTrack = new Vector(); //軌跡用
        
        private int w; //横幅用
        private int h; //縦幅用
        
        //---------------コンストラクタ
        Ball(Image img, int x, int y) {
            this.x = x;
            this.y = y;
            this.img = img;
            this.dx = 0;
            this.dy = 0;
            this.w = img.getWidth();
            this.h = img.getHeight();
            this.r = img.getWidth()/2;
        }
        ////////////////////////////描画メソッド
        public void draw(Graphics g) {
            g.drawImage(img, this.x, this.y, Graphics.LEFT | Graphics.TOP);
           
        }
        
        
        /**
         * Returns the ball's own vector, so any change a caller makes to it shows up in the ball.
         */
        public Vector moveTrack() {
            return moveTrack;
        }
        
        public int getR()  { return r; }
        public int getDx() { return dx; }
        public int getDy() { return dy; }
        public int getX()  { return x; }
        public int getY()  { return y; }
        
        public void setDx(int dx) { this.dx = dx; }
        public void setDy(int dy) { this.dy = dy; }
        public void setX(int x) { this.x = x; }
        public void setY(int y) { this.y = y; }
        
        //縦幅・横幅用
        public int getH()  { return h; }
        public int getW()  { return w; }
        public void setH(int h)  { this.h = h; }
        public void setW(int w)  { this.w = w; }
    }
/////////////////////////////バーの処理
    class Bar {
        /**
         * With MOVE, Environment.update shifts the bar by dx on each update; with STOP the bar
         * stays in place.
         */
        public static final int MOVE = 1;
        public static final int STOP = 0;
        private int x;
        private int y;
        private int w;
        private int h;
        private int color;
        private int dx;
        private int state = STOP;
        private int count;
        Bar(int x, int y, int w, int h, int color) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.color = color;
            this.dx = 2;
            this.count = 0;
        }
        
        public boolean isInside(int x, int y) {
            // The horizontal span is widened by 4 pixels on each side and has no lower limit. A
            // bar at x 50 with width 40 accepts x from 46 to 93 and any y at or below its top.
            if ((this.x-4 <= x) && (x <= this.x + this.w - 1 + 4) &&
                this.y <= y) {
                return true;
            }
            return false;
        }
        
       
        
        /**
         * Environment.update reads this count to add a ball on every fifth bar hit.
         */
        public void addCount() { count++; }
        
        public int getH() { return h; }
        public int getW() { return w; }
        public int getX() { return x; }
        public int getY() { return y; }
        
        public void setH(int h) { this.h = h; }
        public void setW(int w) { this.w = w; }
        public void setX(int x) { this.x = x; }
        public void setY(int y) { this.y = y; }
        
        public int getColor() { return color; }
        public void setColor(int color) { this.color = color; }
        
        public int getDx() { return dx; }
        public int getDxSize() { 
            if (dx > 0) { return dx;   }
            else { return (-1)*dx;      }
        }
        
        public void setDx(int dx) { this.dx = dx;   }
        public void setDxSize(int dx) {
            // Sets the speed but keeps the direction when given a positive size. A positive dx
            // stays positive, and a zero or negative one becomes the negated argument: given 3, a
            // current dx of -2 becomes -3.
            if (this.dx > 0) { this.dx = dx;   }
            else { this.dx = (-1)*dx; }
            System.out.println("dx=" + this.dx);
        }
        
        public int  getState() { return state; }
        public void setState(int state) { this.state = state; }
        
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }
    
///////////////////////////////////ブロックの処理
    class Target {
        private int x;
        private int y;
        private int w;
        private int h;
        
        //-----------------コンストラクタ
        Target(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
        
        //------------------矩形とターゲットが重なっているかどうか
        public boolean isInside(int x, int y, int w, int h) {
            // Inclusive-edge overlap on both axes. A target at x 10 with width 5 covers 10 to 14,
            // so a rectangle at x 14 with width 3 overlaps it and one at x 15 does not.
            if ((this.x <= x + w - 1) && (x <= this.x + this.w -1) && 
                (this.y <= y + h - 1) && (y <= this.y + this.h -1)) {
                return true;
            }
            return false;
        }
        
        public int getH() { return h; }
        public int getW() { return w; }
        public int getX() { return x; }
        public int getY() { return y; }
        
        public void setH(int h) { this.h = h; }
        public void setW(int w) { this.w = w; }
        public void setX(int x) { this.x = x; }
        public void setY(int y) { this.y = y; }
    }
    ///////////////////////////////////////////環境の処理
    class Environment {
        private int borderX;
        private int borderY;
        private int borderW;
        private int borderH;
        private boolean flush = false;
        
        private Random rand = new Random();
        
        Environment(int borderX, int borderY, int borderW, int borderH,
            int windowW, int windowH) {
            
            this.borderX = borderX;
            this.borderY = borderY;
            this.borderW = borderW;
            this.borderH = borderH;
        }
        
        public void update(Vector ballVector, Bar bar, Vector target, 
                           gameCanvas canvas) {
            // flush is reset once per update, so after the loop it tells whether any ball
            // bounced off a wall.
            flush = false;
            //----------------ボール全ての処理 
            for (int i = 0; i < ballVector.size(); i++) {
                // Each ball steps by its own dx and dy to tx, ty. _tx and _ty start equal to them
                // and move to a wall only when the step crosses one, so turnOver below leaves tx
                // and ty unchanged when no wall was hit.
                Ball ball = (Ball) ballVector.elementAt(i);
                int bx = ball.getX();
                int by = ball.getY();
                int bdx = ball.getDx();
                int bdy = ball.getDy();
                int tx = bx + bdx;
                int ty = by + bdy;
                int _tx = tx;
                int _ty = ty;
                
                //---------------------範囲内外判定（壁）
                if (tx < this.borderX) {
                    // The right limit is borderX+borderW minus the ball width, which keeps the
                    // whole image inside. The test uses >=, so touching the limit already counts
                    // as a bounce.
                    _tx = this.borderX;
                    ball.setDx(-1 * ball.getDx());
                    flush = true;
                } else if (tx >= this.borderX + 
                           this.borderW - ball.getW()) {
                    _tx = this.borderX + this.borderW - ball.getW();
                    ball.setDx(-1 * ball.getDx());
                    flush = true;
                }
                // The top test uses <=, so a ball reaching borderY exactly also bounces.
                if (ty <= this.borderY) {
                    _ty = this.borderY;
                    ball.setDy(-1 * ball.getDy());
                    
                    //跳ね返り方向をランダムに変える
                    int k  = rand(0, Math.abs(ball.getDy()) - 1);
                    // rand(0,2) gives 0, 1 or 2, so sg is -1, 0 or +1, and 0 leaves dx as it was.
                    int sg = (rand(0, 2) - 1);
                    int df = k * sg;
                    int bdx2 = ball.getDx();
                    int bdy2 = ball.getDy();
                    int sum 
                            = Math.abs(bdx2) + Math.abs(bdy2);
                    bdx2 = bdx2 + df;
                    bdy2 = sum - Math.abs(bdx2);
                    
                    ball.setDx(bdx2);
                    ball.setDy(bdy2);
                    
                    
                    flush = true;
                }
                //--------------
                int nx = turnOver(_tx, tx);
                int ny = turnOver(_ty, ty);
                
                //--------------下端判定
                if (ny >= this.borderY + this.borderH - ball.getH()) {
                    // Reaching the bottom sets the canvas state to -1. paint and updateGame have
                    // no case for that value. The high score is also saved here.
                    canvas.setState(-1);
                    saveHighScore();
                }
                
                // barY defaults to ny, so the later turnOver leaves ny unchanged when the bar is
                // missed.
                int barY = ny;
                //--------------バー判定
                if (bar.isInside(nx, ny + ball.getH())) {
                    //---------------バーとぶつかったとき
                   
                    barY = bar.getY() - ball.getH();
                    // The bar is tested at the ball's bottom-left point. On contact barY becomes
                    // the y that rests the ball on the bar, dy is reversed and the bar's hit count
                    // rises.
                    ball.setDy(-1 * ball.getDy());
                    bar.addCount();
                    // Every fifth bar hit (5, 10, 15, and so on) adds a ball at 10,10 with dx 1
                    // and dy 2 to the canvas's balls. The loop re-reads ballVector's size on each
                    // pass, so when ballVector is that same vector the new ball also moves in this
                    // update.
                    if ((bar.getCount() > 0) && (bar.getCount() % 5 == 0)) {
                       
                        Ball b = new Ball(backGoki, 10,10);
                       
                        b.setDy(2); b.setDx(1);
                 
                        gameCanvas.this.getBalls().addElement(b);
                        System.out.println("ballsize" + gameCanvas.this.getBalls().
                            size());
                    }
                    try {
                        // Sound index 0 is the change track. The catch stops a playback failure,
                        // including a null track left by a failed load, from ending the loop.
                        gameCanvas.this.getSounds()[0].play(1);
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
                
                // Mirrors any sinking into the bar back above it. A bar at y 150 and a ball 10
                // high give barY 140, so ny 144 becomes 136.
                int ny2 = turnOver(barY, ny);
                ball.setX(nx);
                ball.setY(ny2);
                
                //-----------移動処理 (一フレームに一度、最初のボールのときだけ)
                if (bar.getState() == Bar.MOVE && i == 0) {
                    // The bar moves only while the first ball is handled, so it moves once per
                    // update however many balls there are, and not at all when there are none. It
                    // is then clamped inside the border.
                    bar.setX(bar.getX() + bar.getDx());
                    if (bar.getX() + bar.getW() >= this.borderX + this.borderW) {
                        bar.setX(this.borderX + this.borderW - bar.getW());
                    }
                    if (bar.getX() <= this.borderX) {
                        bar.setX(this.borderX);
                    }
                }
                
                //------------ターゲットとボールがぶつかったか
                for (int j = 0; j < target.size(); j++) {
                    Target t = (Target) target.elementAt(j);
                    if (t.isInside(ball.getX(), ball.getY(), 
                                   ball.getW(), ball.getH())) {
                        // One ball can remove several targets in the same update.
                        target.removeElement(t);
                        j--; // 詰められた次の要素も調べる
                    }
                }
            }
        }
 //////////////乱数
        private int rand(int start, int end) {
            // nextInt() >>> 1 clears the sign bit, so the modulo gives 0 to end-start and the
            // result lies in start to end inclusive.
            return (rand.nextInt() >>> 1) % (end - start + 1) + start;
        }
   //////////////ボール範囲内外判定
        private boolean beyondTheXLimits(int x) {
            // Both limit checks use half-open ranges: borderX is inside and borderX+borderW is
            // outside.
            if (x < this.borderX || 
                x >= this.borderX + this.borderW) {
                return true;
            } else {
                return false;
            }
        }
        
        private boolean beyondTheYLimits(int y) {
            if (y < this.borderY ||
                y >= this.borderY + this.borderH) {
                return true;
            } else {
                return false;
            }
        }
    
        private int turnOver(int border, int target) {
            return target - (target - border) * 2;
        }
        
        /**
         * Bar hits and reaching the bottom do not set this flag; only side and top bounces do.
         */
        public boolean isFlush() { return flush;               }
        public void    setFlush(boolean flush) { this.flush = flush; }
    }
}
