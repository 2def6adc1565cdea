/*
 * Hosts gameCanvas0511 as a MIDlet. The constructor shows it with Exit and Reset commands.
 * startApp starts a loop that sleeps 20 ms, then updates and repaints the canvas. pauseApp or
 * destroyApp end that loop by clearing the thread field, which the loop checks on each pass.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * 
 * 重力で跳ねるボール (gameCanvas0511) のMIDletクラス
 * 
 */
public class Game0511 extends MIDlet implements CommandListener, Runnable {

	/** リセットコマンド */
	private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
	/** 終了コマンド */
	private Command exitCommand = new Command("Exit", Command.SCREEN, 1);
	/** キャンバスクラス */
	private gameCanvas0511 canvas = new gameCanvas0511();
	/** スレッド */
	private volatile Thread thread;

	public Game0511() {
		canvas.addCommand(exitCommand);
		canvas.addCommand(resetCommand);
		canvas.setCommandListener(this);
		Display.getDisplay(this).setCurrent(this.canvas);
	}

	public void startApp() {
		this.thread = new Thread(this);
		this.thread.start();
	}

	public void pauseApp() { thread = null; }

	public void destroyApp(boolean unconditional) { thread = null; }

	public void commandAction(Command c, Displayable d) {
		if (c == resetCommand) {
			this.canvas.initGame();
		} else if (c == exitCommand) {
			this.destroyApp(false);
			this.notifyDestroyed();
		}
	}

	public void run() {
		// Comparing with the current thread means a loop left over from before a resume also
		// exits, so only the newest thread keeps ticking.
		while (thread == Thread.currentThread()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException ie) {
			}
			canvas.updateGame();
			canvas.repaint();
		}
	}

}
