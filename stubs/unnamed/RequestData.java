package unnamed;

/** Stands for AndroidAsync's request data type (not served); the pieces here only name it. */
public interface RequestData {
}
