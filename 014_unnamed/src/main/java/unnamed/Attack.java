/*
 * Moves an attacker piece on a 20-pixel grid: it steps sideways toward a given X, drops from y 0
 * to the middle row at 80, may feint back into a sideways phase, drops on to 120, then rises back
 * to 0 and starts over. update() advances only once every nextStepCount calls. Within that step it
 * runs through state changes until one of them actually moves the piece, so each advancing step
 * changes x or y by 20. Images live in a static array shared by every instance and are chosen by
 * height. feintRate is compared with a roll of 1 to 10, so 0 never feints and 10 always does.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class Attack {
    /** ロック状態  */
    public static final int STATE_LOCKING1   = 1;
    /** ロック状態（フェイント後）  */
    public static final int STATE_LOCKING2   = 2;
    /** 落下開始状態 */
    public static final int STATE_DOWN1      = 3;
    /** 落下中状態 */
    public static final int STATE_DOWN2      = 4;
    /** サーベル収納状態 */
    public static final int STATE_UP1        = 5;
    /** 上昇状態 */
    public static final int STATE_UP2        = 6;


    /** パターン数 */
    public static final int PATTERN_SIZE = 2;
    /** 横移動回数の上限 */
    public static final int HORIZONTAL_MAX = 4;

    /** X座標 */
    private int x = 70;
    /** Y座標 */
    private int y = 0;
    /** 現在の状態 */
    private int state = STATE_LOCKING1;
    /** イメージデータ */
    private static Image[] images = new Image[PATTERN_SIZE];
    /** 連続更新カウント */
    private int updateCount = 0;
    /** パターン切り替えの待ち時間 */
    private int nextStepCount = 4;
    /** フェイント発生率 */
    private int feintRate = 0;
    /** 横移動回数カウント */
    private int horizontalContinue = 0;
    /** 乱数表 */
    private Random rand = new Random();

    /**
     * コンストラクタ
     * @param nextStepCount 状態切り替えの待ち時間
     */
    public Attack(int nextStepCount) {
        // The other fields start fixed: x 70, y 0, the first locking state, and feint rate 0, so
        // no feints happen until setFeintRate is called.
        this.nextStepCount = nextStepCount;
    }

    /**
     *  1フレーム分の更新を行う。
     * @param sx 自機の現在X座標データ
     */
    public void update(int sx) {
    	// 前回更新から、設定された待ち時間が経過したら状態を進める
        updateCount++;
        // With nextStepCount 4, calls one to three only count and the fourth advances; a value of
        // 0 or less makes every call advance.
        if (updateCount >= nextStepCount) {
        	// 更新カウントを0にする
            updateCount = 0;
            // パターン更新フラグ 消灯
            boolean nextStep = false;
            // パターン更新フラグが点灯になるまでループ
            while (nextStep == false) {
                // The loop ends only when a case moves the piece, so a case that just changes
                // state runs the new state in the same pass; for example DOWN2 at y 120 switches
                // to UP1, which lifts y to 100 within this one update.
                switch(state) {
                // Reaching HORIZONTAL_MAX only sets the state; the move tests below still run, so
                // one last sideways step can happen now and the drop begins on the next step.
                case STATE_LOCKING1: // ロック状態
                	// 左右移動回数が規定回数以上になったら
                    if (horizontalContinue >= HORIZONTAL_MAX) {
                    	// 落下開始状態へ移る
                        state = STATE_DOWN1;
                    }
                    // サーベルX座標が、自機座標より未満 AND サーベル座標が右端未満
                	// AND 右へ20ドット移動した方が自機に近い
                    if (x < 140 && x < sx && sx - x > x + 20 - sx) {
                    	// 右へ20ドット移動
                        x += 20;
                        // パターン更新フラグを点灯
                        nextStep = true;
                        // 左右移動カウント+1
                        horizontalContinue++;
                    } 
                    else if (20 <= x && sx <= x && x - sx >= sx - x + 20) {
                        // The tests reduce to sx > x + 10 for a right step and sx <= x - 10 for a
                        // left step; for example x 70 with sx 85 steps right to 90, sx 60 steps
                        // left to 50, and sx 78 takes no step.
                        x -= 20;
                        // パターン更新フラグを点灯
                        nextStep = true;
                        // 左右移動カウント+1
                        horizontalContinue++;
                    }
                    else { // 自機とＸ座標が同じになった時
                        // When the target is within 10 pixels no step is taken, and the loop goes
                        // straight on to start the drop in this same update.
                        state = STATE_DOWN1;
                    }
                    break;
                // Uses the same move tests as the first locking state, but every exit leads to
                // DOWN2, which drops all the way to 120.
                case STATE_LOCKING2: // ロック状態（フェイント後）
                    if (horizontalContinue >= HORIZONTAL_MAX) {
                        state = STATE_DOWN2;
                    }
                    if (x < 140 && x < sx && sx - x > x + 20 - sx) {
                        x += 20;
                        nextStep = true;
                        horizontalContinue++;
                    } else if (20 <= x && sx <= x &&
                    		x - sx >= sx - x + 20) {
                        x -= 20;
                        nextStep = true;
                        horizontalContinue++;
                    } else {
                        // With no move possible the fall goes on below the middle level, with no
                        // second feint roll.
                        state = STATE_DOWN2;
                    }
                    break;
                case STATE_DOWN1: // 落下開始状態
                    // The drop pauses at row 80 after four steps from the top (20, 40, 60, 80) and
                    // rolls for a feint; for example feintRate 3 gives a 3 in 10 chance.
                    if (y >= 80) { // 中段まで落ちきったら
                        if (rand(1, 10) <= feintRate) { // フェイント発生を判定。
                           // Clearing the counter gives the feint a fresh budget of HORIZONTAL_MAX
                           // sideways steps.
                           horizontalContinue = 0;
                           state = STATE_LOCKING2; // フェイント発生
                        } else {
                            state = STATE_DOWN2; // 落下中状態に移る
                        }
                    } else { // 中段より上にいるので...
                    	// 1段下へ
                        y += 20;
                        nextStep = true;
                    }
                    break;
                case STATE_DOWN2: // 落下中状態
                	// 地面まで落ちたので収納状態に移行
                    if (y >= 120) {
                        state = STATE_UP1;
                    } else { // 下段に
                        y += 20;
                        // パターン更新フラグを点灯
                        nextStep = true;
                    }
                    break;
                // Rising pauses at row 80 for the same feint roll as the drop; a feint here sends
                // the piece sideways at the middle row and then down to 120 again.
                case STATE_UP1: // サーベル収納状態
                    if (y <= 80) {
                        if (rand(1, 10) <= feintRate) {
                            horizontalContinue = 0;
                            state = STATE_LOCKING2;
                        } else {
                            state = STATE_UP2;
                        }
                    } else {
                        y -= 20;
                        nextStep = true;
                    }
                    break;
                case STATE_UP2: // 上昇状態
                    // Back at 0 the cycle restarts with a fresh step budget; LOCKING1 runs on this
                    // same pass, so the first sideways step or drop also happens in this update.
                    if (y <= 0) { // 地表まで収納できた場合
                        horizontalContinue = 0; // 左右移動カウンタリセット
                        state = STATE_LOCKING1; // サーベル収納終了。再度ロックへ
                    } else { // 地表まで収納できていない場合
                        y -= 20; // 地表へ向かってサーべルを上昇
                        nextStep = true; // パターン更新フラグを点灯
                    }
                    break;
                }
            }
        }
    }

    /**
     * 外部からイメージデータの読み込みを行う。
     * @param image  設定を行うイメージ
     * @param pattern パターン番号
     */
    public void setImage(Image image, int pattern) {
        // Out-of-range pattern numbers are ignored; the array is static, so setting an image
        // through one instance changes it for all of them.
        if (0 <= pattern && pattern < PATTERN_SIZE) {
            images[pattern] = image;
        }
    }
    /**
     * 現在の状態に合わせたイメージデータを取得する。
     * @return 現在の状態に合わせたイメージデータ
     */
    public Image getImage() {
        // Rows 0 to 60 use pattern 0, and row 80 and below use pattern 1, so the image changes
        // when the piece reaches the middle row.
        if (y < 80) {
            return images[0];
        } else {
            return images[1];
        }
    }
    /** @return X座標 */
    public int getX() { return x; }
    /** @return Y座標 */
    public int getY() { return y; }
    public void setX(int _x) { x = _x; }
    public void setY(int _y) { y = _y; }
    /** @return 次の状態への遷移までの待ち時間 */
    public int getNextStepCount() { return nextStepCount; }
    /** @param nextStepCount 次の状態への遷移までの待ち時間 */
    public void setNextStepCount(int nextStepCount) {
        // updateCount is not reset, so a smaller value can trigger a step on the very next update.
        this. nextStepCount = nextStepCount;
    }
    /** @return フェイント発生頻度 */
    public int getFeintRate() { return feintRate; }
    /** @param feintRate フェイント発生頻度 */
    public void setFeintRate(int feintRate) {
        // Compared with a 1 to 10 roll in the DOWN1 and UP1 cases.
        this.feintRate = feintRate;
    }
    /** @return 現在の状態 */
    public int getState() { return state; }
    /** @param state 現在の状態 */
    public void setState(int state) { this.state = state; }
    /**
         *乱数の発生
     * @param min  発生範囲最小値 
     * @param max  発生範囲最大値
     * @return  min 以上 max 以下の乱数値
     */
    private int rand(int min, int max) {
        // Shifting right by one clears the sign bit, so the remainder is never negative; rand(1,
        // 10) yields 1 to 10.
        return ((rand.nextInt() >>> 1) % (max - min + 1)) + min;
    }

}
