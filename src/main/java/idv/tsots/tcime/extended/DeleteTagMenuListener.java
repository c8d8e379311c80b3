/*
 * Menu-item handler that opens a DeleteTagDialogFragment for whatever
 * ExtendedTCIMESettings.selectedTag holds at click time, shown under "deldialog", and returns true
 * to consume the click.
 */
package idv.tsots.tcime.extended;

import android.app.DialogFragment;
import android.view.MenuItem;

class DeleteTagMenuListener implements MenuItem.OnMenuItemClickListener {
    final ExtendedTCIMESettings settings;

    DeleteTagMenuListener(ExtendedTCIMESettings settings) {
        this.settings = settings;
    }

    public boolean onMenuItemClick(MenuItem item) {
        DialogFragment newFragment = DeleteTagDialogFragment.newInstance(ExtendedTCIMESettings.selectedTag);
        newFragment.show(settings.getFragmentManager(), "deldialog");
        return true;
    }
}
