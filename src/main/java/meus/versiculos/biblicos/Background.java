/*
 * Holds one background option for a verse image: its resource, option arrays and font flags. The
 * constructor also works out which options are fixed to a single value.
 */
package meus.versiculos.biblicos;

public class Background {

    /**
     * Only the constructor sets these. onlyComGradienteDepois is not assigned there and keeps
     * Java's default of false.
     */
    protected boolean onlySemBkgPretoTexto, onlyBkgPretoTexto, onlySemFaixaPretaTexto, onlyFaixaPretaTexto, onlyFaixaBrancaTexto, onlySemCorTrans, onlyCorTransBranco, onlyCorTransPreto, onlyCorTransPretoEscuro, onlySemGradiente, onlyComGradiente, onlyComGradienteDepois;

    protected int background, cor;
    protected int[] faixaPretaTexto, bkgPretoTexto, bkgCorTrans, gradiente;
    protected boolean isClaro, fontePreta, bordaFonte;

    public Background(int background, int[] faixaPretaTexto, int[] bkgPretoTexto, int[] bkgCorTrans, int cor, int[] gradiente, boolean bordaFonte, boolean fontePreta, boolean isClaro) {
        this.background = background;
        this.faixaPretaTexto = faixaPretaTexto;
        this.bkgPretoTexto = bkgPretoTexto;
        this.bkgCorTrans = bkgCorTrans;
        this.isClaro = isClaro;
        this.cor = cor;
        this.gradiente = gradiente;
        this.fontePreta = fontePreta;
        this.bordaFonte = bordaFonte;
        // Each only* flag is true when the array holds exactly one element equal to the tested
        // value. For example, bkgPretoTexto {1} sets onlyBkgPretoTexto, while {0, 1} leaves both
        // related flags false. The non-short-circuit & calls inArrayInt even when the length test
        // fails.
        onlySemBkgPretoTexto = (Utilidades.inArrayInt(bkgPretoTexto, 0) & (bkgPretoTexto.length == 1));
        onlyBkgPretoTexto = (Utilidades.inArrayInt(bkgPretoTexto, 1) & (bkgPretoTexto.length == 1));
        onlySemFaixaPretaTexto = (Utilidades.inArrayInt(faixaPretaTexto, 0) & (faixaPretaTexto.length == 1));
        onlyFaixaPretaTexto = (Utilidades.inArrayInt(faixaPretaTexto, 1) & (faixaPretaTexto.length == 1));
        onlyFaixaBrancaTexto = (Utilidades.inArrayInt(faixaPretaTexto, 2) & (faixaPretaTexto.length == 1));
        onlySemCorTrans = (Utilidades.inArrayInt(bkgCorTrans, 0) & (bkgCorTrans.length == 1));
        onlyCorTransBranco = (Utilidades.inArrayInt(bkgCorTrans, 1) & (bkgCorTrans.length == 1));
        onlyCorTransPreto = (Utilidades.inArrayInt(bkgCorTrans, 2) & (bkgCorTrans.length == 1));
        onlyCorTransPretoEscuro = (Utilidades.inArrayInt(bkgCorTrans, 3) & (bkgCorTrans.length == 1));
        onlySemGradiente = (Utilidades.inArrayInt(gradiente, 0) & (gradiente.length == 1));
        onlyComGradiente = (Utilidades.inArrayInt(gradiente, 1) & (gradiente.length == 1));

    }
}
