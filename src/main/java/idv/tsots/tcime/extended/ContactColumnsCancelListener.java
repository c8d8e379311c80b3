/*
 * Acts as the cancel button of the contact-column dialog, and its empty body leaves the saved
 * column preferences as they were.
 */
package idv.tsots.tcime.extended;

import android.content.DialogInterface;

class ContactColumnsCancelListener implements DialogInterface.OnClickListener {
    final ContactColumnsMenuClickListener owner;
  
	ContactColumnsCancelListener(ContactColumnsMenuClickListener owner) {
	  this.owner = owner;
	}
	
    public void onClick(DialogInterface dialog, int id) {
    }
}
