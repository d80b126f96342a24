/*
 * Checks the hand-off from the list screen to the player. A frame tapped on MainActivity yields an
 * intent, and that same intent starts AudioPlayerActivity. Before the player is built, the clip's
 * resource URI is registered with ShadowMediaPlayer so that MediaPlayer.create can open it. The
 * test then checks autoplay, the title, pause and resume, and release on destroy.
 */
package mario.korisoft.com.talentvoice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    @Test
    public void playsTheTappedClipPausesResumesAndStopsOnLeaving() {
        Context context = RuntimeEnvironment.getApplication();
        // Index 3 and index 38, the last of the frames list0 to list38, map through %03d to
        // voice_003 and voice_038.
        for (int i : new int[] {3, 38}) {
            MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
            MainActivityTest.frame(list, i).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            // The host's media engine: Robolectric's MediaPlayer plays only what is registered.
            int clip = context.getResources().getIdentifier(String.format("voice_%03d", i), "raw", context.getPackageName());
            DataSource source = DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + clip));
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300, 0));

            ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup();
            AudioPlayerActivity player = controller.get();
            // Matching the registered source shows that getIdentifier turned the filename extra
            // into this same raw resource.
            assertEquals(source, shadowOf(player.player).getDataSource());
            assertTrue(player.player.isPlaying());
            assertEquals("오디오", player.getSupportActionBar().getTitle());

            Button button = player.findViewById(R.id.btn_play);
            button.performClick();
            assertFalse(player.player.isPlaying());
            button.performClick();
            assertTrue(player.player.isPlaying());

            controller.destroy();
            // controller.destroy() runs onDestroy, and its stop then release leaves the shadow
            // player in END.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.player).getState());
        }
    }
}
