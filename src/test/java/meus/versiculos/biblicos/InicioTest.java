package meus.versiculos.biblicos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void splashAbrePrincipal() {
        PrincipalActivity principal = Telas.principal();
        assertTrue(principal.findViewById(R.id.imageView) instanceof ImageViewSquare);
        assertNotNull(((BitmapDrawable) ((ImageViewSquare) principal.findViewById(R.id.imageView)).getDrawable()).getBitmap());
    }
}
