package com.sellero.utilities.animations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown circle on the map screen: a grey disc with a red slice for the percentage left,
 * starting at 12 o'clock and going clockwise.
 */
public class PercentView extends View {

    private static final int GREY = 0x66000000;
    private static final int RED = 0xFFFF0000;
    private Paint paint;
    private RectF rect;
    private float percentage = 0;

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    /**
     * Takes 0 to 100 and redraws the circle.
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The circle fills the smaller side of the view.
        int size = Math.min(getWidth(), getHeight());
        rect.set(0, 0, size, size);
        paint.setColor(GREY);
        canvas.drawOval(rect, paint);
        paint.setColor(RED);
        canvas.drawArc(rect, -90, 360 * percentage / 100, true, paint);
        super.onDraw(canvas);
    }

}
