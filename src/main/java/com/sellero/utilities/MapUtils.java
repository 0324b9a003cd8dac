/*
 * Static drawing helpers for map and list icons: one packs float RGB into an opaque ARGB int, one
 * picks a status dot drawable by name, one builds a glowing pin bitmap, and one shows a toast with
 * a custom layout. The two icon methods switch on the same dot names, and setStatusIcon also
 * accepts "pin". An unknown name falls back to a red variant in both icon methods.
 */
package com.sellero.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellero.mobile.R;

public class MapUtils {
    /**
     * Each channel is expected in the range 0 to 1 and is scaled to 0..255 with rounding. Masking
     * keeps only the low 8 bits of each shifted channel, and alpha is forced to 255. Example:
     * (1.0, 0.5, 0.0) gives R=255, G=round(127.5)=128, B=0, so the result is 0xFFFF8000.
     */
    public static int getIntFromColor(float Red, float Green, float Blue) {
        int R = Math.round(255 * Red);
        int G = Math.round(255 * Green);
        int B = Math.round(255 * Blue);

        R = (R << 16) & 0x00FF0000;
        G = (G << 8) & 0x0000FF00;
        B = B & 0x000000FF;

        return 0xFF000000 | R | G | B;
    }

    /**
     * Picks the drawable by exact, case-sensitive name and sets it on the given view; any
     * unmatched name uses red_dot. A null iconName throws NullPointerException from the string
     * switch before any image is set.
     */
    public static void setStatusIcon(ImageView imageViewToSet, String iconName, Context context){
        switch (iconName){
            case "green_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.green_dot_bak, null));
                break;
            case "bright_green_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bright_green_dot_bak, null));
                break;
            case "red_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.red_dot, null));
                break;
            case "yellow_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.yellow_dot, null));
                break;
            case "blue_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blue_dot, null));
                break;
            case "orange_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.orange_dot, null));
                break;
            case "black_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.red_dot, null));
                break;
            case "purple_dot":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.purple_dot, null));
                break;
            case "pin":
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.pin, null));
                break;
            default:
                imageViewToSet.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.red_dot, null));
                break;
        }
    }

    /**
     * Builds a bitmap 24 pixels larger than the pin in each dimension. It draws the pin's alpha
     * mask, blurred outward in the chosen colour, as a halo, then draws the pin itself on top at
     * the same 12-pixel offset. For a 40x60 pin the result is 64x84, with the pin at (12,12).
     */
    private static void addGlowToImageView(ImageView imageView, String icon, Context context) {
        int margin = 24;
        int halfMargin = margin / 2;
        int glowRadius = 32;

        // These defaults apply when the icon matches none of the cases below, including "pin".
        int color = Color.rgb(255, 15, 15);
        int resourceID = R.drawable.red_dot_pin;

        switch (icon){
            case "green_dot":
                color = Color.rgb(15, 255, 15);
                resourceID = R.drawable.green_dot_pin;
                break;
            case "bright_green_dot":
                color = Color.rgb(15, 255, 15);
                resourceID = R.drawable.bright_green_dot_pin;
                break;
            case "red_dot":
                color = Color.rgb(255, 15, 15);
                resourceID = R.drawable.red_dot_pin;
                break;
            case "yellow_dot":
                color = Color.rgb(255, 255, 15);
                resourceID = R.drawable.yellow_dot_pin;
                break;
            case "blue_dot":
                color = Color.rgb(0, 0, 255);
                resourceID = R.drawable.blue_dot_pin;
                break;
            case "orange_dot":
                color = Color.rgb(255, 128, 0);
                resourceID = R.drawable.orange_dot_pin;
                break;
            case "black_dot":
                color = Color.rgb(0, 0, 0);
                resourceID = R.drawable.red_dot_pin;
                break;
            case "purple_dot":
                color = Color.rgb(153, 0, 153);
                resourceID = R.drawable.purple_dot_pin;
                break;
        }

        // decodeResource returns null if the resource cannot be decoded, in which case
        // extractAlpha throws.
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), resourceID);
        Bitmap alpha = src.extractAlpha();
        Bitmap bmp = Bitmap.createBitmap(src.getWidth() + margin, src.getHeight() + margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(color);
        // OUTER blur paints only outside the mask's edge, so the 32-pixel glow rings the shape
        // without tinting it; the 12-pixel margin clips the glow wherever it reaches further.
        paint.setMaskFilter(new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER));
        canvas.drawBitmap(alpha, halfMargin, halfMargin, paint); // the outer glow
        canvas.drawBitmap(src, halfMargin, halfMargin, null); // the image
        imageView.setImageBitmap(bmp);
    }

    /**
     * A resourceIdForImage of 0 hides the image, since 0 is never a valid resource id. duration is
     * passed straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void displayToast(Context toastContext, String toastTextToDisplay, int resourceIdForImage, int duration){
        View layout = View.inflate(toastContext, R.layout.custom_toast_layout, null);

        TextView toastTextView = (TextView) layout.findViewById(R.id.toastTextView);
        toastTextView.setText(toastTextToDisplay);

        ImageView toastImageView = (ImageView) layout.findViewById(R.id.toastImageView);
        if(resourceIdForImage == 0){
            toastImageView.setVisibility(View.GONE);
        }
        else{
            toastImageView.setImageResource(resourceIdForImage);
            toastImageView.setVisibility(View.VISIBLE);
        }


        // The toast is built on the application context, while the layout is inflated with the
        // caller's context.
        Toast toast = new Toast(toastContext.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }
}
