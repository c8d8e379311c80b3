/*
 * Switches to the input method id stored under "IME" in the private "userIME" preferences.
 */
package idv.tsots.tcime.extended;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SwitchImeClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;

    SwitchImeClickListener(ExtendedTCIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences userSettings = ime.getSharedPreferences(
                "userIME", Context.MODE_PRIVATE);
        // When no id is saved, the hard-coded component string is used instead.
        ime.switchInputMethod(userSettings.getString("IME", "idv.tsots.tcime/.unofficial.ZhuyinIME"));
    }
}
