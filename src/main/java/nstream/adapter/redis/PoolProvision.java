/*
 * Builds one pooled Jedis client from host and port properties on load and closes it on unload,
 * after which value returns null until the next load.
 */
package nstream.adapter.redis;

import java.util.Properties;

import nstream.adapter.common.provision.Provision;

import redis.clients.jedis.JedisPooled;

public class PoolProvision implements Provision<JedisPooled>
{
  private JedisPooled value;

  @Override
  public JedisPooled value() { return value; }

  public void load(final Properties properties)
  {
    final String host = properties.getProperty("host", "localhost");
    final String portString = properties.getProperty("port", "6379");
    // A non-numeric port throws NumberFormatException here, before any client is created.
    final int port = Integer.parseInt(portString);
    value = new JedisPooled(host, port);
  }

  public void unload()
  {
    if (value != null) value.close();
    value = null;
  }

}
