/*
 * Hosts the game canvas as the MIDlet, adds Exit and Reset commands, and runs a background loop
 * that drives updates and repaints. Reset calls initGame, which returns to the title screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class saishuu
         extends MIDlet
         implements CommandListener, Runnable {
 private Command resetCommand = new Command("Reset", Command.SCREEN, 2);
 private Command exitCommand = new Command("Exit", Command.SCREEN, 1);
 private gameCanvas canvas = new gameCanvas();
 /**
  * Names the one thread allowed to run the loop; clearing or replacing it ends the old loop on its
  * next check.
  */
 private volatile Thread thread;

 public saishuu() {
  canvas.addCommand(exitCommand);
  canvas.addCommand(resetCommand);
  canvas.setCommandListener(this);
  Display.getDisplay(this).setCurrent(canvas);
 }

 public void startApp() {
  thread = new Thread(this);
  thread.start();
 }

 public void pauseApp() { thread = null; }

 public void destroyApp(boolean unconditional) { thread = null; }

 public void commandAction(Command command, Displayable displayable) {
  if (command == resetCommand) {
   canvas.initGame();
  } else if (command == exitCommand) {
   destroyApp(false);
   notifyDestroyed();
  }
 }

 public void run() {
  // Game loop: roughly every 20 ms, one update and then one repaint request, until a pause, the
  // end or another startApp gives the loop to another thread.
  while (thread == Thread.currentThread()) {
   try {
    Thread.sleep(20);
   } catch (InterruptedException e) {}
   canvas.updateGame();
   canvas.repaint();
  }
 }
}
