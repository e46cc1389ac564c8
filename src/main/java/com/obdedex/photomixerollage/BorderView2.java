/*
 * Paints a single rectangle, turned about its center, using a Paint that is black until
 * removeBorder() makes it transparent. Each call to value() stores new edges and an angle and
 * invalidates the view.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BorderView2 extends View {
	int x = 50;
	int y = 50;
	int w = 100;
	int h = 100;
		float mAngel=50;
	

	Paint paint = new Paint();

	Context ctx;

	public BorderView2(Context context) {
		super(context);
		ctx = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float px=(w+x)/2,py=(h+y)/2;

		canvas.translate(px, py);
		  canvas.rotate((180*mAngel)/3.141593f);
	        canvas.translate(-px,-py);
		
		
		
		
		canvas.drawRect(x, y, w, h, paint);

	}

	public void removeBorder() {

		// Nothing in this class sets the color back, so the shape stays invisible on every later
		// draw.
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
