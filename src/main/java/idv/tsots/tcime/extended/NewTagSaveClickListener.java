/*
 * Saves the typed tag name and tells the activity that tags changed. It then either clears the
 * field for another entry or locks the dialog once the tag count reaches tagLimit.
 */
package idv.tsots.tcime.extended;

import android.database.Cursor;
import android.view.View;

import idv.tsots.tcime.R;

class NewTagSaveClickListener implements View.OnClickListener {

    final NewTagDialogFragment dialog;

    NewTagSaveClickListener(NewTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) 
    {
    	// Only an exactly empty string is skipped, so a name made of spaces is still saved.
    	if(!dialog.nameInput.getText().toString().equals(""))  // To avoid blank input
    	{
    		dialog.database.addTag(dialog.nameInput.getText().toString());
        	
        	dialog.listener.onTagsChanged();
        	
        	// Tags are counted again after the insert, so the twelfth tag locks the dialog at
        	// once.
        	Cursor tags = dialog.database.getTags();
        	if(tags.getCount()>=dialog.tagLimit)
            {
            	// make it unable to input
            	dialog.saveButton.setEnabled(false);
            	dialog.nameInput.setEnabled(false);
            	dialog.nameInput.setText(R.string.limit3);
            }
        	else
        	{
        		dialog.nameInput.setText("");
        	}	
        	tags.close();
    	}
    }
}
