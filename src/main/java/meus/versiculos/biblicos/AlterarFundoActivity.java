/*
 * Shows a verse image built from the DadosImagem passed as extra "imgAtual" and lets the user
 * toggle it as a favorite, give it a new background, share it or save it, with a banner ad when
 * ads are on. The favorite button reads and writes imgAtual, while imgAtualGerada starts as the
 * same reference and is what regeneration and every share call receive. When a share started with
 * Utilidades.RESULT_SHARE returns, a review request follows.
 */
package meus.versiculos.biblicos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AlterarFundoActivity extends AppCompatActivity {

    /**
     * Starts as the same object as imgAtual; passed to gerarImagemPrincipal and to each
     * compartilharBitmap call.
     */
    DadosImagem imgAtualGerada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alterar_fundo);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        // The launching intent must carry a Serializable DadosImagem under "imgAtual"; with no
        // extras getExtras() returns null and this line throws.
        DadosImagem imgAtual = (DadosImagem)getIntent().getExtras().getSerializable("imgAtual");

        GerarImagem gerarImagem = new GerarImagem(this);

        ImageViewSquare imageView = findViewById(R.id.ivImg);
        DataBaseGeral dataBaseGeral = new DataBaseGeral(this);
        imgAtualGerada = imgAtual;

        gerarImagem.gerarImagemFavoritos(imgAtual,imageView);

        final ImageButton buttonFavorito = findViewById(R.id.ibFavoritoFav);

        // An id of 0 means not saved as a favorite; any other value is the stored row id and
        // selects the starred icon.
        long idFavorito = imgAtual.getIdFavorito();
        if (idFavorito != 0) {
            buttonFavorito.setImageResource(R.drawable.ic_favorito_check_amarelo);
        } else {
            buttonFavorito.setImageResource(R.drawable.ic_favorito_preto);
        }

        buttonFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time because each toggle changes it. Example: with id 7,
                // row 7 is deleted and the id reset to 0; with 0, a row is inserted and its new id
                // stored, so the next click deletes it.
                long idFav = imgAtual.getIdFavorito();
                if (idFav != 0) {
                    dataBaseGeral.deletarFavorito(idFav);
                    imgAtual.setIdFavorito(0);
                    ((ImageButton)v).setImageResource(R.drawable.ic_favorito_preto);
                } else {
                    long idNovoFav = dataBaseGeral.insereFavorito(imgAtual);
                    imgAtual.setIdFavorito(idNovoFav);
                    ((ImageButton)v).setImageResource(R.drawable.ic_favorito_check_amarelo);

                    // The analytics event is logged only when a favorite is added, not when one is
                    // removed.
                    Bundle bundle = new Bundle();
                    bundle.putString("favoritou", "tela_principal");
                    Utilidades.getAnalytics().logEvent("favorito", bundle);
                }

            }
        });

        Button buttonMudarFundo = findViewById(R.id.buttonMudarFundo);

        buttonMudarFundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new background makes a different image, so the favorite link and icon are
                // reset before regenerating; the stored favorite row is not deleted.
                imgAtual.setIdFavorito(0);
                buttonFavorito.setImageResource(R.drawable.ic_favorito_preto);
                gerarImagem.gerarImagemPrincipal(imgAtual.versiculo, imageView, imgAtualGerada);

                Bundle bundle = new Bundle();
                bundle.putString("dlterar_fundo", "alterou");
                Utilidades.getAnalytics().logEvent("alterar_fundo", bundle);
            }
        });

        ImageButton buttonSharePrincipal = findViewById(R.id.ibShareWhatsappFav);
        buttonSharePrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the bitmap displayed at click time, so a regenerated background is what
                // gets shared. The second argument differs per button (1 here, 2 Facebook, 3
                // Instagram, 4 general share, 0 save), and the third is 2 in each call in this
                // activity.
                Bitmap img = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Utilidades.compartilharBitmap(img, 1, 2, imgAtualGerada, AlterarFundoActivity.this);
            }
        });

        ImageButton ibShareFacebook = findViewById(R.id.ibShareFacebookFav);
        ibShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap img = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Utilidades.compartilharBitmap(img, 2, 2, imgAtualGerada, AlterarFundoActivity.this);
            }
        });

        ImageButton ibShareInstagram = findViewById(R.id.ibShareInstagramFav);
        ibShareInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap img = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Utilidades.compartilharBitmap(img, 3, 2, imgAtualGerada, AlterarFundoActivity.this);
            }
        });

        ImageButton ibShareGeral = findViewById(R.id.ibShareGeralFav);
        ibShareGeral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap img = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Utilidades.compartilharBitmap(img, 4, 2, imgAtualGerada, AlterarFundoActivity.this);
            }
        });

        ImageButton ibSalvar = findViewById(R.id.ibSalvarFav);
        ibSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap img = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Utilidades.compartilharBitmap(img, 0, 2, imgAtualGerada, AlterarFundoActivity.this);
            }
        });

        // The banner is created in code inside contAdView, and its size is set before loadAd,
        // which AdView requires.
        if (Utilidades.anunciosAtivos) {
            RelativeLayout relativeLayout = findViewById(R.id.contAdView);
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(this.getResources().getString(R.string.banner_tela_alterar_fundo));
            relativeLayout.addView(mAdView);
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = Anuncios.NewAdRequest();
            AdSize adSize = Anuncios.getAdSize(this);
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow just closes this activity and returns to the caller.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Utilidades.COD_RESPOSTA_PERMISSION_WRITE_STORAGE_GALERIA:
                // A granted permission only shows a toast asking the user to tap again; the save
                // is not retried automatically.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.clique_novamente_permissao_arquivo, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.erro_permissao_arquivo, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the share request code triggers the review prompt; resultCode is not checked, so it
        // runs whether or not the share finished.
        if(requestCode == Utilidades.RESULT_SHARE) {
            Utilidades.requestReview(this);
        }
    }
}
