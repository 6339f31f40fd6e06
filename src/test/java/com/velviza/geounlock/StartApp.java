/*
 * Binds the service through Host, then launches GeoUnlockActivity the way the launcher would. It
 * draws the activity's whole window into target/main-screen.png and prints every visible non-empty
 * text in view-tree order, so both the look and the wording of the main screen can be checked by
 * hand.
 */
package com.velviza.geounlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velviza.geounlock.free.GeoUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as the README says: the host's part and no more. Not a test;
 * run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.bindService();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs create, start, postCreate, resume and visible, so the decor view is
		// measured and laid out before it is drawn.
		GeoUnlockActivity activity = Robolectric.buildActivity(GeoUnlockActivity.class, launcher).setup().get();

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws when a side is 0, so this relies on the layout done by setup().
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Under the NATIVE graphics mode set on the class, draw paints real pixels into the
		// bitmap.
		screen.draw(new Canvas(picture));
		// FileOutputStream fails when the target folder does not exist, so the run expects it, as
		// a Maven build leaves it.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(screen);
	}

	/**
	 * Depth-first walk. A view that is INVISIBLE or GONE is skipped with its whole subtree, and
	 * empty texts are not printed.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
