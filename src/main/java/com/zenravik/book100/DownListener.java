/*
 * Callback fired when the download action for a list position is chosen.
 */
package com.zenravik.book100;

public interface DownListener {
	
	public void onDown(int pos);

}
