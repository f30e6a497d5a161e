import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class GestionBDD {

    // URL de connexion au fichier (il sera créé automatiquement s'il n'existe pas)
    private static final String URL = "jdbc:sqlite:score.db";

    /**
     * Every call opens a new connection; each caller closes it through try-with-resources.
     */
    private static Connection connecter() throws SQLException {
        return DriverManager.getConnection(URL);
    }

    // Appelez cette méthode au tout début de votre Main pour être sûr que la table existe
    public static void creerTableSiAbsente() {
        // IF NOT EXISTS makes this safe to repeat at every launch without losing saved scores.
        String sql = "CREATE TABLE IF NOT EXISTS scores (\n"
                + "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n"
                + "    score INTEGER NOT NULL,\n"
                + "    date TEXT NOT NULL\n"
                + ");\n";

        try (Connection conn = connecter(); Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //enregistrer un nouveau score
    public static void ajouterScore(int score) {
        String sql = "INSERT INTO scores(score, date) VALUES(?, ?)";

        try (Connection conn = connecter(); PreparedStatement pstmt = conn.prepareStatement(sql)) {
            pstmt.setInt(1, score);

            // Enregistrement de la date actuelle (LocalDate donne la date sans l'heure)
            pstmt.setString(2, LocalDate.now().toString());
            pstmt.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //tous les scores pour les afficher dans le menu
    public static List<Integer> recupererTousLesScores() {
        List<Integer> listeScores = new ArrayList<>();
        // Only the day is stored, so scores from the same day come back in no guaranteed order.
        String sql = "SELECT score FROM scores ORDER BY date DESC"; // Les plus récents en premier

        try (Connection conn = connecter();
             Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery(sql)) {

            // On parcourt tous les résultats
            while (rs.next()) {
                listeScores.add(rs.getInt("score"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listeScores;
    }


    //  le meilleur score ever (pour le petit texte "Meilleur score : XXX" dans ton application)
    public static int recupererMeilleurScore() {
        String sql = "SELECT MAX(score) AS meilleur FROM scores";

        try (Connection conn = connecter();
             Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery(sql)) {
            // MAX over an empty table still returns one row holding NULL, and getInt turns NULL
            // into 0.
            if (rs.next()) {
                return rs.getInt("meilleur");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This 0 is reached only when the query fails, since the aggregate always yields a row.
        return 0; // si c'est le premier lancement
    }
}
