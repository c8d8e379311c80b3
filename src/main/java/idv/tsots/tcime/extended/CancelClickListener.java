package idv.tsots.tcime.extended;

import android.view.View;

/**
 * Closes the edit dialog without writing anything.
 */
class CancelClickListener implements View.OnClickListener {
    final EditTagDialogFragment fragment;

    CancelClickListener(EditTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View aView) {
        fragment.dismiss();
    }
}
