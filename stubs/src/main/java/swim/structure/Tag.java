// Stand-in for the platform's swim.structure.Tag annotation.
package swim.structure;

public @interface Tag
{
  String value();
}
