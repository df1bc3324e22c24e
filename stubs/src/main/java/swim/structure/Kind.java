// Stand-in for the platform's swim.structure.Kind annotation.
package swim.structure;

public @interface Kind
{
}
