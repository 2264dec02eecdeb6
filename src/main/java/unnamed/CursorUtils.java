package unnamed;

public final class CursorUtils {
  /**
   * 指针是否在结果尾部
   *
   * @param cursor 查询结果游标
   * @return 指针是否已经指向结果尾部
   */
  public static boolean isAfterLast(RecordCursor cursor) {
    // An empty result always counts as past the end. The same holds in isBeforeFirst, so scan
    // loops exit at once.
    return cursor.getCount() == 0 || cursor.getPosition() == cursor.getCount();
  }

  /**
   * 指针是否在结果头部
   *
   * @param cursor 查询结果游标
   * @return 指针是否在结果头部
   */
  public static boolean isBeforeFirst(RecordCursor cursor) {
    return cursor.getCount() == 0 || cursor.getPosition() == -1;
  }

  /**
   * 是否是第一个结果
   *
   * @param cursor 查询结果
   * @return 是否第一个结果
   */
  public static boolean isFirst(RecordCursor cursor) {
    // The count check stops position 0 on an empty result from counting as the first row.
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  /**
   * 是否是最后一个
   *
   * @param cursor 查询结果游标
   * @return 是否是最后一个
   */
  public static boolean isLast(RecordCursor cursor) {
    final int count = cursor.getCount();
    // On an empty result count - 1 is -1, so the count check is still needed.
    return cursor.getPosition() == count - 1 && count != 0;
  }

  /**
   * 移动至第一个结果
   *
   * @param cursor 查询结果游标
   * @return moveToPosition 的返回值
   */
  public static boolean moveToFirst(RecordCursor cursor) {
    return cursor.moveToPosition(0);
  }

  /**
   * 移动至最后一个结果
   *
   * @param cursor 查询结果游标
   * @return moveToPosition 的返回值
   */
  public static boolean moveToLast(RecordCursor cursor) {
    // On an empty result this asks for position -1. The outcome is whatever moveToPosition
    // returns.
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  /**
   * 移动至下一个结果
   *
   * @param cursor 查询结果游标
   * @return moveToPosition 的返回值
   */
  public static boolean moveToNext(RecordCursor cursor) {
    // From before-first (-1) this moves to 0, so a fresh cursor reaches the first row.
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  /**
   * 移动至上一个结果
   *
   * @param cursor 查询结果游标
   * @return moveToPosition 的返回值
   */
  public static boolean moveToPrevious(RecordCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }
}
