/*
 * Checks loadDB, which turns an input tree of protein lists and IRRB and IRSB bacteria into
 * per-protein sequence and class files and per-class raw FASTA folders, returning null on success
 * and an error message otherwise. A per-test rule gives each test a fresh temporary folder, and
 * each loadDB call gets its own output folders.
 */
package irrb.common.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadDBTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private static String lire(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void loadDBBuildsTheSequenceClassAndBruteFolders() throws Exception {
        File entree = Donnees.creerEntree(dossier.getRoot());
        DBManager db = new DBManager(dossier.getRoot() + "/DB");
        assertNull(db.loadDB(entree.getPath(), dossier.getRoot() + "/Brute"));

        assertEquals(3, db.getNbreIrrb());
        assertEquals(3, db.getNbreIrSb());
        assertEquals(2, db.getNbProt());
        assertEquals("ProteinB", db.getListProteins().get(1).getNom());

        // protein 2: five sequences, the IRRB first, and one label each after the header
        String seq = lire(new File(dossier.getRoot(), "DB/p2/p2_seq.txt"));
        // Splitting on the header marker leaves one leading empty piece, so pieces minus one
        // counts sequences.
        assertEquals(5, seq.split(">").length - 1);
        assertTrue(seq.indexOf(Donnees.MARQUEUR_IRRB) < seq.indexOf(Donnees.MARQUEUR_IRSB));
        assertEquals("#classes number\n2\n#classes names\nirrb\nirsb\n#classes instances\nirrb\nirrb\nirrb\nirsb\nirsb\n",
                lire(new File(dossier.getRoot(), "DB/p2/p2_seq_class.txt")));
        // Six header lines precede the labels, so 6 remaining lines means protein 1 has a sequence
        // for all six bacteria.
        assertEquals(6, lire(new File(dossier.getRoot(), "DB/p1/p1_seq_class.txt")).split("\n").length - 6);

        // global numbering: b1-b3 IRRB, b4-b6 IRSB; the bacterium without protein 2 is missing there
        assertEquals(2, new File(dossier.getRoot(), "Brute/IRSB/p2").list().length);
        assertEquals(3, new File(dossier.getRoot(), "Brute/IRRB/p1").list().length);
        // This loop has no bound, so it relies on Bact_S3 being in the list.
        int n = 0;
        while (!db.getLstBacteria().get(n).getNom().equals("Bact_S3")) {
            n++;
        }
        assertTrue(n >= 3 && !db.getLstBacteria().get(n).isIsIrrb());
        // Raw files are named by one-based position in the bacterium list, so index n becomes
        // b(n+1).
        assertTrue(new File(dossier.getRoot(), "Brute/IRSB/p1/b" + (n + 1) + ".fasta").exists());
        assertFalse(new File(dossier.getRoot(), "Brute/IRSB/p2/b" + (n + 1) + ".fasta").exists());
        assertTrue(lire(new File(dossier.getRoot(), "Brute/IRRB/p1/b1.fasta")).startsWith(">Bact_R"));
        assertEquals(2, db.getListProteins().get(1).getBactIrsb().size());
    }

    @Test
    public void loadDBReportsAMissingListOrClassFolder() throws Exception {
        File entree = Donnees.creerEntree(dossier.getRoot());
        new File(entree, "listProteins.txt").delete();
        assertEquals("Cannot find listProteins.txt file",
                new DBManager(dossier.getRoot() + "/DB1").loadDB(entree.getPath(), dossier.getRoot() + "/Brute1"));

        // The list file is restored so that the second failure can only come from the removed IRRB
        // folder.
        Donnees.ecrire(new File(entree, "listProteins.txt"), "ProteinA\n");
        DBManager.deleteDir(new File(entree, "IRRB"));
        assertEquals("Cannot find IRRB directory.",
                new DBManager(dossier.getRoot() + "/DB2").loadDB(entree.getPath(), dossier.getRoot() + "/Brute2"));
    }
}
