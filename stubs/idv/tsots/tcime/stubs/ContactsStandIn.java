/*
 * Stand-in for the device's contacts provider (ContactsContract), which Robolectric does not have.
 * It keeps every contact detail as a row of one in-memory SQLite table, Data, and answers the
 * queries that ExtendedTCIME.loadContacts makes. It holds no rows of its own: the start and the
 * tests insert them. Registered with Robolectric.setupContentProvider(ContactsStandIn.class,
 * ContactsContract.AUTHORITY).
 */
package idv.tsots.tcime.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

public class ContactsStandIn extends ContentProvider {

    private static final int CONTACTS = 0, DATA = 1, PHONES = 2, EMAILS = 3, POSTALS = 4;
    /** The MIME type that each kind's own URI is limited to, by its match code. */
    private static final String[] KIND_TYPES = {
            null, null, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE, StructuredPostal.CONTENT_ITEM_TYPE};
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URIS.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        URIS.addURI(ContactsContract.AUTHORITY, "data", DATA);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        URIS.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
        URIS.addURI(ContactsContract.AUTHORITY, "data/postals", POSTALS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Data (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                + " mimetype TEXT, data1 TEXT, data2 TEXT, data4 TEXT)");
        return true;
    }

    /** Adds one person's detail: display_name, mimetype, data1, data2 (its type) and data4. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any URI inserts into Data, whereas the real provider refuses inserts on its contacts URI
        // and links each data row to a raw contact.
        return ContentUris.withAppendedId(uri, db.insert("Data", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        int match = URIS.match(uri);
        // Grouping by display_name merges two people of the same name into one row, whereas the
        // real provider keeps them apart.
        if (match == CONTACTS) {
            // One row a person, whatever number of details the person has.
            return db.query("(SELECT MIN(_id) AS _id, display_name FROM Data GROUP BY display_name)",
                    projection, selection, args, null, null, sortOrder);
        }
        if (match == DATA) {
            return db.query("Data", projection, selection, args, null, null, sortOrder);
        }
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String where = "mimetype = ?" + (selection == null ? "" : " AND (" + selection + ")");
        String[] whereArgs = new String[1 + (args == null ? 0 : args.length)];
        whereArgs[0] = KIND_TYPES[match];
        if (args != null) {
            System.arraycopy(args, 0, whereArgs, 1, args.length);
        }
        return db.query("Data", projection, where, whereArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, whereas the real provider gives the MIME type of the contacts or
        // data URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
