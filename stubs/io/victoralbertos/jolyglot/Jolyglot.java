// Stand-in for Jolyglot (io.victoralbertos.jolyglot) Jolyglot, written for this project from its callers.
package io.victoralbertos.jolyglot;

import java.io.File;
import java.lang.reflect.Type;

/** JSON (de)serialization behind one interface. */
public interface Jolyglot {
    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT) throws RuntimeException;

    <T> T fromJson(File file, Type typeOfT) throws RuntimeException;
}
