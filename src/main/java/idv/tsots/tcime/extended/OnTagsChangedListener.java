/*
 * Callback that a host activity implements to learn that a tag was added.
 */
package idv.tsots.tcime.extended;

public interface OnTagsChangedListener 
{
	public void onTagsChanged();
}
