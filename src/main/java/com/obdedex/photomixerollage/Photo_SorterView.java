/*
 * Keeps a list of items, each a drawable with a centre, a scale and an angle, and draws them in
 * list order, so later items lie on top. A down event picks the topmost item under the finger.
 * Moves then drag it with one finger, or scale and turn it with two, and after each change select
 * passes its bounds and angle to the three border views so the frame follows. The last pointer
 * positions, distance and angle carry over between events.
 */
package com.obdedex.photomixerollage;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Holds the editor's pictures, stickers and texts: one finger drags the touched item, two fingers
 * scale and rotate it, and BorderView, BorderView1 and BorderView2 frame it.
 */
public class Photo_SorterView extends View {

	/** One item, drawn about its centre (x, y) with its scale and its angle in radians. */
	static class Item {
		Drawable drawable;
		float x, y, scale, angle;

		/**
		 * The half size comes from the drawable's intrinsic size times the item's scale.
		 */
		float halfWidth() {
			return drawable.getIntrinsicWidth() * scale / 2;
		}

		float halfHeight() {
			return drawable.getIntrinsicHeight() * scale / 2;
		}

		/**
		 * Turning the offset back by the angle puts the point in the item's own frame, where a
		 * plain box test works. For an item 200×40 at scale 1, centred on (100,100) and turned a
		 * quarter turn, the point (100,180) maps to (80,0) and lies inside.
		 */
		boolean contains(float px, float py) {
			// The point is turned back by the item's angle about its centre.
			double cos = Math.cos(-angle), sin = Math.sin(-angle);
			double dx = px - x, dy = py - y;
			return Math.abs(dx * cos - dy * sin) <= halfWidth()
					&& Math.abs(dx * sin + dy * cos) <= halfHeight();
		}
	}

	/**
	 * List order is drawing order, so the last item is on top and hit tests start from the end.
	 */
	ArrayList<Item> images = new ArrayList<Item>();
	Item selected;
	BorderView border;
	BorderView1 border1;
	BorderView2 border2;
	/**
	 * These hold the state of the previous event. The distance and angle are reset each time a
	 * second finger goes down.
	 */
	float lastX, lastY, lastDistance, lastAngle;

	public Photo_SorterView(Context context, AttributeSet attrs, RelativeLayout photoSorter_layout,
			RelativeLayout bdv2, RelativeLayout bdv3, int frame) {
		super(context, attrs);
		border = new BorderView(context);
		border1 = new BorderView1(context);
		border2 = new BorderView2(context);
		photoSorter_layout.addView(border, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		bdv2.addView(border1, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		bdv3.addView(border2, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		// The frames start on UtillValue's box and are then cleared by removeBorder until select
		// sets them.
		border.value(UtillValue.x1, UtillValue.y1, UtillValue.width1, UtillValue.height1, UtillValue.angel1);
		border1.value(UtillValue.x1, UtillValue.y1, UtillValue.width1, UtillValue.height1, UtillValue.angel1);
		border2.value(UtillValue.x2, UtillValue.y2, UtillValue.width2, UtillValue.height2, UtillValue.angel2);
		removeBorder();
	}

	/** Adds a drawable as a new item, fitted into UtillValue's box, and frames it. */
	public void loadText(Context context, Drawable drawable) {
		Item item = new Item();
		item.drawable = drawable;
		// The scale fits the drawable into width1×height1 while keeping its shape, and is capped
		// at 1 so it never enlarges. A 400×200 drawable in a 300×300 box gets min(0.75, 1.5) =
		// 0.75, and a 100×100 one gets 1.
		item.scale = Math.min(1, Math.min((float) UtillValue.width1 / drawable.getIntrinsicWidth(),
				(float) UtillValue.height1 / drawable.getIntrinsicHeight()));
		item.x = UtillValue.x1 + UtillValue.width1 / 2f;
		item.y = UtillValue.y1 + UtillValue.height1 / 2f;
		images.add(item);
		// Each new item becomes the selected one and is framed.
		select(item);
	}

	public void loadImages2(Context context, int drawable) {
		loadText(context, context.getResources().getDrawable(drawable));
	}

	public void removeImages1() {
		images.clear();
		selected = null;
		removeBorder();
		invalidate();
	}

	private void removeBorder() {
		border.removeBorder();
		border1.removeBorder();
		border2.removeBorder();
	}

	private static void frame(Paint paint, int color, float width) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
	}

	/** Frames the item: the borders take its unturned edges and its angle. */
	private void select(Item item) {
		selected = item;
		// The bounds ignore rotation, and the angle passed with them turns the frame. The third
		// and fourth arguments to value are the right and bottom edges, as the editor test reads
		// back from border2.h.
		int left = (int) (item.x - item.halfWidth()), top = (int) (item.y - item.halfHeight());
		int right = (int) (item.x + item.halfWidth()), bottom = (int) (item.y + item.halfHeight());
		frame(border.paint, Color.WHITE, 8);
		frame(border1.paint, Color.BLACK, 4);
		frame(border2.paint, 0xFF33B5E5, 2);
		border.value(left, top, right, bottom, item.angle);
		border1.value(left, top, right, bottom, item.angle);
		border2.value(left, top, right, bottom, item.angle);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Item item : images) {
			// The bounds are centred on the origin at intrinsic size. The canvas then applies
			// scale, rotation and translation, in that order, to each point drawn, so the item is
			// scaled and turned about its own centre before it is moved to (x, y). Odd sizes lose
			// a pixel in the integer halving.
			int w = item.drawable.getIntrinsicWidth() / 2, h = item.drawable.getIntrinsicHeight() / 2;
			canvas.save();
			canvas.translate(item.x, item.y);
			canvas.rotate((float) Math.toDegrees(item.angle));
			canvas.scale(item.scale, item.scale);
			item.drawable.setBounds(-w, -h, w, h);
			item.drawable.draw(canvas);
			canvas.restore();
		}
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		// This is the angle in radians of the line from pointer 0 to pointer 1. Because y grows
		// downward, a clockwise turn on screen is positive.
		return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The search runs from the top item down and stops at the first hit. Returning false
			// when nothing is hit declines the gesture, so later events never arrive while
			// selected is null.
			selected = null;
			for (int i = images.size() - 1; i >= 0 && selected == null; i--) {
				if (images.get(i).contains(event.getX(), event.getY())) {
					select(images.get(i));
				}
			}
			if (selected == null) {
				return false;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// This is the baseline for the first two-finger move.
			lastDistance = distance(event);
			lastAngle = angle(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = distance(event), angle = angle(event);
				// The change is relative to the last move. Fingers 20 px apart on a level line
				// that end 40 px apart on an upright line double the scale and add π/2 to the
				// angle.
				selected.scale *= distance / lastDistance;
				selected.angle += angle - lastAngle;
				lastDistance = distance;
				lastAngle = angle;
			} else {
				// One finger drags the item by its offset since the last event.
				selected.x += event.getX() - lastX;
				selected.y += event.getY() - lastY;
			}
			select(selected);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			// Returning here keeps the lines below from reading pointer 0, which may be the finger
			// that was lifted.
			return true;
		}
		// This saves pointer 0 after a down, a second finger going down or a move, so the next
		// one-finger move drags from this point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
