/*
 * Walks one full SCAN iteration by calling the supplied scan function page by page and handing
 * each returned key to the inherited scanKey together with the caller's consumer.
 */
package nstream.adapter.redis.scan;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import redis.clients.jedis.JedisPooled;
import redis.clients.jedis.params.ScanParams;
import redis.clients.jedis.resps.ScanResult;

import swim.structure.Value;

/**
 * Follows SCAN cursors from the start until the iteration is complete, delivering every returned key.
 */
public class RedisKeyIteratingScanner extends RedisScanner
{
  /**
   * Fetches one page of keys for the given client and cursor string.
   */
  private final BiFunction<JedisPooled, String, ScanResult<String>> scan;

  public RedisKeyIteratingScanner(JedisPooled jedis, RedisValueGetter valueGetter,
                                  BiFunction<JedisPooled, String, ScanResult<String>> scan)
  {
    super(jedis, valueGetter);
    this.scan = scan;
  }

  @Override
  public void scan(Consumer<Value> valueConsumer)
  {
    String cursor = ScanParams.SCAN_POINTER_START;
    do
    {
      final ScanResult<String> page = scan.apply(jedis, cursor);
      page.getResult().forEach(key -> scanKey(key, valueConsumer));
      // Redis returns the start cursor "0" once the iteration is done, which ends the loop; SCAN
      // may repeat a key across pages, so scanKey can see a key more than once.
      cursor = page.getCursor();
    }
    while (!ScanParams.SCAN_POINTER_START.equals(cursor));
  }

}
