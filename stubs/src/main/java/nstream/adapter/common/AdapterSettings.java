// Stand-in for the platform's nstream.adapter.common.AdapterSettings.
package nstream.adapter.common;

import swim.codec.Debug;

public interface AdapterSettings extends Debug
{
}
