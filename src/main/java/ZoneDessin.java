import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

// Le panneau du jeu : le fond, puis les objets dans l'ordre où ils ont été ajoutés
public class ZoneDessin extends JPanel {
    public static final int LARGEUR = 800;
    public static final int HAUTEUR = 600;

    protected Background fond;
    protected ArrayList<ObjetGraphique> listeObjets = new ArrayList<ObjetGraphique>();
    public boolean partiePerdue = false;

    public ZoneDessin(Background fond) {
        this.fond = fond;
        setPreferredSize(new Dimension(LARGEUR, HAUTEUR));
    }

    public void ajouterObjet(ObjetGraphique objet) {
        listeObjets.add(objet);
    }

    // Un pas d'animation : chaque objet bouge, puis on redessine
    public void traiterBoucleAnimation() {
        // Objects move in insertion order, the same order they are painted in.
        for (ObjetGraphique objet : listeObjets) {
            objet.Animer();
        }
        repaint();
    }

    // L'image est cherchée à la racine du classpath, comme le fait Jeu
    public void changerImageFond(String nomImage) {
        try {
            // The leading slash makes the lookup start at the classpath root.
            URL url = ZoneDessin.class.getResource("/" + nomImage);
            // An unknown name keeps the current background rather than clearing it.
            if (url != null) {
                fond = new Background(ImageIO.read(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Clears the previous frame before the background and objects are drawn over it.
        super.paintComponent(g);
        if (fond != null) {
            fond.Afficher(g);
        }
        for (ObjetGraphique objet : listeObjets) {
            objet.Afficher(g);
        }
        // Drawn last, so the message sits above every object.
        if (partiePerdue) {
            g.setColor(Color.RED);
            g.setFont(new Font("SansSerif", Font.BOLD, 60));
            g.drawString("GAME OVER", 230, 300);
        }
    }
}
