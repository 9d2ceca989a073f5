/*
 * Creates a MasterSourcesPair; its constructor is package-private, so outside code uses this.
 */
package app.data;

public final class MasterSourcesPairFactory {
  public static MasterSourcesPair newInstance(BadgeRepository badgeRepository,
      UserProfileLinksLoader userProfileLinksLoader) {
    return new MasterSourcesPair(badgeRepository, userProfileLinksLoader);
  }
}
