package app.model;

/** An album (or a playlist) as the lists show it: title, artist line and cover. */
public class Album {
    public int id;
    public String title;
    public String artist;
    public String image;
}
