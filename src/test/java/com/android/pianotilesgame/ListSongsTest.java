/*
 * Checks the ListSongs track search and player under Robolectric. StubServer serves the app's data
 * string, and ShadowMediaPlayer reports every track as 185000 ms long with a 200 ms preparation.
 * The main test walks through search, list, play, pause, end of track and artwork in one sequence,
 * so each step relies on the state the step before left. The other tests check that destroying the
 * screen during the search closes its dialog, and how PlaybackProgress formats times.
 */
package com.android.pianotilesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListSongsTest {

    private static String text(ListSongs activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchListsMatchingTracksAndTapPlaysTheChosenOne() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.data));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 200));
        // Set before the activity is built, so its banner takes the com.facebook.ads.AdView branch
        // that is checked next.
        SplahsSram.activeAds = "fb";
        ListSongs activity = Robolectric.buildActivity(ListSongs.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);
        RecyclerView list = activity.findViewById(R.id.recView_Music);
        // The search hands its tracks over on the main thread: until then the shown list stays empty.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Sleeping rather than idling leaves the posted result queued, for up to 200 * 100 ms
            // = 20 s, so the empty-list check below still runs before the result is handled.
            Thread.sleep(100);
        }
        assertEquals(0, activity.songs.size());
        ShadowLooper.idleMainLooper();
        // Only the tracks that match the app name, and none from the entry without a uri on.
        assertEquals(2, activity.songs.size());
        assertEquals("Piano Sonata in C", activity.songs.get(0).getTitle());
        assertEquals("Night Waltz", activity.songs.get(1).getTitle());

        // Measuring and laying out at 480 by 800 creates the row views; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Night Waltz", text(activity, R.id.lirikjalan));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player).getVisibility());
        ImageView play = activity.findViewById(R.id.btn_play);
        // 1.3 s covers the 200 ms preparation and one second of play, hence the pause icon and
        // "0:01"; 185000 ms formats as "3:05".
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_pause, icon(play));
        assertEquals("3:05", text(activity, R.id.slidepanel_time_total));
        assertEquals("0:01", text(activity, R.id.slidepanel_time_progress));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(((SeekBar) activity.findViewById(R.id.audio_progress_control)).getProgress() > 0);

        play.performClick();
        assertEquals(R.drawable.ic_play, icon(play));
        play.performClick();
        assertEquals(R.drawable.ic_pause, icon(play));
        // 190 s runs past the end of the 185 s track, so playback has stopped: the icon is back to
        // play and the progress text to "0:00".
        ShadowLooper.idleMainLooper(190, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_play, icon(play));
        assertEquals("0:00", text(activity, R.id.slidepanel_time_progress));

        ImageView artwork = activity.findViewById(R.id.ivLike);
        // The artwork loads off the main thread, so this polls up to 50 times, 100 ms apart, until
        // the placeholder icon_item is replaced.
        for (int i = 0; i < 50 && icon(artwork) == R.drawable.icon_item; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(R.drawable.icon_item, icon(artwork));
    }

    @Test
    public void leavingDuringTheSearchClosesItsDialog() {
        ActivityController<ListSongs> controller = Robolectric.buildActivity(ListSongs.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formatsTimes() {
        ListSongs.PlaybackProgress progress = Robolectric.buildActivity(ListSongs.class).get().new PlaybackProgress();
        // Partial seconds are dropped, so 999 ms is still "0:00"; an hour or more adds a leading
        // hours field, as 3723000 ms shows.
        assertEquals("0:00", progress.formatTime(999));
        assertEquals("3:05", progress.formatTime(185000));
        assertEquals("1:02:03", progress.formatTime(3723000));
    }
}
