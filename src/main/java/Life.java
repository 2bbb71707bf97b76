/*
 * Runs a Game of Life applet. init builds a LifeGrid of 100 by 100 cells, each 5 pixels square,
 * with a row of buttons below it. Run starts a background thread whose run loop advances and
 * repaints the grid over and over. The loop keeps going until stop sets the shared lifeThread
 * field to null. Step advances a single generation on the event thread, and Clear empties the
 * grid.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Life extends Applet implements Runnable {

  private LifeGrid lifeGrid;
  /**
   * This is non-null only while the animation should continue. run tests it on every pass, and
   * stop ends the loop by clearing it.
   */
  private Thread lifeThread = null;

  private Button runButton;
  private Button stopButton;
  private Button stepButton;
  private Button clearButton;

  private String stepLabel  = "Step";
  private String runLabel   = "Run";
  private String stopLabel  = "Stop";
  private String clearLabel = "Clear";

  /**
   * Starts at most one animation thread, so pressing Run again while a thread is set does nothing.
   */
  public void RunLife() {
    if (lifeThread == null) {
      lifeThread = new Thread(this);
      lifeThread.start();
    }
  }

  public void init() {
    setBackground(Color.gray);

    // This makes 5-pixel cells in 100 columns and 100 rows, so the canvas is about 499 pixels
    // square.
    lifeGrid = new LifeGrid(5,100,100);

    runButton = new Button(runLabel);
    runButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent event ) {
        System.out.println("Run button pressed");
        RunLife();
      }
    });

    stopButton = new Button(stopLabel);
    stopButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent event ) {
        System.out.println("Stop button pressed");
        stop();
      }
    });

    stepButton = new Button(stepLabel);
    stepButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent event ) {
        System.out.println("Step button pressed");
        // Runs exactly one generation. next is synchronized, so this step cannot interleave with a
        // step from the animation thread.
        lifeGrid.next();
        lifeGrid.repaint();
      }
    });

    clearButton = new Button(clearLabel);
    clearButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent event ) {
        System.out.println("Clear button pressed");
        lifeGrid.clear();
        lifeGrid.repaint();
      }
    });

    Panel panel = new Panel();
    panel.add(runButton);
    panel.add(stopButton);
    panel.add(stepButton);
    panel.add(clearButton);

    setLayout( new BorderLayout() );
    add("South", panel);
    add("North", lifeGrid);
    resize(getPreferredSize());
  }

  public void run() {
    System.out.println("Run method entered");
    // The loop has no pause between generations. repaint only queues a paint, so several
    // generations may pass between two frames on screen.
    while (lifeThread != null) {
      lifeGrid.next();
      lifeGrid.repaint();
    }
  }

  /**
   * Both the Stop button and the applet container call this. Clearing lifeThread ends run's loop
   * after its current generation, and a later Run can then start a new thread.
   */
  public void stop() {
    System.out.println("Stop method entered");
    if (lifeThread != null ) {
         lifeThread = null;
    }
  }

}
