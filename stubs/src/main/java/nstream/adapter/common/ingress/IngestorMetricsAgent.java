// Stand-in for the platform's ingesting agent base and the agent host around it: one scheduler thread per agent.
package nstream.adapter.common.ingress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import nstream.adapter.common.AdapterSettings;
import nstream.adapter.common.schedule.DeferrableException;

import swim.api.agent.AgentContext;
import swim.concurrent.TimerRef;
import swim.structure.Value;

public abstract class IngestorMetricsAgent<S extends AdapterSettings, V>
{
  protected S ingressSettings;
  private final Map<String, Value> props = new ConcurrentHashMap<>();
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  private AgentContext context;

  public interface Action
  {
    void run() throws DeferrableException;
  }

  protected abstract S parseIngressSettings(Value prop);

  protected abstract void ingest(V value) throws DeferrableException;

  protected abstract void cancel();

  protected void loadSettings(String propName) { ingressSettings = parseIngressSettings(props.get(propName)); }

  protected void execute(Runnable task) { executor.execute(task); }

  protected TimerRef scheduleWithFixedDelay(Supplier<TimerRef> timer, long firstDelayMillis, long intervalMillis, Action action)
  {
    final ScheduledFuture<?> future = executor.scheduleWithFixedDelay(() ->
    {
      try
      {
        action.run();
      }
      catch (DeferrableException e)
      {
        timer.get().cancel();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }, firstDelayMillis, intervalMillis, TimeUnit.MILLISECONDS);
    return () -> future.cancel(false);
  }

  protected void ingestOrCancel(V value)
  {
    try
    {
      ingest(value);
    }
    catch (DeferrableException e)
    {
      cancel();
    }
  }

  public AgentContext agentContext() { return context; }

  public void setProp(String name, Value value) { props.put(name, value); }

  public void open(AgentContext context)
  {
    this.context = context;
    didStart();
  }

  public void didStart()
  {
  }

  public void close() { executor.shutdownNow(); }
}
