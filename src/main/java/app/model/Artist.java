package app.model;

/** An artist as the lists show it: name and picture. */
public class Artist {
    public int id;
    public String name;
    public String image;
}
