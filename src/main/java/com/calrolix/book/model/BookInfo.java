/*
 * Mutable bean for one book on the shelf, holding title, bname, info, img, path, a boolean fee
 * flag and an int bookType. Title and info can only be set, not read back, through this class; the
 * other fields have getters, and no setter checks its value.
 */
package com.calrolix.book.model;

/**
 * 书架上的一本书
 */
public class BookInfo {
	private String title = null;
	private String bname = null;
	private String info = null;
	private String img = null;
	private String path = null;
	private boolean fee = false;
	private int bookType = 0;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isFee() {
		return fee;
	}

	public void setFee(boolean fee) {
		this.fee = fee;
	}

	public int getBookType() {
		return bookType;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}
}
