/*
 * Runs a two-sided lane battle on a MIDP Canvas. The player's soldiers climb from a base band at
 * the bottom of a 143-pixel field, and the enemy's soldiers descend from a band at the top. A
 * soldier that crosses the far band shrinks it, and the band's height is that side's HP. Each side
 * buys soldiers from three boxes with funds that grow over time; the enemy's buying is driven by
 * timers and random draws inside updateGame. Each frame updateGame advances the shared fields and
 * paint draws them, while keyPressed changes the same fields (funds, boxes, bar, gameState)
 * between frames.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class gameCanvas extends Canvas {// 本体 フィールドに全部書いてしまった ^^;

	Random rand = new Random();
	/**
	 * Index 0 is never loaded; the image numbers stored in box and soldier rows are used directly
	 * as indices.
	 */
	private Image[] imgs = new Image[8];// 兵の画像 1～6が兵、7が倒れた兵

	private Image title;// タイトル画像

	int setumei = 0;// 解説画面
	/**
	 * Only state 0 runs the battle every frame. States 1 and 2 pause 3 s and then restart; 3 shows the
	 * title for 1 s, then moves to 4.
	 */
	int gameState = 3;// ステートマシーンもどき
	// 0なら対戦中
	// 1なら敗北→restart
	// 2なら勝利→restart
	// 3なら開始画面→4へ
	// 4ならメニュー画面(8キーで0へ)
	int jijin = 60;// 自陣HP
	/**
	 * Both HP values are also pixel heights: paint draws each base as a band this tall, and
	 * updateGame compares soldier y against the band edges.
	 */
	int tekijin = 60;// 敵陣HP

	/**
	 * paint draws the menus over the bands, so only HP minus menu pixels of each band shows.
	 * updateGame ends the battle once an HP falls to menu or less, so 60 HP shows 40 pixels and
	 * takes 40 damage.
	 */
	int menu = 20;// メニュー部分の高さ

	int boxx = 15;// 召喚ボックスらのサイズ

	int shikin = 1;// 自分の資金
	int tekishikin = 1;// 同じく敵
	/**
	 * updateGame counts this from 1 to 29 and wraps it, so funds, movement and fights happen on
	 * one call in 29.
	 */
	int jikansa = 1;// 1のときだけ資金増加・移動・交戦を行う
	/* この中に召喚させる兵の性質を書く */
	int[][] box = new int[7][7];
	/**
	 * Player boxes use these three scalar flags, while enemy boxes 4 to 6 use boxflag[4..6]. A
	 * flag of 1 means the box can be used and its image is drawn; 0 means it is empty.
	 */
	int boxflag1 = 1;// 召喚状況
	int boxflag2 = 1;
	int boxflag3 = 1;
	int[] boxflag= new int [7] ;
	/**
	 * While smode is 1, keys 1 to 3 reroll a box for 20 and key 5 rerolls all three for 40 instead
	 * of spawning; paint outlines the player menu in red.
	 */
	int smode = 0;//秘儀モード
	// box: 1～3が自分、4～6が敵
	// 1画像 2兵種
	// 3手間暇(コスト) 4残り

	int pendingImage; // 召喚待ち画像保持
	/**
	 * keyPressed copies these from the chosen box just before heishisakusei reads them.
	 */
	int pendingType; // 召喚待ち兵種保持
	int pendingCost; // 召喚待ち手間暇保持

	//兵士作成
	int heishinum = 0;// 作られた兵の数を記録
	/**
	 * Only slots 1 up to heishinum are moved, drawn and fought; heishisakusei wraps that count at
	 * 6, so higher slots stay idle. Column 8 is filled by kousen for each fight.
	 */
	int[][] heishi = new int[101][10];
	// 1画像 2兵種 3手間暇 4体力 5フィールド上のx座標
	// 6y座標 7生存 8白兵値
	int barx = 65;// 召喚位置を示すバーのx座標

	// メインループ
	int timecount = 0;
	/**
	 * shutugeki or shuffle set this to 1 when the enemy cannot pay or its box is empty, and it
	 * returns to 0 every 100th frame. While it is 1, the 50% roll before each attack attempt is
	 * skipped.
	 */
	int setuyaku = 0;

	// 選んだナンバーを情報として記憶
	int boxnum;

	// 迎撃用敵兵
	int tekiheishinum = 0;
	/**
	 * Same column layout as heishi; shutugeki wraps its count at 11.
	 */
	int[][] tekiheishi = new int[101][10];

	int tekibarx = 65;// 敵兵の出現x座標

	public gameCanvas() { // コンストラクタ

		/***** タイトル画像を読む *****/
		try {
			title = Image.createImage("/title.png"); // タイトル
		} catch (IOException e) {
			System.out.println("Cannnot read png");
		}
		/***** 画像を読み込む *****/
		try {
			for (int i = 1; i <= 7; i++) {
				// Loads img1.png to img7.png into indices 1 to 7.
				imgs[i] = Image.createImage("/img" + i + ".png");
			}
		} catch (IOException e) {
			System.out.println("Cannnot read png");
		}

		// Rolls all six boxes and resets funds; HP and soldier slots keep their field values until
		// restart.
		initGame();
	}

	/********** 開始 or リスタート **********/
	public void initGame() {

		boxflag1 = 1;
		boxflag2 = 1;
		boxflag3 = 1;
		boxflag[4] = 1;
		boxflag[5] = 1;
		boxflag[6] = 1;
		shikin = 1;
		tekishikin = 1;

		/*********** 召喚ボックスのランダム ***********/
		for (int i = 1; i <= 6; i++) {
			// a, from 1 to 6, is the image number, and the type follows in pairs: 1-2 gives 1, 3-4
			// gives 2, 5-6 gives 3. Odd images cost 10 and even ones 20, and b, from 2 to 10, is
			// the box's soldier count. For a = 4 the result is type 2, cost 20.
			int a = rand(1, 6); // 1～6の乱数を取得
			int b = rand(2, 10);
			box[i][1] = a;
			if (a < 3) { // 兵種決め
				box[i][2] = 1;
			}
			if (a >= 3 && a < 5) {
				box[i][2] = 2;
			}
			if (a >= 5) {
				box[i][2] = 3;
			}
			if (a % 2 != 0) {
				box[i][3] = 10;// 手間暇決め
			} else {
				box[i][3] = 20;
			}
			box[i][4] = b;// 箱の残り
		}
	}

	/********** リスタートするときだけ呼ばれる **********/
	private void restart() {

		// Resets both bases to 60 and both soldier counts to 0, so no slot is moved, drawn or
		// fought until new soldiers are made.
		jijin = 60;
		tekijin = 60;

		// ここで兵の消去
		heishinum = 0;
		tekiheishinum = 0;
		for (int i = 1; i < 11; i++) { // フィールドから兵の位置を移す
			// Slots 1 to 10 get their y put back on their spawn rows.
			heishi[i][6] = 143 - menu - 15;
		}
		for (int i = 1; i < 11; i++) { // フィールドから兵の位置を移す
			tekiheishi[i][6] = menu;
		}

		initGame();
	}

	private void shuffle() {// 敵の空いた箱を入れ替える
		// Rerolls the enemy box named by the boxnum field, which callers set first, for 20 funds.
		// With less than 20 it only sets setuyaku.
		if (tekishikin < 20) {// 資金不足なら節約
			setuyaku = 1;
		}

		if (tekishikin >= 20) {
			tekishikin -= 20;

			int a = rand(1, 6); // 1～6の乱数を取得
			int b = rand(2, 10);
			box[boxnum][1] = a;
			if (a < 3) { // 兵種決め
				box[boxnum][2] = 1;
			}
			if (a >= 3 && a < 5) {
				box[boxnum][2] = 2;
			}
			if (a >= 5) {
				box[boxnum][2] = 3;
			}
			if (a % 2 != 0) {
				box[boxnum][3] = 10;// 手間暇決め
			} else {
				box[boxnum][3] = 20;
			}
			box[boxnum][4] = b;// 箱の残り

			boxflag[boxnum] = 1;
		}
	}

	private void tekiallshuffle() {// 敵の箱をぜんぶ入れ替える
		// With less than 40 nothing changes, and setuyaku is not touched.
		if (tekishikin >= 40) {
			tekishikin -= 40;

			for (int i = 4; i <= 6; i++) {
				int a = rand(1, 6); // 1～6の乱数を取得
				int b = rand(2, 10);
				box[i][1] = a;
				if (a < 3) { // 兵種決め
					box[i][2] = 1;
				}
				if (a >= 3 && a < 5) {
					box[i][2] = 2;
				}
				if (a >= 5) {
					box[i][2] = 3;
				}
				if (a % 2 != 0) {
					box[i][3] = 10;// 手間暇決め
				} else {
					box[i][3] = 20;
				}
				box[i][4] = b;// 箱の残り
				boxflag[i] = 1;
			}
		}
	}

	private void shutugeki() {// 敵兵の出撃
		// Spawns one enemy soldier from box boxnum, which the caller sets, when the enemy can pay
		// that box's cost and the box is not empty.
		int spawnColumn;// 出現列

		if (tekishikin < box[boxnum][3] || boxflag[boxnum] == 0 ) {// 資金不足か箱が空なら節約
			setuyaku = 1;
		}

		if (tekishikin >= box[boxnum][3] && boxflag[boxnum] == 1) {
			tekishikin -= box[boxnum][3]; //しきんしょうひ

			// Column 1 to 5 maps to x 5, 35, 65, 95 or 125, the same positions barx can take.
			// Enemy and player soldiers in one lane therefore get equal x, which kousen requires.
			spawnColumn = rand(1, 5);

			if (spawnColumn == 1) {
				tekibarx = 5;
			}

			if (spawnColumn == 2) {
				tekibarx = 35;

			}

			if (spawnColumn == 3) {
				tekibarx = 65;

			}

			if (spawnColumn == 4) {
				tekibarx = 95;
			}

			if (spawnColumn == 5) {
				tekibarx = 125;
			}
			tekiheishinum++;

			tekiheishi[tekiheishinum][1] = box[boxnum][1]; // 画像
			tekiheishi[tekiheishinum][2] = box[boxnum][2]; // 兵種
			tekiheishi[tekiheishinum][3] = box[boxnum][3]; // 手間暇
			// Every soldier starts with 20 HP, and a hit in kousen takes 4, 5 or 7.
			tekiheishi[tekiheishinum][4] = 20; // 体力
			tekiheishi[tekiheishinum][5] = tekibarx - 7;// x座標
			tekiheishi[tekiheishinum][6] = menu;// y座標
			tekiheishi[tekiheishinum][7] = 1; // 生存

			box[boxnum][4]--; //箱の残りを減らす

			if (box[boxnum][4] == 0) {
				boxflag[boxnum] = 0;}}

		// This runs on every call, even when nothing spawned. The 11th soldier is written to slot
		// 11 and then the count returns to 0, so every enemy slot leaves play and slots 1 to 10 go
		// back to the top row.
		if (tekiheishinum == 11) {// 兵生成１０が上限 11になったらリセット
			for (int i = 1; i < 11; i++) { // フィールドから兵の位置を移す
				tekiheishi[i][6] = menu;
			}
			tekiheishinum = 0;
			return;
		}
	}

	/********** 乱数 **********/
	private int rand(int start, int range) {
		// The second argument is the inclusive upper bound: >>>1 clears the sign bit, so the
		// remainder is 0 to range - start. So rand(2, 10) gives 2 to 10, and rand(0, 4) gives 0 to
		// 4.
		return (rand.nextInt() >>> 1) % (range - start + 1) + start;
	}

	/********** ゲーム状態更新 **********/
	public void updateGame() {

		// End states and the menu are handled first. After them comes one battle frame: funds,
		// movement and fights on the 29-call cycle, base damage and win checks on every call, then
		// enemy refills and attacks keyed to timecount.
		if (gameState == 1) { // 負けたら
			// Sleep so the win or lose banner stays on screen before the title returns.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			gameState = 3;
			restart();
			return;
		}
		if (gameState == 2) { // 勝ったら
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			gameState = 3;
			restart();
			return;
		}
		if (gameState == 4) { // メニュー画面
			// While the menu shows nothing advances, timecount included; only key 8 in keyPressed
			// leaves this state.
			return;
		}

		// After the one-second wait this frame falls through into the battle update once.
		if (gameState == 3) { // ちょっとウエイト
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			gameState = 4;
		}

		// Each cycle the player gains 2 and the enemy 4. A side gains only while under 200, so it
		// can pass 200 by one step: 199 + 2 = 201.
		if (jikansa == 1){ if (shikin < 200) {// ここで資金の増加量を設定　ここ2か所
				shikin += 2;
			}

			if (tekishikin < 200) {
				tekishikin += 4;
			}}

		if (jikansa == 1) { // 移動と交戦
			// Player soldiers move up 2 pixels per cycle and enemy soldiers down 4; fallen
			// soldiers keep their place.
			for (int i = 1; i <= heishinum; i++) {
				if (heishi[i][7] == 1) { // 味方兵を上へ移動
					heishi[i][6] = heishi[i][6] - 2;
				}
			}

			for (int i = 1; i <= tekiheishinum; i++) {
				if (tekiheishi[i][7] == 1) { // 敵兵を下へ移動
					tekiheishi[i][6] = tekiheishi[i][6] + 4;
				}
			}

			kousen();
		}

		jikansa++;
		if (jikansa == 30) {
			jikansa = 1;
		}

		// 陣に着いた兵の分だけHPを削る
		for (int i = 1; i <= heishinum; i++) {
			// Soldier y is its top edge. Once it is above the enemy band's lower edge, the soldier
			// leaves play, shows the fallen image, and half its cost comes off the band: 5 for
			// cost 10, 10 for cost 20.
			if (heishi[i][6] < tekijin) {
				heishi[i][7] = 0; // 0で退場
				tekijin -= heishi[i][3] / 2;
				heishi[i][1] = 7; // 画像の変更
			}
		}

		for (int i = 1; i <= tekiheishinum; i++) {
			// An enemy counts as arrived when its bottom edge, y + 15, passes the top of the
			// player band at 143 - jijin.
			if (tekiheishi[i][6] + 15 > 143 - jijin) {
				tekiheishi[i][7] = 0; // 0で退場
				jijin -= tekiheishi[i][3] / 2;
				tekiheishi[i][1] = 7; // 画像の変更
			}
		}

		if (tekijin <= menu) // 敵陣HPがmenu以下で勝ち
			gameState = 2;

		// This is checked after the win test, so if both bases fall in one frame the state ends as
		// a loss.
		if (jijin <= menu) // 自陣HPがmenu以下で負け
			gameState = 1;

		// 敵の自動行動
		timecount++;

		// timecount only grows on frames that reach here, so the menu and end screens do not
		// advance the enemy's timers.
		if (timecount % 100 == 0) // 100フレームにいっぺん敵の箱を補充
		{
			setuyaku = 0;

			// First there is a 1 in 5 chance to reroll all enemy boxes for 40. Then each empty
			// enemy box is refilled for 20 while funds last, and boxnum passes the box number to
			// shuffle.
			if (rand(0, 4) == 0	) { // 1/5で全部入れ替え
				tekiallshuffle();
			}
			if (boxflag[4] == 0) {
				boxnum = 4;
				shuffle(); // リスト1 だよ 敵
		}
			if (boxflag[5] == 0) {
				boxnum = 5;
				shuffle(); // リスト2 だよ 敵
			}
				if (boxflag[6] == 0) {
					boxnum = 6;
					shuffle(); // リスト3 だよ 敵
				}
			}

		{
		int x = 0;
		// When setuyaku is 1 the coin is skipped and x stays 0, so an attempt is made on every
		// 30th frame; otherwise half of those frames are skipped.
		if	(setuyaku ==0){x=rand(0, 1);}

		if (timecount % 30 == 0 && x == 0 ) // 30フレームにいっぺん敵侵略
		{

			// Only 1, 2 or 3 out of 1 to 9 picks a box, so a roll sends a soldier at most a third
			// of the time. shutugeki may still decline for lack of funds or an empty box.
			int b = rand(1, 9);
			
			if (b == 1) {
				boxnum = 4;
				shutugeki();
			}

			if (b == 2) {
				boxnum = 5;
				shutugeki();
			}

			if (b == 3) {
				boxnum = 6;
				shutugeki();
			}

		}
		}




	}

	/********** キー操作 **********/
	protected synchronized void keyPressed(int key) {

		// Keys act in every game state, not only during a battle. Left and right move the bar in
		// steps of 30 within 5 to 125, the five spawn columns.
		int gameAction = getGameAction(key);

		if (gameAction == Canvas.RIGHT) {
			if (barx < 125) {
				barx += 30;
			}
		} else {
			if (gameAction == Canvas.LEFT) {
				if (barx > 5) {
					barx -= 30;
				}
			}
		}
		// キーで箱選択
		if (key == Canvas.KEY_NUM1) {
			// In normal mode the box must be non-empty and affordable. The cost is paid, the box
			// is copied into the pending fields, and heishisakusei spawns at the bar; keys 2 and 3
			// do the same for their boxes.
			if (smode == 0) {
				if (boxflag1 == 1 && shikin >= box[1][3]) {
					shikin -= box[1][3];
					pendingImage = box[1][1];// 召喚待ち画像保持
					pendingType = box[1][2];// 召喚待ち兵種保持
					pendingCost = box[1][3];// 召喚待ち手間暇保持
					box[1][4]--;// 箱の残りを1マイナスする
					if (box[1][4] == 0) {
						boxflag1 = 0;
					}
					heishisakusei();
				}

			} else {// 秘儀モードでは箱の中身を入れ替える
				// The reroll costs 20 whether or not the box is empty. smode is turned off only
				// when the reroll is paid, so with too few funds it stays on.
				if (shikin >= 20) {
					shikin -= 20;
					int a = rand(1, 6); // 1～6の乱数を取得
					int b = rand(2, 10);
					box[1][1] = a;
					if (a < 3) { // 兵種決め
						box[1][2] = 1;
					}
					if (a >= 3 && a < 5) {
						box[1][2] = 2;
					}
					if (a >= 5) {
						box[1][2] = 3;
					}
					if (a % 2 != 0) {
						box[1][3] = 10;// 手間暇決め
					} else {
						box[1][3] = 20;
					}
					box[1][4] = b;// 箱の残り
					smode = 0;
					boxflag1 = 1;
				}
			}
		}
		if (key == Canvas.KEY_NUM2) { // ここでボックス選択
			if (smode == 0) {
				if (boxflag2 == 1 && shikin >= box[2][3]) {
					shikin -= box[2][3];
					pendingImage = box[2][1];// 召喚待ち画像保持
					pendingType = box[2][2];// 召喚待ち兵種保持
					pendingCost = box[2][3];// 召喚待ち手間暇保持
					box[2][4]--;// 箱の残りを1マイナスする
					if (box[2][4] == 0) {
						boxflag2 = 0;
					}
					heishisakusei();
				}

			} else {// 秘儀モードでは箱の中身を入れ替える
				if (shikin >= 20) {
					shikin -= 20;
					int a = rand(1, 6); // 1～6の乱数を取得
					int b = rand(2, 10);
					box[2][1] = a;
					if (a < 3) { // 兵種決め
						box[2][2] = 1;
					}
					if (a >= 3 && a < 5) {
						box[2][2] = 2;
					}
					if (a >= 5) {
						box[2][2] = 3;
					}
					if (a % 2 != 0) {
						box[2][3] = 10;// 手間暇決め
					} else {
						box[2][3] = 20;
					}
					box[2][4] = b;// 箱の残り
					smode = 0;
					boxflag2 = 1;
				}
			}
		}
		if (key == Canvas.KEY_NUM3) {
			if (smode == 0) {
				if (boxflag3 == 1 && shikin >= box[3][3]) {
					shikin -= box[3][3];
					pendingImage = box[3][1];// 召喚待ち画像保持
					pendingType = box[3][2];// 召喚待ち兵種保持
					pendingCost = box[3][3];// 召喚待ち手間暇保持
					box[3][4]--;// 箱の残りを1マイナスする
					if (box[3][4] == 0) {
						boxflag3 = 0;
					}
					heishisakusei();
				}

			} else {// 秘儀モードでは箱の中身を入れ替える
				if (shikin >= 20) {
					shikin -= 20;
					int a = rand(1, 6); // 1～6の乱数を取得
					int b = rand(2, 10);
					box[3][1] = a;
					if (a < 3) { // 兵種決め
						box[3][2] = 1;
					}
					if (a >= 3 && a < 5) {
						box[3][2] = 2;
					}
					if (a >= 5) {
						box[3][2] = 3;
					}
					if (a % 2 != 0) {
						box[3][3] = 10;// 手間暇決め
					} else {
						box[3][3] = 20;
					}
					box[3][4] = b;// 箱の残り
					smode = 0;
					boxflag3 = 1;
				}
			}
		}

		if (key == Canvas.KEY_NUM4) { // 秘儀モード
			if (smode == 0) {
				smode = 1;
			} else {
				smode = 0;
			}

		}
		// Works only while smode is on: for 40 it marks all three player boxes usable, rerolls
		// them and turns smode off.
		if (key == Canvas.KEY_NUM5) {
			if (smode == 1) {
				if (shikin >= 40) {
					shikin -= 40;
					boxflag1 = 1;
					boxflag2 = 1;
					boxflag3 = 1;
					allshuffle();
					smode = 0;
				}
			}

		}
		
		// Starts or resumes the battle from any state, including the menu and the title.
		if (key == Canvas.KEY_NUM8) { // 宣戦布告
			gameState = 0;
		}

		// The explanation overlay is drawn over everything else, and updateGame keeps running
		// under it.
		if (key == Canvas.KEY_NUM9) {
			if (setumei == 0) {
				setumei = 1;
			} else {
				if (setumei == 1) {
					setumei = 0;
				}
			}
		}
	}

	private void allshuffle() { // 自分の箱をぜんぶ入れ替える
		// Uses the same draw as initGame; the caller pays and sets the three flags.
		for (int i = 1; i <= 3; i++) {
			int a = rand(1, 6); // 1～6の乱数を取得
			int b = rand(2, 10);
			box[i][1] = a;
			if (a < 3) { // 兵種決め
				box[i][2] = 1;
			}
			if (a >= 3 && a < 5) {
				box[i][2] = 2;
			}
			if (a >= 5) {
				box[i][2] = 3;
			}
			if (a % 2 != 0) {
				box[i][3] = 10; // 手間暇決め
			} else {
				box[i][3] = 20;
			}
			box[i][4] = b;// 箱の残り
		}
	}

	/********** 描写 **********/
	public synchronized void paint(Graphics g) { // synchronized
													// paintをしている間は他のmodifyを制限

		g.setColor(0xFFFFFF); // 背景を白で塗りつぶす
		// Draw order matters: bands first, then the menus over them, then boxes, text and
		// soldiers, then the state overlays, with the explanation last so it covers everything.
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0x8888ff);
		// The player band spans y 143 - jijin to 143; the code uses a fixed 143-pixel field rather
		// than getHeight().
		g.fillRect(0, 143 - jijin, getWidth(), jijin); // 自陣

		g.setColor(0xff8888);
		g.fillRect(0, 0, getWidth(), tekijin); // 敵陣

		g.setColor(0x000077);
		g.fillRect(0, 143 - menu, getWidth(), menu); // 自分のメニュー

		if (smode == 1) {
			g.setColor(0xFF0000);
			g.drawRect(0, 143 - menu, getWidth() - 1, menu); // 秘儀モード明確化
		}

		g.setColor(0x770000);
		g.fillRect(0, 0, getWidth(), menu); // 敵のメニュー

		g.setColor(0xFFFFFF);
		g.fillRect(2, 143 - menu, boxx, 20); // 召喚ボックス1
		g.fillRect(37, 143 - menu, boxx, 20); // 召喚ボックス2
		g.fillRect(72, 143 - menu, boxx, 20); // 召喚ボックス3
		g.fillRect(2, 0, boxx, 20); // 敵の召喚ボックス
		g.fillRect(37, 0, boxx, 20); // 敵の召喚ボックス
		g.fillRect(72, 0, boxx, 20); // 敵の召喚ボックス

		g.drawLine(107, 143 - menu, 107, 143); // 資金欄の区切り
		g.drawLine(107, 0, 107, menu);

		g.setColor(0xFFFFFF); // ばー
		g.drawLine(barx, 111, barx + 5, 121);
		g.drawLine(barx, 111, barx - 5, 121);
		g.drawLine(barx - 5, 121, barx + 5, 121);

		// 箱ごとの手間暇の数字を出す
		g.drawString("" + box[1][3] + "", 19, 135 - 7, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + box[2][3] + "", 54, 135 - 7, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + box[3][3] + "", 89, 135 - 7, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + box[4][3] + "", 19, 5, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + box[5][3] + "", 54, 5, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + box[6][3] + "", 89, 5, Graphics.TOP
				| Graphics.LEFT);

		// 資金
		g.setColor(0xFFFF00);
		g.drawString("" + shikin + "", 111, 135 - 7, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + tekishikin + "", 111, 5, Graphics.TOP
				| Graphics.LEFT);

		// Cost numbers are drawn for all six boxes even when empty, while a box's image shows only
		// when its flag is 1.
		if (boxflag1 == 1) {
			g.drawImage(imgs[box[1][1]], 2, 143 - menu, Graphics.LEFT
					| Graphics.TOP);
		}
		if (boxflag2 == 1) {
			g.drawImage(imgs[box[2][1]], 37, 143 - menu, Graphics.LEFT
					| Graphics.TOP);
		}
		if (boxflag3 == 1) {
			g.drawImage(imgs[box[3][1]], 72, 143 - menu, Graphics.LEFT
					| Graphics.TOP);

		}
		if (boxflag[4] == 1) {
			g.drawImage(imgs[box[4][1]], 2, 0, Graphics.LEFT
					| Graphics.TOP); // 敵の召喚ボックス
		}
		if (boxflag[5] == 1) {
			g.drawImage(imgs[box[5][1]], 37, 0, Graphics.LEFT
					| Graphics.TOP); // 敵の召喚ボックス
		}
		if (boxflag[6] == 1) {
			g.drawImage(imgs[box[6][1]], 72, 0, Graphics.LEFT
					| Graphics.TOP); // 敵の召喚ボックス
		}

		// 生成画像の表示
		for (int i = 1; i <= heishinum; i += 1) { // 人数に応じて描写
			// Fallen soldiers are still drawn, with image 7, until their count wraps.
			g.drawImage(imgs[heishi[i][1]], heishi[i][5], heishi[i][6],
					Graphics.LEFT | Graphics.TOP);
		}

		for (int i = 1; i <= tekiheishinum; i += 1) { // 人数に応じて描写
			g.drawImage(imgs[tekiheishi[i][1]], tekiheishi[i][5],
					tekiheishi[i][6], Graphics.LEFT | Graphics.TOP);
		}

		if (gameState == 1) { // 負けたら
			g.setColor(0x000000);
			g.fillRect(0, 60 - 2, getWidth(), 40);
			g.setColor(0xff0000);
			g.drawString("敗…略奪強姦された", 10, 60, Graphics.LEFT
					| Graphics.TOP);
		}

		if (gameState == 2) { // 勝ったら
			g.setColor(0x000000);
			g.fillRect(0, 60 - 2, getWidth(), 40);
			g.setColor(0x00FFFF);
			g.drawString("勝！敵陣を潰した！", 10, 60, Graphics.LEFT
					| Graphics.TOP);
		}

		if (gameState == 3) { // ちょっとウエイト

			g.drawImage(title, 0, 0, (Graphics.LEFT | Graphics.TOP));// タイトル
		}

		if (gameState == 4) { // メニュー画面
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xFFFFFF);
			g.drawString("〜THE 戦〜", 10, 20, Graphics.LEFT
					| Graphics.TOP);

			g.drawString("宣戦布告…８", 10, 80, Graphics.LEFT | Graphics.TOP);
			g.drawString("解説?…９", 10, 110, Graphics.LEFT | Graphics.TOP);
		}

		// 解説画面
		if (setumei == 1) {
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xFFFFFF);
			g.drawString("文字があまり入らず。", 10, 20, Graphics.LEFT
					| Graphics.TOP);
			g.drawString("readmeに記しました。", 10, 50, Graphics.LEFT
					| Graphics.TOP);

			g.drawString("退却…９", 10, 90, Graphics.LEFT | Graphics.TOP);
		}
	}

	private void heishisakusei() { // 選んだ箱から味方兵を生成
		// The new soldier takes the next slot at the bar's column, x = barx - 7, on the row just
		// above the menu, 143 - 20 - 15 = 108.
		heishinum++;

		heishi[heishinum][1] = pendingImage;
		heishi[heishinum][2] = pendingType;
		heishi[heishinum][3] = pendingCost;
		heishi[heishinum][4] = 20; // 体力
		heishi[heishinum][5] = barx - 7;
		heishi[heishinum][6] = 143 - menu - 15;
		heishi[heishinum][7] = 1; // 生存

		// When the sixth soldier is written the count returns to 0, so all six leave play, the new
		// one too, and are no longer drawn, moved or fought.
		if (heishinum == 6) { // 6体目でリセット

			for (int i = 1; i < 11; i++) { // フィールドから兵の位置を移す
				heishi[i][6] = 143 - menu - 15;
			}
			heishinum = 0;
			return;

		}
	}

	/********** 交戦判定 **********/

	private void kousen() {

		// Checks the counted player slots against the counted enemy slots in every pairing, as the
		// moves and the drawing do; slots past a wrap are out of play.
		for (int i = 1; i <= heishinum; i++) { // i番目の味方兵
			// A fight starts when both soldiers stand in one lane with equal x and the player's
			// top is at or above the enemy's bottom, y + 15, with both alive.
			for (int t = 1; t <= tekiheishinum; t++) {
				// 同じ列 敵兵と重なる 敵兵生存 味方兵生存
				if (heishi[i][5] == tekiheishi[t][5]
						&& heishi[i][6] <= tekiheishi[t][6] + 15
						&& tekiheishi[t][7] == 1 && heishi[i][7] == 1) {
					int av = 0;// 1なら味方が先攻
					int ev = 0;// 1なら味方が有利、2なら敵が有利

					// The costlier soldier strikes first. On equal cost, the type cycle decides (1
					// beats 2, 2 beats 3, 3 beats 1), and equal types give a 50/50 draw.
					if (heishi[i][3] > tekiheishi[t][3]) { // 手間暇長い
						av = 1;
						
					} else {
						if (heishi[i][3] < tekiheishi[t][3]) { // 手間暇短い

							av = 0;

						}

						else
						{// 相性

							if (heishi[i][2] == 1
									&& tekiheishi[t][2] == 2) {
								av = 1;
								
								ev = 1;

							} else {if (heishi[i][2] == 2
									&& tekiheishi[t][2] == 3) {
								av = 1;
								
								ev = 1;

							} else {if (heishi[i][2] == 3
									&& tekiheishi[t][2] == 1) {
								av = 1;
								
								ev = 1;

							} else {if (heishi[i][2] == 1
									&& tekiheishi[t][2] == 3) {
								
								av = 0;

							} else {if (heishi[i][2] == 2
									&& tekiheishi[t][2] == 1) {
								av = 0;

							} else {if (heishi[i][2] == 3
									&& tekiheishi[t][2] == 2) {
								av = 0;

							}

							else { // 兵種の相性もなし
								av = rand(0, 1);

								if (av == 0) {// 乱数
									av = 1;
									
								}

								else {
									av = 0;
								}
							}}}}}}}}


					// ev is 1 when the player's type beats the enemy's in that cycle, 2 when the
					// enemy's does, and 0 for equal types, whatever the costs.
					if (heishi[i][2] == 1
							&& tekiheishi[t][2] == 2) {
						ev = 1;

					}

					if (heishi[i][2] == 2
							&& tekiheishi[t][2] == 3) {
						ev = 1;

					}

					if (heishi[i][2] == 3
							&& tekiheishi[t][2] == 1) {
						ev = 1;

					}

					if (heishi[i][2] == 1
							&& tekiheishi[t][2] == 3) {
						ev = 2;

					}

					if (heishi[i][2] == 2
							&& tekiheishi[t][2] == 1) {
						ev = 2;

					}

					if (heishi[i][2] == 3
							&& tekiheishi[t][2] == 2) {
						ev = 2;

					}

					// 手間暇と相性から白兵値を決める

					if (heishi[i][3] == 20 && ev == 1) {
						// A hit takes 7 for cost 20 with advantage, 5 for cost 10 with advantage,
						// and 4 otherwise; each side reads its own advantage from ev.
						heishi[i][8] = 7;

					}

					if (heishi[i][3] == 20 && ev != 1) {
						heishi[i][8] = 4;

					}

					if (heishi[i][3] == 10 && ev == 1) {
						heishi[i][8] = 5;

					}

					if (heishi[i][3] == 10 && ev != 1) {
						heishi[i][8] = 4;

					}

					if (tekiheishi[t][3] == 20 && ev == 2) {
						tekiheishi[t][8] = 7;

					}

					if (tekiheishi[t][3] == 20 && ev != 2) {
						tekiheishi[t][8] = 4;

					}

					if (tekiheishi[t][3] == 10 && ev == 2) {
						tekiheishi[t][8] = 5;

					}

					if (tekiheishi[t][3] == 10 && ev != 2) {
						tekiheishi[t][8] = 4;

					}

					// Take a player with cost 20 and type 1 against an enemy with cost 10 and type
					// 2: the player strikes first, 7 against 4. Enemy HP goes 20 to 13, player 16,
					// enemy 6, player 12, enemy -1. The enemy falls and the player keeps 12 HP.
					if (av == 1) { // 先にこっち攻撃
						tekiheishi[t][4] = tekiheishi[t][4] - heishi[i][8];
						for (int j = 1; j <= 20; j++)// 交互に攻撃 最大20回
						{

							if (tekiheishi[t][4] <= 0) { // 死んだら交戦終了
								tekiheishi[t][1] = 7;
								tekiheishi[t][7] = 0;
								// return leaves kousen entirely, so at most one soldier falls per
								// call, and other overlapping pairs are checked again only on a
								// later cycle. Every hit takes at least 4 of at most 20 HP, so a
								// fight ends within five blows per side, well before the 20-round
								// cap.
								return;
							}
							heishi[i][4] = heishi[i][4] - tekiheishi[t][8];

							if (heishi[i][4] <= 0) { // 死んだら交戦終了
								heishi[i][1] = 7;
								heishi[i][7] = 0;
								return;
							}

							tekiheishi[t][4] = tekiheishi[t][4]
									- heishi[i][8];
						}

					}

					// This mirrors the branch above with the enemy striking first.
					if (av == 0) {// 先に敵が攻撃

						heishi[i][4] = heishi[i][4] - tekiheishi[t][8];
						for (int j=1; j <= 20; j++) {
							// 交互に攻撃 最大20回
							if (heishi[i][4] <= 0) { // 死んだら交戦終了
								heishi[i][1] = 7;
								heishi[i][7] = 0;
								return;
							}

							tekiheishi[t][4] = tekiheishi[t][4]
									- heishi[i][8];

							if (tekiheishi[t][4] <= 0) { // 死んだら交戦終了
								tekiheishi[t][1] = 7;
								tekiheishi[t][7] = 0;
								return;
							}
							heishi[i][4] = heishi[i][4] - tekiheishi[t][8];

						}
					}
				}

			}
		}

	}

}
