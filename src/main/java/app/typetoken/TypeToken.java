/*
 * Holds a generic Type captured at runtime, together with its raw class and a cached hash. The
 * type comes either from the type argument of an anonymous direct subclass or from a Type passed
 * in. Equality and the string form delegate to TypeUtils on the stored type.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import reflect.TypeUtils;

public class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        // For new TypeToken<List<String>>() {}, the anonymous class's generic superclass is
        // TypeToken<List<String>>, so its first type argument is List<String>. A deeper subclass
        // or a missing type argument is rejected below.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) superclass;
            if (p.getRawType() != TypeToken.class) {
                throw new IllegalStateException("Must only create direct subclasses of TypeToken");
            }
            type = TypeUtils.canonicalize(p.getActualTypeArguments()[0]);
            rawType = (Class<? super T>) TypeUtils.getRawType(type);
            // The hash is computed once here because the type never changes after construction.
            hash = type.hashCode();
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; "
                + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        } else {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);

        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Returns the wrapped {@link Type}.
     *
     * @return a non-null {@code Type}
     */
    public final Type getType() {
        return type;
    }
    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?> && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }
}
