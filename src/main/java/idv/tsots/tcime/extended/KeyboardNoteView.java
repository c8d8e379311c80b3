package idv.tsots.tcime.extended;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import idv.tsots.tcime.R;

/**
 * KeyboardNoteView hosts the inflated keyboard note layout.
 */
public class KeyboardNoteView extends LinearLayout {

  public KeyboardNoteView(Context context) {
    super(context);
    // layout container is this object (right now a LinearLayout).
    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the XML root's layout params are dropped. The MATCH_PARENT
    // params below size it inside this view.
    LinearLayout layout = (LinearLayout) li.inflate(R.layout.keyboard_note_layout, null);

    LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    
    this.addView(layout, params);
    
  }
  
}
