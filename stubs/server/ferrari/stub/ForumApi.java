/*
 * Stand-in server paths of the forum (CommonConstants.DISCUZ_NAME, served under /discuz): topics, comments,
 * praise, publishing, picture upload. Registered by StubServer. State in memory, seeded from the "forum" block of
 * seed.json; authors are the account stand-in's users (a user's oId is the userId/oId the app sends). Lists come
 * newest first, 20 to a page (currentPage counts from 1).
 */
package ferrari.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class ForumApi {

    static final int PAGE_SIZE = 20;
    /** 吐槽, 女神, 晒驾照, 趣事, 许愿 */
    static final List<String> TAGS = Arrays.asList("tc", "ns", "sjz", "qs", "xy");

    static class Comment {
        String oId;
        String author;
        String content;
        long time;
    }

    static class Article {
        String oId;
        String author;
        String title;
        String tags;
        String content;
        String city;
        List<String> pictures = new ArrayList<>();
        long time;
        Set<String> voters = new LinkedHashSet<>();
        /** newest first */
        List<Comment> comments = new ArrayList<>();
    }

    private final StubServer server;
    /** The city the stand-in serves: /mycity/articles lists the topics posted in it; new topics are posted in it. */
    private final String city;
    /** newest first */
    private final List<Article> articles = new ArrayList<>();
    private int lastId;
    private int uploads;

    private ForumApi(StubServer server) {
        this.server = server;
        JsonObject forum = server.seed.getAsJsonObject("forum");
        city = forum.get("city").getAsString();
        long now = System.currentTimeMillis();
        for (JsonElement e : forum.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.oId = o.get("oId").getAsString();
            a.author = o.get("author").getAsString();
            a.content = o.get("text").getAsString();
            a.title = title(a.content);
            a.tags = o.get("tags").getAsString();
            a.city = o.has("city") ? o.get("city").getAsString() : city;
            a.time = now - o.get("minutesAgo").getAsLong() * 60000;
            if (o.has("pictures")) {
                for (JsonElement p : o.getAsJsonArray("pictures")) {
                    a.pictures.add(p.getAsString());
                }
            }
            if (o.has("voters")) {
                for (JsonElement v : o.getAsJsonArray("voters")) {
                    a.voters.add(v.getAsString());
                }
            }
            if (o.has("comments")) {
                int n = 0;
                for (JsonElement c : o.getAsJsonArray("comments")) {
                    JsonObject co = c.getAsJsonObject();
                    Comment comment = new Comment();
                    comment.oId = a.oId + "-c" + (++n);
                    comment.author = co.get("author").getAsString();
                    comment.content = co.get("text").getAsString();
                    comment.time = now - co.get("minutesAgo").getAsLong() * 60000;
                    a.comments.add(comment);
                }
                a.comments.sort((x, y) -> Long.compare(y.time, x.time));
            }
            articles.add(a);
        }
        articles.sort((x, y) -> Long.compare(y.time, x.time));
    }

    static void register(StubServer server) {
        ForumApi api = new ForumApi(server);
        server.discuz("/newarticles", call -> api.list(call, "newarticles", a -> true));
        server.discuz("/mycity/articles", call -> api.list(call, "articles", a -> api.city.equals(a.city)));
        server.discuz("/articleWithTag", api::withTag);
        server.discuz("/article/comments", api::comments);
        server.discuz("/addCommentFromApp", api::addComment);
        server.discuz("/vote/up", api::voteUp);
        server.discuz("/addArticleFromApp", api::addArticle);
        server.discuz("/upload/image", api::uploadImage);
    }

    // ---- paths ----

    /** /newarticles and /mycity/articles: one page of the topics the filter keeps, under the key the bean reads. */
    private Object list(StubServer.Call call, String key, Predicate<Article> filter) {
        int page = page(call);
        if (page < 1) {
            return refused("页码错误");
        }
        List<Object> items = new ArrayList<>();
        List<Article> kept = new ArrayList<>();
        for (Article a : articles) {
            if (filter.test(a)) {
                kept.add(a);
            }
        }
        for (Article a : StubServer.slice(kept, page, PAGE_SIZE)) {
            items.add(article(call, a));
        }
        Map<String, Object> m = answer(true, "");
        m.put(key, items);
        return m;
    }

    /** /articleWithTag: the topics whose tag equals "tag". */
    private Object withTag(StubServer.Call call) {
        String tag = call.get("tag");
        if (!TAGS.contains(tag)) {
            return refused("没有这个话题分类");
        }
        return list(call, "articles", a -> tag.equals(a.tags));
    }

    /** /article/comments: the topic with one page of its comments. */
    private Object comments(StubServer.Call call) {
        Article a = find(call.get("articleId"));
        if (a == null) {
            return refused("话题不存在");
        }
        int page = page(call);
        if (page < 1) {
            return refused("页码错误");
        }
        Map<String, Object> article = article(call, a);
        List<Object> comments = new ArrayList<>();
        for (Comment c : StubServer.slice(a.comments, page, PAGE_SIZE)) {
            comments.add(comment(call, a, c));
        }
        article.put("comments", comments);
        Map<String, Object> m = answer(true, "");
        m.put("article", article);
        return m;
    }

    /** /addCommentFromApp: a comment by userId on articleId; it comes first on the topic's first page. */
    private Object addComment(StubServer.Call call) {
        Article a = find(call.get("articleId"));
        String content = call.get("commentContent");
        if (a == null) {
            return refused("话题不存在");
        }
        if (AccountApi.user(call.get("userId")) == null) {
            return refused("请登录后再发表");
        }
        if (content == null || content.trim().isEmpty()) {
            return refused("请输入内容");
        }
        Comment c = new Comment();
        c.oId = a.oId + "-c" + (a.comments.size() + 1);
        c.author = call.get("userId");
        c.content = content.trim();
        c.time = System.currentTimeMillis();
        a.comments.add(0, c);
        return answer(true, "");
    }

    /** /vote/up: one praise per user and topic; type "0" = already praised, "1" = one's own topic, "2" = no such user or topic. */
    private Object voteUp(StubServer.Call call) {
        Article a = find(call.get("articleId"));
        String userId = call.get("userId");
        Map<String, Object> m;
        if (a == null || AccountApi.user(userId) == null) {
            m = refused(a == null ? "话题不存在" : "请登录后再点赞");
            m.put("type", "2");
        } else if (userId.equals(a.author)) {
            m = refused("不能给自己点赞");
            m.put("type", "1");
        } else if (!a.voters.add(userId)) {
            m = refused("不能重复点赞");
            m.put("type", "0");
        } else {
            m = answer(true, "");
        }
        return m;
    }

    /** /addArticleFromApp: a new topic by oId, newest of all; "pictures" is a list as List.toString writes it. */
    private Object addArticle(StubServer.Call call) {
        String author = call.get("oId");
        String content = call.get("articleContent");
        String tag = call.get("articleTags");
        if (AccountApi.user(author) == null) {
            return refused("请登录后再发布圈子");
        }
        if (content == null || content.trim().isEmpty()) {
            return refused("请输入发布的内容");
        }
        if (!TAGS.contains(tag)) {
            return refused("请选择发布的话题");
        }
        Article a = new Article();
        do {
            a.oId = "T" + (++lastId);
        } while (find(a.oId) != null);
        a.author = author;
        a.content = content.trim();
        String title = call.get("articleTitle");
        a.title = title == null || title.isEmpty() ? title(a.content) : title;
        a.tags = tag;
        a.city = city;
        a.time = System.currentTimeMillis();
        String pictures = call.get("pictures");
        if (pictures != null) {
            String inner = pictures.trim().replaceAll("^\\[|\\]$", "");
            for (String p : inner.split(", ")) {
                if (!p.trim().isEmpty()) {
                    a.pictures.add(p.trim());
                }
            }
        }
        articles.add(0, a);
        return answer(true, "");
    }

    /** /upload/image: the body is a PNG or JPEG file; answers the URL it is then served under. */
    private Object uploadImage(StubServer.Call call) {
        byte[] b = call.body;
        String suffix;
        if (StubServer.isPng(b)) {
            suffix = ".png";
        } else if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            suffix = ".jpg";
        } else {
            return StubServer.uploaded("只能上传PNG或JPEG图片", null);
        }
        return StubServer.uploaded("", server.putPicture(call, "topic-upload-" + (++uploads) + suffix, b));
    }

    // ---- JSON as the beans read it ----

    private Map<String, Object> article(StubServer.Call call, Article a) {
        JsonObject u = AccountApi.user(a.author);
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("oId", a.author);
        author.put("nickName", string(u, "nickName"));
        author.put("userName", string(u, "userName"));
        author.put("sex", string(u, "sex"));
        author.put("userAvatarURL", avatar(call, u));
        List<String> pictures = new ArrayList<>();
        for (String p : a.pictures) {
            pictures.add(p.contains("://") ? p : call.pic(p));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oId", a.oId);
        m.put("articleTitle", a.title);
        m.put("articleTags", a.tags);
        m.put("articleContent", a.content);
        m.put("contentText", a.content);
        m.put("articleCity", a.city);
        m.put("articleAuthorId", a.author);
        m.put("articleAuthorName", string(u, "nickName"));
        m.put("articleAuthor", author);
        m.put("articleAuthorThumbnailURL", avatar(call, u));
        m.put("articleCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.time)));
        m.put("timeAgo", ago(a.time));
        m.put("articleGoodCnt", a.voters.size());
        m.put("articleCommentCount", a.comments.size());
        m.put("contentPictures", pictures);
        return m;
    }

    private Map<String, Object> comment(StubServer.Call call, Article a, Comment c) {
        JsonObject u = AccountApi.user(c.author);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oId", c.oId);
        m.put("commentOnArticleId", a.oId);
        m.put("commentAuthorId", c.author);
        m.put("commentAuthorName", string(u, "nickName"));
        m.put("commentAuthorThumbnailURL", avatar(call, u));
        m.put("commentContent", c.content);
        m.put("commentCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.time)));
        m.put("timeAgo", ago(c.time));
        return m;
    }

    // ---- helpers ----

    private static Map<String, Object> answer(boolean sc, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sc", sc);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> refused(String message) {
        return answer(false, message);
    }

    /** currentPage, or 0 when it is not a number */
    private static int page(StubServer.Call call) {
        try {
            return call.getInt("currentPage", 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Article find(String oId) {
        for (Article a : articles) {
            if (a.oId.equals(oId)) {
                return a;
            }
        }
        return null;
    }

    private static String string(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }

    /** The user's avatar URL; the stand-in's avatar.png for a user who has none. */
    private static String avatar(StubServer.Call call, JsonObject u) {
        String url = string(u, "userAvatarURL");
        return url == null || url.isEmpty() ? call.pic("avatar.png") : url;
    }

    /** The title the app makes of a text: its first 3 characters and "...". */
    private static String title(String content) {
        return content.length() > 3 ? content.substring(0, 3) + "..." : content;
    }

    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
