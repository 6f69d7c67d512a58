/*
 * Builds a list of Chapter objects from an index XML stream through SAX callbacks. A chapter
 * element opens a chapter tagged with the last title text seen, child element text fills its name,
 * info and path, and its closing tag appends it to the list that getBooks returns. The list and
 * title are created only once, so a reused handler adds to the earlier list.
 */
package com.calrolix.book.util;

import com.calrolix.book.model.Chapter;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserIndexPageXML extends DefaultHandler {
	private static final String CHAPTER = "chapter";
	private static final String NAME = "name";
	private static final String INFO = "info";
	private static final String PATH = "path";
	private static final String TITLE = "title";

	private ArrayList<Chapter> chapterList = null;
	private Chapter chpter = null;
	private String title = null;
	private String localName = null;
	private String text = null;

	public ParserIndexPageXML() {
		super();
		chapterList = new ArrayList<Chapter>();
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	public ArrayList<Chapter> getBooks() {
		return chapterList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.localName = localName;
		text = "";
		if (CHAPTER.equals(localName)) {
			chpter = new Chapter();
			chpter.setBookname(title);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the field keeps whitespace between tags from overwriting the last child's
		// value.
		this.localName = null;
		if (CHAPTER.equals(localName) && chpter != null) {
			chapterList.add(chpter);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// An element's text may come in several chunks (at an entity, for one): they are joined
		// until the element ends.
		text += new String(ch, start, length);
		// title is not reset per chapter: every chapter opened after it takes this text, and
		// chapters opened before any title get null.
		if (TITLE.equals(localName)) {
			title = text;
		}

		if (NAME.equals(localName)) {
			if (chpter != null) {
				chpter.setName(text);
			}
		}
		if (INFO.equals(localName)) {
			if (chpter != null) {
				chpter.setInfo(text);
			}
		}
		if (PATH.equals(localName)) {
			if (chpter != null) {
				chpter.setPath(text);
			}
		}
	}
}
