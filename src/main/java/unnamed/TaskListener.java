/*
 * Callbacks for a Task's completion and for its progress, reported as two longs.
 */
package unnamed;

public interface TaskListener<T> extends GenericListener<Task, T> {

  void onFinished(Task task);

  void onProgress(Task task, long imageSize, long totalSize);
}
