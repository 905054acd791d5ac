package irrb.common.models;

import javax.swing.JTable;

/**
 * Matrice de confusion 2 x 2 d'un Leave One Out: la classe reelle en ligne (IRRB puis IRSB), la
 * classe predite en colonne.
 */
public class MatriceConfusion {

    private int[][] matrice = new int[2][2];

    /* ajouter une bacterie, par sa classe reelle et sa classe predite */
    public void refreshMatriceConfusion(boolean isIrrb, boolean isIrrbRes) {
        // Row is the real class and column the predicted one; a real IRRB predicted IRSB adds 1 to
        // matrice[0][1].
        matrice[isIrrb ? 0 : 1][isIrrbRes ? 0 : 1]++;
    }

    public JTable getJTable() {
        Object[][] donnees = {
            {"IRRB", matrice[0][0], matrice[0][1]},
            {"IRSB", matrice[1][0], matrice[1][1]}};
        String[] colonnes = {"Real \\ Predicted", "IRRB", "IRSB"};
        return new JTable(donnees, colonnes);
    }

    /* exactitude, puis la part de chaque classe bien retrouvee */
    public String scoreMatriceDeConfusion() {
        int total = matrice[0][0] + matrice[0][1] + matrice[1][0] + matrice[1][1];
        String score = "- Accuracy: " + pourcentage(matrice[0][0] + matrice[1][1], total);
        score += "\n- IRRB found: " + pourcentage(matrice[0][0], matrice[0][0] + matrice[0][1]);
        score += "\n- IRSB found: " + pourcentage(matrice[1][1], matrice[1][0] + matrice[1][1]);
        return score;
    }

    private String pourcentage(int bien, int nombre) {
        // Example: 5 of 6 gives "5/6 (83%)". With nombre 0 the division is NaN and Math.round
        // gives 0, shown as "0/0 (0%)".
        return bien + "/" + nombre + " (" + Math.round(100.0 * bien / nombre) + "%)";
    }
}
