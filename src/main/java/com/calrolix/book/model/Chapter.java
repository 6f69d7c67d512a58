/*
 * Holds one table-of-contents entry; bookname, info and path can only be set here, and name is the
 * one field that can be read back.
 */
package com.calrolix.book.model;

/**
 * 目录中的一章
 */
public class Chapter {
	private String bookname = null;
	private String name = null;
	private String info = null;
	private String path = null;

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
