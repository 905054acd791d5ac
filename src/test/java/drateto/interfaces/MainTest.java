/*
 * Drives the real windows from JUnit: starts Main, clicks its buttons, answers the modal dialogs
 * through Donnees helpers, then checks Main.db, the TempData folders and which buttons are
 * enabled. The tests share the TempData folder of the working directory and the static fields of
 * Main, so each test ends by closing every window and deleting TempData.
 */
package drateto.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import irrb.common.models.DBManager;
import irrb.common.models.Donnees;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Disposes every window, hidden ones too, so no frame or dialog from one test is found by the
     * next.
     */
    @After
    public void fermerLesFenetres() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        DBManager.deleteDir(new File("TempData"));
    }

    /**
     * The empty invokeAndWait lets the event queue run everything posted before it, such as the
     * invokeLater of Main.main, so the window exists; returns the first showing window of that
     * type, or null.
     */
    private static <T extends Window> T fenetre(Class<T> type) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /* clicks the button in another thread, for the modal dialogs it opens */
    private static FutureTask<Object> cliquer(final AbstractButton bouton) {
        // doClick returns only when the modal dialog it opens is closed, so it runs in a daemon
        // thread while the test answers with Donnees.repondre; get() then waits for the click to
        // finish and rethrows its failure.
        return Donnees.lancer(new Callable<Object>() {
            public Object call() {
                bouton.doClick();
                return null;
            }
        });
    }

    @Test
    public void startOpensTheDefaultDatabaseOrTellsItHasNoList() throws Exception {
        DBManager.deleteDir(new File("TempData"));
        // Three lines give three proteins, which the start-up DBManager reports as its count.
        Donnees.ecrire(new File("TempData/DB/listProteins.txt"), "ProteinA\nProteinB\nProteinC\n");
        Main.main(new String[0]);
        Main main = fenetre(Main.class);
        assertEquals("ABClass - Across Bags Classification tool", main.getTitle());
        assertEquals(3, Main.db.getNbProt());
        assertFalse(Main.jButton8.isEnabled());
        main.dispose();

        // Without the list the start-up constructor shows a message, which repondre closes and
        // returns; the main window still opens.
        new File("TempData/DB/listProteins.txt").delete();
        Main.main(new String[0]);
        assertTrue(Donnees.repondre(null).startsWith("Cannot find the listProteins file"));
        assertNotNull(fenetre(Main.class));
    }

    @Test
    public void loadThenSelectProteinsStoresTheModel() throws Exception {
        File entree = Donnees.creerEntree(dossier.getRoot());
        Main.main(new String[0]);
        Main main = fenetre(Main.class);
        FutureTask<Object> clic = cliquer(Donnees.trouver(main, AbstractButton.class, "Load a database"));
        // Answers the folder chooser, then closes the summary message: 3 IRRB, 3 IRSB and 2
        // proteins.
        Donnees.repondre(entree);
        assertEquals("The database contains:\n    - 3 IRRB\n    - 3 IRSB\n    - 2 proteins", Donnees.repondre(null));
        clic.get();
        assertEquals(3, new File("TempData/Brute/IRRB/p1").list().length);

        Donnees.trouver(main, AbstractButton.class, "Select proteins").doClick();
        FrameCreationModeleAdmin selection = fenetre(FrameCreationModeleAdmin.class);
        // OK with nothing chosen shows a warning and keeps the model empty, so the run button
        // stays disabled.
        clic = cliquer(Donnees.trouver(selection, AbstractButton.class, "OK"));
        assertEquals("Select at least 1 protein", Donnees.repondre(null));
        clic.get();
        assertEquals(0, Main.db.getModele().getNBreSelectProt());
        assertFalse(Main.jButton8.isEnabled());

        // Select all then OK stores the 0-based indices 0 and 1, enables the run button and
        // disposes the selection window.
        selection.jrbSelectAllProt.doClick();
        Donnees.trouver(selection, AbstractButton.class, "OK").doClick();
        assertEquals(Arrays.asList(0, 1), Main.db.getModele().getSelectedProt());
        assertTrue(Main.jButton8.isEnabled());
        assertFalse(selection.isDisplayable());

        // A new selection window reads the stored model and shows both proteins selected again.
        selection = new FrameCreationModeleAdmin();
        assertTrue(selection.tabjrbProt[0].isSelected() && selection.tabjrbProt[1].isSelected());
    }

    @Test
    public void scrollPaneTestShowsATextAreaWithBothScrollBars() throws Exception {
        ScrollPaneTest.main(new String[0]);
        JScrollPane scrollPane = Donnees.trouver(fenetre(ScrollPaneTest.class), JScrollPane.class, null);
        assertEquals(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, scrollPane.getVerticalScrollBarPolicy());
        assertEquals(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS, scrollPane.getHorizontalScrollBarPolicy());
        assertTrue(scrollPane.getVerticalScrollBar().isShowing());
    }

    @Test
    public void textDemoAndProgressionShowTheProgressionStatusWindow() throws Exception {
        TextDemo.main(new String[0]);
        JFrame frame = fenetre(JFrame.class);
        assertEquals("Progression status", frame.getTitle());
        assertNotNull(Donnees.trouver(frame, TextDemo.class, null).textArea);
        frame.dispose();

        // Progression builds its frame only on the first setVisible(true); dispose then leaves
        // that frame not displayable.
        Progression progression = new Progression();
        progression.setVisible(true);
        assertTrue(progression.frame.isShowing() && progression.textArea.isShowing());
        progression.dispose();
        assertFalse(progression.frame.isDisplayable());
    }
}
