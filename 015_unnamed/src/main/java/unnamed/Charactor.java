/*
 * Base for both fighters: holds life, speed and face, and measures elapsed milliseconds from
 * startTime, which init resets and init2 sets half of speed in the past.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Charactor{
	int life;//体力
	int speed;//攻撃速度
	Image face;//顔
	long startTime;//時間カウント開始時間


	//プレイヤー,CPUの現在時間を取得
	public void init(){
		startTime = System.currentTimeMillis();
	}

	//CPUに測定開始時間をずらして代入
	public void init2(){
		startTime = System.currentTimeMillis() - (speed/2);

	}

	//経過時間を取得してリターン
	public long time(){
		return System.currentTimeMillis() - startTime;
	}

	//攻撃速度と経過時間を比較して行動優先権（判定１）
	public boolean initiative(){
		if(time() >= speed){
			return true;
		}else{
			return false;
		}
	}

}
