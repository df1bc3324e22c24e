// Stand-in for the platform's swim.codec.Format.
package swim.codec;

public final class Format
{
  private Format()
  {
  }

  public static String debug(Object object) { return new Output<String>().debug(object).toString(); }
}
