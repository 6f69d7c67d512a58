/*
 * Mutable bean for a bookmark: book name, path, title, date, a position, markType, bookType and a
 * persent string, each with a plain getter and setter. getMarkInfo joins title, persent and date
 * for display.
 */
package com.calrolix.book.model;

/**
 * 书签
 */
public class BookMark {
	private String bookName = null;
	private String path = null;
	private String title = null;
	private String date = null;
	private int pos = 0;
	private int markType = 0;
	private int bookType = 0;
	private String persent = null;

	/** 书签列表中显示的一行: 标题 百分比 日期 */
	public String getMarkInfo() {
		// Joins with two spaces and no null check, so an unset field shows as the text null; for
		// example title A, persent 50.0% and date D give "A  50.0%  D".
		return title + "  " + persent + "  " + date;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getMarkType() {
		return markType;
	}

	public void setMarkType(int markType) {
		this.markType = markType;
	}

	public int getBookType() {
		return bookType;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public String getPersent() {
		return persent;
	}

	public void setPersent(String persent) {
		this.persent = persent;
	}
}
