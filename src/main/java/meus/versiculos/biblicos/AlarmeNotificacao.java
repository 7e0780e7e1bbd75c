/*
 * Posts one notification showing a verse chosen by DataBaseGeral.getRandVerseNotificacao, with its
 * book as title and verse text as body. Tapping it opens ActivitySplash with the verse id under
 * "versiculo_notificacao", which abrirPrincipal there forwards to PrincipalActivity.
 */
package meus.versiculos.biblicos;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

public class AlarmeNotificacao {

    public AlarmeNotificacao(Context context) {
        DataBaseGeral db = new DataBaseGeral(context);
        Versiculo versiculo = db.getRandVerseNotificacao();

        Intent it = new Intent(context, ActivitySplash.class);
        it.putExtra("versiculo_notificacao",versiculo.id);

        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent and overwrites its extra
        // with the newest verse id.
        PendingIntent activity = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification is shown only if a channel with this id exists.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "gcm_meusversiculos");

        mBuilder.setContentTitle(versiculo.livro);
        mBuilder.setSmallIcon(R.drawable.ic_logo_notificacao);
        mBuilder.setContentText(versiculo.versiculo);
        mBuilder.setContentIntent(activity);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Notification notification = mBuilder.build();
        // Plain assignment replaces any flags the builder set with this single flag.
        notification.flags = Notification.FLAG_AUTO_CANCEL;//Essa flag é responsável por remover a notificação quando clicada.

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(0, notification);
    }
}
