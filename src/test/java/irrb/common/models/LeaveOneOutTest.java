/*
 * Runs leave-one-out evaluation end to end on one small database, loaded once into a class-wide
 * temporary folder and shared by every test. Each run writes to its own subfolder (LOO1 to LOO6,
 * vote) so the tests do not overwrite each other's output. A result array holds a panel whose
 * second component is the confusion-matrix table at index 1, and the report text at index 2.
 * Variants that reuse an earlier run get that run's folder through a folder chooser, answered from
 * the test while the evaluation waits on another thread. Majority voting and confusion-matrix
 * scoring are also checked directly.
 */
package irrb.common.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LeaveOneOutTest {

    /**
     * A class rule creates the folder once before chargerLaBase and deletes it after the last
     * test, so later tests can read folders written by earlier calls in the same test.
     */
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();

    private static DBManager db;

    @BeforeClass
    public static void chargerLaBase() throws Exception {
        db = Donnees.charger(dossier.getRoot());
    }

    private static String chemin(String nom) {
        return new File(dossier.getRoot(), nom).getPath();
    }

    /* every bacterium classified, and rightly: 3 IRRB and 3 IRSB on the diagonal */
    private static void verifierToutBienClasse(Object[] resultat) {
        // Row 0 counts actual IRRB and row 1 actual IRSB; columns 1 and 2 count predicted IRRB and
        // predicted IRSB, as the four-call trace in confusionMatrixCountsAndScores confirms.
        JTable matrice = (JTable) ((JPanel) resultat[1]).getComponent(1);
        assertEquals(3, matrice.getValueAt(0, 1));
        assertEquals(0, matrice.getValueAt(0, 2));
        assertEquals(0, matrice.getValueAt(1, 1));
        assertEquals(3, matrice.getValueAt(1, 2));
        assertTrue((String) resultat[2], ((String) resultat[2]).contains("Accuracy: 6/6 (100%)"));
    }

    /* runs a method that opens a folder chooser, and chooses choix in it */
    private static Object[] avecDossierChoisi(Callable<Object[]> methode, File choix) throws Exception {
        // The method must already be running on the task before the answer is given, because the
        // chooser blocks it; get then waits for the result and rethrows any failure wrapped in an
        // ExecutionException.
        FutureTask<Object[]> tache = Donnees.lancer(methode);
        Donnees.repondre(choix);
        return tache.get();
    }

    @Test
    public void looThenLooExistArffOnItsFolder() throws Exception {
        // The single true flag picks the classifier, as the model files show: the eighth gives
        // model_SVM1, the first model_SMO1, and the third a J48 report.
        Object[] resultat = db.loo(chemin("DBInit"), chemin("LOO1"), "0.8", "0.2", false, false, false, true, false, false, 3);
        verifierToutBienClasse(resultat);
        assertTrue(((String) resultat[2]).contains("- Classified Bacteria: 6/6"));
        // A full run keeps, per left-out bacterium, its ARFF files under ArffOr and its trained
        // models under Model.
        assertTrue(new File(chemin("LOO1/b1/ArffOr/p1.arff")).length() > 0);
        assertTrue(new File(chemin("LOO1/b1/Model/model_SVM1")).exists());

        resultat = avecDossierChoisi(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                return db.looExistArff(chemin("DBInit"), chemin("LOO2"), "0.8", "0.2", true, false, false, false, false, false, 3);
            }
        }, new File(chemin("LOO1")));
        verifierToutBienClasse(resultat);
        assertTrue(new File(chemin("LOO2/b1/Model/model_SMO1")).exists());

        // a folder that holds no earlier run stops the evaluation
        assertNull(avecDossierChoisi(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                return db.looExistArff(chemin("DBInit"), chemin("LOO5"), "0.8", "0.2", true, false, false, false, false, false, 3);
            }
        }, dossier.newFolder("pasUnLoo")));
    }

    @Test
    public void looExtrationDebutThenExistArffOnItsArffOr() throws Exception {
        Object[] resultat = db.looExtrationDebut(chemin("DBInit"), chemin("LOO3"), "0.8", "0.2", false, true, false, false, false, false, 3);
        verifierToutBienClasse(resultat);
        assertTrue(new File(chemin("LOO3/ArffOr/p2.arff")).length() > 0);
        assertTrue(new String(Files.readAllBytes(new File(chemin("LOO3/Final_Result.txt")).toPath())).startsWith(" nb prot2"));
        // a later extraction does not paint into the closed Progression window
        assertNull(db.ddArffLOO(chemin("ArffApres"), db.getDbDir(), "0.8", "0.2", new ArrayList<Integer>(Arrays.asList(1))));

        resultat = avecDossierChoisi(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                return db.looExtrationDebutExistArff(chemin("DBInit"), chemin("LOO4"), "0.8", "0.2", false, false, true, false, false, false, 3);
            }
        }, new File(chemin("LOO3/ArffOr")));
        verifierToutBienClasse(resultat);
        assertTrue(((String) resultat[2]).contains("- Classifier: J48"));

        // a folder without the ARFF files stops the evaluation
        assertNull(avecDossierChoisi(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                return db.looExtrationDebutExistArff(chemin("DBInit"), chemin("LOO6"), "0.8", "0.2", false, false, true, false, false, false, 3);
            }
        }, dossier.newFolder("sansArff")));
    }

    @Test
    public void voteIsTheMajorityOfProteinPredictions() throws Exception {
        File bact = dossier.newFolder("bVote");
        for (int k = 1; k <= 3; k++) {
            // Files named 1.fasta to 3.fasta stand for proteins 1 to 3, which loadBactLoo reports
            // as present.
            Donnees.ecrire(new File(bact, k + ".fasta"), ">b p" + k + "\nMKTA\n");
        }
        Model modele = new Model(new ArrayList<Integer>(), new ArrayList<Integer>(),
                new ArrayList<Integer>(Arrays.asList(0, 1, 2)), new ArrayList<Double>());
        PredictBacterium query = new PredictBacterium();
        query.loadBactLoo(bact.getPath(), modele);
        assertEquals(Arrays.asList(1, 2, 3), query.getNumProtExist());

        // no motif, no model: no prediction
        query.generateArff(chemin("vote/Arff"), 3, dossier.newFolder("motifsVides").getPath());
        query.comparerAvecModel(chemin("vote/Result"), true, false, false, false, false, false, dossier.newFolder("aucunModele").getPath());
        // With no result files to read, the vote has nothing to count and returns -1.
        assertEquals(-1, query.aggregationMethodLoo());

        // Each result file copies the prediction listing layout the parser reads, with the
        // predicted class label in the third column.
        String entete = "\n=== Predictions on test data ===\n\n inst#     actual  predicted error prediction\n";
        Donnees.ecrire(new File(chemin("vote/Result/p1.txt")), entete + "     1        1:?     1:irrb       1 \n");
        Donnees.ecrire(new File(chemin("vote/Result/p2.txt")), entete + "     1        1:?     2:irsb       0.9 \n");
        // One irrb against one irsb is a tie and gives 0, although the irrb line carries the
        // higher confidence, so the vote counts labels rather than weighing them.
        assertEquals(0, query.aggregationMethodLoo());
        Donnees.ecrire(new File(chemin("vote/Result/p3.txt")), entete + "     1        1:?     1:irrb       0.7 \n");
        // Adding a second irrb makes it two against one, and the result becomes 1.
        assertEquals(1, query.aggregationMethodLoo());
    }

    @Test
    public void confusionMatrixCountsAndScores() {
        MatriceConfusion matConf = new MatriceConfusion();
        matConf.refreshMatriceConfusion(true, true);
        matConf.refreshMatriceConfusion(true, true);
        matConf.refreshMatriceConfusion(true, false);
        matConf.refreshMatriceConfusion(false, false);
        JTable jt = matConf.getJTable();
        assertEquals(2, jt.getValueAt(0, 1));
        assertEquals(1, jt.getValueAt(0, 2));
        assertEquals(0, jt.getValueAt(1, 1));
        assertEquals(1, jt.getValueAt(1, 2));
        // Accuracy is the diagonal, 2 + 1 = 3 of 4; IRRB found is 2 of the 3 actual IRRB, which
        // rounds to 67%.
        assertEquals("- Accuracy: 3/4 (75%)\n- IRRB found: 2/3 (67%)\n- IRSB found: 1/1 (100%)", matConf.scoreMatriceDeConfusion());
    }
}
