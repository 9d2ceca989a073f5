package callbacks;

/**
 * What an ActionHandler reports back to. Its implementer (crash.session.UserMetadataHolder)
 * declares no members and nothing calls any.
 */
public interface ActionCallback {
}
