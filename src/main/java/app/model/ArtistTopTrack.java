package app.model;

/** A track as the lists show it: title, artist and album cover, with the artist and album ids. */
public class ArtistTopTrack {
    public int id;
    public String title;
    public String artist;
    public String image;
    public int artistId;
    public int albumId;
}
