/*
 * Follows the launch path from ActivitySplash to PrincipalActivity. The "acessos" counter in the
 * "Dados" preferences counts launches. A nonzero "ultExibIntersticial" in "Anuncios" serves as
 * proof that the splash interstitial was shown. The ad classes here post their callbacks to the
 * main looper, so tests drain it before following the next started activity.
 */
package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // Seeding 2 makes this launch the third, which the first test's comment gives as the
        // threshold.
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", 2);
        principal();
        assertEquals(3, DadosUsuario.qtdAcessosApp);
        assertTrue(Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial") > 0);
    }

    @Test
    public void voltarASplashAntesDosAnunciosAbrePrincipal() {
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", 2);
        // The splash is driven by hand so the test can pause and resume it at chosen moments.
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_MAIN)).create().start().resume();
        // The user leaves and comes back before MobileAds reports its initialization.
        splash.pause().resume();
        // Runs the posted initialization callback only after the resume, so the splash must still
        // reach the main screen.
        idle();
        seguir(splash.get(), PrincipalActivity.class);
    }

    @Test
    public void intersticialDaSplashAbrePrincipalUmaVez() {
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", 2);
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_MAIN)).create().start().resume();
        // Runs posted tasks one at a time and stops as soon as the interstitial is recorded,
        // before its dismissal callback runs; this loop never ends if no interstitial is shown.
        while (Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial") == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The interstitial covers the splash, which resumes when it closes.
        splash.pause().resume();
        idle();
        seguir(splash.get(), PrincipalActivity.class);
        // Both the dismissal and the resume lead to the main screen, yet only one start may be
        // queued.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
