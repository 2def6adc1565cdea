/*
 * Bounces a ball image under gravity inside a rectangle on a canvas. The constructor loads the
 * image, places one ball with a sideways speed of 5, and builds the inner Environment with borders
 * taken from the image and canvas sizes. updateGame() moves every ball in ballList once through
 * Environment.update(). paint() draws a frame outline, a green strip along the bottom, and each
 * ball centred on its coordinates. Ball and Environment are inner classes, so Environment reads
 * the canvas's ballList directly.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gameCanvas0511 extends Canvas{
    /** 重力加速度 */
    public static final int G = 1;
    /** わく */
    public static final int WAKU = 10;
    private Image img;
    private Image img2;

    private Vector ballList; // ボールなVector
    private Environment env;
    
    
    public gameCanvas0511(){
        // 画像を読み込
        try {
            this.img = Image.createImage("/ball.png");
        } catch (IOException ie) {
            System.out.println("Cannnot read png");
        }

        int width = getWidth(); // canvasののサイズ
        int height = getHeight();
        int imgW = img.getWidth();
        int imgH = img.getHeight();
        
        // ベクター初期化
        ballList = new Vector();

        // ボール生成
        Ball ball;
        // Starts at (imgW/2, imgH/2), the border's top-left corner; because the ball is drawn
        // centred, its centre must stay half an image away from each canvas edge.
        ball = new Ball(img, imgW/2, imgH/2);
            ball.setDy(0);
            ball.setDx(5);
        ballList.addElement(ball);
        
        // 環境の設定
        env = new Environment( imgW/2, imgH/2,
                width-imgW, height-imgH);
        
        initGame();
    }
    
    /** ゲームの初期化を行う。 */
    public void initGame() {
    }
    
    /** 1フレーム分の更新を行う。 */
    public void updateGame() {
        // Each call is one frame: Environment.update changes the ball positions, and drawing is
        // left to paint().
        env.update();
    }
    protected synchronized void keyPressed(int keyCode) {
    }
    /** 再描画を行う。 */
    public synchronized void paint(Graphics g) {
        g.setColor(0, 200, 200);
        int w = getWidth();
        int h = getHeight();
        g.drawRect(WAKU, WAKU, w-WAKU, h-WAKU);
          g.setColor(10, 255, 10);
          g.fillRect(0, h-40, w, h);

        // Balls are drawn after the frame and the strip, so they appear on top.
        for (int i=0;i<ballList.size();i++){
            Ball ball = (Ball)ballList.elementAt(i);
            ball.draw(g);
         }
    }
    
    

    class Ball{
        private Image img;
        private int x, y; // 座標X, Y
        private int dx, dy; // X, Y方向の移動量
        
        /**
         * Both speeds start at 0; the canvas constructor sets them after the ball is created.
         */
        Ball(Image i, int argx, int argy){
            this.x = argx;
            this.y = argy;
            this.img = i;
            this.dx = 0;
            this.dy = 0;
        }
        
        public void draw(Graphics g){
            // The anchor below makes x and y the image centre.
              // xy座標がボールの中心を表す
              g.drawImage(img, x, y
                      , Graphics.VCENTER | Graphics.HCENTER);
        }

        public int getDx() {return dx;}
        public int getDy() {return dy;}
        public int getX() {return x;}
        public int getY() {return y;}
        public void setDx(int dx) {this.dx = dx;}
        public void setDy(int dy) {this.dy =  dy;}
        public void setX(int x) {this.x = x;}
        public void setY(int y) {this.y = y;}
        
    }
    
    
    // ボールを動かすあれ
    class Environment{
        /** 枠の左端X座標 */
        private int borderX;
        /** 枠の上端Y座標 */
        private int borderY;
        /** 枠の幅 */
        private int borderW;
        /** 枠の高さ */
        private int borderH;

        Environment(int _bx, int _by, int _bw, int _bh) {
            this.borderX = _bx;
            this.borderY = _by;
            this.borderW = _bw;
            this.borderH = _bh;
        }
        
        /**
         * ボールの位置を動かす update()
         *
         */
        public void update() {
            // VECTOR格納ボール（たくさん）それぞれについて以下の処理
            for (int i=0;i<ballList.size();i++){
                // Reads the canvas's own ballList, so a ball added there is moved on the next
                // frame.
                Ball ball = (Ball) ballList.elementAt(i);
                // ボール位置＋移動量＝新たな座標
                int x = ball.getX(); // 現在位置
                int y = ball.getY();
                int dx = ball.getDx();
                int dy = ball.getDy();
                int nrX = x + dx; // 新たな座標候補
                int nrY = y + dy;
                int new_x = nrX;
                int new_y = nrY;
                
                // ボールが新しい座標が必ず適切な範囲内（枠内）にいるのか確認
                if (  nrX  < borderX ) { // 左側越え
                    new_x = borderX; // 枠の端にあるようにする
                    ball.setDx( -ball.getDx() ); // X方向を反転
                } else if (  nrX  >= borderX + borderW ) { // 右側越え
                    // The right and bottom limits work out to width - imgW/2 and height - imgH/2,
                    // which keeps the centred image inside the canvas.
                    new_x = borderX + borderW;
                    ball.setDx( -ball.getDx() );
                }
                if (  nrY  < borderY ) { // 上部越え
                    new_y = borderY; // 枠の端にあるようにする
                    ball.setDy( -ball.getDy() ); // Y方向を反転
                } else if (  nrY  >= borderY + borderH ) { // 下部越え
                    new_y = borderY + borderH;
                      // A floor bounce keeps 95% of the vertical speed with integer division, so
                      // dy 20 becomes -19 and dy 10 becomes -9, while a dy of 1 becomes 0.
                      ball.setDy( -(ball.getDy()*95/100) );
                }
                
                // When no wall was crossed, new_x equals nrX and turnOver returns nrX unchanged;
                // otherwise the overshoot is mirrored, so borderX 10 with nrX 6 gives 14.
                ball.setX(turnOver(new_x, nrX )); // ボールの新しい位置を計算
                // Gravity is added after the move, so this frame used the old speed; after a floor
                // bounce, for example, dy -19 becomes -18 for the next frame.
                ball.setY(turnOver(new_y, nrY ));
                
                // ボールの移動量を変更
                ball.setDy(  ball.getDy()+G  ); //
                
            }
        }// update()
        
        /**
         * X座標が枠外にあるかの判定を行う。
         * @param x   判定を行うX座標
         * @return   X座標が枠外にある場合：true<br>
         *             X座標が枠内にある場合：false
         */
        private boolean beyondTheXLimits(int x) {
            if (x < borderX || x >= borderX + borderW) {
                return true;
            }
            return false;
        }
        /**
         * Y座標が枠外にあるかの判定を行う。
         * @param y   判定を行うY座標
         * @return   Y座標が枠外にある場合：true<br>
         *             Y座標が枠内にある場合：false
         */
        private boolean beyondTheYLimits(int y) {
            if (y < borderY || y >= borderY + borderH) {
                return true;
            }
            return false;
        }
        /**
         * 境界線によって変数を反転する。
         * @param position   境界線
         * @param x                 反転を行う変数
         * @return                 反転後の値
         */
        private int turnOver(int position, int x) {
            // Equal to 2 * position - x, so a point that passed the limit by d ends up d inside
            // it.
            return x - ((x - position) * 2);
        }
    }// Env クラス
}// gameCanvas0511 クラス
