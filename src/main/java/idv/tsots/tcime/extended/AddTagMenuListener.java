/*
 * Settings-menu handler that opens a NewTagDialogFragment through the settings activity's fragment
 * manager under the "newdialog" tag, and returns true so the menu treats the click as handled.
 */
package idv.tsots.tcime.extended;

import android.app.DialogFragment;
import android.view.MenuItem;

class AddTagMenuListener implements MenuItem.OnMenuItemClickListener {
    final ExtendedTCIMESettings settings;

    AddTagMenuListener(ExtendedTCIMESettings settings) {
        this.settings = settings;
    }

    public boolean onMenuItemClick(MenuItem item) {
        DialogFragment newFragment = new NewTagDialogFragment();
        newFragment.show(settings.getFragmentManager(), "newdialog");
        return true;
    }
}
