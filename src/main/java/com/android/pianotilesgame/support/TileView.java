package com.android.pianotilesgame.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game: rows of four lanes with one black tile each, moving down.
 */
public class TileView extends View {

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
