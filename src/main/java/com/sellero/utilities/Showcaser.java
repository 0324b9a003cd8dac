/*
 * Highlights one view by dimming a separate background view to half-transparent black and giving
 * the target a red oval background sized to its measured size. It then shows the text in a long
 * custom toast with no image. The stored context is used only for that toast.
 */
package com.sellero.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.Toast;

public class Showcaser {
    private Context context;

    public Showcaser(Context context) {
        this.context = context;
    }

    public void showcaseView(View viewToHighlight, View backgroundView, String text) {
        backgroundView.setBackgroundColor(Color.BLACK);
        backgroundView.setAlpha(0.5f);
        backgroundView.setVisibility(View.VISIBLE);

        viewToHighlight.measure(viewToHighlight.getWidth(), viewToHighlight.getHeight());

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(viewToHighlight.getMeasuredHeight());
        circle.setIntrinsicWidth(viewToHighlight.getMeasuredWidth());
        circle.getPaint().setColor(Color.RED);

        viewToHighlight.setBackground(circle);

        MapUtils.displayToast(context, text, 0, Toast.LENGTH_LONG);
    }
}
