package idv.tsots.tcime.extended;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Switches the keyboard to the input method id saved in the userIME preferences.
 */
class SwitchImeClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;

    SwitchImeClickListener(ExtendedTCIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences userSettings = ime.getSharedPreferences(
                "userIME", 0);
        // Falls back to the Zhuyin IME id when nothing is stored under "IME".
        ime.switchInputMethod(userSettings.getString("IME", "idv.tsots.tcime/.unofficial.ZhuyinIME"));
        InputMethodManager imeManager = (InputMethodManager) ime.getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imes = imeManager.getEnabledInputMethodList();
    }
}
