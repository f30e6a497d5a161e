import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Cercle extends ObjetGraphique {
    protected double rayon = 30;
    protected double depY = 0;
    protected double debut = 0;
    protected double etendue = 360;

    // Indique si le cercle doit monter ; par défaut il descend
    protected boolean montee = false;

    protected double vitesse = -1;
    protected double pas = 0.2;
    protected double impulsion = 25;
    protected static final double plafond = 0;
    protected double sol = ZoneDessin.HAUTEUR;

    public Cercle() {
        this.x = 400;
        this.y = 200;
    }


    // Constructeur permettant de choisir l'angle de départ et l'étendue de l'arc
    public Cercle(double debutArc, double etendueArc) {
        this.x = 400;
        this.y = 200;
        this.debut = debutArc;
        this.etendue = etendueArc;
    }

    public double getRayon() {
        return rayon;
    }
    @Override
    public double getY() { return y; }
    // Passent montee à true ou false
    public void Monter() { montee = true; }
    public void ArreterMonter() { montee = false; }


    @Override
    void Afficher(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        g2D.setStroke(new BasicStroke(5));

        g.setColor(couleur);

        // On commence à l'angle 'debut' et on dessine sur 'etendue' degrés
        g2D.draw(new Arc2D.Double(x - rayon / 2, y - rayon, rayon, rayon * 2, debut, etendue, Arc2D.OPEN));
    }

    /**
     * Each tick adds gravity 9.81*pas to vitesse, and while montee is set it subtracts
     * impulsion*pas; with pas 0.2 that is +1.962 and -5, so a held key gives a net -3.038 per
     * tick.
     */
    @Override
    void Animer() {
        //La un cercle a tout le temps une vitesse et s'il est sur montee va perdre sa vitesse et s'il ne montee pas il va avoir du gain de gravite


        vitesse = vitesse + 9.81 * pas;

        if (montee)
            vitesse = vitesse - impulsion * pas;


        // depY is vitesse*pas, clamped to [-10, 10] pixels per tick so the
        // fall speed is capped however much vitesse grows.
        depY = vitesse * pas;
        if (depY < -10) depY = -10;
        if (depY > 10) depY = 10;

        this.y = y + depY;

        verification_cercle_out();

    }

    public void verification_cercle_out(){
        // Leaving the top or touching sol reverses vitesse instead of clamping y, so the circle
        // bounces back.
        if(y < plafond || y + rayon >= sol){
            vitesse = -vitesse;
        }
    }
}
