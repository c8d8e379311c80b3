/*
 * Dialog fragment for adding a tag by name, with save and exit buttons wired to
 * NewTagSaveClickListener and NewTagExitClickListener. It opens its own NoteDatabase in
 * onCreateView and shares it, the views and tagLimit with the save listener through package
 * fields. It closes the database in onDestroyView. The host activity must implement
 * OnTagsChangedListener, which the save listener notifies.
 */
package idv.tsots.tcime.extended;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import idv.tsots.tcime.R;

public class NewTagDialogFragment extends DialogFragment 
{
	private Button exitButton;
	Button saveButton;
	EditText nameInput;
	NoteDatabase database;
	/**
	 * This is the tag limit: once 12 or more tag rows are stored, the input and save button are
	 * locked.
	 */
	int tagLimit = 12;
	
	OnTagsChangedListener listener;
	
    @Override
    public void onAttach(Activity activity) 
    {
    	super.onAttach(activity);
    	try 
    	{
    		// Throws, naming the activity, when the activity does not implement
    		// OnTagsChangedListener.
    		listener = (OnTagsChangedListener) activity;
    	} 
    	catch (ClassCastException e) 
    	{
    		throw new ClassCastException(activity.toString() + " must implement OnTagsChangedListener");
    	}
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }  
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {    	
    	View v = inflater.inflate(R.layout.newtag, container, false);
    	
    	getDialog().setTitle(R.string.newtag);
    	
    	nameInput = (EditText) v.findViewById(R.id.et_tag_name);
        saveButton = (Button) v.findViewById(R.id.bt_save);
        exitButton = (Button) v.findViewById(R.id.bt_exit);
        
        database = new NoteDatabase(getActivity());
        
        // Existing tags are counted up front, so when the limit is already reached the dialog
        // opens locked, with the limit message in place of a name.
        Cursor tags = database.getTags();
        if(tags.getCount()>=tagLimit)
        {
        	// make it unable to input
        	saveButton.setEnabled(false);
        	nameInput.setEnabled(false);
        	nameInput.setText(R.string.limit3);
        }
        // Only the count is needed here, so the cursor is closed at once.
        tags.close();
        
        
        saveButton.setOnClickListener(new NewTagSaveClickListener(this)); 
        
        exitButton.setOnClickListener(new NewTagExitClickListener(this));       
        
        return v;
    }
    
    public void onDestroyView() 
    {
    	database.close();
    	super.onDestroyView();
    }   
    
}
