/*
 * Opens one shared JDBC connection to the levels database and reads one level row into a Niveau.
 * getInstance must be called first, because it is what opens the connection that getConnection
 * hands back. recupererNiveau uses whatever connection it is given rather than the stored one.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NiveauxDataConnect {

    // Paramètres de connexion à la base MariaDB des niveaux (voir src/main/sql/niveaux.sql)
    private static final String URL = "jdbc:mariadb://localhost:3306/linea";
    private static final String UTILISATEUR = "linea";
    private static final String MOT_DE_PASSE = "linea";

    // Une seule connexion, partagée par tout le jeu
    private static NiveauxDataConnect instance;
    private static Connection connexion;

    /**
     * The connection goes into a static field, so it outlives this object. If connecting throws,
     * instance stays null and the next getInstance tries again.
     */
    private NiveauxDataConnect() throws SQLException {
        connexion = DriverManager.getConnection(URL, UTILISATEUR, MOT_DE_PASSE);
    }

    public static NiveauxDataConnect getInstance() throws SQLException {
        if (instance == null) {
            instance = new NiveauxDataConnect();
        }
        return instance;
    }

    /**
     * Returns null until getInstance has succeeded once.
     */
    public static Connection getConnection() {
        return connexion;
    }

    // Le niveau de cet id, ou null s'il n'y en a pas
    public static Niveau recupererNiveau(Connection conn, int id) {
        String sql = "SELECT id, nom, vitesseLigne, nbSegments, image, multiplicateurScore, couleurCercle"
                + " FROM niveaux WHERE id = ?";

        // try-with-resources closes the statement and result set but leaves the connection open
        // for the caller.
        try (PreparedStatement pstmt = conn.prepareStatement(sql)) {
            pstmt.setInt(1, id);
            try (ResultSet rs = pstmt.executeQuery()) {
                // Only the first matching row is read.
                if (rs.next()) {
                    return new Niveau(rs.getInt("id"), rs.getString("nom"), rs.getInt("vitesseLigne"),
                            rs.getInt("nbSegments"), rs.getString("image"),
                            rs.getInt("multiplicateurScore"), rs.getString("couleurCercle"));
                }
            }
        } catch (SQLException e) {
            // SQL errors are printed and fall through to null, so a caller can't tell a missing id
            // from a failed query.
            e.printStackTrace();
        }
        return null;
    }
}
