package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Starts the app as its launcher does and follows the screens that it opens. */
class Telas {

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
}
