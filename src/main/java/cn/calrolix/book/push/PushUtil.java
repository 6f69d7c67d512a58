/*
 * Provides one static test for text that is null or only whitespace.
 */
package cn.calrolix.book.push;

public class PushUtil {

	/** null 或只有空白时为 true */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
