/*
 * Enemy fighter with 50 life and speed 5500 whose move is a random command 1 to 4 and power 1 to
 * 3, re-rolled by select; talk maps that pair to a line.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

	public class Enemy extends Charactor{

		Random rand = new Random();
		int command;
		int power;

		public Enemy(){
			life = 50;
			speed = 5500;//攻撃速度

			//画像読み込みとエラー表示
			try{
				face = Image.createImage("/hurry.png");
			}catch(IOException e){
				System.out.println("Cannnot read png");
			}
		}

		//2つの乱数作成
		public void select(){
			command = rand(1,4);//攻撃内容
			power = rand(1,3);//威力（高・中・低）
		}

		//喋る言葉（威力1は一つ目、2と3は二つ目の台詞）
		public String talk(){

			// Stays "ERROR" only if command is outside 1 to 4.
			String str = "ERROR";

			if(command == 1){
				if(power == 1)str = "小手調べよ…";
				if(power >= 2)str = "こんなのはどう？";
			}

			if(command == 2){
				if(power == 1)str = "行くわよ。";
				if(power >= 2)str = "貴方…駄目ね";
			}

			if(command == 3){
				if(power == 1)str = "終わりにするわ";
				if(power >= 2)str = "まだ戦うつもり？";
			}

			if(command == 4){
				if(power == 1)str = "やるわね…";
				if(power >= 2)str = "見損なわないで";
			}
			return str;
		}

		private int rand(int min, int max) {
			// Shifting out the sign bit keeps the remainder non-negative, so rand(1,3) returns 1,
			// 2 or 3.
			return (rand.nextInt() >>> 1) % (max - min + 1) + min;
		}

	}
