/*
 * Runs a five-slide tutorial in which each slide shows an image, a title and a description, with a
 * page indicator marking the current slide. nextSlideIndex is the only navigation state.
 * changeTutorialView shows the slide that the index names and then advances it. Next calls it
 * directly, while Back first lowers the index by two. Quit closes the activity at any point, and
 * tapping Next after the last slide closes it as well.
 */
package com.sellero.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellero.mobile.R;
import com.sellero.utilities.Utility;
import com.sellero.utilities.slidermenu.PageIndicator;

public class ShortTutorialActivity extends Activity {

    /**
     * Kept as fields because changeTutorialView updates these views long after onCreate has
     * returned.
     */
    private ImageView tutorialImageView;
    private TextView bottomInfoTextView, bottomInfoTitleTextView;
    private PageIndicator dots;
    /**
     * Index of the slide the next changeTutorialView call will show, from 0 to 4, or 5 when that
     * call should close the tutorial.
     */
    private int nextSlideIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_tutorial_activity_layout);

        //XML TextViews and ImageViews
        tutorialImageView = (ImageView) findViewById(R.id.tutorialImageView);
        ImageView quitImageView = (ImageView) findViewById(R.id.quitImageView);
        ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
        ImageView nextImageView = (ImageView) findViewById(R.id.nextImageView);
        bottomInfoTextView = (TextView) findViewById(R.id.bottomInfoTextView);
        bottomInfoTitleTextView = (TextView) findViewById(R.id.bottomInfoTitleTextView);

        //Instantiate new Page indicator circles
        LinearLayout pageIndicatorWrapper = (LinearLayout) findViewById(R.id.pageIndicatorWrapper);
        dots = new PageIndicator(this, 5, 0);
        // Only tablets get the radius of 8; other devices keep the indicator's default.
        if(Utility.isTablet(this)) {
            dots.setRadius(8);
        }
        //Add the dots layout to the wrapper
        pageIndicatorWrapper.addView(dots);

        //Click/Touch Listeners
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first decrement undoes the increment made after the current slide was shown,
                // and the second steps back one slide. For example, on slide 3 the index is 3, and
                // Back makes it 1, which shows slide 2.
                nextSlideIndex--;
                nextSlideIndex--;
                // The clamp keeps Back on the first slide from going negative: from index 1 the
                // two decrements give -1, which resets to 0, so the first slide is shown again.
                if (nextSlideIndex < 0) {
                    nextSlideIndex = 0;
                }
                changeTutorialView();
            }
        });
        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After slide 5 the index is 5, so the next tap closes the tutorial.
                changeTutorialView();
            }
        });
        quitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the tutorial from any slide without visiting the remaining ones.
                finish();
            }
        });



    }


    /**
     * Shows the slide for nextSlideIndex, then advances it. The index stays within 0..5,
     * because Back clamps at 0 and case 5 does not increment.
     */
    public void changeTutorialView() {
        //5 is the final index; reaching it closes the tutorial
        switch (nextSlideIndex) {
            case 0:
                // No case hides the description and only this case makes it visible, so it stays
                // visible once the first slide has been shown.
                bottomInfoTextView.setVisibility(View.VISIBLE);
                tutorialImageView.setImageResource(R.drawable.slide1);
                bottomInfoTitleTextView.setText(R.string.tutorial_slide_1_title);
                bottomInfoTextView.setText("The Activity screen displays all vehicles at their most " +
                        "recent location and status. Click on a status pin or cluster for more detailed info.");
                // Selects the dot for the slide being shown before the index advances; invalidate
                // then makes the indicator redraw with the new selection.
                dots.setSelectedPageIndex(nextSlideIndex);
                dots.invalidate();
                // Advancing only after showing keeps the index one ahead of the visible slide,
                // which Back's double decrement depends on.
                nextSlideIndex++;
                break;
            case 1:
                tutorialImageView.setImageResource(R.drawable.slide2);
                bottomInfoTitleTextView.setText(R.string.tutorial_slide_2_title);
                bottomInfoTextView.setText("After clicking on a pin a quick detail bar will appear on " +
                        "the bottom of the screen. Swipe up to expand and see additional details.");
                dots.setSelectedPageIndex(nextSlideIndex);
                dots.invalidate();
                nextSlideIndex++;
                break;
            case 2:
                tutorialImageView.setImageResource(R.drawable.slide3);
                bottomInfoTitleTextView.setText(R.string.tutorial_slide_3_title);
                bottomInfoTextView.setText("This screen displays the vehicles’ status, location, and street view." +
                        " Take other actions such as calling the driver (when setup).");
                dots.setSelectedPageIndex(nextSlideIndex);
                dots.invalidate();
                nextSlideIndex++;
                break;
            case 3:
                tutorialImageView.setImageResource(R.drawable.slide4);
                bottomInfoTitleTextView.setText(R.string.tutorial_slide_4_title);
                bottomInfoTextView.setText("Click the truck icon. Swipe back and forth through sorted lists, " +
                        "then scroll up and down to see all your organized vehicles.");
                dots.setSelectedPageIndex(nextSlideIndex);
                dots.invalidate();
                nextSlideIndex++;
                break;
            case 4:
                tutorialImageView.setImageResource(R.drawable.slide5);
                bottomInfoTitleTextView.setText(R.string.tutorial_slide_5_title);
                bottomInfoTextView.setText("Click the menu icon. Turn traffic on or off, change the map view," +
                        " leave feedback about the app, and more.");
                dots.setSelectedPageIndex(nextSlideIndex);
                dots.invalidate();
                nextSlideIndex++;
                break;
            case 5:
                // This case has no increment, so the index never passes 5.
                finish();
        }
    }
}
