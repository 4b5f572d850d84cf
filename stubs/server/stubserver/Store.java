// Stand-in server's data: named tables of JSON rows, seeded from the seed folder and changed by
// what the app sends. It lives as long as the server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Tables of rows. Each seed file is an object of table name to row array; files add to each
 * other's tables. A row put without an "id" gets the next one.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    static Store seeded(String folder) throws IOException {
        Store store = new Store();
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder " + new File(folder).getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> table : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.put(table.getKey(), row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    public synchronized List<String> tables() {
        return new ArrayList<>(tables.keySet());
    }

    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, name -> new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The rows whose field, read as text, equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        return where(table, row -> row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value));
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JsonObject put(String table, JsonObject row) {
        List<JsonObject> rows = tables.computeIfAbsent(table, name -> new ArrayList<>());
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject other : rows) {
                max = Math.max(max, other.has("id") ? other.get("id").getAsInt() : 0);
            }
            row.addProperty("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>()).remove(row);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
