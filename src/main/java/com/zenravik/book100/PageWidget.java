/*
 * Shows a page turn by drawing one bitmap under another and sliding the top one sideways.
 * calcCornerXY picks the direction from where the drag starts, and doTouchEvent follows the finger
 * in mTouchX. On release a Scroller carries mTouchX to the finished position, advanced step by
 * step through computeScroll.
 */
package com.zenravik.book100;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 翻页控件: 上面一页随手指左右滑动, 松手后由 Scroller 滑完.
 */
public class PageWidget extends View {
	private int mWidth;
	private int mCornerX = 0; // 拖拽点对应的页脚
	/**
	 * The top page's left edge sits at mTouchX - mWidth, so mWidth lines it up with the screen and
	 * 0 puts it a full width to the left.
	 */
	private float mTouchX = 0; // 手指的位置
	private Bitmap mCurPageBitmap = null; // 当前页
	private Bitmap mNextPageBitmap = null; // 要翻到的页
	private Scroller mScroller;

	public PageWidget(Context context, int w, int h) {
		super(context);
		mWidth = w;
		mScroller = new Scroller(context);
	}

	public void setScreen(int w, int h) {
		mWidth = w;
	}

	/** 换了页之后停在翻完的位置, 即显示 bm2, 直到手指再拖动 */
	public void setBitmaps(Bitmap bm1, Bitmap bm2) {
		mCurPageBitmap = bm1;
		mNextPageBitmap = bm2;
		// Forward (corner mWidth) gives 0, so the current page on top is gone; backward (corner 0)
		// gives mWidth, so the top page covers the screen. Either way bm2 is what shows.
		mTouchX = mWidth - mCornerX;
	}

	/** 取离触摸点最近的页脚; 翻页只分左右, 高度不用 */
	public void calcCornerXY(float x, float y) {
		mCornerX = x <= mWidth / 2 ? 0 : mWidth;
	}

	/** 从左半边开始拖, 即向右翻回上一页 */
	public boolean DragToRight() {
		return mCornerX == 0;
	}

	public boolean doTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			mTouchX = event.getX();
			postInvalidate();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 翻完时手指停在另一边: 向后翻滑到 0, 向前翻滑到 mWidth
			int dx = (int) (mWidth - mCornerX - mTouchX);
			// Width 480, turning forward, released at 300: dx = 480-480-300 = -300, so the page
			// slides to 0 over 600 ms.
			mScroller.startScroll((int) mTouchX, 0, dx, 0, 600);
			postInvalidate();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			mTouchX = mScroller.getCurrX();
			postInvalidate();
		}
	}

	public void abortAnimation() {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
			// Jumps to the end position, so an interrupted turn shows as finished.
			mTouchX = mScroller.getFinalX();
		}
	}

	/** 上面一页的左边缘在 mTouchX - mWidth: 向后翻时是当前页滑走, 向前翻时是上一页滑入 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mCurPageBitmap == null || mNextPageBitmap == null) {
			return;
		}
		Bitmap under = DragToRight() ? mCurPageBitmap : mNextPageBitmap;
		Bitmap top = DragToRight() ? mNextPageBitmap : mCurPageBitmap;
		canvas.drawBitmap(under, 0, 0, null);
		canvas.drawBitmap(top, mTouchX - mWidth, 0, null);
	}
}
