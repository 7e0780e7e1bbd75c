/*
 * Exercises the daily verse notification end to end: scheduling through AlarmManager, changing the
 * time or switching it off in the settings screen, firing the alarm, and opening the tapped
 * notification on the main screen. Alarm state is read through Robolectric's ShadowAlarmManager.
 * The last test checks that notification verses do not repeat within a round.
 */
package meus.versiculos.biblicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class NotificacaoTest extends BaseTeste {

    private static ShadowAlarmManager alarmes(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the next time the clock shows hora:minuto, rolling over to tomorrow once today's
     * time has passed; asked for 21:30 at 22:00, it gives tomorrow at 21:30.
     */
    private static long proximo(int hora, int minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hora);
        c.set(Calendar.MINUTE, minuto);
        // Seconds and milliseconds are zeroed so the result falls on a whole minute, as the
        // per-minute comparisons expect.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.before(Calendar.getInstance())) {
            c.add(Calendar.DATE, 1);
        }
        return c.getTimeInMillis();
    }

    private static PreferenceFragmentCompat configuracoes(PrincipalActivity principal) {
        shadowOf(principal).clickMenuItem(R.id.action_configuracoes);
        ConfiguracaoToolBarActivity tela = seguir(principal, ConfiguracaoToolBarActivity.class);
        // The settings screen hosts its preference fragment in frameLayoutConfiguracao.
        return (PreferenceFragmentCompat) tela.getSupportFragmentManager().findFragmentById(R.id.frameLayoutConfiguracao);
    }

    @Test
    public void horarioEscolhidoNoDialogo() {
        PrincipalActivity principal = principal();
        // The main screen sets the alarm at the default 08:00 (to the minute).
        assertEquals(proximo(8, 0) / 60000, alarmes(principal).peekNextScheduledAlarm().getTriggerAtMs() / 60000);

        PreferenceFragmentCompat fragment = configuracoes(principal);
        TimePreference hora = fragment.findPreference("horaNotificacao");
        assertEquals(8, hora.hour);
        // Clicking the preference opens its dialog fragment, which idle lets commit before it is
        // looked up by its tag.
        hora.performClick();
        idle();
        TimePreferenceDialogFragmentCompat dialogo = (TimePreferenceDialogFragmentCompat)
                fragment.getParentFragmentManager().findFragmentByTag("TimePreference");
        dialogo.timePicker.setCurrentHour(21);
        dialogo.timePicker.setCurrentMinute(30);
        ((AlertDialog) dialogo.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The chosen time is stored as an "HH:mm" string under the preference key.
        assertEquals("21:30", PreferenceManager.getDefaultSharedPreferences(principal).getString("horaNotificacao", null));
        // The alarm is replaced, not added.
        assertEquals(1, alarmes(principal).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarme = alarmes(principal).getNextScheduledAlarm();
        // Dividing by 60000 compares times to the minute, so seconds that pass between scheduling
        // and checking do not matter.
        assertEquals(proximo(21, 30) / 60000, alarme.getTriggerAtMs() / 60000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarme.getIntervalMs());
    }

    @Test
    public void desligarNaoDeixaAlarme() {
        PrincipalActivity principal = principal();
        SwitchPreferenceCompat exibir = configuracoes(principal).findPreference("exibirNotificacao");
        // The switch starts on, so one click turns it off; idle lets the change listener cancel
        // the alarm.
        exibir.performClick();
        idle();
        assertFalse(exibir.isChecked());
        assertNull(alarmes(principal).getNextScheduledAlarm());
    }

    @Test
    public void alarmePostaVersiculoQueAbreNaPrincipal() throws Exception {
        PrincipalActivity principal = principal();
        // Sends the scheduled PendingIntent directly, as the alarm would when it fires.
        alarmes(principal).getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager manager = (NotificationManager) principal.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notificacao = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("gcm_meusversiculos", notificacao.getChannelId());
        assertTrue(manager.getNotificationChannel("gcm_meusversiculos") != null);

        // The tap intent carries the verse id under "versiculo_notificacao", the same extra that
        // PrincipalTest passes to open a chosen verse.
        Intent toque = shadowOf(notificacao.contentIntent).getSavedIntent();
        int id = toque.getIntExtra("versiculo_notificacao", 0);
        Versiculo versiculo = new DatabaseVersiculosHelper(principal).getVerse(id);
        assertEquals(versiculo.livro, notificacao.extras.getString(Notification.EXTRA_TITLE));
        // getVerse capitalises the first letter; the notification shows the stored text.
        assertEquals(versiculo.versiculo.substring(1), notificacao.extras.getString(Notification.EXTRA_TEXT).substring(1));

        // Starting the main screen with the tap intent must show that same verse.
        assertEquals(id, principal(toque).imgAtual.versiculo);
    }

    @Test
    public void versiculosNaoRepetemAteAcabarARodada() {
        DataBaseGeral db = new DataBaseGeral(principal());
        for (int rodada = 0; rodada < 2; rodada++) {
            Set<Integer> ids = new HashSet<>();
            // Thirty draws must give 30 distinct ids, which is every verse; a second round must do
            // the same, so the cycle starts over once exhausted.
            for (int i = 0; i < 30; i++) {
                ids.add(db.getRandVerseNotificacao().id);
            }
            assertEquals(30, ids.size());
        }
    }
}
