/*
 * Commits the tapped button's label into the focused editor through the IME's current input
 * connection.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

class PhraseClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;
    private final int index;
    public PhraseClickListener(ExtendedTCIME ime, int index) {
        this.ime = ime;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Button btn = (Button) v;
        InputConnection ic = ime.getCurrentInputConnection();
        // A newCursorPosition of 1 places the cursor just after the inserted text.
        ic.commitText(btn.getText().toString(), 1);
    }
}
