// Stand-in for Kawa 1.x's procedure base (no registry serves Kawa 1.x): only what the frames and the
// runtime stand-in call.
package gnu.mapping;

/**
 * Something that can be applied to arguments; ModuleMethod and AddOp share it, so that the runtime
 * applies either one to its list of arguments.
 */
public abstract class Procedure {
  public abstract Object applyN(Object[] args) throws Throwable;

  public Object apply1(Object arg) throws Throwable
  {
    return applyN(new Object[] { arg });
  }
}
