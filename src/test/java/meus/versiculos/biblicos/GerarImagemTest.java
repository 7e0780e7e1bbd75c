/*
 * Checks that GerarImagem draws verse pictures with real pixels, by rendering into an ImageView
 * and reading the result back through the inherited bitmap helper. Pictures are compared with
 * Bitmap.sameAs, so identical data must give identical pixels and any changed field must give
 * different ones. One test checks that gerarImagemPrincipal fills DadosImagem only with codes that
 * the chosen Background allows. Another reads a known verse straight from
 * DatabaseVersiculosHelper.
 */
package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Consumer;

/**
 * Native graphics mode makes Robolectric rasterise drawing calls; without it the pixel comparisons
 * below would have no real pixels to compare.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GerarImagemTest extends BaseTeste {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GerarImagem gerarImagem = new GerarImagem(context);

    /**
     * Draws stored data through gerarImagemFavoritos, which takes DadosImagem as given rather than
     * choosing new values.
     */
    private Bitmap desenhar(DadosImagem dadosImagem) {
        ImageView imageView = new ImageView(context);
        gerarImagem.gerarImagemFavoritos(dadosImagem, imageView);
        return bitmap(imageView);
    }

    /**
     * Each call builds a fresh object from one fixed baseline and then applies a single change, so
     * one test case cannot leak into the next.
     */
    private static DadosImagem dados(Consumer<DadosImagem> mudanca) {
        DadosImagem d = new DadosImagem();
        d.setarValores(3, 1, 0, 0, 40, 60, 0, 0, 0, false, 10, 0, 0, false, false, false);
        mudanca.accept(d);
        return d;
    }

    @Test
    public void mesmosDadosMesmosPixels() {
        ImageView imageView = new ImageView(context);
        DadosImagem dadosImagem = new DadosImagem();
        // gerarImagemPrincipal writes its chosen values into dadosImagem, so redrawing that object
        // through desenhar must reproduce the same pixels.
        gerarImagem.gerarImagemPrincipal(7, imageView, dadosImagem);
        Bitmap primeira = bitmap(imageView);
        assertTrue(primeira.sameAs(desenhar(dadosImagem)));
        // Not one flat colour: the letters stand out from the background.
        java.util.Set<Integer> cores = new java.util.HashSet<>();
        // getPixel throws for coordinates outside the bitmap, so this loop also requires the
        // picture to be at least 720 by 720.
        for (int i = 0; i < 720; i++) {
            cores.add(primeira.getPixel(i, i));
            cores.add(primeira.getPixel(i, 360));
        }
        assertTrue(cores.size() > 3);
    }

    @Test
    public void cadaCampoMudaODesenho() {
        Bitmap base = desenhar(dados(d -> { }));
        java.util.List<Consumer<DadosImagem>> mudancas = java.util.Arrays.asList(
                d -> d.versiculo = 4, d -> d.background = 2, d -> d.idFonte = 2, d -> d.cor_fundo = 2, d -> d.tam_fonte = 30,
                d -> d.margem = 80, d -> d.align_hor = 1, d -> d.align_ver = 2, d -> d.esp_linha = 10,
                d -> d.exibir_bkg_preto = true, d -> d.exibirFaixaVers = 1, d -> d.exibirGradiente = 1,
                d -> d.fontePreta = true, d -> d.fonteBordaGrossa = true, d -> d.fonteSemBorda = true);
        // The index in the message names the change in mudancas that failed to alter the picture.
        for (int i = 0; i < mudancas.size(); i++) {
            assertFalse("mudança " + i, base.sameAs(desenhar(dados(mudancas.get(i)))));
        }
        // padBlocoBkgLetras is checked against a baseline that already has the black box on,
        // because the padding only shows around that box.
        Bitmap comCaixa = desenhar(dados(d -> d.exibir_bkg_preto = true));
        assertFalse(comCaixa.sameAs(desenhar(dados(d -> { d.exibir_bkg_preto = true; d.padBlocoBkgLetras = 20; }))));
    }

    @Test
    public void principalEscolheSoCodigosQueOFundoPermite() {
        ImageView imageView = new ImageView(context);
        java.util.Set<Integer> fundos = new java.util.HashSet<>();
        // Runs once per background; the set below expects each call to pick a different one.
        for (int i = 0; i < GerarImagem.BACKGROUNDS.length; i++) {
            DadosImagem d = new DadosImagem();
            d.setIdFavorito(9);
            gerarImagem.gerarImagemPrincipal(5, imageView, d);
            Background bkg = GerarImagem.BACKGROUNDS[d.background];
            fundos.add(d.background);
            // The favourite id set beforehand must survive, and versiculo must equal the argument
            // passed in.
            assertEquals(9, d.getIdFavorito());
            assertEquals(5, d.versiculo);
            // Each drawn option must be listed in the background's allowed array; the boolean box
            // flag is mapped to 1 or 0 to match that array.
            assertTrue(Utilidades.inArrayInt(bkg.bkgCorTrans, d.cor_fundo));
            assertTrue(Utilidades.inArrayInt(bkg.bkgPretoTexto, d.exibir_bkg_preto ? 1 : 0));
            assertTrue(Utilidades.inArrayInt(bkg.faixaPretaTexto, d.exibirFaixaVers));
            assertTrue(Utilidades.inArrayInt(bkg.gradiente, d.exibirGradiente));
            assertEquals(bkg.fontePreta, d.fontePreta);
            assertEquals(!bkg.bordaFonte, d.fonteSemBorda);
        }
        // No background repeats until all were used.
        assertEquals(GerarImagem.BACKGROUNDS.length, fundos.size());
    }

    @Test
    public void textoEReferenciaVemDoBanco() {
        DatabaseVersiculosHelper db = new DatabaseVersiculosHelper(context);
        Versiculo versiculo = db.getVerse(18);
        assertTrue(versiculo.versiculo.startsWith("Porque Deus amou o mundo"));
        assertEquals("João 3:16", versiculo.livro);
        // The count of 30 is the size that the reload and notification tests rely on when they
        // expect 30 distinct verses.
        assertEquals(30, db.getMaxIdVersiculos());
    }
}
