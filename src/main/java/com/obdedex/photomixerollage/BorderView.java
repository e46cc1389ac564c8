/*
 * Draws one rectangle, rotated about its own center, on a plain View. value() sets the edges and
 * angle and asks for a redraw, and removeBorder() hides the shape by making the paint transparent.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BorderView extends View {
	int x = 50;
	int y = 50;
	int w = 100;
	int h = 100;
	float mAngel=50;

	Paint paint = new Paint();

	Context ctx;

	public BorderView(Context context) {
		super(context);
		ctx = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// w and h are used as the right and bottom edges, so px,py is the center, found by int
		// division: x=50,w=100 gives px=75.
		float px = (w + x) / 2, py = (h + y) / 2;

		canvas.translate(px, py);
		canvas.rotate((180 * mAngel) / 3.141593f);
		canvas.translate(-px, -py);

		canvas.drawRect(x, y, w, h, paint);

	}

	public void removeBorder() {

		paint.setColor(Color.TRANSPARENT);
		invalidate();

	}

	public void value(int x, int y, int w, int h,float angle2) {

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.mAngel=angle2;
		invalidate();
	}

}
