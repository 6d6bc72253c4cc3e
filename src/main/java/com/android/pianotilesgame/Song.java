/*
 * Holds one track's text fields, set once in the constructor in the order title, uri, artwork URL,
 * user name, duration, likes count. SongAdapter shows the title and user name, and since every
 * field is final, a changed track means a new Song.
 */
package com.android.pianotilesgame;

/**
 * One track of the search results.
 */
public class Song {
    private final String title;
    private final String uri;
    private final String artworkUrl;
    private final String username;
    private final String duration;
    private final String likesCount;

    public Song(String title, String uri, String artworkUrl, String username, String duration, String likesCount) {
        this.title = title;
        this.uri = uri;
        this.artworkUrl = artworkUrl;
        this.username = username;
        this.duration = duration;
        this.likesCount = likesCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getUsername() {
        return username;
    }
}
