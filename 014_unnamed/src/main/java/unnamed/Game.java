package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * 
 * ゲームのMIDletクラス
 * 
 */
public class Game extends MIDlet implements CommandListener, Runnable {

	/** リセットコマンド */
	private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
	/** 終了コマンド */
	private Command exitCommand = new Command("Exit", Command.SCREEN, 1);
	/** キャンバスクラス */
	private gameCanvas canvas = new gameCanvas();
	/** スレッド */
	private volatile Thread thread;

	/**
	 * コンストラクタ
	 */
	public Game() {
		canvas.addCommand(exitCommand);
		canvas.addCommand(resetCommand);
		canvas.setCommandListener(this);
		// The canvas is made current in the constructor, before startApp runs.
		Display.getDisplay(this).setCurrent(this.canvas);
	}
	/**
	 * アプリケーションTHREADの立ち上げを行う。
	 */
	public void startApp() {
		this.thread = new Thread(this);
		this.thread.start();
	}
	/**
	 * 中断時の処理
	 */
	public void pauseApp() { thread = null; }
	/**
	 * 終了時の処理
	 */
	public void destroyApp(boolean unconditional) { thread = null; }

	/**
	 * 各種コマンドを処理する。
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == resetCommand) {
			this.canvas.initGame();
		} else if (c == exitCommand) {
			this.destroyApp(false);
			// The platform does not call destroyApp after notifyDestroyed, so it is called first
			// here.
			this.notifyDestroyed();
		}
	}

	/**
	 * スレッド処理<br>
	 * 20ms間隔で1フレーム分の更新を行い、再描画を実行する。
	 */
	public void run() {
		while (thread == Thread.currentThread()) {
			try {
				// The loop ends on a pause or at the end; an interrupt only cuts the wait short.
				// Each frame takes 20 ms plus the update time.
				Thread.sleep(20);
			} catch (InterruptedException ie) {
			} // end of try..catch
			canvas.updateGame();
			// repaint only requests a paint, so painting happens apart from this loop.
			canvas.repaint();
		}
	}

}
