/*
 * Player fighter with 50 life and speed 6000, plus charge thresholds in milliseconds per command
 * for short, medium and full attacks; command 4 and any other value share the last return of each
 * method.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

	public class Player extends Charactor{

		public Player(){
			life = 50;
			speed = 6000;

			//画像読み込みとエラー表示
			try{
			face = Image.createImage("/ako.png");
			}catch(IOException e){
				System.out.println("Cannnot read png");
			}
		}

		//攻撃段階ごとに必要な溜め時間
		public int s_attack(int command){
			if(command == 1) return 1000;//剣
			if(command == 2) return 2000;//魔法
			if(command == 3) return 3000;//弓
			return 2000;//クリスタル
		}

		public int m_attack(int command){
			if(command == 1) return 3000;
			if(command == 2) return 5000;
			if(command == 3) return 5000;
			return 4000;
		}

		public int l_attack(int command){
			if(command == 1) return 6000;
			if(command == 2) return 6000;
			if(command == 3) return 6000;
			return 6000;
		}


		//バーの表示カウント（60ドット以上は60にする）
		public int timebar(){
			// Scales elapsed time against speed to a bar of at most 60 pixels; e.g. 3000 ms at
			// speed 6000 gives 30.
			int n = (int)(60L * time()/ speed );
			if(n>60) n = 60;
			return n;

		}

	}
