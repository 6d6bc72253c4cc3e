package com.android.pianotilesgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.pianotilesgame.databinding.ActivityGameBinding;
import com.pianotiles.ozunapianogame.R;

/**
 * The game screen for one song.
 */
public class GameActivity extends AppCompatActivity {
    ActivityGameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_game, null);
        setContentView(root);
        binding = ActivityGameBinding.bind(root, null);
    }
}
