/*
 * Draws a filled pie chart whose slice angles come from an array passed in through paint.
 * CustomClusterRenderer builds that array in degrees, calls paint and then adds the view to a
 * layout. onDraw walks the array and draws one wedge for each nonzero slot in that slot's colour.
 * paint must be called before the view draws, since it creates the Paint and rectangle that onDraw
 * uses.
 */
package com.sellero.clustering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChartView extends View {

    private static final int BLACK = 0xFF000000;
    private static final int BLUE = 0xFF0000FF;
    private static final int BRIGHT_GREEN = 0xFF66FF33;
    private static final int GREEN = 0xFF009900;
    private static final int ORANGE = 0xFFFF9900;
    private static final int PURPLE = 0xFF993399;
    private static final int RED = 0xFFFF0000;
    private static final int YELLOW = 0xFFFFFF00;
    /**
     * The index order matches the slots CustomClusterRenderer fills, so slot x is drawn in
     * colors[x].
     */
    private static int[] colors = new int[] {RED, ORANGE, YELLOW , BRIGHT_GREEN , GREEN , BLUE , PURPLE , BLACK };//0-red, 1-orange, 2-yellow, 3-green, 4-darker green, 5-blue, 6-purple, 7-black
    /**
     * This size is in dp; the renderer uses it for the view's layout size and onDraw uses it for
     * the pie's diameter.
     */
    public static int PIE_CHART_SIZE = 45;
    private Paint paint;
    private RectF rect;
    private float[] distribution_degrees; //one slice angle per color, in degrees summing to 360.0f
    private Context context;
    private final static String TAG = "gpsidv:piechart";

    public PieChartView(Context context) {
        super(context);
        this.context = context;
    }
    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void paint(float[] distribution) {
        // The array is kept by reference, so changes the caller makes later show up in the next
        // draw.
        distribution_degrees = distribution;
        paint = new Paint();
        paint.setColor(colors[0]);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int origin = 0;
        // The diameter is recomputed on each draw from the same dp size, so the pie fills the
        // square the renderer lays out.
        int diameter = (int)CustomClusterRenderer.convertDpToPixel(PIE_CHART_SIZE, context);
        rect.set(origin,
                origin,
                origin + diameter,
                origin + diameter);
        float drawAngle = 0.0f;
        // Wedges start at angle 0 and follow each other in order, so the angles add up to 360 when
        // the array came from calculateColorRatios; slots with zero degrees are skipped.
        for (int x = 0; x <distribution_degrees.length; x++) {
            if (distribution_degrees[x] != 0) {
                paint.setColor(colors[x]);
                canvas.drawArc(rect, drawAngle, distribution_degrees[x], true, paint);
                drawAngle += distribution_degrees[x];
            }
        }
        super.onDraw(canvas);
    }

}
