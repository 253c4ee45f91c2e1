// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod (no registry serves Kawa 1.x).
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;

/**
 * A procedure of a module: every call goes to the module, which tells its procedures apart by
 * selector. The name and the arity code are accepted but not checked.
 */
public class ModuleMethod extends Procedure {
  public final int selector;
  private final ModuleBody module;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
  }

  @Override
  public Object apply1(Object arg) throws Throwable
  {
    return module.apply1(this, arg);
  }

  public int match1(Object arg, CallContext context)
  {
    return module.match1(this, arg, context);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable
  {
    return module.applyN(this, args);
  }
}
