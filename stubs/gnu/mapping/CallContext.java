// Stand-in for Kawa 1.x's gnu.mapping.CallContext (no registry serves Kawa 1.x).
package gnu.mapping;

/**
 * Holds a matched call: match1 stores the procedure and its argument here, and the call then runs
 * through the procedure's apply1.
 */
public class CallContext {
  public Object value1;
  public Procedure proc;
  public int pc;

  public Object runUntilValue() throws Throwable
  {
    return proc.apply1(value1);
  }
}
