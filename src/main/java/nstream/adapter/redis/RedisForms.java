/*
 * Supplies shared Swim forms that convert the collections Jedis returns for hashes, sets, sorted
 * sets and lists into structured items, with sorted-set members going through a tuple form.
 */
package nstream.adapter.redis;

import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.resps.Tuple;

import swim.structure.Form;
import swim.structure.Item;
import swim.structure.Slot;

public final class RedisForms
{
  private RedisForms()
  {
  }

  private static final Form<Tuple> TUPLE = new Form<Tuple>()
  {
    public Class<?> type()
    {
      return Tuple.class;
    }

    @Override
    public Item mold(Tuple tuple)
    {
      // A member "a" with score 1.5 becomes the slot a:1.5, and cast reads that slot back into the
      // same element and score.
      return Slot.of(tuple.getElement(), tuple.getScore());
    }

    @Override
    public Tuple cast(Item item)
    {
      return new Tuple(item.key().stringValue(), item.doubleValue());
    }
  };

  /**
   * Hash fields and values both stay strings, matching the string map Jedis returns.
   */
  private static final Form<Map<String, String>> HASH = Form.forMap(Form.forString(), Form.forString());

  private static final Form<Set<String>> SET = Form.forSet(Form.forString());

  private static final Form<List<Tuple>> ZSET = Form.forList(TUPLE);

  private static final Form<List<String>> LIST = Form.forList(Form.forString());


  public static Form<Map<String, String>> forHash()
  {
    return HASH;
  }

  public static Form<Set<String>> forSet()
  {
    return SET;
  }

  public static Form<List<Tuple>> forZset()
  {
    return ZSET;
  }

  public static Form<List<String>> forList()
  {
    return LIST;
  }
}
