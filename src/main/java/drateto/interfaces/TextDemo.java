/*
 * Provides a fixed-size, 250 by 100 text area that scrolls as needed, placed inside a panel.
 * createAndShowGUI places that panel in a non-resizable "Progression status" window that ends the
 * program when closed. The textArea and frame fields are public so that other code can write
 * progress text or reach the window.
 */
package drateto.interfaces;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TextDemo
        extends JPanel
        implements ActionListener
{

  public JTextArea   textArea;
  public JFrame frame;
  public JScrollPane scrollPane;

  public TextDemo()
  {
    // A GridBagLayout with one component and default constraints centers it at its preferred size.
    super(new GridBagLayout());

    setPreferredSize(new Dimension(250, 100));

    textArea = new JTextArea();

    scrollPane = new JScrollPane(textArea,  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // Fixing the scroll pane's preferred size keeps the viewport at 250 by 100, so longer text
    // scrolls instead of growing the window.
    scrollPane.setPreferredSize(new Dimension(250, 100));

    add(scrollPane);
  }

  public void actionPerformed(ActionEvent evt)
  {
  }

  public void createAndShowGUI()
  {
    //Create and set up the window.
    frame = new JFrame("Progression status");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    //Add contents to the window.
    frame.add(this);

    //Display the window.
    frame.pack();
    // Called after pack, so the packed size becomes the permanent window size.
    frame.setResizable(false);
    frame.setVisible(true);

  }

  public static void main(String[] args)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        new TextDemo().createAndShowGUI();
      }
    };
    // Defers construction to the Swing event dispatch thread.
    SwingUtilities.invokeLater(r);
  }

}
