// Replacement for the app's two scheduling backends, part of the replacement server used for tests
// and the start command: the facility scheduler "FS" (FsApi.kt, served under /fs/, the base URL
// that api/schedule/base-url hands out) and Timpani (TimpaniApi.kt, /timpani/api/..., replies
// wrapped in ResponseDto).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import static java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME;
import static stubserver.ReplacementServer.array;
import static stubserver.ReplacementServer.dto;
import static stubserver.ReplacementServer.eq;
import static stubserver.ReplacementServer.json;
import static stubserver.ReplacementServer.merge;
import static stubserver.ReplacementServer.s;

final class ScheduleRoutes {
    private ScheduleRoutes() { }

    private static final String FS = "/fs/v1/";
    private static final String TI = "/timpani/api/";

    static void register(ReplacementServer sv) {
        registerFs(sv);
        registerTimpani(sv);
    }

    /** Whether o falls on the asked day; the app asks with the time ("2025-02-07T00:00:00"), entries may carry the date alone. */
    private static boolean onDay(JsonObject o, String date) { return onDay(o, "date", date); }

    /** Whether an assignment is the signed-in FS user's (one filed without a username is the user's own). */
    private static boolean mine(ReplacementServer sv, JsonObject a) {
        return s(a, "username").isEmpty() || s(a, "username").equals(s(sv.obj("fsProfile"), "username"));
    }

    /** A copy of a seed entry with its dayOffset turned into a date from today. */
    private static JsonObject dated(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("date", LocalDate.now().plusDays(o.get("dayOffset").getAsLong()).toString());
        return c;
    }

    private static void registerFs(ReplacementServer sv) {
        sv.on("GET", FS + "profiles", r -> sv.obj("fsProfile"));
        sv.on("GET", FS + "schedules", r -> array(sv.all("fsSchedules").stream().map(sch -> {
            JsonObject out = sch.deepCopy();
            // a schedule's events are the user's own assignments inside its dates, a "Need" event ("n Needs") on each day
            // with open needs (the calendar day's hasNeeds, which makes the day view load the day's open needs), and the user's requests and unavailabilities
            List<JsonObject> events = sv.where("fsAssignments", a -> mine(sv, a)).stream().map(a -> json("id", a.get("id"), "date", a.get("date"), "type", "Assignment",
                    "status", a.get("status"), "shiftCode", a.get("shiftCode"), "startTime", a.get("startTime"), "endTime", a.get("endTime")))
                    .collect(Collectors.toList());
            needEvents(sv).forEach(events::add);
            sv.where("fsRequests", q -> mine(sv, q)).forEach(q -> events.add(json("id", q.get("id"), "date", s(q, "date").substring(0, 10) + "T00:00:00", "type", "Request",
                    "status", q.get("status"), "shiftCode", q.get("shiftCode"), "startTime", q.get("startTime"), "endTime", q.get("endTime"))));
            // an unavailability gives one event a day, its id the one its DELETE takes
            sv.all("fsUnavailabilities").forEach(u -> LocalDate.parse(s(u, "startDate").substring(0, 10)).datesUntil(LocalDate.parse(s(u, "endDate").substring(0, 10)).plusDays(1))
                    .forEach(d -> events.add(json("id", s(u, "staffAvailabilityId"), "date", d + "T00:00:00", "type", "Unavailability"))));
            out.add("events", array(events.stream()
                    .filter(e -> s(e, "date").compareTo(s(sch, "startDate")) >= 0 && s(e, "date").compareTo(s(sch, "endDate") + "~") <= 0)
                    .collect(Collectors.toList())));
            return out;
        }).collect(Collectors.toList())));
        // a request is held as the seed's R1: the department shift's code, description and type, and its end (start + hours and minutes)
        sv.on("POST", FS + "schedules/requests", r -> {
            JsonObject body = r.obj();
            for (JsonElement shift : body.getAsJsonArray("shifts")) {
                JsonObject sh = shift.getAsJsonObject();
                JsonObject ds = sv.obj("fsProfile").getAsJsonArray("departmentShifts").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(eq("id", s(sh, "departmentShiftId"))).findFirst().orElse(new JsonObject());
                LocalDateTime start = LocalDateTime.parse(s(sh, "startDateTime"));
                LocalDateTime end = start.plusHours(sh.get("hours").getAsLong()).plusMinutes(sh.get("minutes").getAsLong());
                sv.add("fsRequests", json("id", String.valueOf(sv.nextId()), "requestId", String.valueOf(sv.nextId()), "status", "Pending",
                        "username", sv.obj("fsProfile").get("username"), "tenantId", body.get("tenantId"), "comment", body.get("comment"),
                        "departmentShiftId", sh.get("departmentShiftId"), "shiftCode", ds.get("code"), "shiftDescription", ds.get("description"),
                        "productiveType", ds.get("productiveType"), "date", start.toLocalDate().toString(), "startTime", start.format(ISO_LOCAL_DATE_TIME),
                        "endTime", end.format(ISO_LOCAL_DATE_TIME), "hours", sh.get("hours"), "minutes", sh.get("minutes")));
            }
            return null;
        });
        sv.on("DELETE", FS + "schedules/requests/{id}", r -> gone(sv.remove("fsRequests", o -> s(o, "requestId").equals(r.p("id")) || s(o, "id").equals(r.p("id")))));
        sv.on("GET", FS + "schedules/day/{date}", r -> {
            String d = r.p("date");
            return merge(json("date", d, "isUnavailabilityAllowed", true, "isPostedSchedule", true, "isSelfScheduleOpenPhase", true),
                    json("username", sv.obj("fsProfile").get("username"), "staffId", sv.obj("fsProfile").get("staffId"), "tenantId", sv.obj("fsProfile").get("tenantId"),
                            "assignments", array(sv.where("fsAssignments", a -> onDay(a, d) && mine(sv, a))), "requests", array(sv.where("fsRequests", a -> onDay(a, d))),
                            "unavailabilities", array(sv.where("fsUnavailabilities", u -> s(u, "startDate").compareTo(d) <= 0 && (s(u, "endDate") + "~").compareTo(d) >= 0)),
                            "openNeeds", array(sv.where("fsOpenNeeds", n -> onDay(n, d))), "selfScheduleNeeds", array(sv.where("fsSelfScheduleNeeds", n -> onDay(n, d))),
                            "pendingShifts", array(sv.where("fsPendingShifts", p -> onDay(p, d))),
                            // offers others made for the user's shift of the day, and the user's own offered shifts
                            "tradeOffers", array(sv.where("fsTradeOffers", o -> mine(sv, o, "acceptorUsername") && onDay(o, "offeredToDate", d))),
                            "offeredAssignments", array(sv.where("fsTradeOffers", o -> mine(sv, o, "username") && onDay(o, "date", d)))));
        });
        sv.on("GET", FS + "Schedules/OpenNeeds/{date}/{partials}", r -> array(sv.where("fsOpenNeeds",
                n -> onDay(n, r.p("date")) && (Boolean.parseBoolean(r.p("partials")) || !n.has("isPartial") || !n.get("isPartial").getAsBoolean()))));
        // picking up an open need: the need shows requested and a booked assignment (the app's requested open need) joins the schedule
        sv.on("POST", FS + "Schedules/OpenNeedRequest", r -> {
            JsonObject need = sv.find("fsOpenNeeds", "id", s(r.obj(), "needId"));
            need.addProperty("needStatus", "Requested");
            sv.add("fsAssignments", merge(assignmentFrom(sv, need), json("needId", need.get("id"), "status", "Booked")));
            return null;
        });
        sv.on("DELETE", FS + "Schedules/OpenNeedRequest/{needId}", r -> {
            sv.find("fsOpenNeeds", "id", r.p("needId")).addProperty("needStatus", "Open");
            sv.remove("fsAssignments", a -> s(a, "needId").equals(r.p("needId")) || s(a, "id").equals(r.q("assignmentId")));
            return null;
        });
        sv.on("POST", FS + "Schedules/Assigment", r -> {
            for (JsonObject a : r.objs()) {
                String id = s(a, "assignmentId").isEmpty() ? String.valueOf(sv.nextId()) : s(a, "assignmentId");
                sv.remove("fsAssignments", eq("id", id));
                sv.add("fsAssignments", merge(a, json("id", id, "status", "Scheduled", "selfScheduled", true, "username", sv.obj("fsProfile").get("username"))));
            }
            return null;
        });
        sv.on("DELETE", FS + "Schedules/Assigment/{id}", r -> gone(sv.remove("fsAssignments", eq("id", r.p("id")))));
        sv.on("GET", FS + "Schedules/Assignments/{id}", r -> sv.find("fsAssignments", "id", r.p("id")));
        sv.on("POST", FS + "Schedules/PendingShifts", r -> {
            for (JsonObject p : r.objs()) sv.add("fsPendingShifts", merge(p, json("id", String.valueOf(sv.nextId()))));
            return null;
        });
        // requesting a schedule's pending shifts turns them into requested assignments
        sv.on("POST", FS + "Schedules/PendingShifts/{scheduleId}", r -> {
            for (JsonObject p : sv.where("fsPendingShifts", eq("scheduleId", r.p("scheduleId")))) {
                sv.add("fsAssignments", merge(p.deepCopy(), json("id", String.valueOf(sv.nextId()), "status", "Requested", "selfScheduled", true)));
            }
            sv.remove("fsPendingShifts", eq("scheduleId", r.p("scheduleId")));
            return null;
        });
        sv.on("DELETE", FS + "Schedules/PendingShifts/{id}", r -> gone(sv.remove("fsPendingShifts", eq("id", r.p("id")))));
        // the name search: the app sends its search text as both searchFirstNameLike and searchLastNameLike (empty when
        // there is none), so a colleague is listed when either name asked for holds it (any case)
        sv.on("GET", FS + "Schedules/ShiftTradeOffers/PotentialTrades/{assignmentId}", r -> array(sv.where("fsPotentialTrades",
                t -> !s(t, "assignmentId").equals(r.p("assignmentId")) && (r.q("autoApprovableOnly") == null || !Boolean.parseBoolean(r.q("autoApprovableOnly"))
                        || t.get("isAutoapprovable").getAsBoolean())
                        && java.util.Map.of("firstName", "searchFirstNameLike", "lastName", "searchLastNameLike").entrySet().stream()
                                .filter(n -> r.q(n.getValue()) != null && !r.q(n.getValue()).isEmpty())
                                .map(n -> s(t, n.getKey()).toLowerCase().contains(r.q(n.getValue()).toLowerCase()))
                                .reduce(Boolean::logicalOr).orElse(true))));
        sv.on("GET", FS + "Schedules/ShiftTradeOffers/{assignmentId}", r -> array(sv.where("fsTradeOffers", eq("requestorAssignmentId", r.p("assignmentId")))));
        sv.on("POST", FS + "Schedules/ShiftTradeOffers", r -> {
            for (JsonObject o : r.objs()) {
                List<JsonObject> known = sv.where("fsTradeOffers", eq("id", s(o, "id")));
                JsonObject offer = known.isEmpty() ? sv.add("fsTradeOffers", merge(json("status", "Pending"), merge(offeredTo(sv, o), json("id", String.valueOf(sv.nextId())))))
                        : merge(known.get(0), o);
                // an accepted trade takes effect at once only when it needs no manager approval
                if (s(offer, "status").equalsIgnoreCase("Accepted") && offer.has("isAutoApprovable") && offer.get("isAutoApprovable").getAsBoolean()) swap(sv, offer);
            }
            return null;
        });
        sv.on("DELETE", FS + "Schedules/ShiftTradeOffers/{assignmentId}", r -> gone(sv.remove("fsTradeOffers", eq("requestorAssignmentId", r.p("assignmentId")))));
        sv.on("GET", FS + "schedules/ShiftTradeRequested/{id}", r -> sv.find("fsTradeOffers", "id", r.p("id")));
        sv.on("POST", FS + "Schedules/Unavailabilities", r -> {
            for (JsonObject u : r.objs()) {
                String id = String.valueOf(sv.nextId());
                sv.add("fsUnavailabilities", merge(u, json("id", id, "staffAvailabilityId", Long.parseLong(id))));
            }
            return null;
        });
        sv.on("DELETE", FS + "Schedules/Unavailabilities/{id}", r -> gone(sv.remove("fsUnavailabilities", eq("staffAvailabilityId", r.p("id")))));
        // the department's schedule: one row per staff member with assignments in the department on the asked days (DeptSchedule)
        sv.on("GET", FS + "schedules/DepartmentSchedules/{deptId}/{start}/{end}", r -> array(sv.where("fsAssignments", a -> eq("departmentId", r.p("deptId")).test(a)
                && day(s(a, "date")).compareTo(day(r.p("start"))) >= 0 && day(s(a, "date")).compareTo(day(r.p("end"))) <= 0).stream()
                .collect(Collectors.groupingBy(a -> s(a, "username"), java.util.LinkedHashMap::new, Collectors.toList())).values().stream().map(as -> {
                    JsonObject who = as.stream().filter(a -> !s(a, "firstName").isEmpty()).findFirst().orElse(as.get(0));
                    return json("firstName", who.get("firstName"), "lastName", who.get("lastName"), "skill", who.get("skill"), "assignments", array(as.stream()
                            .map(a -> json("date", day(s(a, "date")) + "T00:00:00", "shiftCode", a.get("shiftCode"), "isOvertime", a.get("overtimeShift"))).collect(Collectors.toList())));
                }).collect(Collectors.toList())));
        sv.on("GET", FS + "Profiles/Schedule", r -> sv.obj("fsPreferences"));
        sv.on("POST", FS + "Profiles/Schedule", r -> {
            merge(sv.obj("fsPreferences"), r.obj());
            return null;
        });
    }

    /** One Need event a day with open (whole, not partial) needs, its status counting them ("2 Needs"). */
    private static java.util.stream.Stream<JsonObject> needEvents(ReplacementServer sv) {
        return sv.all("fsOpenNeeds").stream().filter(n -> "Open".equals(s(n, "needStatus")) && !(n.has("isPartial") && n.get("isPartial").getAsBoolean()))
                .collect(Collectors.groupingBy(n -> s(n, "date").substring(0, 10), java.util.TreeMap::new, Collectors.counting()))
                .entrySet().stream().map(e -> json("id", "need-" + e.getKey(), "date", e.getKey() + "T00:00:00", "type", "Need", "status", e.getValue() + " Needs"));
    }

    private static Object gone(boolean removed) {
        if (!removed) throw new ReplacementServer.HttpError(404, "not found");
        return null;
    }

    private static JsonObject assignmentFrom(ReplacementServer sv, JsonObject need) {
        JsonObject a = json("id", String.valueOf(sv.nextId()), "username", sv.obj("fsProfile").get("username"), "staffId", sv.obj("fsProfile").get("staffId"));
        for (String k : List.of("tenantId", "facilityId", "coid", "facilityName", "departmentId", "departmentName", "departmentCode", "departmentShiftId",
                "shiftCode", "skillId", "skill", "date", "startTime", "endTime")) if (need.has(k)) a.add(k, need.get(k));
        a.addProperty("productiveType", "Productive");
        return a;
    }

    private static String day(String date) { return date.substring(0, Math.min(10, date.length())); }

    private static boolean onDay(JsonObject o, String key, String date) { return s(o, key).startsWith(date.substring(0, Math.min(10, date.length()))); }

    private static boolean mine(ReplacementServer sv, JsonObject o, String key) {
        return s(o, key).equalsIgnoreCase(s(sv.obj("fsProfile"), "username"));
    }

    /** A new offer as the server holds it: the requestor's department shift and the offered-to side read from the two assignments. */
    private static JsonObject offeredTo(ReplacementServer sv, JsonObject o) {
        List<JsonObject> mine = sv.where("fsAssignments", eq("id", s(o, "requestorAssignmentId")));
        List<JsonObject> theirs = sv.where("fsAssignments", eq("id", s(o, "acceptorAssignmentId")));
        if (!mine.isEmpty()) for (String k : List.of("departmentShiftId", "facilityId", "departmentId")) if (mine.get(0).has(k)) o.add(k, mine.get(0).get(k));
        if (theirs.isEmpty()) return o;
        JsonObject a = theirs.get(0);
        String[][] keys = {{"offeredToFirstName", "firstName"}, {"offeredToLastName", "lastName"}, {"offeredToFacility", "facilityName"},
                {"offeredToDepartment", "departmentName"}, {"offeredToDepartmentCode", "departmentCode"}, {"offeredToSkill", "skill"},
                {"offeredToShiftCode", "shiftCode"}, {"offeredToDate", "date"}, {"offeredToStartTime", "startTime"}, {"offeredToEndTime", "endTime"},
                {"offeredToDeptShiftId", "departmentShiftId"}};
        for (String[] k : keys) if (a.has(k[1])) o.add(k[0], a.get(k[1]));
        return o;
    }

    /** An accepted trade swaps the two assignments' dates and shifts. */
    private static void swap(ReplacementServer sv, JsonObject offer) {
        List<JsonObject> mine = sv.where("fsAssignments", eq("id", s(offer, "requestorAssignmentId")));
        List<JsonObject> theirs = sv.where("fsAssignments", eq("id", s(offer, "acceptorAssignmentId")));
        if (mine.isEmpty() || theirs.isEmpty()) return;
        for (String k : List.of("date", "startTime", "endTime", "shiftCode", "shiftDescription", "departmentShiftId")) {
            JsonElement x = mine.get(0).get(k), y = theirs.get(0).get(k);
            if (y != null) mine.get(0).add(k, y.deepCopy());
            if (x != null) theirs.get(0).add(k, x.deepCopy());
        }
    }

    private static void registerTimpani(ReplacementServer sv) {
        sv.on("GET", TI + "User", r -> dto(user(sv, r)));
        sv.on("GET", TI + "User/useroptions", r -> dto(sv.obj("userOptions")));
        sv.on("GET", TI + "User/talentprofile", r -> dto(sv.obj("aboutMe")));
        sv.on("POST", TI + "UserEdit/talentprofile", r -> {
            merge(sv.obj("aboutMe"), r.obj()).addProperty("lastUpdated", java.time.Instant.now().toString());
            return dto("saved");
        });
        sv.on("GET", TI + "User/ptobalance", r -> dto(sv.obj("ptoBalance")));
        sv.on("GET", TI + "User/worklist", r -> dto(sv.obj("worklist")));
        sv.on("GET", TI + "User/floatmapping", r -> dto(sv.obj("floatSkill")));
        sv.on("POST", TI + "UserEdit/floatmapping", r -> {
            for (JsonElement e : r.json().getAsJsonArray()) sv.obj("floatSkill").getAsJsonArray("serviceLines").forEach(l -> l.getAsJsonObject().getAsJsonArray("departments")
                    .forEach(d -> { if (s(d.getAsJsonObject(), "id").equals(s(e.getAsJsonObject(), "departmentId"))) d.getAsJsonObject().add("description", e.getAsJsonObject().get("proficiency")); }));
            return dto("saved");
        });
        sv.on("GET", TI + "User/defaultpreferences", r -> dto(sv.obj("defaultPreferences")));
        // the role's ranking in the order sent, each shift type with its title from the options; the update is dated
        sv.on("POST", TI + "UserEdit/shifttypepreferences", r -> {
            JsonObject body = r.obj();
            String now = java.time.Instant.now().toString();
            for (JsonElement role : sv.obj("defaultPreferences").getAsJsonArray("shiftTypeRoles")) {
                JsonObject ro = role.getAsJsonObject();
                if (!s(ro, "roleId").equals(s(body, "roleId"))) continue;
                JsonArray prefs = new JsonArray();
                body.getAsJsonArray("shiftTypeIds").forEach(id -> prefs.add(json("shiftTypeId", id, "rank", prefs.size() + 1, "shift",
                        sv.obj("userOptions").getAsJsonArray("shiftTypePreferenceOptions").asList().stream().map(JsonElement::getAsJsonObject)
                                .filter(eq("shiftTypeId", id.getAsString())).findFirst().orElseThrow(() -> new ReplacementServer.HttpError(400, "unknown shift type")).get("title"))));
                ro.add("shiftTypePreferences", prefs);
                ro.addProperty("shiftTypePreferenceLastUpdate", now);
            }
            sv.obj("defaultPreferences").addProperty("shiftTypePreferenceLastUpdated", now);
            return dto("saved");
        });
        sv.on("POST", TI + "UserEdit/defaultdaypreferences", r -> {
            sv.obj("defaultPreferences").add("dayPreferences", r.json());
            sv.obj("defaultPreferences").addProperty("dayPreferenceLastUpdated", java.time.Instant.now().toString());
            return dto("saved");
        });
        sv.on("POST", TI + "UserEdit/clusterstrategy", r -> {
            sv.obj("defaultPreferences").add("clusterStrategy", r.json());
            return dto("saved");
        });
        sv.on("POST", TI + "UserEdit/phonenumber", r -> {
            sv.obj("timpaniUser").add("phoneNumber", r.obj().get("phone"));
            return dto("saved");
        });
        sv.on("GET", TI + "attendance", r -> dto(sv.obj("attendance")));
        sv.on("GET", TI + "attendance/options", r -> dto(sv.obj("attendanceOptions")));
        sv.on("GET", TI + "attendance/dcaf/{id}", r -> dto(sv.find("dcafs", "id", r.p("id"))));
        // a signed DCAF is no longer actionable and leaves the facility's open DCAF slot
        sv.on("POST", TI + "attendanceEdit/signdcaf", r -> {
            JsonObject body = r.obj();
            JsonObject dcaf = merge(sv.find("dcafs", "id", s(body, "id")), body);
            dcaf.addProperty("actionable", false);
            for (JsonElement f : sv.obj("attendance").getAsJsonArray("facility")) {
                JsonObject fo = f.getAsJsonObject();
                if (fo.has("dcaf") && !fo.get("dcaf").isJsonNull() && s(fo.getAsJsonObject("dcaf"), "id").equals(s(dcaf, "id"))) {
                    fo.add("dcaf", null);
                    fo.addProperty("hasDcaf", false);
                }
            }
            return dto("signed");
        });
        sv.on("POST", TI + "attendanceEdit/challenge", r -> {
            JsonObject body = r.obj();
            JsonObject occ = occurrences(sv).stream().filter(eq("id", s(body, "attendanceOccurrence").isEmpty() ? s(body, "occurrenceId") : s(body, "attendanceOccurrence")))
                    .findFirst().orElseThrow(() -> new ReplacementServer.HttpError(404, "occurrence not found"));
            // the requester's reason: the challenge's comment (OccurrenceChallengeDTO) or a plain challenge's reason (ChallengeRequestDto)
            merge(occ, json("isChallenged", true, "canChallenge", false, "challengeStatus", "Pending", "challengeReasonFromRequester",
                    body.has("reason") ? body.get("reason") : body.get("additionalComments"), "challengeDate", LocalDate.now().toString(), "challengeId", String.valueOf(sv.nextId())));
            return dto("submitted");
        });
        sv.on("POST", TI + "attendanceEdit/attachment", r -> {
            Object[] file = r.file();
            String name = sv.nextId() + "_" + file[0];
            sv.blobs.put("attendance/" + name, (byte[]) file[1]);
            return dto(json("attachmentId", name));
        });
        sv.on("PUT", TI + "VeldeTro/recommendationResponse", r -> {
            JsonObject body = r.obj();
            JsonObject commitment = commitments(sv).stream().filter(c -> c.getAsJsonArray("shiftOptions").asList().stream()
                    .anyMatch(o -> s(o.getAsJsonObject(), "shiftOptionId").equals(s(body, "id")))).findFirst()
                    .orElseThrow(() -> new ReplacementServer.HttpError(404, "shift option not found"));
            merge(commitment, json("isAccepted", body.get("proceed"), "reason", body.get("comment"), "responded", true));
            for (JsonElement w : sv.obj("worklist").getAsJsonArray("workList")) {
                JsonObject wo = w.getAsJsonObject();
                if (wo.has("detail") && wo.getAsJsonObject("detail").has("commitments") && wo.getAsJsonObject("detail").getAsJsonArray("commitments").asList().stream()
                        .allMatch(c -> c.getAsJsonObject().has("responded"))) wo.addProperty("completed", true);
            }
            sv.obj("worklist").addProperty("totalWorkListItemsIncomplete", sv.obj("worklist").getAsJsonArray("workList").asList().stream()
                    .filter(w -> !w.getAsJsonObject().get("completed").getAsBoolean()).count());
            return dto("saved");
        });
        // the user's calendar: the schedule period holding the asked date, with the seed's shifts (dated by their dayOffset
        // from today) on their days; periods are four weeks (the app steps by 28 days), the current one from this week's Sunday.
        // An impersonated colleague's calendar holds their own shifts only: the seed's swaps and requests are the signed-in user's.
        sv.on("GET", TI + "Calendar", r -> {
            boolean own = colleague(sv, r) == null;
            LocalDate asked = LocalDate.parse(r.q("date")), sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
            LocalDate start = sunday.plusDays(28 * Math.floorDiv(java.time.temporal.ChronoUnit.DAYS.between(sunday, asked), 28)), end = start.plusDays(27);
            JsonArray days = new JsonArray();
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                String day = d.toString();
                days.add(json("date", day, "isHoliday", false, "shifts", array(userShifts(sv, r).stream().filter(x -> onDay(x, day)).collect(Collectors.toList())),
                        "swaps", own ? array(swapsOn(sv, day)) : new JsonArray(), "requests", new JsonArray(), "pickups", new JsonArray()));
            }
            if (own) days.forEach(d -> pendingOn(sv, d.getAsJsonObject()));
            return dto(json("emp34Id", user(sv, r).get("id"), "scheduleId", "S" + start, "startDate", start.toString(),
                    "endDate", end.toString(), "status", "Posted", "days", days, "weeklyProductiveHoursOverride", weeklyHours(sv, start, end),
                    "earliestNonProductiveRequestDate", LocalDate.now().toString()));
        });
        sv.on("GET", TI + "Calendar/DayDetail", r -> {
            JsonObject user = user(sv, r);
            List<JsonObject> mine = userShifts(sv, r).stream().filter(x -> onDay(x, r.q("date"))).map(x -> json("shiftId", x.get("id"),
                    "name", user.get("fullName"), "date", x.get("date"), "shiftTimeOfDay", user.get("shiftTimeOfDay"), "shiftType", x.get("shiftType"),
                    "shiftBegin", x.get("shiftBegin"), "shiftEnd", x.get("shiftEnd"), "role", x.get("role"), "facility", x.get("facility"),
                    "facilityId", x.get("facilityId"), "department", x.get("department"), "departmentId", x.get("departmentId"),
                    "employeeType", user.get("employmentCategory"), "proficiency", user.get("proficiency"), "canSwap", true,
                    "shiftDisplayType", "Productive")).collect(Collectors.toList());
            // the day's open needs (seeded by their day from today), unless the app asks without them; their begin and end
            // are the clock times the day screen shows as they are ("13:00")
            boolean needs = !"false".equalsIgnoreCase(r.q("includeOpenNeeds"));
            List<JsonObject> open = !needs ? List.of() : sv.all("timpaniOpenNeeds").stream().filter(o -> onDay(dated(o), r.q("date"))).map(o -> {
                JsonObject n = dated(o);
                java.time.LocalTime begin = java.time.LocalTime.of(o.get("startHour").getAsInt(), 0);
                n.addProperty("shiftBegin", begin.toString());
                n.addProperty("shiftEnd", begin.plusHours(o.get("hours").getAsLong()).toString());
                return n;
            }).collect(Collectors.toList());
            List<JsonObject> ed = !needs ? List.of() : sv.all("timpaniEdOpenNeeds").stream().map(ScheduleRoutes::dated)
                    .filter(o -> onDay(o, r.q("date"))).collect(Collectors.toList());
            return dto(json("header", json("date", r.q("date")), "staffMembers", array(mine), "openNeeds", array(open), "edOpenNeeds", array(ed)));
        });
        sv.on("GET", TI + "calendar/preferencesdue", r -> dto(sv.obj("preferencesDue")));
        // preference options: the weekend dates of the six weeks from the asked date, and the user's limits
        sv.on("GET", TI + "Calendar/PreferenceOptions", r -> {
            LocalDate start = LocalDate.parse(r.q("date"));
            JsonArray weekends = new JsonArray();
            for (LocalDate d = start; d.isBefore(start.plusDays(42)); d = d.plusDays(1))
                if (d.getDayOfWeek().getValue() >= 6) weekends.add(d.toString());
            return dto(json("weekendDates", weekends, "maxRequestNotToWorkDays", sv.obj("timpaniUser").get("maxRequestNotToWorkDays"),
                    "minWeekendRequestToWorkDays", 1));
        });
        // submitted preferences are kept, and the preferences are no longer due
        sv.on("POST", TI + "CalendarEdit/preferences", r -> {
            sv.add("submittedPreferences", r.obj());
            sv.obj("preferencesDue").addProperty("preferencesDue", false);
            return dto("saved");
        });
        // the colleagues' shifts on the asked date that the user's shift could be swapped with
        sv.on("GET", TI + "Calendar/SwapToOptions", r -> dto(array(sv.obj("departmentDayDetail").getAsJsonArray("staffMembers").asList().stream()
                .map(JsonElement::getAsJsonObject).filter(m -> !s(m, "shiftId").equals(r.q("shiftId"))).map(m -> {
                    String[] name = s(m, "name").split(" ", 2);
                    // the shift keeps its length: one ending after midnight ends on the day after the asked date
                    long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(s(m, "shiftBegin").substring(0, 10)), LocalDate.parse(s(m, "shiftEnd").substring(0, 10)));
                    String begin = r.q("swapToDate") + s(m, "shiftBegin").substring(10, 16), end = LocalDate.parse(r.q("swapToDate")).plusDays(days) + s(m, "shiftEnd").substring(10, 16);
                    return json("id", m.get("shiftId"), "firstName", name[0], "lastName", name.length > 1 ? name[1] : "", "roleAssignment", m.get("role"),
                            "shiftStartTimestamp", begin, "shiftStartTimeHhmm", begin.substring(11).replace(":", ""), "shiftEndTimestamp", end,
                            "shiftEndTimeHhmm", end.substring(11).replace(":", ""), "departmentAbbreviation", m.get("department"),
                            "dayOrNight", m.get("shiftTimeOfDay"), "isHomeDepartment", true, "isAutoApproved", false, "isPreceptor", false);
                }).collect(Collectors.toList()))));
        sv.on("GET", TI + "Calendar/DepartmentDayDetail", r -> dto(merge(sv.obj("departmentDayDetail").deepCopy(), json("date", r.q("date")))));
        // a week's override holds for that week only (a later one for the same week replaces it); the user's default stays
        sv.on("POST", TI + "CalendarEdit/weeklyoverridehours", r -> {
            sv.remove("weeklyOverrides", eq("weekStartDate", s(r.obj(), "weekStartDate")));
            sv.add("weeklyOverrides", r.obj());
            return dto("saved");
        });
        sv.on("POST", TI + "VeldeTro/swapproposal", r -> {
            history(sv, "SWAP", "Pending", s(r.obj(), "currentShiftId"), "Swap request");
            return dto("submitted");
        });
        sv.on("GET", TI + "Calendar/SwapToDates", r -> dto(sv.obj("swapToDates")));
        sv.on("GET", TI + "Calendar/MoveToDates", r -> dto(merge(sv.obj("moveToDates").deepCopy(), json("shiftId", r.q("shiftId")))));
        sv.on("POST", TI + "VeldeTro/request", r -> {
            JsonObject body = r.obj();
            String id = history(sv, "NPR", "Pending", s(body, "startDate"), "Time off request");
            // the request is dated by its first day and keeps its type, days and times (a one-day request has no end date)
            String end = s(body, "endDate").isEmpty() ? s(body, "startDate") : s(body, "endDate");
            merge(sv.find("historyRequests", "id", id), json("date", s(body, "startDate") + "T00:00:00", "shiftType", body.get("type"), "startDate", body.get("startDate"),
                    "endDate", end, "startTime", body.get("startTime"), "endTime", body.get("endTime")));
            return dto("submitted");
        });
        sv.on("POST", TI + "VeldeTro/shiftmoverequest", r -> {
            JsonObject body = r.obj(), move = sv.obj("moveToDates");
            String id = String.valueOf(sv.nextId());
            sv.add("shiftMoveRequests", json("id", id, "name", move.get("name"), "role", move.get("role"), "date", move.get("date"),
                    // the request's details give the shift's times as local date-times (ShiftMoveRequestDetailsDTO), without the offset
                    "shiftBegin", s(move, "shiftBegin").replace("Z", ""), "shiftEnd", s(move, "shiftEnd").replace("Z", ""), "shiftTimeOfDay", move.get("shiftTimeOfDay"),
                    "dayShiftDates", moveDates(body.getAsJsonArray("offeredDayDates"), body.getAsJsonArray("dayDates")),
                    "nightShiftDates", moveDates(body.getAsJsonArray("offeredNightDates"), body.getAsJsonArray("nightDates")),
                    "originShiftId", body.get("originShiftId")));
            history(sv, "OPEN", "Pending", id, "Shift move request");
            return dto(id);
        });
        sv.on("GET", TI + "Shift/shiftmoverequest", r -> dto(sv.find("shiftMoveRequests", "id", r.q("requestId"))));
        sv.on("PUT", TI + "VeldeTro/editshiftmove", r -> {
            JsonObject body = r.obj();
            JsonObject move = sv.find("shiftMoveRequests", "id", s(body, "openShiftRequestId"));
            merge(move, json("dayShiftDates", moveDates(move.getAsJsonArray("dayShiftDates"), body.getAsJsonArray("dayDates")),
                    "nightShiftDates", moveDates(move.getAsJsonArray("nightShiftDates"), body.getAsJsonArray("nightDates"))));
            return dto("saved");
        });
        sv.on("DELETE", TI + "VeldeTro/withdrawshiftmove", r -> {
            gone(sv.remove("shiftMoveRequests", eq("id", r.q("requestId"))));
            sv.remove("historyRequests", eq("id", r.q("requestId")));
            return dto("withdrawn");
        });
        // picking up an open need (plain, incentive or ED) files a pending PICKUP request; a peer's swap is accepted or rejected by its id
        sv.on("POST", TI + "VeldeTro/pickup", r -> {
            String id = history(sv, "PICKUP", "Pending", s(r.obj(), "shiftBalanceId"), "Pick up request");
            // dated by the open need's day
            sv.all("timpaniOpenNeeds").stream().filter(eq("id", s(r.obj(), "shiftBalanceId"))).map(ScheduleRoutes::dated)
                    .forEach(n -> sv.find("historyRequests", "id", id).addProperty("date", s(n, "date") + "T00:00:00"));
            return dto(id);
        });
        sv.on("POST", TI + "VeldeTro/incentivePickup", r -> dto(history(sv, "PICKUP", "Pending", s(r.obj(), "departmentShiftTypeId"), "Incentive pick up request")));
        sv.on("POST", TI + "VeldeTro/departmentPickup", r -> {
            String id = history(sv, "PICKUP", "Pending", s(r.obj(), "date"), "Emergency department request");
            // the ED request keeps the department, role and hours asked for
            merge(sv.find("historyRequests", "id", id), json("departmentId", r.obj().get("department"), "role", r.obj().get("role"),
                    "startTimeHhmm", r.obj().get("startTimeHhmm"), "endTimeHhmm", r.obj().get("endTimeHhmm")));
            return dto(id);
        });
        sv.on("DELETE", TI + "VeldeTro/withdrawpickup/{requestId}", r -> withdraw(sv, r.p("requestId")));
        sv.on("DELETE", TI + "VeldeTro/withdrawswap/{requestId}", r -> withdraw(sv, r.p("requestId")));
        sv.on("PUT", TI + "VeldeTro/acceptswap", r -> swapAnswer(sv, r.obj(), "Approved"));
        sv.on("PUT", TI + "VeldeTro/rejectswap", r -> swapAnswer(sv, r.obj(), "Rejected"));
        sv.on("DELETE", TI + "VeldeTro/{shiftId}", r -> withdraw(sv, r.p("shiftId")));
        // a seeded swap request is dated on its swap's day (timpaniSwaps), where the calendar shows it
        sv.on("GET", TI + "shift/requests", r -> dto(json("requests", array(sv.all("historyRequests").stream().map(h -> sv.where("timpaniSwaps", eq("id", s(h, "id"))).stream()
                .findFirst().map(w -> merge(h.deepCopy(), json("date", s(dated(w), "date") + "T10:00:00Z"))).orElse(h)).collect(Collectors.toList())), "shiftChanges", new JsonArray())));
        sv.on("GET", TI + "shift/shiftchanges", r -> dto(json("shiftChanges", sv.list("historyShiftChanges"), "requests", new JsonArray())));
    }

    /**
     * The colleague a Timpani call is made as (timpaniColleagues, by the Impersonate header, whose secret checkSession has
     * matched), or null for a call made as the signed-in user.
     */
    private static JsonObject colleague(ReplacementServer sv, ReplacementServer.Req r) {
        String emp34 = r.header("Impersonate");
        return emp34 == null ? null : sv.find("timpaniColleagues", "emp34", emp34);
    }

    /** The Timpani record of whom the call is made as: the impersonated colleague's, else the signed-in user's. */
    private static JsonObject user(ReplacementServer sv, ReplacementServer.Req r) {
        JsonObject c = colleague(sv, r);
        return c == null ? sv.obj("timpaniUser") : c.getAsJsonObject("user");
    }

    /** The seed's Timpani shifts of whom the call is made as, dated dayOffset days from today, as the calendar's Shift objects. */
    private static List<JsonObject> userShifts(ReplacementServer sv, ReplacementServer.Req r) {
        JsonObject user = user(sv, r), c = colleague(sv, r);
        List<JsonObject> shifts = c == null ? sv.all("timpaniShifts")
                : c.getAsJsonArray("shifts").asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
        return shifts.stream().map(t -> {
            LocalDate d = LocalDate.now().plusDays(t.get("dayOffset").getAsLong());
            java.time.Instant begin = d.atStartOfDay(java.time.ZoneOffset.UTC).plusHours(t.get("startHour").getAsLong()).toInstant();
            return json("id", t.get("id"), "date", d.toString(), "shiftType", t.get("shiftType"), "shiftBegin", begin.toString(),
                    "shiftEnd", begin.plusSeconds(3600 * t.get("hours").getAsLong()).toString(), "role", user.get("staffMemberPosition"),
                    "facility", user.get("facilityName"), "facilityId", user.get("facilityId"), "department", user.get("departmentName"),
                    "departmentId", user.get("departmentId"), "swaps", new JsonArray(), "canSwap", true, "shiftDisplayType", "Productive",
                    "moveRequested", false, "swapRequested", false);
        }).collect(Collectors.toList());
    }

    /**
     * The seed's swap requests (timpaniSwaps, dated by dayOffset) on a day, while their request (historyRequests, same id) still waits
     * on the peer: one accepted, rejected or withdrawn leaves the calendar. "from" is the user's shift, "to" the peer's.
     */
    private static List<JsonObject> swapsOn(ReplacementServer sv, String day) {
        JsonObject user = sv.obj("timpaniUser");
        return sv.all("timpaniSwaps").stream().map(ScheduleRoutes::dated).filter(w -> onDay(w, day))
                .filter(w -> sv.where("historyRequests", h -> s(h, "id").equals(s(w, "id")) && s(h, "status").startsWith("Pending")).size() == 1).map(w -> {
                    java.time.LocalDateTime begin = LocalDate.parse(day).atTime(w.get("startHour").getAsInt(), 0), end = begin.plusHours(w.get("hours").getAsLong());
                    JsonObject side = json("date", day, "shiftType", "D12", "role", user.get("staffMemberPosition"), "facility", user.get("facilityName"),
                            "facilityId", user.get("facilityId"), "department", user.get("departmentName"), "departmentId", user.get("departmentId"),
                            "staffProficiency", user.get("proficiency"), "staffType", user.get("employmentCategory"), "shiftDayNight", user.get("shiftTimeOfDay"));
                    JsonObject from = merge(side.deepCopy(), json("name", user.get("fullName"), "shiftBegin", begin.toString(), "shiftEnd", end.toString()));
                    JsonObject to = merge(side, json("name", w.get("peer"), "shiftBegin", begin + ":00Z", "shiftEnd", end + ":00Z"));
                    return json("id", w.get("id"), "status", "Pending", "type", w.get("type"), "isIncoming", w.get("isIncoming"), "from", from, "to", to);
                }).collect(Collectors.toList());
    }

    private static Object withdraw(ReplacementServer sv, String id) {
        List<JsonObject> found = sv.where("historyRequests", h -> s(h, "id").equals(id) || s(h, "reference").equals(id));
        gone(!found.isEmpty());
        // a withdrawn request leaves the user's requests (the app's request statuses have no "withdrawn")
        sv.remove("historyRequests", h -> s(h, "id").equals(id) || s(h, "reference").equals(id));
        return dto("withdrawn");
    }

    private static Object swapAnswer(ReplacementServer sv, JsonObject body, String status) {
        List<JsonObject> found = sv.where("historyRequests", eq("id", s(body, "swapId")));
        gone(!found.isEmpty());
        found.forEach(h -> merge(h, json("status", status, "reason", body.get("editReason"))));
        return dto(status.toLowerCase());
    }

    private static List<JsonObject> occurrences(ReplacementServer sv) {
        return sv.obj("attendance").getAsJsonArray("facility").asList().stream()
                .flatMap(f -> f.getAsJsonObject().getAsJsonArray("occurrences").asList().stream()).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static List<JsonObject> commitments(ReplacementServer sv) {
        return sv.obj("worklist").getAsJsonArray("workList").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(w -> w.has("detail") && !w.get("detail").isJsonNull() && w.getAsJsonObject("detail").has("commitments"))
                .flatMap(w -> w.getAsJsonObject("detail").getAsJsonArray("commitments").asList().stream()).map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    /** The offered dates (plain dates or date entries) with the chosen ones marked selected. */
    private static JsonArray moveDates(JsonArray offered, JsonArray chosen) {
        JsonArray out = new JsonArray();
        java.util.function.Function<JsonElement, String> date = e -> e.isJsonObject() ? s(e.getAsJsonObject(), "date") : e.getAsString();
        if (offered != null) offered.forEach(e -> out.add(e.isJsonObject() ? e.deepCopy() : json("date", e, "hasHomeDeptShifts", true)));
        if (chosen != null) chosen.forEach(c -> { if (out.asList().stream().noneMatch(e -> date.apply(e).equals(c.getAsString()))) out.add(json("date", c, "hasHomeDeptShifts", true)); });
        out.forEach(e -> e.getAsJsonObject().addProperty("isSelected", chosen != null && chosen.asList().stream().anyMatch(c -> c.getAsString().equals(date.apply(e)))));
        return out;
    }

    /** A request the user made, as RequestDto, listed by shift/requests. */
    private static String history(ReplacementServer sv, String type, String status, String ref, String title) {
        JsonObject user = sv.obj("timpaniUser");
        String id = ref != null && ref.matches("\\d+") && sv.where("shiftMoveRequests", eq("id", ref)).size() == 1 ? ref : String.valueOf(sv.nextId());
        sv.add("historyRequests", json("id", id, "type", type, "incoming", false, "status", status, "date", java.time.Instant.now().toString(),
                "department", user.get("departmentName"), "facility", user.get("facilityName"), "name", user.get("fullName"),
                "role", user.get("staffMemberPosition"), "title", title, "reason", null, "incentiveTier", 0, "reference", ref));
        return id;
    }
    /** A seed open need dated from today, with its begin and end times. */
    private static JsonObject timed(JsonObject o) {
        JsonObject n = dated(o);
        java.time.Instant begin = LocalDate.parse(s(n, "date")).atStartOfDay(java.time.ZoneOffset.UTC).plusHours(o.get("startHour").getAsLong()).toInstant();
        n.addProperty("shiftBegin", begin.toString());
        n.addProperty("shiftEnd", begin.plusSeconds(3600 * o.get("hours").getAsLong()).toString());
        return n;
    }

    /** A calendar day's requests and pickups: the user's pending time-off requests that cover it and open-need pick-ups on it. */
    private static void pendingOn(ReplacementServer sv, JsonObject day) {
        String d = s(day, "date");
        JsonObject user = sv.obj("timpaniUser");
        JsonArray requests = new JsonArray(), pickups = new JsonArray();
        for (JsonObject h : sv.where("historyRequests", eq("status", "Pending"))) {
            if (s(h, "type").equals("NPR") && !s(h, "startDate").isEmpty() && s(h, "startDate").compareTo(d) <= 0 && s(h, "endDate").compareTo(d) >= 0) {
                requests.add(json("id", h.get("id"), "date", d, "shiftType", h.get("shiftType"),
                        "shiftBegin", d + "T" + (s(h, "startTime").isEmpty() ? "00:00" : s(h, "startTime")),
                        "shiftEnd", d + "T" + (s(h, "endTime").isEmpty() ? "23:59" : s(h, "endTime")), "role", user.get("staffMemberPosition"),
                        "facility", user.get("facilityName"), "facilityId", user.get("facilityId"), "department", user.get("departmentName"),
                        "departmentId", user.get("departmentId")));
            }
            if (s(h, "type").equals("PICKUP")) sv.all("timpaniOpenNeeds").stream().filter(eq("id", s(h, "reference"))).map(ScheduleRoutes::timed)
                    .filter(n -> onDay(n, d)).forEach(n -> pickups.add(json("id", h.get("id"), "date", d, "shiftType", n.get("dayOrNight"),
                            "shiftBegin", n.get("shiftBegin"), "shiftEnd", n.get("shiftEnd"), "role", n.get("roleAssignment"), "facility", n.get("facilityName"),
                            "facilityId", n.get("facilityId"), "department", n.get("departmentName"), "departmentId", n.get("departmentId"))));
        }
        day.add("requests", requests);
        day.add("pickups", pickups);
    }

    /** The period's weeks with the hours the user asked to work in each (the week's override, else the user's default); weeks not yet begun can be changed. */
    private static JsonArray weeklyHours(ReplacementServer sv, LocalDate start, LocalDate end) {
        JsonArray weeks = new JsonArray();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.US);
        for (LocalDate w = start; !w.isAfter(end); w = w.plusDays(7)) {
            List<JsonObject> set = sv.where("weeklyOverrides", eq("weekStartDate", w.toString()));
            weeks.add(json("weekDateRange", w.format(f) + " - " + w.plusDays(6).format(f), "weekStartDate", w.toString(),
                    "requestedHours", set.isEmpty() ? sv.obj("timpaniUser").get("weeklyProductiveHoursDefault") : set.get(0).get("weeklyRequestedHours"),
                    "approvedNonProductiveHours", 0, "pendingNonProductiveHours", 0, "editable", w.isAfter(LocalDate.now())));
        }
        return weeks;
    }
}
