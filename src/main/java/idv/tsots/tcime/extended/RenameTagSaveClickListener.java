/*
 * Renames the selected tag, then refreshes the activity and the spinner. It then moves each text
 * from the old name to the new one so the texts stay attached to the tag.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class RenameTagSaveClickListener implements View.OnClickListener {

    final RenameTagDialogFragment dialog;

    RenameTagSaveClickListener(RenameTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) 
    {
    	if(!dialog.nameInput.getText().toString().equals(""))  // To avoid blank input
    	{
    		dialog.database.renameTag(dialog.selectedTagId, dialog.nameInput.getText().toString());
    		
    		dialog.listener.onTagsChanged();
    		dialog.loadTags();
    		
    		// Texts are looked up by the old name held in selectedTagName, and each one is then
    		// rewritten to the new name.
    		dialog.textCursor = dialog.database.getTexts(dialog.selectedTagName);
    		dialog.textCursor.moveToFirst();
    		for(int i=0; i<dialog.textCursor.getCount(); i++)
    		{
    			int textId = dialog.textCursor.getInt(0);
    			dialog.database.moveText(textId, dialog.nameInput.getText().toString());
    			dialog.textCursor.moveToNext();
    		}
    		dialog.textCursor.close();
    		
    		// When the renamed tag is the one the caller shows, the activity gets the new name and
    		// originalTagName follows it, so a later rename of that tag still matches.
    		if(dialog.selectedTagName.equals(dialog.originalTagName))
    		{
    			dialog.listener.onTextAdded(dialog.nameInput.getText().toString());
    			dialog.originalTagName = dialog.nameInput.getText().toString();
    		}
    		
    	}
    }
}
