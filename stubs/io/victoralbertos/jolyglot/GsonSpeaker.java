// Stand-in for Jolyglot's Gson binding (io.victoralbertos.jolyglot) GsonSpeaker, written for this project from its callers.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/** JolyglotGenerics over Gson. */
public class GsonSpeaker implements JolyglotGenerics {
    private final Gson gson;

    public GsonSpeaker() {
        this(new Gson());
    }

    public GsonSpeaker(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    @Override
    public <T> T fromJson(String json, Type typeOfT) throws RuntimeException {
        return gson.fromJson(json, typeOfT);
    }

    @Override
    public <T> T fromJson(File file, Type typeOfT) throws RuntimeException {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            return gson.fromJson(reader, typeOfT);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public ParameterizedType newParameterizedType(final Type rawType, final Type... typeArguments) {
        final Type[] args = typeArguments.clone();
        // The type is built by hand with no owner and no toString override. The library's
        // GsonSpeaker gets it from Gson's own type helpers, whose toString prints the raw type and
        // its arguments.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args.clone();
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof ParameterizedType)) {
                    return false;
                }
                ParameterizedType p = (ParameterizedType) o;
                return rawType.equals(p.getRawType()) && p.getOwnerType() == null
                        && Arrays.equals(args, p.getActualTypeArguments());
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(args) ^ rawType.hashCode();
            }
        };
    }
}
