/*
 * Stores Feed objects in a database table and reads them back. The nested column-info class
 * resolves one column key per property. Static helpers copy an unmanaged Feed in (h, i, q), write
 * Feeds straight into the table (n, o) and build unmanaged copies to a chosen depth (k). The
 * instance accessors read and write the backing row through the ProxyState in o, using keys from
 * n. g() must set o and n from the per-thread context before the constructor body runs, so every
 * path that creates a proxy fills that context first and calls a() on it afterwards. Four
 * RealmList fields cache the wrappers for the list properties.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Comment;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.Like;
import com.pritazo.inspire.data.db.entities.MediaItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy that backs managed Feed objects.
 */
public class I0_2 extends Feed
        implements RealmObjectProxy, J0_2 {

    /**
     * Fills n and o from the context returned by BaseRealm.x.get(), and returns at once if o is
     * already set, so later calls keep the first column info and ProxyState. The context's c()
     * result is cast to a_2, so it must be this class's column info. The values from e(), f(), b()
     * and d() go to the new ProxyState in that order before any accessor can reach it.
     */
    @Override
    public void g() {
        if (o != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        n = (a_2) context.c();
        o = new ProxyState<Feed>(this);
        o.r(context.e());
        o.s(context.f());
        o.o(context.b());
        o.q(context.d());
    }

    /**
     * Holds one column key per Feed property, 27 fields matching the 27 passed to super. The
     * accessors and the static copy and insert helpers address columns only through these fields,
     * and e is the column every primary-key lookup in this class searches.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;

        /**
         * Looks up the schema entry named "Feed" and resolves each property name to a key in
         * declaration order. e holds id, f through p hold targetName to commentCount, q holds
         * feedLikes, r through B hold senderName to profileImageUrl, and C, D, E hold
         * feedComments, feedGroups and mediaItems. This is the same order in which l() describes
         * the properties.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(27);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Feed");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("targetName", "targetName", objectSchemaInfo);
            this.g = a("targetId", "targetId", objectSchemaInfo);
            this.h = a("isFlaggedInappropriate", "isFlaggedInappropriate", objectSchemaInfo);
            this.i = a("creationTime", "creationTime", objectSchemaInfo);
            this.j = a("badgeName", "badgeName", objectSchemaInfo);
            this.k = a("isLiked", "isLiked", objectSchemaInfo);
            this.l = a("targetType", "targetType", objectSchemaInfo);
            this.m = a("senderId", "senderId", objectSchemaInfo);
            this.n = a("likeCount", "likeCount", objectSchemaInfo);
            this.o = a("badgeCount", "badgeCount", objectSchemaInfo);
            this.p = a("commentCount", "commentCount", objectSchemaInfo);
            this.q = a("feedLikes", "feedLikes", objectSchemaInfo);
            this.r = a("senderName", "senderName", objectSchemaInfo);
            this.s = a("feedType", "feedType", objectSchemaInfo);
            this.t = a("imageUrl", "imageUrl", objectSchemaInfo);
            this.u = a("currentRole", "currentRole", objectSchemaInfo);
            this.v = a("text", "text", objectSchemaInfo);
            this.w = a("claimCount", "claimCount", objectSchemaInfo);
            this.x = a("badgeId", "badgeId", objectSchemaInfo);
            this.y = a("badgePath", "badgePath", objectSchemaInfo);
            this.z = a("stickerUnicode", "stickerUnicode", objectSchemaInfo);
            this.A = a("stickerTitle", "stickerTitle", objectSchemaInfo);
            this.B = a("profileImageUrl", "profileImageUrl", objectSchemaInfo);
            this.C = a("feedComments", "feedComments", objectSchemaInfo);
            this.D = a("feedGroups", "feedGroups", objectSchemaInfo);
            this.E = a("mediaItems", "mediaItems", objectSchemaInfo);
        }

        /**
         * Copies all 27 keys from src into dst. Both arguments are cast to a_2, so any other
         * ColumnInfo subtype throws ClassCastException. A property added to this class needs a
         * line here too, or dst keeps its old key for it.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src_ = (a_2) src;
            final a_2 dst_ = (a_2) dst;
            dst_.e = src_.e;
            dst_.f = src_.f;
            dst_.g = src_.g;
            dst_.h = src_.h;
            dst_.i = src_.i;
            dst_.j = src_.j;
            dst_.k = src_.k;
            dst_.l = src_.l;
            dst_.m = src_.m;
            dst_.n = src_.n;
            dst_.o = src_.o;
            dst_.p = src_.p;
            dst_.q = src_.q;
            dst_.r = src_.r;
            dst_.s = src_.s;
            dst_.t = src_.t;
            dst_.u = src_.u;
            dst_.v = src_.v;
            dst_.w = src_.w;
            dst_.x = src_.x;
            dst_.y = src_.y;
            dst_.z = src_.z;
            dst_.A = src_.A;
            dst_.B = src_.B;
            dst_.C = src_.C;
            dst_.D = src_.D;
            dst_.E = src_.E;
        }
    }

    /**
     * Schema description built once when the class is initialised; m() hands out this same
     * instance.
     */
    private static final OsObjectSchemaInfo t = l();
    /**
     * Column keys for this proxy's table, set by g(); every getter and setter indexes the row with
     * them.
     */
    private a_2 n;
    /**
     * ProxyState of this proxy, set once by g() and returned by e(). Its f() yields the BaseRealm
     * and its g() the Row that the accessors and static helpers work on.
     */
    private ProxyState<Feed> o;
    /**
     * Wrapper for the feedLikes list, created on the first realmGet$feedLikes call and reused
     * after that. q, r and s do the same for feedComments, feedGroups and mediaItems.
     */
    private RealmList<Like> p;
    private RealmList<Comment> q;
    private RealmList<FeedGroup> r;
    private RealmList<MediaItem> s;

    /**
     * Field o has no initializer, so this call expects g() to have set it before the constructor
     * body runs. p() and i() therefore create instances only after filling the per-thread context
     * that g() reads.
     */
    I0_2() {
        o.p();
    }

    /**
     * Copies an unmanaged Feed into a new row. A Feed already present in cache returns its earlier
     * copy, so one source object yields one row. The scalar columns, primary key e included, go to
     * the OsObjectBuilder first. The four list columns q, C, D and E are left out of the builder
     * and filled afterwards on the managed proxy.
     */
    public static Feed h(Realm realm, a_2 columnInfo, Feed newFeed, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        RealmObjectProxy cachedRealmObject = cache.get(newFeed);
        if (cachedRealmObject != null) {
            return (Feed) cachedRealmObject;
        }

        Table table = realm.P0(Feed.class);
        // flags goes to the builder. update is not used for the Feed row itself; it is only passed
        // on to the child copies below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Long getters feed E0, String getters J0, boolean getters z0, and int or Integer getters
        // D0. A null wrapper value is passed to the call as it is.
        builder.E0(columnInfo.e, newFeed.realmGet$id());
        builder.J0(columnInfo.f, newFeed.realmGet$targetName());
        builder.E0(columnInfo.g, newFeed.realmGet$targetId());
        builder.z0(columnInfo.h, newFeed.realmGet$isFlaggedInappropriate());
        builder.J0(columnInfo.i, newFeed.realmGet$creationTime());
        builder.J0(columnInfo.j, newFeed.realmGet$badgeName());
        builder.z0(columnInfo.k, newFeed.realmGet$isLiked());
        builder.E0(columnInfo.l, newFeed.realmGet$targetType());
        builder.E0(columnInfo.m, newFeed.realmGet$senderId());
        builder.D0(columnInfo.n, newFeed.realmGet$likeCount());
        builder.D0(columnInfo.o, newFeed.realmGet$badgeCount());
        builder.D0(columnInfo.p, newFeed.realmGet$commentCount());
        builder.J0(columnInfo.r, newFeed.realmGet$senderName());
        builder.D0(columnInfo.s, newFeed.realmGet$feedType());
        builder.J0(columnInfo.t, newFeed.realmGet$imageUrl());
        builder.J0(columnInfo.u, newFeed.realmGet$currentRole());
        builder.J0(columnInfo.v, newFeed.realmGet$text());
        builder.D0(columnInfo.w, newFeed.realmGet$claimCount());
        builder.D0(columnInfo.x, newFeed.realmGet$badgeId());
        builder.J0(columnInfo.y, newFeed.realmGet$badgePath());
        builder.J0(columnInfo.z, newFeed.realmGet$stickerUnicode());
        builder.J0(columnInfo.A, newFeed.realmGet$stickerTitle());
        builder.J0(columnInfo.B, newFeed.realmGet$profileImageUrl());

        // L0() yields the Row of the new object, and p() wraps it in a proxy. The cache entry is
        // stored before any list is walked, so a lookup of newFeed in this cache during the loops
        // below finds this copy and does not start a second one.
        Row row = builder.L0();
        I0_2 realmObjectCopy = p(realm, row);
        cache.put(newFeed, realmObjectCopy);

        // A null source list leaves the managed list as it was. A non-null one, even an empty one,
        // clears the managed list first, so it ends up holding the source items in source order.
        // Each item comes from cache when present; otherwise the value returned by M0_2.i, called
        // with the same update, cache and flags, is appended.
        RealmList<Like> feedLikesList = newFeed.realmGet$feedLikes();
        if (feedLikesList != null) {
            RealmList<Like> feedLikesRealmList = realmObjectCopy.realmGet$feedLikes();
            feedLikesRealmList.clear();
            for (int i = 0; i < feedLikesList.size(); i++) {
                Like feedLikesItem = feedLikesList.get(i);
                Like cachefeedLikes = (Like) cache.get(feedLikesItem);
                if (cachefeedLikes != null) {
                    feedLikesRealmList.add(cachefeedLikes);
                } else {
                    feedLikesRealmList.add(M0_2.i(realm, (M0_2.a_2) realm.g0().e(Like.class), feedLikesItem, update, cache, flags));
                }
            }
        }

        // feedComments follows the same rule, with w0_2.i called for items missing from cache.
        RealmList<Comment> feedCommentsList = newFeed.realmGet$feedComments();
        if (feedCommentsList != null) {
            RealmList<Comment> feedCommentsRealmList = realmObjectCopy.realmGet$feedComments();
            feedCommentsRealmList.clear();
            for (int i = 0; i < feedCommentsList.size(); i++) {
                Comment feedCommentsItem = feedCommentsList.get(i);
                Comment cachefeedComments = (Comment) cache.get(feedCommentsItem);
                if (cachefeedComments != null) {
                    feedCommentsRealmList.add(cachefeedComments);
                } else {
                    feedCommentsRealmList.add(w0_2.i(realm, (w0_2.a_2) realm.g0().e(Comment.class), feedCommentsItem, update, cache, flags));
                }
            }
        }

        // feedGroups follows the same rule, with G0_2.i called for items missing from cache.
        RealmList<FeedGroup> feedGroupsList = newFeed.realmGet$feedGroups();
        if (feedGroupsList != null) {
            RealmList<FeedGroup> feedGroupsRealmList = realmObjectCopy.realmGet$feedGroups();
            feedGroupsRealmList.clear();
            for (int i = 0; i < feedGroupsList.size(); i++) {
                FeedGroup feedGroupsItem = feedGroupsList.get(i);
                FeedGroup cachefeedGroups = (FeedGroup) cache.get(feedGroupsItem);
                if (cachefeedGroups != null) {
                    feedGroupsRealmList.add(cachefeedGroups);
                } else {
                    feedGroupsRealmList.add(G0_2.i(realm, (G0_2.a_2) realm.g0().e(FeedGroup.class), feedGroupsItem, update, cache, flags));
                }
            }
        }

        // mediaItems follows the same rule, with O0_2.i called for items missing from cache.
        RealmList<MediaItem> mediaItemsList = newFeed.realmGet$mediaItems();
        if (mediaItemsList != null) {
            RealmList<MediaItem> mediaItemsRealmList = realmObjectCopy.realmGet$mediaItems();
            mediaItemsRealmList.clear();
            for (int i = 0; i < mediaItemsList.size(); i++) {
                MediaItem mediaItemsItem = mediaItemsList.get(i);
                MediaItem cachemediaItems = (MediaItem) cache.get(mediaItemsItem);
                if (cachemediaItems != null) {
                    mediaItemsRealmList.add(cachemediaItems);
                } else {
                    mediaItemsRealmList.add(O0_2.i(realm, (O0_2.a_2) realm.g0().e(MediaItem.class), mediaItemsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Entry point for bringing a Feed into this realm. It either returns the input, or updates an
     * existing row, or inserts a new one. With update false, or when no row has the same id, the
     * work goes to h(). When a row with that id exists, that row is wrapped in a proxy and
     * overwritten by q().
     */
    public static Feed i(Realm realm, a_2 columnInfo, Feed object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only non-frozen proxies take this shortcut. If their realm's o field is a different
        // object from this realm's, an IllegalArgumentException is thrown; if both f0() strings
        // are equal, the object is returned unchanged. A proxy whose f() realm is null, or a
        // frozen one, falls through and is copied like an unmanaged object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.e().f();
            if (otherRealm != null) {
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f0().equals(realm.f0())) {
                    return object;
                }
            }
        }
        // The context is fetched before the cache check but used only on the update path below.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // A source object already handled in this call tree gets the same result back, so a Feed
        // reachable along several links ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Feed) cachedRealmObject;
        }

        Feed realmObject = null;
        boolean canUpdate = update;
        // Searches primary key column e for the object's id: table.d is used for a null id and
        // table.c for a non-null one. For example, with update true, id 42 and no such row, the
        // search gives -1, canUpdate turns false, and h() inserts a fresh row while still passing
        // update true to the children.
        if (canUpdate) {
            Table table = realm.P0(Feed.class);
            long pkColumnIndex = columnInfo.e;
            Long value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the realm, the found row and the column info
                    // before new I0_2(), so g() sees them. The finally block calls a() even if
                    // construction throws. The new proxy is cached under the source object before
                    // q() runs.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new I0_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true only when a matching row was found, and realmObject is then the proxy
        // just built. Otherwise realmObject is still null, and h() gets the original update flag.
        return (canUpdate) ? q(realm, columnInfo, realmObject, object, cache, flags) : h(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new a_2 from the given schema on every call; no instance is shared between calls.
     */
    public static a_2 j(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Builds an unmanaged Feed with the managed object's values, following the four lists down to
     * maxDepth. cache maps each managed object to its copy and the depth it was made at, so an
     * object reached along several paths yields one copy. With maxDepth 0 only the scalars are
     * copied and all four lists are set to null. With maxDepth 1 each list is filled with whatever
     * the child k methods return for depth 1.
     */
    public static Feed k(Feed realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input, or a depth past maxDepth, returns null and does not throw.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Feed unmanagedObject;
        // First visit: the new Feed is recorded at this depth before its fields are filled, so any
        // lookup of the same object in cache during the list walks below finds the entry.
        if (cachedObject == null) {
            unmanagedObject = new Feed();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Seen before at the same or a smaller depth: that copy already has at least as
                // many levels below it, so it is returned untouched.
                return (Feed) cachedObject.b;
            } else {
                // Seen before only at a greater depth: the same instance is refilled below and the
                // smaller depth is recorded. For example, an object first reached at depth 2 with
                // maxDepth 2 had its lists set to null. Reached again at depth 1, it is refilled
                // and its lists are now filled.
                unmanagedObject = (Feed) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // Scalars are copied straight across, including null wrapper values.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$targetName(realmObject.realmGet$targetName());
        unmanagedObject.realmSet$targetId(realmObject.realmGet$targetId());
        unmanagedObject.realmSet$isFlaggedInappropriate(realmObject.realmGet$isFlaggedInappropriate());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$badgeName(realmObject.realmGet$badgeName());
        unmanagedObject.realmSet$isLiked(realmObject.realmGet$isLiked());
        unmanagedObject.realmSet$targetType(realmObject.realmGet$targetType());
        unmanagedObject.realmSet$senderId(realmObject.realmGet$senderId());
        unmanagedObject.realmSet$likeCount(realmObject.realmGet$likeCount());
        unmanagedObject.realmSet$badgeCount(realmObject.realmGet$badgeCount());
        unmanagedObject.realmSet$commentCount(realmObject.realmGet$commentCount());

        // Deep copy of feedLikes
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null, not to an empty list, so an unfollowed link can
            // be told apart from an empty one.
            unmanagedObject.realmSet$feedLikes(null);
        } else {
            // Below maxDepth a new RealmList is attached before it is filled. Each managed element
            // goes to M0_2.k with a depth one greater, and whatever that returns is appended in
            // source order.
            RealmList<Like> managedfeedLikesList = realmObject.realmGet$feedLikes();
            RealmList<Like> unmanagedfeedLikesList = new RealmList<Like>();
            unmanagedObject.realmSet$feedLikes(unmanagedfeedLikesList);
            int nextDepth = currentDepth + 1;
            int size = managedfeedLikesList.size();
            for (int i = 0; i < size; i++) {
                Like item = M0_2.k(managedfeedLikesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeedLikesList.add(item);
            }
        }
        // The remaining scalars follow in schema order; each list is handled at its place in that
        // order.
        unmanagedObject.realmSet$senderName(realmObject.realmGet$senderName());
        unmanagedObject.realmSet$feedType(realmObject.realmGet$feedType());
        unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
        unmanagedObject.realmSet$currentRole(realmObject.realmGet$currentRole());
        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        unmanagedObject.realmSet$claimCount(realmObject.realmGet$claimCount());
        unmanagedObject.realmSet$badgeId(realmObject.realmGet$badgeId());
        unmanagedObject.realmSet$badgePath(realmObject.realmGet$badgePath());
        unmanagedObject.realmSet$stickerUnicode(realmObject.realmGet$stickerUnicode());
        unmanagedObject.realmSet$stickerTitle(realmObject.realmGet$stickerTitle());
        unmanagedObject.realmSet$profileImageUrl(realmObject.realmGet$profileImageUrl());

        // Deep copy of feedComments
        if (currentDepth == maxDepth) {
            // feedComments uses the same depth rule, with w0_2.k for each element.
            unmanagedObject.realmSet$feedComments(null);
        } else {
            RealmList<Comment> managedfeedCommentsList = realmObject.realmGet$feedComments();
            RealmList<Comment> unmanagedfeedCommentsList = new RealmList<Comment>();
            unmanagedObject.realmSet$feedComments(unmanagedfeedCommentsList);
            int nextDepth = currentDepth + 1;
            int size = managedfeedCommentsList.size();
            for (int i = 0; i < size; i++) {
                Comment item = w0_2.k(managedfeedCommentsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeedCommentsList.add(item);
            }
        }

        // Deep copy of feedGroups
        if (currentDepth == maxDepth) {
            // feedGroups uses the same depth rule, with G0_2.k for each element.
            unmanagedObject.realmSet$feedGroups(null);
        } else {
            RealmList<FeedGroup> manageagedfeedGroupsList = realmObject.realmGet$feedGroups();
            RealmList<FeedGroup> unmanageagedfeedGroupsList = new RealmList<FeedGroup>();
            unmanagedObject.realmSet$feedGroups(unmanageagedfeedGroupsList);
            int nextDepth = currentDepth + 1;
            int size = manageagedfeedGroupsList.size();
            for (int i = 0; i < size; i++) {
                FeedGroup item = G0_2.k(manageagedfeedGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanageagedfeedGroupsList.add(item);
            }
        }

        // Deep copy of mediaItems
        if (currentDepth == maxDepth) {
            // mediaItems uses the same depth rule, with O0_2.k for each element.
            unmanagedObject.realmSet$mediaItems(null);
        } else {
            RealmList<MediaItem> manageagedmediaItemsList = realmObject.realmGet$mediaItems();
            RealmList<MediaItem> unmanageagedmediaItemsList = new RealmList<MediaItem>();
            unmanagedObject.realmSet$mediaItems(unmanageagedmediaItemsList);
            int nextDepth = currentDepth + 1;
            int size = manageagedmediaItemsList.size();
            for (int i = 0; i < size; i++) {
                MediaItem item = O0_2.k(manageagedmediaItemsList.get(i), nextDepth, maxDepth, cache);
                unmanageagedmediaItemsList.add(item);
            }
        }

        // The returned instance is the one stored in cache. A refill at a smaller depth therefore
        // also updates every list that already holds this copy.
        return unmanagedObject;
    }

    /**
     * Describes the Feed table with 27 properties in the order the a_2 constructor resolves them.
     * There are 23 scalar properties through b and four lists through a, linking to Like, Comment,
     * FeedGroup and MediaItem.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Feed", false, 27, 0);
        // id is the only property with true as the fourth argument. The last argument is true
        // exactly for the properties whose getters return a primitive int or boolean
        // (isFlaggedInappropriate, isLiked, likeCount, badgeCount, commentCount, feedType). It is
        // false for the String, Long and Integer ones.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.b("", "targetName", RealmFieldType.STRING, false, false, false);
        builder.b("", "targetId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "isFlaggedInappropriate", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "creationTime", RealmFieldType.STRING, false, false, false);
        builder.b("", "badgeName", RealmFieldType.STRING, false, false, false);
        builder.b("", "isLiked", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "targetType", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "senderId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "likeCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "badgeCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "commentCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "feedLikes", RealmFieldType.LIST, "Like");
        builder.b("", "senderName", RealmFieldType.STRING, false, false, false);
        builder.b("", "feedType", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "currentRole", RealmFieldType.STRING, false, false, false);
        builder.b("", "text", RealmFieldType.STRING, false, false, false);
        builder.b("", "claimCount", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "badgeId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "badgePath", RealmFieldType.STRING, false, false, false);
        builder.b("", "stickerUnicode", RealmFieldType.STRING, false, false, false);
        builder.b("", "stickerTitle", RealmFieldType.STRING, false, false, false);
        builder.b("", "profileImageUrl", RealmFieldType.STRING, false, false, false);
        builder.a("", "feedComments", RealmFieldType.LIST, "Comment");
        builder.a("", "feedGroups", RealmFieldType.LIST, "FeedGroup");
        builder.a("", "mediaItems", RealmFieldType.LIST, "MediaItem");
        return builder.d();
    }

    /**
     * Returns the description built once in t, so every caller shares one instance.
     */
    public static OsObjectSchemaInfo m() {
        return t;
    }

    /**
     * Writes one Feed into its table by primary key and returns its row, creating the row when
     * none matches. Scalars are written through native Table calls on the raw table pointer. Each
     * list column is then rewritten from the source list, with children taken from cache or
     * written by their own n methods.
     */
    public static long n(Realm realm, Feed object, Map<RealmModel, Long> cache) {
        // A non-frozen proxy whose realm has the same f0() string is already stored here. Only its
        // row's O() value is returned and nothing is written. Unlike i(), this check does not
        // compare the realms' o fields.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        // The column keys come from realm.g0().e(Feed.class), because no a_2 is passed in.
        Table table = realm.P0(Feed.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Feed.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        // A null id searches for the row whose key is null; otherwise nativeFindFirstInt searches
        // by value. Both give -1 when no row matches.
        if (object.realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // No row with this primary key yet: create one.
        if (rowIndex == -1L) {
            // The new row gets the id, possibly null, as its key. All other columns are written
            // below whether the row is new or already existed.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row is stored before the lists are walked. A child that links back to this Feed then
        // finds the row in cache and does not write it again.
        cache.put(object, rowIndex);

        // A null getter result is written as nativeSetNull, so a null in the source clears a
        // stored value rather than keeping it.
        String targetNameValue = object.realmGet$targetName();
        if (targetNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, targetNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Long targetIdValue = object.realmGet$targetId();
        if (targetIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, targetIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        // Primitive columns have no null case and are written directly.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isFlaggedInappropriate(), false);
        String creationTimeValue = object.realmGet$creationTime();
        if (creationTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, creationTimeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String badgeNameValue = object.realmGet$badgeName();
        if (badgeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, badgeNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$isLiked(), false);
        Long targetTypeValue = object.realmGet$targetType();
        if (targetTypeValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, targetTypeValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Long senderIdValue = object.realmGet$senderId();
        if (senderIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, senderIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$likeCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$badgeCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$commentCount(), false);

        // Each list is matched against the stored one. When V() equals the source size, each index
        // is overwritten with S(i, row). Otherwise H() is called and, for a non-null source, every
        // row is appended with k. A null source list therefore ends after H() with nothing
        // appended.
        OsList feedLikesOsList = new OsList(table.s(rowIndex), columnInfo.q);
        RealmList<Like> feedLikesList = object.realmGet$feedLikes();
        if (feedLikesList != null && feedLikesList.size() == feedLikesOsList.V()) {
            int objects = feedLikesList.size();
            for (int i = 0; i < objects; i++) {
                Like feedLikesItem = feedLikesList.get(i);
                // Children already written in this call tree reuse their cached row; the others
                // are written by M0_2.n, which gets the same cache.
                Long cachedRowIndex = cache.get(feedLikesItem);
                if (cachedRowIndex == null) {
                    cachedRowIndex = M0_2.n(realm, feedLikesItem, cache);
                }
                feedLikesOsList.S(i, cachedRowIndex);
            }
        } else {
            feedLikesOsList.H();
            if (feedLikesList != null) {
                for (Like feedLikesItem : feedLikesList) {
                    Long cachedRowIndex = cache.get(feedLikesItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = M0_2.n(realm, feedLikesItem, cache);
                    }
                    feedLikesOsList.k(cachedRowIndex);
                }
            }
        }

        // The String columns after the list follow the same null rule.
        String senderNameValue = object.realmGet$senderName();
        if (senderNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, senderNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$feedType(), false);
        String imageUrlValue = object.realmGet$imageUrl();
        if (imageUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, imageUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String currentRoleValue = object.realmGet$currentRole();
        if (currentRoleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, currentRoleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String textValue = object.realmGet$text();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, textValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        // claimCount and badgeId are Integer: they are widened to long for nativeSetLong when
        // present and written as null otherwise.
        Integer claimCountValue = object.realmGet$claimCount();
        if (claimCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, claimCountValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Integer badgeIdValue = object.realmGet$badgeId();
        if (badgeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, badgeIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        String badgePathValue = object.realmGet$badgePath();
        if (badgePathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, badgePathValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String stickerUnicodeValue = object.realmGet$stickerUnicode();
        if (stickerUnicodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, stickerUnicodeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }
        String stickerTitleValue = object.realmGet$stickerTitle();
        if (stickerTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, stickerTitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        String profileImageUrlValue = object.realmGet$profileImageUrl();
        if (profileImageUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, profileImageUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }

        // feedComments is matched the same way, with w0_2.n called for uncached children.
        OsList feedCommentsOsList = new OsList(table.s(rowIndex), columnInfo.C);
        RealmList<Comment> feedCommentsList = object.realmGet$feedComments();
        if (feedCommentsList != null && feedCommentsList.size() == feedCommentsOsList.V()) {
            int objects = feedCommentsList.size();
            for (int i = 0; i < objects; i++) {
                Comment feedCommentsItem = feedCommentsList.get(i);
                Long cachedRowIndex = cache.get(feedCommentsItem);
                if (cachedRowIndex == null) {
                    cachedRowIndex = w0_2.n(realm, feedCommentsItem, cache);
                }
                feedCommentsOsList.S(i, cachedRowIndex);
            }
        } else {
            feedCommentsOsList.H();
            if (feedCommentsList != null) {
                for (Comment feedCommentsItem : feedCommentsList) {
                    Long cachedRowIndex = cache.get(feedCommentsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = w0_2.n(realm, feedCommentsItem, cache);
                    }
                    feedCommentsOsList.k(cachedRowIndex);
                }
            }
        }

        // feedGroups is matched the same way, with G0_2.n called for uncached children.
        OsList feedGroupsOsList = new OsList(table.s(rowIndex), columnInfo.D);
        RealmList<FeedGroup> feedGroupsList = object.realmGet$feedGroups();
        if (feedGroupsList != null && feedGroupsList.size() == feedGroupsOsList.V()) {
            int objects = feedGroupsList.size();
            for (int i = 0; i < objects; i++) {
                FeedGroup feedGroupsItem = feedGroupsList.get(i);
                Long cachedRowIndex = cache.get(feedGroupsItem);
                if (cachedRowIndex == null) {
                    cachedRowIndex = G0_2.n(realm, feedGroupsItem, cache);
                }
                feedGroupsOsList.S(i, cachedRowIndex);
            }
        } else {
            feedGroupsOsList.H();
            if (feedGroupsList != null) {
                for (FeedGroup feedGroupsItem : feedGroupsList) {
                    Long cachedRowIndex = cache.get(feedGroupsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = G0_2.n(realm, feedGroupsItem, cache);
                    }
                    feedGroupsOsList.k(cachedRowIndex);
                }
            }
        }

        // mediaItems is matched the same way, with O0_2.n called for uncached children.
        OsList mediaItemsOsList = new OsList(table.s(rowIndex), columnInfo.E);
        RealmList<MediaItem> mediaItemsList = object.realmGet$mediaItems();
        if (mediaItemsList != null && mediaItemsList.size() == mediaItemsOsList.V()) {
            int objects = mediaItemsList.size();
            for (int i = 0; i < objects; i++) {
                MediaItem mediaItemsItem = mediaItemsList.get(i);
                Long cachedRowIndex = cache.get(mediaItemsItem);
                if (cachedRowIndex == null) {
                    cachedRowIndex = O0_2.n(realm, mediaItemsItem, cache);
                }
                mediaItemsOsList.S(i, cachedRowIndex);
            }
        } else {
            mediaItemsOsList.H();
            if (mediaItemsList != null) {
                for (MediaItem mediaItemsItem : mediaItemsList) {
                    Long cachedRowIndex = cache.get(mediaItemsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = O0_2.n(realm, mediaItemsItem, cache);
                    }
                    mediaItemsOsList.k(cachedRowIndex);
                }
            }
        }
        // The row is returned whether it was found or newly created.
        return rowIndex;
    }

    /**
     * Bulk form of n(). The table pointer and column keys are looked up once; then each object
     * from the iterator is written the way n() writes one. Nothing is returned; each source object
     * ends up in cache mapped to its row.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(Feed.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Feed.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            // Every element is cast to Feed, so anything else from the iterator throws
            // ClassCastException.
            Feed object = (Feed) objects.next();
            // An object already in cache was written earlier in this batch, or through a link from
            // another object, and is skipped so it is not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // A proxy from a realm with the same f0() string is recorded with its existing row and
            // skipped without any write.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                    cache.put(object, proxy.e().g().O());
                    continue;
                }
            }
            long rowIndex;
            // Same key search as n(): a null id looks for a null key, and -1 means a new row is
            // created with that id.
            if (object.realmGet$id() == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            // No row with this primary key yet: create one.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            // Recording the row before its lists are walked lets a linked child that points back
            // here find it in cache.
            cache.put(object, rowIndex);

            // From here each object is written as in n(): nullable columns get nativeSetNull for
            // null values, and primitive ones are written directly.
            String targetNameValue = object.realmGet$targetName();
            if (targetNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, targetNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Long targetIdValue = object.realmGet$targetId();
            if (targetIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, targetIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isFlaggedInappropriate(), false);
            String creationTimeValue = object.realmGet$creationTime();
            if (creationTimeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, creationTimeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String badgeNameValue = object.realmGet$badgeName();
            if (badgeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, badgeNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$isLiked(), false);
            Long targetTypeValue = object.realmGet$targetType();
            if (targetTypeValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, targetTypeValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Long senderIdValue = object.realmGet$senderId();
            if (senderIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, senderIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$likeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$badgeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$commentCount(), false);

            // As in n(), the stored list is overwritten index by index when V() equals the source
            // size. Otherwise H() is called and rows are appended with k. A null source list
            // leaves only the effect of H().
            OsList feedLikesOsList = new OsList(table.s(rowIndex), columnInfo.q);
            RealmList<Like> feedLikesList = object.realmGet$feedLikes();
            if (feedLikesList != null && feedLikesList.size() == feedLikesOsList.V()) {
                int objectCount = feedLikesList.size();
                for (int i = 0; i < objectCount; i++) {
                    Like feedLikesItem = feedLikesList.get(i);
                    Long cachedRowIndex = cache.get(feedLikesItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = M0_2.n(realm, feedLikesItem, cache);
                    }
                    feedLikesOsList.S(i, cachedRowIndex);
                }
            } else {
                feedLikesOsList.H();
                if (feedLikesList != null) {
                    for (Like feedLikesItem : feedLikesList) {
                        Long cachedRowIndex = cache.get(feedLikesItem);
                        if (cachedRowIndex == null) {
                            cachedRowIndex = M0_2.n(realm, feedLikesItem, cache);
                        }
                        feedLikesOsList.k(cachedRowIndex);
                    }
                }
            }

            // The scalars after feedLikes follow in schema order with the same null handling.
            String senderNameValue = object.realmGet$senderName();
            if (senderNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, senderNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$feedType(), false);
            String imageUrlValue = object.realmGet$imageUrl();
            if (imageUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, imageUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String currentRoleValue = object.realmGet$currentRole();
            if (currentRoleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, currentRoleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            String textValue = object.realmGet$text();
            if (textValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, textValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }
            // The Integer columns are widened to long when present and written as null otherwise.
            Integer claimCountValue = object.realmGet$claimCount();
            if (claimCountValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, claimCountValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
            }
            Integer badgeIdValue = object.realmGet$badgeId();
            if (badgeIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, badgeIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
            }
            String badgePathValue = object.realmGet$badgePath();
            if (badgePathValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, badgePathValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
            }
            String stickerUnicodeValue = object.realmGet$stickerUnicode();
            if (stickerUnicodeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, stickerUnicodeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
            }
            String stickerTitleValue = object.realmGet$stickerTitle();
            if (stickerTitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, stickerTitleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
            }
            String profileImageUrlValue = object.realmGet$profileImageUrl();
            if (profileImageUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, profileImageUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
            }

            // feedComments is matched the same way, with w0_2.n called for uncached children.
            OsList feedCommentsOsList = new OsList(table.s(rowIndex), columnInfo.C);
            RealmList<Comment> feedCommentsList = object.realmGet$feedComments();
            if (feedCommentsList != null && feedCommentsList.size() == feedCommentsOsList.V()) {
                int objectCount = feedCommentsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Comment feedCommentsItem = feedCommentsList.get(i);
                    Long cachedRowIndex = cache.get(feedCommentsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = w0_2.n(realm, feedCommentsItem, cache);
                    }
                    feedCommentsOsList.S(i, cachedRowIndex);
                }
            } else {
                feedCommentsOsList.H();
                if (feedCommentsList != null) {
                    for (Comment feedCommentsItem : feedCommentsList) {
                        Long cachedRowIndex = cache.get(feedCommentsItem);
                        if (cachedRowIndex == null) {
                            cachedRowIndex = w0_2.n(realm, feedCommentsItem, cache);
                        }
                        feedCommentsOsList.k(cachedRowIndex);
                    }
                }
            }

            // feedGroups is matched the same way, with G0_2.n called for uncached children.
            OsList feedGroupsOsList = new OsList(table.s(rowIndex), columnInfo.D);
            RealmList<FeedGroup> feedGroupsList = object.realmGet$feedGroups();
            if (feedGroupsList != null && feedGroupsList.size() == feedGroupsOsList.V()) {
                int objectCount = feedGroupsList.size();
                for (int i = 0; i < objectCount; i++) {
                    FeedGroup feedGroupsItem = feedGroupsList.get(i);
                    Long cachedRowIndex = cache.get(feedGroupsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = G0_2.n(realm, feedGroupsItem, cache);
                    }
                    feedGroupsOsList.S(i, cachedRowIndex);
                }
            } else {
                feedGroupsOsList.H();
                if (feedGroupsList != null) {
                    for (FeedGroup feedGroupsItem : feedGroupsList) {
                        Long cachedRowIndex = cache.get(feedGroupsItem);
                        if (cachedRowIndex == null) {
                            cachedRowIndex = G0_2.n(realm, feedGroupsItem, cache);
                        }
                        feedGroupsOsList.k(cachedRowIndex);
                    }
                }
            }

            // mediaItems is matched the same way, with O0_2.n called for uncached children.
            OsList mediaItemsOsList = new OsList(table.s(rowIndex), columnInfo.E);
            RealmList<MediaItem> mediaItemsList = object.realmGet$mediaItems();
            if (mediaItemsList != null && mediaItemsList.size() == mediaItemsOsList.V()) {
                int objectCount = mediaItemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    MediaItem mediaItemsItem = mediaItemsList.get(i);
                    Long cachedRowIndex = cache.get(mediaItemsItem);
                    if (cachedRowIndex == null) {
                        cachedRowIndex = O0_2.n(realm, mediaItemsItem, cache);
                    }
                    mediaItemsOsList.S(i, cachedRowIndex);
                }
            } else {
                mediaItemsOsList.H();
                if (mediaItemsList != null) {
                    for (MediaItem mediaItemsItem : mediaItemsList) {
                        Long cachedRowIndex = cache.get(mediaItemsItem);
                        if (cachedRowIndex == null) {
                            cachedRowIndex = O0_2.n(realm, mediaItemsItem, cache);
                        }
                        mediaItemsOsList.k(cachedRowIndex);
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing Row in a new proxy. The per-thread context is filled with the realm, the
     * row and the realm's Feed column info; the proxy is built while that context is in place, and
     * a() is called afterwards. The fill must come before new I0_2(), because g() takes what it
     * puts into n and o from that context.
     */
    static I0_2 p(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Feed.class), false, Collections.<String>emptyList());
        I0_2 proxy = new I0_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Overwrites an existing row from newObject and returns realmObject, the proxy for that row
     * that i() created. Every column, including the primary key and the four lists, is given to a
     * single OsObjectBuilder, and M0() is called once at the end.
     */
    static Feed q(Realm realm, a_2 columnInfo, Feed realmObject, Feed newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.P0(Feed.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.E0(columnInfo.e, newObject.realmGet$id());
        builder.J0(columnInfo.f, newObject.realmGet$targetName());
        builder.E0(columnInfo.g, newObject.realmGet$targetId());
        builder.z0(columnInfo.h, newObject.realmGet$isFlaggedInappropriate());
        builder.J0(columnInfo.i, newObject.realmGet$creationTime());
        builder.J0(columnInfo.j, newObject.realmGet$badgeName());
        builder.z0(columnInfo.k, newObject.realmGet$isLiked());
        builder.E0(columnInfo.l, newObject.realmGet$targetType());
        builder.E0(columnInfo.m, newObject.realmGet$senderId());
        builder.D0(columnInfo.n, newObject.realmGet$likeCount());
        builder.D0(columnInfo.o, newObject.realmGet$badgeCount());
        builder.D0(columnInfo.p, newObject.realmGet$commentCount());

        // A non-null source list is rebuilt as a new RealmList of cached or newly copied children,
        // and M0_2.i gets update true here whatever the caller passed. A null source list reaches
        // the builder as an empty RealmList, the same as an empty source. In h(), by contrast, a
        // null list leaves the stored list alone.
        RealmList<Like> feedLikesList = newObject.realmGet$feedLikes();
        if (feedLikesList != null) {
            RealmList<Like> feedLikesRealmList = new RealmList<Like>();
            for (int i = 0; i < feedLikesList.size(); i++) {
                Like feedLikesItem = feedLikesList.get(i);
                Like cachefeedLikes = (Like) cache.get(feedLikesItem);
                if (cachefeedLikes != null) {
                    feedLikesRealmList.add(cachefeedLikes);
                } else {
                    feedLikesRealmList.add(M0_2.i(realm, (M0_2.a_2) realm.g0().e(Like.class), feedLikesItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.q, feedLikesRealmList);
        } else {
            builder.I0(columnInfo.q, new RealmList<Like>());
        }
        // The scalars after feedLikes go to the builder in schema order.
        builder.J0(columnInfo.r, newObject.realmGet$senderName());
        builder.D0(columnInfo.s, newObject.realmGet$feedType());
        builder.J0(columnInfo.t, newObject.realmGet$imageUrl());
        builder.J0(columnInfo.u, newObject.realmGet$currentRole());
        builder.J0(columnInfo.v, newObject.realmGet$text());
        builder.D0(columnInfo.w, newObject.realmGet$claimCount());
        builder.D0(columnInfo.x, newObject.realmGet$badgeId());
        builder.J0(columnInfo.y, newObject.realmGet$badgePath());
        builder.J0(columnInfo.z, newObject.realmGet$stickerUnicode());
        builder.J0(columnInfo.A, newObject.realmGet$stickerTitle());
        builder.J0(columnInfo.B, newObject.realmGet$profileImageUrl());

        // feedComments is rebuilt the same way, with w0_2.i for uncached children and an empty
        // list when the source is null.
        RealmList<Comment> feedCommentsList = newObject.realmGet$feedComments();
        if (feedCommentsList != null) {
            RealmList<Comment> feedCommentsRealmList = new RealmList<Comment>();
            for (int i = 0; i < feedCommentsList.size(); i++) {
                Comment feedCommentsItem = feedCommentsList.get(i);
                Comment cachefeedComments = (Comment) cache.get(feedCommentsItem);
                if (cachefeedComments != null) {
                    feedCommentsRealmList.add(cachefeedComments);
                } else {
                    feedCommentsRealmList.add(w0_2.i(realm, (w0_2.a_2) realm.g0().e(Comment.class), feedCommentsItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.C, feedCommentsRealmList);
        } else {
            builder.I0(columnInfo.C, new RealmList<Comment>());
        }

        // feedGroups is rebuilt the same way, with G0_2.i for uncached children and an empty list
        // when the source is null.
        RealmList<FeedGroup> feedGroupsList = newObject.realmGet$feedGroups();
        if (feedGroupsList != null) {
            RealmList<FeedGroup> feedGroupsRealmList = new RealmList<FeedGroup>();
            for (int i = 0; i < feedGroupsList.size(); i++) {
                FeedGroup feedGroupsItem = feedGroupsList.get(i);
                FeedGroup cachefeedGroups = (FeedGroup) cache.get(feedGroupsItem);
                if (cachefeedGroups != null) {
                    feedGroupsRealmList.add(cachefeedGroups);
                } else {
                    feedGroupsRealmList.add(G0_2.i(realm, (G0_2.a_2) realm.g0().e(FeedGroup.class), feedGroupsItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.D, feedGroupsRealmList);
        } else {
            builder.I0(columnInfo.D, new RealmList<FeedGroup>());
        }

        // mediaItems is rebuilt the same way, with O0_2.i for uncached children and an empty list
        // when the source is null.
        RealmList<MediaItem> mediaItemsList = newObject.realmGet$mediaItems();
        if (mediaItemsList != null) {
            RealmList<MediaItem> mediaItemsRealmList = new RealmList<MediaItem>();
            for (int i = 0; i < mediaItemsList.size(); i++) {
                MediaItem mediaItemsItem = mediaItemsList.get(i);
                MediaItem cachemediaItems = (MediaItem) cache.get(mediaItemsItem);
                if (cachemediaItems != null) {
                    mediaItemsRealmList.add(cachemediaItems);
                } else {
                    mediaItemsRealmList.add(O0_2.i(realm, (O0_2.a_2) realm.g0().e(MediaItem.class), mediaItemsItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.E, mediaItemsRealmList);
        } else {
            builder.I0(columnInfo.E, new RealmList<MediaItem>());
        }

        // M0() runs once, after every column has been given to the builder. The proxy returned is
        // the one made before this call, not a new one.
        builder.M0();
        return realmObject;
    }

    /**
     * Returns o. The static helpers reach another proxy's realm and row through this, as in
     * proxy.e().f() and proxy.e().g().O().
     */
    @Override
    public ProxyState<?> e() {
        return o;
    }

    /**
     * Two proxies are equal only if they share the class, the f0() string, the o0() value, the
     * version ID of their realms, the table name and the row's O() value. The parameter o hides
     * the field o, which is why the body uses this.o and aFeed.o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        I0_2 aFeed = (I0_2) o;

        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aFeed.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // The comparison handles nulls: two null strings count as equal, and a single null counts
        // as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.o0() != otherRealm.o0()) return false;
        // Version IDs are compared with equals, so proxies of the same row whose realms report
        // different IDs are unequal.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        // The table name is read through the row's g() object and its p() value, again handling
        // null.
        String tableName = this.o.g().g().p();
        String otherTableName = aFeed.o.g().g().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the rows' O() values are compared as longs.
        return this.o.g().O() == aFeed.o.g().O();
    }

    /**
     * Combines the f0() string, the table name and the row value with the 17 and 31 scheme. It
     * uses only values that equals also checks, so equal proxies get the same hash. For example,
     * with both strings null and row 5 it gives 31*17 = 527, then 31*527 = 16337, then 31*16337 +
     * 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = o.f().f0();
        String tableName = o.g().g().p();
        long rowIndex = o.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into 32 bits by XOR of its two halves. A row of 4294967296
        // (2^32) gives 4294967297 before the cast and 1 after it.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Like every getter here, this calls o.f().k() first and then reads column n.o from the row.
     * The value from B is narrowed to int by the cast, so only its low 32 bits come back.
     */
    @Override
    public int realmGet$badgeCount() {
        o.f().k();
        return (int) o.g().B(n.o);
    }

    /**
     * The setters take one of two routes, chosen by o.i(). When it is true, nothing is written
     * unless o.d() is also true; the value then goes through the row's g() object, keyed by
     * row.O() with a final true, and o.f().k() is not called. Otherwise o.f().k() runs first and
     * the value is written on the Row itself.
     */
    @Override
    public void realmSet$badgeCount(int value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.o, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.o, value);
        }
    }

    /**
     * Nullable getters ask the row's k(column) first and return null when it is true, so a stored
     * null never reaches the int cast.
     */
    @Override
    public Integer realmGet$badgeId() {
        o.f().k();
        if (o.g().k(n.x)) {
            return null;
        }
        return (int) o.g().B(n.x);
    }

    /**
     * Same two routes as the int setters, with null going to E or o instead of D or j. The
     * separate null branch keeps a null Integer from being unboxed.
     */
    @Override
    public void realmSet$badgeId(Integer value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.x, row.O(), true);
            } else {
                row.g().D(n.x, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.x);
            } else {
                o.g().j(n.x, value);
            }
        }
    }

    /**
     * String getters return I(column) directly, with no separate null check.
     */
    @Override
    public String realmGet$badgeName() {
        o.f().k();
        return o.g().I(n.j);
    }

    /**
     * String columns use the same two routes, calling E or o for null and F or e otherwise.
     */
    @Override
    public void realmSet$badgeName(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.j, row.O(), true);
            } else {
                row.g().F(n.j, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.j);
            } else {
                o.g().e(n.j, value);
            }
        }
    }

    /**
     * Same as badgeName, on column n.y.
     */
    @Override
    public String realmGet$badgePath() {
        o.f().k();
        return o.g().I(n.y);
    }

    /**
     * Same null split and routes as badgeName, on column n.y.
     */
    @Override
    public void realmSet$badgePath(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.y, row.O(), true);
            } else {
                row.g().F(n.y, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.y);
            } else {
                o.g().e(n.y, value);
            }
        }
    }

    /**
     * Integer column n.w, with the same null check and int cast as badgeId.
     */
    @Override
    public Integer realmGet$claimCount() {
        o.f().k();
        if (o.g().k(n.w)) {
            return null;
        }
        return (int) o.g().B(n.w);
    }

    /**
     * Same as the badgeId setter, on column n.w.
     */
    @Override
    public void realmSet$claimCount(Integer value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.w, row.O(), true);
            } else {
                row.g().D(n.w, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.w);
            } else {
                o.g().j(n.w, value);
            }
        }
    }

    /**
     * int column n.p, narrowed from the row's value like badgeCount.
     */
    @Override
    public int realmGet$commentCount() {
        o.f().k();
        return (int) o.g().B(n.p);
    }

    /**
     * Same two routes as badgeCount, on column n.p; an int has no null case.
     */
    @Override
    public void realmSet$commentCount(int value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.p, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.p, value);
        }
    }

    /**
     * creationTime is stored and returned as a String, and nothing here parses it.
     */
    @Override
    public String realmGet$creationTime() {
        o.f().k();
        return o.g().I(n.i);
    }

    /**
     * Same null split and routes as the other String setters, on column n.i.
     */
    @Override
    public void realmSet$creationTime(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.i, row.O(), true);
            } else {
                row.g().F(n.i, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.i);
            } else {
                o.g().e(n.i, value);
            }
        }
    }

    /**
     * String column n.u.
     */
    @Override
    public String realmGet$currentRole() {
        o.f().k();
        return o.g().I(n.u);
    }

    /**
     * Same null split and routes as the other String setters, on column n.u.
     */
    @Override
    public void realmSet$currentRole(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.u, row.O(), true);
            } else {
                row.g().F(n.u, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.u);
            } else {
                o.g().e(n.u, value);
            }
        }
    }

    /**
     * On the first call this builds the RealmList over the row's C(n.C) list and keeps it in q, so
     * later calls return that same instance. o.f().k() still runs on every call, whether or not
     * the list is cached.
     */
    @Override
    public RealmList<Comment> realmGet$feedComments() {
        o.f().k();
        if (q != null) {
            return q;
        } else {
            OsList osList = o.g().C(n.C);
            q = new RealmList<Comment>(Comment.class, osList, o.f());
            return q;
        }
    }

    /**
     * Replaces the stored Comment list with the contents of value. On the o.i() route the call
     * returns with no effect if o.d() is false or o.e() contains "feedComments". Otherwise, when
     * value is non-null and value.t() is false, a new list is built in which every non-null
     * element that RealmObject.isManaged reports as unmanaged is replaced by realm.C0(item). The
     * caller's list itself is left unchanged.
     */
    @Override
    public void realmSet$feedComments(RealmList<Comment> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("feedComments")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.o.f();
                RealmList<Comment> original = value;
                value = new RealmList<Comment>();
                for (Comment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        item = realm.C0(item);
                        value.add(item);
                    }
                }
            }
        }
        // Both routes meet here. Every element goes through o.c and is then cast to
        // RealmObjectProxy to take its row's O() value, so each element must be a proxy by this
        // point.
        o.f().k();
        OsList osList = o.g().C(n.C);
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length are overwritten entry by entry instead of cleared and refilled.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Comment linkedObject = value.get(i);
                o.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            // When the sizes differ or value is null, H() runs first. A null value then returns;
            // otherwise every row is appended with k in list order.
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Comment linkedObject = value.get(i);
                o.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).e().g().O());
            }
        }
    }

    /**
     * Same lazy wrapper as feedComments, over column n.D and kept in r.
     */
    @Override
    public RealmList<FeedGroup> realmGet$feedGroups() {
        o.f().k();
        if (r != null) {
            return r;
        } else {
            OsList osList = o.g().C(n.D);
            r = new RealmList<FeedGroup>(FeedGroup.class, osList, o.f());
            return r;
        }
    }

    /**
     * Same as the feedComments setter, on column n.D and the name "feedGroups", except that
     * unmanaged elements are replaced with realm.B0(item) instead of C0.
     */
    @Override
    public void realmSet$feedGroups(RealmList<FeedGroup> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("feedGroups")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.o.f();
                RealmList<FeedGroup> original = value;
                value = new RealmList<FeedGroup>();
                for (FeedGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        item = realm.B0(item);
                        value.add(item);
                    }
                }
            }
        }
        o.f().k();
        OsList osList = o.g().C(n.D);
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length are overwritten entry by entry instead of cleared and refilled.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FeedGroup linkedObject = value.get(i);
                o.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FeedGroup linkedObject = value.get(i);
                o.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).e().g().O());
            }
        }
    }

    /**
     * Same lazy wrapper as feedComments, over column n.q and kept in p.
     */
    @Override
    public RealmList<Like> realmGet$feedLikes() {
        o.f().k();
        if (p != null) {
            return p;
        } else {
            OsList osList = o.g().C(n.q);
            p = new RealmList<Like>(Like.class, osList, o.f());
            return p;
        }
    }

    /**
     * Same as the feedComments setter, on column n.q and the name "feedLikes", and unmanaged
     * elements are also replaced through realm.C0(item).
     */
    @Override
    public void realmSet$feedLikes(RealmList<Like> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("feedLikes")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.o.f();
                RealmList<Like> original = value;
                value = new RealmList<Like>();
                for (Like item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        item = realm.C0(item);
                        value.add(item);
                    }
                }
            }
        }
        o.f().k();
        OsList osList = o.g().C(n.q);
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length are overwritten entry by entry instead of cleared and refilled.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Like linkedObject = value.get(i);
                o.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Like linkedObject = value.get(i);
                o.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).e().g().O());
            }
        }
    }

    /**
     * int column n.s, narrowed from the row's value like the other int getters.
     */
    @Override
    public int realmGet$feedType() {
        o.f().k();
        return (int) o.g().B(n.s);
    }

    /**
     * Same two routes as badgeCount, on column n.s.
     */
    @Override
    public void realmSet$feedType(int value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.s, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.s, value);
        }
    }

    /**
     * Reads primary key column n.e and returns null when the row's k reports it, boxing the value
     * otherwise.
     */
    @Override
    public Long realmGet$id() {
        o.f().k();
        if (o.g().k(n.e)) {
            return null;
        }
        return o.g().B(n.e);
    }

    /**
     * On the o.i() route the call is ignored without error. On the other route o.f().k() runs and
     * a RealmException always follows, so the id can only be set when the row is created, as h(),
     * n() and o() do.
     */
    @Override
    public void realmSet$id(Long value) {
        if (o.i()) {
            // Primary Key
            return;
        }
        o.f().k();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String column n.t.
     */
    @Override
    public String realmGet$imageUrl() {
        o.f().k();
        return o.g().I(n.t);
    }

    /**
     * Same null split and routes as the other String setters, on column n.t.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.t, row.O(), true);
            } else {
                row.g().F(n.t, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.t);
            } else {
                o.g().e(n.t, value);
            }
        }
    }

    /**
     * Boolean columns are read with z and have no null case.
     */
    @Override
    public boolean realmGet$isFlaggedInappropriate() {
        o.f().k();
        return o.g().z(n.h);
    }

    /**
     * The value is written with z on the row's g() object, or with w on the Row, depending on the
     * route.
     */
    @Override
    public void realmSet$isFlaggedInappropriate(boolean value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.h, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.h, value);
        }
    }

    /**
     * Boolean column n.k, read like isFlaggedInappropriate.
     */
    @Override
    public boolean realmGet$isLiked() {
        o.f().k();
        return o.g().z(n.k);
    }

    /**
     * Same two routes as isFlaggedInappropriate, on column n.k.
     */
    @Override
    public void realmSet$isLiked(boolean value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().z(n.k, row.O(), value, true);
        } else {
            o.f().k();
            o.g().w(n.k, value);
        }
    }

    /**
     * int column n.n, narrowed from the row's value.
     */
    @Override
    public int realmGet$likeCount() {
        o.f().k();
        return (int) o.g().B(n.n);
    }

    /**
     * Same two routes as badgeCount, on column n.n.
     */
    @Override
    public void realmSet$likeCount(int value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            row.g().D(n.n, row.O(), value, true);
        } else {
            o.f().k();
            o.g().j(n.n, value);
        }
    }

    /**
     * Same lazy wrapper as feedComments, over column n.E and kept in s.
     */
    @Override
    public RealmList<MediaItem> realmGet$mediaItems() {
        o.f().k();
        if (s != null) {
            return s;
        } else {
            OsList osList = o.g().C(n.E);
            s = new RealmList<MediaItem>(MediaItem.class, osList, o.f());
            return s;
        }
    }

    /**
     * Same as the feedComments setter, on column n.E and the name "mediaItems", except that
     * unmanaged elements are replaced with realm.B0(item) instead of C0.
     */
    @Override
    public void realmSet$mediaItems(RealmList<MediaItem> value) {
        if (o.i()) {
            if (!o.d() || o.e().contains("mediaItems")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.o.f();
                RealmList<MediaItem> original = value;
                value = new RealmList<MediaItem>();
                for (MediaItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        item = realm.B0(item);
                        value.add(item);
                    }
                }
            }
        }
        o.f().k();
        OsList osList = o.g().C(n.E);
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length are overwritten entry by entry instead of cleared and refilled.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MediaItem linkedObject = value.get(i);
                o.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MediaItem linkedObject = value.get(i);
                o.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).e().g().O());
            }
        }
    }

    /**
     * String column n.B.
     */
    @Override
    public String realmGet$profileImageUrl() {
        o.f().k();
        return o.g().I(n.B);
    }

    /**
     * Same null split and routes as the other String setters, on column n.B.
     */
    @Override
    public void realmSet$profileImageUrl(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.B, row.O(), true);
            } else {
                row.g().F(n.B, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.B);
            } else {
                o.g().e(n.B, value);
            }
        }
    }

    /**
     * Long getters box the row's value as it is, with none of the narrowing the int getters apply.
     */
    @Override
    public Long realmGet$senderId() {
        o.f().k();
        if (o.g().k(n.m)) {
            return null;
        }
        return o.g().B(n.m);
    }

    /**
     * Same null split and routes as the Integer setters, on column n.m.
     */
    @Override
    public void realmSet$senderId(Long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.m, row.O(), true);
            } else {
                row.g().D(n.m, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.m);
            } else {
                o.g().j(n.m, value);
            }
        }
    }

    /**
     * String column n.r.
     */
    @Override
    public String realmGet$senderName() {
        o.f().k();
        return o.g().I(n.r);
    }

    /**
     * Same null split and routes as the other String setters, on column n.r.
     */
    @Override
    public void realmSet$senderName(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.r, row.O(), true);
            } else {
                row.g().F(n.r, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.r);
            } else {
                o.g().e(n.r, value);
            }
        }
    }

    /**
     * String column n.A.
     */
    @Override
    public String realmGet$stickerTitle() {
        o.f().k();
        return o.g().I(n.A);
    }

    /**
     * Same null split and routes as the other String setters, on column n.A.
     */
    @Override
    public void realmSet$stickerTitle(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.A, row.O(), true);
            } else {
                row.g().F(n.A, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.A);
            } else {
                o.g().e(n.A, value);
            }
        }
    }

    /**
     * String column n.z; the value is returned exactly as stored.
     */
    @Override
    public String realmGet$stickerUnicode() {
        o.f().k();
        return o.g().I(n.z);
    }

    /**
     * Same null split and routes as the other String setters, on column n.z.
     */
    @Override
    public void realmSet$stickerUnicode(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.z, row.O(), true);
            } else {
                row.g().F(n.z, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.z);
            } else {
                o.g().e(n.z, value);
            }
        }
    }

    /**
     * Long column n.g, null when the row's k reports it.
     */
    @Override
    public Long realmGet$targetId() {
        o.f().k();
        if (o.g().k(n.g)) {
            return null;
        }
        return o.g().B(n.g);
    }

    /**
     * Same null split and routes as senderId, on column n.g.
     */
    @Override
    public void realmSet$targetId(Long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.g, row.O(), true);
            } else {
                row.g().D(n.g, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.g);
            } else {
                o.g().j(n.g, value);
            }
        }
    }

    /**
     * String column n.f.
     */
    @Override
    public String realmGet$targetName() {
        o.f().k();
        return o.g().I(n.f);
    }

    /**
     * Same null split and routes as the other String setters, on column n.f.
     */
    @Override
    public void realmSet$targetName(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.f, row.O(), true);
            } else {
                row.g().F(n.f, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.f);
            } else {
                o.g().e(n.f, value);
            }
        }
    }

    /**
     * Long column n.l, null when the row's k reports it.
     */
    @Override
    public Long realmGet$targetType() {
        o.f().k();
        if (o.g().k(n.l)) {
            return null;
        }
        return o.g().B(n.l);
    }

    /**
     * Same null split and routes as senderId, on column n.l.
     */
    @Override
    public void realmSet$targetType(Long value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.l, row.O(), true);
            } else {
                row.g().D(n.l, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.l);
            } else {
                o.g().j(n.l, value);
            }
        }
    }

    /**
     * String column n.v.
     */
    @Override
    public String realmGet$text() {
        o.f().k();
        return o.g().I(n.v);
    }

    /**
     * Same null split and routes as the other String setters, on column n.v.
     */
    @Override
    public void realmSet$text(String value) {
        if (o.i()) {
            if (!o.d()) {
                return;
            }
            final Row row = o.g();
            if (value == null) {
                row.g().E(n.v, row.O(), true);
            } else {
                row.g().F(n.v, row.O(), value, true);
            }
        } else {
            o.f().k();
            if (value == null) {
                o.g().o(n.v);
            } else {
                o.g().e(n.v, value);
            }
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it lists every
     * property as a {name:value} pair, joined by commas between "Feed = proxy[" and "]", for
     * example starting "Feed = proxy[{id:7},{targetName:null},...". Nullable properties print the
     * text null, and each is read twice: once for the check and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Feed = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetName:");
        stringBuilder.append(realmGet$targetName() != null ? realmGet$targetName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(realmGet$targetId() != null ? realmGet$targetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFlaggedInappropriate:");
        stringBuilder.append(realmGet$isFlaggedInappropriate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime() != null ? realmGet$creationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgeName:");
        stringBuilder.append(realmGet$badgeName() != null ? realmGet$badgeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLiked:");
        stringBuilder.append(realmGet$isLiked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetType:");
        stringBuilder.append(realmGet$targetType() != null ? realmGet$targetType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderId:");
        stringBuilder.append(realmGet$senderId() != null ? realmGet$senderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likeCount:");
        stringBuilder.append(realmGet$likeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgeCount:");
        stringBuilder.append(realmGet$badgeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentCount:");
        stringBuilder.append(realmGet$commentCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedLikes:");
        // Lists are shown only by element type and size, as in RealmList<Like>[3], and their
        // elements are not printed.
        stringBuilder.append("RealmList<Like>[").append(realmGet$feedLikes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderName:");
        stringBuilder.append(realmGet$senderName() != null ? realmGet$senderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedType:");
        stringBuilder.append(realmGet$feedType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentRole:");
        stringBuilder.append(realmGet$currentRole() != null ? realmGet$currentRole() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{claimCount:");
        stringBuilder.append(realmGet$claimCount() != null ? realmGet$claimCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgeId:");
        stringBuilder.append(realmGet$badgeId() != null ? realmGet$badgeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgePath:");
        stringBuilder.append(realmGet$badgePath() != null ? realmGet$badgePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickerUnicode:");
        stringBuilder.append(realmGet$stickerUnicode() != null ? realmGet$stickerUnicode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickerTitle:");
        stringBuilder.append(realmGet$stickerTitle() != null ? realmGet$stickerTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImageUrl:");
        stringBuilder.append(realmGet$profileImageUrl() != null ? realmGet$profileImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedComments:");
        stringBuilder.append("RealmList<Comment>[").append(realmGet$feedComments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedGroups:");
        stringBuilder.append("RealmList<FeedGroup>[").append(realmGet$feedGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaItems:");
        stringBuilder.append("RealmList<MediaItem>[").append(realmGet$mediaItems().size()).append("]");
        stringBuilder.append("}");
        // The closing bracket ends the string; no comma follows the last entry, mediaItems.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
