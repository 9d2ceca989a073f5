package app.json;

import registry.Registry2;

/**
 * Basic service locator
 */
public final class ServiceLocator {

    /**
     * Created together with the single instance, so all callers share one registry.
     */
    private final Registry2 registry = new Registry2();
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
    public Registry2 getRegistry() {
        return registry;
    }

    /** The shared Gson that screens use to pass objects as JSON strings. */
    public com.google.gson.Gson getGson() { return JsonProvider.getParser(); }

    public com.google.gson.Gson getJsonParser() { return getGson(); }
}
