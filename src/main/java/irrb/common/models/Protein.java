package irrb.common.models;

import java.util.ArrayList;

/**
 * Une proteine de la base: sa ligne de listProteins.txt, son dossier et les noms des bacteries
 * IRRB et IRSB qui la possedent.
 */
public class Protein {

    private String nom;
    private String chemin;
    private ArrayList<String> bactIrrb;
    private ArrayList<String> bactIrsb;

    /**
     * Both lists start empty; the getters return the lists themselves, so callers add the bacteria
     * names directly.
     */
    public Protein(String nom, String chemin) {
        this.nom = nom;
        this.chemin = chemin;
        bactIrrb = new ArrayList<String>();
        bactIrsb = new ArrayList<String>();
    }

    public String getNom() {
        return nom;
    }

    public ArrayList<String> getBactIrrb() {
        return bactIrrb;
    }

    public ArrayList<String> getBactIrsb() {
        return bactIrsb;
    }
}
