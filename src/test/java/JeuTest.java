/*
 * Drives the running game on the Swing event thread. demarrerJeu makes sure the score table
 * exists, starts Jeu and stops its clock, so every later tick comes from tic or from direct
 * actionPerformed calls. The helpers hold the circle at a fixed height, advance until a segment
 * lies under it, send key events and close dialogs to read their text. The tests depend on the
 * database holding levels 1 to 3 and a scores table. After each test the clock is stopped and the
 * window is disposed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Les tâches du joueur, sur le jeu tel que LineaAppli le lance ; l'horloge est arrêtée et les tics sont donnés à la main
class JeuTest {
    Jeu jeu;

    /**
     * The table is created before Jeu starts so score reads and writes have somewhere to go. The
     * clock is stopped on the event thread, so no timer tick can interleave with the test's own
     * ticks.
     */
    Jeu demarrerJeu() throws Exception {
        GestionBDD.creerTableSiAbsente();
        jeu = new Jeu();
        jeu.demarrer();
        SwingUtilities.invokeAndWait(() -> jeu.horloge.stop());
        return jeu;
    }

    @AfterEach
    void fermer() throws Exception {
        // The window is disposed so windows don't pile up across tests, since fermerDialogue scans
        // every open window.
        SwingUtilities.invokeAndWait(() -> {
            jeu.horloge.stop();
            SwingUtilities.getWindowAncestor(jeu.ecran).dispose();
        });
    }

    // Un tic d'horloge, le cercle tenu à la hauteur y ; rend la main même si le tic ouvre un dialogue
    void tic(double y) throws Exception {
        // invokeLater is used because a tick may open a dialog that blocks until closed. The empty
        // invokeAndWait below waits until the tick has run or is sitting in a dialog, which still
        // dispatches events.
        SwingUtilities.invokeLater(() -> {
            // Both halves get the same height and zero vitesse, so each tick starts from a known
            // position.
            for (Cercle c : List.of(jeu.demiCercleAvant, jeu.demiCercleArriere)) {
                c.y = y;
                c.vitesse = 0;
            }
            jeu.actionPerformed(null);
        });
        SwingUtilities.invokeAndWait(() -> {});
    }

    // La ligne défile jusqu'à ce qu'un segment passe sous le cercle
    void avancerJusquAuSegment(double y) throws Exception {
        // Capped at 300 ticks so the loop ends even if no segment ever comes under the circle.
        for (int i = 0; i < 300 && jeu.laLigne.getSegCourant() == null; i++) {
            tic(y);
        }
    }

    /**
     * Polls every 100 ms, up to 100 times, for a showing JDialog. It expects component 0 of the
     * content pane to be the JOptionPane, disposes the dialog on the event thread and returns its
     * message.
     */
    static String fermerDialogue() throws Exception {
        for (int essai = 0; essai < 100; essai++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane panneau = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(w::dispose);
                    return String.valueOf(panneau.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("aucun dialogue ouvert");
    }

    /**
     * The key event is dispatched synchronously to ecran, so the game's key handling has run by
     * the time touche returns.
     */
    void touche(int id, int code) throws Exception {
        KeyEvent e = new KeyEvent(jeu.ecran, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.invokeAndWait(() -> jeu.ecran.dispatchEvent(e));
    }

    /**
     * Looks only at ecran's direct children and matches the button by its label.
     */
    JButton boutonScores() {
        for (Component c : jeu.ecran.getComponents()) {
            if (c instanceof JButton && "Voir mes scores".equals(((JButton) c).getText())) {
                return (JButton) c;
            }
        }
        throw new AssertionError("pas de bouton Voir mes scores");
    }

    /**
     * Checks the level 1 values from the database and the drawing order: back half, line, front
     * half.
     */
    @Test
    void leDemarrageAfficheLeNiveau1() throws Exception {
        demarrerJeu();
        assertTrue(jeu.ecran.isShowing());
        assertTrue(jeu.labScore.getText().contains("score : 0"));
        boutonScores();
        assertEquals(List.of(jeu.demiCercleArriere, jeu.laLigne, jeu.demiCercleAvant), jeu.ecran.listeObjets);
        assertEquals(Color.decode("#0050C8"), jeu.demiCercleAvant.couleur);
        assertEquals(Color.decode("#0050C8"), jeu.demiCercleArriere.couleur);
        assertEquals(4, jeu.laLigne.vitesseLigne);
        assertEquals(12, jeu.laLigne.listeSegments.size());

        // Paints off screen. The pixel at (790, 590), with the alpha byte masked off, must equal
        // 0xC8E6FF.
        BufferedImage image = new BufferedImage(ZoneDessin.LARGEUR, ZoneDessin.HAUTEUR, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> jeu.ecran.paint(image.getGraphics()));
        assertEquals(0xC8E6FF, image.getRGB(790, 590) & 0xFFFFFF);
    }

    @Test
    void hautFaitMonterLeCercleEtLeRelacherLeLaisseTomber() throws Exception {
        demarrerJeu();
        // tic resets vitesse to 0, so depart is measured from rest.
        tic(200); // le cercle repart du repos
        double depart = jeu.demiCercleAvant.getY();
        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
        for (int i = 0; i < 5; i++) {
            // Here the circle isn't held, so actionPerformed is called directly to let it move on
            // its own.
            SwingUtilities.invokeAndWait(() -> jeu.actionPerformed(null));
        }
        double haut = jeu.demiCercleAvant.getY();
        assertTrue(haut < depart);
        assertEquals(haut, jeu.demiCercleArriere.getY());

        touche(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
        for (int i = 0; i < 20; i++) {
            SwingUtilities.invokeAndWait(() -> jeu.actionPerformed(null));
        }
        assertTrue(jeu.demiCercleAvant.getY() > haut);
    }

    /**
     * Level 2 has multiplier 2, so the first segment under the circle brings the score from 0 to 2
     * and turns that segment green.
     */
    @Test
    void chaqueNouveauSegmentSousLeCercleAjouteLeMultiplicateur() throws Exception {
        demarrerJeu();
        SwingUtilities.invokeAndWait(() -> jeu.chargerNiveau(2));
        avancerJusquAuSegment(200);
        assertEquals(2, jeu.score);
        assertTrue(jeu.labScore.getText().contains("score : 2"));
        assertEquals(Color.GREEN, jeu.laLigne.getSegCourant().couleur);

        // Le même segment ne compte qu'une fois
        tic(200);
        tic(200);
        assertEquals(2, jeu.score);
    }

    /**
     * At y = 400 the circle is off the line, so the first segment reached ends the game, turns red
     * and adds one score row.
     */
    @Test
    void quitterLaLigneTermineLaPartieEtEnregistreLeScore() throws Exception {
        demarrerJeu();
        int avant = GestionBDD.recupererTousLesScores().size();
        avancerJusquAuSegment(400);
        assertTrue(jeu.ecran.partiePerdue);
        assertEquals(Color.RED, jeu.laLigne.getSegCourant().couleur);
        assertEquals(avant + 1, GestionBDD.recupererTousLesScores().size());
    }

    /**
     * Space shows the cheat label. Leaving the line then ends the level through a dialog and
     * writes no score row; a second press hides the label again.
     */
    @Test
    void espaceBasculeLeModeTriche() throws Exception {
        demarrerJeu();
        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
        assertTrue(jeu.labTriche.isVisible());
        int avant = GestionBDD.recupererTousLesScores().size();
        // Le dernier segment du niveau, passé hors de la ligne, termine le niveau au lieu de la partie
        jeu.segmentsTermines = jeu.niveauEnCours.getNbSegments() - 1;
        avancerJusquAuSegment(400);
        assertTrue(fermerDialogue().startsWith("Niveau terminé"));
        assertFalse(jeu.ecran.partiePerdue);
        assertEquals(avant, GestionBDD.recupererTousLesScores().size());

        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
        assertFalse(jeu.labTriche.isVisible());
    }

    /**
     * Stores a score one above the current best, so the message's best must be exactly that value.
     */
    @Test
    void leBoutonMontreLeMeilleurScoreEtTousLesScores() throws Exception {
        demarrerJeu();
        int record = GestionBDD.recupererMeilleurScore() + 1;
        GestionBDD.ajouterScore(record);
        // invokeLater again, because the click opens a dialog that would block invokeAndWait.
        SwingUtilities.invokeLater(boutonScores()::doClick);
        String message = fermerDialogue();
        assertTrue(message.startsWith("Meilleur score : " + record + "\n"));
        // 18 is the length of the header "Tous les scores :\n". What follows must hold one line
        // per stored score.
        String tous = message.substring(message.indexOf("Tous les scores :\n") + 18);
        assertEquals(GestionBDD.recupererTousLesScores().size(), tous.split("\n").length);
    }

    /**
     * With segmentsTermines already at nbSegments, the next segment finishes the level.
     */
    @Test
    void finirUnNiveauChargeLeSuivantPuisLeDernierTermineLeJeu() throws Exception {
        demarrerJeu();
        jeu.segmentsTermines = jeu.niveauEnCours.getNbSegments();
        avancerJusquAuSegment(200);
        assertTrue(fermerDialogue().startsWith("Niveau terminé"));
        // Lets the event that opened the dialog finish before level 2 is checked.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(2, jeu.idNiveauActuel);
        assertEquals(6, jeu.laLigne.vitesseLigne);
        assertEquals(18, jeu.laLigne.listeSegments.size());
        assertEquals(Color.decode("#D26400"), jeu.demiCercleAvant.couleur);
        assertEquals(1, jeu.score);
        assertTrue(jeu.horloge.isRunning());

        // Runs on the event thread with the clock stopped, so level 3 is loaded and primed without
        // a tick in between.
        SwingUtilities.invokeAndWait(() -> {
            jeu.horloge.stop();
            jeu.idNiveauActuel = 3;
            jeu.chargerNiveau(3);
            jeu.segmentsTermines = jeu.niveauEnCours.getNbSegments();
        });
        avancerJusquAuSegment(200);
        assertTrue(fermerDialogue().startsWith("Niveau terminé"));
        // Finishing the last level shows two dialogs in turn and leaves the clock stopped.
        assertTrue(fermerDialogue().startsWith("CONGRATULATIONS"));
        SwingUtilities.invokeAndWait(() -> {});
        assertFalse(jeu.horloge.isRunning());
    }
}
