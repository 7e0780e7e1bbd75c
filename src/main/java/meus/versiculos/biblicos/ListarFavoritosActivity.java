/*
 * Shows the saved favorites in a vertical RecyclerView, loading them from DataBaseGeral when the
 * activity is created and handing them to RecyclerListarFavoritosAdapter. A banner ad is added
 * only when Utilidades.anunciosAtivos is set. The activity also answers the storage permission and
 * share results it receives, showing a toast or asking for a review.
 */
package meus.versiculos.biblicos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ListarFavoritosActivity extends AppCompatActivity {

    private List<DadosImagem> favoritosList; // list of favorites for recycler view

    private RecyclerView mRecyclerView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_favoritos);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // para exibir o botão de voltar na eActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        DataBaseGeral dataBaseGeral = new DataBaseGeral(this);
        // Newest favorites first, as ordered by getFavoritos; an empty table gives an empty list,
        // not null.
        favoritosList = dataBaseGeral.getFavoritos();


        RecyclerListarFavoritosAdapter mAdapter = new RecyclerListarFavoritosAdapter(this, favoritosList,this);
        mRecyclerView.setAdapter(mAdapter);




        //ad
        //verificar se é para exibir anuncios
        if(Utilidades.anunciosAtivos) {
            // The banner is created in code and placed in the contAdView container; its ad unit id
            // comes from string resources and its size from Anuncios.getAdSize before loadAd is
            // called.
            final RelativeLayout mRelContainer = findViewById(R.id.contAdView);

            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_tela_favoritos));
            mRelContainer.addView(mAdView);

            mAdView.setVisibility(View.VISIBLE);

            final AdRequest request = Anuncios.NewAdRequest();
            mAdView.setAdSize(Anuncios.getAdSize(this));

            mAdView.loadAd(request);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();   //Chamar função quando clicar no botão home da SupportActionBar
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The granted case does not resume the interrupted action; the toast asks the user to
            // tap again, and the denied case only reports the error.
            case Utilidades.COD_RESPOSTA_PERMISSION_WRITE_STORAGE_GALERIA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, R.string.clique_novamente_permissao_arquivo, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, R.string.erro_permissao_arquivo, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A share started with request code RESULT_SHARE triggers a review request whatever
            // resultCode is.
            case Utilidades.RESULT_SHARE: {
                Utilidades.requestReview(this);
                break;
            }
        }
    }
}
