/**
 * Opens the Redis adapter module to reflection and passes its Jedis and adapter dependencies on to
 * users.
 */
open module nstream.adapter.redis
{
  requires transitive redis.clients.jedis;
  requires transitive nstream.adapter.common;

  exports nstream.adapter.redis;
  exports nstream.adapter.redis.scan;
}
