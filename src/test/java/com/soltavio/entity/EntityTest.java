/*
 * Checks fromJson on both entities against JSON input, and both types' Parcelable code. fromJson
 * must read named keys into public fields and throw JSONException when a required key is absent.
 * roundTrip gives every instance field a distinct value by reflection, writes the object to a
 * Parcel, rewinds, reads it back through CREATOR and compares field by field.
 */
package com.soltavio.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * OrderInfo and RoleInfo: their JSON rules and their trip across a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityTest {

    private static final String ORDER = "{\"goodsID\":\"g1\",\"goodsName\":\"n\",\"cpOrderID\":\"cp\",\"count\":2,\"amount\":600,"
            + "\"price\":300,\"goodsDesc\":\"d\",\"currency\":\"CNY\",\"extrasParams\":\"e\",\"callbackUrl\":\"u\"}";

    @Test
    public void orderNeedsEveryKey() throws Exception {
        OrderInfo order = OrderInfo.fromJson(new JSONObject(ORDER));
        assertEquals("cp", order.cpOrderID);
        assertEquals(600, order.amount);
        assertEquals("CNY", order.currency);
        // Replacing callbackUrl with an unrelated key must make fromJson throw, so callbackUrl is
        // required.
        assertThrows(JSONException.class, () -> OrderInfo.fromJson(new JSONObject(ORDER.replace("\"callbackUrl\":\"u\"", "\"x\":1"))));
    }

    @Test
    public void roleFillsDefaultsAndNeedsRoleChannel() throws Exception {
        // Only roleName and roleChannel are given, so every other field asserted here must come
        // from a default.
        RoleInfo role = RoleInfo.fromJson(new JSONObject("{\"roleName\":\"r\",\"roleChannel\":0}"));
        assertEquals("r", role.roleName);
        assertEquals("", role.serverId);
        assertEquals("1", role.vipLevel);
        assertEquals("default", role.partyName);
        assertEquals(0, role.roleChannel);
        // Without roleChannel parsing fails, unlike the keys that get defaults.
        assertThrows(JSONException.class, () -> RoleInfo.fromJson(new JSONObject("{\"roleName\":\"r\"}")));
    }

    /** Gives every field a value of its own, so that a swapped or lost field shows after the trip. */
    private static <T extends Parcelable> void roundTrip(T value, Parcelable.Creator<T> creator) throws Exception {
        List<Field> fields = new ArrayList<>();
        for (Field f : value.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                fields.add(f);
            }
        }
        int n = 0;
        for (Field f : fields) {
            if (f.getType() == String.class) {
                // A String field gets its own name and any other field the next integer 1, 2, 3,
                // so no two fields share a value; setInt expects every non-String field to be an
                // int.
                f.set(value, f.getName());
            } else {
                f.setInt(value, ++n);
            }
        }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would begin reading after the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        for (Field f : fields) {
            // The field name is the assertion message, so a failure names the field that did not
            // survive.
            assertEquals(f.getName(), f.get(value), f.get(copy));
        }
    }

    @Test
    public void bothCrossAParcelIntact() throws Exception {
        roundTrip(new OrderInfo(), OrderInfo.CREATOR);
        roundTrip(new RoleInfo(), RoleInfo.CREATOR);
    }
}
