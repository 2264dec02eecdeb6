/*
 * Process-wide pool of two worker threads, created lazily on the first getInstance call, to which
 * callers hand Runnables through execute.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 线程池工具类 **/
public class TaskExecutor {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, so
     * at most one pool is ever created.
     */
    private static volatile TaskExecutor instance=null;
    private ThreadPoolExecutor executor;
    private static int corePoolSize = 2;
    private static int maxPoolSize = 2;
    private static long keepAliveTime = 1;

    public static TaskExecutor getInstance() {
        if (instance==null){
            synchronized (TaskExecutor.class){
                if (instance==null){
                    instance = new TaskExecutor();
                }
            }

        }
        return instance;
    }

    private TaskExecutor(){

        // Core and maximum sizes are both 2, so the one-second keep-alive never applies. Up to 12
        // tasks wait in the queue; when both threads are busy and the queue is full,
        // CallerRunsPolicy runs the task on the calling thread.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(12), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Null tasks are ignored. When a task runs on the caller thread, an exception it throws is
     * caught and printed here as well.
     */
    public void  execute(Runnable runnable){
        if (null!=runnable){
            try {
                executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
