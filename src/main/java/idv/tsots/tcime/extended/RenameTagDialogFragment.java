/*
 * Dialog fragment for renaming a tag, with a spinner of every tag, a field for the new name, and
 * save and exit buttons. onCreateView opens a NoteDatabase and fills the spinner through loadTags.
 * RenameTagSpinnerListener records the picked row in selectedTagId and selectedTagName, and
 * RenameTagSaveClickListener does the rename. originalTagName holds the tag that the caller is
 * showing, so the save listener can tell the activity when that tag's name changes. The host
 * activity must implement RenameTagListener.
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
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import idv.tsots.tcime.R;

public class RenameTagDialogFragment extends DialogFragment 
{
	private Button exitButton;
	private Button saveButton;
	EditText nameInput;
	NoteDatabase database;
	private Spinner tagSpinner;
	/**
	 * The save listener opens and closes textCursor, while tagCursor lives until onDestroyView or
	 * the next loadTags.
	 */
	Cursor tagCursor, textCursor;
	int selectedTagId;
	String selectedTagName, originalTagName;
	
	RenameTagListener listener;
	
	public static RenameTagDialogFragment newInstance(String curtag) {
	    RenameTagDialogFragment f = new RenameTagDialogFragment();

	    // Supply the current tag name as an argument.
	    Bundle args = new Bundle();
	    args.putString("CurTagRen", curtag);
	    f.setArguments(args);

	    return f;
	}
	
	final void loadTags()
	{
    	// This runs again after each rename, so the earlier cursor is closed before the spinner
    	// gets a new one.
    	if (tagCursor != null) tagCursor.close();
    	tagCursor = database.getTags();
    	SimpleCursorAdapter Adapter = new SimpleCursorAdapter(getActivity(),
								      android.R.layout.simple_spinner_dropdown_item,
								      tagCursor,
								      new String[] {"note_tag"},
								      new int[] {android.R.id.text1});

    	tagSpinner.setAdapter(Adapter);
	}
	
    @Override
    public void onAttach(Activity activity) 
    {
    	super.onAttach(activity);
    	try 
    	{
    		listener = (RenameTagListener) activity;
    	} 
    	catch (ClassCastException e) 
    	{
    		// Throws, naming the activity, when the activity does not implement RenameTagListener.
    		throw new ClassCastException(activity.toString() + " must implement RenameTagListener");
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
    	View v = inflater.inflate(R.layout.renametag, container, false);
    	
    	getDialog().setTitle(R.string.remanetag);
    	
    	tagSpinner = (Spinner) v.findViewById(R.id.sp_tagList);
    	nameInput = (EditText) v.findViewById(R.id.et_tagNewName);
        saveButton = (Button) v.findViewById(R.id.bt_ok);
        exitButton = (Button) v.findViewById(R.id.bt_exit);
        
        // Falls back to "error" when no argument was supplied.
        originalTagName = getArguments().getString("CurTagRen", "error");
        
        database = new NoteDatabase(getActivity());
        loadTags();
        
        tagSpinner.setOnItemSelectedListener(new RenameTagSpinnerListener(this));
        
        saveButton.setOnClickListener(new RenameTagSaveClickListener(this));
        
        exitButton.setOnClickListener(new RenameTagExitClickListener(this));
        
        return v;
    }    
    
    public void onDestroyView() 
    {
    	// Assumes onCreateView has set tagCursor.
    	tagCursor.close();
    	database.close();
    	super.onDestroyView();
    }
    
}
