/*
 * Exercises the tag and text management screens under Robolectric. These are
 * ExtendedTCIMESettings, with its options menu and dialog fragments, and DetailsActivity for one
 * tag. Each test seeds NoteDatabase directly and opens a screen. It then acts on dialogs found by
 * fragment tag and view id, and checks both the lists on screen and what the database stored.
 * Clicks and selections post work, so the main looper is idled before lists are read. Tests with
 * the land qualifier get the two-pane layout, where tags and their texts show side by side.
 */
package idv.tsots.tcime.extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import idv.tsots.tcime.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context context;
    /**
     * Opened on the same application context as the screens, so rows it adds are what the screens
     * load, and stored reads what they saved.
     */
    private NoteDatabase db;
    /** The activity on screen: the settings, or the details screen it opened. */
    private Activity host;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new NoteDatabase(context);
    }

    /** Two tags, Work and Home, with two texts each. */
    static void addNotes(NoteDatabase db) {
        db.addTag("Work");
        db.addTag("Home");
        db.addText("Work", "Meeting at nine");
        db.addText("Work", "Call me back");
        db.addText("Home", "Buy milk");
        db.addText("Home", "Feed the cat");
    }

    private ExtendedTCIMESettings open() {
        host = Robolectric.setupActivity(ExtendedTCIMESettings.class);
        // Runs posted work, such as list loading, before the test reads any view.
        ShadowLooper.idleMainLooper();
        return (ExtendedTCIMESettings) host;
    }

    private void menu(int id) {
        shadowOf(host).getOptionsMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    private Dialog dialog(String tag) {
        // Tags such as newdialog and edittextdialog name the dialogs the screens show. An unknown
        // tag gives null, and getDialog then throws NullPointerException.
        return ((DialogFragment) host.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * There is no looper idle here, because typing only sets the field and the click that follows
     * runs any pending work.
     */
    private void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Types and saves each text in turn in the same dialog. This is how one open dialog takes
     * several entries, e.g. Travel, an empty one, then Food.
     */
    private void save(Dialog dialog, int input, int button, String... texts) {
        for (String text : texts) {
            type(dialog, input, text);
            click(dialog, button);
        }
    }

    private void choose(Dialog dialog, int spinnerId, String label) {
        Spinner spinner = dialog.findViewById(spinnerId);
        // The label is looked up in the adapter's rows, and indexOf gives -1 for a label that is
        // not there.
        spinner.setSelection(rows(spinner.getAdapter()).indexOf(label));
        ShadowLooper.idleMainLooper();
    }

    /** The words each row of a list shows. */
    private List<String> rows(Adapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is built fresh with no parent and cast to TextView.
            rows.add(((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        return rows;
    }

    private List<String> tags() {
        return rows(((ListView) host.findViewById(R.id.ListView01)).getAdapter());
    }

    private List<String> shownTexts() {
        return rows(((ListView) host.findViewById(R.id.lv_detailList)).getAdapter());
    }

    private String shownTag() {
        // R.id.TextView holds the tag name above the text list.
        return ((TextView) host.findViewById(R.id.TextView)).getText().toString();
    }

    /**
     * Reads column 1 of each text row of the tag straight from the database, without going through
     * the screens.
     */
    private List<String> stored(String tag) {
        List<String> texts = new ArrayList<>();
        Cursor c = db.getTexts(tag);
        while (c.moveToNext()) {
            texts.add(c.getString(1));
        }
        c.close();
        return texts;
    }

    private void tapRow(int listId, String label) {
        ListView list = host.findViewById(listId);
        // Clicks by position, so the list's own item listener runs.
        shadowOf(list).performItemClick(rows(list.getAdapter()).indexOf(label));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithDefaultTag() {
        open();
        assertEquals(Arrays.asList("Default"), tags());
        // Portrait has no details pane, so R.id.details is not in the layout.
        assertNull(host.findViewById(R.id.details));
    }

    @Test
    @Config(qualifiers = "land")
    public void opensWithFirstTagTextsBeside() {
        addNotes(db);
        open();
        assertEquals(Arrays.asList("Work", "Home"), tags());
        assertEquals("Work", shownTag());
        assertEquals(Arrays.asList("Meeting at nine", "Call me back"), shownTexts());
    }

    @Test
    @Config(qualifiers = "land")
    public void pickedTagShowsInPane() {
        addNotes(db);
        open();
        tapRow(R.id.ListView01, "Home");
        assertEquals("Home", shownTag());
        assertEquals(Arrays.asList("Buy milk", "Feed the cat"), shownTexts());
    }

    @Test
    public void pickedTagOpensDetailsWithoutPane() {
        addNotes(db);
        open();
        tapRow(R.id.ListView01, "Home");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Without the pane, the tag name goes to DetailsActivity in the TAG extra.
        assertEquals("Home", intent.getStringExtra("TAG"));
    }

    @Test
    public void newTagsAreAddedOneAfterAnother() {
        addNotes(db);
        open();
        menu(R.id.new_tag);
        Dialog dialog = dialog("newdialog");
        // The empty entry adds nothing, so two tags are added. The field is cleared after each
        // save.
        save(dialog, R.id.et_tag_name, R.id.bt_save, "Travel", "", "Food");
        assertEquals(Arrays.asList("Work", "Home", "Travel", "Food"), tags());
        assertEquals("", ((EditText) dialog.findViewById(R.id.et_tag_name)).getText().toString());
    }

    @Test
    public void twelveTagsLockInput() {
        // Ten tags plus Eleven and Twelve reach 12. At that point the field and save button are
        // disabled, and the field shows the limit3 text.
        for (int i = 1; i <= 10; i++) {
            db.addTag("Tag " + i);
        }
        open();
        menu(R.id.new_tag);
        Dialog dialog = dialog("newdialog");
        save(dialog, R.id.et_tag_name, R.id.bt_save, "Eleven", "Twelve");
        EditText input = dialog.findViewById(R.id.et_tag_name);
        assertEquals(12, tags().size());
        assertFalse(input.isEnabled());
        assertFalse(dialog.findViewById(R.id.bt_save).isEnabled());
        assertEquals(context.getString(R.string.limit3), input.getText().toString());

        // Reopening the dialog keeps input locked, so the limit also applies when the dialog
        // opens, not only after a save.
        click(dialog, R.id.bt_exit);
        menu(R.id.new_tag);
        assertFalse(dialog("newdialog").findViewById(R.id.et_tag_name).isEnabled());
    }

    @Test
    @Config(qualifiers = "land")
    public void deletedTagTakesItsTextsAndDefaultComesBack() {
        addNotes(db);
        open();
        menu(R.id.del_tag);
        Dialog dialog = dialog("deldialog");
        // Work goes first, and Home, the only tag left, takes over the pane. Deleting Home too
        // empties the store, so Default is added and shown.
        choose(dialog, R.id.Spinner01, "Work");
        click(dialog, R.id.Button021);
        assertEquals(Arrays.asList("Home"), tags());
        assertEquals(0, stored("Work").size());
        assertEquals("Home", shownTag());

        choose(dialog, R.id.Spinner01, "Home");
        click(dialog, R.id.Button021);
        assertEquals(Arrays.asList("Default"), tags());
        assertEquals(0, stored("Home").size());
        assertEquals("Default", shownTag());
    }

    @Test
    @Config(qualifiers = "land")
    public void renamedTagKeepsItsTexts() {
        addNotes(db);
        open();
        menu(R.id.rename_tag);
        Dialog dialog = dialog("renamedialog");
        choose(dialog, R.id.sp_tagList, "Work");
        // Renaming Work to Office moves its texts with it, and none are left under Work.
        save(dialog, R.id.et_tagNewName, R.id.bt_ok, "Office");
        assertEquals(Arrays.asList("Office", "Home"), tags());
        assertEquals(Arrays.asList("Meeting at nine", "Call me back"), stored("Office"));
        assertEquals(0, stored("Work").size());
        assertEquals("Office", shownTag());
        assertEquals(Arrays.asList("Meeting at nine", "Call me back"), shownTexts());
    }

    @Test
    public void chosenKeyboardIsSaved() {
        open();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both enabled keyboards are listed by label. Picking row 1 stores Latin's id in the short
        // package/.class form of ComponentName.
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
                new InputMethodInfo("idv.tsots.tcime", "idv.tsots.tcime.unofficial.ZhuyinIME", "Zhuyin", null),
                new InputMethodInfo("com.example.keys", "com.example.keys.LatinIME", "Latin", null)));
        menu(R.id.user_ime);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Zhuyin", "Latin"), rows(dialog.getListView().getAdapter()));
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals("com.example.keys/.LatinIME",
                context.getSharedPreferences("userIME", Context.MODE_PRIVATE).getString("IME", null));
    }

    @Test
    public void contactColumnsSaveOnOkOnly() {
        open();
        SharedPreferences columns = context.getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
        menu(R.id.contact_column);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Rows 2 and 3 are Title and Mobile. With nothing stored they count as on, so these clicks
        // turn them off. OK saves them, and Name keeps its default of on.
        shadowOf(dialog.getListView()).performItemClick(2);
        shadowOf(dialog.getListView()).performItemClick(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(columns.getBoolean("Title", true));
        assertFalse(columns.getBoolean("Mobile", true));
        assertTrue(columns.getBoolean("Name", false));

        menu(R.id.contact_column);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        shadowOf(dialog.getListView()).performItemClick(2);
        // Cancel discards this round's toggles of Name and Title.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(columns.getBoolean("Name", false));
        assertFalse(columns.getBoolean("Title", true));
    }

    @Test
    @Config(qualifiers = "land")
    public void textsAreAddedToTheShownTag() {
        addNotes(db);
        open();
        host.findViewById(R.id.ImageButton).performClick();
        ShadowLooper.idleMainLooper();
        // The new-text dialog uses the et_tag_name and bt_save ids as well. The empty entry is
        // skipped, so two texts are added after the existing two.
        save(dialog("newtextdialog"), R.id.et_tag_name, R.id.bt_save, "Lunch", "", "Dinner");
        List<String> expected = Arrays.asList("Meeting at nine", "Call me back", "Lunch", "Dinner");
        assertEquals(expected, stored("Work"));
        assertEquals(expected, shownTexts());
    }

    @Test
    @Config(qualifiers = "land")
    public void editedTextIsSavedUnlessEmpty() {
        addNotes(db);
        open();
        tapRow(R.id.lv_detailList, "Call me back");
        Dialog dialog = dialog("edittextdialog");
        // An empty edit is refused: the dialog stays open and the stored text is unchanged.
        save(dialog, R.id.et_rename, R.id.bt_save, "");
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("Meeting at nine", "Call me back"), stored("Work"));

        save(dialog, R.id.et_rename, R.id.bt_save, "Call me tonight");
        assertEquals(Arrays.asList("Meeting at nine", "Call me tonight"), stored("Work"));
        assertEquals(Arrays.asList("Meeting at nine", "Call me tonight"), shownTexts());
    }

    @Test
    @Config(qualifiers = "land")
    public void deletedTextIsGone() {
        addNotes(db);
        open();
        tapRow(R.id.lv_detailList, "Meeting at nine");
        click(dialog("edittextdialog"), R.id.bt_delete);
        assertEquals(Arrays.asList("Call me back"), stored("Work"));
        assertEquals(Arrays.asList("Call me back"), shownTexts());
    }

    @Test
    @Config(qualifiers = "land")
    public void movedTextGoesToTheChosenTag() {
        addNotes(db);
        open();
        tapRow(R.id.lv_detailList, "Call me back");
        Dialog dialog = dialog("edittextdialog");
        // After the move, stored lists the moved text first under Home.
        choose(dialog, R.id.sp_tag, "Home");
        click(dialog, R.id.bt_move);
        assertEquals(Arrays.asList("Meeting at nine"), stored("Work"));
        assertEquals(Arrays.asList("Call me back", "Buy milk", "Feed the cat"), stored("Home"));
        assertEquals(Arrays.asList("Meeting at nine"), shownTexts());
    }

    @Test
    public void detailsScreenManagesOneTagsTexts() {
        addNotes(db);
        // Starts DetailsActivity with the same TAG extra the settings screen sends.
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(context, DetailsActivity.class).putExtra("TAG", "Home")).setup();
        host = details.get();
        ShadowLooper.idleMainLooper();
        assertEquals("Home", shownTag());

        host.findViewById(R.id.ImageButton).performClick();
        ShadowLooper.idleMainLooper();
        save(dialog("newtextdialog"), R.id.et_tag_name, R.id.bt_save, "Water plants");
        // bt_exit closes the new-text dialog before the list rows are tapped.
        click(dialog("newtextdialog"), R.id.bt_exit);
        assertEquals(Arrays.asList("Buy milk", "Feed the cat", "Water plants"), shownTexts());

        tapRow(R.id.lv_detailList, "Buy milk");
        save(dialog("edittextdialog"), R.id.et_rename, R.id.bt_save, "Buy bread");
        tapRow(R.id.lv_detailList, "Feed the cat");
        click(dialog("edittextdialog"), R.id.bt_delete);
        tapRow(R.id.lv_detailList, "Water plants");
        choose(dialog("edittextdialog"), R.id.sp_tag, "Work");
        click(dialog("edittextdialog"), R.id.bt_move);
        assertEquals(Arrays.asList("Buy bread"), stored("Home"));
        assertEquals(Arrays.asList("Buy bread"), shownTexts());
        assertEquals(Arrays.asList("Meeting at nine", "Call me back", "Water plants"), stored("Work"));

        // After recreation exactly one fragment may remain, so the dialogs opened above are
        // neither left behind nor restored twice.
        host = details.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.getFragmentManager().getFragments().size());
    }
}
