// Stand-in for the agent host's swim.api.agent.AgentContext: where an agent's relayed values go.
package swim.api.agent;

import swim.structure.Value;

public interface AgentContext
{
  void relay(Value schema, Value value);
}
