/*
 * Robolectric tests build one SingleClusterVehicle at a time through
 * DataRequestService.buildVehiclesFromJSON. They then check its label, odometer text, copied
 * coordinates and map pin when keys are missing or empty. The driver-name display flag is static
 * in DataHandler, so tearDown turns it off and no later test sees it left on.
 */
package com.sellero.clustering;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sellero.DataRequestService;
import com.sellero.Host;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a vehicle from the location answer shows its label, odometer and pin when keys are missing. */
@RunWith(RobolectricTestRunner.class)
public class SingleClusterVehicleTest {

    @After
    public void tearDown() {
        DataHandler.setDisplayDriverName(false);
    }

    /** The vehicle the app builds from one row of the location answer. */
    private static SingleClusterVehicle vehicle(String row) throws Exception {
        // Each row gets id "1" and label "Van 9", and the extra key-value text is spliced in after
        // them. The built vehicles come back keyed by id, hence get("1").
        return DataRequestService.buildVehiclesFromJSON(new JSONArray("[{\"id\":\"1\",\"label\":\"Van 9\"," + row + "}]")).get("1");
    }

    @Test
    public void withDriverNamesOnTheLabelTakesWhicheverNameThereIs() throws Exception {
        DataHandler.setDisplayDriverName(true);
        // With names shown, the label becomes "name (label)" using whichever of first or last name
        // exists. A row with no name keeps the plain label, and with the flag off the names are
        // ignored.
        assertEquals("Ana (Van 9)", vehicle("\"first_name\":\"Ana\"").getFormattedLabel());
        assertEquals("Kim (Van 9)", vehicle("\"last_name\":\"Kim\"").getFormattedLabel());
        assertEquals("Van 9", vehicle("\"speed_icon\":\"green_dot\"").getFormattedLabel());
        DataHandler.setDisplayDriverName(false);
        assertEquals("Van 9", vehicle("\"first_name\":\"Ana\",\"last_name\":\"Kim\"").getFormattedLabel());
    }

    @Test
    public void theOdometerIsGroupedInWholeMilesOrUnavailable() throws Exception {
        // 48213.6 rounds to 48,214 and is written with a thousands separator. An empty odometer
        // value gives the unavailable text instead of a number.
        assertEquals("Odometer: 48,214 miles.", vehicle("\"odometer\":\"48213.6\"").getFormattedOdometer());
        assertTrue(vehicle("\"odometer\":\"\"").getFormattedOdometer().startsWith("Odometer information unavailable"));
    }

    @Test
    public void aCopyKeepsTheStoredCoordinates() throws Exception {
        SingleClusterVehicle v = vehicle("\"latitude\":39.75,\"longitude\":-104.99");
        // The parsed position is copied into the vehicle-coordinate fields first, so the copy
        // constructor is checked on set values. A delta of 0 requires exact equality.
        v.setVehicleLatitude(v.getLatitude());
        v.setVehicleLongitude(v.getLongitude());
        SingleClusterVehicle copy = new SingleClusterVehicle(v);
        assertEquals(39.75, copy.getVehicleLatitude(), 0);
        assertEquals(-104.99, copy.getVehicleLongitude(), 0);
    }

    @Test
    public void aVehicleWithoutAKnownStatusGetsTheAlertPin() throws Exception {
        Resources res = Host.app().getResources();
        // A row with only an ignition value and no icon key must get the status_alert pin; the
        // second check makes sure it is not the red dot pin.
        Bitmap pin = vehicle("\"ignition\":\"On\"").getMapPin().getBitmap(res);
        assertTrue(pin.sameAs(BitmapFactory.decodeResource(res, R.drawable.status_alert)));
        assertFalse(pin.sameAs(BitmapFactory.decodeResource(res, R.drawable.red_dot_pin)));
    }
}
