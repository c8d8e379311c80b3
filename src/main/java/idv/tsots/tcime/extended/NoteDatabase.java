/*
 * SQLite helper holding two tables: TAG_list of tag names and TEXT_list of texts. Each text is
 * linked to a tag by the name in its note_tag column, not by id. Callers open an instance, call
 * the add, query, update and delete methods, and close it, and the query methods return open
 * cursors that the caller must close. Because the link is by name, renaming a tag takes a separate
 * moveText for each text to keep the texts attached.
 */
package idv.tsots.tcime.extended;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteDatabase extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "click_database";
	/**
	 * Raising this number makes onUpgrade drop both tables and create them again empty, losing all
	 * stored tags and texts.
	 */
	private static final int DB_VERSION = 1;

	public NoteDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE TAG_list (_id INTEGER primary key autoincrement, note_tag text)");
		db.execSQL("CREATE TABLE TEXT_list (_id INTEGER primary key autoincrement, note_tag text, note_text text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older tables if existed
        db.execSQL("DROP TABLE IF EXISTS TAG_list");
        db.execSQL("DROP TABLE IF EXISTS TEXT_list");
        // Create tables again
        onCreate(db);
	}
	
	
	/**
	 * Returns the new row id, or -1 if the insert fails; note_tag has no unique constraint, so
	 * duplicate names are accepted.
	 */
	public long addTag(String tag) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put("note_tag", tag);
        // Inserting Row
        long id = db.insert("TAG_list", null, values);

        return id;
	}
	
	public long addText(String tag, String text) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put("note_tag", tag);
        values.put("note_text", text);
        // Inserting Row
        long id = db.insert("TEXT_list", null, values);

        return id;
	}
	
	/**
	 * Returns all columns in table order, so column 0 is _id and column 1 is note_tag, which is
	 * how the spinner and item listeners read them.
	 */
	public Cursor getTags() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("TAG_list", null, null, null, null, null, null);
    	
		return c;
	}
	
	/**
	 * Removes only the tag row, so texts stored under that tag name stay in TEXT_list.
	 */
	public void deleteTag(int id) {
		SQLiteDatabase db = this.getWritableDatabase();

        db.delete("TAG_list", "_id = ?", new String[] { Integer.toString(id) });
	}
	
	/**
	 * Returns the number of rows updated, not an id: 1 for an existing id and 0 otherwise.
	 */
	public long renameTag(int id, String newname) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
        values.put("note_tag", newname);
        // Renaming Row
        long id2 = db.update("TAG_list", values, "_id = ?", new String[] { Integer.toString(id) });

        return id2;
	}
	
	
	/**
	 * Returns only _id and note_text, for rows whose note_tag equals tag exactly.
	 */
	public Cursor getTexts(String tag) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c2 = db.query("TEXT_list", new String[] {"_id", "note_text"}, "note_tag=?", new String[] { String.valueOf(tag) }, null, null, null);
    	
		return c2;
	}
	
	public void deleteText(int id) {
		SQLiteDatabase db = this.getWritableDatabase();

        db.delete("TEXT_list", "_id = ?", new String[] { Integer.toString(id) });
	}
	
	/**
	 * Like renameTag, this returns the count of updated rows.
	 */
	public long updateTextContent(int id, String newname) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
        values.put("note_text", newname);
        // Updating Row
        long id2 = db.update("TEXT_list", values, "_id = ?", new String[] { Integer.toString(id) });

        return id2;
	}
	
	/**
	 * Points a text at another tag name; RenameTagSaveClickListener calls it after a rename to
	 * carry the texts over.
	 */
	public long moveText(int id, String tag) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put("note_tag", tag);
        
        long id2 = db.update("TEXT_list", values, "_id = ?", new String[] { Integer.toString(id) });

        return id2;
	}

}
