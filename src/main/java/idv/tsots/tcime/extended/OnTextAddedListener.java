/*
 * Callback that a host activity implements to learn that text was added under the given tag.
 */
package idv.tsots.tcime.extended;

public interface OnTextAddedListener 
{
	public void onTextAdded(String tag);
}
