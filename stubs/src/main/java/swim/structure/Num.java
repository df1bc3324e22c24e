// Stand-in for the platform's swim.structure.Num: a number value.
package swim.structure;

public final class Num extends Value
{
  private final double value;

  private Num(double value) { this.value = value; }

  public static Num from(double value) { return new Num(value); }

  @Override
  public double doubleValue() { return value; }

  @Override
  public String stringValue() { return value == (long) value ? Long.toString((long) value) : Double.toString(value); }

  @Override
  public String toString() { return stringValue(); }
}
