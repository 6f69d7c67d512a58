/*
 * Callbacks for clicks and long clicks on three book slots, each given a position.
 */
package com.zenravik.book100;

public interface BookShelfListener {

	public void onClickBook1(int pos);
	
	public void onClickBook2(int pos);
	
	public void onClickBook3(int pos);
	
	public void onLongClickBook1(int pos);
	
	public void onLongClickBook2(int pos);
	
	public void onLongClickBook3(int pos);
}
