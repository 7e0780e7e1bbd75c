package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Starts the app as its launcher does and follows the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTeste {

    @Before
    public void limparEstadoEstatico() {
        // The app's static state outlives the application of one test.
        Anuncios.ultExibIntersticial = null;
        Anuncios.getNativeAdsListaUnified().clear();
        Utilidades.pastaCache = null;
        Utilidades.pastaGallery = null;
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches ActivitySplash with the given intent and returns the main screen that it opens. */
    static PrincipalActivity principal(Intent intent) {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
        idle();
        return seguir(splash, PrincipalActivity.class);
    }

    static PrincipalActivity principal() {
        return principal(new Intent(Intent.ACTION_MAIN));
    }

    /** Creates the activity that "de" started last, which must be of class "classe". */
    static <T extends Activity> T seguir(Activity de, Class<T> classe) {
        Intent aberta = shadowOf(de).getNextStartedActivity();
        assertEquals(classe.getName(), aberta.getComponent().getClassName());
        T activity = Robolectric.buildActivity(classe, aberta).setup().get();
        idle();
        return activity;
    }

    static Bitmap bitmap(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    static void clicar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
