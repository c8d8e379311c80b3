/*
 * Copies the row at the chosen spinner position into the dialog's selectedId and selectedName. It
 * reads columns 0 and 1 of the tag cursor, which are _id and note_tag.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.AdapterView;

class DeleteTagSpinnerListener implements AdapterView.OnItemSelectedListener 
{
	final DeleteTagDialogFragment dialog;

    DeleteTagSpinnerListener(DeleteTagDialogFragment dialog) {
        this.dialog = dialog;
    }


	public void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) 
	{
		dialog.tagCursor.moveToPosition(pos);
		dialog.selectedId = dialog.tagCursor.getInt(0);
		dialog.selectedName = dialog.tagCursor.getString(1);
	}


	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
