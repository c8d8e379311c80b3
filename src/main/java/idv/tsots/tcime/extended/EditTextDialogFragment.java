/*
 * Shows a dialog for one stored text. Its field holds the text for renaming, and a spinner lists
 * every tag from NoteDatabase. The save, delete, move and exit buttons hand their work to listener
 * classes, each given this fragment and so able to read its package-visible fields. newInstance
 * packs id, tag and text into arguments. onCreateView unpacks them, opens the database helper and
 * the tag cursor, and wires the views, and onDestroyView closes both. onAttach keeps the host
 * activity as listener so changes can be reported back.
 */
package idv.tsots.tcime.extended;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import idv.tsots.tcime.R;

/**
 * Dialog to edit, delete or move one stored text. The host activity must implement
 * OnUpdateTextListener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class EditTextDialogFragment extends DialogFragment {

    /**
     * Tag cursor behind the spinner. It stays open from onCreateView until onDestroyView.
     */
    Cursor cursor;
    OnUpdateTextListener listener;
    /**
     * Opened in onCreateView for each new view and shared with the button listeners through this
     * field.
     */
    NoteDatabase dbHelper;
    EditText renameEdit;


    /**
     * tag is the text's current tag taken from the arguments. selectedTag is never assigned in
     * this class.
     */
    String tag, selectedTag;
    private String text;
    /**
     * Row id of the text being edited. 0 means no id was passed, and delete and save then ignore
     * taps.
     */
    int id;
    private Button saveButton, deleteButton, exitButton, moveButton;
    private Spinner tagSpinner;
    /**
     * Create a new instance of EditTextDialogFragment, providing
     * arguments for the fragment
     */
    public static EditTextDialogFragment newInstance(int id, String tag, String text) {
        EditTextDialogFragment frag = new EditTextDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putInt("ID", id);
        args.putString("Tag", tag);
        args.putString("Text", text);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            listener = (OnUpdateTextListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnUpdateTextListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // R.layout.temp must contain all six ids looked up below. Otherwise findViewById gives
        // null and the first setText or listener call on that view throws.
        View v = inflater.inflate(R.layout.temp, container, false);
        renameEdit = (EditText) v.findViewById(R.id.et_rename);
        tagSpinner = (Spinner) v.findViewById(R.id.sp_tag);
        deleteButton = (Button) v.findViewById(R.id.bt_delete);
        saveButton = (Button) v.findViewById(R.id.bt_save);
        moveButton = (Button) v.findViewById(R.id.bt_move);
        exitButton = (Button) v.findViewById(R.id.bt_exit);

        // A new helper is opened for each view and closed in onDestroyView.
        dbHelper = new NoteDatabase(getActivity());

        // Missing arguments fall back to 0 and "error". An id of 0 disables delete and save.
        id = getArguments().getInt("ID", 0);  //Get info from Bundle passed to fragment
        tag = getArguments().getString("Tag", "error");
        text = getArguments().getString("Text", "error");
        // The tag goes in brackets ahead of the text, e.g. tag Work and text Call me back give the
        // title "  [ Work ]  Call me back".
        getDialog().setTitle("  [ " + tag + " ]  " + text);
        renameEdit.setText(text);       // Set text based on text passed to fragment

        // Each listener gets this fragment itself rather than copies of its state, so it reads the
        // values current at tap time.
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));


        // Stays open as the spinner's data source, because TagSelectedListener moves it by
        // position.
        cursor = dbHelper.getTags();

        // SimpleCursorAdapter needs an _id column in the cursor. Here the note_tag column fills
        // R.id.Texts.
        SimpleCursorAdapter spinnerAdapter = new SimpleCursorAdapter(getActivity(), R.layout.edittextspinner, cursor, new String[]{"note_tag"}, new int[]{R.id.Texts});
        tagSpinner.setAdapter(spinnerAdapter);
        tagSpinner.setOnItemSelectedListener(new TagSelectedListener(this));

        // Move and delete both depend on the id read above, since the text's row is only known
        // through it.
        moveButton.setOnClickListener(new MoveClickListener(this));

        exitButton.setOnClickListener(new CancelClickListener(this));
        return v;
    }

    @Override
     public void onDestroyView() {
        // The cursor is closed before the helper that produced it.
        cursor.close();
        dbHelper.close();
        super.onDestroyView();
    }
}
