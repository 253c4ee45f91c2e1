// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol (no registry serves Kawa 1.x).
package gnu.mapping;

/** A named symbol; two symbols of the same name are equal. */
public class SimpleSymbol {
  private final String name;

  public SimpleSymbol(String name)
  {
    this.name = name;
  }

  @Override
  public boolean equals(Object other)
  {
    return other instanceof SimpleSymbol && ((SimpleSymbol) other).name.equals(name);
  }

  @Override
  public int hashCode()
  {
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name;
  }
}
