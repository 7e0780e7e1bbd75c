package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlterarFundoTest extends BaseTeste {

    @Test
    public void mudaFundoFavoritaEVolta() {
        PrincipalActivity principal = principal();
        clicar(principal, R.id.buttonMudarFundo);
        AlterarFundoActivity tela = seguir(principal, AlterarFundoActivity.class);
        ImageViewSquare ivImg = tela.findViewById(R.id.ivImg);
        assertTrue(bitmap(principal.findViewById(R.id.imageView)).sameAs(bitmap(ivImg)));

        DataBaseGeral db = new DataBaseGeral(tela);
        clicar(tela, R.id.ibFavoritoFav);
        assertEquals(1, db.getFavoritos().size());
        clicar(tela, R.id.ibFavoritoFav);
        assertEquals(0, db.getFavoritos().size());

        // A new background for the same verse; the stored favourite stays, the mark goes.
        clicar(tela, R.id.ibFavoritoFav);
        Bitmap antes = bitmap(ivImg);
        clicar(tela, R.id.buttonMudarFundo);
        assertEquals(principal.imgAtual.versiculo, tela.imgAtualGerada.versiculo);
        assertFalse(antes.sameAs(bitmap(ivImg)));
        assertEquals(0, tela.imgAtualGerada.getIdFavorito());
        assertEquals(1, db.getFavoritos().size());
        clicar(tela, R.id.ibFavoritoFav);
        assertEquals(2, db.getFavoritos().size());

        shadowOf(tela).clickMenuItem(android.R.id.home);
        assertTrue(tela.isFinishing());
    }
}
