/*
 * Exercises the adapter against a live Redis server on localhost:6379: pool provisioning, settings
 * parsing, per-type value getters, scanners and an agent that relays what it reads. Every key a
 * test writes starts with test:, and the after-each hook deletes those keys and closes the client,
 * so tests do not see each other's data.
 */
package nstream.adapter.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nstream.adapter.common.provision.ProvisionLoader;
import nstream.adapter.redis.scan.RedisValueGetter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.JedisPooled;
import redis.clients.jedis.resps.Tuple;

import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

class RedisAdapterTest
{
  /**
   * JUnit creates a new instance for each test method, so each test gets its own client, and
   * removeKeys closes it afterwards.
   */
  private final JedisPooled jedis = new JedisPooled("localhost", 6379);

  @AfterEach
  void removeKeys()
  {
    jedis.keys("test:*").forEach(jedis::del);
    jedis.close();
  }

  /**
   * SCAN returns keys in no fixed order, so the delivered values are collected as text and sorted
   * before they are compared.
   */
  private List<String> scan(String key, String type, String match)
  {
    final List<String> values = new ArrayList<>();
    RedisAdapterUtils.buildScanner(jedis, key, type, match).scan(v -> values.add(v.toString()));
    values.sort(null);
    return values;
  }

  @Test
  void poolProvisionOpensAPoolOnlyForANumericPort()
  {
    final PoolProvision provision = new PoolProvision();
    final Properties properties = new Properties();
    properties.setProperty("port", "redis");
    // A port that is not a number is expected to fail during load and leave no pool behind.
    assertThrows(NumberFormatException.class, () -> provision.load(properties));
    assertNull(provision.value());
    properties.setProperty("port", "6379");
    provision.load(properties);
    assertEquals("PONG", provision.value().ping());
    provision.unload();
    // The second unload is expected to be harmless and to leave value at null.
    provision.unload();
    assertNull(provision.value());
  }

  @Test
  void settingsCastFromARecordOrFallBackToDefaults()
  {
    // The millisecond slots appear in the debug text under the shorter names firstFetchDelay and
    // fetchInterval.
    final Record conf = Record.create(7).slot("firstFetchDelayMillis", Num.from(5)).slot("fetchIntervalMillis", Num.from(9))
        .slot("poolProvisionName", "p").slot("key", "k").slot("type", "set").slot("match", "m*").slot("relaySchema", Text.from("s"));
    assertEquals("RedisIngressSettings.of().firstFetchDelay(5).fetchInterval(9).poolProvisionName(\"p\").key(\"k\")"
        + ".type(\"set\").match(\"m*\").relaySchema(\"s\")", RedisIngressSettings.form().cast(conf).toString());
    final RedisIngestingPatch agent = new RedisIngestingPatch();
    final RedisIngressSettings defaults = agent.parseIngressSettings(Text.from("not a record"));
    agent.close();
    // assertSame checks identity, so a prop that is not a record must give back the shared default
    // instance, not an equal copy.
    assertSame(RedisIngressSettings.defaultSettings(), defaults);
    assertEquals(2000L, defaults.firstFetchDelayMillis());
    assertEquals(120000L, defaults.fetchIntervalMillis());
  }

  @Test
  void valueGettersStructureEachType()
  {
    jedis.set("test:get:s", "v");
    jedis.hset("test:get:h", "f", "v");
    jedis.sadd("test:get:set", "m");
    jedis.zadd("test:get:z", 2, "b");
    // b is added before a, yet the expected text lists "a":1.5 before "b":2, so the sorted set
    // must come back in score order; 2.0 prints as 2 because Num writes whole numbers without a
    // decimal part.
    jedis.zadd("test:get:z", 1.5, "a");
    jedis.rpush("test:get:l", "x", "y");
    assertEquals("{\"key\":\"test:get:s\",\"value\":\"v\"}", RedisValueGetter.ANY.get(jedis, "test:get:s").toString());
    assertEquals("{\"key\":\"test:get:h\",\"value\":{\"f\":\"v\"}}", RedisValueGetter.ANY.get(jedis, "test:get:h").toString());
    assertEquals("{\"key\":\"test:get:set\",\"value\":{\"m\"}}", RedisValueGetter.ANY.get(jedis, "test:get:set").toString());
    assertEquals("{\"key\":\"test:get:z\",\"value\":{\"a\":1.5,\"b\":2}}", RedisValueGetter.ANY.get(jedis, "test:get:z").toString());
    assertEquals("{\"key\":\"test:get:l\",\"value\":{\"x\",\"y\"}}", RedisValueGetter.ANY.get(jedis, "test:get:l").toString());
    // The stream type has no value getter, so the lookup throws.
    assertThrows(UnsupportedOperationException.class, () -> RedisAdapterUtils.getValueGetter("stream"));
    final List<Tuple> tuples = List.of(new Tuple("a", 1.5), new Tuple("b", 2.0));
    // Molding the tuples into a record and casting that record back must give equal tuples in the
    // same order.
    assertEquals(tuples, RedisForms.forZset().cast(RedisForms.forZset().mold(tuples)));
  }

  @Test
  void scannersDeliverTheKeyOrEveryMatchingKeyOnce()
  {
    final List<String> expected = new ArrayList<>();
    // Every suffix has two digits, k10 to k39, so string sorting puts the scanned values in the
    // same order as this list.
    for (int i = 10; i < 40; i++)
    {
      jedis.set("test:scan:k" + i, "v");
      expected.add("{\"key\":\"test:scan:k" + i + "\",\"value\":\"v\"}");
    }
    jedis.hset("test:scan:h", "f", "v");
    final List<String> hash = List.of("{\"key\":\"test:scan:h\",\"value\":{\"f\":\"v\"}}");
    // The three calls cover a fixed key, a match pattern alone, and a type filter that keeps only
    // the hash among test:scan:*.
    assertEquals(hash, scan("test:scan:h", null, null));
    assertEquals(expected, scan(null, null, "test:scan:k*"));
    assertEquals(hash, scan(null, "hash", "test:scan:*"));
  }

  @Test
  void agentRelaysEachMatchingKeyWithItsSchema() throws InterruptedException
  {
    jedis.set("test:agent:s", "v");
    // Registers a pool under the name test, which the agent finds through its poolProvisionName
    // slot.
    ProvisionLoader.loadProvision("test", new PoolProvision(), new Properties());
    final RedisIngestingPatch agent = new RedisIngestingPatch();
    // A first delay of 0 starts the first fetch at once, and fetchIntervalMillis keeps its
    // default.
    agent.setProp("redisIngressConf", Record.create(4).slot("poolProvisionName", "test")
        .slot("firstFetchDelayMillis", Num.from(0)).slot("match", "test:agent:*").slot("relaySchema", Text.from("schema")));
    final LinkedBlockingQueue<Value> relayed = new LinkedBlockingQueue<>();
    // Each relayed pair is queued as a record holding the schema and then the value, so the test
    // thread can wait for it.
    agent.open((schema, value) -> relayed.add(Record.create(2).add(schema).add(value)));
    try
    {
      // poll waits up to five seconds and gives null on timeout; String.valueOf turns that into
      // "null", so the assertion fails with readable text.
      assertEquals("{\"schema\",{\"key\":\"test:agent:s\",\"value\":\"v\"}}", String.valueOf(relayed.poll(5, TimeUnit.SECONDS)));
    }
    finally
    {
      // The agent and the static provision registry are cleaned up even when the assertion fails,
      // so no pool named test is left registered for later tests.
      agent.close();
      ProvisionLoader.unloadProvisions();
    }
  }
}
