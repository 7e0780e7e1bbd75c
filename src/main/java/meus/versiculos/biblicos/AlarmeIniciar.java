/*
 * Schedules or cancels the daily verse notification from the user's preferences, all within the
 * constructor. The broadcast PendingIntent for AlarmeNotificacaoBroadcastReceiver always uses
 * request code 0, so every call addresses the same alarm: setting it again replaces the old
 * schedule, and when "exibirNotificacao" is false that same alarm is cancelled.
 */
package meus.versiculos.biblicos;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmeIniciar {

    public AlarmeIniciar(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmeNotificacaoBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref.getBoolean("exibirNotificacao", true)) {
            try {
                String hora = sharedPref.getString("horaNotificacao", "08:00");
                // Parsing "HH:mm" yields only a time of day on the epoch date, so the year, month
                // and day are copied from today below; a malformed stored value throws
                // ParseException and no alarm is set.
                Date d = new SimpleDateFormat("HH:mm").parse(hora);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
                calendar.set(Calendar.DATE, Calendar.getInstance().get(Calendar.DATE));
                calendar.set(Calendar.SECOND, 0);

                // Example: at 09:30 with "08:00" stored, today's 08:00 is already past, so the
                // first trigger moves to tomorrow at 08:00.
                if (calendar.before(Calendar.getInstance())) {
                    calendar.add(Calendar.DATE, 1);
                }

                // Inexact repeating lets the system shift delivery; RTC_WAKEUP wakes the device at
                // the wall-clock time.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            alarmManager.cancel(pi);
        }
    }

}
