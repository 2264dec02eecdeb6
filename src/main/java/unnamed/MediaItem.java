/*
 * Mutable holder pairing a player instance with one track's path, tags and cover URL.
 */
package unnamed;

public class MediaItem {
    public tv.danmaku.ijk.media.player.IMediaPlayer player;
    public String path;
    public String title;
    public String artist;
    public String album;
    public String coverUrl;
}
