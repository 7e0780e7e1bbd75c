/*
 * Covers the favourites list opened from the main screen's menu. Favourites are created by
 * pressing the favourite button, with reloads in between to get a new picture. Rows are then
 * checked against a freshly drawn picture, against the database after toggling, and against their
 * icons after scrolling reuses rows.
 */
package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListarFavoritosTest extends BaseTeste {

    /**
     * The menu click only queues the intent; seguir is expected to start the queued activity and
     * return it.
     */
    private static ListarFavoritosActivity abrirFavoritos(PrincipalActivity principal) {
        shadowOf(principal).clickMenuItem(R.id.action_favoritos);
        return seguir(principal, ListarFavoritosActivity.class);
    }

    @Test
    public void listaDoMaisNovoERemove() {
        PrincipalActivity principal = principal();
        // Favourite, reload, favourite leaves two stored pictures, and the current one was stored
        // last.
        clicar(principal, R.id.buttonFavorito);
        clicar(principal, R.id.buttonReload);
        clicar(principal, R.id.buttonFavorito);
        ImageView esperada = new ImageView(principal);
        // The expected picture is drawn from the current, most recent favourite, so matching it at
        // position 0 shows that the list is newest first.
        new GerarImagem(principal).gerarImagemFavoritos(principal.imgAtual, esperada);

        ListarFavoritosActivity tela = abrirFavoritos(principal);
        RecyclerView recycler = tela.findViewById(R.id.recycler_view);
        assertEquals(2, recycler.getAdapter().getItemCount());
        FavoritoViewHolder primeiro = (FavoritoViewHolder) recycler.findViewHolderForAdapterPosition(0);
        assertTrue(bitmap(esperada).sameAs(bitmap(primeiro.imageView)));

        DataBaseGeral db = new DataBaseGeral(tela);
        // The row button toggles: the first press deletes the favourite and the second stores it
        // again, which puts it back first in getFavoritos.
        primeiro.ibFavoritoFav.performClick();
        assertEquals(1, db.getFavoritos().size());
        primeiro.ibFavoritoFav.performClick();
        assertEquals(2, db.getFavoritos().size());
        assertEquals(principal.imgAtual.versiculo, db.getFavoritos().get(0).versiculo);
    }

    @Test
    public void semFavoritosListaVazia() {
        ListarFavoritosActivity tela = abrirFavoritos(principal());
        assertEquals(0, ((RecyclerView) tela.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void linhaReaproveitadaMostraOFavoritoDoItem() {
        PrincipalActivity principal = principal();
        // Six favourites give more rows than fit on screen, so scrolling recycles row views.
        for (int i = 0; i < 6; i++) {
            clicar(principal, R.id.buttonFavorito);
            clicar(principal, R.id.buttonReload);
        }
        ListarFavoritosActivity tela = abrirFavoritos(principal);
        RecyclerView recycler = tela.findViewById(R.id.recycler_view);
        ((FavoritoViewHolder) recycler.findViewHolderForAdapterPosition(0)).ibFavoritoFav.performClick();
        // Scrolling down hands the row of the removed favourite on to the later ones.
        while (recycler.canScrollVertically(1)) {
            recycler.scrollBy(0, recycler.getHeight());
            for (int i = 0; i < recycler.getChildCount(); i++) {
                FavoritoViewHolder linha = (FavoritoViewHolder) recycler.getChildViewHolder(recycler.getChildAt(i));
                // Only the removed favourite at position 0 shows the plain icon; every other row
                // must keep the checked icon, even in a reused row.
                int icone = linha.getAdapterPosition() == 0 ? R.drawable.ic_favorito_preto : R.drawable.ic_favorito_check_amarelo;
                assertEquals(icone, shadowOf(linha.ibFavoritoFav.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
