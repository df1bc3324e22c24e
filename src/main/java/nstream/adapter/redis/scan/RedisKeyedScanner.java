package nstream.adapter.redis.scan;

import java.util.function.Consumer;

import redis.clients.jedis.JedisPooled;

import swim.structure.Value;

/**
 * Delivers the value of one fixed key on each scan.
 */
public class RedisKeyedScanner extends RedisScanner
{
  private final String key;

  public RedisKeyedScanner(JedisPooled jedis, RedisValueGetter valueGetter, String key)
  {
    super(jedis, valueGetter);
    this.key = key;
  }

  @Override
  public void scan(Consumer<Value> valueConsumer)
  {
    // No SCAN is issued; only this one key is passed to scanKey on every call.
    scanKey(key, valueConsumer);
  }

}
