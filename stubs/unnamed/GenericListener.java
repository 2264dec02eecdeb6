package unnamed;

/** Stands for AndroidAsync's generic two-type listener (not served); the pieces here only name it. */
public interface GenericListener<A, B> {
}
