/*
 * Runs one round of the song whose index comes in the "song" extra; the index picks the title and
 * tile count from the song_titles and song_tiles arrays. TileView reports each tap through onScore
 * and the round's end through onEnd, and onEnd stores the higher of the new score and the stored
 * best in MainActivity's preferences. play has to run before pause or resume do anything, because
 * play is what starts TileView. onPause acts only while the tiles run, and the resume button then
 * counts down before calling TileView.resume.
 */
package com.android.pianotilesgame;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.pianotilesgame.databinding.ActivityGameBinding;
import com.android.pianotilesgame.databinding.DialogFinishBinding;
import com.android.pianotilesgame.support.TileView;
import com.pianotiles.ozunapianogame.R;

/**
 * The game screen for one song: a tap on the start view starts the tiles; leaving the screen
 * pauses them until the resume button's countdown; the end shows the finish dialog.
 */
public class GameActivity extends AppCompatActivity implements TileView.Listener {
    ActivityGameBinding binding;
    int song;
    /**
     * The song's tile count serves both as the progress bar's maximum and as the round's length,
     * so a full bar means every tile was tapped.
     */
    int tiles;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_game, null);
        setContentView(root);
        binding = ActivityGameBinding.bind(root, null);
        // The default of 0 picks the first song when the extra is absent; the same index keys the
        // stored best as "best" + song.
        song = getIntent().getIntExtra("song", 0);
        title = getResources().getStringArray(R.array.song_titles)[song];
        tiles = getResources().getIntArray(R.array.song_tiles)[song];
        binding.titleText.setText(title);
        binding.bestText.setText("Best: " + MainActivity.best(this, song));
        binding.progressBar.setMax(tiles);
        binding.startView.setOnClickListener(v -> play());
        binding.resumeButton.setOnClickListener(v -> {
            binding.resumeButton.setVisibility(View.INVISIBLE);
            countdown(3);
        });
    }

    private void play() {
        binding.startView.setVisibility(View.GONE);
        binding.endView.setVisibility(View.GONE);
        // Resets the score text and progress bar to zero before a new round, which matters on
        // replay, when they still show the last score.
        onScore(0);
        binding.tileView.start(tiles, this);
    }

    /**
     * Counts down one second per call by reposting itself: countdown(3) shows 3, 2, 1 a second
     * apart, and on the fourth call it hides the overlay and resumes, so play restarts three
     * seconds after the tap.
     */
    private void countdown(int seconds) {
        if (seconds == 0) {
            binding.resumeView.setVisibility(View.GONE);
            binding.tileView.resume();
        } else {
            binding.countdownText.setText("" + seconds);
            binding.countdownText.postDelayed(() -> countdown(seconds - 1), 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.tileView.isRunning()) {
            binding.tileView.pause();
            // Clears the digit that an earlier countdown left, and shows the resume button again
            // because its click hides it.
            binding.countdownText.setText("");
            binding.resumeButton.setVisibility(View.VISIBLE);
            binding.resumeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScore(int score) {
        binding.scoreView.setText("" + score);
        binding.progressBar.setProgress(score);
    }

    @Override
    public void onEnd(int score) {
        binding.endView.setVisibility(View.VISIBLE);
        // The stored best is read again here so the saved value never goes down; for example, a
        // score of 20 against a best of 30 keeps 30.
        int best = Math.max(score, MainActivity.best(this, song));
        getSharedPreferences(MainActivity.PREFS, MODE_PRIVATE).edit().putInt("best" + song, best).apply();
        View view = getLayoutInflater().inflate(R.layout.dialog_finish, null);
        DialogFinishBinding finish = DialogFinishBinding.bind(view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // The dialog is not cancelable, so the round can only be left through replay or quit.
        dialog.setCancelable(false);
        finish.titleText.setText(title);
        MainActivity.showStars(MainActivity.stars(score, tiles), finish.star1View, finish.star2View, finish.star3View);
        finish.scoreText.setText("" + score);
        finish.bestText.setText("Best: " + best);
        finish.replayButton.setOnClickListener(v -> {
            dialog.dismiss();
            play();
        });
        finish.quitButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        finish.shareButton.setOnClickListener(v -> MainActivity.share(this,
                "I scored " + score + " on " + title + " in " + getString(R.string.app_name) + "!"));
        MainActivity.addBanner(this, finish.bannerView);
        dialog.show();
    }
}
