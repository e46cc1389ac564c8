/*
 * Runs Second_Activity under Robolectric with native graphics, and openEditor builds a fresh
 * editor for each test. touch builds MotionEvents with any number of pointers and dispatches them,
 * so HorizontalListView and Photo_SorterView are reached through their real touch handling. The
 * tests cover the background strip, moving, scaling and turning items along with their frames, the
 * sticker and text dialogs, and gallery pictures passing through crop. Many assertions read
 * package-visible editor fields such as traka, relsave, ps, textColor and mFileTemp.
 */
package com.obdedex.photomixerollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	Second_Activity editor;

	@Before
	public void openEditor() {
		editor = Robolectric.buildActivity(Second_Activity.class).setup().get();
	}

	static void touch(View view, int action, float... xy) {
		// Coordinates come as x,y pairs, one pair per pointer, and the pointer ids are 0, 1 and so
		// on in the order given.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Both times are 0, the meta, button, device, edge, source and flag values are 0, and the
		// precision is 1. dispatchTouchEvent sends the event through the view's normal dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void stripScrollsAndTapSetsBackground() {
		editor.findViewById(R.id.back_default).performClick();
		// This runs what is queued on the main looper before the strip is checked and touched.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, editor.traka.getVisibility());
		// Each thumbnail is 150 px wide: scrolled by one, x = 155 falls on the third.
		touch(editor.traka, MotionEvent.ACTION_DOWN, 200, 5);
		// Moving from 200 to 50 scrolls the strip by 150, which is one thumbnail.
		touch(editor.traka, MotionEvent.ACTION_MOVE, 50, 5);
		touch(editor.traka, MotionEvent.ACTION_UP, 50, 5);
		// The layout that onScroll requested runs here, so the children are shifted before the tap
		// is matched against their edges.
		shadowOf(Looper.getMainLooper()).idle();
		// After the scroll, the third thumbnail spans 150 to 300.
		touch(editor.traka, MotionEvent.ACTION_DOWN, 155, 5);
		touch(editor.traka, MotionEvent.ACTION_UP, 155, 5);
		assertEquals(Global.imgid1[2], shadowOf(editor.relsave.getBackground()).getCreatedFromResId());
	}

	@Test
	public void itemsMoveScaleRotateFramedAndRemove() {
		Photo_SorterView ps = editor.ps;
		ps.loadImages2(editor, Global.stickers[0]);
		Photo_SorterView.Item item = ps.images.get(0);
		float x = item.x, y = item.y, scale = item.scale;
		// A point near the corner lies outside the item, so nothing is selected.
		touch(ps, MotionEvent.ACTION_DOWN, 2, 2);
		assertNull(ps.selected);
		touch(ps, MotionEvent.ACTION_DOWN, x, y);
		touch(ps, MotionEvent.ACTION_MOVE, x + 30, y + 20);
		touch(ps, MotionEvent.ACTION_UP, x + 30, y + 20);
		assertEquals(x + 30, item.x, 0.01);
		assertEquals(y + 20, item.y, 0.01);
		// The frame follows the moved item: its left edge goes into border.x and its bottom edge
		// into border2.h.
		assertEquals((int) (item.x - item.halfWidth()), ps.border.x);
		assertEquals((int) (item.y + item.halfHeight()), ps.border2.h);

		// Two fingers drawn apart to twice their distance and turned a quarter turn.
		touch(ps, MotionEvent.ACTION_DOWN, item.x - 10, item.y);
		// 1 << 8 puts pointer index 1 into the action's pointer-index bits. The two fingers start
		// 20 px apart on a level line, so the angle is 0.
		touch(ps, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, item.x - 10, item.y, item.x + 10, item.y);
		// Now the fingers are 40 px apart on an upright line, which gives twice the distance and
		// an angle of π/2.
		touch(ps, MotionEvent.ACTION_MOVE, item.x, item.y - 20, item.x, item.y + 20);
		assertEquals(2 * scale, item.scale, 0.01);
		assertEquals(Math.PI / 2, item.angle, 0.01);
		assertEquals(Math.PI / 2, ps.border1.mAngel, 0.01);

		editor.findViewById(R.id.bRemove).performClick();
		assertTrue(ps.images.isEmpty());
		assertEquals(Color.TRANSPARENT, ps.border.paint.getColor());
	}

	@Test
	public void stickerTapAddsItemAndCloses() {
		editor.findViewById(R.id.ivstickers).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> grid = dialog.findViewById(R.id.gvlist);
		grid.performItemClick(null, 3, 3);
		assertEquals(1, editor.ps.images.size());
		assertEquals(Global.stickers[3], shadowOf(editor.ps.images.get(0).drawable).getCreatedFromResId());
		// Picking a sticker also dismisses its dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void textTakesPickedColourAndFontAndEmptyTextIsRefused() {
		editor.findViewById(R.id.btext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> fonts = dialog.findViewById(R.id.list);
		// With the text box still empty, picking a font only shows the "Add Text" toast and adds
		// nothing.
		fonts.performItemClick(null, 1, 1);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.ps.images.isEmpty());

		editor.findViewById(R.id.btext).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText("Hi");
		((AdapterView<?>) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// Before any colour is picked, the text is drawn in black.
		assertTrue(drawnIn(editor.ps.images.get(0), Color.BLACK));

		editor.findViewById(R.id.btext).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bcolor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Idling lets the picker lay out, so the square has a width before it is touched.
		shadowOf(Looper.getMainLooper()).idle();
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// A touch near the top-right corner of the saturation and brightness square gives a colour
		// that is not black, as the asserts below check.
		touch(square, MotionEvent.ACTION_DOWN, square.getWidth() - 1, 1);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int colour = editor.textColor;
		assertNotEquals(Color.BLACK, colour);
		EditText text = dialog.findViewById(R.id.edtText);
		// The picked colour reaches both textColor and the text box.
		assertEquals(colour, text.getCurrentTextColor());

		text.setText("Hi");
		fonts = dialog.findViewById(R.id.list);
		fonts.performItemClick(null, 4, 4);
		assertTrue(drawnIn(editor.ps.images.get(1), colour));
	}

	/**
	 * Scans every pixel for an exact match and returns at the first one found. The item must hold
	 * a BitmapDrawable.
	 */
	static boolean drawnIn(Photo_SorterView.Item item, int colour) {
		Bitmap drawn = ((BitmapDrawable) item.drawable).getBitmap();
		for (int px = 0; px < drawn.getWidth(); px++) {
			for (int py = 0; py < drawn.getHeight(); py++) {
				if (drawn.getPixel(px, py) == colour) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void galleryPicturesReachEditorThroughCrop() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40×30 PNG serves as the content of the picked picture.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/1");

		// Both buttons take the same path: a pick, its result, a crop of mFileTemp, then the
		// crop's result. Going by the asserts after the loop, bgallery adds an item and
		// back_gallery sets the background.
		for (int id : new int[] { R.id.bgallery, R.id.back_gallery }) {
			// A fresh stream is registered each round, because each pick reads the picture again.
			shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
			editor.findViewById(id).performClick();
			Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
			Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
			assertEquals(editor.mFileTemp.getPath(), crop.getStringExtra(CropImage.IMAGE_PATH));
			shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
					new Intent().putExtra(CropImage.IMAGE_PATH, editor.mFileTemp.getPath()));
		}
		assertEquals(1, editor.ps.images.size());
		// The background holds the picked picture itself, 40 px wide.
		assertEquals(40, ((BitmapDrawable) editor.relsave.getBackground()).getBitmap().getWidth());

		editor.findViewById(R.id.bgallery).performClick();
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		// A cancelled pick starts no crop.
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		// A crop result without IMAGE_PATH gives the "plz choose again" toast and adds no item.
		shadowOf(editor).receiveResult(new Intent(editor, CropImage.class), Activity.RESULT_OK, new Intent());
		assertEquals("plz choose again", ShadowToast.getTextOfLatestToast());
		assertEquals(1, editor.ps.images.size());
	}
}
