/*
 * Handles a tap in the activity's tag list. It highlights the tapped row, stores its tag in
 * selectedTag, and shows that tag's texts either in place or in DetailsActivity.
 */
package idv.tsots.tcime.extended;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import idv.tsots.tcime.R;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final ExtendedTCIMESettings activity;

    TagItemClickListener(ExtendedTCIMESettings activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The list view's tag holds the last highlighted row, so clearing it first keeps only one
    	// row highlighted.
    	if(activity.tagListView.getTag()!=null)
    		((View)activity.tagListView.getTag()).setBackgroundDrawable(null);
    	activity.tagListView.setTag(view);
        view.setBackgroundResource(R.drawable.blue);
        activity.tagCursor.moveToPosition(position);
        String tag = activity.tagCursor.getString(1);
        ExtendedTCIMESettings.selectedTag = tag;
        // When the activity has a details view, the tag is shown in place through onTextAdded;
        // otherwise it is passed to DetailsActivity in the "TAG" extra.
        if(activity.detailsView != null)
            activity.onTextAdded(tag);
        else {
    		Intent intent = new Intent();
    		intent.setClass(activity, DetailsActivity.class);
    		intent.putExtra("TAG", tag);
    		activity.startActivity(intent);
        }
    }

}
