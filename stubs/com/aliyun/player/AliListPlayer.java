// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player;

/**
 * A player over a list of urls, each under a uid; moveTo plays the one with that uid.
 */
public interface AliListPlayer extends AliPlayer {
    void setPreloadCount(int count);

    void addUrl(String url, String uid);

    void removeSource(String uid);

    void moveTo(String uid);

    String getCurrentUid();

    void clear();
}
