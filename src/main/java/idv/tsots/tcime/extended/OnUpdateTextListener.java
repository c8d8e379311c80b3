/*
 * Single-method callback that receives a tag name as a String.
 */
package idv.tsots.tcime.extended;

public interface OnUpdateTextListener {
    public void onTextAdded(String newTag);
}
