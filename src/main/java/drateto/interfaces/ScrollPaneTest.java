/*
 * Opens a window holding a 28-row, 43-column text area inside a scroll pane whose scrollbars are
 * both always shown, and exits the program when the window is closed.
 */
package drateto.interfaces;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ScrollPaneTest extends JFrame
{
  private Container  myCP;
  private JTextArea  resultsTA;
  private JScrollPane  scrollPane;

  public ScrollPaneTest()
  {
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setLocation(100,100);
    myCP = getContentPane();

    resultsTA = new JTextArea("Blah blah", 28,43);
    scrollPane  =  new JScrollPane( resultsTA,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    myCP.add(scrollPane);

    setVisible(true);

    pack();
  }

  public static void main(String[] args)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        new ScrollPaneTest();
      }
    };
    // Builds the frame on the Swing event dispatch thread, not on the main thread.
    SwingUtilities.invokeLater(r);
  }
}
