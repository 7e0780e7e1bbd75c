package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AtualizacaoTest extends BaseTeste {

    private static final long DIA = 24 * 60 * 60 * 1000L;

    @Test
    public void intervaloDeDiasEntreOfertas() {
        // inappupdate_intervalo_dias is 3.
        assertTrue(Utilidades.getPodeDiasExibInUpdate());
        Utilidades.setDiasExibInUpdate();
        assertFalse(Utilidades.getPodeDiasExibInUpdate());
        Utilidades.gravarDadoLongPreferences("Geral", "ultExibInAppUpdate", System.currentTimeMillis() - 3 * DIA + 60000);
        assertFalse(Utilidades.getPodeDiasExibInUpdate());
        Utilidades.gravarDadoLongPreferences("Geral", "ultExibInAppUpdate", System.currentTimeMillis() - 3 * DIA);
        assertTrue(Utilidades.getPodeDiasExibInUpdate());
    }

    @Test
    public void principalAbreSemRespostaDoGooglePlay() {
        PrincipalActivity principal = principal();
        assertFalse(principal.isFinishing());
        // No update was offered, so no day is recorded.
        assertEquals(0, Utilidades.getDadoLongPreferences("Geral", "ultExibInAppUpdate"));
    }
}
