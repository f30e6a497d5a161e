/*
 * Checks Ligne on its own, with no window or database. generer must keep every segment end between
 * plafond and sol, and estDansCercle must colour the current segment by whether the circle reaches
 * it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class LigneTest {

    @Test
    void genererGardeLaLigneEntrePlafondEtSol() {
        Ligne ligne = new Ligne();
        ligne.generer(400, 5);
        assertEquals(400, ligne.listeSegments.size());
        for (Segment s : ligne.listeSegments) {
            assertTrue(s.y >= ligne.plafond && s.y <= ligne.sol);
            assertTrue(s.y + s.yLong >= ligne.plafond && s.y + s.yLong <= ligne.sol);
        }
    }

    @Test
    void estDansCercleSurEtHorsDeLaLigne() {
        Ligne ligne = new Ligne();
        ligne.listeSegments.add(new Segment(350, 200, 100, 0));
        // Must run after the segment is added so that getSegCourant returns it.
        ligne.actualiserSegCourant();
        Cercle cercle = new Cercle();

        // The segment is horizontal at y = 200. At 230 the circle touches the line and the segment
        // turns green; one pixel further down at 231 it no longer does and turns red.
        cercle.y = 230; // à un rayon de la ligne
        assertTrue(ligne.estDansCercle(cercle));
        assertEquals(Color.GREEN, ligne.getSegCourant().couleur);

        cercle.y = 231;
        assertFalse(ligne.estDansCercle(cercle));
        assertEquals(Color.RED, ligne.getSegCourant().couleur);
    }
}
