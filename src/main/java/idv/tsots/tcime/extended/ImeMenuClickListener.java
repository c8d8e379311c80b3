/*
 * Shows a list dialog of the enabled input methods when a menu item is chosen, and passes their
 * ids to ImeChoiceClickListener, which saves the one picked.
 */
package idv.tsots.tcime.extended;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import idv.tsots.tcime.R;

import java.util.List;

class ImeMenuClickListener implements MenuItem.OnMenuItemClickListener {
    ExtendedTCIMESettings activity;

    ImeMenuClickListener(ExtendedTCIMESettings activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem item) {
	  	InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		final List<InputMethodInfo> imArry = imm.getEnabledInputMethodList();
		// imStr and imidStr are parallel arrays, so index i holds the label and the id of the same
		// input method.
		final String[] imStr = new String[imArry.size()];
		final String[] imidStr = new String[imArry.size()];
		for(int i=0; i<imArry.size(); i++){
			imStr[i] = imArry.get(i).loadLabel(activity.getPackageManager()).toString();
			// Builds "package/class" with the package prefix removed from the service name; for
			// example, package com.x and service com.x.Ime give "com.x/.Ime".
			imidStr[i] = imArry.get(i).getPackageName()+ "/" + imArry.get(i).getServiceName().replace(imArry.get(i).getPackageName(), "");
		}
		new AlertDialog.Builder(activity)
			.setTitle(R.string.user_ime)
			.setItems(imStr, new ImeChoiceClickListener(this, imidStr))
			.show();
     	return true;
    }
}
