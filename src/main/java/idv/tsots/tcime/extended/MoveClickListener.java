package idv.tsots.tcime.extended;

import android.view.View;

class MoveClickListener implements View.OnClickListener {
    final EditTextDialogFragment fragment;

    MoveClickListener(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View aView) {
        // Passes the spinner's selectedTag to moveText. The host is then told the original tag.
        fragment.dbHelper.moveText(fragment.id, fragment.selectedTag);
        fragment.listener.onTextAdded(fragment.tag);
        fragment.dismiss();
    }
}
