// Stand-in for the platform's swim.structure.Item: a value, or a slot of a record.
package swim.structure;

public abstract class Item
{
  public abstract Value toValue();

  public Value key() { return null; }

  public String stringValue() { return null; }

  public double doubleValue() { return Double.parseDouble(stringValue()); }

  public long longValue() { return (long) doubleValue(); }
}
