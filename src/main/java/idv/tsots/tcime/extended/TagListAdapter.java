/*
 * Feeds a list-type view with one gray button per entry of the static ExtendedTCIME.tagArray. Each
 * button carries a TagListClickListener for its position. That listener rewrites the static
 * tagIndex, and getView reads that index to choose the white entry.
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

class TagListAdapter extends BaseAdapter {
    final ExtendedTCIME ime;
    private Context context;

    public TagListAdapter(ExtendedTCIME ime,
                Context ctx)
    {
        this.ime = ime;
        context = ctx;
    }
    @Override
    public int getCount() {
        // Count follows tagArray's current length on each call; a null array throws.
        return ExtendedTCIME.tagArray.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the boxed position; tag names come only from tagArray.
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
            // Width is 120 times density, truncated (2.0 gives 240 px), and height is the
            // extended_tag_height dimension.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (120 * ExtendedTCIME.density),
                    context.getResources().getDimensionPixelSize(R.dimen.extended_tag_height)));        } else {
            view = (Button) convertView;
        }

        view.setText(ExtendedTCIME.tagArray[position]);
        // Only the button whose position equals tagIndex gets white text; every other button gets
        // black.
        if (position == ExtendedTCIME.tagIndex)
            view.setTextColor(Color.WHITE);
        else
            view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.GRAY);
        view.setId(position);

        // Binding a new listener on each call keeps recycled buttons tied to their current
        // position.
        view.setOnClickListener(new TagListClickListener(ime, position));
        view.setSingleLine();

        return view;
    }
}
