/*
 * A Gson TypeAdapter that unwraps a response envelope before binding it. read parses the whole
 * input into a tree and scans its top-level members for "data". When "data" is a string, it is
 * AES-decrypted and the plaintext is parsed as JSON, and the delegate binds the resulting tree.
 * All other members are skipped. write hands the object straight to the delegate, so serialized
 * output is not wrapped or encrypted. owner supplies the Gson leniency setting and a fallback
 * tree.
 */
package com.icbc.pay.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;

class JsonParserTypeAdapter extends TypeAdapter {
    final TypeAdapter delegate;
    /**
     * Supplies gson, whose lenient setting applies when decrypted data is parsed, and jsonElement,
     * which becomes the result when "data" is neither null nor a string.
     */
    final JsonParser$1 owner;

    JsonParserTypeAdapter(JsonParser$1 jsonparser, TypeAdapter typeadapter) {
        owner = jsonparser;
        delegate = typeadapter;
    }

    private void consumeAll(JsonReader jsonreader) throws IOException {
        if (jsonreader.hasNext()) {
            JsonToken jsontoken = jsonreader.peek();
            if (jsontoken == JsonToken.STRING) {
                jsonreader.nextString();
                return;
            }
            if (jsontoken == JsonToken.BEGIN_ARRAY) {
                jsonreader.beginArray();
                consumeAll(jsonreader);
                jsonreader.endArray();
                return;
            }
            if (jsontoken == JsonToken.BEGIN_OBJECT) {
                jsonreader.beginObject();
                consumeAll(jsonreader);
                jsonreader.endObject();
                return;
            }
            if (jsontoken == JsonToken.END_ARRAY) {
                jsonreader.endArray();
                return;
            }
            if (jsontoken == JsonToken.END_OBJECT) {
                jsonreader.endObject();
                return;
            }
            if (jsontoken == JsonToken.NUMBER) {
                jsonreader.nextString();
                return;
            }
            if (jsontoken == JsonToken.BOOLEAN) {
                jsonreader.nextBoolean();
                return;
            }
            if (jsontoken == JsonToken.NAME) {
                jsonreader.nextName();
                consumeAll(jsonreader);
                return;
            }
            if (jsontoken == JsonToken.NULL) {
                jsonreader.nextNull();
                return;
            }
        }
    }

    @Override
    public Object read(JsonReader jsonreader) throws IOException {
        JsonElement jsonelement;
        // The whole envelope is also the default result. For input {"code":0} with no "data", or
        // with "data":null, the delegate binds the full object.
        jsonelement = (JsonElement) Streams.parse(jsonreader);
        jsonreader = new JsonTreeReader(jsonelement);
        // The top level must be a JSON object; an array or a primitive fails here before any
        // member is read.
        jsonreader.beginObject();
        while (jsonreader.hasNext()) {
            if (jsonreader.nextName().equals("data")) {
                JsonToken jsontoken = jsonreader.peek();
                if (jsontoken == JsonToken.NULL) {
                    jsonreader.nextNull();
                }
                else if (jsontoken == JsonToken.STRING) {
                    String encrypted = jsonreader.nextString();
                    // The loop body runs only once, because both the success path and the catch
                    // block break out.
                    do {
                        String decrypted;
                        try {
                            decrypted = AESUtil.decrypt(encrypted);
                            // If decryption returns null, jsonelement stays as the earlier tree,
                            // which is usually the whole envelope.
                            if (decrypted != null) {
                                JsonReader dataReader = new JsonReader(new StringReader(decrypted));
                                dataReader.setLenient(owner.gson.lenient());
                                jsonelement = (JsonElement) Streams.parse(dataReader);
                            }
                        } catch (Exception exception) {
                            Logger.e(exception);
                            jsonreader.skipValue();
                            break;
                        }
                        break;
                    } while (true);
                }
                else {
                    // For any other token type, "data" takes the owner's jsonElement and its value
                    // is skipped.
                    jsonelement = owner.jsonElement;
                    jsonreader.skipValue();

                }
            } else {
                jsonreader.skipValue();
            }
        }
        jsonreader.endObject();
        // The delegate binds whichever tree was assigned last, so if "data" appears twice, the
        // later one wins.
        return delegate.fromJsonTree(jsonelement);
    }

    @Override
    public void write(JsonWriter jsonwriter, Object obj) throws IOException {
        delegate.write(jsonwriter, obj);
    }
}
