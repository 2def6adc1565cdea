/*
 * Shows a game canvas with Exit and Reset commands and drives it from a background thread that
 * updates the game and requests a repaint about every 20 ms. The thread field works as the stop
 * flag: startApp starts a new loop thread, and pauseApp or destroyApp clear the field so the
 * running loop ends.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;


public class lastkadai extends MIDlet
implements CommandListener,Runnable {


    private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
    /**
     * Priority 1 ranks Exit ahead of Reset's 2 when the device orders commands.
     */
    private Command exitCommand=new Command("Exit",Command.SCREEN,1);
    private gameCanvas canvas = new gameCanvas(); // インスタンスを生成  


    /**
     * Volatile so the loop thread sees the null written by the lifecycle methods from another
     * thread.
     */
    private volatile Thread thread; //Threadクラスの変数thread の宣言 


    public lastkadai(){ // コンストラクタメソッド

        canvas.addCommand(exitCommand);
        canvas.addCommand(resetCommand);
        canvas.setCommandListener(this);
        Display.getDisplay(this).setCurrent(canvas);


    }

    public void startApp(){ // startAppメソッド // スレッドを生成、スレッドを開始
        thread=new Thread(this);
        thread.start();

        

        
    }

    public void pauseApp(){ thread = null; } // pauseAppメソッド

    public void destroyApp(boolean u){ thread = null; } // destroyAppメソッド

    // Runnableのrunメソッドを実装
    public void run( ) {
        // After a pause and restart the field holds a newer thread, so the old loop exits at its
        // next check.
        while (thread == Thread.currentThread()) {
            try{
                // sleep pauses this loop thread; an interrupt is ignored, so the
                // loop keeps running at roughly 50 steps per second.
                Thread.sleep(20); //20ミリ秒スリープ 
            }catch(InterruptedException e){} // whileが繰り返し実行、0.02secごとに動作、updateGamemethodの呼び出し 
            canvas.updateGame(); //gameCanvasへの参照
            canvas.repaint( ); // Canvasの表示更新 //updateの呼び出し後に呼ばれるpaintメソッドの表示前に配置


        }
    }

    public void commandAction(Command c, Displayable d){
        if(c==resetCommand){
            canvas.initGame();
        }else if(c==exitCommand){
            // Clears the thread field so the loop stops before the MIDlet reports itself
            // destroyed.
            destroyApp(false);
            notifyDestroyed();
        }
        
    }


}
