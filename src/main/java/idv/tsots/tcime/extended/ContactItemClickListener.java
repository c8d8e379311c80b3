/*
 * Commits one entry of ExtendedTCIME's contact data array into the field the input method is bound
 * to. The entry is picked by the index fixed when the listener was made.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.view.inputmethod.InputConnection;

class ContactItemClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;
    /**
     * Read only at tap time, so it must still be in range for contactDataArray when the tap
     * happens.
     */
    private final int index;
    public ContactItemClickListener(ExtendedTCIME ime, int index) {
        this.ime = ime;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        InputConnection ic = ime.getCurrentInputConnection();
        // Commits the column's value at the stored index, not the button's visible text (the
        // person's name). The value 1 places the cursor after it.
        ic.commitText(ExtendedTCIME.contactDataArray[index], 1);
    }
}
