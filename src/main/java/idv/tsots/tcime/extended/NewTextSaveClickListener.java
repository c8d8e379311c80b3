/*
 * Adds the typed text under the dialog's tag, clears the field for the next entry, and tells the
 * activity which tag gained text. Exactly empty input is ignored.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class NewTextSaveClickListener implements View.OnClickListener {

    final NewTextDialogFragment dialog;

    NewTextSaveClickListener(NewTextDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) 
    {
    	if(!dialog.nameInput.getText().toString().equals(""))  // To avoid blank input
    	{
    		dialog.database.addText(dialog.tagName, dialog.nameInput.getText().toString());
    		
    		dialog.nameInput.setText("");
        	
        	dialog.listener.onTextAdded(dialog.tagName);
    	}
    }
}
