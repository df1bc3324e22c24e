// Stand-in for the platform's nstream.adapter.common.AdapterUtils.
package nstream.adapter.common;

import swim.api.agent.AgentContext;
import swim.structure.Value;

public final class AdapterUtils
{
  private AdapterUtils()
  {
  }

  public static void ingressDslRelay(Value schema, AgentContext context, Value value) { context.relay(schema, value); }
}
