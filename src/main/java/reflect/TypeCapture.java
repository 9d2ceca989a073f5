/*
 * Captures a full generic Type at runtime with its raw class and a cached hash, either from a
 * Class or Type passed to get, or from an anonymous subclass such as new
 * TypeCapture<List<String>>() {}. equals compares captured types with TypeUtils.typesEqual.
 */
package reflect;

import types.TypeResolver;
import types.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCapture<T> {
   final Type type;
   final Class<? super T> rawType;
   final int cachedHash;

   /**
    * For the subclass form; extractTypeArgument reads the type argument from this.getClass(), so a
    * raw subclass throws.
    */
   protected TypeCapture() {
      this.type = extractTypeArgument(this.getClass());
      this.rawType = (Class<? super T>) TypeUtils.getRawType(type);
      this.cachedHash = type.hashCode();
   }

   TypeCapture(Type type) {
      this.type = TypeUtils.normalize(TypeResolver.resolve(type));
      this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
      this.cachedHash = this.type.hashCode();
   }

   public static <T> TypeCapture<T> get(Class<T> type) {
      return new TypeCapture<T>(type);
   }

   public static TypeCapture<?> get(Type type) {
      return new TypeCapture<Object>(type);
   }

   // Reads the first type argument that a subclass passes to its generic superclass.
   static Type extractTypeArgument(Class<?> subType)
   {
      // Example: for new TypeCapture<List<String>>() {} the generic superclass is
      // TypeCapture<List<String>>, whose first argument List<String> is normalized and returned; a
      // subclass declared without type arguments has a plain Class superclass and fails.
      Type superType = subType.getGenericSuperclass();

      if (superType instanceof Class<?>)
         throw new RuntimeException("Missing type parameter.");

      ParameterizedType parameterized = (ParameterizedType) superType;
      Type typeArgument = parameterized.getActualTypeArguments()[0];

      return TypeUtils.normalize(typeArgument);
   }

   public final Class<? super T> getRawType() {
      return rawType;
   }

   public final Type getType() {
      return type;
   }

   @Override
   public final boolean equals(Object o) {
      return o instanceof TypeCapture
              && TypeUtils.typesEqual(type, ((TypeCapture<?>) o).type);
   }

   @Override public final int hashCode() {
      return this.cachedHash;
   }

   @Override public final String toString() {
      return TypeUtils.typeToString(type);
   }
}
