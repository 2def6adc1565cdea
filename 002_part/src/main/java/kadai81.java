/*
 * Keeps a game canvas updated and redrawn by a background thread that runs while the volatile
 * thread field still refers to it. startApp sets that field and pauseApp and destroyApp clear it,
 * so it acts as the stop signal. Reset reinitialises the canvas's game.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class kadai81 extends MIDlet 
    implements CommandListener, Runnable {

    // コマンド
    private Command resetCommand;
    private Command exitCommand;

    // キャンバス
    private gameCanvas canvas;

    // スレッド
    private volatile Thread thread;

    // コンストラクタ
    public kadai81() {
        // コマンド作成
        resetCommand = new Command("Reset", Command.SCREEN, 2);
        exitCommand  = new Command("Exit",  Command.SCREEN, 1);

        // キャンバス
        canvas = new gameCanvas();
        canvas.addCommand(exitCommand);
        canvas.addCommand(resetCommand);
        canvas.setCommandListener(this);
        Display.getDisplay(this).setCurrent(canvas);
    }

    // アプリ起動
    public void startApp() {
        thread = new Thread(this);
        thread.start();
    }
    
    // アプリ停止
    public void pauseApp() {
        // The field is volatile, so the loop thread sees the null and exits after its current
        // pass.
        thread = null;
    }
    
    // アプリ破棄
    public void destroyApp(boolean u) {
        thread = null;
    }

    // コマンドアクション
    public void commandAction(Command c, Displayable d) {
        if (c == resetCommand) {
            canvas.initGame();
        } else if (c == exitCommand) {
            // Clears the field so the loop ends, then notifyDestroyed asks the platform to end the
            // app.
            destroyApp(false);
            notifyDestroyed();
        }
    }

    // スレッド実行
    public void run() {
        // Because this is an identity check, only the thread most recently stored by startApp
        // keeps running.
        while (thread == Thread.currentThread()) {
            try {
                // An interrupted sleep is ignored, and the pass still updates and repaints.
                Thread.sleep(20);
            } catch (InterruptedException e) {
    
            }

            // ゲーム更新
            canvas.updateGame();
            // 再描画
            canvas.repaint();
        }
    }
}
