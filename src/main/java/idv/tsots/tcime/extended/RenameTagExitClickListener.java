/*
 * Closes the rename dialog, dropping any name typed but not saved.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class RenameTagExitClickListener implements View.OnClickListener {

    final RenameTagDialogFragment dialog;

    RenameTagExitClickListener(RenameTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
