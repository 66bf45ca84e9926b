/*
 * Checks that StorePresenter passes GPS locations to its view only after fine location permission
 * is granted. The view is a dynamic proxy that records each showLocation call as its first and
 * second arguments joined by a comma, ignoring every other method. Robolectric's location manager
 * shadow is primed with a last known fix. Without permission the first request shows nothing;
 * after the grant, the last known fix and then a simulated update arrive, in that order.
 */
package di.com.myapplication;

import android.location.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Proxy;
import java.util.*;

import di.com.myapplication.presenter.StorePresenter;
import di.com.myapplication.presenter.contract.StoreContract;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class StoreLocationTest extends AppTest {

    @Test
    public void locationsReachTheViewOnlyWithPermission() {
        List<String> shown = new ArrayList<>();
        StoreContract.View view = (StoreContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{StoreContract.View.class}, (p, m, args) -> {
                    if (m.getName().equals("showLocation")) shown.add(args[0] + "," + args[1]);
                    return null;
                });
        StorePresenter presenter = new StorePresenter();
        presenter.attachView(view);
        // "location" is Context.LOCATION_SERVICE.
        ShadowLocationManager gps = shadowOf((LocationManager) getApplication().getSystemService("location"));
        gps.setProviderEnabled("gps", true);
        gps.setLastKnownLocation("gps", at(31.23, 121.47));
        presenter.getLongitudeAndLatitude(getApplication());
        // The request made without permission must show nothing, not even the last known fix.
        assertTrue(shown.isEmpty());
        shadowOf(getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        presenter.getLongitudeAndLatitude(getApplication());
        gps.simulateLocation(at(30.27, 120.15));
        // Idling the main looper delivers the simulated update to the listener the second request
        // registered.
        shadowOf(getMainLooper()).idle();
        assertEquals("[31.23,121.47, 30.27,120.15]", shown.toString());
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
