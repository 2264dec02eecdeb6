/*
 * Joins AsyncChannel and AsyncConnection, narrowing getAsyncTask's return type to AsyncServer.
 */
package unnamed;

public interface AsyncTaskProvider extends AsyncChannel, AsyncConnection {
    @Override
    com.jeffmony.async.AsyncServer getAsyncTask();
}
