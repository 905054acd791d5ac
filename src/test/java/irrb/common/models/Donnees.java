package irrb.common.models;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import drateto.interfaces.FrameCreationModeleAdmin;
import drateto.interfaces.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test data and helpers: a small input database, its load, the protein selection made through
 * FrameCreationModeleAdmin, and answers to the modal dialogs the code opens.
 */
public class Donnees {

    /**
     * These names become the bacteria folders under IRRB and IRSB.
     */
    public static final String[] IRRB = {"Bact_R1", "Bact_R2", "Bact_R3"};
    public static final String[] IRSB = {"Bact_S1", "Bact_S2", "Bact_S3"};
    /* protein k: the class marker goes between the two halves of its background */
    public static final String[][] FONDS = {
        {"MKTAEIAKQRQISFVKSNFSRQLEERLG", "LIEVQAPILSRVGDGTQDNLSGAEKAVQ"},
        {"MSDNGPQNQRNAPRITFGGPSDSTGSNQ", "NGERSGARSKQRRPQGLPNNTASEFTAL"}};
    public static final String MARQUEUR_IRRB = "WWCWW";
    public static final String MARQUEUR_IRSB = "YHYHY";
    /* only the first IRRB bacterium has it, in protein 1 */
    public static final String TAG_R1 = "DDKDD";

    /* 3 IRRB and 3 IRSB bacteria, 2 proteins; the last IRSB has no protein 2 */
    public static File creerEntree(File dossier) throws IOException {
        File entree = new File(dossier, "entree");
        ecrire(new File(entree, "listProteins.txt"), "ProteinA\nProteinB\n");
        for (int b = 0; b < 3; b++) {
            for (int k = 1; k <= 2; k++) {
                String fond0 = FONDS[k - 1][0];
                String fond1 = FONDS[k - 1][1];
                // Only Bact_R1 gets the tag, and only in protein 1.
                String tag = (b == 0 && k == 1) ? TAG_R1 : "";
                ecrire(new File(entree, "IRRB/" + IRRB[b] + "/" + k + ".fasta"),
                        ">" + IRRB[b] + " p" + k + "\n" + fond0 + MARQUEUR_IRRB + tag + "\n" + fond1 + "\n");
                // Skips protein 2 of Bact_S3 alone, leaving five bacteria with protein 2.
                if (b < 2 || k == 1) {
                    ecrire(new File(entree, "IRSB/" + IRSB[b] + "/" + k + ".fasta"),
                            ">" + IRSB[b] + " p" + k + "\n" + fond0 + MARQUEUR_IRSB + "\n" + fond1 + "\n");
                }
            }
        }
        return entree;
    }

    /* loads the input into dossier/DB and dossier/Brute, then selects every protein */
    public static DBManager charger(File dossier) throws Exception {
        File entree = creerEntree(dossier);
        DBManager db = new DBManager(new File(dossier, "DB").getPath());
        assertNull(db.loadDB(entree.getPath(), new File(dossier, "Brute").getPath()));
        // Creates the jButton8 that the selection window enables, then points Main.db at this
        // database for that window.
        new Main();
        Main.db = db;
        FrameCreationModeleAdmin frame = new FrameCreationModeleAdmin();
        // Selecting all and confirming stores a model with proteins 0 and 1.
        trouver(frame, AbstractButton.class, "Select All").doClick();
        trouver(frame, AbstractButton.class, "OK").doClick();
        return db;
    }

    public static void ecrire(File f, String texte) throws IOException {
        // f must have a parent folder; missing folders are created.
        f.getParentFile().mkdirs();
        FileWriter fw = new FileWriter(f);
        fw.write(texte);
        fw.close();
    }

    /* the first component of this type (whose trimmed text is texte, if given) */
    public static <T extends Component> T trouver(Container c, Class<T> type, String texte) {
        for (Component fils : c.getComponents()) {
            // Text is compared only through AbstractButton, so pass texte only when looking for
            // buttons.
            if (type.isInstance(fils) && (texte == null || texte.equals(((AbstractButton) fils).getText().trim()))) {
                return type.cast(fils);
            }
            if (fils instanceof Container) {
                T t = trouver((Container) fils, type, texte);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static <T> FutureTask<T> lancer(Callable<T> action) {
        FutureTask<T> tache = new FutureTask<T>(action);
        Thread t = new Thread(tache);
        // Daemon, so a click still blocked by an unanswered dialog does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        return tache;
    }

    /* waits for the next modal dialog: chooses dossier in a folder chooser, or closes a message
     * and returns its text
     */
    public static String repondre(final File dossier) throws Exception {
        // Gives up after 120000 ms, that is 2 minutes.
        long fin = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    final JDialog dialogue = (JDialog) w;
                    final JFileChooser fc = trouver(dialogue, JFileChooser.class, null);
                    JOptionPane message = trouver(dialogue, JOptionPane.class, null);
                    // Swing components are changed on the event dispatch thread.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            if (fc != null) {
                                fc.setSelectedFile(dossier);
                                fc.approveSelection();
                            } else {
                                dialogue.dispose();
                            }
                        }
                    });
                    // The text is read before the dialog is closed; a file chooser returns null.
                    return message == null ? null : String.valueOf(message.getMessage());
                }
            }
            Thread.sleep(100);
        }
        fail("no dialog opened");
        // fail throws, so this return only satisfies the method's return type.
        return null;
    }
}
