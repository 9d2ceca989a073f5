// Replacement for the app's main backend (HcaResourceApi paths under /api/...), part of the
// replacement server used for tests and the start command. Shapes follow the app's models in
// com/pritazo/inspire/models/api (HAL-like CollectionResource for lists).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Comparator;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import static stubserver.ReplacementServer.array;
import static stubserver.ReplacementServer.eq;
import static stubserver.ReplacementServer.json;
import static stubserver.ReplacementServer.merge;
import static stubserver.ReplacementServer.s;

final class MainApiRoutes {
    private MainApiRoutes() { }

    /** Entity types used by groups and feed targets: 1 division, 2 hospital, 3 unit. */
    private static final String[] ENTITY_LISTS = {"", "divisions", "hospitals", "units"};

    static void register(ReplacementServer sv) {
        // ---- feed ----
        sv.on("GET", "/api/feed/delta", r -> json("count", sv.where("feed", f -> f.get("id").getAsLong() > r.intq("feedItemId", 0)).size()));
        sv.on("GET", "/api/feed/preview", r -> sv.hal(feedFor(sv, r.q("id"), r.q("entityType")), r));
        sv.on("GET", "/api/feed/user/{id}/recognition-count", r -> json(
                "recognitionCount", sv.where("feed", eq("targetId", r.p("id"))).size(),
                "unreadCount", sv.where("claimedBadges", b -> !b.get("isRead").getAsBoolean()).size()));
        // a person's posts: those they sent and those made to them (target type 4, a person)
        sv.on("GET", "/api/feed/user", r -> sv.hal(sv.where("feed", f -> eq("senderId", r.q("userId")).test(f)
                || (s(f, "targetType").equals("4") && eq("targetId", r.q("userId")).test(f))), r));
        sv.on("POST", "/api/feed/image", r -> upload(sv, r, "feed-image"));
        sv.on("POST", "/api/feed/video", r -> upload(sv, r, "feed-video"));
        sv.on("POST", "/api/appreciation/image", r -> upload(sv, r, "feed-image"));
        sv.on("PUT", "/api/feed/edit", r -> {
            JsonObject f = sv.find("feed", "id", s(r.obj(), "feedItemId"));
            f.add("text", r.obj().get("text"));
            f.add("mentionIds", mentionIds(f.get("text")));
            return post(f);
        });
        // groupIds=0 is the feed's "All my groups" entry: every post, like no group filter.
        sv.on("GET", "/api/feed", r -> sv.hal(r.qs("groupIds").isEmpty() || r.qs("groupIds").equals(List.of("0")) ? feed(sv)
                : feed(sv).stream().filter(f -> inGroups(sv, f, r.qs("groupIds"))).collect(Collectors.toList()), r));
        sv.on("POST", "/api/feed", r -> post(newFeedItem(sv, r.obj(), 3)));
        sv.on("GET", "/api/feed/{id}/comments", r -> sv.hal(sv.where("comments", eq("feedId", r.p("id"))), r));
        sv.on("POST", "/api/feed/{id}/comment", r -> {
            JsonObject f = sv.find("feed", "id", r.p("id"));
            JsonObject me = me(sv);
            JsonObject c = sv.add("comments", json("id", sv.nextId(), "feedId", f.get("id"), "text", r.obj().get("text"),
                    "createdOn", now(), "userId", me.get("id"), "userName", fullName(me),
                    "userRole", me.get("currentRole"), "imageUrl", me.get("profileImageUrl")));
            f.addProperty("commentCount", sv.where("comments", eq("feedId", r.p("id"))).size());
            return c;
        });
        sv.on("GET", "/api/feed/{id}/likes", r -> sv.hal(sv.where("likes", eq("feedId", r.p("id"))), r));
        sv.on("POST", "/api/feed/{id}/like", r -> like(sv, r.p("id"), true));
        sv.on("POST", "/api/feed/{id}/unlike", r -> like(sv, r.p("id"), false));
        sv.on("GET", "/api/feed/{id}/mentions", r -> array(sv.find("feed", "id", r.p("id")).getAsJsonArray("mentionIds").asList().stream()
                .map(id -> sv.find("people", "id", id.getAsString()))
                .map(p -> json("id", p.get("id"), "name", fullName(p), "subtitle", p.get("currentRole"), "imageUrl", p.get("profileImageUrl")))
                .collect(Collectors.toList())));
        sv.on("PUT", "/api/feed/{id}/flag", r -> flag(sv.find("feed", "id", r.p("id"))));
        // A post's video as the app plays it: an HLS playlist, served for the media the feed names.
        sv.on("GET", "/api/stream/{name}", r -> {
            if (sv.where("feed", f -> f.toString().contains("/api/stream/" + r.p("name"))).isEmpty())
                throw new ReplacementServer.HttpError(404, "no media " + r.p("name"));
            return new ReplacementServer.Reply(200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-ENDLIST\n".getBytes(java.nio.charset.StandardCharsets.UTF_8), java.util.Map.of());
        });
        sv.on("GET", "/api/feed/{id}", r -> withLiked(sv, sv.find("feed", "id", r.p("id"))));
        sv.on("DELETE", "/api/feed/{id}", r -> {
            sv.find("feed", "id", r.p("id"));
            sv.remove("feed", eq("id", r.p("id")));
            return null;
        });
        sv.on("DELETE", "/api/comments/{id}", r -> {
            JsonObject c = sv.find("comments", "id", r.p("id"));
            sv.remove("comments", eq("id", r.p("id")));
            JsonObject f = sv.find("feed", "id", s(c, "feedId"));
            f.addProperty("commentCount", f.get("commentCount").getAsInt() - 1);
            return null;
        });
        sv.on("PUT", "/api/comments/{id}/flag", r -> flag(sv.find("comments", "id", r.p("id"))));
        sv.on("POST", "/api/appreciation", r -> {
            JsonObject body = r.obj();
            JsonObject f = newFeedItem(sv, body, 1);
            return merge(body, json("id", f.get("id")));
        });
        sv.on("GET", "/api/appreciation/recent", r -> array(sv.where("feed", eq("feedType", 1))));
        sv.on("GET", "/api/stickers/blacklisted", r -> sv.hal(sv.all("blacklistedStickers"), r));
        sv.on("GET", "/api/stickers", r -> sv.hal(sv.all("stickers"), r));
        sv.on("POST", "/api/stickers", r -> sv.add("stickers", merge(r.obj(), json("id", sv.nextId()))));

        // ---- profile ----
        sv.on("GET", "/api/master/user-profile-links", r -> sv.list("profileLinks"));
        sv.on("GET", "/api/users/profile", r -> profile(sv));
        sv.on("PUT", "/api/users/profile", r -> {
            JsonObject body = r.obj(), me = me(sv);
            if (body.has("userType")) me.add("userType", body.get("userType"));
            if (body.has("isProfileComplete")) me.add("isProfileComplete", body.get("isProfileComplete"));
            if (body.has("scheduleUrl")) me.add("fsBaseUrl", body.get("scheduleUrl"));
            return profile(sv);
        });
        sv.on("PUT", "/api/users/profile/image", r -> {
            JsonObject up = upload(sv, r, "profile-image");
            me(sv).add("profileImageUrl", up.get("url"));
            return up;
        });
        sv.on("DELETE", "/api/users/profile/image", r -> {
            me(sv).add("profileImageUrl", null);
            return null;
        });
        sv.on("GET", "/api/users/experience/education/get", r -> me(sv).get("education"));
        sv.on("GET", "/api/users/experience/committee/get", r -> me(sv).get("committeeInformation"));
        // The user's education record (the call names no entry): a save edits the one held, else adds it.
        sv.on("POST", "/api/users/education", r -> {
            JsonArray held = me(sv).getAsJsonArray("education");
            if (held.isEmpty()) held.add(json("isDateEditable", true, "isDegreeEditable", true, "isFocusEditable", true,
                    "isImageUrlEditable", true, "isSchoolEditable", true));
            return merge(held.get(0).getAsJsonObject(), heldDates(r.obj(), "date"));
        });
        profileList(sv, "committees", "committeeInformation", new JsonObject(), body -> body);
        profileList(sv, "volunteer-work", "volunteerWork", new JsonObject(), body -> body);
        profileList(sv, "experience", "professionalExperience", json("isEndDateEditable", true, "isImageUrlEditable", true,
                "isLocationEditable", true, "isOrganizationEditable", true, "isRoleEditable", true, "isStartDateEditable", true),
                body -> heldDates(body, "startDate", "endDate"));
        sv.on("GET", "/api/users/{id}/profile", r -> sv.find("people", "id", r.p("id")));
        sv.on("GET", "/api/users/{id}/badges", r -> sv.hal(sv.where("claimedBadges", eq("userId", r.p("id"))), r));
        sv.on("PUT", "/api/users/badges/read", r -> {
            sv.all("claimedBadges").forEach(b -> b.addProperty("isRead", true));
            return null;
        });
        sv.on("PUT", "/api/users/badges/{id}", r -> {
            // undo a claim: the claim and the feed item it made go away
            sv.find("claimedBadges", "id", r.p("id"));
            sv.remove("claimedBadges", eq("id", r.p("id")));
            sv.remove("feed", eq("id", s(r.obj(), "feedItemId")));
            return null;
        });
        sv.on("PUT", "/api/users/badges", r -> claimBadge(sv, s(r.obj(), "badgeId")));
        sv.on("PUT", "/api/users/remove-prompt", r -> {
            me(sv).getAsJsonArray("removedPrompts").add(r.q("type"));
            return null;
        });
        sv.on("GET", "/api/users/groups", r -> sv.list("groups"));
        sv.on("PUT", "/api/users/group", r -> {
            JsonObject body = r.obj();
            String type = s(body, "entityType"), id = s(body, "id");
            java.util.function.Predicate<JsonObject> same = g -> s(g, "entityId").equals(id) && s(g, "entityType").equals(type);
            if (sv.where("groups", same).isEmpty()) {
                // A group the user left and joins again comes back with its groupId.
                JsonObject group = sv.where("groupsLeft", same).stream().findFirst().orElse(null);
                if (group == null) {
                    JsonObject entity = sv.find(ENTITY_LISTS[Integer.parseInt(type)], "id", id);
                    group = json("groupId", sv.nextId(), "name", entity.get("name"), "parentName", parentName(sv, type, entity),
                            "entityType", Integer.parseInt(type), "entityId", Long.parseLong(id));
                }
                sv.remove("groupsLeft", same);
                sv.add("groups", group);
            }
            return sv.list("groups");
        });
        sv.on("DELETE", "/api/users/group", r -> {
            java.util.function.Predicate<JsonObject> leaving = g -> s(g, "entityId").equals(r.q("id")) && (r.q("entityType") == null || s(g, "entityType").equals(r.q("entityType")));
            sv.where("groups", leaving).forEach(g -> sv.add("groupsLeft", g));
            sv.remove("groups", leaving);
            return sv.list("groups");
        });
        sv.on("GET", "/api/users/by-hospital", r -> sv.hal(sv.where("people", eq("hospitalId", r.q("hospitalId"))), r));

        // ---- master data ----
        sv.on("GET", "/api/master/badges", r -> sv.hal(sv.all("badgeCategories"), r));
        sv.on("GET", "/api/master/divisions/{id}", r -> withHospitals(sv, sv.find("divisions", "id", r.p("id"))));
        sv.on("GET", "/api/master/divisions", r -> sv.hal(sv.all("divisions").stream().map(d -> withHospitals(sv, d)).collect(Collectors.toList()), r));
        sv.on("GET", "/api/master/hospitals", r -> sv.hal(sv.where("hospitals", h -> r.q("divisionId") == null || eq("divisionId", r.q("divisionId")).test(h))
                .stream().map(h -> withUnits(sv, h)).collect(Collectors.toList()), r));
        sv.on("GET", "/api/master/hospital/{id}", r -> {
            JsonObject h = sv.find("hospitals", "id", r.p("id"));
            return merge(h.deepCopy(), json("divisionName", sv.find("divisions", "id", s(h, "divisionId")).get("name")));
        });
        sv.on("GET", "/api/master/units", r -> sv.hal(sv.where("units", u -> r.q("divisionId") == null
                || eq("divisionId", r.q("divisionId")).test(sv.find("hospitals", "id", s(u, "hospitalId")))), r));
        sv.on("GET", "/api/master/unitList/{id}", r -> sv.hal(sv.where("units", eq("hospitalId", r.p("id"))), r));
        sv.on("GET", "/api/master/unit/{id}", r -> {
            JsonObject u = sv.find("units", "id", r.p("id"));
            return merge(u.deepCopy(), json("hospitalName", sv.find("hospitals", "id", s(u, "hospitalId")).get("name")));
        });
        sv.on("GET", "/api/search/universal", r -> {
            String term = r.q("searchTerm") == null ? "" : r.q("searchTerm").toLowerCase();
            List<JsonObject> hits = new java.util.ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                if (r.q("type") != null && !r.q("type").isBlank() && !r.q("type").equals(String.valueOf(type))) continue;
                for (JsonObject e : sv.all(ENTITY_LISTS[type])) {
                    if (s(e, "name").toLowerCase().contains(term)) {
                        hits.add(json("id", e.get("id"), "name", e.get("name"), "type", type, "entityType", type,
                                "parentName", parentName(sv, String.valueOf(type), e)));
                    }
                }
            }
            if (r.q("type") == null || r.q("type").isBlank() || r.q("type").equals("4")) {
                sv.where("people", p -> fullName(p).toLowerCase().contains(term)).forEach(p -> hits.add(json("id", p.get("id"),
                        "name", fullName(p), "type", 4, "entityType", 4, "parentName", p.get("currentRole"))));
            }
            return sv.hal(hits, r);
        });

        // ---- notifications, settings ----
        sv.on("GET", "/api/notifications/delta", r -> json("count", sv.where("notifications", n -> !n.get("isRead").getAsBoolean()).size()));
        sv.on("GET", "/api/notifications", r -> sv.hal(sv.all("notifications"), r));
        sv.on("PUT", "/api/notifications/seen", r -> {
            sv.all("notifications").forEach(n -> n.addProperty("isSeen", true));
            return null;
        });
        sv.on("PUT", "/api/notifications/read/{id}", r -> {
            sv.find("notifications", "id", r.p("id")).addProperty("isRead", true);
            return null;
        });
        sv.on("GET", "/api/settings/notifications", r -> sv.obj("notificationSettings"));
        sv.on("PUT", "/api/settings/notifications", r -> merge(sv.obj("notificationSettings"), r.obj()));

        // ---- misc ----
        sv.on("GET", "/api/app/version", r -> merge(sv.obj("appVersion").deepCopy(), json("currentVersion", r.header("version"), "platform", r.header("platform"))));
        sv.on("GET", "/api/healthstream/assigned-courses", r -> sv.list("healthStream"));
        sv.on("GET", "/api/user/yourCause", r -> sv.obj("yourCause"));
        // the guidelines are a page on this server; the reply links to it
        sv.on("GET", "/api/DigitalMediaGuidelines", r -> json("link", sv.baseUrl() + "/guidelines/digital-media",
                "effectiveDate", sv.obj("digitalMediaGuidelines").get("effectiveDate"), "alertMessage", sv.obj("digitalMediaGuidelines").get("alertMessage")));
        sv.on("GET", "/guidelines/digital-media", r -> new ReplacementServer.Reply(200, "text/html", ("<html><body><h1>" + s(sv.obj("digitalMediaGuidelines"), "title")
                + "</h1><p>" + s(sv.obj("digitalMediaGuidelines"), "content") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), java.util.Map.of()));
        // one quick fact: the first the user has not read yet, else the first
        sv.on("GET", "/api/facts", r -> sv.all("quickFacts").stream().filter(f -> !f.get("isRead").getAsBoolean()).findFirst()
                .orElse(sv.all("quickFacts").get(0)));
        sv.on("PUT", "/api/facts/{id}", r -> {
            sv.find("quickFacts", "id", r.p("id")).addProperty("isRead", true);
            return null;
        });
        sv.on("GET", "/api/schedule/base-url", r -> json("baseUrl", sv.baseUrl() + "/fs/", "user34", me(sv).get("emp34")));
        sv.on("GET", "/api/schedule/shift-members", r -> array(sv.where("shiftMembers",
                m -> eq("departmentShiftId", r.q("departmentShiftId")).test(m) && (r.q("date") == null || s(m, "date").startsWith(r.q("date").substring(0, Math.min(10, r.q("date").length())))))));
        sv.on("POST", "/api/error", r -> {
            sv.add("errorLog", r.obj());
            return null;
        });
    }

    static JsonObject me(ReplacementServer sv) { return sv.obj("user"); }

    /** The time now as the app reads a post's, comment's or claim's time (DateHelper.timeAgo, formatStyled). */
    private static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx").withZone(java.time.ZoneOffset.UTC).format(Instant.now());
    }

    /** The user's profile as the app reads it: besides their ids, the unit and hospital records (the hospital with its units, as in the master data). */
    private static JsonObject profile(ReplacementServer sv) {
        JsonObject me = me(sv);
        return merge(me.deepCopy(), json("unit", sv.where("units", eq("id", s(me, "unitId"))).stream().findFirst().orElse(null),
                "hospital", sv.where("hospitals", eq("id", s(me, "hospitalId"))).stream().map(h -> withUnits(sv, h)).findFirst().orElse(null)));
    }

    private static String fullName(JsonObject p) { return s(p, "firstName") + " " + s(p, "lastName"); }

    private static List<JsonObject> feed(ReplacementServer sv) {
        return sv.all("feed").stream().sorted(Comparator.comparing((JsonObject f) -> f.get("id").getAsLong()).reversed())
                .map(f -> withLiked(sv, f)).collect(Collectors.toList());
    }

    private static JsonObject withLiked(ReplacementServer sv, JsonObject f) {
        f.addProperty("isLiked", !sv.where("likes", l -> s(l, "feedId").equals(s(f, "id")) && s(l, "userId").equals(s(me(sv), "id"))).isEmpty());
        return f;
    }

    /** groupIds may name followed groups (groupId) or the entities themselves (feedGroups id). */
    private static boolean inGroups(ReplacementServer sv, JsonObject f, List<String> groupIds) {
        List<String> entityIds = sv.where("groups", g -> groupIds.contains(s(g, "groupId"))).stream().map(g -> s(g, "entityId")).collect(Collectors.toList());
        return f.getAsJsonArray("groups").asList().stream().map(g -> s(g.getAsJsonObject(), "id"))
                .anyMatch(id -> groupIds.contains(id) || entityIds.contains(id));
    }

    private static List<JsonObject> feedFor(ReplacementServer sv, String id, String entityType) {
        return feed(sv).stream().filter(f -> (s(f, "targetId").equals(id) && s(f, "targetType").equals(entityType))
                || f.getAsJsonArray("groups").asList().stream().map(JsonElement::getAsJsonObject)
                        .anyMatch(g -> s(g, "id").equals(id) && s(g, "entityType").equals(entityType))).collect(Collectors.toList());
    }

    /** A post (3) or appreciation (1) from the signed-in user; shows in the feed. */
    private static JsonObject newFeedItem(ReplacementServer sv, JsonObject body, int feedType) {
        JsonObject me = me(sv);
        JsonArray groups = new JsonArray();
        if (body.has("groupIds") && body.get("groupIds").isJsonArray()) {
            for (JsonElement gid : body.getAsJsonArray("groupIds")) {
                sv.where("groups", eq("groupId", gid.getAsString())).forEach(g -> groups.add(json("id", g.get("entityId"),
                        "groupName", g.get("name"), "parentName", g.get("parentName"), "entityType", g.get("entityType"))));
            }
        }
        JsonArray media = new JsonArray();
        if (body.has("media") && body.get("media").isJsonArray()) {
            for (JsonElement m : body.getAsJsonArray("media")) {
                JsonObject ref = m.getAsJsonObject();
                sv.where("uploads", u -> List.of(s(ref, "id"), s(ref, "mediaId"), s(ref, "feedItemMediaId")).contains(s(u, "id"))).forEach(up ->
                        media.add(json("feedItemMediaId", up.get("id"), "url", up.get("url"), "feedItemMediaType", up.get("type"))));
            }
        }
        String imageUrl = null;
        if (body.has("imageUrlId") && !body.get("imageUrlId").isJsonNull()) imageUrl = s(sv.find("uploads", "id", s(body, "imageUrlId")), "url");
        JsonObject sticker = body.has("stickerUnicodeId") && !body.get("stickerUnicodeId").isJsonNull()
                ? sv.find("stickers", "id", s(body, "stickerUnicodeId")) : null;
        String targetName = null;
        String tt = s(body, "targetType"), tid = s(body, "targetId");
        if (tt.equals("4")) targetName = fullName(sv.find("people", "id", tid));
        else if (!tt.isEmpty() && Integer.parseInt(tt) <= 3) targetName = s(sv.find(ENTITY_LISTS[Integer.parseInt(tt)], "id", tid), "name");
        return sv.add("feed", json("id", sv.nextId(), "feedType", feedType, "text", body.get("text"), "creationTime", now(),
                "senderId", me.get("id"), "senderName", fullName(me), "currentRole", me.get("currentRole"), "profileImageUrl", me.get("profileImageUrl"),
                "targetId", body.get("targetId"), "targetType", body.get("targetType"), "targetName", targetName, "imageUrl", imageUrl,
                "imageUrlId", body.get("imageUrlId"), "stickerUnicodeId", body.get("stickerUnicodeId"),
                "stickerUnicode", sticker == null ? null : sticker.get("stickerUnicode"), "stickerTitle", sticker == null ? null : sticker.get("title"),
                "likeCount", 0, "commentCount", 0, "isLiked", false, "isFlaggedInappropriate", false, "badgeCount", 0, "badgeId", 0,
                "groups", groups, "media", media, "mentionIds", mentionIds(body.get("text"))));
    }

    /** The ids of the people a post's text mentions, each written @{"id":…,"name":…} (the form the feed reads). */
    private static JsonArray mentionIds(JsonElement text) {
        JsonArray ids = new JsonArray();
        if (text == null || text.isJsonNull()) return ids;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@\\{[^}]*\"id\"\\s*:\\s*(\\d+)").matcher(text.getAsString());
        while (m.find()) {
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(Long.parseLong(m.group(1)));
            if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    /** PostResponse shape. */
    private static JsonObject post(JsonObject f) {
        return json("id", f.get("id"), "imageUrlId", f.get("imageUrlId"), "stickerUnicodeId", f.get("stickerUnicodeId"),
                "targetId", f.get("targetId"), "targetType", f.get("targetType"), "text", f.get("text"));
    }

    /** Like or unlike by the signed-in user; answers LikeResponse with the new count. */
    private static JsonObject like(ReplacementServer sv, String feedId, boolean like) {
        JsonObject f = sv.find("feed", "id", feedId), me = me(sv);
        sv.remove("likes", l -> s(l, "feedId").equals(feedId) && s(l, "userId").equals(s(me, "id")));
        JsonObject l = json("id", sv.nextId(), "feedId", f.get("id"), "userId", me.get("id"), "userName", fullName(me),
                "currentRole", me.get("currentRole"), "imageUrl", me.get("profileImageUrl"), "createdOn", now());
        if (like) sv.add("likes", l);
        int count = sv.where("likes", eq("feedId", feedId)).size();
        f.addProperty("likeCount", count);
        f.addProperty("isLiked", like);
        l.addProperty("likesCount", count);
        l.addProperty("likeCount", count); // the name the app's LikeResponse reads
        return l;
    }

    private static Object flag(JsonObject o) {
        o.addProperty("isFlaggedInappropriate", true);
        return null;
    }

    /** Stores the multipart "file" part; answers ImageUploadResponse {id, url}. */
    private static JsonObject upload(ReplacementServer sv, ReplacementServer.Req r, String container) {
        Object[] file = r.file();
        long id = sv.nextId();
        String name = id + "_" + file[0];
        sv.blobs.put(container + "/" + name, (byte[]) file[1]);
        JsonObject up = json("id", id, "url", sv.blobUrl(container, name), "type", container.endsWith("video") ? "Video" : "Image");
        sv.add("uploads", up);
        return json("id", id, "url", up.get("url"));
    }

    /**
     * POST/PUT/DELETE api/users/{path}[/{id}] on a list inside the profile. A new entry gets the
     * fields in added that the seeded entries carry; held turns a request into the form entries are kept in.
     */
    private static void profileList(ReplacementServer sv, String path, String field, JsonObject added, UnaryOperator<JsonObject> held) {
        sv.on("POST", "/api/users/" + path, r -> {
            JsonObject e = merge(merge(added.deepCopy(), held.apply(r.obj())), json("id", sv.nextId()));
            me(sv).getAsJsonArray(field).add(e);
            return e;
        });
        sv.on("PUT", "/api/users/" + path + "/{id}", r -> merge(profileEntry(sv, field, r.p("id")), held.apply(r.obj())));
        sv.on("DELETE", "/api/users/" + path + "/{id}", r -> {
            me(sv).getAsJsonArray(field).remove(profileEntry(sv, field, r.p("id")));
            return null;
        });
    }

    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");
    private static final DateTimeFormatter HELD_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    /** The request's date fields (ISO, with or without a zone) in the form the user's entries keep (UTC, no zone). */
    private static JsonObject heldDates(JsonObject body, String... fields) {
        for (String f : fields) {
            if (s(body, f).isEmpty()) continue;
            TemporalAccessor t = APP_DATE.parse(s(body, f));
            LocalDateTime at = t.isSupported(ChronoField.OFFSET_SECONDS)
                    ? OffsetDateTime.from(t).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime() : LocalDateTime.from(t);
            body.addProperty(f, at.format(HELD_DATE));
        }
        return body;
    }

    private static JsonObject profileEntry(ReplacementServer sv, String field, String id) {
        return me(sv).getAsJsonArray(field).asList().stream().map(JsonElement::getAsJsonObject).filter(eq("id", id)).findFirst()
                .orElseThrow(() -> new ReplacementServer.HttpError(404, field + " " + id + " not found"));
    }

    /** Claiming a badge records the claim (count up if claimed before) and posts a badge feed item. */
    private static JsonObject claimBadge(ReplacementServer sv, String badgeId) {
        JsonObject category = sv.all("badgeCategories").stream().filter(c -> c.getAsJsonArray("badges").asList().stream()
                .anyMatch(b -> eq("id", badgeId).test(b.getAsJsonObject()))).findFirst()
                .orElseThrow(() -> new ReplacementServer.HttpError(404, "badge " + badgeId + " not found"));
        JsonObject badge = category.getAsJsonArray("badges").asList().stream().map(JsonElement::getAsJsonObject).filter(eq("id", badgeId)).findFirst().get();
        JsonObject me = me(sv);
        JsonObject feedItem = sv.add("feed", json("id", sv.nextId(), "feedType", 2, "text", badge.get("description"), "creationTime", now(),
                "senderId", me.get("id"), "senderName", fullName(me), "currentRole", me.get("currentRole"), "profileImageUrl", me.get("profileImageUrl"),
                "targetId", me.get("id"), "targetType", 4, "targetName", fullName(me), "badgeId", badge.get("id"), "badgeName", badge.get("name"),
                "imageUrl", badge.get("badgeImageUrl"), "likeCount", 0, "commentCount", 0, "isLiked", false, "isFlaggedInappropriate", false,
                "badgeCount", 1, "groups", new JsonArray(), "media", new JsonArray(), "mentionIds", new JsonArray()));
        List<JsonObject> before = sv.where("claimedBadges", b -> eq("badgeId", badgeId).test(b) && eq("userId", s(me, "id")).test(b));
        JsonObject claim = before.isEmpty() ? sv.add("claimedBadges", json("id", sv.nextId(), "userId", me.get("id"), "badgeId", badge.get("id"),
                "categoryId", category.get("id"), "claimCount", 0)) : before.get(0);
        claim.addProperty("claimCount", claim.get("claimCount").getAsInt() + 1);
        claim.addProperty("claimDate", now());
        claim.add("feedItemId", feedItem.get("id"));
        claim.addProperty("isRead", false);
        claim.add("expiryDate", badge.get("expirationPeriod"));
        feedItem.add("claimCount", claim.get("claimCount"));
        return claim;
    }

    private static String parentName(ReplacementServer sv, String type, JsonObject e) {
        return switch (type) {
            case "2" -> s(sv.find("divisions", "id", s(e, "divisionId")), "name");
            case "3" -> s(sv.find("hospitals", "id", s(e, "hospitalId")), "name");
            default -> null;
        };
    }

    private static JsonObject withHospitals(ReplacementServer sv, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("isFavorited", !sv.where("groups", g -> s(g, "entityType").equals("1") && s(g, "entityId").equals(s(d, "id"))).isEmpty());
        out.add("hospital", array(sv.where("hospitals", eq("divisionId", s(d, "id"))).stream().map(h -> withUnits(sv, h)).collect(Collectors.toList())));
        return out;
    }

    private static JsonObject withUnits(ReplacementServer sv, JsonObject h) {
        JsonObject out = h.deepCopy();
        out.add("unit", array(sv.where("units", eq("hospitalId", s(h, "id")))));
        return out;
    }
}
