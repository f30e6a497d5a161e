import java.awt.Graphics;

// Un morceau de la ligne, de (x, y) à (x + xLong, y + yLong)
public class Segment extends ObjetGraphique {
    protected double xLong;
    protected double yLong;

    public Segment(double x, double y, double xLong, double yLong) {
        this.x = x;
        this.y = y;
        this.xLong = xLong;
        this.yLong = yLong;
    }

    @Override
    void Afficher(Graphics g) {
        g.setColor(couleur);
        // Ends are truncated to int; for example, (350, 200) with lengths (100, 0) draws to (450,
        // 200).
        g.drawLine((int) x, (int) y, (int) (x + xLong), (int) (y + yLong));
    }

    // C'est la ligne qui fait défiler ses segments
    @Override
    void Animer() {}
}
