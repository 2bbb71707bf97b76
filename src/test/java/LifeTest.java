/*
 * Drives Life through its real AWT components without opening a window. setUp calls init() and
 * takes the grid and button panel from its BorderLayout. Helpers fire synthetic mouse and button
 * events at them, and each test compares grid.cells, indexed [column][row], with an expected 100
 * by 100 array.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LifeTest {

  private Life life;
  private LifeGrid grid;
  private Panel panel;

  @Before
  public void setUp() {
    life = new Life();
    life.init();
    // init() must put the grid at NORTH and the buttons at SOUTH, or these casts and lookups fail.
    BorderLayout layout = (BorderLayout) life.getLayout();
    grid = (LifeGrid) layout.getLayoutComponent(BorderLayout.NORTH);
    panel = (Panel) layout.getLayoutComponent(BorderLayout.SOUTH);
  }

  @After
  public void tearDown() {
    // Ends any run a test started so that generations do not go on after the test.
    life.stop();
  }

  private void press(String label) {
    for (Component component : panel.getComponents()) {
      // Every panel component is cast to Button, so any other kind would throw here.
      if (((Button) component).getLabel().equals(label)) {
        component.dispatchEvent(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, label));
      }
    }
  }

  private void mouse(int id, int x, int y) {
    grid.dispatchEvent(new MouseEvent(grid, id, 0, 0, x, y, 1, false));
  }

  // presses the mouse on the middle of each cell, given as column, row pairs
  private void draw(int... cells) {
    for (int i = 0; i < cells.length; i += 2) {
      // Cells are 5 pixels square, so column 3, row 1 is pressed at (17, 7).
      mouse(MouseEvent.MOUSE_PRESSED, cells[i] * 5 + 2, cells[i + 1] * 5 + 2);
    }
  }

  private static boolean[][] cells(int... cells) {
    boolean[][] expected = new boolean[100][100];
    for (int i = 0; i < cells.length; i += 2) {
      expected[cells[i]][cells[i + 1]] = true;
    }
    return expected;
  }

  @Test
  public void startShowsGridAndButtons() {
    String[] labels = new String[panel.getComponentCount()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = ((Button) panel.getComponent(i)).getLabel();
    }
    assertArrayEquals(new String[] {"Run", "Stop", "Step", "Clear"}, labels);
    assertNotNull(grid);
  }

  @Test
  public void pressAndDragMakeCellsLive() {
    // (12, 23) falls in column 2, row 4.
    mouse(MouseEvent.MOUSE_PRESSED, 12, 23);
    mouse(MouseEvent.MOUSE_DRAGGED, 50, 50);
    mouse(MouseEvent.MOUSE_DRAGGED, 56, 54);
    // Drags past either side of the grid must leave it unchanged.
    mouse(MouseEvent.MOUSE_DRAGGED, -10, 54);
    mouse(MouseEvent.MOUSE_DRAGGED, 600, 54);
    assertArrayEquals(cells(2, 4, 10, 10, 11, 10), grid.cells);
  }

  @Test
  public void stepFollowsLifeRules() {
    draw(10, 9, 10, 10, 10, 11); // blinker
    draw(30, 30, 31, 30, 30, 31, 31, 31); // block
    draw(50, 50); // lone cell
    // The test expects this blinker on row 0 to vanish entirely after one step.
    draw(20, 0, 21, 0, 22, 0); // blinker on the border
    press("Step");
    assertArrayEquals(cells(9, 10, 10, 10, 11, 10, 30, 30, 31, 30, 30, 31, 31, 31), grid.cells);
  }

  @Test
  public void runGoesOnUntilStop() throws InterruptedException {
    int[] gliderCells = {11, 10, 12, 11, 10, 12, 11, 12, 12, 12};
    boolean[][] glider = cells(gliderCells);
    draw(gliderCells);
    press("Run");
    // Waits up to about 2 seconds for the run thread to change the glider.
    for (int i = 0; i < 200 && Arrays.deepEquals(glider, grid.cells); i++) {
      Thread.sleep(10);
    }
    assertFalse(Arrays.deepEquals(glider, grid.cells));

    press("Stop");
    // Gives the run thread time to halt before the grid is reset.
    Thread.sleep(100);
    grid.clear();
    draw(gliderCells);
    // A stopped grid must keep the glider unchanged through this pause.
    Thread.sleep(200);
    assertArrayEquals(glider, grid.cells);
  }

  @Test
  public void clearEmptiesGrid() {
    draw(1, 1, 50, 50, 99, 99);
    press("Clear");
    assertArrayEquals(cells(), grid.cells);
  }

}
