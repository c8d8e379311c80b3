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
		final String[] cont = activity.getResources().getStringArray(R.array.people);
        final SharedPreferences pef;
        pef = activity.getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
        // Any column with no stored value is seeded as enabled, so on first use every box shows
        // checked.
        for(String s : cont){
        	if(!pef.contains(s))
        		pef.edit().putBoolean(s, true).commit();
        }
        // The dialog updates this array in place as boxes are toggled. The OK listener then reads
        // this same array.
        final boolean[] ischecked = new boolean[cont.length];
        for(int i=0; i<cont.length; i++){
        	if(pef.getBoolean(cont[i], false))
    			ischecked[i]=true;
        }
			new AlertDialog.Builder(activity)
			.setTitle(R.string.contact_column)
			.setMultiChoiceItems(cont, ischecked,
                       new ContactColumnChoiceListener(this)
					   )
			.setPositiveButton(android.R.string.ok,
					new ContactColumnsConfirmListener(this, ischecked, cont)
					)
			.setNegativeButton(android.R.string.cancel,
					new ContactColumnsCancelListener(this)
					)
			.show();
		return true;
	}
	
}
