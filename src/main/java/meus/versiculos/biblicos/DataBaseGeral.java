/*
 * Stores the user's saved verse images and the history of verses already sent as notifications in
 * a local SQLite database named BancoDadosGeral. Favorites are written column by column from a
 * DadosImagem and read back newest first, with booleans kept as 1 or 0. The notification path
 * reads the used ids, asks DatabaseVersiculosHelper for a random verse outside them, then either
 * records that verse or empties the history once almost every id has been used. Each method opens
 * and closes its own database handle.
 */
package meus.versiculos.biblicos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseGeral extends SQLiteOpenHelper {

    /**
     * Kept only to construct DatabaseVersiculosHelper when a notification verse is picked.
     */
    private Context context;
    private static final int versaoBanco = 1;

    public DataBaseGeral(Context context) {
        super(context,"BancoDadosGeral",null,versaoBanco);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the indexes read in getFavoritos: cod_favorito is 0, versiculo 1
        // and so on up to fonte_sem_borda at 16, so adding or moving a column shifts every getInt
        // index there.
        db.execSQL( "CREATE TABLE tb_favoritos(" +
                                "cod_favorito INTEGER PRIMARY KEY autoincrement," +
                                "versiculo INTEGER," +
                                "background INTEGER," +
                                "fonte INTEGER," +
                                "cor_fundo INTEGER," +
                                "tam_tonte INTEGER," +
                                "margem INTEGER," +
                                "esp_linha INTEGER," +
                                "align_hor INTEGER," +
                                "align_ver INTEGER," +
                                "exibir_bkg_preto INTEGER," +
                                "pad_bloco_bkg_letras INTEGER," +
                                "exibir_faixa_vers INTEGER," +
                                "exibir_gradiente INTEGER," +
                                "fonte_preta INTEGER," +
                                "fonte_borda_grossa INTEGER," +
                                "fonte_sem_borda INTEGER" +
                                ")"
                    );

        db.execSQL( "CREATE TABLE tb_versiculos_usados(" +
                                "cod_versiculo_usado INTEGER PRIMARY KEY autoincrement," +
                                "id_versiculo INTEGER" +
                                ")"
                    );

        db.execSQL( "CREATE INDEX idx_cod_favorito ON tb_favoritos (cod_favorito)");
        db.execSQL( "CREATE INDEX idx_cod_versiculo_usado ON tb_versiculos_usados (cod_versiculo_usado)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<DadosImagem> getFavoritos(){

        List<DadosImagem> retorno = new ArrayList<DadosImagem>();
        SQLiteDatabase database = getReadableDatabase();
        // Relies on SELECT * returning columns in CREATE TABLE order; the highest cod_favorito,
        // the newest insert, comes first.
        Cursor cursor = database.rawQuery("SELECT * FROM tb_favoritos ORDER BY cod_favorito DESC",null);
        if(cursor!=null) {
            // The getCount check keeps the do-while from reading a row when the table is empty, in
            // which case an empty list is returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DadosImagem dadosImagem = new DadosImagem();
                    dadosImagem.setIdFavorito(cursor.getInt(0));
                    // Arguments follow setarValores' parameter order, not column order: align_hor
                    // (8) and align_ver (9) are passed before esp_linha (7). Columns 10, 14, 15
                    // and 16 hold the 1 or 0 written by insereFavorito and become booleans, while
                    // 11 to 13 stay ints.
                    dadosImagem.setarValores(cursor.getInt(1)
                                            ,cursor.getInt(2)
                                            ,cursor.getInt(3)
                                            ,cursor.getInt(4)
                                            ,cursor.getInt(5)
                                            ,cursor.getInt(6)
                                            ,cursor.getInt(8)
                                            ,cursor.getInt(9)
                                            ,cursor.getInt(7)
                                            ,cursor.getInt(10)==1 //exibir_bkg_preto
                                            ,cursor.getInt(11)    //padBlocoBkgLetras
                                            ,cursor.getInt(12)    //exibirFaixaVers
                                            ,cursor.getInt(13)    //exibirGradiente
                                            ,cursor.getInt(14)==1 //fontePreta
                                            ,cursor.getInt(15)==1 //fonteBordaGrossa
                                            ,cursor.getInt(16)==1);//fonteSemBorda

                    retorno.add(dadosImagem  );


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        database.close();
        return retorno;
    }

    public Versiculo getRandVerseNotificacao(){
        SQLiteDatabase database = getReadableDatabase();
        // One aggregate row: the count of used verses and their ids joined with commas, for
        // example 3 and "12,40,7", which is pasted into the NOT IN list of the verse query.
        Cursor cursor = database.rawQuery("SELECT COUNT(*),GROUP_CONCAT(id_versiculo,',') FROM tb_versiculos_usados",null);
        DatabaseVersiculosHelper dbVer = new DatabaseVersiculosHelper(context);
        int idVersiculosUsados = 0;
        String idsVersiculosUsados = "";
        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                idVersiculosUsados = cursor.getInt(0);
                // GROUP_CONCAT gives null when the table has no rows, so the string is left empty
                // then.
                if(null!=cursor.getString(1)){idsVersiculosUsados = cursor.getString(1);}
            }
        }
        cursor.close();
        database.close();

        Versiculo returnVerse = dbVer.getRandVerseNotificacaoDBV(idsVersiculosUsados);
        // Example: if the highest cod_versiculo is 100, the history is cleared once 99 ids are
        // stored; the verse picked on that call is returned but not recorded, so the next call
        // starts from an empty exclusion list.
        if(idVersiculosUsados>=(dbVer.getMaxIdVersiculos()-1)){
            //se todos já foram utilizados, apagar os ids da tabela para recomeçar
            deletarTodosNotificacao();
        }else{
        //inserir na tabela a informação referente a este trecho para na próxima vez poder chamar novo registro
            insereNotificacaoUsada(returnVerse.id);
        }

        return returnVerse;
    }

    /**
     * Maps each DadosImagem field to its column, turning booleans into 1 or 0 for getFavoritos to
     * read back; returns the new cod_favorito, or -1 if SQLiteDatabase.insert fails.
     */
    public long insereFavorito(DadosImagem dadosImagem){

        ContentValues values = new ContentValues();
        values.put("versiculo", dadosImagem.versiculo);
        values.put("background", dadosImagem.background);
        values.put("fonte", dadosImagem.idFonte);
        values.put("cor_fundo", dadosImagem.cor_fundo);
        values.put("tam_tonte", dadosImagem.tam_fonte);
        values.put("margem", dadosImagem.margem);
        values.put("esp_linha", dadosImagem.esp_linha);
        values.put("align_hor", dadosImagem.align_hor);
        values.put("align_ver", dadosImagem.align_ver);
        values.put("exibir_bkg_preto", (dadosImagem.exibir_bkg_preto?1:0));
        values.put("pad_bloco_bkg_letras", dadosImagem.padBlocoBkgLetras);
        values.put("exibir_faixa_vers", dadosImagem.exibirFaixaVers);
        values.put("exibir_gradiente", dadosImagem.exibirGradiente);
        values.put("fonte_preta", (dadosImagem.fontePreta?1:0));
        values.put("fonte_borda_grossa", (dadosImagem.fonteBordaGrossa?1:0));
        values.put("fonte_sem_borda", (dadosImagem.fonteSemBorda?1:0));

        SQLiteDatabase database = getWritableDatabase();
        long codFavorito = database.insert("tb_favoritos",null,values);
        database.close();
        return codFavorito;
    }

    public void insereNotificacaoUsada(int codVersiculoUsado){
        SQLiteDatabase database = getWritableDatabase();
        // Passing NULL for the autoincrement key lets SQLite assign the next cod_versiculo_usado.
        database.execSQL("INSERT INTO tb_versiculos_usados(cod_versiculo_usado,id_versiculo) VALUES (NULL," + codVersiculoUsado + ")");
        database.close();
    }

    public void deletarFavorito(long codFavorito){
        SQLiteDatabase database = getWritableDatabase();
        // Removes one favorite by the key returned from insereFavorito or set with setIdFavorito;
        // a key that no longer exists deletes nothing.
        database.execSQL("DELETE FROM tb_favoritos WHERE cod_favorito=" + codFavorito);
        database.close();
    }

    public void deletarTodosNotificacao(){
        //utilizado pela seleção aleatória de versículos para a notificação
        //quando chega ao final da tabela de versiculos, limpa a tabela de usados para recomeçar
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("DELETE FROM tb_versiculos_usados");
        database.close();
    }

}
