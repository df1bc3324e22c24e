/*
 * Reads one Redis key into a Swim record of the key and its value. There is one getter per data
 * type, and ANY chooses among them by first asking the server for the key's type.
 */
package nstream.adapter.redis.scan;

import nstream.adapter.redis.RedisForms;

import redis.clients.jedis.JedisPooled;

import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

@FunctionalInterface
public interface RedisValueGetter
{
  RedisValueGetter STRING = (jedis, key) -> structureKeyValue(key, Text.from(jedis.get(key)));

  RedisValueGetter HASH = (jedis, key) -> structureKeyValue(key, RedisForms.forHash().mold(jedis.hgetAll(key)).toValue());

  RedisValueGetter SET = (jedis, key) -> structureKeyValue(key, RedisForms.forSet().mold(jedis.smembers(key)).toValue());

  /**
   * The range 0 to -1 covers the whole sorted set or list, since -1 indexes the last element.
   */
  RedisValueGetter ZSET = (jedis, key) -> structureKeyValue(key, RedisForms.forZset().mold(jedis.zrangeWithScores(key, 0, -1)).toValue());

  RedisValueGetter LIST = (jedis, key) -> structureKeyValue(key, RedisForms.forList().mold(jedis.lrange(key, 0, -1)).toValue());

  RedisValueGetter ANY = (jedis, key) ->
  {
    // This costs an extra TYPE round trip per key; a missing key reports none and so throws.
    final String type = jedis.type(key);
    switch (type)
    {
      case "string":
        return STRING.get(jedis, key);
      case "hash":
        return HASH.get(jedis, key);
      case "set":
        return SET.get(jedis, key);
      case "zset":
        return ZSET.get(jedis, key);
      case "list":
        return LIST.get(jedis, key);
      default:
        throw new UnsupportedOperationException("Unsupported value type: " + type);
    }
  };

  Value get(JedisPooled jedis, String key);

  static Value structureKeyValue(String key, Value value)
  {
    // Key "k" holding the string "x" gives the record {key:"k",value:"x"}.
    return Record.create(2)
        .slot("key", key)
        .slot("value", value);
  }
}
