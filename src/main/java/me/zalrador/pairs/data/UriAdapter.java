/*
 * Gson adapter that writes a Uri as its string form and reads it back with Uri.parse, so Uri
 * fields persist as plain JSON strings.
 */
package me.zalrador.pairs.data;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class UriAdapter extends TypeAdapter<Uri> {

    @Override
    public void write(JsonWriter out, Uri uri) throws IOException {
        out.value(uri.toString());
    }

    @Override
    public Uri read(JsonReader in) throws IOException {
        return Uri.parse(in.nextString());
    }
}
