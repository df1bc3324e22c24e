/*
 * Base for scanners that choose which Redis keys to visit. Each subclass's scan calls scanKey once
 * per key, which reads the value through the configured getter and passes it straight to the
 * consumer.
 */
package nstream.adapter.redis.scan;

import java.util.function.Consumer;

import redis.clients.jedis.JedisPooled;

import swim.structure.Value;

public abstract class RedisScanner
{
  protected final JedisPooled jedis;
  private final RedisValueGetter valueGetter;

  protected RedisScanner(JedisPooled jedis, RedisValueGetter valueGetter)
  {
    this.jedis = jedis;
    this.valueGetter = valueGetter;
  }

  public abstract void scan(Consumer<Value> valueConsumer);

  protected void scanKey(String key, Consumer<Value> valueConsumer)
  {
    valueConsumer.accept(valueGetter.get(jedis, key));
  }

}
