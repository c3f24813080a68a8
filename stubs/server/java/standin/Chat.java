// Stand-in server: the chatbot WebSocket conversation and the Adaptive Cards that Scout answers with.
package standin;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static standin.StandInServer.*;

/**
 * One chatbot conversation. Frames in: {"RequestType":"runscenario"|"message","Payload":...}; frames out:
 * {"text":..., "attachments":[{"content": card}]}, each card built from what the member submitted.
 */
final class Chat extends WebSocketListener {
    static final String ELIGIBILITY = "StartEligibilityScenario", LISTENS = "StartDalredorListensScenario";
    private final StandInServer server;
    private final JsonObject member;
    private final String user;
    private String scenario, step;
    private int score;

    /** member and user come from the bearer id token of the upgrade request; both are null without one. */
    Chat(StandInServer server, JsonObject member, String user) {
        this.server = server;
        this.member = member;
        this.user = user;
    }

    @Override public void onMessage(WebSocket ws, String text) {
        synchronized (server) {
            try {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String type = s(frame, "RequestType"), payload = s(frame, "Payload");
                if (type.equals("runscenario")) start(ws, payload);
                else if (type.equals("message") && scenario != null) answer(ws, JsonParser.parseString(payload).getAsJsonObject());
                else reply(ws, "Please start a conversation first.", null);
            } catch (RuntimeException e) {
                reply(ws, "Sorry, I couldn't read that message.", null);
            }
        }
    }

    @Override public void onOpen(WebSocket ws, Response response) {
        synchronized (server) { server.chats.add(ws); }
    }

    @Override public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(code, reason);
    }

    @Override public void onClosed(WebSocket ws, int code, String reason) {
        synchronized (server) { server.chats.remove(ws); }
    }

    @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
        synchronized (server) { server.chats.remove(ws); }
    }

    private void start(WebSocket ws, String method) {
        if (method.equals(LISTENS) && member == null) {
            reply(ws, "Please sign in to take the Dalredor Listens survey.", null);
            ws.close(1008, "authentication required");
        } else if (method.equals(LISTENS)) {
            scenario = method;
            step = "score";
            reply(ws, null, scoreCard());
        } else if (method.equals(ELIGIBILITY)) {
            scenario = method;
            reply(ws, "Hi, I'm Scout. I can check a member's coverage.", eligibilityForm());
        } else {
            reply(ws, "Sorry, I can't start " + method + ".", null);
        }
    }

    private void answer(WebSocket ws, JsonObject in) {
        if (scenario.equals(ELIGIBILITY)) {
            String id = s(in, "subscriberId").trim(), zip = s(in, "zipCode").replaceAll("\\D", "");
            LocalDate dob = date(s(in, "dateOfBirth"));
            if (s(in, "step").equals("restart")) {
                reply(ws, null, eligibilityForm());
            } else if (id.isEmpty() || dob == null || zip.length() < 5) {
                reply(ws, "Please enter the member ID, the date of birth as MM/DD/YYYY and a 5-digit ZIP code.", eligibilityForm());
            } else {
                server.members().stream().filter(m -> key(m) != -55 && m.has("dateOfBirth") && LocalDate.parse(s(m, "dateOfBirth")).equals(dob)
                        && (id.equalsIgnoreCase(s(m, "subscriberId")) || id.equalsIgnoreCase(s(m, "prefix") + s(m, "subscriberId")))
                        && m.getAsJsonArray("addresses").asList().stream().anyMatch(a -> s(a.getAsJsonObject(), "zipCode").startsWith(zip.substring(0, 5))))
                        .findFirst().ifPresentOrElse(m -> reply(ws, null, coverageCard(m)), () -> reply(ws, "I couldn't find coverage for member ID "
                                + id + " born " + dob.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + " in ZIP code " + zip.substring(0, 5)
                                + ". Please check and try again.", eligibilityForm()));
            }
        } else if ("score".equals(step)) {
            Integer value = number(s(in, "score"));
            if (value == null || value < 0 || value > 10) {
                reply(ws, "Please enter a whole number from 0 to 10.", scoreCard());
                return;
            }
            score = value;
            step = "comments";
            String ask = value >= 9 ? "Great to hear! What do you like most about your " + medicalPlan(member) + " plan?"
                    : value >= 7 ? "Thanks! What would make it a 10?" : "We're sorry to hear that. What could we do better?";
            reply(ws, null, card(text("You rated us " + value + " out of 10.", "ChatbotTitle"), text(ask, "ChatbotBody"),
                    input("Input.Text", "comments", "Your comments", "isMultiline", true, "maxLength", 500),
                    submit("Send feedback", "comments", "ChatbotButtonPrimary")));
        } else if ("comments".equals(step)) {
            JsonObject account = server.account(user);
            if (account != null) {
                if (!account.has("feedback")) account.add("feedback", new JsonArray());
                account.getAsJsonArray("feedback").add(obj("memberKey", key(member), "score", score,
                        "comments", s(in, "comments").trim(), "at", Instant.now().toString()));
            }
            step = "done";
            reply(ws, null, card(text("Thank you, " + first(member) + "!", "ChatbotTitle"), text("We received your rating of " + score
                    + (s(in, "comments").isBlank() ? "" : " and your comments") + ". Dalredor Listens shares every answer with the teams who run your plan.", "ChatbotBody")));
        } else {
            reply(ws, "This survey is complete. Thanks again!", null);
        }
    }

    private JsonObject scoreCard() {
        return card(text("Dalredor Listens", "ChatbotTitle"),
                text("Hi " + first(member) + ", how likely are you to recommend Dalredor to a friend or colleague?", "ChatbotBody"),
                input("Input.Number", "score", "0 to 10", "min", 0, "max", 10), submit("Next", "score", "ChatbotButtonPrimary"));
    }

    private static JsonObject eligibilityForm() {
        return card(text("Check eligibility", "ChatbotTitle"),
                text("Enter the member ID from the ID card, the member's date of birth and ZIP code.", "ChatbotBody"),
                input("Input.Text", "subscriberId", "Member ID", "maxLength", 12), input("Input.Date", "dateOfBirth", "MM/DD/YYYY"),
                input("Input.Number", "zipCode", "ZIP code"), submit("Check coverage", "eligibility", "ChatbotButtonPrimary"));
    }

    private JsonObject coverageCard(JsonObject m) {
        LocalDate today = LocalDate.now(PACIFIC), from = LocalDateTime.parse(s(m, "startDate")).toLocalDate(),
                to = LocalDateTime.parse(s(m, "termDate")).toLocalDate();
        String status = from.isAfter(today) ? "starts " + day(from) : to.isBefore(today) ? "ended " + day(to)
                : "is active" + (to.getYear() == 9999 ? "" : " through " + day(to));
        JsonObject group = server.plan(m).getAsJsonObject("group"), again = submit("Check another member", "restart", "ChatbotButtonSecondary");
        again.getAsJsonObject("data").addProperty("onSubmit", "button");
        return card(text("Coverage found", "ChatbotTitle"), text(first(m) + " " + name(m, "last")
                        + ", member ID " + s(m, "prefix") + s(m, "subscriberId") + "-" + s(m, "suffix"), "ChatbotBody"),
                text(medicalPlan(m) + " with " + s(group, "name") + " (group " + s(group, "id") + ")", "ChatbotBody"),
                text("Coverage " + status + ".", "ChatbotBody"), again);
    }

    private String medicalPlan(JsonObject m) {
        return s(server.plan(m).getAsJsonObject("planName"), "medical");
    }

    /** Scout customerservice/open: whether customer service is open now, its hours and phone, and a scout:// link into the chatbot. */
    static JsonObject customerServiceCard(JsonObject m, JsonObject cs) {
        ZonedDateTime now = ZonedDateTime.now(PACIFIC);
        JsonObject hours = cs.getAsJsonObject("hours"), today = hours.getAsJsonObject(now.getDayOfWeek().getValue() >= 6 ? "weekend" : "weekdays");
        LocalTime end = LocalTime.parse(s(today, "end"));
        boolean open = today.get("isOpen").getAsBoolean() && !now.toLocalTime().isBefore(LocalTime.parse(s(today, "start")))
                && (now.toLocalTime().isBefore(end) || end.equals(LocalTime.of(23, 59)));
        JsonObject chat = obj("type", "Action.OpenUrl", "title", "Chat with Scout", "url", "scout://" + ELIGIBILITY + "?authenticated=false",
                "style", "ChatbotButtonPrimary");
        JsonObject card = card(text("Need help, " + first(m) + "?", "ChatbotTitle"),
                text(open ? "Customer service is open now until " + hour(end) + " Pacific time." : "Customer service is closed right now.", "ChatbotBody"),
                text("Weekdays " + range(hours.getAsJsonObject("weekdays")) + ", weekends " + range(hours.getAsJsonObject("weekend"))
                        + " Pacific time. Call " + s(cs, "phoneNumber") + ".", "ChatbotBody"), chat);
        card.add("selectAction", chat.deepCopy());
        return card;
    }

    /** Scout message: a greeting with the virtual care and nurse line of the member's plan. */
    static JsonObject messageOfTheDayCard(JsonObject m, JsonObject plan, JsonObject catalog) {
        int h = LocalTime.now(PACIFIC).getHour();
        List<String> services = plan.getAsJsonArray("virtualCare").asList().stream().map(id -> catalog.getAsJsonObject(id.getAsString()))
                .filter(x -> !s(x, "category").equals("Dashboard")).map(x -> s(x, "name")).distinct().limit(3).toList();
        JsonObject nurse = plan.getAsJsonObject("nurseLine"), card = card(
                text((h < 12 ? "Good morning, " : h < 18 ? "Good afternoon, " : "Good evening, ") + first(m), "ChatbotTitle"),
                text(services.isEmpty() ? "Find care, ID cards and claims for your plan in MyCare." : "Your " + s(plan.getAsJsonObject("planName"),
                        "medical") + " plan includes virtual care with " + String.join(", ", services) + ".", "ChatbotBody"));
        if (nurse != null) {
            card.getAsJsonArray("body").add(text("Questions after hours? Call the " + s(nurse, "hotlineLabel") + " at " + s(nurse, "phoneNumber") + ".", "ChatbotBody"));
        }
        return card;
    }

    // ---- frames and cards ----

    private void reply(WebSocket ws, String message, JsonObject card) {
        JsonObject frame = obj("type", "message", "attachments",
                card == null ? List.of() : List.of(obj("contentType", "application/vnd.microsoft.card.adaptive", "content", card)));
        if (message != null) frame.addProperty("text", message);
        ws.send(GSON.toJson(frame));
    }

    /** An Adaptive Card 1.1; items whose type starts with "Action." become its actions, the rest its body. */
    static JsonObject card(JsonObject... items) {
        JsonArray body = new JsonArray(), actions = new JsonArray();
        for (JsonObject item : items) (s(item, "type").startsWith("Action.") ? actions : body).add(item);
        return obj("type", "AdaptiveCard", "version", "1.1", "body", body, "actions", actions);
    }

    static JsonObject text(String text, String style) {
        return obj("type", "TextBlock", "text", text, "wrap", true, "style", style);
    }

    private static JsonObject input(String type, String id, String placeholder, Object... more) {
        JsonObject o = obj("type", type, "id", id, "placeholder", placeholder);
        obj(more).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static JsonObject submit(String title, String step, String style) {
        return obj("type", "Action.Submit", "title", title, "style", style, "data", obj("step", step, "onSubmit", "default", "showInputFields", true));
    }

    /** A date as the app may send it: MM/DD/YYYY (masked input), MMDDYYYY (unmasked) or ISO; null when none fits. */
    static LocalDate date(String value) {
        for (String pattern : List.of("MM/dd/yyyy", "M/d/yyyy", "MMddyyyy", "yyyy-MM-dd")) {
            try {
                return LocalDate.parse(value.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                // not this form
            }
        }
        return null;
    }

    private static Integer number(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            return d == Math.rint(d) ? (int) d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String range(JsonObject day) {
        return day.get("isOpen").getAsBoolean() ? hour(LocalTime.parse(s(day, "start"))) + " to " + hour(LocalTime.parse(s(day, "end"))) : "closed";
    }

    private static String hour(LocalTime t) {
        return t.equals(LocalTime.of(23, 59)) ? "midnight" : t.format(DateTimeFormatter.ofPattern(t.getMinute() == 0 ? "h a" : "h:mm a", Locale.US));
    }

    private static String day(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
    }

    private static String first(JsonObject m) {
        return name(m, "first");
    }
}
