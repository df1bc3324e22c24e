// Stand-in for the platform's swim.structure.Form: converts between Java objects and items.
package swim.structure;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public abstract class Form<T>
{
  public abstract Item mold(T object);

  public abstract T cast(Item item);

  public static Form<String> forString()
  {
    return new Form<String>()
    {
      @Override
      public Item mold(String string) { return Text.from(string); }

      @Override
      public String cast(Item item) { return item == null ? null : item.stringValue(); }
    };
  }

  public static <T> Form<List<T>> forList(Form<T> form) { return forCollection(form, ArrayList::new); }

  public static <T> Form<Set<T>> forSet(Form<T> form) { return forCollection(form, LinkedHashSet::new); }

  private static <T, C extends Collection<T>> Form<C> forCollection(Form<T> form, Supplier<C> create)
  {
    return new Form<C>()
    {
      @Override
      public Item mold(C collection)
      {
        final Record record = Record.create(collection.size());
        collection.forEach(element -> record.add(form.mold(element)));
        return record;
      }

      @Override
      public C cast(Item item)
      {
        if (!(item instanceof Record))
        {
          return null;
        }
        final C collection = create.get();
        ((Record) item).items.forEach(element -> collection.add(form.cast(element)));
        return collection;
      }
    };
  }

  public static <K, V> Form<Map<K, V>> forMap(Form<K> keyForm, Form<V> valueForm)
  {
    return new Form<Map<K, V>>()
    {
      @Override
      public Item mold(Map<K, V> map)
      {
        final Record record = Record.create(map.size());
        map.forEach((k, v) -> record.add(new Slot(keyForm.mold(k).toValue(), valueForm.mold(v).toValue())));
        return record;
      }

      @Override
      public Map<K, V> cast(Item item)
      {
        if (!(item instanceof Record))
        {
          return null;
        }
        final Map<K, V> map = new LinkedHashMap<>();
        ((Record) item).items.forEach(slot -> map.put(keyForm.cast(slot.key()), valueForm.cast(slot.toValue())));
        return map;
      }
    };
  }

  public static <T> Form<T> forClass(Class<T> type)
  {
    final List<Field> fields = new ArrayList<>();
    for (Field field : type.getDeclaredFields())
    {
      if (!Modifier.isStatic(field.getModifiers()))
      {
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return new Form<T>()
    {
      @Override
      public Item mold(T object)
      {
        final Record record = Record.create(fields.size());
        try
        {
          for (Field field : fields)
          {
            final Object value = field.get(object);
            if (value != null)
            {
              record.slot(field.getName(), value instanceof Value ? (Value) value
                  : value instanceof String ? Text.from((String) value) : Num.from(((Number) value).doubleValue()));
            }
          }
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
        return record;
      }

      @Override
      public T cast(Item item)
      {
        if (!(item instanceof Record))
        {
          return null;
        }
        try
        {
          final T object = type.getDeclaredConstructor().newInstance();
          for (Field field : fields)
          {
            final Value value = ((Record) item).get(field.getName());
            if (value != null)
            {
              // Only long and String fields are converted in this stub, and every other field gets
              // the raw Value, unlike swim's class forms, which cast each field through a form for
              // its own type.
              field.set(object, field.getType() == long.class ? value.longValue()
                  : field.getType() == String.class ? value.stringValue() : value);
            }
          }
          return object;
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalStateException(e);
        }
      }
    };
  }
}
