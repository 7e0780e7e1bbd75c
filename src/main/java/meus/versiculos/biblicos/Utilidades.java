/*
 * Holds process-wide static state and helpers for an Android app that keeps verses and shares them
 * as images. setContext must run first: it stores the Context that nearly every other method
 * reads, starts Remote Config, measures the screen and asynchronously requests an in-app review
 * token. compartilharBitmap writes a bitmap to a cache file, logs an analytics event, shows an
 * interstitial through Anuncios, and then either saves to the gallery or launches a share intent.
 * Review and update prompts are throttled by remote flags and by timestamps kept in the "Geral"
 * SharedPreferences file.
 */
package meus.versiculos.biblicos;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utilidades {
    /**
     * Set only by setContext; every method that reads it directly or through getContext fails with
     * a NullPointerException if called before that.
     */
    protected static Context context;
    /**
     * Filled lazily by getPastaCache and always ends with a path separator.
     */
    protected static String pastaCache;
    private static int widthTelaPx;
    protected static String enderecoServer = "http://203.0.113.10/";

    /**
     * Review state shared between setContext, which starts the token request, and requestReview,
     * which launches the flow once the token has arrived.
     */
    private static Task<ReviewInfo> requestReviewFlowInAppReview;
    private static ReviewManager managerInAppReview;
    private static ReviewInfo reviewInfoInAppReview;
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Minimum fetch interval in seconds, so 3600 is one hour; it is read inside
     * iniciarRemoteConfig, so a change only applies if made before setContext runs.
     */
    public static int cacheExpirationRemoteConfig = 3600;
    /**
     * Request code used when the share activity starts with no interstitial shown, so
     * onActivityResult can tell the two cases apart.
     */
    public static final int RESULT_SHARE = 1001;
    public static final int REQUEST_UPDATE = 2001;
    public static boolean anunciosAtivos = true;
    protected static String pastaGallery;

    /**
     * Set by pegarResolucao to 90% of the screen width, in pixels and in dp.
     */
    public static int tamMaxImageWidthPx;
    public static float tamMaxImageWidthDp;

    /**
     * Request code passed to pedirPermissionGravarParticao when saving to the gallery needs the
     * storage permission.
     */
    public static final int COD_RESPOSTA_PERMISSION_WRITE_STORAGE_GALERIA = 0;

    /**
     * The context is stored first because pegarResolucao and the review manager read it through
     * getContext. The review token arrives asynchronously and is kept only on success, so
     * reviewInfoInAppReview stays null until then and requestReview does nothing.
     */
    public static void setContext(Context ctx) {
        context = ctx;
        iniciarRemoteConfig();
        pegarResolucao();

        managerInAppReview = ReviewManagerFactory.create(getContext());
        requestReviewFlowInAppReview = managerInAppReview.requestReviewFlow();
        requestReviewFlowInAppReview.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfoInAppReview = task.getResult();
                }
            }
        });
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Defaults come from the bundled XML, so getBoolean and getLong return those values until a
     * fetch is activated. fetchAndActivate honours the minimum interval, so repeated calls within
     * an hour reuse the cached values.
     */
    public static void iniciarRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(cacheExpirationRemoteConfig)
                        .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.defaults_remote_config);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        Log.i("COMPLETEEE","COMPLETEEE");
                    }
                });
    }

    /**
     * The directory is resolved once and then reused; a null context on the first call throws.
     */
    public static String getPastaCache() {
        if (pastaCache == null){
            pastaCache = getDiskCacheDir(context);
        }
        return pastaCache;
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * External cache is used only when storage is mounted and the directory resolves; otherwise
     * the internal cache is used. The trailing separator lets callers append a file name directly.
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // If media is mounted, try and use external cache dir,
        // otherwise use internal cache dir
        if (isExternalMounted() && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator;
    }

    /**
     * Same fallback as getDiskCacheDir, but between shared external storage and the data
     * directory.
     */
    public static String getDiskGalleryDir(Context context) {
        String galleryPath;
        // If media is mounted, use the external storage dir,
        // otherwise use the data dir
        if (isExternalMounted() && Environment.getExternalStorageDirectory() != null) {
            galleryPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            galleryPath = Environment.getDataDirectory().getPath();
        }
        return galleryPath + File.separator;
    }

    public static String getPastaGallery() {
        if (pastaGallery == null){
            pastaGallery = getDiskGalleryDir(context);
        }
        return pastaGallery;
    }

    /**
     * Creates the app folder on first use; the result of mkdirs is not checked, so the returned
     * File may point to a folder that does not exist.
     */
    public static File getDiskGalleryDirImg() {
        File fileDir = new File(getPastaGallery() + "Meus Versículos/");
        if (!fileDir.exists())
            fileDir.mkdirs();
        return fileDir;
    }

    /**
     * Sends a media-scan broadcast so the file saved on older releases shows up in gallery apps.
     */
    public static void atualizarItemGaleria(File file){
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Both bounds are inclusive: for min 1 and max 6, nextInt(6) yields 0..5, and adding 1 gives
     * 1..6. If max is less than min the bound is not positive and nextInt throws
     * IllegalArgumentException.
     */
    public static int randNum(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Linear scan that stops at the first match; an empty array returns false.
     */
    public static boolean inArrayInt(int[] array, int id){
        for(int i = 0;i<array.length;i++){
            if (array[i]==id){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the cached field and falls back to the current display width whenever it is zero.
     */
    public static int getWidthPxTela(){
        int widthTelaPx = Utilidades.widthTelaPx;
        if (widthTelaPx == 0){
            DisplayMetrics disp = context.getResources().getDisplayMetrics();
            widthTelaPx = disp.widthPixels;
        }
        return widthTelaPx;
    }

    /**
     * Encodes the image once into a temp JPEG, then branches on tipoCompartilhamento: code 0 saves
     * to the gallery and any other code shares the temp file. In both branches the final step runs
     * in the interstitial callback, after any ad closes.
     */
    public static void compartilharBitmap(Bitmap image, int tipoCompartilhamento, int oqueCompartilhou, DadosImagem dadosImagem, AppCompatActivity activity) {
        File dir = new File(getPastaCache() + File.separator + "tempShareImage");
        // mkdir leaves an existing folder untouched, so repeated shares reuse it.
        dir.mkdir();
        try {
            // createTempFile adds a unique part to the name, so earlier share files are never
            // overwritten.
            File tempFile = File.createTempFile("temp", ".jpg", dir);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            try (FileOutputStream f = new FileOutputStream(tempFile)) {
                f.write(bytes.toByteArray());
            }

            // Unknown codes fall through to the generic labels instead of failing.
            String desc_oqueCompartilhou = "Desconhecida";
            if (oqueCompartilhou == 0){
                desc_oqueCompartilhou = "Principal";
            }else if (oqueCompartilhou == 1){
                desc_oqueCompartilhou = "Favoritos";
            }else if (oqueCompartilhou == 2){
                desc_oqueCompartilhou = "Mudar fundo";
            }

            String desc_tipoCompartilhamento = "Desconhecido";
            if (tipoCompartilhamento == 0){
                desc_tipoCompartilhamento = "Galeria";
            }else if (tipoCompartilhamento == 1){
                desc_tipoCompartilhamento = "Whatsapp";
            }else if (tipoCompartilhamento == 2){
                desc_tipoCompartilhamento = "Facebook";
            }else if (tipoCompartilhamento == 3){
                desc_tipoCompartilhamento = "Instagram";
            }else if (tipoCompartilhamento == 4){
                desc_tipoCompartilhamento = "Geral";
            }

            Bundle params = new Bundle();
            // The channel label is the parameter key and the origin is its value; for example,
            // tipo 4 with oque 0 logs "Geral" = "Principal".
            params.putString(desc_tipoCompartilhamento, desc_oqueCompartilhou);
            getAnalytics().logEvent("share", params);

            if (tipoCompartilhamento == 0) {
                    // Without permission it only asks for it and returns without saving, so the
                    // user has to share again after granting.
                    if (!temPermissionGravarParticao()) {
                        pedirPermissionGravarParticao(activity, COD_RESPOSTA_PERMISSION_WRITE_STORAGE_GALERIA);
                    }else{
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String imgDate = dateFormat.format(new Date());
                        // Create a media file name
                        String nomeArquivo = "JPEG_"  + imgDate+"_"+".jpg";
                        // From Android 10 the image goes through MediaStore into Pictures/<folder>
                        // at quality 100, encoded again from the bitmap; the temp file stays in
                        // the cache. Older releases move the temp file into the gallery folder and
                        // then trigger a scan.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Only the folder name is needed here, although the call also creates
                            // the folder on disk.
                            String nomePasta = getDiskGalleryDirImg().getName();
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "JPEG_" + imgDate+"_");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            // RELATIVE_PATH is honoured only from API 29, which is why this branch
                            // checks for Q.
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + nomePasta);
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            try (OutputStream fos2 = resolver.openOutputStream(imageUri)) {
                                image.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                                fos2.flush();
                            }
                        }else {
                            File outputFile = new File(getDiskGalleryDirImg() + File.separator + nomeArquivo);
                            tempFile.renameTo(outputFile);

                            atualizarItemGaleria(outputFile);
                        }

                        // A review is requested only when no ad was shown, so the two prompts
                        // never appear back to back.
                        Anuncios.exibirAnuncio(activity, new Anuncios.OnIntersticialCompleted() {
                            @Override
                            public void onIntersticialCompleted(boolean exibiuAnuncio) {
                                Toast.makeText(context, context.getResources().getString(R.string.imagem_salva_galeria), Toast.LENGTH_SHORT).show();

                                if (exibiuAnuncio == false){
                                    Utilidades.requestReview(activity);
                                }
                            }
                        });
                    }
            } else {
                // The authority must match the FileProvider declared for the package, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileprovider",
                        tempFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Set because the intent may be started with an application Context in other
                // flows; here the activity starts it.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                // Codes 1 to 3 pin the intent to one app's package; any other code leaves the
                // target up to the system.
                if (tipoCompartilhamento == 1) {
                    shareIntent.setPackage("com.whatsapp");
                }else if (tipoCompartilhamento == 2){
                    shareIntent.setPackage("com.facebook.katana");
                }else if (tipoCompartilhamento == 3){
                    shareIntent.setPackage("com.instagram.android");
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                Anuncios.exibirAnuncio(activity, new Anuncios.OnIntersticialCompleted() {
                    @Override
                    public void onIntersticialCompleted(boolean exibiuAnuncio) {
                        // After an interstitial this runs once it is dismissed, so the missing app
                        // is caught here.
                        try {
                            // A different request code is used after an ad, so the result handler
                            // can skip work that is tied to RESULT_SHARE.
                            if (exibiuAnuncio){
                                activity.startActivityForResult(shareIntent, 1111);
                            }else{
                                activity.startActivityForResult(shareIntent, RESULT_SHARE);
                            }
                        } catch (ActivityNotFoundException ex) {
                            // Only the app-specific codes get a message; a generic share with no
                            // matching app fails silently.
                            if (tipoCompartilhamento == 1) {
                                Toast.makeText(context, context.getResources().getString(R.string.sem_whatsapp), Toast.LENGTH_SHORT).show();
                            }else if (tipoCompartilhamento == 2){
                                Toast.makeText(context, context.getResources().getString(R.string.sem_facebook), Toast.LENGTH_SHORT).show();
                            }else if (tipoCompartilhamento == 3){
                                Toast.makeText(context, context.getResources().getString(R.string.sem_instagram), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FirebaseAnalytics getAnalytics() {
        // Requires the application class to be Aplicacao; any other class throws
        // ClassCastException.
        Aplicacao application = (Aplicacao) context.getApplicationContext();
        return application.getDefaultTracker();
    }

    /**
     * commit writes synchronously on the calling thread, so the value is on disk when the method
     * returns.
     */
    public static void gravarDadoIntPreferences(String nomeArquivoPreferences, String key, int valor) {
        SharedPreferences settings = getContext().getSharedPreferences(nomeArquivoPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, valor);
        editor.commit();
    }

    /**
     * A missing key returns 0; the long variant's 0 is what the throttling methods read as "never
     * shown".
     */
    public static int getDadoIntPreferences(String nomeArquivoPreferences, String key) {
        SharedPreferences settings = getContext().getSharedPreferences(nomeArquivoPreferences, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static long getDadoLongPreferences(String nomeArquivoPreferences, String key) {
        SharedPreferences settings = getContext().getSharedPreferences(nomeArquivoPreferences, Context.MODE_PRIVATE);
        return settings.getLong(key, 0);
    }

    public static void gravarDadoLongPreferences(String nomeArquivoPreferences, String key, long valor) {
        SharedPreferences settings = getContext().getSharedPreferences(nomeArquivoPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, valor);
        editor.commit();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * For example, with a 1080 px wide screen and a density of 3, the result is 972 px and 324 dp.
     */
    public static void pegarResolucao(){
        DisplayMetrics metrics =  new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        tamMaxImageWidthPx = (int)Math.round(metrics.widthPixels * 0.9);
        tamMaxImageWidthDp = dpFromPx((float) (metrics.widthPixels * 0.9));
    }

    public static float dpFromPx(final float px){
        return px/getContext().getResources().getDisplayMetrics().density;
    }
    public static float pxFromDp(final float dp){
        return dp* getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * From Android 10 this always returns true, because the MediaStore path needs no storage
     * permission.
     */
    public static boolean temPermissionGravarParticao(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with COD_RESPOSTA.
     */
    public static void pedirPermissionGravarParticao(AppCompatActivity activity, int COD_RESPOSTA){
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                COD_RESPOSTA);
    }

    /**
     * The channel id must match the one used when posting notifications. Creating an existing
     * channel again does not change it, so repeated calls are harmless.
     */
    public static void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "gcm_meusversiculos";
            CharSequence name = "Notificações meus versículos";
            String description = "Notificações meus versículos";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager)
                    getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager!=null)
                notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * All three checks must pass: the remote flag, enough app launches, and enough days since the
     * last prompt. The flow is skipped while the token is still null. The timestamp is saved when
     * the flow completes, whether or not it succeeded.
     */
    public static void requestReview(Activity activity){
        if (getRemoteConfig().getBoolean("inappreview_enabled") && DadosUsuario.qtdAcessosApp >= getRemoteConfig().getLong("inappreview_qtd_acessos") & getDiasExibInReview()) {
            if (reviewInfoInAppReview != null) {
                Task<Void> flow = managerInAppReview.launchReviewFlow(activity, reviewInfoInAppReview);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Utilidades.setDiasExibInReview();
                    }
                });
            }
        }
    }

    private static void setDiasExibInReview(){
        gravarDadoLongPreferences("Geral","ultExibInAppReview", System.currentTimeMillis());
    }

    /**
     * Days are counted by integer division, so 36 hours counts as 1; with an interval of 2 that
     * returns false. A clock set backwards gives a negative difference, which also returns false.
     */
    public static boolean getDiasExibInReview(){
        long ultExibInAppReview = getDadoLongPreferences("Geral","ultExibInAppReview");
        if (ultExibInAppReview == 0){
            return true;
        }else {
            long diferenca = System.currentTimeMillis() - ultExibInAppReview; //resultado in milliseconds
            //transforma em dias
            diferenca = diferenca / (24 * 60 * 60 * 1000L);

            if (diferenca < getRemoteConfig().getLong("inappreview_intervalo_dias")) {
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * Stores the current time so getPodeDiasExibInUpdate can measure the interval from it.
     */
    public static void setDiasExibInUpdate(){
        gravarDadoLongPreferences("Geral","ultExibInAppUpdate", System.currentTimeMillis());
    }

    /**
     * Uses the same day arithmetic as getDiasExibInReview, but with its own key and the
     * inappupdate_intervalo_dias remote value.
     */
    public static boolean getPodeDiasExibInUpdate(){
        long ultExibInAppUpdate = getDadoLongPreferences("Geral","ultExibInAppUpdate");
        if (ultExibInAppUpdate == 0){
            return true;
        }else {
            long diferenca = System.currentTimeMillis() - ultExibInAppUpdate; //resultado in milliseconds
            //transforma em dias
            diferenca = diferenca / (24 * 60 * 60 * 1000L);

            if (diferenca < getRemoteConfig().getLong("inappupdate_intervalo_dias")) {
                return false;
            }else {
                return true;
            }
        }
    }
}
