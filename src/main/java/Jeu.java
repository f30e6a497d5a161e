import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.sql.Connection;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class Jeu implements KeyListener, ActionListener {
    protected ZoneDessin ecran;
    /**
     * Both halves share the same centre; the sweeps of -180 and +180 from 90 degrees draw the
     * front and back halves, so the line drawn between them appears to pass through the circle.
     */
    protected Cercle demiCercleAvant = new Cercle(90, -180); // Avant
    protected Cercle demiCercleArriere = new Cercle(90, 180); // Arrière
    protected Ligne laLigne = new Ligne();
    protected Timer horloge;
    protected double score = 0;
    protected JLabel labScore;
    protected JLabel labTriche;
    protected boolean jeuCommence = false;
    protected boolean modeTriche = false;
    Connection conn = null;
    protected int idNiveauActuel = 1;
    protected Niveau niveauEnCours;

    // Compteur de segments pour passer au niveau suivant
    protected int segmentsTermines = 0;
    protected Segment dernierSegmentValide = null;

    public Jeu() {
        JFrame fenetre = new JFrame();
        Background premierFond = null;
        try {
            // On s'assure que la connexion est active et unique
            NiveauxDataConnect.getInstance();
            // Si la connexion échoue, le jeu s'arrête après le message d'erreur.
            conn = NiveauxDataConnect.getConnection();
            System.out.println("Connexion réussie !!!");
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(fenetre,
                    "Erreur de connexion à la base de données. Le jeu ne peut pas démarrer.",
                    "Erreur Fatale", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        // Charger l'image du niveau 1
        Niveau n1 = NiveauxDataConnect.recupererNiveau(conn,1);
        if (n1 != null) {
            try {
                // The image name is resolved from the classpath root; a missing resource or a read
                // error leaves premierFond null.
                URL url = Jeu.class.getResource("/" + n1.getImage());
                if (url != null) {
                    Image img = ImageIO.read(url);
                    premierFond = new Background(img);
                }
            } catch (Exception e) {}
        }

        // Initialiser l'écran de jeu
        ecran = new ZoneDessin(premierFond);

        // Positionnement absolu des composants
        ecran.setLayout(null);

        labScore = new JLabel();
        labScore.setText("<html><h3>score : 0</h3></html>");
        labScore.setBounds(20, 0, 200, 50);
        ecran.add(labScore);

        // Texte visible seulement en mode triche
        labTriche = new JLabel();
        labTriche.setText("<html><h3 style='color:red;'>Mode de triche activé</h3></html>");
        labTriche.setBounds(600, 0, 200, 50);
        labTriche.setVisible(false);
        ecran.add(labTriche);
    }

    // Les deux cercles doivent bouger ensemble
    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_UP) {
            demiCercleAvant.Monter();
            demiCercleArriere.Monter();
        }
        if (keyCode == KeyEvent.VK_SPACE) {
            modeTriche = !modeTriche;
            labTriche.setVisible(modeTriche);
        }
    }
    @Override
    public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_UP) {
            demiCercleAvant.ArreterMonter();
            demiCercleArriere.ArreterMonter();
        }
    }
    @Override
    public void keyTyped(KeyEvent e) {}

    public void demarrer() {
        JFrame fenetre = new JFrame();
        // The order of adding sets the paint order: the back half, then the line, then the front
        // half over it.
        ecran.ajouterObjet(demiCercleArriere);
        ecran.ajouterObjet(laLigne);
        ecran.ajouterObjet(demiCercleAvant);
        ecran.addKeyListener(this);
        ecran.setFocusable(true);
        fenetre.setContentPane(ecran);
        fenetre.pack();
        fenetre.setLocation(100, 100);
        fenetre.setVisible(true);
        // The key listener only fires while ecran has focus, so focus is requested after the
        // window is shown.
        ecran.requestFocusInWindow();
        fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Ajout du bouton Scores
        JButton boutonScores = new JButton("Voir mes scores");
        boutonScores.setBackground(Color.BLACK);
        boutonScores.setForeground(Color.WHITE);
        boutonScores.setBounds(300, 20, 160, 30);
        // Le bouton ne prend pas le focus, sinon HAUT et ESPACE n'arrivent plus à l'écran de jeu
        boutonScores.setFocusable(false);
        boutonScores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ouvre une jolie fenêtre popup avec ses scores de la BDD
                List<Integer> scores = GestionBDD.recupererTousLesScores();
                int meilleurScore = GestionBDD.recupererMeilleurScore();

                StringBuilder message = new StringBuilder();
                message.append("Meilleur score : ").append(meilleurScore).append("\n\n");
                message.append("Tous les scores :\n");
                for (int score : scores) {
                    message.append(score).append("\n");
                }

                JOptionPane.showMessageDialog(fenetre, message.toString(), "Mes Scores", JOptionPane.INFORMATION_MESSAGE);
            }
        });

        ecran.setLayout(null); // Important pour respecter le setBounds du bouton
        ecran.add(boutonScores);

        // A 40 ms period gives about 25 ticks per second; the level is loaded before start so the
        // first tick has niveauEnCours set. Without a level, the timer does not start.
        horloge = new Timer(40,this);
        if (horloge != null && !horloge.isRunning()) {
            chargerNiveau(idNiveauActuel);
            if (niveauEnCours != null) {
                horloge.start();
            }
        }
    }

    // Configure le jeu selon le niveau
    public void chargerNiveau(int id) {
        System.out.println(conn);
        // On va chercher les infos du niveau
        niveauEnCours = NiveauxDataConnect.recupererNiveau(conn,id);

        // A null level means there are no more levels, which ends the game and stops the timer.
        if (niveauEnCours != null) {
            // On réinitialise les compteurs
            segmentsTermines = 0;
            dernierSegmentValide = null;
            ecran.partiePerdue = false;

            // On configure la ligne
            laLigne.generer(niveauEnCours.getNbSegments(), niveauEnCours.getId());
            laLigne.setVitesseLigne(niveauEnCours.getVitesseLigne());

            // On change la couleur des cercles
            demiCercleAvant.setCouleur(niveauEnCours.getCouleurCercle());
            demiCercleArriere.setCouleur(niveauEnCours.getCouleurCercle());

            // On change l'image de fond et on l'affiche
            ecran.changerImageFond(niveauEnCours.getImage());
        }
        else {
            JFrame fenetre = new JFrame();
            JOptionPane.showMessageDialog(fenetre, "CONGRATULATIONS !!! BRAVO VOUS AVEZ TERMINE LE JEU");
            System.out.println("Fin du jeu !!! BRAVO VOUS AVEZ TERMINE LE JEU");
            horloge.stop();
        }
    }
    /**
     * The timer is stopped before the modal pop-up so no tick runs while it is open; it restarts
     * only if a next level loaded.
     */
    private void passerAuNiveauSuivant() {
        segmentsTermines = 0;
        dernierSegmentValide = null;
        idNiveauActuel++;

        JFrame fenetre = new JFrame();
        horloge.stop(); // Pause le jeu le temps du pop-up
        JOptionPane.showMessageDialog(fenetre, "Niveau terminé ! Préparez-vous pour le niveau suivant ;)");

        chargerNiveau(idNiveauActuel); // Charge le niveau suivant

        // Reprend le jeu, sauf s'il n'y a plus de niveau
        if (niveauEnCours != null) {
            horloge.start();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Objects move first, then the current segment is computed from the new positions, so the
        // hit test sees this tick's layout.
        ecran.traiterBoucleAnimation();

        // 1. On demande à la ligne de nous dire quel est le segment sous le cercle
        laLigne.actualiserSegCourant();

        // 2. On vérifie si on touche la ligne
        boolean verification = laLigne.estDansCercle(demiCercleAvant);

        if (verification) {
            Segment segmentCourant = laLigne.getSegCourant();
            // Si c'est un nouveau segment qu'on n'avait pas encore validé
            if (segmentCourant != null && segmentCourant != dernierSegmentValide) {
                dernierSegmentValide = segmentCourant;
                segmentsTermines++;
                // Scoring uses niveauEnCours, so this assumes a level is loaded; with three
                // segments at multiplier 2 the score becomes 6.
                score += niveauEnCours.getMultiplicateurScore();
                jeuCommence = true;
            }

            // Vérification de la fin du niveau
            if (segmentsTermines >= niveauEnCours.getNbSegments()) {
                passerAuNiveauSuivant();
            }

        } else {
            Segment segmentCourant = laLigne.getSegCourant();

            // Le segment est compté comme passé même s'il n'est pas touché
            if (segmentCourant != null && segmentCourant != dernierSegmentValide) {
                dernierSegmentValide = segmentCourant;
                segmentsTermines++;
            }
            // Hors de la ligne et sans triche : partie perdue
            if (laLigne.getSegCourant() != null && modeTriche == false) {
                horloge.stop();
                ecran.partiePerdue = true;
                ecran.repaint();
                // The score is cast to int, so any fractional part is dropped before it is saved.
                GestionBDD.ajouterScore((int)score);
            }
            // En mode triche, les segments passés hors de la ligne terminent aussi le niveau
            else if (segmentsTermines >= niveauEnCours.getNbSegments()) {
                passerAuNiveauSuivant();
            }
        }
        labScore.setText("<html><h3>score : " + score + "</h3></html>");
    }
}
