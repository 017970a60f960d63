/*
 * Groups the Gson classes for the API answers. Most of them wrap a result list or object, and
 * their field names match the JSON keys.
 */
package com.renrabex.sz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson beans of the API answers
 */
public class GsonParseBean {

	public static class Project {
		public int id;
		/**
		 * Prices and order counts stay strings, exactly as they arrive.
		 */
		public String name, file, shop_price, regular_price, total_ordered;
	}

	public static class FindProjectByDeputyBean {
		public List<Project> result;
	}

	public static class Deputy_project {
		public int category_id;
		public String name;
	}

	public static class FindProjectByIdBean {
		public List<Deputy_project> result;
	}

	public static class ProjectDetailBean {
		public ProjectDetail result;

		/**
		 * Serializable lets the detail go into Intent extras. Service and Product must be
		 * Serializable too, because the lists hold them.
		 */
		public static class ProjectDetail implements Serializable {
			public int id, user_id;
			public String name, file, detail, consume_time, regular_price, sale_price, shop_price,
					target_desc, remarks, user_name;
			public List<Service> services;
			public List<Product> products;

			public static class Service implements Serializable {
				public String title, desc, photo, order_id;
			}

			/**
			 * Product has no fields, so Gson builds empty objects. Only the number of products in
			 * the list is kept.
			 */
			public static class Product implements Serializable {
			}
		}
	}

	public static class FindBeauticianByProject {
		public List<Beautician> result;
	}

	public static class Beautician {
		public int user_id;
		public String user_name, address;
	}

	/**
	 * MainActivity keeps this City list in its cities field.
	 */
	public static class CitysBean {
		public List<City> result;

		public static class City {
			public String name;
			public int town_id;
		}
	}

	public static class EvalutionBean {
		public List<Evalution> result;

		public static class Evalution {
			public int rating;
			public String body, create_time, customer_name, customer_photo, photo1, photo2, photo3;
		}
	}

	public static class FindAppointmenTime {
		public List<Time> result;

		public static class Time {
			public String time;
			public int status;
		}
	}

	public static class ImageBean {
		public List<ImageBane> result;

		public static class ImageBane {
			public String photo;
		}
	}

	public static class MainCategoryBean {
		public List<MainCategory> result;

		public static class MainCategory {
			public int category_id;
			public String name, sub_name, photo, bg_color;
		}
	}

	public static class OrderResultBean {
		/**
		 * resultCode is read next to the result holding the new order id.
		 */
		public int resultCode;
		public OrderResult result;

		public static class OrderResult {
			public String id;
		}
	}
}
