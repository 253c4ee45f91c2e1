// Stand-in for Kawa 1.x's gnu.lists.LList (no registry serves Kawa 1.x).
package gnu.lists;

import java.util.AbstractList;

/** A fixed list of its items. */
public class LList extends AbstractList<Object> {
  private final Object[] items;

  private LList(Object... items)
  {
    this.items = items;
  }

  public static LList list1(Object x1)
  {
    return new LList(x1);
  }

  public static LList list2(Object x1, Object x2)
  {
    return new LList(x1, x2);
  }

  public static LList list3(Object x1, Object x2, Object x3)
  {
    return new LList(x1, x2, x3);
  }

  @Override
  public Object get(int i)
  {
    return items[i];
  }

  @Override
  public int size()
  {
    return items.length;
  }
}
