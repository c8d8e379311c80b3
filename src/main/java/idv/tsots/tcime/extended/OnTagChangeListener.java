/*
 * Callback with one hook that takes no arguments and one that receives a tag name.
 */
package idv.tsots.tcime.extended;

public interface OnTagChangeListener {
    public void onTagsChanged();
    public void onTextAdded(String name);
}
