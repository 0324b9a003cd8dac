/*
 * Draws one dot per page on a black background, with the selected page shown as a light disc
 * around a dark center and the other pages inverted. The constructor fixes the page count and both
 * paints, and onDraw lays the dots out across the screen width; setSelectedPageIndex triggers a
 * redraw, while setRadius does not.
 */
package com.sellero.utilities.slidermenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

public class PageIndicator extends View
{
	private Integer numberOfPages = 0;
	private Integer selectedPageIndex = 0;
	private Integer radius = 20;
	
	private Paint pBack;
	private Paint pDot;
	
	float xStep;

	public PageIndicator(Context context, Integer numberOfPages, Integer selectedPageIndex)
	{
		super(context);

		this.numberOfPages = numberOfPages;
		this.selectedPageIndex = selectedPageIndex;
		
		xStep = 45;
		
		pBack = new Paint();
		pBack.setColor(Color.DKGRAY);
		pBack.setStyle(Paint.Style.FILL);
		pBack.setAntiAlias(true);
		
		pDot = new Paint();
		pDot.setColor(Color.LTGRAY);
		pDot.setStyle(Paint.Style.FILL);
		pDot.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		canvas.drawColor(Color.BLACK);

		float pad = 0;
		
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Horizontal space left after reserving xStep + radius per dot, e.g. 1080 px wide, 5
		// pages: 1080 - 65*5 = 755, so pad = 377.5.
		float padding = dm.widthPixels - (xStep + radius)*numberOfPages;

		// center the dots horizontally when they fit on screen
		if (padding > 0) pad = padding/2;
		
		for (int x = 0; x < numberOfPages; x++) {
			
			// Integer.equals boxes x, so this compares values rather than object identity.
			if (!selectedPageIndex.equals(x)) {
				canvas.drawCircle(xStep * (x + 1) + pad, 20, radius, pBack);
				// Integer division halves the radius: 20 gives 10, and 21 also gives 10.
				canvas.drawCircle(xStep * (x + 1) + pad, 20, radius / 2, pDot);
			} else {
				canvas.drawCircle(xStep * (x + 1) + pad, 20, radius, pDot);
				canvas.drawCircle(xStep * (x + 1) + pad, 20, radius / 2,
						pBack);
			}
		}	
	}

	public void setRadius(int rad) {
		radius = rad;
	}
	
	public void setSelectedPageIndex(Integer newSelectedPageIndex) {
		selectedPageIndex = newSelectedPageIndex;
		// invalidate schedules onDraw so the new selection appears on screen.
		invalidate();
	}
}
