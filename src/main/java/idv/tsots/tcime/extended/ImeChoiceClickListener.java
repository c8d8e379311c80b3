/*
 * Stores the id of the input method picked in the list dialog under key "IME" in the "userIME"
 * preferences; which indexes imeIds in the same order as the labels shown.
 */
package idv.tsots.tcime.extended;

import android.content.Context;
import android.content.DialogInterface;

class ImeChoiceClickListener implements DialogInterface.OnClickListener {

    final ImeMenuClickListener imeChooser;
    final String[] imeIds;

    ImeChoiceClickListener(ImeMenuClickListener imeChooser, String[] imeIds) {
        this.imeChooser = imeChooser;
        this.imeIds = imeIds;
    }

    public void onClick(DialogInterface dialog, int which) {
  		imeChooser.activity.getSharedPreferences("userIME", Context.MODE_PRIVATE).edit().putString("IME", imeIds[which]).commit();						
   	}
  }
