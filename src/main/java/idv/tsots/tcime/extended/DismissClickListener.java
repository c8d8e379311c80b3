/*
 * Button handler that closes the DeleteTagDialogFragment it was built with, taking no other
 * action.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DeleteTagDialogFragment dialog;

    DismissClickListener(DeleteTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View aView) {
        dialog.dismiss();
    }
}
