/*
 * Dialog fragment that lists every stored tag in a spinner and has two buttons, one for delete and
 * one that dismisses. onCreateView opens a NoteDatabase, fills the spinner through loadTags, and
 * wires a spinner listener that writes the chosen row's id and name into selectedId and
 * selectedName. The host activity must implement OnTagChangeListener. The tag cursor and database
 * opened in onCreateView are closed again in onDestroyView.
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
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import idv.tsots.tcime.R;

public class DeleteTagDialogFragment extends DialogFragment
{
	private Spinner tagSpinner;
	private Button deleteButton, cancelButton;
	Cursor tagCursor, textCursor;
	int selectedId;
	String selectedName;
	NoteDatabase database;
	String tagName;
	
	OnTagChangeListener listener;
	
	public static DeleteTagDialogFragment newInstance(String curtag) {
	    DeleteTagDialogFragment f = new DeleteTagDialogFragment();

	    // Supply the current tag name as an argument.
	    Bundle args = new Bundle();
	    // This key stores the current tag name, and onCreateView reads it back into tagName, using
	    // "error" when it is absent.
	    args.putString("CurTagDel", curtag);
	    f.setArguments(args);

	    return f;
	}
	
	final void loadTags()
	{
    	// Any earlier cursor is closed before it is replaced, so reloading does not leave the old
    	// one open; the adapter maps note_tag into each dropdown row's text1.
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
    		// Throws at once, naming the activity, when the activity does not implement
    		// OnTagChangeListener.
    		listener = (OnTagChangeListener) activity;
    	} 
    	catch (ClassCastException e) 
    	{
    		throw new ClassCastException(activity.toString() + " must implement OnTagChangeListener");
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
    	View v = inflater.inflate(R.layout.deltag, container, false);
    	
        getDialog().setTitle(R.string.deltag);
        
    	tagSpinner = (Spinner) v.findViewById(R.id.Spinner01);
        deleteButton = (Button) v.findViewById(R.id.Button021);
        cancelButton = (Button) v.findViewById(R.id.Button022);
        
        tagName = getArguments().getString("CurTagDel", "error");
        
        // The database must be set before loadTags, which reads from it.
        database = new NoteDatabase(getActivity());
        
        loadTags();
        
        tagSpinner.setOnItemSelectedListener(new DeleteTagSpinnerListener(this));
        
        deleteButton.setOnClickListener(new DeleteTagClickListener(this));
        
        cancelButton.setOnClickListener(new DismissClickListener(this));
        
        return v;
    }
    
    public void onDestroyView() 
    {
    	// Assumes onCreateView has run, since tagCursor is only set there.
    	tagCursor.close();
    	database.close();
    	super.onDestroyView();
    }
}
