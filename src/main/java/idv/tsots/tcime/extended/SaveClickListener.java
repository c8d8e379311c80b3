/*
 * Save button handler: overwrites the stored text for the dialog's id, notifies the listener with
 * the tag, and dismisses.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final EditTextDialogFragment fragment;

    SaveClickListener(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View aView) {
        // Both checks must pass: an empty field or id 0 saves nothing and keeps the dialog open.
        if (!(fragment.renameEdit.getText().toString().equals("")) && fragment.id != 0) {
            fragment.dbHelper.updateTextContent(fragment.id, fragment.renameEdit.getText().toString());
            fragment.listener.onTextAdded(fragment.tag);
            fragment.dismiss();
        }
    }
}
