/*
 * Shows a 24-hour TimePicker as the dialog of a TimePreference. The picker is created in
 * onCreateDialogView and preset from the preference's hour and minute at bind time. When the
 * dialog closes with a positive result, the chosen time is written back to those fields and
 * persisted as a string.
 */
package meus.versiculos.biblicos;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

public class TimePreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    TimePicker timePicker = null;

    @Override
    protected View onCreateDialogView(Context context) {
        timePicker = new TimePicker(context);
        return (timePicker); // cria um View para aparecer no dialogo
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        timePicker.setIs24HourView(true);
        TimePreference preference = (TimePreference) getPreference();
        timePicker.setCurrentHour(preference.hour);
        timePicker.setCurrentMinute(preference.minute);


    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            TimePreference preference = (TimePreference) getPreference();
            preference.hour = timePicker.getCurrentHour();
            preference.minute = timePicker.getCurrentMinute();
            // The hour and minute fields are already updated at this point, even if the change
            // listener then rejects the string and nothing is persisted.
            String time = TimePreference.timeToString(preference.hour, preference.minute);

            if (preference.callChangeListener(time)) {
                preference.persistStringValue(time);
            }
        }
    }

    /*
    Implementa "findPreference" exigida pela interface DialogPreference.TargetFragment
     */
    @Override
    public Preference findPreference(CharSequence key) {
        // Any key returns this dialog's own preference.
        return getPreference();
    }
}
