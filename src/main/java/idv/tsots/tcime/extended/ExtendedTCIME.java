/*
 * Runs an input method whose keyboard view shows either saved notes grouped by tag or contact
 * details grouped by field type, each as a strip of tag cells above a grid of items. onCreate
 * records screen size and density. onStartInputView builds note mode on first start, and on
 * restart rebuilds whichever mode useContacts names. Each setup method first fills package-visible
 * static arrays from the note database or the contacts provider. Only then does it size the tag
 * strip and attach new adapters built with this service. Loading must therefore come before the
 * adapters are created.
 */
package idv.tsots.tcime.extended;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import idv.tsots.tcime.R;

import java.util.ArrayList;

public class ExtendedTCIME extends InputMethodService implements View.OnTouchListener {
	
	/**
	 * Tag names in database order, rebuilt on every note-mode setup; tagArray is the array copy of
	 * this list.
	 */
	static ArrayList<String> tagList;
	static String[] 	tagArray;
	private static ArrayList<String> noteList;
	/**
	 * Notes of the tag currently loaded; empty when that tag has no notes.
	 */
	static String[]     noteArray;	
	private static ArrayList<String> contactDataList;
	/**
	 * Parallel to contactNameArray: entry i holds one field value, and the same index in
	 * contactNameArray holds the display name of the contact it belongs to.
	 */
	static String[]	contactDataArray;
	private static ArrayList<String> contactNameList;
	static String[] contactNameArray;	
	/**
	 * Both indexes are reset to 0 whenever their mode is set up, matching the first tag or label
	 * that gets loaded.
	 */
	static int tagIndex;
	static int contactTagIndex;
	/**
	 * Set once in onCreate and used to scale the 120-unit tag cell width and the 1-unit gap into
	 * pixels.
	 */
	static float density;
	
	KeyboardNoteView inputView;
    TagListAdapter 		noteTagAdapter;
	PhraseAdapter noteItemAdapter;
	
	/**
	 * Refreshed in onCreate and again whenever the orientation changes; the setup methods read
	 * screenHeight to size the items grid.
	 */
	private static int		screenHeight, screenWidth;
	private int 			orientation;
	/**
	 * Records which mode was built last, so a restarted input view rebuilds the same mode.
	 */
	static boolean 			useContacts = false;
    /**
     * Always the first entry of tagArray after loadTags; it picks which notes loadNotes reads.
     */
    private String 			currentTag;
    private final String 	logTag = "ExtendedTCIME";
    private final boolean debugMode = false;

	/**
	 * Contact field labels to show as tags, in resource order, after the filtering done from
	 * preferences.
	 */
	String[] 			selectedPeople;
	ContactTagAdapter contactTagAdapter;
	ContactItemAdapter contactItemAdapter;

	/**
	 * Retrieve the notes of the given tag from the DB
	 */
	final void loadNotes(String tag) {
		NoteDatabase notesDb = new NoteDatabase(this);
        // A fresh list replaces the old one, so notes from the previously shown tag never remain.
        noteList = new ArrayList<String>();
        Cursor c = notesDb.getTexts(tag);
        // On an empty cursor moveToFirst leaves it past the last row, so the loop adds nothing and
        // noteArray ends with length 0.
        c.moveToFirst();
        // Throws IllegalArgumentException if the cursor has no note_text column.
        int textColumn = c.getColumnIndexOrThrow("note_text");
        while (c.isAfterLast() == false) {
        	noteList.add(c.getString(textColumn));
        	c.moveToNext();
        }
        c.close();
        noteArray = new String[noteList.size()];
        noteList.toArray(noteArray);
	}
	
	/**
	 * Fills contactNameArray and contactDataArray for one contact field. The field is chosen by
	 * comparing type against localized label strings. Each branch runs one query sorted by display
	 * name with localized collation, then appends one value and one name per row. A type that
	 * matches no label leaves both arrays empty.
	 */
	final void loadContacts(String type){
        ContentResolver cr = getContentResolver();
		contactDataList = new ArrayList<String>();
		contactNameList = new ArrayList<String>();
		// type must equal one of these resource strings exactly; the comparison is case-sensitive.
		if(type.equals(getString(R.string.Name))) {
			Cursor c = cr.query(ContactsContract.Contacts.CONTENT_URI,
					new String[] {BaseColumns._ID, ContactsContract.Contacts.DISPLAY_NAME }, 
					null, 
					null,
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        c.moveToFirst();
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(nameColumn));
	        	c.moveToNext();
	        }
	        c.close();
	        // Here both names alias one list, so the two arrays come out identical and each
	        // display name doubles as its own data value.
	        contactNameList = contactDataList;
		} else if(type.equals(getString(R.string.Company))) {		
			// Restricts Data rows to the organization mime type with DATA1 non-null. DATA1 is the
			// column Organization.COMPANY maps to, so contacts with only a job title are skipped.
			Cursor c =  cr.query(ContactsContract.Data.CONTENT_URI, 
					new String[] { 
						BaseColumns._ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						Organization.COMPANY},
					ContactsContract.Data.MIMETYPE + " = ? AND " + 
					"Data.DATA1 is not null", 
					new String[] {
						ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Organization.COMPANY);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();
		}  else if(type.equals(getString(R.string.Title))) {		
			// Same organization rows, but filtered on DATA4, the column behind Organization.TITLE.
			Cursor c =  cr.query(ContactsContract.Data.CONTENT_URI, 
					new String[] { 
						BaseColumns._ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						Organization.TITLE},
					ContactsContract.Data.MIMETYPE + " = ? AND " + 
					"Data.DATA4 is not null", 
					new String[] {
						ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Organization.TITLE);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();
		} else if(type.equals(getString(R.string.Mobile))) {
			// Phone rows are filtered by TYPE. The type constant is passed as a decimal string
			// because selection arguments are strings.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", 
					new String[] {
						Integer.toString(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)}, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();
		}  else if(type.equals(getString(R.string.PhoneO))) {
			// Same query as the mobile branch, filtered to TYPE_WORK.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", 
					new String[] {
							Integer.toString(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)}, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();		
		} else if(type.equals(getString(R.string.PhoneH))) {
			// Same query, filtered to TYPE_HOME.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", 
					new String[] {
							Integer.toString(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)}, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();		
		} else if(type.equals(getString(R.string.FAXO))) {
			// Same query, filtered to TYPE_FAX_WORK.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", 
					new String[] {
							Integer.toString(ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)}, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();		
		}  else if(type.equals(getString(R.string.FAXH))) {
			// Same query, filtered to TYPE_FAX_HOME.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", 
					new String[] {
							Integer.toString(ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)}, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();		
		} else if(type.equals(getString(R.string.EmailH))) {
			// Email rows of TYPE_HOME; Email.DATA holds the address.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							Email.DATA },
					Email.TYPE + " = ?", 
					new String[] {
							Integer.toString(Email.TYPE_HOME)}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Email.DATA);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	        	c.moveToNext();
	        }
	        c.close();	
		} else if(type.equals(getString(R.string.EmailO))) {
			// Email rows of TYPE_WORK.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							Email.DATA },
					Email.TYPE + " = ?", 
					new String[] {
							Integer.toString(Email.TYPE_WORK)}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Email.DATA);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	        	c.moveToNext();
	        }
	        c.close();			
		} else if(type.equals(getString(R.string.AddressH))) {
			// Postal rows of TYPE_HOME; the value shown is the formatted address.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							StructuredPostal.DISPLAY_NAME,
							StructuredPostal.FORMATTED_ADDRESS },
					StructuredPostal.TYPE + " = ?", 
					new String[] {
							Integer.toString(StructuredPostal.TYPE_HOME)}, 
					StructuredPostal.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(StructuredPostal.FORMATTED_ADDRESS);
	        int nameColumn = c.getColumnIndexOrThrow(StructuredPostal.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();	
		}  else if(type.equals(getString(R.string.AddressO))) {
			// Postal rows of TYPE_WORK.
			Cursor c = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, 
					new String[] { 
						BaseColumns._ID,
						StructuredPostal.DISPLAY_NAME,
						StructuredPostal.FORMATTED_ADDRESS },
					StructuredPostal.TYPE + " = ?", 
					new String[] {
						Integer.toString(StructuredPostal.TYPE_WORK)}, 
					StructuredPostal.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(StructuredPostal.FORMATTED_ADDRESS);
	        int nameColumn = c.getColumnIndexOrThrow(StructuredPostal.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();	
		}  else if(type.equals(getString(R.string.Website))) {		
			// Website rows with DATA1 non-null, the column Website.URL maps to.
			Cursor c =  cr.query(ContactsContract.Data.CONTENT_URI, 
					new String[] { 
							BaseColumns._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							Website.URL},
					ContactsContract.Data.MIMETYPE + " = ? AND " + 
					"Data.DATA1 is not null", 
					new String[] {
							ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Website.URL);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();
		} else if(type.equals(getString(R.string.Nickname))) {		
			// Nickname rows with DATA1 non-null, the column Nickname.NAME maps to.
			Cursor c =  cr.query(ContactsContract.Data.CONTENT_URI, 
					new String[] { 
						BaseColumns._ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						Nickname.NAME},
					ContactsContract.Data.MIMETYPE + " = ? AND " + 
					"Data.DATA1 is not null", 
					new String[] {
						ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE}, 
					ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	        c.moveToFirst();
	        int dataColumn = c.getColumnIndexOrThrow(Nickname.NAME);
	        int nameColumn = c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);        
	        while (c.isAfterLast() == false) {
	        	contactDataList.add(c.getString(dataColumn));
	        	contactNameList.add(c.getString(nameColumn));
	            
	        	c.moveToNext();
	        }
	        c.close();
		} 
        // Both arrays are rebuilt on every call, so they only ever hold the last type loaded.
        contactDataArray = new String[contactDataList.size()];
        contactDataList.toArray(contactDataArray);
        contactNameArray = new String[contactNameList.size()];
        contactNameList.toArray(contactNameArray);
	}
	
	/**
	 * Builds note mode: loads tags and the first tag's notes, sizes the tag strip, and attaches
	 * fresh tag and item adapters.
	 */
	final void setupNoteMode(){
        // Must run before loadNotes, because it sets currentTag, which loadNotes reads.
        loadTags();
        
        loadNotes(currentTag);
        tagIndex = 0;
        int itemSize = (int)(120*density);
        int paddingSize = (int)(1*density);
        // Total strip width is one cell per tag plus one gap between neighbours. For density 2 and
        // 3 tags: 3*240 + 2*2 = 724 pixels.
        int gridwidth = tagArray.length*itemSize+(tagArray.length-1)*paddingSize;
        LinearLayout gridLayout = (LinearLayout)inputView.findViewById(R.id.ll_tags);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gridwidth, FrameLayout.LayoutParams.FILL_PARENT);
        gridLayout.setLayoutParams(params);
        GridView gv = (GridView)inputView.findViewById(R.id.gv_tags);
        noteTagAdapter = new TagListAdapter(this, this);
        gv.setAdapter(noteTagAdapter);		
        GridView gv2 = (GridView)inputView.findViewById(R.id.gv_items);
        noteItemAdapter = new PhraseAdapter(this, this);
        gv2.setAdapter(noteItemAdapter);		
        // The items grid is half the screen height minus 100 pixels, using screenHeight as last
        // refreshed. On a 1920-pixel-high screen that is 860.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/2-100);
        gv2.setLayoutParams(params2);
        
        // Set last, so a restart rebuilds note mode.
        useContacts = false;		
	}
	
	
	/**
	 * Builds contact mode the same way as note mode, using the selected field labels as tags and
	 * the first label's data as items.
	 */
	final void setupContactMode(){
		String[] res = getResources().getStringArray(R.array.people);
        ArrayList<String> list = new ArrayList<String>();
        
        SharedPreferences pref = getSharedPreferences("ContactsColumns", Context.MODE_PRIVATE);
        for(int i=0; i < res.length; i++) {	
    		// A label is kept when no preference is stored for it, or when its stored boolean is
    		// true. With nothing saved, every label appears.
    		if (pref.contains(res[i])){
                if (pref.getBoolean(res[i], false)) {
                	list.add(res[i]);
                }
        	} else {
        		list.add(res[i]);
        	}
        }
        selectedPeople = new String[list.size()];
        list.toArray(selectedPeople);
        // Loads the first kept label; selectedPeople must not be empty when this runs.
        loadContacts(selectedPeople[0]);
        contactTagIndex = 0;
        int itemSize = (int)(120*density);
        int paddingSize = (int)(1*density);
        // Same width formula as note mode, counted over the kept labels.
        int gridwidth = selectedPeople.length*itemSize+(selectedPeople.length-1)*paddingSize;
        LinearLayout gridLayout = (LinearLayout)inputView.findViewById(R.id.ll_tags);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gridwidth, FrameLayout.LayoutParams.FILL_PARENT);
        gridLayout.setLayoutParams(params);
        GridView gv = (GridView)inputView.findViewById(R.id.gv_tags);
        contactTagAdapter = new ContactTagAdapter(this, this);
        gv.setAdapter(contactTagAdapter);		
        GridView gv2 = (GridView)inputView.findViewById(R.id.gv_items);
        contactItemAdapter = new ContactItemAdapter(this, this);
        gv2.setAdapter(contactItemAdapter);	
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/2-100);
        gv2.setLayoutParams(params2);
        
        // Set last, so a restart rebuilds contact mode.
        useContacts = true;
	}
	
	
	/**
	 * Retrieve the saved tags from the DB
	 * Setup the current tag list
	 */
	private void loadTags() {
		// Seeds a default tag into an empty table, then queries again so the new row is visible.
		// This keeps tagArray non-empty for currentTag below.
		NoteDatabase notesDb = new NoteDatabase(this);
        Cursor c = notesDb.getTags();
        if (c.getCount() == 0) {
        	notesDb.addTag(getResources().getString(R.string.default_db));
        }
        c.close();
        c = notesDb.getTags();
        tagList = new ArrayList<String>();
        c.moveToFirst();
        int tagColumn = c.getColumnIndexOrThrow("note_tag");
        while (c.isAfterLast() == false) {
        	tagList.add(c.getString(tagColumn));
        	c.moveToNext();
        }
        c.close();
        tagArray = new String[tagList.size()];
        tagList.toArray(tagArray);
        // Picks the first tag in cursor order as the one whose notes load next.
        currentTag = tagArray[0];
        
        return;
	}
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only an orientation change refreshes the stored screen size. density keeps the value
		// from onCreate, and the new height takes effect on the next mode setup.
		if(orientation!=newConfig.orientation) {
			orientation = newConfig.orientation;
			 DisplayMetrics metrics = new DisplayMetrics();
			   WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			   wm.getDefaultDisplay().getMetrics(metrics);
			   
			   screenHeight = metrics.heightPixels;
			   screenWidth  = metrics.widthPixels;
			   System.out.println("screenHeight: "+screenHeight);
			   System.out.println("screenWidth: "+screenWidth);

		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
	   super.onCreate();

	   // Metrics are captured before any input view exists, because the setup methods compute grid
	   // sizes from them.
	   DisplayMetrics metrics = new DisplayMetrics();
	   WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	   wm.getDefaultDisplay().getMetrics(metrics);
	   
	   screenHeight = metrics.heightPixels;
	   screenWidth  = metrics.widthPixels;
	   density = metrics.density;

	   // Seeds the orientation used to detect later changes in onConfigurationChanged.
	   orientation = this.getResources().getConfiguration().orientation;
	}
	

	@Override
	public View onCreateCandidatesView() {
		return null; // returning null will disable candidates view
	}

	@Override
	public View onCreateInputView() {
	   // inputView is replaced on each call, and the setup methods look up their grids in
	   // whichever view was created last.
	   inputView = new KeyboardNoteView(this);

	   return inputView;
	}
	
	@Override
	public void onDisplayCompletions(CompletionInfo[] completions) {
		super.onDisplayCompletions(completions);
	}

	@Override
	public boolean onEvaluateFullscreenMode() {
		// Never switches to fullscreen mode, so the host application stays visible above this
		// keyboard.
		return false;
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
	}

	@Override
	public void onInitializeInterface() {
		super.onInitializeInterface();
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
	   super.onStartInputView(info, restarting);
	   // On a first start this builds note mode and wires both buttons. On a restart it only
	   // rebuilds the current mode and keeps the listeners already set on the view.
	   if (!restarting) {
	      //on first start
         setupNoteMode();

	      ImageButton ib = (ImageButton)inputView.findViewById(R.id.bt_tcime);
	      ib.setTag(111);
		   ib.setOnClickListener(new SwitchImeClickListener(this));

		   String[] res = getResources().getStringArray(R.array.people);
		   boolean isSettings = false;
		   SharedPreferences pref = getSharedPreferences("ContactsColumns",Context.MODE_PRIVATE);
		      // When the first label has a stored preference, the data-source button shows only if
		      // at least one label is stored true. When the first label has none, the button
		      // always shows.
		      if (pref.contains(res[0])){
		      for(int i=0; i < res.length; i++) {
		         if(pref.getBoolean(res[i], false)){
		         isSettings = true;
		         }
		      }
		      } else {
		         isSettings = true;
		      }
		   
		      ib = (ImageButton)inputView.findViewById(R.id.bt_datasource);
		      // The button is hidden rather than disabled when no label is enabled, so contact
		      // mode cannot be reached.
		      if (isSettings) {
		      ib.setTag(555);
		      ib.setImageResource(R.drawable.ic_menu_allfriends);
		      ib.setOnClickListener(new ToggleLayoutClickListener(this));
		      ib.setVisibility(View.VISIBLE);
		      } else {
		         ib.setVisibility(View.GONE);
		   }
	   } else {
	      //on restart, rebuild the current mode
	      if (!useContacts) {
	         setupNoteMode();
	      } else {
	         setupContactMode();
	      }
	   }
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		boolean bRet = false;
		
		// ACTION_DOWN and ACTION_UP return false, leaving the event to the view's own handling;
		// every other action returns true and is consumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("MotionEvent.ACTION_DOWN");
			// The touched view must carry a tag, since toString is called on it.
			System.out.println(v.getTag().toString());
	    
		} else if (event.getAction() == MotionEvent.ACTION_UP)	{
			System.out.println("MotionEvent.ACTION_UP");
		    
		} else {
			bRet = true;
		}
			
		return bRet;
	}

	
	@Override
	public void onUpdateSelection(int oldSelStart, int oldSelEnd,
			int newSelStart, int newSelEnd, int candidatesStart,
			int candidatesEnd) {
		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
				candidatesStart, candidatesEnd);
	}
	
}
