/*
 * Lists the songs from the song_titles and song_tiles arrays; each row reads its best from the
 * shared preferences and opens GameActivity with its index as the "song" extra. The class also
 * holds the static helpers that GameActivity uses: the preferences name, the best lookup, the star
 * count and display, the share chooser and the banner. The consent dialog appears only while the
 * preferences lack a "consent" key, and back always goes through a quit dialog.
 */
package com.android.pianotilesgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pianotilesgame.databinding.ActivityMainBinding;
import com.android.pianotilesgame.databinding.DialogConsentBinding;
import com.android.pianotilesgame.databinding.DialogQuitBinding;
import com.android.pianotilesgame.databinding.HolderItemBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pianotiles.ozunapianogame.R;

/**
 * The main screen: the header opens the track search, and each of the game's songs shows its best
 * and stars and can be played. Back asks whether to quit; a first start asks for ad consent.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * This preferences file is shared with GameActivity; it holds "consent" and one "best" + index
     * entry per song.
     */
    static final String PREFS = "game";
    ActivityMainBinding binding;
    String[] titles;
    int[] tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(root);
        binding = ActivityMainBinding.bind(root, null);
        titles = getResources().getStringArray(R.array.song_titles);
        tiles = getResources().getIntArray(R.array.song_tiles);
        binding.headerView.setOnClickListener(v -> startActivity(new Intent(this, ListSongs.class)));
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(new SongsAdapter());
        addBanner(this, binding.bannerView);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Either answer writes the key, so declining also keeps the dialog from coming back.
        if (!prefs.contains("consent")) {
            View view = getLayoutInflater().inflate(R.layout.dialog_consent, null);
            DialogConsentBinding consent = DialogConsentBinding.bind(view, null);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            consent.acceptButton.setOnClickListener(v -> answer(dialog, prefs, true));
            consent.declineText.setOnClickListener(v -> answer(dialog, prefs, false));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private static void answer(Dialog dialog, SharedPreferences prefs, boolean personalisedAds) {
        // Stores the choice itself: true for accept and false for decline.
        prefs.edit().putBoolean("consent", personalisedAds).apply();
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row on return from a game, so a new best and its stars show at once.
        binding.listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        View view = getLayoutInflater().inflate(R.layout.dialog_quit, null);
        DialogQuitBinding quit = DialogQuitBinding.bind(view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        quit.rateButton.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));
        quit.shareButton.setOnClickListener(v -> share(this, getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + getPackageName()));
        quit.quitButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has no title, and the user picks the target app each time rather than a
        // default.
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** The banner the config chose, as ListSongs adds it. */
    static void addBanner(Activity activity, ViewGroup container) {
        // Any value other than "fb", the empty string included, takes the Google AdView branch.
        if (SplahsSram.activeAds.equals("fb")) {
            com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, SplahsSram.bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(fbAdView);
            fbAdView.loadAd();
        } else {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(SplahsSram.bannerAdId);
            adView.setAdSize(AdSize.g);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    static int best(Context context, int song) {
        // Returns 0 for a song never played, which shows as "Best: 0" with no stars.
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getInt("best" + song, 0);
    }

    /** A star for each third of the song's tiles tapped. */
    static int stars(int score, int tiles) {
        // Integer division rounds down, so tiles must be above zero: 30 of 45 gives 90 / 45 = 2
        // stars, 29 gives 87 / 45 = 1, and min caps the count at 3.
        return Math.min(3, score * 3 / tiles);
    }

    /**
     * Turns the first stars views on and the rest off; for example, 2 stars with three views
     * lights the first two.
     */
    static void showStars(int stars, ImageView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setImageResource(i < stars ? R.drawable.star_on : R.drawable.star_off);
        }
    }

    class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.Row> {

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(getLayoutInflater().inflate(R.layout.holder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int song) {
            int best = best(MainActivity.this, song);
            row.item.titleText.setText(titles[song]);
            row.item.bestText.setText("Best: " + best);
            showStars(stars(best, tiles[song]), row.item.star1View, row.item.star2View, row.item.star3View);
            row.item.playButton.setOnClickListener(v ->
                    startActivity(new Intent(MainActivity.this, GameActivity.class).putExtra("song", song)));
        }

        @Override
        public int getItemCount() {
            // The row count follows titles, and tiles is indexed the same way, so both arrays must
            // be equally long.
            return titles.length;
        }

        class Row extends RecyclerView.ViewHolder {
            final HolderItemBinding item;

            Row(View view) {
                super(view);
                item = HolderItemBinding.bind(view, null);
            }
        }
    }
}
