// Stand-in for the platform's nstream.adapter.common.provision.Provision: a resource loaded from properties.
package nstream.adapter.common.provision;

import java.util.Properties;

public interface Provision<T>
{
  T value();

  void load(Properties properties);

  void unload();
}
