/*
 * Wraps every Gson type adapter so that any object read from JSON which implements PostProcessable
 * has postProcess run on it before it is returned, while writing passes straight through, once the
 * factory is registered on a builder as getGsonBuilder does.
 */
package com.dalredor.android.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter factory which calls {@link PostProcessable#postProcess()} right after deserialization.
 */
public class PostProcessor implements TypeAdapterFactory {

    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder().registerTypeAdapterFactory(new PostProcessor());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Asking for the delegate that skips this factory keeps the wrapper from being wrapped by
        // itself again and again.
        final TypeAdapter<T> delegate = (TypeAdapter<T>) gson.getDelegateAdapter(this, type);

        TypeAdapter<T> typeAdapter = new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T obj = delegate.read(in);
                // A null result, for example from JSON null, fails instanceof and is returned
                // untouched.
                if (obj instanceof PostProcessable) {
                    ((PostProcessable) obj).postProcess();
                }
                return obj;
            }
        };

        return typeAdapter;
    }

}
