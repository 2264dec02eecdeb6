package unnamed;

import com.jeffmony.async.AsyncServer;

/** Stands for AndroidAsync's channel type (not served): the server it runs on. */
public interface AsyncChannel {
    AsyncServer getAsyncTask();
}
