/*
 * Stand-in server paths of the app's API: cities, schools, coaches, courses, sign-up, stores, promotions; and the
 * forum's coach comments (/discuz/coach/comment). Registered by StubServer. Its data is the "school" block of
 * seed.json (students are keyed by the "users" block's signupStudentId); bookings are kept in memory. Distances
 * are in metres from the query point; lists page by 10.
 */
package ferrari.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SchoolApi {

    private static final int PAGE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final StubServer server;
    private final JsonObject data;
    /** "studentId courseId" of every booked course. */
    private final Set<String> bookings = new HashSet<>();

    private SchoolApi(StubServer server) {
        this.server = server;
        this.data = server.seed.getAsJsonObject("school");
    }

    static void register(StubServer server) {
        SchoolApi api = new SchoolApi(server);
        server.domain("/serviceCity/getHideAndNotHide", guard(api::citiesOpenOrNot));
        server.domain("/serviceCity/all", guard(api::allCities));
        server.domain("/map/getCity", guard(api::cityNear));
        server.domain("/activity/getByCity", guard(api::promotions));
        server.domain("/drivingSchool/getNearbySchools", guard(api::nearbySchools));
        server.domain("/v20/drivingSchool/getDrivingSchoolPageAndSort", guard(api::schoolPage));
        server.domain("/v20/drivingSchool/getDrivingSchoolAndCoachForAppBySchoolId", guard(api::schoolDetail));
        server.domain("/v20/coach/getCoachDetailBySchoolId", guard(api::coachesOfSchool));
        server.domain("/v20/coach/getCoachPageAndSort", guard(api::coachPage));
        server.domain("/coach/getCoachDetailByCoachId", guard(api::coachDetail));
        server.domain("/appManagement/myCoachForApp", guard(api::myCoach));
        server.domain("/v20/dsSignupStudent/getAvailableCourseByDate", guard(api::courses));
        server.domain("/dsSignupStudent/studentReserveCourse", guard(api::reserve));
        server.domain("/dsSignupStudent/deleteReservedCourse", guard(api::cancel));
        server.domain("/campaign/spreadStudent/register", guard(api::signUp));
        server.domain("/serviceStore/detailByCity", guard(api::stores));
        server.discuz("/coach/comment", api::comments);
    }

    /** A number that does not parse is a request that can't be served. */
    private static StubServer.Route guard(StubServer.Route route) {
        return call -> {
            try {
                return route.answer(call);
            } catch (NumberFormatException e) {
                return fail("参数不正确");
            }
        };
    }

    private static Map<String, Object> fail(String message) {
        return StubServer.envelope(false, message, null);
    }

    private static Map<String, Object> ok(String message, Object returnObject) {
        return StubServer.envelope(true, message, returnObject);
    }

    // ---- cities

    private Object citiesOpenOrNot(StubServer.Call call) {
        JsonArray open = new JsonArray();
        JsonArray notOpen = new JsonArray();
        for (JsonObject c : all("cities")) {
            (c.get("open").getAsBoolean() ? open : notOpen).add(cityJson(c));
        }
        JsonObject lists = new JsonObject();
        lists.add("isNotHide", open);
        lists.add("isHide", notOpen);
        return ok("", lists);
    }

    private Object allCities(StubServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject c : all("cities")) {
            list.add(cityJson(c));
        }
        Map<String, Object> answer = ok("", null);
        answer.put("cityInfoList", list);
        return answer;
    }

    /** The open city nearest the point lag/lng. */
    private Object cityNear(StubServer.Call call) {
        double lat = call.getDouble("lag", Double.NaN);
        double lng = call.getDouble("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail("缺少坐标");
        }
        JsonObject nearest = null;
        for (JsonObject c : all("cities")) {
            if (c.get("open").getAsBoolean() && (nearest == null || distance(c, "latitude", "longitude", lat, lng)
                    < distance(nearest, "latitude", "longitude", lat, lng))) {
                nearest = c;
            }
        }
        if (nearest == null) {
            return fail("没有开通的城市");
        }
        Map<String, Object> answer = ok("", null);
        answer.put("cityReturnUsedLatLng", cityJson(nearest));
        return answer;
    }

    private JsonObject cityJson(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("open");
        return copy;
    }

    private JsonObject city(StubServer.Call call) {
        return find("cities", "id", call.getInt("cityId", -1));
    }

    // ---- promotions and stores

    private Object promotions(StubServer.Call call) {
        JsonObject city = city(call);
        if (city == null) {
            return fail("没有这个城市");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : where("promotions", "cityId", city.get("id").getAsInt())) {
            JsonObject copy = p.deepCopy();
            copy.remove("cityId");
            copy.add("pictures", pics(call, p.getAsJsonArray("pictures")));
            list.add(copy);
        }
        return ok("", list);
    }

    private Object stores(StubServer.Call call) {
        JsonObject city = city(call);
        if (city == null) {
            return fail("没有这个城市");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : where("stores", "serviceCityId", city.get("id").getAsInt())) {
            list.add(s.deepCopy());
        }
        return ok("", list);
    }

    // ---- schools

    private Object nearbySchools(StubServer.Call call) {
        JsonObject city = city(call);
        double lat = call.getDouble("latitude", Double.NaN);
        double lng = call.getDouble("longitude", Double.NaN);
        if (city == null || Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail("没有这个城市或缺少坐标");
        }
        List<JsonObject> schools = schoolsOf(call, city, lat, lng);
        schools.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return ok("", toArray(schools));
    }

    private Object schoolPage(StubServer.Call call) {
        JsonObject city = city(call);
        double lat = call.getDouble("latitude", Double.NaN);
        double lng = call.getDouble("longitude", Double.NaN);
        if (city == null || Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail("没有这个城市或缺少坐标");
        }
        Comparator<JsonObject> order = schoolOrder(call.get("sortBy"));
        if (order == null) {
            return fail("不支持的排序");
        }
        List<JsonObject> schools = schoolsOf(call, city, lat, lng);
        schools.sort(order);
        return page(schools, call.getInt("p", 1));
    }

    private static Comparator<JsonObject> schoolOrder(String sortBy) {
        if (sortBy == null || sortBy.equals("auto")) {
            return Comparator.comparingInt(s -> s.get("schoolId").getAsInt());
        }
        switch (sortBy) {
            case "distance":
                return Comparator.comparingDouble(s -> s.get("distance").getAsDouble());
            case "registerNumber":
            case "carNumber":
                return Comparator.comparingInt((JsonObject s) -> s.get(sortBy).getAsInt()).reversed();
            case "price":
                return Comparator.comparingInt(s -> s.get("price").getAsInt());
            case "area":
                // a String in the beans: compared as a number
                return Comparator.comparingDouble((JsonObject s) -> Double.parseDouble(s.get("area").getAsString())).reversed();
            default:
                return null;
        }
    }

    private Object schoolDetail(StubServer.Call call) {
        JsonObject school = find("schools", "schoolId", call.getInt("schoolId", -1));
        double lat = call.getDouble("latitude", Double.NaN);
        double lng = call.getDouble("longitude", Double.NaN);
        if (school == null || Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail("没有这个训练场或缺少坐标");
        }
        JsonObject detail = new JsonObject();
        detail.add("school", schoolJson(call, school, lat, lng));
        JsonObject recommended = null;
        for (JsonObject c : where("coaches", "schoolId", school.get("schoolId").getAsInt())) {
            if (recommended == null && "1".equals(c.get("recommend").getAsString())) {
                recommended = coachJson(call, c);
            }
        }
        detail.add("coach", recommended);
        return ok("", detail);
    }

    private List<JsonObject> schoolsOf(StubServer.Call call, JsonObject city, double lat, double lng) {
        List<JsonObject> schools = new ArrayList<>();
        for (JsonObject s : where("schools", "cityId", city.get("id").getAsInt())) {
            schools.add(schoolJson(call, s, lat, lng));
        }
        return schools;
    }

    private JsonObject schoolJson(StubServer.Call call, JsonObject s, double lat, double lng) {
        JsonObject copy = s.deepCopy();
        copy.addProperty("cityName", find("cities", "id", s.get("cityId").getAsInt()).get("name").getAsString());
        copy.addProperty("distance", (double) Math.round(distance(s, "schoolLatitude", "schoolLongtitude", lat, lng)));
        copy.addProperty("schoolAvator", call.pic(s.get("schoolAvator").getAsString()));
        copy.add("schoolImgUrls", pics(call, s.getAsJsonArray("schoolImgUrls")));
        return copy;
    }

    // ---- coaches

    private Object coachesOfSchool(StubServer.Call call) {
        JsonObject school = find("schools", "schoolId", call.getInt("schoolId", -1));
        if (school == null) {
            return fail("没有这个训练场");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : where("coaches", "schoolId", school.get("schoolId").getAsInt())) {
            list.add(coachJson(call, c));
        }
        return ok("", list);
    }

    private Object coachPage(StubServer.Call call) {
        JsonObject city = city(call);
        if (city == null) {
            return fail("没有这个城市");
        }
        Comparator<JsonObject> order = coachOrder(call.get("sortBy"));
        if (order == null) {
            return fail("不支持的排序");
        }
        List<JsonObject> coaches = new ArrayList<>();
        for (JsonObject c : all("coaches")) {
            JsonObject json = coachJson(call, c);
            if (json.get("cityId").getAsInt() == city.get("id").getAsInt()) {
                coaches.add(json);
            }
        }
        coaches.sort(order);
        return page(coaches, call.getInt("p", 1));
    }

    private static Comparator<JsonObject> coachOrder(String sortBy) {
        if (sortBy == null || sortBy.equals("auto")) {
            return Comparator.comparingInt(c -> c.get("coachId").getAsInt());
        }
        switch (sortBy) {
            case "passingRate":
            case "studentCount":
            case "teachingYears":
            case "score":
                return Comparator.comparingDouble((JsonObject c) -> c.get(sortBy).getAsDouble()).reversed();
            default:
                return null;
        }
    }

    private Object coachDetail(StubServer.Call call) {
        JsonObject coach = find("coaches", "coachId", call.getInt("userId", -1));
        return coach == null ? fail("没有这个教练") : ok("", coachJson(call, coach));
    }

    private Object myCoach(StubServer.Call call) {
        JsonObject student = student(call.get("studentId"));
        if (student == null) {
            return fail("您不是报名学员");
        }
        return ok("", coachJson(call, find("coaches", "coachId", student.get("coachId").getAsInt())));
    }

    private JsonObject coachJson(StubServer.Call call, JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("trainingTimes");
        copy.remove("trainingSiteAddress");
        JsonObject school = find("schools", "schoolId", c.get("schoolId").getAsInt());
        copy.addProperty("schoolName", school.get("schoolName").getAsString());
        copy.add("cityId", school.get("cityId"));
        copy.addProperty("cityName", find("cities", "id", school.get("cityId").getAsInt()).get("name").getAsString());
        copy.addProperty("coachAvator", call.pic(c.get("coachAvator").getAsString()));
        copy.add("coachImgUrl", pics(call, c.getAsJsonArray("coachImgUrl")));
        return copy;
    }

    /** The forum's comments of one coach, newest first, by pages of 10. Its answers carry "sc", not "result". */
    private Object comments(StubServer.Call call) {
        int coachId;
        int page;
        try {
            coachId = call.getInt("coachId", -1);
            page = call.getInt("currentPage", 1);
        } catch (NumberFormatException e) {
            coachId = -1;
            page = 0;
        }
        List<JsonObject> comments = where("comments", "coachId", coachId);
        comments.sort(Comparator.comparing((JsonObject c) -> c.get("commentCreateTime").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : StubServer.slice(comments, page, PAGE)) {
            JsonObject comment = new JsonObject();
            comment.add("commentContent", c.get("commentContent"));
            comment.add("commentCreateTime", c.get("commentCreateTime"));
            comment.add("starLevel", c.get("starLevel"));
            JsonObject commenter = new JsonObject();
            commenter.add("nickName", c.get("nickName"));
            comment.add("commenter", commenter);
            list.add(comment);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("sc", page > 0 && find("coaches", "coachId", coachId) != null);
        answer.put("comments", list);
        return answer;
    }

    // ---- courses of a signed-up student

    /** The courses of the student's coach on one day: every day from today for courseDays days. */
    private Object courses(StubServer.Call call) {
        JsonObject student = student(call.get("studentId"));
        if (student == null) {
            return fail("您不是报名学员");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(call.get("date")));
        } catch (DateTimeParseException e) {
            return fail("日期不正确");
        }
        JsonObject coach = find("coaches", "coachId", student.get("coachId").getAsInt());
        JsonArray schedules = new JsonArray();
        JsonArray times = coach.getAsJsonArray("trainingTimes");
        for (int i = 0; times != null && open(date) && i < times.size(); i++) {
            schedules.add(course(call, student, coach, date, i));
        }
        JsonObject signup = new JsonObject();
        signup.add("id", student.get("id"));
        for (JsonObject user : all("users", server.seed)) {
            if (student.get("id").equals(user.get("signupStudentId"))) {
                signup.add("name", user.get("userName"));
                signup.add("phone", user.get("userPhone"));
                signup.add("userLoginId", user.get("oId"));
            }
        }
        signup.addProperty("serviceCityId", student.get("serviceCityId").getAsString());
        signup.addProperty("coachId", coach.get("coachId").getAsString());
        signup.add("carType", student.get("carType"));
        signup.add("studyProgress", student.get("studyProgress"));
        JsonObject answer = new JsonObject();
        answer.add("dsSignupStudent", signup);
        answer.add("dsTrainingSchedules", schedules);
        return ok("", answer);
    }

    private JsonObject course(StubServer.Call call, JsonObject student, JsonObject coach, LocalDate date, int slot) {
        String id = "C" + coach.get("coachId").getAsInt() + "-" + date.format(DAY) + "-" + (slot + 1);
        String time = coach.getAsJsonArray("trainingTimes").get(slot).getAsString();
        JsonObject school = find("schools", "schoolId", coach.get("schoolId").getAsInt());
        JsonObject course = new JsonObject();
        course.addProperty("id", id);
        course.addProperty("cityId", school.get("cityId").getAsString());
        course.addProperty("coachId", coach.get("coachId").getAsString());
        course.addProperty("coachSchoolId", school.get("schoolId").getAsString());
        course.addProperty("trainingDate", date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        course.addProperty("stringTrainingDate", date.toString());
        course.addProperty("trainingTime", time);
        course.addProperty("trainingStartAt", time.substring(0, 5));
        course.addProperty("trainingEndAt", time.substring(6));
        course.add("trainingCourse", student.get("studyProgress"));
        course.add("trainingSiteAddress", coach.get("trainingSiteAddress"));
        course.addProperty("coachImgUrl", call.pic(coach.get("coachAvator").getAsString()));
        course.add("carType", student.get("carType"));
        course.addProperty("isSelected", bookings.contains(student.get("id").getAsString() + " " + id) ? 1 : 0);
        return course;
    }

    private Object reserve(StubServer.Call call) {
        JsonObject student = student(call.get("studentId"));
        LocalDate date = courseDate(student, call.get("courseId"));
        if (student == null || date == null) {
            return fail(student == null ? "您不是报名学员" : "没有这门课程");
        }
        if (!bookings.add(student.get("id").getAsString() + " " + call.get("courseId"))) {
            return fail("这门课程已经约过了");
        }
        return ok("预约成功", null);
    }

    private Object cancel(StubServer.Call call) {
        JsonObject student = student(call.get("studentId"));
        LocalDate date = courseDate(student, call.get("courseId"));
        String booking = student == null ? null : student.get("id").getAsString() + " " + call.get("courseId");
        if (date == null || !bookings.contains(booking)) {
            return fail("没有预约这门课程");
        }
        if (ChronoUnit.DAYS.between(LocalDate.now(), date) < 2) {
            return fail("两天以内的预约课程无法取消");
        }
        bookings.remove(booking);
        return ok("取消成功", null);
    }

    /** The day of a course id "C{coachId}-{yyyyMMdd}-{slot}" of the student's coach, or null if there is no such course. */
    private LocalDate courseDate(JsonObject student, String courseId) {
        if (student == null || courseId == null || !courseId.matches("C\\d+-\\d{8}-\\d+")) {
            return null;
        }
        String[] parts = courseId.substring(1).split("-");
        JsonObject coach = find("coaches", "coachId", student.get("coachId").getAsInt());
        JsonArray times = coach.getAsJsonArray("trainingTimes");
        LocalDate date;
        try {
            date = LocalDate.parse(parts[1], DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
        int slot = Integer.parseInt(parts[2]);
        boolean exists = parts[0].equals(coach.get("coachId").getAsString()) && times != null
                && slot >= 1 && slot <= times.size() && open(date);
        return exists ? date : null;
    }

    /** Courses are open from today on for courseDays days. */
    private boolean open(LocalDate date) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), date);
        return days >= 0 && days < data.get("courseDays").getAsInt();
    }

    private JsonObject student(String id) {
        for (JsonObject s : all("students")) {
            if (s.get("id").getAsString().equals(id)) {
                return s;
            }
        }
        return null;
    }

    // ---- quick sign-up

    private Object signUp(StubServer.Call call) {
        String name = call.get("name");
        String phone = call.get("phone");
        if (name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty()) {
            return fail("姓名或电话不能为空");
        }
        JsonObject city = city(call);
        if (city == null) {
            return fail("请选择城市");
        }
        if (!city.get("open").getAsBoolean()) {
            return fail(city.get("name").getAsString() + "暂未开通，敬请期待");
        }
        return ok("报名成功，我们会尽快与您联系", null);
    }

    // ---- helpers

    private Map<String, Object> page(List<JsonObject> items, int p) {
        JsonObject page = new JsonObject();
        page.addProperty("pageCount", (items.size() + PAGE - 1) / PAGE);
        page.add("list", toArray(StubServer.slice(items, p, PAGE)));
        return ok("", page);
    }

    private JsonArray pics(StubServer.Call call, JsonArray names) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : names) {
            urls.add(call.pic(name.getAsString()));
        }
        return urls;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private List<JsonObject> all(String key) {
        return all(key, data);
    }

    private static List<JsonObject> all(String key, JsonObject in) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray(key)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private List<JsonObject> where(String key, String field, int value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (o.get(field).getAsInt() == value) {
                items.add(o);
            }
        }
        return items;
    }

    private JsonObject find(String key, String field, int value) {
        List<JsonObject> found = where(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Metres between the object's point and lat/lng on a sphere of the earth's mean radius. */
    private static double distance(JsonObject o, String latKey, String lngKey, double lat, double lng) {
        double lat1 = Math.toRadians(o.get(latKey).getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - o.get(lngKey).getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
