// Stand-in for the app's own server's database (which can't be had here): tables kept in memory, seeded from
// stubs/data/<name>.json (each a JSON array of rows with a numeric "id").
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

public class Store {
	private final Map<String, JSONArray> tables = new HashMap<>();
	private long lastId = 10000;

	Store(File dir) {
		File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
		if (files == null) {
			return;
		}
		for (File f : files) {
			try {
				String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
				JSONArray rows = (JSONArray) JSON.parse(text, Feature.OrderedField);
				tables.put(f.getName().substring(0, f.getName().length() - 5), rows);
				for (Object o : rows) {
					if (o instanceof JSONObject && ((JSONObject) o).containsKey("id")) {
						lastId = Math.max(lastId, ((JSONObject) o).getLongValue("id"));
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("bad seed file " + f, e);
			}
		}
	}

	public synchronized JSONArray table(String name) {
		JSONArray t = tables.get(name);
		if (t == null) {
			t = new JSONArray();
			tables.put(name, t);
		}
		return t;
	}

	public synchronized JSONObject byId(String table, long id) {
		for (Object o : table(table)) {
			JSONObject row = (JSONObject) o;
			if (row.getLongValue("id") == id) {
				return row;
			}
		}
		return null;
	}

	public synchronized long nextId() {
		return ++lastId;
	}

	public synchronized JSONObject add(String table, JSONObject row) {
		if (!row.containsKey("id")) {
			row.put("id", nextId());
		}
		table(table).add(row);
		return row;
	}
}
