// Stand-in for Kawa 1.x's gnu.mapping.Values (no registry serves Kawa 1.x).
package gnu.mapping;

/** No values: what a procedure returns when it has nothing to return. */
public class Values {
  public static final Values empty = new Values();

  private Values()
  {
  }
}
