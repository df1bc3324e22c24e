// Stand-in for the platform's nstream.adapter.common.schedule.DeferrableException.
package nstream.adapter.common.schedule;

public class DeferrableException extends Exception
{
}
