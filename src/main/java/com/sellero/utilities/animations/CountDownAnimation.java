/*
 * Counts down once per second on a PercentView: start queues one run of mCountDown now and one
 * more at each whole second up to the start count. Each run shows the remaining count as a
 * percentage and decrements it, and the run that finds zero calls the listener. All runs go
 * through a Handler built with the object, and cancel drops those still queued.
 */
package com.sellero.utilities.animations;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.sellero.utilities.DataHandler;

public class CountDownAnimation
{
    public interface CountDownListener
    {
        void onCountDownEnd(CountDownAnimation animation);
    }

    private int mCurrentCount;
    private int mStartCount;
    private Animation mAnimation;
    private CountDownListener mListener;
    private Handler mHandler = new Handler();

    /**
     * With a start count of 3, the runs at 0, 1 and 2 seconds show counts 3, 2 and 1, and the run
     * at 3 seconds finds zero and ends the countdown.
     */
    private final Runnable mCountDown = new Runnable()
    {
        @Override
        public void run()
        {
            if (mCurrentCount > 0)
            {
                float percentLeft = (float)((mCurrentCount/(double)DataHandler.getVehicleRefreshTime()) * 100);
                if (mStartCount == 30) /* a 30-count start shows half the percentage */
                    percentLeft = percentLeft/2f;
                percentView.setPercentage(percentLeft);
                mCurrentCount--;
            }
            else if (mListener != null)
                mListener.onCountDownEnd(CountDownAnimation.this);
        }
    };

    private PercentView percentView;

    public CountDownAnimation(PercentView percentView, int startCount)
    {
        this.percentView = percentView;
        mStartCount = startCount;
        mAnimation = new AlphaAnimation(1.0f, 0.0f);
        mAnimation.setDuration(1000);
    }

    public void start()
    {
        // Clears runs left from an earlier start so that two schedules never interleave on the
        // same count.
        mHandler.removeCallbacks(mCountDown);
        percentView.setVisibility(View.VISIBLE);
        mCurrentCount = mStartCount;
        mHandler.post(mCountDown);
        for (int i = 1; i <= mStartCount; i++)
        {
            mHandler.postDelayed(mCountDown, (i * 1000));
        }
    }

    public void cancel()
    {
        mHandler.removeCallbacks(mCountDown);
    }

    public void setAnimation(Animation animation)
    {
        mAnimation = animation;
        if (mAnimation.getDuration() == 0)
            mAnimation.setDuration(1000);
    }

    public Animation getAnimation()
    {
        return mAnimation;
    }

    /**
     * Takes effect at the next start, which copies it into mCurrentCount.
     */
    public void setStartCount(int startCount)
    {
        mStartCount = startCount;
    }

    public int getStartCount()
    {
        return mStartCount;
    }

    public void setCountDownListener(CountDownListener listener)
    {
        mListener = listener;
    }

    public int getCurrentCount()
    {
        return mCurrentCount;
    }
}
