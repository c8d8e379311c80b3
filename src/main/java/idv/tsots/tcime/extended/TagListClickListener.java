/*
 * Handles a tap on a note tag. It stores the index in tagIndex and redraws the tag row so the
 * highlight moves. It then loads notes for the button's label and redraws the note list.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.Button;

class TagListClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;
    private final int index;
    public TagListClickListener(ExtendedTCIME ime, int index) {
        this.ime = ime;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final Button btn = (Button) v;
        ExtendedTCIME.tagIndex = index;
        ime.noteTagAdapter.notifyDataSetChanged();
        ime.loadNotes(btn.getText().toString());
        ime.noteItemAdapter.notifyDataSetChanged();
        // The log reads tagList.get(index), so tagList needs more than index entries or this line
        // throws after the notes have loaded.
        System.out.println("You click a tag, it's name: " + ExtendedTCIME.tagList.get(index));

    }
}
