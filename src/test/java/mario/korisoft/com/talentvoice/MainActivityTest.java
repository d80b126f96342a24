/*
 * Drives MainActivity under Robolectric through the real launcher intent and clicks its frames by
 * resource name. It checks the player intents and extras, and the interstitial tap counter kept in
 * the "appData" preferences under "ad_cnt". It also checks the ad calls, read back from the "Ads"
 * log tag that the InterstitialAd and AdView classes write on every call.
 */
package mario.korisoft.com.talentvoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences appData = context.getSharedPreferences("appData", Context.MODE_PRIVATE);

    /**
     * Resolving the manifest's launcher intent, and asserting that it names MainActivity, makes
     * each test start the list the way the device does.
     */
    private MainActivity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Frames are found by the ids list0, list1 and so on, looked up by name. An index with no such
     * id finds no view, so a click on it fails.
     */
    static View frame(MainActivity activity, int i) {
        return activity.findViewById(activity.getResources().getIdentifier("list" + i, "id", activity.getPackageName()));
    }

    /**
     * Collects only the message text, in logged order, so tests can check both whether an ad call
     * happened and the sequence of calls.
     */
    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherOpensTheListWithItsFramesAndBanner() {
        MainActivity activity = launch();
        // The list holds 39 frames, list0 to list38.
        for (int i = 0; i < 39; i++) {
            assertTrue(frame(activity, i) instanceof FrameLayout);
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void eachFrameOpensThePlayerForItsClip() {
        MainActivity activity = launch();
        for (int i = 0; i < 39; i++) {
            frame(activity, i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.format("voice_%03d", i), started.getStringExtra("filename"));
            assertEquals("오디오", started.getStringExtra("title"));
        }
    }

    @Test
    public void every23rdTapShowsTheInterstitialAndTheCountCarriesOver() {
        MainActivity activity = launch();
        for (int tap = 1; tap <= 22; tap++) {
            frame(activity, tap).performClick();
            // Each tap raises the stored count by one, so after tap n the preference holds n.
            assertEquals(tap, appData.getInt("ad_cnt", -1));
        }
        assertFalse(adLog().contains("InterstitialAd.show"));
        // The 23rd tap goes to a freshly launched activity and still shows the ad, which proves
        // the count lives in preferences and not in the activity. The show resets the count to 0.
        frame(launch(), 0).performClick();
        assertTrue(adLog().contains("InterstitialAd.show"));
        assertEquals(0, appData.getInt("ad_cnt", -1));
    }

    @Test
    public void aNewInterstitialLoadsAfterOneCloses() {
        appData.edit().putInt("ad_cnt", 22).apply();
        MainActivity activity = launch();
        // Clearing the log drops the launch-time calls, so the list holds only what the 23rd tap
        // caused. InterstitialAd.show calls onAdClosed at once, and the test expects a new load to
        // follow it.
        ShadowLog.clear();
        frame(activity, 0).performClick();
        assertEquals(Arrays.asList("InterstitialAd.show", "InterstitialAd.loadAd"), adLog());
    }

    @Test
    public void a23rdTapAfterAFailedLoadRequestsAnotherSoTheNextCycleShows() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network at launch, the first InterstitialAd.loadAd leaves nothing loaded.
        // The network is restored before any tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        appData.edit().putInt("ad_cnt", 22).apply();
        frame(activity, 0).performClick();
        // The unloaded ad is not shown. The next check relies on this tap having requested a new
        // load, which now succeeds, so a second 23rd tap shows.
        assertFalse(adLog().contains("InterstitialAd.show"));
        appData.edit().putInt("ad_cnt", 22).apply();
        frame(activity, 1).performClick();
        assertTrue(adLog().contains("InterstitialAd.show"));
    }

    @Test
    public void theBannerLoadsWhenTheListOpens() {
        launch();
        assertTrue(adLog().contains("AdView.loadAd"));
    }
}
