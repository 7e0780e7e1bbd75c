package meus.versiculos.biblicos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (README): Aplicacao and ActivitySplash as the launcher would, then the main screen
 * that the splash opens. Writes that screen to target/tela-principal.png and prints its verse.
 * Run with: mvn test -Dtest=IniciarApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp extends BaseTeste {

    @Test
    public void iniciar() throws Exception {
        PrincipalActivity principal = principal();
        View tela = principal.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(bitmap));
        File arquivo = new File("target/tela-principal.png");
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        Versiculo versiculo = new DatabaseVersiculosHelper(principal).getVerse(principal.imgAtual.versiculo);
        System.out.println("Tela principal: " + arquivo.getAbsolutePath());
        System.out.println(versiculo.livro + ": " + versiculo.versiculo);
    }
}
