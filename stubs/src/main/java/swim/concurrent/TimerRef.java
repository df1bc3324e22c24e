// Stand-in for the platform's swim.concurrent.TimerRef: a handle on a scheduled timer.
package swim.concurrent;

public interface TimerRef
{
  void cancel();
}
