/*
 * Concrete model-creation window that wraps the inherited bacteria, protein and validation panels
 * in three side-by-side scroll panes. On opening, it pre-checks the proteins of the model
 * currently stored in Main.db. When OK is pressed, it rebuilds the selections and checks that none
 * is empty. It then creates a Model, stores it back into Main.db, enables Main.jButton8 and closes
 * itself.
 */
package drateto.interfaces;

import irrb.common.models.Model;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class FrameCreationModeleAdmin extends FrameCreationModele
{
        private javax.swing.JButton     jbCommencer; // valider la selection

        /**
         * Holds the model loaded at construction, then replaced by the newly built one on a
         * successful OK, so getModele still answers after dispose.
         */
        private Model modele;

        public  Model  getModele()  { return modele; }

        public FrameCreationModeleAdmin()
        {
          super(Main.db);

                          jrbSelectAllBact.addActionListener(this);
                          jrbSelectAllProt.addActionListener(this);

                          jbCommencer = new javax.swing.JButton("     OK      " );
                          jbCommencer.setAlignmentX(javax.swing.JButton.CENTER_ALIGNMENT);
                          jbCommencer.addActionListener(this);


                          // A single cell, so the button panel fills the whole validation column.
                          jpParam.setLayout(new GridLayout(1, 1));

                          JPanel jpBout = new JPanel();
                          jpBout.setLayout(new BoxLayout(jpBout, BoxLayout.Y_AXIS));

                          jpBout.add(new JLabel(" The database contains: "));
                          jpBout.add(new JLabel("    - "+bdd.getNbreIrrb()+" IRRB"));
                          jpBout.add(new JLabel("    - "+bdd.getNbreIrSb()+" IRSB"));
                          jpBout.add(new JLabel("    - "+bdd.getNbProt()+" proteins"));
                          jpBout.add(new JLabel("  "));
                          jpBout.add(new JLabel("Select at least 1 protein then click OK.   "));
                          jpBout.add(new JLabel("  "));




                          jpBout.add(jbCommencer);

                          jpParam.add(jpBout);


                          // ajout des panel dans les scrollpan
		                  jspBact= new JScrollPane(jpBact);
                  		  jspBact.setBorder(new TitledBorder(null, "Bacteria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
                                jspProt = new JScrollPane(jpProt);
                  		  jspProt.setBorder(new TitledBorder(null, "Selection of proteins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
                                jspParam = new JScrollPane(jpParam);
                  		  jspParam.setBorder(new TitledBorder(null, "Validation", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));


                                // One row of three equal columns: bacteria, proteins, validation.
                                getContentPane().setLayout( new  GridLayout(1,3));
                                getContentPane().add(jspBact);
                                getContentPane().add(jspProt);
                                getContentPane().add(jspParam);



                          pack();
		                  pack();

                          // Must run after super() has built tabjrbProt; Main.db.getModele() must
                          // not return null, or chargerModele throws a NullPointerException.
                          modele =Main.db.getModele();
                          chargerModele();
        }
        @Override
        public void actionPerformed(ActionEvent  e)
        {

          Object source =  e.getSource();
          int i;

          // Copies the master box's new state to every protein, so unchecking "Select All" also
          // clears them all.
          if (source == jrbSelectAllProt)
          {
            for (i=0; i<tabjrbProt.length; i++)
                tabjrbProt[i].setSelected(jrbSelectAllProt.isSelected());
          }


                  if (source == jbCommencer)
              {
                  // refreshSelectedVect adds every bacterium, so the IRRB and IRSB checks below
                  // fail only when the database holds none of that family; in practice only an
                  // empty protein selection blocks OK.
                  refreshSelectedVect();
                       // si aucun irrb n'a été selectionné
                       if (selectedIRRB.size() < 1)
                               javax.swing.JOptionPane.showMessageDialog(null,"Select at least 1 IRRB bacterium","Information",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                               // si aucun irsb n'a été selectionné
                       else if (selectedIRSB.size() < 1)
                               javax.swing.JOptionPane.showMessageDialog(null,"Select at least 1 IRSB bacterium","Information",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                               // si aucune proteine n'a été selectionnée
                       else if  (selectedProt.size() < 1)
                               javax.swing.JOptionPane.showMessageDialog(null,"Select at least 1 protein","Information",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                         else
                         {
                           // The weights list passed here has one entry per protein in the
                           // database, not one per selected protein.
                           modele = new Model(selectedIRRB, selectedIRSB, selectedProt, poidsProteines);

                           Main.db.setModele(modele);

                           // The main window's button is enabled only after a model has been
                           // stored.
                           Main.jButton8.setEnabled(true);

                           dispose();
                         }
        }
        }
        /**
         * Clears every box first so that no earlier tick survives, then checks each index from the
         * model; each stored index must be below tabjrbProt.length. It always returns true.
         */
        public boolean chargerModele()
        {
                int i;
                for (i=0; i<tabjrbProt.length; i++)
                        tabjrbProt[i].setSelected(false);
                for (i=0; i<modele.getNBreSelectProt(); i++)
                        tabjrbProt[modele.getSelectedProt().get(i)].setSelected(true);

                return true;
        }
}
