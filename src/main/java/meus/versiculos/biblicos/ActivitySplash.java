/*
 * Counts an app access, then decides whether to show a full-screen interstitial ad before opening
 * PrincipalActivity. When ads are on, the flow waits for the Anuncios completion callback. Only if
 * DadosUsuario.qtdAcessosApp has reached Anuncios.getQtdAcessosExibirIntersticialSplash() does it
 * load the ad and arm waitTimer for Anuncios.getMillisEsperarSplash() milliseconds. The ad load
 * callbacks, the ad's show callbacks, the timer task and onPause/onResume all compete to call
 * abrirPrincipal, and they coordinate through the shared flags timerCanceled,
 * interstitialCanceled, jaCarregouAdmob and anuncioJaExibido.
 */
package meus.versiculos.biblicos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Timer;
import java.util.TimerTask;

public class ActivitySplash extends AppCompatActivity {

    private InterstitialAd mInterstitialAdSplash;
    /**
     * Becomes true when the wait times out or the activity pauses; once set,
     * showIntersticialSplash does nothing and a failed load does not open the main screen.
     */
    private boolean interstitialCanceled = false;
    /**
     * Single timer bounding the splash wait; onResume replaces it when the flow restarts, because
     * a cancelled java.util.Timer accepts no new tasks.
     */
    private Timer waitTimer = new Timer();
    /**
     * jaCarregouAdmob turns true when the Anuncios callback arrives and anuncioJaExibido when the
     * ad actually appears; onResume picks its branch from these two.
     */
    private boolean jaExibidoIntersticial = false,
            jaCarregouAdmob = false,
            timerCanceled = false,
            anuncioJaExibido = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before DadosUsuario.qtdAcessosApp is compared with the ad threshold inside the
        // callback below.
        DadosUsuario.incAcessos();

        if (Utilidades.anunciosAtivos) {
            Log.i("adaa_", "INICIADO2");

            // The rest of the flow runs inside this callback; until it fires the splash simply
            // stays on screen.
            new Anuncios(Utilidades.getContext(), new Anuncios.OnAnunciosCompleted() {
                @Override
                public void onAnunciosCompleted() {
                    Log.i("adaa_", "COMPLETED2");
                    jaCarregouAdmob = true;

                    // Example: with a threshold of 3 and qtdAcessosApp at 2, the main screen opens
                    // at once with no ad; at 3 or more the interstitial is requested.
                    if (DadosUsuario.qtdAcessosApp >= Anuncios.getQtdAcessosExibirIntersticialSplash()) {

                        InterstitialAd.load(ActivitySplash.this, getString(R.string.intersticial_splash), Anuncios.NewAdRequest(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                mInterstitialAdSplash = interstitialAd;
                                mInterstitialAdSplash.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        anuncioJaExibido = true;
                                        // An interstitial shows only once, so onResume may not
                                        // show it again.
                                        mInterstitialAdSplash = null;
                                        Anuncios.setTempoExibIntersticial();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // Closing the ad is the normal exit; cancelling the timer
                                        // first keeps its task from calling abrirPrincipal a
                                        // second time.
                                        waitTimer.cancel();
                                        timerCanceled = true;
                                        abrirPrincipal();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        waitTimer.cancel();
                                        timerCanceled = true;

                                        abrirPrincipal();
                                    }
                                });

                                // If the wait already ran out or the activity paused, this shows
                                // nothing and the ad stays in mInterstitialAdSplash for onResume
                                // to show.
                                showIntersticialSplash();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAdSplash = null;
                                waitTimer.cancel();
                                timerCanceled = true;

                                // A timeout has already opened the main screen, and after a pause
                                // onResume decides, so opening here would duplicate navigation.
                                if(!interstitialCanceled) {
                                    abrirPrincipal();
                                }
                            }
                        });

                        // Skipped once a load callback or onPause has cancelled the timer, since a
                        // cancelled Timer rejects schedule calls.
                        if (!timerCanceled) {
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's background thread, so navigation is
                                    // posted to the UI thread; the flag is set first so an ad that
                                    // loads later is not shown.
                                    interstitialCanceled = true;
                                    ActivitySplash.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            abrirPrincipal();
                                        }
                                    });
                                }
                            }, Anuncios.getMillisEsperarSplash());
                        }
                    } else {
                        abrirPrincipal();
                    }

                }
            });
        } else {
            abrirPrincipal();
        }
    }

    /**
     * Cancels the timer before showing so its timeout cannot open the main screen under the ad;
     * the else branch covers ads being switched off in the meantime.
     */
    public void showIntersticialSplash() {
        jaExibidoIntersticial = true;
        if(!interstitialCanceled) {
            waitTimer.cancel();
            timerCanceled = true;
            if (Utilidades.anunciosAtivos) {
                mInterstitialAdSplash.show(ActivitySplash.this);
            } else {
                abrirPrincipal();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("adaa_","ON PAUSE");
        // Stops the timeout and marks the interstitial cancelled, so callbacks arriving in the
        // background neither show an ad nor start the next activity.
        waitTimer.cancel();
        timerCanceled = true;
        interstitialCanceled = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("adaa_","ON RESUME");

        // On the first resume after onCreate neither inner branch runs, so the ad flow continues.
        // On later resumes a loaded ad is shown. Otherwise, once Anuncios has completed, the app
        // goes straight to the main screen, and before that the flow starts again.
        if (Utilidades.anunciosAtivos) {
            // An ad that finished loading while the activity was paused is shown here instead.
            if (mInterstitialAdSplash != null) {
                waitTimer.cancel();
                timerCanceled = true;
                mInterstitialAdSplash.show(ActivitySplash.this);
            } else {
                if (interstitialCanceled) {
                    Log.i("adaa_","INTERSTICIAL CANCELED RESUME");

                    // Once the ad was shown, its dismiss callback opens the main screen.
                    if(jaCarregouAdmob && !anuncioJaExibido) {
                        waitTimer.cancel();
                        timerCanceled = true;
                        abrirPrincipal();
                    } else if (!jaCarregouAdmob) {
                        // Left before Anuncios completed: its callback goes on as after onCreate.
                        interstitialCanceled = false;
                        // A fresh Timer is needed because onPause cancelled the old one, and the
                        // Anuncios callback will schedule on this field.
                        waitTimer = new Timer();
                        timerCanceled = false;
                    }
                }
            }
        } else {
            abrirPrincipal();
        }
    }

    /**
     * Starts PrincipalActivity and finishes the splash, so Back does not return here. The extra is
     * copied only when positive: getInt gives 0 for a missing key, so a normal launch carries
     * none, while a notification for verse id 152 forwards 152.
     */
    public void abrirPrincipal() {
        Intent intent = new Intent(this, PrincipalActivity.class);

        Intent notIntent = getIntent();
        if (notIntent != null) {
            Bundle bundle = notIntent.getExtras();
            if (bundle != null) {
                int val = bundle.getInt("versiculo_notificacao");
                if (val > 0) {
                    intent.putExtra("versiculo_notificacao", val);
                }
            }
        }

        startActivity(intent);
        finish();
    }

}
