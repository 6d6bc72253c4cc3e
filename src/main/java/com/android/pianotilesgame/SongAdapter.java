/*
 * Shows a List of Song as rows of title and user name, and turns a row tap into an
 * AdapterView.OnItemClickListener call. The list is kept by reference, so a caller changes it and
 * then calls refresh to redraw. The listener can be set at any time, because each tap reads it
 * anew.
 */
package com.android.pianotilesgame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

import java.util.List;

/**
 * Rows of the track list: title and user; a tap hands the row's position to the listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.Holder> {
    private final Context context;
    private final List<Song> songs;
    private AdapterView.OnItemClickListener listener;

    public SongAdapter(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and the parent but without attaching, since
        // RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(songs.get(position).getTitle());
        holder.username.setText(songs.get(position).getUsername());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView username;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            username = view.findViewById(R.id.username);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The parent argument is always null, so listeners must rely on the position;
                    // getAdapterPosition gives the row's current place rather than the one it was
                    // bound at.
                    listener.onItemClick(null, v, getAdapterPosition(), getItemId());
                }
            });
        }
    }
}
