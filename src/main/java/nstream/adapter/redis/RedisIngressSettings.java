/*
 * Holds the immutable polling configuration of a Redis ingesting agent, read from a Swim structure
 * through a reflective class form and rendered back as debug text. The two delays drive the poll
 * schedule and the provision name picks the Jedis client. Key, type and match shape the scanner,
 * and relaySchema directs where each record goes.
 */
package nstream.adapter.redis;

import nstream.adapter.common.AdapterSettings;

import swim.codec.Format;
import swim.codec.Output;
import swim.structure.Form;
import swim.structure.Kind;
import swim.structure.Tag;
import swim.structure.Value;

@Tag("redisIngressSettings")
public class RedisIngressSettings implements AdapterSettings
{
  private final long firstFetchDelayMillis;
  private final long fetchIntervalMillis;
  private final String poolProvisionName;
  private final String key;
  private final String type;
  private final String match;
  private final Value relaySchema;
  @Kind
  private static Form<RedisIngressSettings> form;

  public RedisIngressSettings(long firstFetchDelayMillis, long fetchIntervalMillis, String poolProvisionName, String key,
                              String type, String match, Value relaySchema)
  {

    this.firstFetchDelayMillis = firstFetchDelayMillis;
    this.fetchIntervalMillis = fetchIntervalMillis;
    this.poolProvisionName = poolProvisionName;
    this.key = key;
    this.type = type;
    this.match = match;
    this.relaySchema = relaySchema;
  }

  /**
   * Defaults are a first fetch after 2000 ms, then one every 120000 ms (two minutes); a null key,
   * type and match scan all keys of any type with no pattern.
   */
  public RedisIngressSettings()
  {
    this(2000L, 120000L, null, null, null, null, null);
  }

  public long firstFetchDelayMillis()
  {
    return firstFetchDelayMillis;
  }

  public long fetchIntervalMillis()
  {
    return fetchIntervalMillis;
  }

  public String poolProvisionName()
  {
    return poolProvisionName;
  }

  public String key()
  {
    return key;
  }

  public String type()
  {
    return type;
  }

  public String match()
  {
    return match;
  }

  public Value relaySchema()
  {
    return relaySchema;
  }

  public <T> Output<T> debug(Output<T> output)
  {
    // Writes a builder-style expression such as
    // RedisIngressSettings.of().firstFetchDelay(...).fetchInterval(...)..., with each field passed
    // through its own debug output.
    output = output.write("RedisIngressSettings").write('.').write("of")
        .write('(').write(')')
        .write('.').write("firstFetchDelay").write('(').debug(firstFetchDelayMillis).write(')')
        .write('.').write("fetchInterval").write('(').debug(fetchIntervalMillis).write(')')
        .write('.').write("poolProvisionName").write('(').debug(poolProvisionName).write(')')
        .write('.').write("key").write('(').debug(key).write(')')
        .write('.').write("type").write('(').debug(type).write(')')
        .write('.').write("match").write('(').debug(match).write(')')
        .write('.').write("relaySchema").write('(').debug(relaySchema).write(')');
    return output;
  }

  @Override
  public String toString()
  {
    return Format.debug(this);
  }

  /**
   * Shared instance returned whenever parsed settings come back null.
   */
  private static final RedisIngressSettings DEFAULT = new RedisIngressSettings();

  public static Form<RedisIngressSettings> form()
  {
    // Built on the first request and then cached in the static field.
    if (form == null)
    {
      form = Form.forClass(RedisIngressSettings.class);
    }
    return form;
  }

  public static RedisIngressSettings defaultSettings()
  {
    return DEFAULT;
  }

}
