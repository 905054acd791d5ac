/*
 * Turns an input folder of bacteria, split into IRRB and IRSB class folders of numbered .fasta
 * files, into per-protein sequence files and raw copies, then derives motif lists and binary
 * motif-presence ARFF files, trains Weka models and runs leave-one-out evaluations. loadDB fills
 * the state most methods share: listProteins, lstBacteria with IRRB bacteria first, nbreIrrb, and
 * the p<k> trees under dbDir and dbBruteDir. loadDB also replaces modele, so the protein selection
 * has to be set with setModele after it. Every per-protein loop takes its proteins from modele's
 * zero-based selection plus one. Steps hand off through the motifsDir, arffDir and modelDir
 * fields: each method sets the folder it writes, and createModel and the loo methods read back
 * whatever the previous call left there, while external programs (SeqCodDD.exe or SeqCod_DD, and
 * java with weka.jar) run one protein at a time and are waited for.
 */
package irrb.common.models;

import irrb.common.DetermineOS;

import drateto.interfaces.Progression;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public class DBManager {

    /**
     * Root of the processed database: one folder p<k> per line of listProteins.txt, each holding
     * p<k>_seq.txt with the concatenated FASTA files of every bacterium that has protein k, and
     * p<k>_seq_class.txt with one class label per file in the same order. These two files are what
     * the SeqCodDD program receives as input.
     */
    private String dbDir;
    /**
     * Folder of the motifs_p<k>.txt lists currently in use. Each motif-producing method overwrites
     * it, and generateArff and the loo methods read it back through getMotifsDir, so it names the
     * last folder written or the one given to setMotifsDir.
     */
    private String motifsDir;
    /**
     * Folder of the p<k>.arff files from the last ARFF-producing step; createModel trains on
     * whatever this points to at the moment it is called.
     */
    private String arffDir;
    /**
     * Raw copy tree: IRRB/p<k>/b<n>.fasta and IRSB/p<k>/b<n>.fasta, one file per bacterium that
     * has protein k, where n is that bacterium's 1-based position in lstBacteria. The frequency
     * filters and the leave-one-out exclusion parse n back out of these file names.
     */
    private String dbBruteDir;
    private String modelDir;
    /**
     * Number of IRRB bacteria, fixed by loadDB once the IRRB input folder has been read. IRSB
     * bacteria take the numbers after it, both in loadDB and in copierDBInitiale, so the two must
     * agree on this count.
     */
    private int nbreIrrb;
    private int nbreIrSb;
    private String dirLOO;
    private String dirDbInitiale;
    /**
     * Running total of frequent motifs kept by the filtering methods; each loo method resets it to
     * 0 before its loop so it covers one run.
     */
    private int nbMotifsTotalLoo = 0;
    /**
     * Index i holds bacterium number i + 1; loadDB adds all IRRB bacteria before any IRSB one, so
     * every index below nbreIrrb is an IRRB bacterium.
     */
    private ArrayList<Bacteria> lstBacteria;
    /**
     * Index k - 1 holds the protein read from line k of listProteins.txt, whose files live under
     * folders named p<k>.
     */
    private ArrayList<Protein> listProteins;
    /**
     * Set from the list size by loadDB and written into Final_Result.txt by the loo methods;
     * getNbProt reads the live list size instead.
     */
    private int nbProt;
    private boolean isDefault;
    /**
     * Set by loadDB; the loo methods pass it to copierDBInitiale so the input is copied again per
     * run.
     */
    private String chEntree; // chemin vers la base de bacteries entrée.
    /**
     * Supplies the selected proteins as zero-based indexes into listProteins; nearly every method
     * adds 1 to get the folder and file number. loadDB installs a new Model, so setModele has to
     * follow loadDB.
     */
    private Model modele;
    /**
     * Progress window; ddArffLOO writes to it only while it is non-null, and only
     * looExtrationDebut opens it and sets it back to null.
     */
    private Progression progression;
    private String dirArffOrAll;

    public String getModelDir() {
        return modelDir;
    }

    public String getMotifsDir() {
        return motifsDir;
    }

    public String getArffDir() {
        return arffDir;
    }

    /**
     * Computed as all bacteria minus the IRRB ones rather than from a stored count: 10 bacteria
     * with nbreIrrb 4 give 6. It needs lstBacteria, which only the one-argument constructor and
     * loadDB create.
     */
    public int getNbreIrSb() {
        return lstBacteria.size() - nbreIrrb;
    }

    public String getDbDir() {
        return dbDir;
    }

    public String getDbBruteDir() {
        return dbBruteDir;
    }

    public int getNbreIrrb() {
        return nbreIrrb;
    }

    public ArrayList<Bacteria> getLstBacteria() {
        return lstBacteria;
    }

    /* constructeur avec 2 param:
     * dossier de la base finale des sequences à partir de laquelle seront 
     * extraits les motifs
     
     * dossier contenant les bacteries dans leur integralité.
     * 
     */
    public DBManager(String chDb, String chBrut) {
        // Unlike the one-argument constructor, this one leaves lstBacteria null and fills only
        // listProteins, reading an existing database instead of building one.
        isDefault = true;
        this.dbDir = chDb;
        dbBruteDir = chBrut;
        File fDB = new File(dbDir);
        // la base de donnses par défait n est pas obligatoire => donc si elle existe on la charge sinon, 
        // l'utilisateur pourra charger sa propre base plus tard
        if (fDB.exists()) {
            listProteins = new ArrayList<Protein>();
            try {
                int i = 0;
                // Line i of listProteins.txt (counted from 0) becomes a Protein tied to folder
                // p<i+1>, so the third line maps to p3. This numbering has to match the one loadDB
                // used when it wrote those folders.
                BufferedReader br = new BufferedReader(new FileReader(dbDir + "/listProteins.txt"));
                String ligne;
                while ((ligne = br.readLine()) != null) {
                    listProteins.add(new Protein(ligne, dbDir + "/p" + (i + 1)));
                    i++;
                }
                br.close();
            } catch (Exception e) {

                // Any failure while opening or reading lands here, including a missing
                // listProteins.txt; proteins read before the failure stay in the list, and the
                // user is only told to pick the new-database option.
                JOptionPane.showMessageDialog(null,
                        "Cannot find the listProteins file (in the default database).\n Please select the new database option.",
                        "Information", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    public DBManager(String chemin) {
        // Creates empty lists for loadDB to fill; loadDB appends to listProteins without clearing
        // it, so every call adds the file's proteins again.
        isDefault = false;
        this.dbDir = chemin;
        lstBacteria = new ArrayList<Bacteria>();
        listProteins = new ArrayList<Protein>();
    }

    /* retourne un message indiquant si la base est corrompue ou pas, et null 
     * si elle est seine.
     */
    public String copierDBInitiale(String chdirDbInitiale, String chEntree) throws IOException {
        // Rebuilds a per-bacterium copy of the input: for each bacterium folder under
        // chEntree/IRRB and chEntree/IRSB, its .fasta files are copied into
        // dirDbInitiale/IRRB/b<n> or IRSB/b<n>. The loo methods load each query from these b<n>
        // folders using lstBacteria index + 1, so both this numbering and loadDB's follow the
        // listFiles order of the same input folders.
        this.dirDbInitiale = chdirDbInitiale;
        // mkdir creates only the last level, so the parent of chdirDbInitiale must already exist;
        // an existing folder is reused and old b<n> files are overwritten one by one, not cleared.
        new File(dirDbInitiale).mkdir();

        File destIRRB = new File(dirDbInitiale + "/IRRB");
        destIRRB.mkdir();
        File destIRSB = new File(dirDbInitiale + "/IRSB");
        destIRSB.mkdir();
        File dirIRRB = new File(chEntree + "/IRRB");
        // The check runs after the destination folders were made, so a missing IRRB input still
        // leaves empty IRRB and IRSB folders behind.
        if (!dirIRRB.exists()) {
            return "Cannot Find IRRB Folder.";
        } else if (!(dirIRRB.isDirectory())) {
            return "Cannot Find IRRB Folder.";
        }
        File[] subfiles = dirIRRB.listFiles();
        String destBCh;

        // Every entry under IRRB is taken as one bacterium folder; a plain file there makes
        // listFiles return null at the next step and the loop throws NullPointerException.
        for (int i = 0; i < subfiles.length; i++) {
            File dirB = new File(chEntree + "/IRRB/" + subfiles[i].getName());
            destBCh = dirDbInitiale + "/IRRB/b" + (i + 1);
            File destB = new File(destBCh);
            destB.mkdir();

            File[] subSubFiles = dirB.listFiles();
            for (int j = 0; j < subSubFiles.length; j++) {
                if (subSubFiles[j].isFile()) {
                    // Only .fasta files are copied and their names are kept, e.g. 3.fasta;
                    // anything else in a bacterium folder is ignored.
                    if (subSubFiles[j].getName().endsWith(".fasta")) {
                        File seq = new File(destBCh + "/" + subSubFiles[j].getName());
                        seq.createNewFile();
                        // copyFile signals trouble only through its boolean result, which this
                        // loop does not read.
                        copyFile(subSubFiles[j], seq);
                    }
                }
            }

        }

        File dirIRSB = new File(chEntree + "/IRSB");
        if (!dirIRSB.exists()) {
            return "Cannot Find IRSB Folder.";
        } else if (!(dirIRSB.isDirectory())) {
            return "Cannot Find IRSB Folder.";
        }
        File[] subfiles1 = dirIRSB.listFiles();
        for (int i = 0; i < subfiles1.length; i++) {
            File dirB = new File(chEntree + "/IRSB/" + subfiles1[i].getName());
            // IRSB folders continue the numbering after the IRRB count from loadDB: with nbreIrrb
            // 3, the second IRSB folder (i = 1) becomes b5. Without a prior loadDB nbreIrrb is 0
            // and IRSB numbering restarts at b1.
            destBCh = dirDbInitiale + "/IRSB/b" + (i + 1 + nbreIrrb);
            File destB = new File(destBCh);
            destB.mkdir();

            File[] subSubFiles = dirB.listFiles();
            for (int j = 0; j < subSubFiles.length; j++) {
                if (subSubFiles[j].isFile()) {
                    if (subSubFiles[j].getName().endsWith(".fasta")) {
                        File seq = new File(destBCh + "/" + subSubFiles[j].getName());
                        seq.createNewFile();
                        copyFile(subSubFiles[j], seq);
                    }
                }
            }

        }


        // null signals success to the caller.
        return null;
    }

    /* charge la base de données, retourne un message accusant la corruption de la base entrée
     * ou retourne null si tout est ok
     */
    public String loadDB(String cheminEntree, String destDbBrute) {
        // A fresh Model("") replaces whatever model was set before, so any earlier setModele call
        // is lost.
        modele = new Model("");
        chEntree = cheminEntree;
        this.dbBruteDir = destDbBrute;
        // The raw tree is created before the input is validated, so an early error return still
        // leaves dbBruteDir with empty IRRB and IRSB folders.
        new File(dbBruteDir).mkdir();

        new File(dbBruteDir + "/IRRB").mkdir();
        new File(dbBruteDir + "/IRSB").mkdir();
        File fProteins = new File(cheminEntree + "/listProteins.txt");
        // listProteins.txt decides how many p<k> folders exist; nothing else can be numbered
        // without it, so it is checked first.
        if (!fProteins.exists()) {

            return "Cannot find listProteins.txt file";
        } else if (!fProteins.isFile()) {
            return "Cannot find listProteins.txt file";
        }
        // create listProtein.txt copy inside the database folder.
        new File(dbDir).mkdir();
        // The copy lets the two-argument constructor later rebuild the protein list from dbDir
        // alone.
        File fDest = new File(dbDir + "/listProteins.txt");
        try {
            fDest.createNewFile();
        } catch (IOException ex) {
            return "Cannot create copy of listProteins.txt file. " + ex.getMessage() + "Try to close TempData Folder if opened.";
        }
        int i;
        try {
            i = 0;
            // Each input line becomes a Protein for folder p<i+1> and is copied unchanged to
            // dbDir, with line endings written as \n. Proteins are appended to listProteins
            // without clearing it first.
            FileWriter fw = new FileWriter(fDest);
            /* copy listProteins.txt from source to created file */
            BufferedReader br = new BufferedReader(new FileReader(fProteins));
            String ligne;
            while ((ligne = br.readLine()) != null) {
                listProteins.add(new Protein(ligne, dbDir + "/p" + (i + 1)));
                i++;
                fw.write(ligne + "\n");
            }
            br.close();
            fw.close();
            nbProt = listProteins.size();
        } catch (Exception e) {
            // Any failure reading or copying the list, not only a malformed line, gives this
            // message.
            return "Error in listProteins.txt file";
        }
        try {
            // For every protein, creates p<k>/p<k>_seq.txt and writes the class-file header: two
            // classes named irrb and irsb, then the "#classes instances" marker. The label lines
            // appended after this header must stay in the same order as the sequences appended to
            // p<k>_seq.txt.
            for (i = 0; i < listProteins.size(); i++) {
                File dir = new File(dbDir + "/p" + (i + 1));
                dir.mkdirs();
                File f1 = new File(dbDir + "/p" + (i + 1) + "/p" + (i + 1) + "_seq.txt");
                if (!f1.exists()) {
                    f1.createNewFile();
                }
                File f2 = new File(dbDir + "/p" + (i + 1) + "/p" + (i + 1) + "_seq_class.txt");
                f2.createNewFile();
                if (!f2.exists()) {
                    f2.createNewFile();
                }
                // FileWriter without append truncates, so a reload rewrites the header and drops
                // the labels of an earlier load.
                FileWriter outClass = new FileWriter(f2);
                String text = "#classes number" + "\n" + "2" + "\n" + "#classes names" + "\n"
                        + "irrb" + "\n" + "irsb" + "\n" + "#classes instances" + "\n";
                outClass.write(text);
                outClass.flush();

                outClass.close();
                // Raw per-protein folders; each later receives one b<n>.fasta for every bacterium
                // holding protein k.
                File dir2 = new File(dbBruteDir + "/IRRB/p" + (i + 1));
                dir2.mkdir();
                File dir3 = new File(dbBruteDir + "/IRSB/p" + (i + 1));
                dir3.mkdir();
            }

            /* remplir la base de donnee a partir du dossier entre de bacteries **/
            lstBacteria = new ArrayList<Bacteria>();
            File dirIRRB = new File(cheminEntree + "/IRRB");
            if (!dirIRRB.exists()) {
                return "Cannot find IRRB directory.";
            } else if (!(dirIRRB.isDirectory())) {
                return "Cannot find IRRB directory.";
            }
            File fSeq, fClass, fSeqBrut;
            FileWriter fwSeq, fwSeqBrut;

            File[] subfiles = dirIRRB.listFiles();
            File dir;


            // lstBacteria was just rebuilt, so numbering starts at 1 for this input. Bacteria are
            // created before the protein loop, numbered by listFiles position, so that loop can
            // attach protein numbers through index i.
            for (i = 0; i < subfiles.length; i++) {
                lstBacteria.add(new Bacteria(i + 1, subfiles[i].getName(), true));
            }
            int indexProt;
            // Loops protein by protein: for protein k every IRRB bacterium is scanned in turn, so
            // p<k>_seq.txt lists bacterium 1's file, then bacterium 2's, and so on, each matched
            // by one label line in the class file.
            for (indexProt = 1; indexProt <= listProteins.size(); indexProt++) {
                fSeq = new File(dbDir + "/p" + indexProt + "/p" + indexProt + "_seq.txt");
                // Opened without append, which empties any old sequence file; the IRSB pass
                // reopens it with append so IRSB sequences follow the IRRB ones.
                fwSeq = new FileWriter(fSeq);
                fClass = new File(dbDir + "/p" + indexProt + "/p" + indexProt + "_seq_class.txt");
                // Append mode keeps the header written above.
                FileWriter fwClass = new FileWriter(fClass, true);
                int j;
                for (i = 0; i < subfiles.length; i++) {
                    dir = new File(cheminEntree + "/IRRB/" + subfiles[i].getName());
                    File[] subSubFiles = dir.listFiles();
                    /* chercher la prot indexProt dans la liste des fichiers de la bacterie i*/
                    for (j = 0; j < subSubFiles.length; j++) {
                        if (subSubFiles[j].isFile()) {
                            if (subSubFiles[j].getName().endsWith(".fasta")) {
                                // The file name without ".fasta" must be an integer. "3.fasta" is
                                // matched to protein 3. A name such as "a.fasta" throws a
                                // NumberFormatException, which ends loadDB with its format error.
                                if (Integer.parseInt(subSubFiles[j].getName().replace(".fasta", "")) == indexProt) {
                                    // The raw file name carries the bacterium number, not the
                                    // protein: bacterium 2's 5.fasta goes to
                                    // dbBruteDir/IRRB/p5/b2.fasta. The filters and
                                    // looSeqClassFiles later parse that 2 back out to exclude a
                                    // query.
                                    fSeqBrut = new File(dbBruteDir + "/IRRB/p" + indexProt + "/b" + (i + 1) + ".fasta");
                                    fSeqBrut.createNewFile();
                                    fwSeqBrut = new FileWriter(fSeqBrut);
                                    // Links both ways: the bacterium records protein k, and
                                    // protein k records the bacterium's folder name in its IRRB
                                    // list.
                                    lstBacteria.get(i).getLstNumProt().add(indexProt);
                                    listProteins.get(indexProt - 1).getBactIrrb().add(subfiles[i].getName());
                                    // The whole file, header line included, goes to both outputs
                                    // line by line; the raw copy is closed after each file while
                                    // the sequence writer stays open for the whole protein.
                                    BufferedReader src = new BufferedReader(new FileReader(subSubFiles[j]));
                                    String ligne;
                                    while ((ligne = src.readLine()) != null) {
                                        fwSeq.write(ligne + "\n");
                                        fwSeqBrut.write(ligne + "\n");

                                    }
                                    src.close();
                                    fwSeq.flush();
                                    fwSeqBrut.close();

                                    // One label per copied file keeps the class file aligned with
                                    // the sequence file.
                                    fwClass.write("irrb\n");
                                    fwClass.flush();
                                }
                            }
                        }

                    }

                }

                fwSeq.close();
                fwClass.close();

            }

            //le meme pour les irsb
            nbreIrrb = lstBacteria.size();
            File dirIRSB = new File(cheminEntree + "/IRSB");
            if (!dirIRSB.exists()) {
                return "Cannot find IRSB directory.";
            } else if (!(dirIRSB.isDirectory())) {
                return "Cannot find IRSB directory.";
            }

            subfiles = dirIRSB.listFiles();

            for (i = 0; i < subfiles.length; i++) {
                // IRSB bacteria continue the numbering: with 3 IRRB bacteria the first IRSB one is
                // number 4 and sits at index 3.
                lstBacteria.add(new Bacteria(i + 1 + nbreIrrb, subfiles[i].getName(), false));
            }

            for (indexProt = 1; indexProt <= listProteins.size(); indexProt++) {
                fSeq = new File(dbDir + "/p" + indexProt + "/p" + indexProt + "_seq.txt");
                // Append mode, because the IRRB pass already wrote this protein's sequences into
                // the same file.
                fwSeq = new FileWriter(fSeq, true);
                fClass = new File(dbDir + "/p" + indexProt + "/p" + indexProt + "_seq_class.txt");
                FileWriter fwClass = new FileWriter(fClass, true);
                int j;
                for (i = 0; i < subfiles.length; i++) {
                    dir = new File(cheminEntree + "/IRSB/" + subfiles[i].getName());
                    File[] subSubFiles = dir.listFiles();
                    /* chercher la prot indexProt dans la liste des fichiers de la bacterie i*/
                    for (j = 0; j < subSubFiles.length; j++) {
                        if (subSubFiles[j].isFile()) {
                            if (subSubFiles[j].getName().endsWith(".fasta")) {
                                if (Integer.parseInt(subSubFiles[j].getName().replace(".fasta", "")) == indexProt) {
                                    // Same naming as the IRRB pass but with the shifted number:
                                    // the first IRSB bacterium, with 3 IRRB ones before it, writes
                                    // b4.fasta under IRSB/p<k>.
                                    fSeqBrut = new File(dbBruteDir + "/IRSB/p" + indexProt + "/b" + (i + 1 + nbreIrrb) + ".fasta");
                                    fSeqBrut.createNewFile();
                                    fwSeqBrut = new FileWriter(fSeqBrut);
                                    // Index i + nbreIrrb reaches the IRSB bacterium added above.
                                    lstBacteria.get(i + nbreIrrb).getLstNumProt().add(indexProt);
                                    listProteins.get(indexProt - 1).getBactIrsb().add(subfiles[i].getName());
                                    BufferedReader src = new BufferedReader(new FileReader(subSubFiles[j]));
                                    String ligne;
                                    while ((ligne = src.readLine()) != null) {
                                        fwSeq.write(ligne + "\n");
                                        fwSeqBrut.write(ligne + "\n");
                                    }
                                    src.close();
                                    fwSeq.flush();
                                    fwSeqBrut.close();

                                    fwClass.write("irsb\n");
                                    fwClass.flush();
                                }
                            }
                        }

                    }

                }

                fwSeq.close();
                fwClass.close();

            }

            // null means the database loaded completely.
            return null;
        } catch (IOException | NumberFormatException ex) {
            // Both failures end the load, leaving the files written so far in place; other runtime
            // exceptions are not caught here and reach the caller.
            ex.printStackTrace();
            return "The database can not be loaded, probably a format error";

        }
    }

    public String getChemin() {
        return dbDir;
    }

    public ArrayList<Protein> getListProteins() {
        return this.listProteins;
    }

    public int getNbProt() {
        // Uses the live list size rather than the nbProt field.
        return this.listProteins.size();
    }

    public static boolean deleteDir(File dir) {
        // Depth-first: children are deleted before their directory, since File.delete refuses a
        // non-empty directory. The first failure stops the walk and returns false, leaving the
        // rest in place; a plain file is deleted directly.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    public String verifyDefaultArff() {
        return null;
    }

    /* générer les modèles dans le répertoire de sortie choisi à partir du dossier contenant les arff
     * (les protéines sans arff sont ignorées)
     */
    public String createModel(String cheminDest, boolean classSMO, boolean classBayes, boolean classj48, boolean classSVM, boolean classLR, boolean classNN) {
        // Trains one Weka model per selected protein whose p<k>.arff exists in arffDir, starting a
        // separate java process for each and waiting for it before the next. arffDir must already
        // point at the ARFFs of the preceding step; proteins without an ARFF are skipped without
        // notice.
        modelDir = cheminDest;
        new File(modelDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            // Selected indexes are zero-based; adding 1 gives the file number, so index 2 reads
            // p3.arff.
            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(arffDir + "/p" + numProt + ".arff");
            if (f.exists()) {
                try {
                    Runtime runtime = Runtime.getRuntime();
                    String classifier = "";
                    String modelName = "";
                    // Every "./" is removed from the path, so "./out/Arff" becomes "out/Arff",
                    // still relative to the same working directory.
                    String srcArff = arffDir.replace("./", "") + "/p" + numProt + ".arff";
                    // Each set flag overwrites classifier and modelName, so when several are set
                    // the last one wins among SMO, NaiveBayes, J48, Logistic and IBk, and SVM
                    // further down overrides them all; each call builds one model per protein.
                    if (classSMO) {
                        classifier = "weka.classifiers.functions.SMO";
                        // The protein number is appended straight after the prefix: modelDir "M"
                        // and protein 3 give M/model_SMO3.
                        modelName = modelDir.replace("./", "") + "/model_SMO" + numProt;
                    }
                    if (classBayes) {
                        classifier = "weka.classifiers.bayes.NaiveBayes";
                        modelName = modelDir.replace("./", "") + "/model_NBayes" + numProt;
                    }
                    if (classj48) {
                        classifier = "weka.classifiers.trees.J48";
                        modelName = modelDir.replace("./", "") + "/model_J48" + numProt;
                    }
                    if (classLR) {
                        classifier = "weka.classifiers.functions.Logistic";
                        modelName = modelDir.replace("./", "") + "/model_LR" + numProt;
                    }
                    if (classNN) {
                        classifier = "weka.classifiers.lazy.IBk";
                        modelName = modelDir.replace("./", "") + "/model_NN" + numProt;
                    }
                    // Weka options used here: -t is the training ARFF, -d is where the model is
                    // saved, and -no-cv skips cross-validation. weka.jar is resolved from the
                    // working directory.
                    // Arguments are passed as an array, so paths containing spaces stay whole.
                    String[] cmd = {"java", "-cp", "weka.jar", classifier, "-t", srcArff, "-d", modelName, "-no-cv"};
                    if (classSVM) {
                        // LibSVM needs libsvm.jar on the classpath, so it gets its own command.
                        classifier = "weka.classifiers.functions.LibSVM";
                        modelName = modelDir.replace("./", "") + "/model_SVM" + numProt;
                        // Option order differs from the default command, but Weka reads these
                        // options by flag, not by position.
                        cmd = new String[]{"java", "-classpath", "weka.jar" + File.pathSeparator + "libsvm.jar", classifier, "-no-cv", "-t", srcArff, "-d", modelName};
                    }
                    // Arguments reach exec as an array, so no shell parses them and no quoting is
                    // needed.
                    Process process = runtime.exec(cmd);
                    // output stream
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                String line = "";
                                try {
                                    while ((line = reader.readLine()) != null) {
                                    }
                                } finally {
                                    reader.close();
                                }
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }.start();
                    // error stream
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                                String line = "";
                                try {
                                    while ((line = reader.readLine()) != null) {
                                    }
                                } finally {
                                    reader.close();
                                }
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }.start();
                    // Blocks until training ends, so models are built one protein at a time; the
                    // exit status is not read, so only an exception counts as failure here.
                    process.waitFor();
                } catch (Exception ex) {
                    // The first exception stops the loop; models already written for earlier
                    // proteins stay on disk.
                    Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                    return "Cannot Create  models";
                }
            }
        }
        // l arff doit contenir une classe de ce type : @attribute class {irrb,irsb}

        return null;
    }

    /* Extraire les motifs avec DD, stocké dans un répertoire donné. La base de donnée
     * choisie doit exister.
     * @param chArff
     * @param chdbDir
     * @param alpha
     * @param beta
     * * return retourne un messsage si l'extraction est échouée sinon null
     */
    public String ddArff(String chArff, String chdbDir, String alpha, String beta) {
        // Runs SeqCodDD.exe once per selected protein on the p<k>_seq.txt and p<k>_seq_class.txt
        // files under chdbDir, each run writing arffDir/p<k>.arff. The Windows executable name is
        // used whatever the platform, unlike ddArffLOO.
        arffDir = chArff;
        new File(arffDir).mkdir();
        String nomSeq = "";
        String nomClass = "";
        String nomArff = "";
        String algo = "dd";
        try {
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                // calculer a chaque fois le nom des fichiers contenant les seq d'une protéine
                int numProt = modele.getSelectedProt().get(p) + 1;

                // Paths are built after removing "./", so the external program receives
                // "db/p3/p3_seq.txt" rather than "./db/p3/p3_seq.txt".
                nomSeq = chdbDir.replace("./", "") + "/p" + numProt + "/p" + numProt + "_seq.txt";
                nomClass = chdbDir.replace("./", "") + "/p" + numProt + "/p" + numProt + "_seq_class.txt";
                nomArff = arffDir.replace("./", "") + "/p" + numProt + ".arff";

                System.out.println("\n-----Arff pour prot " + numProt);
                Runtime runtime = Runtime.getRuntime();
                System.out.println(" je lance avec alpha = " + alpha + "  et beta = " + beta);
                // Argument order is fixed: algorithm name, class file, sequence file, output ARFF,
                // alpha, beta; alpha and beta are passed on as the caller's strings.
                Process process = runtime.exec(new String[]{"SeqCodDD.exe", algo, nomClass, nomSeq, nomArff, alpha, beta});
                // Runs are sequential and the exit code is not read, so a failed run shows up
                // later only as a missing ARFF, which createModel and extractMotifFromArff skip.
                process.waitFor();
                System.out.println(" je termine");
            }

            return null;
        } catch (Exception ex) {

            // Any exception, including exec not finding the program, ends the loop with this
            // message; ARFFs written so far remain.
            return "Error accured when extracting motifs\n" + ex.getMessage();
        }
    }

    /* Extraire les motifs avec DD, stocké dans un répertoire donné, seulement pour les
     * protéines présentes dans numProtExist. La base de donnée choisie (chdbDir) doit exister.
     * @param chArff
     * @param chdbDir
     * @param alpha
     * @param beta
     * @param numProtExist
     * * return retourne un messsage si l'extraction est échouée sinon null
     */
    public String ddArffLOO(String chArff, String chdbDir, String alpha, String beta, ArrayList<Integer> numProtExist) {
        // Same DD run as ddArff, but only for selected proteins listed in numProtExist, with the
        // executable chosen by platform and progress reported when a window is open.
        arffDir = chArff;
        File fArffDir = new File(arffDir);
        if (!fArffDir.exists()) {
            fArffDir.mkdir();
        }
        String nomSeq = "";
        String nomClass = "";
        String nomArff = "";
        String algo = "dd";
        int numProt;
        try {
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                // on extrait le motif que  pour les prots selectionnees

                numProt = modele.getSelectedProt().get(p) + 1;
                // The text area is painted at once through update with its own Graphics instead of
                // waiting for a later repaint; nothing is shown when no progress window is open.
                if (progression != null) {
                    progression.textArea.append("\n   Processing protein P" + numProt + " ...");
                    progression.textArea.update(progression.textArea.getGraphics());
                }
                // numProtExist uses the same 1-based numbers as numProt, so selected index 4 is
                // checked as 5.
                if (numProtExist.contains(numProt)) {
                    nomSeq = chdbDir.replace("./", "") + "/p" + numProt + "/p" + numProt + "_seq.txt";
                    nomClass = chdbDir.replace("./", "") + "/p" + numProt + "/p" + numProt + "_seq_class.txt";
                    nomArff = arffDir.replace("./", "") + "/p" + numProt + ".arff";
                    Runtime runtime = Runtime.getRuntime();
                    if (DetermineOS.isUnix()) {
                        // The existence check looks in the working directory only; the Windows
                        // branch has no such check and depends on exec throwing.
                        File fSeqCodDD = new File("SeqCod_DD");
                        // If the Unix binary is missing, the user sees a dialog and the method
                        // returns the same message as an error.
                        if (!fSeqCodDD.exists()) {
                            JOptionPane.showMessageDialog(null, "SeqCod_DD file does not exist, impossible operation", "Error", JOptionPane.ERROR_MESSAGE);
                            return "SeqCod_DD file does not exist, impossible operation";
                        }
                        Process process = runtime.exec(new String[]{"SeqCod_DD", algo, nomClass, nomSeq, nomArff, alpha, beta});

                        process.waitFor();
                    } else {
                        Process process = runtime.exec(new String[]{"SeqCodDD.exe", algo, nomClass, nomSeq, nomArff, alpha, beta});
                        process.waitFor();
                    }


                }
            }

            return null;
        } catch (Exception ex) {

            return "Error accured when extracting motifs\n" + ex.getMessage();
        }
    }

    /* Copier les arff de DD d'un LOO précédent (dossier b<numBact>\ArffOr) dans le
     * répertoire donné, pour les protéines présentes dans numProtExist.
     * * return retourne un message si un arff manque ou si la copie est échouée sinon null
     */
    public String ddArffLOOExistArff(int numBact, String oldLooDir, String chArff, ArrayList<Integer> numProtExist) {
        // Fills arffDir from a previous leave-one-out run instead of running DD: the source is
        // oldLooDir/b<numBact>/ArffOr/p<k>.arff, the per-bacterium layout that loo writes.
        arffDir = chArff;
        new File(arffDir).mkdir();
        String srcArffOr = oldLooDir + "/b" + numBact + "/ArffOr";
        System.out.println("copy fom " + srcArffOr + " to " + arffDir);
        try {
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                int numProt = modele.getSelectedProt().get(p) + 1;
                if (numProtExist.contains(numProt)) {
                    // numProtExist keeps the proteins this bacterium actually has, so each of them
                    // must have its ARFF in the earlier run.
                    File fDest = new File(arffDir + "/p" + numProt + ".arff");
                    // The destination is created and truncated before the source is checked, so a
                    // missing source leaves an empty p<k>.arff here and returns the message.
                    fDest.createNewFile();
                    FileWriter fw = new FileWriter(fDest);
                    File f2 = new File(srcArffOr + "/p" + numProt + ".arff");
                    if (f2.exists()) {
                        BufferedReader br = new BufferedReader(new FileReader(f2));
                        String ligne;
                        // Line-by-line copy; every line ends with \n in the copy, whatever the
                        // source used.
                        while ((ligne = br.readLine()) != null) {
                            fw.write(ligne + "\n");
                        }
                        br.close();
                    } else {
                        fw.close();
                        return "Cannot find " + f2.getPath();
                    }
                    fw.close();

                }
            }
        } catch (IOException ex) {
            Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
            return "Cannot copy the Arff files\n" + ex.getMessage();
        }

        return null;
    }

    /* pour LOO avec extraction au debut : copier les arff de DD existants
     * du dossier donné dans le répertoire chArff.
     * * return retourne un message si la copie est échouée sinon null
     */
    public String ddArffLOOExtractDebutExistArff(String oldLooDir, String chArff, ArrayList<Integer> numProtExist) {
        // Same copy as ddArffLOOExistArff but from a flat folder, oldLooDir/p<k>.arff, the layout
        // looExtrationDebut writes into its ArffOr folder.
        arffDir = chArff;
        new File(arffDir).mkdir();
        System.out.println("copy fom " + oldLooDir + " to " + arffDir);
        try {
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                int numProt = modele.getSelectedProt().get(p) + 1;
                if (numProtExist.contains(numProt)) {
                    // A missing source throws FileNotFoundException after the destination was
                    // already truncated; the IOException handler then returns its message and the
                    // remaining proteins are not copied.
                    File fDest = new File(arffDir + "/p" + numProt + ".arff");
                    fDest.createNewFile();
                    FileWriter fw = new FileWriter(fDest);
                    BufferedReader br = new BufferedReader(new FileReader(new File(oldLooDir + "/p" + numProt + ".arff")));
                    String ligne;
                    while ((ligne = br.readLine()) != null) {
                        fw.write(ligne + "\n");
                    }
                    br.close();
                    fw.close();
                }   else {
                    System.out.println(" P" + numProt + " n est pas selected. je copie pas arff original de DD pour P" + numProt);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
            return "Cannot copy the Arff files\n" + ex.getMessage();
        }

        return null;
    }

    /* copier les motifs préchargés par défaut (EntréeMotifs), dans le répertoire de sortie choisi
     * Pas d'inspection de répertoire car le fichier est toujours créé et par défaut.
     */
    public void copyDefaulttMotifs(String cheminDest) {
        // The destination is created first and then becomes motifsDir, so a following generateArff
        // reads the copied lists from cheminDest.
        new File(cheminDest).mkdir();
        motifsDir = cheminDest;
        try {
            String src = "./EntreeMotifs";
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                int numProt = modele.getSelectedProt().get(p) + 1;


                File fDest = new File(motifsDir + "/motifs_p" + numProt + ".txt");
                fDest.createNewFile();

                FileWriter fw = new FileWriter(fDest);
                BufferedReader br = new BufferedReader(new FileReader(new File(src + "/motifs_p1.txt")));
                String ligne;
                while ((ligne = br.readLine()) != null) {

                    fw.write(ligne + "\n");

                }
                br.close();
                fw.close();
            }
        } catch (IOException ex) {
            // IOException is only logged; with no return value, a failed copy shows up only as a
            // missing or short motif file.
            Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Copy source file to destination file.
     * Return status = true if it succeeds, false if it fails.
     */
    public boolean copyFile(File source, File dest) {
        // Streams raw bytes through a 512 KiB buffer, so the copy is byte for byte. Returns false
        // when opening the source or closing a stream throws IOException.
        try {
            FileInputStream sourceFile = new FileInputStream(source);
            try {
                FileOutputStream destinationFile = null;
                try {
                    destinationFile = new FileOutputStream(dest);
                    byte buffer[] = new byte[512 * 1024];
                    int nbLecture;
                    while ((nbLecture = sourceFile.read(buffer)) != -1) {
                        destinationFile.write(buffer, 0, nbLecture);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the destination whether or not the copy loop
                    // finished.
                    if (destinationFile != null) {
                        destinationFile.close();
                    }
                }
            } finally {
                sourceFile.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /* générer les Arff dans le répertoire choisi à partir soit des motifs générés avec DD soit des motif pré-chargés */
    public String generateArff(String cheminDest) {
        // Builds one ARFF per selected protein from motifsDir/motifs_p<k>.txt and the raw files
        // under dbBruteDir: one {1,0} attribute per motif line, then one data row per raw file,
        // IRRB rows before IRSB rows. motifsDir and dbBruteDir must have been set by earlier
        // steps.
        arffDir = cheminDest;
        new File(arffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            try {
                File arff = new File(arffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                FileWriter fwArff = new FileWriter(arff);
                // remplir l'en-tête et les attributs
                fwArff.write("@relation Context\n");
                // lire les motifs de la proteine
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDir + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    // Each motif line becomes an attribute name as is, so its position in the
                    // motif file is its column in every data row.
                    fwArff.write("@attribute " + motif + " {1,0}\n");
                    lstMotifs.add(motif);
                }
                brMotif.close();
                fwArff.write("@attribute class {irrb,irsb}\n");
                fwArff.write("@data\n");
                // lire les Fichiers de sequence complets des IRRB
                File[] lstSeqBrut = new File(dbBruteDir + "/IRRB/p" + numProt).listFiles();
                String seq, ligne = "";
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    seq = "";
                    ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    // The remaining lines are joined without separators so a motif split across a
                    // line break still matches: lines ACG and TTA give ACGTTA, which contains GTT.
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    // A row holds one 0 or 1 per motif in attribute order, then the label: with
                    // motifs AC and GG and sequence ACT, the row is 1,0,irrb.
                    for (int j = 0; j < lstMotifs.size(); j++) {
                        // on recherche si chaque motif est present dans la seq
                        if (seq.contains(lstMotifs.get(j))) {
                            fwArff.write("1,");
                        } else {
                            fwArff.write("0,");
                        }
                    }
                    fwArff.write("irrb\n");
                }

                // lire les Fichiers de sequence complets des IRSB
                lstSeqBrut = new File(dbBruteDir + "/IRSB/p" + numProt).listFiles();
                // Same row building for the IRSB files, labelled irsb.
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    seq = "";
                    ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    for (int j = 0; j < lstMotifs.size(); j++) {
                        // on recherche si chaque motif est present dans la seq
                        if (seq.contains(lstMotifs.get(j))) {
                            fwArff.write("1,");
                        } else {
                            fwArff.write("0,");
                        }
                    }
                    fwArff.write("irsb\n");
                }
                fwArff.close();

            } catch (IOException ex) {
                // An IOException is logged and the loop moves on, leaving this protein's ARFF
                // possibly partial; the method returns null in every case.
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    /**
     * extraire les motifs exctrait par DD pour en faire les attribut d'un fichier arff,
     * puis les copier dans un fichier texte 
     *
     */
    public String extractMotifFromArff(String chMotifs, String chArff) {
        // Reverses generateArff: the attribute names of each chArff/p<k>.arff are written one per
        // line to motifsDir/motifs_p<k>.txt, and chMotifs becomes the current motifsDir. Proteins
        // without an ARFF get no motif file.
        motifsDir = chMotifs;
        new File(motifsDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            try {
                File arff = new File(chArff + "/p" + numProt + ".arff");
                if (arff.exists()) {

                    File motf = new File(motifsDir + "/motifs_p" + numProt + ".txt");
                    motf.createNewFile();
                    // lire les motifs de l'arff
                    BufferedReader br = new BufferedReader(new FileReader(arff));
                    FileWriter fw = new FileWriter(motf);
                    String ligne;
                    while ((ligne = br.readLine()) != null) {
                        // Only the literal {1,0} is removed before the @attribute keyword and
                        // outer spaces, so "@attribute ACDE {1,0}" becomes ACDE, while an
                        // attribute declared with another type keeps that type text in its line.
                        if (ligne.startsWith("@attribute")) {
                            String tmp = ligne.replace("{1,0}", "");
                            ligne = tmp.replace("@attribute", "");
                            tmp = ligne.trim();
                            // Names starting with class are not written, which removes the class
                            // attribute.
                            if (!tmp.startsWith("class")) {
                                fw.write(tmp + "\n");
                            }
                        }
                    }
                    br.close();
                    fw.close();
                } else {
                    System.out.println("passer extract motif de P" + numProt);
                }
            } catch (Exception ex) {
                // Any exception, including an unreadable file, is printed and the next protein is
                // processed.
                ex.printStackTrace();
            }
        }
        return null;
    }

    /* Creer des arff avec seulement les motifs frequents (seuils alpha et beta)
     * minLenght: taille min de motifs à reextraire
     */
    public String reGenerateArffLoo(int minLentgh, String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta, boolean isQueryIrrb, int queryNum) throws IOException {
        // Filters each protein's motifs by class frequency over all raw files except those of
        // bacterium queryNum, then writes an ARFF of only the kept motifs to chArffDir. The kept
        // names then go to motifsDirCh + "Freq", which becomes motifsDir, and their count is added
        // to nbMotifsTotalLoo.
        int NbMotifs = 0;
        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {

            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {

                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                // createNewFile leaves an existing file untouched; if no motif is kept below, an
                // ARFF from an earlier run keeps its content and a new one stays empty.
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    // Motifs shorter than minLentgh and repeats are dropped, keeping first-seen
                    // order: with minLentgh 3, the lines AB, ABC, ABC keep only ABC.
                    if (motif.length() >= minLentgh && !lstMotifs.contains(motif)) {
                        lstMotifs.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB* La seq test est exclue
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    // Raw names are b<n>.fasta: removing .fasta and every b leaves the bacterium
                    // number, so b12.fasta gives 12. Any other name throws NumberFormatException,
                    // which is not caught here.
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    // The query's file is left out so its sequence affects neither the counts nor
                    // the training rows.
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRRB.add(seq);
                    }
                }
                // --- lire les Fichiers de sequence complets des IRSB* La seq test est exclue
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRsB.add(seq);
                    }
                }
                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;

                // le cast (int) arrondit vers le bas
                seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                // Example: 9 IRRB sequences with alpha 0.5 give 4 (4.5 floored) and 6 IRSB
                // sequences with beta 0.2 give 1 (1.2 floored). A class with no sequences gets
                // thresholds of 0.
                seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);
                System.out.println("MOtifs Or = " + lstMotifs.size());
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    // Kept when frequent in IRRB and rare in IRSB: with the thresholds above, a
                    // motif found in 5 IRRB and 1 IRSB sequences passes (5 >= 4 and 1 <= 1). With
                    // an empty IRSB list the IRSB side of this test always holds, since 0 <= 0.
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    // Mirror test for motifs frequent in IRSB and rare in IRRB; ajoutee keeps a
                    // motif that passes both tests from being added twice.
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }
                // With no kept motif nothing is written, so the file created above stays as the
                // createNewFile note describes.
                if (lstMotifsFreq.size() > 0) {
                    // Rows follow the generateArff layout: IRRB rows first, then IRSB rows, each a
                    // 0 or 1 per kept motif followed by the label.
                    FileWriter fwArff = new FileWriter(arff);
                    // remplir l'en-tête et les attributs
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }
                System.out.println("NB MOtifs freq de P" + numProt + " = " + lstMotifsFreq.size());
                NbMotifs += lstMotifsFreq.size(); // sert à avoir le nbre totale des motifs par bacterie

            } else {
                System.err.println("passer regenerer arff de P" + numProt);
            }

        }
        // Called after all proteins so that motifsDir ends as motifsDirCh + "Freq", e.g.
        // .../b3/MotifsFreq with no separator added, which the loo methods pass on to the query's
        // ARFF generation.
        extractMotifFromArff(motifsDirCh + "Freq", chArffDir);
        // Adds this call's count to the run total that the loo methods reset.
        nbMotifsTotalLoo += NbMotifs;
        return null;
    }

    /* Creer des arff avec seulement les motifs frequents (seuils alpha et beta)
     * minLenght: taille min de motifs à reextraire
     */
    public String reGenerateArffLooExtractdebut(int minLentgh, String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta, boolean isQueryIrrb, int queryNum) throws IOException {
        // Performs the same filter and ARFF writing as reGenerateArffLoo, step for step, with the
        // same parameters and the same effects on arffDir, motifsDir and nbMotifsTotalLoo.
        int NbMotifs = 0;
        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {

            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {

                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    if (motif.length() >= minLentgh && !lstMotifs.contains(motif)) {
                        lstMotifs.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB* La seq test est exclue
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    // The bacterium number is parsed from b<n>.fasta, so b7.fasta gives 7; only
                    // the file whose number equals queryNum is skipped.
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRRB.add(seq);
                    }
                }
                // --- lire les Fichiers de sequence complets des IRSB* La seq test est exclue
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRsB.add(seq);
                    }
                }
                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;

                // le cast (int) arrondit vers le bas
                seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                // Example: with alpha 0.25 and beta 0.1, 12 IRRB and 12 IRSB sequences give alpha
                // thresholds of 3 and beta thresholds of 1 for both classes.
                seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);

                System.out.println("MOtifs Or = " + lstMotifs.size());
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    // With those thresholds, a motif in 4 IRRB and 0 IRSB sequences passes this
                    // test, one in 1 IRRB and 3 IRSB passes the next one, and one in 3 and 3 fails
                    // both.
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }
                if (lstMotifsFreq.size() > 0) {
                    FileWriter fwArff = new FileWriter(arff);
                    // remplir l'en-tête et les attributs
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }
                System.out.println("NB MOtifs freq de P" + numProt + " = " + lstMotifsFreq.size());
                NbMotifs += lstMotifsFreq.size(); // sert à avoir le nbre totale des motifs par bacterie

            } else {
                System.err.println("passer regenerer arff de P" + numProt);
            }

        }
        // Writes the kept names to motifsDirCh + "Freq" and makes that folder motifsDir.
        extractMotifFromArff(motifsDirCh + "Freq", chArffDir);
        nbMotifsTotalLoo += NbMotifs;
        return null;
    }

    public String extraireMotifsFreqLooExtractdebut(int minLentgh, String motifsDirCh, String brutDirCh, float alpha, float beta) throws IOException {
        // Applies the same frequency filter, but over all raw files with no bacterium excluded,
        // and writes the kept motifs as plain lists to motifsDirCh + "Freq" instead of building
        // ARFFs. looExtrationDebut calls it once before its loop, so every query is later encoded
        // with this single motif set.
        int NbMotifs = 0;
        String chFrequents = motifsDirCh + "Freq";
        // motifsDir switches to the Freq folder here, so the caller can pass this.motifsDir to
        // reGenerateArffFromFreqLooExtractdebut afterwards.
        new File(chFrequents).mkdir();
        this.motifsDir = chFrequents;
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    if (motif.length() >= minLentgh && !lstMotifs.contains(motif)) {
                        lstMotifs.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB 
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                // No b<n> name parsing is needed here, because no file is excluded.
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRRB.add(seq);
                }
                // --- lire les Fichiers de sequence complets des IRSB
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRsB.add(seq);
                }
                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;
                // le cast (int) arrondit vers le bas
                seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                // Thresholds use every sequence of each class: 10 IRRB sequences with alpha 0.6
                // give 6.
                seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }

                // A list is written for every protein that had a motif file, even when nothing was
                // kept, so the later ARFF step finds an empty list rather than no file.
                File ffreq = new File(chFrequents + "/motifs_p" + numProt + ".txt");
                ffreq.createNewFile();
                FileWriter fwFreq = new FileWriter(ffreq);
                for (int i = 0; i < lstMotifsFreq.size(); i++) {
                    fwFreq.write(lstMotifsFreq.get(i) + "\n");
                }
                fwFreq.close();
                NbMotifs += lstMotifsFreq.size(); // sert à avoir le nbre totale des motifs par bacterie
            }

        }
        this.motifsDir = chFrequents;
        // Adds this call's kept motifs to the run total.
        nbMotifsTotalLoo += NbMotifs;
        return null;
    }

    /* Creer des arff a partir des motifs frequents deja extraits, la seq test est exclue
     * minLenght: taille min de motifs à reextraire
     */
    public String reGenerateArffFromFreqLooExtractdebut(int minLentgh, String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta, boolean isQueryIrrb, int queryNum) throws IOException {
        // Builds a query-free ARFF per protein from motif lists that are already filtered, so no
        // frequency test runs here and only the length and duplicate checks apply. motifsDir is
        // not changed, so the caller's query encoding reuses the same Freq folder for every
        // bacterium.
        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {
                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    // Same length limit and first-seen de-duplication as the other variants.
                    if (motif.length() >= minLentgh && !lstMotifsFreq.contains(motif)) {
                        lstMotifsFreq.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB* La seq test est exclue
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    // Files of bacterium queryNum are skipped in both classes; since numbers are
                    // unique across IRRB and IRSB, at most one file per protein is left out.
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRRB.add(seq);
                    }
                }
                // --- lire les Fichiers de sequence complets des IRSB* La seq test est exclue
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    String nomF = lstSeqBrut[i].getName().replace(".fasta", "").replace("b", "");
                    int numQ = Integer.parseInt(nomF);
                    if (numQ != queryNum) {
                        FileReader fr = new FileReader(lstSeqBrut[i]);
                        BufferedReader br = new BufferedReader(fr);
                        String seq = "";
                        String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                        while ((ligne = br.readLine()) != null) {
                            seq += ligne;
                        }
                        fr.close();
                        br.close();
                        lstSeqIRsB.add(seq);
                    }
                }

                // An empty motif list writes nothing, so the file created above stays empty or
                // keeps older content.
                if (lstMotifsFreq.size() > 0) {
                    FileWriter fwArff = new FileWriter(arff);
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }
            } else {
                System.err.println("passer regenerer arff de P" + numProt);
            }

        }
        return null;
    }

    public String convertTime(long ms) {
        // Splits by successive remainder and division: 3723456 ms gives 456 ms, then 3723 s gives
        // 3 s, 62 min gives 2 min and 1 h remains, so the text reads 1h 2min 3s 456ms. Hours are
        // never wrapped into days.
        String msg = "";
        long millisecondes = ms % 1000;
        ms /= 1000;
        long secondes = ms % 60;
        ms /= 60;
        long minutes = ms % 60;
        ms /= 60;
        long heures = ms;
        msg = "Temps d'execution en MS: " + heures + "h " + minutes + "min " + secondes + "s " + millisecondes + "ms";
        return msg;
    }

    /* Creer des arff avec seulement les motifs frequents (seuils alpha et beta)
     * minLenght: taille min de motifs à reextraire
     */
    public String reGenerateArffLooExtractionDebut(int minLentgh, String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta) throws IOException {
        // Same filter and ARFF layout as reGenerateArffLoo, but no bacterium is excluded: every
        // raw file under brutDirCh counts toward the frequencies and becomes a data row.
        int NbMotifs = 0;
        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {

            int numProt = modele.getSelectedProt().get(p) + 1;
            System.out.println("  Je regenere le arff de la prot P" + numProt);
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {

                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    if (motif.length() >= minLentgh && !lstMotifs.contains(motif)) {
                        lstMotifs.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRRB.add(seq);
                }
                // --- lire les Fichiers de sequence complets des IRSB
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRsB.add(seq);
                }

                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;


                // le cast (int) arrondit vers le bas
                seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                // Example: 7 IRRB sequences with alpha 0.4 give 2 (2.8 floored).
                seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);

                System.out.println("  seq contennat cette pro:   irrb: " + lstSeqIRRB.size() + " - irsb: " + lstSeqIRsB.size());
                System.out.println("IRRB: Seuil occ Alpha  = " + seuilOccAlphaIrrb + " seuilOcc beta " + seuilOccBetaIrrb);
                System.out.println("IRSB: Seuil occ Alpha  = " + seuilOccAlphaIrsb + " seuilOcc beta " + seuilOccBetaIrsb);
                System.out.println("MOtifs Or = " + lstMotifs.size());
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }
                if (lstMotifsFreq.size() > 0) {
                    FileWriter fwArff = new FileWriter(arff);
                    // remplir l'en-tête et les attributs
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }
                System.err.println("NB MOtifs freq de cette prot = " + lstMotifsFreq.size());
                NbMotifs += lstMotifsFreq.size(); // sert à avoir le nbre totale des motifs par bacterie

            } else {
                System.err.println("passer regenerer arff de P" + numProt);
            }

        }
        // Writes the kept names to motifsDirCh + "Freq" and makes that folder motifsDir.
        extractMotifFromArff(motifsDirCh + "Freq", chArffDir);

        System.err.println("NB MOtifs freq de bacterie = " + NbMotifs);
        nbMotifsTotalLoo += NbMotifs;
        return null;
    }

    /* Creer des arff avec seulement les motifs frequents (seuils alpha et beta)
     * minLenght: taille min de motifs à reextraire
     */
    public String reGenerateArff(int minLen, String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta) throws IOException {
        // Frequency filter over all raw files like reGenerateArffLooExtractionDebut, except that
        // duplicate motif lines are kept: a motif listed twice is tested twice, kept twice and
        // written as two attributes.
        int NbMotifs = 0;
        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {
                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    // Only the length limit applies here; minLen 0 keeps every line.
                    if (motif.length() >= minLen) {
                        lstMotifs.add(motif);
                    }
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRRB.add(seq);
                }
                // --- lire les Fichiers de sequence complets des IRSB
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRsB.add(seq);
                }

                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;


                // le cast (int) arrondit vers le bas
                seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                // Example: 5 IRRB sequences with beta 0.3 give 1 (1.5 floored).
                seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);

                System.out.println("IRRB: Seuil occ Alpha  = " + seuilOccAlphaIrrb + " seuilOcc beta " + seuilOccBetaIrrb);
                System.out.println("IRSB: Seuil occ Alpha  = " + seuilOccAlphaIrsb + " seuilOcc beta " + seuilOccBetaIrsb);
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    // Kept when frequent in one class and rare in the other, added once per motif
                    // line through ajoutee.
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }
                if (lstMotifsFreq.size() > 0) {
                    FileWriter fwArff = new FileWriter(arff);
                    // remplir l'en-tête et les attributs
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }
                System.err.println("NB MOtifs freq de cette prot P " + numProt + " = " + lstMotifsFreq.size());
                NbMotifs += lstMotifsFreq.size(); // sert à avoir le nbre totale des motifs par bacterie

            } else {
                System.out.println("passer regenerer arff de P" + numProt);
            }

        }
        // Publishes the kept names under motifsDirCh + "Freq" as the new motifsDir.
        extractMotifFromArff(motifsDirCh + "Freq", chArffDir);

        System.err.println("NB MOtifs freq Total = " + NbMotifs);
        nbMotifsTotalLoo += NbMotifs;
        return null;
    }

    /**
     * No length or duplicate filter: every motif line is tested. The thresholds of the query's
     * class are computed from one sequence fewer, while the occurrence counts and data rows still
     * cover every raw file. The kept count is not added to nbMotifsTotalLoo.
     */
    public String reGenerateArff2(String chArffDir, String motifsDirCh, String brutDirCh, float alpha, float beta, boolean isQueryIrrb) throws IOException {

        arffDir = chArffDir;
        new File(chArffDir).mkdir();
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            File f = new File(motifsDirCh + "/motifs_p" + numProt + ".txt");
            if (f.exists()) {
                File arff = new File(chArffDir + "/p" + numProt + ".arff");
                arff.createNewFile();
                BufferedReader brMotif = new BufferedReader(new FileReader(new File(motifsDirCh + "/motifs_p" + numProt + ".txt")));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                ArrayList<String> lstMotifsFreq = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    lstMotifs.add(motif);
                }
                brMotif.close();
                // --- lire les Fichiers de sequence complets des IRRB
                ArrayList<String> lstSeqIRRB = new ArrayList<String>();
                File[] lstSeqBrut = new File(brutDirCh + "/IRRB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRRB.add(seq);
                }
                // --- lire les Fichiers de sequence complets des IRSB
                ArrayList<String> lstSeqIRsB = new ArrayList<String>();
                lstSeqBrut = new File(brutDirCh + "/IRSB/p" + numProt).listFiles();
                for (int i = 0; i < lstSeqBrut.length; i++) {
                    FileReader fr = new FileReader(lstSeqBrut[i]);
                    BufferedReader br = new BufferedReader(fr);
                    String seq = "";
                    String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                    while ((ligne = br.readLine()) != null) {
                        seq += ligne;
                    }
                    fr.close();
                    br.close();
                    lstSeqIRsB.add(seq);
                }
                int seuilOccAlphaIrrb, seuilOccBetaIrrb, seuilOccAlphaIrsb, seuilOccBetaIrsb;

                // si query est irrb alors on soustrait 1 de la classe irrb
                if (isQueryIrrb) {
                    // Example: 10 IRRB files with an IRRB query and alpha 0.5 give (10 - 1) * 0.5
                    // = 4.5, floored to 4, where reGenerateArff would use 5.
                    seuilOccAlphaIrrb = (int) ((lstSeqIRRB.size() - 1) * alpha);
                    seuilOccBetaIrrb = (int) ((lstSeqIRRB.size() - 1) * beta);
                    seuilOccAlphaIrsb = (int) (lstSeqIRsB.size() * alpha);
                    seuilOccBetaIrsb = (int) (lstSeqIRsB.size() * beta);
                } else {
                    seuilOccAlphaIrrb = (int) (lstSeqIRRB.size() * alpha);
                    seuilOccBetaIrrb = (int) (lstSeqIRRB.size() * beta);
                    seuilOccAlphaIrsb = (int) ((lstSeqIRsB.size() - 1) * alpha);
                    seuilOccBetaIrsb = (int) ((lstSeqIRsB.size() - 1) * beta);
                }
                System.out.println("Query is irrb? " + isQueryIrrb);
                System.out.println("IRRB: Seuil occ Alpha  = " + seuilOccAlphaIrrb + " seuilOcc beta " + seuilOccBetaIrrb);
                System.out.println("IRSB: Seuil occ Alpha  = " + seuilOccAlphaIrsb + " seuilOcc beta " + seuilOccBetaIrsb);
                for (int j = 0; j < lstMotifs.size(); j++) {
                    // on recherche si chaque motif est freq
                    int nbOccIrrb = 0;
                    int nbOccIrsb = 0;
                    // incrémenter la nbre d occurences du motif courant si admet dans une seq
                    for (int k = 0; k < lstSeqIRRB.size(); k++) {
                        if (lstSeqIRRB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrrb++;
                        }
                    }
                    for (int k = 0; k < lstSeqIRsB.size(); k++) {
                        if (lstSeqIRsB.get(k).contains(lstMotifs.get(j))) {
                            nbOccIrsb++;
                        }
                    }
                    // verifier si motif frequent ou pas
                    boolean ajoutee = false;
                    if (nbOccIrrb >= seuilOccAlphaIrrb && nbOccIrsb <= seuilOccBetaIrsb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                    if (!ajoutee && nbOccIrsb >= seuilOccAlphaIrsb && nbOccIrrb <= seuilOccBetaIrrb) {
                        lstMotifsFreq.add(lstMotifs.get(j));
                        ajoutee = true;
                    }
                }
                if (lstMotifsFreq.size() > 0) {
                    FileWriter fwArff = new FileWriter(arff);
                    // remplir l'en-tête et les attributs
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifsFreq.size(); i++) {
                        fwArff.write("@attribute " + lstMotifsFreq.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // remplir les donnees
                    for (int i = 0; i < lstSeqIRRB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRRB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                            fwArff.flush();
                        }
                        fwArff.write("irrb\n");
                        fwArff.flush();
                    }
                    for (int i = 0; i < lstSeqIRsB.size(); i++) {
                        for (int j = 0; j < lstMotifsFreq.size(); j++) {
                            // on recherche si chaque motif est present dans la seq
                            if (lstSeqIRsB.get(i).contains(lstMotifsFreq.get(j))) {
                                fwArff.write("1,");
                            } else {
                                fwArff.write("0,");
                            }
                        }
                        fwArff.write("irsb\n");
                    }
                    fwArff.close();

                }

            } else {
                System.out.println("passer regenerer arff de P" + numProt);
            }

        }
        // Publishes the kept names under motifsDirCh + "Freq" as the new motifsDir.
        extractMotifFromArff(motifsDirCh + "Freq", chArffDir);
        return null;
    }

    // copier les arffs préchargés par défaut dans dossier sortie choisi par l'utilisateur
    public void copyDefaultArff(String cheminDest) {
        // arffDir is set first so a following createModel trains on the copied files; sources are
        // ./EntreeArff/p<k>.arff, relative to the working directory.
        arffDir = cheminDest;
        new File(arffDir).mkdir();

        try {
            String src = "./EntreeArff";
            for (int p = 0; p < modele.getNBreSelectProt(); p++) {
                int numProt = modele.getSelectedProt().get(p) + 1;


                File fDest = new File(arffDir + "/p" + numProt + ".arff");
                fDest.createNewFile();

                FileWriter fw = new FileWriter(fDest);
                BufferedReader br = new BufferedReader(new FileReader(new File(src + "/p" + numProt + ".arff")));
                String ligne;
                while ((ligne = br.readLine()) != null) {

                    fw.write(ligne + "\n");

                }
                br.close();
                fw.close();
            }
        } catch (IOException ex) {
            // The first missing source throws FileNotFoundException and lands here, so every later
            // protein is skipped; nothing is returned to signal it.
            Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Overrides the motif folder that generateArff and getMotifsDir use, e.g. to reuse lists from
     * an earlier run.
     */
    public void setMotifsDir(String motifsDir) {
        this.motifsDir = motifsDir;
    }

    /**
     * Points createModel at an existing ARFF folder without regenerating it.
     */
    public void setArffDir(String arffDir) {
        this.arffDir = arffDir;
    }

    /* return Object[]= {titre, pseudo matrice confusion (jtable dans un panel), infos LOO + score matrice confusion}*/
    public Object[] loo(String chDbInit, String dirLOOch, String alpha, String beta, boolean classSMO,
            boolean classBayes,
            boolean classJ48,
            boolean classSVM,
            boolean classLR,
            boolean classNN, int minLenght) throws IOException {
        // Full leave-one-out: for each bacterium in lstBacteria its files are removed from the DD
        // inputs, DD and the frequency filter run on the rest, models are trained, and the
        // held-out bacterium is classified and tallied in a confusion matrix. loadDB and setModele
        // must have run; any failing step returns null instead of the result array.
        System.out.println(" LOO commence avec le model suivant: Prots:" + modele.getSelectedProt());
        // Reset so the printed total covers this run only.
        this.nbMotifsTotalLoo = 0;
        int nbNonClassee = 0;
        String nomIRRBmalclass = "";
        String nomBactNonCLassee = "";
        dirLOO = dirLOOch;
        new File(dirLOO).mkdir();
        File fInfos = new File(dirLOO + "/infos.txt");
        fInfos.createNewFile();
        FileWriter fww = new FileWriter(fInfos);
        fww.write("\n LOO with existant DD output Files\n used Proteins");
        fww.write(modele.getSelectedProt().toString());
        fww.write("\n Alpha= " + alpha);
        fww.write("\n Beta= " + beta);
        fww.write("\n Min motif length= " + minLenght);
        // Names are written with no separator, so SMO and J48 together appear as SMOJ48.
        fww.write("\n Classifier = ");
        if (classSMO) {
            fww.write("SMO");
        }
        if (classBayes) {
            fww.write("Naive bayes");
        }
        if (classJ48) {
            fww.write("J48");
        }
        if (classNN) {
            fww.write("NN");
        }
        if (classLR) {
            fww.write("LR");
        }
        if (classSVM) {
            fww.write("SVM");
        }
        fww.write("\n \n " + new Date().toString());
        fww.close();

        // creer la base de donnee initiale (une copie des bacteries d'entree).
        dirDbInitiale = chDbInit;
        try {
            // copierDBInitiale rebuilds dirDbInitiale/IRRB/b<n> and IRSB/b<n> from chEntree, which
            // loadDB set; loadBactLoo below reads those folders.
            copierDBInitiale(dirDbInitiale, chEntree);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        MatriceConfusion matConf = new MatriceConfusion();

        // Index i is bacterium i + 1, the same number used in the b<n> folder names and raw file
        // names.
        for (int i = 0; i < this.lstBacteria.size(); i++) {
            System.out.println("-------- LOO de: " + lstBacteria.get(i).getNom());
            PredictBacterium query = new PredictBacterium();
            boolean irrb1 = lstBacteria.get(i).isIsIrrb();
            String chDir = "";
            // The query's folder follows copierDBInitiale's numbering: the IRSB bacterium at index
            // 4 is read from IRSB/b5.
            if (irrb1) {
                chDir = dirDbInitiale + "/IRRB" + "/b" + (i + 1);
            } else {
                chDir = dirDbInitiale + "/IRSB" + "/b" + (i + 1);
            }
            /* charger la bacterie */
            query.loadBactLoo(chDir, modele);

            /* extrait les seq et sequ classes dans un autre dossier (différent de celui par défaut) ainsi 
             *  plus tard seras utilisé pour regenerer le dossier Arff courant.
             * Cette étape la sert à enlever les seq. de la bacteries à prediere 
             * des txt (fichier d'entrees pour DD).
             * Permet de laisser la bact a predire en dehors de la fonction de création de model.
             */
            int numQuery = i + 1;
            String dirLooB = dirLOO + "/b" + numQuery;
            new File(dirLooB).mkdir();
            String dirLooDB = dirLooB + "/DB";
            try {
                // Writes DD inputs for the selected proteins under b<n>/DB, with every raw file of
                // bacterium numQuery left out.
                looSeqClassFiles(numQuery, dirLooDB);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                System.err.println("Error creating seq class files.");
                return null;
            }

            // Extraire les motifs avec DD
            String dirLooArffOr = dirLooB + "/ArffOr";
            String msgError = null;
            long debutdd = System.currentTimeMillis();
            // DD runs on the query-free inputs only for the proteins the query reports; its
            // duration is printed, and any error ends the run with null.
            msgError = ddArffLOO(dirLooArffOr, dirLooDB, alpha, beta, query.getNumProtExist());
            long findd = System.currentTimeMillis();
            System.out.println("temps: " + convertTime(findd - debutdd));
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            String dirLooMotifs = dirLooB + "/Motifs";
            // Turns the DD ARFF attributes into motif lists under b<n>/Motifs and makes that
            // folder motifsDir.
            extractMotifFromArff(dirLooMotifs, dirLooArffOr);
            // creer les nouveaux arff 
            String dirLooArff = dirLooB + "/Arff";
            try {
                // Filters the motifs, again excluding numQuery's raw files, writes training ARFFs
                // to b<n>/Arff (now arffDir), and moves motifsDir to b<n>/MotifsFreq.
                reGenerateArffLoo(minLenght, dirLooArff, dirLooMotifs, dbBruteDir,
                        Float.parseFloat(alpha), Float.parseFloat(beta), lstBacteria.get(i).isIsIrrb(), numQuery);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("error re generating arff.");
                return null;
            }

            // Creation du model
            String dirModelLoo = dirLooB + "/Model";
            // Trains on arffDir, which reGenerateArffLoo just set to b<n>/Arff; only this call
            // order ties the ARFFs to the models.
            msgError = createModel(dirModelLoo, classSMO, classBayes, classJ48, classSVM, classLR, classNN);
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            // The query's ARFFs are encoded with the frequent motifs, since getMotifsDir now names
            // b<n>/MotifsFreq.
            query.generateArff(dirLooB + "/Query/Arff", modele.getNBreSelectProt(), getMotifsDir());
            // comparer avec le model
            query.comparerAvecModel(dirLooB + "/Query/Result", classSMO, classBayes, classJ48, classSVM, classLR, classNN, getModelDir());
            // verifier le resulat

            Boolean isIrrbRes = false;
            // 1 and 0 pick IRRB and IRSB; any other value except -1 leaves isIrrbRes false and is
            // tallied as IRSB.
            int classe = query.aggregationMethodLoo();
            if (classe == 1) {
                isIrrbRes = true;
            } else if (classe == 0) {
                isIrrbRes = false;
            }
            // -1 means no vote was possible. Such bacteria stay out of the confusion matrix and
            // are counted only in nbNonClassee.
            if (classe == -1) {
                nomBactNonCLassee += " b" + (i + 1);
                nbNonClassee++;
            } else {
                matConf.refreshMatriceConfusion(lstBacteria.get(i).isIsIrrb(), isIrrbRes);
                // nomIRRBmalclass gathers misclassified bacteria of both classes, each appended as
                // " b<n>".
                if (lstBacteria.get(i).isIsIrrb() && !isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }
                if (!lstBacteria.get(i).isIsIrrb() && isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }


            }
        }// fin classiffication
        // retourner la matrice confusion avec les info du processus d'appretissage (LOO).
        String nomProt = "";
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            nomProt += "p" + (modele.getSelectedProt().get(i) + 1) + " ";
        }
        // raffraichir creation du fichier result Final.
        File f = new File(dirLOO + "/Final_Result.txt");
        // Final_Result.txt is truncated and receives only the protein count; the detailed result
        // goes back to the caller.
        f.createNewFile();
        FileWriter fw = new FileWriter(f);
        fw.write(" nb prot" + nbProt);
        fw.close();

        System.out.println("\n\nBactteries Mal Classees: " + nomIRRBmalclass);
        System.out.println("\nBactteries NON  Classees: " + nomBactNonCLassee);
        System.out.println("\nnb motifs total : " + nbMotifsTotalLoo + "/ 28= " + nbMotifsTotalLoo / 28);
        // The header is added to the panel separately because a JTable shows its header by itself
        // only inside a JScrollPane; BoxLayout.Y_AXIS stacks the header above the table.
        JTable jt = matConf.getJTable();
        JPanel pan = new JPanel();
        BoxLayout bl = new BoxLayout(pan, BoxLayout.Y_AXIS);
        pan.setLayout(bl);
        jt.getTableHeader().setReorderingAllowed(false);
        pan.add(jt.getTableHeader());
        pan.add(jt);
        int nbbac = lstBacteria.size();
        String info = "\n- Non Classified Bacteria: " + nbNonClassee + "/" + nbbac;
        info += "\n- Classified Bacteria: " + (nbbac - nbNonClassee) + "/" + nbbac;
        info += "\n- Used Proteins: " + nomProt;
        if (classSMO) {
            info += "\n- Classifier: SMO";
        }
        if (classBayes) {
            info += "\n- Classifier: Naive Bayes";
        }
        if (classJ48) {
            info += "\n- Classifier: J48";
        }
        if (classSVM) {
            info += "\n- Classifier: SVM";
        }
        if (classLR) {
            info += "\n- Classifier: LR";
        }
        if (classNN) {
            info += "\n- Classifier: NN";
        }
        // Returned as title, panel holding the table, and a text of counts, proteins and
        // classifiers followed by the matrix scores.
        Object[] tab = {"- Matrice de Confusion :", pan, info + "\n" + matConf.scoreMatriceDeConfusion()};
        return tab;

    }

    public Object[] looExtrationDebut(String chDbInit, String dirLOOch, String alpha, String beta, boolean classSMO,
            boolean classBayes,
            boolean classJ48,
            boolean classSVM,
            boolean classLR,
            boolean classNN, int minLenght) throws IOException {
        // Runs DD and the frequency filter once on the full database before the loop; each
        // bacterium then only gets ARFFs without its own rows, fresh models and a prediction.
        // Progress goes to a Progression window opened here, and the result array has the same
        // layout as loo's.
        progression = new Progression();
        progression.setVisible(true);
        progression.textArea.append("Start learning using Leave One Out evaluation method");
        progression.textArea.update(progression.textArea.getGraphics());

        this.nbMotifsTotalLoo = 0;
        int nbNonClassee = 0;
        String nomIRRBmalclass = "";
        String nomBactNonCLassee = "";
        dirLOO = dirLOOch;
        new File(dirLOO).mkdir();
        File fInfos = new File(dirLOO + "/infos.txt");
        fInfos.createNewFile();
        FileWriter fww = new FileWriter(fInfos);
        fww.write("\n LOO output File\n used Proteins");
        fww.write(modele.getSelectedProt().toString());
        fww.write("\n Alpha= " + alpha);
        fww.write("\n Beta= " + beta);
        fww.write("\n Min motif length= " + minLenght);
        fww.write("\n Classifier = ");
        if (classSMO) {
            fww.write("SMO");
        }
        if (classBayes) {
            fww.write("Naive bayes");
        }
        if (classJ48) {
            fww.write("J48");
        }
        if (classSVM) {
            fww.write("SVM");
        }
        if (classLR) {
            fww.write("LR");
        }
        if (classNN) {
            fww.write("NN");
        }
        fww.write("\n \n " + new Date().toString());
        fww.close();

        // creer la base de donnee initiale (une copie des bacteries d'entree).
        dirDbInitiale = chDbInit;
        try {
            copierDBInitiale(dirDbInitiale, chEntree);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        MatriceConfusion matConf = new MatriceConfusion();

        // Extraire les motifs avec DD
        String dirLooArffOr = dirLOO + "/ArffOr";
        String msgError = null;
        progression.textArea.append("\nMotifs extraction...");
        progression.textArea.update(progression.textArea.getGraphics());

        // All selected proteins as 1-based numbers, so ddArffLOO processes each of them rather
        // than one query's subset.
        ArrayList<Integer> numAllProt = new ArrayList<Integer>();
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            numAllProt.add(modele.getSelectedProt().get(i) + 1);
        }
        // DD reads this.dbDir directly, so motifs come from every bacterium, later queries
        // included; progression is non-null here, so ddArffLOO reports each protein.
        msgError = ddArffLOO(dirLooArffOr, this.dbDir, alpha, beta, numAllProt);
        if (msgError != null) {
            System.err.println(msgError);
            return null;
        }

        String dirLooMotifs = dirLOO + "/MotifsOr";
        // Motif names from the DD output go to MotifsOr; the filter on the next line writes
        // MotifsOrFreq and makes it motifsDir.
        extractMotifFromArff(dirLooMotifs, dirLooArffOr);
        // extracre les motifs freq.
        extraireMotifsFreqLooExtractdebut(minLenght, dirLooMotifs, dbBruteDir, Float.parseFloat(alpha), Float.parseFloat(beta));

        for (int i = 0; i < this.lstBacteria.size(); i++) {
            progression.textArea.append("\nProcessing bacterium: " + lstBacteria.get(i).getNom());
            progression.textArea.update(progression.textArea.getGraphics());
            PredictBacterium query = new PredictBacterium();
            boolean irrb1 = lstBacteria.get(i).isIsIrrb();
            String chDir = "";
            if (irrb1) {
                chDir = dirDbInitiale + "/IRRB" + "/b" + (i + 1);
            } else {
                chDir = dirDbInitiale + "/IRSB" + "/b" + (i + 1);
            }
            /* charger la bacterie */
            query.loadBactLoo(chDir, modele);

            int numQuery = i + 1;
            String dirLooB = dirLOO + "/b" + numQuery;
            new File(dirLooB).mkdir();

            // creer les nouveaux arff 
            String dirLooArff = dirLooB + "/Arff";
            try {
                // this.motifsDir is the shared MotifsOrFreq folder, and this call leaves it
                // unchanged, so every iteration reads the same lists.
                reGenerateArffFromFreqLooExtractdebut(minLenght, dirLooArff, this.motifsDir, dbBruteDir,
                        Float.parseFloat(alpha), Float.parseFloat(beta), lstBacteria.get(i).isIsIrrb(), numQuery);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }

            // Creation du model
            String dirModelLoo = dirLooB + "/Model";
            progression.textArea.append("\n     Generating models..");
            progression.textArea.update(progression.textArea.getGraphics());
            // createModel reads arffDir, which the previous call just set to b<n>/Arff.
            msgError = this.createModel(dirModelLoo, classSMO, classBayes, classJ48, classSVM, classLR, classNN);
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            query.generateArff(dirLooB + "/Query/Arff", modele.getNBreSelectProt(), this.getMotifsDir());
            // comparer avec le model
            progression.textArea.append("\n     Comparing to models..");
            progression.textArea.update(progression.textArea.getGraphics());
            query.comparerAvecModel(dirLooB + "/Query/Result", classSMO, classBayes, classJ48, classSVM, classLR, classNN, getModelDir());
            // verifier le resulat

            Boolean isIrrbRes = false;
            int classe = query.aggregationMethodLoo();
            if (classe == 1) {
                isIrrbRes = true;
            } else if (classe == 0) {
                isIrrbRes = false;
            }
            if (classe == -1) {
                nomBactNonCLassee += " b" + (i + 1);
                nbNonClassee++;
            } else {
                matConf.refreshMatriceConfusion(lstBacteria.get(i).isIsIrrb(), isIrrbRes);
                if (lstBacteria.get(i).isIsIrrb() && !isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }
                if (!lstBacteria.get(i).isIsIrrb() && isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }


            }
        }// fin classiffication
        // retourner la matrice confusion avec les info du processus d'appretissage (LOO).
        String nomProt = "";
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            nomProt += "p" + (modele.getSelectedProt().get(i) + 1) + " ";
        }
        // raffraichir creation du fichier result Final.
        File f = new File(dirLOO + "/Final_Result.txt");
        f.createNewFile();
        // The writer stays open until the info text is written further down.
        FileWriter fw = new FileWriter(f);
        fw.write(" nb prot" + nbProt);

        JTable jt = matConf.getJTable();
        JPanel pan = new JPanel();
        BoxLayout bl = new BoxLayout(pan, BoxLayout.Y_AXIS);
        pan.setLayout(bl);
        jt.getTableHeader().setReorderingAllowed(false);
        pan.add(jt.getTableHeader());
        pan.add(jt);
        int nbbac = lstBacteria.size();
        String info = "";
        // The counts are added only when at least one bacterium could not be classified.
        if (nbNonClassee > 0) {
            info += "\n- Classified Bacteria: " + (nbbac - nbNonClassee) + "/" + nbbac;
            info += " \n- Non Classified Bacteria: " + nbNonClassee + "/" + nbbac + " (Do not contain any selected protein)";
        }
        fw.write(info);
        fw.close();
        Object[] tab = {"- Confusion matrix:", pan, matConf.scoreMatriceDeConfusion() + "\n " + info};
        // The window is cleared and disposed on this normal path only.
        progression.textArea.setText("");
        progression.dispose();
        // A later ddArffLOO must not paint into the closed window.
        progression = null;

        return tab;

    }

    // Lunch Leave One Out with existant arff
    public Object[] looExtrationDebutExistArff(String chDbInit, String dirLOOch, String alpha, String beta, boolean classSMO,
            boolean classBayes,
            boolean classJ48,
            boolean classSVM,
            boolean classLR,
            boolean classNN, int minLenght) throws IOException {
        // Same flow as looExtrationDebut, but the DD ARFFs are copied from a folder the user picks
        // instead of being computed, and the two phases are timed.
        Date dateDebut = new Date();
        System.out.println("Debut: " + dateDebut);
        long debutMS = System.currentTimeMillis();
        this.nbMotifsTotalLoo = 0;
        int nbNonClassee = 0;
        String nomIRRBmalclass = "";
        String nomBactNonCLassee = "";
        dirLOO = dirLOOch;
        new File(dirLOO).mkdir();
        File fInfos = new File(dirLOO + "/infos.txt");
        fInfos.createNewFile();
        FileWriter fww = new FileWriter(fInfos);
        fww.write("\n LOO extraction au début output File\n used Proteins");
        fww.write(modele.getSelectedProt().toString());
        fww.write("\n Alpha= " + alpha);
        fww.write("\n Beta= " + beta);
        fww.write("\n Min motif length= " + minLenght);
        fww.write("\n Classifier = ");
        if (classSMO) {
            fww.write("SMO");
        }
        if (classBayes) {
            fww.write("Naive bayes");
        }
        if (classJ48) {
            fww.write("J48");
        }
        if (classSVM) {
            fww.write("SVM");
        }
        if (classLR) {
            fww.write("LR");
        }
        if (classNN) {
            fww.write("NN");
        }
        fww.write("\n \n " + new Date().toString());
        fww.close();

        // creer la base de donnee initiale (une copie des bacteries d'entree).
        dirDbInitiale = chDbInit;
        try {
            copierDBInitiale(dirDbInitiale, chEntree);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        MatriceConfusion matConf = new MatriceConfusion();

        // copier les arff de DD existants choisis par l'utilisateur
        String dirLooArffOr = dirLOO + "/ArffOr";
        String msgError = null;
        // Directory-only chooser with the all-files filter off; showOpenDialog blocks until the
        // user answers.
        JFileChooser fc = new JFileChooser();

        fc.setDialogTitle("Select the Aff directory to copy");
        fc.setApproveButtonText("copy");
        fc.setToolTipText("Select the folder containing the Arff files and then click on the copy button. Else click on the Cancel button.");

        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setAcceptAllFileFilterUsed(false);
        String oldLooDir = "";
        // If the dialog is cancelled, oldLooDir stays empty and the copy reads p<k>.arff relative
        // to the root of the current drive, where it is missing, so the run stops.
        int returnVal = fc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            oldLooDir = fc.getSelectedFile().getAbsolutePath();
        }

        System.out.println(" j extrait les motifs");
        ArrayList<Integer> numAllProt = new ArrayList<Integer>();
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            numAllProt.add(modele.getSelectedProt().get(i) + 1);
        }
        // Copies oldLooDir/p<k>.arff for every selected protein into ArffOr; a missing file ends
        // the run with null.
        msgError = ddArffLOOExtractDebutExistArff(oldLooDir, dirLooArffOr, numAllProt);
        if (msgError != null) {
            System.err.println(msgError);
            return null;
        }
        // Phase one ends here, so it covers the info file, the input copy, the dialog wait and the
        // ARFF copy; motif extraction and filtering count toward phase two.
        long finExtracDD = System.currentTimeMillis();

        String dirLooMotifs = dirLOO + "/MotifsOr";
        extractMotifFromArff(dirLooMotifs, dirLooArffOr);
        // extracre les motifs freq.
        extraireMotifsFreqLooExtractdebut(minLenght, dirLooMotifs, dbBruteDir, Float.parseFloat(alpha), Float.parseFloat(beta));

        for (int i = 0; i < this.lstBacteria.size(); i++) {
            System.out.println("-------- LOO de: " + lstBacteria.get(i).getNom());
            PredictBacterium query = new PredictBacterium();
            boolean irrb1 = lstBacteria.get(i).isIsIrrb();
            String chDir = "";
            if (irrb1) {
                chDir = dirDbInitiale + "/IRRB" + "/b" + (i + 1);
            } else {
                chDir = dirDbInitiale + "/IRSB" + "/b" + (i + 1);
            }
            /* charger la bacterie */
            query.loadBactLoo(chDir, modele);

            int numQuery = i + 1;
            String dirLooB = dirLOO + "/b" + numQuery;
            new File(dirLooB).mkdir();

            // creer les nouveaux arff 
            String dirLooArff = dirLooB + "/Arff";
            try {
                reGenerateArffFromFreqLooExtractdebut(minLenght, dirLooArff, this.motifsDir, dbBruteDir,
                        Float.parseFloat(alpha), Float.parseFloat(beta), lstBacteria.get(i).isIsIrrb(), numQuery);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("error re generating arff.");
                return null;
            }

            // Creation du model
            String dirModelLoo = dirLooB + "/Model";
            msgError = this.createModel(dirModelLoo, classSMO, classBayes, classJ48, classSVM, classLR, classNN);
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            query.generateArff(dirLooB + "/Query/Arff", modele.getNBreSelectProt(), this.getMotifsDir());
            // comparer avec le model
            query.comparerAvecModel(dirLooB + "/Query/Result", classSMO, classBayes, classJ48, classSVM, classLR, classNN, getModelDir());
            // verifier le resulat

            Boolean isIrrbRes = false;
            int classe = query.aggregationMethodLoo();
            if (classe == 1) {
                isIrrbRes = true;
            } else if (classe == 0) {
                isIrrbRes = false;
            }
            if (classe == -1) {
                nomBactNonCLassee += " b" + (i + 1);
                nbNonClassee++;
            } else {
                matConf.refreshMatriceConfusion(lstBacteria.get(i).isIsIrrb(), isIrrbRes);
                if (lstBacteria.get(i).isIsIrrb() && !isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }
                if (!lstBacteria.get(i).isIsIrrb() && isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }


            }
        }// fin classiffication
        // retourner la matrice confusion avec les info du processus d'appretissage (LOO).
        Date dateFin = new Date();
        long finMS = System.currentTimeMillis();
        System.out.println("Debut: " + dateDebut);
        System.out.println("Fin : " + dateFin);
        System.out.println(" \nExecution partie 1 (extraction motifs) " + convertTime(finExtracDD - debutMS));
        System.out.println(" \nExecution partie 2 " + convertTime(finMS - finExtracDD));
        System.out.println(" \nExecution Totale " + convertTime(finMS - debutMS));
        String nomProt = "";
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            nomProt += "p" + (modele.getSelectedProt().get(i) + 1) + " ";
        }
        // raffraichir creation du fichier result Final.
        File f = new File(dirLOO + "/Final_Result.txt");
        f.createNewFile();
        // The writer stays open; the timings and the info text are added before it closes.
        FileWriter fw = new FileWriter(f);
        fw.write(" nb prot" + nbProt);
        fw.write(" \nExecution partie 1 (extraction motifs) " + convertTime(finExtracDD - debutMS));
        fw.write(" \nExecution partie 2 " + convertTime(finMS - finExtracDD));
        fw.write(" \nExecution Totale " + convertTime(finMS - debutMS));

        System.out.println("\n\nBactteries Mal Classees: " + nomIRRBmalclass);
        System.out.println("\nBactteries NON  Classees: " + nomBactNonCLassee);
        System.out.println("\nnb motifs total : " + nbMotifsTotalLoo + "/ 28= " + nbMotifsTotalLoo / 28);
        JTable jt = matConf.getJTable();
        JPanel pan = new JPanel();
        BoxLayout bl = new BoxLayout(pan, BoxLayout.Y_AXIS);
        pan.setLayout(bl);
        jt.getTableHeader().setReorderingAllowed(false);
        pan.add(jt.getTableHeader());
        pan.add(jt);
        int nbbac = lstBacteria.size();
        String info = "\n- Non Classified Bacteria: " + nbNonClassee + "/" + nbbac;
        info += "\n- Classified Bacteria: " + (nbbac - nbNonClassee) + "/" + nbbac;
        info += "\n- Used Proteins: " + nomProt;
        if (classSMO) {
            info += "\n- Classifier: SMO";
        }
        if (classBayes) {
            info += "\n- Classifier: Naive Bayes";
        }
        if (classJ48) {
            info += "\n- Classifier: J48";
        }
        if (classSVM) {
            info += "\n- Classifier: SVM";
        }
        if (classLR) {
            info += "\n- Classifier: LR";
        }
        if (classNN) {
            info += "\n- Classifier: NN";
        }
        fw.write(info);
        fw.close();
        Object[] tab = {"- Matrice de Confusion :", pan, info + "\n" + matConf.scoreMatriceDeConfusion()};
        return tab;

    }

    // Lunch Leave One Out with existant arff
    public Object[] looExistArff(String chDbInit, String dirLOOch, String alpha, String beta, boolean classSMO,
            boolean classBayes,
            boolean classJ48,
            boolean classSVM,
            boolean classLR,
            boolean classNN, int minLenght) throws IOException {
        // Variant of loo without DD: for each bacterium b<n>, its ArffOr files are copied from a
        // previous loo output chosen by the user, then the usual filtering, training and
        // prediction follow.
        System.out.println(" LOO commence avec le model suivant: Prots:" + modele.getSelectedProt());
        this.nbMotifsTotalLoo = 0;
        int nbNonClassee = 0;
        String nomIRRBmalclass = "";
        String nomBactNonCLassee = "";
        dirLOO = dirLOOch;
        new File(dirLOO).mkdir();
        File fInfos = new File(dirLOO + "/infos.txt");
        fInfos.createNewFile();
        FileWriter fww = new FileWriter(fInfos);
        fww.write("\n LOO with existant DD output Files\n used Proteins");
        fww.write(modele.getSelectedProt().toString());
        fww.write("\n Alpha= " + alpha);
        fww.write("\n Beta= " + beta);
        fww.write("\n Min motif length= " + minLenght);
        fww.write("\n Classifier = ");
        if (classSMO) {
            fww.write("SMO");
        }
        if (classBayes) {
            fww.write("Naive bayes");
        }
        if (classJ48) {
            fww.write("J48");
        }
        if (classSVM) {
            fww.write("SVM");
        }
        if (classLR) {
            fww.write("LR");
        }
        if (classNN) {
            fww.write("NN");
        }
        fww.write("\n \n " + new Date().toString());
        fww.close();

        JFileChooser fc = new JFileChooser();

        fc.setDialogTitle("Select the Aff directory to copy");
        fc.setApproveButtonText("copy");
        fc.setToolTipText("Select the folder containing the Arff files and then click on the copy button. Else click on the Cancel button.");

        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setAcceptAllFileFilterUsed(false);
        String oldLooDir = "";
        // The folder is asked for once, before the loop, and used for every bacterium.
        int returnVal = fc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            oldLooDir = fc.getSelectedFile().getAbsolutePath();
        }

        // creer la base de donnee initiale (une copie des bacteries d'entree).
        dirDbInitiale = chDbInit;
        try {
            copierDBInitiale(dirDbInitiale, chEntree);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        MatriceConfusion matConf = new MatriceConfusion();

        for (int i = 0; i < this.lstBacteria.size(); i++) {
            System.out.println("-------- LOO Existant arff de: B " + (i + 1) + "  " + lstBacteria.get(i).getNom());
            PredictBacterium query = new PredictBacterium();
            boolean irrb1 = lstBacteria.get(i).isIsIrrb();
            String chDir = "";
            if (irrb1) {
                chDir = dirDbInitiale + "/IRRB" + "/b" + (i + 1);
            } else {
                chDir = dirDbInitiale + "/IRSB" + "/b" + (i + 1);
            }
            /* charger la bacterie */
            query.loadBactLoo(chDir, modele);

            /* extrait les seq et sequ classes dans un autre dossier (différent de celui par défaut) ainsi 
             *  plus tard seras utilisé pour regenerer le dossier Arff courant.
             * Cette étape la sert à enlever les seq. de la bacteries à prediere 
             * des txt (fichier d'entrees pour DD).
             * Permet de laisser la bact a predire en dehors de la fonction de création de model.
             */
            int numQuery = i + 1;
            String dirLooB = dirLOO + "/b" + numQuery;
            new File(dirLooB).mkdir();
            String dirLooDB = dirLooB + "/DB";
            try {
                // Same query-free DD inputs as loo, written even though DD does not run in this
                // variant.
                looSeqClassFiles(numQuery, dirLooDB);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                System.err.println("Error creating seq class files.");
                return null;
            }

            // Extraire les motifs depuis les arffs pré chargés
            String dirLooArffOr = dirLooB + "/ArffOr";
            // Reads oldLooDir/b<i+1>/ArffOr, so the earlier run must have numbered the bacteria
            // the same way.
            String msgError = ddArffLOOExistArff(i + 1, oldLooDir, dirLooArffOr, query.getNumProtExist());
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            String dirLooMotifs = dirLooB + "/Motifs";
            extractMotifFromArff(dirLooMotifs, dirLooArffOr);
            // creer les nouveaux arff 
            String dirLooArff = dirLooB + "/Arff";
            try {
                reGenerateArffLoo(minLenght, dirLooArff, dirLooMotifs, dbBruteDir,
                        Float.parseFloat(alpha), Float.parseFloat(beta), lstBacteria.get(i).isIsIrrb(), numQuery);
            } catch (IOException ex) {
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("error re generating arff.");
                return null;
            }

            // Creation du model
            String dirModelLoo = dirLooB + "/Model";
            msgError = createModel(dirModelLoo, classSMO, classBayes, classJ48, classSVM, classLR, classNN);
            if (msgError != null) {
                System.err.println(msgError);
                return null;
            }

            query.generateArff(dirLooB + "/Query/Arff", modele.getNBreSelectProt(), getMotifsDir());
            // comparer avec le model
            query.comparerAvecModel(dirLooB + "/Query/Result", classSMO, classBayes, classJ48, classSVM, classLR, classNN, getModelDir());
            // verifier le resulat

            Boolean isIrrbRes = false;
            int classe = query.aggregationMethodLoo();
            if (classe == 1) {
                isIrrbRes = true;
            } else if (classe == 0) {
                isIrrbRes = false;
            }
            if (classe == -1) {
                nomBactNonCLassee += " b" + (i + 1);
                nbNonClassee++;
            } else {
                matConf.refreshMatriceConfusion(lstBacteria.get(i).isIsIrrb(), isIrrbRes);
                if (lstBacteria.get(i).isIsIrrb() && !isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }
                if (!lstBacteria.get(i).isIsIrrb() && isIrrbRes) {
                    nomIRRBmalclass += " b" + (i + 1);
                }


            }
        }// fin classiffication
        // retourner la matrice confusion avec les info du processus d'appretissage (LOO).
        String nomProt = "";
        for (int i = 0; i < modele.getSelectedProt().size(); i++) {
            nomProt += "p" + (modele.getSelectedProt().get(i) + 1) + " ";
        }
        // raffraichir creation du fichier result Final.
        File f = new File(dirLOO + "/Final_Result.txt");
        f.createNewFile();
        FileWriter fw = new FileWriter(f);
        fw.write(" nb prot" + nbProt);
        fw.close();

        System.out.println("\n\nBactteries Mal Classees: " + nomIRRBmalclass);
        System.out.println("\nBactteries NON  Classees: " + nomBactNonCLassee);
        System.out.println("\nnb motifs total : " + nbMotifsTotalLoo + "/ 28= " + nbMotifsTotalLoo / 28);
        JTable jt = matConf.getJTable();
        JPanel pan = new JPanel();
        BoxLayout bl = new BoxLayout(pan, BoxLayout.Y_AXIS);
        pan.setLayout(bl);
        jt.getTableHeader().setReorderingAllowed(false);
        pan.add(jt.getTableHeader());
        pan.add(jt);
        int nbbac = lstBacteria.size();
        String info = "\n- Non Classified Bacteria: " + nbNonClassee + "/" + nbbac;
        info += "\n- Classified Bacteria: " + (nbbac - nbNonClassee) + "/" + nbbac;
        info += "\n- Used Proteins: " + nomProt;
        if (classSMO) {
            info += "\n- Classifier: SMO";
        }
        if (classBayes) {
            info += "\n- Classifier: Naive Bayes";
        }
        if (classJ48) {
            info += "\n- Classifier: J48";
        }
        if (classSVM) {
            info += "\n- Classifier: SVM";
        }
        if (classLR) {
            info += "\n- Classifier: LR";
        }
        if (classNN) {
            info += "\n- Classifier: NN";
        }
        Object[] tab = {"- Matrice de Confusion :", pan, info + "\n" + matConf.scoreMatriceDeConfusion()};
        return tab;

    }

    // copier les seq et seq classes dans un autre dossier (différent de celui par défaut) ainsi 
    //  plus tard seras utilisé pour regenerer le dossier Arff courant.
    public String looSeqClassFiles(int queryNum, String dirLooClass) throws IOException {
        // Writes DD inputs under dirLooClass for every selected protein: headers first, then the
        // raw files of both classes from dbBruteDir, leaving out bacterium queryNum. The class
        // file gets one label per copied file, in the order of the sequences.
        new File(dirLooClass).mkdir();
        int j, indexProt;
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            try {
                File dir = new File(dirLooClass + "/p" + numProt);
                dir.mkdirs();
                File f1 = new File(dirLooClass + "/p" + numProt + "/p" + numProt + "_seq.txt");
                if (!f1.exists()) {
                    f1.createNewFile();
                }
                File f2 = new File(dirLooClass + "/p" + numProt + "/p" + numProt + "_seq_class.txt");
                f2.createNewFile();
                if (!f2.exists()) {
                    f2.createNewFile();
                }
                // Truncating write: the header replaces any previous content of the class file.
                FileWriter outClass = new FileWriter(f2);
                String text = "#classes number" + "\n" + "2" + "\n" + "#classes names" + "\n"
                        + "irrb" + "\n" + "irsb" + "\n" + "#classes instances" + "\n";
                outClass.write(text);
                outClass.flush();

                outClass.close();
            } catch (IOException ex) {
                // A header failure is only logged; the filling loop below sits outside this
                // handler, so its IOExceptions reach the caller.
                Logger.getLogger(DBManager.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        /* remplir la base a partir des sequences brutes, sans la bacterie a predire **/

        for (indexProt = 1; indexProt <= modele.getNBreSelectProt(); indexProt++) {

            // indexProt counts selected proteins from 1, and the folder number comes from the
            // model: with selection [0, 4], indexProt 2 maps to p5.
            int indexProtAct = modele.getSelectedProt().get(indexProt - 1) + 1;
            File SeqFile = new File(dirLooClass + "/p" + indexProtAct + "/p" + indexProtAct + "_seq.txt");
            // Truncates the sequence file; IRRB and IRSB files are then written through this one
            // writer, IRRB first, matching the label order.
            FileWriter fSeq = new FileWriter(SeqFile);
            File fClass = new File(dirLooClass + "/p" + indexProtAct + "/p" + indexProtAct + "_seq_class.txt");
            FileWriter fwClass = new FileWriter(fClass, true);

            File protDir = new File(dbBruteDir + "/IRRB/p" + indexProtAct);
            String ligne;
            File[] subSubFiles = protDir.listFiles();
            /* parcourir les sequences IRRB de la prot indexProtAct*/
            for (j = 0; j < subSubFiles.length; j++) {
                if (subSubFiles[j].isFile()) {
                    if (subSubFiles[j].getName().endsWith(".fasta")) {
                        String nomF = subSubFiles[j].getName().replace(".fasta", "").replace("b", "");
                        int numQ = Integer.parseInt(nomF);
                        // Only the query's file is skipped: with queryNum 2, b2.fasta is left out
                        // while b1.fasta and b3.fasta are copied.
                        if (numQ != queryNum) {
                            BufferedReader src = new BufferedReader(new FileReader(subSubFiles[j]));

                            while ((ligne = src.readLine()) != null) {
                                fSeq.write(ligne + "\n");
                            }
                            src.close();
                            fSeq.flush();
                            fwClass.write("irrb\n");
                            fwClass.flush();
                        }
                    }
                }

            }
            protDir = new File(dbBruteDir + "/IRSB/p" + indexProtAct);
            subSubFiles = protDir.listFiles();
            /* parcourir les sequences IRSB de la prot indexProtAct*/
            for (j = 0; j < subSubFiles.length; j++) {
                if (subSubFiles[j].isFile()) {
                    if (subSubFiles[j].getName().endsWith(".fasta")) {
                        String nomF = subSubFiles[j].getName().replace(".fasta", "").replace("b", "");
                        int numQ = Integer.parseInt(nomF);
                        // IRSB files carry the shifted numbers, so a query numbered after the IRRB
                        // count is excluded here: queryNum 5 with 3 IRRB bacteria skips
                        // IRSB/p<k>/b5.fasta.
                        if (numQ != queryNum) {
                            BufferedReader src = new BufferedReader(new FileReader(subSubFiles[j]));

                            while ((ligne = src.readLine()) != null) {
                                fSeq.write(ligne + "\n");
                            }
                            src.close();
                            fSeq.flush();
                            fwClass.write("irsb\n");
                            fwClass.flush();
                        }
                    }
                }

            }
            fSeq.close();
            fwClass.close();

        }
        // Always null; problems surface only as logged or thrown exceptions.
        return null;
    }

    public Model getModele() {
        return this.modele;
    }

    /**
     * Sets the protein selection that every per-protein method reads; loadDB replaces modele, so
     * this call has to come after it.
     */
    public void setModele(Model modele) {
        this.modele = modele;
    }
}
