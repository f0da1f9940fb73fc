/*
 * Checks the whole transcript from play for a QQ share, a WeChat failure and two malformed calls.
 */
package com.ixlaria.cordova.share;

import static com.ixlaria.cordova.share.ShareExample.play;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {

    private static final String ARGS = "[\"Title\", \"Text\", \"url\", \"image\"]";
    /**
     * The dialog lists these four channels in this order.
     */
    private static final String PANEL = "panel: [WEIXIN, WEIXIN_CIRCLE, QQ, QZONE]";

    @Test
    public void sharesToQQ() {
        assertEquals(asList(PANEL, "OK: {\"channel\":\"QQ\"}"), play("share", ARGS, "QQ"));
    }

    @Test
    public void reportsWeChatFailureOnce() {
        // After the -2 answer reports an error, the later 0 answer adds no line.
        assertEquals(asList(PANEL, "WeChat answers -2", "Error: {\"channel\":\"WEIXIN\"}",
                "WeChat answers 0"), play("share", ARGS, "WEIXIN", -2, 0));
    }

    @Test
    public void reportsWrongCalls() {
        assertEquals(asList("Invalid action: \"Invalid action\""), play("like", ARGS, null));
        // A one-item array is rejected with a JSON error, while ARGS carries four items.
        assertEquals(asList("JSON error: \"JSON error\""), play("share", "[\"Title\"]", null));
    }
}
