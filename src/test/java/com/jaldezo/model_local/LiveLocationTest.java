/*
 * Runs the parent's location tab against a real RabbitMQ broker on localhost. The class checks the
 * broker once and opens one connection and channel that publish coordinates keyed by badge serial,
 * as badges do. The app binds its key on its own thread, so publishUntilMarkerAt keeps
 * republishing until the map's single marker reaches the expected latitude. The test checks that
 * the marker follows only the chosen child, and that the app's client binds again after its
 * channel is aborted.
 */
package com.jaldezo.model_local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.jaldezo.model_local.ui.LocalFragment;
import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.school.Broker;
import com.jaldezo.school.Host;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;
import app.util.BadgeMqClient;

/** The parent's location tab follows the badge live through the message broker, as the badge publishes. */
@RunWith(RobolectricTestRunner.class)
public class LiveLocationTest {
    /**
     * Shared by all tests in the class: opened in broker() and closed in closeBroker().
     */
    private static Connection badges;
    private static Channel channel;
    private Host host;

    @BeforeClass
    public static void broker() throws Exception {
        // Fails the whole class with this message if the broker cannot be brought up.
        assertTrue("rabbitmq-server is not installed or does not start (.ci/run installs it)", Broker.ensure());
        ConnectionFactory f = new ConnectionFactory();
        f.setHost("127.0.0.1");
        f.setUsername(Broker.USER);
        f.setPassword(Broker.PASSWORD);
        badges = f.newConnection();
        channel = badges.createChannel();
    }

    @AfterClass
    public static void closeBroker() throws Exception {
        // Closing the connection also closes the channel created on it.
        badges.close();
    }

    @Before
    public void setUp() {
        host = new Host();
        // versionInfo is static and outlives each Host, so it is cleared before every test.
        AppUpdater.versionInfo = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void publish(String sn, String coordinate) throws Exception {
        Broker.publish(channel, sn, coordinate);
    }

    /** Publishes until the marker stands at lat (the app binds its key on its own thread). */
    private static boolean publishUntilMarkerAt(AMap map, String sn, double lat, double lng) throws Exception {
        // Up to 40 rounds of 500 ms, about 20 seconds in all. A message published before the app
        // has bound its key may be missed, so a single publish is not enough.
        for (int i = 0; i < 40; i++) {
            publish(sn, lat + "," + lng);
            if (Host.waitFor(() -> markerAt(map, lat), 500)) {
                return true;
            }
        }
        return false;
    }

    private static boolean markerAt(AMap map, double lat) {
        // True only when exactly one marker exists and its latitude matches to within 1e-6
        // degrees.
        return map.markers.size() == 1 && Math.abs(map.markers.get(0).getPosition().latitude - lat) < 1e-6;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void badgeLocationMovesTheMarkerAndFollowsTheChosenChild() throws Exception {
        LocalFragment local = (LocalFragment) MainTestAccess.tab(MainTestAccess.login(host, "zhangwei"), 1);
        View v = local.getView();
        AMap map = local.mapView.getMap();
        // The first child's marker must appear before anything is published.
        assertTrue(Host.waitFor(() -> markerAt(map, 30.27410), 5000));

        // the first child's badge reports a new place
        assertTrue(publishUntilMarkerAt(map, "SN1000000001", 30.28100, 120.16100));
        assertEquals("张小明", text(v, R.id.stu_name));
        String time = text(v, R.id.stu_time);
        // Tapping the moved marker must leave the shown time unchanged.
        map.click(map.markers.get(0).getPosition()); // the parent taps the moved marker
        Host.idle(300);
        assertEquals(time, text(v, R.id.stu_time));

        // the parent picks the second child: the map follows the second badge, not the first
        Host.tapText(v.findViewById(R.id.stu_rv), "张小红");
        assertTrue(Host.waitFor(() -> markerAt(map, 30.26920), 5000));
        assertTrue(publishUntilMarkerAt(map, "SN1000000002", 30.25500, 120.17500));
        assertEquals("张小红", text(v, R.id.stu_name));
        // A message from the first badge, which is no longer chosen, must not move the marker;
        // after a second it still stands at the second badge's position.
        publish("SN1000000001", "30.29000,120.15000");
        Host.idle(1000);
        assertTrue(markerAt(map, 30.25500));

        // the connection drops; the health check connects again and binds the keys again
        BadgeMqClient.getInstance().channel.abort();
        BadgeMqClient.getInstance().reconnectTask.run();
        assertTrue(publishUntilMarkerAt(map, "SN1000000002", 30.25000, 120.18000));
    }
}
