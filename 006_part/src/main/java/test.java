/*
 * Starts the same fireworks game: this MIDlet puts a gameCanvas with Exit and Reset commands on
 * screen, and its thread advances and redraws the game in a loop.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class test extends MIDlet implements CommandListener,Runnable {

    private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
    private Command exitCommand = new Command("Exit", Command.SCREEN, 1);

    private gameCanvas canvas = new gameCanvas();
	
	private volatile Thread thread;

    public test() {
		canvas.addCommand(exitCommand);
		canvas.addCommand(resetCommand);
		canvas.setCommandListener(this);
		
		Display.getDisplay(this).setCurrent(canvas);
    }

    public void startApp() {
    	// Each startApp call starts a new game loop thread; the one before it ends at its next pass.
    	thread = new Thread(this);
        thread.start();
    }

    public void pauseApp() {
        // Nulling thread stops the loop at its next check, so pausing halts game updates.
        thread = null;
    }

    public void destroyApp(boolean unconditional) {
        thread = null;
    }

    public void commandAction(Command c, Displayable s) {
		if (c == resetCommand) {
			canvas.initGame();
		
		} else if (c == exitCommand) {
			// Exit clears the loop thread before telling the platform that the MIDlet is finished.
			destroyApp(false);
			notifyDestroyed();
		}
    }

    public void run() {
		while (thread == Thread.currentThread()) {
			// At least 20 ms pass between ticks, so a full 2000-tick game takes at least 40
			// seconds.
			try{Thread.sleep(20);}catch(InterruptedException e){}
			canvas.updateGame();
			canvas.repaint();
		}
    }
}
