/*
 * Drives ExtendedTCIME under Robolectric as a keyboard attached to a field, and checks what its
 * tag and item grids show and type. setUp routes contacts-provider calls to ContactsStandIn and
 * makes an EditText. startKeyboard binds that EditText's input connection to the service, so
 * committed text lands in field. The helpers read button labels straight from the laid-out
 * GridView children, which exist only after layOut measures the view, so every tap is followed by
 * another layout pass. Notes come from SettingsTest.addNotes and contacts from addDetail rows, and
 * column switches go into the ContactsColumns preferences before the keyboard starts.
 */
package idv.tsots.tcime.extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import idv.tsots.tcime.R;
import idv.tsots.tcime.stubs.ContactsStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardTest.SwitchRecorder.class)
public class KeyboardTest {

    /** Robolectric has no input method manager service to switch; this records the id asked for. */
    @Implements(InputMethodService.class)
    public static class SwitchRecorder {
        /**
         * Static, so the test reads it without a service instance. It is never reset between
         * tests, so each check clicks before it reads.
         */
        static String switchedTo;

        @Implementation
        protected void switchInputMethod(String id) {
            switchedTo = id;
        }
    }

    private Context context;
    private EditText field;
    private ExtendedTCIME ime;
    private View keyboard;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registered for every test, so addDetail's inserts and the keyboard's contact queries
        // reach the same provider.
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        field = new EditText(context);
    }

    /**
     * Inserts one ContactsContract.Data row holding display name, mime type, data1, data2 and
     * data4. data2 carries the type constant, such as mobile or home for phones. data4 matters
     * only for the Organization row, where it is the title.
     */
    private void addDetail(String name, String mimeType, String data1, int type, String data4) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("mimetype", mimeType);
        values.put("data1", data1);
        values.put("data2", type);
        values.put("data4", data4);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private void addNotes() {
        NoteDatabase db = new NoteDatabase(context);
        SettingsTest.addNotes(db);
        db.close();
    }

    /**
     * Bob has three details and Ann has every kind, so each column lists either both people or Ann
     * alone. Work and home variants of one kind differ only in the type value. Bob's Organization
     * row has no data4, so only Ann has a title.
     */
    private void addContacts() {
        addDetail("Bob", Phone.CONTENT_ITEM_TYPE, "0922", Phone.TYPE_MOBILE, null);
        addDetail("Bob", Email.CONTENT_ITEM_TYPE, "bob@home", Email.TYPE_HOME, null);
        addDetail("Bob", Organization.CONTENT_ITEM_TYPE, "Bco", 0, null);
        addDetail("Ann", Organization.CONTENT_ITEM_TYPE, "Acme", 0, "Engineer");
        addDetail("Ann", Phone.CONTENT_ITEM_TYPE, "0911", Phone.TYPE_MOBILE, null);
        addDetail("Ann", Phone.CONTENT_ITEM_TYPE, "02-1", Phone.TYPE_WORK, null);
        addDetail("Ann", Phone.CONTENT_ITEM_TYPE, "02-2", Phone.TYPE_HOME, null);
        addDetail("Ann", Phone.CONTENT_ITEM_TYPE, "02-3", Phone.TYPE_FAX_WORK, null);
        addDetail("Ann", Phone.CONTENT_ITEM_TYPE, "02-4", Phone.TYPE_FAX_HOME, null);
        addDetail("Ann", Email.CONTENT_ITEM_TYPE, "ann@home", Email.TYPE_HOME, null);
        addDetail("Ann", Email.CONTENT_ITEM_TYPE, "ann@work", Email.TYPE_WORK, null);
        addDetail("Ann", StructuredPostal.CONTENT_ITEM_TYPE, "1 Home St", StructuredPostal.TYPE_HOME, null);
        addDetail("Ann", StructuredPostal.CONTENT_ITEM_TYPE, "2 Work Rd", StructuredPostal.TYPE_WORK, null);
        addDetail("Ann", Website.CONTENT_ITEM_TYPE, "ann.example", 0, null);
        addDetail("Ann", Nickname.CONTENT_ITEM_TYPE, "Annie", 0, null);
    }

    /** Starts the keyboard as the system does when a text field takes focus. */
    private void startKeyboard() {
        // A new service is built on each call, so calling startKeyboard twice in one test checks
        // what a fresh start finds in storage.
        ime = Robolectric.buildService(ExtendedTCIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(
                new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        keyboard = ime.onCreateInputView();
        ime.onStartInputView(new EditorInfo(), false);
        layOut();
    }

    private void layOut() {
        // Measures 320 pixels wide and at most 470 tall. Without measure and layout the grids
        // create no children, and labels would come back empty.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        keyboard.layout(0, 0, keyboard.getMeasuredWidth(), keyboard.getMeasuredHeight());
    }

    /**
     * Reads the labels of the buttons the grid currently holds as children, in child order.
     */
    private List<String> labels(int gridId) {
        GridView grid = keyboard.findViewById(gridId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((Button) grid.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private Button button(int gridId, String label) {
        GridView grid = keyboard.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button button = (Button) grid.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        // The failure message lists what was shown, to tell a missing label from a misspelt one.
        throw new AssertionError(label + " not shown in " + labels(gridId));
    }

    private void tap(int gridId, String label) {
        button(gridId, label).performClick();
        // Lays out again so the grids hold the rows the tap loaded.
        layOut();
    }

    private void tapDataSource() {
        keyboard.findViewById(R.id.bt_datasource).performClick();
        layOut();
    }

    private SharedPreferences columns() {
        // On and off switches keyed by the column labels in R.array.people.
        return context.getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTagsAndFirstTagTexts() {
        addNotes();
        startKeyboard();
        // Tags show in the order they were added, and the first tag's texts show at start.
        assertEquals(Arrays.asList("Work", "Home"), labels(R.id.gv_tags));
        assertEquals(Arrays.asList("Meeting at nine", "Call me back"), labels(R.id.gv_items));
    }

    @Test
    public void defaultTagIsMadeOnlyWhenThereIsNone() {
        // With an empty store the keyboard adds Default. The second start finds it and adds no
        // second copy.
        startKeyboard();
        assertEquals(Arrays.asList("Default"), labels(R.id.gv_tags));
        assertEquals(0, labels(R.id.gv_items).size());
        startKeyboard();
        assertEquals(Arrays.asList("Default"), labels(R.id.gv_tags));
    }

    @Test
    public void pickedTagIsHighlightedAndShowsItsTexts() {
        addNotes();
        startKeyboard();
        tap(R.id.gv_tags, "Home");
        assertEquals(Arrays.asList("Buy milk", "Feed the cat"), labels(R.id.gv_items));
        // 0xFFFFFFFF is opaque white and 0xFF000000 is opaque black: the picked tag's text turns
        // white while the others stay black.
        assertEquals(0xFFFFFFFF, button(R.id.gv_tags, "Home").getCurrentTextColor());
        assertEquals(0xFF000000, button(R.id.gv_tags, "Work").getCurrentTextColor());
    }

    @Test
    public void tappedTextIsTyped() {
        addNotes();
        startKeyboard();
        tap(R.id.gv_tags, "Home");
        tap(R.id.gv_items, "Feed the cat");
        assertEquals("Feed the cat", field.getText().toString());
    }

    @Test
    public void dataSourceSwitchesToEnabledColumnsAndBack() {
        addNotes();
        addContacts();
        String[] people = context.getResources().getStringArray(R.array.people);
        for (String column : people) {
            // Turns every column on except Title.
            columns().edit().putBoolean(column, !column.equals("Title")).commit();
        }
        startKeyboard();
        ImageButton source = keyboard.findViewById(R.id.bt_datasource);
        // ic_menu_allfriends shows while notes are listed, and ic_settings_language shows while
        // contact columns are listed.
        assertEquals(R.drawable.ic_menu_allfriends, shadowOf(source.getDrawable()).getCreatedFromResId());

        tapDataSource();
        List<String> expected = new ArrayList<>(Arrays.asList(people));
        expected.remove("Title");
        assertEquals(expected, labels(R.id.gv_tags));
        // People are listed by display name with Ann before Bob, although Bob's rows were inserted
        // first.
        assertEquals(Arrays.asList("Ann", "Bob"), labels(R.id.gv_items));
        assertEquals(R.drawable.ic_settings_language, shadowOf(source.getDrawable()).getCreatedFromResId());

        tapDataSource();
        assertEquals(Arrays.asList("Work", "Home"), labels(R.id.gv_tags));
        assertEquals(R.drawable.ic_menu_allfriends, shadowOf(source.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dataSourceFollowsStoredColumns() {
        // A column with no stored value counts as on.
        columns().edit().putBoolean("Company", false).commit();
        startKeyboard();
        tapDataSource();
        List<String> labels = labels(R.id.gv_tags);
        // The 14 columns of R.array.people minus Company leave 13 labels.
        assertEquals(13, labels.size());
        assertFalse(labels.contains("Company"));

        // Every column off hides the button.
        for (String column : context.getResources().getStringArray(R.array.people)) {
            columns().edit().putBoolean(column, false).commit();
        }
        startKeyboard();
        assertEquals(View.GONE, keyboard.findViewById(R.id.bt_datasource).getVisibility());
    }

    @Test
    public void eachColumnShowsThePeopleWithThatDetail() {
        addContacts();
        startKeyboard();
        tapDataSource();
        // Each row is a column label followed by the people expected under it.
        String[][] expected = {
                {"Name", "Ann", "Bob"}, {"Company", "Ann", "Bob"}, {"Title", "Ann"}, {"Mobile", "Ann", "Bob"},
                {"Office phone", "Ann"}, {"Home phone", "Ann"}, {"Office fax", "Ann"}, {"Home fax", "Ann"},
                {"Home email", "Ann", "Bob"}, {"Office email", "Ann"}, {"Home address", "Ann"},
                {"Office address", "Ann"}, {"Website", "Ann"}, {"Nickname", "Ann"}};
        for (String[] column : expected) {
            // Tapping a column replaces the item grid. The assertion message names the column that
            // failed.
            tap(R.id.gv_tags, column[0]);
            assertEquals(column[0], Arrays.asList(column).subList(1, column.length), labels(R.id.gv_items));
        }
    }

    @Test
    public void tappedPersonTypesThatColumnsDetail() {
        addContacts();
        startKeyboard();
        tapDataSource();
        // Each row gives the column, the person tapped and the text that should be typed. Name
        // types the name itself, and Title types data4 of Ann's Organization row.
        String[][] typed = {
                {"Company", "Bob", "Bco"}, {"Title", "Ann", "Engineer"}, {"Mobile", "Bob", "0922"},
                {"Office phone", "Ann", "02-1"}, {"Home phone", "Ann", "02-2"}, {"Office fax", "Ann", "02-3"},
                {"Home fax", "Ann", "02-4"}, {"Home email", "Bob", "bob@home"}, {"Office email", "Ann", "ann@work"},
                {"Home address", "Ann", "1 Home St"}, {"Office address", "Ann", "2 Work Rd"},
                {"Website", "Ann", "ann.example"}, {"Nickname", "Ann", "Annie"}, {"Name", "Bob", "Bob"}};
        for (String[] column : typed) {
            // The field is cleared every round so the check sees only that tap's text.
            field.setText("");
            tap(R.id.gv_tags, column[0]);
            tap(R.id.gv_items, column[1]);
            assertEquals(column[0], column[2], field.getText().toString());
        }
    }

    @Test
    public void switchGoesToTheSavedKeyboard() {
        startKeyboard();
        keyboard.findViewById(R.id.bt_tcime).performClick();
        // With nothing saved under userIME, the switch goes to the package's Zhuyin keyboard.
        assertEquals("idv.tsots.tcime/.unofficial.ZhuyinIME", SwitchRecorder.switchedTo);

        // The id saved under key IME takes effect without restarting the keyboard, so the click
        // reads the preference each time.
        context.getSharedPreferences("userIME", Context.MODE_PRIVATE).edit()
                .putString("IME", "com.example.keys/.LatinIME").commit();
        keyboard.findViewById(R.id.bt_tcime).performClick();
        assertEquals("com.example.keys/.LatinIME", SwitchRecorder.switchedTo);
    }

    @Test
    public void restartKeepsTheModeAndReloadsIt() {
        addNotes();
        startKeyboard();
        tapDataSource();
        // Passing true restarts the input on the same field, and the contacts mode must survive
        // it.
        ime.onStartInputView(new EditorInfo(), true);
        layOut();
        assertTrue(labels(R.id.gv_tags).contains("Nickname"));

        tapDataSource();
        // A text stored while the keyboard runs shows up after the next restart, so
        // onStartInputView reloads notes from the database.
        NoteDatabase db = new NoteDatabase(context);
        db.addText("Work", "Added later");
        db.close();
        ime.onStartInputView(new EditorInfo(), true);
        layOut();
        assertEquals(Arrays.asList("Work", "Home"), labels(R.id.gv_tags));
        assertEquals(Arrays.asList("Meeting at nine", "Call me back", "Added later"), labels(R.id.gv_items));
    }
}
