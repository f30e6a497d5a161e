/*
 * Reads level 2 and compares every column, then asks for id 4. getInstance is called first so that
 * getConnection isn't null.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

// Les niveaux tels que src/main/sql/niveaux.sql les charge
class NiveauxDataConnectTest {

    @Test
    void recupererNiveauRendLaLigneDeLIdEtNullApresLeDernier() throws Exception {
        NiveauxDataConnect.getInstance();
        Connection conn = NiveauxDataConnect.getConnection();

        Niveau n = NiveauxDataConnect.recupererNiveau(conn, 2);
        assertEquals(2, n.getId());
        assertEquals("Moyen", n.getNom());
        assertEquals(6, n.getVitesseLigne());
        assertEquals(18, n.getNbSegments());
        assertEquals("niveau2.png", n.getImage());
        assertEquals(2, n.getMultiplicateurScore());
        assertEquals("#D26400", n.getCouleurCercle());

        // No row has id 4, so the method returns null instead of a level.
        assertNull(NiveauxDataConnect.recupererNiveau(conn, 4));
    }
}
