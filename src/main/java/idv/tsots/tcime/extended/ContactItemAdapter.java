/*
 * Shows one button per contact row in a list or grid. The names and values come from static arrays
 * held by ExtendedTCIME. getCount and getView index those arrays in parallel. Each button gets a
 * ContactItemClickListener carrying its position, so a tap commits the value at that index through
 * the input method's connection. A recycled button is reused as it is, and only its text, colours,
 * id and listener are reset.
 */
package idv.tsots.tcime.extended;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * Shows contactNameArray entries as buttons. Tapping one commits the contactDataArray entry at the
 * same index.
 */
class ContactItemAdapter extends BaseAdapter {
    /**
     * Passed on to every click listener so a tap can reach the current input connection.
     */
    final ExtendedTCIME ime;
    private Context context;

    public ContactItemAdapter(ExtendedTCIME ime,
                              Context ctx)
    {
        this.ime = ime;
        context = ctx;
    }
    @Override
    public int getCount() {
        // The count comes from contactDataArray while getView reads contactNameArray, so both
        // arrays need the same length.
        return ExtendedTCIME.contactDataArray.length;
    }
    @Override
    public Object getItem(int position) {
        // Item and id are both the position, because the adapter holds no row objects of its own
        // and reads the static arrays directly.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent)
    {
        Button view;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            view = new Button(context);
            // 155 dp converted with the stored density, e.g. 310 px at density 2.0.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (155 * ExtendedTCIME.density),
                    ViewGroup.LayoutParams.MATCH_PARENT));        } else {
            // A recycled button keeps the layout params it got when it was made, so the width is
            // fixed at creation.
            view = (Button) convertView;
        }
        view.setText(ExtendedTCIME.contactNameArray[position]);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.LEFT);
        // The view id becomes the row index, e.g. the third button has id 2.
        view.setId(position);

        // A listener is set on every call so a recycled button commits the position it now shows.
        view.setOnClickListener(new ContactItemClickListener(ime, position));
        view.setSingleLine();

        return view;
      }
}
