/*
 * Checks DBManager's ARFF, motif and classifier steps on the small database of Donnees, loaded
 * once for the class with every protein selected. Two written motif files give protein 1 five
 * candidates: the class markers WWCWW and YHYHY, MKTAE from the background of every protein 1
 * sequence, DDKDD from Bact_R1 only, and the two-letter WW; protein 2 gets only the markers. Each
 * test writes into its own folder under the class temporary folder, but all of them share db,
 * whose motifs folder reGenerateArff changes.
 */
package irrb.common.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArffModelesTest {

    /**
     * One folder for the whole class, matching the single load in chargerLaBase.
     */
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();

    private static DBManager db;

    @BeforeClass
    public static void chargerLaBase() throws Exception {
        // charger also builds a Main window and sets Main.db before selecting both proteins.
        db = Donnees.charger(dossier.getRoot());
        Donnees.ecrire(new File(dossier.getRoot(), "motifs/motifs_p1.txt"), "WWCWW\nYHYHY\nMKTAE\nDDKDD\nWW\n");
        Donnees.ecrire(new File(dossier.getRoot(), "motifs/motifs_p2.txt"), "WWCWW\nYHYHY\n");
    }

    private static String chemin(String nom) {
        return new File(dossier.getRoot(), nom).getPath();
    }

    private static List<String> lignes(String nom) throws Exception {
        return Files.readAllLines(new File(nom).toPath());
    }

    /* the motif attributes of an ARFF, class left out */
    private static List<String> motifs(String arff) throws Exception {
        List<String> motifs = new ArrayList<String>();
        for (String ligne : lignes(arff)) {
            if (ligne.startsWith("@attribute ") && !ligne.startsWith("@attribute class ")) {
                motifs.add(ligne.split(" ")[1]);
            }
        }
        return motifs;
    }

    private static List<String> donnees(String arff) throws Exception {
        List<String> lignes = lignes(arff);
        return lignes.subList(lignes.indexOf("@data") + 1, lignes.size());
    }

    /* global number (b<n>) of a bacterium, as loadDB gave it */
    private static int numero(String nom) {
        int i = 0;
        while (!db.getLstBacteria().get(i).getNom().equals(nom)) {
            i++;
        }
        return i + 1;
    }

    @Test
    public void ddArffThenExtractMotifFromArff() throws Exception {
        // ddArff returns null on success; p1 has one row per bacterium, 6, while p2 has 5 because
        // Bact_S3 has no protein 2, and each row ends with its class.
        assertNull(db.ddArff(chemin("ArffDD"), db.getDbDir(), "0.8", "0.2"));
        List<String> p1 = donnees(chemin("ArffDD/p1.arff"));
        assertEquals(6, p1.size());
        assertTrue(p1.get(0).endsWith(",irrb") && p1.get(5).endsWith(",irsb"));
        assertEquals(5, donnees(chemin("ArffDD/p2.arff")).size());
        assertTrue(motifs(chemin("ArffDD/p1.arff")).contains(Donnees.MARQUEUR_IRRB));

        // The extracted motifs are the ARFF's attribute names in order, with the class left out.
        db.extractMotifFromArff(chemin("MotifsDD"), chemin("ArffDD"));
        assertEquals(motifs(chemin("ArffDD/p2.arff")), lignes(chemin("MotifsDD/motifs_p2.txt")));
    }

    @Test
    public void preloadedMotifsAndArffFilesOfTheWorkingFolder() throws Exception {
        // copyDefaulttMotifs and copyDefaultArff read these fixed folders of the working
        // directory, which finally removes even when an assertion fails.
        Donnees.ecrire(new File("EntreeMotifs/motifs_p1.txt"), "WWCWW\nYHYHY\nMKTAE\n");
        Donnees.ecrire(new File("EntreeArff/p1.arff"), "@relation Context\n@attribute class {irrb,irsb}\n@data\nirrb\n");
        Donnees.ecrire(new File("EntreeArff/p2.arff"), "@relation Context\n@attribute class {irrb,irsb}\n@data\nirsb\n");
        try {
            db.copyDefaulttMotifs(chemin("MotifsDefaut"));
            // The single motif file given is copied for protein 2 as well.
            assertEquals(lignes("EntreeMotifs/motifs_p1.txt"), lignes(chemin("MotifsDefaut/motifs_p2.txt")));
            db.generateArff(chemin("ArffDefaut"));
            assertEquals(Arrays.asList("WWCWW", "YHYHY", "MKTAE"), motifs(chemin("ArffDefaut/p1.arff")));
            // Columns follow WWCWW, YHYHY, MKTAE: an IRRB row of protein 1 has the IRRB marker and
            // MKTAE, so 1,0,1; protein 2 lacks MKTAE, which gives a last 0.
            assertEquals(Arrays.asList("1,0,1,irrb", "1,0,1,irrb", "1,0,1,irrb", "0,1,1,irsb", "0,1,1,irsb", "0,1,1,irsb"),
                    donnees(chemin("ArffDefaut/p1.arff")));
            assertEquals(Arrays.asList("1,0,0,irrb", "1,0,0,irrb", "1,0,0,irrb", "0,1,0,irsb", "0,1,0,irsb"),
                    donnees(chemin("ArffDefaut/p2.arff")));

            db.copyDefaultArff(chemin("ArffCopie"));
            assertEquals(lignes("EntreeArff/p2.arff"), lignes(chemin("ArffCopie/p2.arff")));
        } finally {
            DBManager.deleteDir(new File("EntreeMotifs"));
            DBManager.deleteDir(new File("EntreeArff"));
        }
    }

    @Test
    public void reGenerateArffKeepsFrequentMotifsOfMinimalLength() throws Exception {
        // MKTAE is in every sequence, DDKDD in one IRRB only, WW is too short
        db.reGenerateArff(3, chemin("ArffFreq"), chemin("motifs"), db.getDbBruteDir(), 0.8f, 0.2f);
        assertEquals(Arrays.asList("WWCWW", "YHYHY"), motifs(chemin("ArffFreq/p1.arff")));
        assertEquals(Arrays.asList("1,0,irrb", "1,0,irrb", "1,0,irrb", "0,1,irsb", "0,1,irsb", "0,1,irsb"),
                donnees(chemin("ArffFreq/p1.arff")));
        // The kept motifs are also written to motifsFreq in the same parent folder, and db's
        // motifs folder now ends with motifsFreq.
        assertEquals(Arrays.asList("WWCWW", "YHYHY"), lignes(chemin("motifsFreq/motifs_p1.txt")));
        assertTrue(db.getMotifsDir().endsWith("motifsFreq"));

        // The extraction-first variant gives the same protein 1 file here and still keeps all 5
        // bacteria that have protein 2.
        db.reGenerateArffLooExtractionDebut(3, chemin("ArffFreqDebut"), chemin("motifs"), db.getDbBruteDir(), 0.8f, 0.2f);
        assertEquals(lignes(chemin("ArffFreq/p1.arff")), lignes(chemin("ArffFreqDebut/p1.arff")));
        assertEquals(5, donnees(chemin("ArffFreqDebut/p2.arff")).size());
    }

    @Test
    public void reGenerateArffLeavingTheQueryOut() throws Exception {
        // without the query, DDKDD is in one IRRB of two: (int) (2 * 0.8) = 1 is enough
        db.reGenerateArffLooExtractdebut(3, chemin("ArffSansR2"), chemin("motifs"), db.getDbBruteDir(), 0.8f, 0.2f, true, numero("Bact_R2"));
        assertEquals(Arrays.asList("WWCWW", "YHYHY", "DDKDD"), motifs(chemin("ArffSansR2/p1.arff")));
        assertEquals(5, donnees(chemin("ArffSansR2/p1.arff")).size());

        // reGenerateArff2 keeps every row and every length, and counts the query's class one smaller
        db.reGenerateArff2(chemin("Arff2"), chemin("motifs"), db.getDbBruteDir(), 0.8f, 0.2f, true);
        assertEquals(Arrays.asList("WWCWW", "YHYHY", "DDKDD", "WW"), motifs(chemin("Arff2/p1.arff")));
        assertEquals(6, donnees(chemin("Arff2/p1.arff")).size());
    }

    @Test
    public void createModelBuildsOneModelPerProteinForEachClassifier() throws Exception {
        // The ARFF files are built first; createModel is not given their folder.
        db.reGenerateArff(3, chemin("ArffModeles"), chemin("motifs"), db.getDbBruteDir(), 0.8f, 0.2f);
        String[] noms = {"SMO", "NBayes", "J48", "SVM", "LR", "NN"};
        for (int c = 0; c < noms.length; c++) {
            // Exactly one flag is true per call, in the order SMO, NBayes, J48, SVM, LR, NN that
            // names the files model_<name><k>, the names PredictBacterium looks up; null means
            // success.
            assertNull(db.createModel(chemin("Modeles"), c == 0, c == 1, c == 2, c == 3, c == 4, c == 5));
            for (int k = 1; k <= 2; k++) {
                File modele = new File(chemin("Modeles/model_" + noms[c] + k));
                // The file name is the failure message, showing which classifier and protein gave
                // an empty model.
                assertTrue(modele.getName(), modele.length() > 0);
            }
        }
    }
}
