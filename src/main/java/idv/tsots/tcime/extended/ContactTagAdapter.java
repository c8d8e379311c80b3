/*
 * Feeds a list-type view with one gray button per name in the IME's selectedPeople array. Each
 * button carries a ContactTagClickListener for its position. That listener rewrites the static
 * contactTagIndex, and getView reads that index to choose the white entry.
 */
package idv.tsots.tcime.extended;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import idv.tsots.tcime.R;

/**
 * Row of contact tag buttons built from selectedPeople. The entry at contactTagIndex gets white
 * text.
 */
class ContactTagAdapter extends BaseAdapter {
    final ExtendedTCIME ime;
    private Context context;

    public ContactTagAdapter(ExtendedTCIME ime,
                      Context ctx)
    {
        this.ime = ime;
        context = ctx;
    }
    @Override
    public int getCount() {
        // The count is read from selectedPeople on each call, so replacing the array and calling
        // notifyDataSetChanged resizes the row; a null array would throw here.
        return ime.selectedPeople.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the name; the name comes only from selectedPeople.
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
            // Width is 120 times ExtendedTCIME.density, truncated to int (1.5 gives 180 px), and
            // height is the extended_tag_height dimension in pixels.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (120 * ExtendedTCIME.density),
                    context.getResources().getDimensionPixelSize(R.dimen.extended_tag_height)));        } else {
            view = (Button) convertView;
        }


        view.setText(ime.selectedPeople[position]);
        if (position == ExtendedTCIME.contactTagIndex)
            view.setTextColor(Color.WHITE);
        else
            view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.GRAY);
        view.setId(position);

        // A fresh listener is bound on every call, so a recycled button reports its new position
        // rather than the one it first showed.
        view.setOnClickListener(new ContactTagClickListener(ime, position));
        view.setSingleLine();

        return view;
    }
}
