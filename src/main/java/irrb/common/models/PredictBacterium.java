package irrb.common.models;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bacterie laissee de cote par le Leave One Out: les sequences de ses proteines choisies, leur
 * codage ARFF avec les motifs du modele, la prediction de Weka pour chacune et le vote final.
 */
public class PredictBacterium {

    private ArrayList<Integer> numProtExist = new ArrayList<Integer>(); // numeros (a partir de 1) des proteines presentes
    private ArrayList<String> lstSeq = new ArrayList<String>(); // la sequence de chaque proteine de numProtExist
    private String arffDir;
    private String resultDir;

    /* charger les proteines choisies dans le modele depuis le dossier de la bacterie (<k>.fasta) */
    public void loadBactLoo(String chDir, Model modele) throws IOException {
        // Selected indexes start at 0 and file numbers at 1: index 0 reads 1.fasta.
        for (int p = 0; p < modele.getNBreSelectProt(); p++) {
            int numProt = modele.getSelectedProt().get(p) + 1;
            File fasta = new File(chDir + "/" + numProt + ".fasta");
            // A missing file is skipped, so numProtExist can be shorter than the selection; lstSeq
            // is kept at the same positions.
            if (fasta.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(fasta));
                String seq = "";
                String ligne = br.readLine(); // lire la premiere ligne pour ne pas le prendre dans la sequence
                while ((ligne = br.readLine()) != null) {
                    // Lines are joined with no separator, so a motif that crosses a line break
                    // still matches. An empty file gives an empty sequence.
                    seq += ligne;
                }
                br.close();
                numProtExist.add(numProt);
                lstSeq.add(seq);
            }
        }
    }

    public ArrayList<Integer> getNumProtExist() {
        return numProtExist;
    }

    /* un arff d'une ligne (classe ?) par proteine presente dont le fichier de motifs n'est pas vide,
     * avec l'en-tete des arff d'apprentissage
     */
    public void generateArff(String chArff, int nbProt, String motifsDir) throws IOException {
        // comparerAvecModel reads the ARFF files from this folder, so generateArff must run first.
        arffDir = chArff;
        new File(arffDir).mkdirs();
        for (int p = 0; p < numProtExist.size(); p++) {
            int numProt = numProtExist.get(p);
            File fMotifs = new File(motifsDir + "/motifs_p" + numProt + ".txt");
            if (fMotifs.exists()) {
                BufferedReader brMotif = new BufferedReader(new FileReader(fMotifs));
                ArrayList<String> lstMotifs = new ArrayList<String>();
                String motif;
                while ((motif = brMotif.readLine()) != null) {
                    lstMotifs.add(motif);
                }
                brMotif.close();
                // An empty motifs file writes no ARFF, so that protein gives no prediction and no
                // vote.
                if (lstMotifs.size() > 0) {
                    FileWriter fwArff = new FileWriter(arffDir + "/p" + numProt + ".arff");
                    fwArff.write("@relation Context\n");
                    for (int i = 0; i < lstMotifs.size(); i++) {
                        fwArff.write("@attribute " + lstMotifs.get(i) + " {1,0}\n");
                    }
                    fwArff.write("@attribute class {irrb,irsb}\n");
                    fwArff.write("@data\n");
                    // Values follow the order of the motif attributes: with motifs WWCWW and YHYHY
                    // and a sequence holding only WWCWW, the row is "1,0,?".
                    for (int i = 0; i < lstMotifs.size(); i++) {
                        fwArff.write(lstSeq.get(p).contains(lstMotifs.get(i)) ? "1," : "0,");
                    }
                    // "?" leaves the class unknown, for Weka to predict.
                    fwArff.write("?\n");
                    fwArff.close();
                }
            }
        }
    }

    /* predire chaque arff de la bacterie avec le modele Weka de sa proteine (le classifieur
     * choisi comme dans DBManager.createModel); la sortie de Weka va dans chResult/p<k>.txt
     */
    public void comparerAvecModel(String chResult, boolean classSMO, boolean classBayes, boolean classJ48, boolean classSVM, boolean classLR, boolean classNN, String modelDir) throws IOException {
        resultDir = chResult;
        new File(resultDir).mkdirs();
        String classpath = "weka.jar";
        String classifier = "";
        String modelName = "";
        // If several flags are set, the later test wins; SVM is tested last.
        if (classSMO) {
            classifier = "weka.classifiers.functions.SMO";
            modelName = "model_SMO";
        }
        if (classBayes) {
            classifier = "weka.classifiers.bayes.NaiveBayes";
            modelName = "model_NBayes";
        }
        if (classJ48) {
            classifier = "weka.classifiers.trees.J48";
            modelName = "model_J48";
        }
        if (classLR) {
            classifier = "weka.classifiers.functions.Logistic";
            modelName = "model_LR";
        }
        if (classNN) {
            classifier = "weka.classifiers.lazy.IBk";
            modelName = "model_NN";
        }
        if (classSVM) {
            // LibSVM needs libsvm.jar next to weka.jar; File.pathSeparator is the separator of the
            // running system.
            classpath = "weka.jar" + File.pathSeparator + "libsvm.jar";
            classifier = "weka.classifiers.functions.LibSVM";
            modelName = "model_SVM";
        }
        for (int numProt : numProtExist) {
            File arff = new File(arffDir + "/p" + numProt + ".arff");
            // Model names end with the protein number: model_J48 for protein 2 is "model_J482".
            File model = new File(modelDir + "/" + modelName + numProt);
            // A protein without an ARFF or a model gets no result file and so casts no vote.
            if (arff.exists() && model.exists()) {
                // Weka runs in its own JVM: -l loads the saved model, -T is the file to classify
                // and -p prints one prediction per instance.
                ProcessBuilder pb = new ProcessBuilder("java", "-cp", classpath, classifier,
                        "-l", model.getPath(), "-T", arff.getPath(), "-p", "0");
                // Error output goes into the same file; its lines do not start with an instance
                // number, so aggregationMethodLoo ignores them.
                pb.redirectErrorStream(true);
                pb.redirectOutput(new File(resultDir + "/p" + numProt + ".txt"));
                try {
                    // Waits so that the result file is complete before it is read; the exit code
                    // is not checked.
                    pb.start().waitFor();
                } catch (InterruptedException ex) {
                    // Rethrown as IOException so that callers handle a single exception type.
                    throw new IOException(ex);
                }
            }
        }
    }

    /* un vote par proteine predite (colonne predicted de Weka: 1:irrb ou 2:irsb).
     * retourne 1 (IRRB) si les votes IRRB sont plus nombreux, 0 sinon, -1 sans aucune prediction
     */
    public int aggregationMethodLoo() throws IOException {
        int votesIrrb = 0;
        int votesIrsb = 0;
        for (int numProt : numProtExist) {
            File f = new File(resultDir + "/p" + numProt + ".txt");
            if (f.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(f));
                String ligne;
                while ((ligne = br.readLine()) != null) {
                    // ligne de prediction: inst#, actual, predicted, ...
                    String[] colonnes = ligne.trim().split("\\s+");
                    // Only rows that start with an instance number count; a row like "1 1:? 1:irrb
                    // 0.9" is one IRRB vote.
                    if (colonnes.length > 2 && colonnes[0].matches("\\d+")) {
                        if (colonnes[2].endsWith(":irrb")) {
                            votesIrrb++;
                        } else if (colonnes[2].endsWith(":irsb")) {
                            votesIrsb++;
                        }
                    }
                }
                br.close();
            }
        }
        if (votesIrrb + votesIrsb == 0) {
            return -1;
        }
        // A tie goes to IRSB: 2 votes against 2 returns 0.
        return votesIrrb > votesIrsb ? 1 : 0;
    }
}
