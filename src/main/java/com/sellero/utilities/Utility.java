/*
 * Holds a tablet check based on the screen size class and a simple nanosecond stopwatch.
 */
package com.sellero.utilities;

import android.content.Context;
import android.content.res.Configuration;

public class Utility
{
    public static boolean isTablet(Context context) {
        // The large and xlarge size classes both count as tablet, because the masked value is
        // compared with >=.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Call Start or Restart first. Integer division truncates, so 1,999,999 ns reads as 1 ms and
     * 1,999 ms as 1 s.
     */
    public static class Stopwatch {
        private long start;

        public void Start() {
            start = System.nanoTime();
        }

        public long ElapsedNano(){
            return System.nanoTime() - start;
        }

        public long ElapsedMilli(){
            return (System.nanoTime() - start)/1000000;
        }

        public long ElapsedSec(){
            return ElapsedMilli()/1000;
        }

        public void Restart(){
            start = System.nanoTime();
        }
    }
}
