// Stand-in for the platform's swim.codec.Output: a text builder.
package swim.codec;

public final class Output<T>
{
  private final StringBuilder text = new StringBuilder();

  Output()
  {
  }

  public Output<T> write(String string)
  {
    text.append(string);
    return this;
  }

  public Output<T> write(int codePoint)
  {
    text.appendCodePoint(codePoint);
    return this;
  }

  public Output<T> debug(Object object)
  {
    if (object instanceof Debug)
    {
      return ((Debug) object).debug(this);
    }
    return write(object instanceof String ? '"' + (String) object + '"' : String.valueOf(object));
  }

  @Override
  public String toString() { return text.toString(); }
}
