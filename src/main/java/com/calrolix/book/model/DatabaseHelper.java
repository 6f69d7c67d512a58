/*
 * Stores bookmarks and the list of books found on the SD card in a local SQLite database, reached
 * through one shared helper instance. Each public method opens the database, runs its statements
 * and closes the helper before returning, so the next call opens it again. Bookmarks come in two
 * kinds. insertItemOfAutoMark keeps AUTO_MARK rows to one per book by updating a row when one
 * exists. USER_MARK rows are appended and read back across all books, newest first.
 */
package com.calrolix.book.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrolix.book.util.Utils;
import com.zenravik.book100.MyApplication;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "bookdb";
	private static final String DB_BOOK_MARK_TABLE="bookmark_v3";//書籤
	private static final String DB_SDCARD_BOOK_TABLE="sdcardbook";//SDCARD里面的書籍
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
	 * database.
	 */
	private static final int DB_VERSION = 6;
	/**
	 * Values stored in the markType column.
	 */
	public static final int AUTO_MARK=1;
	public static final int USER_MARK=2;
	private static DatabaseHelper instance=null;
	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	/**
	 * Creates the helper on the first call from the application context, so it never holds on to
	 * an Activity.
	 */
	public static DatabaseHelper getInstances(){
		if(instance==null){
			instance=new DatabaseHelper(MyApplication.getInstance());
		}
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "+DB_BOOK_MARK_TABLE+" (id integer primary key,bookName TEXT,path TEXT,title TEXT,date TEXT,page integer,markType integer,bookType integer,persent TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS "+DB_SDCARD_BOOK_TABLE+" (id integer primary key,bookName TEXT,path TEXT)");
	}
	public void insertSdcardBook(String bookName,String path) {
		String sql = "INSERT INTO "
				+ DB_SDCARD_BOOK_TABLE+"(bookName, path) VALUES (?, ?)";
		Object[] bingArgs = { bookName, path};
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, bingArgs);
		// Closing the helper closes the shared connection; the next call reopens it.
		this.close();
	}
	// 書籍是否已在SDCARD書籍列表中
	public  boolean isExistBookInSdcard(String bookName){
		boolean isExit=false;
		String sql = "select * from "+DB_SDCARD_BOOK_TABLE+ " where bookName=?";
		SQLiteDatabase db = this.getReadableDatabase();
		// The name is bound as a parameter, and String.valueOf turns a null name into the text
		// "null".
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(bookName)});
		if (cursor != null) {
			try {
				// Any matching row counts, so duplicates still give true; an exception while
				// counting leaves false.
				if (cursor.getCount() >= 1) {
					isExit=true;
				}else{
					isExit=false;
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
				this.close();
			}
		}
		return isExit;
	}
	public void delBookInSdcard(String bookName){
		String sql = "DELETE FROM "+DB_SDCARD_BOOK_TABLE+" WHERE bookName=?";
		Object[] bingArgs = {bookName};
		SQLiteDatabase db =this.getWritableDatabase();
		db.execSQL(sql, bingArgs);
		this.close();
	}
	public ArrayList<BookInfo> getSdcardBooks(){
		ArrayList<BookInfo> book=new ArrayList<BookInfo>();
		BookInfo tempBook=null;
		String sql = "select * from "+DB_SDCARD_BOOK_TABLE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null) {
			try {
				// Column indexes follow the CREATE order: 1 is bookName and 2 is path. bookName is
				// also used as the title.
				if (cursor.getCount() >= 1) {
					cursor.moveToFirst();
			        while(cursor.isAfterLast()==false){
			        	tempBook=new BookInfo();
			        	tempBook.setBname(cursor.getString(1));
			        	tempBook.setPath(cursor.getString(2));
			        	tempBook.setImg(null);
			        	tempBook.setInfo(null);
			        	tempBook.setBookType(Utils.SDCARD_FILE);
			        	tempBook.setTitle(cursor.getString(1));
			        	book.add(tempBook);
			        	cursor.moveToNext();
			        }
				}else{
					// An empty table gives null rather than an empty list; the finally block still
					// closes the cursor and the helper.
					return null;
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
				this.close();
			}
		}
		return book;
	}
	public void insertItem(BookMark mark) {
		String sql = "INSERT INTO "
				+ DB_BOOK_MARK_TABLE+"(bookName, path, title, date, page,markType,bookType,persent) VALUES (?, ?, ?, ?, ?,?,?,?)";
		Object[] bingArgs = { mark.getBookName(), mark.getPath(),mark.getTitle(),mark.getDate(),mark.getPos(),mark.getMarkType(),mark.getBookType(),mark.getPersent()};
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, bingArgs);
		this.close();
	}
	// 如果存在則更新書籤，，否則保存書籤
	public void insertItemOfAutoMark(BookMark mark){
		// Looks up the automatic marks that already exist for this book; a null result (no rows)
		// or an empty one leads to an insert.
		ArrayList<BookMark> list=getBookUserMark(AUTO_MARK,mark.getBookName());
		if(list!=null&&list.size()>0){
			updateAutoMark(mark);
		}else{
			insertItem(mark);
		}
	}
	//更新書籤
	private void  updateAutoMark(BookMark mark){
		// Rewrites every automatic-mark row with this book name; markType and bookName themselves
		// stay unchanged.
		String sql = "UPDATE "+DB_BOOK_MARK_TABLE+" set path=?,title=?,date=?,page=?,persent=? WHERE markType=? and bookName=?";
		Object[] bingArgs = { mark.getPath(), mark.getTitle(),mark.getDate(),mark.getPos(),mark.getPersent(),AUTO_MARK,mark.getBookName()};
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, bingArgs);
		this.close();
	}
	/**
	 * Removes every bookmark of both kinds for all books.
	 */
	public void delBooKMark(){
		String sql = "DELETE FROM "+DB_BOOK_MARK_TABLE;
		SQLiteDatabase db =this.getWritableDatabase();
		db.execSQL(sql);
		this.close();
	}
	// 獲取書籤
	public ArrayList<BookMark> getBookUserMark(int markType,String bookName) {
		ArrayList<BookMark> bookMarkList=new ArrayList<BookMark>();
		String sql=null;
		String[] selectionArgs=null;
		// Automatic marks are filtered by book. Any other type returns the marks of that type from
		// all books, and selectionArgs stays null because that query has no placeholder.
		if(markType==AUTO_MARK){
			// "order by id desc" puts the row inserted last first.
			sql = "select * from "+DB_BOOK_MARK_TABLE+ " where  markType="+markType+" and bookName=?"+" order by id desc";
			selectionArgs=new String[]{String.valueOf(bookName)};
		}else
			sql = "select * from "+DB_BOOK_MARK_TABLE+ " where  markType="+markType+ " order by id desc";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		BookMark bookMark=null;
		if (cursor != null) {
			try {
				if (cursor.getCount() >= 1) {
					cursor.moveToFirst();
			        while(cursor.isAfterLast()==false){
			        	bookMark=new BookMark();
			        	bookMark.setBookName(cursor.getString(1));
			        	bookMark.setPath(cursor.getString(2));
			        	bookMark.setTitle(cursor.getString(3));
			        	bookMark.setDate(cursor.getString(4));
			        	// Column 5 is page; it holds the mark's position both when written and
			        	// when read.
			        	bookMark.setPos(cursor.getInt(5));
			        	bookMark.setMarkType(cursor.getInt(6));
			        	bookMark.setBookType(cursor.getInt(7));
			        	bookMark.setPersent(cursor.getString(8));
			        	bookMarkList.add(bookMark);
			        	cursor.moveToNext();
			        }
				}else{
					return null;
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
				this.close();
			}
		}
		return bookMarkList;
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS herodb");
		onCreate(db);
	}
}
