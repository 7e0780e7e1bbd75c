/*
 * Feeds a list of DadosImagem into list_item_favorito rows. Binding draws each item's picture
 * through GerarImagem, makes it a square as wide as the screen and wires the row's buttons. The
 * star button toggles the favorite in DataBaseGeral and writes the new id back into the item, so
 * the item's idFavorito is the shared state between binds and clicks. The share and save buttons
 * hand the bitmap shown in the row to Utilidades.compartilharBitmap with a numeric target code.
 */
package meus.versiculos.biblicos;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerListarFavoritosAdapter extends RecyclerView.Adapter<FavoritoViewHolder>{

    private Context mContext;
    private List<DadosImagem> favoritoItemList;
    private DataBaseGeral dataBaseGeral;
    private GerarImagem gerarImagem;
    private AppCompatActivity activity;

    /**
     * GerarImagem and DataBaseGeral are built here from the given context; activity is only handed
     * on to the share calls.
     */
    public RecyclerListarFavoritosAdapter(Context mContext, List<DadosImagem> favoritoItemList, AppCompatActivity activity) {
        this.favoritoItemList = favoritoItemList;
        this.mContext = mContext;
        this.gerarImagem = new GerarImagem(this.mContext);
        this.dataBaseGeral = new DataBaseGeral(this.mContext);
        this.activity = activity;
    }

    @Override
    public FavoritoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent the row's root layout_ attributes are not applied, which is why the
        // image size is set by hand in onBindViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_favorito, null);
        // cria a viewHolder
        return new FavoritoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoritoViewHolder favoritoViewHolder, int position) {
        // Declared final so the share and save listeners below can use the item bound here.
        final DadosImagem dadosImagem = favoritoItemList.get(position);
        gerarImagem.gerarImagemFavoritos(dadosImagem, favoritoViewHolder.imageView);
        // A recycled row keeps the icon of its last item, so it is set from this item.
        favoritoViewHolder.ibFavoritoFav.setImageResource(dadosImagem.getIdFavorito() != 0 ? R.drawable.ic_favorito_check_amarelo : R.drawable.ic_favorito_preto);

        // For a 1080 px wide screen the image becomes 1080 x 1080 px.
        int width = Utilidades.getWidthPxTela();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        favoritoViewHolder.imageView.setLayoutParams(lp);

        favoritoViewHolder.ibFavoritoFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The item is looked up again by the position captured at bind time. An idFavorito
                // of 0 means the item is not a favorite.
                DadosImagem dadosImagem = favoritoItemList.get(position);
                long idFavoritoAux = dadosImagem.getIdFavorito();
                if (idFavoritoAux != 0){
                    dataBaseGeral.deletarFavorito(idFavoritoAux);
                    dadosImagem.setIdFavorito(0);
                    ((ImageButton)view).setImageResource(R.drawable.ic_favorito_preto);
                }else {
                    // The id returned by the insert is kept on the item so that the next click
                    // deletes that same row.
                    idFavoritoAux = dataBaseGeral.insereFavorito(dadosImagem);
                    dadosImagem.setIdFavorito(idFavoritoAux);
                    ((ImageButton) view).setImageResource(R.drawable.ic_favorito_check_amarelo);
                }
            }
        });

        /** Botão compartilhar WhatsApp */
        favoritoViewHolder.ibShareWhatsappFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Target codes follow the button comments: 1 WhatsApp, 2 Facebook, 3 Instagram, 4
                // general share and 0 save, with the third argument always 1. The cast requires
                // the image view to hold a BitmapDrawable; any other drawable throws
                // ClassCastException.
                Utilidades.compartilharBitmap(((BitmapDrawable)favoritoViewHolder.imageView.getDrawable()).getBitmap(), 1, 1, dadosImagem,activity);
            }
        });
        /** Botão compartilhar FB*/
        favoritoViewHolder.ibShareFacebookFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utilidades.compartilharBitmap(((BitmapDrawable)favoritoViewHolder.imageView.getDrawable()).getBitmap(), 2, 1, dadosImagem,activity);
            }
        });
        /** Botão compartilhar Instagram */
        favoritoViewHolder.ibShareInstagramFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utilidades.compartilharBitmap(((BitmapDrawable)favoritoViewHolder.imageView.getDrawable()).getBitmap(), 3, 1, dadosImagem,activity);
            }
        });
        /** Botão compartilhar Geral */
        favoritoViewHolder.ibShareGeralFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utilidades.compartilharBitmap(((BitmapDrawable)favoritoViewHolder.imageView.getDrawable()).getBitmap(), 4, 1, dadosImagem,activity);
            }
        });
        /** Botão Salvar Imagem */
        favoritoViewHolder.ibSalvarFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utilidades.compartilharBitmap(((BitmapDrawable)favoritoViewHolder.imageView.getDrawable()).getBitmap(), 0, 1, dadosImagem,activity);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView.
        return (null != favoritoItemList ? favoritoItemList.size() : 0);
    }

}
