/*
 * Builds a list of BookInfo objects from a bookshelf XML stream through SAX callbacks.
 * startElement opens a book at each book element and gives it the last title text seen, and
 * characters fills its fields from the text of its child elements. endElement tags the book as an
 * assets book, unlocks it if the paid-books string read at construction holds "#" plus its path,
 * and adds it to the list that getBooks returns.
 */
package com.calrolix.book.util;

import com.calrolix.book.model.BookInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserBookShelfXML extends DefaultHandler {
	private static final String BOOKS = "book";
	private static final String BNAME = "name";
	private static final String INFO = "info";
	private static final String IMG = "icon";
	private static final String PATH = "path";
	private static final String TITLE = "title";
	private static final String FEE = "fee";

	private String title = null;
	private String localName = null;
	private String text = null;
	private String bookPayStr = null;
	private BookInfo book = null;
	private ArrayList<BookInfo> booksList = null;

	public ParserBookShelfXML() {
		super();
		booksList = new ArrayList<BookInfo>();
		bookPayStr = SharedPreferencesTool.getString(
				SharedPreferencesTool.PAY_SUCC_BOOKS, null);
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	public ArrayList<BookInfo> getBooks() {
		return booksList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.localName = localName;
		text = "";
		if (BOOKS.equals(localName)) {
			book = new BookInfo();
			book.setTitle(title);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the field keeps text between tags, such as whitespace after a child closes,
		// from overwriting a field; the check below uses the parameter, not the field.
		this.localName = null;
		if (BOOKS.equals(localName) && book != null) {
			book.setBookType(Utils.ASSETS_FILE);
			if (book.isFee()) {
				// Example: with "#a.txt#b.txt" stored, a fee book whose path is b.txt is set to
				// free.
				if (bookPayStr != null && bookPayStr.contains("#" + book.getPath())) {
					book.setFee(false);
				}
			}
			booksList.add(book);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// An element's text may come in several chunks (at an entity, for one): they are joined
		// until the element ends.
		text += new String(ch, start, length);
		if (TITLE.equals(localName)) {
			title = text;
		}
		if (BNAME.equals(localName)) {
			if (book != null) {
				book.setBname(text);
			}
		}
		if (INFO.equals(localName)) {
			if (book != null) {
				book.setInfo(text);
			}
		}
		if (IMG.equals(localName)) {
			if (book != null) {
				book.setImg(text);
			}
		}
		if (PATH.equals(localName)) {
			if (book != null) {
				book.setPath(text);
			}
		}
		if (FEE.equals(localName)) {
			if (book != null) {
				// Only the exact text "1" marks a book as paid; any other value, empty included,
				// leaves it free.
				book.setFee("1".equals(text));
			}
		}
	}
}
