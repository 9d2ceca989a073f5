package registry;

import com.google.gson.Gson;

/**
 * The app's shared JSON converter (held by {@link app.json.ServiceLocator}): turns the UI models
 * handed between screens into JSON strings and back.
 */
public final class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
