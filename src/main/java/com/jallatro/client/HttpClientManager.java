/*
 * Fetches the JSON document at the static url and turns its "list" and "alonelist" arrays into
 * TgGameBean lists. While parsing, it downloads each entry's icon to a temp file. The url must be
 * set before load() is called. xzflag becomes true only after both arrays have parsed. All of this
 * state is static and shared by every caller.
 */
package com.jallatro.client;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class HttpClientManager {
	public static boolean xzflag;
	public static String url;
	private static List<TgGameBean> list;
	private static List<TgGameBean> alonelist;
	public static List<TgGameBean> getList() {
		return list;
	}
	public static List<TgGameBean> getaloneList() {
		return alonelist;
	}
	public static void load() throws Exception {
		// The document itself is fetched through download(), so url can use any scheme that
		// URL.openStream accepts, including the file: URIs the tests use.
		JSONObject json = new JSONObject(new String(Files.readAllBytes(download(url).toPath()), "UTF-8"));
		list = parse(json.optJSONArray("list"));
		alonelist = parse(json.optJSONArray("alonelist"));
		xzflag = true;
	}
	private static List<TgGameBean> parse(JSONArray array) throws Exception {
		List<TgGameBean> beans = new ArrayList<>();
		// A missing array arrives as null from optJSONArray and produces an empty list instead of
		// an error.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			TgGameBean gb = new TgGameBean();
			gb.setId(o.getInt("id"));
			gb.setAdid(o.getString("adid"));
			gb.setTitle(o.getString("title"));
			gb.setContent(o.getString("content"));
			// Relative addresses are resolved against url: "game.apk" with url
			// ".../adserver/list.json" becomes ".../adserver/game.apk", while absolute addresses
			// stay as they are.
			gb.setApkUrl(new URL(new URL(url), o.getString("apkurl")) + "");
			gb.setIconPath(download(new URL(new URL(url), o.getString("iconurl")) + "").getPath());
			gb.setTgcl(o.getString("tgcl"));
			beans.add(gb);
		}
		return beans;
	}
	/**
	 * Each call creates a new "tgad" temp file. REPLACE_EXISTING is needed because createTempFile
	 * has already created that file empty.
	 */
	public static File download(String address) throws Exception {
		File file = File.createTempFile("tgad", null);
		try (InputStream in = new URL(address).openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}
}
