package meus.versiculos.biblicos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompartilharTest extends BaseTeste {

    /** The ACTION_SEND that "activity" started: a content URI to the JPEG written, for "pacote". */
    private static ShadowActivity.IntentForResult envio(Activity activity, String pacote) throws Exception {
        ShadowActivity.IntentForResult enviado = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, enviado.intent.getAction());
        assertEquals("image/*", enviado.intent.getType());
        assertEquals(pacote, enviado.intent.getPackage());
        Uri uri = enviado.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("meus.versiculos.biblicos.fileprovider", uri.getAuthority());
        try (InputStream jpeg = activity.getContentResolver().openInputStream(uri)) {
            byte[] inicio = new byte[3];
            assertEquals(3, jpeg.read(inicio));
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, inicio);
        }
        return enviado;
    }

    @Test
    public void compartilhaDasTresTelas() throws Exception {
        PrincipalActivity principal = principal();
        String[] pacotes = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        int[] botoes = {R.id.buttonShareWhatsapp, R.id.buttonShareFacebook, R.id.buttonShareInstagram, R.id.buttonShareGeral};
        for (int i = 0; i < botoes.length; i++) {
            clicar(principal, botoes[i]);
            // The first share shows the interstitial; within minutos_exibir_anuncios_meus_versiculos
            // no other shows.
            assertEquals(i == 0 ? 1111 : Utilidades.RESULT_SHARE, envio(principal, pacotes[i]).requestCode);
        }

        clicar(principal, R.id.buttonFavorito);
        clicar(principal, R.id.buttonMudarFundo);
        AlterarFundoActivity alterarFundo = seguir(principal, AlterarFundoActivity.class);
        clicar(alterarFundo, R.id.ibShareWhatsappFav);
        envio(alterarFundo, "com.whatsapp");

        shadowOf(principal).clickMenuItem(R.id.action_favoritos);
        ListarFavoritosActivity favoritos = seguir(principal, ListarFavoritosActivity.class);
        RecyclerView recycler = favoritos.findViewById(R.id.recycler_view);
        ((FavoritoViewHolder) recycler.findViewHolderForAdapterPosition(0)).ibShareGeralFav.performClick();
        idle();
        envio(favoritos, null);
    }

    @Test
    public void semOAplicativoAvisa() {
        PrincipalActivity principal = principal();
        shadowOf(principal.getApplication()).checkActivities(true);
        clicar(principal, R.id.buttonShareWhatsapp);
        assertEquals(principal.getString(R.string.sem_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salvaNaGaleria() {
        PrincipalActivity principal = principal();
        clicar(principal, R.id.buttonSave);
        ShadowContentResolver.InsertStatement insercao = shadowOf(principal.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insercao.getUri());
        ContentValues valores = insercao.getContentValues();
        assertEquals("Pictures/Meus Versículos", valores.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/jpeg", valores.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(principal.getString(R.string.imagem_salva_galeria), ShadowToast.getTextOfLatestToast());

        principal.onRequestPermissionsResult(0, new String[]{"w"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(principal.getString(R.string.clique_novamente_permissao_arquivo), ShadowToast.getTextOfLatestToast());
        principal.onRequestPermissionsResult(0, new String[]{"w"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(principal.getString(R.string.erro_permissao_arquivo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avaliacaoSoDepoisDoIntervalo() throws Exception {
        // inappreview_qtd_acessos is 5 and inappreview_intervalo_dias 30; the splash shows the
        // interstitial, so the share shows none and returns RESULT_SHARE.
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", 9);
        PrincipalActivity principal = principal();
        FakeReviewManager fake = new FakeReviewManager(principal);
        ReflectionHelpers.setStaticField(Utilidades.class, "managerInAppReview", fake);
        ReflectionHelpers.setStaticField(Utilidades.class, "reviewInfoInAppReview", fake.requestReviewFlow().getResult());
        long umDiaAtras = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        Utilidades.gravarDadoLongPreferences("Geral", "ultExibInAppReview", umDiaAtras);

        clicar(principal, R.id.buttonShareGeral);
        ShadowActivity.IntentForResult enviado = envio(principal, null);
        assertEquals(Utilidades.RESULT_SHARE, enviado.requestCode);
        shadowOf(principal).receiveResult(enviado.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(umDiaAtras, Utilidades.getDadoLongPreferences("Geral", "ultExibInAppReview"));

        Utilidades.gravarDadoLongPreferences("Geral", "ultExibInAppReview", umDiaAtras - 30 * 24 * 60 * 60 * 1000L);
        shadowOf(principal).receiveResult(enviado.intent, Activity.RESULT_OK, null);
        idle();
        assertNotEquals(umDiaAtras - 30 * 24 * 60 * 60 * 1000L, Utilidades.getDadoLongPreferences("Geral", "ultExibInAppReview"));
    }
}
