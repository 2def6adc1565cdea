/*
 * Cycles a background through three frames, moving to the next frame once every nextPatternCount
 * calls to update() and wrapping from the last frame back to the first. getImage() returns the
 * current frame from a static array shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 *
 * 背景のアニメーションパターンの管理を行う。<br>
 */
public class BackGround {

    /** パターン数 */
    public static int PATTERN_SIZE = 3;
    /** 現在のパターン番号 */
    private int imgPattern = 0;
    /** 連続更新カウント */
    private int updateCount = 0;
    /** 次のパターンに遷移するまでの待ち時間 */
    private int nextPatternCount = 3;
    /** イメージデータ */
    private static Image[] images = new Image[PATTERN_SIZE];

    /**
     * 1フレーム分の更新を行う。
     */
    public void update() {
        updateCount++;
        if (updateCount >= nextPatternCount) {
            imgPattern++;
            // With the default wait of 3 and three frames, the whole cycle repeats every 9
            // updates.
            if (imgPattern >= PATTERN_SIZE) {
                imgPattern = 0;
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
        // Out-of-range pattern numbers are ignored, so that slot keeps its old image.
        if (0 <= pattern && pattern < PATTERN_SIZE) {
            images[pattern] = image;
        }
    }
    /**
     *  現在のパターン番号に合わせたイメージデータを取得する。
     * @return 現在の状態に合わせたイメージデータ
     */
    public Image getImage() {
        return images[imgPattern];
    }

    /** @return 次のパターンに遷移するまでの待ち時間 */
    public int getNextPatternCount() { return nextPatternCount; }

    /** @param nextPatternCount 次のパターンに遷移するまでの待ち時間 */
    public void setNextPatternCount(int nextPatternCount) {
        this.nextPatternCount = nextPatternCount;
    }
}
