/**
 * Holds one level's settings, set once in the constructor and only read through getters; the game
 * uses them to size and speed the line, color the circles, pick the background and weight the
 * score.
 */
public class Niveau {
    private int id;
    private String nom;
    private int vitesseLigne;
    private int nbSegments;
    private String image;
    private int multiplicateurScore;
    private String couleurCercle;

    public Niveau(int id, String nom, int vitesseLigne, int nbSegments, String image, int multiplicateurScore, String couleurCercle) {
        this.id = id;
        this.nom = nom;
        this.vitesseLigne = vitesseLigne;
        this.nbSegments = nbSegments;
        this.image = image;
        this.multiplicateurScore = multiplicateurScore;
        this.couleurCercle = couleurCercle;
    }

    /**
     * Also serves as the line's difficulty: id 2 gives a vertical amplitude of 60 px and segments
     * at least 70 px wide.
     */
    public int getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public int getVitesseLigne() {
        return vitesseLigne;
    }

    public int getNbSegments() {
        return nbSegments;
    }

    public String getImage() {
        return image;
    }

    public int getMultiplicateurScore() {
        return multiplicateurScore;
    }

    public String getCouleurCercle() {
        return couleurCercle;
    }
}
