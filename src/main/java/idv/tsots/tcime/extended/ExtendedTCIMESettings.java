/*
 * Hosts the settings screen: a list of tags from the note database, plus a details pane that shows
 * the selected tag's notes in a fragment. Menu listeners and fragments call back through the
 * implemented interfaces. onTagsChanged requeries the shared tag cursor, and onTextAdded swaps the
 * details fragment. onCreate needs at least one tag, so it seeds a default one when the table is
 * empty.
 */
package idv.tsots.tcime.extended;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import idv.tsots.tcime.R;

public class ExtendedTCIMESettings extends Activity
	implements OnTagsChangedListener, OnTextAddedListener, RenameTagListener, OnTagChangeListener, OnUpdateTextListener {
	 
	private String label1, label2, label3;
    View detailsView;
	ListView tagListView;
	Cursor tagCursor;
	private NoteDatabase notesDb;
	/**
	 * Static, so the last selected tag outlives this activity instance and is visible to other
	 * classes in the package.
	 */
	static String selectedTag = null;
 
    @Override
    public void onTagsChanged() {
        // Requeries the cursor the list adapter already holds, so the list refreshes without a new
        // adapter.
        tagCursor.requery();
    }
 
    @Override
    public void onTextAdded(String tag) {
        // The fragment is only shown when the layout has a details pane; without one the call
        // changes nothing, selectedTag included.
        if (detailsView != null) {
            selectedTag = tag;
            TagDetailFragment fragment = TagDetailFragment.newInstance(tag);
            FragmentManager man = getFragmentManager();
            FragmentTransaction tran = man.beginTransaction();
            tran.replace(R.id.details, fragment);
            tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            tran.commit();
        }
    }
 
 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.extended_settings_main);
        this.getActionBar().show();
        
        label1 = getString(R.string.ET1);
        label2 = getString(R.string.ET2);
        label3 = getString(R.string.ET3);
        
        detailsView = this.findViewById(R.id.details);
        tagListView = (ListView)findViewById(R.id.ListView01);
        
        notesDb = new NoteDatabase(this);
        tagCursor = notesDb.getTags();
        startManagingCursor(tagCursor);
        SimpleCursorAdapter notesAdapter = new SimpleCursorAdapter(this,
        		android.R.layout.simple_list_item_1,
        		tagCursor,
                new String[] { "note_tag" },
                new int[] { android.R.id.text1 });
        tagListView.setAdapter(notesAdapter);
        tagListView.setOnItemClickListener(new TagItemClickListener(this));
 
        // After seeding, onTagsChanged requeries so that the cursor holds the new row before
        // moveToFirst.
        if (tagCursor.getCount() == 0) {
            notesDb.addTag(getResources().getString(R.string.default_db));
            onTagsChanged();
        }
 
        tagCursor.moveToFirst();
        // Column 1 of the first row selects the initial tag and shows its details.
        onTextAdded(selectedTag = tagCursor.getString(1));
    }
       
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.extended_settings_main_action, menu);
        
        (menu.findItem(R.id.new_tag)).setOnMenuItemClickListener(new AddTagMenuListener(this));
        (menu.findItem(R.id.del_tag)).setOnMenuItemClickListener(new DeleteTagMenuListener(this));
        (menu.findItem(R.id.rename_tag)).setOnMenuItemClickListener(new RenameTagMenuListener(this));
        (menu.findItem(R.id.user_ime)).setOnMenuItemClickListener(new ImeMenuClickListener(this));
        (menu.findItem(R.id.contact_column)).setOnMenuItemClickListener(new ContactColumnsMenuClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }
 
    @Override
    protected void onDestroy() {
        // Closes the database helper opened in onCreate.
        notesDb.close();
        super.onDestroy();
    }
}
