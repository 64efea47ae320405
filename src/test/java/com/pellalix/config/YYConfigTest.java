/*
 * Checks YYConfig's two code-range predicates at their edges: every code inside a range must pass,
 * and the code just outside each end must fail.
 */
package com.pellalix.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class YYConfigTest {

    @Test
    public void activityResultCodes() {
        for (int code = 0x546; code <= 0x548; code++) {
            assertTrue(YYConfig.isGActivityResult(code));
        }
        // 0x545 and 0x549 are the neighbours on either side of the 0x546 to 0x548 range.
        assertFalse(YYConfig.isGActivityResult(0x545) || YYConfig.isGActivityResult(0x549));
    }

    @Test
    public void permissionRequestCodes() {
        for (int code = 0x47E; code <= 0x482; code++) {
            assertTrue(YYConfig.isGPermissions(code));
        }
        assertFalse(YYConfig.isGPermissions(0x47D) || YYConfig.isGPermissions(0x483));
    }
}
