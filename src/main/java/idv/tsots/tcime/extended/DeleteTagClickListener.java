/*
 * Runs the confirm step of the tag-deletion dialog. It deletes the chosen tag and makes sure at
 * least one tag remains. It then tells the listener and reloads the dialog's tag list. If the
 * deleted tag was the one in use, it moves tagName to the first remaining tag. Last, it deletes
 * the texts stored under the deleted tag's name. All state lives in the dialog's fields, so
 * selectedId, selectedName and tagName must be set before the tap.
 */
package idv.tsots.tcime.extended;

import android.database.Cursor;
import android.view.View;

import idv.tsots.tcime.R;

/**
 * Handles the confirm tap of a DeleteTagDialogFragment by deleting its selected tag and every text
 * stored under it.
 */
class DeleteTagClickListener implements View.OnClickListener {
    final DeleteTagDialogFragment dialog;

    DeleteTagClickListener(DeleteTagDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View aView) {
        dialog.database.deleteTag(dialog.selectedId);            // Remove selected tag
        // This cursor is used only for its count, and it is closed right after.
        Cursor tags = dialog.database.getTags();
        if (tags.getCount() == 0) {        // If all tags have been deleted, add default tag
            dialog.database.addTag(dialog.getResources().getString(R.string.default_db));

        }
        tags.close();
        dialog.listener.onTagsChanged();
        dialog.loadTags();
        if (dialog.selectedName.equals(dialog.tagName)) { //If deleted tag was selected ime tag, change selection
            // Falls back to the first row of the cursor that loadTags just reloaded. The
            // default-tag step above keeps that list from being empty.
            dialog.tagCursor.moveToFirst();
            String newSelection = dialog.tagCursor.getString(1);
            dialog.listener.onTextAdded(newSelection);
            dialog.tagName = newSelection;

        }
        // The texts are found by selectedName, the name of the tag deleted above, not by its id.
        dialog.textCursor = dialog.database.getTexts(dialog.selectedName);
        dialog.textCursor.moveToFirst();
        // The loop runs count times with moveToNext, so it depends on moveToFirst above. When no
        // texts match, the count is 0 and nothing is deleted.
        for (int i = 0; i < dialog.textCursor.getCount(); i++) { //Remove all texts from deleted tag
            // Column 0 of each text row is taken as the id passed to deleteText.
            int toDelete = dialog.textCursor.getInt(0);
            dialog.database.deleteText(toDelete);
            dialog.textCursor.moveToNext();
        }
        dialog.textCursor.close();
    }
}
