// Replacement for the app's sign-in provider (OAuth/OpenID for AppAuth: authorize, token,
// end-session, revoke, discovery), the demo and impersonation tokens, the system-status API, the
// analytics sink and the media blob host; part of the replacement server used for tests and the
// start command.
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import static stubserver.ReplacementServer.dto;
import static stubserver.ReplacementServer.eq;
import static stubserver.ReplacementServer.json;
import static stubserver.ReplacementServer.s;

/**
 * Registers HTTP handlers on the given server for OpenID discovery, an authorization-code flow
 * with PKCE, refresh, revocation and logout, plus demo and impersonation grants, status lookup,
 * event intake and blob serving, all keeping their records in the server's named lists;
 * checkSession then checks API calls against the tokens and impersonations those handlers stored.
 */
final class SignInRoutes {
    private SignInRoutes() { }

    /** A 1x1 grey PNG served for seeded image names that were never uploaded. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    static void register(ReplacementServer sv) {
        sv.on("GET", "/.well-known/openid-configuration", r -> json("issuer", sv.baseUrl(),
                "authorization_endpoint", sv.baseUrl() + "/oauth/authorize", "token_endpoint", sv.baseUrl() + "/oauth/token",
                "end_session_endpoint", sv.baseUrl() + "/oauth/logout", "revocation_endpoint", sv.baseUrl() + "/oauth/revoke",
                "jwks_uri", sv.baseUrl() + "/oauth/jwks", "response_types_supported", new String[] {"code"},
                "subject_types_supported", new String[] {"public"}, "id_token_signing_alg_values_supported", new String[] {"none"},
                "grant_types_supported", new String[] {"authorization_code", "refresh_token"},
                "code_challenge_methods_supported", new String[] {"S256", "plain"}));
        // No browser: the signed-in user of the seed is taken as authenticated, and the reply is the
        // redirect to the app's redirect URI with a code (and the state it was given).
        sv.on("GET", "/oauth/authorize", r -> {
            // A wrong response_type with a usable redirect_uri gets a bare 400 here, whereas OAuth
            // 2.0 sends the error back to the redirect URI as error=unsupported_response_type.
            if (!"code".equals(r.q("response_type")) || r.q("redirect_uri") == null || r.q("client_id") == null) {
                throw new ReplacementServer.HttpError(400, "invalid_request");
            }
            String code = UUID.randomUUID().toString();
            sv.add("authCodes", json("code", code, "clientId", r.q("client_id"), "redirectUri", r.q("redirect_uri"),
                    "challenge", r.q("code_challenge"), "method", r.q("code_challenge_method")));
            String sep = r.q("redirect_uri").contains("?") ? "&" : "?";
            String location = r.q("redirect_uri") + sep + "code=" + code + (r.q("state") == null ? "" : "&state=" + enc(r.q("state")));
            return new ReplacementServer.Reply(302, null, new byte[0], Map.of("Location", location));
        });
        sv.on("POST", "/oauth/token", r -> {
            String grant = r.q("grant_type");
            if ("authorization_code".equals(grant)) {
                JsonObject code = sv.where("authCodes", eq("code", r.q("code"))).stream().findFirst().orElseThrow(() -> tokenError("invalid_grant"));
                sv.remove("authCodes", eq("code", r.q("code")));
                if (!s(code, "redirectUri").equals(r.q("redirect_uri")) || (r.q("client_id") != null && !s(code, "clientId").equals(r.q("client_id")))) {
                    throw tokenError("invalid_grant");
                }
                if (!s(code, "challenge").isEmpty() && !s(code, "challenge").equals(pkce(r.q("code_verifier"), s(code, "method")))) {
                    throw tokenError("invalid_grant");
                }
                return issue(sv, s(code, "clientId"));
            }
            if ("refresh_token".equals(grant)) {
                JsonObject t = sv.where("tokens", eq("refresh_token", r.q("refresh_token"))).stream().findFirst().orElseThrow(() -> tokenError("invalid_grant"));
                sv.remove("tokens", eq("refresh_token", r.q("refresh_token")));
                return issue(sv, s(t, "clientId"));
            }
            throw tokenError("unsupported_grant_type");
        });
        sv.on("POST", "/oauth/revoke", r -> {
            String token = r.q("token");
            sv.remove("tokens", t -> s(t, "access_token").equals(token) || s(t, "refresh_token").equals(token));
            return null;
        });
        sv.on("GET", "/oauth/logout", r -> {
            // Every stored token is dropped, not only the caller's, and post_logout_redirect_uri
            // is followed without the check against registered URIs that OpenID Connect logout
            // requires.
            sv.remove("tokens", t -> true);
            String back = r.q("post_logout_redirect_uri");
            if (back == null) return json("signedOut", true);
            return new ReplacementServer.Reply(302, null, new byte[0], Map.of("Location",
                    back + (r.q("state") == null ? "" : (back.contains("?") ? "&" : "?") + "state=" + enc(r.q("state")))));
        });

        // demo mode: a token only for the right PIN
        sv.on("GET", "/api/token/demo", r -> {
            if (!s(sv.obj("demo"), "pin").equals(r.q("pin"))) throw new ReplacementServer.HttpError(401, "Invalid PIN");
            String token = "demo-" + UUID.randomUUID();
            sv.add("tokens", json("access_token", token, "clientId", "demoModeId", "demo", true));
            return dto(json("demoAccessToken", token));
        });
        // impersonation: a secret for a known user number only
        sv.on("GET", "/api/Token/impersonate", r -> {
            JsonObject person = sv.where("people", eq("emp34", r.q("emp34"))).stream().findFirst()
                    .orElseThrow(() -> new ReplacementServer.HttpError(404, "Unknown user " + r.q("emp34")));
            String secret = UUID.randomUUID().toString();
            sv.add("impersonations", json("emp34", person.get("emp34"), "secret", secret));
            return dto(json("emp34", person.get("emp34"), "secret", secret));
        });

        sv.on("GET", "/SystemStatus/Status/GetStatus/{id}", r -> {
            JsonObject st = sv.where("systemStatus", eq("applicationName", r.p("id"))).stream().findFirst()
                    .orElseThrow(() -> new ReplacementServer.HttpError(404, "Unknown application " + r.p("id")));
            return st;
        });
        sv.on("POST", "/api/Events", r -> {
            if (r.header("X-API-KEY") == null) throw new ReplacementServer.HttpError(401, "X-API-KEY missing");
            r.json().getAsJsonArray().forEach(sv.list("analyticsEvents")::add);
            return null;
        });

        sv.on("GET", "/api/storage/blob/{container}/{name}", r -> {
            byte[] stored = sv.blobs.get(r.p("container") + "/" + r.p("name"));
            if (stored != null) return new ReplacementServer.Reply(200, mime(r.p("name")), stored, Map.of());
            // a seeded badge image (.svg): a plain solid circle
            if (!sv.where("seedImages", eq("name", r.p("name"))).isEmpty() && r.p("name").endsWith(".svg")) return new ReplacementServer.Reply(200, "image/svg+xml",
                    "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"64\"><circle cx=\"32\" cy=\"32\" r=\"30\" fill=\"#2E7D32\"/></svg>".getBytes(StandardCharsets.UTF_8), Map.of());
            if (!sv.where("seedImages", eq("name", r.p("name"))).isEmpty()) return new ReplacementServer.Reply(200, "image/png", PLACEHOLDER_PNG, Map.of());
            throw new ReplacementServer.HttpError(404, "no blob " + r.p("name"));
        });
    }

    /**
     * The Timpani API serves signed-in sessions only: a bearer token this provider issued and has not
     * revoked or ended is refused with 401. A call made on a colleague's behalf (the Impersonate and
     * ImpersonationSecret headers) needs the secret granted for that user number (401 otherwise) and
     * is counted on that impersonation ("calls").
     */
    static void checkSession(ReplacementServer sv, ReplacementServer.Req r) {
        if (!r.path.toLowerCase().startsWith("/timpani/api/")) return;
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer", "").trim();
        if (!token.isEmpty() && sv.where("tokens", t -> s(t, "access_token").equals(token)).isEmpty()) {
            throw new ReplacementServer.HttpError(401, "Session ended");
        }
        String emp34 = r.header("Impersonate");
        if (emp34 == null) return;
        JsonObject granted = sv.where("impersonations", i -> s(i, "emp34").equals(emp34) && s(i, "secret").equals(r.header("ImpersonationSecret")))
                .stream().findFirst().orElseThrow(() -> new ReplacementServer.HttpError(401, "No impersonation of " + emp34));
        granted.addProperty("calls", granted.has("calls") ? granted.get("calls").getAsInt() + 1 : 1);
    }

    private static ReplacementServer.HttpError tokenError(String code) { return new ReplacementServer.HttpError(400, code); }

    private static JsonObject issue(ReplacementServer sv, String clientId) {
        JsonObject t = json("access_token", UUID.randomUUID().toString(), "refresh_token", UUID.randomUUID().toString(), "clientId", clientId);
        sv.add("tokens", t);
        // No id_token is returned, unlike an OpenID Connect token reply, and the advertised
        // 3600-second expiry is never enforced, since nothing here checks a token's age.
        return json("access_token", t.get("access_token"), "token_type", "Bearer", "expires_in", 3600, "refresh_token", t.get("refresh_token"));
    }

    private static String pkce(String verifier, String method) throws Exception {
        if (verifier == null) return null;
        if ("plain".equals(method)) return verifier;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }

    private static String enc(String v) { return java.net.URLEncoder.encode(v, StandardCharsets.UTF_8); }

    private static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/octet-stream";
    }
}
