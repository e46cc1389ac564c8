/*
 * Covers the editor's Done button, the result screen's save, share and wallpaper actions, and the
 * album's listing, full view, sharing and deleting, under Robolectric with native graphics. album
 * points at the same folder that Last_activity saves into. sent unwraps the chooser's EXTRA_INTENT
 * and checks its action and type.
 */
package com.obdedex.photomixerollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultAlbumTest {

	static File album() {
		return new File(Environment.getExternalStorageDirectory(), Global.app_name);
	}

	static Intent sent(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		return send;
	}

	@Test
	public void doneOpensResultThatSavesSharesAndSetsWallpaper() {
		Activity editor = Robolectric.buildActivity(Second_Activity.class).setup().get();
		editor.findViewById(R.id.bDone).performClick();
		Intent result = shadowOf(editor).getNextStartedActivity();
		assertEquals(Last_activity.class.getName(), result.getComponent().getClassName());
		// The result screen is built from the same intent the editor started.
		Activity last = Robolectric.buildActivity(Last_activity.class, result).setup().get();
		// assertSame shows that the screen displays the Global.bp bitmap object itself.
		assertSame(Global.bp, ((BitmapDrawable) ((ImageView) last.findViewById(R.id.ivfinal)).getDrawable()).getBitmap());

		last.findViewById(R.id.ivsave).performClick();
		last.findViewById(R.id.ivsave).performClick();
		// Two saves give two names, Collage_1.jpg and Collage_2.jpg, so the folder holds two
		// files.
		assertEquals(2, album().list().length);

		last.findViewById(R.id.ivshare).performClick();
		// The file scheme comes from Uri.fromFile in share.
		assertEquals("file", ((Uri) sent(last).getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

		last.findViewById(R.id.ivwallpaper).performClick();
		// The wallpaper manager's shadow keeps the bitmap set for the system wallpaper.
		assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
				.getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void albumListsOpensSharesAndDeletesPictures() throws Exception {
		Activity empty = Robolectric.buildActivity(Gridview_Folder_Activity.class).setup().get();
		// An empty album shows noimageview.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.noimageview).getVisibility());

		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			try (FileOutputStream out = new FileOutputStream(new File(album(), name))) {
				Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		// A new album screen is built so that it lists the two files just written.
		Activity albumView = Robolectric.buildActivity(Gridview_Folder_Activity.class).setup().get();
		GridView grid = albumView.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, albumView.findViewById(R.id.noimageview).getVisibility());

		// Tapping cell 1 fills Global.pass_st and Global.pass_bm and starts the full view.
		grid.getChildAt(1).performClick();
		Intent full = shadowOf(albumView).getNextStartedActivity();
		assertEquals(Fullview_Activity.class.getName(), full.getComponent().getClassName());
		// The file is kept here so the test can check its deletion later.
		File shown = new File(Global.pass_st);
		Activity fullView = Robolectric.buildActivity(Fullview_Activity.class, full).setup().get();
		assertSame(Global.pass_bm, ((BitmapDrawable) ((ImageView) fullView.findViewById(R.id.ivfull)).getDrawable()).getBitmap());

		fullView.findViewById(R.id.btnshare).performClick();
		// The full view shares the very file it shows.
		assertEquals(Uri.fromFile(shown), sent(fullView).getParcelableExtra(Intent.EXTRA_STREAM));

		fullView.findViewById(R.id.btndelete).performClick();
		assertFalse(shown.exists());
		Intent back = shadowOf(fullView).getNextStartedActivity();
		// The album screen built from the intent the delete button started lists only the
		// remaining file.
		Activity after = Robolectric.buildActivity(Gridview_Folder_Activity.class, back).setup().get();
		assertEquals(1, ((GridView) after.findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
