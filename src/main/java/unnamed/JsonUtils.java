/*
 * Reads typed values from org.json objects, falling back to null, 0, 0.0 or "" when the object is
 * null or the key is missing or JSON null. It also builds one shared Jackson ObjectMapper in the
 * static block. That mapper detects no properties on its own and ignores unknown keys.
 * JSONDeserializable types not marked JsonFields(bind = true) are handed to their own
 * deserialize(JSONObject) instead of Jackson's field binding.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.sollalia.net.JSONDeserializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class JsonUtils {
    /**
     * Built once in the static block below; the setup there applies only while this instance is
     * the one in use.
     */
    public static ObjectMapper objectMapper;
    
    /**
     * Returns the array under the first key when it exists and is not JSON null, otherwise null; a
     * value that is not an array makes getJSONArray throw JSONException.
     */
    public static JSONArray getJsonArray(final JSONObject jsonObject, final String... array) throws JSONException {
        JSONArray jsonArray = null;
        if (jsonObject != null) {
            final String[] array2 = array;
            for (int i = 0; i <= 0; i++) {
                final String string = array2[0];
                if (jsonObject.has(string) && !jsonObject.isNull(string)) {
                    jsonArray = jsonObject.getJSONArray(string);
                    break;
                }
            }
        }
        return jsonArray;
    }
    
    /**
     * Same lookup with 0 as the default, so a missing key and a stored 0 give the same result.
     */
    public static int getInt(final JSONObject jsonObject, final String... array) throws JSONException {
        int int1 = 0;
        if (jsonObject != null) {
            final String[] array2 = array;
            for (int i = 0; i <= 0; i++) {
                final String string = array2[0];
                if (jsonObject.has(string) && !jsonObject.isNull(string)) {
                    int1 = jsonObject.getInt(string);
                    break;
                }
            }
        }
        return int1;
    }
    
    /**
     * Same lookup with 0.0 as the default.
     */
    public static double getDouble(final JSONObject jsonObject, final String... array) throws JSONException {
        double double1 = 0.0;
        if (jsonObject != null) {
            final String[] array2 = array;
            for (int i = 0; i <= 0; i++) {
                final String string = array2[0];
                if (jsonObject.has(string) && !jsonObject.isNull(string)) {
                    double1 = jsonObject.getDouble(string);
                    break;
                }
            }
        }
        return double1;
    }
    
    /**
     * Same lookup with the empty string as the default, so a missing key and a stored "" look
     * alike.
     */
    public static String getString(final JSONObject jsonObject, final String... array) throws JSONException {
        String string = "";
        if (jsonObject != null) {
            final String[] array2 = array;
            for (int i = 0; i <= 0; i++) {
                final String string2 = array2[0];
                if (jsonObject.has(string2) && !jsonObject.isNull(string2)) {
                    string = jsonObject.getString(string2);
                    break;
                }
            }
        }
        return string;
    }
    
    static {
        objectMapper = new ObjectMapper();
        // Content classes are filled through their kt fields alone; other keys are skipped.
        objectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Content not marked JsonFields(bind = true) reads itself: its deserialize gets the JSON object.
        SimpleModule module = new SimpleModule();
        // Jackson calls this when it builds the deserializer for a bean type, so the choice below
        // is made per class.
        module.setDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription description, JsonDeserializer<?> deserializer) {
                final Class<?> type = description.getBeanClass();
                final JsonFields binding = type.getAnnotation(JsonFields.class);
                // Types outside JSONDeserializable, and those with bind true, keep Jackson's
                // default deserializer; JsonFields with bind false acts like no annotation.
                if (!JSONDeserializable.class.isAssignableFrom(type) || (binding != null && binding.bind())) {
                    return deserializer;
                }
                return new JsonDeserializer<Object>() {
                    @Override
                    public Object deserialize(JsonParser parser, DeserializationContext context) throws IOException {
                        try {
                            // Needs a no-argument constructor; a missing or inaccessible one
                            // throws a reflection exception, which is wrapped below.
                            JSONDeserializable content = (JSONDeserializable) type.getDeclaredConstructor().newInstance();
                            // The current JSON value is read as a tree and turned back into text
                            // for org.json; a value that is not an object, such as an array, fails
                            // in the JSONObject constructor.
                            content.deserialize(new JSONObject(parser.readValueAsTree().toString()));
                            return content;
                        } catch (IOException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new IOException(type.getSimpleName() + ": " + e, e);
                        }
                    }
                };
            }
        });
        // The modifier must be set before registration, because the module hands its modifier to
        // the mapper when it is registered.
        objectMapper.registerModule(module);
    }
}
