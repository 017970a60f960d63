// Stand-in for the app's backend (JOBS_API.md section 3): plain http on loopback, API under /cn/api, /hk/api and /api.
package com.renrabex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.renrabex.stubserver.Store.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
	private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("category/get_main_category",
			"setting/banner", "category/list", "beauty_category_item/list", "beauticians/get_by_item_id",
			"order/timetable", "setting/town", "payment/paypal", "payment/notify", "comment/list", "customer/protocol",
			"customer/register", "customer/login", "customer/get_sms_code", "customer/get_captcha",
			"customer/send_sms_sz", "customer/check_code", "setting/register", "setting/service_location",
			"setting/about_us"));
	/** 3x5 bitmaps of the digits 0-9, one bit a pixel, top row first */
	private static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	public final Store store;
	private final HttpServer http;
	private final String base, img;
	private final Random random = new Random();

	private ApiServer(HttpServer http) {
		this.http = http;
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/O2OBeauty";
		img = base + "/assets/scale_images/s";
		store = Store.load(img);
		http.createContext("/", this::handle);
		http.start();
	}

	public static ApiServer start() throws IOException {
		return start(0);
	}

	public static ApiServer start(int port) throws IOException {
		return new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
	}

	public String base() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String type = "application/json;charset=utf-8";
		byte[] out;
		try {
			Map<String, String> p = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, files);
			else form(new String(body, UTF_8), p);
			String path = ex.getRequestURI().getRawPath().replaceFirst("^/O2OBeauty", "");
			Matcher api = Pattern.compile("^/(cn/|hk/)?api/([^/]+)/([^/]+)(.*)").matcher(path);
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (api.matches()) {
				String[] seg = api.group(4).split("/");
				for (int i = 1; i + 1 < seg.length; i += 2) p.put(seg[i], URLDecoder.decode(seg[i + 1], UTF_8));
				synchronized (store) {
					out = GSON.toJson(route((api.group(2) + "/" + api.group(3)).toLowerCase(), p, files)).getBytes(UTF_8);
				}
			} else if (path.startsWith("/assets/scale_images/s/")) {
				out = store.images.get(name);
				if (out == null) try (InputStream in = getClass().getClassLoader().getResourceAsStream("stubs/img/" + name)) {
					out = in == null ? null : in.readAllBytes();
				}
				type = name.endsWith(".png") ? "image/png" : "image/jpeg";
			} else {
				String page = store.pages.get(name);
				out = page == null ? null : page.getBytes(UTF_8);
				type = "text/html;charset=utf-8";
			}
			if (out == null) throw new NoSuchElementException(path);
		} catch (NoSuchElementException e) {
			code = 404;
			out = ("not found: " + e.getMessage()).getBytes(UTF_8);
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			String[] a = kv.split("=", 2);
			p.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
		}
	}

	private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
		String boundary = "--" + ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
			if (!m.find()) continue;
			String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (part.substring(0, h).contains("filename=")) files.put(m.group(1), v.getBytes(ISO_8859_1));
			else p.put(m.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
		}
	}

	private static Map<String, Object> ok(Object result) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", true);
		m.put("resultCode", 0);
		m.put("message", "成功");
		if (result instanceof List) m.put("resultCount", ((List<?>) result).size());
		m.put("result", result);
		return m;
	}

	private static Map<String, Object> msg(String message, Object... extra) {
		Map<String, Object> m = ok(null);
		m.put("message", message);
		for (int i = 0; i < extra.length; i += 2) m.put((String) extra[i], extra[i + 1]);
		return m;
	}

	private static Map<String, Object> fail(int code, String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", false);
		m.put("resultCode", code);
		m.put("message", message);
		return m;
	}

	/** A list answer; an empty one is resultCode 1 with a message, as the hand-parsed lists expect. */
	private static Map<String, Object> list(List<?> l, String empty) {
		return l.isEmpty() ? fail(1, empty) : ok(l);
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	private static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	private String image(String name, byte[] data) {
		store.images.put(name, data);
		return img + "/" + name;
	}

	private Map<String, Object> userInfo(Map<String, Object> m, User u) {
		Map<String, String> info = new LinkedHashMap<>();
		info.put("photo", u.photo);
		info.put("user_id", u.user_id);
		info.put("user_name", u.user_name);
		info.put("phone", u.phone);
		m.put("token", store.login(u));
		m.put("user_info", info);
		return m;
	}

	private Object route(String r, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		User u = store.tokens.get(p.get("token"));
		if (u == null && !PUBLIC.contains(r)) return fail(-2, "登录已过期，请重新登录");
		List<Object> res = new ArrayList<>();
		Order o = u == null ? null : store.order(num(p.getOrDefault("id", p.getOrDefault("order_id", ""))));
		if (o != null && !o.customer_id.equals(u.user_id)) o = null;
		switch (r) {
		case "category/get_main_category":
		case "category/list":
			int parent = num(p.getOrDefault("parent_id", "0"));
			for (Category c : store.categories) if (c.parent_id == parent) res.add(c);
			return ok(res);
		case "setting/banner":
			return ok(store.banners);
		case "setting/town":
			return ok(store.towns);
		case "beauty_category_item/list":
			return p.containsKey("id") ? detail(p) : ok(items(p));
		case "beauticians/get_by_item_id": {
			Item i = store.item(num(p.get("id")));
			int town = num(p.get("town_id")), group = num(p.get("group_id"));
			boolean known = store.towns.stream().anyMatch(t -> t.town_id == town);
			for (Beautician b : store.beauticians)
				if (i != null && i.beauticians.contains(b.user_id) && (group < 0 || b.group_id == group)
						&& (!known || b.town_id == town)) res.add(b);
			return ok(res);
		}
		case "order/timetable":
			for (int h = 10; h <= 18; h++) {
				Map<String, Object> slot = new LinkedHashMap<>();
				slot.put("time", h + ":00");
				slot.put("status", store.busy(num(p.get("beautician_id")), p.get("date") + " " + h + ":00") ? 1 : 0);
				res.add(slot);
			}
			return ok(res);
		case "order/create":
			return createOrder(u, p);
		case "payment/submit":
			if (o == null || o.paid || o.order_status != 0) return fail(1, "订单不可支付");
			String trade = UUID.randomUUID().toString().replace("-", "");
			store.trades.put(trade, o.id);
			return msg("成功", "token_id", trade, "services", "unified.trade.pay");
		case "payment/notify":
			o = store.order(store.trades.getOrDefault(p.get("token_id"), -1));
			if (o == null || o.paid || o.order_status != 0) return fail(1, "支付通知无效");
			store.pay(o);
			return msg("支付成功");
		case "payment/paypal": {
			o = store.order(num(p.get("order_id")));
			JsonObject data;
			try {
				data = JsonParser.parseString(p.getOrDefault("data", "")).getAsJsonObject();
			} catch (RuntimeException e) {
				data = null;
			}
			if (o == null || o.paid || o.order_status != 0 || data == null
					|| Math.abs(dbl(p.get("amount")) - o.grand_total) > 0.005) return fail(1, "支付确认失败");
			store.pay(o);
			return msg("支付成功");
		}
		case "payment/ispaid":
			return o != null && o.paid ? msg("已支付") : fail(1, "订单未支付");
		case "order/list": {
			String tab = p.getOrDefault("order_status", "0");
			for (int k = store.orders.size() - 1; k >= 0; k--) {
				Order x = store.orders.get(k);
				if (x.customer_id.equals(u.user_id) && ("1".equals(tab) ? x.order_status != 3 && x.order_status != 4
						: !"2".equals(tab) || x.order_status == 3)) res.add(x);
			}
			int limit = Math.max(1, num(p.getOrDefault("limit", "10"))), from = (Math.max(1, num(p.getOrDefault("page", "1"))) - 1) * limit;
			return ok(res.subList(Math.min(from, res.size()), Math.min(from + limit, res.size())));
		}
		case "order/detail":
			return o == null ? fail(1, "订单不存在") : ok(o);
		case "order/cancel_order":
			if (o == null || o.order_status > 1) return fail(1, "订单不可取消");
			o.order_status = 4;
			return msg("订单已取消");
		case "order/delete_order":
			if (o == null || o.order_status != 4) return fail(1, "订单不可删除");
			store.orders.remove(o);
			return msg("订单已删除");
		case "comment/create": {
			if (o == null || (o.order_status != 2 && o.order_status != 5)) return fail(1, "订单不可评价");
			Comment c = new Comment();
			c.beautician_id = o.beautician_id;
			c.order_id = String.valueOf(o.id);
			c.rating = num(p.get("rating"));
			c.professional = num(p.get("professional"));
			c.communication = num(p.get("communication"));
			c.smile = num(p.get("smile"));
			c.body = p.get("body");
			c.customer_name = u.user_name;
			c.customer_photo = u.photo;
			c.create_time = Store.now("yyyy-MM-dd HH:mm:ss");
			String[] photos = new String[3];
			for (int k = 0; k < 3; k++)
				if (files.containsKey("photo" + (k + 1)))
					photos[k] = image("comment_" + store.nextId++ + ".png", files.get("photo" + (k + 1)));
			c.photo1 = photos[0];
			c.photo2 = photos[1];
			c.photo3 = photos[2];
			store.comments.add(c);
			o.order_status = 3;
			return msg("评价成功");
		}
		case "comment/list":
			for (Comment c : store.comments) if (c.beautician_id == num(p.get("beautician_id"))) res.add(c);
			return ok(res);
		case "customer/add_bookmark":
		case "customer/delete_bookmark": {
			int id = num(p.get("item_id"));
			boolean item = "1".equals(p.get("type"));
			Beautician b = store.beautician(id);
			// type 2 is a beautician (group 1), type 3 a store (group 2)
			if (item ? store.item(id) == null : b == null || b.group_id != ("3".equals(p.get("type")) ? 2 : 1))
				return fail(1, "收藏对象不存在");
			Set<Integer> set = item ? u.items : u.people;
			if (r.endsWith("add_bookmark")) return set.add(id) ? msg("收藏成功") : fail(1, "已经收藏过了");
			return set.remove(id) ? msg("已取消收藏") : fail(1, "没有这个收藏");
		}
		case "customer/bookmark_list":
			if ("1".equals(p.get("type"))) for (int id : u.items) res.add(store.item(id));
			else for (int id : u.people) {
				Beautician b = store.beautician(id);
				if (b.group_id == ("3".equals(p.get("type")) ? 2 : 1)) res.add(b);
			}
			return list(res, "暂无收藏");
		case "customer/summary": {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("photo", u.photo);
			m.put("phone", u.phone);
			m.put("user_name", u.user_name);
			m.put("total_coupons", String.valueOf(coupons(u, "1").size()));
			m.put("total_bookmarks", String.valueOf(u.items.size() + u.people.size()));
			m.put("total_adresses", String.valueOf(addresses(u).size()));
			return ok(m);
		}
		case "customer/protocol":
			return ok(base + "/protocol");
		case "setting/register":
			return ok(base + "/recruit");
		case "setting/service_location":
			return ok(base + "/service_location");
		case "setting/about_us":
			return ok(base + "/about_us");
		case "customer/register": {
			String phone = p.getOrDefault("phone", ""), pw = p.getOrDefault("password", "");
			if (phone.isEmpty() || pw.isEmpty()) return fail(1, "手机号和密码不能为空");
			if (!p.getOrDefault("code", "").equals(store.smsCodes.get(phone))) return fail(1, "验证码错误");
			User n = store.register(phone, pw);
			if (n != null) store.smsCodes.remove(phone);
			return n == null ? fail(1, "该手机号已注册") : msg("注册成功", "token", store.login(n));
		}
		case "customer/login": {
			User n = store.user(p.get("phone"));
			if (n == null || !n.password.equals(p.get("password"))) return fail(1, "手机号或密码错误");
			return userInfo(msg("登录成功"), n);
		}
		case "customer/logout":
			store.tokens.remove(p.get("token"));
			return msg("已退出登录");
		case "customer/upload_picture":
			if (!files.containsKey("photo")) return fail(1, "没有上传图片");
			u.photo = image("avatar_" + store.nextId++ + ".jpg", files.get("photo"));
			return ok(u.photo);
		case "customer/update_user_name": {
			String name = p.getOrDefault("user_name", "").trim();
			if (name.isEmpty()) return fail(1, "用户名不能为空");
			u.user_name = name;
			return msg("修改成功");
		}
		case "customer/pw_reset":
			if (p.getOrDefault("password", "").isEmpty() || (!p.getOrDefault("phone", "").isEmpty() && !u.phone.equals(p.get("phone"))))
				return fail(1, "密码修改失败");
			u.password = p.get("password");
			store.tokens.remove(p.get("token"));
			return userInfo(msg("密码修改成功"), u);
		case "customer/coupon":
			return list(coupons(u, p.get("status")), "暂无优惠券");
		case "customer/assign_coupon":
			for (Coupon c : store.coupons)
				if (c.coupon_no.equals(p.get("code")) && c.customer_id.isEmpty()) {
					c.customer_id = c.update_by = u.user_id;
					c.update_time = Store.now("yyyy-MM-dd HH:mm:ss");
					Map<String, Object> m = ok(c);
					m.put("resultCount", 1);
					return m;
				}
			return fail(-1, "兑换码无效或已被使用");
		case "customer/add_address":
		case "customer/edit_address": {
			Address a = null;
			for (Address x : addresses(u)) if (x.id.equals(p.get("address_id"))) a = x;
			if (p.getOrDefault("address", "").isEmpty() || (r.endsWith("edit_address") && a == null)) return fail(1, "地址保存失败");
			if (a == null) {
				a = new Address();
				a.id = String.valueOf(store.nextId++);
				a.customer_id = u.user_id;
				a.status = addresses(u).isEmpty() ? "2" : "0";
				store.addresses.add(a);
			}
			a.customer_address = p.get("address");
			a.latitude = p.getOrDefault("lat", "");
			a.longitude = p.getOrDefault("lon", "");
			return msg("地址已保存", "result", Collections.singletonMap("address_id", num(a.id)));
		}
		case "customer/address":
			return list(addresses(u), "暂无地址");
		case "customer/set_default_address":
		case "customer/delete_address": {
			List<Address> mine = addresses(u);
			Address a = null;
			for (Address x : mine) if (x.id.equals(p.get("address_id"))) a = x;
			if (a == null) return fail(1, "地址不存在");
			if (r.endsWith("delete_address")) {
				store.addresses.remove(a);
				mine.remove(a);
				if ("2".equals(a.status) && !mine.isEmpty()) mine.get(0).status = "2";
				return msg("删除成功");
			}
			for (Address x : mine) x.status = x == a ? "2" : "0";
			return msg("设置成功");
		}
		case "customer/feedback":
			if (p.getOrDefault("feedback", "").trim().isEmpty()) return fail(1, "反馈内容不能为空");
			store.feedback.add(p.get("feedback"));
			return msg("感谢您的反馈");
		case "customer/get_sms_code":
		case "customer/send_sms_sz": {
			String phone = p.getOrDefault(r.endsWith("get_sms_code") ? "phone" : "mobile", "");
			if (phone.isEmpty()) return fail(1, "手机号不能为空");
			if (r.endsWith("send_sms_sz")) {
				if (store.captcha == null || !store.captcha.equalsIgnoreCase(p.getOrDefault("imgcode", "").trim()))
					return fail(1, "图片验证码错误");
				store.captcha = null;
			}
			String sms = String.format("%06d", random.nextInt(1000000));
			store.smsCodes.put(phone, sms);
			return msg(r.endsWith("get_sms_code") ? "验证码已发送" : "短信验证码已发送");
		}
		case "customer/get_captcha":
			return msg("成功", "captcha", image("captcha_" + store.nextId++ + ".png", captcha()));
		case "customer/check_code": {
			String phone = p.getOrDefault("mobile", "");
			User n = store.user(phone);
			if (n == null || !p.getOrDefault("code", "").equals(store.smsCodes.get(phone))) return fail(1, "验证码错误");
			store.smsCodes.remove(phone);
			return msg("验证成功", "token", store.login(n));
		}
		default:
			throw new NoSuchElementException(r);
		}
	}

	/** E4/E5: the items of a sub-category or matching a name, filtered and sorted by the path segments. */
	private List<Item> items(Map<String, String> p) {
		List<Item> res = new ArrayList<>();
		int from = num(p.getOrDefault("price_from", "-1")), to = num(p.getOrDefault("price_to", "-1"));
		String date = p.get("booking_date"), time = p.getOrDefault("booking_time", "0000");
		for (Item i : store.items) {
			double price = dbl(i.shop_price);
			boolean free = date == null;
			for (int b : i.beauticians)
				free |= !store.busy(b, date + " " + time.substring(0, 2) + ":" + time.substring(2, 4));
			if ((!p.containsKey("category_id") || i.category_id == num(p.get("category_id")))
					&& i.name.contains(p.getOrDefault("name", "")) && (from < 0 || (price >= from && price <= to))
					&& i.rating >= num(p.getOrDefault("rating", "0")) && free) res.add(i);
		}
		String by = p.get("order_by");
		if (by != null) {
			Comparator<Item> c = "shop_price".equals(by) ? Comparator.comparingDouble(i -> dbl(i.shop_price))
					: Comparator.comparingInt(i -> i.total_ordered);
			res.sort("DESC".equalsIgnoreCase(p.get("order")) ? c.reversed() : c);
		}
		return res;
	}

	/** E6/E7: one item as ProjectDetail, with the given beautician or the item's first one. */
	private Object detail(Map<String, String> p) {
		Item i = store.item(num(p.get("id")));
		if (i == null) return ok(null);
		Beautician b = store.beautician(num(p.getOrDefault("beautician_id", "")));
		if (b == null || !i.beauticians.contains(b.user_id)) b = store.beautician(i.beauticians.get(0));
		JsonObject o = GSON.toJsonTree(i).getAsJsonObject();
		o.addProperty("user_id", b.user_id);
		o.addProperty("user_name", b.user_name);
		o.add("products", new com.google.gson.JsonArray());
		return ok(o);
	}

	private Object createOrder(User u, Map<String, String> p) {
		Item i = store.item(num(p.get("item_id")));
		Beautician b = store.beautician(num(p.get("beautician_id")));
		String date = p.getOrDefault("date", ""), time = p.getOrDefault("time", "");
		if (i == null || b == null || !i.beauticians.contains(b.user_id) || !date.matches("\\d{4}-\\d\\d-\\d\\d")
				|| !time.matches("\\d{4}")) return fail(1, "订单信息有误");
		String booking = date + " " + time.substring(0, 2) + ":" + time.substring(2);
		if (store.busy(b.user_id, booking)) return fail(1, "该时段已被预约");
		Coupon coupon = null;
		for (Coupon c : coupons(u, "1")) if (c.coupon_no.equals(p.get("coupon_no"))) coupon = c;
		if (p.get("coupon_no") != null && coupon == null) return fail(1, "优惠券不可用");
		Order o = new Order();
		String address = p.getOrDefault("address", "");
		o.group_id = store.beauticians.stream().anyMatch(x -> x.group_id == 2 && x.user_name.equals(address)) ? 2 : 1;
		o.id = store.nextId++;
		o.item_id = o.beautician_item_id = i.id;
		o.beautician_id = b.user_id;
		o.rating = num(b.rating);
		o.total = dbl(o.group_id == 2 ? i.shop_price : i.sale_price);
		o.discount_total = coupon == null ? 0 : Math.min(o.total, dbl(coupon.value));
		o.grand_total = o.total - o.discount_total;
		o.customer_id = u.user_id;
		o.customer_name = u.user_name;
		o.phone = u.phone;
		o.booking_time = booking;
		o.booking_address = address;
		o.beautician = b.user_name;
		o.beautician_photo = b.photo;
		o.beautician_item = i.name;
		o.item_photo = i.file;
		o.insurance_name = p.get("insurance_name");
		o.insurance_id_number = p.get("insurance_id_number");
		o.lat = p.get("lat");
		o.lon = p.get("lon");
		if (coupon != null) {
			o.coupon_id = coupon.coupon_no;
			coupon.status = "2";
			coupon.update_time = Store.now("yyyy-MM-dd HH:mm:ss");
		}
		i.total_ordered++;
		store.orders.add(o);
		return ok(Collections.singletonMap("id", String.valueOf(o.id)));
	}

	private List<Coupon> coupons(User u, String status) {
		List<Coupon> res = new ArrayList<>();
		for (Coupon c : store.coupons) if (c.customer_id.equals(u.user_id) && Store.status(c).equals(status)) res.add(c);
		return res;
	}

	private List<Address> addresses(User u) {
		List<Address> res = new ArrayList<>();
		for (Address a : store.addresses) if (a.customer_id.equals(u.user_id)) res.add(a);
		return res;
	}

	/** E43: a new 4-digit code, kept in store.captcha, drawn as a PNG. */
	private byte[] captcha() throws IOException {
		store.captcha = String.format("%04d", random.nextInt(10000));
		BufferedImage im = new BufferedImage(68, 28, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 68; x++) for (int y = 0; y < 28; y++) im.setRGB(x, y, 0xffffff);
		for (int d = 0; d < 4; d++)
			for (int bit = 0; bit < 15; bit++)
				if ((DIGITS[store.captcha.charAt(d) - '0'] >> (14 - bit) & 1) != 0)
					for (int k = 0; k < 16; k++) im.setRGB(4 + d * 16 + bit % 3 * 4 + k % 4, 4 + bit / 3 * 4 + k / 4, 0x333333);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		return out.toByteArray();
	}
}
