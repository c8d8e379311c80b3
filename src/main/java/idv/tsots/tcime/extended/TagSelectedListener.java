/*
 * Spinner listener that stores the picked tag name in the dialog's selectedTag, which
 * MoveClickListener later passes to moveText.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.AdapterView;

class TagSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditTextDialogFragment fragment;

    TagSelectedListener(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
        // Spinner positions must line up with cursor rows; position 2 reads column 1 of the third
        // row.
        fragment.cursor.moveToPosition(position);
        fragment.selectedTag = (fragment.cursor.getString(1));
    }

    /**
     * With nothing selected, the previous selectedTag stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
