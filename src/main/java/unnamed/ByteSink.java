/*
 * Output target that accepts bytes as a range, a long value, whole arrays or blocks.
 */
package unnamed;

public interface ByteSink {

  void write(byte[] b, int offset, int length);

  void writeLong(long i);

  void writeBytes(byte[] b);

  void writeBlock(byte[] b);
}
