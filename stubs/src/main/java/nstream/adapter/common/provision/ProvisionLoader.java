// Stand-in for the platform's nstream.adapter.common.provision.ProvisionLoader: loaded provisions by name.
package nstream.adapter.common.provision;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class ProvisionLoader
{
  private static final Map<String, Provision<?>> PROVISIONS = new ConcurrentHashMap<>();

  private ProvisionLoader()
  {
  }

  public static void loadProvision(String name, Provision<?> provision, Properties properties)
  {
    provision.load(properties);
    PROVISIONS.put(name, provision);
  }

  public static Provision<?> getProvision(String name) { return PROVISIONS.get(name); }

  public static void unloadProvisions()
  {
    PROVISIONS.values().forEach(Provision::unload);
    PROVISIONS.clear();
  }
}
