/*
 * Menu-item handler that opens a RenameTagDialogFragment for the value
 * ExtendedTCIMESettings.selectedTag holds at click time, shown under "renamedialog", and returns
 * true to consume the click.
 */
package idv.tsots.tcime.extended;

import android.app.DialogFragment;
import android.view.MenuItem;

class RenameTagMenuListener implements MenuItem.OnMenuItemClickListener {
    final ExtendedTCIMESettings settings;

    RenameTagMenuListener(ExtendedTCIMESettings settings) {
        this.settings = settings;
    }

    public boolean onMenuItemClick(MenuItem item) {
        DialogFragment newFragment = RenameTagDialogFragment.newInstance(
                ExtendedTCIMESettings.selectedTag);
        newFragment.show(settings.getFragmentManager(), "renamedialog");
        return true;
    }
}
