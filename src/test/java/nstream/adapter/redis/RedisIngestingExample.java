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
    agent.setProp("redisIngressConf", Record.create(6).slot("poolProvisionName", "redis")
        .slot("firstFetchDelayMillis", Num.from(0)).slot("fetchIntervalMillis", Num.from(1000))
        .slot("key", System.getProperty("key")).slot("type", System.getProperty("type"))
        .slot("match", System.getProperty("match")));
    agent.open((schema, value) -> System.out.println(value));
    Thread.sleep(3000);
    agent.close();
    ProvisionLoader.unloadProvisions();
  }
}
