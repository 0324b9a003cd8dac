package com.sellero;

import android.util.Log;

import com.sellero.clustering.SingleClusterVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

import io.realm.Realm;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PropagateData's vehicle polling: each change to the stored vehicles asks for the ones changed since the last answer. */
@RunWith(RobolectricTestRunner.class)
public class PropagateDataTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anAnswerWithNoChangedVehiclesIsNoFailure() throws Exception {
        PropagateData propagate = new PropagateData(Host.app(), Host.session("dispatch", "fleet123"));
        propagate.propagateVehicles();

        // The stored fleet is a change, so a second request goes out; nothing has changed since the first.
        Set<Subscription> requests = (Set<Subscription>) Host.field(Host.field(propagate, "vehicleSubscription"), "subscriptions");
        Host.waitFor("two answers", () -> requests.size() == 3 && requests.stream().filter(Subscription::isUnsubscribed).count() == 2);
        assertEquals(8, Realm.getDefaultInstance().where(SingleClusterVehicle.class).findAll().size());
        assertTrue(ShadowLog.getLogsForTag("PropagateData").stream().noneMatch(log -> log.type == Log.ERROR));
    }
}
