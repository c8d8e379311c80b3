/*
 * Closes the new-text dialog, dropping anything typed but not yet saved.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class NewTextExitClickListener implements View.OnClickListener {

    final NewTextDialogFragment dialog;

    NewTextExitClickListener(NewTextDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
