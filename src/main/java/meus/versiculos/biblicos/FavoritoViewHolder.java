/*
 * Looks up, once per row view, the image and six buttons of a favorite item so an adapter can bind
 * them without repeated findViewById calls.
 */
package meus.versiculos.biblicos;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class FavoritoViewHolder extends RecyclerView.ViewHolder {
    protected ImageView imageView;
    protected ImageButton ibFavoritoFav;
    protected ImageButton ibShareWhatsappFav;
    protected ImageButton ibShareFacebookFav;
    protected ImageButton ibShareInstagramFav;
    protected ImageButton ibShareGeralFav;
    protected ImageButton ibSalvarFav;

    /**
     * The view must be inflated from a layout containing all seven ids; a missing id leaves that
     * field null.
     */
    public FavoritoViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.ivsImageFavorito);
        this.ibFavoritoFav = view.findViewById(R.id.ibFavoritoFav);
        this.ibShareWhatsappFav = view.findViewById(R.id.ibShareWhatsappFav);
        this.ibShareFacebookFav = view.findViewById(R.id.ibShareFacebookFav);
        this.ibShareInstagramFav = view.findViewById(R.id.ibShareInstagramFav);
        this.ibShareGeralFav = view.findViewById(R.id.ibShareGeralFav);
        this.ibSalvarFav = view.findViewById(R.id.ibSalvarFav);
    }
}
