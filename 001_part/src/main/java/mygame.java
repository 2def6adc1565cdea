import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class mygame extends MIDlet implements CommandListener, Runnable {
	private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
	private Command exitCommand = new Command("Exit", Command.SCREEN, 1);

	private gameCanvas canvas = new gameCanvas();// ゲーム画面

	private volatile Thread thread;

	public mygame() {
		canvas.addCommand(exitCommand); // Canvas にコマンドを追加します
		canvas.addCommand(resetCommand);
		canvas.setCommandListener(this); // そしてコマンドリスナをセット
		Display.getDisplay(this).setCurrent(canvas);
		// 作った Canvas を画面に表示する
	}

	/**
	 * Each call to startApp starts a new update thread; the one before it ends at its next pass.
	 */
	public void startApp() {
		thread = new Thread(this);
		thread.start(); // スレッドを起動する
	}

	public void pauseApp() {
		thread = null;
	}

	public void destroyApp(boolean unconditional) {
		thread = null;
	}

	/** Reset か Exit が選択されたときに呼ばれる */
	public void commandAction(Command c, Displayable s) {
		if (c == resetCommand) {
			// Only refills boxes and money. Camp HP, soldiers and gameState are left unchanged.
			canvas.initGame();
		} else if (c == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		}
	}

	/** このスレッドが実行する処理 */
	public void run() {
		while (thread == Thread.currentThread()) {
			try {
				// One update and one repaint per loop pass. All frame counts in gameCanvas count
				// these passes, each at least 20 ms.
				Thread.sleep(20); // 20ミリ秒待つ
			} catch (InterruptedException ie) {
			}
			canvas.updateGame(); // ゲームの状態を更新します
			canvas.repaint(); // 再描画
		}
	}
}
