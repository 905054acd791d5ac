/*
 * Builds the shared body of a model-creation window from a DBManager: read-only labels for every
 * bacterium, grouped into IRRB then IRSB, and one checkbox per protein, plus "Select All" boxes.
 * Subclasses must supply actionPerformed and place jpBact, jpProt and jpParam into the scroll
 * panes themselves, since none of the jsp fields are assigned here. Before reading the selection
 * lists or weights, call refreshSelectedVect, which rebuilds them from the current checkbox state.
 * The database counts and lists are read once in the constructor, so the widgets do not follow
 * later changes to the database.
 */
package drateto.interfaces;

import irrb.common.models.DBManager;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Classe abstraite util à la creation des modeles
 */
public abstract class FrameCreationModele extends JFrame  implements ActionListener
{
        protected JScrollPane jspBact;                                  // jscrollpane bacteries
        protected JScrollPane jspProt;                                  // jscrollpane proteines
        protected JScrollPane jspParam;                                 // jscrollpane parametres

        protected JPanel jpIRRB;                                        // panel irrb
        protected JPanel jpIRSB;                                        // panel irsb


        protected JPanel jpBact;                                        // panel bacteries
        protected JPanel jpProt;                                        // panel proteines
        protected JPanel jpParam;                                       // panel parametres


        protected JLabel [] tabjrbIRRB;                                  // tableau labels Bacteries IRRB
        protected JLabel [] tabjrbIRSB;                                  // tableau labels Bacteries IRSB
        protected JCheckBox [] tabjrbProt;                              // tableau jcheckbox proteines

        protected JRadioButton jrbBlast;                                // jradiobutton blast
        protected JRadioButton jrbMA1;                                  // jradiobutton multiple alignement 1

        protected JRadioButton jrbMA2;                                  // jradiobutton multiple alignement 2
        protected JRadioButton jrbMA3;                                  // jradiobutton multiple alignement 3
        protected JRadioButton jrbMA4;                                  // jradiobutton multiple alignement 4

        protected JCheckBox jrbSelectAllBact;                           // jcheckbox selectionner toutes les bacteries
        protected JCheckBox jrbSelectAllProt;                           // jcheckbox selectionner toutes les proteines

        protected JLabel[] tabSliderLabPoidsProt; 				//tableau qui contient les labels des poids des proteines

        /**
         * The four selection and weight lists stay null until refreshSelectedVect runs, so reading
         * them earlier throws a NullPointerException.
         */
        protected ArrayList<Integer> selectedIRRB;
        protected ArrayList<Integer> selectedIRSB;
        protected ArrayList<Integer> selectedProt;
        protected ArrayList<Double>  poidsProteines;

        /**
         * Package-private so subclasses can read the counts again; each get...() list must hold at
         * least as many entries as the matching count, or the loops below throw
         * IndexOutOfBoundsException.
         */
        DBManager bdd;

        public FrameCreationModele(DBManager db)
        {
          super();
          setTitle("ABClass - Across Bags Classification tool");

                          bdd=db;
                          // Arrays are sized from the counts, and later loops index them with the
                          // same counts, so each array holds exactly one entry per database item.
                          tabjrbIRRB=new JLabel[bdd.getNbreIrrb()];                      //tableau contenant les irrb
                          tabjrbIRSB=new JLabel[bdd.getNbreIrSb()];                      //tableau contenant les irsb
                          tabjrbProt=new JCheckBox[bdd.getNbProt()];                   //tableau contenant les proteines
                          tabSliderLabPoidsProt = new JLabel[bdd.getNbProt()];
          selectedIRRB = null;
          selectedIRSB = null;

          selectedProt = null;
          poidsProteines = null;

          // On liste les irrb, puis les irsb et les proteines
          jrbSelectAllBact = new JCheckBox("Select All");
          jrbSelectAllProt = new JCheckBox("Select All");


                          jpIRRB = new JPanel();                                         //panel irrb
                          jpIRSB = new JPanel();                                         //panel irsb



		                  jpBact = new JPanel();
		                  jpProt = new JPanel();
                          jpParam = new JPanel();


						JPanel jpb = new JPanel();
						// Two rows of equal height, with the IRRB panel above the IRSB panel.
						jpb.setLayout(new GridLayout(2, 1));
                                jpBact.setLayout(new BoxLayout(jpBact, BoxLayout.Y_AXIS));
                                
                                jpIRRB.setLayout(new BoxLayout(jpIRRB, BoxLayout.Y_AXIS));
                                jpIRRB.setBorder(new TitledBorder(null, "IRRB family", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));


                                for (int i=0; i<bdd.getNbreIrrb(); i++)
                                {
                                        // Labels number bacteria from 1, and the IRRB entries come
                                        // first in getLstBacteria().
                                        tabjrbIRRB[i] = new JLabel("b"+(i+1)+"- "+bdd.getLstBacteria().get(i).getNom());

                                // Enfin, on l'ajoute à l'interface
                                        jpIRRB.add(tabjrbIRRB[i]);
                                }
                                int nbreIRRB = bdd.getNbreIrrb();


                                jpIRSB.setLayout(new BoxLayout(jpIRSB, BoxLayout.Y_AXIS));
                                jpIRSB.setBorder(new TitledBorder(null, "IRSB family", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
                                for (int i=0; i<bdd.getNbreIrSb(); i++)
                                {
                                        // IRSB entries follow the IRRB ones in the same list, so
                                        // both the index and the label number are offset: with 3
                                        // IRRB and 2 IRSB, the IRSB labels are b4 and b5 and read
                                        // list entries 3 and 4.
                                        tabjrbIRSB[i] = new JLabel("b"+(i+nbreIRRB+1)+"- "+bdd.getLstBacteria().get(i+nbreIRRB).getNom());

                                // Enfin, on l'ajoute à l'interface
                                        jpIRSB.add(tabjrbIRSB[i]);
                                }


                                jpb.add(jpIRRB);
                                jpb.add(jpIRSB);

                                jpBact.add(jpb);

                  // Pour les proteines, ajout du jcheckbox "Select All" puis de la liste des proteines
		                  jpProt.setLayout(new BoxLayout(jpProt, BoxLayout.Y_AXIS));
                  		  jrbSelectAllProt.setAlignmentX(javax.swing.JLabel.LEFT_ALIGNMENT);
		                  jpProt.add(jrbSelectAllProt, javax.swing.JLabel.LEFT_ALIGNMENT);

                                JPanel jpAllProtWithoutSelectAll =  new JPanel();
                  		  // One equal-height row per protein; with zero proteins, GridLayout(0, 1)
                  		  // is still accepted because the column count is nonzero.
                  		  jpAllProtWithoutSelectAll.setLayout(new GridLayout(bdd.getNbProt(), 1));

                                for (int i=0; i<bdd.getNbProt(); i++)
                                {

					JPanel jpp =  new JPanel();
                  			jpp.setLayout(new BoxLayout(jpp, BoxLayout.Y_AXIS));
                  			tabjrbProt[i]= new JCheckBox("P"+(i+1)+"- "+bdd.getListProteins().get(i).getNom());
					tabjrbProt[i].setAlignmentX(javax.swing.JLabel.LEFT_ALIGNMENT);

                   JPanel jpTmp = new JPanel();

                   jpTmp.setLayout(new BoxLayout(jpTmp, BoxLayout.X_AXIS));

                                                tabSliderLabPoidsProt[i] = new JLabel("poids : 1.0");

						jpTmp.setAlignmentX(javax.swing.JLabel.LEFT_ALIGNMENT);

                  			jpp.add(tabjrbProt[i]);
					jpp.add(jpTmp);

					// An empty title still draws a frame around each protein's box.
					jpp.setBorder(new TitledBorder( ""));

                    			jpAllProtWithoutSelectAll.add(jpp);
				}

                                jpProt.add(jpAllProtWithoutSelectAll);

        }
        /**
         * Subclasses must register themselves as listeners; the constructor adds no listeners.
         */
        public abstract void actionPerformed(ActionEvent  e);

        /**
         * Replaces all four lists with new ones on each call, so earlier references held by
         * callers keep their old contents.
         */
        public void refreshSelectedVect()
        {
            int i;

              // Every IRRB and IRSB bacterium is included whatever the UI shows, since the
              // bacteria are plain labels and cannot be unchecked.
              selectedIRRB = new ArrayList<Integer>();


                      for (i=0; i<bdd.getNbreIrrb(); i++)
                         selectedIRRB.add(i);

                      // Pour les irsb, on commence le numéro de i à la fin du nbreirrb
                      int nbIrb = bdd.getNbreIrrb();
              selectedIRSB = new ArrayList<Integer>();

                      for (i=0; i<bdd.getNbreIrSb(); i++)
                         selectedIRSB.add(i+nbIrb);



              selectedProt = new ArrayList<Integer>();

                      // Only checked proteins are kept, by their 0-based index: with 4 proteins
                      // and only P2 checked, selectedProt becomes [1].
                      for (i=0; i<bdd.getNbProt(); i++)
                              if ( tabjrbProt[i].isSelected())
                                 selectedProt.add(i);

            // Weights are indexed by protein number, not by selection, so 4 proteins always yield
            // [0.1, 0.1, 0.1, 0.1] whichever boxes are checked.
            poidsProteines =  new ArrayList<Double>();
                       // pour chaque proteine, le poids vaut 1.0 / 10
                       for ( i=0; i<bdd.getNbProt(); i++)
                          {
                              try
		                              {
                                  poidsProteines.add(1d / 10);
                              }
                              catch (NumberFormatException ex)
                              {
                                  poidsProteines.add(0d);
                              }

                      }
        }

}
