// Stand-in for Kawa 1.x's gnu.expr.ModuleBody (no registry serves Kawa 1.x).
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * A module whose procedures are ModuleMethods told apart by their selector. A subclass handles its
 * own selectors and hands any other one to these fallbacks.
 */
public abstract class ModuleBody {
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    throw new IllegalArgumentException("no procedure with selector " + method.selector + " in " + getClass().getName());
  }

  public Object applyN(ModuleMethod method, Object[] args) throws Throwable
  {
    throw new IllegalArgumentException("no procedure with selector " + method.selector + " in " + getClass().getName());
  }

  /** Answers 0 when the call matches; this fallback answers -1, no match. */
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    return -1;
  }
}
