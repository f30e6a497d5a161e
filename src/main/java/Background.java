import java.awt.Graphics;
import java.awt.Image;

// Image de fond, dessinée derrière tout le reste
public class Background {
    protected Image image;

    public Background(Image image) {
        this.image = image;
    }

    void Afficher(Graphics g) {
        // Stretches the image to the whole panel, whatever its own size.
        g.drawImage(image, 0, 0, ZoneDessin.LARGEUR, ZoneDessin.HAUTEUR, null);
    }
}
