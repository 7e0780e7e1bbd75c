package meus.versiculos.biblicos;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.util.Locale;

/**
 * A time stored as the "HH:mm" text that AlarmeIniciar parses. hour and minute hold the stored or
 * default time; TimePreferenceDialogFragmentCompat edits them.
 */
public class TimePreference extends DialogPreference {

    public int hour = 0;
    public int minute = 0;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String timeToString(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public void persistStringValue(String value) {
        persistString(value);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        String[] partes = getPersistedString(defaultValue == null ? "08:00" : (String) defaultValue).split(":");
        hour = Integer.parseInt(partes[0]);
        minute = Integer.parseInt(partes[1]);
    }
}
