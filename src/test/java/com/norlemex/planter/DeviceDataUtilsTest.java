/*
 * Tests the static rules in DeviceDataUtils that the control screens depend on. These cover
 * turning a home's device beans into Device and Planter objects, picking a device by id, applying
 * reports, the master on/off predicates, and building JSON commands. Data points are parsed with
 * Gson plus the project's GsonTypeAdapter, so they match the types the cloud delivers. The three
 * and device helpers build planter lists with an empty Planter between real ones, the same layout
 * initHomeData produces.
 */
package com.norlemex.planter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.bean.Planter;
import com.norlemex.planter.utils.GsonTypeAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static com.norlemex.planter.utils.DeviceDataUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules under the control screens: reading planters from data points, and building the commands. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataUtilsTest {
    /**
     * The type token for Map<String, Object>; the adapter below is registered for exactly this
     * type.
     */
    private static final Type MAP = new TypeToken<Map<String, Object>>() { }.getType();

    /** Data points as the cloud delivers them (whole numbers as Integer). */
    private static Map<String, Object> dps(String json) {
        // A new Gson is built on each call, and registering the adapter for MAP makes fromJson use
        // it for the whole map.
        return new GsonBuilder().registerTypeAdapter(MAP, new GsonTypeAdapter()).create().fromJson(json, MAP);
    }

    private static DeviceBean bean(String id, boolean online, String json) {
        // Each test bean uses the id for both its first two arguments and the same product id
        // string; only the online flag and the data points vary.
        return new DeviceBean(id, id, "7ol7anvfgditvzoj", dps(json), false, online);
    }

    private static final String THREE = "{\"117\":3,\"110\":7,\"111\":1,\"4\":false,\"5\":true,\"6\":1,\"113\":true,"
            + "\"101\":false,\"104\":0,\"107\":true,\"114\":false,\"102\":true,\"105\":1,\"108\":false,\"115\":true}";

    /**
     * Wraps the THREE device in a one-device home and returns the first Device initHomeData builds
     * from it.
     */
    private static Device three() {
        return initHomeData(new HomeBean(1, "h", new ArrayList<>(Arrays.asList(bean("d", true, THREE))), null, null)).get(0);
    }

    private static Planter planter(String id, boolean light, int level) {
        Planter p = new Planter();
        p.planterId = id;
        p.light = light;
        p.light_set = level;
        return p;
    }

    /**
     * Puts an empty Planter between real ones, so n real planters give 2n-1 entries; for example,
     * A, B and C become A, blank, B, blank, C. With no arguments the list stays empty.
     */
    private static Device device(Planter... real) {
        Device d = new Device();
        d.planters = new ArrayList<>();
        for (Planter p : real) {
            if (!d.planters.isEmpty()) d.planters.add(new Planter());
            d.planters.add(p);
        }
        return d;
    }

    @Test
    public void planterDataPointsBecomePlantersBetweenPlaceholders() {
        // Three planter entries become five, with the real ones at indexes 0, 2 and 4; B at index
        // 2 reads its pump and water level from its own keys.
        Device d = three();
        assertEquals(5, d.planters.size());
        assertEquals("A", d.planters.get(0).planterId);
        assertNull(d.planters.get(1).planterId);
        assertEquals("C", d.planters.get(4).planterId);
        assertTrue(d.planters.get(0).isCheck);
        Planter b = d.planters.get(2);
        assertEquals(3, b.light_set);                       // a light that is off reads as 25%
        assertTrue(b.pump);
        assertFalse(b.water_level);
        assertFalse(d.isSleep);                             // DP 112 is optional
        assertEquals(7, d.on_time);
        // A home with no devices gives null, not an empty list.
        assertNull(initHomeData(new HomeBean(1, "h", new ArrayList<>(), null, null)));
    }

    @Test
    public void anOnlineDeviceIsChosenFirst() {
        // The list order is off, on1, on2. Asking for the offline device or for null returns on1,
        // the first online one. With only the offline device in the list, the result is null.
        ArrayList<Device> list = initHomeData(new HomeBean(1, "h", new ArrayList<>(Arrays.asList(
                bean("off", false, THREE), bean("on1", true, THREE), bean("on2", true, THREE))), null, null));
        assertEquals("on2", getDeviceById("on2", list).devId);
        assertEquals("on1", getDeviceById("off", list).devId);
        assertEquals("on1", getDeviceById(null, list).devId);
        assertNull(getDeviceById("off", new ArrayList<>(list.subList(0, 1))));
    }

    @Test
    public void aReportUpdatesTheRightPlanter() {
        Device d = three();
        // One report reaches several planters: 101 and 104 go to B, 6 to A, and 115 to C, while
        // 110 and 112 set device-wide fields.
        updateDevice(d, dps("{\"101\":true,\"104\":2,\"6\":3,\"115\":false,\"110\":9,\"112\":true}"));
        assertTrue(d.planters.get(2).light);
        assertEquals(2, d.planters.get(2).light_set);
        assertEquals(3, d.planters.get(0).light_set);
        assertFalse(d.planters.get(4).water_level);
        assertEquals(9, d.on_time);
        assertTrue(d.isSleep);
    }

    @Test
    public void theMasterStateFollowsTheRealPlanters() {
        // Both planters have level 1 but different on states, and isLightLiveSame is false, so
        // equal levels alone do not make it true.
        Device mixed = device(planter("A", true, 1), planter("B", false, 1));
        assertFalse(isAllOpen(mixed));
        assertFalse(isAllClose(mixed));
        assertTrue(isHasOpen(mixed));
        assertFalse(isLightLiveSame(mixed));
        Device on = device(planter("A", true, 2), planter("B", true, 2));
        assertTrue(isAllOpen(on));
        assertTrue(isLightLiveSame(on));
        Device off = device(planter("A", false, 3), planter("B", false, 3));
        assertTrue(isAllClose(off));
        assertFalse(isHasOpen(off));
        assertTrue(isLightLiveSame(device()));               // no planters (box_sum 0)
    }

    @Test
    public void aPlanterCommandUsesItsOwnKeys() {
        // The key depends on the planter id and the command type. D's command carries value 0
        // although its light_set is 3, so the value argument is what gets sent. Type 3 and a null
        // planter give null.
        assertEquals("{\"5\":true}", getSingleCommStr(planter("A", false, 0), 1, 0, true));
        assertEquals("{\"104\":2}", getSingleCommStr(planter("B", true, 0), 2, 2, false));
        assertEquals("{\"102\":false}", getSingleCommStr(planter("C", true, 0), 1, 0, false));
        assertEquals("{\"106\":0}", getSingleCommStr(planter("D", true, 3), 2, 0, false));
        assertNull(getSingleCommStr(planter("A", true, 0), 3, 0, false));
        assertNull(getSingleCommStr(null, 1, 0, true));
    }

    @Test
    public void aMasterCommandCarriesEveryPlanter() {
        Planter a = planter("A", true, 0), b = planter("B", true, 0), c = planter("C", true, 0);
        // The blank placeholders add no key. Type 2 gives one key per real planter with the value
        // 1, type 1 gives one key each with the flag, and type 3 gives null. getAllCommStrOffOn
        // returns one map per planter, and getZKCommStr maps 3 to key 110, 4 to 111 and 1 to null.
        assertEquals("{\"6\":1,\"104\":1,\"105\":1}", getAllCommStr(device(a, b, c), 2, 1, false));
        assertEquals("{\"5\":false,\"101\":false,\"102\":false,\"103\":false}",
                getAllCommStr(device(a, b, c, planter("D", true, 0)), 1, 0, false));
        assertNull(getAllCommStr(device(a, b, c), 3, 0, false));
        assertEquals("[{5=true}, {101=true}]", getAllCommStrOffOn(device(a, b), true).toString());
        assertEquals("{\"110\":7}", getZKCommStr(3, 7));
        assertEquals("{\"111\":2}", getZKCommStr(4, 2));
        assertNull(getZKCommStr(1, 2));
    }

    @Test
    public void singleDevicesReadTheirDataPoints() {
        // The prefix ends at key 8, so each call appends its value and closes the JSON. 6 has the
        // bit of value 2 set and yields fault 2, while 5 lacks it and yields 0 even though its
        // other bits are set.
        String v = "{\"1\":true,\"4\":false,\"5\":true,\"118\":false,\"6\":100,\"110\":8,\"111\":2,\"117\":1,\"119\":1,\"120\":30,\"8\":";
        assertEquals(2, getDevVertical(bean("v", true, v + "6}")).fault);    // only the water bit counts
        assertEquals(0, getDevVertical(dps(v + "5}")).fault);
        String h = "{\"1\":false,\"4\":true,\"5\":false,\"6\":1,\"110\":7,\"111\":1,\"113\":true,\"117\":1,\"119\":2}";
        // getHomeDev also accepts a single bean; here its light is off, and it reports level 3.
        assertEquals(3, getHomeDev(bean("h", true, h)).light_set);         // light off reads as 25%
    }
}
