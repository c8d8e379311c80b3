/*
 * Button handler for an EditTextDialogFragment that only closes the dialog, with no database
 * change or listener callback.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EditTextDialogFragment fragment;

    CancelClickListener(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View aView) {
        fragment.dismiss();
    }
}
