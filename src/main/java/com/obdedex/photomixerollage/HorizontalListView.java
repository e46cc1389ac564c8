/*
 * Places every adapter item in a single row, each one measured at its own width and at the view's
 * full height, and shifts the row left by mScrollX. A GestureDetector turns drags into clamped
 * changes of mScrollX, and each change asks for a new layout. A tap is matched to the child under
 * the finger. Setting an adapter, or a data change, drops all children so that the next layout
 * builds them again from the adapter.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's items out in one row, scrolls them sideways by touch and reports a tapped
 * item to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * The number of pixels the row is shifted left. It stays between 0 and the row width minus the
	 * view width, and is 0 when the row is narrower than the view.
	 */
	private int mScrollX;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// onLayout asks the adapter for a view only where getChildAt(i) is null, so clearing
			// the children here makes every item fresh.
			removeAllViewsInLayout();
			requestLayout();
		}
	};

	private final GestureDetector mGesture;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down keeps the detector receiving the rest of the gesture.
				// Without it, no scroll or tap would be reported.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The children's right edges already carry the -mScrollX shift, so adding mScrollX
				// back gives the full row width. For example, 13 items of 150 px scrolled by 150
				// put the last right edge at 1800, and 1800 + 150 = 1950.
				int last = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + mScrollX;
				// dx is the previous x minus the current x, so a finger moving left scrolls
				// forward. A drag from 200 to 50 adds 150.
				mScrollX = Math.max(0, Math.min(mScrollX + (int) dx, last - getWidth()));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The child at index i was added for adapter position i, so the child index is
				// passed on as the position.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		// Calling the observer directly clears the old adapter's views and lays out the new one at
		// once.
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		int height = bottom - top;
		// Children are placed from -mScrollX, so the first mScrollX pixels of the row are off
		// screen to the left.
		int x = -mScrollX;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = getChildAt(i);
			if (child == null) {
				child = mAdapter.getView(i, null, this);
				addViewInLayout(child, i, child.getLayoutParams() != null ? child.getLayoutParams()
						: generateDefaultLayoutParams(), true);
			}
			// A width of 0 or more is applied exactly. MATCH_PARENT and WRAP_CONTENT are negative,
			// so they leave the width unspecified and the child picks its own.
			int width = child.getLayoutParams().width;
			child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector, and its answer to onDown decides whether this view
		// keeps the gesture.
		return mGesture.onTouchEvent(event);
	}
}
