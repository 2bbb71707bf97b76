// Stands in for the applet host (a browser's Java plug-in or appletviewer),
// which no current JDK ships: it creates Life in a window and calls
// init(), start(), stop() and destroy() as the host did.
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LifeViewer {

  public static void main(String[] args) {
    final Life life = new Life();
    Frame frame = new Frame("Life");
    frame.add(life);
    // init adds the grid and buttons, so it must run before pack sizes the frame from them.
    life.init();
    frame.pack();
    frame.addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent event ) {
        // Stop comes before destroy, the order the applet host used.
        life.stop();
        life.destroy();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    life.start();
  }

}
