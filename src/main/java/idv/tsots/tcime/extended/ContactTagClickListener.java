/*
 * Handles a tap on a contact tag. It stores the tapped index in the static contactTagIndex and
 * redraws the tag row so the highlight moves. It then loads contacts for the button's label and
 * redraws the contact list so the loaded entries appear.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.Button;

class ContactTagClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;
    private final int index;
    public ContactTagClickListener(ExtendedTCIME ime, int index) {
        this.ime = ime;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Button btn = (Button) v;
        ExtendedTCIME.contactTagIndex = index;
        ime.contactTagAdapter.notifyDataSetChanged();
        ime.loadContacts(btn.getText().toString());
        ime.contactItemAdapter.notifyDataSetChanged();
        // The log reads selectedPeople[index], so the array must still have that entry when the
        // tap arrives.
        System.out.println("You click a contacttag, it's name: " + ime.selectedPeople[index]);
    }
}
