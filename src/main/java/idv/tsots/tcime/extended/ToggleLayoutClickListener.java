/*
 * Toggles the keyboard panel between contact mode and note mode, choosing the branch by the static
 * useContacts flag as it stands before the call. It also swaps the tapped button's icon.
 */
package idv.tsots.tcime.extended;

import android.view.View;
import android.widget.ImageButton;

import idv.tsots.tcime.R;

class ToggleLayoutClickListener implements View.OnClickListener {
    final ExtendedTCIME ime;

    ToggleLayoutClickListener(ExtendedTCIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // The cast means this listener may only be attached to an ImageButton.
        ImageButton imageButton = (ImageButton) v;
        if (!ExtendedTCIME.useContacts) {
            ime.setupContactMode();
            imageButton.setImageResource(R.drawable.ic_settings_language);
        } else {
            ime.setupNoteMode();
            imageButton.setImageResource(R.drawable.ic_menu_allfriends);
        }
    }
}
