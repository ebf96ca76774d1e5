/*
 * Mutable holder pairing a media URL with raw bytes, both null until assigned.
 */
package app.data;

public class MediaPayload {

    public String url = null;
    public byte[] data = null;

}
