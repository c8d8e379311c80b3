/*
 * Closes the new-tag dialog without saving anything typed into it.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class NewTagExitClickListener implements View.OnClickListener {

    final NewTagDialogFragment dialog;

    NewTagExitClickListener(NewTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
