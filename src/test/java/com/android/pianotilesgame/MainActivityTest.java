/*
 * Drives MainActivity under Robolectric, covering the song list and the intents its buttons start,
 * the quit dialog behind back, and the consent dialog that appears until an answer is stored.
 * Started intents are read one by one from the activity's shadow, in the order they were started.
 * Dialogs are found through ShadowDialog.getLatestDialog, so each check must come right after the
 * click that produced it.
 */
package com.android.pianotilesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pianotiles.ozunapianogame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Lays the list out at 480 by 1600 to create the row views; this is redone on each call so
     * that rows rebound after onResume are found.
     */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsSongsAndOpensTheGameAndTheSearch() {
        // An empty activeAds makes addBanner pick the Google AdView asserted below.
        SplahsSram.activeAds = "";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The consent dialog is the latest one shown at startup, and accepting it stores true.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        assertTrue(activity.getSharedPreferences(MainActivity.PREFS, 0).getBoolean("consent", false));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("Little Rain", ((TextView) row(activity, 1).findViewById(R.id.title)).getText());
        assertEquals("Best: 0", ((TextView) row(activity, 1).findViewById(R.id.best)).getText());

        row(activity, 1).findViewById(R.id.play).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // Position 1 of the row goes out as the "song" extra; the -1 here only tells a missing
        // extra apart.
        assertEquals(1, game.getIntExtra("song", -1));
        activity.findViewById(R.id.header).performClick();
        assertEquals(ListSongs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back from a game that kept a best of 30 of Little Rain's 45 tiles: two stars of three.
        activity.getSharedPreferences(MainActivity.PREFS, 0).edit().putInt("best1", 30).apply();
        // The pause and resume pass runs onResume, whose notifyDataSetChanged rebinds the rows
        // with the new best: 30 * 3 / 45 = 2 stars.
        controller.pause().resume();
        assertEquals("Best: 30", ((TextView) row(activity, 1).findViewById(R.id.best)).getText());
        assertEquals(R.drawable.star_on, icon(row(activity, 1), R.id.star2));
        assertEquals(R.drawable.star_off, icon(row(activity, 1), R.id.star3));
    }

    @Test
    public void quitDialogRatesSharesAndQuits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // The quit dialog opens after the consent dialog, so it is now the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pianotiles.ozunapianogame", rate.getDataString());
        dialog.findViewById(R.id.share).performClick();
        // share wraps the send intent in a chooser, so the text sits inside the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pianotiles.ozunapianogame"));
        // Rate and share must leave the activity open; only quit finishes it.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentIsAskedOnceAndTheAnswerKept() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.decline).performClick();
        assertFalse(consent.isShowing());
        SharedPreferences prefs = consent.getContext().getSharedPreferences(MainActivity.PREFS, 0);
        // The default is true, so passing proves that false was stored rather than the key being
        // absent.
        assertFalse(prefs.getBoolean("consent", true));
        ShadowDialog.reset();
        // The second build finds the consent key and shows no dialog, so none is recorded after
        // the reset.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
