/*
 * Checks the home screen's buttons and the exit screen under Robolectric with native graphics.
 * next returns the class name of the next activity started, read from the shadow's queue. The
 * tests cover the editor and album buttons, the store button with no market app, back opening
 * ExitActivity, the exit grid with its Picasso-loaded pictures, and the yes and no buttons.
 */
package com.obdedex.photomixerollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeExitTest {

	static String next(Activity activity) {
		// Each call takes the next recorded start from the queue, so two clicks need two calls.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeButtonsOpenEditorAlbumStoreAndExit() {
		Activity home = Robolectric.buildActivity(Start_Activity_Second.class).setup().get();
		home.findViewById(R.id.btnselect).performClick();
		assertEquals(Second_Activity.class.getName(), next(home));
		home.findViewById(R.id.btnmyalbum).performClick();
		assertEquals(Gridview_Folder_Activity.class.getName(), next(home));

		// With checkActivities on, starting an intent that no activity resolves throws
		// ActivityNotFoundException. That makes the store button fall back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.more).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		home.onBackPressed();
		assertEquals(ExitActivity.class.getName(), next(home));
	}

	@Test
	public void exitGridShowsEveryAppAndYesNoWork() throws InterruptedException {
		Activity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		GridView grid = exit.findViewById(R.id.llmygrid);
		// The grid has one cell for each name in Global.appname1.
		assertEquals(Global.appname1.length, grid.getChildCount());
		for (int i = 0; i < Global.appname1.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(Global.appname1[i], ((TextView) cell.findViewById(R.id.textview)).getText().toString());
			ImageView picture = cell.findViewById(R.id.iv_grid);
			// Picasso loads on its own threads and batches results on a delay of the shared clock.
			for (int tries = 0; picture.getDrawable() == null && tries < 500; tries++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			assertNotNull(picture.getDrawable());
		}

		exit.findViewById(R.id.no).performClick();
		assertEquals(Start_Activity_Second.class.getName(), next(exit));
		// No both starts the home screen and finishes the exit screen.
		assertTrue(exit.isFinishing());

		// A second exit screen is built because the first one is already finishing.
		Activity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
		again.findViewById(R.id.yes).performClick();
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
