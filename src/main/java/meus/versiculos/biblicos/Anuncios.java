/*
 * Manages the app's AdMob ads: an interstitial that is shown no more often than a minute limit
 * from remote config, inline adaptive banners for the list, and a small cache of native ads bound
 * into a NativeAdView. The constructor must run first, because it sets the shared context and
 * starts the SDK, and its init listener triggers the first interstitial and banner loads. The
 * interstitial cycle is requestNewInterstitial filling mInterstitialAd, exibirAnuncio showing it
 * and clearing the field, and the show callbacks recording the time and loading the next one. Show
 * times are kept both in a static cache and in the "Anuncios" preferences.
 */
package meus.versiculos.biblicos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Anuncios {

    /**
     * Holds at most one loaded interstitial. The load callback in requestNewInterstitial sets it,
     * and it is cleared after a show or a failed load. It is static, so every caller shares it.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Used by requestNewInterstitial and by the native ad loader. It is static, so the constructor
     * and setContext both overwrite the same value.
     */
    private static Context context;
    /**
     * In-memory copy of the last show time in epoch millis. It is null until it is read from
     * preferences or set by setTempoExibIntersticial.
     */
    public static Long ultExibIntersticial;

    public static void setContext(Context contexto) {
        context = contexto;
    }

    /**
     * The listener is called once the SDK finishes initializing. Only after that, and only when
     * ads are enabled, are the first interstitial and list banner requested.
     */
    public Anuncios(Context mContext, OnAnunciosCompleted mListener) {
        this.context = mContext;
        List<String> testDeviceIds = Arrays.asList("AAA475484727165E30313980132C992A", "843396C50D82E77F0F292223C4644240");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        // This is set before initialize, so the test device configuration is already in place when
        // the init listener starts the first loads.
        MobileAds.setRequestConfiguration(configuration);
        // Inicializar o AdMob
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The caller is notified before any load starts, and whether or not ads are
                // enabled.
                mListener.onAnunciosCompleted();
                if (Utilidades.anunciosAtivos) {
                    requestNewInterstitial();
                    iniciarAdViewsListaAdaptive();
                }
            }
        });
    }

    /**
     * Each AdView created by iniciarAdViewsListaAdaptive is appended here, and
     * getAdViewListaAdaptive hands out only the last one.
     */
    private static ArrayList<AdView> adViewListaAdaptive = new ArrayList<>();


    public interface OnAnunciosCompleted {
        void onAnunciosCompleted();
    }

    /**
     * exibiuAnuncio is true only after a shown interstitial is dismissed. Every path that shows
     * nothing, or fails to show, passes false.
     */
    public interface OnIntersticialCompleted {
        void onIntersticialCompleted(boolean exibiuAnuncio);
    }

    /**
     * Returns true only when show was called on a loaded ad, and the callback receives the final
     * outcome later. It returns false when ads are off, when the minute limit has not passed, or
     * when no ad is loaded yet.
     */
    public static boolean exibirAnuncio(Activity atividade, OnIntersticialCompleted onIntersticialCompleted) {
        if (Utilidades.anunciosAtivos) {
            long numMinutosRemoteConfig = Utilidades.getRemoteConfig().getLong("minutos_exibir_anuncios_meus_versiculos");
            // The time of the last show, cached and kept current by setTempoExibIntersticial. Zero
            // means no show was stored yet, and then the minute limit below is not applied.
            long ultimaExibicao = getUltExibIntersticial();
            long minutosTotais = getMinsExibIntersticial();

            // With a limit of 5 and a last show 3 minutes ago, 3 < 5 and the stored time is
            // nonzero, so nothing is shown. With no stored time, getMinsExibIntersticial gives 0,
            // but the nonzero test lets the ad through.
            if ((minutosTotais < numMinutosRemoteConfig && ultimaExibicao != 0)) {
                if (onIntersticialCompleted != null) {
                    onIntersticialCompleted.onIntersticialCompleted(false);
                }
                return false;
            }
            // Null until the first load succeeds, after a show until the next load, and after a
            // failed load.
            if (mInterstitialAd != null) {
                // The callback is attached just before show, so the listener of this particular
                // call gets the outcome. Clearing the field below does not detach it from the ad
                // object.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The time is recorded when the ad appears rather than when it closes, so
                        // the minute limit counts from the show.
                        setTempoExibIntersticial();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The replacement is loaded only after the ad closes, so mInterstitialAd
                        // stays null in the meantime and further calls return false.
                        requestNewInterstitial();
                        if (onIntersticialCompleted != null) {
                            onIntersticialCompleted.onIntersticialCompleted(true);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        requestNewInterstitial();
                        if (onIntersticialCompleted != null) {
                            onIntersticialCompleted.onIntersticialCompleted(false);
                        }

                    }
                });
                mInterstitialAd.show(atividade);
                // An interstitial can be shown only once; the callbacks above load the next.
                mInterstitialAd = null;
                // True means show was requested; whether the user actually saw the ad arrives
                // through the callback.
                return true;
            } else {
                if (onIntersticialCompleted != null) {
                    onIntersticialCompleted.onIntersticialCompleted(false);
                }
            }
        } else {
            if (onIntersticialCompleted != null) {
                onIntersticialCompleted.onIntersticialCompleted(false);
            }
        }
        return false;
    }

    /**
     * The epoch millis of the last show.
     */
    public static long getUltExibIntersticial() {
        // Preferences are read only on the first call. Later calls use the cache, which
        // setTempoExibIntersticial keeps in step.
        if (ultExibIntersticial == null) {
            ultExibIntersticial = Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial");
        }
        return ultExibIntersticial;
    }

    /**
     * Whole minutes since the stored show, read straight from preferences rather than the cache.
     * Integer division drops the remainder, so 150000 ms elapsed gives 2. It returns 0 when no
     * positive time is stored.
     */
    public static long getMinsExibIntersticial() {
        long tempoInicial = Utilidades.getDadoLongPreferences("Anuncios", "ultExibIntersticial");
        long tempoAtual = System.currentTimeMillis();
        long minutosCompletos = 0;
        if (tempoInicial > 0) {
            minutosCompletos = (tempoAtual - tempoInicial) / 60000;
        }
        return minutosCompletos;
    }

    /**
     * Updates the cache and the stored value together, so getUltExibIntersticial and
     * getMinsExibIntersticial agree.
     */
    public static void setTempoExibIntersticial() {
        ultExibIntersticial = System.currentTimeMillis();
        Utilidades.gravarDadoLongPreferences("Anuncios", "ultExibIntersticial", ultExibIntersticial);
    }

    /**
     * The load is asynchronous and the field changes only when a callback fires, so exibirAnuncio
     * can still see null right after this call.
     */
    private static void requestNewInterstitial() {
        InterstitialAd.load(context, context.getString(R.string.intersticial_geral), NewAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
            }
        });
    }


    //*********************************************************************************************
    //                            Funções e variáveis globais de anúncios
    //*********************************************************************************************

    private static long getDiasExibIntersticial() {
        // Returns whole days since the last show, at 86400000 ms per day. When nothing is stored,
        // it records the current time for later calls but still returns 0, because the value read
        // here stays 0.
        SharedPreferences preferences = context.getSharedPreferences("Anuncios", Context.MODE_PRIVATE);
        long ultimaExibicao = preferences.getLong("ultExibIntersticial", 0);
        if (ultimaExibicao == 0) {
            setTempoExibIntersticial();
        }
        long dias = 0;
        if (ultimaExibicao > 0) {
            dias = (System.currentTimeMillis() - ultimaExibicao) / 86400000;
        }
        return dias;
    }

    // Pega a quantidade de acessos para exibir o anúncio intersticial na splash
    public static Long getQtdAcessosExibirIntersticialSplash() {
        return Utilidades.getRemoteConfig().getLong("qtd_acessos_exibir_intersticial_splash");
    }


    /**
     * Builds a plain request with no extras.
     */
    public static AdRequest NewAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static Long getMillisEsperarSplash() {
        return Utilidades.getRemoteConfig().getLong("millis_esperar_exibir_instersticial_splash_compartilhador");
    }

    public static Long getQtdReloadsExibirBannerLista() {
        return Utilidades.getRemoteConfig().getLong("qtd_reloads_exib_banner_lista_meus_versiculos");
    }

    public static long getQtdReloadsLista() {
        return Utilidades.getDadoLongPreferences("Anuncios", "qtdReloads");

    }

    // Incrementa a quantidade de reloads da lista, voltando a zero ao atingir o limite
    public static void incReloadLista() {
        long qtdReloads = getQtdReloadsLista();
        // Counts up to the remote limit and then wraps. With a limit of 3, the stored value goes
        // 0, 1, 2, 3, and the next call writes 0 because 3 >= 3.
        if (qtdReloads >= getQtdReloadsExibirBannerLista()) {
            Utilidades.gravarDadoLongPreferences("Anuncios", "qtdReloads", 0);
        } else {
            qtdReloads++;
            Utilidades.gravarDadoLongPreferences("Anuncios", "qtdReloads", qtdReloads);
        }
    }

    public static boolean exibirAnunciosBannerPrincipal() {
        return Utilidades.getRemoteConfig().getBoolean("exibir_banner_principal_versiculo");
    }

    public static AdSize getAdSize(Activity atividade) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = atividade.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, and the cast truncates: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(atividade, adWidth);
    }

    /**
     * Each call appends and starts loading a new inline adaptive banner sized to
     * Utilidades.tamMaxImageWidthDp. Older views remain in the list.
     */
    public static void iniciarAdViewsListaAdaptive() {
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(Utilidades.getContext(), (int) Utilidades.tamMaxImageWidthDp);
        adViewListaAdaptive.add(new AdView(Utilidades.getContext()));
        AdView adView = adViewListaAdaptive.get(adViewListaAdaptive.size() - 1);
        adView.setAdUnitId(Utilidades.getContext().getString(R.string.banner_lista));
        adView.setAdSize(adSize);
        adView.loadAd(NewAdRequest());
    }

    public static AdView getAdViewListaAdaptive() {
        try {
            // On an empty list, get(-1) throws; the exception is caught, so null is returned until
            // a banner has been created.
            return adViewListaAdaptive.get(adViewListaAdaptive.size() - 1);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Upper bound on the number of cached native ads for the list.
     */
    private static final int NUM_ADS_NATIVE_LISTA = 2;
    private static ArrayList<NativeAd> nativeAdsListaUnified = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so ads that callers remove are refilled on the
     * next load call.
     */
    public static ArrayList<NativeAd> getNativeAdsListaUnified() {
        return nativeAdsListaUnified;
    }

    public static void loadNativeAdsUnifiedLista() {
        if (Anuncios.getNativeAdsListaUnified().size() >= Anuncios.NUM_ADS_NATIVE_LISTA) {
            return;
        }
        // Only the shortfall is requested: with one ad cached, 2 - 1 = 1 ad is asked for.
        int numMaxAnunciosDisponiveis = Anuncios.NUM_ADS_NATIVE_LISTA - nativeAdsListaUnified.size();


        // The loader is built with Utilidades' context but reads the unit id through this class's
        // context, so both must be set.
        AdLoader.Builder builder = new AdLoader.Builder(Utilidades.getContext(), context.getString(R.string.banner_native_lista))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Guarda o anúncio carregado na lista
                        nativeAdsListaUnified.add(nativeAd);
                    }

                });
        // Video in native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();
        adLoader.loadAds(new AdRequest.Builder().build(), numMaxAnunciosDisponiveis);
    }

    /**
     * Looks up each asset view by id, then fills or hides it according to what the ad provides.
     * The layout must contain every one of these ids with the matching view types (TextView,
     * Button, ImageView, RatingBar), or the casts and calls below fail.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            // An empty price is hidden the same way as a missing one; the store check below does
            // the same.
            if (nativeAd.getPrice().equals("")) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {

                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            if (nativeAd.getStore().equals("")) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {

                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is registered last, after every asset view has been set and filled.
        adView.setNativeAd(nativeAd);
    }
}
