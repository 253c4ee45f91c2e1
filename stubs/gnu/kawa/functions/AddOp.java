// Stand-in for Kawa 1.x's gnu.kawa.functions.AddOp (no registry serves Kawa 1.x).
package gnu.kawa.functions;

import gnu.mapping.Procedure;

/** Adds numbers: whole numbers give a whole sum, any other number a double. */
public class AddOp extends Procedure {
  public static final AddOp $Pl = new AddOp();

  @Override
  public Object applyN(Object[] args)
  {
    long whole = 0;
    double sum = 0;
    boolean allWhole = true;
    for (Object arg : args) {
      Number n = (Number) arg;
      allWhole &= n instanceof Integer || n instanceof Long;
      // Whole sums wrap past the long range in this stub, unlike Kawa, whose integer addition does
      // not overflow.
      whole += n.longValue();
      sum += n.doubleValue();
    }
    return allWhole ? (Object) whole : (Object) sum;
  }
}
