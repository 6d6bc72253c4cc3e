/*
 * Runs the round by reposting tick every 16 ms; tick moves position by the elapsed time, redraws,
 * and ends the round once the lowest untapped row has fully left the bottom. start fills lanes at
 * random and calls resume, pause and resume stop and restart the repost, and end pauses before
 * telling the listener. onTouchEvent and onDraw both map between screen and rows through position
 * and the view size, so the two must change together.
 */
package com.android.pianotilesgame.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The game, drawn in code: four lanes, and rows with one black tile each, moving down. A tap on
 * the lowest black tile scores; a tap on a white lane, or a black tile that leaves the bottom
 * untapped, ends the round, and so does the song's last tile.
 */
public class TileView extends View {

    public interface Listener {
        void onScore(int score);

        void onEnd(int score);
    }

    static final int LANES = 4;
    static final int ROWS = 4;
    /** Rows moved down a second. */
    static final float SPEED = 1.5f;
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private Listener listener;
    /** The black tile's lane in each of the song's rows. */
    int[] lanes = new int[0];
    int score;
    /** How far the rows have moved down: row i's bottom edge is at the view's bottom when it equals i. */
    float position;
    private long lastTick;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Movement depends on elapsed time, not on frame count: a tick that comes 32 ms late
            // moves 32 * 1.5 / 1000 = 0.048 rows.
            position += (now - lastTick) * SPEED / 1000;
            lastTick = now;
            invalidate();
            // Row score's top edge reaches the bottom when position is score + 1; for example,
            // with 2 tiles tapped the round ends at position 3.
            if (position >= score + 1) {
                end();
            } else {
                postDelayed(this, 16);
            }
        }
    };

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a round of the given number of tiles, the first row at the top. */
    public void start(int tiles, Listener listener) {
        this.listener = listener;
        lanes = new int[tiles];
        for (int i = 0; i < tiles; i++) {
            lanes[i] = random.nextInt(LANES);
        }
        score = 0;
        // At this position, row 0's bottom sits three rows' height up, so the row fills the top
        // quarter of the view.
        position = 1 - ROWS;
        resume();
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    public void resume() {
        running = true;
        // Restarts the clock so that time spent paused is not counted as movement.
        lastTick = SystemClock.uptimeMillis();
        postDelayed(tick, 16);
    }

    public boolean isRunning() {
        return running;
    }

    private void end() {
        pause();
        listener.onEnd(score);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (running && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A tap y pixels above the bottom hits row floor(y * 4 / height + position); at
            // position 2.5, a tap 0.1 of a row above the bottom gives floor(0.1 + 2.5) = 2.
            int row = (int) Math.floor((getHeight() - event.getY()) * ROWS / getHeight() + position);
            int lane = (int) (event.getX() * LANES / getWidth());
            if (row == score && lane == lanes[row]) {
                listener.onScore(++score);
                invalidate();
                if (score == lanes.length) {
                    end();
                }
            } else if (row < 0 || row >= lanes.length || lane != lanes[row]) {
                end();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) LANES;
        float height = getHeight() / (float) ROWS;
        canvas.drawColor(Color.WHITE);
        // Draws from the row at the bottom up to the first row wholly above the top: at position
        // 2.5 that is rows 2 to 6, with the first and last partly cut off.
        for (int i = Math.max(0, (int) position); i < lanes.length && i < position + ROWS; i++) {
            float bottom = getHeight() - (i - position) * height;
            // Tapped rows stay on screen in light grey until they scroll off.
            paint.setColor(i < score ? Color.LTGRAY : Color.BLACK);
            canvas.drawRect(lanes[i] * width, bottom - height, (lanes[i] + 1) * width, bottom, paint);
        }
        paint.setColor(Color.GRAY);
        for (int lane = 1; lane < LANES; lane++) {
            canvas.drawLine(lane * width, 0, lane * width, getHeight(), paint);
        }
    }
}
