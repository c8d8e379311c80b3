/*
 * Shows each entry of the static ExtendedTCIME.noteArray as a single-line, left-aligned,
 * white-on-black button. Each button is bound to a PhraseClickListener, which commits the button's
 * text. The array is read on every getCount and getView call, so notifyDataSetChanged after
 * swapping it shows the new notes.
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

class PhraseAdapter extends BaseAdapter {
    final ExtendedTCIME ime;
    private Context context;

    public PhraseAdapter(ExtendedTCIME ime,
                         Context ctx)
    {
        this.ime = ime;
        context = ctx;
    }
    @Override
    public int getCount() {
        // Follows noteArray's current length; a null array throws here.
        return ExtendedTCIME.noteArray.length;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Button view;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            view = new Button(context);
            // Width is 155 times density, truncated (1.5 gives 232 px), and height matches the
            // parent.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (155 * ExtendedTCIME.density),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = (Button) convertView;
        }
        view.setText(ExtendedTCIME.noteArray[position]);
        view.setSingleLine(true);
         view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.LEFT);
        view.setId(position);

        // Rebinding on every call keeps a recycled button tied to the position it now shows.
        view.setOnClickListener(new PhraseClickListener(ime, position));
        view.setSingleLine();

        return view;
      }
}
