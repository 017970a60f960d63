// Stand-in for the app's backend data: the in-memory store behind ApiServer, seeded from stubs/seed.json.
package com.renrabex.stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
	public static class Town { public int town_id; public String name; }
	public static class Category { public int category_id, parent_id; public String name, sub_name, photo, bg_color; }
	public static class Beautician {
		public int user_id, town_id, group_id;
		public String user_name, address, photo, rating, beautician_total_ordered, average_price;
	}
	public static class Item {
		public int id, category_id, total_ordered, rating;
		public String name, detail, file, shop_price, sale_price, regular_price, target_desc, remarks, consume_time;
		public List<Map<String, String>> services = new ArrayList<>();
		public List<Integer> beauticians = new ArrayList<>();
	}
	public static class Coupon {
		public String id, coupon_no, title, value, customer_id, start_date, expiry_date, status, create_time,
				create_by, update_time, update_by;
	}
	public static class User {
		public String user_id, phone, password, user_name, photo;
		public Set<Integer> items = new LinkedHashSet<>(), people = new LinkedHashSet<>();
	}
	public static class Address { public String id, customer_id, latitude, longitude, customer_address, status; }
	public static class Order {
		public int id, item_id, beautician_id, beautician_item_id, group_id, order_status, rating;
		public double total, discount_total, grand_total;
		public boolean paid;
		public String customer_id, customer_name, phone, booking_time, booking_address, beautician, beautician_photo,
				beautician_item, item_photo, coupon_id, insurance_name, insurance_id_number, lat, lon;
	}
	public static class Comment {
		public int beautician_id, rating, professional, communication, smile;
		public String order_id, body, customer_name, customer_photo, create_time, photo1, photo2, photo3;
	}

	public List<Town> towns;
	public List<Category> categories;
	public List<Map<String, String>> banners;
	public List<Beautician> beauticians;
	public List<Item> items;
	public List<User> users;
	public List<Coupon> coupons;
	public List<Comment> comments;
	public Map<String, String> pages;
	public List<Address> addresses = new ArrayList<>();
	public List<Order> orders = new ArrayList<>();
	public List<String> feedback = new ArrayList<>();
	public Map<String, User> tokens = new HashMap<>();
	public Map<String, String> smsCodes = new HashMap<>();
	/** payment gateway trades handed out by E12: token_id -> order id */
	Map<String, Integer> trades = new HashMap<>();
	/** text of the last image captcha handed out (E43), null once used */
	public String captcha;
	/** images made at run time (avatars, comment photos, captchas) by file name */
	public Map<String, byte[]> images = new HashMap<>();
	int nextId = 5000;

	static Store load(String imgBase) {
		try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stubs/seed.json")) {
			String json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{img}", imgBase);
			return new Gson().fromJson(json, Store.class);
		} catch (Exception e) {
			throw new IllegalStateException("stubs/seed.json", e);
		}
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public synchronized User user(String phone) {
		for (User u : users) if (u.phone.equals(phone)) return u;
		return null;
	}

	/** Adds an account; password is the SHA-512 hex the app sends. Null when the phone is taken. */
	public synchronized User register(String phone, String password) {
		if (user(phone) != null) return null;
		User u = new User();
		u.user_id = String.valueOf(nextId++);
		u.phone = u.user_name = phone;
		u.password = password;
		u.photo = users.get(0).photo;
		users.add(u);
		return u;
	}

	/** A new session token for the user. */
	public synchronized String login(User u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u);
		return t;
	}

	public synchronized Order order(int id) {
		for (Order o : orders) if (o.id == id) return o;
		return null;
	}

	/** A payment the server was told of: the order becomes paid. */
	public synchronized void pay(Order o) {
		o.paid = true;
		o.order_status = 1;
	}

	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The coupon's status with the date applied: "1" usable, "2" used, "3" invalid or expired. */
	static String status(Coupon c) {
		return "1".equals(c.status) && c.expiry_date.compareTo(now("yyyy-MM-dd")) < 0 ? "3" : c.status;
	}

	Item item(int id) {
		for (Item i : items) if (i.id == id) return i;
		return null;
	}

	Beautician beautician(int id) {
		for (Beautician b : beauticians) if (b.user_id == id) return b;
		return null;
	}

	/** True when the beautician has a live (not cancelled) order at "yyyy-MM-dd HH:mm". */
	boolean busy(int beauticianId, String bookingTime) {
		for (Order o : orders)
			if (o.beautician_id == beauticianId && o.order_status != 4 && bookingTime.equals(o.booking_time)) return true;
		return false;
	}
}
