package irrb.common.models;

import java.util.ArrayList;

/**
 * Selection d'un modele: les bacteries IRRB et IRSB (positions dans la liste des bacteries), les
 * proteines choisies (index a partir de 0, dans l'ordre) et le poids de chaque proteine.
 */
public class Model {

    private String nom;
    private ArrayList<Integer> selectedIRRB;
    private ArrayList<Integer> selectedIRSB;
    private ArrayList<Integer> selectedProt;
    private ArrayList<Double> poidsProteines;

    /* modele vide (aucune selection) */
    public Model(String nom) {
        // The four-list constructor leaves nom null, so the name is set here afterwards.
        this(new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Integer>(), new ArrayList<Double>());
        this.nom = nom;
    }

    /**
     * The lists are stored as given; later changes by the caller show in the model.
     */
    public Model(ArrayList<Integer> selectedIRRB, ArrayList<Integer> selectedIRSB, ArrayList<Integer> selectedProt, ArrayList<Double> poidsProteines) {
        this.selectedIRRB = selectedIRRB;
        this.selectedIRSB = selectedIRSB;
        this.selectedProt = selectedProt;
        this.poidsProteines = poidsProteines;
    }

    public int getNBreSelectProt() {
        return selectedProt.size();
    }

    /**
     * Returns the stored list itself.
     */
    public ArrayList<Integer> getSelectedProt() {
        return selectedProt;
    }
}
