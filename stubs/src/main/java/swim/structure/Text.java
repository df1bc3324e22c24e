// Stand-in for the platform's swim.structure.Text: a string value.
package swim.structure;

public final class Text extends Value
{
  private final String string;

  private Text(String string) { this.string = string; }

  public static Text from(String string) { return new Text(string); }

  @Override
  public String stringValue() { return string; }

  @Override
  public String toString() { return '"' + string + '"'; }
}
