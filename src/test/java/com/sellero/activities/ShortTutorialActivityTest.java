/*
 * Robolectric tests open the short tutorial the way the app does: a screen is clicked, the intent
 * it starts is read from its shadow, and ShortTutorialActivity is built from that intent. The
 * tests then press next, back and quit. After each step the slide is checked two ways: by its
 * title text, and by which page-indicator dot is drawn as selected, which is read from the colours
 * the indicator paints. setUp calls Host.server() before each test.
 */
package com.sellero.activities;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellero.Host;
import com.sellero.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortTutorialActivityTest {

    /**
     * Expected title resources in slide order, so TITLES[n] is the title of slide n (0 to 4).
     */
    private static final int[] TITLES = {R.string.tutorial_slide_1_title, R.string.tutorial_slide_2_title,
            R.string.tutorial_slide_3_title, R.string.tutorial_slide_4_title, R.string.tutorial_slide_5_title};

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /** The dot drawn selected: its outer circle takes the light colour the other dots use inside. */
    private static int selectedDot(ShortTutorialActivity tutorial) {
        List<Integer> colors = new ArrayList<>();
        ((ViewGroup) tutorial.findViewById(R.id.pageIndicatorWrapper)).getChildAt(0).draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        // The test expects five dots of two circles each, outer circle first, so the outer colour
        // of dot n sits at index 2n. For example, dot 3 selected means colors.get(6) is LTGRAY.
        assertEquals(10, colors.size());
        for (int dot = 0; dot < 5; dot++) {
            if (colors.get(2 * dot) == Color.LTGRAY) {
                return dot;
            }
        }
        // Reached only when no outer circle is light grey; no slide index equals -1, so
        // assertSlide then fails.
        return -1;
    }

    private static void assertSlide(ShortTutorialActivity tutorial, int slide) {
        TextView title = tutorial.findViewById(R.id.bottomInfoTitleTextView);
        assertEquals(tutorial.getString(TITLES[slide]), title.getText().toString());
        assertEquals(slide, selectedDot(tutorial));
    }

    @Test
    public void nextAndBackStepThroughTheFiveSlidesAndNextAfterTheLastCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.showTutorialTextView).performClick();
        // The intent the login screen started is reused, so whatever extras it carries reach the
        // tutorial just as in the app.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ShortTutorialActivity tutorial = Robolectric.buildActivity(ShortTutorialActivity.class, intent).setup().get();
        View next = tutorial.findViewById(R.id.nextImageView);
        View back = tutorial.findViewById(R.id.backImageView);
        // The first click on next brings up slide 0, so after n + 1 clicks slide n is expected.
        for (int slide = 0; slide < 5; slide++) {
            next.performClick();
            assertSlide(tutorial, slide);
        }
        back.performClick();
        assertSlide(tutorial, 3);
        next.performClick();
        assertSlide(tutorial, 4);
        // Next on the last slide is checked twice: the first time it must not finish the activity,
        // the second time it must.
        assertFalse(tutorial.isFinishing());
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void quitFromHelpAndOptionsClosesTheTutorialAtOnce() {
        HelpAndOptionsActivity help = Robolectric.buildActivity(HelpAndOptionsActivity.class).setup().get();
        help.findViewById(R.id.startTutorialTextView).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        ShortTutorialActivity tutorial = Robolectric.buildActivity(ShortTutorialActivity.class, intent).setup().get();
        // Opened from help and options, quit finishes the tutorial with no slide shown first.
        tutorial.findViewById(R.id.quitImageView).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
