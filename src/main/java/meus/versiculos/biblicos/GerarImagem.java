package meus.versiculos.biblicos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Draws a verse over a background picture into a square Bitmap and sets it on an ImageView as a
 * BitmapDrawable. gerarImagemPrincipal picks a new look and records every choice in a DadosImagem;
 * gerarImagemFavoritos draws the look that a DadosImagem records, so a stored favourite is drawn
 * again with the same pixels.
 */
public class GerarImagem {

    private static final int TAMANHO = 720;

    // DadosImagem.background is an index in this array.
    static final Background[] BACKGROUNDS = {
            claro(R.drawable.img1), escuro(R.drawable.img3),
            // A light picture with white letters: they always stand on the black box.
            new Background(R.drawable.img5, new int[]{0}, new int[]{1}, new int[]{0}, Color.BLACK, new int[]{0}, true, false, true),
            escuro(R.drawable.img6), escuro(R.drawable.img7), claro(R.drawable.img8), escuro(R.drawable.img10),
            claro(R.drawable.img11), escuro(R.drawable.img13), claro(R.drawable.img14),
            // A very dark picture: always the black band and the gradient.
            new Background(R.drawable.img16, new int[]{1}, new int[]{0}, new int[]{0}, Color.BLACK, new int[]{1}, true, false, false),
            claro(R.drawable.img17), escuro(R.drawable.img18), claro(R.drawable.img19), escuro(R.drawable.img20),
            claro(R.drawable.img21), escuro(R.drawable.img23), claro(R.drawable.img24), escuro(R.drawable.img25),
            claro(R.drawable.img26), escuro(R.drawable.img27), claro(R.drawable.img28), escuro(R.drawable.img29),
            claro(R.drawable.img30), escuro(R.drawable.img31), claro(R.drawable.img32), escuro(R.drawable.img33),
            // A light picture under a white band only.
            new Background(R.drawable.img34, new int[]{2}, new int[]{0}, new int[]{0}, Color.WHITE, new int[]{0}, false, true, true),
            escuro(R.drawable.img35), claro(R.drawable.img36), escuro(R.drawable.img37)
    };

    // DadosImagem.idFonte is an index in these two arrays.
    private static final String[] FAMILIAS_FONTES = {"serif", "sans-serif", "monospace", "serif", "sans-serif"};
    private static final int[] ESTILOS_FONTES = {Typeface.NORMAL, Typeface.NORMAL, Typeface.NORMAL, Typeface.BOLD, Typeface.BOLD_ITALIC};

    // Translucent colour over the picture, by DadosImagem.cor_fundo: none, white, black, dark black.
    private static final int[] CORES_TRANSPARENTES = {Color.TRANSPARENT, 0x66FFFFFF, 0x66000000, 0xAA000000};
    // Band behind the verse, by DadosImagem.exibirFaixaVers: none, black, white.
    private static final int[] CORES_FAIXA = {Color.TRANSPARENT, 0x99000000, 0x99FFFFFF};
    private static final Layout.Alignment[] ALINHAMENTOS = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};

    private Context context;
    private RandomUnique randomBackground = new RandomUnique(BACKGROUNDS.length);

    public GerarImagem(Context context) {
        this.context = context;
    }

    private static Background claro(int imagem) {
        return new Background(imagem, new int[]{0, 2}, new int[]{0}, new int[]{0, 1}, Color.WHITE, new int[]{0}, false, true, true);
    }

    private static Background escuro(int imagem) {
        return new Background(imagem, new int[]{0, 1}, new int[]{0, 1}, new int[]{0, 2, 3}, Color.BLACK, new int[]{0, 1}, true, false, false);
    }

    private static int sortear(int[] codigos) {
        return codigos[Utilidades.randNum(0, codigos.length - 1)];
    }

    /**
     * Draws verse "versiculo" on a background not repeated until all were used, with options that
     * this background allows, and records them in dadosImagem (its id_favorito untouched).
     */
    public void gerarImagemPrincipal(int versiculo, ImageView imageView, DadosImagem dadosImagem) {
        int background = randomBackground.gerarNovoNum() - 1;
        Background bkg = BACKGROUNDS[background];
        dadosImagem.setarValores(versiculo,
                background,
                Utilidades.randNum(0, FAMILIAS_FONTES.length - 1),
                sortear(bkg.bkgCorTrans),
                Utilidades.randNum(36, 48),
                Utilidades.randNum(40, 90),
                Utilidades.randNum(0, 2),
                Utilidades.randNum(0, 2),
                Utilidades.randNum(0, 12),
                sortear(bkg.bkgPretoTexto) == 1,
                Utilidades.randNum(8, 24),
                sortear(bkg.faixaPretaTexto),
                sortear(bkg.gradiente),
                bkg.fontePreta,
                bkg.bordaFonte && Utilidades.randNum(0, 1) == 1,
                !bkg.bordaFonte);
        gerarImagemFavoritos(dadosImagem, imageView);
    }

    public void gerarImagemFavoritos(DadosImagem dadosImagem, ImageView imageView) {
        Background bkg = BACKGROUNDS[dadosImagem.background];
        Versiculo versiculo = new DatabaseVersiculosHelper(context).getVerse(dadosImagem.versiculo);

        Bitmap bitmap = Bitmap.createBitmap(TAMANHO, TAMANHO, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable fundo = ContextCompat.getDrawable(context, bkg.background);
        fundo.setBounds(0, 0, TAMANHO, TAMANHO);
        fundo.draw(canvas);
        canvas.drawColor(CORES_TRANSPARENTES[dadosImagem.cor_fundo]);
        Paint paint = new Paint();
        if (dadosImagem.exibirGradiente == 1) {
            paint.setShader(new LinearGradient(0, 0, 0, TAMANHO, Color.TRANSPARENT, bkg.cor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, TAMANHO, TAMANHO, paint);
            paint.setShader(null);
        }

        // The verse, a blank line and its reference, made smaller until it fits inside the margins.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.create(FAMILIAS_FONTES[dadosImagem.idFonte], ESTILOS_FONTES[dadosImagem.idFonte]));
        int margem = dadosImagem.margem;
        int tamFonte = dadosImagem.tam_fonte;
        StaticLayout layout;
        do {
            textPaint.setTextSize(tamFonte);
            layout = new StaticLayout(versiculo.versiculo + "\n\n" + versiculo.livro, textPaint, TAMANHO - 2 * margem,
                    ALINHAMENTOS[dadosImagem.align_hor], 1, dadosImagem.esp_linha, false);
            tamFonte -= 2;
        } while (layout.getHeight() > TAMANHO - 2 * margem && tamFonte > 10);

        int altura = layout.getHeight();
        int topo = margem;
        if (dadosImagem.align_ver == 1) {
            topo = (TAMANHO - altura) / 2;
        } else if (dadosImagem.align_ver == 2) {
            topo = TAMANHO - margem - altura;
        }

        paint.setColor(CORES_FAIXA[dadosImagem.exibirFaixaVers]);
        canvas.drawRect(0, topo - margem / 2f, TAMANHO, topo + altura + margem / 2f, paint);
        if (dadosImagem.exibir_bkg_preto) {
            int pad = dadosImagem.padBlocoBkgLetras;
            paint.setColor(0xB4000000);
            canvas.drawRect(margem - pad, topo - pad, TAMANHO - margem + pad, topo + altura + pad, paint);
        }

        canvas.translate(margem, topo);
        int corFonte = dadosImagem.fontePreta ? Color.BLACK : Color.WHITE;
        if (!dadosImagem.fonteSemBorda) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(dadosImagem.fonteBordaGrossa ? 6 : 2);
            textPaint.setColor(dadosImagem.fontePreta ? Color.WHITE : Color.BLACK);
            layout.draw(canvas);
            textPaint.setStyle(Paint.Style.FILL);
        }
        textPaint.setColor(corFonte);
        layout.draw(canvas);

        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
