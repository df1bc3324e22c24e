// Stand-in for the platform's swim.structure.Value.
package swim.structure;

public abstract class Value extends Item
{
  @Override
  public Value toValue() { return this; }
}
