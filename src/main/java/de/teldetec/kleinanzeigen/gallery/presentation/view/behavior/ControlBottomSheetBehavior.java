package de.teldetec.kleinanzeigen.gallery.presentation.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Drop-in replacement for {@link BottomSheetBehavior}. Adds the capability to prevent dragging of the sheet if the
 * touch happens on a view with a tag.
 */

public class ControlBottomSheetBehavior extends BottomSheetBehavior
{

	public ControlBottomSheetBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * After initial touch is delivered check if its on a view with tag. If it has the tag set, don't intercept it.
	 */
	@Override
	public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event)
	{

		ViewGroup container = (ViewGroup) child;

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{

			// Parent coordinates minus the sheet's left and top give a point in the sheet's
			// own space, which is the space the children's bounds use. For example, parent y 900 with
			// the sheet top at 600 gives y 300.
			float x = event.getX() - container.getLeft();
			float y = event.getY() - container.getTop();

			View target = null;

			// Only direct children are tested. The first child whose bounds contain the point
			// wins, and points on the edges count as inside.
			for (int i = 0; i < container.getChildCount(); i++)
			{
				View v = container.getChildAt(i);

				if (y >= v.getTop() && y <= v.getTop() + v.getHeight() && x >= v.getLeft() && x <= v.getLeft() + v.getWidth())
				{
					target = v;
					break;
				}
			}

			// Any non-null tag stops the sheet from intercepting the DOWN, so the tagged child
			// keeps the gesture. All other events still go to super.
			if (target != null && target.getTag() != null)
			{
				return false;
			}

		}

		return super.onInterceptTouchEvent(parent, container, event);
	}

}
