/*
 * Handles the daily alarm broadcast set by AlarmeIniciar by building and posting the verse
 * notification.
 */
package meus.versiculos.biblicos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmeNotificacaoBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new AlarmeNotificacao(context);
    }
}
