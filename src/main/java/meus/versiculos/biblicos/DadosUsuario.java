/*
 * Counts app launches in preferences and mirrors the latest count in a static field.
 */
package meus.versiculos.biblicos;

public class DadosUsuario {

    public static int qtdAcessosApp;

    public static void incAcessos() {
        int acessos = Utilidades.getDadoIntPreferences("Dados", "acessos") + 1;
        Utilidades.gravarDadoIntPreferences("Dados", "acessos", acessos);
        qtdAcessosApp = acessos;
    }
}
