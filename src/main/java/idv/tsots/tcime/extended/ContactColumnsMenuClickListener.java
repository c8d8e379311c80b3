/*
 * Shows the contact-column picker when a menu item is chosen. It first seeds any missing
 * preferences, then reads the current choices into an array and hands that one array to both the
 * dialog and its confirm listener.
 */
package idv.tsots.tcime.extended;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import idv.tsots.tcime.R;

class ContactColumnsMenuClickListener implements MenuItem.OnMenuItemClickListener {
	ExtendedTCIMESettings activity;

	ContactColumnsMenuClickListener(ExtendedTCIMESettings activity) {
	  this.activity = activity;
	}

	public boolean onMenuItemClick(MenuItem item) {
		final String[] columns = activity.getResources().getStringArray(R.array.people);
        final SharedPreferences prefs;
        prefs = activity.getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
        // Column names not yet stored default to true, so on first open every column shows as
        // checked.
        for(String s : columns){
        	if(!prefs.contains(s))
        		prefs.edit().putBoolean(s, true).commit();
        }
        // The dialog and ContactColumnsConfirmListener share this array, so the toggles made in
        // the dialog are what OK saves.
        final boolean[] checked = new boolean[columns.length];
        for(int i=0; i<columns.length; i++){
        	if(prefs.getBoolean(columns[i], false))
    			checked[i]=true;
        }
			new AlertDialog.Builder(activity)
			.setTitle(R.string.contact_column)
			.setMultiChoiceItems(columns, checked,
                       new ContactColumnChoiceListener(this)
					   )
			.setPositiveButton(android.R.string.ok,
					new ContactColumnsConfirmListener(this, checked, columns)
					)
			.setNegativeButton(android.R.string.cancel,
					new ContactColumnsCancelListener(this)
					)
			.show();
		// Returning true marks the menu click as handled.
		return true;
	}
	
}
