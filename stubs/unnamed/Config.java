package unnamed;

/**
 * Stands for the configuration type of the (unidentified, unserved) library the orphan pieces naming it come
 * from; those pieces call none of its members.
 */
public interface Config {
}
