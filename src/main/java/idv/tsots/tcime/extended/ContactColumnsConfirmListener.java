/*
 * Saves the contact-column choices when OK is pressed in the dialog, writing one boolean per
 * column name into the "ContactsColumns" preferences file.
 */
package idv.tsots.tcime.extended;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ContactColumnsConfirmListener implements DialogInterface.OnClickListener {
    final ContactColumnsMenuClickListener owner;
    /**
     * This is the same array the dialog toggles, and its indexes match columns, so checked[i] is
     * the choice for columns[i].
     */
    final boolean[] checked;
    final String[] columns;

    ContactColumnsConfirmListener(ContactColumnsMenuClickListener owner, boolean[] checked, String[] columns) {
        this.owner = owner;
        this.checked = checked;
        this.columns = columns;
    }

    public void onClick(DialogInterface dialog, int id) {

            final SharedPreferences prefs;
		    prefs = owner.activity.getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
            // Each column gets its own edit and commit, and an unchecked column is stored as false
            // rather than removed.
            for(int i=0; i<checked.length; i++){
            	if(checked[i])
            		prefs.edit().putBoolean(columns[i], true).commit();
            	else
            		prefs.edit().putBoolean(columns[i], false).commit();
            }
    }
}
