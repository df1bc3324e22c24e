/*
 * Base for agents that poll Redis. Staging reads the ingress settings, fetches the Jedis client
 * registered under the configured provision name, builds a scanner from the settings and then
 * schedules scanAndIngest to repeat with a fixed delay.
 */
package nstream.adapter.redis;

import nstream.adapter.common.ingress.IngestorMetricsAgent;
import nstream.adapter.common.provision.ProvisionLoader;
import nstream.adapter.common.schedule.DeferrableException;
import nstream.adapter.redis.scan.RedisScanner;

import redis.clients.jedis.JedisPooled;

import swim.concurrent.TimerRef;
import swim.structure.Value;

public abstract class RedisIngestingAgent<V> extends IngestorMetricsAgent<RedisIngressSettings, V>
{

  protected JedisPooled pool;
  protected RedisScanner scanner;
  protected TimerRef pollTimer;

  public abstract void scanAndIngest() throws DeferrableException;

  protected void cancel()
  {
    if (pollTimer != null)
    {
      pollTimer.cancel();
    }
  }

  @Override
  protected RedisIngressSettings parseIngressSettings(Value prop)
  {
    RedisIngressSettings settings = RedisIngressSettings.form().cast(prop);
    // A property that casts to nothing falls back to the shared defaults.
    return settings == null ? RedisIngressSettings.defaultSettings() : settings;
  }

  protected void stageReception()
  {
    loadSettings("redisIngressConf");
    // The cast requires the provision registered under that name to hold a JedisPooled.
    pool = (JedisPooled) ProvisionLoader.getProvision(ingressSettings.poolProvisionName()).value();
    scanner = RedisAdapterUtils.buildScanner(pool, ingressSettings.key(), ingressSettings.type(), ingressSettings.match());
    // The supplier reads the field lazily because pollTimer is only assigned once this call
    // returns.
    pollTimer = scheduleWithFixedDelay(() -> pollTimer, ingressSettings.firstFetchDelayMillis(),
        ingressSettings.fetchIntervalMillis(), this::scanAndIngest);
  }


}
