/*
 * Shows the notes of one tag, taken from the TAG intent extra, in a fragment that fills the whole
 * content area. Each onTextAdded call replaces that fragment, so later callbacks swap in another
 * tag's details.
 */
package idv.tsots.tcime.extended;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class DetailsActivity extends Activity implements OnTextAddedListener, OnUpdateTextListener {
    
	private String tag;
	 
    @Override
    public void onTextAdded(String tag) {
        TagDetailFragment fragment = TagDetailFragment.newInstance(tag);
        FragmentManager man = getFragmentManager();
        FragmentTransaction tran = man.beginTransaction();
        tran.replace(android.R.id.content, fragment);
        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        tran.commit();
    }
 
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	tag = getIntent().getStringExtra("TAG");
    	// Shows the starting tag through the same path that later callbacks use.
    	onTextAdded(tag);
    }
}
