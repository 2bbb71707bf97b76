/*
 * Holds a grid of live and dead cells that the mouse edits and that next advances one Game of Life
 * generation at a time. next fills cellsBuffer with neighbour counts and then applies the survival
 * and birth rules to cells in place. clear, next and update are synchronized, so a step, a clear
 * and an off-screen redraw do not overlap. update paints each frame into a cached off-screen image
 * and then copies that image to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class LifeGrid extends Canvas {

    private int cellSize;
    private int cellRows;
    private int cellCols;
    /**
     * Indexed as [column][row]. A true value marks a live cell.
     */
    boolean [][] cells;
    /**
     * Holds the neighbour counts for next, from 0 to 8, and is reset to zero on each call.
     */
    private int [][] cellsBuffer;
    /**
     * Created at the canvas size on the first update and reused after that.
     */
    private Image offScreenImage             = null;
    private Graphics offScreenGraphics;

    public LifeGrid(int aCellSize, int aNumberCols, int aNumberRows) {
       cells = new boolean [aNumberCols][aNumberRows];
       cellsBuffer = new int [aNumberCols][aNumberRows];
       cellSize = aCellSize;
       cellCols = aNumberCols;
       cellRows = aNumberRows;

       // With cellSize 5 and 100 columns the width is 499. That covers up to the last filled pixel
       // of the final cell.
       setBounds( 0,0,(cellSize*aNumberCols)-1,(cellSize*aNumberRows)-1);

       addMouseMotionListener( new MouseMotionAdapter() {
         public void mouseDragged(MouseEvent mouseEvent) {
           int xpos = mouseEvent.getX();
           int ypos = mouseEvent.getY();

           // Integer division turns a pixel into a cell index. For example, x = 12 with cellSize 5
           // gives column 2. Dragging only makes cells live and never clears them.
           int colnum = xpos/cellSize;
           int rownum = ypos/cellSize;

           // dragging may leave the canvas
           if (colnum >= 0 && colnum < cellCols && rownum >= 0 && rownum < cellRows) {
             cells [colnum] [rownum] = true;
           }

           repaint();
         }
       } );

       addMouseListener( new MouseAdapter() {
         public void mousePressed(MouseEvent mouseEvent) {
           int xpos = mouseEvent.getX();
           int ypos = mouseEvent.getY();

           int x = xpos/cellSize;
           int y = ypos/cellSize;

           cells [x] [y] = true;

           repaint();
         }
       } );
       clear();
    }

    public synchronized void clear() {
      for (int x=0; x < cellCols; x++) {
        for (int y=0; y < cellRows; y++) {
          cells [x] [y] = false;
        }
      }
    }

    public synchronized void next() {
      for (int x=0; x < cellCols; x++) {
        for (int y=0; y < cellRows; y++) {
           cellsBuffer [x][y] = 0;
        }
      }

      // Each live interior cell adds one to all eight of its neighbours. The loops stop one short
      // of each edge so that x±1 and y±1 stay inside the array. As a result, live cells in the
      // outermost rows and columns add to no count.
      for (int x=1; x < (cellCols-1); x++) {
        for (int y=1; y < (cellRows -1); y++) {
          if (cells [x] [y]) {
            cellsBuffer [(x-1)] [(y-1)] += 1;
            cellsBuffer [x] [(y-1)] += 1;
            cellsBuffer [(x+1)] [(y-1)] += 1;
            cellsBuffer [(x-1)] [y] += 1;
            cellsBuffer [(x+1)] [y] += 1;
            cellsBuffer [(x-1)] [(y+1)] += 1;
            cellsBuffer [x] [(y+1)] += 1;
            cellsBuffer [(x+1)] [(y+1)] += 1;
          }
        }
      }

      for (int x=0; x < cellCols; x++) {
        for (int y=0; y < cellRows; y++) {
          // A count of 2 leaves the cell as it is, and a count of 3 makes or keeps it live. Any
          // other count kills it, so a live cell with one neighbour dies and a dead cell with
          // three neighbours is born.
          switch (cellsBuffer [x][y]) {
            case  2 : break;
            case  3 : cells [x][y] = true; break;
            default: cells [x][y] = false;
          }
        }
      }
    }


    public void paint( Graphics g) {
      g.setColor(Color.black);
      g.fillRect(0,0,(cellSize*cellCols)-1,(cellSize*cellRows)-1);

      g.setColor(getBackground());

      // Lines are drawn at x*cellSize-1, which is 4, 9, 14 and so on for size 5. Each line sits on
      // the last pixel of a cell and separates it from the next one.
      for (int x = 1; x < cellCols; x++) {
        g.drawLine( (x*cellSize-1),0,(x*cellSize-1),(cellSize*cellRows)-1);
      }
      for (int y=1; y < cellRows; y++) {
         g.drawLine(0,(y*cellSize-1),(cellSize*cellCols)-1,(y*cellSize-1));
       }

        g.setColor( Color.green );

      for (int y=0; y < cellRows; y++) {
        for (int x=0; x < cellCols; x++) {
          if (cells [x][y]) {
        // Leaves the cell's last pixel row and column free for the grid lines.
        g.fillRect(cellSize*x, cellSize*y, (cellSize-1), (cellSize-1));
          }
       }
      }
    }


    /**
     * Skips the default clear-to-background step and builds the whole frame off screen, so only
     * one finished image is copied to the screen.
     */
    public synchronized void update(Graphics g) {
       Dimension d = getSize();

       // Create off-screen image

       if (offScreenImage == null) {
          offScreenImage = createImage(d.width, d.height);
          offScreenGraphics = offScreenImage.getGraphics();
       }

       // draw the grid into the off-screen image

       paint(offScreenGraphics);

       g.drawImage(offScreenImage, 0, 0, null);

    }


}
