package com.sellero.activities;

import android.view.View;

import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @Test
    public void loadsTheFleet() {
        MapsActivity map = Host.logIn("dispatch", "fleet123");
        Host.waitFor("the splash to hide", () -> map.findViewById(R.id.splashView).getVisibility() != View.VISIBLE);
        assertTrue(DataHandler.hasAllData());
        assertEquals(8, DataHandler.getAllVehicles().size());
    }
}
