// Stands in for the app's server (the hosts of EnvConfigs): a plain HTTP server on a loopback port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * The app's server, played on this machine. Every answer is the envelope the app's converters read
 * ({"code", "success", "info", "total", "data"}).
 * <ul>
 * <li>What the app sends on a write (save..., add..., new..., update..., delete... or invalid..., ...Punch, or a path
 * whose folder is the verb: add/comment) is kept, per resource (the path's last segment without its verb; a bare verb's
 * is its folder's, past a version folder: feed/punch/v1/delete and feed/punch/v2/list are punch's), and
 * served back on the reads of that resource
 * (query..., get..., ...Detail, ...): the last record whose ids match the read's, else all of them for a
 * list read, else the last one when the read names no id. A write changes the fields it sends of the kept
 * record of its ids; a kept record that names a record of the read's data file (at any depth) by that one's own id
 * (id, or &lt;resource&gt;Id or the Id of its last words: configChat's chatId, as queryChatDetail and queryChatList
 * hold it, updateAttendGroup's groupId; or objId, the object a setting is of: the id of an object the record holds,
 * as setPushConfig's objId names an organizationInfo) is that
 * record changed, in its place; so is the data file's record of a read by ids that none of its own ids differs from
 * (queryGradeCircleRelationDetail by userId and gradeId: the relation's role stays).</li>
 * <li>A read of a resource by something whose data file holds its records (getPushConfigByOrganization: pushConfig by
 * organization) is a read of that resource: the data file is served with the records the kept ones name changed; the
 * others are left out.</li>
 * <li>A write that makes a record (publish..., create..., add..., new...) without the record's own id
 * gives it a new one, under "id" and "&lt;noun&gt;Id" (publishFeed: feedId); a publish answers that id. A delete that
 * names its record by the &lt;noun&gt;Id alone names the one of that id (deleteFeed's feedId, a queryFeeds item's id).
 * A punch named by what punches (teacherPunch, qrCodePunch) is an event: each one is kept, in its
 * path's folder.</li>
 * <li>A list read (...List..., ...s, or, without a read verb, a noun alone or a ...List whose answer is a list:
 * content/api/listen/history, schoolAttentionList) whose data file holds a list (the data itself, or its first list)
 * is answered in that shape: the kept records whose ids don't differ from the read's, newest first,
 * then the file's items (those a kept record names changed, see above), less those a delete of the resource named by
 * their ids or those of the objects they hold (a blacklisted userId taken off; history/delete's albumId; one that sends
 * a list of ids names each: manageGroupMembers' userList, userIds). A record
 * that only updates (update..., modify..., edit..., set..., config...) wrote is no item of the list unless it names
 * one (updateGradeCircleRelation changes the user's relation in the class, not the relations to choose from).
 * A ...Record or ...Log list also serves the events of its folder.</li>
 * <li>A call named ...Login registers an account on first use and logs it in after: its data file
 * gives a new account's fields, and the ones the request carries (mobile, authorCode) find it on the
 * next login. A verify... call or a write of the resource "user" changes the fields of the account
 * whose token the call's cookie carries; a verify... that changes one answers the account.</li>
 * <li>In the data file of a write or a new account, an empty value ("", 0) takes the request's value
 * of the same name, else (the field "token") the account's new token, else (the whole answer, a field
 * id or ...Id) the new id, else (a field ...Time or ...TimeLong) the time of the write, in ms (a punch's punchTime).</li>
 * <li>What only the server knows comes from the data folder the run names: {@code <path>.json} holds
 * the data of that path's answer (for a write or a delete too), {@code <path>.envelope.json} a whole envelope (e.g. an error
 * code), {@code <path>.resource.json} the name of a call (of the same service, the path's first folder) whose records
 * this one's are where the names don't say so (querySchoolConfigDetail's: "saveAlbumConfigDetail", whose saves it
 * serves; or by a field's value, {field: {value: name}}: an add/comment with operateType REPLY is a reply,
 * queryReplyList's, no comment that query/comment/list lists),
 * {@code <path>.from.json} the fields of a read's answer that a write of the same service gives ({write's
 * name: {its field: the answer's}}): the last kept record of that write whose ids differ neither from the read's nor
 * from those of the answer and of the objects it holds, and that shares one of the latter (getGradeMembers' nickName,
 * for the grade and user it names, is their updateGradeCircleRelation's relationName), and none of them once a delete
 * of that write named it by its ids, until a write gives them again (albums/info's subscribe, from the subscribes: none,
 * which the app reads as 0, after subscribes/delete named the album); for an answer that is a list, the same for each
 * of its items (recommend/daily/list's: a pick's subscribe); under the name of a list of
 * the answer, the same for each of its items (gradeMemberTeacherList: a teacher's relationName, by his userDetail's
 * userId; growthAlbumDetail's nodeList: the text of saveAlbumComment's node, by its commentId, and the status of
 * recycleGrowthAlbumNode's, by its contentId), and the items a delete of that write named by their ids are no items of
 * it where the link gives no fields (queryChatDetail's members, a member manageGroupMembers removed), also where the
 * read serves a kept record of its own (queryChatDetail after a configChat), else items without them (a page
 * recycleGrowthAlbumNode reverted has no status); under the name of an object of the answer, the same for it
 * (goalbff/detail's babyTarget: the punchStatus and punchTime of its instance's punch, punchInstance, by its
 * goalInstanceId), and for one it holds as null the same, made of the read's ids (those with a value), and null again
 * where no write gives it a field (mainDetailC's subWorkDetail: the child's hand-in of the homework, submitSubWork's);
 * {@code <path>.verb.json} the verb a write is by a field's value ({field: {value: verb}}: updateBlackList with
 * addToBlack true adds, false deletes) or by a field it sends ({field: verb}: a POST content/api/subscribes with an
 * albumId adds, where the GET reads), in place of its own or before a name with none (manageGroupMembers with action
 * REMOVE deletes; saveAlbumComment with an albumId updates the album's comment, no row of its own in
 * queryAlbumCommentList); where its field is a list of ids, &lt;verb&gt;&lt;Noun&gt;Ids, each id is a call of that verb naming the
 * &lt;noun&gt;Id (recycleGrowthAlbumNode's recycleContentIds adds each contentId, its revertContentIds deletes it),
 * {@code <path>.with.json} the fields a write's kept record takes from the data
 * file of another path ({path: {its field: the record's}}), from that file's record (at any depth) with the kept
 * one's ids (a blacklisted user's nickName, from the chat's members; a subscribed album's title, from its info), and
 * under the name of an object the record holds ({path: {object: {its field: the object's}}}) the same for that object,
 * from the named record's object of that name where it holds one (submitSubWork's submitInfo, which its .record.json
 * gives it: the child's names, by its babyId, from the submissions; an edit of one of them, named by its workId, from
 * its submitInfo),
 * {@code <path>.record.json} the shape of the record a create makes, or another write where no record of its ids is
 * kept, under what the request sends, its empty values filled as a data file's (addSchool's: the creator is the new
 * school's admin; recycleGrowthAlbumNode's: status RECYCLE; saveAlbumComment's, an album's first: hasComment, which
 * queryAlbumCommentList's link gives the album's row); another write lays it over the kept record of its ids too
 * (revokeBabyLeaveRecord's status C_REVOKE, over the leave a submitBabyLeaveRecord kept), {@code <path>.where.json}
 * the fields ([field, ...]) a read whose data file is a list picks its items by:
 * an item whose value of one differs from the one the read sends is no item of it (feed/punch/v2/list's status:
 * UNDERWAY lists the topics under way, FINISH the finished),
 * {@code <path>.by.json} the same fields for a read whose data file is a list of its answers, one a record: the first
 * item picked is the answer, none is no data (feed/punch/v2/detail's punchTopicId: each topic's page reads its own),
 * {@code <path>.without.json} the fields by which a list read leaves items out ({its field: the item's}): an item
 * (kept or the file's) whose field, or that of an object it holds, is the value the read sends is no item of it
 * (subWorkList's filterBabyId: the child's own hand-ins are not among the others'),
 * {@code <path>.all.json} the values sent by which a delete names every item and kept record of its resource ({field:
 * value}: content/api/listen/history/delete with all true, 清空, where all false deletes the album it names): none is an
 * item of its lists after it.</li>
 * <li>A PUT is the object store's PutObject (the OSS client's upload, its endpoint the host setting): the file
 * is kept under its path and answered with its ETag (the MD5 of the file) and a request id; a GET of that
 * path reads it back.</li>
 * <li>Anything else is answered as a success without data.</li>
 * </ul>
 * Run: {@code java server.StubServer <data folder> [port]}; port 0 or none takes a free one.
 */
public class StubServer {

    private static final String[] WRITES = {"save", "add", "new", "create", "update", "modify", "edit", "submit",
            "publish", "set", "bind", "upload", "insert", "put", "punch", "config"};
    private static final String[] CREATES = {"publish", "create", "add", "new"};
    /** Writes that change a record (the one they name), never make one. */
    private static final String[] UPDATES = {"update", "modify", "edit", "set", "config"};
    private static final String[] EVENTS = {"punch"};
    private static final String[] DELETES = {"delete", "remove", "del", "unbind", "invalid"};
    private static final String[] READS = {"query", "get", "list", "find", "load", "search", "fetch"};
    /** What a read reads by, after its resource: PushConfigByOrganization. */
    private static final String BY = "(.+)By[A-Z]\\w*";

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, List<JsonObject>> kept = new LinkedHashMap<>();
    /** The kept records that only updates wrote: changes, not items of a list. */
    private final Set<JsonObject> updates = Collections.newSetFromMap(new IdentityHashMap<>());
    /** What the deletes of each resource named: the data file's items of those ids are no items of its lists. */
    private final Map<String, List<JsonObject>> deleted = new LinkedHashMap<>();
    /** The resources a delete of every item (.all.json) emptied: their data files' items are no items of their lists. */
    private final Set<String> cleared = new HashSet<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private long lastId = 10000;

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(File dataDir, int port) throws IOException {
        StubServer server = new StubServer(dataDir, port);
        server.http.start();
        return server;
    }

    /** The address the app's host setting (EnvConfigs.SERVER_URL_PROPERTY) takes. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        StubServer server = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in server on " + server.url() + ", data from " + dir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("PUT") || objects.containsKey(path)) {
            object(exchange, path);
            return;
        }
        JsonObject request = readRequest(exchange);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String token = cookie == null ? null : cookie.replaceAll("^.*\\btoken=([^;]*).*$", "$1");
        String answer;
        try {
            answer = answer(path, request, token);
        } catch (RuntimeException e) {
            answer = envelope(false, "999999999", String.valueOf(e.getMessage()), JsonNull.INSTANCE, 0).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** PutObject keeps the file under its path; a GET of that path answers it. */
    private void object(HttpExchange exchange, String path) throws IOException {
        boolean put = exchange.getRequestMethod().equals("PUT");
        byte[] bytes;
        synchronized (this) {
            if (put) objects.put(path, exchange.getRequestBody().readAllBytes());
            bytes = objects.get(path);
        }
        try {
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            exchange.getResponseHeaders().add("ETag", '"' + md5 + '"');
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        exchange.sendResponseHeaders(200, put ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!put) out.write(bytes);
        }
    }

    synchronized String answer(String path, JsonObject request, String token) throws IOException {
        File envelopeFile = dataFile(path, ".envelope.json");
        if (envelopeFile.isFile()) {
            return read(envelopeFile).toString();
        }
        String name = name(path);
        File data = dataFile(path, ".json");
        String reads = startsWithAny(name, READS);
        boolean by = reads != null && data.isFile() && name.substring(reads.length()).matches(BY);
        if (by) name = name.replaceAll(BY, "$1"); // getPushConfigByOrganization reads pushConfig
        File verbs = dataFile(path, ".verb.json"); // the verb a write is by a field's value (updateBlackList's addToBlack) or a field
        JsonObject verbLinks = verbs.isFile() ? read(verbs).getAsJsonObject() : new JsonObject();
        if (verbLinks.keySet().stream().anyMatch(f -> request.has(f) && request.get(f).isJsonArray())) { // lists of ids: each id a call of its list's verb
            String answer = envelope(true, "00000000", "", JsonNull.INSTANCE, 0).toString();
            for (String f : verbLinks.keySet()) { // recycleGrowthAlbumNode's recycleContentIds adds each content, revertContentIds deletes it
                for (JsonElement id : request.has(f) && request.get(f).isJsonArray() ? request.get(f).getAsJsonArray() : new JsonArray()) {
                    JsonObject one = request.deepCopy();
                    verbLinks.keySet().forEach(one::remove);
                    one.add(f, id);
                    one.add(nounAfter(f, f.replaceAll("[A-Z].*", "")).replaceAll("s$", ""), id); // recycleContentIds: each a contentId
                    answer = answer(path, one, token);
                }
            }
            return answer;
        }
        for (Entry<String, JsonElement> v : verbLinks.entrySet()) {
            JsonElement verb = byField(v, request); // subscribes' albumId adds
            String write = startsWithAny(name, WRITES); // a noun alone is named after it: addSubscribes
            String rest = write != null ? name.substring(write.length()) : Character.toUpperCase(name.charAt(0)) + name.substring(1);
            if (verb != null) name = verb.getAsString() + rest;
        }
        if (name.endsWith("Login") && data.isFile()) {
            return envelope(true, "00000000", "", login(read(data).getAsJsonObject(), request), 1).toString();
        }
        JsonObject account = null;
        for (JsonObject a : accounts) {
            if (a.has("token") && a.get("token").getAsString().equals(token)) account = a;
        }
        boolean verify = startsWithAny(name, new String[]{"verify"}) != null;
        if (account != null && (verify || resource(name).equals("user"))) {
            if (takeValues(account, request) && verify) return envelope(true, "00000000", "", account, 1).toString();
        }
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        String event = startsWithAny(name, WRITES) == null ? endsWithAny(name, EVENTS) : null;
        File link = dataFile(path, ".resource.json"); // names a call of the same records where the names differ
        JsonElement links = link.isFile() ? read(link) : new JsonPrimitive(name);
        String call = links.isJsonPrimitive() ? links.getAsString() : name;
        for (Entry<String, JsonElement> f : links.isJsonObject() ? links.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            JsonElement named = byField(f, request);
            if (named != null) call = named.getAsString(); // or by a field's value: add/comment's REPLY is queryReplyList's
        }
        String resource = event != null ? folder : resourceOf(path, call);
        List<JsonObject> records = kept.computeIfAbsent(resource, k -> new ArrayList<>());
        if (startsWithAny(name, DELETES) != null) {
            String noun = nounAfter(name, startsWithAny(name, DELETES));
            if (!request.has("id") && request.has(noun + "Id")) request.add("id", request.get(noun + "Id")); // deleteFeed's feedId: the feed's id
            File all = dataFile(path, ".all.json"); // the values sent by which a delete names every item: 清空's all true
            boolean every = all.isFile() && read(all).getAsJsonObject().entrySet().stream().allMatch(f -> f.getValue().equals(request.get(f.getKey())));
            if (every) cleared.add(resource);
            records.removeIf(r -> every || sameIds(request, r));
            deleted.computeIfAbsent(resource, k -> new ArrayList<>()).addAll(each(request));
            return envelope(true, "00000000", "", data.isFile() ? fill(read(data), request, null, null) : JsonNull.INSTANCE, 0).toString();
        }
        if (event != null || startsWithAny(name, WRITES) != null) {
            String verb = startsWithAny(name, WRITES);
            String noun = nounAfter(name, verb);
            String id = null;
            for (String key : new String[]{"id", noun + "Id"}) {
                JsonElement value = request.get(key);
                if (value != null && value.isJsonPrimitive() && !isEmpty(value)) id = value.getAsString();
            }
            JsonObject written = request;
            boolean create = id == null && startsWithAny(name, CREATES) != null;
            boolean update = false;
            if (create) {
                id = String.valueOf(++lastId);
                request.addProperty("id", id);
                request.addProperty(noun + "Id", id);
            } else if (event == null) {
                // the write changes the fields it sends of the kept record of its ids
                update = startsWithAny(name, UPDATES) != null;
                for (JsonObject r : records) {
                    if (sameIds(request, r)) {
                        written = change(r.deepCopy(), request);
                        update &= updates.contains(r);
                    }
                }
                records.removeIf(r -> sameIds(request, r));
            }
            // a new record (a create's, or another write's where none of its ids is kept: saveAlbumComment's first of an
            // album) takes its shape: what only the server gives it; another write's kept record of its ids takes it too
            // (revokeBabyLeaveRecord's status C_REVOKE, over the leave submitted)
            File shape = dataFile(path, ".record.json");
            if ((create || event == null) && shape.isFile()) {
                written = change(change(written == request ? new JsonObject() : written, fill(read(shape), request, id, null).getAsJsonObject()), request);
            }
            if (update) updates.add(written);
            File with = dataFile(path, ".with.json"); // fields the record takes from another call's data file
            for (Entry<String, JsonElement> w : with.isFile() ? read(with).getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                JsonObject named = named(read(dataFile(w.getKey(), ".json")), written);
                if (named != null) with(named, w.getValue().getAsJsonObject(), written);
            }
            records.add(written);
            JsonElement answer = data.isFile() ? fill(read(data), request, id, null)
                    : "publish".equals(verb) ? new JsonPrimitive(id) : JsonNull.INSTANCE;
            return envelope(true, "00000000", "", answer, 1).toString();
        }
        if (data.isFile() && (reads != null ? by || name.toLowerCase().contains("list") || name.endsWith("s")
                : (name.matches("[a-z]+") || name.endsWith("List")) && from(path, data, request).isJsonArray())) { // a noun alone or a ...List whose answer is a list: listen/history, schoolAttentionList
            List<JsonObject> served = new ArrayList<>(records);
            if (resource.endsWith("record") || resource.endsWith("log")) served.addAll(kept.getOrDefault(folder, new ArrayList<>()));
            JsonArray list = new JsonArray();
            for (int i = served.size() - 1; i >= 0; i--) {
                if (noIdDiffers(request, served.get(i))) list.add(served.get(i));
            }
            JsonElement model = from(path, data, request);
            if (by) return envelope(true, "00000000", "", changedBy(list, model, resource(name)), model.isJsonArray() ? model.getAsJsonArray().size() : 1).toString();
            if (model.isJsonArray()) {
                list.addAll(listed(list, model, resource(name), resource));
                without(path, request, list);
                return envelope(true, "00000000", "", list, list.size()).toString();
            }
            for (Entry<String, JsonElement> e : model.isJsonObject() ? model.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    list.addAll(listed(list, e.getValue(), resource(name), resource));
                    without(path, request, list);
                    e.setValue(list);
                    return envelope(true, "00000000", "", model, list.size()).toString();
                }
            }
        }
        if (!records.isEmpty() && (startsWithAny(name, READS) != null || name.endsWith("Detail"))) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (sameIds(request, records.get(i))) return envelope(true, "00000000", "", served(path, data, records.get(i), resource(name), request), 1).toString();
            }
            if (name.toLowerCase().contains("list")) {
                JsonArray all = new JsonArray();
                records.forEach(all::add);
                return envelope(true, "00000000", "", all, all.size()).toString();
            }
            if (!hasIds(request)) {
                return envelope(true, "00000000", "", served(path, data, records.get(records.size() - 1), resource(name), request), 1).toString();
            }
        }
        if (data.isFile()) {
            JsonElement model = from(path, data, request);
            int total = model.isJsonArray() ? model.getAsJsonArray().size() : 1;
            return envelope(true, "00000000", "", model, total).toString();
        }
        return envelope(true, "00000000", "", JsonNull.INSTANCE, 0).toString();
    }

    /**
     * A kept record as a read answers it: the data file's record as the kept one changed it, where the kept one names it
     * (see changes) or the read names it by its ids (none of them differs from the record's), else itself; the data
     * file's record with its .from.json fields, as the read without a kept record has it (queryChatDetail's members after
     * a configChat: less the one manageGroupMembers removed).
     */
    private JsonObject served(String path, File data, JsonObject record, String resource, JsonObject request) throws IOException {
        JsonElement model = data.isFile() ? from(path, data, request) : JsonNull.INSTANCE;
        return model.isJsonObject() && (changes(record, model.getAsJsonObject(), resource)
                || hasIds(request) && noIdDiffers(request, model.getAsJsonObject())) ? change(model.getAsJsonObject(), record) : record;
    }

    /**
     * The data file's list with the kept records that name its items changed (see changedBy), less the items a delete of
     * the records' key named (by their ids), all of them after a delete of every item; the other updates leave the kept list.
     */
    private JsonArray listed(JsonArray kept, JsonElement data, String resource, String key) {
        JsonArray items = changedBy(kept, data, resource).getAsJsonArray();
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (updates.contains(kept.get(i))) kept.remove(i);
        }
        List<JsonObject> gone = deleted.getOrDefault(key, new ArrayList<>());
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonElement item = items.get(i);
            if (item.isJsonObject() && (cleared.contains(key) || gone.stream().anyMatch(d -> names(d, item.getAsJsonObject())))) items.remove(i);
        }
        return items;
    }

    /**
     * Whether the record names the item: the ids of the item and of the objects it holds differ from none of the
     * record's, and one is shared.
     */
    private static boolean names(JsonObject record, JsonObject item) {
        List<JsonObject> own = own(item);
        return own.stream().allMatch(o -> noIdDiffers(o, record)) && own.stream().anyMatch(o -> sameIds(record, o));
    }

    /** The item and the objects it holds. */
    private static List<JsonObject> own(JsonObject item) {
        List<JsonObject> own = new ArrayList<>(List.of(item));
        item.entrySet().stream().filter(h -> h.getValue().isJsonObject()).forEach(h -> own.add(h.getValue().getAsJsonObject()));
        return own;
    }

    /**
     * Takes out of the list the items its read's .without.json ({the read's field: the item's}) leaves out: those whose
     * field, or that of an object they hold, is the value the read sends (subWorkList's filterBabyId: the child's own hand-ins).
     */
    private void without(String path, JsonObject request, JsonArray list) throws IOException {
        File without = dataFile(path, ".without.json");
        for (Entry<String, JsonElement> f : without.isFile() ? read(without).getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            JsonElement sent = request.get(f.getKey());
            for (int i = list.size() - 1; i >= 0 && sent != null; i--) {
                if (own(list.get(i).getAsJsonObject()).stream().map(o -> o.get(f.getValue().getAsString()))
                        .anyMatch(v -> v instanceof JsonPrimitive && v.getAsString().equals(sent.getAsString()))) list.remove(i);
            }
        }
    }

    /** The first record of the data (itself, or one it holds at any depth) with the kept record's ids (see sameIds), or null. */
    private static JsonObject named(JsonElement data, JsonObject record) {
        List<JsonElement> held = new ArrayList<>();
        if (data.isJsonArray()) data.getAsJsonArray().forEach(held::add);
        if (data.isJsonObject()) {
            if (sameIds(record, data.getAsJsonObject())) return data.getAsJsonObject();
            data.getAsJsonObject().entrySet().forEach(e -> held.add(e.getValue()));
        }
        for (JsonElement h : held) {
            JsonObject named = named(h, record);
            if (named != null) return named;
        }
        return null;
    }

    /**
     * The data file of a read (each of its items, where it is a list) with the fields its .from.json names taken from the
     * kept writes, less the items of a list whose field its .where.json names differs from the one the read sends; with a
     * .by.json the first of them (see the class comment).
     */
    private JsonElement from(String path, File data, JsonObject request) throws IOException {
        JsonElement model = read(data);
        File from = dataFile(path, ".from.json");
        if (from.isFile()) { // an answer that is a list: each of its items (recommend/daily/list)
            JsonObject links = read(from).getAsJsonObject();
            for (JsonElement m : model.isJsonArray() ? model.getAsJsonArray() : List.of(model)) from(path, links, m.getAsJsonObject(), request);
        }
        File where = dataFile(path, ".where.json"); // the fields a list read picks its items by: punch v2/list's status
        File by = dataFile(path, ".by.json"); // or its one answer, the first item picked: punch v2/detail's punchTopicId
        File fields = where.isFile() ? where : by;
        for (JsonElement f : fields.isFile() && model.isJsonArray() ? read(fields).getAsJsonArray() : new JsonArray()) {
            JsonArray items = model.getAsJsonArray();
            JsonElement sent = request.get(f.getAsString());
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonElement value = items.get(i).getAsJsonObject().get(f.getAsString());
                if (sent != null && value != null && !value.getAsString().equals(sent.getAsString())) items.remove(i);
            }
        }
        if (by.isFile() && model.isJsonArray()) return model.getAsJsonArray().size() == 0 ? JsonNull.INSTANCE : model.getAsJsonArray().get(0);
        return model;
    }

    /**
     * The answer, or an item of its list or an object it holds that the link names, with the fields of the kept writes
     * of the read that name it: by its ids or those of the objects it holds, none differing; whether a delete of one of
     * those writes, whose ids differ from none of the read's, named it by its ids (it then leaves its list, and has none
     * of the fields the link gives but those a write kept since gives).
     */
    private boolean from(String path, JsonObject links, JsonObject model, JsonObject request) {
        boolean gone = false;
        for (Entry<String, JsonElement> w : links.entrySet()) {
            if (model.has(w.getKey()) && model.get(w.getKey()).isJsonObject()) { // an object of the answer: its links (detail's babyTarget)
                from(path, w.getValue().getAsJsonObject(), model.get(w.getKey()).getAsJsonObject(), request);
                continue;
            }
            if (model.has(w.getKey()) && model.get(w.getKey()).isJsonNull()) { // an object it holds as null (mainDetailC's subWorkDetail): made of the read's ids, it takes the links of a write that names them, else stays null
                JsonObject ids = new JsonObject();
                request.entrySet().stream().filter(e -> (e.getKey().equals("id") || e.getKey().endsWith("Id")) && !isEmpty(e.getValue())).forEach(e -> ids.add(e.getKey(), e.getValue()));
                JsonObject made = ids.deepCopy();
                from(path, w.getValue().getAsJsonObject(), made, request);
                if (!made.equals(ids)) model.add(w.getKey(), made);
                continue;
            }
            if (model.has(w.getKey())) { // a list of the answer: the links of its items, less the items a delete named
                JsonArray items = model.get(w.getKey()).getAsJsonArray();
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (from(path, w.getValue().getAsJsonObject(), items.get(i).getAsJsonObject(), request)) items.remove(i);
                }
                continue;
            }
            boolean named = deleted.getOrDefault(resourceOf(path, w.getKey()), new ArrayList<>()).stream()
                    .anyMatch(d -> noIdDiffers(request, d) && sameIds(d, model));
            if (named) w.getValue().getAsJsonObject().entrySet().forEach(f -> model.remove(f.getValue().getAsString())); // albums/info: no subscribe
            gone |= named && w.getValue().getAsJsonObject().size() == 0; // a list's item leaves it where the link gives no fields
            for (JsonObject r : kept.getOrDefault(resourceOf(path, w.getKey()), new ArrayList<>())) {
                if (!noIdDiffers(request, r) || !names(r, model)) continue;
                w.getValue().getAsJsonObject().entrySet().stream().filter(f -> r.has(f.getKey()))
                        .forEach(f -> model.add(f.getValue().getAsString(), r.get(f.getKey())));
            }
        }
        return gone;
    }

    /**
     * The kept record takes the fields of the named one that the link gives ({its field: the record's}); under the name
     * of an object the record holds, that object the same (submitSubWork's submitInfo: the child's names).
     */
    private static void with(JsonObject named, JsonObject link, JsonObject record) {
        for (Entry<String, JsonElement> f : link.entrySet()) {
            if (f.getValue().isJsonPrimitive() && named.has(f.getKey())) record.add(f.getValue().getAsString(), named.get(f.getKey()));
            if (f.getValue().isJsonObject() && record.get(f.getKey()) instanceof JsonObject) { // from the named one's object of that name where it holds one
                with(named.get(f.getKey()) instanceof JsonObject ? named.getAsJsonObject(f.getKey()) : named, f.getValue().getAsJsonObject(), record.getAsJsonObject(f.getKey()));
            }
        }
    }

    /** The data file's records (and those of their lists), each as the kept records that change it (see changes) left it; those leave the kept list. */
    private static JsonElement changedBy(JsonArray kept, JsonElement data, String resource) {
        if (data.isJsonArray()) data.getAsJsonArray().forEach(item -> changedBy(kept, item, resource));
        if (!data.isJsonObject()) return data;
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (changes(kept.get(i).getAsJsonObject(), data.getAsJsonObject(), resource)) {
                change(data.getAsJsonObject(), kept.remove(i).getAsJsonObject());
            }
        }
        data.getAsJsonObject().entrySet().stream().filter(e -> e.getValue().isJsonArray()).forEach(e -> changedBy(kept, e.getValue(), resource));
        return data;
    }

    /**
     * Whether the kept record is the data file's item as a write changed it: it names the item by the item's own id
     * (id, or the resource's or its last words': chatId for configChat and queryChatDetail, groupId for updateAttendGroup;
     * objId by the id of an object the item holds), and none of its ids differs.
     */
    private static boolean changes(JsonObject record, JsonObject item, String resource) {
        for (Entry<String, JsonElement> e : record.entrySet()) {
            List<JsonElement> own = new ArrayList<>();
            if ((e.getKey().equals("id") || e.getKey().endsWith("Id")) && (resource + "id").endsWith(e.getKey().toLowerCase())) own.add(item.get(e.getKey()));
            if (e.getKey().equals("objId")) {
                item.entrySet().stream().filter(h -> h.getValue().isJsonObject()).forEach(h -> own.add(h.getValue().getAsJsonObject().get("id")));
            }
            for (JsonElement o : own) {
                if (!isEmpty(e.getValue()) && o != null && o.isJsonPrimitive() && e.getValue().isJsonPrimitive()
                        && o.getAsString().equals(e.getValue().getAsString())) {
                    return noIdDiffers(record, item);
                }
            }
        }
        return false;
    }

    /** The record with the fields a write sends. */
    private static JsonObject change(JsonObject record, JsonObject write) {
        write.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        return record;
    }

    /**
     * The account the request's credentials name (the fields of the data file that the request
     * carries), or a new one made from the data file.
     */
    private JsonObject login(JsonObject shape, JsonObject request) {
        for (JsonObject account : accounts) {
            boolean named = false;
            boolean same = true;
            for (String key : shape.keySet()) {
                if (!request.has(key) || isEmpty(request.get(key))) continue;
                named = true;
                same &= request.get(key).equals(account.get(key));
            }
            if (named && same) return account;
        }
        JsonObject account = fill(shape, request, String.valueOf(++lastId), UUID.randomUUID().toString().replace("-", "")
                + UUID.randomUUID().toString().replace("-", "")).getAsJsonObject();
        accounts.add(account);
        return account;
    }

    /** The account takes the request's values of its fields other than ids; whether it had any. */
    private static boolean takeValues(JsonObject account, JsonObject request) {
        boolean any = false;
        for (Entry<String, JsonElement> e : request.entrySet()) {
            String key = e.getKey();
            if (account.has(key) && !key.equals("token") && !(key.equals("id") || key.endsWith("Id"))) {
                account.add(key, e.getValue());
                any = true;
            }
        }
        return any;
    }

    /**
     * The data file's answer with its empty values filled: the request's value of the same name,
     * else the new token (field "token"), else the new id (the whole answer, a field id or ...Id).
     */
    private static JsonElement fill(JsonElement shape, JsonObject request, String id, String token) {
        if (!shape.isJsonObject()) {
            return id != null && isEmpty(shape) ? new JsonPrimitive(id) : shape;
        }
        JsonObject filled = shape.getAsJsonObject().deepCopy();
        for (Entry<String, JsonElement> e : filled.entrySet()) {
            String key = e.getKey();
            if (!isEmpty(e.getValue())) continue;
            if (request.has(key) && !isEmpty(request.get(key))) {
                e.setValue(request.get(key));
            } else if (key.equals("token") && token != null) {
                e.setValue(new JsonPrimitive(token));
            } else if ((key.equals("id") || key.endsWith("Id")) && id != null) {
                e.setValue(e.getValue().getAsJsonPrimitive().isNumber() ? new JsonPrimitive(Long.parseLong(id)) : new JsonPrimitive(id));
            } else if (key.endsWith("Time") || key.endsWith("TimeLong")) { // the time of the write, in ms: a punch's punchTime, a hand-in's submitTimeLong
                long now = System.currentTimeMillis();
                e.setValue(e.getValue().getAsJsonPrimitive().isNumber() ? new JsonPrimitive(now) : new JsonPrimitive(String.valueOf(now)));
            }
        }
        return filled;
    }

    /** "", 0 or null. */
    private static boolean isEmpty(JsonElement value) {
        if (value == null || value.isJsonNull()) return true;
        if (!value.isJsonPrimitive()) return false;
        JsonPrimitive p = value.getAsJsonPrimitive();
        return p.isNumber() ? p.getAsDouble() == 0 : p.isString() && p.getAsString().isEmpty();
    }

    private static JsonObject envelope(boolean success, String code, String info, JsonElement data, int total) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("success", success);
        e.addProperty("info", info);
        e.addProperty("total", total);
        e.add("data", data);
        return e;
    }

    private File dataFile(String path, String suffix) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return new File(dataDir, p + suffix);
    }

    private static JsonElement read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** The path's last segment, after the verb of a write whose folder names it (/add/comment: addComment). */
    private static String name(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String name = lastSegment(p);
        String folder = lastSegment(p.substring(0, p.length() - name.length()));
        return Arrays.asList(WRITES).contains(folder) && !name.isEmpty()
                ? folder + Character.toUpperCase(name.charAt(0)) + name.substring(1) : name;
    }

    private static String lastSegment(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * The key of the records of a call of the path's service (its first folder): /usercenter/..., saveBabyInfo ->
     * usercenter/babyinfo; a bare verb's are its folder's, past a version folder (/feed/punch/v1/delete and
     * /feed/punch/v2/list -> feed/punch)
     */
    private static String resourceOf(String path, String name) {
        String resource = resource(name);
        String folder = lastSegment(path.replaceAll("/[^/]*/?$", "").replaceAll("/v\\d+$", ""));
        return path.replaceAll("^/?([^/]*).*$", "$1") + "/" + (resource.isEmpty() ? noun(folder) : resource);
    }

    /** The words of the name after its verb, as a field's name begins: deleteFeed -> feed; "" for none. */
    private static String nounAfter(String name, String verb) {
        return verb == null || name.length() == verb.length() ? ""
                : Character.toLowerCase(name.charAt(verb.length())) + name.substring(verb.length() + 1);
    }

    /** queryBabyInfoList, saveBabyInfo, deleteBabyInfo -> babyinfo */
    static String resource(String name) {
        String verb = startsWithAny(name, WRITES);
        if (verb == null) verb = startsWithAny(name, DELETES);
        if (verb == null) verb = startsWithAny(name, READS);
        return noun(verb == null ? name : name.substring(verb.length()));
    }

    /** BabyInfoList, subscribes -> babyinfo, subscribe */
    private static String noun(String words) {
        String r = words.toLowerCase();
        for (String suffix : new String[]{"list", "detail", "s"}) {
            if (r.endsWith(suffix) && r.length() > suffix.length()) r = r.substring(0, r.length() - suffix.length());
        }
        return r;
    }

    private static String startsWithAny(String name, String[] verbs) {
        String lower = name.toLowerCase();
        for (String v : verbs) {
            if (lower.startsWith(v) && (lower.length() == v.length() || Character.isUpperCase(name.charAt(v.length())))) {
                return v;
            }
        }
        return null;
    }

    /** The verb that ends a name (teacherPunch: Punch), or null. */
    private static String endsWithAny(String name, String[] verbs) {
        for (String v : verbs) {
            String word = Character.toUpperCase(v.charAt(0)) + v.substring(1);
            if (name.endsWith(word) && name.length() > word.length()) return v;
        }
        return null;
    }

    /**
     * What a link's entry names for the request: {field: {value: x}}, the x of the value it sends of the field; {field: x},
     * x where it sends the field; else null.
     */
    private static JsonElement byField(Entry<String, JsonElement> link, JsonObject request) {
        return !request.has(link.getKey()) ? null : link.getValue().isJsonPrimitive() ? link.getValue()
                : link.getValue().getAsJsonObject().get(request.get(link.getKey()).getAsString());
    }

    /** The request once for each id of a list of ids it sends (userList ["2002"]: userId "2002"), else itself. */
    private static List<JsonObject> each(JsonObject request) {
        for (Entry<String, JsonElement> e : request.entrySet()) {
            if (!e.getKey().endsWith("List") || !e.getValue().isJsonArray()) continue;
            List<JsonObject> each = new ArrayList<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                JsonObject one = request.deepCopy();
                one.remove(e.getKey());
                one.add(e.getKey().replaceAll("List$", "Id"), id);
                if (id.isJsonPrimitive()) each.add(one);
            }
            if (!each.isEmpty()) return each;
        }
        return List.of(request);
    }

    /** Whether none of the ids the request and the record both name (with a value) differs. */
    private static boolean noIdDiffers(JsonObject request, JsonObject record) {
        for (Entry<String, JsonElement> e : request.entrySet()) {
            String key = e.getKey();
            JsonElement other = record.get(key);
            if (!(key.equals("id") || key.endsWith("Id")) || isEmpty(e.getValue()) || isEmpty(other)
                    || !e.getValue().isJsonPrimitive() || !other.isJsonPrimitive()) continue;
            if (!other.getAsString().equals(e.getValue().getAsString())) return false;
        }
        return true;
    }

    /**
     * Whether the record has the same ids (field "id" and the fields named ...Id) as the request:
     * at least one, and none that differs.
     */
    private static boolean hasIds(JsonObject request) {
        for (String key : request.keySet()) {
            if (key.equals("id") || key.endsWith("Id")) return true;
        }
        return false;
    }

    private static boolean sameIds(JsonObject request, JsonObject record) {
        int compared = 0;
        for (Entry<String, JsonElement> e : request.entrySet()) {
            String key = e.getKey();
            if (!(key.equals("id") || key.endsWith("Id")) || !e.getValue().isJsonPrimitive()) continue;
            JsonElement other = record.get(key);
            if (other == null || !other.isJsonPrimitive()) continue;
            if (!other.getAsString().equals(e.getValue().getAsString())) return false;
            compared++;
        }
        return compared > 0;
    }

    /** The JSON body of a POST, or the query parameters of a GET, as one object. */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                request.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                request.add(e.getKey(), e.getValue());
            }
        }
        return request;
    }
}
