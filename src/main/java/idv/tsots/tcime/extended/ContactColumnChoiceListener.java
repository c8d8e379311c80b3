/*
 * Handles checkbox toggles in the contact-column dialog with an empty body, so the dialog alone
 * records each toggle in its checked array.
 */
package idv.tsots.tcime.extended;

import android.content.DialogInterface;

class ContactColumnChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final ContactColumnsMenuClickListener owner;

	ContactColumnChoiceListener(ContactColumnsMenuClickListener owner) {
	  this.owner = owner;
	}
	
	public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {

	}
}
