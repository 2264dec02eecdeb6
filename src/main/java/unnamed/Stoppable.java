/*
 * Something that can be stopped and that reports an integer code.
 */
package unnamed;

public interface Stoppable {
    void stop();

    int getCode();
}
