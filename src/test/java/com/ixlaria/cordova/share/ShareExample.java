/*
 * Drives the Share plugin through Cordova's PluginManager inside Robolectric and returns a
 * transcript of what happens: each plugin result sent to the page, the channel list of any dialog
 * it opens, and each simulated WeChat reply. play builds the transcript, the tests compare it, and
 * run prints it for values given as system properties.
 */
package com.ixlaria.cordova.share;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.MobileCampus.ycit.wxapi.WXEntryActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: see the README. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    /** Returns the panel's channels, if it opens, and what the page gets. */
    static List<String> play(String action, String args, String channel, int... weChatAnswers) {
        List<String> lines = new ArrayList<>();
        // Every call on the mocked web view returns null; only sendPluginResult is recorded, as
        // the status name and the message text, so a QQ success reads OK: {"channel":"QQ"}.
        CordovaWebView webView = mock(CordovaWebView.class, call -> {
            if (call.getMethod().getName().equals("sendPluginResult")) {
                PluginResult result = call.getArgument(0);
                lines.add(PluginResult.StatusMessages[result.getStatus()] + ": " + result.getMessage());
            }
            return null;
        });

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        ConfigXmlParser config = new ConfigXmlParser();
        config.parse(activity);
        // The callback id is fixed at 1, and args is the JSON array text the page would pass.
        new PluginManager(webView, new CordovaInterfaceImpl(activity), config.getPluginEntries())
                .exec("Share", action, "1", args);

        // No dialog is shown when the call is rejected, so a wrong call leaves only the plugin's
        // error line.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        if (panel != null) {
            List<CharSequence> channels = Arrays.asList(shadowOf(panel).getItems());
            lines.add("panel: " + channels);
            shadowOf(panel).clickOnItem(channels.indexOf(channel));
            // Answers apply only to channels starting with WEIXIN; each one starts WXEntryActivity
            // with it as the errCode extra, in the order given.
            for (int errCode : channel.startsWith("WEIXIN") ? weChatAnswers : new int[0]) {
                lines.add("WeChat answers " + errCode);
                Robolectric.buildActivity(WXEntryActivity.class,
                        new Intent().putExtra("errCode", errCode)).create();
            }
        }
        return lines;
    }

    @Test
    public void run() {
        // channel has no default, and code gives a single WeChat answer, 0 when unset.
        play(System.getProperty("action", "share"), System.getProperty("args", "[]"),
                System.getProperty("channel"), Integer.getInteger("code", 0))
                .forEach(System.out::println);
    }
}
