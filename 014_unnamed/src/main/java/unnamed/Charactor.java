package unnamed;

import javax.microedition.lcdui.Image;

/**
 *
 * キャラクターの管理を行う。<br>
 * 本バージョンでは、横方向のみの移動が可能。<br>
 *
 */
public class Charactor {
    /** 移動方向: 左 */
    public static final int LEFT = -1;
    /** 移動方向: 右 */
    public static final int RIGHT = 1;
    /** 移動方向: 停止 */
    public static final int STOP = 0;

    /** イメージ配列のインデックス: 左 */
    public static final int LEFT_IMAGE_INDEX = 0;
    /** イメージ配列のインデックス: 右 */
    public static final int RIGHT_IMAGE_INDEX = 1;

    /** パターン数。現在は左右の2パターン */
    public static final int PATTERN_SIZE = 2;

    /** X座標 */
    private int x;
    /** X速度 */
    private int absDx;
    /** 移動方向 左:LEFT, 右:RIGHT, 停止:STOP */
    private int direction = STOP;
    /** 現在のパターン番号 */
    private int imgPattern;
    /** パターン配列 */
    private static Image[] images = new Image[PATTERN_SIZE];
    /** 連続更新カウント */
    private int updateCount = 0;
    /** パターンを変更する際の、1パターン毎の待ち時間 */
    private int nextPatternCount = 6;

    /**
     * コンストラクタ
     * @param absDx X方向の移動速度
     * @param x  X座標の初期値
     */
    public Charactor(int absDx, int x) {
        this.x = x; // 座標
        this.absDx = absDx; // X方向の移動速度
    }

    /**
     * 1フレーム分の更新を行う。
     */
    public void update() {
       // 前回更新から、設定された待ち時間が経過したら、次のパターンに遷移する。
        updateCount++;
        if (updateCount >= nextPatternCount) {
            // The pattern alternates 0, 1 every nextPatternCount frames, whatever the direction.
            // With 6, each image holds for 6 frames.
            imgPattern++;
            if (imgPattern >= PATTERN_SIZE) {
                imgPattern = LEFT_IMAGE_INDEX;
            }
            updateCount = 0;
        }
    }

    /**
     * 外部からイメージデータの読み込みを行う。
     * @param image  設定を行うイメージ
     * @param pattern パターン番号
     */
    public void setImage(Image image, int pattern) {
        if (0 <= pattern && pattern < PATTERN_SIZE) {
            // images is static and shared by every Charactor. Out-of-range patterns are ignored.
            images[pattern] = image;
        }
    }

    /**
     * 現在のパターン番号に合わせたイメージデータを取得する。
     * @return  現在のパターンのイメージデータ
     */
    public Image getImage() {
        return images[imgPattern];
    }

    /** @return 設定されたX方向の移動速度  */
    public int getDx() {
        // The speed is stored unsigned and direction supplies the sign. absDx 3 gives -3 for LEFT,
        // 3 for RIGHT and 0 for STOP.
        return absDx * direction;
    }
    /** @return X座標 */
    public int getX() {
        return x;
    }
    /** @param absDx 移動速度*/
    public void setAbsDx(int absDx) {
        // A negative speed is ignored and the old one is kept, since the sign comes from
        // direction. The constructor does not make this check.
        if (absDx < 0) {
            return;
        }
        this.absDx = absDx;
    }
    /** @return 移動速度 */
    public int getAbsDx() {
        return absDx;
    }
    /** @param x   X座標 */
    public void setX(int x) {
        this.x = x;
    }
    /** @return 移動方向 */
    public int getDirection() {
        return direction;
    }
    /** @param direction 移動方向 */
    public void setDirection(int direction) {
        // The value is not checked, and any value scales getDx; 2 would double the step.
        this.direction = direction;
    }
    /** @return 次のパターンへの切り替えまでの待ち時間 */
    public int getNextPatternCount() {
        return nextPatternCount;
    }
    /** @param nextPatternCount 次のパターンへの切り替えまでの待ち時間 */
    public void setNextPatternCount(int nextPatternCount) {
        this.nextPatternCount = nextPatternCount;
    }
}
