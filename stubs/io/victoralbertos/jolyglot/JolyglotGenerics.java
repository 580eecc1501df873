// Stand-in for Jolyglot (io.victoralbertos.jolyglot) JolyglotGenerics, written for this project from its callers.
package io.victoralbertos.jolyglot;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Jolyglot plus generic types. */
public interface JolyglotGenerics extends Jolyglot {
    String toJson(Object src, Type typeOfSrc);

    ParameterizedType newParameterizedType(Type rawType, Type... typeArguments);
}
