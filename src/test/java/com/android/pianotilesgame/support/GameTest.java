/*
 * Plays GameActivity under Robolectric. Each test opens song 0, clicks the start view, then
 * advances the main looper in fake time so the tiles scroll. Taps are touch events placed from
 * TileView's position, lanes, ROWS and LANES. The assertions read the score view, the finish
 * dialog's score, best and lit stars, the share intent, replay and quit, and the pause overlay
 * with its countdown. Each test builds its own activity.
 */
package com.android.pianotilesgame.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pianotilesgame.GameActivity;
import com.pianotiles.ozunapianogame.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Starts the game of the first song, Morning Steps of 30 tiles. */
    private static ActivityController<GameActivity> start() {
        Intent intent = new Intent().putExtra("song", 0);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game.get().findViewById(R.id.start_view).performClick();
        return game;
    }

    private static TileView tiles(Activity activity) {
        return activity.findViewById(R.id.tile_view);
    }

    /** Taps row's black tile, or the white lane beside it, once the row is on screen. */
    private static void tap(TileView view, int row, boolean black) {
        // Advances fake time in 50 ms steps until the row's centre is inside the view, that is
        // until row - position is at most ROWS - 0.5; with ROWS of 4, row 6 waits for position
        // 2.5.
        while (row - view.position > TileView.ROWS - 0.5f) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // A white tap uses the next lane, wrapping round: with LANES of 4 and lanes[row] of 3 it
        // picks lane 0, and the 0.5 aims at the lane's centre.
        float lane = (black ? view.lanes[row] : (view.lanes[row] + 1) % TileView.LANES) + 0.5f;
        // Rows count up from the bottom: with a height of 800, ROWS of 4 and the row 0.5 above
        // position, the centre lands at 800 - 1 × 200 = 600.
        float y = view.getHeight() - (row - view.position + 0.5f) * view.getHeight() / TileView.ROWS;
        // Only an ACTION_DOWN is sent, so these tests need the view to act on the press alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, lane * view.getWidth() / TileView.LANES, y, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int stars(Dialog dialog) {
        int stars = 0;
        for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3}) {
            // A star counts as lit when Robolectric's shadow shows its drawable was made from
            // star_on.
            stars += shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_on ? 1 : 0;
        }
        return stars;
    }

    @Test
    public void blackTilesScoreAndAMissEndsTheRound() {
        ActivityController<GameActivity> game = start();
        Activity activity = game.get();
        assertEquals("Morning Steps", text(activity.getWindow().getDecorView(), R.id.title));
        TileView view = tiles(activity);
        for (int row = 0; row < 11; row++) {
            tap(view, row, true);
        }
        assertEquals("11", text(activity.getWindow().getDecorView(), R.id.score_view));
        // Tapping the white lane of the next row ends the round and opens the finish dialog.
        tap(view, 11, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end_view).getVisibility());
        Dialog finish = ShadowDialog.getLatestDialog();
        assertEquals("11", text(finish.getWindow().getDecorView(), R.id.score));
        assertEquals("Best: 11", text(finish.getWindow().getDecorView(), R.id.best));
        assertEquals(1, stars(finish));
        finish.findViewById(R.id.share).performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner one.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("11"));

        // Replay; this time the first black tile leaves the bottom untapped, and the best stays.
        finish.findViewById(R.id.replay).performClick();
        assertTrue(view.isRunning());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(view.isRunning());
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("0", text(again.getWindow().getDecorView(), R.id.score));
        assertEquals("Best: 11", text(again.getWindow().getDecorView(), R.id.best));
        again.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseShowsResumeAndTheCountdownGoesOn() {
        ActivityController<GameActivity> game = start();
        TileView view = tiles(game.get());
        tap(view, 0, true);
        game.pause();
        // While paused, five seconds of fake time leave position unchanged, so scrolling is
        // stopped and not only hidden.
        float position = view.position;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(position, view.position, 0);
        assertEquals(View.VISIBLE, game.get().findViewById(R.id.resume_view).getVisibility());
        game.resume();
        game.get().findViewById(R.id.resume).performClick();
        // After the resume click the countdown shows 3, 2 and 1, one per second of fake time.
        for (String count : new String[] {"3", "2", "1"}) {
            assertEquals(count, text(game.get().getWindow().getDecorView(), R.id.countdown));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(View.GONE, game.get().findViewById(R.id.resume_view).getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(view.position > position);
        tap(view, 1, true);
        // The score of 2 counts row 0, tapped before the pause, and row 1.
        assertEquals("2", text(game.get().getWindow().getDecorView(), R.id.score_view));
    }

    @Test
    public void tappingAllTheSongsTilesEndsItWithThreeStars() {
        TileView view = tiles(start().get());
        for (int row = 0; row < 30; row++) {
            tap(view, row, true);
        }
        // Tapping all 30 tiles ends the round without a miss, and the full score earns 3 stars
        // where 11 earned 1.
        assertFalse(view.isRunning());
        Dialog finish = ShadowDialog.getLatestDialog();
        assertEquals("30", text(finish.getWindow().getDecorView(), R.id.score));
        assertEquals(3, stars(finish));
    }
}
