/*
 * Sets the tag at the picked spinner position as the rename target, reading _id and note_tag from
 * columns 0 and 1, and fills the name field with its current name.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.AdapterView;

class RenameTagSpinnerListener implements AdapterView.OnItemSelectedListener {

    final RenameTagDialogFragment dialog;

    RenameTagSpinnerListener(RenameTagDialogFragment dialog) {
        this.dialog = dialog;
    }


	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		dialog.tagCursor.moveToPosition(pos);
		dialog.selectedTagId = dialog.tagCursor.getInt(0);
		dialog.selectedTagName = dialog.tagCursor.getString(1);
		dialog.nameInput.setText(dialog.selectedTagName);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	
	}
}
