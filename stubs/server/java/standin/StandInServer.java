// Stand-in server: the health plan's backend, sign-in service, Scout microservice and chatbot WebSocket, for tests only.
package standin;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.*;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import okhttp3.*;
import okhttp3.mockwebserver.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the endpoints of CONTRACT.md from data.json, checking what the app sends and storing what it changes.
 * Start with {@link #start()}; the methods at the end are for tests.
 */
public final class StandInServer implements Closeable {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId PACIFIC = ZoneId.of("America/Los_Angeles");
    private static final long TOKEN_SECONDS = 3600, CODE_SECONDS = 300, DELETE_CONFIRM_SECONDS = 900;
    private static final List<String> PLAN_FIELDS = List.of("uniqueIdentifier", "subscriberId", "group", "memberName",
            "addresses", "phoneNumbers", "planName", "prefix", "suffix", "lineOfBusiness", "brandLob", "startDate", "termDate",
            "isHmo", "showKinwellAd", "enableFindCareDefaultSort", "allowedServices", "eligibilityStartDate", "eligibilityTermDate");
    private static final List<String> AUTHORIZE_PARAMS = List.of("response_type", "client_id", "redirect_uri",
            "code_challenge", "code_challenge_method", "state", "nonce", "scope", "audience");
    private static final List<String> REL_FLAGS = List.of("isRaceOther", "isRaceIDontKnow", "isRacePreferNotToAnswer", "isLanguagePreferNotToAnswer");

    /** A signed-in session: its tokens, and the member keys it verified for plan registration. */
    static final class Session {
        final String user, client, scope;
        String access, id, refresh;
        long accessExpiresAt;
        final Set<Long> verified = new HashSet<>();
        Session(String user, String client, String scope) { this.user = user; this.client = client; this.scope = scope; }
    }

    private final MockWebServer web = new MockWebServer();
    private final PrivateKey key;
    private final X509Certificate cert;
    private final String base;
    private final JsonObject data, config;
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The open chatbot conversations (Chat adds and removes itself). */
    final Set<WebSocket> chats = new HashSet<>();
    /** When set, the configuration's signature no longer matches its data, as if tampered with in transit. */
    public volatile boolean tamperConfigSignature;

    /** Loads key, certificate and data.json from -Dstandin.dir (default stubs/server) and listens on 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return new StandInServer(Paths.get(System.getProperty("standin.dir", "stubs/server")));
    }

    private StandInServer(Path dir) throws IOException {
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pem(dir.resolve("server-key.pem"))));
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem(dir.resolve("server-cert.pem"))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        web.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return handle(request); }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + web.getPort() + "/";
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json")).replace("{base}", base)
                .replace("{ws}", "ws://127.0.0.1:" + web.getPort() + "/").replace("{host}", "127.0.0.1")
                .replace("{pin}", "sha256/" + b64(sha256(cert.getPublicKey().getEncoded())))).getAsJsonObject();
        config = data.remove("config").getAsJsonObject();
    }

    private synchronized MockResponse handle(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath(), route = r.getMethod() + " " + path;
        try {
            switch (route) {
                case "GET /mobile/api/config/android/mycare/prod": return signedConfig();
                case "POST /sso/token": case "POST /sso/oauth2/default/v1/token": return ropToken(r);
                case "GET /authorize": return authorize(query(r.getRequestUrl()));
                case "POST /authorize/login": return authorizeLogin(form(r));
                case "POST /oauth/token": return pkceToken(form(r));
                case "GET /v2/logout": return logout(r.getRequestUrl());
                case "GET /chatbot": return chatbot(r);
            }
            if (path.startsWith("/api/")) return api(r, r.getMethod() + " " + path.substring(5));
            if (route.startsWith("POST /scout/")) return scout(r, path.substring(7));
            if (path.startsWith("/web/")) return html(200, "<h1>" + esc(path.substring(5)) + "</h1>");
            return oauth(404, "not_found", route);
        } catch (RuntimeException e) {
            return oauth(400, "invalid_request", String.valueOf(e.getMessage()));
        }
    }

    // ---- configuration (CONTRACT §1) ----

    private MockResponse signedConfig() {
        JsonObject c = config.deepCopy();
        if (!c.has("signingTimestamp")) {
            c.addProperty("signingTimestamp", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(Instant.now()));
        }
        byte[] bytes = GSON.toJson(c).getBytes(UTF_8), signature = sign(bytes);
        if (tamperConfigSignature) signature[signature.length / 2] ^= 1;
        return json(200, obj("data", b64(bytes), "signature", b64(signature)));
    }

    // ---- sign-in service (CONTRACT §2) ----

    private MockResponse ropToken(RecordedRequest r) {
        Map<String, String> f = form(r);
        JsonObject client = basicClient(r.getHeader("Authorization"));
        String grant = f.get("grant_type");
        if (client == null) return oauth(401, "invalid_client", null);
        if (!contains(client.get("grants"), grant)) return oauth(400, "unauthorized_client", grant);
        if (grant.equals("refresh_token")) return refresh(f.get("refresh_token"), s(client, "id"));
        if (!String.valueOf(f.get("scope")).contains("openid")) return oauth(400, "invalid_scope", null);
        JsonObject account = signIn(f.get("username"), f.get("password"));
        if (account == null) return oauth(400, "invalid_grant", "Wrong user name or password.");
        return tokenResponse(issue(account, s(client, "id"), f.get("scope"), null));
    }

    private MockResponse authorize(Map<String, String> q) {
        String problem = authorizeProblem(q);
        if (problem != null) return html(400, "<p>Invalid request: " + esc(problem) + "</p>");
        if ("none".equals(q.get("prompt"))) return redirect(q, "error", "login_required");
        StringBuilder page = new StringBuilder("<h1>Sign in to Dalredor</h1><form method=\"post\" action=\"/authorize/login\">"
                + "<input name=\"username\" value=\"" + esc(q.getOrDefault("login_hint", "")) + "\"><input name=\"password\" type=\"password\">");
        for (String p : AUTHORIZE_PARAMS) {
            if (q.containsKey(p)) page.append("<input type=\"hidden\" name=\"").append(p).append("\" value=\"").append(esc(q.get(p))).append("\">");
        }
        return html(200, page.append("<button type=\"submit\">Sign in</button></form>").toString());
    }

    private MockResponse authorizeLogin(Map<String, String> f) {
        String problem = authorizeProblem(f);
        if (problem != null) return html(400, "<p>Invalid request: " + esc(problem) + "</p>");
        JsonObject account = signIn(f.get("username"), f.get("password"));
        if (account == null) return redirect(f, "error", "access_denied");
        if (f.get("scope").contains("delete:profile")) account.addProperty("deleteConfirmedAt", now());
        String code = token();
        codes.put(code, obj("client", f.get("client_id"), "redirect", f.get("redirect_uri"), "challenge", f.get("code_challenge"),
                "user", s(account, "username"), "scope", f.get("scope"), "nonce", f.get("nonce"), "at", now()));
        return redirect(f, "code", code);
    }

    /** What is wrong with an authorize request: public client, registered redirect URI, S256 PKCE, state, scope, audience. */
    private String authorizeProblem(Map<String, String> q) {
        JsonObject client = client(q.get("client_id"));
        if (client == null || !contains(client.get("grants"), "authorization_code")) return "unknown client_id";
        if (!contains(client.get("redirectUris"), q.get("redirect_uri"))) return "redirect_uri is not registered";
        if (!"code".equals(q.get("response_type"))) return "response_type must be code";
        if (!"S256".equals(q.get("code_challenge_method")) || blank(q.get("code_challenge"))) return "an S256 code_challenge is required";
        if (blank(q.get("state"))) return "state is required";
        if (!String.valueOf(q.get("scope")).contains("openid")) return "scope must include openid";
        return client.has("audience") && !s(client, "audience").equals(q.get("audience")) ? "unknown audience" : null;
    }

    private MockResponse pkceToken(Map<String, String> f) {
        JsonObject client = client(f.get("client_id"));
        String grant = f.get("grant_type"), verifier = f.getOrDefault("code_verifier", "");
        if (client == null || client.has("secret")) return oauth(401, "invalid_client", null);
        if (!contains(client.get("grants"), grant)) return oauth(400, "unauthorized_client", grant);
        if (grant.equals("refresh_token")) return refresh(f.get("refresh_token"), s(client, "id"));
        JsonObject c = codes.remove(String.valueOf(f.get("code")));
        if (c == null || now() - c.get("at").getAsLong() > CODE_SECONDS || !s(c, "client").equals(f.get("client_id"))
                || !s(c, "redirect").equals(f.get("redirect_uri")) || verifier.length() < 43 || verifier.length() > 128
                || !b64url(sha256(verifier.getBytes(UTF_8))).equals(s(c, "challenge")) || account(s(c, "user")) == null) {
            return oauth(400, "invalid_grant", "Unknown, used or expired code, or wrong code_verifier.");
        }
        return tokenResponse(issue(account(s(c, "user")), s(client, "id"), s(c, "scope"), s(c, "nonce")));
    }

    private MockResponse refresh(String refreshToken, String clientId) {
        Session s = tokens.get(String.valueOf(refreshToken));
        if (s == null || !refreshToken.equals(s.refresh) || !s.client.equals(clientId) || account(s.user) == null) {
            return oauth(400, "invalid_grant", "Unknown or revoked refresh token.");
        }
        renew(s, null);
        return tokenResponse(s);
    }

    private MockResponse logout(HttpUrl url) {
        String hint = url.queryParameter("id_token_hint"), back = url.queryParameter("post_logout_redirect_uri");
        Session s = hint == null ? null : tokens.get(hint);
        if (hint != null && (s == null || !hint.equals(s.id))) return html(400, "<p>Unknown id_token_hint.</p>");
        if (back != null && data.getAsJsonArray("clients").asList().stream().noneMatch(c -> contains(c.getAsJsonObject().get("redirectUris"), back))) {
            return html(400, "<p>post_logout_redirect_uri is not registered.</p>");
        }
        tokens.values().removeIf(x -> x == s);
        return back == null ? html(200, "<p>You are signed out.</p>") : new MockResponse().setResponseCode(302).setHeader("Location", back);
    }

    private Session issue(JsonObject account, String clientId, String scope, String nonce) {
        Session s = new Session(s(account, "username"), clientId, scope);
        tokens.put(s.refresh = token(), s);
        renew(s, nonce);
        return s;
    }

    /** New access token and id token (a JWT signed with the server key); the refresh token stays. */
    private void renew(Session s, String nonce) {
        tokens.remove(String.valueOf(s.access));
        tokens.remove(String.valueOf(s.id));
        s.accessExpiresAt = now() + TOKEN_SECONDS;
        JsonObject claims = obj("iss", base, "sub", s.user, "aud", s.client, "email", s(account(s.user), "email"),
                "iat", now(), "exp", s.accessExpiresAt, "jti", token());
        if (nonce != null) claims.addProperty("nonce", nonce);
        String signed = b64url(GSON.toJson(obj("alg", "RS256", "typ", "JWT")).getBytes(UTF_8)) + "." + b64url(GSON.toJson(claims).getBytes(UTF_8));
        tokens.put(s.id = signed + "." + b64url(sign(signed.getBytes(UTF_8))), s);
        tokens.put(s.access = token(), s);
    }

    private MockResponse tokenResponse(Session s) {
        return json(200, obj("access_token", s.access, "id_token", s.id, "refresh_token", s.refresh, "token_type", "Bearer",
                "expires_in", s.accessExpiresAt - now(), "scope", s.scope));
    }

    /** The session of a live access token in an "Authorization: Bearer" header, else null. */
    private Session bearer(String header) {
        String t = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        Session s = tokens.get(t);
        return s != null && t.equals(s.access) && s.accessExpiresAt > now() && account(s.user) != null ? s : null;
    }

    // ---- backend REST (CONTRACT §3) ----

    private MockResponse api(RecordedRequest r, String route) {
        if (route.matches("POST accountManagement/member/(emailRecovery|getEmailBySSN|getEmailByMemberInfo)")) {
            return recoverEmail(route.substring(route.lastIndexOf('/') + 1), body(r));
        }
        Session s = bearer(r.getHeader("Authorization"));
        if (s == null) return oauth(401, "invalid_token", "Missing, unknown or expired access token.");
        JsonObject account = account(s.user), member = selectedMember(account);
        if (route.equals("GET v1.0/user/members")) {
            if (!s.id.equals(r.getHeader("X-OIDC-IDTOKEN"))) return oauth(401, "invalid_token", "X-OIDC-IDTOKEN");
            JsonArray plans = new JsonArray();
            for (JsonElement k : account.getAsJsonArray("memberKeys")) {
                JsonObject m = member(k.getAsLong()), plan = plan(m), p = obj("selected", m == member);
                for (String f : PLAN_FIELDS) p.add(f, m.has(f) ? m.get(f) : plan.get(f));
                plans.add(p);
            }
            return json(200, envelope(obj("members", plans, "rememberMe", account.get("rememberMe"), "emailAddress", s(account, "email"))));
        }
        if (route.equals("PATCH v1.0/user/selected")) {
            long selected = req(body(r), "memberKey").getAsLong();
            if (!contains(account.get("memberKeys"), selected)) return json(400, envelope(null));
            account.addProperty("selectedMemberKey", selected);
            return json(200, envelope(obj("selectedMemberKey", selected)));
        }
        if (route.startsWith("POST accountManagement/")) return accountManagement(route.substring(23), body(r), s, account);
        if (member == null) return json(404, envelope(null));
        JsonObject plan = plan(member);
        switch (route) {
            case "GET v2.0/plans/resources/":
                return json(200, envelope(obj("nurseLine", plan.get("nurseLine"), "planGuide", obj("url", s(plan, "planGuideUrl")),
                        "rxCarveoutProcessor", s(plan, "rxCarveoutProcessor"))));
            case "GET v1.0/VirtualCare/Services":
                JsonArray services = new JsonArray();
                for (JsonElement id : plan.getAsJsonArray("virtualCare")) {
                    JsonObject service = data.getAsJsonObject("virtualCareServices").getAsJsonObject(id.getAsString()).deepCopy();
                    service.add("id", id);
                    services.add(service);
                }
                return json(200, obj("data", obj("services", services)));
            case "GET v1.0/customerservice":
                return json(200, envelope(data.get("customerService")));
            case "GET v1.0/relsurvey":
                JsonArray household = new JsonArray();
                for (JsonObject m : household(member)) {
                    JsonObject e = obj("memberKey", key(m), "firstName", name(m, "first"),
                            "lastName", name(m, "last"), "dateOfBirth", s(m, "dateOfBirth") + "T00:00:00",
                            "subscriptionId", s(m, "subscriberId") + s(m, "suffix"), "languages", List.of(), "ethnicities", List.of(), "races", List.of());
                    REL_FLAGS.forEach(flag -> e.addProperty(flag, false));
                    if (m.has("rel")) m.getAsJsonObject("rel").entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
                    household.add(e);
                }
                return json(200, obj("data", obj("languages", rel("languages"), "races", rel("races"),
                        "memberSelection", obj("isGroupOptOut", plan.get("relGroupOptOut"), "members", household))));
            case "POST v1.0/relsurvey/savesurvey":
                return saveRelSurvey(body(r), member);
        }
        return oauth(404, "not_found", route);
    }

    /** Stores one household member's answers as {id} options, after checking every id against the survey's options. */
    private MockResponse saveRelSurvey(JsonObject b, JsonObject member) {
        long target = req(b, "targetMemberKey").getAsLong();
        JsonObject m = household(member).stream().filter(x -> key(x) == target).findFirst().orElse(null), saved = new JsonObject();
        if (m == null) return json(403, envelope(null));
        Map<String, Set<String>> known = Map.of("languages", ids(rel("languages")), "races", ids(rel("races")), "ethnicities",
                ids(rel("races").asList().stream().flatMap(x -> x.getAsJsonObject().getAsJsonArray("ethnicities").asList().stream()).toList()));
        for (String list : known.keySet()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : req(req(b, "surveyResponses").getAsJsonObject(), list).getAsJsonArray()) {
                if (!known.get(list).contains(s(e.getAsJsonObject(), "id"))) return json(400, envelope(null));
                ids.add(obj("id", s(e.getAsJsonObject(), "id")));
            }
            saved.add(list, ids);
        }
        for (String flag : REL_FLAGS) saved.addProperty(flag, req(b, flag).getAsBoolean());
        m.add("rel", saved);
        return json(200, envelope(obj("uploadStatus", "Success")));
    }

    private MockResponse accountManagement(String op, JsonObject b, Session s, JsonObject account) {
        if (!portalAndLob(b)) return ccs(400, null, "Unknown portal or lob.");
        if (!s(account, "email").equalsIgnoreCase(s(b, "userName"))) return ccs(403, null, "userName is not the signed-in account.");
        switch (op) {
            case "user/changeusername":
                String email = s(b, "newUserName");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ccs(400, null, "newUserName is not an email address.");
                if (account(email) != null && account(email) != account) return ccs(409, null, "That email is already in use.");
                account.addProperty("email", email);
                return ccs(200, obj("status", "Success"), null);
            case "user/resetpassword":
                account.addProperty("passwordResetToken", token());
                return ccs(200, obj("resetUrl", s(data, "passwordResetUrl") + "?token=" + s(account, "passwordResetToken")), null);
            case "member/getpasskeys":
                return ccs(200, account.get("passkeys"), null);
            case "member/deleteallpasskeys":
                account.add("passkeys", new JsonArray());
                return ccs(200, obj("status", "Success"), null);
            case "user/deleteRegistration":
                if (!account.has("deleteConfirmedAt") || now() - account.get("deleteConfirmedAt").getAsLong() > DELETE_CONFIRM_SECONDS) {
                    return ccs(403, null, "Sign in again with the delete:profile scope first.");
                }
                account.addProperty("deleted", true);
                tokens.values().removeIf(x -> x.user.equals(s.user));
                return ccs(200, obj("status", "Success"), null);
            case "user/verifyMemberInformation":
                JsonArray found = new JsonArray();
                for (JsonObject m : identify(b)) {
                    if (blank(s(b, "lastFourSsn")) ? !memberIdMatches(b, m) : !s(b, "lastFourSsn").equals(s(m, "ssnLast4"))) continue;
                    s.verified.add(key(m));
                    found.add(obj("memberKey", key(m), "firstName", name(m, "first"),
                            "lastName", name(m, "last"), "subscriberId", s(m, "subscriberId"),
                            "suffix", s(m, "suffix"), "groupId", groupId(m)));
                }
                return found.isEmpty() ? ccs(404, null, "No member matches that information.") : ccs(200, found, null);
            case "member/registerMember":
                long k = req(b, "memberKey").getAsLong();
                JsonObject m = member(k);
                if (!s.verified.contains(k) || !memberIdMatches(b, m) || !s(b, "groupId").equals(groupId(m))) {
                    return ccs(403, null, "Verify the member information first.");
                }
                if (owner(k) != null) return ccs(409, null, "That plan is already registered to an account.");
                account.getAsJsonArray("memberKeys").asList().removeIf(e -> e.getAsLong() == -55);
                account.getAsJsonArray("memberKeys").add(k);
                if (selectedMember(account) == null) account.addProperty("selectedMemberKey", k);
                return ccs(200, obj("status", "Success"), null);
        }
        return ccs(404, null, "Unknown operation " + op);
    }

    /** Unauthenticated: emailRecovery tells how the member can prove who they are; the other two answer the email. */
    private MockResponse recoverEmail(String op, JsonObject b) {
        if (!portalAndLob(b)) return ccs(400, null, "Unknown portal or lob.");
        for (JsonObject m : identify(b)) {
            JsonObject account = owner(key(m));
            String method = m.has("ssnLast4") ? "SSN" : "OTHERS";
            if (account == null) continue;
            if (op.equals("emailRecovery")) return ccs(200, obj("recoveryMethod", method), null);
            if (op.equals("getEmailBySSN") ? method.equals("SSN") && s(b, "lastFourSsn").equals(s(m, "ssnLast4")) : memberIdMatches(b, m)) {
                return ccs(200, obj("email", s(account, "email"), "recoveryMethod", method), null);
            }
        }
        return ccs(404, null, "We could not match that information to a registered member.");
    }

    /** Members whose first and last name, date of birth and ZIP code match the request. */
    private List<JsonObject> identify(JsonObject b) {
        LocalDate dob = Chat.date(s(b, "dateOfBirth"));
        String zip = s(b, "zipCode").length() >= 5 ? s(b, "zipCode").substring(0, 5) : "?";
        return members().stream().filter(m -> m.has("dateOfBirth") && LocalDate.parse(s(m, "dateOfBirth")).equals(dob)
                && name(m, "first").equalsIgnoreCase(s(b, "firstName").trim())
                && name(m, "last").equalsIgnoreCase(s(b, "lastName").trim())
                && m.getAsJsonArray("addresses").asList().stream().anyMatch(a -> s(a.getAsJsonObject(), "zipCode").startsWith(zip))).toList();
    }

    /** The portal and lob that BaseAccountManagementParams sends. */
    private static boolean portalAndLob(JsonObject b) {
        return "Member".equals(s(b, "portal")) && "PBC".equals(s(b, "lob"));
    }

    private static boolean memberIdMatches(JsonObject b, JsonObject m) {
        return m != null && s(b, "subscriberId").equalsIgnoreCase(s(m, "subscriberId")) && s(b, "suffix").equals(s(m, "suffix"));
    }

    private static MockResponse ccs(int code, JsonElement payload, String error) {
        return json(code, obj("statusCode", code, "data", payload, "status",
                obj("success", code == 200, "errors", error == null ? List.of() : List.of(Map.of("errorMessage", error)))));
    }

    // ---- Scout microservice (CONTRACT §4) and chatbot WebSocket (§5) ----

    private MockResponse scout(RecordedRequest r, String method) {
        if (!s(data, "scoutSubscriptionKey").equals(r.getHeader("Ocp-Apim-Subscription-Key"))) {
            return json(401, obj("statusCode", 401, "message", "Access denied due to invalid subscription key."));
        }
        Session s = bearer(r.getHeader("Authorization"));
        if (s == null && r.getHeader("Authorization") != null) return oauth(401, "invalid_token", null);
        long k = req(body(r), "memberKey").getAsLong();
        JsonObject m = k == -55 ? null : member(k);
        if (m == null || s != null && !contains(account(s.user).get("memberKeys"), k)) return json(404, obj("message", "Unknown member."));
        return switch (method) {
            case "customerservice/open" -> json(200, Chat.customerServiceCard(m, data.getAsJsonObject("customerService")));
            case "message" -> json(200, Chat.messageOfTheDayCard(m, plan(m), data.getAsJsonObject("virtualCareServices")));
            default -> json(404, obj("message", "Unknown Scout method " + method));
        };
    }

    /** Upgrades to the chatbot; a bearer id token makes the conversation the member's, any unknown token is refused. */
    private MockResponse chatbot(RecordedRequest r) {
        String auth = r.getHeader("Authorization"), t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        Session s = t == null ? null : tokens.get(t);
        if (auth != null && (s == null || account(s.user) == null)) return oauth(401, "invalid_token", null);
        boolean member = s != null && t.equals(s.id);
        return new MockResponse().withWebSocketUpgrade(new Chat(this, member ? selectedMember(account(s.user)) : null, member ? s.user : null));
    }

    // ---- data ----

    JsonObject account(String nameOrEmail) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("deleted") && (s(a, "username").equalsIgnoreCase(nameOrEmail) || s(a, "email").equalsIgnoreCase(nameOrEmail))) return a;
        }
        return null;
    }

    private JsonObject signIn(String user, String password) {
        JsonObject a = user == null ? null : account(user);
        return a != null && s(a, "password").equals(password) ? a : null;
    }

    private JsonObject owner(long memberKey) {
        return data.getAsJsonArray("accounts").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(a -> !a.has("deleted") && contains(a.get("memberKeys"), memberKey)).findFirst().orElse(null);
    }

    List<JsonObject> members() {
        return data.getAsJsonArray("members").asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    JsonObject member(long key) {
        return members().stream().filter(m -> key(m) == key).findFirst().orElse(null);
    }

    JsonObject selectedMember(JsonObject account) {
        JsonElement k = account.get("selectedMemberKey");
        return k == null || !contains(account.get("memberKeys"), k.getAsLong()) ? null : member(k.getAsLong());
    }

    JsonObject plan(JsonObject member) {
        return data.getAsJsonObject("plans").getAsJsonObject(s(member, "plan"));
    }

    /** The member and the dependents on the same subscriber ID and plan. */
    private List<JsonObject> household(JsonObject member) {
        return members().stream().filter(m -> s(m, "subscriberId").equals(s(member, "subscriberId")) && s(m, "plan").equals(s(member, "plan"))).toList();
    }

    private static Set<String> ids(Iterable<JsonElement> options) {
        Set<String> ids = new HashSet<>();
        options.forEach(o -> ids.add(s(o.getAsJsonObject(), "id")));
        return ids;
    }

    private JsonArray rel(String list) {
        return data.getAsJsonObject("relOptions").getAsJsonArray(list);
    }

    private JsonObject client(String id) {
        return data.getAsJsonArray("clients").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> s(c, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject basicClient(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), UTF_8).split(":", 2);
        JsonObject c = client(pair[0]);
        return c != null && pair.length == 2 && c.has("secret") && s(c, "secret").equals(pair[1]) ? c : null;
    }

    static long key(JsonObject member) {
        return member.getAsJsonObject("uniqueIdentifier").get("memberKey").getAsLong();
    }

    static String name(JsonObject member, String part) {
        return s(member.getAsJsonObject("memberName"), part);
    }

    private String groupId(JsonObject member) {
        return s(plan(member).getAsJsonObject("group"), "id");
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs; values that are not JsonElements go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A string member, "" when absent or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement req(JsonObject o, String k) {
        if (o.get(k) == null || o.get(k).isJsonNull()) throw new IllegalArgumentException("missing " + k);
        return o.get(k);
    }

    private static boolean contains(JsonElement array, Object value) {
        return array != null && array.getAsJsonArray().asList().stream()
                .anyMatch(e -> value instanceof Long l ? e.getAsLong() == l : e.getAsString().equals(value));
    }

    private static JsonObject envelope(JsonElement payload) {
        return obj("id", UUID.randomUUID().toString(), "data", payload, "errors", List.of());
    }

    private static JsonObject body(RecordedRequest r) {
        return JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
    }

    private static Map<String, String> form(RecordedRequest r) {
        Map<String, String> m = new HashMap<>();
        for (String p : r.getBody().readUtf8().split("&")) {
            if (p.indexOf('=') > 0) m.put(URLDecoder.decode(p.substring(0, p.indexOf('=')), UTF_8), URLDecoder.decode(p.substring(p.indexOf('=') + 1), UTF_8));
        }
        return m;
    }

    private static Map<String, String> query(HttpUrl url) {
        Map<String, String> m = new HashMap<>();
        url.queryParameterNames().forEach(n -> m.put(n, url.queryParameter(n)));
        return m;
    }

    private static MockResponse redirect(Map<String, String> q, String k, String v) {
        String uri = q.get("redirect_uri");
        return new MockResponse().setResponseCode(302).setHeader("Location", uri + (uri.contains("?") ? "&" : "?") + k + "="
                + URLEncoder.encode(v, UTF_8) + "&state=" + URLEncoder.encode(q.get("state"), UTF_8));
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(GSON.toJson(body));
    }

    private static MockResponse oauth(int code, String error, String description) {
        return json(code, description == null ? obj("error", error) : obj("error", error, "error_description", description));
    }

    private static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html><title>Dalredor stand-in</title>" + body);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static long now() { return Instant.now().getEpochSecond(); }

    private String token() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return b64url(b);
    }

    private byte[] sign(byte[] bytes) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(key);
            sig.update(bytes);
            return sig.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    private static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    private static byte[] pem(Path file) throws IOException {
        String text = Files.readString(file);
        return Base64.getMimeDecoder().decode(text.substring(text.indexOf('\n', text.indexOf("-----BEGIN")), text.indexOf("-----END")));
    }

    // ---- API for tests and the start command ----

    /** http://127.0.0.1:P/ , the value for -Dmycare.configEndpointUrl. */
    public String baseUrl() { return base; }

    /** The server's certificate as base64 DER on one line, the value for -Dmycare.configSigningCert. */
    public String certificateBase64() {
        try {
            return b64(cert.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The served configuration (URLs resolved), signed afresh on every fetch. Edit it inside synchronized (server). */
    public JsonObject config() { return config; }

    /** The live data (accounts, members, plans, ...), where the app's changes are stored. Edit it inside synchronized (server). */
    public JsonObject data() { return data; }

    /** A stored account by user name or email (a deleted one is not found); e.g. its email, selectedMemberKey, passkeys, feedback. */
    public synchronized JsonObject storedAccount(String nameOrEmail) { return account(nameOrEmail); }

    /** A stored member by member key, with its "rel" survey answers. */
    public synchronized JsonObject storedMember(long memberKey) { return member(memberKey); }

    /** Expires every access token issued so far: the next backend call gets 401 and the app must refresh. */
    public synchronized void expireAccessTokens() { tokens.values().forEach(s -> s.accessExpiresAt = 0); }

    /** Closes every open chatbot conversation with 1001 (going away), as a restart of the chatbot service does. */
    public synchronized void restartChatbot() { List.copyOf(chats).forEach(ws -> ws.close(1001, "restarting")); }

    /** Plays the browser for PKCE: opens the authorize URL the app launched, submits the sign-in form, returns the redirect. */
    public String signInAsBrowser(String authorizeUrl, String user, String password) throws IOException {
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        HttpUrl url = HttpUrl.get(authorizeUrl);
        try (Response page = http.newCall(new Request.Builder().url(url).build()).execute()) {
            if (page.code() != 200) throw new IOException("authorize answered " + page.code() + ": " + page.body().string());
        }
        FormBody.Builder form = new FormBody.Builder().add("username", user).add("password", password);
        for (String p : AUTHORIZE_PARAMS) if (url.queryParameter(p) != null) form.add(p, url.queryParameter(p));
        try (Response done = http.newCall(new Request.Builder().url(base + "authorize/login").post(form.build()).build()).execute()) {
            return done.header("Location");
        }
    }

    @Override public void close() throws IOException { web.shutdown(); }

    /** Start command: serves until killed and prints the settings that point the app at it. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("-Dmycare.configEndpointUrl=" + server.baseUrl() + " -Dmycare.configSigningCert=" + server.certificateBase64());
        Thread.currentThread().join();
    }
}
