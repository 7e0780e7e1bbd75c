/*
 * Tests the main screen's behaviour. It checks opening a verse passed by intent, reloading through
 * every verse without repeats, and toggling the favourite. It also follows navigation to the other
 * screens. Finally it checks how ads are placed: a fixed banner, and a native ad or list banner
 * added after the picture in rlContImg on every fifth reload.
 */
package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class PrincipalTest extends BaseTeste {

    @Test
    public void mostraVersiculoDaNotificacao() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The same extra that the notification's tap intent carries.
        intent.putExtra("versiculo_notificacao", 18);
        assertEquals(18, principal(intent).imgAtual.versiculo);
    }

    @Test
    public void reloadMostraVersiculosSemRepetir() {
        PrincipalActivity principal = principal();
        Set<Integer> vistos = new HashSet<>();
        vistos.add(principal.imgAtual.versiculo);
        // Starts at 1 because the first verse is already counted, so 29 reloads plus it must cover
        // all 30 verses.
        for (int i = 1; i < 30; i++) {
            clicar(principal, R.id.buttonReload);
            vistos.add(principal.imgAtual.versiculo);
        }
        assertEquals(30, vistos.size());
    }

    @Test
    public void favoritoGravaEDepoisRemove() {
        PrincipalActivity principal = principal();
        DataBaseGeral db = new DataBaseGeral(principal);
        clicar(principal, R.id.buttonFavorito);
        assertEquals(1, db.getFavoritos().size());
        assertEquals(principal.imgAtual.versiculo, db.getFavoritos().get(0).versiculo);
        // The stored favourite keeps the background as well as the verse, so it can be redrawn
        // exactly.
        assertEquals(principal.imgAtual.background, db.getFavoritos().get(0).background);
        clicar(principal, R.id.buttonFavorito);
        assertEquals(0, db.getFavoritos().size());
        // After a reload the new picture is not a favourite: a press stores it.
        clicar(principal, R.id.buttonFavorito);
        clicar(principal, R.id.buttonReload);
        clicar(principal, R.id.buttonFavorito);
        assertEquals(2, db.getFavoritos().size());
    }

    @Test
    public void abreAsOutrasTelas() {
        PrincipalActivity principal = principal();
        // The background screen must receive the picture currently shown.
        clicar(principal, R.id.buttonMudarFundo);
        AlterarFundoActivity alterarFundo = seguir(principal, AlterarFundoActivity.class);
        assertEquals(principal.imgAtual.versiculo, alterarFundo.imgAtualGerada.versiculo);
        shadowOf(principal).clickMenuItem(R.id.action_favoritos);
        seguir(principal, ListarFavoritosActivity.class);
        shadowOf(principal).clickMenuItem(R.id.action_configuracoes);
        seguir(principal, ConfiguracaoToolBarActivity.class);
    }

    @Test
    public void anunciosDaTela() {
        PrincipalActivity principal = principal();
        // The banner is added as the first child of contAdView, which this cast depends on.
        AdView banner = (AdView) ((ViewGroup) principal.findViewById(R.id.contAdView)).getChildAt(0);
        assertEquals(principal.getString(R.string.banner_tela_principal), banner.getAdUnitId());

        // qtd_reloads_exib_banner_lista_meus_versiculos is 5: the fifth reload shows a native ad.
        ViewGroup rlContImg = principal.findViewById(R.id.rlContImg);
        // The picture is the only child until the threshold is reached.
        for (int i = 0; i < 4; i++) {
            clicar(principal, R.id.buttonReload);
            assertEquals(1, rlContImg.getChildCount());
        }
        clicar(principal, R.id.buttonReload);
        assertTrue(rlContImg.getChildAt(1) instanceof NativeAdView);
        // The next reload takes the native ad away again.
        clicar(principal, R.id.buttonReload);
        assertEquals(1, rlContImg.getChildCount());

        // Without a native ad the list banner shows.
        Anuncios.getNativeAdsListaUnified().clear();
        // The native-ad list is emptied again after each reload, in case a reload refills it, so
        // the slot has no native ad to use.
        for (int i = 0; i < 5; i++) {
            clicar(principal, R.id.buttonReload);
            Anuncios.getNativeAdsListaUnified().clear();
        }
        assertEquals(Anuncios.getAdViewListaAdaptive(), rlContImg.getChildAt(1));
        // Rules out the assertion above passing only because both sides were null.
        assertNotEquals(null, Anuncios.getAdViewListaAdaptive());
    }
}
