-- Base des niveaux du jeu : à charger en root avec  mysql < src/main/sql/niveaux.sql
-- Peut être rechargé sans erreur : les niveaux sont remis à leurs valeurs.
CREATE DATABASE IF NOT EXISTS linea;

CREATE USER IF NOT EXISTS 'linea'@'localhost' IDENTIFIED BY 'linea';
GRANT SELECT ON linea.* TO 'linea'@'localhost';

USE linea;

CREATE TABLE IF NOT EXISTS niveaux (
    id INT PRIMARY KEY,
    nom VARCHAR(50) NOT NULL,
    vitesseLigne INT NOT NULL,
    nbSegments INT NOT NULL,
    image VARCHAR(100) NOT NULL,
    multiplicateurScore INT NOT NULL,
    couleurCercle VARCHAR(7) NOT NULL
);

-- couleurCercle : code hexadécimal lu par Color.decode ; image : fichier de src/main/resources
REPLACE INTO niveaux (id, nom, vitesseLigne, nbSegments, image, multiplicateurScore, couleurCercle) VALUES
    (1, 'Facile', 4, 12, 'niveau1.png', 1, '#0050C8'),
    (2, 'Moyen', 6, 18, 'niveau2.png', 2, '#D26400'),
    (3, 'Difficile', 8, 25, 'niveau3.png', 3, '#8C00B4');
