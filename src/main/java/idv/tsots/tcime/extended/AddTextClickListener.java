/*
 * Opens the add-text dialog for the tag that the detail fragment shows, once its add button is
 * clicked.
 */
package idv.tsots.tcime.extended;

import android.view.View;

class AddTextClickListener implements View.OnClickListener 
{
	final TagDetailFragment fragment;

    AddTextClickListener(TagDetailFragment fragment) 
    {
        this.fragment = fragment;
    }

	public void onClick(View v) 
	{
		NewTextDialogFragment NTdialog = NewTextDialogFragment.newInstance(fragment.tagName);
	    NTdialog.show(fragment.getFragmentManager(), "newtextdialog");		
	}
}
