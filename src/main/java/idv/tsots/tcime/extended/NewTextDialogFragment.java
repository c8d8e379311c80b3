/*
 * Dialog fragment for adding a text entry under one tag, reusing the new-tag layout with its own
 * title and hint. newInstance stores the tag in the arguments, and onCreateView reads it back and
 * opens a NoteDatabase. It also wires save and exit listeners, which reach the database, the input
 * and the listener through package fields. The host activity must implement OnTextAddedListener,
 * and the database is closed in onDestroyView.
 */
package idv.tsots.tcime.extended;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import idv.tsots.tcime.R;

public class NewTextDialogFragment extends DialogFragment 
{
	String tagName;
	private String title;
	private Button exitButton;
	Button saveButton;
	EditText nameInput;
	NoteDatabase database;
	
	OnTextAddedListener listener;
	
	public static NewTextDialogFragment newInstance(String tagName) {
	    NewTextDialogFragment f = new NewTextDialogFragment();

	    // Supply the tag name as an argument.
	    Bundle args = new Bundle();
	    // onCreateView reads this back under the same key, defaulting to "error" when it is
	    // missing.
	    args.putString("TextTag", tagName);
	    f.setArguments(args);

	    return f;
	}
	
    @Override
    public void onAttach(Activity activity) 
    {
    	super.onAttach(activity);
    	try 
    	{
    		listener = (OnTextAddedListener) activity;
    	} 
    	catch (ClassCastException e) 
    	{
    		// Throws, naming the activity, when the activity does not implement
    		// OnTextAddedListener.
    		throw new ClassCastException(activity.toString() + " must implement OnTextAddedListener");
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

    	nameInput = (EditText) v.findViewById(R.id.et_tag_name);
        saveButton = (Button) v.findViewById(R.id.bt_save);
        exitButton = (Button) v.findViewById(R.id.bt_exit);
        
        title = getString(R.string.newtext);
        
        database = new NoteDatabase(getActivity());
        
        tagName = getArguments().getString("TextTag", "error");
        
    	// The title is the newtext string followed by the tag in quotes; for example, tag Work
    	// gives that string then " 'Work' :".
    	getDialog().setTitle(title + " '" + tagName + "' :");
    	
    	nameInput.setHint(R.string.newtext_hint);
    	
        saveButton.setOnClickListener(new NewTextSaveClickListener(this)); 
        
        exitButton.setOnClickListener(new NewTextExitClickListener(this));       
        
        return v;
    }  
    
    public void onDestroyView() 
    {
    	database.close();
    	super.onDestroyView();
    }   
    
}
