/*
 * Mutable holder for an active flag and a retry count, starting as false and 0, with plain
 * accessors and no locking.
 */
package unnamed;

public class TransferState {
    private boolean active;
    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
