/*
 * Shows a list of tracks fetched from a web search and streams the chosen one through one reused
 * MediaPlayer, with a mini player, seek bar and banner ad. onCreate picks one of the four keys
 * held in SplahsSram's static fields, starts SearchTask, and wires the list, the play button and
 * the player listeners. SearchTask fills the songs list that SongAdapter already holds, then
 * refreshes the adapter. A tap on a row resets the player and calls prepareAsync; onPrepared then
 * starts a 100 ms progressUpdater loop on the activity's Handler and starts playback, and
 * onDestroy stops that loop and releases the player.
 */
package com.android.pianotilesgame;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pianotiles.ozunapianogame.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSongs extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    private TextView currentTimeText;
    private TextView lyricText;
    private TextView totalTimeText;
    private ImageView playButton;
    private ImageView backwardButton;
    private ImageView forwardButton;
    private ImageView likeImage;
    private PlaybackProgress playbackProgress;
    private SeekBar progressSeekBar;
    /**
     * Runs progressUpdater; the same Runnable is removed before a new track loads and again in
     * onDestroy.
     */
    private Handler handler = new Handler();
    ProgressBar playProgressBar;
    SongAdapter songAdapter;
    /**
     * Shared with SongAdapter: the same list object is passed to the adapter and later cleared and
     * refilled by SearchTask, so it is created before both.
     */
    List<Song> songs;
    private RecyclerView recyclerView;
    LinearLayout playerLayout;
    View miniPlayer;
    /**
     * Built on each tap from the song's uri, "/stream?client_id=" and clientId.
     */
    String streamUrl;
    String songTitle;
    String artworkUrl;
    String artistName;
    /**
     * Chosen once per onCreate from SplahsSram's four keys and used in both the search URL and
     * every stream URL.
     */
    String clientId;
    String streamPath;
    String apiBaseUrl;
    /**
     * Written by SearchTask for each parsed entry and passed into that entry's Song.
     */
    String duration;
    String likesCount;
    private RelativeLayout adContainer;
    private ProgressDialog loadingDialog;
    private SearchTask searchTask;
    public AdView adView;
    public com.facebook.ads.AdView fbAdView;
    String appName;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar; the next block makes that bar see-through.
        // Both calls need API 21 or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color value 0 has zero alpha, so content drawn under the bar shows through.
            window.setStatusBarColor(0);
        }

        setContentView(R.layout.activity_songs);


        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        playerLayout = (LinearLayout) findViewById(R.id.player);
        miniPlayer = findViewById(R.id.player_mini);
        likeImage = (ImageView) findViewById(R.id.ivLike);
        lyricText = (TextView) findViewById(R.id.lirikjalan);
        playButton = (ImageView) findViewById(R.id.btn_play);
        backwardButton = (ImageView) findViewById(R.id.btn_backward);
        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        currentTimeText = (TextView) findViewById(R.id.slidepanel_time_progress);
        totalTimeText = (TextView) findViewById(R.id.slidepanel_time_total);
        progressSeekBar = (SeekBar) findViewById(R.id.audio_progress_control);
        playProgressBar = (ProgressBar) findViewById(R.id.playprogress);

        // Marquee scrolling runs only while the view is selected and single-line, so these three
        // settings work together.
        lyricText.setSelected(true);
        lyricText.setSingleLine(true);
        lyricText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        mediaPlayer = new MediaPlayer();
        playbackProgress = new PlaybackProgress();

        // Set once before any data source, since the same player is reused for every track.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // activeAds and bannerAdId come from SplahsSram's config download; "fb" selects the
        // Facebook banner and any other value the Google AdView.
        if (SplahsSram.activeAds.equals("fb")) {
            fbAdView = new com.facebook.ads.AdView(this, SplahsSram.bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fbAdView);
            fbAdView.loadAd();
        } else {
            adView = new AdView(this);
            adView.setAdUnitId(SplahsSram.bannerAdId);
            adView.setAdSize(AdSize.g);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        String[] keys = {SplahsSram.keyOne, SplahsSram.keyTwo, SplahsSram.keyThree, SplahsSram.keyFour};
        // Math.random() is in [0, 1), so the index is 0 to 3. For example, 0.99 * 4 = 3.96,
        // which truncates to 3.
        int randomNumber = (int) (Math.random() * keys.length);
        clientId = keys[randomNumber];

        streamPath = getResources().getString(R.string.stream);
        // Read before SearchTask starts, because its doInBackground builds the search URL from
        // apiBaseUrl and clientId.
        apiBaseUrl = getResources().getString(R.string.api2);
        appName = getResources().getString(R.string.app_name);


        // Runs on a background thread. onPostExecute then fills songs and refreshes the adapter.
        songs = new ArrayList<>();
        (searchTask = new SearchTask()).execute();

        recyclerView = (RecyclerView) findViewById(R.id.recView_Music);
        songAdapter = new SongAdapter(this, songs);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDecoration(this, 0));
        recyclerView.setAdapter(songAdapter);
        songAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes songs directly, so the adapter's rows must keep the same
                // order as this list.
                Song selectedSong = songs.get(i);
                // For a uri U and key K the result is U/stream?client_id=K.
                streamUrl = selectedSong.getUri() + "/stream?client_id=" + clientId;
                songTitle = selectedSong.getTitle();
                artworkUrl = selectedSong.getArtworkUrl();
                artistName = selectedSong.getUsername();
                // Shows the player with the spinner in place of the play button until onPrepared
                // swaps them back.
                miniPlayer.setVisibility(View.VISIBLE);
                playProgressBar.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                playerLayout.setVisibility(View.VISIBLE);

                // Stops the previous track's progress loop so it does not keep reading the player
                // while it is reset; onPrepared starts a fresh one.
                handler.removeCallbacks(progressUpdater);

                lyricText.setText(songTitle);

                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }

                try {
                    // reset returns the player to the idle state, the only state in which
                    // setDataSource is allowed.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(streamUrl);
                    // Returns at once; onPrepared runs once the stream is ready and starts
                    // playback.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the source cannot be set, only the spinner is hidden.
                    playProgressBar.setVisibility(View.GONE);
                }

                // Loads the artwork into likeImage, showing icon_item until it arrives.
                Glide.with(ListSongs.this)
                        .load(artworkUrl)
                        .placeholder(R.drawable.icon_item)
                        .into(likeImage);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Order matters: swap the spinner for the play button, start the progress loop,
                // then togglePlayback, which finds the player not playing and calls start.
                playProgressBar.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                startProgressUpdates();
                togglePlayback();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Leaves the track paused at its start with the play icon, so the next tap on the
                // button plays it again.
                playButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        });
    }

    /**
     * Downloads search results for the app's name and turns each entry of the response's
     * collection array into a Song. Results gather in found off the main thread and are copied
     * into songs only in onPostExecute, so the adapter's list changes on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class SearchTask extends AsyncTask<Void, Void, Void> {
        String uri;
        String title;
        String artworkUrl;
        String username;
        Song song;
        List<Song> found = new ArrayList<>();
        /**
         * Grows one line per read with the line breaks dropped, since readLine strips them.
         */
        String responseBody = "";

        /**
         * The dialog cannot be cancelled, so it stays up until onPostExecute or onDestroy dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(ListSongs.this);
            loadingDialog.setIndeterminate(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits five seconds before the request; an interrupt ends the wait early and the
                // request still follows.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                // With apiBaseUrl B, app name N and key K the URL is
                // B/search/tracks?q=N&client_id=K&limit=70.
                URL url = new URL(apiBaseUrl + "/search/tracks?q=" + getString(R.string.app_name) + "&client_id=" + clientId + "&limit=70");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = "";

                // readLine returns null at end of stream, which ends the loop; the check keeps
                // that null from being appended as the text "null".
                while (line != null){
                    line = reader.readLine();
                    if (line != null) responseBody = responseBody + line;
                }
                reader.close();
                con.disconnect();

                try {
                    // Each entry needs title, artwork_url, uri, duration, likes_count and
                    // user.username; getString throws JSONException when one is missing.
                    JSONObject json = new JSONObject(responseBody);
                    JSONArray jsonArray = json.getJSONArray("collection");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        title = jsonArray.getJSONObject(i).getString("title");
                        artworkUrl = jsonArray.getJSONObject(i).getString("artwork_url");
                        uri = jsonArray.getJSONObject(i).getString("uri");
                        duration = jsonArray.getJSONObject(i).getString("duration");
                        likesCount = jsonArray.getJSONObject(i).getString("likes_count");
                        username = jsonArray.getJSONObject(i).getJSONObject("user").getString("username");
                        song = new Song(title, uri, artworkUrl, username, duration, likesCount);
                        found.add(song);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but entries already added to found are kept
                    // and shown.
                    e.printStackTrace();
                }
            } catch (MalformedURLException e){
                e.printStackTrace();
            } catch (IOException e) {
                // A network failure leaves found empty, so onPostExecute empties the list.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Cleared and refilled in place rather than replaced, since SongAdapter holds this
            // same object.
            songs.clear();
            songs.addAll(found);
            songAdapter.refresh();
            loadingDialog.dismiss();
        }
    }

    /**
     * Flips between playing and paused according to the player's own state and sets the button
     * icon to the action the next tap will take.
     */
    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play);
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    public void startProgressUpdates() {
        // Schedules the first tick 100 ms later; each tick then posts the next one.
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Each tick reads duration and position in milliseconds, shows both as text and moves the seek
     * bar, then posts itself again until removed with removeCallbacks.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentPosition = mediaPlayer.getCurrentPosition();

            totalTimeText.setText("" + playbackProgress.formatTime(totalDuration));
            currentTimeText.setText("" + playbackProgress.formatTime(currentPosition));
            playbackProgress.updateProgress(currentPosition, totalDuration);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Turns player times into text and shows the played share on the seek bar.
     */
    class PlaybackProgress {
        /** For example 0:00, 3:05 or 1:02:03. */
        String formatTime(long ms) {
            long seconds = ms / 1000;
            // For 3,723,000 ms: seconds is 3723, the minute part is 62 % 60 = 2 and the second
            // part is 03, so time is "2:03".
            String time = (seconds / 60 % 60) + ":" + String.format("%02d", seconds % 60);
            // From one hour up, hours are prefixed and minutes below 10 padded: 3723 s gives "1" +
            // ":" + "0" + "2:03" = "1:02:03". Under an hour minutes are not padded, so 185,000 ms
            // gives "3:05".
            return seconds >= 3600 ? seconds / 3600 + ":" + (seconds / 60 % 60 < 10 ? "0" : "") + time : time;
        }

        void updateProgress(long current, long total) {
            // Scales current to the bar's max in long arithmetic: with a max of 100, 30,000 of
            // 120,000 ms gives 30,000 * 100 / 120,000 = 25. A total of 0 or less gives 0 instead
            // of dividing by zero.
            progressSeekBar.setProgress(total > 0 ? (int) (current * progressSeekBar.getMax() / total) : 0);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop first so it no longer reads the player, then drops the search
        // and its dialog, then stops, resets and releases the player.
        handler.removeCallbacks(progressUpdater);
        // A search still running is dropped, and its dialog goes with this window.
        searchTask.cancel(true);
        loadingDialog.dismiss();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
