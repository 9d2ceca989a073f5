package app.json;

import registry.JsonConverter;

/**
 * Basic service locator
 */
public final class ServiceLocator {

    /**
     * Created together with the single instance, so all callers share one registry.
     */
    private final JsonConverter registry = new JsonConverter();
    private static ServiceLocator instance = null;

    /**
     * Private constructor for singleton
     */
    private ServiceLocator() {
    }

    /**
     * Return singleton instance of ServiceLocator
     *
     * @return ServiceLocator
     */
    public static synchronized ServiceLocator getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /**
     * Return registry
     * @return registry
     */
    public JsonConverter getRegistry() {
        return registry;
    }

    /** The shared Gson that screens use to pass objects as JSON strings. */
    public com.google.gson.Gson getGson() { return JsonProvider.getParser(); }

    public com.google.gson.Gson getJsonParser() { return getGson(); }
}
