package irrb.common.models;

import java.util.ArrayList;

/**
 * Une bacterie de la base: son numero global (les IRRB d'abord), son nom de dossier, sa classe
 * et les numeros (a partir de 1) des proteines qu'elle possede.
 */
public class Bacteria {

    private int num;
    private String nom;
    private boolean isIrrb;
    private ArrayList<Integer> lstNumProt;

    public Bacteria(int num, String nom, boolean isIrrb) {
        this.num = num;
        this.nom = nom;
        this.isIrrb = isIrrb;
        // Starts empty; callers fill it through getLstNumProt, which returns this list itself.
        lstNumProt = new ArrayList<Integer>();
    }

    public String getNom() {
        return nom;
    }

    public boolean isIsIrrb() {
        return isIrrb;
    }

    public ArrayList<Integer> getLstNumProt() {
        return lstNumProt;
    }
}
