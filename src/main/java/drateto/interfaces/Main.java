/*
 * Shows the main window of a three-step flow: load a database folder into TempData, choose
 * proteins in a separate window, then run one of four Leave One Out variants and show its
 * confusion matrix and scores. The opened DBManager sits in the static field db and the run button
 * in the static jButton8, which the protein selection window reaches; in the tests, confirming a
 * selection there enables jButton8. Loading a database rebuilds the TempData folders, enables the
 * selection button only on success and disables the run button until a new selection is made.
 */
package drateto.interfaces;

import irrb.common.models.DBManager;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Main window and start of the program: loads a database into TempData, opens the protein
 * selection and runs the chosen Leave One Out evaluation.
 */
public class Main extends JFrame implements ActionListener
{
  public static DBManager db;                                 // base de donnees ouverte
  public static JButton jButton8;                             // lancer le Leave One Out

  private JButton jbCharger;                                  // charger une base
  private JButton jbProteines;                                // selectionner les proteines
  private JTextField jtfAlpha;
  private JTextField jtfBeta;
  private JSpinner jsLongueurMin;                             // longueur minimale des motifs
  // Same order as the classifier flags of DBManager's Leave One Out methods.
  private JComboBox<String> jcbClassifieur = new JComboBox<String>(new String[] {"SMO", "Naive Bayes", "J48", "SVM", "LR", "NN"});
  /**
   * Its index picks the DBManager method in actionPerformed's switch, so a new entry needs a new
   * case; index 3 falls to the default.
   */
  private JComboBox<String> jcbMethode = new JComboBox<String>(new String[] {"loo", "looExtrationDebut", "looExistArff", "looExtrationDebutExistArff"});

  public Main()
  {
    super("ABClass - Across Bags Classification tool");
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    jbCharger = new JButton("Load a database");
    jbProteines = new JButton("Select proteins");
    jButton8 = new JButton("Leave One Out");
    jtfAlpha = new JTextField("0.8");
    jtfBeta = new JTextField("0.2");
    // Default 3, range 1 to 100 in steps of 1; the model holds an Integer, which actionPerformed
    // casts.
    jsLongueurMin = new JSpinner(new SpinnerNumberModel(3, 1, 100, 1));

    // Selecting proteins needs the bacteria list that only loadDB fills.
    jbProteines.setEnabled(false);
    jButton8.setEnabled(false);
    jbCharger.addActionListener(this);
    jbProteines.addActionListener(this);
    jButton8.addActionListener(this);

    // Zero rows means as many as needed, two per row: each label sits left of its field, and the
    // empty label keeps the run button in the right column.
    getContentPane().setLayout(new GridLayout(0, 2));
    getContentPane().add(jbCharger);
    getContentPane().add(jbProteines);
    getContentPane().add(new JLabel("Alpha"));
    getContentPane().add(jtfAlpha);
    getContentPane().add(new JLabel("Beta"));
    getContentPane().add(jtfBeta);
    getContentPane().add(new JLabel("Min motif length"));
    getContentPane().add(jsLongueurMin);
    getContentPane().add(new JLabel("Classifier"));
    getContentPane().add(jcbClassifieur);
    getContentPane().add(new JLabel("Method"));
    getContentPane().add(jcbMethode);
    getContentPane().add(new JLabel(""));
    getContentPane().add(jButton8);
    pack();
  }

  /**
   * Dispatches on the button that fired; the three ifs do not exclude each other, but a single
   * source matches only one of them.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();

    if (source == jbCharger)
    {
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Select the database folder");
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      // Cancelling the chooser leaves the current database and buttons as they were.
      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        // loadDB and copierDBInitiale write into these folders without emptying them.
        DBManager.deleteDir(new File("TempData/DB"));
        DBManager.deleteDir(new File("TempData/Brute"));
        DBManager.deleteDir(new File("TempData/DBInit"));
        // Replaces the database opened at start-up.
        db = new DBManager("TempData/DB");
        String message = db.loadDB(fc.getSelectedFile().getAbsolutePath(), "TempData/Brute");
        // loadDB returns null on success and an error text otherwise; the run button is disabled
        // either way, so a selection made for the previous database is not run on this one.
        jbProteines.setEnabled(message == null);
        jButton8.setEnabled(false);
        if (message != null)
          JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "The database contains:\n    - " + db.getNbreIrrb() + " IRRB\n    - "
                  + db.getNbreIrSb() + " IRSB\n    - " + db.getNbProt() + " proteins", "Information", JOptionPane.INFORMATION_MESSAGE);
      }
    }

    if (source == jbProteines)
      new FrameCreationModeleAdmin().setVisible(true);

    if (source == jButton8)
    {
      // One-hot flags in the order of the combo box: choosing J48, index 2, sets only
      // classifieur[2].
      boolean[] classifieur = new boolean[6];
      classifieur[jcbClassifieur.getSelectedIndex()] = true;
      // Alpha and beta are passed on as raw text, not parsed here.
      String alpha = jtfAlpha.getText();
      String beta = jtfBeta.getText();
      int longueurMin = (Integer) jsLongueurMin.getValue();
      // A new folder for each run, so that no run overwrites an earlier one.
      String dirLoo = "TempData/LOO_" + System.currentTimeMillis();
      Object[] tab = null;
      try
      {
        switch (jcbMethode.getSelectedIndex())
        {
          case 0:
            // Every variant reads the initial copy in TempData/DBInit, which the load step emptied
            // before filling it again.
            tab = db.loo("TempData/DBInit", dirLoo, alpha, beta, classifieur[0], classifieur[1], classifieur[2], classifieur[3], classifieur[4], classifieur[5], longueurMin);
            break;
          case 1:
            tab = db.looExtrationDebut("TempData/DBInit", dirLoo, alpha, beta, classifieur[0], classifieur[1], classifieur[2], classifieur[3], classifieur[4], classifieur[5], longueurMin);
            break;
          case 2:
            tab = db.looExistArff("TempData/DBInit", dirLoo, alpha, beta, classifieur[0], classifieur[1], classifieur[2], classifieur[3], classifieur[4], classifieur[5], longueurMin);
            break;
          default:
            tab = db.looExtrationDebutExistArff("TempData/DBInit", dirLoo, alpha, beta, classifieur[0], classifieur[1], classifieur[2], classifieur[3], classifieur[4], classifieur[5], longueurMin);
        }
      }
      catch (IOException ex)
      {
        // The error is only printed; tab stays null, so the failure dialog below reports it, just
        // as when a method itself returns null.
        ex.printStackTrace();
      }
      if (tab == null)
        JOptionPane.showMessageDialog(this, "The Leave One Out evaluation failed.", "Error", JOptionPane.ERROR_MESSAGE);
      else
        // tab holds the title, the confusion matrix panel, then the text.
        JOptionPane.showMessageDialog(this, new Object[] {tab[0], tab[1], new JTextArea((String) tab[2])}, "Leave One Out", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Creates TempData, opens the default database and shows the window, all on the event dispatch
   * thread; main itself returns at once.
   */
  public static void main(String[] args)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        new File("TempData").mkdir();
        // Opened only if its folder exists; otherwise the user loads a database later.
        db = new DBManager("TempData/DB", "TempData/Brute");
        // In the tests, a missing listProteins.txt makes the constructor above show a message
        // first; the window still opens afterwards.
        new Main().setVisible(true);
      }
    };
    SwingUtilities.invokeLater(r);
  }
}
