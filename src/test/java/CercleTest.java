import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CercleTest {

    @Test
    void leCercleMonteTantQueMonteeEstMisEtTombeSinon() {
        Cercle cercle = new Cercle();
        cercle.Monter();
        // Screen y grows downwards, so rising means y must shrink on every tick.
        for (int i = 0; i < 3; i++) {
            double avant = cercle.getY();
            cercle.Animer();
            assertTrue(cercle.getY() < avant);
        }
        cercle.ArreterMonter();
        // L'élan vers le haut se perd, puis la chute est limitée à 10 pixels par tic
        for (int i = 0; i < 10; i++) {
            cercle.Animer();
        }
        // After the settling ticks, each tick must move down by more than 0 and at most 10.
        for (int i = 0; i < 10; i++) {
            double avant = cercle.getY();
            cercle.Animer();
            assertTrue(cercle.getY() > avant && cercle.getY() - avant <= 10);
        }
    }
}
