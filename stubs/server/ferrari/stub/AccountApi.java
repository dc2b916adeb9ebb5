/*
 * Stand-in for the app's API paths of the account and content screens: SMS code, login, profile, avatar upload,
 * feedback, complaint, articles, a student's messages. Users come from the seed's "users" block, articles and
 * messages from its "account" block; codes, new users, profiles, avatars and complaints live in memory, per server.
 * Registered by StubServer.
 */
package ferrari.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

    /** What LoginReturnObject's user carries, in its field names. */
    private static final String[] USER_FIELDS = {"oId", "userPhone", "sex", "userType", "nickName", "userName",
            "userQQ", "userIntro", "userAvatarType", "userAvatarURL", "userCity", "userEmail", "signupStudentId",
            "car_TYPE", "study_PROGRESS"};
    /** The sections of /article/getArticleAboutCourse, as ArticleReturnObject names them. */
    private static final String[] SECTIONS = {"diary", "course1", "course2", "course3", "course4"};

    private static final Random random = new Random();
    /** The one registered with the running server: each start begins again from the seed. */
    private static AccountApi current;

    private final List<JsonObject> users = new ArrayList<>();
    /** The last code sent to each phone, until a login uses it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> complaints = new ArrayList<>();
    private int uploads;

    static void register(StubServer server) {
        current = new AccountApi();
        current.routes(server);
    }

    private void routes(StubServer server) {
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
        JsonObject account = server.seed.getAsJsonObject("account");
        // newest first
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement a : account.getAsJsonArray("articles")) {
            articles.add(a.getAsJsonObject());
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        JsonArray messages = account.getAsJsonArray("messages");

        server.domain("/user/smsValidate", call -> {
            String phone = call.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.envelope(false, "手机号码不正确", null);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            Map<String, Object> answer = StubServer.envelope(true, "验证码已发送", null);
            answer.put("randomCode", code);
            return answer;
        });

        server.domain("/appManagement/loginForAndriod", call -> {
            String phone = call.get("phone");
            String code = phone == null ? null : codes.get(phone);
            if (code == null || !code.equals(call.get("inputCode"))) {
                return StubServer.envelope(false, "验证码错误", null);
            }
            codes.remove(phone);
            JsonObject user = userByPhone(phone);
            if (user == null) {
                user = new JsonObject();
                for (String field : USER_FIELDS) {
                    user.add(field, JsonNull.INSTANCE);
                }
                user.addProperty("oId", "U" + (users.size() + 1));
                user.addProperty("userPhone", phone);
                user.addProperty("complete", false);
                users.add(user);
            }
            Map<String, Object> userAnswer = new LinkedHashMap<>();
            for (String field : USER_FIELDS) {
                JsonElement value = user.get(field);
                userAnswer.put(field, value == null || value.isJsonNull() ? null : value.getAsString());
            }
            Map<String, Object> returnObject = new LinkedHashMap<>();
            returnObject.put("complete", user.has("complete") && user.get("complete").getAsBoolean());
            returnObject.put("user", userAnswer);
            return StubServer.envelope(true, "", returnObject);
        });

        server.domain("/appManagement/updateBaseMessage", call -> {
            JsonObject user = userById(call.get("userId"));
            if (user == null) {
                return StubServer.envelope(false, "用户不存在", null);
            }
            user.addProperty("userName", orEmpty(call.get("userName")));
            user.addProperty("nickName", orEmpty(call.get("nickName")));
            user.addProperty("sex", orEmpty(call.get("sex")));
            user.addProperty("complete", true);
            // EditInfoReturnObject's all-lowercase names
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("oid", string(user, "oId"));
            saved.put("userphone", string(user, "userPhone"));
            saved.put("username", string(user, "userName"));
            saved.put("nickname", string(user, "nickName"));
            saved.put("sex", string(user, "sex"));
            saved.put("useravatarurl", orEmpty(string(user, "userAvatarURL")));
            saved.put("useravatartype", 0);
            return StubServer.envelope(true, "保存成功", saved);
        });

        server.domain("/upload/avatar", call -> {
            JsonObject user = userById(call.get("userId"));
            if (user == null) {
                return StubServer.uploaded("用户不存在", null);
            }
            if (!StubServer.isPng(call.body)) {
                return StubServer.uploaded("头像不是PNG图片", null);
            }
            String url = server.putPicture(call, "avatar_" + user.get("oId").getAsString() + "_" + (++uploads) + ".png", call.body);
            user.addProperty("userAvatarURL", url);
            return StubServer.uploaded("", url);
        });

        server.domain("/v20/dsAdvice/addAdvice", call -> {
            if (userById(call.get("studentId")) == null) {
                return StubServer.envelope(false, "用户不存在", null);
            }
            if (orEmpty(call.get("content")).trim().isEmpty()) {
                return StubServer.envelope(false, "内容不能为空", null);
            }
            return StubServer.envelope(true, "提交成功，感谢您的反馈", null);
        });

        server.domain("/v20/serviceManagement/addComplaint", call -> {
            String studentId = call.get("studentId");
            if (userByStudentId(studentId) == null) {
                return StubServer.envelope(false, "您不是报名学员", null);
            }
            if (orEmpty(call.get("complaintType")).isEmpty() || orEmpty(call.get("instruction")).trim().isEmpty()) {
                return StubServer.envelope(false, "投诉类型和内容不能为空", null);
            }
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("studentId", studentId);
            complaint.put("complaintType", call.get("complaintType"));
            complaint.put("instruction", call.get("instruction"));
            complaints.add(complaint);
            return StubServer.envelope(true, "投诉已受理，编号" + complaints.size(), null);
        });

        server.domain("/article/getLatestArticle", call -> {
            List<Map<String, Object>> latest = new ArrayList<>();
            for (JsonObject a : articles) {
                latest.add(article(a, call));
            }
            return StubServer.envelope(true, "", latest);
        });

        server.domain("/article/getArticleAboutCourse", call -> {
            Map<String, Object> sections = new LinkedHashMap<>();
            for (String section : SECTIONS) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonObject a : articles) {
                    if (list.size() < 2 && section.equals(a.get("section").getAsString())) {
                        list.add(article(a, call));
                    }
                }
                sections.put(section, list);
            }
            return StubServer.envelope(true, "", sections);
        });

        server.domain("/appManagement/myMessage", call -> {
            String studentId = call.get("studentId");
            String type = call.get("messageType");
            if (userByStudentId(studentId) == null) {
                return StubServer.envelope(false, "您不是报名学员", null);
            }
            if (!"PRACTICE".equals(type) && !"EXAM".equals(type)) {
                return StubServer.envelope(false, "消息类型不正确", null);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement m : messages) {
                JsonObject message = m.getAsJsonObject();
                if (studentId.equals(message.get("studentId").getAsString()) && type.equals(message.get("messageType").getAsString())) {
                    found.add(message);
                }
            }
            return StubServer.envelope(true, "", found);
        });
    }

    /** The SMS the stand-in sent last to a phone: its code, or null when none is waiting. */
    public static String smsTo(String phone) {
        return current.codes.get(phone);
    }

    /** The user with this oId, as the running server knows it, or null. */
    static JsonObject user(String oId) {
        return current.userById(oId);
    }

    /** An article as CourseEntity and InformationReturnObject's entries read it; its picture served here. */
    private static Map<String, Object> article(JsonObject a, StubServer.Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("folderId", a.get("folderId").getAsInt());
        m.put("folderName", a.get("folderName").getAsString());
        m.put("title", a.get("title").getAsString());
        m.put("picture", call.pic(a.get("picture").getAsString()));
        m.put("mobilePicture", call.pic(a.get("picture").getAsString()));
        m.put("articleId", a.get("articleId").getAsInt());
        m.put("createTime", a.get("createTime").getAsString());
        m.put("articleUrl", a.get("articleUrl").getAsString());
        return m;
    }

    private JsonObject userByPhone(String phone) {
        return find("userPhone", phone);
    }

    private JsonObject userById(String oId) {
        return find("oId", oId);
    }

    private JsonObject userByStudentId(String studentId) {
        return find("signupStudentId", studentId);
    }

    private JsonObject find(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject user : users) {
            if (value.equals(string(user, field))) {
                return user;
            }
        }
        return null;
    }

    private static String string(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
