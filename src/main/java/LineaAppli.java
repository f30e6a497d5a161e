public class LineaAppli {
    public static void main(String[] arg) {
        // SÉCURITÉ : On crée la table si elle n'existe pas encore
        GestionBDD.creerTableSiAbsente();
        Jeu jeu = new Jeu();
        jeu.demarrer();
    }
}
