package unnamed;

/** Stands for AndroidAsync's HTTP callback type (not served); the pieces here only name it. */
public interface HttpCallback {
}
