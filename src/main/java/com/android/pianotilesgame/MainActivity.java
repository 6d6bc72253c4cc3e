package com.android.pianotilesgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.pianotilesgame.databinding.ActivityMainBinding;
import com.pianotiles.ozunapianogame.R;

/**
 * The main screen: the game's songs.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(root);
        binding = ActivityMainBinding.bind(root, null);
    }
}
