package tv.danmaku.ijk.media.player;

/** Stands for ijkplayer's IMediaPlayer (not served); the piece here only holds one. */
public interface IMediaPlayer {
}
