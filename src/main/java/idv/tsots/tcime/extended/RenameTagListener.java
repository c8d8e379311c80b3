/*
 * The two callbacks the rename dialog fires: one when the tag list changes, and one with the shown
 * tag's new name.
 */
package idv.tsots.tcime.extended;

public interface RenameTagListener 
{
	public void onTagsChanged();
	
	public void onTextAdded(String newName);
}
