/*
 * Starts Redis polling when the agent starts and relays each scanned key/value record through the
 * configured relay schema.
 */
package nstream.adapter.redis;

import nstream.adapter.common.AdapterUtils;
import nstream.adapter.common.schedule.DeferrableException;

import swim.structure.Value;

public class RedisIngestingPatch extends RedisIngestingAgent<Value>
{
  @Override
  public void didStart()
  {
    super.didStart();
    stageReception();
  }

  @Override
  public void scanAndIngest()
  {
    // Each scanned value is queued as its own task through execute.
    scanner.scan(v -> execute(() -> ingestOrCancel(v)));
  }

  @Override
  protected void ingest(Value value) throws DeferrableException
  {
    AdapterUtils.ingressDslRelay(ingressSettings.relaySchema(), agentContext(), value);
  }

}
