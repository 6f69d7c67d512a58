/*
 * Static helpers for a book-reading app: they load text and images from assets, turn plain book
 * text into display strings, test rectangle overlap, rotate bitmaps, query the device, and keep a
 * coin balance and per-ad click times in preferences. Most methods are stateless, but the public
 * non-final statics (screen size, book directory, ad ranges) are mutable shared state for the rest
 * of the app. Coin and ad methods share SharedPreferencesTool keys: "COIN_NUM" for the balance and
 * "AD_CLICK_DATE" plus an ad type for click times. putADDateToDB writes the click time that
 * isShowADFromDBOfDate later compares against the current time.
 */
package com.calrolix.book.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zenravik.book100.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

/**
 * Almost every member is static; the two byte/bitmap converters are private instance methods, so
 * only code inside this class can reach them, and only through an instance.
 */
public class Utils {
	/**广告条出现周期**/
	private static final int AD_SHOW_DIFF_HOURS = 4;

	public static final int BOOK_PRICE = 50;	//定价

	public static final int DEFAULT_COIN_NUM = 40;
	/**广告条默认高度**/
	public static final int AD_VIEW_BANNER_DEFAULT_H = 50;
	/** 读取资源文件 */
	public static int ASSETS_FILE = 1;
	/** 读取存储卡文件 */
	public static int SDCARD_FILE = 2;
	/** 屏幕宽度 */
	public static int SCREEN_WIDTH = 480;
	/** 屏幕高度 */
	public static int SCREEN_HEIGHT = 800;
	/** 图书所在目录 */
	public static String BOOK_DIR = "";

	public static final String COIN_TAG = "coin";
	public static final String MORE_BOOK_TAG = "more";

	public static final int AD_TICKET_NUM = 5; //广告点一次券的票数。

	public static final int AD_TICKET_BTN_DELAYED = 2000; //广告点一次票按钮的启用间隔时间 单位毫秒 2000 ＝ 2秒

	public static boolean isAndroidMarket = false;
	/** 广告在屏幕上体底部下浮范围 */
	public static int bottomAdRangNum = 100;
	/** 广告在屏幕上体顶部上浮范围 */
	public static int topAdRangNum = 100;
	/** 产生随机数范围 */
	public static final int RANDOM_NUM = 100;

	/**
	 * 判断文件编码
	 */
	public static String getFileCode(String fileName, int fileType) {
		// fileType picks the source that fileName is read from; ASSETS_FILE and SDCARD_FILE below
		// are the two source codes this class declares.
		return EncodingDetect.getJavaEncode(fileName, fileType);
	}

	/**
	 * 读取资源文件下txt文件
	 */
	public static String readTextOfAsssets(String fileName, String fileCode) {
		// Stays null if opening, reading or decoding throws, so a missing asset or an unknown
		// charset name yields null rather than an exception.
		String content = null;
		InputStream in = null;
		try {
			in = MyApplication.getInstance().getAssets().open(fileName);

			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			// The success path closes the stream here, and the catch block closes it after a
			// failure.
			in.close();
			// fileCode is a charset name, such as the one getFileCode returns; an unsupported name
			// throws, which the catch turns into a null result.
			content = new String(buffer, fileCode);
		} catch (Exception e) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return content;
	}

	/**
	 * 获取asset中的bitmap
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static Bitmap getBitmapFromAssetsFile(Context context,
			String fileName) {
		// Returns null when the asset cannot be opened; decodeStream also gives null for bytes
		// that are not an image.
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	public static Drawable getDrawableFromAssetsFile(Context context,
			String fileName) {
		// If the asset fails to load, the drawable wraps a null bitmap instead of the method
		// returning null.
		Bitmap bitmap = getBitmapFromAssetsFile(context, fileName);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/** Convert Bitmap to byte[] */
	private byte[] Bitmap2Bytes(Bitmap bm) {
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/** Convert byte[] to Bitmap */
	private Bitmap Bytes2Bimap(byte[] b) {
		// An empty array yields null without calling the decoder.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * 判断矩形是否相撞
	 */
	public static boolean checkRectCollide(float x1, float y1, float w1,
			float h1, float x2, float y2, float w2, float h2) {
		// Rectangles are given as a top-left corner plus width and height; they collide only when
		// both axes overlap strictly. For x1=0, w1=10, x2=10 the first test is 10-10=0, which is
		// not above 0, so edges that merely touch return false.
		if ((x1 + w1) - x2 > 0) {
			if ((x1 - (x2 + w2)) < 0) {
				if ((y1 + h1) - y2 > 0) {
					if (y1 - (y2 + h2) < 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断矩形是否相撞
	 */
	public static boolean checkRectCollide(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		// Same strict-overlap rule as the float version, using integers, so touching edges again
		// count as no collision.
		if ((x1 + w1) > x2) {
			if (x1 < (x2 + w2)) {
				if ((y1 + h1) > y2) {
					if (y1 < (y2 + h2)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static byte[] getByte(InputStream is) {
		// Plain alias for copy; it shares copy's sizing and error behaviour.
		return copy(is);
	}

	public static byte[] copy(InputStream inStream) {
		// The array is sized from available() and filled by a single read. It is null only if
		// available() throws, and the stream is left open for the caller to close.
		byte[] data = null;
		try {
			// 获取文件的字节数
			int lenght = inStream.available();
			// 创建byte数组
			data = new byte[lenght];
			// 将文件中的数据读到byte数组中
			inStream.read(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		int x = 0;
		int y = 0;

		// Drawables with no intrinsic size report -1, and createBitmap rejects non-positive sizes,
		// so such drawables cannot be converted here.
		int w = drawable.getIntrinsicWidth();

		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		w = drawable.getIntrinsicWidth();
		h = drawable.getIntrinsicHeight();
		// Bounds must be set before draw, otherwise the drawable paints into its current bounds
		// rather than filling the new bitmap.
		drawable.setBounds(x, y, x + w, y + h);
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * 获得随机数
	 * 
	 * @return
	 */
	public static int getRand() {
		// A new Random is created on every call rather than kept and reused.
		Random random = new Random();
		int rand = random.nextInt();
		return Math.abs(rand);
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	/**
	 * 获得Bitmap
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public synchronized static Bitmap getBitmap(Context context,
			int id) {
		// The cast assumes the resource is a bitmap image; any other drawable type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(id))
				.getBitmap();
		return bitmap;
	}

	/**
	 * 获取系统时间
	 * 
	 * @return time
	 */
	public static String getTime() {
		String time = null;
		int i = 1;
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		year = year + "\ufffd";
		// Calendar.MONTH counts from zero, so January reads 0 and adding i (1) turns it into 1.
		String month = String.valueOf((cal.get(Calendar.MONTH)) + i);
		month = month + "\ufffd";
		String day = String.valueOf((cal.get(Calendar.DATE)));
		day = day + "\ufffd";
		String hour = String.valueOf((cal.get(Calendar.HOUR_OF_DAY)));
		hour = hour + "\ufffd";
		String minute = String.valueOf((cal.get(Calendar.MINUTE)));
		minute = minute + "\ufffd";
		String second = String.valueOf((cal.get(Calendar.SECOND)));
		second = second + "\ufffd";
		time = year + month + day + hour + minute + second;
		return time;

	}

	/**
	 * 将文本转换成html格式
	 * 
	 * @param text
	 * @return
	 */
	@SuppressWarnings("unused")
	public static String pressHtmlbook(String text) {
		// Escapes HTML-significant characters and starts with a four-space indent; each newline
		// becomes a break followed by that same indent. For example, "a<b\nc" becomes the indent,
		// "a&lt;b", "<br/>", the indent again, then "c". A full-width space becomes two
		// non-breaking spaces.
		StringBuffer br = new StringBuffer();
		char[] tempchar = text.toCharArray();
		br.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		int line = 0;
		for (int i = 0, len = tempchar.length; i < len; i++) {
			switch (tempchar[i]) {
			case 0x0A: {
				line++;
				br.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;");
				continue;
			}
			case ' ': {
				br.append("&nbsp;");
				continue;
			}
			case '　': {
				br.append("&nbsp;&nbsp;");
				continue;
			}
			case '"': {
				br.append("&quot;");
				continue;
			}
			case '\'': {
				br.append("&apos;");
				continue;
			}
			case '>': {
				br.append("&gt;");
				continue;
			}
			case '<': {
				br.append("&lt;");
				continue;
			}
			case '&': {
				br.append("&amp;");
				continue;
			}
			default: {
				br.append(tempchar[i]);
			}
			}
		}
		return br.toString();
	}

	public static Vector<String> pressHtmlbook(String text, int numOflinechar) {
		// qian is the two-tab paragraph indent; hou is the single tab that replaces ASCII and
		// ideographic spaces.
		String qian = "\t\t";
		String hou = "\t";
		Vector<String> vec = new Vector<String>();
		StringBuffer br = new StringBuffer();
		char[] tempchar = text.toCharArray();
		br.append(qian);
		br.append("\n");
		int line = 0, len = tempchar.length;

		for (int i = 0; i < len; i++) {
			switch (tempchar[i]) {
			// Carriage returns are dropped, so CRLF text is handled like LF text.
			case 0x0D:
				continue;
			case 0x0A: {
				br.append("\n\n");
				if (i != 0) {
					// A chunk is cut at a newline only when i / numOflinechar is larger than the
					// number of chunks already emitted. With numOflinechar=100, newlines at 250
					// and 260 both flush (2>0, then 2>1), but one at 290 does not (2>2). A zero
					// numOflinechar throws once a newline appears past index 0.
					if ((i / numOflinechar) > vec.size()) {
						String tempS = br.toString();
						// A flushed chunk ends with the blank line; the next chunk begins with
						// qian, which is appended after the delete.
						if (tempS.length() > 0) {
							vec.add(tempS);
							br.delete(0, tempS.length());
						}
					}
				}
				br.append(qian);
				continue;
			}
			case ' ': {
				br.append(hou);
				continue;
			}
			case '?': {
				br.append("·");
				continue;
			}
			case 0x3000: {
				br.append(hou);
				continue;
			}
			default: {
				br.append(tempchar[i]);
			}
			}
		}
		// The buffer always holds at least qian, so a final chunk is always added; empty text
		// gives a single element "\t\t\n".
		String tempS = br.toString();
		if (tempS.length() > 0) {
			vec.add(tempS);
		}
		return vec;
	}

	/**
	 * Applies the same character mapping as the chunked version, but returns one string and adds a
	 * trailing newline; empty text gives "\t\t\n\n".
	 */
	public static String pressHtmlString(String text) {
		String qian = "\t\t";
		String hou = "\t";
		StringBuffer br = new StringBuffer();
		char[] tempchar = text.toCharArray();
		br.append(qian);
		br.append("\n");
		for (int i = 0, len = text.length(); i < len; i++) {
			switch (tempchar[i]) {
			case 0x0D:
				continue;
			case 0x0A: {
				br.append("\n\n");
				br.append(qian);
				continue;
			}
			case ' ': {
				br.append(hou);
				continue;
			}
			case '?': {
				br.append("·");
				continue;
			}
			case 0x3000: {
				br.append(hou);
				continue;
			}
			default: {
				br.append(tempchar[i]);
			}
			}
		}
		br.append("\n");
		return br.toString();
	}

	public static Vector pressHtmlbook_(String text, int numOflinechar) {
		Vector<String> vec = new Vector<String>();
		StringBuffer br = new StringBuffer();
		char[] tempchar = text.toCharArray();
		br.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		int line = 0, len = tempchar.length;

		for (int i = 0; i < len;) {
			switch (tempchar[i]) {
			case 0x0A: {
				line++;
				i++;
				continue;
			}
			case ' ': {
				br.append("&quot;");
				i++;
				continue;
			}
			case '　': {
				br.append("&nbsp;&nbsp;");
				i++;
				continue;
			}
			case '"': {
				br.append("&apos;");
				i++;
				continue;
			}
			case '\'': {
				br.append("&lt;");
				i++;
				continue;
			}
			case '>': {
				br.append("&amp;");
				i++;
				continue;
			}
			case '<': {
				br.append("&gt;");
				i++;
				continue;
			}
			case '&': {
				br.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;");
				i++;
				continue;
			}
			default: {
				br.append(tempchar[i]);
				i++;
			}
			}
		}

		return vec;
	}

	/**
	 * 
	 * 以图片中心为轴旋转 Bitmap 图片
	 * 
	 * @param b
	 *            需要旋转的图片
	 * @param degrees
	 *            角度
	 * 
	 * @return 旋转后的图片
	 * 
	 */

	public static Bitmap rotate(Bitmap b, int degrees) {

		// A zero angle or a null bitmap returns the input unchanged.
		if (degrees != 0 && b != null) {

			Matrix m = new Matrix();

			// The pivot is the bitmap's centre; a 200x100 bitmap rotates about (100, 50).
			m.setRotate(degrees, (float) b.getWidth() / 2,
					(float) b.getHeight() / 2);

			try {

				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);

				// The new bitmap is adopted only when createBitmap returns a different object; on
				// OutOfMemoryError the unrotated input is returned.
				if (b != b2) {

					b = b2;

				}

			} catch (OutOfMemoryError ex) {

			}

		}

		return b;

	}
	
	/**
	 * 以 (pointX, pointY) 为轴旋转 Bitmap 图片
	 */
	public static Bitmap rotate(Bitmap b,int pointX,int pointY, int degrees) {

		if (degrees != 0 && b != null) {

			Matrix m = new Matrix();

			// The pivot is given in the bitmap's own pixel coordinates; otherwise this behaves
			// like the centre-pivot overload, including returning the input on OutOfMemoryError.
			m.setRotate(degrees, pointX, pointY);

			try {

				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);

				if (b != b2) {

					b = b2;

				}

			} catch (OutOfMemoryError ex) {

				ex.printStackTrace();

			}

		}

		return b;

	}

	/**
	 * 
	 * @return versionName 返回程序版本名称
	 */
	public static String getVersionName() {
		PackageManager pm = MyApplication.getInstance().getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Null when the package lookup fails.
		return info == null ? null : info.versionName;
	}

	/**
	 * 获取sdcard路径
	 * 
	 * @return
	 */
	public static String getSDCardPath() {
		String sdcardPath = null;
		boolean sdcardExist = isExistsSDCard(); // 判断sd卡是否存在
		if (sdcardExist) {
			File sdcardPath_ = Environment.getExternalStorageDirectory();
			System.out.println("******************** sdcard path:"
					+ sdcardPath_.getAbsolutePath());

			// A trailing slash is appended so callers can append file names directly; the result
			// is null when storage is not mounted.
			sdcardPath = sdcardPath_.getAbsolutePath() + "/";

		}
		return sdcardPath;
	}

	/**
	 * 判断sd卡有没
	 * 
	 * @return true/false
	 */
	public static boolean isExistsSDCard() {
		String sdStatus = Environment.getExternalStorageState();
		boolean isBool = false;
		// Only the fully mounted state counts, so read-only or removed storage reports false.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			System.out.println("********************no sdcard");
			isBool = false;
		} else {
			isBool = true;
		}
		return isBool;
	}

	/**
	 * 检测网络是否正常
	 * 
	 * @return true/false
	 */
	public static boolean checkNetworkIsAvailable() {
		ConnectivityManager cwjManager;
		cwjManager = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// No active network comes back as null, which is treated as unavailable.
		if ((info != null) && info.isAvailable()) {
			System.out.println("********************network is  available");
			return true;
		} else {
			System.out.println("********************network is no available");
			return false;

		}
	}

	/**
	 * 通用提示
	 * 
	 * @param message
	 */
	public static void displayToast(String message) {
		Toast.makeText(MyApplication.getInstance(), message, 50).show();
	}

	/**
	 * 判断是否拉取adwo广告
	 * 
	 * @return
	 */
	public static boolean isShowAdwoAdAndWallOfSDKVersion() {
		boolean flag = true;
		// API levels below 8 return false; all others return true.
		if (getPhoneSdkVersion() < 8) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 获取sdk版本号
	 * 
	 * @return sdk版本号Build.VERSION.SDK_INT
	 */
	public static int getPhoneSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 11 dp at density 1.5 gives
		// 16.5, plus 0.5 is 17.0, so 17 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding in reverse: 25 px at density 1.5 is about 16.67, plus 0.5 truncates to
		// 17 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static Bitmap createBitmap(int resId) {
		Bitmap bitmap = null;
		try {
			// Null is returned on OutOfMemoryError, or when the resource cannot be decoded.
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), resId);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 判断该该广告点击时间，是否在规定的时间内。
	 * 
	 * @param adType
	 * @return
	 */

	public static boolean isShowADFromDBOfDate(int adType) {
		boolean isShow = false;

		// The stored time is null if this ad type was never clicked. The hour threshold comes from
		// the preference "AD_DIFF_TIME", falling back to AD_SHOW_DIFF_HOURS (4).
		String time = SharedPreferencesTool.getString("AD_CLICK_DATE" + adType, null);

		isShow = DateUtil.isHourDiff(time, DateUtil.getTodayStr2(),
				SharedPreferencesTool.getInt("AD_DIFF_TIME",
						AD_SHOW_DIFF_HOURS));
		return isShow;
	}

	/**
	 * 返回数据库的KEY〝COIN_NUM〞值, 获取金币数
	 * 
	 * @return
	 */
	public static int getCoinNum() {

		// A missing key gives 0, not DEFAULT_COIN_NUM, and any negative stored value is clamped to
		// 0.
		int num = SharedPreferencesTool.getInt("COIN_NUM", 0);

		if (num < 0) {
			num = 0;
		}

		return num;
	}

	/**
	 * 保存金币数
	 * 
	 * @param coinNum
	 */
	public static void putCoinNum(int coinNum) {

		// The clamp runs before both the analytics event and the write, so a negative balance is
		// never reported or stored.
		if (coinNum < 0) {
			coinNum = 0;
		}

		// The event carries the new balance as a string, not the amount earned.
		MobclickAgent.onEvent(MyApplication.getInstance(), "earnCoin", coinNum + "");
		SharedPreferencesTool.putInt("COIN_NUM", coinNum);
	}

	/**
	 * 保存当前的广告点击时间
	 * 
	 * @param adType
	 */
	public static void putADDateToDB(int adType) {
		// Each adType gets its own key. The time comes from the same DateUtil.getTodayStr2 used by
		// the comparison in isShowADFromDBOfDate, so both sides share one format.
		SharedPreferencesTool.putString("AD_CLICK_DATE" + adType, DateUtil.getTodayStr2()); // 广告点击时间
	}

	/**
	 * Raw stored click time for this ad type, or null if none was saved.
	 */
	public static String getADDateOfDB(int adType) {

		return SharedPreferencesTool.getString(
				"AD_CLICK_DATE" + adType, null);
	}

	/**
	 * 将当前的时间格式化成 2012-10-10
	 * 
	 * @return
	 */
	public static String getTodayStrOfYYYYMMDD() {
		// A new formatter per call means no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String formatTime = format.format(date);
		return formatTime;
	}
	
	public static int getResourcesDimension(int id){
		// Returns the dimension converted to whole pixels for the device's current density.
		return MyApplication.getInstance().getResources().getDimensionPixelSize(id);
	}

}
