import java.awt.Color;
import java.awt.Graphics;

public class BonusMalus extends ObjetGraphique {

    public boolean estBonus; // true si vert (bonus), false si rouge (malus)
    public boolean actif = true; // Si false, l'objet a été mangé et ne s'affiche plus

    // Taille fixe pour les bonus/malus
    public int taille = 15;

    public BonusMalus(double startX, double startY, boolean bonus) {
        this.x = startX;
        this.y = startY; // Posé sur le sol de la ligne
        this.estBonus = bonus;
    }

    @Override
    void Afficher(Graphics g) {
        // An eaten item (actif false) is neither drawn nor able to collide.
        if (!actif) return;

        if (estBonus) {
            // Carré vert pour un bonus
            g.setColor(Color.green);
            // x is the left edge and y the vertical centre, so the square spans y - taille/2 to y
            // + taille/2; with taille 15, integer division gives 7, so it runs from y-7 to y+8.
            g.fillRect((int)x, (int)y - taille/2, taille, taille);
        } else {
            // Triangle rouge pour un malus
            g.setColor(Color.red);
            int[] xPoints = {(int)x, (int)x + taille/2, (int)x + taille};
            int[] yPoints = {(int)y + taille/2, (int)y - taille/2, (int)y + taille/2};
            g.fillPolygon(xPoints, yPoints, 3);
        }
    }

    /**
     * The fixed step of 5 only keeps pace with the line while Ligne.vitesseLigne is also 5; a
     * level with another speed makes items drift.
     */
    @Override
    void Animer() {
        // Les bonus/malus défilent avec la ligne (vitesse = 5 comme la ligne)
        this.x -= 5;
    }

    // Vérifie si le cercle passe dessus (Collision)
    public boolean estTouche(Cercle c) {
        if (!actif) return false;
        // Collision simple : Distance entre le centre du bonus et le centre du cercle
        // x est le bord gauche et y le centre vertical, donc le centre est (x + taille/2, y)
        double centreItemX = x + taille / 2.0;
        double centreItemY = y;

        // Both centres are compared, and the sum of the radius and taille/2.0 treats the item as a
        // disc of radius 7.5.
        double distance = Math.sqrt(Math.pow(centreItemX - c.x, 2) + Math.pow(centreItemY - c.y, 2));

        // Si la distance est inférieure à la somme des rayons (approx)
        if (distance < (c.getRayon() + taille / 2.0)) {
            return true;
        }
        return false;
    }
}
