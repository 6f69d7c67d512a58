/*
 * Lays out a whole text book as screen pages and draws the current one. openbook decodes the file
 * into one string; pageDown fills up to mLineCount lines forward from m_mbBufEnd, and pageUp walks
 * m_mbBufBegin back by that many lines. prePage, nextPage and currentPage combine the two to
 * update the shared begin and end offsets and m_lines, and onDraw lays out lazily whenever m_lines
 * is empty.
 */
package com.zenravik.book100;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calrolix.book.util.HttpConnector;
import com.calrolix.book.util.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * 把一本 txt 书排成页. 位置(begin, end, len)都是书中文字的下标.
 */
public class BookPageFactory {
	private String m_book = "";
	private int m_mbBufLen = 0;
	/**
	 * Start of the page shown; m_mbBufEnd is where layout stopped, which is the start of the next
	 * page.
	 */
	private int m_mbBufBegin = 0;
	private int m_mbBufEnd = 0;
	private Bitmap m_book_bg = null;
	private int mWidth;
	private int mHeight;
	private Vector<String> m_lines = new Vector<String>();
	private int m_fontSize = 24;
	private int m_textColor = Color.BLACK;
	private int marginWidth = 15; // 左右与边缘的距离
	private int marginHeight = 20; // 上下与边缘的距离
	private int lineSpace = 6; // 行间距
	private int mLineCount; // 每页可以显示的行数
	private float mVisibleWidth; // 绘制内容的宽
	private boolean m_isfirstPage, m_islastPage;
	private Paint mPaint;

	public BookPageFactory(int w, int h) {
		mWidth = w;
		mHeight = h;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mVisibleWidth = mWidth - marginWidth * 2;
		// This must run before any layout, because it sets the paint's text size and computes
		// mLineCount.
		setM_fontSize(m_fontSize);
	}

	/**
	 * 打开书籍, type 为 Utils.ASSETS_FILE 时 path 是资源文件, 为 Utils.SDCARD_FILE 时是存储卡文件
	 */
	public void openbook(String path, int begin, int type, String bookName) throws IOException {
		InputStream in = type == Utils.ASSETS_FILE ? MyApplication.getInstance().getAssets()
				.open(path) : new FileInputStream(path);
		try {
			m_book = new String(HttpConnector.copy(in), Utils.getFileCode(path, type));
		} finally {
			in.close();
		}
		m_mbBufLen = m_book.length();
		// Clamps the start into 0..length; setting end equal to begin and clearing the lines makes
		// the first onDraw lay out from that point.
		m_mbBufBegin = Math.max(0, Math.min(begin, m_mbBufLen));
		m_mbBufEnd = m_mbBufBegin;
		m_lines.clear();
	}

	/** 段落的文字, 不含换行 */
	private String paragraph(int start, int end) {
		String para = m_book.substring(start, end);
		int len = para.length();
		// Strips the line break, so abc followed by \r\n yields abc; the callers step past the
		// break themselves.
		while (len > 0 && (para.charAt(len - 1) == '\n' || para.charAt(len - 1) == '\r')) {
			len--;
		}
		return para.substring(0, len);
	}

	/** 在宽度内能放下的字数, 至少一个 */
	private int breakLine(String text) {
		// Returns at least one char so the layout loops always advance, even when a single glyph
		// is wider than the visible width.
		return Math.max(1, mPaint.breakText(text, true, mVisibleWidth, null));
	}

	/** 从 m_mbBufEnd 向后排一页; 已到书末时排最后一页 */
	private Vector<String> pageDown() {
		// Past the end, it walks back one page from the book's end, so the last page is laid out
		// again instead of a blank one.
		if (m_mbBufEnd >= m_mbBufLen) {
			m_mbBufBegin = m_mbBufLen;
			pageUp();
			m_mbBufEnd = m_mbBufBegin;
		}
		Vector<String> lines = new Vector<String>();
		while (lines.size() < mLineCount && m_mbBufEnd < m_mbBufLen) {
			int paraEnd = m_book.indexOf('\n', m_mbBufEnd);
			paraEnd = paraEnd < 0 ? m_mbBufLen : paraEnd + 1;
			String para = paragraph(m_mbBufEnd, paraEnd);
			// A blank paragraph still takes one line: for the text ab, newline, newline, cd the
			// lines are ab, an empty line, cd.
			if (para.length() == 0) {
				lines.add("");
			}
			while (para.length() > 0 && lines.size() < mLineCount) {
				int size = breakLine(para);
				lines.add(para.substring(0, size));
				para = para.substring(size);
				// If the page fills mid-paragraph, m_mbBufEnd stops after the last drawn char, and
				// the next page continues from there.
				m_mbBufEnd += size;
			}
			if (para.length() == 0) {
				m_mbBufEnd = paraEnd;
			}
		}
		return lines;
	}

	/** 从 m_mbBufBegin 向前退一页 */
	private void pageUp() {
		int count = 0;
		while (count < mLineCount && m_mbBufBegin > 0) {
			// Searching from begin-2 skips the newline just before begin and finds the start of
			// the paragraph ending there. paraStart is at most begin-1, so every pass moves begin
			// back and the loop ends.
			int paraStart = m_book.lastIndexOf('\n', m_mbBufBegin - 2) + 1;
			String para = paragraph(paraStart, m_mbBufBegin);
			Vector<Integer> starts = new Vector<Integer>();
			int start = paraStart;
			do {
				starts.add(start);
				int size = para.length() > 0 ? breakLine(para) : 0;
				para = para.substring(size);
				start += size;
			} while (para.length() > 0);
			// Takes the line starts from the paragraph's end backward until the page is full; for
			// ab, newline, newline, cd with begin at c and two lines, begin moves to the blank
			// line, then to a.
			for (int i = starts.size() - 1; i >= 0 && count < mLineCount; i--, count++) {
				m_mbBufBegin = starts.get(i);
			}
		}
	}

	public void prePage() throws IOException {
		if (m_mbBufBegin <= 0) {
			m_mbBufBegin = 0;
			m_isfirstPage = true;
			return;
		}
		m_isfirstPage = false;
		pageUp();
		// Lays out forward again from the new begin, so the lines match the page start.
		m_mbBufEnd = m_mbBufBegin;
		m_lines = pageDown();
	}

	public void nextPage() throws IOException {
		if (m_mbBufEnd >= m_mbBufLen) {
			m_islastPage = true;
			return;
		}
		m_islastPage = false;
		m_mbBufBegin = m_mbBufEnd;
		m_lines = pageDown();
	}

	/** 从 m_mbBufEnd 重新排当前页(换字号、跳转之后) */
	public void currentPage() throws IOException {
		// Lays out from m_mbBufEnd, not begin: to redraw the page that starts at begin, set
		// m_mbBufEnd back to begin first, or the following text is shown.
		m_lines = pageDown();
	}

	public void onDraw(Canvas c) {
		if (m_lines.size() == 0) {
			m_lines = pageDown();
		}
		if (m_book_bg == null) {
			c.drawColor(Color.WHITE);
		} else {
			c.drawBitmap(m_book_bg, null, new Rect(0, 0, mWidth, mHeight), null);
		}
		mPaint.setColor(m_textColor);
		int y = marginHeight;
		for (String line : m_lines) {
			// drawText takes a baseline, so each line first moves down by the font size; with the
			// defaults the baselines are 44, 74, 104.
			y += m_fontSize;
			c.drawText(line, marginWidth, y, mPaint);
			y += lineSpace;
		}
	}

	public void setM_fontSize(int fontSize) {
		m_fontSize = fontSize;
		mPaint.setTextSize(fontSize);
		// Lines per page: a height of 800 at 24 px gives (800-40)/30 = 25, and the result is never
		// below 1.
		mLineCount = Math.max(1, (mHeight - marginHeight * 2) / (fontSize + lineSpace));
	}

	public void setBookH(int h) {
		mHeight = h;
		setM_fontSize(m_fontSize);
	}

	public void setM_textColor(int textColor) {
		m_textColor = textColor;
	}

	public void setBgBitmap(Bitmap bg) {
		m_book_bg = bg;
	}

	public boolean isfirstPage() {
		return m_isfirstPage;
	}

	public boolean islastPage() {
		return m_islastPage;
	}

	public int getM_mbBufLen() {
		return m_mbBufLen;
	}

	public int getM_mbBufBegin() {
		return m_mbBufBegin;
	}

	public void setM_mbBufBegin(int begin) {
		m_mbBufBegin = begin;
	}

	public void setM_mbBufEnd(int end) {
		m_mbBufEnd = end;
	}
}
