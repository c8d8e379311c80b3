/*
 * Delete button handler for the text dialog: removes the record by id, passes the dialog's tag to
 * onTextAdded, then closes.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final EditTextDialogFragment fragment;

    DeleteClickListener(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View aView) {
        // With id 0, nothing is deleted and the dialog stays open.
        if (fragment.id != 0) {
            fragment.dbHelper.deleteText(fragment.id);
            fragment.listener.onTextAdded(fragment.tag);
            fragment.dismiss();
        }
    }
}
