package unnamed;

import java.util.Random;
import java.util.Vector;

import unnamed.gameCanvas.Ball;
import unnamed.gameCanvas.Bar;
import unnamed.gameCanvas.Target;

/**
 *
 * ボール・バー・ターゲットの移動と衝突判定を行う。<br>
 *
 */
class Environment {
	/** 枠の左端X座標 */
    private int borderX;
    /** 枠の上端Y座標 */
    private int borderY;
    /** 枠の幅 */
    private int borderW;
    /** 枠の高さ */
    private int borderH;
    /**
     * Reset at the start of each update, so afterwards it tells whether any ball hit a wall.
     */
    private boolean flush = false;
    private Random rand = new Random();

    /**
     * コンストラクタ
     * @param borderX 枠の左端X座標
     * @param borderY 枠の上端Y座標
     * @param borderW 枠の幅
     * @param borderH 枠の高さ
     * @param wd 未使用
     * @param hg 未使用
     */
    Environment(int borderX, int borderY, int borderW, int borderH, int wd, int hg) {
        this.borderX = borderX;
        this.borderY = borderY;
        this.borderW = borderW;
        this.borderH = borderH;
    }

    /**
	 * ボールの位置を動かす update()
	 *
	 */
	public void update(Vector ballList, Bar bar, Vector astVect, gameCanvas canvas) {
		flush = false;
		// VECTOR格納ボール（たくさん）それぞれについて以下の処理
		for (int i=0;i<ballList.size();i++){
			Ball ball = (Ball) ballList.elementAt(i);
			// ボール位置＋移動量＝新たな座標
			int x = ball.getX(); // 現在位置
			int y = ball.getY(); // 現在位置
	    	int dx = ball.getDx();
	    	int dy = ball.getDy();
	    	int nrX = x + dx; // 新たな座標候補
	    	int nrY = y + dy;
	        int new_x = nrX;
	        int new_y = nrY;

	    	// ボールが新しい座標が必ず適切な範囲内（枠内）にいるのか確認
	        if (nrX < borderX) { // 左側越え（負側越え）
	            new_x = borderX; // 枠の端にあるようにする
	            ball.setDx(-ball.getDx()); // X方向を反転
	            flush = true;
	        } else if (nrX >= borderX + borderW - ball.getW()) { // 右側越え
	            new_x = borderX + borderW - ball.getW();
	            ball.setDx(-ball.getDx());
	            flush = true;
	        }
	    	if (nrY  <= borderY) { // 上部越え
	    		new_y = borderY; // 枠の端にあるようにする
	    		ball.setDy(-ball.getDy()); // Y方向を反転
	    		// 天井に当たった時に少し左or右に跳ねるようにする
	    		int rnd = this.rand(0, Math.abs(ball.getDy())-1);
	    		// rnd is below |dy|, and rnd_plus is -rnd, 0 or rnd.
	    		int rnd_plus = (this.rand(0, 2)-1) * rnd;
	    		int tmp_dx = ball.getDx();
	    		int tmp_dy = ball.getDy();
	    		int xplusy = Math.abs(tmp_dx)+Math.abs(tmp_dy);
	    		tmp_dx += rnd_plus;
	    		// |dx|+|dy| is kept, and since |rnd_plus| <= |dy|-1, the new dy is at least 1 and
	    		// the ball leaves the ceiling moving down. For example, dx=3 with dy flipped to 4
	    		// and rnd=2 added gives dx=5 and dy=7-5=2.
	    		tmp_dy = xplusy - Math.abs(tmp_dx);
	    		ball.setDx(tmp_dx);
	    		ball.setDy(tmp_dy);
	    		flush = true;
	    	}

	        // 天井・左右壁の跳ね返りを反映
	        x = turnOver(new_x, nrX); // ボールの新しい位置を計算
	        // turnOver mirrors the overshoot back inside: border 10 and nrX 7 give 13. With no
	        // wall hit, new_x equals nrX and the value is unchanged.
	        y = turnOver(new_y, nrY);
	        if (y >= borderY + borderH - ball.getH()) { // ステージの底に当たるか
	            // Touching the floor only sets the canvas state to -1. This ball's update carries
	            // on.
	            canvas.setState(-1);
	        }
	        // バーにあたった時の計算
	        int bar_y = y;
	        // The point tested against the bar is the ball's bottom-left corner.
	        if (bar.isInside(x, y + ball.getH())) { // ボールとバーがあたったか
	        	// ボールをバーの上に乗せる
	            bar_y = bar.getY() - ball.getH();
	            ball.setDy(-ball.getDy());
	            bar.addCount();
	            try { // 音を鳴らす
	                // A failed sound play is printed and does not stop the update.
	                canvas.sound[0].play(1);
	            } catch (Exception e) {
	                System.out.println(e);
	            }
	        }
	        // Mirrors y about the resting height above the bar. A bar at 200 and a ball height of
	        // 10 give 190, so y=195 becomes 185. With no hit, bar_y equals y and y is unchanged.
	        y = turnOver(bar_y, y);

        	// ボール位置の再セット
	        ball.setX(x);
	        ball.setY(y);

	        // バー移動 (一フレームに一度、最初のボールのときだけ)
	        if(bar.getState() == 1 && i == 0){
	        	// バー位置＋移動量＝新たな座標
	        	bar.setX( bar.getX() + bar.getDx() );
	        	// 枠を越えないようにする
	        	if(bar.getX() + bar.getW() >= borderX + borderW){
	        		// The clamp keeps it within borderX..borderX+borderW-barW.
	        		bar.setX( borderX + borderW - bar.getW());
	        	}
	        	if(bar.getX() <= borderX){
	        		bar.setX( borderX);
	        	}
	        }

	        // アステロイド破壊
			for (int j=0;j<astVect.size();j++){
				Target asteroid = (Target) astVect.elementAt(j);
				// Hits are tested at the position just stored, after this frame's bounces.
				if( asteroid.isInside( ball.getX(), ball.getY()
			              , ball.getW(), ball.getH() ) ){
					astVect.removeElement( asteroid );
					j--; // 詰められた次の要素も調べる
				}
			}
		}
   	}

	private int rand(int min, int max){
		// The unsigned shift keeps the result in min..max. max must be at least min.
		return ( (rand.nextInt() >>> 1)
				% (max-min+1) ) +min;
	}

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
         *  変数の反転
     * @param position   限界値
         * @param x   x座標
     * @return      反転後のx座標
     */
    private int turnOver(int position, int x) {
        return x - ((x - position) * 2);
    }
    
	public boolean isFlush() { return flush;}
	public void setFlush(boolean flush) {this.flush = flush;}

}
