package com.zenravik.book100;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Adapter;

import com.calrolix.book.model.BookInfo;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app the way the launcher does, prints the books on the shelf and saves
 * the screen as target/start.png. Run with mvn -q test -Dtest=AppStart; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity shelf = Host.launch();
		Adapter books = Host.waitForShelf(shelf).getAdapter();
		for (int i = 0; i < books.getCount(); i++) {
			System.out.println(((BookInfo) books.getItem(i)).getBname());
		}
		View screen = shelf.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
