/*
 * Runs an ingesting agent against a Redis pool built from the JVM's system properties, printing
 * each relayed value once per second for about three seconds before shutting down.
 */
package nstream.adapter.redis;

import nstream.adapter.common.provision.ProvisionLoader;

import swim.structure.Num;
import swim.structure.Record;

public final class RedisIngestingExample
{
  public static void main(String[] args) throws InterruptedException
  {
    ProvisionLoader.loadProvision("redis", new PoolProvision(), System.getProperties());
    final RedisIngestingPatch agent = new RedisIngestingPatch();
    final Record conf = Record.create(6).slot("poolProvisionName", "redis")
        .slot("firstFetchDelayMillis", Num.from(0)).slot("fetchIntervalMillis", Num.from(1000));
    // Only key, type and match that are set as system properties are copied into the
    // configuration, so any left unset keep the settings' defaults.
    for (String name : new String[] {"key", "type", "match"})
    {
      if (System.getProperty(name) != null)
      {
        conf.slot(name, System.getProperty(name));
      }
    }
    agent.setProp("redisIngressConf", conf);
    agent.open((schema, value) -> System.out.println(value));
    Thread.sleep(3000);
    agent.close();
    ProvisionLoader.unloadProvisions();
  }
}
