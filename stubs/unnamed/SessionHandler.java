package unnamed;

/** Stands for AndroidAsync's session handler type (not served); the pieces here only name it. */
public interface SessionHandler {
}
