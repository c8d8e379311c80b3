/*
 * Opens the edit dialog for a tapped text. It first reads the text's _id and note_text from
 * columns 0 and 1 of the fragment's cursor and stores them on the fragment.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.AdapterView;

class TextItemClickListener implements AdapterView.OnItemClickListener 
{
	final TagDetailFragment fragment;

    TextItemClickListener(TagDetailFragment fragment) 
    {
        this.fragment = fragment;
    }


	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		fragment.textCursor.moveToPosition(position);
    	fragment.selectedTextId = fragment.textCursor.getInt(0);
    	fragment.selectedText = fragment.textCursor.getString(1); 
        EditTextDialogFragment edf = EditTextDialogFragment.newInstance(fragment.selectedTextId, fragment.tagName, fragment.selectedText);
        edf.show(fragment.getFragmentManager(), "edittextdialog");
	}
}
