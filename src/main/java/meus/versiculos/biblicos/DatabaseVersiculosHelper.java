/*
 * Reads verses from the versiculos.sqlite database that SQLiteAssetHelper opens from the app's
 * bundled assets, joining each verse to its book name to build a reference such as "Name 3:16".
 * getMaxIdVersiculos and getRandVerseNotificacaoDBV serve the notification rotation in
 * DataBaseGeral, while getVerse fetches one verse by id.
 */
package meus.versiculos.biblicos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseVersiculosHelper  extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "versiculos.sqlite";

    public DatabaseVersiculosHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public int getMaxIdVersiculos(){
        int retorno = 0;
        SQLiteDatabase database = getReadableDatabase();
        // Gives the highest verse id, which DataBaseGeral compares with the number of used ids to
        // decide when to restart the rotation.
        Cursor cursor = database.rawQuery("SELECT MAX(cod_versiculo) FROM versiculos",null);
        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                retorno = cursor.getInt(0);


            }
        }
        cursor.close();
        database.close();
        return retorno;
    }

    public Versiculo getVerse(int id){

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT v.texto,l.nome,v.capitulo,v.versiculo " +
                "FROM versiculos AS v " +
                "INNER JOIN livros AS l ON v.id_livro=l.cod_livro " +
                "WHERE v.cod_versiculo=" + id,null);




        String texto = "";
        String referencia = "";
        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                texto = cursor.getString(0);
                // Book name, chapter and verse are joined as "name chapter:verse"; when no row
                // matches, both strings stay empty.
                referencia = cursor.getString(1) + " " + cursor.getInt(2) + ":" + cursor.getInt(3);

            }
        }
        cursor.close();
        database.close();

        try {
            // Uppercases only the first character; an empty text, as when the id matched nothing,
            // makes substring throw, and the failure is logged to analytics while the empty text
            // is kept.
            texto = texto.substring(0, 1).toUpperCase() + texto.substring(1);
        }catch(StringIndexOutOfBoundsException ex){
            Bundle bundle = new Bundle();
            bundle.putString("erro", "string_versiculo");
            Utilidades.getAnalytics().logEvent("erros",bundle);
        }
        return new Versiculo(id,texto,referencia);
    }

    public Versiculo getRandVerseNotificacaoDBV(String versiculosUsados){

        SQLiteDatabase database = getReadableDatabase();

        String sql = "SELECT v.cod_versiculo,v.texto,l.nome,v.capitulo,v.versiculo " +
                "FROM versiculos AS v " +
                "INNER JOIN livros AS l ON v.id_livro=l.cod_livro " +
                "WHERE v.cod_versiculo NOT IN(" + versiculosUsados + ") " +
                "ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = database.rawQuery(sql,null);
        int id = 0;
        String texto = "";
        String referencia = "";
        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                id = cursor.getInt(0);
                texto = cursor.getString(1);
                referencia = cursor.getString(2) + " " + cursor.getInt(3) + ":" + cursor.getInt(4);

            }
        }
        cursor.close();
        database.close();


        // With no remaining verse the result has id 0 and empty text and reference.
        return new Versiculo(id,texto,referencia);
    }


}
