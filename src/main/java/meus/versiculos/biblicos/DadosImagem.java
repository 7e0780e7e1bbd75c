/*
 * Serializable holder of one image's layout settings (verse, background, font, colors, sizes,
 * margins, alignment and overlays), plus the id of its favorite record.
 */
package meus.versiculos.biblicos;

import java.io.Serializable;

public class DadosImagem implements Serializable {
    protected int versiculo, background, idFonte, cor_fundo, tam_fonte, margem, align_hor, align_ver, esp_linha, padBlocoBkgLetras, exibirFaixaVers, exibirGradiente;
    protected boolean exibir_bkg_preto, fontePreta, fonteBordaGrossa, fonteSemBorda;
    /**
     * Stays 0 until setIdFavorito is called.
     */
    protected long id_favorito = 0;


    /**
     * Overwrites every setting at once. The parameter order differs from the order the fields are
     * declared in, so callers must follow this signature.
     */
    public void setarValores(int versiculo, int background, int idFonte, int cor_fundo, int tam_fonte, int margem, int align_hor, int align_ver, int esp_linha, boolean exibir_bkg_preto, int padBlocoBkgLetras, int exibirFaixaVers, int exibirGradiente, boolean fontePreta, boolean fonteBordaGrossa, boolean fonteSemBorda) {

        this.versiculo = versiculo;

        this.background = background;

        this.idFonte = idFonte;

        this.cor_fundo = cor_fundo;

        this.tam_fonte = tam_fonte;

        this.margem = margem;

        this.esp_linha = esp_linha;

        this.align_hor = align_hor;

        this.align_ver = align_ver;

        this.exibir_bkg_preto = exibir_bkg_preto;

        this.padBlocoBkgLetras = padBlocoBkgLetras;

        this.exibirFaixaVers = exibirFaixaVers;

        this.exibirGradiente = exibirGradiente;

        this.fontePreta = fontePreta;

        this.fonteBordaGrossa = fonteBordaGrossa;

        this.fonteSemBorda = fonteSemBorda;

    }

   
    public void setIdFavorito(long id_favorito) {
        this.id_favorito = id_favorito;
    }

   
    public long getIdFavorito() {
        return id_favorito;
    }
}
