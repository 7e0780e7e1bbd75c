package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InicioTest extends BaseTeste {

    @Test
    public void splashContaAcessoEAbrePrincipal() {
        PrincipalActivity principal = principal();
        assertEquals(1, Utilidades.getDadoIntPreferences("Dados", "acessos"));
        assertTrue(bitmap(principal.findViewById(R.id.imageView)).getWidth() > 0);
        // Below qtd_acessos_exibir_intersticial_splash (3) no interstitial is shown.
        assertEquals(0, Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial"));
    }

    @Test
    public void intersticialDaSplashAoAtingirAcessos() {
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", 2);
        principal();
        assertEquals(3, DadosUsuario.qtdAcessosApp);
        assertTrue(Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial") > 0);
    }
}
