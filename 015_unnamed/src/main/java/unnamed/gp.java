/*
 * Starts the game: the constructor shows the canvas with Exit and Reset commands, and startApp
 * runs a loop that updates and repaints it about every 20 ms. pauseApp and destroyApp clear
 * thread, and the loop stops once the field no longer matches the running thread; volatile makes
 * that write visible to it. Reset calls initGame on the same canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class gp extends MIDlet implements CommandListener, Runnable {

  private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
  private Command exitCommand = new Command("Exit", Command.SCREEN, 1);
  private gameCanvas canvas = new gameCanvas();

  private volatile Thread thread;

  public gp() {
    canvas.addCommand(exitCommand);
    canvas.addCommand(resetCommand);
    canvas.setCommandListener(this);
    Display.getDisplay(this).setCurrent(canvas);
  }

  public void startApp() {
    thread = new Thread(this);
    thread.start();
  }

  public void pauseApp() {
    thread = null;
  }

  public void destroyApp(boolean unconditional) {
    thread = null;
  }

  public void commandAction(Command c, Displayable s) {
    if (c == resetCommand) {
      canvas.initGame();
    } else if (c == exitCommand) {
      destroyApp(false);
      notifyDestroyed();
    }
  }

  public void run() {
    while (thread == Thread.currentThread()) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
      }
      canvas.updateGame();
      canvas.repaint();
    }
  }
}
