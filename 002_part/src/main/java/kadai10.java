/*
 * Drives a game loop on its own thread that calls the canvas's updateGame and then repaint every
 * 20 ms, while the Reset and Exit commands restart the game or end the app.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class kadai10 extends MIDlet 
    implements CommandListener, Runnable {

    // コマンド
    private Command resetCommand;
    private Command exitCommand;

    // キャンバス
    private gameCanvas canvas;

    // スレッド
    private volatile Thread thread;

    // コンストラクタ
    public kadai10() {
        resetCommand = new Command("Reset", Command.SCREEN, 2);
        exitCommand  = new Command("Exit",  Command.SCREEN, 1);
        canvas = new gameCanvas();
        canvas.addCommand(exitCommand);
        canvas.addCommand(resetCommand);
        canvas.setCommandListener(this);
        Display.getDisplay(this).setCurrent(canvas);
    }
    
    // アプリ開始
    public void startApp() {
        thread = new Thread(this);
        thread.start();
    }
    
    // アプリ停止
    public void pauseApp() {
        // Clearing the field makes run's loop condition false, so the running thread ends after
        // its current pass, and a later startApp starts a fresh one.
        thread = null;
    }
    
    // アプリ破棄
    public void destroyApp(boolean u) {
        thread = null;
    }

    // コマンド
    public void commandAction(Command c, Displayable d) {
        if (c == resetCommand) {
            canvas.initGame();
        } else if (c == exitCommand) {
            // Stops the loop first, then notifyDestroyed tells the platform the app is done.
            destroyApp(false);
            notifyDestroyed();
        }
    }

    // スレッド実行
    public void run() {
        while (thread == Thread.currentThread()) {
            try {
                // A 20 ms pause per pass gives at most 50 updates a second (1000 / 20).
                Thread.sleep(20);
            } catch (InterruptedException e) {}
            canvas.updateGame(); // ゲーム更新
            canvas.repaint();    // 再描画
        }
    }
}
