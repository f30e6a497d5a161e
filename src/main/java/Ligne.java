import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class Ligne extends ObjetGraphique{
    protected int nbSegments = 400;
    protected double xCercle = 400;
    protected Segment SegCourant;

    protected ArrayList<Segment> listeSegments = new ArrayList<Segment>();
    protected int vitesseLigne = 5;
    protected int plafond = 50;
    protected int sol = 550;

    // Création d'une ligne de nbSegments segments
    public void generer(int nbSegments,int difficulte){
        this.listeSegments.clear(); // on vide la ligne
        double x = ZoneDessin.LARGEUR;
        double y = 200;
        //un niveau plus eleve => plus de variation en y
        double amplitude = 30*difficulte;
        //un niveau plus eleve => des segments moins long
        double largeurMin = 100 - (difficulte*15);
        for (int i = 0; i < nbSegments; i++) {

            // Segment entre largeurMin et largeurMin+20 px
            double dx = Math.random() * 20 + largeurMin;
            // Variation verticale entre -amplitude et +amplitude
            double dy = (Math.random() * (amplitude*2)) - amplitude;
            // Plafond et sol
            if (y + dy < plafond) {
                dy = plafond - y;
            }
            if (y + dy > sol) {
                dy = sol - y;
            }
            Segment s = new Segment(x, y, dx, dy);
            // Couleur grise
            s.setCouleur(new Color(0.2f, 0.2f, 0.2f));
            listeSegments.add(s);
            // On place le point de depart du prochain segment a l'arrive de celui-ci
            x += dx;
            y += dy;
        }this.SegCourant = null;
    }

    //Permet de changer la vitessee a laquelle la ligne defile
    public void setVitesseLigne(int new_vitesse){
        this.vitesseLigne = new_vitesse;
    }


    public void actualiserSegCourant() {
        SegCourant = null;
        for (Segment s : listeSegments) {
            // The first segment whose span contains xCercle wins, so at a shared end point the
            // earlier segment is chosen.
            if (xCercle >= s.x && xCercle <= s.x + s.xLong) {
                SegCourant =  s;
                break;
            }
        }
    }


    //Affichage des segments
    @Override
    public void Afficher(Graphics g) {
        Graphics2D g2D=(Graphics2D) g;
        g2D.setStroke(new BasicStroke(3));
        actualiserSegCourant();
        for (Segment s : listeSegments){
            //appel de Afficher hérité de ObjetGraphique
            s.Afficher(g);}
    }

    @Override
    public void Animer () {
        //animer methode heritee de ObjetGraphique
        for (Segment s : listeSegments)
            s.x -= vitesseLigne; //on decalle le segment en fonction de la vitesse
    }

    // On regarde si le cercle touche NOTRE segment précis
    public boolean estDansCercle(Cercle c) {
        boolean dansCercle = false;
        // On vérifie juste sur ce segment
        if (SegCourant != null) {
            // On calcule le point de la ligne verticalement sous le centre du cercle
            double yPoint = SegCourant.y + (SegCourant.yLong / SegCourant.xLong) * (xCercle - SegCourant.x);
            double xPoint = xCercle;

            // Le cercle est-il dessus ?
            double distance = Math.sqrt(Math.pow(xPoint - c.x, 2) + Math.pow(yPoint - c.y, 2));
            // The test uses the full rayon, while the arc is drawn only rayon/2 wide, so the hit
            // zone is wider than the drawn circle.
            if (distance <= c.rayon) {
                SegCourant.setCouleur(Color.GREEN);
                dansCercle = true;
            }
            else {
                SegCourant.setCouleur(Color.RED);
                dansCercle = false;
            }
        }
        return dansCercle;
    }


    public Segment getSegCourant() {
        return SegCourant;
    }
}
