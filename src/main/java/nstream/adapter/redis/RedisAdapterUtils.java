/*
 * Turns ingress settings into a scanner. A single configured key is read directly; otherwise keys
 * are enumerated with SCAN, optionally filtered by a MATCH pattern and a server-side TYPE. Each
 * key's value is read by a getter chosen from its Redis type name.
 */
package nstream.adapter.redis;

import nstream.adapter.redis.scan.RedisKeyIteratingScanner;
import nstream.adapter.redis.scan.RedisKeyedScanner;
import nstream.adapter.redis.scan.RedisScanner;
import nstream.adapter.redis.scan.RedisValueGetter;

import redis.clients.jedis.JedisPooled;
import redis.clients.jedis.params.ScanParams;

public final class RedisAdapterUtils
{
  private RedisAdapterUtils()
  {
  }

  public static String getType(JedisPooled jedis, String key)
  {
    return jedis.type(key);
  }

  public static RedisScanner buildScanner(JedisPooled jedis, String key,
                                          String type, String match)
  {
    if (key != null)
    {
      // Without a configured type, the server is asked for the key's type once here, so the getter
      // stays fixed even if the key later holds another type.
      return new RedisKeyedScanner(jedis, getValueGetter(type == null ? getType(jedis, key) : type), key);
    }

    final ScanParams params = new ScanParams();
    if (match != null)
    {
      params.match(match);
    }

    if (type == null)
    {
      // With no type filter the keys can be of mixed types, so the ANY getter asks for each key's
      // type as it reads it.
      return new RedisKeyIteratingScanner(jedis, RedisValueGetter.ANY, (j, c) -> j.scan(c, params));
    }
    else
    {
      return new RedisKeyIteratingScanner(jedis, getValueGetter(type), (j, c) -> j.scan(c, params, type));
    }
  }

  public static RedisValueGetter getValueGetter(String type)
  {
    switch (type)
    {
      case "string":
        return RedisValueGetter.STRING;
      case "hash":
        return RedisValueGetter.HASH;
      case "set":
        return RedisValueGetter.SET;
      case "zset":
        return RedisValueGetter.ZSET;
      case "list":
        return RedisValueGetter.LIST;
      default:
        // Type names other than these five throw; for example "stream" gives "Unsupported value
        // type: stream".
        throw new UnsupportedOperationException("Unsupported value type: " + type);
    }
  }

}
