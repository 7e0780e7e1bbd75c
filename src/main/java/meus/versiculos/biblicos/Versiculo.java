/*
 * Holds one verse record: its numeric id, the verse text, and the book it comes from.
 */
package meus.versiculos.biblicos;

public class Versiculo {
    protected int id;
    protected String versiculo;
    protected String livro;

    public Versiculo(int id, String versiculo, String livro){
        this.id = id;
        this.versiculo = versiculo;
        this.livro = livro;
    }
}
