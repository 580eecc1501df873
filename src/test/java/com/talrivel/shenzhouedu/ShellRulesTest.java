/*
 * Checks two utilities that every request and the update check depend on. ParameterUtils must
 * build a fresh parameter map carrying a current timestamp in seconds and sign it by content
 * alone, and VersionUtils must turn version strings into numbers that order part by part.
 */
package com.talrivel.shenzhouedu;

import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.VersionUtils;

import org.junit.Test;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules every request and the update check rest on.
 */
public class ShellRulesTest {

    @Test
    public void aRequestIsSignedOverItsOwnValuesAndTheTimestamp() {
        // The reset is called twice around a throwaway entry, which shows that a reset drops
        // whatever an earlier request left in the shared parameters.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("stale", "x");
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", "7");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        assertFalse(map.containsKey("stale"));
        // The timestamp is stored as text in seconds, so it is parsed before it is compared with
        // the clock.
        long seconds = Long.parseLong(map.get(Constant.TIME_STAMP));
        // A 5-second tolerance allows for a slow test run between building the map and this check.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 5);

        String sign = ParameterUtils.getSign(map);
        // A fresh copy with equal entries gives the same sign, so the sign depends on the map's
        // contents and not on the object.
        assertEquals(sign, ParameterUtils.getSign(new TreeMap<>(map)));
        TreeMap<String, String> otherUser = new TreeMap<>(map);
        otherUser.put("userId", "8");
        // Changing one parameter ("7" to "8") must change the sign.
        assertNotEquals(sign, ParameterUtils.getSign(otherUser));
        TreeMap<String, String> otherTime = new TreeMap<>(map);
        otherTime.put(Constant.TIME_STAMP, String.valueOf(seconds + 1));
        // Moving the timestamp by a single second must also change the sign, so an old signature
        // cannot be reused at a later second.
        assertNotEquals(sign, ParameterUtils.getSign(otherTime));
    }

    @Test
    public void versionsCompareByTheirNumbersPartByPart() {
        // "1.10.0" must rank above "1.9.9", which a text comparison would get wrong, so each part
        // is compared as a number.
        assertTrue(VersionUtils.getVersionNum("1.10.0") > VersionUtils.getVersionNum("1.9.9"));
        assertTrue(VersionUtils.getVersionNum("2.0") > VersionUtils.getVersionNum("1.99.99"));
        assertTrue(VersionUtils.getVersionNum("1.1.0") > VersionUtils.getVersionNum("1.0.0"));
        // A missing trailing part counts the same as ".0".
        assertEquals(VersionUtils.getVersionNum("1.0"), VersionUtils.getVersionNum("1.0.0"));
    }
}
