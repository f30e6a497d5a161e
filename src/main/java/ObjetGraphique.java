import java.awt.Color;
import java.awt.Graphics;

// Classe de base de tout ce qui se dessine et s'anime dans la zone de dessin
public abstract class ObjetGraphique {
    protected double x;
    protected double y;
    /**
     * Black until setCouleur is called.
     */
    protected Color couleur = Color.BLACK;

    abstract void Afficher(Graphics g);

    abstract void Animer();

    public double getY() {
        return y;
    }

    public void setCouleur(Color couleur) {
        this.couleur = couleur;
    }

    // Couleur donnée sous forme de texte, par exemple "#1E90FF"
    public void setCouleur(String couleur) {
        // A malformed string throws NumberFormatException and leaves the previous colour in place.
        this.couleur = Color.decode(couleur);
    }
}
