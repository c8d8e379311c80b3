/*
 * Fragment showing the texts of one tag. newInstance stores the tag name, and onCreateView opens a
 * NoteDatabase, queries that tag's texts, and lists their note_text values under a title holding
 * the tag. Tapping a row goes through TextItemClickListener, which reads textCursor and fills
 * selectedTextId and selectedText. The add button goes through AddTextClickListener, which reads
 * tagName. The cursor and the database are closed in onDestroyView.
 */
package idv.tsots.tcime.extended;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import idv.tsots.tcime.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class TagDetailFragment extends Fragment
{
	private TextView titleView;
	private ImageButton addButton;
	private ListView textList;
	private NoteDatabase database;
	Cursor textCursor;
	String tagName, selectedText;
	int selectedTextId;

	public static TagDetailFragment newInstance(String tagName) {
	    TagDetailFragment f = new TagDetailFragment();

	    // Supply the tag name as an argument.
	    Bundle args = new Bundle();
	    args.putString("TagName", tagName);
	    f.setArguments(args);

	    return f;
	}
	

	
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.tag_detail_fragment, container, false);
		
		titleView = (TextView) v.findViewById(R.id.TextView);
	    addButton = (ImageButton) v.findViewById(R.id.ImageButton);
	    textList = (ListView) v.findViewById(R.id.lv_detailList);
		
		database = new NoteDatabase(getActivity());
		
		// Falls back to "error" when no tag argument was given, so the list then shows texts
		// stored under that name.
		tagName = getArguments().getString("TagName", "error");
		
		// The adapter and the item listener both use this cursor, so it stays open until
		// onDestroyView.
		textCursor = database.getTexts(tagName);
    	final SimpleCursorAdapter textAdapter = new SimpleCursorAdapter(getActivity(),
									      android.R.layout.simple_list_item_1,
									      textCursor,
									      new String[] {"note_text"},
									      new int[] {android.R.id.text1});
    	
		titleView.setText(tagName);

    	textList.setAdapter(textAdapter);
    	
    	textList.setOnItemClickListener(new TextItemClickListener(this));
    	
		addButton.setOnClickListener(new AddTextClickListener(this));
		
		return v;
	}
	
    public void onDestroyView() 
    {
    	textCursor.close();
    	database.close();
    	super.onDestroyView();
    }
}
