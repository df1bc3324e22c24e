// Stand-in for the platform's swim.structure.Record: an ordered list of items.
package swim.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class Record extends Value
{
  final List<Item> items;

  private Record(int capacity) { items = new ArrayList<>(capacity); }

  public static Record create(int capacity) { return new Record(capacity); }

  public Record add(Item item)
  {
    items.add(item);
    return this;
  }

  public Record slot(String key, String value) { return slot(key, Text.from(value)); }

  public Record slot(String key, Value value) { return add(new Slot(Text.from(key), value)); }

  public Value get(String key)
  {
    for (Item item : items)
    {
      if (item.key() != null && key.equals(item.key().stringValue()))
      {
        return item.toValue();
      }
    }
    // A missing key gives null in this stub, unlike swim's Record, which returns Value.absent().
    return null;
  }

  @Override
  public String toString()
  {
    final StringJoiner joiner = new StringJoiner(",", "{", "}");
    items.forEach(item -> joiner.add(String.valueOf(item)));
    return joiner.toString();
  }
}
